/*
 * Binds one electronic prescription per row: prescription number, patient name, certificate
 * number, creation time, a coloured usage-state label and a comma-joined list of drug names.
 * convert reads the prescription bean and the goods list separately, so either can be null without
 * blanking the other. Each null case writes "--" into every field it owns, so a recycled row never
 * keeps an earlier item's text. Clicks on the details label are wired once per holder in
 * onCreateViewHolder and reach the hosting screen through the adapter's child-click listener.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;

import java.util.List;

/**
 * 查看处方列表 用户
 */
public class LookPrescrListAdapter_user extends BaseQuickAdapter<ElectPrescModel.DataBean, BaseViewHolder> {

    public LookPrescrListAdapter_user() {
        // Passing null data makes the adapter start with an empty list; rows are supplied later.
        super(R.layout.item_elec_presc_list_user, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ElectPrescModel.DataBean item) {

        TextView tvstate = (TextView) helper.getView(R.id.tv_item_state_useelec);

        // The label is the same for every row; its click is registered in onCreateViewHolder.
        helper.setText(R.id.presc_msg, "处方详情");
        //处方信息
        ElectPrescModel.DataBean.ElectronicPrescriptionsBean electronicPrescriptions = item.getElectronicPrescriptions();
        //药品信息
        List<ElectPrescModel.DataBean.OrderGoodsBean> orderGoods = item.getOrderGoods();

        if (electronicPrescriptions != null) {
            helper.setText(R.id.tv_item_ument, StringUtils.defaultIfEmpty(electronicPrescriptions.getElectronicPrescriptionNo(), "--"));

            helper.setText(R.id.tv_name, StringUtils.defaultIfEmpty(electronicPrescriptions.getPsn_name(), "--"));

            helper.setText(R.id.tv_cardno, StringUtils.defaultIfEmpty(electronicPrescriptions.getMdtrt_cert_no(), "--"));

            helper.setText(R.id.tv_opentime, StringUtils.defaultIfEmpty(electronicPrescriptions.getCreateDT(), "--"));

            // nullToEmpty lets a null flag reach the default branch instead of failing the string
            // switch. "1" shows pending use in the accent colour, "2" used and "3" expired, and
            // anything else shows "--"; the last three cases are grey.
            switch (StringUtils.nullToEmpty(electronicPrescriptions.getIsSubmitted())) {
                case "1":
                    tvstate.setText("待使用");
                    tvstate.setTextColor(mContext.getResources().getColor(R.color.color_3562F0));
                    break;
                case "2":
                    tvstate.setText("已使用");
                    tvstate.setTextColor(mContext.getResources().getColor(R.color.txt_color_666));
                    break;
                case "3":
                    tvstate.setText("已过期");
                    tvstate.setTextColor(mContext.getResources().getColor(R.color.txt_color_666));
                    break;
                default:
                    tvstate.setText("--");
                    tvstate.setTextColor(mContext.getResources().getColor(R.color.txt_color_666));
                    break;
            }

        } else {

            // Without prescription data, every header field and the state label are reset
            // explicitly, because a recycled holder may still show a previous item.
            helper.setText(R.id.tv_item_ument, "--");

            helper.setText(R.id.tv_name, "--");

            helper.setText(R.id.tv_cardno, "--");

            helper.setText(R.id.tv_opentime, "--");

            tvstate.setText("--");
            tvstate.setTextColor(mContext.getResources().getColor(R.color.txt_color_666));
        }

        if (orderGoods!=null){
            //拼接药品名称
            String goodsName = "";
            // Each name gets a trailing comma. For example, goods A and B build "A,B,", which the
            // trim below turns into "A,B".
            for (ElectPrescModel.DataBean.OrderGoodsBean bean : orderGoods){
                goodsName += bean.getGoodsName()+",";
            }

            // The guard keeps substring from running on an empty string when the goods list is
            // empty. That case leaves "" and the view shows "--".
            if (!StringUtils.isEmpty(goodsName)){
                //去掉末尾的逗号
                goodsName = goodsName.substring(0,goodsName.length()-1);
            }

                helper.setText(R.id.tv_drug_name, StringUtils.defaultIfEmpty(goodsName,"--"));

        }else {
            helper.setText(R.id.tv_drug_name, "--");
        }

    }

    @Override
    public @NonNull
    BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is added when the holder is created rather than in convert, so each holder
        // registers it only once.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.addOnClickListener(R.id.presc_msg);
        return baseViewHolder;
    }
}
