/*
 * Builds a small JSON status message and sends it as a one-to-one text message through the Tencent
 * IM SDK. creatMsg yields a string such as {"type":"1","status":"2"}. sendMessage sends a given
 * text to the receiver's user ID and reports the outcome through the callback.
 */
package com.tencent.qcloud.tuikit.tuicallkit.utils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class IMUtils {
    public static final String TYPE_IM_PRESCR = "1";

    public static final String STATUS_PRESCR_OPENING_01 = "1";
    public static final String STATUS_PRESCR_OPENING_02 = "2";

    public static String creatMsg(String status) {
        JSONObject obj = new JSONObject();
        obj.put("type", TYPE_IM_PRESCR);
        obj.put("status", status);
        return obj.toJSONString();
    }

    public static void sendMessage(String message, String receiver, V2TIMValueCallback callback) {
        V2TIMManager.getInstance().sendC2CTextMessage(message, receiver, callback);
    }
}
