/*
 * Runs the personal tab, which fills a header from the signed-in user's stored profile and shows a
 * four-column grid of order-status shortcuts. It also offers entries for settings, cache clearing,
 * help, agreement, version check, about and logout. Two event-bus observers registered in initData
 * redraw all or part of the header when the profile changes. One CustomDialog is created lazily
 * and shared by the cache, logout and update prompts, and it is dropped in onDestroyView. Cache
 * size and cache clearing cover the same seven AppPaths directories and run as ThreadUtils
 * background tasks. This class does not extend HomePermissionFragment and keeps its own simpler
 * version check.
 */
package com.valsano.zhyb_android.ui.home.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.FileUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.activity.PersonalActivity;
import com.valsano.zhyb_android.ui.home.model.CheckVersionUpdateModel;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;
import com.valsano.zhyb_android.ui.mine.activity.AboutUsActivity;
import com.valsano.zhyb_android.ui.mine.activity.AgreementActivtiy;
import com.valsano.zhyb_android.ui.mine.activity.HelpActivity;
import com.valsano.zhyb_android.ui.mine.activity.SettingActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyAccountActivity_ZhyfDoctor;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyAccountActivity_ZhyfMana;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OrderListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PhaSortMineAdapter;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import observer.ValueObserver;

import app.transform.ImageOptions;

import storage.AppPaths;

import config.AppConfig;

import app.event.AppEventBus;

import app.auth.CallLoginManager;
import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import api.ResultCallback;

public class MineFragment extends BaseFragment {
    public FrameLayout settingContainer;
    public ShapeRelativeLayout profileLayout;
    public ImageView avatarView;
    public TextView nameText;
    public TextView phoneText;
    public TextView departmentText;
    public ImageView roleIcon;
    public ShapeLinearLayout accountLayout;
    public View placeholderView;
    public CustomeRecyclerView functionList;
    public LinearLayout clearCacheLayout;
    public TextView cacheSizeText;
    public LinearLayout helpLayout;
    public LinearLayout agreementLayout;
    public LinearLayout versionLayout;
    public TextView versionText;
    public LinearLayout aboutUsLayout;
    public LinearLayout logoutLayout;
    /**
     * Created on first use by the cache, logout or update prompt, reused by all three, and set to
     * null in onDestroyView.
     */
    public CustomDialog dialog;
    /** Set once initData has measured the cache, so onResume remeasures only after that. */
    public boolean isInitialized;
    /**
     * Holds the order-status shortcut items, whose ids decide which OrderListActivity tab opens.
     */
    public PhaSortMineAdapter adapter;
    /**
     * Created on the first successful logout request and kept afterwards. onDestroyView clears its
     * callbacks but keeps the instance.
     */
    public CallLoginManager logoutManager;

