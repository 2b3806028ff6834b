/*
 * Reuses the parent list fragment for Chinese-medicine catalogue entries, swapping in its own
 * adapter and tap handling. When from is "1", a tap opens the entry's edit screen. When from is
 * "2", the entry is checked before it is handed back to the selecting activity. A missing lot
 * number or stock at or below zero each raise a dialog instead, and only an entry that passes both
 * checks is returned.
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
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateChinaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateChinaEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.ChinaCataEnaListAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

import app.dialog.CustomDialog;

/**
 * 机构目录
 */
public class ChinaCataEnaListFragment extends WestCataEnaListFragment {


    @Override
    public void createAdapter() {
        adapter=new ChinaCataEnaListAdapter(from);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Replaces the inherited tap handling entirely; super is not called.
        CatalogueModel catalogueModel = ((ChinaCataEnaListAdapter) adapter).getItem(position);
        if ("1".equals(from)) {
            UpdateChinaEnaCataActivity.start(getContext(),catalogueModel);
        }
        else if ("2".equals(from)) {
            // Empty or null inventory counts as "0". Text that BigDecimal cannot parse throws
            // NumberFormatException, and this parse runs before the lot check on every from "2"
            // tap.
            BigDecimal amount =new BigDecimal(StringUtils.defaultIfEmpty(catalogueModel.getInventoryQuantity(), "0"));
            if (StringUtils.isEmpty(catalogueModel.getManu_lotnum())){
                // The dialog is kept in an inherited field, created once and then reused.
                if (customDialog==null){
                    customDialog=new CustomDialog();
                }
                customDialog.showWithTitleColor(getContext(), "提示", "您的药品信息不齐全影响药品提交,请先到药品目录中修改信息,修改后再返回到费用明细页面继续操作！",
                        2, "关闭", "确定", R.color.color_f16b6f, R.color.colorPrimary, new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {
                            }
                            @Override
                            public void onBtn02Click() {
                                // Only the second button acts, opening the edit screen for this
                                // entry; the first button does nothing.
                                UpdateChinaEnaCataActivity.start(getContext(), catalogueModel);
                            }
                        });
            }else {
                // Stock at or below zero blocks selection; for example, inventory "" becomes 0 and
                // ends up here.
                if (amount.doubleValue() <= 0) {
                    if (customDialog == null) {
                        customDialog = new CustomDialog();
                    }
                    customDialog.showWithTitleColor(getContext(), "提示", "您所选择的药品库存不足，请到药品目录补充药品采购数量!", 2, "关闭",
                            "确定", R.color.color_f16b6f, R.color.colorPrimary, new CustomDialog.DialogClickListener() {
                                @Override
                                public void onBtn02Click() {
                                    // A new list item is built from five fields of the entry, plus
                                    // the supplier and Rx flag, and opened in the other edit
                                    // screen with the entry's list type.
                                    ChinaCataListModel.DataBean dataBean = new ChinaCataListModel.DataBean(catalogueModel.getMed_list_codg(), catalogueModel.getFixmedins_hilist_name(), catalogueModel.getMed_part(), catalogueModel.getCnvl_used(), catalogueModel.getNatfla());
                                    dataBean.setSpler_name(catalogueModel.getSpler_name());
                                    dataBean.setRx_flag(catalogueModel.getRx_flag());
                                    UpdateChinaCataActivity.start(getContext(), catalogueModel.getList_type(), dataBean);
                                }

                                @Override
                                public void onBtn01Click() {

                                }
                            });
                } else {
                    Intent intent = new Intent();
                    // Returned under the "catalogueModels" key, unlike the "cataDatas" key used by
                    // the _IW fragment.
                    intent.putExtra("catalogueModels", catalogueModel);
                    ((SelectCataManageActivity) getActivity()).setResult(Activity.RESULT_OK, intent);
                    ((SelectCataManageActivity) getActivity()).finish();
                }
            }
        }
    }

    /**
     * @param from 1：药品目录维护 2：费用明细
     */
    public static ChinaCataEnaListFragment newInstance2(String flag, String from, String listTypeName) {
        // Stores flag under the "listType" key together with from and listTypeName.
        ChinaCataEnaListFragment fragment = new ChinaCataEnaListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", flag);
        bundle.putString("from", from);
        bundle.putString("listTypeName", listTypeName);
        fragment.setArguments(bundle);
        return fragment;
    }
}
