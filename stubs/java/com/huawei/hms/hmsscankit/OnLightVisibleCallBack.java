// Stand-in for HMS ScanKit's OnLightVisibleCallBack (torch button shown in dim light). The
// stand-in RemoteView has no light sensor, so it never calls it.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
