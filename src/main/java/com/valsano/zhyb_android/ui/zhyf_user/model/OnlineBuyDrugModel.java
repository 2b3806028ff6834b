/*
 * Builds order submissions from a buyer's cart, posts them as JSON, and receives the parsed reply
 * as this same class: code, msg, server_time, plus an OrderNo under data. sendOnlineBuyDrugRequest
 * sends the full delivery, patient, payment and store details through AuthRequest.postAuth.
 * sendScanOrderRequest sends only the store code, totals and items through InsuranceRequest.post.
 * Both turn each GoodsModel.DataBean in the cart into one OrderGoods entry using the same price
 * rule. Each call builds its own body with no shared state, and the reply reaches the caller only
 * through the callback.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;

import java.util.ArrayList;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Reply envelope shared by both order requests; code, msg and server_time are kept as the strings
 * the server sends, and nothing here interprets them.
 */
public class OnlineBuyDrugModel {
    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * Holds the OrderNo value taken from the reply's data object.
     */
    public static class DataBean {
        private String OrderNo;

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns null unless the parser set data, so callers read getOrderNo only after checking it.
     */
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
     * Every argument except mBuyList goes into the body unchanged as a string; GoodsNum,
     * TotalAmount and DiscountAmount are sent as the caller computed them and are never checked
     * against the items in mBuyList.
     */
    public static void sendOnlineBuyDrugRequest(String token, String ShippingMethod, String ShippingMethodName, String FullName, String Phone,
                                                String Location, String Address, String PurchasingDrugsMethod, String PurchasingDrugsMethodName,
                                                String diag_code, String diag_name, String Buyer, String IDNumber, String GoodsNum,
                                                String TotalAmount, String BuyerWeChat, String BuyerMessage, String fixmedins_code,
                                                ArrayList<GoodsModel.DataBean> mBuyList, String AreaName, String CityName, String distance,
                                                String insutype, String receiver_lat, String receiver_lng, String DiscountAmount, ResultCallback<OnlineBuyDrugModel> callback) {
        // Keys are written exactly as the server expects them, mixed case included, so renaming a
        // key changes what the server receives.
        JSONObject params = new JSONObject();
        params.put("ShippingMethod",ShippingMethod);                            //配送方式
        params.put("ShippingMethodName",ShippingMethodName);                    //配送方式名
        params.put("FullName",FullName);                                        //姓名
        params.put("Phone",Phone);                                              //手机号
        params.put("Location",Location);                                        //所在地区
        params.put("Address",Address);                                          //详细地址
        params.put("PurchasingDrugsMethod",PurchasingDrugsMethod);              //购药方式
        params.put("PurchasingDrugsMethodName",PurchasingDrugsMethodName);      //购药方式名
        params.put("diag_code",diag_code);                                      //诊断编码
        params.put("diag_name",diag_name);                                      //诊断名称
        params.put("Buyer",Buyer);                                              //患者姓名
        params.put("IDNumber",IDNumber);                                        //身份证号
        params.put("GoodsNum",GoodsNum);                                        //商品数量合计
        params.put("TotalAmount",TotalAmount);                                  //商品总金额
        params.put("BuyerWeChat",BuyerWeChat);                                  //微信号
        params.put("BuyerMessage",BuyerMessage);                                //买家留言
        params.put("fixmedins_code",fixmedins_code);                            //机构编码
        // Each cart item becomes one OrderGoods object in list order; an empty list sends an empty
        // array, and a null list throws NullPointerException at the loop.
        JSONArray mData = new JSONArray();
        for (GoodsModel.DataBean model:mBuyList) {
            JSONObject object = new JSONObject();
            object.put("GoodsName", model.getGoodsName());                              //商品名称
            object.put("GoodsNum", model.getShoppingCartNum());                         //行商品数量
            // Unit price rule: only an IsPromotion of exactly "1" sends PreferentialPrice; any
            // other value, null included, sends Price. Example: IsPromotion "1", Price "20.00",
            // PreferentialPrice "15.00" puts "15.00" in this item.
            object.put("Price", "1".equals(model.getIsPromotion())?model.getPreferentialPrice():model.getPrice());               //商品单价
            object.put("GoodsNo", model.getGoodsNo());                                  //商品编号
            object.put("BannerAccessoryId1", model.getBannerAccessoryId1());            //图片
            object.put("ItemType", model.getItemType());                                //商品类型
            mData.add(object);
        }
        // Put after the loop so the array already holds every item; the store, payment and
        // buyer-coordinate fields follow.
        params.put("OrderGoods",mData);                                          //商品列表
        params.put("AreaName",AreaName);                                        //门店所在省
        params.put("CityName",CityName);                                        //门店所在市
        params.put("distance",distance);                                        //距离
        params.put("insutype",insutype);                                        //支付方式
        params.put("receiver_lat",receiver_lat);                                //买家地址坐标纬度
        params.put("receiver_lng",receiver_lng);                                //买家地址坐标经度
        params.put("DiscountAmount",DiscountAmount);                            //优惠金额
        // params is turned into one JSON string on the next line, so anything put into it
        // afterwards would not be sent.
        String BaseUrl = "https://api.pharmacy.example/api/newOrder/order";
        AuthRequest.postAuth(token, BaseUrl, params.toJSONString(), callback);
    }

    /**
     * Shorter order body holding only the store code, totals and items; its items leave out
     * BannerAccessoryId1 and ItemType, and it is sent through InsuranceRequest rather than
     * AuthRequest.
     */
    public static void sendScanOrderRequest(String token, String fixmedins_code, String TotalAmount, String GoodsNum,
                                            ArrayList<GoodsModel.DataBean> mBuyList, ResultCallback<OnlineBuyDrugModel> callback) {
        JSONObject params = new JSONObject();
        params.put("fixmedins_code",fixmedins_code);                            //机构编码
        params.put("TotalAmount",TotalAmount);                                  //商品总金额
        params.put("GoodsNum",GoodsNum);                                        //商品数量合计
        // Same per-item conversion as the full order, with the same empty-list and null-list
        // behaviour.
        JSONArray mData = new JSONArray();
        for (GoodsModel.DataBean model:mBuyList) {
            JSONObject object = new JSONObject();
            object.put("GoodsName", model.getGoodsName());                              //商品名称
            object.put("GoodsNum", model.getShoppingCartNum());                         //行商品数量
            // Same price rule: "1" in IsPromotion picks PreferentialPrice, anything else picks
            // Price.
            object.put("Price", "1".equals(model.getIsPromotion())?model.getPreferentialPrice():model.getPrice());               //商品单价
            object.put("GoodsNo", model.getGoodsNo());                                  //商品编号
            mData.add(object);
        }
        params.put("OrderGoods",mData);                                          //商品列表
        String BaseUrl = "https://api.pharmacy.example/api/pOTO/order";
        InsuranceRequest.post(token, BaseUrl, params.toJSONString(), callback);
    }

}
