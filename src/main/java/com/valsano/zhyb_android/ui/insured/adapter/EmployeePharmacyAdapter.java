/*
 * Binds the same record type and view IDs as EmployeeMedicalAdapter, minus the pooling-area line,
 * into its own layout 2131427756.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.model.SlowCarePharmacyModel;

/**
 *类名称:EmployeePharmacyAdapter
 */
public class EmployeePharmacyAdapter extends BaseQuickAdapter<SlowCarePharmacyModel.DataBean,BaseViewHolder>{
public EmployeePharmacyAdapter() {
            super(2131427756, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, SlowCarePharmacyModel.DataBean model) {
        holder.setText(2131233027, StringUtils.valueOrDefault(model.getFixmedins_name(),"--"));
        holder.setText(2131233021,"机构地址："+ StringUtils.valueOrDefault(model.getAddress(),"--"));
        // Over 1000 the value is divided by 1000.0 and shown in km, so 3200 gives 3.2km; 1000 or
        // less keeps the raw value with m.
        holder.setText(2131232942, model.getDistance()>1000.0?model.getDistance()/1000.0+"km":model.getDistance()+"m");
        }
        }
