/*
 * Shows one order's electronic prescription as tabbed pages, one with images and one with video.
 * initData reads orderNo from the Intent and requests the prescription. On success
 * showPrescriptions builds tab titles from which media are present and sets a pager adapter whose
 * getItem chooses a fragment by the title at each position. The tabTitles list is shared by both
 * steps, so it is filled before the adapter gets it through setTitles and setAdapter.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.ElectPrescFragment_image;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.ElectPrescFragment_video;
import com.valsano.zhyb_android.ui.zhyf_user.model.ElectPrescModel2;

import java.util.ArrayList;

import api.ResultCallback;

/**
 * 电子处方页面
 */
public class ElectPrescActivity2_user extends BaseActivity {
    //标题栏
    public LinearLayout titleBar;
    //关闭按钮
    public FrameLayout closeButton;
    //tab切换
    public SlidingTabLayout tabLayout;
    //viewPager
    public CustomViewPager viewPager;

    /**
     * Read from the "orderNo" extra before the request that sends it.
     */
    public String orderNo;

    // 当前处方信息
    public ElectPrescModel2.DataBean data;
    /**
     * Shared by the adapter's getItem and the title-building step in showPrescriptions.
     */
    public ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_elect_presc;
    }

    @Override
    public void initData() {
        // Set before super.initData and the request, so requestPrescription sends the right order
        // number.
        this.orderNo = getIntent().getStringExtra("orderNo");

        super.initData();
        showWaitDialog();
        requestPrescription();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(titleBar);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        // Title bar and close button ids come from other libraries' R classes.
        titleBar = findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.rl_title);
        closeButton = findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close);
        tabLayout = findViewById(R.id.sliding_tab_layout);
        viewPager = findViewById(R.id.vp_content);
    }

    public void requestPrescription() {
        ElectPrescModel2.sendElectPrescModelRequest_user(TAG, orderNo, new ResultCallback<ElectPrescModel2>() {
            @Override
            public void onSuccess(ElectPrescModel2 electPrescModel) {
                hideWaitDialog();
                data = electPrescModel.getData();
                // A response without data only shows a toast, and no tabs are built.
                if (data != null) {
                    showPrescriptions(data.getElectronicPrescriptions());
                } else {
                    showShortToast("数据有误,请重新进入页面");
                }
            }

            @Override
            public void onResult(ElectPrescModel2 electPrescModel, String tips) {
                hideWaitDialog();
                // Failures are shown in a tip dialog rather than a toast.
                showTipDialog(tips);
            }
        });
    }

    /**
     * The page titled "视频" shows the video and any other page the accessory image URL. Null URLs
     * are passed as "".
     */
    public void showPrescriptions(ElectPrescModel2.DataBean.ElectronicPrescriptionsBean prescription) {
        if (prescription == null) {
            showShortToast("数据有误,请重新进入页面");
            return;
        }

        // getItem reads tabTitles only when the pager asks for a page, so titles filled after this
        // line are still seen.
        BaseViewPagerAndTabsAdapter_new adapter_new = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Chooses 1 (video) only when a title exists at this position and it is "视频". E.g.
                // with only a video, titles are ["视频"] and page 0 shows the video; with both, page
                // 0 is images and page 1 is video.
                switch (position < tabTitles.size() && "视频".equals(tabTitles.get(position)) ? 1 : 0) {
                    case 0:
                        return ElectPrescFragment_image
                            .newInstance(StringUtils.nullToEmpty(prescription.getAccessoryUrl()));
                    case 1:
                        // An empty video URL falls back to the record URL, and a null record
                        // becomes "".
                        return ElectPrescFragment_video.newInstance(StringUtils.defaultIfEmpty(prescription.getVideo(),
                            StringUtils.nullToEmpty(prescription.getRecord())));
                    default:
                        //默认显示图文
                        return ElectPrescFragment_image.newInstance(StringUtils.nullToEmpty(prescription.getAccessoryUrl()));
                }
            }
        };

        // Clearing first keeps repeated calls from adding the same titles again.
        tabTitles.clear();
        if (!StringUtils.isEmpty(prescription.getAccessoryUrl())) {
            tabTitles.add("图文");
        }
        // Either a video or a record is enough for the video tab; if no media is present the title
        // list is empty.
        if (!StringUtils.isEmpty(prescription.getVideo()) || !StringUtils.isEmpty(prescription.getRecord())) {
            tabTitles.add("视频");
        }
        adapter_new.setTitles(tabTitles);
        viewPager.setAdapter(adapter_new);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        // Closing the screen is the only click this page handles itself.
        if (v.getId() == com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close) {
            goFinish();
        }
    }
}
