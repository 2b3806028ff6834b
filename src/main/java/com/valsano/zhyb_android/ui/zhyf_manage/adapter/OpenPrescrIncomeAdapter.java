/*
 * Binds each income-detail record into a row, labelling the service by transaction type and
 * showing the amount and time, with null values shown as empty text.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.model.OpenPrescrTotalPayDetailModel;

/**
 * 收益明细
 */
public class OpenPrescrIncomeAdapter extends BaseQuickAdapter<OpenPrescrTotalPayDetailModel.DataBean, BaseViewHolder> {

    public String source;

    public OpenPrescrIncomeAdapter(String source) {
        super(R.layout.item_openprescr_income);
        this.source = source;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OpenPrescrTotalPayDetailModel.DataBean item) {

        String transactionType = item.getTransactionType();

        // Null is mapped to an empty string first because a switch on a null String throws; types
        // "3", "4" and "5" name a prescription service, a text consultation and a video
        // consultation, and any other type sets neither label.
        switch (StringUtils.nullToEmpty(transactionType)){
            case "3":
                holder.setText(R.id.tv_transcode, StringUtils.nullToEmpty("购药开处方服务"));
                // Type 3 names the payee as the person consulting, while types 4 and 5 name the
                // paying store.
                holder.setText(R.id.tv_other, "问诊人：" + StringUtils.nullToEmpty(item.getPayeeName()));
                break;
            case "4":
                holder.setText(R.id.tv_transcode, StringUtils.nullToEmpty("图文问诊服务"));
                holder.setText(R.id.tv_other, "问诊药店：" + StringUtils.nullToEmpty(item.getPayerName()));
                break;
            case "5":
                holder.setText(R.id.tv_transcode, StringUtils.nullToEmpty("视频问诊服务"));
                holder.setText(R.id.tv_other, "问诊药店：" + StringUtils.nullToEmpty(item.getPayerName()));
                break;
            default:
                break;
        }
        holder.setText(R.id.tv_money, StringUtils.nullToEmpty(item.getPaymentAmount()));
        holder.setText(R.id.tv_trans_time, StringUtils.nullToEmpty(item.getTransactionTime()));

    }
}
