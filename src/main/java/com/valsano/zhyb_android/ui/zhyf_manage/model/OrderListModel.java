/*
 * Holds the reply to the store order-list and order-search calls, and builds those calls. The two
 * static senders put their arguments into a fastjson JSONObject and serialise it to a string. They
 * pass that string, a fixed endpoint URL, the caller's tag and a callback typed for OrderListModel
 * to InsuranceRequest.post. The outer class carries code, msg, server_time and totalItems next to
 * a list of DataBean orders, and each order holds its goods lines as OrderGoodsBean items. Only
 * OrderGoodsBean implements Parcelable; the order and reply classes do not.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * A plain bean with the implicit no-argument constructor and a setter for every field, so it can
 * be filled field by field. Nothing is validated, and every field starts as null.
 */
public class OrderListModel {
    /**
     * code and msg are kept as raw text and are never interpreted here, so any success test on
     * code is left to the caller.
     */
    private String code;
    /**
     * Stays null until it is set, so code that iterates it must handle null as well as an empty
     * list.
     */
    private List<DataBean> data;
    private String msg;
    private String server_time;
    /**
     * totalItems is text rather than a number, so comparing it with pageIndex or pageSize means
     * parsing it first.
     */
    private String totalItems;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

    /**
     * Requests one page of the store's order list and returns nothing; the reply reaches only
     * resultCallback. The type argument is sent under the key OrderStatus and order under
     * IsApprove, while paging goes under the lower-case keys pageindex and pagesize. For example,
     * type "1", order "0", pageIndex "1" and pageSize "10" give a body with those four keys, each
     * holding a string value.
     */
    public static void sendOrderListRequest(String tag, String type, String order,
                                            String pageIndex, String pageSize,
                                            ResultCallback<OrderListModel> resultCallback){
        // A new JSONObject is made on each call, so requests share no state. Under fastjson's
        // default serialisation a null argument is left out of the body instead of being sent as
        // null.
        JSONObject json = new JSONObject();
        json.put("OrderStatus",type);
        json.put("IsApprove",order);
        json.put("pageindex", pageIndex);
        json.put("pagesize", pageSize);

        // The body is sent as one JSON string, not as form fields, and tag is handed through
        // unchanged.
        InsuranceRequest.post(tag, "https://api.example/api/pOrder/storeOrderlist",
                json.toJSONString(), resultCallback);
    }
    /**
     * Searches the store's orders by name and barCode, using the same paging keys but with no
     * status or approval filter. Here the paging arguments come before the search terms, the
     * reverse of sendOrderListRequest, so callers passing arguments by position must keep them in
     * this order.
     */
    public static void sendSearchOrderListRequest(String tag, String pageIndex,
                                            String pageSize,String name,
                                            String barCode,
                                            ResultCallback<OrderListModel> resultCallback){
        JSONObject json = new JSONObject();
        json.put("pageindex",pageIndex);
        json.put("pagesize",pageSize);
        json.put("name",name);
        json.put("barCode",barCode);
        // Posts to a separate search endpoint with a callback typed for OrderListModel, as the
        // list request uses, so both replies are read as DataBean orders.
        InsuranceRequest.post(tag, "https://api.example/api/pOrder/storeOrderSearchlist",
                json.toJSONString(), resultCallback);
    }

    /**
     * One order in the list. Every scalar is a String, including TotalAmount, LogisticsFee,
     * OnlineAmount, GoodsNum and the coordinates, so arithmetic needs a null check and parsing
     * first. Flags such as IsPrescription, IsLogistics and IsApprove are strings rather than
     * booleans.
     */
    public static class DataBean {
        private String FullName;
        private String IsPrescription;
        private String IsThirdPartyPres;
        private String ErrandOrderId;
        private String Phone;
        private String Address;
        private String CityName;
        private String IsLogistics;
        private String OrderNo;
        private String IsApprove;
        private String OrderType;
        private String IsViewLogistics;
        private String Telephone;
        private String OrderStatus;
        /**
         * Longitude and Latitude are kept as unparsed text and stay null unless they are set.
         */
        private String Longitude;
        private String Latitude;
        private String OrderAccessoryUrl;
        private String CreateDT;
        private String TotalAmount;
        private String GoodsNum;
        private String SettlementStatus;
        private String PurchasingDrugsMethod;
        private String PurchasingDrugsMethodName;
        private String ShippingMethod;
        private String ShippingMethodName;
        private String StoreName;
        private String StoreAccessoryUrl;
        private String fixmedins_code;
        private String setl_id;
        private String Wechat;
        private String AreaName;
        private String Location;
        private String LogisticsFee;
        private String OnlineAmount;
        /**
         * The goods lines of this order, null until set. Each item's GoodsNum is an int, while the
         * order-level GoodsNum is a String, so comparing a sum of item counts with it needs a
         * conversion.
         */
        private List<OrderGoodsBean> OrderGoods;

