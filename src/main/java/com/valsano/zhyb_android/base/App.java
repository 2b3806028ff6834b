/*
 * Sets up the process-wide application: it picks the data dictionary source, the shared OkHttp
 * client, the encrypted LitePal key, the third-party SDKs and the activity lifecycle tracking.
 * Several steps depend on the "privacyAgreemen" flag in KeyValueStore, so the custom DNS,
 * SdkManager and ThirdPartyInitializer only start once that flag is true. A "send.reset.app"
 * broadcast sends the user back to WelcomeActivity and closes every activity tracked by
 * ActivityStack. The lifecycle callback keeps at most five GoodDetailActivity and five
 * ScanPayGoodDetailActivity pages alive at a time.
 */
package com.valsano.zhyb_android.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.frame.compiler.base.BaseApplication;
import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.UtilsInitializer;
import com.valsano.zhyb_android.ui.home.activity.ScanPayGoodDetailActivity;
import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.GoodDetailActivity;
import com.library.constantStorage.ConstantStorage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;

import sdk.SdkManager;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import api.CustomDns;

import cookie.AppCookieStore;

import device.DeviceConnector;

import config.AppConfig;

import okhttp3.OkHttpClient;

import org.apache.commons.logging.LogFactory;
import org.litepal.LitePal;

import app.auth.ActivityStack;
import auth.DetailActivityStack;
import app.auth.KeyValueStore;

import source.DataDicSource;

import datadic.DataDicConfig;
import datadic.DataDicManager;

import thirdparty.ThirdPartyInitializer;

public class App extends BaseApplication {
    public static final org.apache.commons.logging.Log log = LogFactory.getLog(App.class);

