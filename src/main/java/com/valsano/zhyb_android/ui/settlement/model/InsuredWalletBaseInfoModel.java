/*
 * Looks up one person's resident wallet by name and ID number, and returns the owner and balance
 * in DataBean, which is Parcelable so it can be passed to another screen. The request adds the
 * current institution code and is sent encrypted through JsonPoster. The reply code is an int, so
 * callers compare it as a number.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import api.JsonPoster;
import api.ResponseCallback;

import app.auth.MechanismInfoUtils;

/**
 * The resident wallet of one person, looked up by name and ID number: who it belongs to and its
 * balance. DataBean travels to the settle screen as a Parcelable extra.
 */
public class InsuredWalletBaseInfoModel {
    private int code;
    private String msg;
    private DataBean data;

    public static void sendInsuredWalletBaseInfoRequest(String tag, String name, String idNumber, ResponseCallback<InsuredWalletBaseInfoModel> callBack) {
        JSONObject object = new JSONObject();
        // The institution code is read at send time, so it belongs to whichever institution is
        // current when the call is made.
        object.put("hpcode", MechanismInfoUtils.getFixmedinsCode());
        object.put("name", name);
        object.put("idNumber", idNumber);
        JsonPoster.postEncrypted(tag, "http://drug-api.example:48848/sm/smInterface/queryBaseInfo", object.toJSONString(), callBack);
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

    public static class DataBean implements Parcelable {
        private String name;
        private String idNumber;
        /**
         * Kept as the string the server sent; parse it before any arithmetic.
         */
        private String accountBalance;

        public String getName() {
            return name;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getAccountBalance() {
            return accountBalance;
        }

        /**
         * Reads the name, ID number and balance in the same order that writeToParcel writes them,
         * so the two must change together.
         */
        protected DataBean(Parcel in) {
            name = in.readString();
            idNumber = in.readString();
            accountBalance = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(idNumber);
            parcel.writeString(accountBalance);
        }
    }
}
