/*
 * Hosts four pharmacy catalogue tabs in a ViewPager with a sliding tab strip, each page a child
 * list for category "1" to "4". initData reads the "from" argument before setupViewPager, so every
 * page is built in the same browse or pick mode.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;

import java.util.Arrays;

//药房片区 主界面
public class ShopDragStoreHouseFragment extends BaseFragment {

    public int fromType;//0普通浏览，1选择后返回

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Order matters: tab index 0 to 3 maps to category "1" to "4" in setupViewPager.
     */
    public String[] tabTitles = {"西药中成药", "医疗器械", "成人用品", "个人用品"};

    public static ShopDragStoreHouseFragment newInstance(int from) {
        ShopDragStoreHouseFragment fragment = new ShopDragStoreHouseFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View mView) {
        super.initView(mView);
        tabLayout = mView.findViewById(R.id.tablayout);
        viewPager = mView.findViewById(R.id.viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ui_frgmnt_drug_storehouse_main;
    }

    public final void setupViewPager() {
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return ShopDragStoreHouseChildFragment.newInstance("1", fromType);
                    case 1:
                        return ShopDragStoreHouseChildFragment.newInstance("2", fromType);
                    case 2:
                        return ShopDragStoreHouseChildFragment.newInstance("3", fromType);
                    case 3:
                        return ShopDragStoreHouseChildFragment.newInstance("4", fromType);
                }
                // Only positions 0 to 3 have a page, which matches the four titles set below.
                return null;
            }
        };
        adapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);
        // The strip is bound only after the adapter is set, so it can read the page titles.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initData() {
        // fromType has to be set here, before setupViewPager passes it to each child.
        fromType = getArguments().getInt("from", 0);
        super.initData();
        setupViewPager();
    }
}
