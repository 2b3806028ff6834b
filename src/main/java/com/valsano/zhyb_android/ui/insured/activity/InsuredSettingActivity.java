/*
 * Shows the insured user's settings screen, with the masked phone number, the avatar, the cache
 * size and the app version, plus rows that open other screens or run actions. initView binds the
 * rows, initEvent sets this activity as their click listener, and customClick branches on their
 * ids. initData subscribes to AppEventBus, fills the views and starts an async cache-size count,
 * and onResume repeats that count. Clearing and measuring the cache both walk the same seven
 * AppPaths directories on a background task. Avatar uploads go through InsuredImagePickerHandler,
 * whose callbacks store the new image and post "2". The version check compares version codes and
 * offers an update.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.FileUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.CheckVersionUpdateModel;
import com.valsano.zhyb_android.ui.mine.activity.HelpActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.AddressManageActivtiy;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.auth.InsuredUserStore;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import app.presenter.InsuredImagePickerHandler;

import observer.ValueObserver;

import app.transform.ImageOptions;

import storage.AppPaths;

import config.AppConfig;

import app.event.AppEventBus;

public class InsuredSettingActivity extends BaseActivity implements InsuredImagePickerHandler.PickerListener {

    public LinearLayout layoutAccount;
    public ImageView ivAvatar;
    public LinearLayout layoutAddress;
    public LinearLayout layoutPhone;
    public TextView tvPhone;
    public LinearLayout layoutPassword;
    public LinearLayout layoutClearCache;
    public TextView tvCacheSize;
    public LinearLayout layoutHelp;
    public LinearLayout layoutPayPassword;
    public LinearLayout layoutLogOff;
    public LinearLayout layoutQuickLogin;
    public LinearLayout layoutVersion;
    public TextView tvVersion;
    /**
     * Created on the first avatar tap and reused after that. onDestroy dismisses its popup only if
     * it was ever created.
     */
    public InsuredImagePickerHandler imageUploader;

    // "1" is posted after the phone number has been changed
    public ValueObserver<String> phoneChangeListener = new ValueObserver<String>() {

        @Override
        public void onChanged(@Nullable String value) {
            // Only "1" triggers a refresh, and any other value is ignored. The number is re-read
            // from InsuredUserStore rather than taken from the event, so the store must hold the
            // new number before "1" is posted, as InsuredUpdatePhoneActivity does.
            switch (value) {
                case "1":
                    tvPhone.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));
                    break;
            }
        }
    };

    public static void launch(Context context) {
        Intent intent = new Intent(context, InsuredSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows the wait dialog and empties the seven directories off the main thread. On success it
     * hides the dialog and calls refreshCacheSize so tvCacheSize shows the new total. The
     * directory list must match the one in refreshCacheSize, or the shown size would include
     * folders this never empties.
     */
    public final void clearCache() {
        showWaitDialog();
        ThreadUtils.executeAsync(new ThreadUtils.Task<Void>() {
            @Nullable
            @Override
            public Void doInBackground() throws Throwable {
                FileUtils.clearDirectory(AppPaths.getCacheDir());
                FileUtils.clearDirectory(AppPaths.getImageDir());
                FileUtils.clearDirectory(AppPaths.getLogDir());
                FileUtils.clearDirectory(AppPaths.getTempDir());
                FileUtils.clearDirectory(AppPaths.getRootDir());
                FileUtils.clearDirectory(AppPaths.getDownloadDir());
                FileUtils.clearDirectory(AppPaths.getUpdateDir());
                return null;
            }

            @Override
            public void onSuccess(@Nullable Void unused) {
                hideWaitDialog();
                refreshCacheSize();
            }
        });
    }

    public final void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);

        // Checking for a handler first shows a toast instead of starting an intent that nothing
        // can open. The chooser lets the user pick which browser handles the link.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            showShortToast("链接错误或无浏览器");
        }
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.layout_account) {
            // The handler is set up once, with this activity as both host and PickerListener, so
            // the upload results come back to onPicked, onUploaded and onUploadFinished.
            if (imageUploader == null) {
                imageUploader = new InsuredImagePickerHandler();
                imageUploader.setup(this, true, this);
            }
            imageUploader.showPopup("5");
        } else if (id == R.id.layout_address) {
            AddressManageActivtiy.start(this);
        } else if (id == R.id.layout_phone) {
            InsuredUpdatePhoneActivity.launch(this);
        } else if (id == R.id.layout_password) {
            InsuredUpdatePwdActivity.launch(this);
        } else if (id == R.id.layout_clear_cache) {
            // customerDialogUtils is shared with confirmLogOff and confirmUpdate and is created
            // the first time any of them needs it. Only the second (confirm) button clears the
            // cache, and the first button does nothing here.
            if (customerDialogUtils == null) {
                customerDialogUtils = new CustomDialog();
            }
            customerDialogUtils.showWithTitleColor(this,
                    "提示",
                    "确定要清除缓存么？",
                    2,
                    "取消",
                    "确定",
                    R.color.txt_color_666,
                    com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                    new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {

                        }

                        @Override
                        public void onBtn02Click() {
                            clearCache();
                        }
                    });
        } else if (id == R.id.layout_help) {
            HelpActivity.start(this);
        } else if (id == R.id.layout_payPassword) {
            EnterprisePwdActivity.start(this);
        } else if (id == R.id.layout_logOff) {
            confirmLogOff();
        } else if (id == R.id.layout_quick_login) {
            InsuredQuickLoginActivity.start(this);
        } else if (id == R.id.layout_ver) {
            checkVersion();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Subscribing here lets a number changed in InsuredUpdatePhoneActivity show up in tvPhone
        // when the user comes back to this screen.
        AppEventBus.getDefault().subscribe(this, phoneChangeListener);
        tvPhone.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));
        ImageLoadUtils.loadSquareWithTransform(InsuredUserStore.getAccessoryUrl(), ivAvatar,
                2131165567, new ImageOptions());
        // This is the first count. onResume also calls refreshCacheSize, so the value is refreshed
        // each time the screen returns to the foreground.
        refreshCacheSize();
        tvVersion.setText(PhoneUtils.getVersionName(this) + "(20261109正式版)");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        layoutAccount.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        layoutPhone.setOnClickListener(this);
        layoutPassword.setOnClickListener(this);
        layoutClearCache.setOnClickListener(this);
        layoutHelp.setOnClickListener(this);
        layoutPayPassword.setOnClickListener(this);
        layoutLogOff.setOnClickListener(this);
        layoutQuickLogin.setOnClickListener(this);
        layoutVersion.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return 2131427439;
    }

    @Override
    public void initView() {
        super.initView();
        layoutAccount = findViewById(R.id.layout_account);
        ivAvatar = findViewById(R.id.iv_avatar);
        layoutAddress = findViewById(R.id.layout_address);
        layoutPhone = findViewById(R.id.layout_phone);
        tvPhone = findViewById(R.id.tv_phone);
        layoutPassword = findViewById(R.id.layout_password);
        layoutClearCache = findViewById(R.id.layout_clear_cache);
        tvCacheSize = findViewById(R.id.tv_cache_size);
        layoutHelp = findViewById(R.id.layout_help);
        layoutPayPassword = findViewById(R.id.layout_payPassword);
        layoutLogOff = findViewById(R.id.layout_logOff);
        layoutQuickLogin = findViewById(R.id.layout_quick_login);
        layoutVersion = findViewById(R.id.layout_ver);
        tvVersion = findViewById(R.id.tv_ver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageUploader != null) {
            imageUploader.dismissPopup();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the recount while tvCacheSize is still unbound, since refreshCacheSize writes to
        // that view.
        if (tvCacheSize != null) {
            refreshCacheSize();
        }
    }

    /**
     * Asks for confirmation first. On confirm it shows the wait dialog and sends the log-off
     * request. On success it toasts and opens InsuredLoginActivity with 1. On failure onResult
     * hides the dialog and shows the server's message e.
     */
    public final void confirmLogOff() {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showSimple(this, "提示", "是否确认注销账户?",
                "取消",
                "确定",
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendLogOffRequest_user(TAG, new ResultCallback<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel result) {
                                hideWaitDialog();
                                showShortToast("注销成功");
                                InsuredLoginActivity.launch(InsuredSettingActivity.this, 1);
                            }

                            @Override
                            public void onResult(BaseModel result, String e) {
                                hideWaitDialog();
                                showShortToast(e);
                            }
                        });
                    }
                });
    }

    public final void confirmUpdate(final String url) {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showWithTitleColor(InsuredSettingActivity.this,
                "提示",
                "发现新版本，是否更新？",
                2,
                "取消",
                "确定",
                R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        // AppConfig.isPos picks the update route. When it is set, a fixed store
                        // detail activity in another app is opened. Otherwise the URL from the
                        // version check goes to openInBrowser.
                        if (AppConfig.isPos) {
                            launchAppDetailPage();
                        } else {
                            openInBrowser(url);
                        }
                    }
                });
    }

    /**
     * Uses an explicit component in another package and passes this app's package name as the
     * "packageName" extra, so it depends on that other app being installed.
     */
    public final void launchAppDetailPage() {
        Intent appIntent = new Intent();
        appIntent.putExtra("packageName", "com.valsano.zhyb_android");
        appIntent.setComponent(
                new ComponentName("com.dralero.cpay.applicationshop", "com.dralero.cpay.applicationshop.activity.AppDetailActivity"));
        startActivity(appIntent);
    }

    public final void checkVersion() {
        CheckVersionUpdateModel.sendCheckVersionUpdateRequest(TAG, new ResultCallback<CheckVersionUpdateModel>() {

            @Override
            public void onSuccess(CheckVersionUpdateModel result) {
                CheckVersionUpdateModel.DataBean dataBean = result.getData();
                // Offer the update only when the server's internal version is newer
                if (dataBean != null && PhoneUtils.getVersionCode(InsuredSettingActivity.this) < dataBean.getInteriorVersionNum()) {
                    confirmUpdate(dataBean.getUrl());
                } else {
                    showShortToast("已是最新版本");
                }
            }

            @Override
            public void onResult(CheckVersionUpdateModel result, String e) {
                // Network or server failure only shows the error text, and no dialog is opened.
                showShortToast(e);
            }
        });
    }

    @Override
    public void onPicked() {
        // Paired with onUploadFinished, so the wait dialog stays up for the whole upload.
        showWaitDialog();
    }

    @Override
    public void onUploaded(String accessoryId, String accessoryUrl, int width, int height) {
        // An empty URL counts as a failed upload. On success the avatar view, the stored id and
        // URL are updated, and "2" is posted so other listeners can reload the avatar.
        if (!StringUtils.isEmpty(accessoryUrl)) {
            ImageLoadUtils.loadSquareWithTransform(accessoryUrl, ivAvatar, 2131165567, new ImageOptions());
            InsuredUserStore.setAccessoryId(accessoryId);
            InsuredUserStore.setAccessoryUrl(accessoryUrl);
            AppEventBus.getDefault().post("2");
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    @Override
    public void onUploadFinished() {
        hideWaitDialog();
    }

    /**
     * Sums the sizes of the same seven directories that clearCache empties and formats the total
     * once, all off the main thread. onSuccess writes the text to tvCacheSize through
     * StringUtils.orDefault, which handles a null result.
     */
    public final void refreshCacheSize() {
        ThreadUtils.executeAsync(new ThreadUtils.Task<String>() {
            @Nullable
            @Override
            public String doInBackground() throws Throwable {
                long totalSize = FileUtils.getDirSize(AppPaths.getCacheDir())
                        + FileUtils.getDirSize(AppPaths.getImageDir())
                        + FileUtils.getDirSize(AppPaths.getLogDir())
                        + FileUtils.getDirSize(AppPaths.getTempDir())
                        + FileUtils.getDirSize(AppPaths.getRootDir())
                        + FileUtils.getDirSize(AppPaths.getDownloadDir())
                        + FileUtils.getDirSize(AppPaths.getUpdateDir());
                return FileUtils.formatFileSize(totalSize);
            }

            @Override
            public void onSuccess(@Nullable String s) {
                tvCacheSize.setText(StringUtils.orDefault(s));
            }
        });
    }
}
