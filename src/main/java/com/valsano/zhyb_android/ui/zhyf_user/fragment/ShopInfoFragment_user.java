/*
 * Shows one shop's details, received as a Parcelable, and handles taps for navigation, calling,
 * copying the WeChat id and viewing qualification documents. initData fills every text at once
 * from shopData and separately starts a location request. That request only stores the user's
 * coordinates for later navigation. Until it succeeds, latitude and longitude stay 0, and
 * navigation starts from that point. onDestroyView clears the call dialog, stops location updates
 * and releases the navigator, all of which are created lazily or started during setup.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.ClipboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.ui.zhyf_user.activity.MerchantQualiActivity;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopDetailModel;
import com.valsano.zhyb_android.utils.location.CustomLocationBean;

import app.dialog.CustomDialog;

import location.LocationCallback;
import location.LocationManager;
import location.MapNavigator;

/**
 * 功能： 商家详情页的 商家信息 界面
 */
public class ShopInfoFragment_user extends BaseFragment {

    /**
     * Only mapLayout, callFrame, wechatCopyText and qualiLayout get click listeners. The other
     * layouts are only looked up.
     */
    public LinearLayout mapLayout,phoneLayout,wechatLayout,businessLayout,qualiLayout;
    public LinearLayout hoursLayout,scopeLayout;
    public LinearLayout featuresLayout,payLayout,noticeLayout;
    public FrameLayout callFrame;
    public TextView wechatCopyText;
    public TextView mapText, phoneText, wechatText, hoursText, scopeText,
                    businessText, featuresText, payText, noticeText;
    public TextView qualiText;
    /**
     * Created on the first call tap and reused afterwards. onDestroyView clears it and sets it
     * back to null.
     */
    public CustomDialog confirmDialog;
    public MapNavigator mapNavigator;
    /**
     * The user's position, which is the origin for navigation. It stays 0 until a location
     * succeeds and is not reset on failure.
     */
    public double latitude =0,longitude=0;

