/*
 * Reuses the slow-care pharmacy list screen and only changes its title and subtitle to the
 * enterprise-fund pharmacy label.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

public class DBFundPharmacyActivity extends DBSlowCarePharmacyActitiy {

    @Override
    public void initView() {
        super.initView();
        titleView.setText("企业基金药店");
        subtitleView.setText("企业基金药店");
    }
}
