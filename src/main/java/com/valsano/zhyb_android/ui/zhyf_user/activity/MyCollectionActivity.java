/*
 * Shows the user's collections in two swipeable tabs: collected shops and collected products, each
 * backed by its own fragment. setupViewPager uses the tabLayout and viewPager fields that initView
 * looks up, so initView must have run before initData.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.ProductCollectionFragment;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.ShopCollectionFragment;

import java.util.Arrays;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {

    public static void start(Context context){
        context.startActivity(new Intent(context,MyCollectionActivity.class));
    }

    public SlidingTabLayout tabLayout;
    public CustomViewPager viewPager;
    /**
     * Tab labels: entry i labels the page that getItem returns for position i, so 0 is shops and 1
     * is products.
     */
    public String[] titles = {"店铺收藏","商品收藏"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData() {
        super.initData();

        setupViewPager();
    }

    @Override
    public void initView() {
        super.initView();

        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
    }

    /**
     * 设置ViewPager
     */
    public final void setupViewPager() {

        // getItem builds a fresh fragment on each call; any position other than 0 or 1 falls back
        // to the shop fragment.
        BaseViewPagerAndTabsAdapter_new viewPagerAdapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()){
            @Override
            public androidx.fragment.app.Fragment getItem(int position) {
                Fragment fragment = null ;
                switch (position){
                    case 0:
                        fragment = ShopCollectionFragment.newInstance();
                        break;
                    case 1:
                        fragment = ProductCollectionFragment.newInstance();
                        break;
                    default:
                        fragment = ShopCollectionFragment.newInstance();
                        break;
                }
                return fragment;
            }

        };
        // The title list is taken from the titles array in index order, so reordering titles
        // without changing getItem would mislabel the pages.
        viewPagerAdapter.setTitles(Arrays.asList(titles));
        viewPager.setAdapter(viewPagerAdapter);

        // The tab strip is bound only after the pager has its adapter, so it can read the pages
        // and titles from it.
        tabLayout.setViewPager(viewPager);
    }
}
