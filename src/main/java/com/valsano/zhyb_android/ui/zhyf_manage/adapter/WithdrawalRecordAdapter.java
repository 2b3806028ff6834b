/*
 * Renders each withdrawal record as a row showing the method label, the account in parentheses,
 * the status text, the apply and transfer times, and the amount with a minus sign in front.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.WithdrawalRecordModel;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<WithdrawalRecordModel.DataBean, BaseViewHolder> {

    public WithdrawalRecordAdapter() {
        super(R.layout.item_activity_withdrawal_record, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WithdrawalRecordModel.DataBean item) {
        // A receive method of "1" is labelled as a WeChat withdrawal, and every other value, null
        // included, as an Alipay withdrawal.
        helper.setText(R.id.tv_method, "1".equals(item.getReceiveMethod()) ? "微信提现" : "支付宝提现");
        helper.setText(R.id.tv_account, "(" + item.getReceiveAccount() + ")");

        // Codes 1, 2 and 3 map to pending review, succeeded and failed. Any other code sets no
        // text here, so the view keeps whatever it held before.
        switch (item.getTakeStatus()) {
            case "1":
                helper.setText(R.id.tv_status, "待审核");
                break;
            case "2":
                helper.setText(R.id.tv_status, "提现成功");
                break;
            case "3":
                helper.setText(R.id.tv_status, "提现失败");
                break;
        }

        helper.setText(R.id.tv_apply_time, StringUtils.nullToEmpty(item.getApplyTime()));
        helper.setText(R.id.tv_audit_time, StringUtils.nullToEmpty(item.getTransferTime()));
        helper.setText(R.id.tv_withdrawal_amount, "-" + item.getReceivedAmount());
    }
}
