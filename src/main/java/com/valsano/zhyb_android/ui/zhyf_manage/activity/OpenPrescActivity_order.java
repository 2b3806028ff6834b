/*
 * Same prescription screen, with the footer hidden after all of the parent's initData setup has
 * run.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.view.View;

public class OpenPrescActivity_order extends OpenPrescActivity{

    @Override
    public void initData() {
        super.initData();
        footerLayout.setVisibility(View.GONE);
    }
}
