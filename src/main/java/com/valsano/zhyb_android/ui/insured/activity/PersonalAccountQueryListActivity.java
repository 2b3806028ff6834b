/*
 * Reuses the InsuranceTransferListActivity screen with six personal-account query entries. A tap
 * must pass the real-name check of LoginGuard, then calls startTransfer with the entry's title and
 * its ApiCodes value.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.ui.insured.adapter.InsuranceTransferListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import app.auth.LoginGuard;
import config.ApiCodes;

/**
 * 个人账户查询列表
 */
public class PersonalAccountQueryListActivity extends InsuranceTransferListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalAccountQueryListActivity.class));
    }

    @Override
    public void loadMenuItems() {
        String[] data = {"个人账户查询", "缴费信息查询",
                "消费信息查询", "个人账户明细查询", "个人就医记录查询", "个人医疗账户返还查询"};
        // Copied into a new ArrayList because Arrays.asList gives a fixed-size list.
        adapter.setNewData(new ArrayList<>(Arrays.asList(data)));
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        String tempType = ((InsuranceTransferListAdapter) adapter).getItem(position);
        // The guard is created on the first tap and reused.
        if (permissionHelper == null) {
            permissionHelper = new LoginGuard();
        }
        // When the check fails, no query starts.
        if (permissionHelper.checkRealNameAuth(this)) {
            // Matching is by display text, so each case string must equal its entry in
            // loadMenuItems exactly; unmatched text does nothing.
            switch (tempType) {
                case "个人账户查询":
                    startTransfer("个人账户查询", ApiCodes.PERSONAL_ACCOUNT_QUERY);
                    break;
                case "缴费信息查询":
                    startTransfer("缴费信息查询", ApiCodes.PAYMENT_INFO_QUERY);
                    break;
                case "消费信息查询":
                    startTransfer("消费信息查询", ApiCodes.CONSUMPTION_INFO_QUERY);
                    break;
                case "个人账户明细查询":
                    startTransfer("个人账户明细查询", ApiCodes.ACCOUNT_DETAIL_QUERY);
                    break;
                case "个人就医记录查询":
                    startTransfer("个人就医记录查询", ApiCodes.MEDICAL_RECORD_QUERY);
                    break;
                case "个人医疗账户返还查询":
                    startTransfer("个人医疗账户返还查询", ApiCodes.ACCOUNT_REFUND_QUERY);
                    break;
            }
        }
    }
}
