/*
 * Hosts the insured user's main screen: a bottom tab bar bound to a view pager that shows either a
 * four-page or a three-page layout. The choice is made at startup, either directly or after a
 * remote audit request when AppConfig.needAppAudit is set. The same screen also reacts to push
 * broadcasts by speaking the notification text or opening the matching order or home screen. It
 * handles chat-login kick-offs and expired signatures by logging out and asking the user to log in
 * again. Its tab that leads to institution login also signs out of the insured session before
 * moving to the institution side.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.permission.PermissionRequester;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.viewPage.BaseViewPagerAdapter;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.costomBottomTab.CustomBottomTabLayout;
import com.frame.compiler.widget.costomBottomTab.BottomTabItem;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.index.model.SinglePointLoginModel;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredHomeFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredMineFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredNewsFragment;
import com.valsano.zhyb_android.ui.insured.model.GetAPPAuditModel;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OrderDetailActivity_v2;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OrderDetailActivity_user_v2;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.SmartPhaHomeFragment_user;
import com.library.jpush_library.PushMessageReceiver;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.auth.ActivityStack;
import app.auth.CallLoginManager;
import app.auth.InsuredUserStore;
import app.auth.KeyValueStore;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;

import app.dialog.ShapeDialog;
import app.dialog.CustomDialog;

import app.toast.ToastUtils;

import config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import util.PermissionUtils;

/**
 * Both tab layouts keep the shared tabItems list and the pager in step, because each setup method
 * replaces the adapter and the tab data together. The class is also the TextToSpeech init
 * listener, so speech settings are applied in onInit once the engine is ready.
 */
public class InsuredMainActivity extends BaseActivity implements  TextToSpeech.OnInitListener {

    /**
     * Bound in initView, and only filled with pages by setupFullPager or setupFullTabs' reduced
     * counterparts. Until then selectTab only moves an empty pager.
     */
    private CustomViewPager viewPager;
    private CustomBottomTabLayout bottomTabLayout;
    //默认Tab
    private int currentTab;

    /**
     * Created in initData and set to null in onDestroy; speak checks for null so late pushes after
     * destroy are ignored.
     */
    private TextToSpeech textToSpeech;
    /**
     * Raw map passed to every speak call, holding only the audio stream key so speech plays on the
     * notification stream.
     */
    HashMap speechParams;
    /**
     * Created lazily on the first login prompt and reused for later prompts.
     */
    private ShapeDialog tipDialog;
    /**
     * Created lazily by whichever login path runs first, then shared by logout, admin login and
     * the callback cleanup in onDestroy.
     */
    private CallLoginManager loginChecker;
    /**
     * 权限请求工具
     */
    private PermissionRequester permissionHelper;

    /**
     * 跳转到当前页面
     */
    public static void startWithTab(Context context, int tabIndex) {
        // The "currentTab" extra is read both by initData on a fresh start and by onNewIntent when
        // the activity is already running.
        Intent intent = new Intent(context, InsuredMainActivity.class);
        intent.putExtra("currentTab", tabIndex);
        context.startActivity(intent);
    }

