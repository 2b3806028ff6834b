/*
 * Looks up a wallet holder. sendVerifyPwdRequest posts the institution code and the scanned code
 * through JsonPoster.postEncrypted, and the parsed reply holds the holder's name and idNumber.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.JsonPoster;
import api.ResponseCallback;

import app.auth.MechanismInfoUtils;

/**
 * Identifies a resident-wallet holder by the code shown on the holder's phone (scanned at the
 * counter); the reply names the holder.
 */
public class VerifyPwdModel {
    private int code;
    private String msg;
    private DataBean data;

    public static void sendVerifyPwdRequest(String tag, String password, ResponseCallback<VerifyPwdModel> callBack) {
        JSONObject object = new JSONObject();
        object.put("hpcode", MechanismInfoUtils.getFixmedinsCode());
        // The scanned code goes under the key "password".
        object.put("password", password);
        JsonPoster.postEncrypted(tag, "http://drug-api.example:48848/sm/smInterface/verifyPwd", object.toJSONString(), callBack);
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
         * name and idNumber are the values SmWalletPayModel.sendSmWalletPayRequest takes to pay
         * from this holder's wallet.
         */
        private String name;
        private String idNumber;

        public String getName() {
            return name;
        }

        public String getIdNumber() {
            return idNumber;
        }
    }
}
