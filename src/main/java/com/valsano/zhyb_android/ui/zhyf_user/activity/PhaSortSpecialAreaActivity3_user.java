package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.PhaSortSpecialAreaFragment3_user;

import java.util.Arrays;

/**
 * 功能：专区&药品分类 详情
 */
public class PhaSortSpecialAreaActivity3_user extends BaseActivity {

    // 定义标签标题数组，表示不同商品类型的标签
    public String[] tabTitles = {"处方药", "OTC(非处方药)"};
    public SlidingTabLayout tabLayout; // 用于显示和切换标签的布局组件
    public ViewPager viewPager; //  用于显示各个 Fragment 的容器

    public String catalogueId;// 类型ID
    public String catalogueName; // 类型名称
    public String fixmedinsCode; //定点编码
    public int currentTab;

    /**
     * Requires tabLayout and viewPager from initView and the extras from initData to be in place.
     */
    public final void setupTabs() {
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 (处方药) passes type "2" and position 1 (OTC) passes "1", matching the
                // order of tabTitles.
                switch (position) {
                    case 0:
                        return PhaSortSpecialAreaFragment3_user.newInstance(catalogueId,catalogueName,fixmedinsCode,"2");
                    case 1:
                        return PhaSortSpecialAreaFragment3_user.newInstance(catalogueId,catalogueName,fixmedinsCode,"1");
                    default:
                        return null; // 不应该执行到这里
                }
            }
        };
        adapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Opens on the tab chosen by the caller; for example, 1 selects the OTC tab.
        tabLayout.setCurrentTab(currentTab);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pha_sort_special_area3_user;
    }


    @Override
    public void initData() {
        catalogueId = getIntent().getStringExtra("catalogueId"); // 获取类型ID
        catalogueName = getIntent().getStringExtra("catalogueName"); // 获取类型名称
        fixmedinsCode = getIntent().getStringExtra("fixmedins_code"); // 定点编码
        // Defaults to 0, the prescription tab, when the extra is absent.
        currentTab = getIntent().getIntExtra("currentTab",0);
        super.initData();
        // String concatenation turns a missing name into "null专区".
        setTitle(catalogueName+"专区");

        setupTabs();

    }


    @Override
    public void initView() {
        super.initView();

        tabLayout = findViewById(R.id.tabLayout); // 获取并初始化标签布局
        viewPager = findViewById(R.id.viewPager);  // 获取并初始化 ViewPager
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));

    }


    /**
     * currentTab is the index of the tab to open: 0 for prescription and 1 for OTC.
     */
    public static void start(Context context,String catalogueId,String catalogueName,String fixmedinsCode,int currentTab) {
        Intent intent = new Intent(context, PhaSortSpecialAreaActivity3_user.class);
        intent.putExtra("catalogueId", catalogueId);
        intent.putExtra("catalogueName", catalogueName);
        intent.putExtra("fixmedins_code", fixmedinsCode);
        intent.putExtra("currentTab", currentTab);
        context.startActivity(intent);
    }

}
