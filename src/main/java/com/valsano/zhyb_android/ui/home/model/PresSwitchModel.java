/*
 * Asks for the doctor's switch with an empty body under the caller's tag; the reply's data holds
 * IsIMVideo.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * The signed-in doctor's online (video consultation) switch; IsIMVideo "1" is on.
 */
public class PresSwitchModel {
    private String code;
    private String msg;
    private DataBean data;

    public static void sendPresSwitchRequest(String tag, ResultCallback<PresSwitchModel> callback) {
        JSONObject jsonObject = new JSONObject();
        InsuranceRequest.post(tag, "https://api.medins.example/api/prescribers/getPresSwitch", jsonObject.toJSONString(), callback);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A string, so test it with "1".equals, which also works when the value is null.
         */
        private String IsIMVideo;

        public String getIsIMVideo() {
            return IsIMVideo;
        }
    }
}
