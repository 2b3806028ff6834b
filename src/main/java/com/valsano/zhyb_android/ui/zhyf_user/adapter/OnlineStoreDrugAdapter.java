/*
 * Binds one pharmacy search result per row, pairing a store's details with one drug it stocks.
 * convert writes the store's name, rating, sales, minimum order, distance and hours. It then
 * toggles three badge icons from the targetedType code, fills the drug details, and loads the
 * store and drug images with rounded corners. Only the rlayout_mm container is registered for
 * clicks, so the host handles a tap on the whole row.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_user.model.OnlineStoreDrugModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import transform.RoundedCornersTransform;

import app.image.ImageLoadUtils;

/**
 * description：在线药店列表 item
 */

public class OnlineStoreDrugAdapter extends BaseQuickAdapter<OnlineStoreDrugModel.DataBean, BaseViewHolder> {
    /**
     * Starts with no data; the host supplies the list later.
     */
    public OnlineStoreDrugAdapter() {
        super(R.layout.item_onlinestoredrug, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OnlineStoreDrugModel.DataBean item) {
        ImageView mIvHead = helper.getView(R.id.iv_head);
        ImageView mIvLogo = helper.getView(R.id.iv_drug);
        ImageView mIvChao = helper.getView(R.id.iv_chao);
        ImageView mIvInsurance = helper.getView(R.id.iv_insurance);
        ImageView mIvFa = helper.getView(R.id.iv_fa);

        helper.setText(R.id.tv_store_name, StringUtils.nullToEmpty(item.getStoreName()));// 门店的名字
        helper.setText(R.id.tv_pf, StringUtils.nullToEmpty(item.getStarLevel()));// 门店的评分
        helper.setText(R.id.tv_xl_mian, "月售" + item.getMonthlyStoreSales());// 月销
        helper.setText(R.id.tv_qingpsong_mian, "起送 ¥" + item.getStartingPrice());// 起送价

        // When isMaxDistance is "1", the text says the store is out of delivery range instead of
        // showing a distance such as "2.5km".
        String s = "1".equals(item.getIsMaxDistance()) ? "超出配送距离" : item.getDistance() + "km";
        helper.setText(R.id.tv_juli, s);// 距离顾客多远
        helper.setText(R.id.tv_take_out_time, "营业时间：" + item.getOpeningStartTime() + "-" + item.getOpeningEndTime());// 营业时间

        // targetedType codes "9" to "12" show iv_chao. The three checks overlap: "12" shows all
        // three icons, "5" and "8" show insurance and iv_fa, and "1" shows only iv_fa.
        if ("9".equals(item.getTargetedType()) || "10".equals(item.getTargetedType()) || "11".equals(item.getTargetedType()) || "12".equals(item.getTargetedType())) {
            mIvChao.setVisibility(View.VISIBLE);
        } else mIvChao.setVisibility(View.GONE);


        // "2", "5", "7", "8", "11" and "12" show the insurance icon.
        if ("2".equals(item.getTargetedType()) || "5".equals(item.getTargetedType()) || "7".equals(item.getTargetedType()) || "8".equals(item.getTargetedType()) || "11".equals(item.getTargetedType()) || "12".equals(item.getTargetedType())) {
            mIvInsurance.setVisibility(View.VISIBLE);
        } else mIvInsurance.setVisibility(View.GONE);


        // "1", "5", "6", "8", "10" and "12" show iv_fa.
        if ("1".equals(item.getTargetedType()) || "5".equals(item.getTargetedType()) || "6".equals(item.getTargetedType()) || "8".equals(item.getTargetedType()) || "10".equals(item.getTargetedType()) || "12".equals(item.getTargetedType())) {
            mIvFa.setVisibility(View.VISIBLE);
        } else mIvFa.setVisibility(View.GONE);


        // Region and detailed address are joined with no separator.
        helper.setText(R.id.tv_store_address, item.getStoreAdress() + item.getDetailedAddress());// 门店地址
        helper.setText(R.id.tv_drug_name, StringUtils.nullToEmpty(item.getGoodsName()));// 药品名字
        helper.setText(R.id.tv_guig, "规格：" + item.getSpec());// 规格
        helper.setText(R.id.tv_kc, "库存：" + item.getInventoryQuantity());// 库存
        helper.setText(R.id.tv_cj, "厂家：" + item.getEnterpriseName());// 厂家
        helper.setText(R.id.tv_drug_price, "¥" + item.getPrice());// 药品价格

        // 圆角半径
        Resources resources = mContext.getResources();
        // The float from getDimension is truncated by the cast, where getDimensionPixelSize would
        // round.
        int radius = (int) resources.getDimension(R.dimen.dp_10);

        // Both images use the same radius with no corner type passed, and each falls back to its
        // own placeholder.
        ImageLoadUtils.loadSquareWithTransform(item.getStoreAccessoryUrl(), mIvHead, R.mipmap.ic_banner_failure, new RoundedCornersTransform(radius, 0));
        ImageLoadUtils.loadSquareWithTransform(item.getBannerAccessoryUrl1(), mIvLogo, R.mipmap.ic_logo, new RoundedCornersTransform(radius, 0));

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.addOnClickListener(R.id.rlayout_mm);
        return holder;
    }
}
