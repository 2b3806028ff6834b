/*
 * Binds each order into a card: it inflates one content row per goods entry into a container, sums
 * the goods quantities, then sets the order number, total amount and status label and picks which
 * action buttons show and what they say. Those choices come from the order status, prescription
 * flag, order type, shipping method and logistics flags, all inside convert on every bind. Clicks
 * on the four buttons are wired once per holder in onCreateViewHolder, so the host receives child
 * clicks by button id. One shared tag list is cleared and refilled for each goods row.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;

import app.transform.ImageOptions;

import transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListModel.DataBean, BaseViewHolder> {

    /**
     * Shared by every goods row of every order; it is cleared before each goods row fills it, so
     * it holds at most the one insurance tag.
     */
    public List<TagTextBean> tagList = new ArrayList<>();

    public OrderListAdapter() {
        super(R.layout.item_orderlist);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OrderListModel.DataBean item) {

        ImageView stvLiftImg = holder.getView(R.id.iv_store_img);
        TextView tvLiftName = holder.getView(R.id.tv_lift_name);
        ShapeTextView stvTitle1 = holder.getView(R.id.stv_title1);
        ShapeTextView stvTitle2 = holder.getView(R.id.stv_title2);
        ShapeTextView stvTitle3 = holder.getView(R.id.stv_title3);
        ShapeTextView stvTitle4 = holder.getView(R.id.stv_title4);

        LinearLayout llContent = holder.getView(R.id.ll_content);
        TextView tvTotalPrice = holder.getView(R.id.tv_pay_status);

        List<OrderListModel.DataBean.OrderGoodsBean> dataBeans = item.getOrderGoods();
        // The holder may be recycled from another order, so old goods rows are removed before new
        // ones are appended; without this the card would also show the previous order's goods.
        llContent.removeAllViews();
        // Sum of getGoodsNum over all goods, e.g. quantities 2 and 3 give "共5件商品" (5 items in
        // total).
        int itemNum = 0;
        View view;
        for (int i = 0, size = dataBeans.size(); i < size; i++) {
            OrderListModel.DataBean.OrderGoodsBean orderGoodsBean = dataBeans.get(i);
            itemNum += orderGoodsBean.getGoodsNum();
            // Inflated with attachToRoot false so the row takes the container's layout params, and
            // added only once it is filled in, at the end of the loop.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_orderlist_content, llContent, false);

            ImageView stvLiftImg2 = view.findViewById(R.id.iv_img);
            ImageView stvLiftImg3 = view.findViewById(R.id.stv_lift_img3);
            ShapeTextView stvProductType = view.findViewById(R.id.stv_product_type);
            ShapeTextView stvYiBao = view.findViewById(R.id.stv_yq4);
            TagTextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvNum = view.findViewById(R.id.tv_num);
            View viewLine = view.findViewById(R.id.view_line);

            // Goods image with corners rounded by the dp_16 dimension, with icon_nodata as the
            // placeholder.
            ImageLoadUtils.loadSquareWithTransform(orderGoodsBean.getBannerAccessoryUrl1(), stvLiftImg2, R.drawable.icon_nodata,
                    new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(R.dimen.dp_16), 0));
            // Item type "1" shows the OTC label, "2" shows the prescription-drug label plus the
            // extra image, and any other value hides both.
            if ("1".equals(orderGoodsBean.getItemType())) {
                stvLiftImg3.setVisibility(View.GONE);
                stvProductType.setText("OTC");
                stvProductType.setVisibility(View.VISIBLE);
            } else if ("2".equals(orderGoodsBean.getItemType())) {
                stvLiftImg3.setVisibility(View.VISIBLE);
                stvProductType.setText("处方药");
                stvProductType.setVisibility(View.VISIBLE);
            } else {
                stvLiftImg3.setVisibility(View.GONE);
                stvProductType.setVisibility(View.GONE);
            }

            tagList.clear();
            // Only platform drugs ("1") get the insurance tag (医保); both branches show the same
            // name and differ only in whether the cleared list holds that tag.
            if ("1".equals(orderGoodsBean.getIsPlatformDrug())) {
                //"添加标签"
                tagList.add(new TagTextBean("医保", R.color.color_FA9321));
                tvTitle.setTagText(StringUtils.nullToEmpty(orderGoodsBean.getGoodsName()), tagList);
            } else {
                tvTitle.setTagText(StringUtils.nullToEmpty(orderGoodsBean.getGoodsName()), tagList);
            }

            // The stv_yq4 badge shows only when the enterprise-fund flag is exactly "1".
            if ("1".equals(orderGoodsBean.getIsEnterpriseFundPay())) {
                stvYiBao.setVisibility(View.VISIBLE);
            } else {
                stvYiBao.setVisibility(View.GONE);
            }

            // The price goes through MoneyFormat and shows as empty text if the formatter returns
            // null.
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(orderGoodsBean.getPrice())));
            tvNum.setText("x" + orderGoodsBean.getGoodsNum());
            // The divider is hidden under the last goods row only; with three goods, rows 0 and 1
            // show it and row 2 hides it.
            if (i == size - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            llContent.addView(view);
        }

        ImageLoadUtils.loadSquareWithTransform(item.getStoreAccessoryUrl(), stvLiftImg, R.drawable.ic_placeholder_bg, new ImageOptions());
        holder.setText(R.id.tv_order_num, "订单编号：" + item.getOrderNo());
        holder.setText(R.id.tv_goods_count, "共" + itemNum + "件商品");
        holder.setText(R.id.tv_total_price, StringUtils.nullToEmpty(MoneyFormat.format(item.getTotalAmount())));

        // The fourth button, view prescription, appears for prescription flag "2" or "4" and is
        // hidden otherwise, whatever the order status.
        if ("2".equals(item.getIsPrescription()) || "4".equals(item.getIsPrescription())) {
            stvTitle4.setVisibility(View.VISIBLE);
            stvTitle4.setText("查看处方");
        } else {
            stvTitle4.setVisibility(View.GONE);
        }

        // Each status case sets the status label, the payment text (需付款 payment due or 已支付 paid)
        // and the first three buttons; statuses 5 to 8 all read 已取消 (cancelled) and differ only in
        // their buttons and payment text.
        switch (item.getOrderStatus()) {
            case "1":
                // Turned into empty text before the inner switch, since switching on a null String
                // throws.
                final String isApprove = StringUtils.nullToEmpty(item.getIsApprove());
                // Prescription flag "1" means awaiting a prescription (待开处方): the contact-buyer
                // and modify-order buttons show and the first button is hidden.
                if ("1".equals(item.getIsPrescription())) {
                    tvLiftName.setText("待开处方");
                    stvTitle1.setVisibility(View.GONE);
                    stvTitle2.setVisibility(View.VISIBLE);
                    stvTitle2.setText("联系买家");
                    stvTitle3.setVisibility(View.VISIBLE);
                    stvTitle3.setText("修改订单");
                } else {
                    // Approval "1" shows awaiting review with contact and review buttons; "0" and
                    // "2" show awaiting payment, where order type "2" offers only pay now and
                    // other types offer contact and modify.
                    switch (isApprove) {
                        case "1":
                            tvLiftName.setText("待审核");
                            stvTitle1.setVisibility(View.VISIBLE);
                            stvTitle1.setText("联系买家");
                            stvTitle2.setVisibility(View.GONE);
                            stvTitle3.setVisibility(View.VISIBLE);
                            stvTitle3.setText("审核订单");
                            break;
                        case "0":
                        case "2":
                            tvLiftName.setText("待付款");
                            stvTitle1.setVisibility(View.GONE);
                            if ("2".equals(item.getOrderType())) {
                                stvTitle2.setVisibility(View.GONE);
                                stvTitle3.setVisibility(View.VISIBLE);
                                stvTitle3.setText("立即支付");
                            } else {
                                stvTitle2.setVisibility(View.VISIBLE);
                                stvTitle2.setText("联系买家");
                                stvTitle3.setVisibility(View.VISIBLE);
                                stvTitle3.setText("修改订单");
                            }
                            break;
                    }
                }

                // Every status-1 branch reads payment due.
                tvTotalPrice.setText("需付款");
                break;
            case "2":
                tvLiftName.setText("待发货");
                stvTitle1.setVisibility(View.VISIBLE);
                stvTitle1.setText("取消订单");
                stvTitle2.setVisibility(View.VISIBLE);
                stvTitle2.setText("联系买家");
                // Logistics flag "3" hides the ship-now button, leaving cancel and contact.
                if ("3".equals(item.getIsLogistics())) {
                    stvTitle3.setVisibility(View.GONE);
                } else {
                    stvTitle3.setVisibility(View.VISIBLE);
                    stvTitle3.setText("立即发货");
                }
                tvTotalPrice.setText("已支付");
                break;
            case "3":
                tvLiftName.setText("待收货");
                stvTitle1.setVisibility(View.VISIBLE);
                stvTitle1.setText("取消订单");
                stvTitle2.setVisibility(View.VISIBLE);
                stvTitle2.setText("联系买家");
                // Shipping method "1" hides the view-logistics button; any other method shows it.
                if ("1".equals(item.getShippingMethod())) {
                    stvTitle3.setVisibility(View.GONE);
                } else {
                    stvTitle3.setVisibility(View.VISIBLE);
                    stvTitle3.setText("查看物流");
                }
                tvTotalPrice.setText("已支付");
                break;
            case "4":
                tvLiftName.setText("已完成");
                // For order type "2" a completed order shows only a refund button; other types
                // show cancel, contact and, unless the shipping method is "1", view logistics.
                if ("2".equals(item.getOrderType())) {
                    stvTitle1.setVisibility(View.GONE);
                    stvTitle2.setVisibility(View.GONE);
                    stvTitle3.setVisibility(View.VISIBLE);
                    stvTitle3.setText("去退款");
                } else {
                    stvTitle1.setVisibility(View.VISIBLE);
                    stvTitle1.setText("取消订单");
                    stvTitle2.setVisibility(View.VISIBLE);
                    stvTitle2.setText("联系买家");
                    if ("1".equals(item.getShippingMethod())) {
                        stvTitle3.setVisibility(View.GONE);
                    } else {
                        stvTitle3.setVisibility(View.VISIBLE);
                        stvTitle3.setText("查看物流");
                    }
                }
                tvTotalPrice.setText("已支付");
                break;
            case "5":
                tvLiftName.setText("已取消");
                // Statuses 5 and 6 render the same: order type "2" offers only add to cart, other
                // types offer contact and delete order, and both read payment due.
                if ("2".equals(item.getOrderType())) {
                    stvTitle1.setVisibility(View.GONE);
                    stvTitle2.setVisibility(View.GONE);
                    stvTitle3.setVisibility(View.VISIBLE);
                    stvTitle3.setText("+购物车");
                } else {
                    stvTitle1.setVisibility(View.GONE);
                    stvTitle2.setVisibility(View.VISIBLE);
                    stvTitle2.setText("联系买家");
                    stvTitle3.setVisibility(View.VISIBLE);
                    stvTitle3.setText("删除订单");
                }
                tvTotalPrice.setText("需付款");
                break;
            case "6":
                tvLiftName.setText("已取消");
                if ("2".equals(item.getOrderType())) {
                    stvTitle1.setVisibility(View.GONE);
                    stvTitle2.setVisibility(View.GONE);
                    stvTitle3.setVisibility(View.VISIBLE);
                    stvTitle3.setText("+购物车");
                } else {
                    stvTitle1.setVisibility(View.GONE);
                    stvTitle2.setVisibility(View.VISIBLE);
                    stvTitle2.setText("联系买家");
                    stvTitle3.setVisibility(View.VISIBLE);
                    stvTitle3.setText("删除订单");
                }
                tvTotalPrice.setText("需付款");
                break;
            case "7":
                tvLiftName.setText("已取消");
                if ("2".equals(item.getOrderType())) {
                    stvTitle1.setVisibility(View.GONE);
                    stvTitle2.setVisibility(View.GONE);
                    stvTitle3.setVisibility(View.VISIBLE);
                    stvTitle3.setText("+购物车");
                } else {
                    // For types other than "2", status 7 puts a refund-progress button ahead of
                    // contact and delete, and reads paid.
                    stvTitle1.setVisibility(View.VISIBLE);
                    stvTitle1.setText("退款进度");
                    stvTitle2.setVisibility(View.VISIBLE);
                    stvTitle2.setText("联系买家");
                    stvTitle3.setVisibility(View.VISIBLE);
                    stvTitle3.setText("删除订单");
                }
                tvTotalPrice.setText("已支付");
                break;
            case "8":
                tvLiftName.setText("已取消");
                if ("2".equals(item.getOrderType())) {
                    stvTitle1.setVisibility(View.GONE);
                    stvTitle2.setVisibility(View.GONE);
                    stvTitle3.setVisibility(View.VISIBLE);
                    stvTitle3.setText("+购物车");
                } else {
                    stvTitle1.setVisibility(View.VISIBLE);
                    stvTitle1.setText("退款进度");
                    stvTitle2.setVisibility(View.VISIBLE);
                    stvTitle2.setText("联系买家");
                    // For status 8, view logistics needs both a shipping method other than "1" and
                    // a logistics flag of "0".
                    if ("1".equals(item.getShippingMethod())) {
                        stvTitle3.setVisibility(View.GONE);
                    } else {
                        if ("0".equals(item.getIsViewLogistics())) {//0-需要    1-不需要
                            stvTitle3.setVisibility(View.VISIBLE);
                            stvTitle3.setText("查看物流");
                        } else {
                            stvTitle3.setVisibility(View.GONE);
                        }
                    }
                }
                tvTotalPrice.setText("已支付");
                break;
        }
    }

    /**
     * Click listeners for the four buttons are added once when the holder is created rather than
     * on each bind; taps reach the adapter's item-child click callback with the button id, and
     * hidden buttons cannot be tapped.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.addOnClickListener(R.id.stv_title1).addOnClickListener(R.id.stv_title2)
                .addOnClickListener(R.id.stv_title3).addOnClickListener(R.id.stv_title4);
        return holder;
    }
}