    public ValueObserver<Integer> userInfoObserver = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer integer) {
            // Skips the redraw until initView has bound these views, because refreshUserInfo
            // writes to them without null checks.
            if (nameText != null && phoneText != null && departmentText != null && accountLayout != null && placeholderView != null) {
                refreshUserInfo();
            }
        }
    };

    public ValueObserver<String> messageObserver = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            // Only "2" reloads the avatar and only "3" rewrites name and masked phone; any other
            // value is ignored. Unlike refreshUserInfo, this leaves the department, role icon and
            // account entry unchanged.
            switch (s) {
                case "2"://头像
                    ImageLoadUtils.loadSquareWithTransform(UserInfoStore.getThrAccessoryUrl(), avatarView, 2131165567, new ImageOptions());
                    break;
                case "3"://姓名 电话
                    if (nameText != null) {
                        nameText.setText(UserInfoStore.getUserName());
                    }
                    if (phoneText != null) {
                        phoneText.setText(StringUtils.maskPhone(UserInfoStore.isTypeEmpty() ? MechanismInfoUtils.getPhone() : UserInfoStore.getDrPhone()));
                    }
                    break;
            }
        }
    };

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Binds every view the other methods use. initEvent and initData dereference these fields
        // without checks, so this has to run before them.
        settingContainer = (FrameLayout) rootView.findViewById(2131231345);
        profileLayout = (ShapeRelativeLayout) rootView.findViewById(2131232232);
        avatarView = (ImageView) rootView.findViewById(2131231465);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        phoneText = (TextView) rootView.findViewById(2131233265);
        departmentText = (TextView) rootView.findViewById(2131233510);
        roleIcon = (ImageView) rootView.findViewById(2131231561);
        accountLayout = (ShapeLinearLayout) rootView.findViewById(2131232395);
        placeholderView = rootView.findViewById(2131233591);
        functionList = (CustomeRecyclerView) rootView.findViewById(2131232505);
        clearCacheLayout = (LinearLayout) rootView.findViewById(2131231774);
        cacheSizeText = (TextView) rootView.findViewById(2131232817);
        helpLayout = (LinearLayout) rootView.findViewById(2131231855);
        agreementLayout = (LinearLayout) rootView.findViewById(2131231757);
        versionLayout = (LinearLayout) rootView.findViewById(2131231994);
        versionText = (TextView) rootView.findViewById(2131233540);
        aboutUsLayout = (LinearLayout) rootView.findViewById(2131231740);
        logoutLayout = (LinearLayout) rootView.findViewById(2131231836);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        profileLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        settingContainer.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);

        // adapter is only created in initData, so this call needs initData to have run before
        // initEvent.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // MineFragment.this is required because the listener's own adapter parameter hides
                // the field.
                String id = MineFragment.this.adapter.getItem(position).getId();
                // Ids "4001" to "4006" open tabs 0 to 5 in order; for example "4003" gives tab 2.
                // "4007" opens tab 1, the same as "4002", and any other id does nothing.
                switch (id) {
                    case "4001":
                        OrderListActivity.startWithTab(getContext(), 0);
                        break;
                    case "4002":
                        OrderListActivity.startWithTab(getContext(), 1);
                        break;
                    case "4003":
                        OrderListActivity.startWithTab(getContext(), 2);
                        break;
                    case "4004":
                        OrderListActivity.startWithTab(getContext(), 3);
                        break;
                    case "4005":
                        OrderListActivity.startWithTab(getContext(), 4);
                        break;
                    case "4006":
                        OrderListActivity.startWithTab(getContext(), 5);
                        break;
                    case "4007":
                        OrderListActivity.startWithTab(getContext(), 1);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Both observers are bound with this fragment as owner. userInfoRefresh leads to a full
        // header redraw, and userInfoUpdate to a partial one chosen by the posted string.
        AppEventBus.userInfoRefresh().observe(this, userInfoObserver);
        AppEventBus.userInfoUpdate().observe(this, messageObserver);

        // Draws the header straight away from the stored profile.
        refreshUserInfo();

        functionList.setHasFixedSize(true);
        // Lays items out in four vertical columns. setHasFixedSize tells the RecyclerView that its
        // own size does not depend on the adapter contents.
        functionList.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        adapter = new PhaSortMineAdapter();
        functionList.setAdapter(adapter);
        // The items come from DictionaryOptions' order status tabs, and their ids drive the click
        // switch in initEvent.
        adapter.setNewData(DictionaryOptions.getInstance().getOrderStatusTabs());

        refreshCacheSize();
        isInitialized = true;
        // Shows the installed version name followed by a fixed build label.
        versionText.setText(PhoneUtils.getVersionName(getContext()) + "(20261109正式版)");
    }

    @Override
    public int getLayoutId() {
        return 2131427660;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    public final void refreshUserInfo() {
        ImageLoadUtils.loadSquareWithTransform(UserInfoStore.getThrAccessoryUrl(), avatarView, 2131165567, new ImageOptions());
        nameText.setText(UserInfoStore.getUserName());
        // Users with an empty type show the phone from MechanismInfoUtils; all others show
        // getDrPhone. Either value is masked by StringUtils.maskPhone before display.
        phoneText.setText(StringUtils.maskPhone(UserInfoStore.isTypeEmpty() ? MechanismInfoUtils.getPhone() : UserInfoStore.getDrPhone()));
        // An empty type is treated as the administrator, so the department reads "管理员"
        // (administrator) and the line below hides the role icon.
        departmentText.setText(UserInfoStore.isTypeEmpty() ? "管理员" : UserInfoStore.getDrTypeName());
        roleIcon.setVisibility(UserInfoStore.isTypeEmpty() ? View.GONE : View.VISIBLE);
        // Only types "1" and "2" get the account entry, matching the two account screens opened in
        // onViewClick. Every other type, empty included, sees the placeholder view instead.
        if ("1".equals(UserInfoStore.getType()) || "2".equals(UserInfoStore.getType())) {
            accountLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        } else {
            accountLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Each case value is one of the ids passed to findViewById in initView, so a view's action
        // is found by matching its id there.
        switch (view.getId()) {
            case 2131231345:
                SettingActivity.start(getContext());
                break;
            case 2131232232:
                // Users with an empty type cannot open the personal page from the header.
                if (!UserInfoStore.isTypeEmpty()) {
                    PersonalActivity.start(getContext());
                }
                break;
            case 2131232395:
                // Types other than "1" and "2" do nothing here, and refreshUserInfo hides this
                // entry for them anyway.
                if ("1".equals(UserInfoStore.getType())) {
                    MyAccountActivity_ZhyfMana.start(getContext());
                } else if ("2".equals(UserInfoStore.getType())) {
                    MyAccountActivity_ZhyfDoctor.start(getContext());
                }
                break;
            case 2131231774://清除缓存
                if (dialog == null) {
                    dialog = new CustomDialog();
                }
                // Only the second button, labelled "确定", clears the cache; the first button's
                // handler is empty.
                dialog.showWithTitleColor(getContext(), "提示", "确定要清除缓存么？", 2, "取消", "确定", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        clearCache();
                    }
                });
                break;
            case 2131231740:
                AboutUsActivity.start(getContext());
                break;
            case 2131231855:
                HelpActivity.start(getContext());
                break;
            case 2131231994://检查更新
                checkVersion();
                break;
            case 2131231836:
                showLogoutDialog();
                break;
            case 2131231757:
                AgreementActivtiy.start(getContext());
                break;
        }
    }


    public final void showLogoutDialog() {
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        dialog.showSimple(getContext(), "提示", "是否确认退出登录?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                // The wait dialog stays up through both the server request and the local logout,
                // and each end path hides it.
                showWaitDialog();
                BaseModel.sendLogoutRequest(TAG, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel baseModel, String msg) {
                        // This path hides the wait dialog and shows msg but does not lead to the
                        // login screen.
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        if (logoutManager == null) {
                            logoutManager = new CallLoginManager();
                        }
                        // Both outcomes open LoginActivity, so a failed local logout still lands
                        // the user on the login screen.
                        logoutManager.logout(new CallLoginManager.LogoutCallback() {
                            @Override
                            public void onSuccess() {
                                hideWaitDialog();
                                LoginActivity.start(getContext());
                            }

                            @Override
                            public void onError(String errMsg) {
                                hideWaitDialog();
                                LoginActivity.start(getContext());
                            }
                        });
                    }
                });
            }
        });
    }

    public final void checkVersion() {
        CheckVersionUpdateModel.sendCheckVersionUpdateRequest(TAG, new ResultCallback<CheckVersionUpdateModel>() {
            @Override
            public void onResult(CheckVersionUpdateModel checkVersionUpdateModel, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onSuccess(CheckVersionUpdateModel checkVersionUpdateModel) {
                CheckVersionUpdateModel.DataBean dataBean = checkVersionUpdateModel.getData();
                if (dataBean != null) {
                    int curCode = PhoneUtils.getVersionCode(getContext());
                    int newCode = dataBean.getInteriorVersionNum();
                    // Example: installed code 20 and server 21 open the prompt. Codes 21 and 21,
                    // or no data at all, show "已是最新版本" (already the latest version).
                    if (curCode < newCode) {
                        // Only the URL is passed, so this prompt has no forced mode. Nothing
                        // records a declined version here, so every check offers it again.
                        showUpdateDialog(dataBean.getUrl());
                    } else {
                        showShortToast("已是最新版本");
                    }
                } else {
                    showShortToast("已是最新版本");
                }
            }
        });
    }

    public final void showUpdateDialog(String url) {
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        dialog.showWithTitleColor(getContext(), "提示", "发现新版本，是否更新？", 2, "取消", "确定", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                // AppConfig.isPos chooses the store detail screen; otherwise the URL goes through
                // a browser chooser.
                if (AppConfig.isPos) {
                    openAppDetail();
                } else {
                    openBrowser(url);
                }
            }
        });
    }

    public final void openAppDetail() {
        Intent intent = new Intent();
        // Builds an explicit intent whose target activity is named outright. The packageName extra
        // carries this app's own package.
        intent.putExtra("packageName", "com.valsano.zhyb_android");
        intent.setComponent(new ComponentName("com.dralero.cpay.applicationshop", "com.dralero.cpay.applicationshop.activity.AppDetailActivity"));
        startActivity(intent);
    }

    public final void openBrowser(String url) {
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
        openUrlIntent.setData(Uri.parse(url));
        // startActivity is only reached when resolveActivity finds a handler for the URI;
        // otherwise a toast reports a bad link or missing browser.
        if (openUrlIntent.resolveActivity(getContext().getPackageManager()) != null) {
            Intent chooser = Intent.createChooser(openUrlIntent, "请选择浏览器");
            startActivity(chooser);
        } else {
            showShortToast("链接错误或无浏览器");
        }
    }

    public final void clearCache() {
        showWaitDialog();
        // Deletion runs in a background task. The wait dialog shown just before is hidden in
        // onSuccess, which then remeasures the cache so the label reflects what remains.
        ThreadUtils.runOnBackground(new ThreadUtils.SimpleTask<Void>() {
            @Nullable
            @Override
            public Void doInBackground() throws Throwable {
                // These are the same seven directories that refreshCacheSize adds up, so the label
                // after clearing sums only what the clears left.
                FileUtils.clearDirectory(AppPaths.getAvatarDir());
                FileUtils.clearDirectory(AppPaths.getSliceDir());
                FileUtils.clearDirectory(AppPaths.getMediaDir());
                FileUtils.clearDirectory(AppPaths.getLogDir());
                FileUtils.clearDirectory(AppPaths.getDownloadDir());
                FileUtils.clearDirectory(AppPaths.getBackupDir());
                FileUtils.clearDirectory(AppPaths.getMedicalDir());
                return null;
            }

            @Override
            public void onSuccess(@Nullable Void unused) {
                hideWaitDialog();
                refreshCacheSize();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field means the next prompt after the view is recreated builds a new
        // dialog.
        if (dialog != null) {
            dialog.clearView();
            dialog = null;
        }
        // Only the manager's callbacks are cleared; the manager itself is kept for the next
        // logout.
        if (logoutManager != null) {
            logoutManager.clearCallbacks();
        }

    }

    public final void refreshCacheSize() {
        ThreadUtils.runOnBackground(new ThreadUtils.SimpleTask<String>() {
            @Nullable
            @Override
            public String doInBackground() throws Throwable {
                long avatarCacheSize = FileUtils.getDirSize(AppPaths.getAvatarDir());
                long sliceCacheSize = FileUtils.getDirSize(AppPaths.getSliceDir());
                long mediaCacheSize = FileUtils.getDirSize(AppPaths.getMediaDir());
                long logCacheSize = FileUtils.getDirSize(AppPaths.getLogDir());
                long downloadCacheSize = FileUtils.getDirSize(AppPaths.getDownloadDir());
                long backupCacheSize = FileUtils.getDirSize(AppPaths.getBackupDir());
                long medicalCacheSize = FileUtils.getDirSize(AppPaths.getMedicalDir());

                // Example: 3,000,000 bytes of media plus 500,000 bytes of logs, with the other
                // directories empty, sum to 3,500,000 bytes. formatFileSize then turns that total
                // into the label text.
                long totalSize = avatarCacheSize + sliceCacheSize + mediaCacheSize + logCacheSize + downloadCacheSize + backupCacheSize + medicalCacheSize;
                return FileUtils.formatFileSize(totalSize);
            }

            @Override
            public void onSuccess(@Nullable String cacheSize) {
                //设置文本
                cacheSizeText.setText(StringUtils.toDisplayText(cacheSize));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Measures again on later resumes, so files written while other screens were open show up
        // in the label.
        if (isInitialized) {
            refreshCacheSize();
        }
    }
}
