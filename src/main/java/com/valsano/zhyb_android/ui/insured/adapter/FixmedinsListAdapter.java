package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.model.FixmedinsListModel;

/**
 *类名称:FixmedinsListAdapter
 */
public class FixmedinsListAdapter extends BaseQuickAdapter<FixmedinsListModel.DataBean,BaseViewHolder>{
public FixmedinsListAdapter() {
            super(2131427767, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, FixmedinsListModel.DataBean model) {
        holder.setText(2131233023, StringUtils.valueOrDefault(model.getFixmedins_code(),"--"));
        // View ID 2131233027 is also the name view in EmployeeMedicalAdapter and
        // EmployeePharmacyAdapter.
        holder.setText(2131233027, StringUtils.valueOrDefault(model.getFixmedins_name(),"--"));
        holder.setText(2131233081, StringUtils.valueOrDefault(model.getHosp_dept_name(),"--"));
        holder.setText(2131232959, StringUtils.valueOrDefault(model.getDr_code(),"--"));
        holder.setText(2131232961, StringUtils.valueOrDefault(model.getDr_name(),"--"));
        holder.setText(2131233295, StringUtils.valueOrDefault(model.getProfessionalTitle(),"--"));
        }
        }
