/*
 * Binds pharmacy store rows with the name, star level, minimum order price, an optional sold
 * count, the prefixed address, the distance, and a store image. The image has rounded corners and
 * is loaded through the shared image loader.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_user.model.DrugStoreModel;

import transform.RoundedCornersTransform;

public class DrugStoreAdapter extends BaseQuickAdapter<DrugStoreModel.DataBean, BaseViewHolder> {

    public DrugStoreAdapter() {
        super(R.layout.layout_drug_store_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DrugStoreModel.DataBean data) {
        ImageView ivStore = helper.getView(R.id.iv_store_img);
        TextView tvStoreSold = helper.getView(R.id.tv_store_sold);

        helper.setText(R.id.tv_store_name, StringUtils.nullToEmpty(data.getStoreName()));
        helper.setText(R.id.tv_store_level, StringUtils.nullToEmpty(data.getStarLevel()));
        helper.setText(R.id.tv_start_price, "起送 ¥" + data.getStartingPrice());
        // The sold count is shown only when the flag is "1" and hidden otherwise, so a recycled
        // holder does not keep the previous store's count.
        if ("1".equals(data.getIsShowSold())) {
            tvStoreSold.setVisibility(View.VISIBLE);
            tvStoreSold.setText("已售" + data.getMonthlyStoreSales());
        } else {
            tvStoreSold.setVisibility(View.GONE);
        }
        // Store address and detailed address are joined with no separator after the prefix.
        helper.setText(R.id.detailedAddress, "机构地址:" + data.getStoreAdress() + data.getDetailedAddress());
        // The distance is appended as it is with a km suffix.
        helper.setText(R.id.tv_distance, data.getDistance() + "km");

        // getDimension returns a float pixel size, and the int cast drops any fraction, so a 27.5
        // px corner radius becomes 27.
        ImageLoadUtils.loadSquareWithTransform(data.getStoreAccessoryUrl(), ivStore, com.tencent.qcloud.tim.tuiofflinepush.R.drawable.ic_placeholder_bg, new RoundedCornersTransform((int)mContext.getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_10), 0));
    }
}
