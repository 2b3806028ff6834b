/*
 * Loads the electronic prescription tied to an order and holds it as a tree of beans. Two static
 * senders build the same body, a fastjson object with the single key OrderNo, and post it with
 * insu_No through AuthRequest.postAuth. They differ only in the endpoint path,
 * orderElectronicPrescriptionDetail versus userOrderElectronicPrescriptionDetail. The reply
 * carries code, msg, server_time and one DataBean. That bean groups an ElectronicPrescriptionsBean
 * with patient and prescription fields, an OtherinfoBean with dr_name and doctorurl, and a list of
 * OrderGoodsBean items. Every leaf value in the tree is a String.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class ElectPrescModel2 {

    private String code;
    private String msg;
    /**
     * One object, not a list. It is null until set, and each of its three parts can be null on its
     * own, so check DataBean and then the part before reading fields.
     */
    private DataBean data;
    private String server_time;

    /**
     * The key is OrderNo with a capital O, so orderNo "A1" gives the body {"OrderNo":"A1"}. Under
     * fastjson's default settings a null orderNo leaves the key out.
     */
    public static void sendElectPrescModelRequest(String insu_No, String orderNo,
                                                  ResultCallback<ElectPrescModel2> callback) {
        String url = "https://api.example/api/electronicPrescription/orderElectronicPrescriptionDetail";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", orderNo);
        AuthRequest.postAuth(insu_No, url, jsonObject.toJSONString(), callback);
    }

    /**
     * Builds the same body as sendElectPrescModelRequest and differs only in the path. Both
     * replies therefore land in the same model type, and one callback can serve either.
     */
    public static void sendElectPrescModelRequest_user(String insu_No, String orderNo, ResultCallback<ElectPrescModel2> callback){
        String url = "https://api.example/api/electronicPrescription/userOrderElectronicPrescriptionDetail";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", orderNo);
        AuthRequest.postAuth(insu_No, url, jsonObject.toJSONString(), callback);
    }


    public ElectPrescModel2() {

    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Groups three independent parts. The field names keep a capital first letter except
     * otherinfo, and each getter and setter name follows its field, so renaming a field must carry
     * through both accessors.
     */
    public static class DataBean {

        private ElectronicPrescriptionsBean ElectronicPrescriptions;
        private OtherinfoBean otherinfo;
        /**
         * The goods in the order. getOrderGoods hands back this list itself, so changes made
         * through it reach this model.
         */
        private List<OrderGoodsBean> OrderGoods;

        public ElectronicPrescriptionsBean getElectronicPrescriptions() {
            return ElectronicPrescriptions;
        }

        public OtherinfoBean getOtherinfo() {
            return otherinfo;
        }

        public void setOtherinfo(OtherinfoBean otherinfo) {
            this.otherinfo = otherinfo;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return OrderGoods;
        }

        public void setElectronicPrescriptions(ElectronicPrescriptionsBean ElectronicPrescriptions) {
            this.ElectronicPrescriptions = ElectronicPrescriptions;
        }

        public void setOrderGoods(List<OrderGoodsBean> OrderGoods) {
            this.OrderGoods = OrderGoods;
        }

        /**
         * Doctor details held as two Strings, with a no-argument constructor for bean-style
         * creation.
         */
        public static class OtherinfoBean {
            private String dr_name;
            private String doctorurl;

            public OtherinfoBean() {

            }

            public String getDr_name() {
                return dr_name;
            }

            public String getDoctorurl() {
                return doctorurl;
            }

            public void setDr_name(String dr_name) {
                this.dr_name = dr_name;
            }

            public void setDoctorurl(String doctorurl) {
                this.doctorurl = doctorurl;
            }
        }

        /**
         * The prescription header: the patient fields psn_name, sex, age and diag_name, plus
         * OrderNo, CreateDT, MedicareAmount and the prescription number. Ages, dates and amounts
         * are Strings, so MedicareAmount "12.50" becomes the number 12.5 only after parsing.
         */
        public static class ElectronicPrescriptionsBean {

            private String psn_name;
            private String sex;
            private String age;
            private String diag_name;
            private String OrderNo;
            private String CreateDT;
            private String record;
            private String MedicareAmount;
            private String AccessoryUrl;
            private String video;
            private String UserName;
            private String electronicPrescriptionNo;

            public ElectronicPrescriptionsBean() {

            }

            public String getPsn_name() {
                return psn_name;
            }

            public String getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getDiag_name() {
                return diag_name;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public String getCreateDT() {
                return CreateDT;
            }

            public String getRecord() {
                return record;
            }

            public String getMedicareAmount() {
                return MedicareAmount;
            }

            public String getAccessoryUrl() {
                return AccessoryUrl;
            }

            public String getVideo() {
                return video;
            }

            public String getUserName() {
                return UserName;
            }

            public String getElectronicPrescriptionNo() {
                return electronicPrescriptionNo;
            }

            public void setPsn_name(String psn_name) {
                this.psn_name = psn_name;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setDiag_name(String diag_name) {
                this.diag_name = diag_name;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public void setCreateDT(String CreateDT) {
                this.CreateDT = CreateDT;
            }

            public void setRecord(String record) {
                this.record = record;
            }

            public void setMedicareAmount(String MedicareAmount) {
                this.MedicareAmount = MedicareAmount;
            }

            public void setAccessoryUrl(String AccessoryUrl) {
                this.AccessoryUrl = AccessoryUrl;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            /**
             * The parameter is named PhysicianName, but it is stored in UserName, the field that
             * getUserName returns.
             */
            public void setUserName(String PhysicianName) {
                this.UserName = PhysicianName;
            }

            public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
                this.electronicPrescriptionNo = electronicPrescriptionNo;
            }
        }

        /**
         * One ordered item. GoodsNum and Price are Strings, so a line total such as GoodsNum "2"
         * times Price "3.50" = 7.00 needs both parsed first.
         */
        public static class OrderGoodsBean {

            private String GoodsName;
            private String Spec;
            private String GoodsNum;
            private String Price;
            private String Remark;
            private String AssociatedDiseases;
            private String BannerAccessoryUrl1;
            private String UsageDosage;
            private String ItemType;
            private String fixmedins_code;

            public String getItemType() {
                return ItemType;
            }

            public String getFixmedins_code() {
                return fixmedins_code;
            }

            /**
             * Assigns without "this." because the parameter itemType differs from the field
             * ItemType in case, so the names do not clash. setIsPlatformDrug relies on the same
             * rule.
             */
            public void setItemType(String itemType) {
                ItemType = itemType;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }

            private String IsPlatformDrug;	//平台商品

            public String getIsPlatformDrug() {
                return IsPlatformDrug;
            }

            public void setIsPlatformDrug(String isPlatformDrug) {
                IsPlatformDrug = isPlatformDrug;
            }

            public OrderGoodsBean() {

            }

            public String getGoodsName() {
                return GoodsName;
            }

            public String getSpec() {
                return Spec;
            }

            public String getGoodsNum() {
                return GoodsNum;
            }

            public String getPrice() {
                return Price;
            }

            public String getRemark() {
                return Remark;
            }

            public String getAssociatedDiseases() {
                return AssociatedDiseases;
            }

            public String getBannerAccessoryUrl1() {
                return BannerAccessoryUrl1;
            }

            public String getUsageDosage() {
                return UsageDosage;
            }

            public void setGoodsName(String GoodsName) {
                this.GoodsName = GoodsName;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public void setGoodsNum(String GoodsNum) {
                this.GoodsNum = GoodsNum;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public void setAssociatedDiseases(String AssociatedDiseases) {
                this.AssociatedDiseases = AssociatedDiseases;
            }

            public void setBannerAccessoryUrl1(String BannerAccessoryUrl1) {
                this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
            }

            public void setUsageDosage(String UsageDosage) {
                this.UsageDosage = UsageDosage;
            }
        }
    }
}
