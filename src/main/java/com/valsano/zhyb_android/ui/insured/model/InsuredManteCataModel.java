/*
 * Fetches one page of entries from the OpspDiseCatalogue list, filtered by a name, and holds the
 * reply. Its request method has the same name, sendDiseCataRequest, and the same body keys as the
 * one in InsuredDiseCataModel. It differs only in the endpoint and in the reply type, and it also
 * posts through InsuranceRequest.post. The reply has a code, a message, a total count and a list
 * of DataBean rows, with no server time. Rows implement Parcelable so a chosen entry can be handed
 * on through a Parcel.
 */
package com.valsano.zhyb_android.ui.insured.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class InsuredManteCataModel {
    private String code;
    private String msg;
    private String totalItems;
    private List<DataBean> data;

    /**
     * Because InsuredDiseCataModel has a method of the same name and signature shape, a call must
     * be qualified by the right class. The two differ only in which catalogue endpoint they reach
     * and which model the callback receives.
     */
    public static void sendDiseCataRequest(String token, String paramPageindex, String paramPageSize,String name, ResultCallback<InsuredManteCataModel> callback){
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pageindex", paramPageindex);
        jsonParams.put("pagesize",paramPageSize);
        // As in the other list requests, a null name is left out of the JSON body by fastjson
        // instead of being sent as null.
        jsonParams.put("name",name);

        String url = "https://api.example/api/OpspDiseCatalogue/insuredList";

        InsuranceRequest.post(token, url, jsonParams.toJSONString(), callback);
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

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * One catalogue entry, with all values kept as strings.
     */
    public static class DataBean implements Parcelable {

        private String CatalogueId;
        private String chr_por_dis_listcode;
        private String code;
        private String diag_type;
        private String diag_typename;
        private String field2;
        private String field3;
        private String name;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order is CatalogueId, chr_por_dis_listcode, name, code, diag_type,
            // diag_typename, field2, field3, which differs from the declaration order.
            // DataBean(Parcel) reads in this same order. For example, moving name after code here
            // alone would make the rebuilt entry show the code as its name.
            dest.writeString(CatalogueId);
            dest.writeString(chr_por_dis_listcode);
            dest.writeString(name);
            dest.writeString(code);
            dest.writeString(diag_type);
            dest.writeString(diag_typename);
            dest.writeString(field2);
            dest.writeString(field3);
        }

        @Override
        public int describeContents() {
            // Returning 0 tells Android that the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android needs this public static final CREATOR to rebuild entries and arrays of entries
         * from a Parcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Reads the eight strings in the order writeToParcel wrote them.
         */
        public DataBean(Parcel in) {
            CatalogueId = in.readString();
            chr_por_dis_listcode = in.readString();
            name = in.readString();
            code = in.readString();
            diag_type = in.readString();
            diag_typename = in.readString();
            field2 = in.readString();
            field3 = in.readString();
        }

        /**
         * Leaves every field null until the setters fill it.
         */
        public DataBean() {

        }

        public String getCatalogueId() {
            return CatalogueId;
        }

        public String getChr_por_dis_listcode() {
            return chr_por_dis_listcode;
        }

        public String getCode() {
            return code;
        }

        public String getDiag_type() {
            return diag_type;
        }

        public String getDiag_typename() {
            return diag_typename;
        }

        public String getField2() {
            return field2;
        }

        public String getField3() {
            return field3;
        }

        public String getName() {
            return name;
        }

        public void setCatalogueId(String CatalogueId) {
            this.CatalogueId = CatalogueId;
        }

        public void setChr_por_dis_listcode(String chr_por_dis_listcode) {
            this.chr_por_dis_listcode = chr_por_dis_listcode;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDiag_type(String diag_type) {
            this.diag_type = diag_type;
        }

        public void setDiag_typename(String diag_typename) {
            this.diag_typename = diag_typename;
        }

        public void setField2(String field2) {
            this.field2 = field2;
        }

        public void setField3(String field3) {
            this.field3 = field3;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
