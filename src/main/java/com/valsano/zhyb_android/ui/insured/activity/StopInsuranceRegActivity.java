/*
 * Menu screen for stopping resident insurance, built on InsuranceTransferListActivity's list.
 * loadMenuItems supplies two entries, and onItemClicked acts on a tapped entry only after a
 * real-name check passes.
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
 * 居民停保
 */
public class StopInsuranceRegActivity extends InsuranceTransferListActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, StopInsuranceRegActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        String item = ((InsuranceTransferListAdapter) adapter).getItem(position);
        // The LoginGuard is created on the first tap and kept in the inherited field for later
        // taps.
        if (permissionHelper == null) {
            permissionHelper = new LoginGuard();
        }

        // If the check fails, nothing more happens here. The first entry starts the transfer flow
        // with STOP_INSURANCE_APPLY; the second only shows a "not yet open" toast.
        if (permissionHelper.checkRealNameAuth(this)) {
            switch (item) {
                case "居民停保申请":
                    startTransfer("居民停保申请", ApiCodes.STOP_INSURANCE_APPLY);
                    break;
                case "居民停保记录查询":
                    showShortToast("暂未开放");
                    break;

            }
        }
    }

    @Override
    public void loadMenuItems() {
        String[] items = {"居民停保申请", "居民停保记录查询"};
        // The list is wrapped in an ArrayList rather than passed as the fixed-size list that
        // Arrays.asList returns.
        adapter.setNewData(new ArrayList<>(Arrays.asList(items)));
    }
}
