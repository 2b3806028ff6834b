// Stand-in for Tencent TUICore's TUILoginListener: session events from Tencent's IM servers.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUILoginListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
