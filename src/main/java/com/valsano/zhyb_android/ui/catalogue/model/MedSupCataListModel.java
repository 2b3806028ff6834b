/*
 * Requests one page of medical supplies, filtered by name, from a fixed list endpoint, and models
 * the reply: a message, a code, a total count, a server time and the list of entries.
 * sendMedSupCataListRequest builds the JSON body from the page index, page size and query text. It
 * posts that body with the token and callback through InsuranceRequest.post, which uses this class
 * as its result type. Each DataBean holds nine string fields describing one supply entry and
 * round-trips through a Parcel in one fixed order.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class MedSupCataListModel {

    private String msg;
    private String code;
    /**
     * A count sent as a String. It is not derived from the size of data, which holds only the
     * current page.
     */
    private String totalItems;
    private String server_time;
    private List<DataBean> data;

    /**
     * Same request shape as the other catalogue lists, only the path differs. pageIndex "3",
     * pageSize "15" and qryCnd "glove" give pageindex "3", pagesize "15" and name "glove", all as
     * JSON strings.
     */
    public static void sendMedSupCataListRequest(String token, String pageIndex, String pageSize, String qryCnd, ResultCallback<MedSupCataListModel> callback) {
        JSONObject param = new JSONObject();
        param.put("pageindex", pageIndex);
        param.put("pagesize", pageSize);
        param.put("name", qryCnd);

        InsuranceRequest.post( token,"https://medical.example/api/MedicalSupplies/list",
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

    public static class DataBean implements Parcelable{

        private String med_list_codg;
        private String hi_genname;
        private String spec;
        private String spec_mol;
        private String mcs_matl;
        private String prodentp_name;
        private String reg_fil_no;
        private String spler_name; // 厂家
        private String rx_flag; // 处方标记


        public DataBean() {

        }

        /**
         * Covers the first seven fields only. spler_name and rx_flag stay null unless set
         * afterwards, and they are still written to a Parcel as nulls.
         */
        public DataBean(String med_list_codg, String hi_genname, String spec, String spec_mol, String mcs_matl, String prodentp_name, String reg_fil_no) {
            this.med_list_codg = med_list_codg;
            this.hi_genname = hi_genname;
            this.spec = spec;
            this.spec_mol = spec_mol;
            this.mcs_matl = mcs_matl;
            this.prodentp_name = prodentp_name;
            this.reg_fil_no = reg_fil_no;

        }

        /**
         * Nine reads in the order writeToParcel uses: the seven constructor fields first, then
         * spler_name and rx_flag. A mismatch on either side would misplace every later value.
         */
        public DataBean(Parcel source) {
            med_list_codg = source.readString();
            hi_genname = source.readString();
            spec = source.readString();
            spec_mol = source.readString();
            mcs_matl = source.readString();
            prodentp_name = source.readString();
            reg_fil_no = source.readString();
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

        public String getHi_genname() {
            return hi_genname;
        }

        public String getSpec() {
            return spec;
        }

        public String getSpec_mol() {
            return spec_mol;
        }

        public String getMcs_matl() {
            return mcs_matl;
        }

        public String getProdentp_name() {
            return prodentp_name;
        }

        public String getReg_fil_no() {
            return reg_fil_no;
        }

        public void setMed_list_codg(String med_list_codg) {
            this.med_list_codg = med_list_codg;
        }

        public void setHi_genname(String hi_genname) {
            this.hi_genname = hi_genname;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setSpec_mol(String spec_mol) {
            this.spec_mol = spec_mol;
        }

        public void setMcs_matl(String mcs_matl) {
            this.mcs_matl = mcs_matl;
        }

        public void setProdentp_name(String prodentp_name) {
            this.prodentp_name = prodentp_name;
        }

        public void setReg_fil_no(String reg_fil_no) {
            this.reg_fil_no = reg_fil_no;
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
            // Writes spler_name and rx_flag after the seven older fields, and the Parcel
            // constructor reads them back in the same position. New fields should be appended in
            // both places.
            dest.writeString(med_list_codg);
            dest.writeString(hi_genname);
            dest.writeString(spec);
            dest.writeString(spec_mol);
            dest.writeString(mcs_matl);
            dest.writeString(prodentp_name);
            dest.writeString(reg_fil_no);
            dest.writeString(spler_name);
            dest.writeString(rx_flag);
        }
    }
}
