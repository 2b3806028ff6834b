/*
 * Binds payment transactions to rows: payee name after a "付款-" (payment) prefix, consultation
 * type, signed amount, time and running balance. The consultation type comes from the transaction
 * type code and the sign from the inExType flag.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.home.model.OpenPrescrTotalPayDetailModel;

public class OpenPrescrTotalPayDetailAdapter extends BaseQuickAdapter<OpenPrescrTotalPayDetailModel.DataBean, BaseViewHolder> {
    public OpenPrescrTotalPayDetailAdapter() {
        super(2131427840, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OpenPrescrTotalPayDetailModel.DataBean item) {
        helper.setText(2131233293, "付款-" + StringUtils.orEmpty(item.getPayeeName()));

        // Types "4" and "5" set the type text and other types, null included, clear it.
        switch (StringUtils.orEmpty(item.getTransactionType())) {
            case "4":
                // Type "4" is a picture-and-text consultation and "5" a video consultation.
                helper.setText(2131233509, StringUtils.orEmpty("图文问诊"));
                break;
            case "5":
                helper.setText(2131233509, StringUtils.orEmpty("视频问诊"));
                break;
            default:
                // Clearing the text here stops a recycled row from keeping the previous row's
                // consultation type.
                helper.setText(2131233509, "");
                break;
        }
        // Only inExType "1" gets "+", and any other value, null included, gets "-"; for example
        // amount "20.00" shows "+20.00" with "1" and "-20.00" with "2".
        helper.setText(2131233176, ("1".equals(item.getInExType()) ? "+" : "-") + StringUtils.orEmpty(item.getPaymentAmount()));
        helper.setText(2131232877, StringUtils.orEmpty(item.getTransactionTime()));
        // The balance string follows the "余额:¥" (balance, yuan) prefix as received, with no
        // formatting.
        helper.setText(2131233493, "余额:¥" + StringUtils.orEmpty(item.getAccountBalance()));
    }
}
