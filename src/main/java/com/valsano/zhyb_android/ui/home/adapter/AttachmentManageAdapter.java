/*
 * Binds staff records to rows showing name, type, masked phone and staff code, plus activate and
 * deactivate buttons whose enabled state follows the record's isEnable value. onCreateViewHolder
 * registers three child views for click callbacks, so the hosting screen receives those taps
 * through the adapter's child-click listener and tells them apart by view id.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

public class AttachmentManageAdapter extends BaseQuickAdapter<DoctorManageModel.DataBean, BaseViewHolder> {
    public AttachmentManageAdapter() {
        super(2131427701, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DoctorManageModel.DataBean item) {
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

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(viewGroup, i);
        // Runs once per created holder rather than on every rebind, so listeners are not added
        // again when rows are recycled.
        viewHolder.addOnClickListener(2131233137, 2131233209, 2131232846);
        return viewHolder;
    }
}
