/*
 * Fetches one page of diagnosis catalogue entries, filtered by a name, and holds the reply.
 * sendDiseCataRequest builds a JSON body from the page index, page size and name. Unlike the
 * models that use AuthRequest.postAuth, it posts through InsuranceRequest.post with the token. The
 * reply has a code, a message, a total count and a list of DataBean rows, but no server time
 * field. Each row implements Parcelable and can be passed on through a Parcel.
 */
package com.valsano.zhyb_android.ui.insured.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class InsuredDiseCataModel {
    private String code;
    private String msg;
    private String totalItems;
    private List<DataBean> data;

    /**
     * All three values go into the body as strings. A null one is dropped from the JSON by
     * fastjson's default serialisation instead of being sent as null.
     */
    public static void sendDiseCataRequest(String token, String paramPageindex, String paramPageSize,String name, ResultCallback<InsuredDiseCataModel> callback){
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pageindex", paramPageindex);
        jsonParams.put("pagesize",paramPageSize);
        jsonParams.put("name",name);

        String url = "https://api.example/api/DiagCatalogue/insuredList";

        // This goes through InsuranceRequest rather than AuthRequest, and the reply reaches the
        // caller only through callback.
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

        private String DiagCatalogueId;
        private String code;
        private String diag_type;
        private String diag_typename;
        private String field20;
        private String name;
        private String wes_med_dis_diag_id;


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order is DiagCatalogueId, wes_med_dis_diag_id, name, code, diag_type,
            // diag_typename, field20, which is not the declaration order. DataBean(Parcel) reads
            // in exactly this order. Any field added to one method must be added at the same
            // position in the other, or later values shift into the wrong fields.
            dest.writeString(DiagCatalogueId);
            dest.writeString(wes_med_dis_diag_id);
            dest.writeString(name);
            dest.writeString(code);
            dest.writeString(diag_type);
            dest.writeString(diag_typename);
            dest.writeString(field20);
        }

        @Override
        public int describeContents() {
            // Returning 0 tells Android that the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android requires this public static final CREATOR to rebuild entries from a Parcel.
         */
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

        /**
         * Mirrors the write sequence of writeToParcel field by field.
         */
        public DataBean(Parcel in) {
            DiagCatalogueId = in.readString();
            wes_med_dis_diag_id = in.readString();
            name = in.readString();
            code = in.readString();
            diag_type = in.readString();
            diag_typename = in.readString();
            field20 = in.readString();
        }

        /**
         * Leaves every field null until the setters fill it.
         */
        public DataBean() {

        }

        public String getCode() {
            return code;
        }

        public String getDiagCatalogueId() {
            return DiagCatalogueId;
        }

        public String getDiag_type() {
            return diag_type;
        }

        public String getDiag_typename() {
            return diag_typename;
        }

        public String getField20() {
            return field20;
        }

        public String getName() {
            return name;
        }

        public String getWes_med_dis_diag_id() {
            return wes_med_dis_diag_id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDiagCatalogueId(String DiagCatalogueId) {
            this.DiagCatalogueId = DiagCatalogueId;
        }

        public void setDiag_type(String diag_type) {
            this.diag_type = diag_type;
        }

        public void setDiag_typename(String diag_typename) {
            this.diag_typename = diag_typename;
        }

        public void setField20(String field20) {
            this.field20 = field20;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setWes_med_dis_diag_id(String wes_med_dis_diag_id) {
            this.wes_med_dis_diag_id = wes_med_dis_diag_id;
        }
    }
}
