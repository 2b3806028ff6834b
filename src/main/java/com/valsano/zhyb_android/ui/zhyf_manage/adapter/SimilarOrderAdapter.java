/*
 * Renders order cards showing the order number, buyer, ID number and creation time, each falling
 * back to "--" when StringUtils.orDefault finds no value. The goods lines of each order are
 * inflated by hand into a nested LinearLayout instead of an inner adapter. Those inner views are
 * not recycled, so the container is emptied on every bind and rebuilt from the order's goods list.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderDetailModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.ArrayList;

public class SimilarOrderAdapter extends BaseQuickAdapter<OrderDetailModel.DataBean, BaseViewHolder> {
    public SimilarOrderAdapter() {
        super(R.layout.item_similar_order, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, OrderDetailModel.DataBean dataBean) {
        LinearLayout llDruglist = baseViewHolder.getView(R.id.ll_drug_contain);//订单详情

        baseViewHolder.setText(R.id.tv_order_number, StringUtils.orDefault(dataBean.getOrderNo(), "--"));
        baseViewHolder.setText(R.id.tv_name, StringUtils.orDefault(dataBean.getBuyer(), "--"));
        baseViewHolder.setText(R.id.tv_id, StringUtils.orDefault(dataBean.getIDNumber(), "--"));
        baseViewHolder.setText(R.id.tv_order_time, StringUtils.orDefault(dataBean.getCreateDT(), "--"));
        ArrayList<OrderDetailModel.DataBean.OrderGoodsBean> drugList = dataBean.getOrderGoods();

        // Without this, a recycled card would keep the previous order's goods rows and add the new
        // ones after them.
        llDruglist.removeAllViews();
        // A null goods list leaves the container empty.
        if (drugList != null) {
            int orderGoodsSize = drugList.size();
            for (int b = 0; b < orderGoodsSize; b++) {
                OrderDetailModel.DataBean.OrderGoodsBean orderGoodsBean = drugList.get(b);
                // Passing the container with attachToRoot false gives the row the container's
                // layout params, and the addView call below attaches it exactly once.
                View drugItem = LayoutInflater.from(mContext).inflate(R.layout.item_drug_contain, llDruglist, false);
                TextView tvDrugName = drugItem.findViewById(R.id.tv_drug_name);
                TextView tvDrugNum = drugItem.findViewById(R.id.tv_drug_num);
                // Numbering is one-based: the goods item at index 0 is labelled "药品名称1：".
                tvDrugName.setText("药品名称" + (b + 1) + "：" + StringUtils.orDefault(orderGoodsBean.getGoodsName(), "--"));
                // The quantity is prefixed with "x", so 2 shows as "x2".
                tvDrugNum.setText("x" + orderGoodsBean.getGoodsNum());
                llDruglist.addView(drugItem);
            }
        }
    }
}
