/*
 * Base callback for JSON replies that carry a numeric "code" and a "message" text: code 0 goes to
 * onSuccess, any other code goes to onResult with the parsed body and the message, and request
 * errors go to onResult with null. The body is deserialized with the shared Gson into the type
 * argument of the subclass, so a subclass such as new MessageResultCallback<User>() {...} must
 * name a concrete T.
 */
package api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.net.gsonFactory.GsonFactory;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import app.toast.ToastUtils;

public abstract class MessageResultCallback<T> extends StringCallback {

    public abstract void onResult(T t, String msg);

    public abstract void onSuccess(T t);

    @Override
    public void onError(Call call, Exception e, int id) {
        // Separates a failed request while online, where the exception message is passed on, from
        // no connectivity, where a fixed prompt to turn on the network is passed instead.
        if (NetworkUtils.isNetworkConnected()) {
            onResult(null, e.getMessage());
        } else {
            onResult(null, "请开启网络!");
        }
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // The body is read fully and the response closed before the String reaches onResponse.
        String string = response.body().string();
        response.close();
        return string;
    }

    @Override
    public void onResponse(String response, int id) {
        // With an empty body only a toast is shown; neither onResult nor onSuccess runs.
        if (TextUtils.isEmpty(response)) {
            ToastUtils.show("服务器开小差，请联系客服!");
            return;
        }
        String resultMsg = "";

        try {
            JSONObject jsonObject = JSON.parseObject(response);
            resultMsg = jsonObject.getString("message");
            // Comparing through Integer.valueOf(0).equals avoids unboxing a null, so a missing
            // "code" takes the failure branch.
            if (Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                T t;
                try {
                    // T is read from this subclass's generic superclass; a raw subclass fails the
                    // cast here and ends in onResult(null, message).
                    Type mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    t = GsonFactory.getSingletonGson().fromJson(response, mType);
                } catch (Exception e) {
                    e.printStackTrace();
                    onResult(null, resultMsg);
                    return;
                }
                onSuccess(t);
            } else {
                T t;
                try {
                    Type mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    t = GsonFactory.getSingletonGson().fromJson(response, mType);
                } catch (Exception e) {
                    LogUtils.logError(e.getMessage());
                    onResult(null, resultMsg);
                    return;
                }
                onResult(t, resultMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onResult(null, e.getMessage());
        }

    }

}
