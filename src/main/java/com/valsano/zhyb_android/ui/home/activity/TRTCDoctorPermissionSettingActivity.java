/*
 * Shows a settings screen that helps keep the app running in the background during video
 * consultations. Its buttons request the battery-optimization exemption and the overlay
 * permission, and open system or vendor settings pages. initView binds the views, and initEvent
 * makes this activity the click listener of every button. customClick then routes each click by
 * view id to a request or open method. initData picks which settings rows appear from vendor
 * checks and marks the battery button as done when the exemption is already granted, while the
 * lazily created permissionHelper is shared by both permission requests.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.permission.PermissionRequester;

import app.auth.KeyValueStore;

import constant.CacheKeys;

import app.dialog.CustomDialog;

import com.frame.compiler.utils.PointerUtils;
import com.frame.compiler.utils.SettingsPageUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.MyWebViewActivity;

import util.PermissionUtils;

/**
 * 医师视频问诊所需的权限与后台运行设置
 */
public class TRTCDoctorPermissionSettingActivity extends BaseActivity {
    public RelativeLayout appFreezeLayout, settingsLayout;
    public ShapeTextView helpButton, batteryButton, highPowerButton, autoStartButton, floatWindowButton, backgroundRunButton;
    public View appFreezeDivider, settingsDivider;
    public TextView titleText, descriptionText;
    /**
     * Null until the first permission request, then reused by both request methods so only one
     * requester exists per screen.
     */
    public PermissionRequester permissionHelper;

