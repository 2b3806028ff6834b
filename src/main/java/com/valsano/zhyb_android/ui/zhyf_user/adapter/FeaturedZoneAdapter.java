/*
 * Binds featured store rows with the name and area name, each falling back to "--", plus a
 * distance label with its location icon and a rounded store image. Distance is hidden when zero,
 * shown in whole kilometres above 1000, and shown in metres otherwise.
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
import com.valsano.zhyb_android.ui.insured.model.DBPharmacyModel;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FeaturedZoneAdapter extends BaseQuickAdapter<DBPharmacyModel.DataBean, BaseViewHolder> {
    public FeaturedZoneAdapter() {
        super(R.layout.layout_featured_zone_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DBPharmacyModel.DataBean data) {
        ImageView iv = helper.getView(R.id.iv_store_img);
        ImageView iv_location = helper.getView(R.id.iv_location);
        TextView tv_distance = helper.getView(R.id.tv_distance);

        helper.setText(R.id.tv_store_name, StringUtils.emptyToDefault(data.getStoreName(), "--"));
        helper.setText(R.id.detailedAddress, StringUtils.emptyToDefault(data.getAdmdvsName(), "--"));
        // A distance of exactly zero hides both the icon and the text; any other value shows both.
        if (0d == data.getDistance()){
            iv_location.setVisibility(View.GONE);
            tv_distance.setVisibility(View.GONE);
        }else{
            iv_location.setVisibility(View.VISIBLE);
            tv_distance.setVisibility(View.VISIBLE);
            if (data.getDistance() > 1000){
                BigDecimal distance = new BigDecimal(data.getDistance());
                BigDecimal km = new BigDecimal(1000);
                // Division by 1000 keeps no decimals and rounds half up: 1499 gives 1km, 1500
                // gives 2km, and 2600 gives 3km.
                int intValue = distance.divide(km, 0, RoundingMode.HALF_UP).intValue();
                tv_distance.setText(intValue + "km");
            }else{
                // At 1000 or below, the raw value is shown with an m suffix, so 1000 itself reads
                // as metres.
                tv_distance.setText( data.getDistance() + "m");
            }
        }

        // The corner radius comes from getDimension and is truncated to whole pixels by the int
        // cast.
        ImageLoadUtils.loadSquareWithTransform(data.getStoreAccessoryUrl(), iv, com.tencent.qcloud.tim.tuiofflinepush.R.drawable.ic_placeholder_bg, new RoundedCornersTransform((int) mContext.getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));
    }
}
