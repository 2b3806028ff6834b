/*
 * Shop decoration screen with two tabs, style and info, in a view pager. When
 * UserInfoStore.isTypeEmpty() is true, it also shows a status row with the online state. Tapping
 * that row opens a bottom list of online-status options. Picking an option calls onSelect, which
 * sends an update request unless the option matches AppLocation.storeStatus. When the request
 * succeeds, the row is repainted and the style fragment gets the new id. The new id is also
 * dispatched through AppEventBus.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.ShopInfoFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.ShopStyleFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GetStoreStatusModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;

import java.util.Arrays;

import config.AppLocation;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;

import app.event.AppEventBus;

/**
 * description：店铺装修页
 */
public class ShopDecoActivity extends BaseActivity
        implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {
    public LinearLayout statusLayout;
    public TextView statusText;
    public ImageView statusIcon;
    /**
     * Kept as a field so onSelect can forward status changes. It is created in setupViewPager and
     * returned for tab position 0.
     */
    public ShopStyleFragment styleFragment;
    public SlidingTabLayout tabLayout;
    public CustomViewPager viewPager;
    /**
     * Created the first time the status row is tapped, then reused for later taps.
     */
    public CustomerBottomListPop<StoreStatusModel> statusPop;

    /**
     * Tab titles in adapter position order: position 0 is style and position 1 is info.
     */
    public String[] titles = {"店铺风格", "店铺信息"};

    public static void start(Context context) {
        Intent starter = new Intent(context, ShopDecoActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_deco;
    }

    @Override
    public void initView() {
        super.initView();
        statusLayout=findViewById(R.id.llStatus);
        statusText=findViewById(R.id.tvStatus);
        statusIcon=findViewById(R.id.ivStatus);
        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.viewPager);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        statusLayout.setOnClickListener(this);
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar text, padding for mTitleBar, and keyboard handling are all set before
        // init is applied.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(mTitleBar)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        super.initData();

        // The status row is shown and painted only when isTypeEmpty() returns true. Otherwise it
        // stays hidden and cannot be tapped. The view pager is set up in both cases.
        if(UserInfoStore.isTypeEmpty()){
            statusLayout.setVisibility(View.VISIBLE);
            updateStatusView();
        }else{
            statusLayout.setVisibility(View.GONE);
        }

        setupViewPager();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.llStatus:
                if(statusPop==null){
                    statusPop=new CustomerBottomListPop<>(this, this);
                }
                // Refreshed on every open with the text currently shown and the dictionary's
                // online-status options.
                statusPop.refresh("1", "", statusText.getText().toString(),
                        DictionaryOptions.getInstance().getOnlineStatus());
                statusPop.showPopupWindow();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pop is dismissed and destroyed only if it was ever created.
        if(statusPop!=null){
            statusPop.dismiss();
            statusPop.onDestroy();
        }
    }

    @Override
    public void onSelect(final String field, final StoreStatusModel data) {
        // Picking the status already held in AppLocation.storeStatus sends no request. When
        // storeStatus is null, every pick sends a request.
        if(AppLocation.storeStatus != null && AppLocation.storeStatus.equals(data.getId())){
            return;
        }
        showWaitDialog();
        GetStoreStatusModel.sendUpdateStoreStatusRequest(TAG, data.getId(), new ResultCallback<GetStoreStatusModel>() {

            @Override
            public void onSuccess(GetStoreStatusModel result) {
                hideWaitDialog();
                statusText.setText(data.getText());
                // The chosen option's text picks the style: exactly "上线" gets the online color and
                // icon, and any other text gets the grey offline look.
                if("上线".equals(data.getText())){
                    statusText.setTextColor(getResources().getColor(R.color.shop_status_online));
                    statusIcon.setImageResource(R.drawable.icon_store_status_online);
                }else{
                    statusText.setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_999));
                    statusIcon.setImageResource(R.drawable.icon_store_status_offline);
                }
                // Guards the case where setupViewPager has not yet created the fragment.
                if (styleFragment != null) {
                    styleFragment.updateDragState(data.getId());
                }
                // Publishes the new status id so other listeners can react.
                AppEventBus.storeStatus().dispatch(data.getId());
            }

            @Override
            public void onResult(GetStoreStatusModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    public final void updateStatusView(){
        // "1" shows online. Any other value, null included, shows "下线" in grey: storeStatus "0"
        // gives "下线" with the offline icon.
        if("1".equals(AppLocation.storeStatus)){
            statusText.setText("上线");
            statusText.setTextColor(getResources().getColor(R.color.shop_status_online));
            statusIcon.setImageResource(R.drawable.icon_store_status_online);
        }else{
            statusText.setText("下线");
            statusText.setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_999));
            statusIcon.setImageResource(R.drawable.icon_store_status_offline);
        }
    }

    public final void setupViewPager() {
        styleFragment = ShopStyleFragment.newInstance();
        // Position 0 returns the single styleFragment held in the field, so status updates reach
        // the instance on screen. Position 1 builds a new ShopInfoFragment on each getItem call.
        // Any other position gets a new style fragment that is not tracked.
        BaseViewPagerAndTabsAdapter_new adapter=new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return styleFragment;
                    case 1:
                        return ShopInfoFragment.newInstance();
                    default:
                        return ShopStyleFragment.newInstance();
                }
            }
        };
        adapter.setTitles(Arrays.asList(titles));
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

}
