/*
 * Shows transaction rows with the time, total amount, payment description, order description and
 * account balance, passing each value through orEmpty so a null becomes empty text.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TransactionDetailsModel;

public class TransactionDetailsAdapter extends BaseQuickAdapter<TransactionDetailsModel.DataBean, BaseViewHolder> {
    public TransactionDetailsAdapter() {
        super(R.layout.item_transaction_details, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TransactionDetailsModel.DataBean s) {
        baseViewHolder.setText(R.id.tv_transaction_time, StringUtils.orEmpty(s.getTransactionTime()));
        // The total amount goes to a view addressed by a literal resource id instead of an R
        // constant.
        baseViewHolder.setText(2131233176, StringUtils.orEmpty(s.getTotalAmount()));
        baseViewHolder.setText(R.id.tv_received_type, StringUtils.orEmpty(s.getPayDesc()));
        baseViewHolder.setText(R.id.tv_message, StringUtils.orEmpty(s.getOrderDesc()));
        // A null balance leaves only the "商家总收入:" label.
        baseViewHolder.setText(R.id.tv_amountContain, "商家总收入:" + StringUtils.orEmpty(s.getAccountBalance()));
    }
}
