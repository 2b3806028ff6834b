/*
 * Sends the insured-list query for the TCMDiseCatalogue and models its reply. sendDiseCataRequest
 * packs paging and a name filter into a JSON body and hands it, with the token and a fixed URL, to
 * InsuranceRequest.post, whose callback is typed to this class. The reply is a code, a msg, a
 * totalItems count and a list of DataBean rows. Each row is Parcelable, so it can travel inside a
 * Bundle or Intent.
 */
package com.valsano.zhyb_android.ui.insured.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class InsuredZYJBCataModel {
    private String code;
    private String msg;
    /**
     * Stored as a String like every field here, so a caller wanting a number must parse it and
     * handle null or non-numeric text.
     */
    private String totalItems;
    private List<DataBean> data;

    /**
     * pageindex and pagesize go into the body as the strings given, with no check that they are
     * numeric or positive. A null name is dropped from the JSON text, since fastjson skips null
     * map values by default. Nothing is returned; the result reaches the caller only through
     * resultCallback.
     */
    public static void sendDiseCataRequest(String token, String pageindex, String pagesize, String name, ResultCallback<InsuredZYJBCataModel> resultCallback) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("pageindex", pageindex);
        requestBody.put("pagesize", pagesize);
        requestBody.put("name", name);
        String url = "https://api.insurance.example/api/TCMDiseCatalogue/insuredList";
        InsuranceRequest.post(token, url, requestBody.toJSONString(), resultCallback);
    }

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

    public String getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One catalogue row. The no-argument constructor gives an empty row for the setters to fill,
     * while the Parcel constructor and CREATOR rebuild one that writeToParcel flattened.
     */
    public static class DataBean implements Parcelable {
        private String TCMDiseCatalogueId;
        private String tcm_dis_dia_id;
        private String name;
        private String diag_type;
        private String diag_typename;
        private String code;
        private String field3;
        private String field20;

        public DataBean(){ }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.TCMDiseCatalogueId);
            dest.writeString(this.tcm_dis_dia_id);
            dest.writeString(this.name);
            dest.writeString(this.code);
            dest.writeString(this.diag_type);
            dest.writeString(this.diag_typename);
            dest.writeString(this.field3);
            dest.writeString(this.field20);
        }

        /**
         * Reads in the same order writeToParcel wrote, so the fourth string goes to code, and a
         * null that was written reads back as null.
         */
        public DataBean(Parcel in) {
            this.TCMDiseCatalogueId = in.readString();
            this.tcm_dis_dia_id = in.readString();
            this.name = in.readString();
            this.code = in.readString();
            this.diag_type = in.readString();
            this.diag_typename = in.readString();
            this.field3 = in.readString();
            this.field20 = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static field by name to rebuild rows; createFromParcel
         * delegates to the Parcel constructor, and newArray returns an array of nulls of the
         * requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getTCMDiseCatalogueId() {
            return TCMDiseCatalogueId;
        }

        public void setTCMDiseCatalogueId(String TCMDiseCatalogueId) {
            this.TCMDiseCatalogueId = TCMDiseCatalogueId;
        }

        public String getTcm_dis_dia_id() {
            return tcm_dis_dia_id;
        }

        public void setTcm_dis_dia_id(String tcm_dis_dia_id) {
            this.tcm_dis_dia_id = tcm_dis_dia_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDiag_type() {
            return diag_type;
        }

        public void setDiag_type(String diag_type) {
            this.diag_type = diag_type;
        }

        public String getDiag_typename() {
            return diag_typename;
        }

        public void setDiag_typename(String diag_typename) {
            this.diag_typename = diag_typename;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getField3() {
            return field3;
        }

        public void setField3(String field3) {
            this.field3 = field3;
        }

        public String getField20() {
            return field20;
        }

        public void setField20(String field20) {
            this.field20 = field20;
        }
    }
}
