/*
 * Variant of the enabled-catalogue list that inherits loading, paging, event-driven refresh and
 * lifecycle from WestCataEnaListFragment. It swaps in PhaPreCataEnaListAdapter and the
 * Pha-specific editors. A row click either opens UpdatePhaPreEnaCataActivity (from "1") or, in
 * selection mode (from "2"), checks the item's batch number and stock before handing it back to
 * SelectCataManageActivity.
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
import com.valsano.zhyb_android.ui.catalogue.activity.UpdatePhaPreCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdatePhaPreEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.PhaPreCataEnaListAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.PhaPreCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

import app.dialog.CustomDialog;

public class PhaPreCataEnaListFragment extends WestCataEnaListFragment {

    /**
     * Stores requestTag under the listType key, which the parent uses for the request and its
     * cancel tag, and stores the listType argument under listTypeName, which only feeds the title.
     */
    public static PhaPreCataEnaListFragment newInstance8(String requestTag, String from, String listType) {
        PhaPreCataEnaListFragment fragment = new PhaPreCataEnaListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", requestTag);
        bundle.putString("from", from);
        bundle.putString("listTypeName", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike the parent, this does not call super.onItemClicked, so only the branches here react
     * to a click, and any from value other than "1" or "2" does nothing.
     */
    @Override
    public void onItemClicked(BaseQuickAdapter baseAdapter, View view, int position) {
        final CatalogueModel dataBean = ((PhaPreCataEnaListAdapter) baseAdapter).getItem(position);
        if ("1".equals(from)) {
            UpdatePhaPreEnaCataActivity.start(getContext(), dataBean);
        } else if ("2".equals(from)) {//选择
            // An empty quantity defaults to "0", so a blank stock reads as 0.0 and lands in the
            // stock branch unless the batch check fires first.
            double inventoryNum = new BigDecimal(StringUtils.emptyToDefault(dataBean.getInventoryQuantity(), "0")).doubleValue();
            // Checked before stock, so an item lacking both a batch number and stock shows only
            // this prompt.
            if (StringUtils.isEmpty(dataBean.getManu_lotnum())) {//判断生成批号为空
                // The dialog field is created once and reused by later clicks.
                if (customDialog == null) {
                    customDialog = new CustomDialog();
                }
                customDialog.showWithTitleColor(getContext(), "提示", "您的药品信息不齐全影响药品提交,请先到药品目录中修改信息,修改后再返回到费用明细页面继续操作！", 2, "关闭", "确定", R.color.color_f16b6f, 2131034188, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {//跳转编辑页面
                        UpdatePhaPreEnaCataActivity.start(getContext(), dataBean);
                    }
                });
            } else if (inventoryNum <= 0) {
                if (customDialog == null) {
                    customDialog = new CustomDialog();
                }
                customDialog.showWithTitleColor(getContext(), "提示", "您所选择的药品库存不足，请到药品目录补充药品采购数量!", 2, "关闭", "确定", R.color.color_f16b6f, 2131034188, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    // Confirming opens the catalogue editor with a PhaPreCataListModel.DataBean
                    // rebuilt from the clicked item's code, name, dosage form, dose and frequency,
                    // plus its supplier and Rx flag.
                    @Override
                    public void onBtn02Click() {
                        //跳转到编辑页面
                        final PhaPreCataListModel.DataBean phaPreCata = new PhaPreCataListModel.DataBean(dataBean.getMed_list_codg(), dataBean.getFixmedins_hilist_name(), dataBean.getDosforom(), dataBean.getEach_dos(), dataBean.getUser_frqu());
                        phaPreCata.setSpler_name(dataBean.getSpler_name());
                        phaPreCata.setRx_flag(dataBean.getRx_flag());
                        UpdatePhaPreCataActivity.start(getContext(), dataBean.getList_type(), phaPreCata);
                    }
                });
            } else {
                //返回数据
                Intent intent = new Intent();
                intent.putExtra("catalogueModels", dataBean);
                ((SelectCataManageActivity) getActivity()).setResult(Activity.RESULT_OK, intent);
                ((SelectCataManageActivity) getActivity()).finish();
            }
        }
    }

    @Override
    public void createAdapter() {
        // The adapter receives the same from value that decides click handling here.
        adapter = new PhaPreCataEnaListAdapter(from);
    }
}
