/*
 * Fetches one page of resident-wallet settlement records for the current institution.
 * sendSettleRecordRequest_IW adds the caller's filters and page arguments to the institution code
 * and a settler key. It reads both from MechanismInfoUtils and UserInfoStore at call time, then
 * posts through JsonPoster.postEncrypted. The reply is parsed into this class: data.totalNum and a
 * list of SetlInfoListBean rows, each a payment with its amounts as text.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.JsonPoster;
import api.ResponseCallback;

import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;

/**
 * One page of resident-wallet settlement records of this institution.
 */
public class SettleRecordModel_IW {
    /**
     * An int, unlike the String code of the insurance-side models.
     */
    private int code;
    private String msg;
    private DataBean data;

    /**
     * @param type   "1" the whole institution's records, "2" only those this user settled
     * @param status "1" settled, "2" cancelled
     */
    public static void sendSettleRecordRequest_IW(String tag, String type, String status, String pageNumN, String pageSizeN,
                                                  ResponseCallback<SettleRecordModel_IW> callBack) {
        JSONObject object = new JSONObject();
        object.put("hpcode", MechanismInfoUtils.getFixmedinsCode());
        object.put("type", type);
        // The settler key is the institution code followed directly by the user id, with no
        // separator. For example, code "H01" and user id "7" give "H017". It is sent with either
        // type value, not only with "2".
        object.put("smSetlBy", MechanismInfoUtils.getFixmedinsCode() + UserInfoStore.getUserId());
        object.put("status", status);
        // Page number and size travel as strings, exactly as the caller passes them.
        object.put("pageNumN", pageNumN);
        object.put("pageSizeN", pageSizeN);
        JsonPoster.postEncrypted(tag, "http://drug-api.example:48848/sm/smInterface/setlinfoQuery", object.toJSONString(), callBack);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Text, not a number, so parse it before comparing it with the count of rows already
         * loaded.
         */
        private String totalNum;
        private List<SetlInfoListBean> setlInfoList;

        public String getTotalNum() {
            return totalNum;
        }

        public List<SetlInfoListBean> getSetlInfoList() {
            return setlInfoList;
        }

        public static class SetlInfoListBean {
            /**
             * The record id that SmWalletBaseModel.sendSetlinfoCancelRequest takes to cancel this
             * settlement.
             */
            private String id;
            private String hpname;
            private String name;
            private String idNumber;
            private String smSetlTime;
            /**
             * Every amount below is a string and must be parsed before any sum or comparison.
             */
            private String smMedfeeSumamt;
            private String smAccountPay;
            private String smBalance;
            private String smPsnCashPay;

            public String getId() {
                return id;
            }

            public String getHpname() {
                return hpname;
            }

            public String getName() {
                return name;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public String getSmSetlTime() {
                return smSetlTime;
            }

            public String getSmMedfeeSumamt() {
                return smMedfeeSumamt;
            }

            public String getSmAccountPay() {
                return smAccountPay;
            }

            public String getSmBalance() {
                return smBalance;
            }

            public String getSmPsnCashPay() {
                return smPsnCashPay;
            }
        }
    }
}
