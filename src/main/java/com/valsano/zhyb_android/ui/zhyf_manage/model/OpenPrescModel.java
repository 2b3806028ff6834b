/*
 * Holds one page of prescription orders together with the request that fetches that page. The
 * static request method turns the paging and search arguments into a JSON body and posts it with
 * the user ID through InsuranceRequest. It hands resultCallback on, typed to OpenPrescModel, so
 * the outcome reaches the caller only through that callback. The outer class carries the reply
 * status and paging fields. The nested DataBean carries one order per list entry, and its goods
 * list reuses OrderDetailModel's item type.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * A plain bean with a getter and a setter for every field and no logic of its own. Every value
 * stays null until a setter fills it.
 */
public class OpenPrescModel {

    private String code;
    private String msg;
    /**
     * Kept as text, like every field here, so a caller that needs the total count as a number must
     * parse it and handle null or non-numeric text itself.
     */
    private String totalItems;
    private String server_time;
    /**
     * The getter returns this same list reference, not a copy. Code that changes the returned list
     * changes this object's data, and the getter returns null if setData was never called.
     */
    private List<DataBean> data;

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

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order row in the list. All scalar fields are Strings, including amounts, fees, counts,
     * age and the creation time, so no parsing or validation happens here. Some names start with a
     * capital letter and others are lower case or use underscores, and each getter and setter pair
     * maps onto its field as named.
     */
    public static class DataBean {

        private String OrderNo;
        private String StoreAccessoryUrl;
        private String Symptom;
        private String AssociatedDiseases;
        private String Phone;
        private String Buyer;
        private String PurchasingDrugsMethod;
        private String PurchasingDrugsMethodName;
        private String ShippingMethod;
        private String ShippingMethodName;
        private String FullName;
        private String Telephone;
        private String CreateDT;
        private String OrderStatus;
        private String GoodsNum;
        private String Location;
        private String StoreName;
        private String Address;
        /**
         * TotalAmount, OnlineAmount, PrescriptionPrice and LogisticsFee are separate text values,
         * and nothing in this class checks how they relate to each other.
         */
        private String TotalAmount;
        private String Wechat;
        private String OnlineAmount;
        private String PrescriptionPrice;
        private String LogisticsFee;
        private String sex;
        private String age;
        private String fixmedins_code;
        private String setl_id;
        /**
         * Typed with OrderDetailModel's item bean, so this list and the order detail model share
         * one item shape, and a change to that bean changes this one too.
         */
        private ArrayList<OrderDetailModel.DataBean.OrderGoodsBean> OrderGoods;

        public String getAddress() {
            return Address;
        }

        public String getAge() {
            return age;
        }

        public String getAssociatedDiseases() {
            return AssociatedDiseases;
        }

        public String getBuyer() {
            return Buyer;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getFullName() {
            return FullName;
        }

        public String getGoodsNum() {
            return GoodsNum;
        }

        public String getLocation() {
            return Location;
        }

        public String getLogisticsFee() {
            return LogisticsFee;
        }

        public String getOnlineAmount() {
            return OnlineAmount;
        }

        /**
         * Returns the stored ArrayList itself, which may be null when an order came without goods
         * or the setter was never called.
         */
        public ArrayList<OrderDetailModel.DataBean.OrderGoodsBean> getOrderGoods() {
            return OrderGoods;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public String getPhone() {
            return Phone;
        }

        public String getPrescriptionPrice() {
            return PrescriptionPrice;
        }

        public String getPurchasingDrugsMethod() {
            return PurchasingDrugsMethod;
        }

        public String getPurchasingDrugsMethodName() {
            return PurchasingDrugsMethodName;
        }

        public String getSetl_id() {
            return setl_id;
        }

        public String getSex() {
            return sex;
        }

        public String getShippingMethod() {
            return ShippingMethod;
        }

        public String getShippingMethodName() {
            return ShippingMethodName;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getSymptom() {
            return Symptom;
        }

        public String getTelephone() {
            return Telephone;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public String getWechat() {
            return Wechat;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAssociatedDiseases(String associatedDiseases) {
            AssociatedDiseases = associatedDiseases;
        }

        public void setBuyer(String buyer) {
            Buyer = buyer;
        }

        public void setCreateDT(String createDT) {
            CreateDT = createDT;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public void setGoodsNum(String goodsNum) {
            GoodsNum = goodsNum;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public void setLogisticsFee(String logisticsFee) {
            LogisticsFee = logisticsFee;
        }

        public void setOnlineAmount(String onlineAmount) {
            OnlineAmount = onlineAmount;
        }

        public void setOrderGoods(ArrayList<OrderDetailModel.DataBean.OrderGoodsBean> orderGoods) {
            OrderGoods = orderGoods;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public void setPrescriptionPrice(String prescriptionPrice) {
            PrescriptionPrice = prescriptionPrice;
        }

        public void setPurchasingDrugsMethod(String purchasingDrugsMethod) {
            PurchasingDrugsMethod = purchasingDrugsMethod;
        }

        public void setPurchasingDrugsMethodName(String purchasingDrugsMethodName) {
            PurchasingDrugsMethodName = purchasingDrugsMethodName;
        }

        public void setSetl_id(String setl_id) {
            this.setl_id = setl_id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setShippingMethod(String shippingMethod) {
            ShippingMethod = shippingMethod;
        }

        public void setShippingMethodName(String shippingMethodName) {
            ShippingMethodName = shippingMethodName;
        }

        public void setStoreAccessoryUrl(String storeAccessoryUrl) {
            StoreAccessoryUrl = storeAccessoryUrl;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public void setSymptom(String symptom) {
            Symptom = symptom;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public void setWechat(String wechat) {
            Wechat = wechat;
        }
    }

    /**  获取所有处方单列表 */
    public static void sendOrderWithPrescriptionlistRequest(String userID,String pageindex,String pagesize,String searchname
            ,ResultCallback<OpenPrescModel> resultCallback){
        // The request body is a fastjson JSONObject, serialized below into a single JSON string.
        JSONObject jsonObject=new JSONObject();
        // The paging values are put as Strings, so they appear in the body as JSON strings. For
        // example, pageindex "2" and pagesize "10" are sent as "2" and "10", not as numbers.
        jsonObject.put("pageindex",pageindex);
        jsonObject.put("pagesize",pagesize);
        // Under fastjson's default serialization, a null searchname drops the key from the body
        // entirely, while an empty string sends the key with "" as its value.
        jsonObject.put("searchname",searchname);
        // userID goes to InsuranceRequest.post as its own argument and is not part of the JSON
        // body. The method returns nothing, so a caller gets the page only through resultCallback.
        InsuranceRequest.post(userID, "https://api.example/api/pOrder/orderWithPrescriptionlist",jsonObject.toJSONString(), resultCallback);

    }
}
