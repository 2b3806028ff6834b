/*
 * Bottom sheet that lists the given payment options and reports the one tapped. The constructor
 * stores the list and the listener, and the view setup fills a PayTypeAdapter from that list. A
 * tap on a row or on the close area dismisses the sheet; a row tap then passes its PayTypeModel to
 * PayTypeListener. release clears the listener, so a later tap only closes the sheet.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PayTypeAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PayTypeModel;

import java.util.ArrayList;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class SelectPayTypePop extends BasePopupWindow {
    public ArrayList<PayTypeModel> payTypes;
    public PayTypeListener listener;

    public SelectPayTypePop(Context context, ArrayList<PayTypeModel> payTypes,PayTypeListener listener) {
        super(context);
        this.listener=listener;
        // Both fields are set before setContentView, so they are in place by the time
        // onViewCreated hands payTypes to the adapter.
        this.payTypes=payTypes;

        setContentView(R.layout.pop_select_pay_type);

        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * Clears the listener first, then dismisses. After this, row taps still close the sheet but
     * report nothing.
     */
    public void release(){
        listener=null;
        dismiss();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM
        ).toShow();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        FrameLayout closeView=contentView.findViewById(R.id.fl_close);
        CustomeRecyclerView recyclerView=contentView.findViewById(R.id.crv_pay_type);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        PayTypeAdapter adapter=new PayTypeAdapter();
        recyclerView.setAdapter(adapter);
        // The list is shown as it was given; this class pushes no later change of payTypes to the
        // adapter.
        adapter.setNewData(payTypes);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sheet closes before the callback runs. The item is cast from the adapter's
                // untyped getItem.
                dismiss();
                if(listener!=null){
                    listener.onPayTypeSelected((PayTypeModel) adapter.getItem(position));
                }
            }
        });
    }

    /**
     * Supplied by the caller through the constructor; it may be null, and each call site checks
     * it.
     */
    public interface PayTypeListener{
        void onPayTypeSelected(PayTypeModel payType);
    }
}
