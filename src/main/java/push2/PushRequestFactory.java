/*
 * Builds the push SDK token request and its header from the app's package, credentials and stored
 * push values, and maps exceptions to ApiException.
 */
package push2;

import android.content.Context;

import com.hihonor.push.framework.aidl.IMessageEntity;
import com.hihonor.push.framework.aidl.entity.RequestHeader;
import com.hihonor.push.sdk.common.data.ApiException;

import pushconfig.AppCredentials;
import pushconfig.PushTokenStore;

public class PushRequestFactory {
    public static PushTokenCallback createRequest(Context context, IMessageEntity iMessageEntity) throws ApiException {
        // buildRequestHeader declares ApiException, which createRequest passes on to its caller
        // rather than catching.
        PushTokenCallback pushTokenCallback = new PushTokenCallback(context, "up_msg_request_push_token", iMessageEntity);
        pushTokenCallback.setRequestHeader(buildRequestHeader(context));
        return pushTokenCallback;
    }

    public static RequestHeader buildRequestHeader(Context context) throws ApiException {
        String appId = AppCredentials.getAppId(context);
        String certificateFingerprint = AppCredentials.getCertificateFingerprint(context);
        String pushToken = PushTokenStore.getPushToken(context);
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setPackageName(context.getPackageName());
        requestHeader.setAppId(appId);
        requestHeader.setCertificateFingerprint(certificateFingerprint);
        requestHeader.setPushToken(pushToken);
        requestHeader.setAAID(PushTokenStore.getAaid(context));
        // The SDK version is a fixed number, not read at runtime.
        requestHeader.setSdkVersion(60004200);
        return requestHeader;
    }

    public static ApiException toApiException(Exception e) {
        // Prefers a wrapped ApiException, then the exception itself, and otherwise wraps the
        // message with code -1; for example, a RuntimeException caused by an ApiException returns
        // that cause.
        return e.getCause() instanceof ApiException ? (ApiException) e.getCause() : e instanceof ApiException ? (ApiException) e : new ApiException(-1, e.getMessage());
    }
}
