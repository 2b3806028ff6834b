/*
 * Requests one page of self-prepared preparations, filtered by name, from a fixed list endpoint,
 * and models the reply: a message, a code, a total count and the entries.
 * sendPhaPreCataListRequest puts the page index, page size and query text in a JSON body and hands
 * it, with the token and callback, to InsuranceRequest.post, which uses this class as its result
 * type. Each DataBean holds seven string fields and can be parcelled. Its Parcel order follows the
 * field declarations, not the constructor's argument order.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class PhaPreCataListModel {

    private String msg;
    private String code;
    /**
     * Unlike the service and supply lists, this reply has no server_time field.
     */
    private String totalItems;
    private List<DataBean> data;

    /**
     * pageIndex "1", pageSize "50" and qryCnd "syrup" give a body with pageindex "1", pagesize
     * "50" and name "syrup", all as strings.
     */
    public static void sendPhaPreCataListRequest(String token,String pageIndex, String pageSize, String qryCnd, ResultCallback<PhaPreCataListModel> callback) {
        JSONObject param = new JSONObject();
        param.put("pageindex", pageIndex);
        param.put("pagesize", pageSize);
        param.put("name", qryCnd);

        InsuranceRequest.post( token,"https://medical.example/api/SelfPreparation/list",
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable{
        private String dosform;
        private String drug_prodname;
        private String each_dos;
        private String med_list_codg;
        private String used_frqu;
        private String spler_name; // 厂家
        private String rx_flag; // 处方标记

        public DataBean() {

        }

        /**
         * The argument order differs from the Parcel order: med_list_codg comes first here but
         * fourth in the Parcel. spler_name and rx_flag are left null.
         */
        public DataBean(String med_list_codg, String drug_prodname, String dosform, String each_dos, String used_frqu) {
            this.med_list_codg = med_list_codg;
            this.drug_prodname = drug_prodname;
            this.dosform = dosform;
            this.each_dos = each_dos;
            this.used_frqu = used_frqu;
        }


        public DataBean(Parcel source) {
            // Starts with dosform, following the declaration order rather than the constructor.
            // Each read must stay aligned with the matching write in writeToParcel.
            this.dosform = source.readString();
            this.drug_prodname = source.readString();
            this.each_dos = source.readString();
            this.med_list_codg = source.readString();
            this.used_frqu = source.readString();
            this.spler_name = source.readString();
            this.rx_flag = source.readString();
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

        public String getDosform() {
            return dosform;
        }

        public String getDrug_prodname() {
            return drug_prodname;
        }

        public String getEach_dos() {
            return each_dos;
        }

        public String getMed_list_codg() {
            return med_list_codg;
        }

        public String getUsed_frqu() {
            return used_frqu;
        }

        public void setDosform(String dosform) {
            this.dosform = dosform;
        }

        public void setDrug_prodname(String drug_prodname) {
            this.drug_prodname = drug_prodname;
        }

        public void setEach_dos(String each_dos) {
            this.each_dos = each_dos;
        }

        public void setMed_list_codg(String med_list_codg) {
            this.med_list_codg = med_list_codg;
        }

        public void setUsed_frqu(String used_frqu) {
            this.used_frqu = used_frqu;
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
            // Seven strings in declaration order. Reordering them without changing the Parcel
            // constructor would swap values between fields.
            dest.writeString(dosform);
            dest.writeString(drug_prodname);
            dest.writeString(each_dos);
            dest.writeString(med_list_codg);
            dest.writeString(used_frqu);
            dest.writeString(spler_name);
            dest.writeString(rx_flag);
        }
    }
}
