/*
 * Renders outpatient log rows showing the outpatient number, visit ID, householder name, patient
 * name with certificate number, and visit date. Some of these fields pass through orDefault and
 * others are concatenated as they are. A shared selectMode flag shows or hides every row's
 * selection overlay, and each item's choose flag drives its checkbox. setSelectMode changes the
 * flag and rebinds all rows. onCreateViewHolder wires tv_next and the overlay as child clicks,
 * which the host screen handles.
 */
package com.valsano.zhyb_android.ui.settlement.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.settlement.model.OutpatLogListModel;

public class OutpatLogListAdapter extends BaseQuickAdapter<OutpatLogListModel.DataBean, BaseViewHolder> {
    public boolean selectMode;

    public OutpatLogListAdapter() {
        super(R.layout.item_outpat_log_list, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OutpatLogListModel.DataBean item) {
        FrameLayout flt_select_mode = helper.getView(R.id.flt_select_mode);
        // Fetched per bind because holders are recycled between items.
        CheckBox cb = helper.getView(R.id.cb);

        // 门诊号
        helper.setText(R.id.tv_number, "门" + mContext.getResources().getString(R.string.space_half) + "诊" + mContext.getResources().getString(R.string.space_half) + "号：" + item.getIpt_otp_no());
        // 就诊ID
        helper.setText(R.id.tv_order_num, "就" + mContext.getResources().getString(R.string.space_half) + "诊" + mContext.getResources().getString(R.string.space_half) + "ID：" + StringUtils.orDefault(item.getMdtrt_id(), "--"));
        // 户主姓名
        helper.setText(R.id.tv_Household_Name, "户主姓名：" + StringUtils.orDefault(item.getOuseholder(), "--"));
        // 患者姓名/编码
        helper.setText(R.id.tv_patient_name, "患者姓名：" + item.getPsn_name() + "(" + item.getMdtrt_cert_no() + ")");
        // 就诊日期
        helper.setText(R.id.tv_date_time, "就诊日期：" + item.getBegntime());

        // Visibility and checked state are reassigned on every bind, so a reused holder does not
        // keep the previous item's state.
        flt_select_mode.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        cb.setChecked(item.choose);
    }

    /**
     * Rebinds the whole list so that every visible row applies the new overlay visibility.
     */
    public void setSelectMode(boolean value) {
        selectMode = value;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        // Registered once when the holder is created, so reuse does not add duplicate listeners.
        helper.addOnClickListener(R.id.tv_next).addOnClickListener(R.id.flt_select_mode);
        return helper;
    }
}
