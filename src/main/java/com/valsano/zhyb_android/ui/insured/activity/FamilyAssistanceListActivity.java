/*
 * Reuses the insurance-transfer list screen as a menu of three family mutual-aid services.
 * loadMenuItems fills the adapter with three titles, and a tap opens the matching address through
 * startTransfer. Each tap first goes through a lazily created login guard and proceeds only when
 * its real-name check returns true. Titles are matched by exact text, so the menu strings and the
 * switch cases must stay identical.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.ui.insured.adapter.InsuranceTransferListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import config.ApiCodes;

import app.auth.LoginGuard;

/**
 * 家庭共济列表页面
 */
public class FamilyAssistanceListActivity extends InsuranceTransferListActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, FamilyAssistanceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds plain title strings, so the tapped item is the title itself.
        String title = ((InsuranceTransferListAdapter) adapter).getItem(position);
        if (permissionHelper == null) {
            permissionHelper = new LoginGuard();
        }
        if (permissionHelper.checkRealNameAuth(this)) {
            String url;
            // A title with no matching case does nothing.
            switch (title) {
                case "家庭共济查询":
                    url = ApiCodes.FAMILY_ASSISTANCE_QUERY;
                    startTransfer(title, url);
                    break;

                case "家庭共济绑定":
                    url = ApiCodes.FAMILY_ASSISTANCE_BIND;
                    startTransfer(title, url);
                    break;

                case "家庭共济消费查询":
                    url = ApiCodes.FAMILY_ASSISTANCE_CONSUMPTION_QUERY;
                    startTransfer(title, url);
                    break;
            }
        }

    }

    @Override
    public void loadMenuItems() {
        // The array order sets the display order and differs from the order of the switch cases.
        String[] outPutTitles = {"家庭共济绑定", "家庭共济查询", "家庭共济消费查询"};

        // The fixed-size list from Arrays.asList is copied into an ArrayList, so the adapter gets
        // a resizable list.
        adapter.setNewData(new ArrayList<>(Arrays.asList(outPutTitles)));
    }

}
