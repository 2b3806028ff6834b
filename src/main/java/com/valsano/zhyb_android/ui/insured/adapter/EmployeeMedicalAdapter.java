/*
 * Binds each SlowCarePharmacyModel.DataBean to a row of layout 2131427755 showing institution
 * name, address, pooling area and distance. "--" is passed as the fallback to
 * StringUtils.valueOrDefault for the three text fields.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.model.SlowCarePharmacyModel;

/**
 *类名称:EmployeeMedicalAdapter
 */
public class EmployeeMedicalAdapter extends BaseQuickAdapter<SlowCarePharmacyModel.DataBean,BaseViewHolder>{
public EmployeeMedicalAdapter() {
            super(2131427755, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, SlowCarePharmacyModel.DataBean model) {
        holder.setText(2131233027, StringUtils.valueOrDefault(model.getFixmedins_name(),"--"));
        holder.setText(2131233021,"机构地址："+ StringUtils.valueOrDefault(model.getAddress(),"--"));
        holder.setText(2131233554,"统筹区划："+ StringUtils.valueOrDefault(model.getAdmdvsName(),"--"));
        // Distances above 1000 are divided by 1000.0 and given km; others keep the raw value with
        // m. For example, 2500 becomes 2.5km and 1000 stays in metres. Nothing is rounded, so 1234
        // shows as 1.234km.
        holder.setText(2131232942, model.getDistance()>1000.0?model.getDistance()/1000.0+"km":model.getDistance()+"m");
        }
        }
