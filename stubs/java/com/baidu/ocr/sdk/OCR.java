// Stand-in for the Baidu OCR SDK's OCR client, which sends the photo to Baidu's recognition
// server. That server can't be had here: recognizeIDCard reads the card that the stand-in
// CameraActivity "photographed" into the image file (the card the run sets with
// CameraActivity.setIdCard), and answers on the main thread like the SDK.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;

import java.io.File;

public class OCR {

    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Token for the camera's on-device quality check; the stand-in camera needs none. */
    public String getLicense() {
        return null;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        File image = params.getImageFile();
        String[] card = image == null ? null : CameraActivity.readCard(image);
        mainHandler.post(() -> {
            if (card == null) {
                listener.onError(new OCRError(-1, "未识别到身份证"));
            } else {
                listener.onResult(new IDCardResult(card[0], card[1]));
            }
        });
    }
}
