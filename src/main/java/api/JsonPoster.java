/*
 * Sends JSON bodies as POST requests through OkHttpUtils, either encrypted with SmAesUtils using a
 * key and IV read from ConstantStorage, or unchanged. Both variants tag the request with the given
 * tag, use the same JSON media type and pass the response to the caller's Callback.
 */
package api;

import android.util.Base64;

import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.library.constantStorage.ConstantStorage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.MediaType;

import app.auth.SmAesUtils;

public class JsonPoster {

    public static void postEncrypted(
            String tag,
            String url,
            String jsonBody,
            Callback callback
    ) {
        // The stored key is Base64 text; its decoded bytes are turned back into a String with the
        // platform charset to serve as the key argument.
        byte[] bytes = Base64.decode(ConstantStorage.getSMAESKey(PhoneUtils.getContext()), Base64.NO_WRAP);
        String result = jsonBody;
        // A null or empty body is sent as given, without encryption.
        if (!StringUtils.isEmpty(jsonBody)) {
            String encrypted = SmAesUtils.encrypt(new String(bytes), jsonBody, ConstantStorage.getSMAESIV(PhoneUtils.getContext()));
            result = encrypted;
        }
        OkHttpUtils.postString()
                .url(url)
                .tag(tag)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(result)
                .build()
                .execute(callback);
    }

    /**
     * 不加密
     * */
    public static void postPlain(
            String tag,
            String url,
            String jsonBody,
            Callback callback
    ) {
        // Same request as postEncrypted, but the body is sent as given.
        OkHttpUtils.postString()
                .url(url)
                .tag(tag)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonBody)
                .build()
                .execute(callback);
    }
}
