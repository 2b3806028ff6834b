/*
 * A web-view screen opened the same way as MyWebViewActivity, but its initData skips the base
 * setup and builds its own view. It empties the web-view container and adds a new AdvancedWebView
 * that fills it, then sets the web view's options. It then reads the Intent extras to set the
 * title, show or hide the title bar, optionally add a right icon, and hand the url to loadContent.
 */
package com.valsano.zhyb_android.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.ocr.sdk.R;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customWebview.AdvancedWebView;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.baseWebview.BaseWebviewActivity;

public class MyWebViewActivity_html extends BaseWebviewActivity {
    public static void newIntance(Context context, String title, String url, boolean hasNeedTitleBar, boolean hasNeedRightView) {
        Intent intent = new Intent(context, MyWebViewActivity_html.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("hasNeedTitleBar", hasNeedTitleBar);
        intent.putExtra("hasNeedRightView", hasNeedRightView);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar =
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)        //状态栏字体是深色，不写默认为亮色
                        .statusBarColor(android.R.color.white)
                        .titleBarMarginTop(mTitleBar);
        mImmersionBar.init();


    }
    @Override
    public void initData() {
        // Emptying the container first leaves the new web view as its only child.
        mFlWebviewContain.removeAllViews();
        x5Webview = new AdvancedWebView(this);
        mFlWebviewContain.addView(x5Webview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        x5Webview.setGeolocationEnabled(false);//不可定位
        x5Webview.setMixedContentAllowed(false);//禁止混合内容
        x5Webview.setCookiesEnabled(true);//允许Cookies
        x5Webview.setThirdPartyCookiesEnabled(true);//允许第三方Cookies
        x5Webview.setDesktopMode(true);//使用桌面模式
        x5Webview.getSettings().setBlockNetworkImage(true);//不加载网络图片
        mTitle = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // Missing flags read as false, which hides the title bar and leaves out the right icon.
        boolean hasNeedTitleBar = getIntent().getBooleanExtra("hasNeedTitleBar", false);
        boolean hasNeedRightView = getIntent().getBooleanExtra("hasNeedRightView", false);
        // toSafeString is used because mTitle is null when the title extra was not passed.
        setTitle(StringUtils.toSafeString(mTitle));
        if (hasNeedTitleBar){
            mTitleBar.setVisibility(View.VISIBLE);
        }else {
            mTitleBar.setVisibility(View.GONE);
        }
        if (hasNeedRightView){
            setRightIcon(getResources().getDrawable(R.mipmap.ic_launcher));
        }
        // The url extra is passed to loadContent as read, so it is null if the caller gave none.
        x5Webview.loadContent(url);


    }


}
