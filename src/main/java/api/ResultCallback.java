/*
 * Base callback that decrypts each response body with an AES key and IV from ConstantStorage, then
 * routes it by the string "code" field and the "msg" text. Code "1" delivers the parsed body to
 * onSuccess. Codes "2" to "6" broadcast a "start.mainactivity_0" intent with a "type" extra; codes
 * "3" to "6" then call onResult with null, while code "2" shows a toast instead. Any other code
 * delivers the parsed body and message to onResult, and request errors reach onResult with null. T
 * comes from the subclass's type argument.
 */
package api;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.net.gsonFactory.GsonFactory;
import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.NetworkUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.library.constantStorage.ConstantStorage;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import app.auth.AesCrypto;
import app.toast.ToastUtils;

public abstract class ResultCallback<T> extends StringCallback {

    public abstract void onResult(T t, String msg);

    public abstract void onSuccess(T t);

    @Override
    public void onError(Call call, Exception e, int id) {
        // Online failures pass the exception message on; without a connection a fixed prompt to
        // turn on the network is passed instead.
        if (NetworkUtils.isNetworkConnected()) {
            onResult(null, e.getMessage());
        } else {
            onResult(null, "请开启网络!");
        }
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // The body is read fully and the response closed, so decryption works on the String alone.
        String string = response.body().string();
        response.close();
        try {
            // If decryption throws, the error is logged and the raw body is returned, so a
            // plain-text reply still reaches onResponse.
            return AesCrypto.decrypt(string, ConstantStorage.getAES256Key(PhoneUtils.getContext()), ConstantStorage.getAES256IV(PhoneUtils.getContext()));
        } catch (Exception e) {
            LogUtils.logErrorTag("66666", "e:" + e.getMessage());
        }
        return string;
    }

    @Override
    public void onResponse(String response, int id) {
        // An empty body only shows a toast; no callback method runs.
        if (TextUtils.isEmpty(response)) {
            ToastUtils.show("服务器开小差，请联系客服!");
            return;
        }
        String resultMsg = "";

        try {
            JSONObject jsonObject = JSON.parseObject(response);
            resultMsg = jsonObject.getString("msg");
            String resultCode = jsonObject.getString("code");
            // A missing code is mapped to "" because switching on a null String throws; "" then
            // falls into default.
            switch (resultCode == null ? "" : resultCode) {
                case "1":
                    // Only code "1" leaves the switch and reaches the onSuccess path below it.
                    break;
                case "2":
                    // Code "2" sends type "0" and shows the server message as a toast without
                    // calling onResult.
                    Intent intent1 = new Intent("start.mainactivity_0");
                    intent1.putExtra("type", "0");
                    BroadCastReceiveUtils.sendBroadcast(PhoneUtils.getContext(), intent1);
                    ToastUtils.show(StringUtils.toDisplayText(resultMsg));
                    return;
                case "3":
                    // Codes "3" and "6" both send type "1" and report null with an empty message.
                    Intent intent2 = new Intent("start.mainactivity_0");
                    intent2.putExtra("type", "1");
                    BroadCastReceiveUtils.sendBroadcast(PhoneUtils.getContext(), intent2);
                    onResult(null, "");
                    return;
                case "4":
                    // Code "4" sends type "2", also with null and an empty message.
                    Intent intent6 = new Intent("start.mainactivity_0");
                    intent6.putExtra("type", "2");
                    BroadCastReceiveUtils.sendBroadcast(PhoneUtils.getContext(), intent6);
                    onResult(null, "");
                    return;
                case "5":
                    // Code "5" sends type "3" and, unlike codes "3", "4" and "6", passes the
                    // server message on.
                    Intent intent7 = new Intent("start.mainactivity_0");
                    intent7.putExtra("type", "3");
                    BroadCastReceiveUtils.sendBroadcast(PhoneUtils.getContext(), intent7);
                    onResult(null, resultMsg);
                    return;
                case "6":
                    Intent intent12 = new Intent("start.mainactivity_0");
                    intent12.putExtra("type", "1");
                    BroadCastReceiveUtils.sendBroadcast(PhoneUtils.getContext(), intent12);
                    onResult(null, "");
                    return;
                default:
                    // Any other code: the parsed body is delivered together with the server message
                    T data;
                    try {
                        // For a raw subclass this cast fails and onResult gets null with the
                        // server message.
                        Type dataType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                        data = GsonFactory.getSingletonGson().fromJson(response, dataType);
                    } catch (Exception e) {
                        LogUtils.logError(e.getMessage());
                        onResult(null, resultMsg);
                        return;
                    }
                    onResult(data, resultMsg);
                    return;
            }

            // Reached only for code "1"; a deserialization failure here reports through onResult
            // instead of onSuccess.
            T t;
            try {
                Type mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                t = GsonFactory.getSingletonGson().fromJson(response, mType);
            } catch (Exception e) {
                e.printStackTrace();
                onResult(null, resultMsg);
                return;
            }
            onSuccess(t);
        } catch (JSONException e) {
            e.printStackTrace();
            onResult(null, resultMsg);
        }

    }

}
