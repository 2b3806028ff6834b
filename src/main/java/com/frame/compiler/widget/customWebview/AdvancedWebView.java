/*
 * Configures a WebView for the app's pages and relays its events to the WebViewListener given in
 * setupWebView. Main-frame load errors, non-web links, titles and downloads go to the host, and
 * the geolocation prompt is answered from a flag. File inputs open a chooser through
 * startActivityForResult; the host must pass results back through handleActivityResult, which
 * completes the pending chooser callback. release clears the references and destroys the view.
 */
package com.frame.compiler.widget.customWebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView with the settings the app's web pages use (JavaScript, DOM storage, cookies,
 * geolocation, mixed content, desktop mode), page events reported to a WebViewListener, file
 * choosing through the hosting activity, and back navigation inside the page history.
 */
public class AdvancedWebView extends WebView {
    /**
     * The request code the host must forward, with the result, to handleActivityResult; other
     * codes are ignored there.
     */
    public static final int REQUEST_CODE_FILE_PICKER = 51426;
    private static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    /** Page events passed on to the host. */
    public interface WebViewListener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);

        void onReceivedTitle(WebView webView, String title);
    }

    private Activity activity;
    private WebViewListener listener;
    private ValueCallback<Uri[]> fileCallback;
    private boolean geolocationEnabled;
    private String defaultUserAgent;

    public AdvancedWebView(Context context) {
        this(context, null);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        // Saved before any change, so setDesktopMode(false) can restore it.
        defaultUserAgent = settings.getUserAgentString();
    }

    /** Reports page events to {@code listener}; file choosers are opened from {@code activity}. */
    public void setupWebView(Activity activity, final WebViewListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The clients call the listener passed here, so setupWebView must come before the first
        // load for events to arrive.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the page itself are reported; failed images, scripts and other
                // subresources are not.
                if (request.isForMainFrame()) {
                    listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                // Web links load in this view. Any other scheme, such as tel: or mailto:, is
                // handed to the host and not loaded.
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    return false;
                }
                listener.onExternalPageRequest(request.getUrl().toString());
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.onReceivedTitle(view, title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Answers with the current flag and does not retain the answer, so the origin is
                // asked about again next time.
                callback.invoke(origin, geolocationEnabled, false);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // A chooser still waiting is answered with null first, so the earlier request is
                // settled before the new callback replaces it.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = callback;
                try {
                    AdvancedWebView.this.activity.startActivityForResult(params.createIntent(), REQUEST_CODE_FILE_PICKER);
                } catch (Exception e) {
                    fileCallback = null;
                    return false;
                }
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // guessFileName derives a name from the URL, the Content-Disposition header and
                // the MIME type.
                listener.onDownloadRequested(url, android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType),
                        mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /** Hands a file chooser's result back to the page. */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_PICKER || fileCallback == null) {
            return;
        }
        // parseResult gives null when the chooser was cancelled. The callback is single-use, so it
        // is dropped after answering.
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        fileCallback = null;
    }

    /** Loads a web address, or else the text as an HTML document. */
    public void loadContent(String content) {
        if (content == null) {
            return;
        }
        String trimmed = content.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://") || trimmed.startsWith("file://")) {
            loadUrl(trimmed);
        } else {
            loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    /** False when the press went back one page in the history, true when the host may close. */
    public boolean allowBackPress() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    public void setGeolocationEnabled(boolean enabled) {
        geolocationEnabled = enabled;
        // The flag drives the prompt answer in the chrome client; the setting lets pages ask at
        // all.
        getSettings().setGeolocationEnabled(enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        // Never-allow blocks http resources on https pages.
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setCookiesEnabled(boolean enabled) {
        // CookieManager is process-wide, so this affects every WebView in the app.
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        // Third-party cookie acceptance is set per WebView, here only for this one.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    public void setDesktopMode(boolean enabled) {
        WebSettings settings = getSettings();
        // Desktop mode sends a desktop browser user agent and lays pages out at full width, zoomed
        // out to fit. Turning it off restores the saved agent.
        settings.setUserAgentString(enabled ? DESKTOP_USER_AGENT : defaultUserAgent);
        settings.setUseWideViewPort(enabled);
        settings.setLoadWithOverviewMode(enabled);
    }

    /** Frees the page; the view is not used afterwards. */
    public void release() {
        fileCallback = null;
        listener = null;
        activity = null;
        destroy();
    }
}
