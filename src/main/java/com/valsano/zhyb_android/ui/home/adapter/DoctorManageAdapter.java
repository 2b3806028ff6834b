/*
 * Binds staff records to rows showing name, type, masked phone and staff code, plus a department
 * line that appears only when MechanismInfoUtils reports institution type "1". The isEnable value
 * decides which of the activate and deactivate buttons is enabled, and onCreateViewHolder
 * registers three child views so the host screen handles their taps.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import app.auth.MechanismInfoUtils;

public class DoctorManageAdapter extends BaseQuickAdapter<DoctorManageModel.DataBean, BaseViewHolder> {
    public DoctorManageAdapter() {
        super(2131427744, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DoctorManageModel.DataBean item) {
        // Visibility of this view is set in both branches further down, so a recycled row never
        // keeps the previous row's department state.
        TextView tvDepartment = helper.getView(2131232907);

        TextView tvActivate = helper.getView(2131233209);
        TextView tvDeactivate = helper.getView(2131232846);


//        isEnable：1启用；0停用

        if ("0".equals(item.getIsEnable())) {
            tvActivate.setEnabled(true);
            tvDeactivate.setEnabled(false);

        } else {
            tvActivate.setEnabled(false);
            tvDeactivate.setEnabled(true);
        }


        helper.setText(R.id.tv_name, StringUtils.orEmpty(item.getDr_name()));
        helper.setText(2131232962, StringUtils.orEmpty(item.getDr_type_name()));
        helper.setText(2131233265, StringUtils.maskPhone(item.getDr_phone()));
        helper.setText(2131233535, "人员编码：" + item.getDr_code());
        // The condition reads a global setting, not the item, so every row gets the same
        // visibility; if the type changes, rows update only when rebound.
        if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
            tvDepartment.setVisibility(View.VISIBLE);
            tvDepartment.setText("所属科室：" + item.getHosp_dept_name());
        } else {
            tvDepartment.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(viewGroup, i);
        // Registered once per created holder, not in convert, so rebinding adds no duplicate
        // listeners.
        baseViewHolder.addOnClickListener(2131232988, 2131233209, 2131232846);
        return baseViewHolder;
    }
}
