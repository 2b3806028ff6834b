/*
 * Opens a list screen for designated medical institutions under employee outpatient pooling. It
 * reuses the slow-care pharmacy screen and only changes the title and subtitle text.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;

public class DBEmployeeClinicActivity extends DBSlowCarePharmacyActitiy {

    /**
     * 定点医药机构列表
     */
    public static void start(Context context, String targetedType) {
        Intent starter = new Intent(context, DBEmployeeClinicActivity.class);
        // The targetedType extra is what the inherited screen receives for its requests.
        starter.putExtra("targetedType", targetedType);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        super.initView();
        titleView.setText("职工门诊统筹定点医药机构");
        subtitleView.setText("职工门诊统筹定点医药机构");
    }
}
