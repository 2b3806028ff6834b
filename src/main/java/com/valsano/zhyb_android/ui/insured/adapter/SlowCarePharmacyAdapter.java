/*
 * Binds designated chronic-disease pharmacies: name, phone, address, designation batch and pooling
 * area, each falling back to "--", plus a distance label. Distances above 1000 are divided by 1000
 * and suffixed "km"; the rest keep "m", so exactly 1000 still reads in metres. No child views are
 * registered for clicks.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.model.SlowCarePharmacyModel;

/**
 * 慢病定点药店列表
 */
public class SlowCarePharmacyAdapter extends BaseQuickAdapter<SlowCarePharmacyModel.DataBean, BaseViewHolder> {

    public SlowCarePharmacyAdapter() {
        // Passing null data makes the adapter start empty.
        super(R.layout.item_slow_care_pharmacy, null);
    }

    /**
     * Every text field except the distance gets "--" when the item has no value, so a recycled row
     * never shows stale text.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, SlowCarePharmacyModel.DataBean item) {

        //机构名称
        holder.setText(R.id.tv_television_name, StringUtils.defaultIfEmpty(item.getFixmedins_name(),"--"));
        //联系电话
        holder.setText(R.id.tv_phome, "联系电话："+ StringUtils.defaultIfEmpty(item.getFixmedins_phone(),"--"));
        //机构地址
        holder.setText(R.id.tv_address, "机构地址："+ StringUtils.defaultIfEmpty(item.getAddress(),"--"));
        //定点批次
        holder.setText(R.id.tv_pit_no, "定点批次："+ StringUtils.defaultIfEmpty(item.getBatch(),"--"));

        //统筹区划
        holder.setText(R.id.tv_overall_planning, "统筹区划："+ StringUtils.defaultIfEmpty(item.getAdmdvsName(),"--"));
        //距离我的位置
        holder.setText(2131232942, item.getDistance() > 1000 ? item.getDistance() / 1000 + "km" : item.getDistance() + "m");


    }

}
