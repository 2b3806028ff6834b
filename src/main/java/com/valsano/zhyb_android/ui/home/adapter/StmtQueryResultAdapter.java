/*
 * Binds each reconciliation query result to a row of insurance type, clearing type, fee totals and
 * settlement count with a checkbox. It registers the checkbox frame fl_check as a child-click
 * target, so taps reach the adapter's item-child click listener.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.model.StmtQueryResultModel;

public class StmtQueryResultAdapter extends BaseQuickAdapter<StmtQueryResultModel.DataBean, BaseViewHolder> {

    public StmtQueryResultAdapter() {
        super(2131427944, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StmtQueryResultModel.DataBean item) {
        CheckBox itemStmtQueryResult_checkCheck = helper.getView(R.id.cb_check);
        // Fields are appended by string concatenation, so a null value shows as the text null
        // after its label.
        helper.setText(R.id.item_risk_type, "险种类型:" + item.getInsutype_name());
        helper.setText(R.id.item_clear_kind, "清算类别:" + item.getClr_type_name());
        helper.setText(R.id.item_medical_fee, "医疗费总额:" + item.getMedfee_sumamt());
        helper.setText(R.id.item_fund_payment, "基金支付总额:" + item.getFund_pay_sumamt());
        helper.setText(R.id.item_amt_pay, "个人账户支付:" + item.getAcct_pay());
        helper.setText(R.id.item_set_flag, "结算笔数:" + item.getFixmedins_setl_cnt());
        // The checkbox mirrors the item's choose flag at bind time, so a tap handler has to change
        // choose and rebind the row for the tick to survive scrolling.
        itemStmtQueryResult_checkCheck.setChecked(item.choose);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.addOnClickListener(R.id.fl_check);
        return baseViewHolder;
    }
}
