package com.valsano.zhyb_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.library.constantStorage.ConstantStorage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.auth.AesCrypto;
import auth.AesUtils;
import backend.BackendStandIn;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The wire protocol against the backend stand-in: a request encrypted with the app's AesUtils and
 * the keys of its settings file (as api.AuthRequest sends it) is understood, and the reply decrypts
 * with the app's AesCrypto (as api.ResultCallback reads it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    /** Posts like AuthRequest.postAuth with no insured session and returns the decrypted reply. */
    static JSONObject post(String url, String params) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String key = ConstantStorage.getAES256Key(context);
        String iv = ConstantStorage.getAES256IV(context);
        JSONObject header = new JSONObject();
        header.put("username", "");
        header.put("password", "");
        header.put("uni_code", "");
        header.put("phoneType", "android");
        Request request = new Request.Builder().url(url)
                .header("xHeader", AesUtils.encrypt(header.toJSONString(), key, iv))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AesUtils.encrypt(params, key, iv)))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(AesCrypto.decrypt(response.body().string(), key, iv));
        }
    }

    @Test
    public void dictionaryComesWhole_thenOnlyWhatIsNewerThanTheSentVersion() throws Exception {
        JSONObject first = post("https://insurance.example/api/datadic/queryDataDic", "{\"ver\":\"19000101000000\"}");
        assertEquals("1", first.getString("code"));
        assertTrue(first.getJSONArray("data").size() > 10);
        assertEquals("1", first.getJSONArray("data").getJSONObject(0).getString("isEnable"));
        String maxVer = first.getString("max_ver");

        JSONObject second = post("https://insurance.example/api/datadic/queryDataDic", "{\"ver\":\"" + maxVer + "\"}");
        assertEquals("1", second.getString("code"));
        assertEquals(0, second.getJSONArray("data").size());
        assertEquals(maxVer, second.getString("max_ver"));
    }

    @Test
    public void unknownPathAndUnknownAccountAnswerAnErrorCode() throws Exception {
        JSONObject unknown = post("https://api.example/api/noSuchService/noSuchCall", "{}");
        assertEquals("0", unknown.getString("code"));
        assertTrue(unknown.getString("msg").contains("/api/noSuchService/noSuchCall"));

        JSONObject login = post("https://api.example/api/insuredLogin/insuredLogin", "{\"phone\":\"13000000009\",\"pwd\":\"\"}");
        assertEquals("0", login.getString("code"));
    }
}
