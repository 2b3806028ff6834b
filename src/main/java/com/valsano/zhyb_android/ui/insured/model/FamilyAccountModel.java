/*
 * Fetches one page of family accounts from the server and holds the decoded reply. The static
 * sendFamilyAccountRequest builds a JSON body from the page index and page size and posts it with
 * the caller's token through AuthRequest.postAuth. It hands over the callback typed to this class,
 * so the reply reaches the caller only through that callback as a FamilyAccountModel. The reply
 * carries a code, a message, a server time, a total item count and a list of DataBean rows. Each
 * row can be written to and rebuilt from an Android Parcel, so it can be passed between
 * components.
 */
package com.valsano.zhyb_android.ui.insured.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class FamilyAccountModel {
    private String code;
    private String msg;
    private String server_time;
    private String totalItems;
    private List<DataBean> data;

    /**
     * Both paging values are sent as strings exactly as given. fastjson leaves out map entries
     * whose value is null when it serialises, so a null page index produces a body with no
     * pageindex key rather than a null one.
     */
    public static void sendFamilyAccountRequest(String token, String paramPageindex, String paramPageSize, ResultCallback<FamilyAccountModel> callback){
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pageindex", paramPageindex);
        jsonParams.put("pagesize",paramPageSize);

        String url = "https://api.example/api/FamilyAccount/familyAccountList";

        // The method returns nothing; the outcome of the post is delivered only through callback.
        AuthRequest.postAuth(token, url, jsonParams.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    /**
     * The total count is kept as a string, so a caller that wants to compute page numbers must
     * parse it first.
     */
    public String getTotalItems() {
        return totalItems;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * One family account row, holding only strings, that can be packed into a Parcel and unpacked
     * again.
     */
    public static class DataBean implements Parcelable {
        private String FamilyAccountId;
        private String FullName;
        private String IDNumber;
        private String Phone;
        private String Relationship;


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is FamilyAccountId, FullName, IDNumber, Phone, Relationship, and
            // DataBean(Parcel) must read in exactly this order. If one side gets a new field or a
            // moved line and the other does not, every later value lands in the wrong field.
            dest.writeString(FamilyAccountId);
            dest.writeString(FullName);
            dest.writeString(IDNumber);
            dest.writeString(Phone);
            dest.writeString(Relationship);
        }

        @Override
        public int describeContents() {
            // Returning 0 tells Android that the parcel holds no file descriptors or other special
            // objects.
            return 0;
        }

        /**
         * Android finds this field by the name CREATOR to rebuild rows and row arrays from a
         * Parcel, so it must stay public, static and final under that name.
         */
        public static final Parcelable.Creator<FamilyAccountModel.DataBean> CREATOR = new Parcelable.Creator<FamilyAccountModel.DataBean>() {
            @Override
            public FamilyAccountModel.DataBean createFromParcel(Parcel in) {
                return new FamilyAccountModel.DataBean(in);
            }

            @Override
            public FamilyAccountModel.DataBean[] newArray(int size) {
                return new FamilyAccountModel.DataBean[size];
            }
        };

        /**
         * Reads the five strings back in the order writeToParcel wrote them.
         */
        public DataBean(Parcel in) {
            FamilyAccountId = in.readString();
            FullName = in.readString();
            IDNumber = in.readString();
            Phone = in.readString();
            Relationship = in.readString();
        }

        /**
         * Leaves every field null until the setters fill it.
         */
        public DataBean() {

        }

        public String getFamilyAccountId() {
            return FamilyAccountId;
        }

        public String getFullName() {
            return FullName;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public String getPhone() {
            return Phone;
        }

        public String getRelationship() {
            return Relationship;
        }

        public void setFamilyAccountId(String FamilyAccountId) {
            this.FamilyAccountId = FamilyAccountId;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public void setRelationship(String Relationship) {
            this.Relationship = Relationship;
        }
    }
}
