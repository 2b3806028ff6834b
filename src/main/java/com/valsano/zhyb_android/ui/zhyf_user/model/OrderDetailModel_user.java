/*
 * Holds the reply for one order's details and sends the request that fetches it.
 * sendOrderDetailRequest_user puts an order number into a one-key JSON body. It passes that body,
 * the caller's token and a fixed URL to AuthRequest.postAuth, and the outcome comes back only
 * through a ResultCallback typed to this class. The outer object carries the reply values code,
 * msg and server_time plus one DataBean. The DataBean holds the order's flat attributes and a list
 * of OrderGoodsBean line items. No class here validates, converts or computes anything, so every
 * value is kept exactly as given and the screens reading it must interpret it.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

/**
 * Outer layer of the reply. Its four fields start as null and stay null until their setters run,
 * so a reader should check getData() for null before reaching into the order.
 */
public class OrderDetailModel_user {

    /**
     * Status value kept as text, so any check against it is a string comparison made with equals.
     * Two equal codes held in separate String objects can fail an == test.
     */
    private String code;
    /**
     * The single order record of this reply. It is held by reference, so one DataBean may be
     * shared by every holder of this model.
     */
    private DataBean data;
    /**
     * Message text is stored as given, and nothing in this class builds or changes it.
     */
    private String msg;
    /**
     * Server timestamp kept as raw text. Nothing here parses it, so its format is whatever the
     * reply carried, and a caller needing a date must parse it.
     */
    private String server_time;

