// Stand-in for BGAQRCode 1.3.x's QRCodeView (not served here), written from the app's callers: there is no camera, so a scan returns the code the run sets.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The scanner view. Instead of decoding camera frames, a running spot hands the code given to
 * {@link #setScanResult} to the delegate.
 */
public abstract class QRCodeView extends RelativeLayout {

    private static String scanResult;
    private Delegate mDelegate;
    private final ScanBoxView mScanBoxView;
    private boolean mCameraOpen;
    private boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The code the next scan reads; null leaves the scanner waiting. */
    public static synchronized void setScanResult(String code) {
        scanResult = code;
    }

    private static synchronized String takeScanResult() {
        String code = scanResult;
        scanResult = null;
        return code;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        mCameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        mCameraOpen = false;
    }

    public void startSpotAndShowRect() {
        mSpotting = true;
        mScanBoxView.setVisibility(VISIBLE);
        post(this::spot);
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private void spot() {
        if (!mSpotting || mDelegate == null) {
            return;
        }
        if (!mCameraOpen) {
            mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        String code = takeScanResult();
        if (code != null) {
            mSpotting = false;
            mDelegate.onScanQRCodeSuccess(code);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
