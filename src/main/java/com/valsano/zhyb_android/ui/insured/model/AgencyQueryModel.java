/*
 * Request and response model for a paged agency lookup filtered by region code and name.
 * sendAgencyQueryRequest posts the four filter values as JSON through AuthRequest.postAuth, and
 * the callback receives the reply as this class. Its data list holds Parcelable DataBean entries,
 * which can be passed between screens in a Bundle or Intent.
 */
package com.valsano.zhyb_android.ui.insured.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class AgencyQueryModel {

    private String code;
    private String msg;
    /**
     * Kept as text, like every field here, so any paging math needs a parse first.
     */
    private String totalItems;
    private String server_time;
    private List<DataBean> data;

    /**
     * Paging values are sent as strings, exactly as given. The tag is handed to postAuth so a
     * caller can cancel the request by that same tag.
     */
    public static void sendAgencyQueryRequest(String tag, String pageindex, String pagesize, String admdvs, String name, ResultCallback<AgencyQueryModel> callback) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("pageindex", pageindex);
        json.put("pagesize", pagesize);
        json.put("admdvs", admdvs);
        json.put("name", name);
        String url = "https://api.medical-insurance.example/api/pMedinsinfo/queryAgencyList";
        AuthRequest.postAuth(tag, url, json.toJSONString(), callback);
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

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Parcelable so an agency entry can be carried in an Intent or Bundle.
     */
    public static class DataBean implements Parcelable {

        private String AgencyName;
        private String admdvs;
        private String Address;
        private String Telephone;
        private String WorkTime;
        private String Remark;

        public String getAgencyName() {
            return AgencyName;
        }

        public void setAgencyName(String AgencyName) {
            this.AgencyName = AgencyName;
        }

        public String getAdmdvs() {
            return admdvs;
        }

        public void setAdmdvs(String admdvs) {
            this.admdvs = admdvs;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getWorkTime() {
            return WorkTime;
        }

        public void setWorkTime(String WorkTime) {
            this.WorkTime = WorkTime;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        @Override
        public int describeContents() {
            // Zero, because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor field for field,
            // so a new field has to be added at the same position in both.
            dest.writeString(this.AgencyName);
            dest.writeString(this.admdvs);
            dest.writeString(this.Address);
            dest.writeString(this.Telephone);
            dest.writeString(this.WorkTime);
            dest.writeString(this.Remark);
        }

        /**
         * Kept because declaring the Parcel constructor removes Java's implicit no-argument one,
         * which JSON mapping and plain construction still need.
         */
        public DataBean() {
        }

        public DataBean(Parcel in) {
            this.AgencyName = in.readString();
            this.admdvs = in.readString();
            this.Address = in.readString();
            this.Telephone = in.readString();
            this.WorkTime = in.readString();
            this.Remark = in.readString();
        }

        /**
         * Android looks up this static CREATOR by name to rebuild entries from a Parcel.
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
    }
}
