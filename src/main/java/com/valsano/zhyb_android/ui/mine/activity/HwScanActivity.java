/*
 * Builds a camera scan screen. initView looks up the container, the flash button and the
 * viewfinder. initData then creates a RemoteView that scans a centred square, adds it full-screen
 * to the container and asks for the camera permission. The activity's lifecycle callbacks are
 * passed one-to-one to the RemoteView, so the preview starts and stops with the screen. The first
 * non-empty decoded value ends the screen: the phone vibrates and the text goes back to the caller
 * under the "scanResult" extra with RESULT_OK, the same contract ZbarScanActivity uses.
 */
package com.valsano.zhyb_android.ui.mine.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.permission.PermissionRequester;

import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.widget.scan.ViewfinderView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.toast.ToastUtils;

public class HwScanActivity extends BaseActivity{
    private RemoteView remoteView;
    private PermissionRequester permissionHelper;
    private FrameLayout scanContainer;
    private FrameLayout lightLayout;
    private ImageView lightIcon;
    private ViewfinderView viewfinderView;

    /**
     * Shared exit path for a successful scan; the caller reads the text from the "scanResult"
     * extra of the activity result.
     */
    public void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("scanResult", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * scanContainer and lightLayout must already be set by initView, or addView and the flash
     * listener setup throw NullPointerException. savedInstanceState is handed on to
     * RemoteView.onCreate.
     */
    private void initScanView(@Nullable Bundle savedInstanceState) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int scanSize = getResources().getDimensionPixelSize(R.dimen.dp_750);

        // 计算中心扫描区域
        Rect rect = new Rect();
        // A square of scanSize centred on the screen. For example, 1080x1920 with scanSize 750
        // gives left 165, right 915, top 585, bottom 1335. Integer division drops a pixel from
        // each half when scanSize is odd.
        rect.left = screenWidth / 2 - scanSize / 2;
        rect.right = screenWidth / 2 + scanSize / 2;
        rect.top = screenHeight / 2 - scanSize / 2;
        rect.bottom = screenHeight / 2 + scanSize / 2;

        // 初始化RemoteView
        remoteView = new RemoteView.Builder()
                .setContext(this)
                .setBoundingBox(rect)
                .setFormat(8191)
                .setContinuouslyScan(false)
                .build();

        // 设置闪光灯按钮显示回调
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // The flash button is only ever shown here and never hidden again, so once it is
                // reported visible it stays.
                if (visible) {
                    lightLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // 设置扫描结果回调
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] results) {
                // Only the first result is used. Null arrays, null entries and empty values are
                // ignored, and the screen stays open.
                if (results != null && results.length > 0 && results[0] != null && !TextUtils.isEmpty(results[0].getOriginalValue())) {
                    vibrate();
                    finishWithResult(results[0].getOriginalValue());
                }
            }
        });

        // 将RemoteView添加到布局
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT makes the preview fill the container, while decoding is limited to the
        // bounding box set above.
        scanContainer.addView(remoteView, params);

        // 初始化闪光灯按钮
        initLightButton();
    }

    private void vibrate() {
        //震动毫秒数
        int time = 300;
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 初始化扫码视图
        initScanView(savedInstanceState);

        permissionHelper = new PermissionRequester();
        // The scan view is already built when the request is made. Success and partial failure do
        // nothing here; only a denial shows a toast.
        permissionHelper.requestPermissions(this,new PermissionRequester.PermissionCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onPartialFailure(String deniedPermission) {

            }

            @Override
            public void onDenied(String permission) {
                ToastUtils.show("");
            }
        },"\u76f8\u673a\u6743\u9650:\u626b\u7801\u65f6,\u9700\u8981\u8be5\u6743\u9650,\u4e0d\u7136\u4e0d\u80fd\u8c03\u7528\u6444\u50cf\u5934\u626b\u7801", "android.permission.CAMERA");
    }


    @Override
    public void initView() {
        super.initView();
        scanContainer = findViewById(R.id.rim1);
        viewfinderView =  findViewById(R.id.focus_area_layout);
        lightIcon = findViewById(R.id.light_icon);
        lightLayout = findViewById(R.id.light_layout);
        // mTitleBar is an inherited field, assigned here along with this screen's own views.
        mTitleBar = findViewById(R.id.title_bar);
    }

    @Override
    public void onDestroy() {
        // The viewfinder is released before super.onDestroy. The RemoteView is detached from its
        // container before its own onDestroy runs.
        viewfinderView.release();
        super.onDestroy();
        if (scanContainer != null) {
            scanContainer.removeView(remoteView);
        }
        remoteView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    private void initLightButton() {
        lightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from getLightStatus before switchLight toggles the flash, so
                // it is picked from the state the light is leaving.
                lightIcon.setImageResource(remoteView.getLightStatus() ? 2131165403 : 2131165404);
                remoteView.switchLight();
            }
        });
    }

    @Override
    public void afterSetcontentView() {
        // With no window background, nothing is drawn underneath the full-screen camera preview.
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * Empty override, so the base class's watermark handling does not run on this screen.
     */
    @Override
    public void initWaterMark() {
        //不加载水印
    }

    @Override
    public int getLayoutId() {
        return 2131427425;
    }
}