        public String getWechat() {
            return Wechat;
        }

        public void setWechat(String wechat) {
            Wechat = wechat;
        }

        public String getFullName() {
            return FullName;
        }

        /**
         * The parameter has exactly the field's name, so this. is required here; without it the
         * parameter would be assigned to itself and FullName would stay null.
         */
        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getIsPrescription() {
            return IsPrescription;
        }

        public void setIsPrescription(String IsPrescription) {
            this.IsPrescription = IsPrescription;
        }

        public String getIsThirdPartyPres() {
            return IsThirdPartyPres;
        }

        public void setIsThirdPartyPres(String IsThirdPartyPres) {
            this.IsThirdPartyPres = IsThirdPartyPres;
        }

        public String getErrandOrderId() {
            return ErrandOrderId;
        }

        public void setErrandOrderId(String ErrandOrderId) {
            this.ErrandOrderId = ErrandOrderId;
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

        public String getCityName() {
            return CityName;
        }

        /**
         * The parameter differs from the field only in case, so the bare CityName on the left
         * already refers to the field.
         */
        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getIsLogistics() {
            return IsLogistics;
        }

        public void setIsLogistics(String IsLogistics) {
            this.IsLogistics = IsLogistics;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getIsApprove() {
            return IsApprove;
        }

        public void setIsApprove(String IsApprove) {
            this.IsApprove = IsApprove;
        }

        public String getOrderType() {
            return OrderType;
        }

        public void setOrderType(String OrderType) {
            this.OrderType = OrderType;
        }

        public String getIsViewLogistics() {
            return IsViewLogistics;
        }

        public void setIsViewLogistics(String IsViewLogistics) {
            this.IsViewLogistics = IsViewLogistics;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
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

        public String getOrderAccessoryUrl() {
            return OrderAccessoryUrl;
        }

        public void setOrderAccessoryUrl(String orderAccessoryUrl) {
            OrderAccessoryUrl = orderAccessoryUrl;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String createDT) {
            CreateDT = createDT;
        }

        /**
         * Returns the field's own list reference, not a copy, so changes made through it are seen
         * by every holder of this DataBean.
         */
        public List<OrderGoodsBean> getOrderGoods() {
            return OrderGoods;
        }

        public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
            OrderGoods = orderGoods;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public String getGoodsNum() {
            return GoodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            GoodsNum = goodsNum;
        }

        public String getSettlementStatus() {
            return SettlementStatus;
        }

        public void setSettlementStatus(String settlementStatus) {
            SettlementStatus = settlementStatus;
        }

        public String getPurchasingDrugsMethod() {
            return PurchasingDrugsMethod;
        }

        public void setPurchasingDrugsMethod(String purchasingDrugsMethod) {
            PurchasingDrugsMethod = purchasingDrugsMethod;
        }

        public String getPurchasingDrugsMethodName() {
            return PurchasingDrugsMethodName;
        }

        public void setPurchasingDrugsMethodName(String purchasingDrugsMethodName) {
            PurchasingDrugsMethodName = purchasingDrugsMethodName;
        }

        public String getShippingMethod() {
            return ShippingMethod;
        }

        public void setShippingMethod(String shippingMethod) {
            ShippingMethod = shippingMethod;
        }

        public String getShippingMethodName() {
            return ShippingMethodName;
        }

        public void setShippingMethodName(String shippingMethodName) {
            ShippingMethodName = shippingMethodName;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public void setStoreAccessoryUrl(String storeAccessoryUrl) {
            StoreAccessoryUrl = storeAccessoryUrl;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getSetl_id() {
            return setl_id;
        }

        public void setSetl_id(String setl_id) {
            this.setl_id = setl_id;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public String getLogisticsFee() {
            return LogisticsFee;
        }

        public void setLogisticsFee(String logisticsFee) {
            LogisticsFee = logisticsFee;
        }

        public String getOnlineAmount() {
            return OnlineAmount;
        }

        public void setOnlineAmount(String onlineAmount) {
            OnlineAmount = onlineAmount;
        }

        /**
         * One goods line inside an order, Parcelable so it can be passed in a Bundle or Intent.
         * The empty constructor is kept next to the Parcel constructor so the bean can also be
         * built blank and filled with setters.
         */
        public static class OrderGoodsBean implements Parcelable {
            private String GoodsName;
            private String BannerAccessoryUrl1;
            private String fixmedins_code;
            /**
             * Unlike the String fields, GoodsNum is an int, so it defaults to 0 rather than null
             * when it is never set.
             */
            private int GoodsNum;
            private String Price;
            private String ItemType;
            private String Spec;
            private String UsageDosage;
            private String Remark;
            private String IsEnterpriseFundPay;//企业基金
            private String IsPlatformDrug;//是否为平台药品

            public OrderGoodsBean() {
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

            public String getSpec() {
                return Spec;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(String goodsName) {
                GoodsName = goodsName;
            }

            public String getBannerAccessoryUrl1() {
                return BannerAccessoryUrl1;
            }

            public void setBannerAccessoryUrl1(String bannerAccessoryUrl1) {
                BannerAccessoryUrl1 = bannerAccessoryUrl1;
            }

            public int getGoodsNum() {
                return GoodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                GoodsNum = goodsNum;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String price) {
                Price = price;
            }

            public String getItemType() {
                return ItemType;
            }

            public void setItemType(String itemType) {
                ItemType = itemType;
            }

            public void setSpec(String spec) {
                Spec = spec;
            }

            public String getUsageDosage() {
                return UsageDosage;
            }

            public void setUsageDosage(String usageDosage) {
                UsageDosage = usageDosage;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getFixmedins_code() {
                return fixmedins_code;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }

            /**
             * No file descriptors are written, so 0 is returned.
             */
            @Override
            public int describeContents() {
                return 0;
            }
            /**
             * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry
             * no names, so adding, removing or reordering a read without the same change to the
             * writes shifts every later value. For example, swapping the last two reads would put
             * the platform-drug flag into IsEnterpriseFundPay.
             */
            public OrderGoodsBean(Parcel in) {
                GoodsName = in.readString();
                // The single readInt must stay second to line up with the writeInt; reading a
                // string here would misalign the rest of the stream.
                GoodsNum = in.readInt();
                Price = in.readString();
                fixmedins_code = in.readString();
                ItemType = in.readString();
                BannerAccessoryUrl1 = in.readString();
                Spec = in.readString();
                UsageDosage = in.readString();
                Remark = in.readString();
                this.IsPlatformDrug = in.readString();
                this.IsEnterpriseFundPay = in.readString();
            }
            /**
             * Writes eleven values in the same order the Parcel constructor reads them, and null
             * strings come back as null from readString.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(GoodsName);
                dest.writeInt(GoodsNum);
                dest.writeString(Price);
                dest.writeString(fixmedins_code);
                dest.writeString(ItemType);
                dest.writeString(BannerAccessoryUrl1);
                dest.writeString(Spec);
                dest.writeString(UsageDosage);
                dest.writeString(Remark);
                // The two flag fields come after Remark and must keep this order relative to the
                // reads.
                dest.writeString(this.IsPlatformDrug);
                dest.writeString(this.IsEnterpriseFundPay);
            }
            /**
             * Android finds the rebuilding factory by this field name, so it must stay public
             * static final and be named CREATOR.
             */
            public static final Creator<OrderGoodsBean> CREATOR = new Creator<OrderGoodsBean>() {
                @Override
                public OrderGoodsBean createFromParcel(Parcel in) {
                    return new OrderGoodsBean(in);
                }

                @Override
                public OrderGoodsBean[] newArray(int size) {
                    // Returns an array of the requested size in which every slot is null.
                    return new OrderGoodsBean[size];
                }
            };
        }
    }
}
