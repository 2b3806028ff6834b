/*
 * Holds a goods-list response and the static calls that request one. Each send method copies its
 * string arguments into a JSONObject, serializes it, and posts it with the caller's token to one
 * goods endpoint through either InsuranceRequest.post or AuthRequest.postAuth. The ResultCallback
 * is typed to receive a GoodsModel. The outer object carries code, msg, server_time, totalItems
 * and a list of DataBean items. DataBean describes one goods item; it is Parcelable so it can
 * travel in an Intent or Bundle, and two items count as equal when their GoodsNo matches.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Objects;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

public class GoodsModel {

    /**
     * The total is held as a String, so a caller that pages or counts must parse it and handle
     * null or non-numeric text itself.
     */
    private String totalItems;
    private String code;
    private String msg;
    private String server_time;
    /**
     * Stays null until setData is called; the static send methods never touch an instance, so they
     * do not fill it.
     */
    private List<DataBean> data;

    /**
     * Takes the name filter before the paging values, unlike sendGoodsRequest, which takes paging
     * first, so positional calls must follow each signature. The three values are posted through
     * InsuranceRequest.post to the drafts list endpoint.
     */
    public static void sendDraftsGoodsRequest(String token, String name, String pageindex, String pagesize, ResultCallback<GoodsModel> callback) {

        // A null argument is still put into the map, but fastjson's default serialization leaves
        // null-valued keys out of the JSON text, so the key is simply absent from the body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        InsuranceRequest.post(token, "https://service.example/api/pDrafts/list", jsonObject.toJSONString(), callback);


    }

    /**
     * Posts paging, name, CatalogueId and DrugsClassification through InsuranceRequest.post to the
     * goods list endpoint. Page index and size are passed as strings exactly as given, with no
     * range check here.
     */
    public static void sendGoodsRequest(String token, String pageindex, String pagesize, String name, String CatalogueId, String DrugsClassification, ResultCallback<GoodsModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);
        jsonObject.put("CatalogueId", CatalogueId);
        jsonObject.put("DrugsClassification", DrugsClassification);
        InsuranceRequest.post(token, "https://service.example/api/pGoods/list", jsonObject.toJSONString(), callback);

    }

    public static void sendShopAllGoodsRequest_user(String token, String pageindex, String pagesize, String name,
                                                    String CatalogueId, String DrugsClassification, String fixmedins_code,
                                                    ResultCallback<GoodsModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);
        jsonObject.put("CatalogueId", CatalogueId);
        jsonObject.put("DrugsClassification", DrugsClassification);
        jsonObject.put("fixmedins_code", fixmedins_code);
        AuthRequest.postAuth(token, "https://service.example/api/pGoods/goodslist", jsonObject.toJSONString(), callback);

    }

    /**
     * Same body as sendShopAllGoodsRequest_user with one extra ItemType key, posted through
     * AuthRequest.postAuth to the zone goods endpoint.
     */
    public static void sendShopZoneGoodsRequest_user(String token, String pageindex, String pagesize, String name,
                                                     String CatalogueId, String DrugsClassification, String fixmedins_code,
                                                     String ItemType, ResultCallback<GoodsModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);
        jsonObject.put("CatalogueId", CatalogueId);
        jsonObject.put("DrugsClassification", DrugsClassification);
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("ItemType", ItemType);
        AuthRequest.postAuth(token, "https://service.example/api/pGoods/zoneGoodsList", jsonObject.toJSONString(), callback);

    }

    /**
     * Adds the BySales, ByPrice and barCode keys to the shop filters and posts through
     * InsuranceRequest.post rather than AuthRequest.postAuth. This makes it the only method here
     * that sends barCode.
     */
    public static void sendSortGoodsListRequest_mana(String token, String pageindex, String pagesize, String name,
                                                     String CatalogueId, String DrugsClassification, String fixmedins_code,
                                                     String BySales, String ByPrice, String barCode, ResultCallback<GoodsModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);
        jsonObject.put("CatalogueId", CatalogueId);
        jsonObject.put("DrugsClassification", DrugsClassification);
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("BySales", BySales);
        jsonObject.put("ByPrice", ByPrice);
        jsonObject.put("barCode", barCode);
        InsuranceRequest.post(token, "https://service.example/api/pOTO/merchantGoodslist", jsonObject.toJSONString(), callback);
    }

    /**
     * Posts to the same endpoint as sendShopAllGoodsRequest_user with the same body plus BySales
     * and ByPrice, so leaving both sort values null yields the same body as that method.
     */
    public static void sendSortGoodsListRequest_user(String token, String pageindex, String pagesize, String name,
                                                     String CatalogueId, String DrugsClassification, String fixmedins_code,
                                                     String BySales, String ByPrice, ResultCallback<GoodsModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);
        jsonObject.put("CatalogueId", CatalogueId);
        jsonObject.put("DrugsClassification", DrugsClassification);
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("BySales", BySales);
        jsonObject.put("ByPrice", ByPrice);
        AuthRequest.postAuth(token, "https://service.example/api/pGoods/goodslist", jsonObject.toJSONString(), callback);
    }

    public static void sendStoreSimilarityRequest_user(String token, String fixmedins_code, String StoreSimilarity, String GoodsNo,
                                                       ResultCallback<GoodsModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("StoreSimilarity", StoreSimilarity);
        jsonObject.put("GoodsNo", GoodsNo);
        AuthRequest.postAuth(token, "https://service.example/api/pGoods/storeSimilarityList", jsonObject.toJSONString(), callback);
    }

    /**
     * Takes no filters; the body is an empty string rather than a JSON object, so only the token
     * goes with the request.
     */
    public static void sendHomeRecommendListRequest_user(String token, ResultCallback<GoodsModel> callback) {
        AuthRequest.postAuth(token, "https://service.example/api/pGoods/storeRecommendList", "", callback);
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
     * One goods item. Most values, including Price, PreferentialPrice, MonthlySales and the Is...
     * flags, are Strings that callers must parse. InventoryQuantity and ShoppingCartNum are ints
     * that default to 0.
     */
    public static class DataBean implements Parcelable {
        private String GoodsNo;
        private String ItemType;
        private String EfccAtd;
        private int InventoryQuantity;
        private String Price;
        private String fixmedins_code;
        private String IsPlatformDrug;
        private String GoodsLocation;
        private String CatalogueId;
        private String BannerAccessoryId1;
        private String DrugsClassification;
        private String DrugsClassificationName;
        private String IsPromotion;
        private String GoodsName;
        private String PromotionDiscount;
        private String PreferentialPrice;
        private String IsOnSale;
        private String BannerAccessoryUrl1;
        private String MonthlySales;
        private String Latitude;
        private String Longitude;
        /**
         * Public and defaulting to false, so it can be read or written either directly or through
         * isChoose and setChoose. It travels through a Parcel as a single byte.
         */
        public boolean choose = false;

        private String AssociatedDiagnostics;
        private String IsCollection;
        private String IsShowGoodsSold;
        private String IsShowMargin;
        private String IsEnterpriseFundPay;
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int ShoppingCartNum;//购物车数量

        private String Spec;//"规格"


        /**
         * Leaves every String null, both ints 0 and choose false, so callers that use it must fill
         * fields through the setters.
         */
        public DataBean() {

        }


        public DataBean(String GoodsNo, String ItemType, String EfccAtd, int InventoryQuantity,
                        String Price, String IsPlatformDrug,
                        String GoodsLocation, String CatalogueId, String BannerAccessoryId1,
                        String DrugsClassification, String DrugsClassificationName, String IsPromotion,
                        String GoodsName, String PromotionDiscount, String PreferentialPrice,
                        String IsOnSale, String BannerAccessoryUrl1, String MonthlySales, boolean choose,
                        String IsShowGoodsSold, String IsShowMargin) {
            this.GoodsNo = GoodsNo;
            this.ItemType = ItemType;
            this.EfccAtd = EfccAtd;
            this.InventoryQuantity = InventoryQuantity;
            this.Price = Price;
            this.IsPlatformDrug = IsPlatformDrug;
            this.GoodsLocation = GoodsLocation;
            this.CatalogueId = CatalogueId;
            this.BannerAccessoryId1 = BannerAccessoryId1;
            this.DrugsClassification = DrugsClassification;
            this.DrugsClassificationName = DrugsClassificationName;
            this.IsPromotion = IsPromotion;
            this.GoodsName = GoodsName;
            this.PromotionDiscount = PromotionDiscount;
            this.PreferentialPrice = PreferentialPrice;
            this.IsOnSale = IsOnSale;
            this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
            this.MonthlySales = MonthlySales;
            this.choose = choose;
            this.IsShowGoodsSold = IsShowGoodsSold;
            this.IsShowMargin = IsShowMargin;
        }

        public DataBean(String goodsNo, String itemType, String efccAtd, int inventoryQuantity,
                        String price, String isPlatformDrug, String fixmedins_code, String goodsLocation,
                        String catalogueId, String bannerAccessoryId1, String drugsClassification,
                        String drugsClassificationName, String isPromotion, String goodsName,
                        String promotionDiscount, String preferentialPrice,
                        String isOnSale, String bannerAccessoryUrl1, String monthlySales,
                        int shoppingCartNum, String spec, String associatedDiagnostics,
                        String IsShowGoodsSold, String IsShowMargin) {
            GoodsNo = goodsNo;
            ItemType = itemType;
            EfccAtd = efccAtd;
            InventoryQuantity = inventoryQuantity;
            Price = price;
            this.fixmedins_code = fixmedins_code;
            IsPlatformDrug = isPlatformDrug;
            GoodsLocation = goodsLocation;
            CatalogueId = catalogueId;
            BannerAccessoryId1 = bannerAccessoryId1;
            DrugsClassification = drugsClassification;
            DrugsClassificationName = drugsClassificationName;
            IsPromotion = isPromotion;
            GoodsName = goodsName;
            PromotionDiscount = promotionDiscount;
            PreferentialPrice = preferentialPrice;
            IsOnSale = isOnSale;
            BannerAccessoryUrl1 = bannerAccessoryUrl1;
            ShoppingCartNum = shoppingCartNum;
            MonthlySales = monthlySales;
            Spec = spec;
            AssociatedDiagnostics = associatedDiagnostics;
            this.IsShowGoodsSold = IsShowGoodsSold;
            this.IsShowMargin = IsShowMargin;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public int getShoppingCartNum() {
            return ShoppingCartNum;
        }

        public void setShoppingCartNum(int shoppingCartNum) {
            ShoppingCartNum = shoppingCartNum;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String spec) {
            Spec = spec;
        }

        public String getAssociatedDiagnostics() {
            return AssociatedDiagnostics;
        }

        public void setAssociatedDiagnostics(String associatedDiagnostics) {
            AssociatedDiagnostics = associatedDiagnostics;
        }

        public String getGoodsNo() {
            return GoodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            GoodsNo = goodsNo;
        }

        public String getItemType() {
            return ItemType;
        }

        public void setItemType(String itemType) {
            ItemType = itemType;
        }

        public String getEfccAtd() {
            return EfccAtd;
        }

        public void setEfccAtd(String efccAtd) {
            EfccAtd = efccAtd;
        }

        public int getInventoryQuantity() {
            return InventoryQuantity;
        }

        public void setInventoryQuantity(int inventoryQuantity) {
            InventoryQuantity = inventoryQuantity;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getIsPlatformDrug() {
            return IsPlatformDrug;
        }

        public void setIsPlatformDrug(String isPlatformDrug) {
            IsPlatformDrug = isPlatformDrug;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getGoodsLocation() {
            return GoodsLocation;
        }

        public void setGoodsLocation(String goodsLocation) {
            GoodsLocation = goodsLocation;
        }

        public String getCatalogueId() {
            return CatalogueId;
        }

        public void setCatalogueId(String catalogueId) {
            CatalogueId = catalogueId;
        }

        public String getBannerAccessoryId1() {
            return BannerAccessoryId1;
        }

        public void setBannerAccessoryId1(String bannerAccessoryId1) {
            BannerAccessoryId1 = bannerAccessoryId1;
        }

        public String getDrugsClassification() {
            return DrugsClassification;
        }

        public void setDrugsClassification(String drugsClassification) {
            DrugsClassification = drugsClassification;
        }

        public String getDrugsClassificationName() {
            return DrugsClassificationName;
        }

        public void setDrugsClassificationName(String drugsClassificationName) {
            DrugsClassificationName = drugsClassificationName;
        }

        public String getIsPromotion() {
            return IsPromotion;
        }

        public void setIsPromotion(String isPromotion) {
            IsPromotion = isPromotion;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getPromotionDiscount() {
            return PromotionDiscount;
        }

        public void setPromotionDiscount(String promotionDiscount) {
            PromotionDiscount = promotionDiscount;
        }

        public String getPreferentialPrice() {
            return PreferentialPrice;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            PreferentialPrice = preferentialPrice;
        }

        public String getIsOnSale() {
            return IsOnSale;
        }

        public void setIsOnSale(String isOnSale) {
            IsOnSale = isOnSale;
        }

        public String getBannerAccessoryUrl1() {
            return BannerAccessoryUrl1;
        }

        public void setBannerAccessoryUrl1(String bannerAccessoryUrl1) {
            BannerAccessoryUrl1 = bannerAccessoryUrl1;
        }

        public String getMonthlySales() {
            return MonthlySales;
        }

        public void setMonthlySales(String monthlySales) {
            MonthlySales = monthlySales;
        }

        public String getIsCollection() {
            return IsCollection;
        }

        public void setIsCollection(String isCollection) {
            IsCollection = isCollection;
        }

        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public void setIsEnterpriseFundPay(String isEnterpriseFundPay) {
            IsEnterpriseFundPay = isEnterpriseFundPay;
        }

        public String getIsShowGoodsSold() {
            return IsShowGoodsSold;
        }

        public void setIsShowGoodsSold(String isShowGoodsSold) {
            IsShowGoodsSold = isShowGoodsSold;
        }

        public String getIsShowMargin() {
            return IsShowMargin;
        }

        public void setIsShowMargin(String isShowMargin) {
            IsShowMargin = isShowMargin;
        }

        /**
         * Returns 0 because the item writes no file descriptors into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is a contract with DataBean(Parcel): every value must be read back at
         * the same position and with the same type. Adding a field means adding it at the same
         * place in both methods. Otherwise later reads shift, for example a String slot read as an
         * int.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.GoodsNo);
            dest.writeString(this.ItemType);
            dest.writeString(this.EfccAtd);
            // Written as an int here and read with readInt at the fourth position.
            dest.writeInt(this.InventoryQuantity);
            dest.writeString(this.Price);
            dest.writeString(this.fixmedins_code);
            dest.writeString(this.IsPlatformDrug);
            dest.writeString(this.GoodsLocation);
            dest.writeString(this.CatalogueId);
            dest.writeString(this.BannerAccessoryId1);
            dest.writeString(this.DrugsClassification);
            dest.writeString(this.DrugsClassificationName);
            dest.writeString(this.IsPromotion);
            dest.writeString(this.GoodsName);
            dest.writeString(this.PromotionDiscount);
            dest.writeString(this.PreferentialPrice);
            dest.writeString(this.IsOnSale);
            dest.writeString(this.BannerAccessoryUrl1);
            dest.writeString(this.MonthlySales);
            // ShoppingCartNum is the second int and follows MonthlySales; the reader must keep the
            // same spot.
            dest.writeInt(this.ShoppingCartNum);
            dest.writeString(this.Spec);
            dest.writeString(this.AssociatedDiagnostics);
            dest.writeString(this.IsCollection);
            dest.writeString(this.Latitude);
            dest.writeString(this.Longitude);
            dest.writeString(this.IsShowGoodsSold);
            dest.writeString(this.IsShowMargin);
            dest.writeString(this.IsEnterpriseFundPay);
            // A boolean is stored as one byte, 1 for true and 0 for false, because the item writes
            // it with writeByte.
            dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
        }

        /**
         * Mirrors writeToParcel field for field. The order and the readInt and readByte calls must
         * stay aligned with the writer.
         */
        public DataBean(Parcel in) {
            this.GoodsNo = in.readString();
            this.ItemType = in.readString();
            this.EfccAtd = in.readString();
            this.InventoryQuantity = in.readInt();
            this.Price = in.readString();
            this.fixmedins_code = in.readString();
            this.IsPlatformDrug = in.readString();
            this.GoodsLocation = in.readString();
            this.CatalogueId = in.readString();
            this.BannerAccessoryId1 = in.readString();
            this.DrugsClassification = in.readString();
            this.DrugsClassificationName = in.readString();
            this.IsPromotion = in.readString();
            this.GoodsName = in.readString();
            this.PromotionDiscount = in.readString();
            this.PreferentialPrice = in.readString();
            this.IsOnSale = in.readString();
            this.BannerAccessoryUrl1 = in.readString();
            this.MonthlySales = in.readString();
            this.ShoppingCartNum = in.readInt();
            this.Spec = in.readString();
            this.AssociatedDiagnostics = in.readString();
            this.IsCollection = in.readString();
            this.Latitude = in.readString();
            this.Longitude = in.readString();
            this.IsShowGoodsSold = in.readString();
            this.IsShowMargin = in.readString();
            this.IsEnterpriseFundPay = in.readString();
            // Any nonzero byte reads back as true, so the 1 written for true restores choose as
            // true and 0 restores false.
            this.choose = in.readByte() != 0;
        }

        /**
         * Android uses CREATOR to rebuild DataBean items and arrays from a Parcel.
         * createFromParcel delegates to the Parcel constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Hashes only GoodsNo, so it agrees with equals. Objects.hash on one value gives 31 plus
         * that value's hashCode, or 31 when GoodsNo is null, so all items without a GoodsNo share
         * one bucket.
         */
        @Override
        public int hashCode() {
            return Objects.hash(GoodsNo);
        }

        /**
         * Equality depends on GoodsNo alone. Two items with the same number but different cart
         * counts, prices or choose flags are equal, so contains, remove and HashSet treat them as
         * the same item, and two items whose GoodsNo is null are also equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            // Comparing getClass() values means an instance of a subclass is never equal to a
            // plain DataBean, even when the GoodsNo values match.
            if (obj == null || getClass() != obj.getClass())
                return false;
            DataBean dataBean = (DataBean) obj;
            return Objects.equals(GoodsNo, dataBean.GoodsNo);
        }
    }
}
