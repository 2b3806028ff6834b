/*
 * Shows offline outpatient prescriptions in two row layouts chosen by each item's type. Type 1
 * reuses the online prescription row layout and is filled by convertFull. Type 2 uses a shorter
 * layout that adds the issuing doctor and is filled by convertBrief. In both layouts, a status
 * name equal to the recalled text shows a badge, the shared selectMode flag controls the selection
 * overlay, and the item's choose flag sets the checkbox. setSelectMode updates the flag and
 * rebinds all rows.
 */
package com.valsano.zhyb_android.ui.settlement.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.settlement.model.OutpatPrescrListModel;

/**
 * 门诊线下处方列表
 */
public class OutpatPrescrListAdapter extends BaseMultiItemQuickAdapter<OutpatPrescrListModel.DataBean, BaseViewHolder> {

    /**
     * Shared by both row types. Set it through setSelectMode when the visible rows must refresh.
     */
    public boolean selectMode;

    /**
     * Passes null data so the list starts empty. The two addItemType calls map item type 1 and
     * item type 2 to their layouts, and the item's own type picks the layout when the holder is
     * created.
     */
    public OutpatPrescrListAdapter() {
        super(null);
        addItemType(1, R.layout.item_net_prescr_list);
        addItemType(2, R.layout.item_outpat_prescr_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OutpatPrescrListModel.DataBean item) {

        // Dispatches on the holder's view type, which matches the layout chosen for the item. Any
        // type other than 1 or 2 falls through the switch, and nothing is bound.
        switch (helper.getItemViewType()) {
            case 1:
                convertFull(helper, item);
                break;
            case 2:
                convertBrief(helper, item);
                break;
        }
    }

    /**
     * Full layout. Unlike the online list, sex shows 男 only for the code "1" and 女 for any other
     * value, including null.
     */
    public final void convertFull(BaseViewHolder helper, OutpatPrescrListModel.DataBean item) {

        FrameLayout flt_select_mode = helper.getView(R.id.flt_select_mode);
        CheckBox cb = helper.getView(R.id.cb);
        ShapeTextView tv_dead = helper.getView(R.id.tv_dead);

        // 处方编号
        helper.setText(R.id.tv_prescr_num, "处方编号：" + StringUtils.orDefault(item.getElectronicPrescriptionNo(), "--"));
        // 状态名称
        helper.setText(R.id.tv_dead, "已召回");

        // 姓名
        helper.setText(R.id.tv_name, "姓" + mContext.getResources().getString(R.string.space) + mContext.getResources().getString(R.string.space) + "名：" + StringUtils.orDefault(item.getPsn_name(), "--"));
        // 性别
        helper.setText(R.id.tv_sex, "性" + mContext.getResources().getString(R.string.space) + mContext.getResources().getString(R.string.space) + "别：" +
                ("1".equals(item.getSex()) ? "男" : "女"));
        // 年龄
        helper.setText(R.id.tv_age, "年" + mContext.getResources().getString(R.string.space) + mContext.getResources().getString(R.string.space) + "龄：" + StringUtils.orDefault(item.getAge(), "--"));
        // 门诊号
        helper.setText(R.id.tv_number, "门" + mContext.getResources().getString(R.string.space_half) + "诊" + mContext.getResources().getString(R.string.space_half) + "号：" + StringUtils.orDefault(item.getIpt_otp_no(), "--"));

        // 开具日期
        helper.setText(R.id.tv_date_time, "开具日期：" + StringUtils.orDefault(item.getCreateDT(), "--"));

        // Only an exact match on the status name shows the badge. Any other value, including null,
        // hides it.
        if ("已召回".equals(item.getStatusName())) {
            tv_dead.setVisibility(View.VISIBLE);
        } else {
            tv_dead.setVisibility(View.GONE);
        }

        // Reset on every bind so recycled holders reflect this item's selection state.
        flt_select_mode.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        cb.setChecked(item.choose);
    }

    /**
     * Brief layout. It shows the number, name, issue time and issuing doctor, and leaves out sex,
     * age and outpatient number.
     */
    public final void convertBrief(BaseViewHolder helper, OutpatPrescrListModel.DataBean item) {

        FrameLayout flt_select_mode = helper.getView(R.id.flt_select_mode);
        CheckBox cb = helper.getView(R.id.cb);
        ShapeTextView tv_dead = helper.getView(R.id.tv_dead);

        // 处方编号
        helper.setText(R.id.tv_prescr_num, "处方编号：" + StringUtils.orDefault(item.getElectronicPrescriptionNo(), "--"));
        // 状态名称
        helper.setText(R.id.tv_dead, "已召回");

        // 姓名
        helper.setText(R.id.tv_name, "姓" + mContext.getResources().getString(R.string.space) + mContext.getResources().getString(R.string.space) + "名：" + StringUtils.orDefault(item.getPsn_name(), "--"));
        // 开立时间
        helper.setText(R.id.tv_date_time, "开立时间：" + StringUtils.orDefault(item.getCreateDT(), "--"));
        // 开立医师
        helper.setText(R.id.tv_doctor_name, "开立医师：" + StringUtils.orDefault(item.getCreateUser(), "--"));

        // Uses the same badge rule as convertFull, so both layouts mark recalled prescriptions in
        // the same way.
        if ("已召回".equals(item.getStatusName())) {
            tv_dead.setVisibility(View.VISIBLE);
        } else {
            tv_dead.setVisibility(View.GONE);
        }

        // Both layouts contain flt_select_mode and cb, so select mode works the same regardless of
        // the row type.
        flt_select_mode.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        cb.setChecked(item.choose);
    }

    /**
     * Rebinds every row of both types so that the new flag takes effect at once.
     */
    public void setSelectMode(boolean value) {
        selectMode = value;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        // The varargs call registers both ids in one step. The host screen then distinguishes the
        // overlay tap from the next-step tap by view id.
        helper.addOnClickListener(R.id.flt_select_mode, R.id.tv_next);
        return helper;
    }
}
