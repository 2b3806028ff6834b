/*
 * Hosts one AdvancedWebView that is built at runtime inside the layout's frame container and loads
 * the url passed in the launching Intent. initData creates and configures the view, reads the
 * extras and starts the load. initEvent then registers this activity as the view's listener, so
 * page start, page finish and title callbacks come back here to drive the wait dialog, image
 * loading and the title. Lifecycle methods forward resume, pause and activity results to the view,
 * and onDestroy tears the view down and clears the field.
 */
package com.valsano.zhyb_android.base.baseWebview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.baidu.ocr.sdk.R;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customWebview.AdvancedWebView;
import com.valsano.zhyb_android.base.BaseActivity;

/**
 * 网页
 * */
public class BaseWebviewActivity extends BaseActivity implements AdvancedWebView.WebViewListener {

    /**
     * Replaced on every initData call and set to null in onDestroy; initEvent calls setupWebView
     * on it, so initData must already have created it by then.
     */
    public AdvancedWebView x5Webview;

    public FrameLayout mFlWebviewContain;

    /**
     * Title taken from the "title" extra; while it is null or empty, onReceivedTitle lets the
     * page's own title fill the bar.
     */
    public String mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.xy_web_webview;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        x5Webview.setupWebView(this, this);
    }

    @Override
    public void initView() {
        super.initView();

        mFlWebviewContain = (FrameLayout) findViewById(R.id.fl_xy_webview_container);
    }

    @Override
    public void initData() {
        // Clears any view left from an earlier call before the fresh instance is added, so the
        // container holds one web view at a time.
        mFlWebviewContain.removeAllViews();
        x5Webview = new AdvancedWebView(this);
        mFlWebviewContain.addView(x5Webview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        x5Webview.setGeolocationEnabled(true);
        x5Webview.setMixedContentAllowed(true);
        x5Webview.setCookiesEnabled(true);
        x5Webview.setThirdPartyCookiesEnabled(true);
        x5Webview.getSettings().setBlockNetworkImage(true); // 页面加载完成前先不加载网络图片

        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        // Both flags default to false, so without these extras the title bar is hidden and no
        // right icon is set.
        boolean hasNeedTitleBar = intent.getBooleanExtra("hasNeedTitleBar", false);
        boolean hasNeedRightView = intent.getBooleanExtra("hasNeedRightView", false);

        setTitle(StringUtils.checkNull(mTitle));
        if (hasNeedTitleBar) {
            mTitleBar.setVisibility(View.VISIBLE);
        } else {
            mTitleBar.setVisibility(View.GONE);
        }

        if (hasNeedRightView) {
            setRightIcon(getResources().getDrawable(R.mipmap.ic_launcher));
        }

        x5Webview.loadUrl(url);
    }

    @Override
    public void onPageFinished(String url) {
        hideWaitDialog();
        // Image blocking is only switched on in initData, so once it is cleared here, later
        // navigations in the same view load images right away.
        x5Webview.getSettings().setBlockNetworkImage(false); // 页面加载完成后恢复图片加载
        if (!x5Webview.getSettings().getLoadsImagesAutomatically()) {
            x5Webview.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        showWaitDialog();
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        if (TextUtils.isEmpty(mTitle)) { // 如果传递过来的标题是空的，使用网页的title
            setTitle(s);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (x5Webview != null) {
            x5Webview.handleActivityResult(requestCode,resultCode,intent);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();

        if (x5Webview != null) {
            x5Webview.onResume();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        // The view is paused before the activity's own pause, the reverse of onResume, where it
        // resumes after super.onResume.
        if (x5Webview != null) {
            x5Webview.onPause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (x5Webview != null) {
            // JavaScript and loading are stopped before the content is swapped for an empty page
            // and the history is cleared; then release runs and the field is nulled, so the null
            // checks in onActivityResult, onResume and onPause skip it.
            x5Webview.getSettings().setJavaScriptEnabled(false);
            x5Webview.stopLoading();
            x5Webview.removeAllViewsInLayout();
            x5Webview.removeAllViews();
            x5Webview.setWebViewClient(null);
            x5Webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            x5Webview.clearHistory();
            x5Webview.release();
            x5Webview = null;
        }
        super.onDestroy();

        hideWaitDialog();
    }

    @Override
    public void onBackPressed() {
        // When allowBackPress returns false, the press is consumed and the activity stays open.
        if (!x5Webview.allowBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back history, the key moves the page back one step and returns true to consume the
        // event; otherwise default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && x5Webview.canGoBack()) {
            x5Webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
