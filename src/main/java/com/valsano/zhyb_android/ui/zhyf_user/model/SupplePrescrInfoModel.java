/*
 * Fetches the order detail for one order number and models the reply: status code, message, server
 * time, and a DataBean holding buyer, prescription and order fields plus a list of OrderGoodsBean
 * lines. Two static senders build the same one-key JSON body and post it to the same orderDetail
 * path. They differ only in the request helper: AuthRequest.postAuth in one, InsuranceRequest.post
 * in the _doctor variant. Both hand the reply to a callback typed to this class. No validation or
 * parsing happens here, and every field except GoodsNum is a String.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

public class SupplePrescrInfoModel {

    /**
     * Status and message stay raw strings, so callers decide what counts as a successful code.
     */
    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * Posts {"OrderNo": OrderNo} with the token through AuthRequest.postAuth. The body and URL are
     * identical to those in sendSupplePrescrInfoRequest_doctor, so changing the path or the key
     * means changing both methods.
     */
    public static void sendSupplePrescrInfoRequest(String token,String OrderNo,ResultCallback<SupplePrescrInfoModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);

        AuthRequest.postAuth(token,
                "https://api.example/api/imVideo/orderDetail",
                jsonObject.toJSONString(), callback);
    }

    /**
     * Uses the same body and path as sendSupplePrescrInfoRequest but sends through
     * InsuranceRequest.post. Any difference in headers, token handling or reply handling comes
     * from that helper, not from this class.
     */
    public static void sendSupplePrescrInfoRequest_doctor(String token,String OrderNo,ResultCallback<SupplePrescrInfoModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);

        InsuranceRequest.post(token,
                "https://api.example/api/imVideo/orderDetail",
                jsonObject.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Order detail payload. ElectronicPrescriptionTime and ValidityDays are public fields that
     * also have accessors, while the rest are private. All of them are strings, so ValidityDays
     * must be parsed before any date arithmetic.
     */
    public static class DataBean {
        public String ElectronicPrescriptionTime;
        public String ValidityDays;//有效期天数
        private String Buyer;
        private String IDNumber;
        private String IsPrescription;
        private String OrderNo;
        private String recordIdstep;
        /**
         * Null until set. getOrderGoods returns this same list object rather than a copy, so a
         * caller that edits the list changes this bean.
         */
        private List<OrderGoodsBean> OrderGoods;

        public String getBuyer() {
            return Buyer;
        }

        public void setBuyer(String Buyer) {
            this.Buyer = Buyer;
        }

        public String getElectronicPrescriptionTime() {
            return ElectronicPrescriptionTime;
        }

        public void setElectronicPrescriptionTime(String ElectronicPrescriptionTime) {
            this.ElectronicPrescriptionTime = ElectronicPrescriptionTime;
        }

        public String getValidityDays() {
            return ValidityDays;
        }

        public void setValidityDays(String ValidityDays) {
            this.ValidityDays = ValidityDays;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public String getIsPrescription() {
            return IsPrescription;
        }

        public void setIsPrescription(String IsPrescription) {
            this.IsPrescription = IsPrescription;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getRecordIdstep() {
            return recordIdstep;
        }

        public void setRecordIdstep(String recordIdstep) {
            this.recordIdstep = recordIdstep;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return OrderGoods;
        }

        public void setOrderGoods(List<OrderGoodsBean> OrderGoods) {
            this.OrderGoods = OrderGoods;
        }

        /**
         * One goods line of the order. Prices and flags such as IsPlatformDrug and
         * IsEnterpriseFundPay stay strings, so a price like "12.50" must be parsed before summing.
         */
        public static class OrderGoodsBean {
            private String BannerAccessoryUrl1;
            private String GoodsName;
            private String GoodsNo;
            private String IsPlatformDrug;
            private String ItemType;
            private String Price;
            private String Remark;
            private String Spec;
            private String UsageDosage;
            private String IsEnterpriseFundPay;
            /**
             * This is the only primitive field. Java initialises it to 0, so an instance that
             * never had it set cannot be told apart from one whose quantity really is 0.
             */
            private int GoodsNum;
            private String AssociatedDiseases;
            private String fixmedins_code;

            public String getBannerAccessoryUrl1() {
                return BannerAccessoryUrl1;
            }

            public void setBannerAccessoryUrl1(String BannerAccessoryUrl1) {
                this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(String GoodsName) {
                this.GoodsName = GoodsName;
            }

            public String getGoodsNo() {
                return GoodsNo;
            }

            public void setGoodsNo(String GoodsNo) {
                this.GoodsNo = GoodsNo;
            }

            public int getGoodsNum() {
                return GoodsNum;
            }

            public void setGoodsNum(int GoodsNum) {
                this.GoodsNum = GoodsNum;
            }

            public String getIsEnterpriseFundPay() {
                return IsEnterpriseFundPay;
            }

            public void setIsEnterpriseFundPay(String IsEnterpriseFundPay) {
                this.IsEnterpriseFundPay = IsEnterpriseFundPay;
            }

            public String getIsPlatformDrug() {
                return IsPlatformDrug;
            }

            public void setIsPlatformDrug(String IsPlatformDrug) {
                this.IsPlatformDrug = IsPlatformDrug;
            }

            public String getItemType() {
                return ItemType;
            }

            public void setItemType(String ItemType) {
                this.ItemType = ItemType;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public String getUsageDosage() {
                return UsageDosage;
            }

            public void setUsageDosage(String UsageDosage) {
                this.UsageDosage = UsageDosage;
            }

            public String getAssociatedDiseases() {
                return AssociatedDiseases;
            }

            public void setAssociatedDiseases(String AssociatedDiseases) {
                this.AssociatedDiseases = AssociatedDiseases;
            }

            public String getFixmedins_code() {
                return fixmedins_code;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }
        }
    }
}
