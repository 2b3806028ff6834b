/*
 * Requests one page of medical service items, filtered by name, from a fixed list endpoint, and
 * models the reply: a message, a code, a total count, a server time and the list of entries.
 * sendMedSerCataListRequest packs the page index, page size and query text into a JSON body. It
 * passes that body, with the token and callback, to InsuranceRequest.post, which uses this class
 * as its result type. Each DataBean entry holds seven string fields and can be written to and
 * rebuilt from a Parcel in one fixed field order.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class MedSerCataListModel {

    private String msg;
    private String code;
    /**
     * Kept as a String like the page arguments, so callers must parse it before doing any
     * arithmetic with it.
     */
    private String totalItems;
    private String server_time;
    private List<DataBean> data;

    /**
     * Unlike DiseCataModel, the endpoint path is fixed here. pageIndex "2" and pageSize "10" go
     * into the body as the strings pageindex "2" and pagesize "10", and the query text goes under
     * the key name.
     */
    public static void sendMedSerCataListRequest(String token,String pageIndex, String pageSize, String qryCnd, ResultCallback<MedSerCataListModel> callback) {
        JSONObject param = new JSONObject();
        param.put("pageindex", pageIndex);
        param.put("pagesize", pageSize);
        param.put("name", qryCnd);

        InsuranceRequest.post( token,"https://medical.example/api/MedicalServiceItems/list",
                param.toJSONString(), callback);
    }


    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public String getServer_time() {
        return server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String med_list_codg;
        private String MedicalServiceItemsName;
        private String prcunt;
        private String field6;
        private String field4;
        private String spler_name; // 厂家
        private String rx_flag; // 处方标记

        public DataBean() {

        }

        /**
         * Sets only the first three fields. field6, field4, spler_name and rx_flag stay null until
         * their setters run, and a null is parcelled and read back as null.
         */
        public DataBean(String med_list_codg, String medicalServiceItemsName, String prcunt) {
            this.med_list_codg = med_list_codg;
            MedicalServiceItemsName = medicalServiceItemsName;
            this.prcunt = prcunt;
        }


        // 实现Parcelable接口
        public DataBean(Parcel source) {
            // Reads seven strings in the same order writeToParcel writes them. The two methods
            // must change together, or each later field would receive its neighbour's value.
            med_list_codg = source.readString();
            MedicalServiceItemsName = source.readString();
            prcunt = source.readString();
            field6 = source.readString();
            field4 = source.readString();
            spler_name = source.readString();
            rx_flag = source.readString();

        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };


        public String getMed_list_codg() {
            return med_list_codg;
        }

        public String getMedicalServiceItemsName() {
            return MedicalServiceItemsName;
        }

        public String getPrcunt() {
            return prcunt;
        }

        public String getField6() {
            return field6;
        }


        public void setField6(String field6) {
            this.field6 = field6;
        }

        public String getField4() {
            return field4;
        }

        public void setField4(String field4) {
            this.field4 = field4;
        }

        public void setMed_list_codg(String med_list_codg) {
            this.med_list_codg = med_list_codg;
        }

        public void setMedicalServiceItemsName(String MedicalServiceItemsName) {
            this.MedicalServiceItemsName = MedicalServiceItemsName;
        }

        public void setPrcunt(String prcunt) {
            this.prcunt = prcunt;
        }

        public String getSpler_name() {
            return spler_name;
        }

        public void setSpler_name(String spler_name) {
            this.spler_name = spler_name;
        }

        public String getRx_flag() {
            return rx_flag;
        }

        public void setRx_flag(String rx_flag) {
            this.rx_flag = rx_flag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the Parcel layout, so any new field is best appended at the end
            // in both methods.
            dest.writeString(med_list_codg);
            dest.writeString(MedicalServiceItemsName);
            dest.writeString(prcunt);
            dest.writeString(field6);
            dest.writeString(field4);
            dest.writeString(spler_name);
            dest.writeString(rx_flag);

        }
    }
}
