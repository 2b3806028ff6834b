// Stand-in for Tencent TUICallEngine, whose calls run through Tencent Cloud's servers and the
// TRTC media engine, which can't be had here. It keeps the observers the app adds; the run's
// input is the call events themselves (beginCall, cancelCall, endCall), which reach every
// observer on the main thread.
package com.tencent.qcloud.tuikit.tuicallengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuikit.TUICommonDefine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUICallEngine {

    private static final TUICallEngine instance = new TUICallEngine();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<TUICallObserver> observers = new CopyOnWriteArrayList<>();

    public static TUICallEngine createInstance(Context context) {
        return instance;
    }

    public void addObserver(TUICallObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(TUICallObserver observer) {
        observers.remove(observer);
    }

    /** The run's input: a call was answered and has begun. */
    public static void beginCall(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType mediaType, TUICallDefine.Role role) {
        mainHandler.post(() -> {
            for (TUICallObserver observer : instance.observers) {
                observer.onCallBegin(roomId, mediaType, role);
            }
        });
    }

    /** The run's input: the caller gave up before the call was answered. */
    public static void cancelCall(String callerId) {
        mainHandler.post(() -> {
            for (TUICallObserver observer : instance.observers) {
                observer.onCallCancelled(callerId);
            }
        });
    }

    /** The run's input: a call that had begun has ended. */
    public static void endCall(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType mediaType, TUICallDefine.Role role, long totalTime) {
        mainHandler.post(() -> {
            for (TUICallObserver observer : instance.observers) {
                observer.onCallEnd(roomId, mediaType, role, totalTime);
            }
        });
    }
}
