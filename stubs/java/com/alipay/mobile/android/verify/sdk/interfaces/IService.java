// Stand-in for Alipay's face-verification IService: starts one verification.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface IService {
    void startService(Map<String, Object> params, ICallback callback);
}
