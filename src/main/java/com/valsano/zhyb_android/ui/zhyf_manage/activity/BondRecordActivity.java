/*
 * Record screen opened from the recharge page's title button; it reuses
 * RechargeRecordActivity_ZhyfManage unchanged and adds only a launch helper.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;

public class BondRecordActivity extends RechargeRecordActivity_ZhyfManage {
    public static void launch(Context context) {
        Intent intent = new Intent(context, BondRecordActivity.class);
        context.startActivity(intent);
    }
}
