/*
 * Builds and sends two authenticated order-list queries and also serves as the holder for their
 * replies. Each static sender packs its String arguments into a fastjson JSONObject and serialises
 * it. It then passes the token, an endpoint and that body to AuthRequest.postAuth, along with a
 * callback whose type parameter is this class. The instance fields mirror the top level of the
 * reply: status code, message, server time, a total count and a list of DataBean orders. Each
 * order nests its line items as OrderGoodsBean entries. The two senders share no state, and each
 * builds its own body from scratch.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class OrderListModel_user {
    /**
     * Every top-level field is a String, including code and totalItems. A caller that compares the
     * status or does paging arithmetic is working with text and must parse it first.
     */
    private String code;
    private String msg;
    private String server_time;
    /**
     * A null or non-numeric value here would make any Integer.parseInt on it throw, so a caller
     * should check it before using it as a count.
     */
    private String totalItems;
    /**
     * Starts as null, the default for an unset reference field, and stays null until setData is
     * called. A caller cannot assume an empty list.
     */
    private List<DataBean> data;

    /**
     * Sends the five filter and paging arguments under the keys OrderStatus, IsPrescription,
     * pageindex, pagesize and name. Key spelling and case must stay exactly as written, because
     * they form the body the endpoint receives.
     */
    public static void sendOrderListRequest_user(String token,String OrderStatus,String IsPrescription,String pageindex,String pagesize,String name, ResultCallback<OrderListModel_user> callback) {
        JSONObject jsonObject = new JSONObject();
        // A null argument is absent from the body, because fastjson's default serialisation drops
        // map entries whose value is null. An empty string, by contrast, is sent as "".
        jsonObject.put("OrderStatus", OrderStatus);
        jsonObject.put("IsPrescription", IsPrescription);
        jsonObject.put("pageindex", pageindex);
        // pageindex and pagesize are Strings, so they go out as JSON strings. For example,
        // pageindex "1" and pagesize "10" are sent as "1" and "10", not as the numbers 1 and 10.
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);


        // The object is serialised here, so postAuth receives a finished JSON string rather than
        // the JSONObject.
        String requestData = jsonObject.toJSONString();

        // The callback is passed through unchanged; its type parameter, this class, is the reply
        // type the request is made with.
        AuthRequest.postAuth(token, "https://service.health.example/api/newOrder/userOrderlist", requestData, callback);
    }

    /**
     * A search variant of the list request. It drops the status and prescription filters, adds
     * barCode next to name and posts to a different endpoint. It uses the same callback type, so
     * both requests produce the same DataBean list shape.
     */
    public static void sendSearchOrderListRequest_user(String token, String pageindex,String pagesize, String name, String barCode, ResultCallback<OrderListModel_user> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);
        // Passing null for name or barCode drops that key from the body, in the same way as in the
        // list request.
        jsonObject.put("barCode", barCode);

        String requestData = jsonObject.toJSONString();

        // The same postAuth call pattern as sendOrderListRequest_user; only the endpoint and the
        // set of body keys differ.
        AuthRequest.postAuth(token, "https://service.health.example/api/pOrder/userOrderSearchlist", requestData, callback);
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
     * One order in the reply. Every field is a String, including amounts such as TotalAmount and
     * LogisticsFee and counts such as GoodsNum. Arithmetic or numeric sorting therefore needs
     * parsing first.
     */
    public static class DataBean {
        private String OnlineAmount;
        private String OrderNo;
        private String CreateDT;
        /**
         * Shares the key name OrderStatus with the request argument in sendOrderListRequest_user,
         * but this value is read per returned order.
         */
        private String OrderStatus;
        private String ShippingMethod;
        private String Phone;
        private String TotalAmount;
        private String OrderAccessoryUrl;
        private String IsPrescription;
        private String ShippingMethodName;
        /**
         * IsLogistics, IsApprove, IsViewLogistics, IsThirdPartyPres and IsPrescription are
         * Strings, not booleans. A test on them is a text comparison, and null means the value was
         * never set.
         */
        private String IsLogistics;
        private String IsApprove;
        private String Telephone;
        private String Wechat;
        private String LogisticsFee;
        private String StoreAccessoryUrl;
        private String PurchasingDrugsMethod;
        private String GoodsNum;
        private String FullName;
        private String PurchasingDrugsMethodName;
        private String OrderType;

        private String StoreName;
        private String Address;
        private String IsViewLogistics;
        private String IsThirdPartyPres;
        private String ErrandOrderId;
        private String recordIdstep;
        private String setl_id;
        private String fixmedins_code;
        /**
         * Null until set, so a caller should check it before iterating over an order's goods.
         */
        private List<OrderGoodsBean> OrderGoods;

        public String getOnlineAmount() {
            return OnlineAmount;
        }

        /**
         * The parameter differs from the field only in the case of its first letter. The bare
         * assignment therefore writes the field, with no need for this.
         */
        public void setOnlineAmount(String onlineAmount) {
            OnlineAmount = onlineAmount;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String createDT) {
            CreateDT = createDT;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getShippingMethod() {
            return ShippingMethod;
        }

        public void setShippingMethod(String shippingMethod) {
            ShippingMethod = shippingMethod;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public String getOrderAccessoryUrl() {
            return OrderAccessoryUrl;
        }

        public void setOrderAccessoryUrl(String orderAccessoryUrl) {
            OrderAccessoryUrl = orderAccessoryUrl;
        }

        public String getIsPrescription() {
            return IsPrescription;
        }

        public void setIsPrescription(String isPrescription) {
            IsPrescription = isPrescription;
        }

        public String getShippingMethodName() {
            return ShippingMethodName;
        }

        public void setShippingMethodName(String shippingMethodName) {
            ShippingMethodName = shippingMethodName;
        }

        public String getIsLogistics() {
            return IsLogistics;
        }

        public void setIsLogistics(String isLogistics) {
            IsLogistics = isLogistics;
        }



        public String getIsApprove() {
            return IsApprove;
        }

        public void setIsApprove(String isApprove) {
            IsApprove = isApprove;
        }



        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

        public String getWechat() {
            return Wechat;
        }

        public void setWechat(String wechat) {
            Wechat = wechat;
        }

        public String getLogisticsFee() {
            return LogisticsFee;
        }

        public void setLogisticsFee(String logisticsFee) {
            LogisticsFee = logisticsFee;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public void setStoreAccessoryUrl(String storeAccessoryUrl) {
            StoreAccessoryUrl = storeAccessoryUrl;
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

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public String getPurchasingDrugsMethodName() {
            return PurchasingDrugsMethodName;
        }

        public void setPurchasingDrugsMethodName(String purchasingDrugsMethodName) {
            PurchasingDrugsMethodName = purchasingDrugsMethodName;
        }

        public String getOrderType() {
            return OrderType;
        }

        public void setOrderType(String orderType) {
            OrderType = orderType;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getIsViewLogistics() {
            return IsViewLogistics;
        }

        public void setIsViewLogistics(String isViewLogistics) {
            IsViewLogistics = isViewLogistics;
        }

        public String getIsThirdPartyPres() {
            return IsThirdPartyPres;
        }

        public void setIsThirdPartyPres(String isThirdPartyPres) {
            IsThirdPartyPres = isThirdPartyPres;
        }

        public String getErrandOrderId() {
            return ErrandOrderId;
        }

        public void setErrandOrderId(String errandOrderId) {
            ErrandOrderId = errandOrderId;
        }

        public String getRecordIdstep() {
            return recordIdstep;
        }

        public void setRecordIdstep(String recordIdstep) {
            this.recordIdstep = recordIdstep;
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

        public List<OrderGoodsBean> getOrderGoods() {
            return OrderGoods;
        }

        /**
         * Here the parameter has exactly the field's spelling and shadows it, so the explicit this
         * is required. Without it the parameter would just assign to itself.
         */
        public void setOrderGoods(List<OrderGoodsBean> OrderGoods) {
            this.OrderGoods = OrderGoods;
        }



        /**
         * One line item of an order. Its GoodsNum is an int, while the order-level
         * DataBean.GoodsNum is a String. Summing getGoodsNum() over an order's items, for example
         * 2 + 3 = 5, gives an int that must be converted before it can be compared with the
         * order's "5".
         */
        public static class OrderGoodsBean {
            private String GoodsName;
            private String Price;
            /**
             * A primitive, so it reads as 0 rather than null when it is never set. A missing count
             * cannot be told apart from a real zero.
             */
            private int GoodsNum;
            private String GoodsNo;
            private String ItemType;
            private String IsPlatformDrug;
            private String AssociatedDiseases;
            private String IsEnterpriseFundPay;
            private String BannerAccessoryUrl1;
            /**
             * The same name and spelling as the order-level field, repeated on each item.
             */
            private String fixmedins_code;

            public String getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(String GoodsName) {
                this.GoodsName = GoodsName;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public int getGoodsNum() {
                return GoodsNum;
            }

            public void setGoodsNum(int GoodsNum) {
                this.GoodsNum = GoodsNum;
            }

            public String getGoodsNo() {
                return GoodsNo;
            }

            public void setGoodsNo(String GoodsNo) {
                this.GoodsNo = GoodsNo;
            }

            public String getItemType() {
                return ItemType;
            }

            public void setItemType(String ItemType) {
                this.ItemType = ItemType;
            }

            public String getIsPlatformDrug() {
                return IsPlatformDrug;
            }

            public void setIsPlatformDrug(String IsPlatformDrug) {
                this.IsPlatformDrug = IsPlatformDrug;
            }

            public String getAssociatedDiseases() {
                return AssociatedDiseases;
            }

            public void setAssociatedDiseases(String AssociatedDiseases) {
                this.AssociatedDiseases = AssociatedDiseases;
            }

            public String getIsEnterpriseFundPay() {
                return IsEnterpriseFundPay;
            }

            public void setIsEnterpriseFundPay(String IsEnterpriseFundPay) {
                this.IsEnterpriseFundPay = IsEnterpriseFundPay;
            }

            public String getBannerAccessoryUrl1() {
                return BannerAccessoryUrl1;
            }

            public void setBannerAccessoryUrl1(String BannerAccessoryUrl1) {
                this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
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
