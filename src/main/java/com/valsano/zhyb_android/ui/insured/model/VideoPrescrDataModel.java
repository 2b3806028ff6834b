/*
 * Posts an order number with the caller's token to AuthRequest.postAuth, and models the reply as
 * nested beans. A code, msg and server_time envelope wraps a data object made of one prescription
 * record, a block under otherinfo and a list of ordered goods. Every value except the goods count
 * is kept as a string, exactly as set; nothing is parsed, checked or derived here. The static
 * sender and the bean are linked only through the callback's type parameter.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

/**
 * 获取处方详情参数
 */
public class VideoPrescrDataModel {

    /**
     * No value of code is interpreted in this class. Deciding whether a reply succeeded is left to
     * whoever reads it.
     */
    private String code;
    /**
     * Null until set, so getData() must be checked before walking into the nested beans.
     */
    private DataBean data;
    private String msg;
    private String server_time;



    /**
     * Only the order number is put into the body; the token travels as a separate argument. This
     * sender uses AuthRequest.postAuth, while the discount update uses InsuranceRequest.post.
     */
    public static void sendVideoPrescrDataRequest( String token, String OrderNo,

                                                    ResultCallback<VideoPrescrDataModel> callback) {
        // The JSONObject is a map, so the body holds exactly one key, OrderNo, and is serialized
        // once by toJSONString.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("OrderNo",OrderNo);
        AuthRequest.postAuth(token, "https://api.insurance.example/api/imVideo/orderElectronicPrescriptionDetail", jsonObject.toJSONString(),callback);
    }
    /**
     * Each of these getters and setters only reads or assigns its envelope field, with no
     * conversion or checking.
     */
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Its three parts are independent: any of them can be null on its own, and the goods list can
     * also be empty. Code that shows one part must not assume the others are present.
     */
    public static class DataBean {

        /**
         * Holds a single record, not a list, even though the name is plural.
         */
        private ElectronicPrescriptionsBean ElectronicPrescriptions;
        private OtherinfoBean otherinfo;
        /**
         * The setter stores the caller's list reference itself, so later changes to that list show
         * through getOrderGoods.
         */
        private List<OrderGoodsBean> OrderGoods;

        /**
         * Returns the stored reference, so the caller and this bean share the same nested object.
         */
        public ElectronicPrescriptionsBean getElectronicPrescriptions() {
            return ElectronicPrescriptions;
        }

        /**
         * Returns null when no list was set, so a loop over it needs a null check first.
         */
        public List<OrderGoodsBean> getOrderGoods() {
            return OrderGoods;
        }

        public OtherinfoBean getOtherinfo() {
            return otherinfo;
        }

        public void setElectronicPrescriptions(ElectronicPrescriptionsBean ElectronicPrescriptions) {
            this.ElectronicPrescriptions = ElectronicPrescriptions;
        }

        public void setOrderGoods(List<OrderGoodsBean> OrderGoods) {
            this.OrderGoods = OrderGoods;
        }

        public void setOtherinfo(OtherinfoBean otherinfo) {
            this.otherinfo = otherinfo;
        }

        /**
         * Seventeen string fields, each read and written as-is. Values such as age, ValidityDays,
         * MedicareAmount and CreateDT are strings here, so any arithmetic or formatting must parse
         * them where they are used.
         */
        public static class ElectronicPrescriptionsBean {

            /**
             * prescriptionUrl and AccessoryUrl are separate strings; nothing in this bean relates
             * one to the other.
             */
            private String prescriptionUrl;
            private String electronicPrescriptionNo;
            private String psn_name;
            private String diag_name;
            private String UserName;
            private String sex;
            /**
             * Because the field is a String, a missing age stays null rather than 0.
             */
            private String age;
            private String Remark;
            private String ValidityDays;
            private String record;
            private String fixmedins_name;
            private String video;
            private String CreateDT;
            private String IDNumber;
            /**
             * Must be parsed before any sum or comparison: compared as strings, "100.00" sorts
             * before "35.60".
             */
            private String MedicareAmount;
            /**
             * Nothing here checks that this OrderNo equals the one sent in the request.
             */
            private String OrderNo;
            private String AccessoryUrl;

            public String getPrescriptionUrl() {
                return prescriptionUrl;
            }

            public String getElectronicPrescriptionNo() {
                return electronicPrescriptionNo;
            }

            public String getPsn_name() {
                return psn_name;
            }

            public String getDiag_name() {
                return diag_name;
            }

            public String getUserName() {
                return UserName;
            }

            public String getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getRemark() {
                return Remark;
            }

            public String getValidityDays() {
                return ValidityDays;
            }

            public String getRecord() {
                return record;
            }

            public String getFixmedins_name() {
                return fixmedins_name;
            }

            public String getVideo() {
                return video;
            }

            public String getCreateDT() {
                return CreateDT;
            }

