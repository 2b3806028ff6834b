/*
 * Drives the insured user's home screen. It is a pull-to-refresh page with a login header, a
 * server-fed banner, four grids of service entries, and tiles for payment, online consultation,
 * scanning and switching to the main app. initView binds the views. initData registers three
 * event-bus observers, fills the grids from DictionaryOptions and loads the banner. initListener
 * wires the clicks and the scroll-driven title bar. Login state comes from InsuredUserStore for
 * the insured session and from UserInfoStore for the main-app session, and the main-entry tile
 * chains an insured logout, a single-point login check and CallLoginManager before the screen is
 * finished.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import api.ResultCallback;

import app.auth.ActivityStack;
import app.auth.AuthHelper;
import app.auth.CallLoginManager;
import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.auth.KeyValueStore;
import app.auth.LoginGuard;
import app.auth.MiniProgramLauncher;
import app.auth.UserInfoStore;

import app.dialog.CustomDialog;
import app.dialog.ShapeDialog;

import app.image.ImageLoadUtils;

import banner.BannerIndicator;
import banner.BannerListener;

import app.event.AppEventBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.AlipayUtils;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustRefreshLayout;
import com.frame.compiler.widget.banner.widget.BannerLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.home.activity.NewsDetailActivity;
import com.valsano.zhyb_android.ui.home.adapter.QueryComFunctAdapter;
import com.valsano.zhyb_android.ui.home.model.BannerDataModel;
import com.valsano.zhyb_android.ui.index.model.SinglePointLoginModel;
import com.valsano.zhyb_android.ui.insured.activity.AgencyQueryActivity;
import com.valsano.zhyb_android.ui.insured.activity.EmployeeClinicActivity;
import com.valsano.zhyb_android.ui.insured.activity.FamilyAssistanceListActivity;
import com.valsano.zhyb_android.ui.insured.activity.FingerprintloginActivity;
import com.valsano.zhyb_android.ui.insured.activity.GovInteractionActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuranceTransferListActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredLoginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.insured.activity.MechanisQueryActitiy;
import com.valsano.zhyb_android.ui.insured.activity.OffLocationHandleActivity;
import com.valsano.zhyb_android.ui.insured.activity.OnlineConsultDoctorListActivity;
import com.valsano.zhyb_android.ui.insured.activity.PersonalAccountQueryListActivity;
import com.valsano.zhyb_android.ui.insured.activity.ScanPayActivity;
import com.valsano.zhyb_android.ui.insured.activity.SlowCarePharmacyActitiy;
import com.valsano.zhyb_android.ui.insured.activity.SpecialDrugHandleActivity;
import com.valsano.zhyb_android.ui.insured.activity.StopInsuranceRegActivity;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import config.ApiCodes;
import config.AppConfig;

import java.util.List;

import observer.ValueObserver;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import sdk.SdkManager;

import app.transform.ImageOptions;

public class InsuredHomeFragment extends InsuredHomePermissionFragment implements
        BannerListener, OnRefreshListener {

    /**
     * Stores the flag in the arguments Bundle so it survives fragment re-creation; initData reads
     * it back with a default of false, so a fragment built without this factory shows the online
     * consultation tile.
     */
    public static InsuredHomeFragment newInstance(boolean isAPPApprovalStatus) {
        InsuredHomeFragment fragment = new InsuredHomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("isAPPApprovalStatus", isAPPApprovalStatus);
        fragment.setArguments(args);
        return fragment;
    }

    public CustRefreshLayout refreshLayout;

    public NestedScrollView scrollView;

    public LinearLayout loginLayout;

    public ImageView avatarView;

    public TextView loginText;

    public BannerLayout bannerLayout;

    public LinearLayout mainEntryLayout;

    public LinearLayout alipayLayout;

    public LinearLayout onlineConsultLayout;

    public LinearLayout scanLayout;
    public ShapeRecyclerView firstFunctionList;
    public ShapeRecyclerView secondFunctionList;
    public ShapeRecyclerView thirdFunctionList;
    public ShapeRecyclerView fourthFunctionList;

    public QueryComFunctAdapter firstFunctionAdapter;
    public QueryComFunctAdapter secondFunctionAdapter;
    public QueryComFunctAdapter thirdFunctionAdapter;
    public QueryComFunctAdapter fourthFunctionAdapter;

    public ShapeDialog promptDialog;

    /**
     * When true, initData hides the online consultation tile; it is set once from the arguments.
     */
    public boolean isAPPApprovalStatus;

    /**
     * Created lazily on the first authenticated function click and then reused.
     */
    public AuthHelper authHelper;

    /**
     * Created lazily by whichever path first needs a login check, then shared by all of them;
     * onDestroy dismisses its dialog.
     */
    public LoginGuard loginChecker;

    /**
     * Created lazily by either the main-entry tile or startPermissionFlow; onDestroy clears its
     * callbacks so no result arrives after the fragment is gone.
     */
    public CallLoginManager permissionHelper;

    /**
     * Counts finished requests in the current refresh round; onRefresh resets it to 0 and
     * onRequestFinished compares it with the number of requests the round makes.
     */
    public int pendingLoadCount = 0;

    /**
     * Nothing in this class assigns it; onDestroyView only clears and drops it if set.
     */
    public CustomDialog loadingDialog;


    /**
     * Deep link opened directly when AlipayUtils reports the payment app as installed.
     */
    public String alipayAppUrl = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages%2findex%2findex%3fprovideId%3dYOUR_ALIPAY_PROVIDE_ID%26chInfo%3dXSyibaochaxunqianzhi%26";

    /**
     * Web form of the same deep link, opened with ACTION_VIEW in release builds when the app is
     * missing.
     */
    public String alipayWebUrl = "https://ds.alipay.com/?scheme=alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages%2findex%2findex%3fprovideId%3dYOUR_ALIPAY_PROVIDE_ID%26chInfo%3dXSyibaochaxunqianzhi%26returnUrl%3dhttps%253a%252f%252fwww.alipay.com";


    /**
     * Applies a login status to the header: 0 shows the default avatar and the login prompt, 1
     * loads the stored avatar and shows the masked phone. Other values leave the header as it is.
     */
    public ValueObserver<Integer> loginStateObserver = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer status) {
            // Events can arrive before initView has bound the views; stopping here avoids touching
            // unbound widgets.
            if (null == loginText) {
                return;
            }
            switch (status) {
                case 0:
                    avatarView.setImageResource(R.drawable.avatar);
                    loginText.setText("登录");

                    break;
                case 1:
                    ImageLoadUtils.loadSquareWithTransform(InsuredUserStore.getAccessoryUrl(), avatarView, R.drawable.avatar, new ImageOptions());

                    // A session without a stored phone still falls back to the login prompt, so
                    // the header never shows an empty masked number.
                    if (!StringUtils.isEmpty(InsuredUserStore.getPhone())) {
                        loginText.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));
                    } else {
                        loginText.setText("登录");
                    }

                    break;
                default:
                    break;
            }

        }
    };


    /**
     * A true value re-reads the login state and starts the same reload as a pull-to-refresh; false
     * is ignored.
     */
    public ValueObserver<Boolean> refreshObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean value) {
            if (value) {
                refreshLoginState();
                onRefresh(refreshLayout);
            }
        }
    };


    /**
     * Partial header updates: "1" re-reads only the phone and "2" reloads only the avatar, leaving
     * the other part untouched.
     */
    public ValueObserver<String> messageObserver = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String state) {
            switch (state) {
                case "1":
                    loginText.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));

                    break;
                case "2":
                    ImageLoadUtils.loadSquareWithTransform(InsuredUserStore.getAccessoryUrl(), avatarView, R.drawable.avatar, new ImageOptions());

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Scroll distance in pixels over which the title bar fades from transparent to the accent
     * color; set in initData from a dimension resource.
     */
    public int scrollThreshold;


    /**
     * Both helpers are created on first use and kept. A failed login check returns before the auth
     * helper is even built, so nothing is requested while logged out.
     */
    public final void startAuthentication(String authType, String url) {
        if (loginChecker == null) {
            loginChecker = new LoginGuard();
        }
        if (!loginChecker.checkLogin(getContext())) {
            return;
        }
        if (authHelper == null) {
            authHelper = new AuthHelper();
        }

        // Runs only after the login check passes. Success opens the returned page, and a
        // missing page or a failure is shown through onMessage.
        authHelper.requestAuth(getActivity(), TAG, authType, url, new AuthHelper.AuthHelperCallback() {
            @Override
            public void onMessage(String message) {
                showToast(message);
            }

            @Override
            public void onHideLoading() {
                hideWaitDialog();
            }

            @Override
            public void onShowLoading() {
                showWaitDialog();
            }
        });
    }

    /**
     * Chooses the main-app screen by the main-app session: logged in opens tab 0 of MainActivity,
     * otherwise the login screen. In both cases the host activity is then finished.
     */
    public final void navigateAfterLogin() {
        if (UserInfoStore.isLoggedIn()) {
            MainActivity.startWithTab(getContext(), 0);

        } else {
            LoginActivity.start(getContext());

        }
        onNavigated();
    }

    public void finishRefresh() {
        // Outside a pull-to-refresh this does not end a refresh; it closes the wait dialog instead.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            hideWaitDialog();
        }
    }

    /** Shows the login area for the stored insured session: 1 when logged in, else 0. */
    public void refreshLoginState() {
        // Reuses the observer's branch logic so the header is drawn the same way as for bus
        // events.
        loginStateObserver.onChanged(InsuredUserStore.isLoggedIn() ? 1 : 0);
    }

    /** The insured screens are not kept under the institution screens. */
    public void onNavigated() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A new round starts counting from zero so the first response of this round ends the
        // refresh.
        pendingLoadCount = 0;
        loadBannerData();

    }


    /**
     * Load-more is switched off in initData, so the tiny footer only fills the layout's footer
     * slot.
     */
    public void initRefreshLayout() {
        refreshLayout.setPrimaryColorsId(com.tencent.qcloud.tuikit.tuicallkit.R.color.windowbackground,
                com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setFooterHeight(5f);
    }

    @Override
    public void initListener() {
        // The adapters are created in initData, so this must run after it or the item-listener
        // calls below dereference null.
        super.initListener();
        loginLayout.setOnClickListener(this);
        mainEntryLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        onlineConsultLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);

        // All four grids share one listener, which dispatches on the item id rather than on the
        // grid.
        fourthFunctionAdapter.setOnItemClickListener(functionItemClickListener);
        thirdFunctionAdapter.setOnItemClickListener(functionItemClickListener);
        secondFunctionAdapter.setOnItemClickListener(functionItemClickListener);
        firstFunctionAdapter.setOnItemClickListener(functionItemClickListener);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: with scrollY at half of scrollThreshold, scale is 0.5 and the bar is a
                // half-way blend of transparent and the accent color. At or past the threshold it
                // is fully opaque and the title appears. At or above the top it is fully
                // transparent.
                if (scrollY <= 0) {
                    titleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(getContext(), com.baidu.ocr.sdk.R.color.colorAccent), 0f));
                    titleBar.setTitle("");
                } else if (scrollY <= scrollThreshold) {
                    float scale = (float) scrollY / scrollThreshold;
                    titleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(getContext(), com.baidu.ocr.sdk.R.color.colorAccent), scale));
                    titleBar.setTitle("");
                } else {
                    titleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(getContext(), com.baidu.ocr.sdk.R.color.colorAccent), 1f));
                    titleBar.setTitle("智慧医保服务平台");
                }

            }
        });

    }

    /**
     * The dialog object is reused between calls. It is shown on the top activity from
     * ActivityStack rather than on this fragment's host, and nothing is shown when there is none.
     */
    public final void showLoginDialog(String message) {
        if (promptDialog == null) {
            promptDialog = new ShapeDialog();
        }
        final Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) return;

        promptDialog.show(topActivity, "提示", message,
                2, "关闭", "登录",
                com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new ShapeDialog.ShapeDialogListener() {
                    // Both buttons run the same action: open the login screen and finish the
                    // activity the dialog was shown on.
                    @Override
                    public void onBtn01Click() {
                        LoginActivity.start(getContext());
                        topActivity.finish();
                    }

                    @Override
                    public void onBtn02Click() {
                        LoginActivity.start(getContext());
                        topActivity.finish();
                    }
                });
    }

    /**
     * Success and failure both lead to navigateAfterLogin, which reads the session itself, so this
     * flow always leaves the insured screen.
     */
    public final void startPermissionFlow() {
        if (permissionHelper == null) {
            permissionHelper = new CallLoginManager();
        }

        // loginAdmin is given the fragment's context. onDestroy clears these callbacks so they do
        // not fire after destruction.
        permissionHelper.loginAdmin(getContext(), new CallLoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                navigateAfterLogin();
            }

            @Override
            public void onFail(String errorMessage) {
                navigateAfterLogin();
            }
        });


    }


    @Override
    public void initView(View view) {
        super.initView(view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        scrollView = view.findViewById(R.id.scrollView);
        loginLayout = view.findViewById(R.id.loginLayout);
        avatarView = view.findViewById(R.id.avatarView);
        loginText = view.findViewById(R.id.loginText);
        bannerLayout = view.findViewById(cn.jpush.client.android.R.id.banner);
        mainEntryLayout = view.findViewById(R.id.mainEntryLayout);
        alipayLayout = view.findViewById(R.id.alipayLayout);
        onlineConsultLayout = view.findViewById(R.id.onlineConsultLayout);
        scanLayout = view.findViewById(R.id.scanLayout);
        firstFunctionList = view.findViewById(R.id.firstFunctionList);
        secondFunctionList = view.findViewById(R.id.secondFunctionList);
        thirdFunctionList = view.findViewById(R.id.thirdFunctionList);
        fourthFunctionList = view.findViewById(R.id.fourthFunctionList);

        // The title bar starts fully transparent with an empty title, the same look the scroll
        // listener gives at scrollY 0.
        initTitleBar();
        ImmersionBar.setTitleBar(this, titleBar);
        titleBar.setLineVisible(false);
        titleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(getContext(), com.baidu.ocr.sdk.R.color.colorAccent), 0f));
        titleBar.setTitleColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
        titleBar.setTitle("");

    }

    @Override
    public void initData() {
        // Read before super.initData so the flag is already set for anything the base class runs
        // from there.
        isAPPApprovalStatus = getArguments().getBoolean("isAPPApprovalStatus",false);
        super.initData();
        // The fragment is passed as owner for each of the three buses: login state, refresh
        // requests and header messages.
        AppEventBus.getLoginBus().register(this, loginStateObserver);
        AppEventBus.getRefreshBus().register(this, refreshObserver);
        AppEventBus.getMessageBus().register(this, messageObserver);
        if(isAPPApprovalStatus){
            onlineConsultLayout.setVisibility(View.GONE);
        }else {
            onlineConsultLayout.setVisibility(View.VISIBLE);
        }
        initRefreshLayout();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // Must be set before the first scroll event, or the division in the scroll listener uses
        // zero.
        scrollThreshold = getResources().getDimensionPixelOffset(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_232);
        ImageLoadUtils.loadSquareWithTransform(InsuredUserStore.getAccessoryUrl(), avatarView, R.drawable.avatar, new ImageOptions());

        // Draws the header once from stored data; refreshLoginState below repeats this through the
        // observer and also swaps the avatar for the default when logged out.
        if (!StringUtils.isEmpty(InsuredUserStore.getPhone())) {
            loginText.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));
        } else {
            loginText.setText("登录");
        }
        firstFunctionList.setHasFixedSize(true);
        // The first three grids use two columns; the online consultation grid below uses one.
        firstFunctionList.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        firstFunctionAdapter = new QueryComFunctAdapter();
        firstFunctionList.setAdapter(firstFunctionAdapter);
        firstFunctionAdapter.setNewData(DictionaryOptions.getInstance().getInsuranceServiceFunctions());
        secondFunctionList.setHasFixedSize(true);
        secondFunctionList.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        secondFunctionAdapter = new QueryComFunctAdapter();
        secondFunctionList.setAdapter(secondFunctionAdapter);
        secondFunctionAdapter.setNewData(DictionaryOptions.getInstance().getPersonalQueryFunctions());
        thirdFunctionList.setHasFixedSize(true);
        thirdFunctionList.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        thirdFunctionAdapter = new QueryComFunctAdapter();
        thirdFunctionList.setAdapter(thirdFunctionAdapter);
        thirdFunctionAdapter.setNewData(DictionaryOptions.getInstance().getDirectoryQueryFunctions());
        fourthFunctionList.setHasFixedSize(true);
        fourthFunctionList.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        fourthFunctionAdapter = new QueryComFunctAdapter();
        fourthFunctionList.setAdapter(fourthFunctionAdapter);
        fourthFunctionAdapter.setNewData(DictionaryOptions.getInstance().getOnlineConsultFunctions());
        refreshLoginState();
        loadBannerData();
        // Runs only in debug builds.
        if (AppConfig.isDebug) logDebugInfo();

    }


    @Override
    public void onBannerClick(View view, int position, Object data) {
        // Taps closer together than 500 ms are dropped, which keeps a double tap from opening two
        // screens.
        if (!ClickUtils.isClickAllowed(500)) return;
        if (data instanceof BannerDataModel.DataBean) {
            BannerDataModel.DataBean dataBean = (BannerDataModel.DataBean) data;
            if (dataBean != null) {
                // Type "2" opens the banner URL in the in-app web view with the banner title, "3"
                // opens it as a news detail, and any other type does nothing.
                switch (dataBean.getTypeX()) {
                    case "2":
                        MyWebViewActivity.newIntance(getContext(), dataBean.getTitle(), dataBean.getUrlX(), true, false);

                        break;
                    case "3":
                        NewsDetailActivity.start(getContext(), dataBean.getUrlX());
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs in onDestroy, which follows onDestroyView. The banner is released and its reference
        // dropped here, so onStart and onStop skip it afterwards.
        if (permissionHelper != null) {
            permissionHelper.clearCallbacks();
        }
        if (bannerLayout != null) {
            bannerLayout.release();
            bannerLayout = null;
        }
        if (loginChecker != null) {
            loginChecker.dismissDialog();
        }
        if (promptDialog != null) {
            promptDialog = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog holds views, so it is cleared with the view hierarchy instead of
        // waiting for onDestroy.
        if (loadingDialog != null) {
            loadingDialog.clearView();
            loadingDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is visible; onStop pauses it and this resumes it.
        if (bannerLayout != null) {
            bannerLayout.startAutoPlay();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerLayout != null) {
            bannerLayout.stopAutoPlay();

        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.loginLayout:
                // Logged-in users go to tab 2 of the host. The cast requires the host to be
                // InsuredMainActivity.
                if (InsuredUserStore.isLoggedIn()) {
                    ((InsuredMainActivity) getActivity()).selectTab(2);
                } else {
                    showToast("请先登录");
                    // A stored fingerprint key selects the fingerprint login screen; an empty or
                    // missing key selects the insured login screen.
                    if (StringUtils.isEmpty(KeyValueStore.getStringWithDefault("finger_login_key", ""))) {
                        InsuredLoginActivity.launch(getContext(), 0);
                    } else {
                        FingerprintloginActivity.launch(getContext(), 0);
                    }
                }
                break;
            case R.id.mainEntryLayout:
                // Debug builds skip the logout and single-point check and go straight to the main
                // app or its login screen.
                if (AppConfig.isDebug) {
                    if (UserInfoStore.isLoggedIn()) {
                        MainActivity.startWithTab(getContext(), 0);
                    } else {
                        LoginActivity.start(getContext());
                    }
                } else {
                    if (InsuredUserStore.isLoggedIn()) {
                        if (permissionHelper == null) {
                            permissionHelper = new CallLoginManager();
                        }

                        // Ends the insured session first. Success or failure then take the same
                        // branch: with a main-app session, the single-point check runs, otherwise
                        // the permission flow starts.
                        permissionHelper.logout(new CallLoginManager.LogoutCallback() {
                            @Override
                            public void onSuccess() {
                                if (UserInfoStore.isLoggedIn()) {
                                    requestSinglePointLogin();

                                } else {
                                    startPermissionFlow();

                                }
                            }

                            @Override
                            public void onError(String errorMessage) {
                                showToast(errorMessage);
                                if (UserInfoStore.isLoggedIn()) {
                                    requestSinglePointLogin();

                                } else {
                                    startPermissionFlow();
                                }

                            }
                        });

                    } else {
                        if (UserInfoStore.isLoggedIn()) {
                            requestSinglePointLogin();
                        } else {
                            startPermissionFlow();
                        }
                    }
                }
                break;
            case R.id.alipayLayout:
                // When the app is installed its deep link opens directly; otherwise a toast is
                // shown and the user is sent to get it.
                if (AlipayUtils.isAlipayInstalled(getContext())) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(alipayAppUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    showToast("请安装支付宝软件");
                    // Debug builds open an app-store detail screen by explicit component; release
                    // builds open the web link.
                    if (AppConfig.isDebug) {
                        Intent intent = new Intent();
                        intent.putExtra("packageName", "com.eg.android.AlipayGphone");
                        intent.setComponent(new ComponentName("com.dralero.cpay.applicationshop", "com.dralero.cpay.applicationshop.activity.AppDetailActivity"));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(alipayWebUrl));
                        startActivity(intent);
                    }
                }

                break;
            case R.id.onlineConsultLayout:


                if (loginChecker == null) {
                    loginChecker = new LoginGuard();
                }
                // A failed check returns from onClick before the consultation screen is started.
                if (!loginChecker.checkLogin(getContext())) {
                    return;
                }


                OnlineConsultDoctorListActivity.start(getContext());

                break;
            case R.id.scanLayout:
                startScan();
                break;
            default:
                break;
        }

    }

    /**
     * Only RESULT_OK continues; the scanned text is read from the "scanResult" extra and handed to
     * the scan-pay screen. Cancelled or other results are ignored.
     */
    public final void startScan() {
        Intent intent = new Intent(getContext(), HwScanActivity.class);
        startActivityForResult(intent, new BaseFragment.ActivityResultListener() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String qrContent = data.getStringExtra("scanResult");
                    ScanPayActivity.launch(getContext(), qrContent);
                }
            }
        });
    }

    /**
     * 请求返回后计数，达到数量时结束刷新
     */
    public void onRequestFinished() {
        // Example: a refresh resets the count to 0, the banner response makes it 1, and 1 reaches
        // the threshold, so the refresh indicator or the wait dialog closes on the first response.
        pendingLoadCount++;
        if (pendingLoadCount >= 1) {
            finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_insuredhome;
    }


    public final void loadBannerData() {
        // Both callbacks count the request first, so the refresh ends even when the data is empty
        // or the call fails.
        BannerDataModel.sendInsuredBannerDataRequest(TAG, new ResultCallback<BannerDataModel>() {
            @Override
            public void onSuccess(BannerDataModel result) {
                onRequestFinished();
                List<BannerDataModel.DataBean> data = result.getData();
                // A null or empty list leaves the banner showing whatever it had before.
                if (data != null && !data.isEmpty()) {
                    // One item is shown in single mode without autoplay. Several items turn on the
                    // second display option and autoplay, so the banner rotates through them.
                    if (data.size() == 1) {
                        bannerLayout.setDisplayOptions(false, false, false)
                                .setIndicator(new BannerIndicator<>())
                                .setMargins(12, 12, 12, 12)
                                .setSingleMode(true)
                                .setData(data)
                                .setAutoPlay(false)
                                .setOnBannerClickListener(InsuredHomeFragment.this);
                    } else {
                        bannerLayout.setDisplayOptions(false, true, false)
                                .setIndicator(new BannerIndicator<>())
                                .setMargins(12, 12, 12, 12)
                                .setSingleMode(false)
                                .setData(data)
                                .setAutoPlay(true)
                                .setOnBannerClickListener(InsuredHomeFragment.this);
                    }
                }
            }

            @Override
            public void onResult(BannerDataModel result, String errorMessage) {
                onRequestFinished();
                showToast(errorMessage);
            }
        });
    }


    /**
     * Writes SDK information to the error log; only called from initData in debug builds.
     */
    public final void logDebugInfo() {
        Log.e("666666", "00001104" + SdkManager.getInstance().getInfo());
    }


    public final void requestSinglePointLogin() {
        // The server answer decides the next step. isSameLogin "1" continues into the permission
        // flow, and any other value asks the user to log in again through the prompt dialog. A
        // success without data does nothing.
        SinglePointLoginModel.sendSinglePointLoginRequest(TAG, new ResultCallback<SinglePointLoginModel>() {
            @Override
            public void onSuccess(SinglePointLoginModel result) {
                SinglePointLoginModel.DataBean isSameLogin = result.getData();
                if (isSameLogin != null) {
                    if ("1".equals(isSameLogin.getIsSameLogin())) {
                        startPermissionFlow();
                    } else {
                        showLoginDialog("账号已在其他地方登录，是否重新登录？");
                    }
                }
            }

            @Override
            public void onResult(SinglePointLoginModel result, String errorMessage) {
                // On failure the message is shown and the flow still continues, so a failed check
                // does not block the switch to the main app.
                showToast(errorMessage);
                startPermissionFlow();

            }
        });
    }


    /**
     * 功能点点击统一处理
     */
    public BaseQuickAdapter.OnItemClickListener functionItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Same 500 ms throttle as the banner, shared across all four grids.
            if (!ClickUtils.isClickAllowed(500)) {
                return;
            }
            QueryComFunctAdapter functAdapter = (QueryComFunctAdapter) adapter;
            // Ids are matched as strings and unknown ids fall through with no action. 1107, 1108,
            // 1202 and 1306 go through startAuthentication. 1302 and 1401 need a login check. The
            // rest open their screens directly.
            switch (functAdapter.getItem(position).getId()) {
                case "1101":
                    //医保目录查询
                    MyWebViewActivity.newIntance(getContext(), "医保目录查询", "https://api.insurance-portal.example/h5/#/pagesBusiness/directoryQuery/insuranceQuery", true, false);
                    break;
                case "1102":
                    //病种目录查询
                    MyWebViewActivity.newIntance(getContext(), "病种目录查询", "https://api.insurance-portal.example/h5/#/pagesBusiness/directoryQuery/diseaseCatalogQuery", true, false);
                    break;
                case "1103":
                    MechanisQueryActitiy.start(getContext());
                    break;
                case "1104":
                    //代办机构查询
                    AgencyQueryActivity.start(getContext());
                    break;
                case "1107":
                    //跨省就医统筹区开通信息查询
                    startAuthentication("跨省就医统筹区开通信息查询", ApiCodes.CROSS_PROVINCE_INFO);
                    break;
                case "1108":
                    //跨省异地就医定点医疗机构查询
                    startAuthentication("跨省异地就医定点医疗机构查询", ApiCodes.CROSS_PROVINCE_MECHANISM);
                    break;
                case "1105":
                    EmployeeClinicActivity.start(getContext());
                    break;
                case "1106":
                    //慢病定点药店查询
                    SlowCarePharmacyActitiy.start(getContext());
                    break;
                case "1201":
                    //参保人个人台账查询
                    PersonalAccountQueryListActivity.start(getContext());
                    break;
                case "1202":
                    //参保信息查询
                    startAuthentication("参保信息查询", ApiCodes.INSURANCE_INFO);
                    break;
                case "1306":
                    //城乡居民参保登记
                    startAuthentication("城乡居民参保登记", ApiCodes.RESIDENT_REGISTER);

                    break;
                case "1301":
                    //城乡居民医保缴费
                    MyWebViewActivity.newIntance(getContext(), "城乡居民医保缴费", "https://mp.weixin.qq.com/intp/out_jump_cs?params=7chtGSsgDEQUwAs1oKKte3p6xiKx91imREEM3y%2BJrtTXZ6IwmzwLKp%2B7qIXT7e4GxltOOk8RTffsA623%2F0CGKwl9kUfqg%2B3JWhACYNhnDJAIXStGC%2ByulDvSudL7GRApxNDNOtiHm9%2FNH5rY4wFaKm8JoXpS5O3J1h0Rrm3Ca4OrV49peer4DXRKpYl4ulc0%2F9Osg2ml4ahZ9dCYe%2FgIxIMEFjOpbwM0G0ok4lxh5%2BKuvbM8u9uffBC3Iip9KzTftuUImwGf54NAKAslO5b4r%2Bebw%2FmjkpBUNaVMaCUkCA5iH7MBxkQqhiH1FvCt2RFw1qLvexrreBI1UpKczBGxtY3egObaIXGAfABOMdJIIRMOA82L%2BScXXbdH6G%2B5TihL&jump_ts=1719225651#wechat_redirect", true, false);
                    break;
                case "1302":
                    //特药申领处理
                    if (loginChecker == null) {
                        loginChecker = new LoginGuard();
                    }
                    // Returns from the listener without opening the screen when the guard reports
                    // no login.
                    if (!loginChecker.checkLogin(getContext())) {
                        return;
                    }
                    SpecialDrugHandleActivity.start(getContext());
                    break;
                case "1303":
                    //异地就医处理
                    OffLocationHandleActivity.start(getContext());
                    break;
                case "1304":
                    FamilyAssistanceListActivity.start(getContext());
                    break;
                case "1305":
                    //转移接续申请
                    InsuranceTransferListActivity.start(getContext());
                    break;
                case "1307":
                    StopInsuranceRegActivity.start(getContext());

                    break;
                case "1308":
                    // Launches a mini program by its id with an empty path.
                    MiniProgramLauncher.launch(getContext(), "YOUR_MINI_PROGRAM_ID", "");

                    break;
                case "1401":
                    //政企互动
                    if (loginChecker == null) {
                        loginChecker = new LoginGuard();
                    }
                    if (!loginChecker.checkLogin(getContext())) {
                        return;
                    }
                    GovInteractionActivity.launch(getContext());


                    break;

            }
        }
    };

}
