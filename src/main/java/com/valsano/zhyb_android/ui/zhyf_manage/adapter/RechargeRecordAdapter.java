/*
 * Binds each recharge record into an item_recharge_record row by turning three coded string fields
 * (service mode, recharge status and recharge way) into fixed labels, then fills in the two time
 * rows and the amount. The adapter starts with no data, and records are supplied later through the
 * base adapter. A code that no case matches writes nothing, so that view keeps whatever text it
 * last held.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.RechargeRecordModel;

/**
 * 充值记录适配器
 */
public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordModel.DataBean, BaseViewHolder> {

    /**
     * Passing null as the initial list makes the base adapter start with an empty list, so the
     * caller must supply records before any row is shown.
     */
    public RechargeRecordAdapter() {
        super(R.layout.item_recharge_record, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RechargeRecordModel.DataBean item) {
        // Both views are fetched once here because the mode switch below sets the account view's
        // visibility and text, and the status switch sets the status text.
        TextView tvRechargeAccount = holder.getView(R.id.tv_recharge_account);
        TextView tvRechargeStatusTip = holder.getView(R.id.tv_recharge_status_tip);
        // Mode "0" is the only case that shows the account view, with the account wrapped in
        // brackets: account "A1" renders "(A1)". Modes "1" to "4" label a service-mode payment and
        // hide the account view with GONE, so the row collapses rather than leaving a blank gap.
        switch (item.getManagementServiceMode()) {
            case "0":
                holder.setText(R.id.tv_recharge_content, "充值账户");
                tvRechargeAccount.setVisibility(View.VISIBLE);
                tvRechargeAccount.setText("(" + item.getRechargeAccount() + ")");
                break;
            case "1":
                holder.setText(R.id.tv_recharge_content, "管理服务模式：按月付费");
                tvRechargeAccount.setVisibility(View.GONE);
                break;
            case "2":
                holder.setText(R.id.tv_recharge_content, "管理服务模式：按季付费");
                tvRechargeAccount.setVisibility(View.GONE);
                break;
            case "3":
                holder.setText(R.id.tv_recharge_content, "管理服务模式：按半年付费");
                tvRechargeAccount.setVisibility(View.GONE);
                break;
            case "4":
                holder.setText(R.id.tv_recharge_content, "管理服务模式：按年付费");
                tvRechargeAccount.setVisibility(View.GONE);
                break;
            default:
        }
        //充值状态：0待充值，1充值成功，2充值失败
        switch (item.getRechargeStatus()) {
            case "0":
                tvRechargeStatusTip.setText("待充值");
                break;
            case "1":
                tvRechargeStatusTip.setText("充值成功");
                break;
            case "2":
                tvRechargeStatusTip.setText("充值失败");
                break;
            default:
        }
        // Both times are concatenated exactly as the model returns them, with no formatting
        // applied here.
        holder.setText(R.id.tv_recharge_time, "充值时间：" + item.getRechargeTime());
        holder.setText(R.id.tv_receipt_time, "到账时间：" + item.getReceiptTime());
        //充值类型：1微信，2支付宝，3云闪付
        switch (item.getRechargeWay()) {
            case "1":
                holder.setText(R.id.tv_recharge_type, "充值方式：微信");
                break;
            case "2":
                holder.setText(R.id.tv_recharge_type, "充值方式：支付宝");
                break;
            case "3":
                holder.setText(R.id.tv_recharge_type, "充值方式：云闪付");
                break;
            default:
        }
        // The amount always gets a leading "+", so a recharge amount of 50 shows as "+50".
        holder.setText(R.id.tv_amount, "+" + item.getRechargeAmount());
    }

}
