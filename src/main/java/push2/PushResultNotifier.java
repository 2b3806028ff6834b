package push2;

import com.hihonor.push.sdk.common.data.ApiException;

/** Hands the result of a push service call to the listener the app set, if any. */
public final class PushResultNotifier {

    public interface Listener {
        void onSuccess(Object result);

        void onFailure(ApiException e);
    }

    public static volatile Listener listener;

    public static void notifySuccess(Object result) {
        Listener current = listener;
        if (current != null) {
            current.onSuccess(result);
        }
    }

    public static void notifyFailure(ApiException e) {
        Listener current = listener;
        if (current != null) {
            current.onFailure(e);
        }
    }
}
