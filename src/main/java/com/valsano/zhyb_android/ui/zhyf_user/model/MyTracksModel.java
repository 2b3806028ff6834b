/*
 * Fetches one page of the user's track list from the pTrack trackList endpoint and models the
 * reply as a list of rows that can also feed a multi-type list adapter. The static sender puts the
 * page index and page size into a JSON body and passes it through AuthRequest.postAuth, with
 * results arriving via the callback. Each DataBean holds goods fields plus list state: item type,
 * span size, selection flag and parent position. The shown code sets that list state only through
 * the five-argument constructor and the setters.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

import com.google.gson.annotations.SerializedName;

public class MyTracksModel {
    private String code;
    private List<DataBean> data;
    private String msg;
    private String server_time;
    /**
     * Page index and size arrive as Strings and go into the body as JSON strings, giving a body
     * such as pageindex "1" and pagesize "10" rather than numbers. The lowercase keys differ in
     * case from the parameter names and must stay as written.
     */
    public static void sendMyTracksRequest_user(String authorization, String PageIndex, String PageSize, ResultCallback<MyTracksModel> callback) {
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("pageindex",PageIndex);
        jsonBody.put("pagesize",PageSize);
        String url = "https://api.clinic.example/api/pTrack/trackList";
        AuthRequest.postAuth(authorization,url, jsonBody.toJSONString(),callback);
    }

    /**
     * These are the values getItemType reports so a multi-type adapter can pick a layout. A row
     * needs itemType set to one of them through the constructor or setItemType. A row whose
     * itemType was never set reports 0, which matches neither.
     */
    public static final int TITLE_TAG=1;//标题
    public static final int CONTENT_TAG=2;//内容

    /**
     * Implementing MultiItemEntity lets one class serve both as a parsed track entry and as a
     * title or content row in the adapter.
     */
    public static class DataBean implements MultiItemEntity {
        private String BannerAccessoryUrl1;
        private String EfccAtd;
        private String GoodsName;
        private String GoodsNo;
        private String IsEnterpriseFundPay;
        private String IsPlatformDrug;
        private String IsPromotion;
        private String IsShowGoodsSold;
        private String MonthlySales;
        private String PreferentialPrice;
        private String Price;
        private String PromotionDiscount;
        private String TrackId;
        private String TrackTime;

        /**
         * The spanSize, itemType and choose fields start at the Java defaults 0, 0 and false until
         * the constructor or the setters assign them.
         */
        private int spanSize;
        private int itemType;
        private boolean choose;
        /**
         * Gson reads the JSON key ItemType into this String, not into the int itemType. This keeps
         * the server's text value apart from the adapter's layout type.
         */
        @SerializedName(value = "ItemType")
        private String presc_ItemType;
        private String fixmedins_code;

        /**
         * Builds a list row locally. For example, passing a goods name, a time, false, a span and
         * TITLE_TAG gives a title row whose other goods fields all stay null. It is the only
         * constructor declared, so the compiler supplies no no-argument one.
         */
        public DataBean(String goodsName, String trackTime, boolean choose, int spanSize, int itemType) {
            GoodsName = goodsName;
            TrackTime = trackTime;
            this.choose = choose;
            this.spanSize = spanSize;
            this.itemType = itemType;
        }

        /**
         * getParentPos returns -1 until setParentPos assigns a position, so -1 marks a row not yet
         * tied to a parent.
         */
        private int parentPos = -1;


        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getPresc_ItemType() {
            return presc_ItemType;
        }

        public void setPresc_ItemType(String presc_ItemType) {
            this.presc_ItemType = presc_ItemType;
        }

        public int getParentPos() {
            return parentPos;
        }

        public void setParentPos(int parentPos) {
            this.parentPos = parentPos;
        }

        public void setSpanSize(int spanSize) {
            this.spanSize = spanSize;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }


        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }


        public int getSpanSize() {
            return spanSize;
        }


        /**
         * The adapter calls this for each row. It returns the int layout type, not the ItemType
         * text held in presc_ItemType.
         */
        @Override
        public int getItemType() {
            return itemType;
        }


        public String getBannerAccessoryUrl1() {
            return BannerAccessoryUrl1;
        }

        public void setBannerAccessoryUrl1(String bannerAccessoryUrl1) {
            BannerAccessoryUrl1 = bannerAccessoryUrl1;
        }

        public String getEfccAtd() {
            return EfccAtd;
        }

        public void setEfccAtd(String efccAtd) {
            EfccAtd = efccAtd;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getGoodsNo() {
            return GoodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            GoodsNo = goodsNo;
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

        public String getIsPromotion() {
            return IsPromotion;
        }

        public void setIsPromotion(String isPromotion) {
            IsPromotion = isPromotion;
        }

        public String getIsShowGoodsSold() {
            return IsShowGoodsSold;
        }

        public void setIsShowGoodsSold(String isShowGoodsSold) {
            IsShowGoodsSold = isShowGoodsSold;
        }

        public String getMonthlySales() {
            return MonthlySales;
        }

        public void setMonthlySales(String monthlySales) {
            MonthlySales = monthlySales;
        }

        public String getPreferentialPrice() {
            return PreferentialPrice;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            PreferentialPrice = preferentialPrice;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getPromotionDiscount() {
            return PromotionDiscount;
        }

        public void setPromotionDiscount(String promotionDiscount) {
            PromotionDiscount = promotionDiscount;
        }

        public String getTrackId() {
            return TrackId;
        }

        public void setTrackId(String trackId) {
            TrackId = trackId;
        }

        public String getTrackTime() {
            return TrackTime;
        }

        public void setTrackTime(String trackTime) {
            TrackTime = trackTime;
        }
    }

    public String getCode() {
        return code;
    }

    /**
     * Null when the reply had no data array, so callers must tell a missing list apart from an
     * empty page before iterating.
     */
    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }
}
