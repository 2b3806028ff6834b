/*
 * Requests the insured list of the TCMSyndromeCatalogue and holds the reply. The layout matches
 * the disease catalogue model, but the URL differs and the rows carry TCMSyndromeCatalogueId and
 * tcm_syndrome. sendDiseCataRequest builds the paging and name body and passes it, with the token,
 * to InsuranceRequest.post. The reply arrives as a code, a msg, a totalItems count and a list of
 * Parcelable DataBean rows.
 */
package com.valsano.zhyb_android.ui.insured.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class InsuredZYZHCataModel {

    private String code;
    private String msg;
    /**
     * Kept as text, so any arithmetic on the total needs a parse that copes with null or a
     * non-numeric value.
     */
    private String totalItems;
    private List<DataBean> data;

    /**
     * The method name is the same as in the disease model; only the endpoint path tells the two
     * requests apart. Values are sent unchecked as the given strings. Under fastjson's defaults, a
     * null argument simply does not appear in the serialised body.
     */
    public static void sendDiseCataRequest(String token, String pageindex, String pagesize, String name, ResultCallback<InsuredZYZHCataModel> resultCallback) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("pageindex", pageindex);
        requestBody.put("pagesize", pagesize);
        requestBody.put("name", name);
        String url = "https://api.insurance.example/api/TCMSyndromeCatalogue/insuredList";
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
     * A single syndrome row that can be built empty and filled through setters, or restored from a
     * Parcel through CREATOR.
     */
    public static class DataBean implements Parcelable {
        private String TCMSyndromeCatalogueId;
        private String tcm_syndrome;
        private String name;
        private String diag_type;
        private String diag_typename;
        private String code;
        private String field3;
        private String field20;

        public DataBean(){ }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.TCMSyndromeCatalogueId);
            dest.writeString(this.tcm_syndrome);
            dest.writeString(this.name);
            dest.writeString(this.code);
            dest.writeString(this.diag_type);
            dest.writeString(this.diag_typename);
            dest.writeString(this.field3);
            dest.writeString(this.field20);
        }

        /**
         * Reading mirrors the write order exactly. If the reads and writes fall out of step,
         * values land silently in the wrong fields instead of failing.
         */
        public DataBean(Parcel in) {
            this.TCMSyndromeCatalogueId = in.readString();
            this.tcm_syndrome = in.readString();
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
         * Required by the Parcelable contract: createFromParcel hands the Parcel to the reading
         * constructor, and newArray allocates an empty typed array of the given length.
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

        public String getTCMSyndromeCatalogueId() {
            return TCMSyndromeCatalogueId;
        }

        public void setTCMSyndromeCatalogueId(String TCMSyndromeCatalogueId) {
            this.TCMSyndromeCatalogueId = TCMSyndromeCatalogueId;
        }

        public String getTcm_syndrome() {
            return tcm_syndrome;
        }

        public void setTcm_syndrome(String tcm_syndrome) {
            this.tcm_syndrome = tcm_syndrome;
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
