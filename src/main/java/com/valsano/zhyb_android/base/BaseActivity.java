/*
 * Base class for the app's screens. Its onCreate drives a fixed sequence of overridable hooks:
 * reset check, orientation, FirstOnCreate, layout, watermark, afterSetcontentView, title,
 * initView, immersion bar, both initData overloads and initEvent. It also holds one reusable
 * instance each of the tip dialog, the error dialog and the loading hud, and onDestroy dismisses
 * them. Network calls tagged with TAG are cancelled on destroy. A callback-based
 * startActivityForResult allows only one pending result at a time, matched by a random request
 * code.
 */
package com.valsano.zhyb_android.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.NetworkUtils;
import com.frame.compiler.widget.loadingView.LoadingHud;
import com.frame.compiler.widget.title.OnTitleBarListener;
import com.frame.compiler.widget.title.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.widget.WaterMarkView;
import com.tencent.qcloud.tuikit.tuicallkit.R;
import com.zhy.http.okhttp.OkHttpUtils;

import app.toast.ToastUtils;

import status.AppStatusManager;

import java.lang.reflect.Method;
import java.util.Random;

import app.dialog.CustomDialog;
import app.dialog.ThemedDialog;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private int mActivityRequestCode;
    private ActivityCallback mActivityCallback;
    public ImmersionBar mImmersionBar;
    public TitleBar mTitleBar;
    public WaterMarkView mWmk;
    public CustomDialog customerDialogUtils;
    public ThemedDialog errorDialog;
    /**
     * The creation time is appended so two instances of the same class get different tags.
     * requestCancle then cancels only this screen's requests.
     */
    public final String TAG = this.getClass().getSimpleName() + System.currentTimeMillis();
    public LoadingHud hud;

    /**
     * start about title
     */
    public void setTitle(String str) {
        if (mTitleBar != null)
            mTitleBar.setTitle(str);
    }

    /**
     * 设置标题右边按钮文字
     */
    public void setRightTitleView(String content) {
        if (mTitleBar != null)
            mTitleBar.setRightTitle(content);
    }

    /**
     * 标题右边按钮隐藏
     */
    public void hideRightView() {
        if (mTitleBar != null) {
            mTitleBar.getRightView().setVisibility(View.GONE);
        } else {
            // Unlike setTitle and setRightIcon, which do nothing silently when there is no title
            // bar, show and hide warn the user with a toast.
            showShortToast("控件还未初始化!");
        }
    }

    /**
     * 标题右边按钮显示
     */
    public void showRightView() {
        if (mTitleBar != null) {
            mTitleBar.getRightView().setVisibility(View.VISIBLE);
        } else {
            showShortToast("控件还未初始化!");
        }
    }

    /**
     * 标题右边按钮设置图标
     */
    public void setRightIcon(Drawable rightDrawable) {
        if (mTitleBar != null)
            mTitleBar.setRightIcon(rightDrawable);
    }

    /**
     * title 右侧点击事件
     */
    public void rightTitleViewClick() {
        showShortToast("title右侧点击事件");

    }

    /**
     * title 左侧点击事件
     */
    public void leftTitleViewClick() {
        // Back is handled first, and then the keyboard is hidden from the title bar's window.
        // Unlike the right button, this click is not passed through ClickUtils.isClickAllowed.
        onBackPressed();
        KeyboardUtils.hideSoftInputFromView(mTitleBar);
    }

    /**
     * 退出当前页面
     */
    public void goFinish() {
        onBackPressed();
        KeyboardUtils.hideSoftInput(this);
    }
    /**
     * end about title
     */

    /**
     * start about ImmersionBar
     */
    /**
     * 初始化沉浸式状态栏
     */
    public void initImmersionBar() {
        // mTitleBar is null when hasNeedTitle returned false or the layout has no title_bar view.
        // onCreate calls this after initTitle so the bar is set by then.
        mImmersionBar =
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(mTitleBar);
        mImmersionBar.init();
    }

    /**
     * 是否启用沉浸式
     *
     * @return true : open ImmersionBar .
     * false : not open ImmersionBar .
     */
    public boolean isImmersionBarEnabled() {
        return false;
    }
    /**
     * end about ImmersionBar
     */


    /**
     * 初始化标题栏
     */
    public void initTitle() {

        // Looks up the shared title_bar id in whatever layout the subclass set. The method returns
        // quietly if that view is missing.
        mTitleBar = findViewById(R.id.title_bar);

        if (mTitleBar == null) return;

        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {

            //右侧监听事件
            public void onRightClick(TitleBar titleBar) {
                if (ClickUtils.isClickAllowed(500))
                    rightTitleViewClick();
            }

            //左侧监听事件
            public void onLeftClick(TitleBar titleBar) {
                leftTitleViewClick();
            }

            public void onTitleClick(TitleBar titleBar) {
            }
        });
    }

    /**
     * 设置水印
     */
    public void initWaterMark() {
    }

    /**
     * 是否调用 setContentView 设置布局,默认设置
     *
     * @return true：设置布局.
     * false:不设置布局.
     */
    public boolean isSetContentView() {
        return true;
    }

    /**
     * 设置activity的布局id
     *
     * @return 布局id
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //应用状态为-1时发送重置应用的广播
        if (AppStatusManager.getInstance().getAppStatus() == -1) {
            BroadCastReceiveUtils.send(this, "send.reset.app");
            return;
        }
        //Android O (8.0)上透明或浮动主题的Activity不强制竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O ||
                !isTranslucentOrFloating()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //非当前界面的情况，根据业务返回
        if (FirstOnCreate()) return;

        if (isSetContentView()) {
            // A layout id of -1 means the subclass builds its view in code through getLayoutView.
            // Its default return is null.
            if (getLayoutId() == -1) {
                //如果没有xml界面的情况
                setContentView(getLayoutView());
            } else {
                //如果存在xml界面
                setContentView(getLayoutId());
            }
        }

        initWaterMark();
        afterSetcontentView();
        // The check only shows a toast; initialisation carries on offline.
        if (!NetworkUtils.isNetworkConnected()) {
            showShortToast("请开启网络!");
        }
        if (hasNeedTitle()) {
            initTitle();
        }
        initView();
        initImmersionBar();
        initData();
        initData(savedInstanceState);
        initEvent();
    }

    /**
     * Reads the window style attributes through the internal styleable array and calls
     * ActivityInfo's non-public static isTranslucentOrFloating by reflection. Any exception along
     * the way leaves the result false. The finally block recycles the TypedArray even when the
     * call fails.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) ta.recycle();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 针对第一次打开界面的时候，不想加载activity，可以提前拦截掉
     *
     * @return false 默认不进行拦截
     */
    public boolean FirstOnCreate() {
        return false;
    }

    /**
     * 获取布局的view
     *
     * @return view
     */
    public View getLayoutView() {
        return null;
    }

    /**
     * 设置布局之后调用
     */
    public void afterSetcontentView() {
    }

    /**
     * 是否当前界面需要加载标准化的标题
     *
     * @return true : init title .
     * false : not init title .
     */
    public boolean hasNeedTitle() {
        return true;
    }

    /**
     * 初始化View，例：
     * findViewById()
     */
    public void initView() {
    }

    /**
     * 初始化数据，在initView后
     */
    public void initData() {
    }

    /**
     * 初始化数据，在initData后
     */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 初始化事件，例如setOnClickListener等
     */
    public void initEvent() {
    }

    @Override
    public void onDestroy() {

        hideWaitDialog();
        // Swaps in an empty layout before cleanup starts, and then clears the content view as well
        // when a watermark exists, before that watermark is recycled.
        setContentView(R.layout.layout_view_null);

        if (mWmk != null) {
            ((ViewGroup) findViewById(android.R.id.content)).removeAllViews();
            mWmk.recycle();
            mWmk = null;
        }

        if (customerDialogUtils != null) {
            customerDialogUtils.dismiss();
            customerDialogUtils = null;
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        // Cancels this screen's tagged OkHttp calls before super.onDestroy, so their callbacks
        // don't run against a destroyed activity.
        requestCancle();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Clicks reach customClick only when ClickUtils.isClickAllowed(500) allows them, the same
        // gate the title bar's right button uses.
        if (ClickUtils.isClickAllowed(500))
            customClick(v);
    }

    /**
     * 子类click事件
     *
     * @param v 当前点击事件view
     */
    public void customClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showShortToast(final String Tip) {
        // Nothing is shown once the activity is finishing. The exact texts "Canceled" and "Socket
        // closed" are also dropped, so only other messages reach the user.
        if (!isFinishing() && !"Canceled".equals(Tip) && !"Socket closed".equals(Tip)) {
            ToastUtils.show(Tip);
        }
    }

    /**
     * 单按钮提示对话框
     *
     * @param tipsMsg 提示信息
     */
    public void showTipDialog(final String tipsMsg) {
        // One CustomDialog is created lazily and reused by both tip methods. Button 2 passes the
        // shown message to onDialogSure; button 1 does nothing.
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showWithTitleColor(this, "提示", tipsMsg, 1, "关闭", "", com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {
            }

            @Override
            public void onBtn02Click() {
                onDialogSure(tipsMsg);
            }
        });
    }

    /**
     * 提示对话框(红色内容，单按钮)
     *
     * @param tips
     */
    public void showTipDialog_redContent(final String tips) {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.show(this, "提示", tips, 2131034257, 1, "关闭", "", com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {
            }

            @Override
            public void onBtn02Click() {
                onDialogSure(tips);
            }
        });
    }

    public void onDialogSure(String sureTip) {
    }

    public void requestCancle() {
        OkHttpUtils.getInstance().cancelTag(TAG);//okhttp请求就停止;
    }

    /**
     * 从此activity跳转到另一个activity并获取返回值
     *
     * @param activityClass
     * @param callback
     */
    public void startActivityForResult(Class<? extends Activity> activityClass, ActivityCallback callback) {
        startActivityForResult(new Intent(this, activityClass), null, callback);
    }

    public void startActivityForResult(Intent intent, ActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    /**
     * Only one callback can be pending. A second call made before the first result arrives is
     * ignored entirely and starts no activity.
     */
    public void startActivityForResult(Intent intent, @Nullable Bundle options, ActivityCallback callback) {
        if (mActivityCallback != null) {
            return;
        }
        this.mActivityCallback = callback;
        // nextInt(65536) gives a code from 0 to 65535. onActivityResult compares against this code
        // to route the result to the stored callback.
        mActivityRequestCode = new Random().nextInt((int) Math.pow(2, 16));
        startActivityForResult(intent, mActivityRequestCode, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Every start through this overload, including those from the callback variants, hides the
        // soft keyboard first.
        KeyboardUtils.hideSoftInput(this);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result goes to the callback only when both a callback is pending and the code
        // matches. The callback is then cleared so another start is allowed. Any other result
        // falls through to the default handling.
        if (mActivityCallback != null && mActivityRequestCode == requestCode) {
            mActivityCallback.onResult(resultCode, data);
            mActivityCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface ActivityCallback {
        void onResult(int resultCode, @Nullable Intent data);
    }

    public interface ActivityResultListener extends ActivityCallback {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this activity directly and never calls the superclass handler.
        finish();
    }

    /**
     * 显示错误提示窗口
     */
    public void showErrorTip(String content) {
        if (errorDialog == null)
            errorDialog = new ThemedDialog();

        // Button 1 closes and calls onCloseLoad; button 2 retries through onRetryLoad. Subclasses
        // override those two hooks, and both are empty by default.
        errorDialog.show(this, "提示", content, 2, "关闭", "重试", R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new ThemedDialog.ThemedDialogListener() {
            @Override
            public void onBtn01Click() {
                onCloseLoad();
            }

            @Override
            public void onBtn02Click() {
                onRetryLoad();
            }
        });
    }

    public void onCloseLoad() {
    }

    public void onRetryLoad() {
    }

    public void showWaitDialog() {
        showWaitDialog(null);
    }

    /**
     * 显示等待的hud
     *
     * @param title hud标题
     */
    public void showWaitDialog(String title) {

        // A finishing activity never shows or creates the hud.
        if (isFinishing()) return;

        if (hud == null) {
            hud = LoadingHud.create(this).setStyle(LoadingHud.Style.SPIN_INDETERMINATE);
        }
        // An empty or null title keeps the hud's current label. For example, showWaitDialog("A")
        // followed by showWaitDialog() while the hud is still open keeps "A".
        if (!TextUtils.isEmpty(title)) {
            hud.setLabel(title);
        }
        hud.show();
    }

    /**
     * 隐藏等待的dialog
     */
    public void hideWaitDialog() {
        // The hud reference is cleared only when it was showing. After that, the next
        // showWaitDialog creates a fresh hud without the old label.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
            hud = null;
        }
    }

    /**
     * 判断等待的dialog是否显示
     */
    public boolean isWaitShow() {
        return hud != null && hud.isShowing();
    }
}
