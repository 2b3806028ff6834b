/*
 * Binds each catalogue entry to a list row that shows its version name and its med_list_codg code.
 */
package com.valsano.zhyb_android.widget.pop;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

public class SelectChinaCataAdapter extends BaseQuickAdapter<ChinaCataListModel.DataBean , BaseViewHolder> {

    public SelectChinaCataAdapter() {
        // Starts with no data; rows appear once the caller supplies a list.
        super(2131427899, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ChinaCataListModel.DataBean dataBean) {
        // Missing values are shown as "--" through StringUtils.orDefault.
        holder.setText(R.id.tv_name, StringUtils.orDefault(dataBean.getVer_name(), "--"));
        holder.setText(2131233086, StringUtils.orDefault(dataBean.getMed_list_codg(), "--"));
    }
}
