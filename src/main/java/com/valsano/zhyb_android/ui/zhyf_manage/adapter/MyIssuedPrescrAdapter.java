/*
 * Binds one issued-prescription row, prefixing each field with its label: prescription number,
 * issue date, name, sex, age and phone.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MyIssuedPrescrModel;

public class MyIssuedPrescrAdapter extends BaseQuickAdapter<MyIssuedPrescrModel.DataBean, BaseViewHolder> {
    public MyIssuedPrescrAdapter() {
        super(R.layout.item_my_issued_prepress, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MyIssuedPrescrModel.DataBean itemData) {
        holder.setText(R.id.tv_electronic_medical_record_no, "处方编号:" + itemData.getElectronicPrescriptionNo());
        holder.setText(R.id.tv_open_info, "开具日期:" + itemData.getCreateDT());
        holder.setText(R.id.tv_patient_name, "姓名:" + itemData.getPsn_name());
        // Sex "1" shows the male label. Any other value, including null, shows the female label.
        holder.setText(R.id.tv_sex, "性别:" + ("1".equals(itemData.getSex()) ? "男" : "女"));
        holder.setText(R.id.tv_age, "年龄:" + itemData.getAge());
        holder.setText(R.id.tv_phone, "电话:" + itemData.getContact());
    }
}
