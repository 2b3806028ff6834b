/*
 * Binds insurance enrolment records as expandable rows. Each coded field (insurance type,
 * enrolment area, enrolment status and person type) is turned into a display label through the
 * shared DictionaryOptions instance before binding. The status and insurance-type labels are each
 * written into two views. The item's own open flag decides whether the lower block is shown and
 * how the arrow is rotated, so expansion state travels with the data rather than the recycled
 * holder. The header is registered as a clickable child for the hosting screen to handle.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.model.PersonalInsuInfoQueryModel;

import app.auth.DictionaryOptions;

/**
 * 参保信息查询
 */
public class PersonalInsuInfoQueryAdapter extends BaseQuickAdapter<PersonalInsuInfoQueryModel.DataBean.InsuinfoBean, BaseViewHolder> {

    public PersonalInsuInfoQueryAdapter() {
        // Passing null data makes the adapter start empty.
        super(R.layout.item_insuinfo_query, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PersonalInsuInfoQueryModel.DataBean.InsuinfoBean item) {

        ImageView imageView = holder.getView(R.id.iv_iconup);
        LinearLayout liLayout = holder.getView(R.id.ll_footer_info);

        //参保类型
        String insutypeStr = DictionaryOptions.getInstance().getDictLabel("INSUTYPE", item.getInsutype());
        //参保所在地
String insuplcStr = DictionaryOptions.getInstance().getDictLabel("AREA_ADMVS", item.getInsuplc_admdvs());
        //人员参保状态
String psn_insu_statStr = DictionaryOptions.getInstance().getDictLabel("PSN_INSU_STAS", item.getPsn_insu_stas());
        //人员类型
String psn_typeStr = DictionaryOptions.getInstance().getDictLabel("PSN_TYPE", item.getPsn_type());

        //参保类型
        holder.setText(R.id.tv_insutype, insutypeStr);

        //状态
        holder.setText(R.id.tv_status, psn_insu_statStr);

        //参保地
        holder.setText(R.id.tv_insuplc_admdvs, insuplcStr);

        //单位名称
        holder.setText(R.id.tv_emp_name, StringUtils.defaultIfEmpty(item.getEmp_name(),"--"));
        //人员类别
        holder.setText(R.id.tv_psn_type, psn_typeStr);
        //参保状态
        holder.setText(R.id.tv_psn_insu_stat, psn_insu_statStr);
        //险种
        holder.setText(2131233104, insutypeStr);


        //我的状态是展开的，切换为收起样式
        if (item.isOpen()) {
            //显示折叠下的内容
            liLayout.setVisibility(View.VISIBLE);
            //旋转图标
            imageView.setRotation(0);

        } else {
            // Collapsed rows hide the lower block and turn the arrow 180 degrees. Open rows use 0,
            // so the drawable's unrotated direction marks the open state.
            liLayout.setVisibility(View.GONE);
            imageView.setRotation(180);

        }

    }

    @Override
    public @NonNull
    BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Taps on the header reach the hosting screen through the child-click listener. Nothing
        // here changes the item's open flag.
        baseViewHolder.addOnClickListener(R.id.ll_title_head);
        return baseViewHolder;
    }

}