    /**
     * Handles the "send.reset.app" broadcast, which BaseActivity.onCreate sends when the app
     * status is -1. NEW_TASK is required because the start comes from the Application context, not
     * from an activity. CLEAR_TASK together with finishAllActivity drops the old back stack, so
     * WelcomeActivity is the only screen left.
     */
    public BroadCastReceiveUtils broadcastReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            Intent intent_welcome = new Intent(mContext, WelcomeActivity.class);
            intent_welcome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 级联关闭其他的所有的activity
            App.this.startActivity(intent_welcome);
            ActivityStack.getInstance().finishAllActivity();
        }
    };

    /***
     * 初始化一些工具类
     */
    public final void initUtils() {
        UtilsInitializer.init(this);
    }

    /***
     * 初始化application
     */
    @Override
    public void initApplication() {
        initSdkConfig();
        initUtils();
    }

    public final void initSdkConfig() {
        // Debug output is turned off, and DataDicSource's singleton is the one data source used by
        // DataDicManager.
        DataDicManager.init(DataDicConfig.newBuilder().setDebug(false).setDataSource(DataDicSource.getInstance()).build());
    }

    @Override
    public void initEnvironment() {

        // The receiver is registered before super.initEnvironment and before anything else here,
        // so a reset request can be handled as soon as the environment is being built.
        BroadCastReceiveUtils.register(this, "send.reset.app", broadcastReceiver);

        LogUtils.setDebug(false);

        super.initEnvironment();
        //OKhttp设置代理等属性
        initHttpClient();
        //加密数据库密码配置
        LitePal.aesKey(ConstantStorage.getLiteAesKey(this));
        //初始化第三方SDK
        if (KeyValueStore.getBoolean("privacyAgreemen")) {
            // This runs only after the user has accepted the privacy flag. Until then SdkManager
            // is never initialised, and the same check gates ThirdPartyInitializer in onCreate.
            SdkManager.getInstance().init(this, "YOUR_APP_ID", false);
        }
        //activity 生命周期回调
        registerLifecycleCallbacks();
    }

    /***
     * 初始化okhttp
     */
    public final void initHttpClient() {
        // One cookie jar backed by AppCookieStore is shared by both client variants, so cookies
        // persist whichever branch is taken.
        CookieJarImpl cookieJar1 = new CookieJarImpl(new AppCookieStore(getApplicationContext()));
        OkHttpClient okHttpClient;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The two branches differ only in CustomDns. Both bypass any system proxy through
        // Proxy.NO_PROXY and use 60000 ms (60 s) connect and read timeouts. Before the privacy
        // flag is set, the client falls back to OkHttp's default DNS.
        if (KeyValueStore.getBoolean("privacyAgreemen")) {
            okHttpClient = builder.proxy(Proxy.NO_PROXY)
                    .dns(new CustomDns())
                    .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                    .readTimeout(60000L, TimeUnit.MILLISECONDS)
                    .cookieJar(cookieJar1).build();
        } else {
            okHttpClient = builder.proxy(Proxy.NO_PROXY)
                    .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                    .readTimeout(60000L, TimeUnit.MILLISECONDS)
                    .cookieJar(cookieJar1).build();
        }

        // Makes this client the one OkHttpUtils hands out everywhere. BaseActivity.requestCancle
        // cancels its tagged calls on this same instance.
        OkHttpUtils.initClient(okHttpClient);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The device connector is set up only when AppConfig.isPos is on.
        if (AppConfig.isPos)
            DeviceConnector.connect(this);
        MPVerifyService.setup(this);
        // Third-party initialisation is gated by the same privacy flag as SdkManager, so nothing
        // starts before consent.
        if (KeyValueStore.getBoolean("privacyAgreemen"))
            ThirdPartyInitializer.init(getApplicationContext());
    }

    // 注册生命周期回调
    public final void registerLifecycleCallbacks() {

        // ActivityStack is registered as a lifecycle listener so it learns of every activity. That
        // is what lets the reset receiver's finishAllActivity close them all.
        this.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        /***+++++++++++++App生命周期的回调+START++++++++++++++***/
        this.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        /***+++++++++++++App生命周期的回调+END++++++++++++++***/

    }

    /***
     * App生命周期的回调监听
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Caps the open detail pages at five per type. For example, when a sixth
            // GoodDetailActivity is created while the count is 5, finishFirstGoodDetail is called
            // on the oldest one before the new one is added. ScanPayGoodDetailActivity has its own
            // separate count.
            if (activity instanceof GoodDetailActivity) {
                if (DetailActivityStack.getInstance().getGoodDetailCount() >= 5)
                    DetailActivityStack.getInstance().finishFirstGoodDetail();
                DetailActivityStack.getInstance().addGoodDetail((GoodDetailActivity) activity);
                Log.e("activityNum", "GoodsDetailsAcivity+activityNum=" + DetailActivityStack.getInstance().getGoodDetailCount());
            }
            if (activity instanceof ScanPayGoodDetailActivity) {
                if (DetailActivityStack.getInstance().getScanPayGoodDetailCount() >= 5)
                    DetailActivityStack.getInstance().finishFirstScanPayGoodDetail();
                DetailActivityStack.getInstance().addScanPayGoodDetail((ScanPayGoodDetailActivity) activity);
                Log.e("activityNum", "ScanPayGoodDetailActivity+activityNum=" + DetailActivityStack.getInstance().getScanPayGoodDetailCount());
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes the destroyed page from its counter, whether the user closed it or the cap
            // in onActivityCreated finished it, so later counts stay accurate.
            if (activity instanceof GoodDetailActivity) {
                DetailActivityStack.getInstance().removeGoodDetail(activity);
                Log.e("activityNum", "GoodsDetailsAcivity+activityNum=" + DetailActivityStack.getInstance().getGoodDetailCount());
            }
            if (activity instanceof ScanPayGoodDetailActivity) {
                DetailActivityStack.getInstance().removeScanPayGoodDetail(activity);
                Log.e("activityNum", "ScanPayGoodDetailActivity+activityNum=" + DetailActivityStack.getInstance().getScanPayGoodDetailCount());
            }
        }
    };
}
