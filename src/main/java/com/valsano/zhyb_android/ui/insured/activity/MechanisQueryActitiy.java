/*
 * Asks for the device location behind a wait dialog, then builds a two-page tab pager whose
 * fragments both receive the latitude and longitude that were found. The pager is only created on
 * a successful fix; a failure closes the dialog and shows the message, leaving the pager without
 * an adapter. setupViewPager uses tabLayout and viewPager, so it depends on initView having
 * assigned them. Location updates are stopped when the activity is destroyed.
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
import com.valsano.zhyb_android.ui.insured.fragment.MechanisMedicalQueryFragment;
import com.valsano.zhyb_android.ui.insured.fragment.MechanisPharmacyQueryFragment;
import com.valsano.zhyb_android.utils.location.CustomLocationBean;

import java.util.Arrays;

import location.LocationCallback;
import location.LocationManager;

//定点机构查询
public class MechanisQueryActitiy extends BaseActivity {

    /**
     * Starts this screen with a plain intent; no extras are passed, because the coordinates come
     * from the location request in initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MechanisQueryActitiy.class);

        context.startActivity(starter);
    }

    /**
     * Order matters: index 0 titles the medical fragment and index 1 the pharmacy fragment built
     * in getItem.
     */
    public String[] titles = new String[]{"定点医药机构", "定点零售药店"};
    public SlidingTabLayout tabLayout;
    public CustomViewPager viewPager;

    /**
     * 设置viewpager
     */
    public void setupViewPager(double latitude, double longitude) {
        // The coordinates are captured by the anonymous adapter, so every page it creates uses the
        // same fix taken when this method ran.
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                switch (position) {
                    case 0:
                    // Any position other than 1, including out-of-range ones, falls back to the
                    // medical fragment, so getItem never returns null.
                    default:
                        fragment = MechanisMedicalQueryFragment.newMedicalInstance(latitude, longitude);
                        break;
                    case 1:
                        fragment = MechanisPharmacyQueryFragment.newPharmacyInstance(latitude, longitude);
                        break;
                }
                return fragment;
            }
        };
        adapter.setTitles(Arrays.asList(titles));
        viewPager.setAdapter(adapter);
        // The tab strip is bound after the adapter is set, so it can read the page count and
        // titles from the pager.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return 2131427409;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        super.initView();
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // This activity is passed as the context; the callback reports either a location bean or a
        // failure message.
        LocationManager.getInstance().startLocation(this, new LocationCallback() {
            @Override
            public void onLocationSuccess(CustomLocationBean data) {
                hideWaitDialog();
                // Only a successful fix creates the pages, so the tabs stay empty until a location
                // arrives.
                setupViewPager(data.getLatitude(), data.getLongitude());
            }

            @Override
            public void onLocationFail(String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location request started in initData once the activity is gone.
        LocationManager.getInstance().stopLocation();
    }
}
