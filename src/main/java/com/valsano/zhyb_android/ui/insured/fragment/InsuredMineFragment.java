/*
 * Shows the insured user's personal centre: a profile header with masked name and phone, three
 * grid menus, and a logout button. initData reads the approval flag, subscribes to three event-bus
 * channels, fills the header from InsuredUserStore and loads menu entries from DictionaryOptions.
 * initListener maps each clicked item id to the screen it opens. The observer fields redraw the
 * header when login state or profile fields change. Logout runs a confirm dialog, then a server
 * logout, then a local CallLoginManager logout, and opens a login screen whichever way the local
 * step ends; onDestroyView releases the dialog and helpers.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.activity.FamilyAccountActivity;
import com.valsano.zhyb_android.ui.insured.activity.FingerprintloginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredLoginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredPersonalActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredSettingActivity;
import com.valsano.zhyb_android.ui.insured.activity.LookPrescrListActivity_user;
import com.valsano.zhyb_android.ui.insured.activity.MyHealthRecordActivity;
import com.valsano.zhyb_android.ui.mine.activity.AboutUsActivity;
import com.valsano.zhyb_android.ui.mine.activity.AgreementActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.LookPrescrListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PhaSortMineAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.activity.FreeBackActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.MyCollectionActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.MyTracksActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OrderListActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.TransactionDetailActivity;

import observer.ValueObserver;

import app.transform.ImageOptions;

import app.event.AppEventBus;

import app.auth.CallLoginManager;
import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.auth.KeyValueStore;
import app.auth.LoginGuard;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import api.ResultCallback;

import config.AppConfig;

/**
 * 用户端个人中心页面
 */
public class InsuredMineFragment extends BaseFragment {
    public ShapeRelativeLayout personalInfoLayout;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView accountText;

    public ShapeLinearLayout firstSectionLayout;
    public ShapeLinearLayout secondSectionLayout;
    public CustomeRecyclerView firstRecycler;
    public CustomeRecyclerView secondRecycler;
    public CustomeRecyclerView thirdRecycler;
    public TextView logoutText;

    public PhaSortMineAdapter firstAdapter;
    public PhaSortMineAdapter secondAdapter;
    public PhaSortMineAdapter thirdAdapter;

    /**
     * Copied from the "isAPPApprovalStatus" argument in initData; when it is true and
     * AppConfig.needAppAudit is also true, the order and prescription sections are hidden.
     */
    public boolean approvalStatus;

    /**
     * Created on the first successful server logout; its callbacks are cleared in onDestroyView.
     */
    public CallLoginManager callLoginManager;

    /**
     * Built once and reused by every logout click until onDestroyView drops it.
     */
    public CustomDialog logoutDialog;

    /**
     * Created only by the menu entries that need a real-name check, and its dialog is dismissed in
     * onDestroyView.
     */
    public LoginGuard loginGuard;

