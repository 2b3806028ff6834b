// Stand-in for HMS ScanKit's OnResultCallback: RemoteView reports the decoded codes through it.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] results);
}
