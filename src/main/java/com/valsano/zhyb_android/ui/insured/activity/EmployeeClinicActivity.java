/*
 * Shows two tabs of designated facilities, medical institutions and retail pharmacies, each built
 * as a fragment from the device's coordinates. initData starts location lookup behind a wait
 * dialog. On success, setupPages builds the pager with that latitude and longitude. On failure, a
 * tip dialog shows the message and the pager is left without an adapter. Location updates are
 * stopped in onDestroy.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.fragment.EmployeeMedicalFragment;
import com.valsano.zhyb_android.ui.insured.fragment.EmployeePharmacyFragment;
import com.valsano.zhyb_android.utils.location.CustomLocationBean;

import java.util.Arrays;

import location.LocationCallback;
import location.LocationManager;

/**
 * 定点医药界面
 */
public class EmployeeClinicActivity extends BaseActivity {

    public SlidingTabLayout tabLayout;
    public CustomViewPager viewPager;

    // tab数据
    public String[] titles = new String[]{"定点医药机构", "定点零售药店"};

    public static void start(Context context) {
        Intent intent = new Intent(context, EmployeeClinicActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_employee_clinic;
    }

    @Override
    public void initView() {
        super.initView();

        tabLayout = findViewById(R.id.myTabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    // 设置页面数据
    public void setupPages(final double latitude, final double longitude) {
        // The coordinates are captured once, so every page created by this adapter uses the same
        // location fix.
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return EmployeeMedicalFragment.newMedicalFragment(latitude, longitude);
                    case 1:
                        return EmployeePharmacyFragment.newPharmacyFragment(latitude, longitude);
                    // Any position other than 0 or 1 falls back to the medical page.
                    default:
                        return EmployeeMedicalFragment.newMedicalFragment(latitude, longitude);
                }
            }
        };

        // 设置标题
        adapter.setTitles(Arrays.asList(titles));
        // 设置数据源
        viewPager.setAdapter(adapter);
        // The tab strip is bound only after the pager has its adapter and titles.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initData() {
        super.initData();

        showWaitDialog();
        // 获取当前位置
        LocationManager.getInstance().startLocation(this, new LocationCallback() {

            @Override
            public void onLocationFail(String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }

            @Override
            public void onLocationSuccess(CustomLocationBean locationBean) {
                hideWaitDialog();
                setupPages(locationBean.getLatitude(), locationBean.getLongitude());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the location updates started in initData, so the callback does not keep running
        // after the screen is gone.
        LocationManager.getInstance().stopLocation();
    }
}