            public String getIDNumber() {
                return IDNumber;
            }

            public String getMedicareAmount() {
                return MedicareAmount;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public String getAccessoryUrl() {
                return AccessoryUrl;
            }

            public void setPrescriptionUrl(String prescriptionUrl) {
                this.prescriptionUrl = prescriptionUrl;
            }

            public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
                this.electronicPrescriptionNo = electronicPrescriptionNo;
            }

            public void setPsn_name(String psn_name) {
                this.psn_name = psn_name;
            }

            public void setDiag_name(String diag_name) {
                this.diag_name = diag_name;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public void setValidityDays(String ValidityDays) {
                this.ValidityDays = ValidityDays;
            }

            public void setRecord(String record) {
                this.record = record;
            }

            public void setFixmedins_name(String fixmedins_name) {
                this.fixmedins_name = fixmedins_name;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public void setCreateDT(String CreateDT) {
                this.CreateDT = CreateDT;
            }

            public void setIDNumber(String IDNumber) {
                this.IDNumber = IDNumber;
            }

            public void setMedicareAmount(String MedicareAmount) {
                this.MedicareAmount = MedicareAmount;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public void setAccessoryUrl(String AccessoryUrl) {
                this.AccessoryUrl = AccessoryUrl;
            }
        }

        /**
         * Three strings, each null when absent. Unlike its capitalized sibling fields, the field
         * holding this bean is named in lowercase, as otherinfo.
         */
        public static class OtherinfoBean {

            private String dr_name;
            private String thrAccessoryUrl;
            private String doctorurl;

            public String getDr_name() {
                return dr_name;
            }

            public String getThrAccessoryUrl() {
                return thrAccessoryUrl;
            }

            public String getDoctorurl() {
                return doctorurl;
            }

            public void setDr_name(String dr_name) {
                this.dr_name = dr_name;
            }

            public void setThrAccessoryUrl(String thrAccessoryUrl) {
                this.thrAccessoryUrl = thrAccessoryUrl;
            }

            public void setDoctorurl(String doctorurl) {
                this.doctorurl = doctorurl;
            }
        }

        /**
         * One entry of the goods list. Price is a string while GoodsNum is an int, so a line total
         * needs Price parsed first: "12.50" with a GoodsNum of 3 gives 37.5.
         */
        public static class OrderGoodsBean {

            private String GoodsName;
            private String fixmedins_code;
            private String Price;
            private String ItemType;
            private String Remark;
            private String AssociatedDiseases;
            private String UsageDosage;
            /**
             * IsPlatformDrug and IsEnterpriseFundPay are strings, not booleans, so callers must
             * compare them against the exact values the reply uses.
             */
            private String IsPlatformDrug;
            /**
             * As a primitive int, GoodsNum reads 0 when nothing sets it, unlike the string fields,
             * which read null.
             */
            private int GoodsNum;
            private String Spec;
            private String IsEnterpriseFundPay;
            private String BannerAccessoryUrl1;

            public String getGoodsName() {
                return GoodsName;
            }

            public String getFixmedins_code() {
                return fixmedins_code;
            }

            public String getPrice() {
                return Price;
            }

            public String getItemType() {
                return ItemType;
            }

            public String getRemark() {
                return Remark;
            }

            public String getAssociatedDiseases() {
                return AssociatedDiseases;
            }

            public String getUsageDosage() {
                return UsageDosage;
            }

            public String getIsPlatformDrug() {
                return IsPlatformDrug;
            }

            /**
             * Never returns null, so a count of 0 cannot be told apart from a missing count.
             */
            public int getGoodsNum() {
                return GoodsNum;
            }

            public String getSpec() {
                return Spec;
            }

            public String getIsEnterpriseFundPay() {
                return IsEnterpriseFundPay;
            }

            public String getBannerAccessoryUrl1() {
                return BannerAccessoryUrl1;
            }

            public void setGoodsName(String GoodsName) {
                this.GoodsName = GoodsName;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public void setItemType(String ItemType) {
                this.ItemType = ItemType;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public void setAssociatedDiseases(String AssociatedDiseases) {
                this.AssociatedDiseases = AssociatedDiseases;
            }

            public void setUsageDosage(String UsageDosage) {
                this.UsageDosage = UsageDosage;
            }

            public void setIsPlatformDrug(String IsPlatformDrug) {
                this.IsPlatformDrug = IsPlatformDrug;
            }

            /**
             * Takes a primitive, so the count can be overwritten but never cleared back to an
             * unset state.
             */
            public void setGoodsNum(int GoodsNum) {
                this.GoodsNum = GoodsNum;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public void setIsEnterpriseFundPay(String IsEnterpriseFundPay) {
                this.IsEnterpriseFundPay = IsEnterpriseFundPay;
            }

            public void setBannerAccessoryUrl1(String BannerAccessoryUrl1) {
                this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
            }
        }
    }
}
