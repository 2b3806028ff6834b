/*
 * Handles responses to the encrypted requests. parseNetworkResponse decrypts the body first;
 * onResponse then parses it as JSON, reads code and msg, and deserializes the whole text into the
 * subclass's type argument with the shared Gson. A code of 200 leads to onData and any other code
 * to onResult with the message. Parse failures and transport errors also end in onResult, with a
 * null result.
 */
package api;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.net.gsonFactory.GsonFactory;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.NetworkUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.library.constantStorage.ConstantStorage;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import app.auth.SmAesUtils;
import app.toast.ToastUtils;

public abstract class ResponseCallback<T> extends StringCallback {


    @Override
    public void onResponse(String response, int id) {
        try {
            // An empty body only shows a toast; neither onData nor onResult is called.
            if (TextUtils.isEmpty(response)) {
                ToastUtils.show("服务器开小差，请联系客服!");
                return;
            }
            JSONObject jsondata = JSON.parseObject(response);
            /**
             * 处理返回的msg
             */
            String msg = jsondata.getString("msg");
            // Comparing against a boxed 200 avoids unboxing a missing code; a null code falls into
            // the else branch.
            if (Integer.valueOf(200).equals(jsondata.getInteger("code"))) {
                T result;
                try {
                    // The target type is taken from the direct superclass's type argument, so
                    // callers must subclass with a concrete type, e.g. new
                    // ResponseCallback<Foo>(){}; otherwise the cast fails and onResult gets null.
                    Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    result = GsonFactory.getSingletonGson().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    onResult(null, msg);
                    return;
                }
                onData(result);
            } else {
                T result;
                try {
                    Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    result = GsonFactory.getSingletonGson().fromJson(response, type);
                } catch (Exception e) {
                    LogUtils.logError(e.getMessage());
                    onResult(null, msg);
                    return;
                }
                onResult(result, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onResult(null, e.getMessage());
        }
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        String data = response.body().string();
        response.close();
        try {
            // The stored key is Base64-decoded to form the key string. If decryption fails, the
            // body is returned undecrypted and onResponse tries to parse it as is.
            byte[] b = Base64.decode(ConstantStorage.getSMAESKey(PhoneUtils.getContext()),Base64.NO_WRAP);
            String key=new String(b);
            data= SmAesUtils.decrypt(key,data,ConstantStorage.getSMAESIV(PhoneUtils.getContext()));
        }catch (Exception e){
            LogUtils.logErrorTag("66666","e:"+e.getMessage());
        }
        return data;
    }

    /**
     * 后台返回的 code 不是 200、解析失败或请求出错时回调
     */
    public abstract void onResult(T result, String msg);

    /**
     * 后台返回的 code 为 200 且解析成功时回调
     *
     * @param result
     */
    public abstract void onData(T result);

    @Override
    public void onError(Call call, Exception e, int id) {
        // The exception message is passed only when a network connection exists; otherwise a fixed
        // prompt to turn on the network is used.
        onResult(null, NetworkUtils.isNetworkConnected() ? e.getMessage() : "请开启网络!");
    }

}
