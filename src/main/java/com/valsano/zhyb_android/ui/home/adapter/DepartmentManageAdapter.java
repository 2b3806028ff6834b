/*
 * Binds hospital department records to rows of labelled text: name, department code, category,
 * founding date, and the responsible person with phone. Only the name goes through orEmpty; the
 * other fields are joined to their labels directly, so a null value appears as the text "null".
 */
package com.valsano.zhyb_android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.home.model.DepartmentManageModel;

public class DepartmentManageAdapter extends BaseQuickAdapter<DepartmentManageModel.DataBean, BaseViewHolder> {
    public DepartmentManageAdapter() {
        super(2131427739, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DepartmentManageModel.DataBean item) {
        helper.setText(2131233083, StringUtils.orEmpty(item.getHosp_dept_name()));
        helper.setText(2131233080, "科室编码：" + item.getHosp_dept_codg());
        // The same string resource is inserted twice between the two label characters here, and
        // once between each character of the responsible-person label below.
        helper.setText(2131232907, "科" + mContext.getResources().getString(2131755968) + mContext.getResources().getString(2131755968) + "别：" + item.getCaty_name());
        helper.setText(2131232794, "成立日期：" + item.getDept_estbdat());
        helper.setText(2131232912, "负" + mContext.getResources().getString(2131755969) + "责" + mContext.getResources().getString(2131755969) + "人：" + item.getDept_resper_name() + "  " + item.getDept_resper_tel());

    }
}
