/*
 * Requests and models a paged catalogue list searched by name. The static sender posts pageindex,
 * pagesize and name as JSON through InsuranceRequest. The response carries server_time, code, msg,
 * a totalItems string and a list of DataBean rows. Each row is Parcelable with seven string
 * fields, written and read in one fixed order, so rows can travel between screens.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class ChinaCataListModel {
    private String server_time;
    private String code;
    private String msg;
    private String totalItems;
    private List<DataBean> data;

    /**
     * The parameter order (tag, pageindex, pagesize, name) differs from the other senders, so
     * callers must pass the page values before the name; the order in which keys go into the JSON
     * object has no effect, since the body is keyed.
     */
    public static void sendChinaCataListRequest(String tag,String pageindex, String pagesize, String name, ResultCallback<ChinaCataListModel> callBack){
        JSONObject object= new JSONObject();
        object.put("pageindex",pageindex);
        object.put("pagesize",pagesize);
        object.put("name",name);
        InsuranceRequest.post(tag,"https://catalogue-api.example/api/CMDPCatalogue/list",object.toJSONString(),callBack);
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
     * One catalogue row; every field is a string, including the flags natfla and rx_flag.
     */
    public static class DataBean implements Parcelable {
        private String med_list_codg;
        private String ver_name;
        private String med_part;
        private String cnvl_used;
        private String natfla;
        private String rx_flag;
        private String spler_name;


        public DataBean() {
        }

        /**
         * Sets only five fields; spler_name and rx_flag stay null unless set afterwards.
         */
        public DataBean(String med_list_codg, String ver_name, String med_part, String cnvl_used, String natfla) {
            this.med_list_codg = med_list_codg;
            this.ver_name = ver_name;
            this.med_part = med_part;
            this.cnvl_used = cnvl_used;
            this.natfla = natfla;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCnvl_used() {
            return cnvl_used;
        }

        public String getMed_list_codg() {
            return med_list_codg;
        }

        public String getMed_part() {
            return med_part;
        }

        public String getNatfla() {
            return natfla;
        }

        public String getRx_flag() {
            return rx_flag;
        }

        public String getSpler_name() {
            return spler_name;
        }

        public String getVer_name() {
            return ver_name;
        }

        public void setCnvl_used(String cnvl_used) {
            this.cnvl_used = cnvl_used;
        }

        public void setMed_list_codg(String med_list_codg) {
            this.med_list_codg = med_list_codg;
        }

        public void setMed_part(String med_part) {
            this.med_part = med_part;
        }

        public void setNatfla(String natfla) {
            this.natfla = natfla;
        }

        public void setRx_flag(String rx_flag) {
            this.rx_flag = rx_flag;
        }

        public void setSpler_name(String spler_name) {
            this.spler_name = spler_name;
        }

        public void setVer_name(String ver_name) {
            this.ver_name = ver_name;
        }


        /**
         * Reads in the order writeToParcel writes: med_list_codg, ver_name, med_part, cnvl_used,
         * natfla, spler_name, rx_flag. This differs from the field declaration order, where
         * rx_flag comes before spler_name, so the two lists must be kept in step by hand.
         */
        public DataBean(Parcel in) {
            med_list_codg = in.readString();
            ver_name = in.readString();
            med_part = in.readString();
            cnvl_used = in.readString();
            natfla = in.readString();
            spler_name = in.readString();
            rx_flag = in.readString();
        }

        /**
         * Rebuilds rows through the Parcel constructor; newArray gives the typed arrays Android
         * needs for arrays of this class.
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

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(med_list_codg);
            parcel.writeString(ver_name);
            parcel.writeString(med_part);
            parcel.writeString(cnvl_used);
            parcel.writeString(natfla);
            parcel.writeString(spler_name);
            parcel.writeString(rx_flag);
        }
    }
}
