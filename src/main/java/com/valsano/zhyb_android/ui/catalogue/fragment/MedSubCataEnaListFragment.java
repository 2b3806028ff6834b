/*
 * Reuses the WestCataEnaListFragment list with MedSubCataEnaListAdapter, where from picks what a
 * tap does. With "1" the entry opens in UpdateMedSubEnaCataActivity. With "2" the entry is
 * selected for a SelectCataManageActivity only after two checks. An entry without a lot number
 * raises a dialog that leads to UpdateMedSubEnaCataActivity, and one with an inventory quantity of
 * zero or less raises a dialog that leads to UpdateMedSubCataActivity. Only an entry that passes
 * both checks is returned as "catalogueModels" with RESULT_OK.
 */
package com.valsano.zhyb_android.ui.catalogue.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateMedSubCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateMedSubEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.MedSubCataEnaListAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.MedSupCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

import app.dialog.CustomDialog;

public class MedSubCataEnaListFragment extends WestCataEnaListFragment {

    /**
     * from picks the tap behaviour and is also handed to the adapter.
     */
    public static MedSubCataEnaListFragment newInstance6(String listType, String from,String listTypeName) {
        MedSubCataEnaListFragment fragment = new MedSubCataEnaListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", listType);
        bundle.putString("from", from);
        bundle.putString("listTypeName", listTypeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        CatalogueModel catalogueModel = ((MedSubCataEnaListAdapter)adapter).getItem(position);
        if ("1".equals(from)) {
            UpdateMedSubEnaCataActivity.start(getContext(), catalogueModel);
        } else if ("2".equals(from)) {
            //判断库存是否充足，不大于0时不允许加入，弹框提示
            BigDecimal bigDecimal = new BigDecimal(StringUtils.nullToDefault(catalogueModel.getInventoryQuantity(), "0"));
            // A null quantity counts as "0" and so as out of stock. For example, "2.5" gives 2.5
            // and passes, while null gives 0 and is blocked.
            double inventoryQuantity = bigDecimal.doubleValue();
            //判断批号为空时，去维护
            if (StringUtils.isEmpty(catalogueModel.getManu_lotnum())) {
                // One customDialog is created lazily and reused for both checks.
                if(customDialog==null){
                    customDialog = new CustomDialog();
                }
                // The second button opens the entry for editing, and the first only closes the
                // dialog.
                customDialog.showWithTitleColor(getContext(), "提示", "您的药品信息不齐全影响药品提交,请先到药品目录中修改信息,修改后再返回到费用明细页面继续操作！",
                        2, "关闭",
                        "确定", R.color.color_f16b6f, R.color.colorBlue, new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {

                            }

                            @Override
                            public void onBtn02Click() {
                                UpdateMedSubEnaCataActivity.start(getContext(), catalogueModel);
                            }
                        });
                // Returning here skips the stock check and the selection, so an entry that lacks
                // both a lot number and stock shows only this dialog.
                return;
            }
            //库存不足时，去维护数据
            if (inventoryQuantity <= 0) {
                if(customDialog==null){
                    customDialog = new CustomDialog();
                }
                customDialog.showWithTitleColor(getContext(), "提示", "您所选择的药品库存不足，请到药品目录补充药品采购数量!",
                        2, "关闭",
                        "确定", R.color.color_f16b6f, R.color.colorBlue, new CustomDialog.DialogClickListener() {
                            // The entry is turned into a MedSupCataListModel.DataBean so that it
                            // can open in UpdateMedSubCataActivity under its own list type, the
                            // same edit screen that MedSupCataManaFragment opens.
                            @Override
                            public void onBtn02Click() {
                                //跳转到修改药品目录页面
                                com.valsano.zhyb_android.ui.catalogue.model.MedSupCataListModel.DataBean dataBean = new com.valsano.zhyb_android.ui.catalogue.model.MedSupCataListModel.DataBean(
                                        catalogueModel.getMed_list_codg(),
                                        catalogueModel.getFixmedins_hilist_name(),
                                        catalogueModel.getSpec(),
                                        catalogueModel.getSpec_mol(),
                                        catalogueModel.getMcs_matl(),
                                        catalogueModel.getProdentp_name(),
                                        catalogueModel.getReg_fil_no());
                                // The supplier name and the prescription flag are not constructor
                                // arguments, so setters copy them.
                                dataBean.setSpler_name(catalogueModel.getSpler_name());
                                dataBean.setRx_flag(catalogueModel.getRx_flag());
                                UpdateMedSubCataActivity.start(getContext(), catalogueModel.getList_type(), dataBean);
                            }

                            @Override
                            public void onBtn01Click() {

                            }
                        });
                return;
            } else {
                // Only an entry with a lot number and a positive quantity reaches this branch; the
                // host must be a SelectCataManageActivity.
                Intent intent = new Intent();
                intent.putExtra("catalogueModels", catalogueModel);
                ((SelectCataManageActivity)getActivity()).setResult(Activity.RESULT_OK, intent);
                ((SelectCataManageActivity)getActivity()).finish();
            }
        }
    }

    @Override
    public void createAdapter() {
        adapter = new MedSubCataEnaListAdapter(from);
    }
}
