/*
 * Shows a prescription-assistant item as a row with patient name, phone, a status icon with text,
 * and up to three action buttons. convert picks the icon, status text and button visibility from
 * isPrescription, then fills the name and phone labels. onCreateViewHolder registers all three
 * buttons in one call as child-click targets, so their taps go to the adapter's item-child click
 * listener.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.model.PrescrAssistantModel;

public class PrescrAssistantAdapter extends BaseQuickAdapter<PrescrAssistantModel.DataBean, BaseViewHolder> {

    public PrescrAssistantAdapter() {
        super(2131427871, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PrescrAssistantModel.DataBean model) {
        ImageView item_prescr_head = baseViewHolder.getView(R.id.item_prescr_head);
        TextView item_prescr_expire = baseViewHolder.getView(R.id.item_status);
        TextView item_prescr_tdetailed = baseViewHolder.getView(R.id.item_prescr_tdetailed);
        TextView item_prescr_treatment = baseViewHolder.getView(R.id.item_prescr_treatment);
        TextView item_prescr_prescription = baseViewHolder.getView(R.id.item_prescr_prescription);
        String isPrescription = model.getIsPrescription();
        // nullToEmpty keeps a null isPrescription out of the string switch, which would throw
        // NullPointerException, so null falls to the default branch.
        switch (StringUtils.nullToEmpty(isPrescription)) {
            // Only "1" shows all three buttons; every branch sets every view because rows are
            // recycled.
            case "1":
                item_prescr_head.setImageResource(2131165433);
                item_prescr_expire.setText("待开方");
                item_prescr_treatment.setVisibility(View.VISIBLE);
                item_prescr_prescription.setVisibility(View.VISIBLE);
                item_prescr_tdetailed.setVisibility(View.VISIBLE);
                break;
            // Any other value, for example "0" or empty, hides treatment and prescription and
            // leaves only tdetailed visible, so only that button can be tapped.
            default:
                item_prescr_head.setImageResource(2131165432);
                item_prescr_expire.setText("正在开方中");
                item_prescr_treatment.setVisibility(View.GONE);
                item_prescr_prescription.setVisibility(View.GONE);
                item_prescr_tdetailed.setVisibility(View.VISIBLE);
                break;
        }

        baseViewHolder.setText(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_name, "姓名:" + StringUtils.valueOrDash(model.getPsn_name()));
        baseViewHolder.setText(R.id.item_prescr_phone, "手机号码:" + StringUtils.valueOrDash(model.getPhone()));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.addOnClickListener(R.id.item_prescr_treatment, R.id.item_prescr_prescription, R.id.item_prescr_tdetailed);
        return baseViewHolder;
    }
}
