/*
 * Binds nearby pharmacy rows with the store name and area name, each falling back to "--" when
 * empty, plus a distance label and a store image. The image is loaded remotely only for settled
 * stores.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.model.DBPharmacyModel;

public class DBSlowCarePharmacyAdapter extends BaseQuickAdapter<DBPharmacyModel.DataBean, BaseViewHolder> {

    public DBSlowCarePharmacyAdapter() {
        super(R.layout.layout_dbslow_care_pharmacy_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DBPharmacyModel.DataBean data) {
        ImageView iv = helper.getView(com.tencent.qcloud.tuikit.tuicallkit.R.id.iv);

        helper.setText(2131233027, StringUtils.emptyToDefault(data.getStoreName(), "--"));
        helper.setText(R.id.tv_address, StringUtils.emptyToDefault(data.getAdmdvsName(), "--"));
        // Values over 1000 are divided by 1000 and shown with a km suffix, so 1500 becomes 1500
        // divided by 1000 plus "km". A value of 1000 or less stays in metres, such as 800m.
        helper.setText(2131232942, data.getDistance() > 1000 ? ( (data.getDistance() / 1000)  + "km" ) : data.getDistance() + "m");
        // The unsettled branch sets the icon directly, which also replaces any image a recycled
        // holder was showing.
        if ("1".equals(data.getIsSettled())){
            // 已入驻
            ImageLoadUtils.loadWithPlaceholder(data.getStoreAccessoryUrl(), iv, R.drawable.ic_slow_care_pharmacy, R.drawable.ic_slow_care_pharmacy);
        }else{
            // 未入驻
            iv.setImageResource(R.drawable.ic_slow_care_pharmacy);
        }
    }
}
