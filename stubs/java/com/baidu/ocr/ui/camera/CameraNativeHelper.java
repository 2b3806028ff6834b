// Stand-in for the Baidu OCR UI's CameraNativeHelper, which loads the native on-device quality
// check for the ID-card camera. The stand-in camera needs no native part: init and release do
// nothing, and the callback is never called.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }
}
