/*
 * Reuses the west-catalogue selection screen for Chinese herbal entries, swapping in a
 * ChinaCataEnaListAdapter and its own tap handling. A tapped entry goes back to the caller only if
 * it has a lot number and positive stock; otherwise a dialog offers to open the matching edit
 * screen. Callers launch it with start and receive the chosen CatalogueModel under the key
 * "catalogueModels".
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialog.CustomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.adapter.ChinaCataEnaListAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

/**
 * describe：中药目录选择列表
 */
public class SelectChinaCataManageActivity extends SelectWestCataManageActivity {

    /**
     * Passes listType and listTypeName as extras and delivers the result to the caller under
     * requestCode.
     */
    public static void start(Activity activity, String listType, String listTypeName,int requestCode){
        Intent intent=new Intent(activity,SelectChinaCataManageActivity.class);
        intent.putExtra("listType",listType);
        intent.putExtra("listTypeName",listTypeName);
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    public void createAdapter(){
        adapter=new ChinaCataEnaListAdapter("2");
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int postion){
        CatalogueModel item= ((ChinaCataEnaListAdapter)adapter).getItem(postion);
        // A null or empty quantity becomes "0", which gives 0.0 and fails the stock check. A
        // string that BigDecimal cannot parse throws NumberFormatException.
        double inventory=new BigDecimal(StringUtils.defaultIfEmpty(item.getInventoryQuantity(),"0")).doubleValue();
        // The lot number check comes first, so an entry that has neither a lot number nor stock
        // shows only this dialog.
        if(StringUtils.isEmpty(item.getManu_lotnum())){
            // One dialog object is created when first needed and reused for both prompts.
            if(customerDialogUtils == null){
                customerDialogUtils = new CustomDialog();
            }
            customerDialogUtils.showWithTitleColor(this, "提示",
                    "您的药品信息不齐全影响药品提交,请先到药品目录中修改信息,修改后再返回到费用明细页面继续操作！",
                    2, "关闭", "确定",
                    R.color.color_f16b6f, R.color.public_white, new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {
                        }

                        @Override
                        public void onBtn02Click() {
                            UpdateChinaEnaCataActivity.start(SelectChinaCataManageActivity.this,item);
                        }
                    });
        }else if(inventory<=0){
            if(customerDialogUtils == null){
                customerDialogUtils = new CustomDialog();
            }
            customerDialogUtils.showWithTitleColor(this, "提示",
                    "您所选择的药品库存不足，请到药品目录补充药品采购数量!",
                    2, "关闭", "确定",
                    R.color.color_f16b6f, R.color.public_white, new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {
                        }

                        @Override
                        public void onBtn02Click() {
                            // Builds the edit screen's model from the tapped entry's fields, then
                            // copies in the supplier name and the prescription flag.
                            ChinaCataListModel.DataBean cataListBean=new ChinaCataListModel.DataBean(item.getMed_list_codg(),item.getFixmedins_hilist_name(),item.getMed_part(),item.getCnvl_used(),item.getNatfla());
                            cataListBean.setSpler_name(item.getSpler_name());
                            cataListBean.setRx_flag(item.getRx_flag());
                            UpdateChinaCataActivity.start(SelectChinaCataManageActivity.this,item.getList_type(),cataListBean);

                        }
                    });
        }else{
            // Only an entry with a lot number and positive stock gets here; it is returned with
            // RESULT_OK and the screen closes.
            Intent intent=new Intent();
            intent.putExtra("catalogueModels",item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

}
