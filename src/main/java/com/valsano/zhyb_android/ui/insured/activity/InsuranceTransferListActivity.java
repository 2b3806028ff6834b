/*
 * Shows a fixed list of three insurance-transfer menu entries. Once the LoginGuard real-name check
 * passes, the chosen entry's title and its ApiCodes business code go to AuthHelper.requestAuth.
 * AuthHelper reports back through a callback that drives this screen's wait and tip dialogs. Both
 * helpers are created lazily on the first click and kept for the life of the activity. onDestroy
 * dismisses the LoginGuard's dialog.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.insured.adapter.InsuranceTransferListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import config.ApiCodes;

import app.auth.AuthHelper;
import app.auth.LoginGuard;

public class InsuranceTransferListActivity extends BaseRecyclerViewActivity {

    public LoginGuard                          permissionHelper;
    public AuthHelper transferHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, InsuranceTransferListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void createAdapter() {
        adapter = new InsuranceTransferListAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        loadMenuItems();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The item is the label string itself, and the switch matches these exact strings, so a
        // label changed in loadMenuItems without its case here makes that row do nothing.
        String item = ((InsuranceTransferListAdapter) adapter).getItem(position);
        if (permissionHelper == null) {
            permissionHelper = new LoginGuard();
        }
        if (permissionHelper.checkRealNameAuth(this)) {
            switch (item) {
                case "医保转移查询":
                    startTransfer("医保转移查询", ApiCodes.TRANSFER_HOSPITAL_CODE);
                    break;
                case "跨省医保转移申请":
                    startTransfer("跨省医保转移申请", ApiCodes.OUT_PROV_CODE);
                    break;
                case "省内医保转移申请":
                    startTransfer("省内医保转移申请", ApiCodes.PROV_CODE);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Loading and messages are driven by AuthHelper through the callback; this screen only maps
     * those calls onto its own dialogs.
     */
    public void startTransfer(String title, String bizCode) {
        if (transferHelper == null) {
            transferHelper = new AuthHelper();
        }
        transferHelper.requestAuth(this, TAG, title,bizCode, new AuthHelper.AuthHelperCallback() {

            @Override
            public void onMessage(String message) {
                showTipDialog(message);
            }

            @Override
            public void onHideLoading() {
                hideWaitDialog();
            }

            @Override
            public void onShowLoading() {
                showWaitDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard exists only after at least one item click, so a screen closed with no click
        // has no dialog to dismiss.
        if (permissionHelper != null) {
            permissionHelper.dismissDialog();
        }
    }

    public void loadMenuItems() {
        // Copying into an ArrayList gives the adapter a resizable list, since Arrays.asList is
        // fixed-size; rows appear in this order.
        adapter.setNewData(new ArrayList<>(Arrays.asList("跨省医保转移申请", "省内医保转移申请","医保转移查询")));
    }


}
