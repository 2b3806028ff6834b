// Stand-in for Alipay's face-verification SDK entry (MPVerifyService), whose face check runs in
// Alipay's app and servers, which can't be had here. Every verification answers "6001" (the user
// left without verifying) unless a test sets another result status with setResultStatus.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

public class MPVerifyService {

    public static final String STATUS_CANCELLED = "6001";

    private static volatile String resultStatus = STATUS_CANCELLED;

    public static void setup(Context context) {
    }

    public static void markUserAgreedPrivacyPolicy(Context context) {
    }

    /** For tests only: the resultStatus every later verification answers (e.g. "9000"). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    static String resultStatus() {
        return resultStatus;
    }
}
