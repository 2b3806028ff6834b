/*
 * Posts an outpatient settlement and receives its result. sendSaveSettleRequest copies its string
 * arguments into a JSON body under the server's field names. insuplc_admdvs travels outside the
 * body, through InsuranceRequest.postWithAdmdvs. The callback receives this class, whose
 * data.setlinfo.setl_id is the value SmallTicketModel.sendSmallTicketRequest takes. The reply
 * fields have no setters or constructor, so only reflection-based parsing of the reply can fill
 * them.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 门诊结算: settles a registered outpatient visit whose fee list has been uploaded. The reply
 * carries the settlement id, which opens the ticket.
 */
public class SaveSettleModel {

    /**
     * Kept as a String here, unlike the int code of the resident-wallet models, so compare it as
     * text.
     */
    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    /**
     * @param settlementClassification "1" insured visit, "2" own-expense visit
     */
    public static void sendSaveSettleRequest(String tag, String ipt_otp_no, String psn_no, String mdtrt_cert_type, String mdtrt_cert_no,
                                             String med_type, String medfee_sumamt, String psn_setlway, String mdtrt_id, String chrg_bchno,
                                             String insutype, String acct_used_flag, String psn_name, String password,
                                             String settlementClassification, String insuplc_admdvs, ResultCallback<SaveSettleModel> callback) {
        // Each key must match the server's field name exactly, because a renamed key is simply
        // absent from what the server reads.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ipt_otp_no", ipt_otp_no);
        jsonObject.put("psn_no", psn_no);
        jsonObject.put("mdtrt_cert_type", mdtrt_cert_type);
        jsonObject.put("mdtrt_cert_no", mdtrt_cert_no);
        jsonObject.put("med_type", med_type);
        jsonObject.put("medfee_sumamt", medfee_sumamt);
        jsonObject.put("psn_setlway", psn_setlway);
        jsonObject.put("mdtrt_id", mdtrt_id);
        jsonObject.put("chrg_bchno", chrg_bchno);
        jsonObject.put("insutype", insutype);
        jsonObject.put("acct_used_flag", acct_used_flag);
        jsonObject.put("psn_name", psn_name);
        jsonObject.put("password", password);
        jsonObject.put("settlementClassification", settlementClassification);

        String url = "https://ylapi.example/api/settletmentA/settletmentA";
        // insuplc_admdvs is not put into jsonObject but handed to postWithAdmdvs on its own, so it
        // reaches the request by a different path than the body fields.
        InsuranceRequest.postWithAdmdvs(tag, url, jsonObject.toJSONString(), insuplc_admdvs, callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public String getServer_time() {
        return server_time;
    }

    public static class DataBean {
        private SetlinfoBean setlinfo;

        public SetlinfoBean getSetlinfo() {
            return setlinfo;
        }

        public static class SetlinfoBean {
            /**
             * Read through getData().getSetlinfo(), and either level may be absent in a reply, so
             * check both before calling this getter.
             */
            private String setl_id;

            public String getSetl_id() {
                return setl_id;
            }
        }
    }
}
