// Stand-in for the Kuaiqian FusedPay SDK's FusedPayApiFactory. The payment channels (WeChat,
// Alipay, UnionPay apps and Kuaiqian's servers) can't be had here, so every payment answers
// unpaid (status "01").
package com.kuaiqian.fusedpay.sdk;

import android.app.Activity;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;

public class FusedPayApiFactory {

    private static volatile FusedPayRequest lastRequest;

    public static FusedPayApi createPayApi(Activity activity) {
        return new FusedPayApi(activity);
    }

    static void setLastRequest(FusedPayRequest request) {
        lastRequest = request;
    }

    /** The last payment handed to pay(), or null. */
    public static FusedPayRequest getLastRequest() {
        return lastRequest;
    }

    /** Class name of the activity that receives the last payment's result, or null. */
    public static String getCallbackSchemeId() {
        FusedPayRequest request = lastRequest;
        return request == null ? null : request.getCallbackSchemeId();
    }
}
