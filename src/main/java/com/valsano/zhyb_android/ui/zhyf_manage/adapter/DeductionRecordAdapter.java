/*
 * Binds one deduction record into item_deduction_record: serial number, time and amount, reason,
 * account owner and deposit balance.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DeductionRecordModel;

public class DeductionRecordAdapter extends BaseQuickAdapter<DeductionRecordModel.DataBean, BaseViewHolder> {
    public DeductionRecordAdapter() {
        // Passing a null list starts the adapter empty; rows arrive later through the base
        // adapter's data setters.
        super(R.layout.item_deduction_record, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DeductionRecordModel.DataBean dataBean) {
        holder.setText(R.id.tv_no,
                StringUtils.emptyIfNull(dataBean.getSerialNumber()));
        // Time and amount share one text view, with the amount followed by the yuan unit.
        holder.setText(R.id.tv_deduction_time,
                dataBean.getDeductionTime() + " 扣款金额：" + dataBean.getDeductionAmount() + "元");
        holder.setText(R.id.tv_reason,
                StringUtils.emptyIfNull(dataBean.getDeductionReason()));
        // The account label embeds the user name, and the balance gets its own view with the unit
        // appended.
        holder.setText(R.id.tv_account, "账户余额(" + dataBean.getUserName() + ")：");
        holder.setText(R.id.tv_balance, dataBean.getDepositBalance() + "元");
    }
}
