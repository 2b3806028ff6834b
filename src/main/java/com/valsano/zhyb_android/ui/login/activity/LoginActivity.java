/*
 * Drives the login screen: the user picks an institution or a personnel account on the tab bar,
 * enters credentials and, after a successful login, the user record, the account history and the
 * institution record are stored before the main screen opens. Startup clears stored session data,
 * asks for the storage permission and, once it is granted, fetches a device id on a worker thread;
 * login is refused while that id is empty. A login runs as a chain of callbacks: the login
 * request, then queryMechanismInfo, checkActivation and goToMain. The wait dialog shown at the
 * start of the chain is hidden only at its end or at a failing step. The loginType field, "1" or
 * "2", selects the hint text, the history source, the registration target and the forgot-password
 * mode. Institution history is a JSON list in the key-value store, while personnel history is
 * fetched page by page from the server for the last institution used.
 */
package com.valsano.zhyb_android.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.permission.PermissionRequester;
import app.dialog.CustomDialog;
import app.auth.ActivityStack;
import app.auth.CallLoginManager;
import app.auth.DeviceIdProvider;
import app.auth.DictionaryOptions;
import app.auth.KeyValueStore;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;
import api.ResultCallback;
import config.AppConfig;
import app.event.AppEventBus;
import link.WebLinkManager;
import timer.CountDownTimerHelper;
import util.PermissionUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.frame.compiler.utils.DigestUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.frame.compiler.widget.tabLayout.CommonTabLayout;
import com.frame.compiler.widget.tabLayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.database.MechanismInfoModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;
import com.valsano.zhyb_android.ui.index.activity.ActivateDeviceActivity;
import com.valsano.zhyb_android.ui.index.activity.OtherRegistActivity;
import com.valsano.zhyb_android.ui.index.model.ActivateDeviceModel;
import com.valsano.zhyb_android.ui.login.model.LoginModel;
import com.valsano.zhyb_android.widget.pop.DropDownLoadMorePop;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    public FrameLayout closeLayout;
    public CommonTabLayout tabLayout;
    public ShapeLinearLayout anchorLayout;
    public EditText accountEdit, passwordEdit;
    public TextView historyText, hintText;  //记住账号
    public TextView forgetPwdText, registText, loginText, agreementText;
    public FrameLayout agreeLayout;
    public CheckBox agreeCheckBox;
    /**
     * Set only by the tab listener: "1" for tab 0 and "2" for tab 1; history, registration,
     * forgot-password and popup logic all branch on these exact strings.
     */
    public String loginType = "1";  //  1机构账号，2人员账号
    public PermissionRequester permissionRequest;
    /**
     * Stays empty until initDeviceId succeeds, and doLogin refuses to continue while it is empty.
     */
    public String deviceId = "";
    public CustomDialog agreementDialog;
    /**
     * Built lazily by showHistoryPopup and set back to null on every tab switch, so each tab
     * builds its own popup with its own list and mode flag.
     */
    public DropDownLoadMorePop historyPop;
    //上次登录的机构编码和名称
    public String otherAccount = "", otherName = "";

    public WebLinkManager linkSpanHelper; //协议链接
    /**
     * Created on the first checkActivation that does not skip the second login, then reused; kept
     * in a field so onDestroy can clear its callbacks.
     */
    public CallLoginManager loginHelper;

    /**
     * 创建并启动页面
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();

        closeLayout = (FrameLayout) findViewById(R.id.fl_close);
        tabLayout = findViewById(R.id.tabLayout2);
        anchorLayout = findViewById(R.id.layout_anchor);
        accountEdit = (EditText) findViewById(R.id.edit_account);
        historyText = (TextView) findViewById(R.id.tv_record);
        hintText = (TextView) findViewById(R.id.tv_hint);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        forgetPwdText = (TextView) findViewById(R.id.tv_forgert);
        registText= (TextView) findViewById(R.id.tv_regist);
        loginText = (TextView) findViewById(R.id.tv_login);
        agreementText= (TextView) findViewById(R.id.tv_agreement);
        agreeLayout= (FrameLayout) findViewById(R.id.fl_agree);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
    }

    /**
     * Sets light status-bar text and offsets the close button's top margin by the status-bar
     * height, so the button is not drawn under the bar.
     */
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .titleBarMarginTop(closeLayout);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        // After the base setup, the stored institution and user records are cleared first, so data
        // from a previous session does not carry into this login.
        super.initData();

        //清空数据
        MechanismInfoUtils.clearMechanismInfo();
        UserInfoStore.clearData(false);

        //权限申请
        requestStoragePermission();

        // The tab order from getOperatorTypes must match the listener in initEvent, where position
        // 0 means institution accounts and position 1 means personnel accounts.
        tabLayout.setTabData(DictionaryOptions.getInstance().getOperatorTypes());

        linkSpanHelper = new WebLinkManager();
        // A tapped link in the agreement text opens its URL in MyWebViewActivity, and the link's
        // name is passed along with it.
        linkSpanHelper.bind(agreementText, new WebLinkManager.WebLinkListener() {
            @Override
            public void onLinkClick(String linkName, String linkUrl) {
                MyWebViewActivity.newIntance(LoginActivity.this, linkName, linkUrl, true, false);
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {  // 切换
                // Dropping the popup makes showHistoryPopup build a new one for the new tab,
                // because the mode flag and the institution list are fixed when the popup is
                // constructed.
                historyPop = null;
                switch (position){
                    case 0:
                        loginType = "1";
                        hintText.setText("提示:账号为机构编码，例如:H620879754。");
                        break;
                    case 1:
                        // The stored value is "code&name" as written by saveAccountHistory. With
                        // limit -1 the split keeps a trailing empty field, so "H1&" gives ["H1",
                        // ""] and otherName becomes empty, which later makes showAccountHistory
                        // skip the server lookup. When nothing is stored, the earlier values stay
                        // in place.
                        String otherHistory = KeyValueStore.getString("zhyf_account_history_other");
                        if (!StringUtils.isEmpty(otherHistory)){
                            String[] otherInfo = otherHistory.split("&", -1);
                            otherAccount = otherInfo[0];
                            otherName = otherInfo[1];
                        }
                        loginType = "2";
                        hintText.setText("提示:账号为新增人员时填写的人员编码。");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {  // 重新选择
            }
        });
        closeLayout.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        registText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        agreeLayout.setOnClickListener(this);
        historyText.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        switch (v.getId()){
            case R.id.fl_close:  //关闭
                // Closing exits the whole app, the same as the back key in onKeyDown.
                ActivityStack.getInstance().exitApp(); //结束当前程序
                break;
            case R.id.tv_record:  //记住账号
                showAccountHistory();
                break;
            case R.id.tv_send:  //发送验证码
                // The account text is trimmed here, so input made only of spaces is rejected
                // before an SMS code is requested.
                if(StringUtils.isEmpty(accountEdit.getText().toString().trim())){
                    showShortToast("请输入手机号或身份证号码!");
                    return;
                }
                sendSmsCode();
                break;

            case R.id.tv_forgert:  //忘记密码
                // Forgot-password mode is 1 for institution accounts and 2 for personnel accounts.
                ForgetPwdActivity.launch(this, "1".equals(loginType) ? 1 : 2);
                break;
            case R.id.tv_regist:  //注册或申请加入
                // Institution accounts go to device activation and personnel accounts go to a
                // separate registration screen; any other loginType does nothing.
                switch (loginType){
                    case "1":  //=>激活设备
                        ActivateDeviceActivity.launch(this);
                        break;
                    case "2":   //=>其他注册
                        OtherRegistActivity.launch(this);
                        break;
                }
                break;
            case R.id.tv_login:  //登录
                doLogin();
                break;
            case R.id.fl_agree:
                // Tapping the frame around the checkbox flips its checked state.
                if(agreeCheckBox.isChecked()){
                    agreeCheckBox.setChecked(false);
                } else {
                    agreeCheckBox.setChecked(true);
                }
                break;

        }
    }

    //显示历史账号
    public final void showAccountHistory() {
        if ("1".equals(loginType)){   //机构账号
            String histroyAccounts = KeyValueStore.getString("zhyf_account_history_mana");
            // fastjson's parseArray returns null for a missing or empty stored value, and the
            // popup is then built with a null list.
            List<String> listAccounts = JSON.parseArray(histroyAccounts, String.class);
            showHistoryPopup(listAccounts);
        } else {   //人员账号
            // Once built, the personnel popup is reused. Page 0 is fetched only when no popup
            // exists and both the last institution code and name are known; otherwise the popup is
            // built with a null list.
            if(historyPop == null){
                if (!StringUtils.isEmpty(otherAccount) && !StringUtils.isEmpty(otherName)){
                    showWaitDialog();
                    loadDoctorList(0);
                } else {
                    showHistoryPopup(null);
                }
            } else {
                if (!historyPop.isShowing()){
                    historyPop.showPopupWindow(anchorLayout);
                }
            }
        }
    }

    /**
     * 申请存储权限
     */
    public final void requestStoragePermission() {
        // A new requester is made on each call. Success continues to initDeviceId, denial only
        // shows a toast, and onPartialFailure does nothing.
        permissionRequest = new PermissionRequester();
        permissionRequest.requestPermissions(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onSuccess() {
                initDeviceId();
            }
            @Override
            public void onDenied(String deniedPermissions) {
                showShortToast("权限申请失败，app将不能登录");
            }
            @Override
            public void onPartialFailure(String alwaysDeniedPermissions) {
            }
        },"存储权限:登录的时候,需要存储app的唯一码到手机", "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /***
     * 获取duid
     */
    public final void initDeviceId() {
        showWaitDialog();
        // The id is read off the main thread, while the crash reporter is tagged on the UI thread
        // and only when the id is non-empty.
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If this throws, deviceId keeps its earlier value, normally empty, which
                    // makes doLogin send the user to the settings page.
                    deviceId = DeviceIdProvider.getDeviceId();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!StringUtils.isEmpty(deviceId)){
                                CrashReport.setDeviceId(LoginActivity.this, deviceId);  //用于异常监控
                            }
                        }
                    });

                } catch (Exception e){
                    e.printStackTrace();
                }
                // Reached whether or not getDeviceId threw, so the dialog shown at the start of
                // this method is hidden in both cases.
                hideWaitDialog();
            }
        });
    }

    /**
     * 登录
     */
    public final void doLogin() {
        // The checks run in order (account, password, device id, agreement), and the first one
        // that fails stops the login with a message.
        if (StringUtils.isEmpty(accountEdit.getText().toString())){
            showShortToast("请输入账号");
            return;
        }
        if (StringUtils.isEmpty(passwordEdit.getText().toString())){
            showShortToast("请输入密码");
            return;
        }
        // An empty id means the permission was not granted or the lookup failed; the settings page
        // is opened, and onActivityResult can then fetch the id again.
        if (StringUtils.isEmpty(deviceId)){  //手机duid为空
            showShortToast("请到系统设置页面手动授予权限");
            PermissionUtils.openSettings(this, "android.permission.MANAGE_EXTERNAL_STORAGE");
            return;
        }
        if (!agreeCheckBox.isChecked()){
            // The dialog is created once and reused. Agreeing only ticks the checkbox, so the user
            // must tap login again to send the request.
            if(agreementDialog == null){
                agreementDialog = new CustomDialog();
            }
            agreementDialog.showSimple(this, "提示", "登录代表同意《用户协议》和《隐私政策》",
                    "取消", "同意并授权", new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {
                        }
                        @Override
                        public void onBtn02Click() {
                            agreeCheckBox.setChecked(true);
                        }
                    });
            return;
        }
        showWaitDialog();
        // When the push registration id is null, emptyIfNull sends it as an empty string.
        LoginModel.sendLoginRequest(TAG, loginType, accountEdit.getText().toString(),
                passwordEdit.getText().toString(), StringUtils.emptyIfNull(JPushInterface.getRegistrationID(this)),
                new ResultCallback<LoginModel>(){
                    @Override
                    public void onSuccess(LoginModel data) {
                        // A success that carries no data body is treated as an error, and the flow
                        // ends here.
                        LoginModel.DataBean dataBean = data.getData();
                        if (dataBean != null){  //数据库记录用户信息
                            // Each text field from the response is null-guarded with emptyIfNull,
                            // and the password is stored only as the hex digest from DigestUtils,
                            // not as typed.
                            UserInfoModel userInfo = new UserInfoModel(StringUtils.emptyIfNull(dataBean.getType()),
                                    StringUtils.emptyIfNull(dataBean.getDr_type()), StringUtils.emptyIfNull(dataBean.getDr_type_name()),
                                    StringUtils.emptyIfNull(dataBean.getHosp_dept_codg()), StringUtils.emptyIfNull(dataBean.getHosp_dept_name()),
                                    StringUtils.emptyIfNull(dataBean.getDr_code()), StringUtils.emptyIfNull(dataBean.getDr_name()),
                                    DigestUtils.digestHex(passwordEdit.getText().toString()),
                                    StringUtils.emptyIfNull(dataBean.getDr_phone()), StringUtils.emptyIfNull(dataBean.getCaty()),
                                    StringUtils.emptyIfNull(dataBean.getAccessoryId()), StringUtils.emptyIfNull(dataBean.getAccessoryUrl()),
                                    StringUtils.emptyIfNull(dataBean.getSubAccessoryId()), StringUtils.emptyIfNull(dataBean.getAccessoryUrl1()),
                                    StringUtils.emptyIfNull(dataBean.getIDNumber()), StringUtils.emptyIfNull(dataBean.getApproveStatus()),
                                    StringUtils.emptyIfNull(dataBean.getThrAccessoryUrl()), StringUtils.emptyIfNull(dataBean.getThrAccessoryId()),
                                    StringUtils.emptyIfNull(dataBean.getLoginName()));
                            userInfo.save();
                            // History is saved before the institution query, so it is kept even if
                            // that query fails.
                            saveAccountHistory(accountEdit.getText().toString(),
                                    dataBean.getFixmedins_code(), dataBean.getFixmedins_name());
                            // The wait dialog stays up here; it is hidden at the end of
                            // queryMechanismInfo or checkActivation.
                            queryMechanismInfo(dataBean.getFixmedins_code(), dataBean.getFixmedins_name());
                        } else {
                            hideWaitDialog();
                            showShortToast("数据有误，请重新登录");
                        }
                    }
                    @Override
                    public void onResult(LoginModel data, String msg) {
                        // Here the dialog closes, the message from the callback is shown, and the
                        // chain stops.
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
    }

    //查询医疗机构信息
    public final void queryMechanismInfo(String otherCode, String otherName) {
        // Looks up the institution by the code and name that the login response returned.
        ActivateDeviceModel.sendQueryMedinsinfoRequest(TAG, otherCode, otherName,
                new ResultCallback<ActivateDeviceModel>(){
                    @Override
                    public void onSuccess(ActivateDeviceModel data) {
                        ActivateDeviceModel.DataBean mechanismInfo = data.getData();
                        if (mechanismInfo != null){
                            // The institution model is saved to the database, and four flags are
                            // written to the key-value store exactly as returned; only a non-null
                            // record continues to checkActivation.
                            MechanismInfoModel mechanismInfoModel = new MechanismInfoModel(
                                    mechanismInfo.getFixmedins_code(), mechanismInfo.getFixmedins_name(),
                                    mechanismInfo.getAdmdvs(), mechanismInfo.getFixmedins_type(),
                                    mechanismInfo.getHosp_lv(), mechanismInfo.getMedinsLv(), mechanismInfo.getUscc(),
                                    mechanismInfo.getUnions(), mechanismInfo.getPhone(),
                                    mechanismInfo.getElectronicPrescription(), mechanismInfo.getOutpatientMdtrtinfo(),
                                    mechanismInfo.getAccessoryId(), mechanismInfo.getAccessoryUrl(),
                                    mechanismInfo.getApproveStatus(), mechanismInfo.getEntryMode(),
                                    mechanismInfo.getVoiceNotification(), mechanismInfo.getIsEnterpriseFundPay(),
                                    mechanismInfo.getIsOTO(), mechanismInfo.getIsAffiliatedPhysician());
                                mechanismInfoModel.save();  //存储数据到数据库
                            KeyValueStore.putString("scanPayFlag", mechanismInfo.getScanPayFlag());
                            KeyValueStore.putString("tracePhotoFlag", mechanismInfo.getTracePhotoFlag());
                            KeyValueStore.putString("fullInfoFlag", mechanismInfo.getFullInfoFlag());
                            KeyValueStore.putString("balanceType", mechanismInfo.getBalanceType());
                            checkActivation();
                        } else {
                            hideWaitDialog();
                            showShortToast("请求返回数据有误");
                        }
                    }
                    @Override
                    public void onResult(ActivateDeviceModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
    }

    //登录后续处理，完成后前往首页
    public final void checkActivation() {
        // With skipCallLogin set, the second login is skipped. Otherwise loginAdmin runs, and its
        // success and failure lead to the same steps, so a failure there never blocks entry to the
        // main screen.
        if(AppConfig.skipCallLogin){
            // The same integer event, 1, is posted before leaving in all three branches.
            AppEventBus.getInstance().post(1);
            hideWaitDialog();
            goToMain();
        } else {
            if (loginHelper == null){
                loginHelper = new CallLoginManager();
            }
            loginHelper.loginAdmin(this, new CallLoginManager.LoginCallback(){
                @Override
                public void onSuccess() {
                    AppEventBus.getInstance().post(1);
                    hideWaitDialog();
                    goToMain();
                }
                @Override
                public void onFail(String errorMessage) {
                    AppEventBus.getInstance().post(1);
                    hideWaitDialog();
                    goToMain();
                }
            });
        }
    }

    /**
     * 前往首页
     */
    public final void goToMain() {
        // Opens the main screen on tab 0, applies the zoom transition, and finishes this screen so
        // the back key does not return to login.
        MainActivity.startWithTab(this, 0);  //首页
        overridePendingTransition(com.tencent.qcloud.tuikit.tuicallkit.R.anim.screen_zoom_in,
                com.tencent.qcloud.tuikit.tuicallkit.R.anim.screen_zoom_out); //转场动画
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code from PermissionUtils is handled. On a grant the device id is
        // fetched again, so a later doLogin can pass its id check.
        if(requestCode == PermissionUtils.REQUEST_CODE){  //文件管理权限
            boolean isGrant = PermissionUtils.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE");
            if (isGrant){
                initDeviceId();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the link helper, the login helper's callbacks, the agreement dialog, the
        // history popup and the timer helper; the dialog and timer references are also nulled.
        if(linkSpanHelper != null){
            linkSpanHelper.release();
        }
        super.onDestroy();

        if(loginHelper != null){
            loginHelper.clearCallbacks();
        }
        if (agreementDialog != null){
            agreementDialog.clearView();
            agreementDialog = null;
        }
        if (historyPop != null){
            historyPop.clearListener();
            historyPop.onDestroy();
        }
        if (requestHelper != null){
            requestHelper.release();
            requestHelper = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // Back exits the app instead of finishing only this screen, and returning true
            // consumes the key.
            case KeyEvent.KEYCODE_BACK:
                ActivityStack.getInstance().exitApp(); ///结束当前程序
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //========记住账号======
    public CountDownTimerHelper requestHelper;
    /**
     * Requests one page of 10 personnel for the last used institution. pageIndex starts at 0 from
     * showAccountHistory, and later pages come from the popup's onLoadMore tag. Each entry adds
     * its login name, and a null list leaves the popup untouched.
     */
    public void loadDoctorList(int pageIndex) {
        DoctorManageModel.sendDoctorManageModelRequest2(TAG, String.valueOf(pageIndex), "10",
                otherAccount, otherName, new ResultCallback<DoctorManageModel>(){
                    @Override
                    public void onSuccess(DoctorManageModel data) {
                        hideWaitDialog();
                        if (data.getData() != null){
                            List<DoctorManageModel.DataBean> mData = data.getData();
                            List<String> secondHistoryList = new ArrayList<>();
                            for (DoctorManageModel.DataBean bean : mData){
                                secondHistoryList.add(bean.getLoginName());
                            }
                            showHistoryPopup(secondHistoryList);
                        }
                    }
                    @Override
                    public void onResult(DoctorManageModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
    }

    //显示历史账号列表
    public final void showHistoryPopup(List<String> listAccounts) {
        // The institution list is fixed when the popup is built, while an existing personnel popup
        // receives each newly loaded page through setData. The third constructor argument is true
        // only for personnel accounts.
        if (historyPop == null){
            historyPop = new DropDownLoadMorePop(this, listAccounts, !"1".equals(loginType));
            historyPop.setListener(new DropDownLoadMorePop.LoadMoreListener() {
                @Override
                public void onSelect(String account) {
                    // Picking an entry fills the account field, and a null entry becomes empty
                    // text.
                    accountEdit.setText(StringUtils.emptyIfNull(account));
                }
                @Override
                public void onLoadMore(int tag) {
                    loadDoctorList(tag);
                }
            });
        } else {
            if ("2".equals(loginType)){
                historyPop.setData(listAccounts);
            }
        }
        // The popup is shown under anchorLayout only when it is not already visible, so loading
        // more pages does not reopen it.
        if (!historyPop.isShowing()){
            historyPop.showPopupWindow(anchorLayout);
        }
    }

    //记录登录账号信息
    public final void saveAccountHistory(String accountNo, String otherCode, String otherName) {
        // Keeps at most five institution accounts, newest first, with no duplicates. The account
        // is removed if present, the fifth entry is dropped when five remain, and the account is
        // then inserted at the front. For [A,B,C,D,E], saving F gives [F,A,B,C,D], and saving C
        // gives [C,A,B,D,E].
        if ("1".equals(loginType)){   //机构账号
            String histroyAccounts = KeyValueStore.getString("zhyf_account_history_mana");
            List<String> listAccounts = JSON.parseArray(histroyAccounts, String.class);
            if (listAccounts == null){
                listAccounts = new ArrayList<>();
            } else {
                if (listAccounts.contains(accountNo)){
                    listAccounts.remove(accountNo);
                }
                if (listAccounts.size() >= 5){  // 最多保留5条
                    listAccounts.remove(4);
                }
            }
            listAccounts.add(0, accountNo);
            KeyValueStore.putString("zhyf_account_history_mana", JSON.toJSONString(listAccounts));
        }

        // The last institution is stored for both account types as code, "&", name; Java string
        // joining writes a null part as the text null.
        String otherHistory = "";
        otherHistory += otherCode;
        otherHistory += "&";
        otherHistory += otherName;
        KeyValueStore.putString("zhyf_account_history_other", otherHistory);
    }

    /**
     * 发送验证码
     */
    public final void sendSmsCode() {
        // The wait dialog closes on both outcomes, and a message is shown only from onResult.
        showWaitDialog();
        BaseModel.sendSendsmsRequestv2(TAG, accountEdit.getText().toString(),
                new ResultCallback<BaseModel>(){
                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                    }
                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
    }
}
