/*
 * A web-view screen that is opened through newIntance, which packs the title, url and two display
 * flags into Intent extras and starts it. It colours the status bar white with dark text and gives
 * mTitleBar a top margin for the status bar. After the base setup has run, it puts the web view
 * into desktop mode. Download requests are passed on to the base handler.
 */
package com.valsano.zhyb_android.base;

import android.content.Context;
import android.content.Intent;

import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.baseWebview.BaseWebviewActivity;

public class MyWebViewActivity extends BaseWebviewActivity {
    /**
     * The extra keys match the ones MyWebViewActivity_html reads back in its initData.
     */
    public static void newIntance(Context context, String title, String url, boolean hasNeedTitleBar, boolean hasNeedRightView) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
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
        super.initData();
        // Runs after super.initData, so the setting lands on the web view the base setup leaves in
        // place.
        x5Webview.setDesktopMode(true);//使用桌面模式
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        super.onDownloadRequested(url, suggestedFilename, mimeType, contentLength, contentDisposition, userAgent);
        StringUtils.getFileExtension(url);
    }


}
