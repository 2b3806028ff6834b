/*
 * Launch screen that holds the app behind a privacy agreement, syncs the local LitePal data
 * dictionary with the server, then routes the user to a home screen. initData waits 300 ms before
 * checkPrivacyAgreement, which either shows the agreement popup or goes straight to
 * beginDataUpdate; agreeing first initialises the SDKs. requestDataDic sends the stored "ver", and
 * handleDicList saves the returned entries on ThreadUtils' executor, either in bulk through
 * DicSaveTask when the table is empty or one entry at a time. Every save outcome, including an
 * empty list and a failed retry, ends in enterApp, which picks the staff or insured flow from the
 * login stores and finishes this activity.
 */
package com.valsano.zhyb_android.ui.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.index.model.DataDicListModel;
import com.valsano.zhyb_android.ui.insured.activity.InsuredLoginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;
import com.valsano.zhyb_android.widget.pop.PrivacyAgreementPop;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;
import sdk.SdkManager;
import app.auth.ActivityStack;
import app.auth.CallLoginManager;
import app.auth.DeviceIdProvider;
import app.auth.InsuredUserStore;
import app.auth.KeyValueStore;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;
import config.AppConfig;
import app.dialog.ShapeDialog;
import thirdparty.ThirdPartyInitializer;
import status.AppStatusManager;

import java.util.List;

import org.litepal.LitePal;

/**
 * 启动页
 */

public class WelcomeActivity extends BaseActivity implements PrivacyAgreementPop.AgreementListener {

    public ImageView splashImage;
    public CallLoginManager presenter;
    public ShapeDialog tipDialog;
    public PrivacyAgreementPop privacyPop;
    /**
     * Counts retried bulk saves; DicSaveCallback retries only while this is 0, so at most one
     * retry happens.
     */
    public int retryCount = 0;

