/*
 * Binds the user's order list, one card per order. convert first rebuilds the card's goods area by
 * inflating a sub-row per goods into ll_content, summing quantities for the item count. It then
 * switches on orderStatus. Within each status, isPrescription, isApprove, shippingMethod,
 * orderType and isViewLogistics choose the status label, the paid or due caption, and the text and
 * visibility of four buttons. The same button views carry different labels per status;
 * btn_continue, for example, reads 立即支付, 确认收货 or 删除订单. The host's click handler therefore has to
 * decide the action from the order's state, not from the view id alone.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderListModel_user;
import com.valsano.zhyb_android.widget.TagTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.transform.ImageOptions;

import transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

import app.auth.InsuredUserStore;

import app.image.ImageLoadUtils;

public class OrderListAdapter_user extends BaseQuickAdapter<OrderListModel_user.DataBean, BaseViewHolder> {
    /**
     * Shared by every goods sub-row of every order. It is cleared before each sub-row so 医保 tags
     * do not leak between goods.
     */
    public List<TagTextBean> tags = new ArrayList<>();

    /**
     * One layout per order; there is no data until the host sets it.
     */
    public OrderListAdapter_user() {
        super(R.layout.item_orderlist_user, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderListModel_user.DataBean data) {

        ImageView mIvHead = helper.getView(R.id.iv_shop_logo);
        TextView mTvStatus = helper.getView(R.id.tv_status);
        LinearLayout buttonLayout = helper.getView(R.id.ll_btn);
        ShapeTextView mBtnNotice = helper.getView(R.id.btn_notice);
        ShapeTextView mBtnCall = helper.getView(R.id.btn_call);
        ShapeTextView mBtnContinue = helper.getView(R.id.btn_continue);
        ShapeTextView mBtnPrescription = helper.getView(R.id.btn_prescription);
        LinearLayout mLlContent = helper.getView(R.id.ll_content);
        TextView mTvTotalPrice = helper.getView(R.id.tv_total_price);

        List<OrderListModel_user.DataBean.OrderGoodsBean> orderGoodsList = data.getOrderGoods();

        // Holders are recycled, so the goods area is emptied first. Otherwise a reused card would
        // keep the previous order's goods and add these after them.
        mLlContent.removeAllViews();
        // Sum of goodsNum over all goods, not the number of goods lines. Two lines of 2 and 3
        // units give "共5件商品".
        int num = 0;
        // The index is needed to find the last line, whose divider is hidden.
        for (int i = 0, orderGoodsListSize = orderGoodsList.size(); i < orderGoodsListSize; i++) {
            OrderListModel_user.DataBean.OrderGoodsBean good = orderGoodsList.get(i);
            num += good.getGoodsNum();
            // Inflated against ll_content for its layout params but not attached. The loop adds it
            // explicitly once it is filled.
            View goodsLayout = LayoutInflater.from(mContext).inflate(R.layout.part_ordersub_user, mLlContent, false);
            // 商品图片
            ImageView goodsImg = goodsLayout.findViewById(R.id.iv_logo);
            ImageView mIvDrugip = goodsLayout.findViewById(R.id.iv_drugip);
            ShapeTextView mIvDrugicon = goodsLayout.findViewById(R.id.iv_drugicon);
            TagTextView mTvTitle = goodsLayout.findViewById(R.id.tv_title);
            ShapeTextView mTvCx = goodsLayout.findViewById(R.id.tv_cx);
            TextView mTvPrice = goodsLayout.findViewById(R.id.tv_price);
            TextView mTvGoodNum = goodsLayout.findViewById(R.id.tv_goodnum);
            View mViewOne = goodsLayout.findViewById(R.id.view_one);

            // 显示商品封面
            ImageLoadUtils.loadSquareWithTransform(good.getBannerAccessoryUrl1(), goodsImg, R.mipmap.ic_logo, new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));
            // Item type "1" shows the OTC badge alone. "2" adds the iv_drugip icon and 处方药. Any
            // other value hides both.
            if ("1".equals(good.getItemType())){//非处方
                mIvDrugip.setVisibility(View.GONE);
                mIvDrugicon.setText("OTC");
                mIvDrugicon.setVisibility(View.VISIBLE);
            }else if ("2".equals(good.getItemType())){//处方药
                mIvDrugip.setVisibility(View.VISIBLE);
                mIvDrugicon.setText("处方药");
                mIvDrugicon.setVisibility(View.VISIBLE);
            }else {
                mIvDrugip.setVisibility(View.GONE);
                mIvDrugicon.setVisibility(View.GONE);
            }

            tags.clear();
            // The title is set in both branches; the tag list stays empty unless the goods is a
            // platform drug.
            if ("1".equals(good.getIsPlatformDrug())) {
                tags.add(new TagTextBean("医保", R.color.t_get_mmbjhk));
                mTvTitle.setTagText(StringUtils.nullToEmpty(good.getGoodsName()), tags);
            } else {
                mTvTitle.setTagText(StringUtils.nullToEmpty(good.getGoodsName()), tags);
            }

            // 是否显示企业资金垫付
            if ("1".equals(InsuredUserStore.getIsEnterpriseFundPay()) && "1".equals(good.getIsEnterpriseFundPay())) {
                // Shown only when both the user-level flag from InsuredUserStore and this goods'
                // flag are "1".
                mTvCx.setVisibility(View.VISIBLE);
            }else mTvCx.setVisibility(View.GONE);
            mTvPrice.setText(StringUtils.nullToEmpty(com.frame.compiler.utils.MoneyFormat.format(good.getPrice()))) ;
            mTvGoodNum.setText("x" + good.getGoodsNum());

            // 是否最后一个 隐藏最后一个分割线
            if (i == orderGoodsListSize - 1) {
                mViewOne.setVisibility(View.GONE);
            } else {
                mViewOne.setVisibility(View.VISIBLE);
            }

            // 添加到内部Layout中
            mLlContent.addView(goodsLayout);
        }

        // 显示店铺头像
        ImageLoadUtils.loadSquareWithTransform(data.getStoreAccessoryUrl(), mIvHead, com.tencent.qcloud.tim.tuiofflinepush.R.drawable.ic_placeholder_bg, new ImageOptions());
        // 显示店铺名称
        helper.setText(R.id.tv_shop_name, StringUtils.nullToEmpty(data.getStoreName()));

        // 显示共几件
        helper.setText(R.id.tv_num2, "共" + num + "件商品");
        // 显示金额
        helper.setText(R.id.tv_price2, StringUtils.nullToEmpty(com.frame.compiler.utils.MoneyFormat.format(data.getTotalAmount()))) ;
        // 订单状态

        switch (data.getOrderStatus()) {
            // Status "1": the call button becomes 取消订单 in every sub-case. The status label depends
            // on whether a prescription is still needed and on the approval state.
            case "1":// 待付款
                buttonLayout.setVisibility(View.VISIBLE);
                mBtnCall.setVisibility(View.VISIBLE);
                mBtnCall.setText("取消订单");

                // isPrescription "1" shows 待开处方. btn_continue becomes 开处方, and neither 联系商家 nor
                // 查看处方 is offered.
                if ("1".equals(data.getIsPrescription())) {//待开处方
                    mTvStatus.setText("待开处方");
                    mBtnNotice.setVisibility(View.GONE);
                    mBtnContinue.setVisibility(View.VISIBLE);
                    mBtnContinue.setText("开处方");
                    mBtnPrescription.setVisibility(View.GONE);
                }else {
                    // nullToEmpty turns a missing isApprove into "", which matches neither "1" nor
                    // "0"/"2" and lands in the last branch.
                    String approve = StringUtils.nullToEmpty(data.getIsApprove());
                    // Under review: 联系商家 and 审核提醒 are offered, and 查看处方 appears only when
                    // isPrescription is "2" or "4".
                    if ("1".equals(approve)) {
                        mTvStatus.setText("待审核");
                        mBtnNotice.setVisibility(View.VISIBLE);
                        mBtnNotice.setText("联系商家");
                        mBtnContinue.setVisibility(View.VISIBLE);
                        mBtnContinue.setText("审核提醒");
                        //处方订单才显示
                        if ("2".equals(data.getIsPrescription()) || "4".equals(data.getIsPrescription())) {
                            mBtnPrescription.setVisibility(View.VISIBLE);
                            mBtnPrescription.setText("查看处方");
                        }else{
                            mBtnPrescription.setVisibility(View.GONE);
                        }
                    }else if ("0".equals(approve)  || "2".equals(approve) ) {
                        mTvStatus.setText("待付款");
                        mBtnNotice.setVisibility(View.GONE);
                        mBtnContinue.setVisibility(View.VISIBLE);
                        mBtnContinue.setText("立即支付");
                        //处方订单才显示
                        if ("2".equals(data.getIsPrescription()) || "4".equals(data.getIsPrescription())) {
                            mBtnPrescription.setVisibility(View.VISIBLE);
                            mBtnPrescription.setText("查看处方");
                        }else{
                            mBtnPrescription.setVisibility(View.GONE);
                        }
                    }else {
                        // Any other approval value shows 待付款 with no pay or reminder button. Only
                        // the prescription button can remain, when it applies.
                        mTvStatus.setText("待付款");
                        mBtnNotice.setVisibility(View.GONE);
                        mBtnContinue.setVisibility(View.GONE);
                        if ("2".equals(data.getIsPrescription()) || "4".equals(data.getIsPrescription())) {
                            mBtnPrescription.setVisibility(View.VISIBLE);
                            mBtnPrescription.setText("查看处方");
                        }else{
                            mBtnPrescription.setVisibility(View.GONE);
                        }
                    }
                }
                // Every status "1" sub-case shows the amount as still due.
                mTvTotalPrice.setText("需付款");
                break;

            // Status "2": only 联系商家 is offered, plus 查看处方 when it applies.
            case "2"://待发货
                mTvStatus.setText("待发货");
                buttonLayout.setVisibility(View.VISIBLE);
                mBtnNotice.setVisibility(View.VISIBLE);
                mBtnNotice.setText("联系商家");
                mBtnCall.setVisibility(View.GONE);
                mBtnContinue.setVisibility(View.GONE);
                //处方订单才显示
                if ("0".equals(data.getIsPrescription())) {
                    mBtnPrescription.setVisibility(View.GONE);
                } else {
                    mBtnPrescription.setVisibility(View.VISIBLE);
                    mBtnPrescription.setText("查看处方");
                }
                mTvTotalPrice.setText("已支付");
                break;

            // Status "3": 联系商家 and 确认收货 are always offered.
            case "3":// 待收货
                mTvStatus.setText("待收货");
                buttonLayout.setVisibility(View.VISIBLE);
                mBtnNotice.setVisibility(View.VISIBLE);
                mBtnNotice.setText("联系商家");
                // Self-pickup orders ("1") hide the call button rather than showing 查看物流.
                if ("1".equals(data.getShippingMethod())) { //自提
                    mBtnCall.setVisibility(View.GONE);
                }else{
                    mBtnCall.setVisibility(View.VISIBLE);
                    mBtnCall.setText("查看物流");
                }
                mBtnContinue.setVisibility(View.VISIBLE);
                mBtnContinue.setText("确认收货");
                //处方订单才显示
                if ("0".equals(data.getIsPrescription())) {
                    mBtnPrescription.setVisibility(View.GONE);
                } else {
                    mBtnPrescription.setVisibility(View.VISIBLE);
                    mBtnPrescription.setText("查看处方");
                }
                mTvTotalPrice.setText("已支付");
                break;

            // Status "4": orderType "2" hides the whole button row. Other orders get 加入购物车 plus a
            // call button whose text depends on the shipping method.
            case "4":// 已完成
                mTvStatus.setText("已完成");
                if ("2".equals(data.getOrderType())) {
                    buttonLayout.setVisibility(View.GONE);
                }else {
                    buttonLayout.setVisibility(View.VISIBLE);
                    mBtnNotice.setVisibility(View.VISIBLE);
                    mBtnNotice.setText("加入购物车");
                    mBtnCall.setVisibility(View.VISIBLE);
                    if ("1".equals(data.getShippingMethod())) { //自提
                        mBtnCall.setText("联系商家");
                    }else {
                        mBtnCall.setText("查看物流");
                    }
                    mBtnContinue.setVisibility(View.GONE);
                }
                    //处方订单才显示
                if ("0".equals(data.getIsPrescription())) {
                    mBtnPrescription.setVisibility(View.GONE);
                } else {
                    mBtnPrescription.setVisibility(View.VISIBLE);
                    mBtnPrescription.setText("查看处方");
                }
                mTvTotalPrice.setText("已支付");
                break;

            // Status "5": the caption reads 需付款. Orders other than type "2" get 加入购物车 and 删除订单 but
            // no call button.
            case "5":// 已取消
                mTvStatus.setText("已取消");
                if ("2".equals(data.getOrderType())) {
                    buttonLayout.setVisibility(View.GONE);
                }else {
                    buttonLayout.setVisibility(View.VISIBLE);
                    mBtnNotice.setVisibility(View.VISIBLE);
                    mBtnNotice.setText("加入购物车");
                    mBtnCall.setVisibility(View.GONE);
                    mBtnContinue.setVisibility(View.VISIBLE);
                    mBtnContinue.setText("删除订单");
                }
                mBtnPrescription.setVisibility(View.GONE);
                mTvTotalPrice.setText("需付款");
                break;

            // Status "6" matches "5" except that the call button is shown as 联系商家.
            case "6":// 已取消
                mTvStatus.setText("已取消");
                if ("2".equals(data.getOrderType())) {
                    buttonLayout.setVisibility(View.GONE);
                }else {
                    buttonLayout.setVisibility(View.VISIBLE);
                    mBtnNotice.setVisibility(View.VISIBLE);
                    mBtnNotice.setText("加入购物车");
                    mBtnCall.setVisibility(View.VISIBLE);
                    mBtnCall.setText("联系商家");
                    mBtnContinue.setVisibility(View.VISIBLE);
                    mBtnContinue.setText("删除订单");
                }
                mBtnPrescription.setVisibility(View.GONE);
                mTvTotalPrice.setText("需付款");
                break;

            // Status "7" replaces 删除订单 with 退款进度, and the caption reads 已支付.
            case "7":// 已取消
                mTvStatus.setText("已取消");
                if ("2".equals(data.getOrderType())) {
                    buttonLayout.setVisibility(View.GONE);
                }else {
                    buttonLayout.setVisibility(View.VISIBLE);
                    mBtnNotice.setVisibility(View.VISIBLE);
                    mBtnNotice.setText("加入购物车");
                    mBtnCall.setVisibility(View.VISIBLE);
                    mBtnCall.setText("联系商家");
                    mBtnContinue.setVisibility(View.VISIBLE);
                    mBtnContinue.setText("退款进度");
                }
                mBtnPrescription.setVisibility(View.GONE);
                mTvTotalPrice.setText("已支付");
                break;

            // Status "8" is like "7" but may also offer 查看物流. It appears only for orders that are
            // not self-pickup and whose isViewLogistics is "0".
            case "8":// 已取消
                mTvStatus.setText("已取消");
                if ("2".equals(data.getOrderType())) {
                    buttonLayout.setVisibility(View.GONE);
                }else {
                    buttonLayout.setVisibility(View.VISIBLE);
                    if ("1".equals(data.getShippingMethod())) { //自提
                        mBtnNotice.setVisibility(View.GONE);
                    }else {
                        if ("0".equals(data.getIsViewLogistics())) {
                            mBtnNotice.setVisibility(View.VISIBLE);
                            mBtnNotice.setText("查看物流");
                        }else{
                            mBtnNotice.setVisibility(View.GONE);
                        }
                    }
                    mBtnCall.setVisibility(View.VISIBLE);
                    mBtnCall.setText("联系商家");
                    mBtnContinue.setVisibility(View.VISIBLE);
                    mBtnContinue.setText("退款进度");
                }
                // Statuses "5" to "8" hide the prescription button whatever isPrescription holds.
                mBtnPrescription.setVisibility(View.GONE);
                mTvTotalPrice.setText("已支付");
                break;

        }

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Registers all four buttons on each holder. The base adapter reports the tapped view and
        // row position, and the host maps them to an action using the order at that position.
        baseViewHolder.addOnClickListener(R.id.btn_notice, R.id.btn_call, R.id.btn_continue, R.id.btn_prescription);

        return baseViewHolder;
    }
}
