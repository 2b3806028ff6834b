/*
 * Handles the push SDK's token reply, saving a returned token and notifying PushResultNotifier of
 * success or failure.
 */
package push2;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.push.framework.aidl.IMessageEntity;
import com.hihonor.push.framework.aidl.entity.PushTokenResult;
import com.hihonor.push.sdk.common.data.ApiException;
import com.hihonor.push.sdk.common.data.ErrorEnum;

import pushconfig.PushTokenStore;

public class PushTokenCallback extends PushCallback<PushTokenResult> {

    public PushTokenCallback(Context context, String uri, IMessageEntity iMessageEntity) {
        super(context, uri, iMessageEntity);
    }

    @Override
    public void onResult(Context context, ApiException apiException, Object obj) {
        // Success needs the success code, a PushTokenResult and a non-empty token, and the token
        // is saved before notifySuccess. A null exception becomes an unknown error; every other
        // case, including a success code with an empty token, sends the exception to notifyFailure
        // as it stands.
        if (apiException == null) {
            apiException = ErrorEnum.ERROR_UNKNOWN.toApiException();
        } else if (apiException.errorCode == ErrorEnum.SUCCESS.statusCode && obj instanceof PushTokenResult) {
            PushTokenResult pushTokenResult = (PushTokenResult) obj;
            String pushToken = pushTokenResult.getPushToken();
            // 只有拿到非空令牌才算成功，否则按失败回调
            if (!TextUtils.isEmpty(pushToken)) {
                PushTokenStore.savePushToken(context, pushToken);
                PushResultNotifier.notifySuccess(pushTokenResult);
                return;
            }
        }
        PushResultNotifier.notifyFailure(apiException);
    }
}
