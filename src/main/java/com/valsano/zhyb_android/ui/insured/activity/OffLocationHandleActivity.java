/*
 * Supplies the menu for the remote medical care screen and turns a tapped label into a transfer
 * call with its ApiCodes constant. Any transfer requires the login guard's real-name check to pass
 * first; if it fails, nothing happens. The labels placed by loadMenuItems must match the switch
 * cases exactly, because dispatch is done by comparing strings.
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

//异地就医
public class OffLocationHandleActivity extends InsuranceTransferListActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, OffLocationHandleActivity.class);

        context.startActivity(starter);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int i) {
        // The adapter holds plain label strings, so the tapped label itself is the dispatch key.
        String item = ((InsuranceTransferListAdapter) adapter).getItem(i);

        // The guard is created on the first tap and kept in the inherited field for later taps.
        if (permissionHelper == null) {
            permissionHelper = new LoginGuard();
        }
        // When real-name authentication does not pass, no transfer is started from this method.
        if (permissionHelper.checkRealNameAuth(this)) {
            // A label that matches no case starts nothing.
            switch (item) {
                case "异地就医备案":
                    startTransfer(item, ApiCodes.REMOTE_FILING);
                    break;
                case "异地就医备案查询":
                    startTransfer(item, ApiCodes.REMOTE_FILING_QUERY);
                    break;
                case "跨省异地就医结算信息查询":
                    startTransfer(item, ApiCodes.CROSS_PROVINCE_SETTLEMENT_QUERY);
                    break;
                case "跨省异地就医备案信息查询":
                    startTransfer(item, ApiCodes.CROSS_PROVINCE_FILING_QUERY);
                    break;
            }
        }
    }

    @Override
    public void loadMenuItems() {
        String[] items;

        items = new String[]{"异地就医备案", "异地就医备案查询", "跨省异地就医结算信息查询", "跨省异地就医备案信息查询"};
        // The labels are copied into a resizable ArrayList rather than handing over the fixed-size
        // list from Arrays.asList, so the adapter can change the list it is given.
        adapter.setNewData(new ArrayList<>(Arrays.asList(items)));
    }
}
