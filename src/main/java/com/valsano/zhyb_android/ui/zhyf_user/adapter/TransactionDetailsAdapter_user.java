/*
 * Binds one transaction-detail row: transaction time, total amount, payment description and order
 * description, each passed through safeText. The deduction description view is always hidden.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TransactionDetailsModel;

public class TransactionDetailsAdapter_user extends BaseQuickAdapter<TransactionDetailsModel.DataBean, BaseViewHolder> {
    public TransactionDetailsAdapter_user(){
        super(2131427960,null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TransactionDetailsModel.DataBean item) {
        TextView tv_deduction_des= helper.getView(R.id.tv_deduction_des);
        helper.setText(R.id.my_balance_details_date, StringUtils.safeText(item.getTransactionTime()));
        helper.setText(R.id.balance_change_tv,StringUtils.safeText(item.getTotalAmount()));
        helper.setText(R.id.my_balance_details_tv,StringUtils.safeText(item.getPayDesc()));
        helper.setText(R.id.tv_account_change_details,StringUtils.safeText(item.getOrderDesc()));
        // This is set on every bind, so a recycled row cannot show the deduction note either.
        tv_deduction_des.setVisibility(View.GONE);

    }
}