    /**
     * Read from the arguments in initData. Every click handler dereferences it, so it must be set
     * before any tap.
     */
    public ShopDetailModel.DataBean shopData;
    /**
     * The shop data goes into the arguments under "pagerData", which is the key initData reads
     * back.
     */
    public static ShopInfoFragment_user newInstance(ShopDetailModel.DataBean pagerData) {
        ShopInfoFragment_user fragment = new ShopInfoFragment_user();
        Bundle bundle = new Bundle();
        bundle.putParcelable("pagerData",pagerData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 返回Fragment视图的布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_detail_shop_info;
    }

    /**
     * 初始化布局文件中的控件
     *
     * @param view 根布局
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        mapLayout = view.findViewById(R.id.info_map_layout);
        mapText = view.findViewById(R.id.info_map_text);

        phoneLayout = view.findViewById(R.id.info_phone_layout);
        phoneText = view.findViewById(R.id.info_phone_text);
        callFrame = view.findViewById(R.id.info_call_frame);

        businessLayout = view.findViewById(R.id.info_business_layout);
        businessText = view.findViewById(R.id.info_business_text);

        wechatLayout = view.findViewById(R.id.info_wechat_layout);
        wechatText = view.findViewById(R.id.info_wechat_text);
        wechatCopyText = view.findViewById(R.id.info_wechat_text_copy);

        qualiLayout = view.findViewById(R.id.info_quali_layout);
        qualiText = view.findViewById(R.id.info_quali_text);

        hoursLayout = view.findViewById(R.id.info_hours_layout);
        hoursText = view.findViewById(R.id.info_hours_text);

        scopeLayout = view.findViewById(R.id.info_scope_layout);
        scopeText = view.findViewById(R.id.info_scope_text);

        featuresLayout = view.findViewById(R.id.info_features_layout);
        featuresText = view.findViewById(R.id.info_features_text);

        payLayout = view.findViewById(R.id.info_pay_layout);
        payText = view.findViewById(R.id.info_pay_text);

        noticeLayout = view.findViewById(R.id.info_notice_layout);
        noticeText = view.findViewById(R.id.info_notice_text);

    }

    /**
     * 为Fragment的子控件设置点击事件
     */
    @Override
    public void initEvent() {
        super.initEvent();
        // Each listener is this fragment, so taps arrive in onViewClick and are routed there by
        // view id.
        mapLayout.setOnClickListener(this);
        callFrame.setOnClickListener(this);
        wechatCopyText.setOnClickListener(this);
        qualiLayout.setOnClickListener(this);
    }

    /**
     * 为Fragment的子控件设置点击事件
     *
     * @param v 被点击的控件
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.info_map_layout:
                openMap();
                break;
            case R.id.info_call_frame:

                // Tapping does not dial straight away: callPhone first asks for confirmation.
                callPhone(shopData.getTelephone());
                break;
            case R.id.info_wechat_text_copy:
                ClipboardUtils.copyText(getContext(),shopData.getWechat());
                break;
            case R.id.info_quali_layout:
                // Passes the three licence attachment URLs, business, drug and medical device, to
                // the qualification screen.
                MerchantQualiActivity.start(getContext(),shopData.getBusinessLicenseAccessoryUrl(),shopData.getDrugBLAccessoryUrl(),shopData.getMedicalDeviceBLAccessoryUrl());
                break;
        }
    }

    // 打开地图
    public final void openMap(){
        // The navigator is created on the first use only and released in onDestroyView.
        if(mapNavigator==null)
            mapNavigator = new MapNavigator();
        // The destination coordinates are strings parsed with Double.valueOf, with empty values
        // turned into "0". For example, a latitude of "" becomes "0" and then 0.0, while a
        // non-numeric string throws NumberFormatException.
        mapNavigator.openNavigation(getContext(),
                latitude,longitude,
                "",
                Double.valueOf(StringUtils.emptyToDefault(shopData.getLatitude(),"0")),
                Double.valueOf(StringUtils.emptyToDefault(shopData.getLongitude(),"0")),
                StringUtils.emptyToDefault(shopData.getStoreAdress(),""));
    }

    // 拨打电话
    public final void callPhone(final String phone){
        // One dialog is reused across calls, and each call gives it a new message and listener.
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        confirmDialog.showSimple(getContext(), "提示", "是否拨打电话" + phone + "?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                // Only the confirm button dials. The cancel button does nothing but close the
                // dialog.
                PhoneUtils.dial(getContext(), phone);
            }
        });
    }

    /**
     * 初始化数据和布局
     */
    @Override
    public void initData() {
        // shopData is read before super.initData so it is already set for whatever the base class
        // runs from it.
        shopData = getArguments().getParcelable("pagerData");
        super.initData();
        showLoading();
        // Loading stays visible until the location either succeeds or fails. On success only the
        // stored coordinates change, and no text is redrawn.
        LocationManager.getInstance().startLocation(this, new LocationCallback() {
            @Override
            public void onLocationSuccess(CustomLocationBean location) {
                hideLoading();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.e("Location","location.getLatitude()======="+location.getLatitude()+"==location.getLongitude()=="+location.getLongitude());
            }

            @Override
            public void onLocationFail(String msg) {
                hideLoading();
                showShortToast(msg);
            }
        });
        // The store address and the detailed address are joined with no separator.
        mapText.setText("药店地址："+shopData.getStoreAdress() + shopData.getDetailedAddress());
        phoneText.setText("联系电话："+ shopData.getTelephone());
        wechatText.setText("商家微信："+ shopData.getWechat());
        hoursText.setText("营业时间："+ shopData.getOpeningStartTime()+"~"+shopData.getOpeningEndTime());
        scopeText.setText("配送范围："+ shopData.getDistributionScope());
        businessText.setText("经营范围："+ shopData.getBusinessScope());
        // A non-empty featured-services string gets a trailing comma. The enterprise-fund text is
        // added unless the flag is "0", so a null flag also adds it. For example, services "A"
        // with flag "1" gives "特色服务：A,支持企业基金支付".
        featuresText.setText("特色服务："+ (StringUtils.isEmpty(shopData.getFeaturedServices())?"":shopData.getFeaturedServices()+",")+ ("0".equals(shopData.getIsEnterpriseFundPay())?"":"支持企业基金支付"));
        noticeText.setText("公告：" + shopData.getNotice());
    }

    /**
     * 在fragment与Activity关联后初始化Presenter
     *
     * @param context 上下文
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The base setup runs after super.onAttach, once the fragment has a context.
        initOnAttach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is cleared and set to null so that a recreated view builds a fresh one.
        if(confirmDialog!=null) {
            confirmDialog.clearView();
            confirmDialog = null;
        }
        // Stops the location request started in initData and releases the navigator if openMap
        // ever created it.
        LocationManager.getInstance().stopLocation();
        if(mapNavigator!=null)
            mapNavigator.release();
    }
}
