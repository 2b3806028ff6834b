/*
 * Fills one warehouse-record row whose labels change with the kind of record. convert sends
 * platform drugs to bindPlatformDrug and dispatches every other record on its drugs
 * classification, "1" to "4", to one of four more binders. All five binders fetch the same twelve
 * views from one row layout and differ only in the key labels they write, whether the
 * approval-number row is shown, and whether the second field holds the drug type or the brand.
 * Each binder sets the approval row's visibility itself because one holder can be rebound to a
 * different kind of record.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DragStoreHouseModel;

public class PlatfromDragStoreHouseAdapter extends BaseQuickAdapter<DragStoreHouseModel.DataBean, BaseViewHolder> {

    public PlatfromDragStoreHouseAdapter() {
        super(2131427746);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DragStoreHouseModel.DataBean bean) {
        // The platform flag is checked first, so a platform drug always gets the approval-number
        // layout whatever its classification.
        if ("1".equals(bean.getIsPlatformDrug())) {//是平台药品
            bindPlatformDrug(holder, bean);
        } else {
            // For non-platform records the classification must be non-null, since a string switch
            // throws NullPointerException on null; values other than "1" to "4" match no case and
            // bind nothing.
            String drugs = bean.getDrugsClassification();
            switch (drugs) {
                case "1":
                    bindNonPlatformDrug(holder, bean);
                    break;
                case "2":
                    bindCategoryTwo(holder, bean);
                    break;
                case "3":
                    bindCategoryThree(holder, bean);
                    break;
                case "4":
                    bindCategoryFour(holder, bean);
                    break;
            }
        }
    }

    /**
     * The only binder that shows the approval row and writes its label and number; the other four
     * hide it and leave those two views untouched.
     */
    public final void bindPlatformDrug(BaseViewHolder holder, DragStoreHouseModel.DataBean bean) {

        // Some views are looked up by R.id and some by resource ids written as numbers; all twelve
        // must exist in the row layout passed to the constructor.
        TextView tvTitle = holder.getView(2131233349);
        TextView tvCodeKey = holder.getView(R.id.tv_code_key);
        TextView tvCode = holder.getView(R.id.tv_code);
        TextView tvTypeKey = holder.getView(R.id.tv_type_key);
        TextView tvType = holder.getView(2131232980);
        LinearLayout ll_approval = holder.getView(R.id.ll_approval);
        TextView tvApprovalKey = holder.getView(R.id.tv_approval_key);
        TextView tvApproval = holder.getView(R.id.tv_approval);
        TextView tvSpecKey = holder.getView(R.id.tv_spec_key);
        TextView tvSpec = holder.getView(2131232977);
        TextView tvCompanyKey = holder.getView(R.id.tv_company_key);
        TextView tvCompany = holder.getView(R.id.tv_company);

        // Set explicitly because the holder may last have been bound by a binder that hid this
        // row.
        ll_approval.setVisibility(View.VISIBLE);

        // The item name is appended to the label directly, while the other values go through
        // nullToEmpty.
        tvTitle.setText("药品名称：" + bean.getItemName());
        tvCodeKey.setText("药品编码");
        tvCode.setText(StringUtils.nullToEmpty(bean.getItemCode()));
        tvTypeKey.setText("类型");
        // Type text: empty or "0" gives blank, "1" gives the OTC label, and any other value, e.g.
        // "2" or "7", gives the prescription label.
        if (StringUtils.isEmpty(bean.getItemType()) || "0".equals(bean.getItemType())) {
            tvType.setText("");
        } else {
            tvType.setText("1".equals(bean.getItemType()) ? "非处方药（OTC）" : "处方药");
        }
        tvApprovalKey.setText("批准文号");
        tvApproval.setText(StringUtils.nullToEmpty(bean.getApprovalNumber()));
        tvSpecKey.setText("药品规格");
        tvSpec.setText(StringUtils.nullToEmpty(bean.getSpec()));
        tvCompanyKey.setText("生产企业");
        tvCompany.setText(StringUtils.nullToEmpty(bean.getEnterpriseName()));
    }

    /**
     * 非平台
     */
    public final void bindNonPlatformDrug(BaseViewHolder holder, DragStoreHouseModel.DataBean bean) {
        // Used for classification "1": same drug labels and type mapping as bindPlatformDrug, but
        // without the approval number.
        TextView tvTitle = holder.getView(2131233349);
        TextView tvCodeKey = holder.getView(R.id.tv_code_key);
        TextView tvCode = holder.getView(R.id.tv_code);
        TextView tvTypeKey = holder.getView(R.id.tv_type_key);
        TextView tvType = holder.getView(2131232980);
        LinearLayout ll_approval = holder.getView(R.id.ll_approval);
        TextView tvApprovalKey = holder.getView(R.id.tv_approval_key);
        TextView tvApproval = holder.getView(R.id.tv_approval);
        TextView tvSpecKey = holder.getView(R.id.tv_spec_key);
        TextView tvSpec = holder.getView(2131232977);
        TextView tvCompanyKey = holder.getView(R.id.tv_company_key);
        TextView tvCompany = holder.getView(R.id.tv_company);

        // Hidden for every non-platform kind; the approval label and value fetched above are not
        // written.
        ll_approval.setVisibility(View.GONE);

        tvTitle.setText("药品名称：" + bean.getItemName());
        tvCodeKey.setText("药品编码");
        tvCode.setText(StringUtils.nullToEmpty(bean.getItemCode()));
        tvTypeKey.setText("类型");
        if (StringUtils.isEmpty(bean.getItemType()) || "0".equals(bean.getItemType())) {
            tvType.setText("");
        } else {
            tvType.setText("1".equals(bean.getItemType()) ? "非处方药（OTC）" : "处方药");
        }
        tvSpecKey.setText("药品规格");
        tvSpec.setText(StringUtils.nullToEmpty(bean.getSpec()));
        tvCompanyKey.setText("生产企业");
        tvCompany.setText(StringUtils.nullToEmpty(bean.getEnterpriseName()));
    }

    /**
     * Used for classification "2"; relabels the row with generic names and puts the brand where
     * drug rows show their type.
     */
    public final void bindCategoryTwo(BaseViewHolder holder, DragStoreHouseModel.DataBean bean) {
        TextView tvTitle = holder.getView(2131233349);
        TextView tvCodeKey = holder.getView(R.id.tv_code_key);
        TextView tvCode = holder.getView(R.id.tv_code);
        TextView tvTypeKey = holder.getView(R.id.tv_type_key);
        TextView tvType = holder.getView(2131232980);
        LinearLayout ll_approval = holder.getView(R.id.ll_approval);
        TextView tvApprovalKey = holder.getView(R.id.tv_approval_key);
        TextView tvApproval = holder.getView(R.id.tv_approval);
        TextView tvSpecKey = holder.getView(R.id.tv_spec_key);
        TextView tvSpec = holder.getView(2131232977);
        TextView tvCompanyKey = holder.getView(R.id.tv_company_key);
        TextView tvCompany = holder.getView(R.id.tv_company);

        ll_approval.setVisibility(View.GONE);

        // The title prefix drops the drug wording used by the two drug binders.
        tvTitle.setText("名称：" + bean.getItemName());
        tvCodeKey.setText("编码");
        tvCode.setText(StringUtils.nullToEmpty(bean.getItemCode()));
        tvTypeKey.setText("品牌");
        // tvType is reused for the brand, under the 品牌 key set just above.
        tvType.setText(StringUtils.nullToEmpty(bean.getBrand()));
        tvSpecKey.setText("规格");
        tvSpec.setText(StringUtils.nullToEmpty(bean.getSpec()));
        tvCompanyKey.setText("生产企业");
        tvCompany.setText(StringUtils.nullToEmpty(bean.getEnterpriseName()));
    }

    /**
     * Writes exactly the same labels and fields as bindCategoryTwo, here for classification "3".
     */
    public final void bindCategoryThree(BaseViewHolder holder, DragStoreHouseModel.DataBean bean) {
        TextView tvTitle = holder.getView(2131233349);
        TextView tvCodeKey = holder.getView(R.id.tv_code_key);
        TextView tvCode = holder.getView(R.id.tv_code);
        TextView tvTypeKey = holder.getView(R.id.tv_type_key);
        TextView tvType = holder.getView(2131232980);
        LinearLayout ll_approval = holder.getView(R.id.ll_approval);
        TextView tvApprovalKey = holder.getView(R.id.tv_approval_key);
        TextView tvApproval = holder.getView(R.id.tv_approval);
        TextView tvSpecKey = holder.getView(R.id.tv_spec_key);
        TextView tvSpec = holder.getView(2131232977);
        TextView tvCompanyKey = holder.getView(R.id.tv_company_key);
        TextView tvCompany = holder.getView(R.id.tv_company);

        ll_approval.setVisibility(View.GONE);

        tvTitle.setText("名称：" + bean.getItemName());
        tvCodeKey.setText("编码");
        tvCode.setText(StringUtils.nullToEmpty(bean.getItemCode()));
        tvTypeKey.setText("品牌");
        tvType.setText(StringUtils.nullToEmpty(bean.getBrand()));
        tvSpecKey.setText("规格");
        tvSpec.setText(StringUtils.nullToEmpty(bean.getSpec()));
        tvCompanyKey.setText("生产企业");
        tvCompany.setText(StringUtils.nullToEmpty(bean.getEnterpriseName()));
    }

    /**
     * Same output again as bindCategoryTwo, for classification "4"; a change to one of these three
     * generic binders has to be copied to the other two if the kinds are to keep matching.
     */
    public final void bindCategoryFour(BaseViewHolder holder, DragStoreHouseModel.DataBean bean) {
        TextView tvTitle = holder.getView(2131233349);
        TextView tvCodeKey = holder.getView(R.id.tv_code_key);
        TextView tvCode = holder.getView(R.id.tv_code);
        TextView tvTypeKey = holder.getView(R.id.tv_type_key);
        TextView tvType = holder.getView(2131232980);
        LinearLayout ll_approval = holder.getView(R.id.ll_approval);
        TextView tvApprovalKey = holder.getView(R.id.tv_approval_key);
        TextView tvApproval = holder.getView(R.id.tv_approval);
        TextView tvSpecKey = holder.getView(R.id.tv_spec_key);
        TextView tvSpec = holder.getView(2131232977);
        TextView tvCompanyKey = holder.getView(R.id.tv_company_key);
        TextView tvCompany = holder.getView(R.id.tv_company);

        ll_approval.setVisibility(View.GONE);

        tvTitle.setText("名称：" + bean.getItemName());
        tvCodeKey.setText("编码");
        tvCode.setText(StringUtils.nullToEmpty(bean.getItemCode()));
        tvTypeKey.setText("品牌");
        tvType.setText(StringUtils.nullToEmpty(bean.getBrand()));
        tvSpecKey.setText("规格");
        tvSpec.setText(StringUtils.nullToEmpty(bean.getSpec()));
        tvCompanyKey.setText("生产企业");
        tvCompany.setText(StringUtils.nullToEmpty(bean.getEnterpriseName()));
    }
}
