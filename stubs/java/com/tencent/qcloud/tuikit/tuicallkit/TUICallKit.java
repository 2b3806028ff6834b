// Stand-in for Tencent TUICallKit, the ready-made video-call UI over TUICallEngine, which needs
// Tencent Cloud's servers and can't run here. It shows no UI: a call from a logged-in user is
// recorded as the last call (getLastCall), the run then drives it through TUICallEngine's events;
// a call while logged out fails. Own details and settings change nothing.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

public class TUICallKit {

    public static final int ERR_NOT_LOGGED_IN = -1;

    private static final TUICallKit instance = new TUICallKit();

    private volatile String lastCall;

    public static TUICallKit createInstance(Context context) {
        return instance;
    }

    /** The user id of the last call placed, or null. */
    public String getLastCall() {
        return lastCall;
    }

    public void call(String userId, TUICallDefine.MediaType mediaType) {
        call(userId, mediaType, null, null);
    }

    public void call(String userId, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params,
                     TUICommonDefine.Callback callback) {
        if (TUILogin.getLoginUser() == null) {
            if (callback != null) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        lastCall = userId;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void setSelfInfo(String nickname, String avatar, TUICommonDefine.Callback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void enableMuteMode(boolean enable) {
    }

    public void enableFloatWindow(boolean enable) {
    }

    public void enableVirtualBackground(boolean enable) {
    }

    public void enableIncomingBanner(boolean enable) {
    }
}
