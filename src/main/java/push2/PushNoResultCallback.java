/*
 * Turns the push SDK's answer to a request that carries no payload into a call on
 * PushResultNotifier.
 */
package push2;

import android.content.Context;

import com.hihonor.push.framework.aidl.IMessageEntity;
import com.hihonor.push.sdk.common.data.ApiException;
import com.hihonor.push.sdk.common.data.ErrorEnum;

public class PushNoResultCallback extends PushCallback<Void> {

    public PushNoResultCallback(Context context, String uri, IMessageEntity iMessageEntity) {
        super(context, uri, iMessageEntity);
    }

    @Override
    public void onResult(Context context, ApiException apiException, Object obj) {
        // A missing exception counts as an unknown error; only the success code reports success,
        // with null, and any other code goes to notifyFailure as it stands.
        if (apiException == null) {
            apiException = ErrorEnum.ERROR_UNKNOWN.toApiException();
        } else if (apiException.errorCode == ErrorEnum.SUCCESS.statusCode) {
            PushResultNotifier.notifySuccess(null);
            return;
        }
        PushResultNotifier.notifyFailure(apiException);
    }
}
