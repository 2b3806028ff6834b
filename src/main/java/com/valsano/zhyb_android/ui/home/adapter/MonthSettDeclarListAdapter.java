/*
 * Binds monthly settlement declaration records to rows, one labelled text line per field:
 * declaration time, clearing status, year-month, date range, clearing type, method, visit count,
 * insurance type and amount totals. Every field except the declaration time gets orDefault with
 * "--" as fallback, and the clearing type is the only value translated from a code here.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.home.model.MonthSettDeclarListModel;

public class MonthSettDeclarListAdapter extends BaseQuickAdapter<MonthSettDeclarListModel.DataBean, BaseViewHolder> {
    public MonthSettDeclarListAdapter() {
        super(2131427819, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MonthSettDeclarListModel.DataBean item) {

        helper.setText(2131232889, "申报时间：" + item.getCrte_time());
        helper.setText(2131232888, "清算状态：" + StringUtils.orDefault(item.getClr_stasname(), "--"));
        helper.setText(2131232882, "清算年月：" + StringUtils.orDefault(item.getClr_ym(), "--"));
        helper.setText(2131232887, "开始日期：" + StringUtils.orDefault(item.getBegndate(), "--"));
        helper.setText(2131232883, "结束日期：" + StringUtils.orDefault(item.getEnddate(), "--"));
        String clr_type = item.getClr_type();
        // Starts empty so that an unlisted code leaves the name empty when it reaches orDefault.
        String clrTypeName = "";
        // The codes map to outpatient ("11"), inpatient ("21"), pharmacy purchase ("41") and other
        // ("99"); for example "21" shows 住院, while "31" matches no case.
        switch (clr_type) {

            case "11":
                clrTypeName = "门诊";
                break;
            case "21":
                clrTypeName = "住院";
                break;
            case "41":
                clrTypeName = "药店购药";
                break;
            case "99":
                clrTypeName = "其他";
                break;
        }
        helper.setText(2131232890, "清算类别：" + StringUtils.orDefault(clrTypeName, "--"));
        helper.setText(2131232885, "清算方式：" + StringUtils.orDefault(item.getClr_wayname(), "--"));
        helper.setText(2131232886, "清算人次：" + StringUtils.orDefault(item.getClr_psntime(), "--"));
        helper.setText(2131232884, "险种：" + StringUtils.orDefault(item.getInsutype_name(), "--"));
        // Amounts are shown as the strings received, with no number formatting applied.
        helper.setText(2131233161, "医疗费用总额：" + StringUtils.orDefault(item.getMedfee_sumamt(), "--"));
        helper.setText(2131233078, "医保费用总额：" + StringUtils.orDefault(item.getHi_agre_sumfee(), "--"));
        helper.setText(2131233048, "基金申报总额：" + StringUtils.orDefault(item.getFund_appy_sum(), "--"));
        helper.setText(2131232828, "现金支付金额：" + StringUtils.orDefault(item.getCash_payamt(), "--"));
        helper.setText(2131232737, "个人账户支付：" + StringUtils.orDefault(item.getAcct_pay(), "--"));
    }
}
