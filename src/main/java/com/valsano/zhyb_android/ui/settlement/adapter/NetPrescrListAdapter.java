/*
 * Renders online prescription rows with labelled fields, a recalled badge and an optional
 * selection overlay. Sex shows 男 only for the code "S00030001" and 女 for any other value,
 * including null. The shared selectMode flag decides whether every row's overlay is visible, and
 * each item's choose flag sets its checkbox. setSelectMode flips the flag and rebinds all rows.
 * Taps on tv_next and on the overlay reach the host screen as child clicks, and the host tells
 * them apart by view id.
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
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.settlement.model.NetPrescrListModel;

/**
 * 线上处方列表
 */
public class NetPrescrListAdapter extends BaseQuickAdapter<NetPrescrListModel.DataBean, BaseViewHolder> {
    /**
     * One flag for all rows. Assigning it directly changes only rows bound afterwards, while
     * setSelectMode also refreshes the visible ones.
     */
    public boolean selectMode;

    public NetPrescrListAdapter() {
        super(R.layout.item_net_prescr_list, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NetPrescrListModel.DataBean item) {
        // These views are looked up on every bind because the holder may be reused for a different
        // item.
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
                ("S00030001".equals(item.getSex()) ? "男" : "女"));
        // 年龄
        helper.setText(R.id.tv_age, "年" + mContext.getResources().getString(R.string.space) + mContext.getResources().getString(R.string.space) + "龄：" + StringUtils.orDefault(item.getAge(), "--"));
        // 门诊号
        helper.setText(R.id.tv_number, "门" + mContext.getResources().getString(R.string.space_half) + "诊" + mContext.getResources().getString(R.string.space_half) + "号：" + StringUtils.orDefault(item.getIpt_otp_no(), "--"));

        // 开具日期
        helper.setText(R.id.tv_date_time, "开具日期：" + StringUtils.orDefault(item.getCreateDT(), "--"));

        // The badge text is fixed above, so only its visibility tracks the item. Rows whose status
        // name is not exactly the recalled text hide it.
        if ("已召回".equals(item.getStatusName())) {
            tv_dead.setVisibility(View.VISIBLE);
        } else {
            tv_dead.setVisibility(View.GONE);
        }

        // Both the overlay and the checkbox are reset on every bind, so a recycled holder never
        // shows the previous item's selection state.
        flt_select_mode.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        cb.setChecked(item.choose);
    }

    /**
     * Calls notifyDataSetChanged after setting the flag so that convert runs again for every
     * visible row and picks up the new overlay visibility.
     */
    public void setSelectMode(boolean value) {
        selectMode = value;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        // The overlay frame is a click target, so in select mode the host receives the tap and can
        // flip the item's choose flag and rebind.
        helper.addOnClickListener(R.id.tv_next).addOnClickListener(R.id.flt_select_mode);
        return helper;
    }
}
