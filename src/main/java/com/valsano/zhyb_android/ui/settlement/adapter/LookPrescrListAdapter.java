/*
 * Binds electronic-prescription records into list rows for viewing. The nested prescription bean
 * supplies the prescription number, person name, certificate number and creation time, and the
 * order goods list supplies one joined line of drug names. When either source is missing, its
 * fields show "--". onCreateViewHolder registers the row container as a child-click target, so the
 * hosting screen's item child click listener receives taps on the whole row.
 */
package com.valsano.zhyb_android.ui.settlement.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;

import java.util.List;

/**
 * 电子处方列表<“查看”使用>
 */
public class LookPrescrListAdapter extends BaseQuickAdapter<ElectPrescModel.DataBean, BaseViewHolder> {


    /**
     * Passes null data, so the adapter starts with no rows until the host screen supplies a list.
     */
    public LookPrescrListAdapter() {
        super(R.layout.item_look_prescr_list, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ElectPrescModel.DataBean item) {
        // Reads both parts of the record once. Each part is null-checked separately, so a record
        // that has goods but no prescription header still shows its drug names.
        ElectPrescModel.DataBean.ElectronicPrescriptionsBean electronicPrescriptionsBean = item.getElectronicPrescriptions();
        List<ElectPrescModel.DataBean.OrderGoodsBean> orderGoodsBeans = item.getOrderGoods();

        if (electronicPrescriptionsBean != null) {
            helper.setText(R.id.tv_prescr_num, StringUtils.orDefault(electronicPrescriptionsBean.getElectronicPrescriptionNo(), "--"));
            helper.setText(R.id.tv_name, StringUtils.orDefault(electronicPrescriptionsBean.getPsn_name(), "--"));
            helper.setText(R.id.tv_num, StringUtils.orDefault(electronicPrescriptionsBean.getMdtrt_cert_no(), "--"));
            helper.setText(R.id.tv_time, StringUtils.orDefault(electronicPrescriptionsBean.getCreateDT(), "--"));
        } else {
            helper.setText(R.id.tv_prescr_num, "--");
            helper.setText(R.id.tv_name, "--");
            helper.setText(R.id.tv_num, "--");
            helper.setText(R.id.tv_time, "--");
        }

        // 药品名称拼接
        if (orderGoodsBeans != null) {

            // Appends every goods name followed by a comma. For example, goods "A" and "B" build
            // "A,B,", and the trim below turns that into "A,B".
            String drugName = "";
            for (ElectPrescModel.DataBean.OrderGoodsBean orderGoodsBean : orderGoodsBeans) {
                drugName = drugName + orderGoodsBean.getGoodsName() + ",";
            }

            // An empty goods list leaves the string empty, and the guard skips the trim because
            // substring(0, -1) would throw.
            if (!StringUtils.isEmpty(drugName)) {
                drugName = drugName.substring(0, drugName.length() - 1);
            }

            helper.setText(R.id.tv_drug_name, StringUtils.orDefault(drugName, "--"));

        } else {
            helper.setText(R.id.tv_drug_name, "--");
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        // Registered once per holder rather than on each bind, so the listener is not added again
        // when the holder is reused.
        helper.addOnClickListener(R.id.cl_content);
        return helper;
    }
}
