/*
 * Gives every fragment a fixed setup order. onCreateView inflates getLayoutId into rootView, and
 * onViewCreated calls initView and initFlags. Then load runs initData, initListener and initEvent,
 * either at once or, when lazyLoad is set, at the first onResume after the view was made. Clicks
 * registered with this fragment pass a 500 ms throttle before reaching onViewClick. One lazily
 * built hud serves the wait dialog, and a pending activity result is matched by a random request
 * code and handed to a single listener. onDestroy hides the hud and cancels the HTTP requests
 * tagged with TAG.
 */
package com.valsano.zhyb_android.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.widget.loadingView.LoadingHud;
import com.frame.compiler.widget.title.OnTitleBarListener;
import com.frame.compiler.widget.title.TitleBar;
import com.valsano.zhyb_android.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Random;

import app.dialog.CustomDialog;
import app.toast.ToastUtils;

/**
 * Base for the app's fragments, the counterpart of BaseActivity: the layout from getLayoutId,
 * then initView, initData and initEvent; throttled clicks to onViewClick; a wait hud; toasts;
 * results of started screens handed to a listener; requests tagged with TAG cancelled on destroy.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * The class name followed by the creation time in milliseconds, so two instances of one
     * fragment class rarely share a tag and cancelRequests drops only this instance's requests.
     */
    public final String TAG = this.getClass().getSimpleName() + System.currentTimeMillis();
    public View rootView;
    public Context mContext;
    public LoadingHud hud;
    public CustomDialog customDialog;
    public TitleBar titleBar;
    private int requestCode;
    private ActivityResultListener resultListener;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself; rootView is also what initTitleBar searches.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    /** Set in initFlags: the data and events then wait until the fragment is first resumed (shown). */
    public boolean lazyLoad;
    private boolean loaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // initFlags runs after initView, so a subclass can set lazyLoad with its views at hand.
        // loaded is reset for every new view, so a view rebuilt from the back stack loads its data
        // again.
        initFlags();
        loaded = false;
        if (!lazyLoad) load();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a lazy fragment this is the first load; for an eager one loaded is already true, so
        // later resumes repeat nothing.
        if (!loaded) load();
    }

    private void load() {
        // Marked first, so onResume skips loading from here on until a new view resets the flag.
        loaded = true;
        initData();
        initListener();
        initEvent();
    }

    public void initFlags() {
    }

    /** Keeps the context the fragment is attached to; subclasses call it from onAttach. */
    public void initOnAttach() {
        mContext = getContext();
    }

    public void initView(View view) {
    }

    /**
     * The fragment's own title bar, the view with id title_bar as in BaseActivity; a tap on its
     * right part goes to rightTitleViewClick, at most one per 500 ms.
     */
    public void initTitleBar() {
        // Needs rootView, so call it from initView or later; a layout without title_bar leaves
        // titleBar null, and the title setters below then do nothing.
        titleBar = rootView.findViewById(R.id.title_bar);
        if (titleBar == null) return;
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            public void onRightClick(TitleBar titleBar) {
                if (ClickUtils.isClickAllowed(500)) rightTitleViewClick();
            }

            public void onLeftClick(TitleBar titleBar) {
            }

            public void onTitleClick(TitleBar titleBar) {
            }
        });
    }

    public void rightTitleViewClick() {
    }

    public void setTitleRightIcon(Drawable icon) {
        if (titleBar != null) titleBar.setRightIcon(icon);
    }

    public void initListener() {
    }

    public void setTitleText(String title) {
        if (titleBar != null) titleBar.setTitle(title);
    }

    public void initData() {
    }

    public void initEvent() {
    }

    @Override
    public void onClick(View v) {
        // Any view given this fragment as its click listener ends up here; a tap within 500 ms of
        // the last allowed one is dropped.
        if (ClickUtils.isClickAllowed(500)) onViewClick(v);
    }

    public void onViewClick(View v) {
    }

    public void showWaitDialog() {
        showWaitDialog(null);
    }

    public void showWaitDialog(String title) {
        // No hud is shown for a fragment that is detached or whose activity is closing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (hud == null) {
            hud = LoadingHud.create(getActivity()).setStyle(LoadingHud.Style.SPIN_INDETERMINATE);
        }
        // An empty title keeps whatever label the hud already had; a newly built hud has none.
        if (!TextUtils.isEmpty(title)) hud.setLabel(title);
        hud.show();
    }

    public void hideWaitDialog() {
        // The hud is dropped only when it was showing, so the next showWaitDialog builds a new one
        // without a label.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
            hud = null;
        }
    }

    public void showLoading() {
        showWaitDialog();
    }

    public void hideLoading() {
        hideWaitDialog();
    }

    public void showShortToast(String tip) {
        // Shown only while the fragment is added. The texts "Canceled" and "Socket closed" are the
        // errors of a cancelled or closed call, such as those cancelRequests causes on destroy,
        // and are not shown.
        if (isAdded() && !"Canceled".equals(tip) && !"Socket closed".equals(tip)) ToastUtils.show(tip);
    }

    /**
     * The plain and long toasts both go through showShortToast, so they share its filter and its
     * length.
     */
    public void showToast(String tip) {
        showShortToast(tip);
    }

    public void showLongToast(String tip) {
        showShortToast(tip);
    }

    public void cancelRequests() {
        // Cancels every request sent through OkHttpUtils with this fragment's TAG.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    public void startActivityForResult(Intent intent, ActivityResultListener listener) {
        // Only one result can be awaited at a time. While a listener is pending, a further call is
        // ignored and its intent is not started.
        if (resultListener != null) return;
        resultListener = listener;
        // A code from 0 to 65535, the range a fragment's request code must fit in. For example,
        // 40321 is kept here and compared with the code that comes back.
        requestCode = new Random().nextInt(1 << 16);
        startActivityForResult(intent, requestCode);
    }

    public void startForResult(Intent intent, ActivityResultListener listener) {
        startActivityForResult(intent, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result with a different code, or one arriving with no listener, goes on to the default
        // handling.
        if (resultListener != null && this.requestCode == requestCode) {
            ActivityResultListener listener = resultListener;
            // Cleared before the callback, so the listener may itself start the next screen for a
            // result.
            resultListener = null;
            listener.onResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the hud and cancels this fragment's requests before the fragment itself is
        // destroyed.
        hideWaitDialog();
        cancelRequests();
        super.onDestroy();
    }

    /**
     * Receives the result code and data of a screen started through startActivityForResult with a
     * listener.
     */
    public interface ActivityResultListener {
        void onResult(int resultCode, @Nullable Intent data);
    }
}
