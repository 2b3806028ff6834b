/*
 * Requests the data dictionary from the service and models its reply. sendDataDicListRequest puts
 * the caller's ver string in a one-key JSON body and posts it with the access token through
 * AuthRequest.postAuth. The callback then receives an instance whose code and msg report the
 * outcome, whose max_ver carries a version string from the service, and whose data lists
 * DataDicModel entries, all null until set.
 */
package com.valsano.zhyb_android.ui.index.model;

import com.alibaba.fastjson.JSONObject;
import com.valsano.zhyb_android.database.DataDicModel;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

    public class DataDicListModel {
        public static void sendDataDicListRequest(String accessToken,String ver, final ResultCallback<DataDicListModel> callBack) {
            JSONObject msgObj = new JSONObject();
            msgObj.put("ver",ver);
            AuthRequest.postAuth(accessToken, "https://insurance.example/api/datadic/queryDataDic", msgObj.toJSONString(), callBack);
        }

        private String code;
        private String msg;
        private String max_ver;
        private List<DataDicModel> data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DataDicModel> getData() {
            return data;
        }

        public void setData(List<DataDicModel> data) {
            this.data = data;
        }

        public String getMax_ver() {
            return max_ver;
        }

        public void setMax_ver(String max_ver) {
            this.max_ver = max_ver;
        }
    }
