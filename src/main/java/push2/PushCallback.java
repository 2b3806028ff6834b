package push2;

import android.content.Context;

import com.hihonor.push.framework.aidl.IMessageEntity;
import com.hihonor.push.framework.aidl.entity.RequestHeader;
import com.hihonor.push.sdk.common.data.ApiException;

/** One call to the Honor push service: what it asks (its uri and entity) and what it does with the answer. */
public abstract class PushCallback<T> {
    public final Context context;
    public final String uri;
    public final IMessageEntity entity;
    public RequestHeader requestHeader;

    public PushCallback(Context context, String uri, IMessageEntity entity) {
        this.context = context;
        this.uri = uri;
        this.entity = entity;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public abstract void onResult(Context context, ApiException apiException, Object result);
}