    /**
     * 检查Session并执行登录
     */
    private void checkSessionAndLogin() {
        // Same lazy creation as in the other login paths, so one manager instance serves all
        // calls.
        if (loginChecker == null) {
            loginChecker = new CallLoginManager();
        }
        // Both outcomes lead to redirectAndFinish, so a failed admin login still leaves this
        // screen; the target is chosen from UserInfoStore, not from the callback.
        loginChecker.loginAdmin(InsuredMainActivity.this, new CallLoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                redirectAndFinish();
            }

            @Override
            public void onFail(String error) {
                redirectAndFinish();
            }
        });
    }

    @Override
    public void initData() {
        // The base setup must run first; initView has bound viewPager and bottomTabLayout by the
        // time the pager setup below uses them.
        super.initData();

        speechParams = new HashMap();
        // The stream value is stored as a string, which is the form the TextToSpeech parameter map
        // expects.
        speechParams.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_NOTIFICATION));
        // Passing this as listener means onInit runs asynchronously; speak calls before then go to
        // an engine that is not yet configured.
        textToSpeech = new TextToSpeech(this, this);

        //注册消息接收广播
        BroadCastReceiveUtils.registerReceiver(InsuredMainActivity.this, PushMessageReceiver.ACTION_PUSH, pushReceiver);
        //设置监听
        if(!AppConfig.isInstitutionApp)TUILogin.addLoginListener(loginListener);
        //申请通知栏权限
        requestNotificationPermission();
        //获取默认Tab
        currentTab = getIntent().getIntExtra("currentTab", 0);
        // With the audit flag on, the pager and tabs are built only inside the audit callback, so
        // selectTab below runs while neither has data yet. The callback selects the tab again
        // once they are built, and onResult builds the full pages.
        if (AppConfig.needAppAudit)checkAppAudit();
        else {
            // Pager first, then tabs, because setupFullTabs binds the tab layout to the pager's
            // current adapter.
            setupFullPager();
            setupFullTabs();
        }

        // Without the audit flag this is the call that moves to the requested tab; with it, the
        // selection is repeated in the audit callbacks.
        selectTab(currentTab);
    }

    /**
     * Drops a message while the engine is still speaking instead of queueing it; QUEUE_FLUSH then
     * clears anything pending when a new message is accepted.
     */
    public void speak(String message) {
        if (textToSpeech != null) {
            if (!textToSpeech.isSpeaking()) {
                //  播放语音
                textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, speechParams);
            }
        }


    }
    @Override
    public void initImmersionBar() {
        // Sets a dark status-bar font with 0.2 alpha and pads mTitleBar below the status bar;
        // per-tab changes later come from setFullTabStatusBar and setReducedTabStatusBar.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarDarkFont(true, 0.2f).titleBar(mTitleBar);
        mImmersionBar.init();
    }
    @Override
    public void initView() {
        super.initView();
        // Binds the pager and tab layout that every setup method and selectTab rely on.
        viewPager = findViewById(2131233598);
        bottomTabLayout = findViewById(2131230900);
    }

    /**
     * Parallel with tabIcons and tabSelectedIcons: index i of all three describes tab i, and the
     * page order in setupFullPager follows it.
     */
    private String[] tabTitles = {"首页", "在线购药", "医药机构登录", "我的"};

    /**
     * Four entries, so the loop in setupFullTabs builds four tabs; adding a tab means extending
     * all three arrays and the pager.
     */
    private int[] tabIcons = {
            2131165553,
            2131165604,
            2131165813,
            2131165610
    };

    private int[] tabSelectedIcons = {
            2131165554,
            2131165605,
            2131165814,
            2131165611
    };

    /**
     * Passed unchanged to every tab item in both layouts.
     */
    private int normalTextColor = 2131034198;
    private int selectedTextColor = 2131034188;

    /**
     * Shared by the full and reduced layouts; each setup clears it before refilling.
     */
    private List<BottomTabItem> tabItems = new ArrayList<>();

    /**
     * 全部显示的tab（4个）
     */
    private void setupFullTabs() {
        // Clearing first keeps a second setup call (for example after the audit callback) from
        // appending a duplicate set of tabs.
        tabItems.clear();

        // The bound is tabIcons.length, so tabTitles and tabSelectedIcons must be at least as
        // long.
        for (int i = 0; i < tabIcons.length; i++) {
            BottomTabItem tabItem = new BottomTabItem(
                    tabTitles[i],
                    normalTextColor,
                    selectedTextColor,
                    tabIcons[i],
                    tabSelectedIcons[i],
                    null,
                    null
            );
            tabItems.add(tabItem);
        }

        bottomTabLayout.setBottomTabData(tabItems);

        // The listener's return value tells the tab layout whether the click was handled as a
        // switch: true is returned only after setCurrentItem has already moved the pager here.
        bottomTabLayout.setupWithViewPager(viewPager, new CustomBottomTabLayout.TabSelectListener() {
            @Override
            public boolean onTabClick(int position) {
                // The online pharmacy tab is gated by a confirmation dialog; the pager changes
                // only in the dialog button handlers, never directly on click.
                if (position == 1) {
                    if (customerDialogUtils == null) {
                        customerDialogUtils = new CustomDialog();
                    }
                    customerDialogUtils.showWithTitleColor(InsuredMainActivity.this, "尊敬的用户：",
                            "您即将前往药品网络交易第三方平台，该平台由“示例数据服务集团”全权负责。请确认是否同意授权进入平台进行购药?",
                            2,
                            "否",
                            "是",
                            R.color.txt_color_666,
                            2131034257,
                            new CustomDialog.DialogClickListener() {
                                @Override
                                public void onBtn01Click() {
                                    // 否，取消操作
                                    viewPager.setCurrentItem(0, false);
                                    // Declining goes back to the home page, not to the tab that
                                    // was showing before the click.
                                    setFullTabStatusBar(0);
                                }

                                @Override
                                public void onBtn02Click() {
                                    // 是，继续操作
                                    viewPager.setCurrentItem(position, false);
                                    setFullTabStatusBar(position);
                                }
                            });
                    // False while the dialog is open, since no page switch has happened yet.
                    return false;
                } else if (position == 2) {
                    // The institution-login tab never shows its own page on click; it only starts
                    // the login routing in checkLoginAndEnter.
                    checkLoginAndEnter();
                    return false;
                } else {
                    // Only the "mine" tab needs an insured login; tabs 0 and 1 after the dialog
                    // switch freely.
                    if (position == 3 && !InsuredUserStore.isLoggedIn()){
                        showShortToast("请先登录");
                        // A stored fingerprint key decides the login screen: empty key opens
                        // password login, any other value opens fingerprint login, both with
                        // argument 1.
                        String loginKey = KeyValueStore.getStringWithDefault("finger_login_key", "");
                        if (StringUtils.isEmpty(loginKey)){
                            InsuredLoginActivity.launch(InsuredMainActivity.this,1);
                        }else {
                            FingerprintloginActivity.launch(InsuredMainActivity.this,1);
                        }
                        return false;
                    }else {
                        viewPager.setCurrentItem(position, false);
                        setFullTabStatusBar(position);
                        // True only here, after the pager and status bar have been updated for the
                        // tapped position.
                        return true;
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page changes by other means than a tap.
                bottomTabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131427455;
    }

    @Override
    public void initEvent() {
        super.initEvent();

    }

    /**
     * 检查应用审核状态
     */
    private void checkAppAudit() {
        // The pager stays empty until one of the two callbacks below builds it.
        GetAPPAuditModel.sendGetAPPAuditRequest(TAG, new ResultCallback<GetAPPAuditModel>() {
            @Override
            public void onSuccess(GetAPPAuditModel model) {
                // Dismisses the wait dialog on success and on failure alike.
                hideWaitDialog();
                GetAPPAuditModel.DataBean dataBean = model.getData();
                if (dataBean != null) {
                    // 判断应用审核状态
                    if (PhoneUtils.getVersionCode(InsuredMainActivity.this) >= dataBean.getInteriorVersionNum()) {
                        // 根据审核状态判断是否显示在线购药
                        if (dataBean.getAPPApprovalStatus() == 0) {
                            // Reduced layout only when the installed version code is at least
                            // getInteriorVersionNum and the status is 0; for example version 12
                            // against 12 with status 0 gives three tabs, while version 11 against
                            // 12 gives the full four.
                            setupReducedPager();
                            setupReducedTabs();
                        } else {
                            setupFullPager();
                            setupFullTabs();
                        }
                    } else {
                        // 低于内部版本，显示全部页面
                        setupFullPager();
                        // A lower installed version and a missing data block both fall back to the
                        // full layout.
                        setupFullTabs();
                    }
                } else {
                    setupFullPager();
                    setupFullTabs();
                }
                // Re-applies the requested tab now that the pager has pages; with the reduced
                // layout a saved index of 3 has no page to go to.
                selectTab(currentTab);
            }

            @Override
            public void onResult(GetAPPAuditModel model, String msg) {
                hideWaitDialog();
                // On a failed request the message is shown and the full layout is used, so the
                // screen never stays without pages.
                showShortToast(msg);
                setupFullPager();
                setupFullTabs();
                selectTab(currentTab);
            }
        });
    }

    private TUILoginListener loginListener = new TUILoginListener() {
        @Override
        public void onKickedOffline() {
            // Both events share one path: log out, then ask the user to log in again.
            super.onKickedOffline();
            Log.e("666666","InsuredMainActivity===onKickedOffline");
            // The same prompt text is reused by checkSinglePointLogin when another session is
            // detected.
            checkLoginAndPrompt("账号已在其他地方登录，是否重新登录？");
        }

        @Override
        public void onUserSigExpired() {
            super.onUserSigExpired();
            checkLoginAndPrompt("您的用户签名信息已过期,请重新登录");
        }
    };

    /**
     * 检查登录并提示
     */
    private void checkLoginAndPrompt(final String message) {
        // Lazy creation shared with the other login paths.
        if (loginChecker == null) {
            loginChecker = new CallLoginManager();
        }
        // The prompt appears whether logout succeeds or fails, so the user is always asked after a
        // kick-off or signature expiry.
        loginChecker.logout(new CallLoginManager.LogoutCallback() {
            @Override
            public void onSuccess() {
                showLoginDialog(message);
            }

            @Override
            public void onError(String error) {
                showLoginDialog(message);
            }
        });
    }

    /**
     * 显示登录弹窗
     */
    private void showLoginDialog(String message) {
        // Reused across prompts; only the first prompt creates it.
        if (tipDialog == null) {
            tipDialog = new ShapeDialog();
        }
        // The dialog is shown on whatever activity is on top, since the kick-off can arrive while
        // another screen is in front; with no activity on top nothing is shown.
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity==null)return;
        tipDialog.show(activity, "提示", message, 2,
                "关闭", "登录", R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new ShapeDialog.ShapeDialogListener() {
                    @Override
                    public void onBtn01Click() {
                        // Closing clears the stored insured data (argument true) and restarts this
                        // screen on tab 0.
                        InsuredUserStore.clearData(true);
                        startWithTab(InsuredMainActivity. this, 0);
                        // The top activity is finished only when it is another screen; finishing
                        // this one would close the screen just restarted.
                        if(!InsuredMainActivity.class.equals(activity.getClass())){
                            activity.finish();
                        }
                    }

                    @Override
                    public void onBtn02Click() {
                        // Choosing to log in opens insured login with argument 1 and, as with
                        // close, finishes the top screen unless it is this one.
                        InsuredLoginActivity.launch(InsuredMainActivity. this, 1);
                        if(!InsuredMainActivity.class.equals(activity.getClass())){
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 检查登录并进入
     */
    private void checkLoginAndEnter() {
        // The institution build goes straight to the institution main screen or its login, with no
        // single-login check.
        if(AppConfig.isInstitutionApp){
            if (UserInfoStore.isLoggedIn()){
                MainActivity.startWithTab(InsuredMainActivity.this,0);
            }else {
                LoginActivity.start(InsuredMainActivity.this);
            }
        }else {
            // An active insured session is logged out first; after either logout outcome the same
            // next step runs, and an error is also shown as a toast.
            if (InsuredUserStore.isLoggedIn()){
                if (loginChecker == null) {
                    loginChecker = new CallLoginManager();
                }
                loginChecker.logout(new CallLoginManager.LogoutCallback() {
                    @Override
                    public void onSuccess() {
                        // An existing institution login goes through the single-login check;
                        // without one, the admin login in checkSessionAndLogin is tried.
                        if (UserInfoStore.isLoggedIn()){
                            //校验单点登录
                            checkSinglePointLogin();
                        }else checkSessionAndLogin();
                    }

                    @Override
                    public void onError(String error) {
                        showShortToast(error);
                        if (UserInfoStore.isLoggedIn()){
                            //校验单点登录
                            checkSinglePointLogin();
                        }else checkSessionAndLogin();
                    }
                });
            }else {
                // Same routing as after logout, used when no insured session was active.
                if (UserInfoStore.isLoggedIn()){
                    //校验单点登录
                    checkSinglePointLogin();
                }else checkSessionAndLogin();
            }
        }

    }

    /**
     * 重定向并结束
     */
    private void redirectAndFinish() {
        // Picks the target from UserInfoStore at the time of the call, so it reflects whatever the
        // preceding admin login stored.
        if (UserInfoStore.isLoggedIn()){
            MainActivity.startWithTab(InsuredMainActivity.this,0);
        }else {
            LoginActivity.start(InsuredMainActivity.this);
        }
        // This screen is always finished after redirecting, so back from the target does not
        // return here.
        finish();
    }

    /**
     * 选择Tab页
     * @param position 位置
     */
    public void selectTab(int position) {
        // Both views are null-checked so the method can run before initView or when only one is
        // bound.
        if (bottomTabLayout!=null){
            bottomTabLayout.setCurrentTab(position);
        }
        // The pager is moved with its default animation, unlike the tab click handlers, which pass
        // false.
        if (viewPager!=null)viewPager.setCurrentItem(position);
    }

    /**
     * 简化版的tab（3个）
     */
    private void setupReducedTabs() {
        // Same rebuild as setupFullTabs but driven by the three reduced arrays; the shared list is
        // cleared first.
        tabItems.clear();

        for (int i = 0; i < reducedTabIcons.length; i++) {
            BottomTabItem tabItem = new BottomTabItem(
                    reducedTabTitles[i],
                    normalTextColor,
                    selectedTextColor,
                    reducedTabIcons[i],
                    reducedTabSelectedIcons[i],
                    null,
                    null
            );
            tabItems.add(tabItem);
        }

        bottomTabLayout.setBottomTabData(tabItems);

        bottomTabLayout.setupWithViewPager(viewPager, new CustomBottomTabLayout.TabSelectListener() {
            @Override
            public boolean onTabClick(int position) {
                // In the reduced layout the "mine" tab is index 2, and it carries the same login
                // gate as index 3 in the full layout.
                if (position == 2 && !InsuredUserStore.isLoggedIn()){
                    showShortToast("请先登录");
                    // Same fingerprint-key choice between password and fingerprint login as in the
                    // full layout.
                    String loginKey = KeyValueStore.getStringWithDefault("finger_login_key", "");
                    if (StringUtils.isEmpty(loginKey)){
                        InsuredLoginActivity.launch(InsuredMainActivity.this,1);
                    }else {
                        FingerprintloginActivity.launch(InsuredMainActivity.this,1);
                    }
                    return false;
                }else {
                    // All other tabs switch at once; the reduced layout has no confirmation dialog
                    // and no institution-login tab.
                    viewPager.setCurrentItem(position, false);
                    setReducedTabStatusBar(position);
                    return true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                bottomTabLayout.setCurrentTab(position);
            }
        });
    }

    /**
     * Parallel with reducedTabIcons and reducedTabSelectedIcons, and in the page order of
     * setupReducedPager.
     */
    private String[] reducedTabTitles = {"首页", "资讯", "我的"};

    private int[] reducedTabIcons = {
            2131165553,
            2131165627,
            2131165610
    };

    private int[] reducedTabSelectedIcons = {
            2131165554,
            2131165628,
            2131165611
    };

    /**
     * 全部页面
     */
    private void setupFullPager() {
        // The count passed here, 4, must match the cases below and the full tab arrays; any other
        // position yields null.
        BaseViewPagerAdapter pagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), 4) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        // The full home page is built with false and the reduced one with true;
                        // the "mine" page follows the same rule.
                        return InsuredHomeFragment.newInstance(false);
                    case 1:
                        return SmartPhaHomeFragment_user.newInstance();
                    case 2:
                        return InsuredNewsFragment.newInstance();
                    case 3:
                        return InsuredMineFragment.newInstance(false);
                    default:
                        return null;
                }
            }
        };

        // A limit of 3 with four pages keeps every page alive once created, so switching tabs does
        // not rebuild fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 简版页面
     */
    private void setupReducedPager() {
        // Three pages in the order of reducedTabTitles; the online pharmacy page is absent.
        BaseViewPagerAdapter pagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), 3) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return InsuredHomeFragment.newInstance(true);
                    case 1:
                        return InsuredNewsFragment.newInstance();
                    case 2:
                        return InsuredMineFragment.newInstance(true);
                    default:
                        return null;
                }
            }
        };

        // Limit 2 with three pages keeps all pages alive, matching the full layout's behaviour.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // The toast shows on every press; the app exits only when isClickAllowed(2000) reports
        // false, so exiting depends on the timing that helper tracks.
        showShortToast(getString(2131755710));
        if (!ClickUtils.isClickAllowed(2000)){
            ActivityStack.getInstance().exitApp();
        }
    }
    //消息接收广播
    private BroadCastReceiveUtils typeReceiver = new BroadCastReceiveUtils() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");//类型
            switch (type) {
                case "1":

                    break;
            }
        }
    };

    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private BroadCastReceiveUtils pushReceiver=new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing while MainActivity is in the activity stack, so no speech or navigation
            // happens from this screen then.
            if (ActivityStack.getInstance().isActivityOpen(MainActivity.class)){
                return;
            }
            String type = intent.getStringExtra("type");//onNotifyMessageArrived->消息 onNotifyMessageOpened->点击通知打开应用
            String notifiy_text=intent.getStringExtra("notifiy_text");
            String extras=intent.getStringExtra("extras");

            switch (type) {
                case "onNotifyMessageArrived"://消息
                    // Speech needs two "1" flags: voice in the push extras and the stored
                    // voice-notification setting; for example voice "1" with setting "0" stays
                    // silent.
                    String voiceNotification = MechanismInfoUtils.getVoiceNotification();
                    try {
                        // Parse errors in extras are caught and printed, so a bad payload only
                        // skips the speech.
                        JSONObject jsonObject = JSON.parseObject(extras);
                        String voice = jsonObject.getString("voice");//是否播报语音
                        if ("1".equals(voice) && "1".equals(voiceNotification)){
                            if (!StringUtils.isEmpty(notifiy_text)){
                                speak(notifiy_text);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case "onNotifyMessageOpened"://点击通知
                    // Nothing is opened when extras is empty.
                    if (!StringUtils.isEmpty(extras)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(extras);
                            String message_type = jsonObject.getString("type");
                            String OrderNo=jsonObject.getString("OrderNo");
                            // The null type is turned into an empty string so it matches no case
                            // and is ignored, as is any type outside 1 to 5.
                            switch (StringUtils.nullToEmpty(message_type)){
                                case  "1":
                                    // Type 1 opens the manage-side order page, types 2 and 5 the
                                    // user-side order page with argument 2, both using OrderNo
                                    // from the extras.
                                    OrderDetailActivity_v2.start(InsuredMainActivity.this,OrderNo);
                                    break;
                                case  "2":
                                    OrderDetailActivity_user_v2.start(InsuredMainActivity.this,OrderNo,2);
                                    break;
                                case  "3":
                                    MainActivity.startWithTab(InsuredMainActivity.this,0);
                                    break;
                                case  "4":
                                    // Type 4 restarts this screen on tab 0, which reaches
                                    // onNewIntent if it is already running.
                                    InsuredMainActivity.startWithTab(InsuredMainActivity.this, 0);
                                    break;
                                case  "5":
                                    OrderDetailActivity_user_v2.start(InsuredMainActivity.this,OrderNo,2);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }

        }
    };
    /**
     * TTS初始化回调
     */
    @Override
    public void onInit(int i) {
        // Settings are applied only on a successful init; pitch and rate of 1f are the engine's
        // normal values.
        if (i == TextToSpeech.SUCCESS) {
            // 设置音调
            textToSpeech.setPitch(1f);

            // 设置语速
            textToSpeech.setSpeechRate(1f);
            HashMap map = new HashMap();
            map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_NOTIFICATION));
            //设置中文
            int result = textToSpeech.setLanguage(Locale.CHINA);
            // 判断是否支持中文
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Missing or unsupported Chinese voice data is reported by a toast; the engine is
                // not shut down and speak can still be called.
                ToastUtils.show("数据丢失或不支持");
                return;
            }
        }
    }
    /**
     * 根据Tab设置状态栏
     * @param position 位置
     */
    private void setFullTabStatusBar(int position) {
        // Dark font with 0.2 alpha for home and institution tabs, light font for online pharmacy
        // and mine; positions outside 0 to 3 leave the status bar unchanged.
        switch (position) {
            case 0://首页
                ImmersionBar.with(this).statusBarDarkFont(true,0.2f)
                        .transparentStatusBar()
                        .init();
                break;
            case 1://在线购药
                ImmersionBar.with(this).statusBarDarkFont(false)
                        .transparentStatusBar()
                        .init();
                break;
            case 2://医药机构
                ImmersionBar.with(this).statusBarDarkFont(true,0.2f)
                        .transparentStatusBar()
                        .init();
                break;
            case 3://我的
                ImmersionBar.with(this).statusBarDarkFont(false)
                        .transparentStatusBar()
                        .init();
                break;
        }
    }
    /**
     * 根据Tab设置状态栏
     * @param position 位置
     */
    private void setReducedTabStatusBar(int position) {
        // Reduced layout: home and news get the dark font, mine gets the light font, matching the
        // look of the same pages in the full layout.
        switch (position) {
            case 0://首页
                ImmersionBar.with(this).statusBarDarkFont(true,0.2f)
                        .transparentStatusBar()
                        .init();
                break;
            case 1://资讯
                ImmersionBar.with(this).statusBarDarkFont(true,0.2f)
                        .transparentStatusBar()
                        .init();
                break;
            case 2://我的
                ImmersionBar.with(this).statusBarDarkFont(false)
                        .transparentStatusBar()
                        .init();
                break;
        }
    }

    /**
     * 申请通知栏权限（开关）
     */
    private void requestNotificationPermission() {
        // 检查通知权限
        if (!PermissionUtils.isGranted(this, Manifest.permission.POST_NOTIFICATIONS)) {
            // The request is made only when the notification permission is not already granted;
            // the helper is created lazily.
            if (permissionHelper == null) {
                permissionHelper = new PermissionRequester();
            }

            // Success and partial failure need no action; only an outright denial shows a toast,
            // and the screen works either way.
            permissionHelper.requestPermission(this, new PermissionRequester.PermissionCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onPartialFailure(String message) {

                }

                @Override
                public void onDenied(String message) {
                    showShortToast("通知栏权限申请失败");
                }
            }, "通知栏权限:收到消息推送时,没有该权限将不能收到消息提示。",
                    Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @Override
    public void onDestroy() {
        // Releases everything set up in initData: the push receiver, the chat login listener,
        // pending login callbacks and the speech engine.
        super.onDestroy();
        BroadCastReceiveUtils.unregisterReceiver(InsuredMainActivity.this, pushReceiver);
        TUILogin.removeLoginListener(loginListener);
        if (loginChecker != null) {
            loginChecker.clearCallbacks();
        }
        if (textToSpeech != null) {
            // The engine is stopped before shutdown and set to null so speak ignores any later
            // broadcast.
            textToSpeech.stop();
            textToSpeech.shutdown();//关闭tts
            textToSpeech = null;
        }
        if (tipDialog != null) {
            tipDialog = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the "currentTab" extra from startWithTab; a missing extra selects the first tab.
        int tabIndex = intent.getIntExtra("currentTab", 0);
        selectTab(tabIndex);
    }
    /**
     * 检查单点登录状态
     */
    private void checkSinglePointLogin() {
        // Decides whether an existing institution login may be carried over into the admin login
        // flow.
        SinglePointLoginModel.sendSinglePointLoginRequest(TAG, new ResultCallback<SinglePointLoginModel>() {
            @Override
            public void onSuccess(SinglePointLoginModel model) {
                // A success without a data block ends the flow here: neither login nor a prompt
                // follows.
                SinglePointLoginModel.DataBean dataBean = model.getData();
                if (dataBean!=null){
                    //是否是同一账号重复登录
                    String  isSameLogin= dataBean.getIsSameLogin();
                    // "1" continues to the admin login; any other value, including null, shows the
                    // re-login prompt instead.
                    if ("1".equals(isSameLogin)){
                        checkSessionAndLogin();
                    }else {
                        showLoginDialog("账号已在其他地方登录，是否重新登录？");
                    }
                }
            }

            @Override
            public void onResult(SinglePointLoginModel model, String msg) {
                showShortToast(msg);
                // A failed check shows its message and still continues to the admin login.
                checkSessionAndLogin();
            }
        });
    }
}
