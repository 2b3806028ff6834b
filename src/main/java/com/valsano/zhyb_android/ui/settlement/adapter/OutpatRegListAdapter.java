/*
 * Renders outpatient registration rows showing the outpatient number, visit ID, person with
 * certificate number, department, doctor and registration time. The item's step value sets both
 * the settlement state label and the action button text. onCreateViewHolder registers the action
 * button and the cancel button as child clicks, so the host screen can act on the row.
 */
package com.valsano.zhyb_android.ui.settlement.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.settlement.model.OutpatRegListModel;

public class OutpatRegListAdapter extends BaseQuickAdapter<OutpatRegListModel.DataBean, BaseViewHolder> {

    public OutpatRegListAdapter() {
        super(R.layout.item_outpat_reg_list, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OutpatRegListModel.DataBean item) {
        // Looked up on every bind because their text depends on this item's step.
        TextView tv_state = helper.getView(R.id.tv_state);
        ShapeTextView tv_next = helper.getView(R.id.tv_next);

        // 门诊号
        helper.setText(R.id.tv_number, "门" + mContext.getResources().getString(R.string.space_half) + "诊" + mContext.getResources().getString(R.string.space_half) + "号：" + item.getIpt_otp_no());
        // 就诊ID
        helper.setText(R.id.tv_order_num, "就" + mContext.getResources().getString(R.string.space_half) + "诊" + mContext.getResources().getString(R.string.space_half) + "ID：" + item.getMdtrt_id());
        // 人员信息
        helper.setText(R.id.tv_patient_name, "人员信息：" + item.getPsn_name() + "(" + item.getMdtrt_cert_no() + ")");
        //科室名称
        helper.setText(R.id.tv_department_name, "科室名称：" + item.getDept_name());
        //医师姓名
        helper.setText(R.id.tv_dr_name, "医师姓名：" + item.getDr_name());
        // 挂号时间
        helper.setText(R.id.tv_date_time, "挂号时间：" + item.getBegntime());

        // 未结算 / 已结算
        if (item.getStep() < 4) {
            // Steps below 4 count as unsettled, so the button offers to continue settling. For
            // example, step 3 shows 未结算 and 继续结算, while step 4 or higher shows 已结算 and 详细信息. The
            // same tv_next button therefore serves two actions, and the host screen must check the
            // step to decide which one applies.
            tv_state.setText("未结算");
            tv_next.setText("继续结算");
        } else {
            tv_state.setText("已结算");
            tv_next.setText("详细信息");
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        // Both buttons report through the same child click listener. The handler tells them apart
        // by view id.
        helper.addOnClickListener(R.id.tv_next).addOnClickListener(R.id.tv_cancle);
        return helper;
    }
}
