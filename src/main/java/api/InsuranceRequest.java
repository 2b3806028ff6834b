package api;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.library.constantStorage.ConstantStorage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.net.URLEncoder;

import okhttp3.MediaType;

import auth.AesUtils;
import app.auth.UserInfoStore;
import app.auth.MechanismInfoUtils;

public class InsuranceRequest {


    /**
     * Takes institution code and name and the username and password from stored session values,
     * and puts insuplc_admdvs as the caller passes it.
     */
    public static void postWithAdmdvs(String tag, String url, String params, String insuplc_admdvs, Callback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fixmedins_code", MechanismInfoUtils.getFixmedinsCode());
            // The name is URL-encoded as UTF-8 before it goes into the JSON, so non-ASCII
            // characters travel as percent escapes inside the encrypted header.
            jsonObject.put("fixmedins_name", URLEncoder.encode(MechanismInfoUtils.getFixmedinsName(), "UTF-8"));
            jsonObject.put("username", UserInfoStore.getUsername());
            jsonObject.put("password", UserInfoStore.getPassword());
            jsonObject.put("uni_code", StringUtils.nullToEmpty(JPushInterface.getRegistrationID(PhoneUtils.getContext())));
            jsonObject.put("insuplc_admdvs", insuplc_admdvs);
            jsonObject.put("phoneType",config.AppConfig.phoneType);
            // Key and IV are read from storage on each call, and the header and body are encrypted
            // with the same pair.
            String xHeader = AesUtils.encrypt(jsonObject.toJSONString(), ConstantStorage.getAES256Key(PhoneUtils.getContext()),ConstantStorage.getAES256IV(PhoneUtils.getContext()));
            // An empty or null params string yields an empty body; otherwise the encrypted text is
            // sent as content with a JSON media type.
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
            // Any exception, including failed encoding or encryption, is printed and swallowed, so
            // the callback receives nothing for this request.
            e.printStackTrace();
        }
    }

    /**
     * Uses caller-supplied institution code, name and uni_code instead of stored values, and sends
     * empty username, password and insuplc_admdvs.
     */
    public static void postWithFixmedins(String tag,String fixmedins_code, String fixmedins_name, String uni_code, String url, String params, Callback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fixmedins_code", StringUtils.removeWhitespace(fixmedins_code));
            // Whitespace is stripped before URL encoding, so a name with a trailing space encodes
            // the same as the name without it.
            jsonObject.put("fixmedins_name", URLEncoder.encode(StringUtils.removeWhitespace(fixmedins_name), "UTF-8"));
            jsonObject.put("username", "");
            jsonObject.put("password", "");
            // uni_code is put exactly as given, without the null-to-empty conversion the other
            // methods apply to the registration ID.
            jsonObject.put("uni_code",uni_code);
            jsonObject.put("insuplc_admdvs", "");
            jsonObject.put("phoneType",config.AppConfig.phoneType);
            String xHeader = AesUtils.encrypt(jsonObject.toJSONString(), ConstantStorage.getAES256Key(PhoneUtils.getContext()),ConstantStorage.getAES256IV(PhoneUtils.getContext()));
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
            e.printStackTrace();
        }
    }


    /**
     * Sends caller-supplied credentials with empty institution fields.
     */
    public static void postWithUsername(String tag,String username,String password, String url, String params, Callback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fixmedins_code", "");
            jsonObject.put("fixmedins_name", "");
            // Only the username is stripped of whitespace; the password is sent unchanged.
            jsonObject.put("username", StringUtils.removeWhitespace(username));
            jsonObject.put("password", password);
            jsonObject.put("uni_code", StringUtils.nullToEmpty(JPushInterface.getRegistrationID(PhoneUtils.getContext())));
            jsonObject.put("insuplc_admdvs", "");
            jsonObject.put("phoneType",config.AppConfig.phoneType);
            String xHeader = AesUtils.encrypt(jsonObject.toJSONString(), ConstantStorage.getAES256Key(PhoneUtils.getContext()),ConstantStorage.getAES256IV(PhoneUtils.getContext()));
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
            e.printStackTrace();
        }
    }

    /**
     * Combines caller-supplied institution code and name, with whitespace removed and the name
     * URL-encoded, with the stored username and password, leaving insuplc_admdvs empty.
     */
    public static void postWithInstitution(String tag,String fixmedins_code, String fixmedins_name, String url, String params, Callback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fixmedins_code", StringUtils.removeWhitespace(fixmedins_code));
            jsonObject.put("fixmedins_name", URLEncoder.encode(StringUtils.removeWhitespace(fixmedins_name), "UTF-8"));
            jsonObject.put("username", UserInfoStore.getUsername());
            jsonObject.put("password", UserInfoStore.getPassword());
            jsonObject.put("uni_code", StringUtils.nullToEmpty(JPushInterface.getRegistrationID(PhoneUtils.getContext())));
            jsonObject.put("insuplc_admdvs", "");
            jsonObject.put("phoneType",config.AppConfig.phoneType);
            String xHeader = AesUtils.encrypt(jsonObject.toJSONString(), ConstantStorage.getAES256Key(PhoneUtils.getContext()),ConstantStorage.getAES256IV(PhoneUtils.getContext()));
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
            e.printStackTrace();
        }
    }


    /**
     * Shorthand for postWithAdmdvs with an empty insuplc_admdvs.
     */
    public static void post(String tag,String url, String params, Callback callback) {
        postWithAdmdvs(tag,url,params,"",callback);
    }
}