    @Override
    public boolean FirstOnCreate() {
        // Handles a second launcher start while the app already has a task: a MAIN intent with
        // category LAUNCHER makes this extra instance finish itself instead of running the flow
        // again. Returns true only in that case.
        if (!this.isTaskRoot()) { // 判断当前activity是不是所在任务栈的根
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        AppStatusManager.getInstance().setState(1);
        super.onCreate(bundle);
    }

    @Override
    public void afterSetcontentView() {
        // 去掉主题背景图
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public int getLayoutId() {
        return com.valsano.zhyb_android.R.layout.activity_welcome;
    }

    @Override
    public void onCloseLoad() {
        super.onCloseLoad();
        ActivityStack.getInstance().exitApp();
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // Waits 500 ms on the splash view's queue and then repeats only the dictionary request,
        // not the privacy check or the SDK setup.
        splashImage.postDelayed(() -> {
            showWaitDialog("数据更新中...");
            requestDataDic();
        }, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the user cannot leave this screen with it; other keys
        // go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    public boolean hasNeedTitle() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        splashImage = findViewById(com.valsano.zhyb_android.R.id.splashImage);
    }

    @Override
    public void initWaterMark() {
    }

    @Override
    public void initData() {
        super.initData();
        // Posting on splashImage runs the check on the UI thread 300 ms later, after initView has
        // looked the view up.
        splashImage.postDelayed(this::checkPrivacyAgreement, 300);
    }

    public final void checkPrivacyAgreement() {
        // When the flag is false, the popup is shown with outside taps and back disabled, so the
        // user has to answer through its buttons.
        boolean agreed = KeyValueStore.getBoolean("privacyAgreemen");
        if (!agreed) {
            privacyPop = new PrivacyAgreementPop(this, this);
            privacyPop.setOutSideDismiss(false)
                    .setBackPressEnable(false)
                    .showPopupWindow();
        } else {
            // 已经同意过，直接走数据加载流程
            beginDataUpdate();
        }
    }

    // 同意后继续原有逻辑
    @Override
    public void onAgree() {
        // SDK and third-party setup runs only after consent is given here; the already-agreed path
        // in checkPrivacyAgreement skips these two calls.
        SdkManager.getInstance().init(getApplication(), "YOUR_APP_ID", false);
        ThirdPartyInitializer.init(getApplicationContext());
        beginDataUpdate();
    }

    // 不同意则关闭
    @Override
    public void onCancel() {
        ActivityStack.getInstance().exitApp();
    }

    @Override
    public void onPrivacyPolicyClick() {
        MyWebViewActivity.newIntance(this, "隐私政策", "https://app.example/PrivacyPolicy.html", true, false);
    }

    @Override
    public void onUserAgreementClick() {
        MyWebViewActivity.newIntance(this, "用户协议", "https://app.example/UserAgreement.html", true, false);
    }

    public final void beginDataUpdate() {
        showWaitDialog("数据更新中...");
        // The crash-report device ID is set only when MechanismInfoUtils reports the code present;
        // both branches reach requestDataDic.
        if (MechanismInfoUtils.isFixmedinsCodePresent()) {
            initCrash();
        } else {
            requestDataDic();
        }
    }

    public final void initCrash() {
        try {
            // 设置设备ID
            String deviceId = DeviceIdProvider.getDeviceId();
            if (!StringUtils.isEmpty(deviceId)) {
                CrashReport.setDeviceId(this, deviceId);
            }
        } catch (Exception e) {
            // Any exception while reading or setting the ID is printed and ignored, so startup
            // still goes on to the dictionary request.
            e.printStackTrace();
        }
        requestDataDic();
    }

    public final void requestDataDic() {
        // Sends the version saved after the last completed sync, or a fixed default when none has
        // been saved, for example on first launch or when every save so far has failed.
        String ver = KeyValueStore.getStringWithDefault("ver", "19000101000000");
        DataDicListModel.sendDataDicListRequest(TAG, ver, new ResultCallback<DataDicListModel>() {
            @Override
            public void onSuccess(DataDicListModel dataDicListModel) {
                // max_ver from the response is the version stored once the entries are saved.
                handleDicList(dataDicListModel.getMax_ver(), dataDicListModel.getData());
            }

            @Override
            public void onResult(DataDicListModel dataDicListModel, String msg) {
                // On error the flow stops here: enterApp is not called and the stored version
                // stays unchanged.
                hideWaitDialog();
                WelcomeActivity.this.showErrorTip(msg);
            }
        });
    }

    /**
     * Chooses the save strategy by whether the dictionary table already has rows: with none, a
     * plain bulk insert is enough; otherwise each entry has to be matched against the stored rows.
     * A null or empty list saves nothing, keeps the old version and enters the app.
     * DicSaveCallback also calls this method again for its single retry.
     */
    public final void handleDicList(String maxVer, List<DataDicModel> dicList) {
        if (dicList != null && !dicList.isEmpty()) {
            DataDicModel first = LitePal.findFirst(DataDicModel.class);
            if (first == null) {
                saveDataDicAsync(maxVer, dicList);
            } else {
                saveDataDicSync(maxVer, dicList);
            }
        } else {
            hideWaitDialog();
            enterApp();
        }
    }

    /**
     * Used only when the table is empty; DicSaveTask filters out disabled entries, saves the rest
     * in one saveAll call and reports back on the UI thread.
     */
    public final void saveDataDicAsync(String version, List<DataDicModel> dicList) {
        ThreadUtils.getExecutor().execute(new DicSaveTask(this, dicList, version));

    }

    public final void saveDataDicSync(String version, List<DataDicModel> dicList) {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (DataDicModel model : dicList) {
                    // Each entry is matched against stored rows with the same type and value,
                    // which costs one query per entry.
                    List<DataDicModel> modelTemps = LitePal.where("type=? and value=?", model.getType(), model.getValue()).find(DataDicModel.class);
                    if (modelTemps != null && !modelTemps.isEmpty()) {
                        // An enabled entry ("1") overwrites the first matching row by its id; any
                        // other flag deletes every match. For example, an entry flagged "0" that
                        // matches two stored rows removes both.
                        if ("1".equals(model.getIsEnable())) {
                            model.update(modelTemps.get(0).getId());
                        } else {
                            for (DataDicModel temp : modelTemps) {
                                temp.delete();
                            }
                        }
                    } else {
                        // With no match, only an enabled entry is inserted. Unlike DicSaveTask,
                        // which keeps anything but "0", this path stores only "1".
                        if ("1".equals(model.getIsEnable())) {
                            model.save();
                        }
                    }
                }
                // The version is saved only when it is non-empty; either way the wait dialog
                // closes and enterApp is called from this executor thread.
                if (StringUtils.isEmpty(version)) {
                    showShortToast("返回版本号有误");
                } else {
                    KeyValueStore.putString("ver", version);
                }
                hideWaitDialog();
                enterApp();
            }
        });
    }

