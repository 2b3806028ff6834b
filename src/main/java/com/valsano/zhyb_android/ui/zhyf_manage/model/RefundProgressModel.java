/*
 * Holds the refund-progress reply for an order and provides two static helpers that request it.
 * Each helper puts the caller's order id into a one-key fastjson body under "OrderNo". It then
 * passes that body, the member token and the callback to a request helper. The two helpers differ
 * only in the endpoint and in the helper used: AuthRequest.postAuth for plain orders,
 * InsuranceRequest.post for store orders. The callback is typed to RefundProgressModel, so a reply
 * is meant to fill code, msg, server_time and one nested DataBean, which in turn holds a list of
 * OrderGoodsBean rows. Neither helper returns anything, so results reach the caller only through
 * the callback.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.ResultCallback;
import api.AuthRequest;
import api.InsuranceRequest;

/**
 * Reply envelope: code and msg describe the outcome and data carries the payload. No field has a
 * default, so any value the reply lacks stays null; check getData() before reading from it.
 */
public class RefundProgressModel {

    /**
     * The outcome code is a String, so compare it with equals against a string literal, not with
     * == or as a number.
     */
    private String code;
    private String msg;
    /**
     * A single DataBean rather than a list: one reply carries one progress record.
     */
    private DataBean data;
    private String server_time;

    // Queries the refund progress of an order.
    public static void sendOrderRefundProgressRequest(String memberAuthToken,
                                                 String orderId,
                                                 ResultCallback<RefundProgressModel> callback) {
        // The caller's orderId is sent under the key "OrderNo" and the body has no other keys.
        JSONObject object = new JSONObject();
        // With fastjson's default serialization a null value is left out, so a null orderId
        // produces the body {} rather than {"OrderNo":null}.
        object.put("OrderNo",orderId);
        // Token, endpoint, body text and callback are passed through without any check here, so an
        // empty or null token reaches AuthRequest.postAuth as given.
        AuthRequest.postAuth(memberAuthToken, "https://api.example/api/pOrder/orderRefundProgress",object.toJSONString(), callback);
    }

