// Stand-in for Alipay's face-verification ServiceFactory: builds the stand-in IService, which
// answers on the main thread with the result status MPVerifyService holds.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    private ServiceFactory() {
    }

    public static ServiceFactory create(Context context) {
        return new ServiceFactory();
    }

    public IService build() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return (params, callback) -> {
            Map<String, String> response = new HashMap<>();
            response.put("resultStatus", MPVerifyService.resultStatus());
            mainHandler.post(() -> callback.onResponse(response));
        };
    }
}