    /**
     * 根据登录状态进入主页，或先校验登录状态
     */
    public void enterApp() {
        // The routing is posted to the UI thread because one caller is the executor task in
        // saveDataDicSync.
        runOnUiThread(() -> {
            // With skipLoginCheck set, the stored staff login alone chooses between MainActivity
            // and InsuredMainActivity, and no server check is made.
            if (AppConfig.skipLoginCheck) {
                if (UserInfoStore.isLoggedIn()) {
                    MainActivity.startWithTab(WelcomeActivity.this, 0);
                } else {
                    InsuredMainActivity.startWithTab(WelcomeActivity.this, 0);
                }
                overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
                finish();
            } else {
                // The presenter is created once and reused; onDestroy clears its callbacks.
                if (presenter == null) {
                    presenter = new CallLoginManager();
                }
                // A staff login is checked first, then an insured login; with neither, the insured
                // home opens without any check.
                if (UserInfoStore.isLoggedIn()) {
                    verifySession();
                } else {
                    if (InsuredUserStore.isLoggedIn()) {
                        verifyInsuredSession();
                    } else {
                        goInsuredMain();
                    }
                }
            }

        });
    }

    /**
     * goMain and goInsuredMain open the home screen on tab 0 with the zoom transition and finish
     * this activity, so it does not stay on the back stack.
     */
    public final void goMain() {
        MainActivity.startWithTab(this, 0);
        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        finish();
    }

    public final void goInsuredMain() {
        InsuredMainActivity.startWithTab(this, 0);
        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        finish();
    }

    public final void verifySession() {
        presenter.loginAdmin(this, new CallLoginManager.LoginCallback() {
            @Override
            public void onFail(String errorMsg) {
                // Only a failure message containing "6208" shows the dialog, and a null message
                // counts as empty. Any other failure still opens the staff home.
                if (StringUtils.nullToEmpty(errorMsg).contains("6208")) {
                    // 账号提示
                    showKickedDialog("账号已在其他地方登录，是否重新登录？");
                } else {
                    goMain();
                }
            }

            @Override
            public void onSuccess() {
                goMain();
            }
        });

    }

    public final void verifyInsuredSession() {
        // Follows the same rule as verifySession for the insured account, but uses
        // showReloginDialog and the insured home.
        presenter.loginParticipant(this, new CallLoginManager.LoginCallback() {
            @Override
            public void onFail(String errorMsg) {
                if (StringUtils.nullToEmpty(errorMsg).contains("6208")) {
                    // 账号提示
                    showReloginDialog("账号已在其他地方登录，是否重新登录？");
                } else {
                    goInsuredMain();
                }
            }

            @Override
            public void onSuccess() {
                goInsuredMain();
            }
        });
    }

    public final void showKickedDialog(String content) {
        // tipDialog is created once and shared with showReloginDialog.
        if (tipDialog == null) {
            tipDialog = new ShapeDialog();
        }
        // "关闭" opens the insured home and finishes this activity through goInsuredMain; "登录"
        // starts LoginActivity and leaves this activity open.
        tipDialog.show(this, "提示", content, 2,
                "关闭", "登录",
                R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new ShapeDialog.ShapeDialogListener() {
                    @Override
                    public void onBtn01Click() {
                        // 关闭
                        goInsuredMain();
                    }

                    @Override
                    public void onBtn02Click() {
                        // 登录
                        LoginActivity.start(WelcomeActivity.this);
                    }
                });
    }

    public final void showReloginDialog(String content) {
        if (tipDialog == null) {
            tipDialog = new ShapeDialog();
        }
        // Here "关闭" clears the stored insured user data before opening the insured home, and both
        // buttons end with goFinish rather than the zoom transition used by goInsuredMain.
        tipDialog.show(this, "提示", content, 2,
                "关闭", "登录",
                R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new ShapeDialog.ShapeDialogListener() {
                    @Override
                    public void onBtn01Click() {
                        // 关闭
                        InsuredUserStore.clearData(true);
                        InsuredMainActivity.startWithTab(WelcomeActivity.this, 0);
                        goFinish();
                    }

                    @Override
                    public void onBtn02Click() {
                        // 登录
                        InsuredLoginActivity.launch(WelcomeActivity.this, 1);
                        goFinish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The anonymous LoginCallback objects hold a reference to this activity, so the presenter
        // is told to clear its callbacks when the screen is destroyed.
        if (presenter != null) {
            presenter.clearCallbacks();
        }
        // 释放PrivacyAgreementPop资源
        if (privacyPop != null) {
            privacyPop.release();
            privacyPop.dismiss();
            privacyPop = null;
        }
        if (tipDialog != null) {
            tipDialog = null;
        }
    }

}
