// Stand-in for Alipay's face-verification ICallback: the verification's response map
// ("resultStatus", "9000" when verified).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