    /**
     * Static, so a screen can ask for an order without an instance of this class. It returns void,
     * so its result or failure reaches the caller only through callback. userToken is handed
     * straight to AuthRequest.postAuth; this method neither checks nor keeps it.
     */
    public static void sendOrderDetailRequest_user(final String userToken, final String oid, final ResultCallback<OrderDetailModel_user> callback) {
        // A new JSONObject is built on each call, so two requests for different orders never share
        // or overwrite one body.
        JSONObject jsonObject =new JSONObject();
        // The key is spelled OrderNo with this exact case, the same name DataBean uses for its
        // order number field. For oid "A1001" the body becomes {"OrderNo":"A1001"}. A null oid is
        // not rejected here; fastjson's default serialization leaves out null-valued entries, so
        // the body would then be {}.
        jsonObject.put("OrderNo",oid);
        // toJSONString turns the map into text first, so postAuth receives a String body, not the
        // JSONObject. The URL is a literal, so a different endpoint means editing this line.
        // callback is passed on unchanged, and its type parameter ties the reply to
        // OrderDetailModel_user.
        AuthRequest.postAuth(userToken, "https://api.example/api/newOrder/orderDetail", jsonObject.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so a setter called on the returned object
     * changes what every other holder of this model sees.
     */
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
     * Flat record of one order. Every field except OrderGoods is a String, including amounts,
     * counts, flags and times, so a reader must parse a TotalAmount of "12.50" before doing
     * arithmetic on it. A missing value is null, not zero. Accessors are written above the fields
     * they use; Java does not care about member order inside a class.
     */
    public static class DataBean {
        /**
         * Each getter and setter in this class reads or writes exactly one field. None trims,
         * parses or supplies a default, so a null passed in is the null handed back.
         */
        public String getBalc() {
            return balc;
        }

        public void setBalc(String balc) {
            this.balc = balc;
        }

        /**
         * pre_fund_pay_sumamt and pre_balc are kept apart from fund_pay_sumamt and balc. Setting
         * one never touches its partner, so a caller showing both must fill each itself.
         */
        public String getPre_fund_pay_sumamt() {
            return pre_fund_pay_sumamt;
        }

        public void setPre_fund_pay_sumamt(String pre_fund_pay_sumamt) {
            this.pre_fund_pay_sumamt = pre_fund_pay_sumamt;
        }

        public String getPre_balc() {
            return pre_balc;
        }

        public void setPre_balc(String pre_balc) {
            this.pre_balc = pre_balc;
        }

        public String getPayOrdId() {
            return payOrdId;
        }

        public void setPayOrdId(String payOrdId) {
            this.payOrdId = payOrdId;
        }

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public void setIpt_otp_no(String ipt_otp_no) {
            this.ipt_otp_no = ipt_otp_no;
        }

        public String getInsutypename() {
            return insutypename;
        }

        public void setInsutypename(String insutypename) {
            this.insutypename = insutypename;
        }

        public String getPsn_type() {
            return psn_type;
        }

        public void setPsn_type(String psn_type) {
            this.psn_type = psn_type;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public String getMdtrt_cert_type() {
            return mdtrt_cert_type;
        }

        public void setMdtrt_cert_type(String mdtrt_cert_type) {
            this.mdtrt_cert_type = mdtrt_cert_type;
        }

        public String getMdtrt_cert_no() {
            return mdtrt_cert_no;
        }

        public void setMdtrt_cert_no(String mdtrt_cert_no) {
            this.mdtrt_cert_no = mdtrt_cert_no;
        }

        /**
         * fundPay, fund_pay_sumamt, acct_pay, psnAcctPay, psn_cash_pay and medfee_sumamt are
         * separate text fields. Nothing here adds them up or checks that they agree, so any total
         * shown to a user is computed by the caller.
         */
        public String getFundPay() {
            return fundPay;
        }

        public void setFundPay(String fundPay) {
            this.fundPay = fundPay;
        }

        /**
         * Both the electronic prescription fee and its time are plain text. The fee needs parsing
         * before any sum, and the time keeps whatever format it arrived in.
         */
        public String getElectronicPrescriptionFee() {
            return electronicPrescriptionFee;
        }

        public void setElectronicPrescriptionFee(String electronicPrescriptionFee) {
            this.electronicPrescriptionFee = electronicPrescriptionFee;
        }

        public String getElectronicPrescriptionTime() {
            return electronicPrescriptionTime;
        }

        public void setElectronicPrescriptionTime(String electronicPrescriptionTime) {
            this.electronicPrescriptionTime = electronicPrescriptionTime;
        }

        public String getSetl_id() {
            return setl_id;
        }

        public void setSetl_id(String setl_id) {
            this.setl_id = setl_id;
        }

        public String getFund_pay_sumamt() {
            return fund_pay_sumamt;
        }

        public void setFund_pay_sumamt(String fund_pay_sumamt) {
            this.fund_pay_sumamt = fund_pay_sumamt;
        }

        public String getAcct_pay() {
            return acct_pay;
        }

        public void setAcct_pay(String acct_pay) {
            this.acct_pay = acct_pay;
        }

        public String getPsn_cash_pay() {
            return psn_cash_pay;
        }

        public void setPsn_cash_pay(String psn_cash_pay) {
            this.psn_cash_pay = psn_cash_pay;
        }

        public String getMedfee_sumamt() {
            return medfee_sumamt;
        }

        public void setMedfee_sumamt(String medfee_sumamt) {
            this.medfee_sumamt = medfee_sumamt;
        }

        public String getRecordIdstep() {
            return recordIdstep;
        }

        public void setRecordIdstep(String recordIdstep) {
            this.recordIdstep = recordIdstep;
        }

        /**
         * The capitalised field names and their getX/setX pairs follow JavaBean naming. Renaming
         * an accessor changes the property name a bean-based JSON mapper sees. Renaming only a
         * private field leaves that name as it was.
         */
        private String AccessoryUrl;
        private String Address;
        private String ApproveTime;
        private String Buyer;
        private String BuyerMessage;
        private String BuyerWeChat;
        private String CancelTime;
        private String ConfirmTime;
        private String CreateDT;
        private String DeliveryTime;
        private String Discount;
        private String DiscountAmount;
        /**
         * EnterpriseFundAmount, EnterpriseFundPay, EnterpriseFundPayStatus and IsEnterpriseFundPay
         * are independent strings. Setting one never updates the others, so code that changes a
         * flag must keep its companions consistent itself.
         */
        private String EnterpriseFundAmount;
        private String EnterpriseFundPay;
        private String EnterpriseFundPayStatus;
        private String ErrandOrderId;
        private String ExpressNo;
        private String FailureReason;
        private String FullName;
        private String GoodsNum;
        /**
         * The Is* fields are text, not booleans, so a test must compare against the exact string
         * the reply uses. Write "x".equals(getIsApprove()) rather than getIsApprove().equals("x"),
         * because the second form throws when the field is null.
         */
        private String IsApprove;
        private String IsEnterpriseFundPay;
        private String IsLogistics;
        private String IsPayForRelatives;
        private String IsPrescription;
        private String IsRefunded;
        private String IsThirdPartyPres;
        private String LastPaytTime;
        private String Location;
        private String LogisticsFee;
        private String MedicareAmount;
        private String OnlineAmount;
        private String OrderAccessoryUrl;
        /**
         * Uses the same key name that sendOrderDetailRequest_user places in its request body.
         */
        private String OrderNo;
        private String OrderRefundNo;
        private String OrderRefundSerialNo;
        private String OrderStatus;
        private String OriginalTotalAmount;
        private String Phone;
        /**
         * Each method code has a matching ...Name field, for both purchasing and shipping. Neither
         * is worked out from the other, so building a model by hand, for example in a test, means
         * setting both.
         */
        private String PurchasingDrugsMethod;
        private String PurchasingDrugsMethodName;
        private String RefundAmount;
        private String SettlementStatus;
        private String ShippingMethod;
        private String ShippingMethodName;
        private String StartingPrice;
        private String StoreAccessoryUrl;
        private String StoreAdress;
        private String StoreName;
        private String Telephone;
        private String TotalAmount;
        private String Wechat;
        /**
         * The accessor is getIDNumber. Under JavaBean rules a name whose first two letters are
         * capitals is not lowercased, so the property name stays IDNumber rather than becoming
         * iDNumber.
         */
        private String IDNumber;
        private String IsViewLogistics;
        /**
         * Lower-case, unlike the fields around them, so getSex and getAge map to properties sex
         * and age. age is text, so "35" must be parsed before any numeric comparison.
         */
        private String sex;
        private String age;
        /**
         * In underscore names such as psn_no and setl_id, the underscore stays in the accessor, as
         * in getPsn_no. The property name is therefore psn_no, not a camel-case form.
         */
        private String balc;
        private String pre_fund_pay_sumamt;
        private String pre_balc;
        /**
         * psnAcctPay is a separate field from acct_pay, and each has its own getter and setter.
         */
        private String psnAcctPay;
        private String payOrdId;
        private String ipt_otp_no;
        private String insutypename;
        private String psn_type;
        private String fixmedins_code;
        private String psn_no;
        private String psn_name;
        private String mdtrt_cert_type;
        private String mdtrt_cert_no;
        private String fundPay;
        private String electronicPrescriptionFee;
        private String electronicPrescriptionTime;
        private String setl_id;
        private String fund_pay_sumamt;
        private String acct_pay;
        private String psn_cash_pay;
        private String medfee_sumamt;
        private String recordIdstep;

        /**
         * Only the first letter is capitalised to form getPsnAcctPay, so the property name stays
         * psnAcctPay.
         */
        public String getPsnAcctPay() {
            return psnAcctPay;
        }

        public void setPsnAcctPay(String psnAcctPay) {
            this.psnAcctPay = psnAcctPay;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        /**
         * The setter's parameter has the field's name, so this.IDNumber is needed to reach the
         * field instead of the parameter.
         */
        public String getIDNumber() {
            return IDNumber;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        /**
         * The order's line items. It is null until setOrderGoods runs, so check for null before
         * looping over it; an empty list and a missing list are different cases.
         */
        private List<OrderGoodsBean> OrderGoods;

        public String getAccessoryUrl() {
            return AccessoryUrl;
        }

        public void setAccessoryUrl(String AccessoryUrl) {
            this.AccessoryUrl = AccessoryUrl;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getApproveTime() {
            return ApproveTime;
        }

        public void setApproveTime(String ApproveTime) {
            this.ApproveTime = ApproveTime;
        }

        public String getBuyer() {
            return Buyer;
        }

        public void setBuyer(String Buyer) {
            this.Buyer = Buyer;
        }

        public String getBuyerMessage() {
            return BuyerMessage;
        }

        public void setBuyerMessage(String BuyerMessage) {
            this.BuyerMessage = BuyerMessage;
        }

        public String getBuyerWeChat() {
            return BuyerWeChat;
        }

        public void setBuyerWeChat(String BuyerWeChat) {
            this.BuyerWeChat = BuyerWeChat;
        }

        public String getCancelTime() {
            return CancelTime;
        }

        public void setCancelTime(String CancelTime) {
            this.CancelTime = CancelTime;
        }

        public String getConfirmTime() {
            return ConfirmTime;
        }

        public void setConfirmTime(String ConfirmTime) {
            this.ConfirmTime = ConfirmTime;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getDeliveryTime() {
            return DeliveryTime;
        }

        public void setDeliveryTime(String DeliveryTime) {
            this.DeliveryTime = DeliveryTime;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String Discount) {
            this.Discount = Discount;
        }

        public String getDiscountAmount() {
            return DiscountAmount;
        }

        public void setDiscountAmount(String DiscountAmount) {
            this.DiscountAmount = DiscountAmount;
        }

        public String getEnterpriseFundAmount() {
            return EnterpriseFundAmount;
        }

        public void setEnterpriseFundAmount(String EnterpriseFundAmount) {
            this.EnterpriseFundAmount = EnterpriseFundAmount;
        }

        public String getEnterpriseFundPay() {
            return EnterpriseFundPay;
        }

        public void setEnterpriseFundPay(String EnterpriseFundPay) {
            this.EnterpriseFundPay = EnterpriseFundPay;
        }

        public String getEnterpriseFundPayStatus() {
            return EnterpriseFundPayStatus;
        }

        public void setEnterpriseFundPayStatus(String EnterpriseFundPayStatus) {
            this.EnterpriseFundPayStatus = EnterpriseFundPayStatus;
        }

        public String getErrandOrderId() {
            return ErrandOrderId;
        }

        public void setErrandOrderId(String ErrandOrderId) {
            this.ErrandOrderId = ErrandOrderId;
        }

        public String getExpressNo() {
            return ExpressNo;
        }

        public void setExpressNo(String ExpressNo) {
            this.ExpressNo = ExpressNo;
        }

        public String getFailureReason() {
            return FailureReason;
        }

        public void setFailureReason(String FailureReason) {
            this.FailureReason = FailureReason;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getGoodsNum() {
            return GoodsNum;
        }

        public void setGoodsNum(String GoodsNum) {
            this.GoodsNum = GoodsNum;
        }

        public String getIsApprove() {
            return IsApprove;
        }

        public void setIsApprove(String IsApprove) {
            this.IsApprove = IsApprove;
        }

        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public void setIsEnterpriseFundPay(String IsEnterpriseFundPay) {
            this.IsEnterpriseFundPay = IsEnterpriseFundPay;
        }

        public String getIsLogistics() {
            return IsLogistics;
        }

        public void setIsLogistics(String IsLogistics) {
            this.IsLogistics = IsLogistics;
        }

        public String getIsPayForRelatives() {
            return IsPayForRelatives;
        }

        public void setIsPayForRelatives(String IsPayForRelatives) {
            this.IsPayForRelatives = IsPayForRelatives;
        }

        public String getIsPrescription() {
            return IsPrescription;
        }

        public void setIsPrescription(String IsPrescription) {
            this.IsPrescription = IsPrescription;
        }

        public String getIsRefunded() {
            return IsRefunded;
        }

        public void setIsRefunded(String IsRefunded) {
            this.IsRefunded = IsRefunded;
        }

        public String getIsThirdPartyPres() {
            return IsThirdPartyPres;
        }

        public void setIsThirdPartyPres(String IsThirdPartyPres) {
            this.IsThirdPartyPres = IsThirdPartyPres;
        }

        public String getLastPaytTime() {
            return LastPaytTime;
        }

        public void setLastPaytTime(String LastPaytTime) {
            this.LastPaytTime = LastPaytTime;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String Location) {
            this.Location = Location;
        }

        public String getLogisticsFee() {
            return LogisticsFee;
        }

        public void setLogisticsFee(String LogisticsFee) {
            this.LogisticsFee = LogisticsFee;
        }

        public String getMedicareAmount() {
            return MedicareAmount;
        }

        public void setMedicareAmount(String MedicareAmount) {
            this.MedicareAmount = MedicareAmount;
        }

        public String getOnlineAmount() {
            return OnlineAmount;
        }

        public void setOnlineAmount(String OnlineAmount) {
            this.OnlineAmount = OnlineAmount;
        }

        public String getOrderAccessoryUrl() {
            return OrderAccessoryUrl;
        }

        public void setOrderAccessoryUrl(String OrderAccessoryUrl) {
            this.OrderAccessoryUrl = OrderAccessoryUrl;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getOrderRefundNo() {
            return OrderRefundNo;
        }

        public void setOrderRefundNo(String OrderRefundNo) {
            this.OrderRefundNo = OrderRefundNo;
        }

        public String getOrderRefundSerialNo() {
            return OrderRefundSerialNo;
        }

        public void setOrderRefundSerialNo(String OrderRefundSerialNo) {
            this.OrderRefundSerialNo = OrderRefundSerialNo;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getOriginalTotalAmount() {
            return OriginalTotalAmount;
        }

        public void setOriginalTotalAmount(String OriginalTotalAmount) {
            this.OriginalTotalAmount = OriginalTotalAmount;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPurchasingDrugsMethod() {
            return PurchasingDrugsMethod;
        }

        public void setPurchasingDrugsMethod(String PurchasingDrugsMethod) {
            this.PurchasingDrugsMethod = PurchasingDrugsMethod;
        }

        public String getPurchasingDrugsMethodName() {
            return PurchasingDrugsMethodName;
        }

        public void setPurchasingDrugsMethodName(String PurchasingDrugsMethodName) {
            this.PurchasingDrugsMethodName = PurchasingDrugsMethodName;
        }

        public String getRefundAmount() {
            return RefundAmount;
        }

        public void setRefundAmount(String RefundAmount) {
            this.RefundAmount = RefundAmount;
        }

        public String getSettlementStatus() {
            return SettlementStatus;
        }

        public void setSettlementStatus(String SettlementStatus) {
            this.SettlementStatus = SettlementStatus;
        }

        public String getShippingMethod() {
            return ShippingMethod;
        }

        public void setShippingMethod(String ShippingMethod) {
            this.ShippingMethod = ShippingMethod;
        }

        public String getShippingMethodName() {
            return ShippingMethodName;
        }

        public void setShippingMethodName(String ShippingMethodName) {
            this.ShippingMethodName = ShippingMethodName;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public void setStartingPrice(String StartingPrice) {
            this.StartingPrice = StartingPrice;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public void setStoreAccessoryUrl(String StoreAccessoryUrl) {
            this.StoreAccessoryUrl = StoreAccessoryUrl;
        }

        public String getStoreAdress() {
            return StoreAdress;
        }

        public void setStoreAdress(String StoreAdress) {
            this.StoreAdress = StoreAdress;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public String getWechat() {
            return Wechat;
        }

        public void setWechat(String Wechat) {
            this.Wechat = Wechat;
        }

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this order's contents directly.
         */
        public List<OrderGoodsBean> getOrderGoods() {
            return OrderGoods;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes the caller makes
         * to that list show up here too.
         */
        public void setOrderGoods(List<OrderGoodsBean> OrderGoods) {
            this.OrderGoods = OrderGoods;
        }

        public String getIsViewLogistics() {
            return IsViewLogistics;
        }

        /**
         * No this. is needed because the parameter isViewLogistics differs from the field
         * IsViewLogistics only in case, so the left-hand name resolves to the field. Renaming the
         * parameter to match the field exactly would make this line assign the parameter to
         * itself.
         */
        public void setIsViewLogistics(String isViewLogistics) {
            IsViewLogistics = isViewLogistics;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * One line item of the order. Here GoodsNum is an int, unlike the String GoodsNum in
         * DataBean. A missing quantity reads as 0 rather than null, and quantities can be added
         * directly: items with 2 and 3 give 5. The order-level GoodsNum would still need parsing.
         */
        public static class OrderGoodsBean {

            private String GoodsName;
            private String GoodsNo;
            private int GoodsNum;
            private String IsEnterpriseFundPay;
            private String IsPlatformDrug;
            private String IsPromotion;
            private String ItemType;
            private String PreferentialPrice;
            private String Price;
            private String Remark;
            private String Spec;
            private String UsageDosage;
            /**
             * Kept on every item as well as on the order. The two are not linked, so items of one
             * order may carry values that differ from the order's own.
             */
            private String fixmedins_code;
            private String AssociatedDiseases;
            private String BannerAccessoryUrl1;


            public String getFixmedins_code() {
                return fixmedins_code;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }

            public String getAssociatedDiseases() {
                return AssociatedDiseases;
            }

            /**
             * Both this setter and setBannerAccessoryUrl1 rely on the parameter's lower-case first
             * letter to tell it apart from the capitalised field. Matching the names would turn
             * the assignment into a no-op.
             */
            public void setAssociatedDiseases(String associatedDiseases) {
                AssociatedDiseases = associatedDiseases;
            }

            public String getBannerAccessoryUrl1() {
                return BannerAccessoryUrl1;
            }

            public void setBannerAccessoryUrl1(String bannerAccessoryUrl1) {
                BannerAccessoryUrl1 = bannerAccessoryUrl1;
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

            /**
             * Returns a primitive, so callers need no null check. A quantity that was never set
             * and an explicit zero both read as 0 and cannot be told apart.
             */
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

            public String getIsPromotion() {
                return IsPromotion;
            }

            public void setIsPromotion(String IsPromotion) {
                this.IsPromotion = IsPromotion;
            }

            public String getItemType() {
                return ItemType;
            }

            public void setItemType(String ItemType) {
                this.ItemType = ItemType;
            }

            /**
             * PreferentialPrice and Price are text, and nothing here decides which one applies.
             * For a Price of "10.00" and a GoodsNum of 2, the caller must parse before multiplying
             * to get 20.00.
             */
            public String getPreferentialPrice() {
                return PreferentialPrice;
            }

            public void setPreferentialPrice(String PreferentialPrice) {
                this.PreferentialPrice = PreferentialPrice;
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
        }
    }
}
