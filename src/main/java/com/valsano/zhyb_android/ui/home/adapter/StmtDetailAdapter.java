/*
 * Binds each statement-detail item into four labelled lines: settlement id, refund flag name,
 * reconciliation result and memo.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.model.StmtDetailModel;

public class StmtDetailAdapter extends BaseQuickAdapter<StmtDetailModel.DataBean, BaseViewHolder> {
    public StmtDetailAdapter() {
        super(2131427941, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StmtDetailModel.DataBean item) {
        // Values are joined by string concatenation, so a null field appears as the text null
        // after its label.
        helper.setText(R.id.itemStmtDetailEdit1, "结算编码：" + item.getSetl_id());
        helper.setText(R.id.itemStmtDetailEdit2, "退费结算标志：" + item.getRefd_setl_flag_name());
        // Shows the result name when it is non-empty, otherwise the raw stmt_rslt code.
        helper.setText(R.id.itemStmtDetailEdit3, "对账结果：" + (StringUtils.isEmpty(item.getStmt_rslt_name()) ? item.getStmt_rslt() : item.getStmt_rslt_name()));
        helper.setText(R.id.itemStmtDetailEdit4, "备注：" + item.getMemo());
    }
}
