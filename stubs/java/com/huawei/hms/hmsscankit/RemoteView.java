// Stand-in for HMS ScanKit's RemoteView, the camera preview that decodes codes. This machine has
// no camera: the view shows nothing, and while it is resumed it reports the code that the run
// sets with setScanCode, as the camera would when that code is held in front of it.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

import java.lang.ref.WeakReference;

public class RemoteView extends FrameLayout {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String pendingCode;
    private static WeakReference<RemoteView> resumedView = new WeakReference<>(null);

    private final boolean continuouslyScan;
    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightVisibleCallback;
    private boolean lightOn;

    /** The code in front of the camera; the resumed view (or the next one resumed) reads it once. */
    public static void setScanCode(String code) {
        synchronized (RemoteView.class) {
            pendingCode = code;
        }
        RemoteView view = resumedView.get();
        if (view != null) {
            mainHandler.post(view::deliver);
        }
    }

    RemoteView(Context context, boolean continuouslyScan) {
        super(context);
        this.continuouslyScan = continuouslyScan;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        lightVisibleCallback = callback;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumedView = new WeakReference<>(this);
        mainHandler.post(this::deliver);
    }

    public void onPause() {
        if (resumedView.get() == this) {
            resumedView.clear();
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        onPause();
    }

    private void deliver() {
        String code;
        synchronized (RemoteView.class) {
            if (resumedView.get() != this || pendingCode == null || resultCallback == null) {
                return;
            }
            code = pendingCode;
            pendingCode = null;
        }
        resultCallback.onResult(new HmsScan[]{new HmsScan(code)});
        if (!continuouslyScan) {
            onPause();
        }
    }

    public static class Builder {
        private Activity context;
        private boolean continuouslyScan = true;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format) {
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, continuouslyScan);
        }
    }
}