    /**
     * The flag goes into arguments so initData can read it back under the same key.
     */
    public static InsuredMineFragment newInstance(boolean isPass) {

        InsuredMineFragment fragment = new InsuredMineFragment();
        Bundle args = new Bundle();
        args.putBoolean("isAPPApprovalStatus", isPass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // The layout is given as a raw resource id, so it must be the layout that contains every
        // id looked up in initView.
        return 2131427659;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        personalInfoLayout = view.findViewById(R.id.personal_info_layout);
        avatarImage = view.findViewById(R.id.avatar_img);
        nameText = view.findViewById(R.id.name_text);
        accountText = view.findViewById(R.id.account_text);

        //第一部分标题布局
        firstSectionLayout = view.findViewById(R.id.view_one);
        //第一部分订单菜单
        firstRecycler = view.findViewById(R.id.recycler_one);

        //第二部分标题布局
        secondSectionLayout = view.findViewById(R.id.view_two);
        //第二部分菜单
        secondRecycler = view.findViewById(R.id.recycler_two);
        //第三部分菜单
        thirdRecycler = view.findViewById(R.id.recycler_three);
        logoutText = view.findViewById(R.id.logout_text);
    }

    @Override
    public void initData() {
        // Read before super.initData(). This needs arguments to have been set, as newInstance
        // does; a missing key falls back to false.
        approvalStatus = getArguments().getBoolean("isAPPApprovalStatus", false);
        super.initData();
        //登录状态监听
        AppEventBus.loginStateChannel().observe(this, loginStateListener);
        // Each channel drives one observer field declared below: login state goes to
        // loginStateListener, profile edits go to refreshListener and the result channel goes to
        // logoutResultListener.
        AppEventBus.userInfoChannel().observe(this, refreshListener);
        AppEventBus.resultChannel().observe(this, logoutResultListener);

        //默认头像资源
        ImageLoadUtils.loadSquareWithTransform(InsuredUserStore.getAccessoryUrl(),avatarImage, 2131165567, new ImageOptions());
        // Name and phone are masked before display; the observers use the same masking, so the
        // header looks the same after a refresh.
        nameText.setText(StringUtils.maskName(InsuredUserStore.getName()));
        accountText.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));
        firstRecycler.setHasFixedSize(true);
        // The order menu uses a 4-column grid; the second menu below uses 5 columns and the
        // account menu 4.
        firstRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4,GridLayoutManager.VERTICAL, false));
        firstAdapter = new PhaSortMineAdapter();
        firstRecycler.setAdapter(firstAdapter);
        // Entries come from the order-status tabs, whose ids the first click handler matches as
        // "4001" to "4008".
        firstAdapter.setNewData(DictionaryOptions.getInstance().getOrderStatusTabs());

        secondRecycler.setHasFixedSize(true);
        secondRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5,GridLayoutManager.VERTICAL, false));
        secondAdapter = new PhaSortMineAdapter();
        secondRecycler.setAdapter(secondAdapter);
        // Entries come from the voucher-status tabs, whose ids the second click handler matches as
        // "5001" to "5005".
        secondAdapter.setNewData(DictionaryOptions.getInstance().getVoucherStatusTabs());

        thirdRecycler.setHasFixedSize(true);
        thirdRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4,GridLayoutManager.VERTICAL, false));
        thirdAdapter = new PhaSortMineAdapter();
        thirdRecycler.setAdapter(thirdAdapter);

        // Only when both flags are true are the first two sections hidden and the third grid given
        // the short account menu. Their adapters still receive data above, so only visibility
        // changes.
        if (AppConfig.needAppAudit && approvalStatus){
            firstSectionLayout.setVisibility(View.GONE);
            secondSectionLayout.setVisibility(View.GONE);
            thirdAdapter.setNewData(DictionaryOptions.getInstance().getShortAccountMenu());
        } else {
            firstSectionLayout.setVisibility(View.VISIBLE);
            secondSectionLayout.setVisibility(View.VISIBLE);
            thirdAdapter.setNewData(DictionaryOptions.getInstance().getAccountMenu());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both clicks go through onViewClick, which dispatches on the view id.
        personalInfoLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);

        //订单业务item点击
        firstAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Item ids are compared as strings; an id with no case does nothing.
            String itemId = firstAdapter.getItem(position).getId();
            switch (itemId) {
                // The mapping to order-list tabs is not one to one: "4001" opens tab 0, "4002" to
                // "4006" open tabs 2 to 6, and both "4007" and "4008" open tab 1.
                case "4001":
                    OrderListActivity_user.start(getContext(), 0);
                    break;
                case "4002":
                    OrderListActivity_user.start(getContext(), 2);
                    break;
                case "4003":
                    OrderListActivity_user.start(getContext(), 3);
                    break;
                case "4004":
                    OrderListActivity_user.start(getContext(), 4);
                    break;
                case "4005":
                    OrderListActivity_user.start(getContext(), 5);
                    break;
                case "4006":
                    OrderListActivity_user.start(getContext(), 6);
                    break;
                case "4007":
                    OrderListActivity_user.start(getContext(), 1);
                    break;
                case "4008":
                    OrderListActivity_user.start(getContext(), 1);
                    break;
            }
        });

        //处方业务
        secondAdapter.setOnItemClickListener((adapter, view, position) -> {
            String itemId = secondAdapter.getItem(position).getId();
            switch (itemId) {
                case "5001":
                    // Every prescription entry opens the list for the current ID card number.
                    // "5002" and "5003" share STATUS_TWO and differ only in the last argument, "0"
                    // versus an empty string.
                    LookPrescrListActivity_user.launch(getContext(), InsuredUserStore.getIdCardNo(),
                            LookPrescrListActivity.STATUS_DEFAULT, "");
                    break;
                case "5002":
                    LookPrescrListActivity_user.launch(getContext(), InsuredUserStore.getIdCardNo(),
                            LookPrescrListActivity.STATUS_TWO, "0");
                    break;
                case "5003":
                    LookPrescrListActivity_user.launch(getContext(), InsuredUserStore.getIdCardNo(),
                            LookPrescrListActivity.STATUS_TWO, "");
                    break;
                case "5004":
                    LookPrescrListActivity_user.launch(getContext(), InsuredUserStore.getIdCardNo(),
                            LookPrescrListActivity.STATUS_THREE, "");
                    break;
                case "5005":
                    LookPrescrListActivity_user.launch(getContext(), InsuredUserStore.getIdCardNo(),
                            LookPrescrListActivity.STATUS_FOUR, "");
                    break;
            }
        });

        //账户基本信息
        thirdAdapter.setOnItemClickListener((adapter, view, position) -> {
            String itemId = thirdAdapter.getItem(position).getId();
            switch (itemId) {
                case "6001": //健康档案
                    MyHealthRecordActivity.start(getContext());
                    break;
                case "6002": // 亲友账户
                    // The guard is created on first use, and the screen opens only when
                    // checkRealNameAuth returns true; "6003" follows the same pattern.
                    if(loginGuard==null)loginGuard = new LoginGuard();
                    if(loginGuard.checkRealNameAuth(getContext())){
                        FamilyAccountActivity.start(getContext());
                    }
                    break;
                case "6003": // 交易明细
                    if(loginGuard==null)loginGuard = new LoginGuard();
                    if(loginGuard.checkRealNameAuth(getContext())){
                        TransactionDetailActivity.start(getContext());
                    }
                    break;
                case "6004": // 关于我们
                    AboutUsActivity.start(getContext());
                    break;
                case "6005": // 我的收藏
                    MyCollectionActivity.start(getContext());
                    break;
                case "6006": // 浏览记录
                    MyTracksActivity.start(getContext());
                    break;
                case "6007": // 意见反馈
                    FreeBackActivity.start(getContext());
                    break;
                case "6008": // 协议、条款
                    AgreementActivtiy.start(getContext());
                    break;
                case "6009": // 设置
                    InsuredSettingActivity.launch(getContext());
                    break;
            }
        });
    }

    public ValueObserver<Integer> loginStateListener = new ValueObserver<Integer>() {
        @Override
        public void onValueChanged(@Nullable Integer loginState) {
            // The null check skips the update if the header views are not yet bound. State 0 shows
            // the default avatar and placeholder text, state 1 reloads the stored profile, and any
            // other value changes nothing.
            if (nameText != null && accountText != null) {
                switch (loginState) {
                    case 0:
                        avatarImage.setImageResource(2131165567);
                        nameText.setText("请先登录");
                        accountText.setText("--");
                        break;

                    case 1:
                        ImageLoadUtils.loadSquareWithTransform(InsuredUserStore.getAccessoryUrl(),avatarImage, 2131165567, new ImageOptions());
                        nameText.setText(StringUtils.maskName(InsuredUserStore.getName()));
                        accountText.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));
                        break;
                }
            }
        }
    };

    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onValueChanged(@Nullable String updateFlag) {
            // Each flag refreshes a single header field from InsuredUserStore: "1" for phone, "2"
            // for avatar and "3" for name; any other value is ignored.
            switch (updateFlag) {
                case "1":   //更新手机号
                    accountText.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));
                    break;

                case "2":   //更新头像
                    ImageLoadUtils.loadSquareWithTransform(InsuredUserStore.getAccessoryUrl(),avatarImage, 2131165567, new ImageOptions());
                    break;

                case "3":   //更新姓名
                    nameText.setText(StringUtils.maskName(InsuredUserStore.getName()));
                    break;
            }
        }
    };

    public ValueObserver<String> logoutResultListener = new ValueObserver<String>() {
        @Override
        public void onValueChanged(@Nullable String result) {
            // The constant comes first in the comparison, so a null result is simply ignored, and
            // only "SUCCESS" refreshes the name.
            if ("SUCCESS".equals(result)) {
                nameText.setText(StringUtils.maskName(InsuredUserStore.getName()));
            }
        }
    };

    public final void showLogoutDialog() {
        // The dialog is created lazily, so it is rebuilt after onDestroyView has set it to null.
        if (logoutDialog == null) {
            logoutDialog = new CustomDialog();
        }
        logoutDialog.showSimple(getContext(), "提示", "是否确认退出登录?",
                "取消", "确定", new CustomDialog.DialogClickListener() {

                    // The cancel button adds no action of its own.
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        // The wait dialog stays up until the server call fails or the local logout
                        // reports either outcome.
                        showWaitDialog();
                        BaseModel.sendLogoutRequest_user(TAG, new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel model, String errorInfo) {
                                // On a server failure, no local logout runs; the wait dialog is
                                // hidden and the error is shown as a toast.
                                hideWaitDialog();
                                showToast(errorInfo);
                            }

                            @Override
                            public void onSuccess(BaseModel model) {
                                // The manager is created on first use and reused by later logouts
                                // from this fragment.
                                if (callLoginManager==null)callLoginManager = new CallLoginManager();
                                callLoginManager.logout(new CallLoginManager.LogoutCallback() {
                                    @Override
                                    public void onSuccess() {
                                        hideWaitDialog();
                                        // If the "finger_login_key" value is missing or empty, the
                                        // password login opens; otherwise the fingerprint login
                                        // opens. Both are launched with argument 1.
                                        String value = KeyValueStore.getStringWithDefault("finger_login_key", "");
                                        if (StringUtils.isEmpty(value)) {
                                            //帐号密码
                                            InsuredLoginActivity.launch(getContext(), 1);
                                        } else {
                                            //指纹登录
                                            FingerprintloginActivity.launch(getContext(), 1);
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // The error path navigates exactly like the success path,
                                        // so the user reaches a login screen whether or not the
                                        // local logout succeeds.
                                        hideWaitDialog();
                                        String value = KeyValueStore.getStringWithDefault("finger_login_key","");
                                        if (StringUtils.isEmpty(value)) {
                                            //帐号密码
                                            InsuredLoginActivity.launch(getContext(), 1);
                                        } else {
                                            //指纹登录
                                            FingerprintloginActivity.launch(getContext(), 1);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Only the header and logout views are routed here, and any other id is left to the
        // superclass.
        switch (view.getId()) {
            case R.id.personal_info_layout:
                InsuredPersonalActivity.start(getContext());
                break;

            case R.id.logout_text:
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initOnAttach is the base-class hook, run here each time the fragment attaches to a
        // context.
        initOnAttach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing and nulling the dialog makes showLogoutDialog build a fresh one for the next
        // view.
        if (logoutDialog != null) {
            logoutDialog.clearView();
            logoutDialog = null;
        }
        // Both helpers exist only if their features were used, hence the null checks before
        // releasing them.
        if (callLoginManager!=null)callLoginManager.clearCallbacks();
        if (loginGuard!=null)loginGuard.dismissDialog();
    }
}
