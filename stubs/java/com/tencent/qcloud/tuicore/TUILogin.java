// Stand-in for Tencent TUICore's TUILogin, the sign-in to Tencent Cloud's IM and call servers,
// which can't be had here. A login with a user id and a signature succeeds and keeps that user;
// one without either fails. The run ends the session from the server side with kickOffline or
// expireUserSig, which reach the added listeners. Callbacks arrive on the main thread.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUILogin {

    public static final int ERR_INVALID_PARAMETERS = -1;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final List<TUILoginListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile String loginUser;

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
                callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            loginUser = userId;
            callback.onSuccess();
        });
    }

    public static void logout(TUICallback callback) {
        mainHandler.post(() -> {
            loginUser = null;
            callback.onSuccess();
        });
    }

    /** The logged-in user id, or null. */
    public static String getLoginUser() {
        return loginUser;
    }

    public static void addLoginListener(TUILoginListener listener) {
        listeners.add(listener);
    }

    public static void removeLoginListener(TUILoginListener listener) {
        listeners.remove(listener);
    }

    /** The run's input: the same user logged in elsewhere. */
    public static void kickOffline() {
        mainHandler.post(() -> {
            loginUser = null;
            for (TUILoginListener listener : listeners) {
                listener.onKickedOffline();
            }
        });
    }

    /** The run's input: the server no longer accepts the user's signature. */
    public static void expireUserSig() {
        mainHandler.post(() -> {
            for (TUILoginListener listener : listeners) {
                listener.onUserSigExpired();
            }
        });
    }
}
