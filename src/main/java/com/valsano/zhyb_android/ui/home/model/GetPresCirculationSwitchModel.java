/*
 * Requests the institution's circulation switches with an empty body under the caller's tag; the
 * reply's data holds one switch for internal and one for external circulation.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Which prescription circulation modes the institution allows: internal, external, each "1" or "0".
 */
public class GetPresCirculationSwitchModel {
    private String code;
    private String msg;
    private DataBean data;

    public static void sendGetPresCirculationSwitchRequest(String tag, ResultCallback<GetPresCirculationSwitchModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // The request takes no parameters, so the body is just {}.
        InsuranceRequest.post(tag, "https://api.medins.example/api/electronicPrescription/getPresCirculationSwitch", jsonObject.toJSONString(), callback);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both switches are strings, so compare them with "1" rather than treating them as
         * booleans.
         */
        private String InternalCirculation;
        private String ExternalCirculation;

        public String getInternalCirculation() {
            return InternalCirculation;
        }

        public String getExternalCirculation() {
            return ExternalCirculation;
        }
    }
}
