/*
 * Bottom popup that shows string attributes in a three-column grid and reports the tapped one
 * through AttributeSelectCallback. items is only stored until onViewCreated builds the adapter;
 * after that, setItems replaces the grid's data directly. A tap closes the popup and then reports
 * the item. The close control and clearCallback dismiss without reporting.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.valsano.zhyb_android.ui.home.adapter.OpenPrescrAttributeAdapter;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.ArrayList;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class OpenPrescrAttributePop extends BasePopupWindow {
    public OpenPrescrAttributeAdapter adapter;
    public CustomeRecyclerView recyclerView;
    public ArrayList<String> items;
    public AttributeSelectCallback callback;

    public OpenPrescrAttributePop(Context context, ArrayList<String> items) {
        super(context);
        this.items = items;

        setContentView(2131427833);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    /**
     * Detaches the callback first, so nothing is reported after this, then closes the popup.
     */
    public void clearCallback() {
        callback = null;
        dismiss();
    }

    /**
     * Before onViewCreated the list waits in items; after it, the grid is updated at once.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;

        if (adapter != null){
            adapter.setNewData(items);
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        final FrameLayout flClose = contentView.findViewById(R.id.fl_close);
        recyclerView = contentView.findViewById(2131231028);

        recyclerView.setHasFixedSize(true);
        // Three columns per row: seven items fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        adapter = new OpenPrescrAttributeAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setNewData(items);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that ClickUtils.isValidClick(500) rejects is ignored and does not close
                // the popup.
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }

                // Closes before reporting, so the callback runs after dismiss has been started.
                dismiss();

                // Reads through the outer adapter field because the listener's own parameter
                // shadows it with the raw BaseQuickAdapter type.
                String selectedItem = OpenPrescrAttributePop.this.adapter.getItem(position);

                if (callback != null){
                    callback.onSelect(selectedItem);
                }
            }
        });

        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCallback(AttributeSelectCallback callback) {
        this.callback = callback;
    }

    /**
     * One call per accepted tap, carrying the tapped string.
     */
    public interface AttributeSelectCallback {
        void onSelect(String attribute);
    }
}
