/*
 * Binds each prescription item to a row showing its number, patient name, sex, age and issue date,
 * a recalled badge and an optional checkbox. What convert shows depends on the item and on the
 * shared checkMode flag, so every row shows or hides its checkbox together. setCheckMode changes
 * that flag and rebinds all rows. onCreateViewHolder registers the call button and the checkbox
 * frame as child-click targets, so taps on them go to the adapter's item-child click listener
 * instead of the row click.
 */
package com.valsano.zhyb_android.ui.home.adapter;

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

public class PharmacistPrescrListAdapter extends BaseQuickAdapter<NetPrescrListModel.DataBean, BaseViewHolder> {
    /**
     * 是否是选中模式
     */
    public boolean checkMode;

    public PharmacistPrescrListAdapter() {
        super(2131427865, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, NetPrescrListModel.DataBean dataBean) {
        FrameLayout itemPharmacistPrescrCheckLayout = baseViewHolder.getView(R.id.fl_check);
        CheckBox itemPharmacistPrescr_check = baseViewHolder.getView(R.id.cb_check);

        ShapeTextView item_expire = baseViewHolder.getView(R.id.item_expire);

        baseViewHolder.setText(R.id.item_prescr_no, "处方编号：" + StringUtils.valueOrDefault(dataBean.getElectronicPrescriptionNo(), "--"));
        baseViewHolder.setText(R.id.item_expire, "已召回");
        // The same string resource is placed twice between the two label characters, as in the sex
        // and age labels below.
        baseViewHolder.setText(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_name, "姓" + mContext.getResources().getString(2131755968) + mContext.getResources().getString(2131755968) + "名：" + StringUtils.valueOrDefault(dataBean.getPsn_name(), "--"));
        // Any sex value other than "1", including null or empty, shows 女.
        baseViewHolder.setText(R.id.item_sex, "性" + mContext.getResources().getString(2131755968) + mContext.getResources().getString(2131755968) + "别：" + ("1".equals(dataBean.getSex()) ? "男" : "女"));
        baseViewHolder.setText(R.id.item_age, "年" + mContext.getResources().getString(2131755968) + mContext.getResources().getString(2131755968) + "龄：" + StringUtils.valueOrDefault(dataBean.getAge(), "--"));
        baseViewHolder.setText(R.id.item_date, "开具日期：" + StringUtils.valueOrDefault(dataBean.getCreateDT(), "--"));

        // The badge text is fixed above, and only a status name exactly equal to 已召回 makes it
        // visible; the else branch resets views that are recycled.
        if ("已召回".equals(dataBean.getStatusName())) {
            item_expire.setVisibility(View.VISIBLE);
        } else {
            item_expire.setVisibility(View.GONE);
        }

        itemPharmacistPrescrCheckLayout.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        // Read from the item's choose flag on every bind, so selection has to live in choose or a
        // recycled row shows another item's tick.
        itemPharmacistPrescr_check.setChecked(dataBean.choose);
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.addOnClickListener(R.id.item_pharmacistPrescr_callPhone);
        baseViewHolder.addOnClickListener(R.id.fl_check);
        return baseViewHolder;
    }
}
