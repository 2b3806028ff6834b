/*
 * Sends an encrypted POST for the insured user. A JSON object with the stored phone and password,
 * the push registration ID and the phone type is AES-encrypted into the xHeader header. The params
 * string is encrypted with the same stored key and IV as the body.
 */
package api;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.library.constantStorage.ConstantStorage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.MediaType;

import auth.AesUtils;
import app.auth.InsuredUserStore;

public class AuthRequest {

    public static void postAuth(String tag, String url, String params, Callback callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username", InsuredUserStore.getPhone());
        jsonObject.put("password", InsuredUserStore.getPwd());
        // A null registration ID becomes an empty string, so the header JSON always carries
        // uni_code.
        jsonObject.put("uni_code", StringUtils.nullToEmpty(JPushInterface.getRegistrationID(PhoneUtils.getContext())));
        jsonObject.put("phoneType",config.AppConfig.phoneType);
        try {
            String xHeader = AesUtils.encrypt(jsonObject.toJSONString(), ConstantStorage.getAES256Key(PhoneUtils.getContext()),ConstantStorage.getAES256IV(PhoneUtils.getContext()));
            // Empty or null params send an empty body instead of encrypted text.
            String xBody = StringUtils.isEmpty(params) ? "" : AesUtils.encrypt(params, ConstantStorage.getAES256Key(PhoneUtils.getContext()),ConstantStorage.getAES256IV(PhoneUtils.getContext()));
            OkHttpUtils
                    .postString()
                    .url(url)
                    .tag(tag)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(xBody)
                    .addHeader("xHeader", xHeader)
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            // A failure while encrypting or building the request is only printed, and the callback
            // is not invoked for it.
            e.printStackTrace();
        }
    }
}
