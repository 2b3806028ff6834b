/*
 * Binds each reconciliation summary to a row of labelled dates, amounts, count and status. convert
 * fills every text first, then uses stmt_rslt to show or hide the button bar, status marker and
 * remark and to pick the status color. onCreateViewHolder registers refund and detail as
 * child-click targets, so their taps go to the adapter's item-child click listener.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.model.StmtTotalListModel;

public class StmtInfoListAdapter extends BaseQuickAdapter<StmtTotalListModel.DataBean, BaseViewHolder> {

    public StmtInfoListAdapter() {
        super(2131427943, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StmtTotalListModel.DataBean item) {
        TextView item_status = helper.getView(R.id.item_status);
        TextView itemStmtInfoListRemark = helper.getView(R.id.itemStmtInfoListRemark);
        ShapeView item_status_v = helper.getView(R.id.item_status_v);
        LinearLayout ll_btn = helper.getView(com.tencent.qcloud.tuikit.tuicallkit.R.id.ll_btn);
        helper.setText(R.id.item_add_date, "对账时间:" + item.getCreateDT());
        helper.setText(R.id.item_status, StringUtils.valueOrDash(item.getStmt_rslt_name()));
        // The begin date is parsed with pattern yyyy-MM-dd HH:mm:ss into milliseconds, turned into
        // a decimal string, and formatted again as yyyy-MM-dd, which drops the time of day; the
        // end date below goes through the same steps.
        helper.setText(R.id.item_start_date, "开始日期:" + DateUtils.formatMillis(String.valueOf(DateUtils.parseToMillis(item.getStmt_begndate(), "yyyy-MM-dd HH:mm:ss")), "yyyy-MM-dd"));
        helper.setText(R.id.item_end_date, "结束日期:" + DateUtils.formatMillis(String.valueOf(DateUtils.parseToMillis(item.getStmt_enddate(), "yyyy-MM-dd HH:mm:ss")), "yyyy-MM-dd"));
        helper.setText(R.id.item_risk_type, "险种类型:" + item.getInsutype_name());
        helper.setText(R.id.item_clear_kind, "清算类别:" + item.getClr_type_name());
        helper.setText(R.id.item_medical_fee, "医疗费总额:" + item.getMedfee_sumamt());
        helper.setText(R.id.item_fund_payment, "基金支付总额:" + item.getFund_pay_sumamt());
        helper.setText(R.id.item_amt_pay, "个人账户支付:" + item.getAcct_pay());
        helper.setText(R.id.item_set_flag, "结算笔数:" + item.getFixmedins_setl_cnt());
        helper.setText(R.id.itemStmtInfoListRemark, "备注:" + item.getStmt_rslt_dscr());

        // Only "0" hides the buttons, marker and remark and takes the first color. Any other
        // value, including null, shows them with the second color. Both branches set all four
        // views because rows are recycled.
        if ("0".equals(item.getStmt_rslt())) {
            ll_btn.setVisibility(View.GONE);
            item_status_v.setVisibility(View.GONE);
            itemStmtInfoListRemark.setVisibility(View.GONE);
            item_status.setTextColor(mContext.getResources().getColor(2131034188));
        } else {
            ll_btn.setVisibility(View.VISIBLE);
            item_status_v.setVisibility(View.VISIBLE);
            itemStmtInfoListRemark.setVisibility(View.VISIBLE);
            item_status.setTextColor(mContext.getResources().getColor(2131034257));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.addOnClickListener(R.id.item_refund);
        baseViewHolder.addOnClickListener(R.id.item_detail);
        return baseViewHolder;
    }
}