    // Queries the refund progress of a store order.
    public static void sendStoreOrderRefundProgressRequest(String memberAuthToken,
                                                      String orderId,
                                                      ResultCallback<RefundProgressModel> callback) {
        // Same one-key body as the order variant above; only the endpoint and the request helper
        // differ.
        JSONObject object = new JSONObject();
        object.put("OrderNo",orderId);
        // Goes through InsuranceRequest.post instead of AuthRequest.postAuth, with the token still
        // passed first.
        InsuranceRequest.post(memberAuthToken, "https://api.example/api/pOrder/storeOrderRefundProgress",object.toJSONString(), callback);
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
     * Payload of a refund-progress reply. Most fields are public and also have accessors, but
     * OrderGoods is private and reachable only through its getter and setter. Amounts, flags and
     * times are all Strings, so callers must parse them and handle null themselves.
     */
    public static class DataBean {

        public String CancelTime;
        /**
         * Refund amounts are text. For example, new BigDecimal("12.50") works, but new
         * BigDecimal("") throws NumberFormatException and a null argument throws
         * NullPointerException, so guard before converting.
         */
        public String ReturnMedicareAmount;
        public String ReturnOriginalAmount;
        public String ReturnEnterpriseFundAmount;
        /**
         * The Is* flags are plain Strings. Boolean.parseBoolean yields true only for the text
         * "true" in any case, so read these flags by comparing against the exact values the reply
         * carries.
         */
        public String IsReturnMedicare;
        public String IsReturnOriginalAccount;
        public String IsReturnEnterpriseFund;
        /**
         * Progress comes as four fixed slots, each with a title, a time and a content string for
         * indexes 1 to 4, not as a list. A step the reply omits leaves its three slots null, so a
         * view listing steps must check each one.
         */
        public String StepTitle1;
        public String StepTitle2;
        public String StepTitle3;
        public String StepTitle4;
        public String StepTime1;
        public String StepTime2;
        public String StepTime3;
        public String StepTime4;
        public String EstimateContent;
        public String StepContent1;
        public String StepContent2;
        public String StepContent3;
        public String StepContent4;
        /**
         * These snake_case names differ in style from the fields above; renaming any of them
         * changes the name a name-based JSON binder matches against.
         */
        public String setl_id;
        public String acct_pay;
        public String balc;
        public String insutype;
        public String mdtrt_cert_type;
        public String mdtrt_cert_no;
        public String psn_no;
        public String psn_name;
        public String medfee_sumamt;
        public String fund_pay_sumamt;
        public String psn_cash_pay;
        public String OrderNo;
        public String OrderRefundNo;
        public String OrderRefundSerialNo;
        /**
         * Unlike the fields around it, this one is private, so it is set and read only through
         * setOrderGoods and getOrderGoods. It stays null, not an empty list, when nothing sets it.
         */
        private List<OrderGoodsBean> OrderGoods;

        public String getCancelTime() {
            return CancelTime;
        }

        public String getReturnMedicareAmount() {
            return ReturnMedicareAmount;
        }

        public String getReturnOriginalAmount() {
            return ReturnOriginalAmount;
        }

        public String getReturnEnterpriseFundAmount() {
            return ReturnEnterpriseFundAmount;
        }

        public String getIsReturnMedicare() {
            return IsReturnMedicare;
        }

        public String getIsReturnOriginalAccount() {
            return IsReturnOriginalAccount;
        }

        public String getIsReturnEnterpriseFund() {
            return IsReturnEnterpriseFund;
        }

        public String getStepTitle1() {
            return StepTitle1;
        }

        public String getStepTitle2() {
            return StepTitle2;
        }

        public String getStepTitle3() {
            return StepTitle3;
        }

        public String getStepTitle4() {
            return StepTitle4;
        }

        public String getStepTime1() {
            return StepTime1;
        }

        public String getStepTime2() {
            return StepTime2;
        }

        public String getStepTime3() {
            return StepTime3;
        }

        public String getStepTime4() {
            return StepTime4;
        }

        public String getEstimateContent() {
            return EstimateContent;
        }

        public String getStepContent1() {
            return StepContent1;
        }

        public String getStepContent2() {
            return StepContent2;
        }

        public String getStepContent3() {
            return StepContent3;
        }

        public String getStepContent4() {
            return StepContent4;
        }

        public String getSetl_id() {
            return setl_id;
        }

        public String getAcct_pay() {
            return acct_pay;
        }

        public String getBalc() {
            return balc;
        }

        public String getInsutype() {
            return insutype;
        }

        public String getMdtrt_cert_type() {
            return mdtrt_cert_type;
        }

        public String getMdtrt_cert_no() {
            return mdtrt_cert_no;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public String getMedfee_sumamt() {
            return medfee_sumamt;
        }

        public String getFund_pay_sumamt() {
            return fund_pay_sumamt;
        }

        public String getPsn_cash_pay() {
            return psn_cash_pay;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's changes are seen by every
         * holder of this bean.
         */
        public List<OrderGoodsBean> getOrderGoods() {
            return OrderGoods;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getOrderRefundNo() {
            return OrderRefundNo;
        }

        public String getOrderRefundSerialNo() {
            return OrderRefundSerialNo;
        }

        public void setCancelTime(String CancelTime) {
            this.CancelTime = CancelTime;
        }

        public void setReturnMedicareAmount(String ReturnMedicareAmount) {
            this.ReturnMedicareAmount = ReturnMedicareAmount;
        }

        public void setReturnOriginalAmount(String ReturnOriginalAmount) {
            this.ReturnOriginalAmount = ReturnOriginalAmount;
        }

        public void setReturnEnterpriseFundAmount(String ReturnEnterpriseFundAmount) {
            this.ReturnEnterpriseFundAmount = ReturnEnterpriseFundAmount;
        }

        public void setIsReturnMedicare(String IsReturnMedicare) {
            this.IsReturnMedicare = IsReturnMedicare;
        }

        public void setIsReturnOriginalAccount(String IsReturnOriginalAccount) {
            this.IsReturnOriginalAccount = IsReturnOriginalAccount;
        }

        public void setIsReturnEnterpriseFund(String IsReturnEnterpriseFund) {
            this.IsReturnEnterpriseFund = IsReturnEnterpriseFund;
        }

        public void setStepTitle1(String StepTitle1) {
            this.StepTitle1 = StepTitle1;
        }

        public void setStepTitle2(String StepTitle2) {
            this.StepTitle2 = StepTitle2;
        }

        public void setStepTitle3(String StepTitle3) {
            this.StepTitle3 = StepTitle3;
        }

        public void setStepTitle4(String StepTitle4) {
            this.StepTitle4 = StepTitle4;
        }

        public void setStepTime1(String StepTime1) {
            this.StepTime1 = StepTime1;
        }

        public void setStepTime2(String StepTime2) {
            this.StepTime2 = StepTime2;
        }

        public void setStepTime3(String StepTime3) {
            this.StepTime3 = StepTime3;
        }

        public void setStepTime4(String StepTime4) {
            this.StepTime4 = StepTime4;
        }

        public void setEstimateContent(String EstimateContent) {
            this.EstimateContent = EstimateContent;
        }

        public void setStepContent1(String StepContent1) {
            this.StepContent1 = StepContent1;
        }

        public void setStepContent2(String StepContent2) {
            this.StepContent2 = StepContent2;
        }

        public void setStepContent3(String StepContent3) {
            this.StepContent3 = StepContent3;
        }

        public void setStepContent4(String StepContent4) {
            this.StepContent4 = StepContent4;
        }

        public void setSetl_id(String setl_id) {
            this.setl_id = setl_id;
        }

        public void setAcct_pay(String acct_pay) {
            this.acct_pay = acct_pay;
        }

        public void setBalc(String balc) {
            this.balc = balc;
        }

        public void setInsutype(String insutype) {
            this.insutype = insutype;
        }

        public void setMdtrt_cert_type(String mdtrt_cert_type) {
            this.mdtrt_cert_type = mdtrt_cert_type;
        }

        public void setMdtrt_cert_no(String mdtrt_cert_no) {
            this.mdtrt_cert_no = mdtrt_cert_no;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public void setMedfee_sumamt(String medfee_sumamt) {
            this.medfee_sumamt = medfee_sumamt;
        }

        public void setFund_pay_sumamt(String fund_pay_sumamt) {
            this.fund_pay_sumamt = fund_pay_sumamt;
        }

        public void setPsn_cash_pay(String psn_cash_pay) {
            this.psn_cash_pay = psn_cash_pay;
        }

        public void setOrderGoods(List<OrderGoodsBean> OrderGoods) {
            this.OrderGoods = OrderGoods;
        }

        /**
         * The parameter is lower-case, so the bare name OrderNo refers to the field and no this.
         * is needed; the two setters below work the same way.
         */
        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public void setOrderRefundNo(String orderRefundNo) {
            OrderRefundNo = orderRefundNo;
        }

        public void setOrderRefundSerialNo(String orderRefundSerialNo) {
            OrderRefundSerialNo = orderRefundSerialNo;
        }

        /**
         * One row of the OrderGoods list.
         */
        public static class OrderGoodsBean {

            private String GoodsName;
            /**
             * GoodsNum is an int, unlike the String fields beside it, so a reply without it reads
             * 0, and a missing count cannot be told apart from a count of zero.
             */
            private int GoodsNum;
            private String BannerAccessoryUrl1;
            /**
             * Price is text. Parse it before any arithmetic; for example, "9.90" times a GoodsNum
             * of 3 gives 29.70 with BigDecimal.
             */
            private String Price;
            private String ItemType;
            private String fixmedins_code;

            public String getGoodsName() {
                return GoodsName;
            }

            public int getGoodsNum() {
                return GoodsNum;
            }

            public String getBannerAccessoryUrl1() {
                return BannerAccessoryUrl1;
            }

            public String getPrice() {
                return Price;
            }

            public String getItemType() {
                return ItemType;
            }

            public String getFixmedins_code() {
                return fixmedins_code;
            }

            public void setGoodsName(String GoodsName) {
                this.GoodsName = GoodsName;
            }

            public void setGoodsNum(int GoodsNum) {
                this.GoodsNum = GoodsNum;
            }

            public void setBannerAccessoryUrl1(String BannerAccessoryUrl1) {
                this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public void setItemType(String ItemType) {
                this.ItemType = ItemType;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }
        }
    }

}