    /**
     * Entry point that starts the screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TRTCDoctorPermissionSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.house_activity_trtc_doctor_setting;
    }

    /**
     * The base handler runs first, then the view id picks the action; an id not listed in the
     * switch gets only the base handling.
     */
    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.btn_float_permission:
                requestFloatWindowPermission();
                break;
            case R.id.btn_battery_permission:
                requestBatteryOptimization();
                break;
            case R.id.btn_vivo_setting:
                openHighPowerSettings();
                break;
            case R.id.btn_oppo_auto_start_setting:
                showAutoStartDialog();
                break;
            case R.id.btn_oppo_keep_active_setting:
                openBackgroundRunSettings();
                break;
            case R.id.btn_permission_help:
                MyWebViewActivity.newIntance(this,
                        "保持后台运行的方法",
                        "https://support.oppo.com/cn/answer/?aid=2088176",
                        true,
                        false);
                break;
        }
    }

    /**
     * 电池优化
     */
    public final void requestBatteryOptimization() {
        // Creating the requester lazily lets either permission button be tapped first without a
        // separate setup step.
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester();
        }
        String requestDescription = "电池优化设置:帮助应用尽量避免被系统误杀进程";
        permissionHelper.requestPermissions(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The callback does not trust onSuccess alone and checks the real grant again, the
                // same check initData runs at load. Only a confirmed grant shows the done text and
                // disables the button. Denial or partial failure leaves the button tappable.
                boolean power = PermissionUtils.isGranted(TRTCDoctorPermissionSettingActivity.this, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                if (power) {
                    batteryButton.setText("已开启");
                    batteryButton.setEnabled(false);
                }
            }

            @Override
            public void onDenied(String deniedPermission) {

            }

            @Override
            public void onPartialFailure(String failureMessage) {

            }
        }, requestDescription, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
    }

    /**
     * 悬浮框权限
     */
    public final void requestFloatWindowPermission() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester();
        }

        String requestDescription = "悬浮框权限:视频问诊时,能够从上面弹框下来。";
        // Only denial gives feedback, a short toast. Success and partial failure change nothing on
        // screen, so this screen never shows the overlay state.
        permissionHelper.requestPermissions(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onDenied(String deniedPermission) {
                showShortToast("悬浮框权限申请失败");
            }

            @Override
            public void onPartialFailure(String failureMessage) {
            }
        }, requestDescription, Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    /**
     * 打开后台运行设置
     */
    public final void openBackgroundRunSettings() {
        // Delegates entirely to the shared helper that opens this app's settings page.
        SettingsPageUtils.openAppSettings(this);
    }

    /**
     * 打开后台耗电相关设置
     */
    public final void openHighPowerSettings() {
        // vivo手机
        if (PointerUtils.isVivo()) {
            // Each vendor branch follows the same three steps: try a specific page, then a second
            // launch attempt, then a toast with the manual path. Here the first attempt names an
            // explicit component in another package, and startActivity throws if that component
            // cannot be started. A device matching none of the three checks gets no action and no
            // message.
            try {
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName comp = new ComponentName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
                i.setComponent(comp);
                startActivity(i);
            } catch (Exception e) {
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.iqoo.secure"));
                } catch (Exception e1) {
                    showShortToast("无法跳转设置,请手动进入设置-电池管理-后台高耗电-示例健康");
                }
            }


        } else if (PointerUtils.isOppo()) {
            try {
                // This branch opens the general system settings screen through its action string,
                // not a page for this app, so the user must navigate from there.
                Intent i = new Intent("android.settings.SETTINGS");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } catch (Exception e) {
                try {
                    SettingsPageUtils.openAppSettings(this);
                } catch (Exception e1) {
                    showShortToast("无法跳转设置,请手动进入设置-电池-应用速冻-示例健康");
                }
            }
        } else if (PointerUtils.isMeizu()) {
            // 魅族手机
            try {
                // This branch starts another package's launch entry. If it fails, the code falls
                // back to this app's settings page and then to the toast.
                startActivity(getPackageManager().getLaunchIntentForPackage("com.meizu.safe"));
            } catch (Exception e) {
                try {
                    SettingsPageUtils.openAppSettings(this);
                } catch (Exception e1) {
                    showShortToast("无法跳转设置,请手动进入「设置」-「电池管理」-「耗电详情」-「示例健康」-「待机运行权限」-「允许后台允许」");
                }
            }
        }
    }

    /**
     * 打开自启动管理
     */
    public final void showAutoStartDialog() {

        // customerDialogUtils is inherited, not declared here. It is created on first use and
        // reused on later taps.
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        // The initial text is always replaced by one of the four branches below, and the first
        // matching check wins. For example, a device that passes isHonor but not isHuawei gets the
        // manual-path text.
        CharSequence str = "请关闭自动管理,必须改成【手动管理】,允许自启动和后台活动,否则后台运行会停止。";
        if (PointerUtils.isHuawei()) {
            str = "请关闭自动管理,必须改成【手动管理】,允许自启动和后台活动,否则后台运行会停止。";
        } else if (PointerUtils.isHonor(this)) {
            str = "荣耀手机请手动进入「设置 > 应用 > 应用管理」,找到示例健康app自动管理,必须改成【手动管理】,允许自启动和后台活动,否则后台运行会停止。";
        } else if (PointerUtils.supportsBackgroundBehaviorSetting()) {
            str = "请允许应用后台行为,路径:设置-应用管理-搜索【示例健康】-耗电管理-允许应用后台行为打开即可。";
        } else {
            str = "请「勾选自启动」，允许示例健康自启动，否则后台运行会停止！";
        }
        // The left button records that the tip was closed. The right button opens the auto-start
        // settings page through the helper. The text colors come from resource classes of other
        // modules.
        customerDialogUtils.showWithTitleColor(this,
                "温馨提示",
                str.toString(),
                2,
                "关闭",
                "打开",
                com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                        // Stores a marker under AUTO_START_TIP_CLOSED; nothing in this activity
                        // reads it back.
                        KeyValueStore.putString(CacheKeys.AUTO_START_TIP_CLOSED, "1");
                    }

                    @Override
                    public void onBtn02Click() {
                        SettingsPageUtils.openAutoStartSettings(TRTCDoctorPermissionSettingActivity.this);
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // The vendor checks decide which rows appear. The common row shows its own title and
        // guidance in three branches, and the app-freeze row shows only in the second branch. On
        // any other device both rows and their dividers are hidden, leaving the battery, overlay,
        // auto-start and help buttons.
        if (PointerUtils.isVivo()) {
            settingsLayout.setVisibility(View.VISIBLE);
            settingsDivider.setVisibility(View.VISIBLE);
            appFreezeLayout.setVisibility(View.GONE);
            appFreezeDivider.setVisibility(View.GONE);
            titleText.setText("允许后台高耗电");
            descriptionText.setText("医师退到后台,需要跟服务器保持长链接,可能会因此耗电较高。" +
                    "在手机管家中点击「电池管理」-「后台高耗电」，打开示例健康的开关。");
        } else if (PointerUtils.isOppo()) {
            settingsLayout.setVisibility(View.VISIBLE);
            settingsDivider.setVisibility(View.VISIBLE);
            appFreezeLayout.setVisibility(View.VISIBLE);
            appFreezeDivider.setVisibility(View.VISIBLE);
            titleText.setText("关闭「应用速冻」");
            descriptionText.setText("医师退到后台,需要跟服务器保持长链接,可能会因此耗电较高。" +
                    "在「设置」-「电池」-「应用速冻」，关闭示例健康的自动速冻。" +
                    "(其中：ColorOS 7.1及以上版本取消了设置开关，应用速冻功能会在特定场景下默认触发【当应用的“允许自启动”和“允许关联启动”两个开关都关闭时，应用速冻功能生效。】。\n" +
                    "ColorOS 5.1-7版本:在「设置」-「电池」-「应用速冻」)");
        } else if (PointerUtils.isMeizu()) {
            settingsLayout.setVisibility(View.VISIBLE);
            settingsDivider.setVisibility(View.VISIBLE);
            appFreezeLayout.setVisibility(View.GONE);
            appFreezeDivider.setVisibility(View.GONE);
            titleText.setText("待机运行权限");
            descriptionText.setText("医师退到后台,需要跟服务器保持长链接,可能会因此耗电较高。" +
                    "在「电池管理」-「耗电详情」-「示例健康」-「待机运行权限」-「允许后台允许」。");
        } else {
            settingsLayout.setVisibility(View.GONE);
            settingsDivider.setVisibility(View.GONE);
            appFreezeLayout.setVisibility(View.GONE);
            appFreezeDivider.setVisibility(View.GONE);
        }

        // Reflects an exemption that is already granted, so reopening the screen shows the battery
        // button as done without another request.
        boolean power = PermissionUtils.isGranted(this, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        if (power) {
            batteryButton.setText("已开启");
            batteryButton.setEnabled(false);
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Every button shares this activity as its listener, so all clicks meet in customClick's
        // switch. These calls dereference fields that only initView assigns.
        helpButton.setOnClickListener(this);
        batteryButton.setOnClickListener(this);
        highPowerButton.setOnClickListener(this);
        autoStartButton.setOnClickListener(this);
        floatWindowButton.setOnClickListener(this);
        backgroundRunButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Binds every view field by id. initData and initEvent dereference these fields, so this
        // must have run before either of them.
        appFreezeLayout = findViewById(R.id.layout_app_freeze_settings);
        helpButton = findViewById(R.id.btn_permission_help);
        appFreezeDivider = findViewById(R.id.divider_app_freeze);
        batteryButton = findViewById(R.id.btn_battery_permission);
        settingsLayout = findViewById(R.id.layout_common_settings);
        highPowerButton = findViewById(R.id.btn_vivo_setting);
        titleText = findViewById(R.id.tv_common_settings_title);
        descriptionText = findViewById(R.id.tv_common_settings_description);
        settingsDivider = findViewById(R.id.divider_common_settings);
        autoStartButton = findViewById(R.id.btn_oppo_auto_start_setting);
        floatWindowButton = findViewById(R.id.btn_float_permission);
        backgroundRunButton = findViewById(R.id.btn_oppo_keep_active_setting);
    }
}
