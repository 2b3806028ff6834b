package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.JsonPoster;
import api.ResponseCallback;

import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;

/**
 * A payment from a resident wallet and its settlement record: who paid, when, the total, what the
 * wallet paid, what is left in it and what the person pays in cash.
 */
public class SmWalletPayModel {
    private int code;
    private String msg;
    private DataBean data;

    /**
     * Pays part of an insured settlement's cash share from the wallet, with the holder's password.
     */
    public static void sendSmWalletPayRequest(String tag, String name, String idNumber, String password, String smAccountPay,
                                              String smMedfeeSumamt, ResponseCallback<SmWalletPayModel> callBack) {
        JSONObject object = new JSONObject();
        object.put("hpcode", MechanismInfoUtils.getFixmedinsCode());
        object.put("hpname", MechanismInfoUtils.getFixmedinsName());
        object.put("name", name);
        object.put("idNumber", idNumber);
        object.put("password", password);
        object.put("smSetlBy", MechanismInfoUtils.getFixmedinsCode() + UserInfoStore.getUserId());
        object.put("smAccountPay", smAccountPay);
        object.put("smMedfeeSumamt", smMedfeeSumamt);
        object.put("setlType", "1");
        JsonPoster.postEncrypted(tag, "http://drug-api.example:48848/sm/smInterface/walletPay", object.toJSONString(), callBack);
    }

    /**
     * Settles a list of wallet catalogue items; the caller builds the whole body.
     */
    public static void sendSmWalletPayRequest3(String tag, String jsonBody, ResponseCallback<SmWalletPayModel> callBack) {
        JsonPoster.postEncrypted(tag, "http://drug-api.example:48848/sm/smInterface/walletSettle", jsonBody, callBack);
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
        private String hpname;
        private String name;
        private String idNumber;
        private String smSetlTime;
        private String smMedfeeSumamt;
        private String smAccountPay;
        private String smBalance;
        private String smPsnCashPay;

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
