/*
 * Shows a vertical list of ShopDetailMoreModel entries in a popup that slides in from the top and
 * slides back up when dismissed. The list given to the constructor is held until onViewCreated
 * binds it to a new ShopDetailMoreAdapter. A tap sends the tapped model to the ItemSelectListener,
 * if one is set, and then closes the popup.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.ShopDetailMoreAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopDetailMoreModel;

import java.util.ArrayList;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class ShopDetailMorePop extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Shown as given: onViewCreated hands this same list to the adapter, so it has to be assigned
     * before the content view is created, which the constructor does before calling
     * setContentView.
     */
    public ArrayList<ShopDetailMoreModel> dataList;
    public ShopDetailMoreAdapter adapter;
    public RecyclerView recyclerView;
    public ItemSelectListener listener;
    public interface ItemSelectListener
    {
        void onItemSelected(ShopDetailMoreModel model);
    }

    public ShopDetailMorePop(Context context, ArrayList<ShopDetailMoreModel> dataList)
    {
        super(context);
        this.dataList = dataList;
        setContentView(R.layout.person_list_view);
    }
    /**
     * Drops the callback. Taps after this still close the popup but report nothing.
     */
    public void releaseListener()
    {
        if (listener!=null) listener = null;
    }
    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that ClickUtils.isClickAllowed(500) rejects are ignored completely, with no
        // callback and no dismiss.
        if (ClickUtils.isClickAllowed(500)) {
            // The cast holds because onViewCreated registers this popup only on a
            // ShopDetailMoreAdapter.
            ShopDetailMoreModel model = ((ShopDetailMoreAdapter) adapter).getItem(position);
            if (listener!=null) listener.onItemSelected(model);
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        adapter = new ShopDetailMoreAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setNewData(dataList);
    }
    public void setListener(ItemSelectListener listener)
    {
        this.listener = listener;
    }


}
