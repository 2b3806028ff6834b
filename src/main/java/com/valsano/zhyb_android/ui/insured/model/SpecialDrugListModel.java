/*
 * Holds one page of a drug list response and sends the request that asks for it.
 * sendSpecialDrugListRequest builds a JSON body from a page index, a page size and a name, then
 * passes it with the token to AuthRequest.postAuth. The method returns nothing, so the outcome
 * reaches the caller only through the ResultCallback typed to this class. The outer object carries
 * code, msg, server_time, totalItems and a list of DataBean rows. Each row can be written to an
 * Android Parcel and rebuilt from it, and the reads follow the same order as the writes.
 */
package com.valsano.zhyb_android.ui.insured.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class SpecialDrugListModel {

    /**
     * Response-level fields are all strings, totalItems included, so the caller must parse any
     * value it uses as a number.
     */
    private String code;
    private String msg;
    private String server_time;
    private String totalItems;
    private List<DataBean> data;

    /**
     * Paging values are strings and go into the body unchanged as JSON strings. For example,
     * pageIndex "1", pageSize "10" and name "abc" give an object with pageindex "1", pagesize "10"
     * and name "abc". The keys are the lower-case pageindex and pagesize, so renaming them here
     * changes what the server receives.
     */
    public static void sendSpecialDrugListRequest(
            String token, String pageIndex, String pageSize, String name,
            ResultCallback<SpecialDrugListModel> callback) {
        JSONObject jo = new JSONObject();
        jo.put("pageindex", pageIndex);
        jo.put("pagesize", pageSize);
        jo.put("name", name);
        // The endpoint is fixed, and only the token, body and callback vary from call to call.
        AuthRequest.postAuth(
                token,
                "https://service.medical.example/api/specialDrug/specialDrugList",
                jo.toJSONString(),
                callback);
    }



    public String getCode() {
        return code;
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

    /**
     * Returns the held list reference itself, or null when nothing was set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One drug row. Eight fields are private and reached through accessors. Seven are public, so
     * code can change them directly without going through the setters. The public no-argument
     * constructor leaves every field null.
     */
    public static class DataBean implements Parcelable {

        private String DrugDataId;
        private String MIC_Code;
        private String ItemCode;
        private String ItemName;
        private String ApprovalNumber;
        private String RegDosform;
        private String Spec;
        private String EnterpriseName;
        public String ClassAB;
        public String DrugNo;
        public String DrugCompany;
        public String mpq;
        public String mpu;
        public String MIC_Name;
        public String Remark;

        public DataBean() {

        }

        /**
         * Android looks up a static field named CREATOR to rebuild parcelled objects.
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * nulls of the requested size.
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
         * Zero signals that the parcel holds no special contents such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fifteen fields as strings, nulls included, in a fixed order that differs from
         * the declaration order: mpu comes before MIC_Name, and mpq is written after it. The
         * Parcel constructor must read in exactly this order. Swapping two lines in only one of
         * the two methods would silently move values into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(DrugDataId);
            dest.writeString(MIC_Code);
            dest.writeString(ItemCode);
            dest.writeString(ItemName);
            dest.writeString(ApprovalNumber);
            dest.writeString(RegDosform);
            dest.writeString(Spec);
            dest.writeString(EnterpriseName);
            dest.writeString(ClassAB);
            dest.writeString(DrugNo);
            dest.writeString(DrugCompany);
            dest.writeString(mpu);
            dest.writeString(MIC_Name);
            dest.writeString(mpq);
            dest.writeString(Remark);
        }

        /**
         * Reads back in the order writeToParcel writes, so each value lands in its own field. For
         * example, the twelfth string goes into mpu and the fourteenth into mpq.
         */
        public DataBean(Parcel parcel) {
            this.DrugDataId = parcel.readString();
            this.MIC_Code = parcel.readString();
            this.ItemCode = parcel.readString();
            this.ItemName = parcel.readString();
            this.ApprovalNumber = parcel.readString();
            this.RegDosform = parcel.readString();
            this.Spec = parcel.readString();
            this.EnterpriseName = parcel.readString();
            this.ClassAB = parcel.readString();
            this.DrugNo = parcel.readString();
            this.DrugCompany = parcel.readString();
            this.mpu = parcel.readString();
            this.MIC_Name = parcel.readString();
            this.mpq = parcel.readString();
            this.Remark = parcel.readString();
        }


        public String getDrugDataId() {
            return DrugDataId;
        }

        public String getMIC_Code() {
            return MIC_Code;
        }

        public String getItemCode() {
            return ItemCode;
        }

        public String getItemName() {
            return ItemName;
        }

        public String getApprovalNumber() {
            return ApprovalNumber;
        }

        public String getRegDosform() {
            return RegDosform;
        }

        public String getSpec() {
            return Spec;
        }

        public String getEnterpriseName() {
            return EnterpriseName;
        }

        public String getClassAB() {
            return ClassAB;
        }

        public String getDrugNo() {
            return DrugNo;
        }

        public String getDrugCompany() {
            return DrugCompany;
        }

        public String getMpq() {
            return mpq;
        }

        public String getMpu() {
            return mpu;
        }

        public String getMIC_Name() {
            return MIC_Name;
        }

        public String getRemark() {
            return Remark;
        }

        public void setDrugDataId(String DrugDataId) {
            this.DrugDataId = DrugDataId;
        }

        public void setMIC_Code(String MIC_Code) {
            this.MIC_Code = MIC_Code;
        }

        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public void setApprovalNumber(String ApprovalNumber) {
            this.ApprovalNumber = ApprovalNumber;
        }

        public void setRegDosform(String RegDosform) {
            this.RegDosform = RegDosform;
        }

        public void setSpec(String Spec) {
            this.Spec = Spec;
        }

        public void setEnterpriseName(String EnterpriseName) {
            this.EnterpriseName = EnterpriseName;
        }

        public void setClassAB(String ClassAB) {
            this.ClassAB = ClassAB;
        }

        public void setDrugNo(String DrugNo) {
            this.DrugNo = DrugNo;
        }

        public void setDrugCompany(String DrugCompany) {
            this.DrugCompany = DrugCompany;
        }

        public void setMpq(String mpq) {
            this.mpq = mpq;
        }

        public void setMpu(String mpu) {
            this.mpu = mpu;
        }

        public void setMIC_Name(String MIC_Name) {
            this.MIC_Name = MIC_Name;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
