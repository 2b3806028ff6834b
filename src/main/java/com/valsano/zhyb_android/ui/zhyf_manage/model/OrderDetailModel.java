/*
 * Holds the order-detail response for one store order and sends the request that fetches it. The
 * static sendOrderDetailRequest builds a JSON body carrying only the order number, then hands the
 * token, endpoint and body to InsuranceRequest.post along with a callback typed to
 * OrderDetailModel. The result comes back through that callback, not as a return value. The outer
 * object is an envelope of status strings around one DataBean, which holds the order's fields.
 * OrderGoodsBean holds the goods lines and is the only type here that can travel in an Android
 * Parcel.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Response envelope: three status strings plus one DataBean. No constructor is declared, so an
 * instance starts with every field null until its setters run.
 */
public class OrderDetailModel {
    /**
     * Status code as a String. Nothing in this class compares it to a value or decides success
     * from it, so callers must check it themselves before trusting data.
     */
    private String code;
    private String msg;
    private String server_time;
    /**
     * The order payload. It stays null on a fresh instance and whenever setData is never called,
     * so callers must null-check getData before reading order fields.
     */
    private DataBean data;

    /**
     * Static, so no instance is needed to send the request. It returns nothing; the outcome
     * arrives later through result, whose type parameter ties the reply to this class. The only
     * values checked before sending are none: token and orderNo go out exactly as passed.
     */
    public static void sendOrderDetailRequest(String token, String orderNo, ResultCallback<OrderDetailModel> result) {
        // fastjson's JSONObject is a map, so each put adds one key to the request body. If orderNo
        // is null, the default toJSONString drops null map values and the body serializes without
        // the key.
        JSONObject jo = new JSONObject();
        // The key is sent with its capital letters exactly as written here. Changing its spelling
        // changes the request body the endpoint receives.
        jo.put("OrderNo", orderNo);
        // The token is passed as its own argument rather than inside the body. The body is turned
        // into a JSON string before the call, so later changes to jo would not reach this request.
        InsuranceRequest.post(token, "https://api.example/api/newOrder/storeOrderDetail", jo.toJSONString(), result);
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

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Returns the stored reference itself, which is null until setData assigns one.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder for one order's detail. Every scalar value is a String, including amounts,
     * times, counts, coordinates and Y/N flags, so any arithmetic or comparison needs parsing by
     * the caller. Only OrderGoods is a typed collection. The class does not implement Parcelable,
     * so unlike its goods items it cannot be written to a Parcel as it stands.
     */
    public static class DataBean {
        /**
         * Same order number the request sends under the OrderNo key.
         */
        private String OrderNo;
        private String CreateDT;
        private String OrderStatus;
        private String Buyer;
        private String Phone;
        private String Address;
        private String StoreName;
        private String FailureReason;
        private String ExpressNo;
        private String ShippingMethod;
        private String ShippingMethodName;
        /**
         * TotalAmount through OnlineAmount are money-like values kept as text. Nothing here
         * validates their format, so a blank or non-numeric value reaches the caller unchanged.
         */
        private String TotalAmount;
        private String Discount;
        private String DiscountAmount;
        private String LogisticsFee;
        private String ApproveTime;
        private String LastPaytTime;
        private String ConfirmTime;
        private String DeliveryTime;
        private String CancelTime;
        private String OriginalTotalAmount;
        private String RefundAmount;
        private String MedicareAmount;
        private String OnlineAmount;
        private String IsUploadTracCodg;
        private String OrderAccessoryUrl;
        private String IsLogistics;
        /**
         * Goods lines for the order. The list is null until setOrderGoods runs, and it is an
         * ArrayList of Parcelable items, so it can be put into an Intent or Bundle as a whole.
         */
        private ArrayList<OrderGoodsBean> OrderGoods;
        /**
         * Coordinates are Strings, so a map or distance feature must parse both and handle either
         * one being null or blank.
         */
        private String Longitude;//经度
        private String Latitude;//纬度
        private String StoreAdress;//商户地址
        /**
         * Order-level goods count as text. Each OrderGoodsBean keeps its own count as an int, so
         * totals from the list and this value have different types.
         */
        private String GoodsNum;
        private String OrderRefundNo;//退款单号
        private String OrderRefundSerialNo;//退款流水号
        private String Telephone;//联系电话
        private String IsTake;
        private String IDNumber;//身份证号码
        private String Wechat;//微信号码
        private String BuyerWeChat;//购买人微信号
        private String BuyerMessage;//购买人留言
        private String AreaName;//区域名称
        private String StoreAccessoryUrl;
        private String electronicPrescriptionTime;//电子处方生成时间
        private String IsEnterpriseFundPay;//是否使用企业基金 Y：是 N：否
        private String IsPayForRelatives;//是否给亲友带药 Y：带药 N：不带药
        private String PurchasingDrugsMethodName;//买药方式
        private String PurchasingDrugsMethod;//买药方式
        private String IsApprove;//是否审批 Y：是 N：否
        private String EnterpriseFundAmount;//企业支付金额
        private String EnterpriseFundPay;
        private String IsPrescription;
        private String Location;
        /**
         * psnAcctPay and acct_pay are separate fields with separate accessors. Setting one never
         * updates the other.
         */
        private String psnAcctPay;//个人账户支付
        private String SettlementStatus;/*总结算状态*/
        private String EnterpriseFundPayStatus;/*企业基金结算状态*/
        private String CityName;//城市名称
        private String IsRefunded;//是否退款
        private String FullName;
        private String payOrdId;//支付订单号
        /**
         * fundPay, like most settlement fields from here to electronicPrescriptionFee, keeps its
         * lowercase or snake_case name, and its getter and setter follow that casing, for example
         * getFund_pay_sumamt.
         */
        private String fundPay;
        private String setl_id;//结算id
        private String fixmedins_code;//定点医药机构编号
        private String psn_no;//人员编号
        private String mdtrt_cert_type;//就诊凭证类型
        private String mdtrt_cert_no;//就诊凭证编号
        private String ipt_otp_no;//住院/门诊号
        private String insutype;//险种类型
        private String insutypename;//险种类型名
        private String psn_name;//人员姓名
        private String fund_pay_sumamt;//基金支付总额
        /**
         * pre_fund_pay_sumamt and pre_balc sit beside fund_pay_sumamt and balc as independent
         * values. No code here derives one from the other.
         */
        private String pre_fund_pay_sumamt;
        private String psn_cash_pay;//个人现金支付
        private String acct_pay;//账户支付
        private String balc;//余额
        private String pre_balc;
        private String medfee_sumamt;//费用总额
        private String electronicPrescriptionFee;//电子处方费用

        /**
         * The fields from here down, and the accessors below, are not in field-declaration order.
         * Finding a property's getter means searching by name rather than by position.
         */
        private String ErrandOrderId;
        private String IsAllergy;
        /*是否处方外配*/
        private String IsThirdPartyPres;
        private String IsViewLogistics;
        private String IsUntowardReaction;

        public String getSettlementStatus() {
            return SettlementStatus;
        }

        /**
         * The parameter differs from the field only in its first letter's case, so the plain
         * assignment reaches the field without this. Renaming the parameter to match the field
         * exactly would make it shadow the field and turn this line into a self-assignment.
         */
        public void setSettlementStatus(String settlementStatus) {
            SettlementStatus = settlementStatus;
        }

        public String getIsViewLogistics() {
            return IsViewLogistics;
        }

        public void setIsViewLogistics(String isViewLogistics) {
            IsViewLogistics = isViewLogistics;
        }

        public String getIsUntowardReaction() {
            return IsUntowardReaction;
        }

        public void setIsUntowardReaction(String isUntowardReaction) {
            IsUntowardReaction = isUntowardReaction;
        }


        public String getIsAllergy() {
            return IsAllergy;
        }

        public void setIsAllergy(String isAllergy) {
            IsAllergy = isAllergy;
        }

        public String getErrandOrderId() {
            return ErrandOrderId;
        }

        public void setErrandOrderId(String errandOrderId) {
            ErrandOrderId = errandOrderId;
        }

        public String getIsThirdPartyPres() {
            return IsThirdPartyPres;
        }

        public void setIsThirdPartyPres(String isThirdPartyPres) {
            IsThirdPartyPres = isThirdPartyPres;
        }

        public String getEnterpriseFundPayStatus() {
            return EnterpriseFundPayStatus;
        }

        public void setEnterpriseFundPayStatus(String enterpriseFundPayStatus) {
            EnterpriseFundPayStatus = enterpriseFundPayStatus;
        }

        public String getPurchasingDrugsMethod() {
            return PurchasingDrugsMethod;
        }

        public void setPurchasingDrugsMethod(String purchasingDrugsMethod) {
            PurchasingDrugsMethod = purchasingDrugsMethod;
        }

        public String getGoodsNum() {
            return GoodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            GoodsNum = goodsNum;
        }

        public String getOrderRefundNo() {
            return OrderRefundNo;
        }

        public void setOrderRefundNo(String orderRefundNo) {
            OrderRefundNo = orderRefundNo;
        }

        public String getOrderRefundSerialNo() {
            return OrderRefundSerialNo;
        }

        public void setOrderRefundSerialNo(String orderRefundSerialNo) {
            OrderRefundSerialNo = orderRefundSerialNo;
        }

        public String getPayOrdId() {
            return payOrdId;
        }

        public void setPayOrdId(String payOrdId) {
            this.payOrdId = payOrdId;
        }

        public String getFundPay() {
            return fundPay;
        }

        public void setFundPay(String fundPay) {
            this.fundPay = fundPay;
        }

        public String getSetl_id() {
            return setl_id;
        }

        public void setSetl_id(String setl_id) {
            this.setl_id = setl_id;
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

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public void setIpt_otp_no(String ipt_otp_no) {
            this.ipt_otp_no = ipt_otp_no;
        }

        public String getInsutype() {
            return insutype;
        }

        public void setInsutype(String insutype) {
            this.insutype = insutype;
        }

        public String getInsutypename() {
            return insutypename;
        }

        public void setInsutypename(String insutypename) {
            this.insutypename = insutypename;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public String getFund_pay_sumamt() {
            return fund_pay_sumamt;
        }

        public void setFund_pay_sumamt(String fund_pay_sumamt) {
            this.fund_pay_sumamt = fund_pay_sumamt;
        }

        public String getPre_fund_pay_sumamt() {
            return pre_fund_pay_sumamt;
        }

        public void setPre_fund_pay_sumamt(String pre_fund_pay_sumamt) {
            this.pre_fund_pay_sumamt = pre_fund_pay_sumamt;
        }

        public String getPsn_cash_pay() {
            return psn_cash_pay;
        }

        public void setPsn_cash_pay(String psn_cash_pay) {
            this.psn_cash_pay = psn_cash_pay;
        }

        public String getAcct_pay() {
            return acct_pay;
        }

        public void setAcct_pay(String acct_pay) {
            this.acct_pay = acct_pay;
        }

        public String getBalc() {
            return balc;
        }

        public void setBalc(String balc) {
            this.balc = balc;
        }

        public String getPre_balc() {
            return pre_balc;
        }

        public void setPre_balc(String pre_balc) {
            this.pre_balc = pre_balc;
        }

        public String getMedfee_sumamt() {
            return medfee_sumamt;
        }

        public void setMedfee_sumamt(String medfee_sumamt) {
            this.medfee_sumamt = medfee_sumamt;
        }

        public String getElectronicPrescriptionFee() {
            return electronicPrescriptionFee;
        }

        public void setElectronicPrescriptionFee(String electronicPrescriptionFee) {
            this.electronicPrescriptionFee = electronicPrescriptionFee;
        }

        public String getIsRefunded() {
            return IsRefunded;
        }

        public void setIsRefunded(String isRefunded) {
            IsRefunded = isRefunded;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String discount) {
            Discount = discount;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public String getPsnAcctPay() {
            return psnAcctPay;
        }

        public void setPsnAcctPay(String psnAcctPay) {
            this.psnAcctPay = psnAcctPay;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public String getIsPrescription() {
            return IsPrescription;
        }

        public void setIsPrescription(String isPrescription) {
            IsPrescription = isPrescription;
        }

        public String getEnterpriseFundAmount() {
            return EnterpriseFundAmount;
        }

        public void setEnterpriseFundAmount(String enterpriseFundAmount) {
            EnterpriseFundAmount = enterpriseFundAmount;
        }

        public String getEnterpriseFundPay() {
            return EnterpriseFundPay;
        }

        public void setEnterpriseFundPay(String enterpriseFundPay) {
            EnterpriseFundPay = enterpriseFundPay;
        }

        public String getIsApprove() {
            return IsApprove;
        }

        public void setIsApprove(String isApprove) {
            IsApprove = isApprove;
        }

        public String getPurchasingDrugsMethodName() {
            return PurchasingDrugsMethodName;
        }

        public void setPurchasingDrugsMethodName(String purchasingDrugsMethodName) {
            PurchasingDrugsMethodName = purchasingDrugsMethodName;
        }

        public String getIsPayForRelatives() {
            return IsPayForRelatives;
        }

        public void setIsPayForRelatives(String isPayForRelatives) {
            IsPayForRelatives = isPayForRelatives;
        }

        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public void setIsEnterpriseFundPay(String isEnterpriseFundPay) {
            IsEnterpriseFundPay = isEnterpriseFundPay;
        }

        public String getElectronicPrescriptionTime() {
            return electronicPrescriptionTime;
        }

        public void setElectronicPrescriptionTime(String electronicPrescriptionTime) {
            this.electronicPrescriptionTime = electronicPrescriptionTime;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public void setStoreAccessoryUrl(String storeAccessoryUrl) {
            StoreAccessoryUrl = storeAccessoryUrl;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }

        public String getBuyerMessage() {
            return BuyerMessage;
        }

        public void setBuyerMessage(String buyerMessage) {
            BuyerMessage = buyerMessage;
        }

        public String getBuyerWeChat() {
            return BuyerWeChat;
        }

        public void setBuyerWeChat(String buyerWeChat) {
            BuyerWeChat = buyerWeChat;
        }

        public String getWechat() {
            return Wechat;
        }

        public void setWechat(String wechat) {
            Wechat = wechat;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        /**
         * Here the parameter has exactly the field's name, so this. is required to reach the
         * field. Dropping it would assign the parameter to itself and leave IDNumber unchanged.
         */
        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public String getIsTake() {
            return IsTake;
        }

        public void setIsTake(String isTake) {
            IsTake = isTake;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

        public String getStoreAdress() {
            return StoreAdress;
        }

        public void setStoreAdress(String storeAdress) {
            StoreAdress = storeAdress;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getIsLogistics() {
            return IsLogistics;
        }

        public void setIsLogistics(String isLogistics) {
            IsLogistics = isLogistics;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        /**
         * Same shadowing as setIDNumber: the parameter is spelled like the field, so the this.
         * qualifier is what writes the field. The same holds for every setter below it in this
         * class.
         */
        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getBuyer() {
            return Buyer;
        }

        public void setBuyer(String Buyer) {
            this.Buyer = Buyer;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getFailureReason() {
            return FailureReason;
        }

        public void setFailureReason(String FailureReason) {
            this.FailureReason = FailureReason;
        }

        public String getExpressNo() {
            return ExpressNo;
        }

        public void setExpressNo(String ExpressNo) {
            this.ExpressNo = ExpressNo;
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

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }


        public String getDiscountAmount() {
            return DiscountAmount;
        }

        public void setDiscountAmount(String DiscountAmount) {
            this.DiscountAmount = DiscountAmount;
        }

        public String getLogisticsFee() {
            return LogisticsFee;
        }

        public void setLogisticsFee(String LogisticsFee) {
            this.LogisticsFee = LogisticsFee;
        }

        public String getApproveTime() {
            return ApproveTime;
        }

        public void setApproveTime(String ApproveTime) {
            this.ApproveTime = ApproveTime;
        }

        public String getLastPaytTime() {
            return LastPaytTime;
        }

        public void setLastPaytTime(String LastPaytTime) {
            this.LastPaytTime = LastPaytTime;
        }

        public String getConfirmTime() {
            return ConfirmTime;
        }

        public void setConfirmTime(String ConfirmTime) {
            this.ConfirmTime = ConfirmTime;
        }

        public String getDeliveryTime() {
            return DeliveryTime;
        }

        public void setDeliveryTime(String DeliveryTime) {
            this.DeliveryTime = DeliveryTime;
        }

        public String getCancelTime() {
            return CancelTime;
        }

        public void setCancelTime(String CancelTime) {
            this.CancelTime = CancelTime;
        }

        public String getOriginalTotalAmount() {
            return OriginalTotalAmount;
        }

        public void setOriginalTotalAmount(String OriginalTotalAmount) {
            this.OriginalTotalAmount = OriginalTotalAmount;
        }

        public String getRefundAmount() {
            return RefundAmount;
        }

        public void setRefundAmount(String RefundAmount) {
            this.RefundAmount = RefundAmount;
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

        public String getIsUploadTracCodg() {
            return IsUploadTracCodg;
        }

        public void setIsUploadTracCodg(String IsUploadTracCodg) {
            this.IsUploadTracCodg = IsUploadTracCodg;
        }

        public String getOrderAccessoryUrl() {
            return OrderAccessoryUrl;
        }

        public void setOrderAccessoryUrl(String OrderAccessoryUrl) {
            this.OrderAccessoryUrl = OrderAccessoryUrl;
        }

        /**
         * Returns the internal list itself, not a copy. Adding, removing or editing items through
         * it changes this bean's goods list directly.
         */
        public ArrayList<OrderGoodsBean> getOrderGoods() {
            return OrderGoods;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * show through getOrderGoods.
         */
        public void setOrderGoods(ArrayList<OrderGoodsBean> OrderGoods) {
            this.OrderGoods = OrderGoods;
        }

        /**
         * One goods line of an order. It implements Parcelable so single items or the whole
         * OrderGoods list can cross Activity or Fragment boundaries. The field set written to the
         * Parcel must stay identical, in the same order, in writeToParcel and in the Parcel
         * constructor.
         */
        public static class OrderGoodsBean implements Parcelable {
            private String GoodsNo;
            private String GoodsName;
            /**
             * Unlike the order-level GoodsNum, this count is an int. A bean built with the no-arg
             * constructor holds 0 here until setGoodsNum runs.
             */
            private int GoodsNum;
            private String Price;
            private String fixmedins_code;
            private String ItemType;
            private String BannerAccessoryUrl1;
            private String Spec;
            private String UsageDosage;
            private String Remark;//商品备注
            private String IsPlatformDrug;//是否是平台药品 Y：是 N：否
            private String IsEnterpriseFundPay;//是否使用企业基金支付 Y：使用 N：不使用
            /**
             * These three fields start as empty strings rather than null, so a bean built with the
             * no-arg constructor returns a non-null value from their getters. The other String
             * fields start null.
             */
            private String drug_trac_codg="";//药品追溯码
            private String noTracAccessoryId="";
            private String noTracAccessoryUrl="";

            /**
             * Declaring the Parcel constructor removes Java's implicit default constructor. This
             * explicit no-arg form keeps plain construction followed by setters possible.
             */
            public OrderGoodsBean() {
            }

            public String getNoTracAccessoryId() {
                return noTracAccessoryId;
            }

            public void setNoTracAccessoryId(String noTracAccessoryId) {
                this.noTracAccessoryId = noTracAccessoryId;
            }

            public String getNoTracAccessoryUrl() {
                return noTracAccessoryUrl;
            }

            public void setNoTracAccessoryUrl(String noTracAccessoryUrl) {
                this.noTracAccessoryUrl = noTracAccessoryUrl;
            }

            /**
             * Returns an empty string for a freshly constructed bean. After
             * setDrug_trac_codg(null), or after unparceling a null value, it returns null.
             */
            public String getDrug_trac_codg() {
                return drug_trac_codg;
            }

            public void setDrug_trac_codg(String drug_trac_codg) {
                this.drug_trac_codg = drug_trac_codg;
            }

            public String getIsEnterpriseFundPay() {
                return IsEnterpriseFundPay;
            }

            public void setIsEnterpriseFundPay(String isEnterpriseFundPay) {
                IsEnterpriseFundPay = isEnterpriseFundPay;
            }

            public String getIsPlatformDrug() {
                return IsPlatformDrug;
            }

            public void setIsPlatformDrug(String isPlatformDrug) {
                IsPlatformDrug = isPlatformDrug;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            public String getGoodsNo() {
                return GoodsNo;
            }

            public void setGoodsNo(String GoodsNo) {
                this.GoodsNo = GoodsNo;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(String GoodsName) {
                this.GoodsName = GoodsName;
            }

            public int getGoodsNum() {
                return GoodsNum;
            }

            public void setGoodsNum(int GoodsNum) {
                this.GoodsNum = GoodsNum;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public String getFixmedins_code() {
                return fixmedins_code;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }

            public String getItemType() {
                return ItemType;
            }

            public void setItemType(String ItemType) {
                this.ItemType = ItemType;
            }

            public String getBannerAccessoryUrl1() {
                return BannerAccessoryUrl1;
            }

            public void setBannerAccessoryUrl1(String BannerAccessoryUrl1) {
                this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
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

            /**
             * Android's Parcel reading looks for this public static CREATOR field by name.
             * Renaming it or making it non-static breaks reading OrderGoodsBean back out of a
             * Parcel or Bundle.
             */
            public static final Creator<OrderGoodsBean> CREATOR = new Creator<OrderGoodsBean>() {
                @Override
                public OrderGoodsBean createFromParcel(Parcel parcel) {
                    // Delegates to the Parcel constructor, which must read in the order
                    // writeToParcel wrote.
                    return new OrderGoodsBean(parcel);
                }

                @Override
                public OrderGoodsBean[] newArray(int i) {
                    // Allocates an array of the requested length with every slot null. The
                    // framework fills the slots itself when reading typed arrays.
                    return new OrderGoodsBean[i];
                }
            };

            /**
             * Returning 0 declares that no file descriptors are written into the Parcel, which
             * holds because only strings and one int are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(GoodsNo);
                parcel.writeString(GoodsName);
                // GoodsNum is the one int in the sequence. It must be paired with readInt at the
                // same position, because reading it with readString would misalign every field
                // that follows.
                parcel.writeInt(GoodsNum);
                parcel.writeString(Price);
                parcel.writeString(fixmedins_code);
                parcel.writeString(ItemType);
                parcel.writeString(BannerAccessoryUrl1);
                parcel.writeString(Spec);
                parcel.writeString(UsageDosage);
                parcel.writeString(Remark);
                parcel.writeString(IsPlatformDrug);
                parcel.writeString(IsEnterpriseFundPay);
                // The three fields with empty-string defaults are written last, in the same order
                // the constructor reads them.
                parcel.writeString(drug_trac_codg);
                parcel.writeString(noTracAccessoryId);
                parcel.writeString(noTracAccessoryUrl);
            }

            /**
             * Restores a bean in the exact order writeToParcel wrote it. For example, the third
             * value read is GoodsNum as an int, matching the third write.
             */
            public OrderGoodsBean(Parcel parcel) {
                GoodsNo = parcel.readString();
                GoodsName = parcel.readString();
                // Reads the int written third. A mismatch here would shift Price and every later
                // field.
                GoodsNum = parcel.readInt();
                Price = parcel.readString();
                fixmedins_code = parcel.readString();
                ItemType = parcel.readString();
                BannerAccessoryUrl1 = parcel.readString();
                Spec = parcel.readString();
                UsageDosage = parcel.readString();
                Remark = parcel.readString();
                IsPlatformDrug = parcel.readString();
                IsEnterpriseFundPay = parcel.readString();
                // readString returns whatever was written, including null. For these last three
                // fields, an unparceled bean can therefore hold null even though a freshly
                // constructed one starts with empty strings.
                drug_trac_codg = parcel.readString();
                noTracAccessoryId = parcel.readString();
                noTracAccessoryUrl = parcel.readString();
            }
        }
    }
}
