/*
 * Binds each settlement-record row: it writes the masked ID number, the name, four amounts and the
 * settlement time into the row, using "--" for empty values. It shows or hides the action bar
 * according to the showActions flag, which is fixed at construction, so every row of one adapter
 * takes the same branch. Child-click targets are registered once per created holder, so the host
 * screen handles button taps through the adapter's child-click listener.
 */
package com.valsano.zhyb_android.ui.settlement.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.settlement.model.SettleRecordModel_IW;

import config.AppConfig;

public class SettleRecordAdapter_iw extends BaseQuickAdapter<SettleRecordModel_IW.DataBean.SetlInfoListBean, BaseViewHolder> {

    /**
     * "1" shows the action buttons of each item
     */
    public final String showActions;

    public SettleRecordAdapter_iw(String showActions) {
        // The row layout is fixed here and no initial items are given, so rows appear only after
        // the host supplies data.
        super(R.layout.item_settle_record_iw, null);
        this.showActions = showActions;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SettleRecordModel_IW.DataBean.SetlInfoListBean item) {
        ShapeView line = helper.getView(R.id.line);
        LinearLayout ll_btn = helper.getView(R.id.ll_btn);
        ShapeTextView net_refund = helper.getView(R.id.tv_net_refund);

        helper.setText(R.id.tv_id, StringUtils.maskIdCard(item.getIdNumber()));
        //姓名
        helper.setText(R.id.tv_name, StringUtils.defaultIfEmpty(item.getName(), "--"));
        //总费用
        helper.setText(R.id.tv_1, "¥" + StringUtils.defaultIfEmpty(item.getSmMedfeeSumamt(), "--") + "元");
        helper.setText(R.id.tv_2, "¥" + StringUtils.defaultIfEmpty(item.getSmAccountPay(), "--") + "元");
        helper.setText(R.id.tv_3, "¥" + StringUtils.defaultIfEmpty(item.getSmPsnCashPay(), "--") + "元");
        helper.setText(R.id.tv_4, "¥" + StringUtils.defaultIfEmpty(item.getSmBalance(), "--") + "元");
        //时间
        helper.setText(R.id.tv_5, StringUtils.defaultIfEmpty(item.getSmSetlTime(), "--"));


        // Putting the constant first means a null showActions hides the buttons instead of
        // throwing.
        if ("1".equals(showActions)) {
            line.setVisibility(View.VISIBLE);
            ll_btn.setVisibility(View.VISIBLE);

            // tv_net_refund's visibility is only set in this branch. When showActions is not "1",
            // it keeps whatever state the layout gives it.
            if (AppConfig.hideDownload) {
                net_refund.setVisibility(View.VISIBLE);
            } else {
                net_refund.setVisibility(View.GONE);
            }
        } else {
            line.setVisibility(View.GONE);
            ll_btn.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are added here, once per holder, rather than in convert, so they are not
        // re-registered on every rebind.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Taps on these buttons reach the adapter's child-click listener, not the row-click
        // listener.
        baseViewHolder.addOnClickListener(R.id.tv_cancle, R.id.tv_print, R.id.tv_net_refund
        );
        return baseViewHolder;
    }

}
