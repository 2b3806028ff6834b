/*
 * Fetches one product's detail for a store from a remote endpoint and holds the reply. The static
 * sendGoodDetailRequest_user builds a JSON body from the goods number and the caller's
 * coordinates. It passes that body, with the authorization value, to AuthRequest.postAuth, and the
 * answer arrives later through a ResultCallback typed on this class. An instance holds the
 * envelope fields code, msg and server_time plus a nested DataBean with product, store, price and
 * image data. Each call builds a fresh body, so no state is shared between requests, and apart
 * from two int counters every value is a String left for callers to interpret.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

/**
 * 模块功能：请求商品详情信息
 */
public class GoodDetailModel_user {

    /**
     * Status of the reply, kept as text; nothing in this class interprets it, so callers decide
     * what counts as success before reading data.
     */
    private String code;
    /**
     * Message text from the reply, stored as given and not checked or translated here.
     */
    private String msg;
    /**
     * Kept as the raw string; it is not parsed into a time type anywhere in this class.
     */
    private String server_time;
    /**
     * The product payload stays null until set, so a reply without it leaves getData returning
     * null, and callers must check before reading any field.
     */
    private DataBean data;

    /**
     * Static, so no instance is needed to send; the class type only describes what the callback
     * receives. It returns nothing, and the outcome is seen only inside callback. Longitude comes
     * before latitude in the parameter list and both are Strings, so swapping them at a call site
     * still compiles and sends each coordinate under the other's key.
     */
    public static void sendGoodDetailRequest_user(String authorization, String goodsNo, String longitude, String latitude, ResultCallback<GoodDetailModel_user> callback){
        // A new JSONObject per call means two requests made one after another never share or
        // overwrite each other's body.
        JSONObject jsonObject = new JSONObject();
        // JSON keys are case-sensitive, so these keys must keep this exact spelling. Values go in
        // as given; fastjson's toJSONString leaves out null entries by default, so a null goodsNo
        // yields a body without the GoodsNo key rather than a null value.
        jsonObject.put("GoodsNo", goodsNo);
        // Coordinates are sent as the strings passed in, with no range or format check; for
        // example "116.40" stays a quoted string in the body, not a JSON number.
        jsonObject.put("Longitude", longitude);
        jsonObject.put("Latitude", latitude);
        // The body is serialised once, at this point, and forwarded with the endpoint address.
        // This method does no error handling of its own, so whatever postAuth does with a failure
        // is all the caller sees through callback.
        AuthRequest.postAuth(
                authorization,
                "https://api.pharmacy.example/api/pGoods/storeGoodsDetail",
                jsonObject.toJSONString(),
                callback
        );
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and filled without an outer instance. Its fields use
     * capitalised names, and most setters assign them without this because each parameter name
     * starts lowercase and so does not shadow the field.
     */
    public static class DataBean {

        /**
         * GoodsId and GoodsNo are separate values; the request above is keyed by GoodsNo, not by
         * GoodsId.
         */
        private String GoodsId;
        private String Latitude;
        private String Longitude;
        private String CatalogueId;
        private String CatalogueName;
        private String GoodsName;
        private String GoodsNo;
        private String GoodsLocation;
        private String EfccAtd;
        private String ItemCode;
        private String ItemName;
        private String Spec;
        private String RegDosform;
        private String Packaging;
        private String ExpiryDateCount;
        private String ProductionLicenseNo;
        private String RegistrationCertificateNo;
        private String ApprovalNumber;
        private String MIC_Code;
        private String ItemType;
        private String DrugsClassification;
        private String IsPlatformDrug;
        private String AssociatedDiseases;
        private String AssociatedDiagnostics;
        /**
         * As a primitive int this reads 0 whenever it was never set, so a missing stock count
         * looks the same as an empty stock.
         */
        private int InventoryQuantity;
        /**
         * Same default as above: an unset cart count reads 0, which cannot be told apart from a
         * real count of zero.
         */
        private int ShoppingCartNum;
        private String InstructionsAccessoryId;
        private String InstructionsAccessoryUrl;
        private String ApplicableScope;
        private String UsageDosage;
        private String Usagemethod;
        private String Intervaltime;
        private String UsualWay;
        private String Precautions;
        private String CreateUser;
        /**
         * Creation and update times are stored as plain strings and never parsed or compared in
         * this class.
         */
        private String CreateDT;
        private String UpdateUser;
        private String UpdateDT;
        private String EnterpriseName;
        private String fixmedins_code;
        private String fixmedins_type;
        private String MonthlyStoreSales;
        private String StoreName;
        private String Telephone;
        /**
         * Banner images come as three fixed id/url slots rather than a list. Code that shows them
         * must read each numbered getter in turn and skip slots that are null, and adding a fourth
         * slot needs new fields and accessors.
         */
        private String BannerAccessoryId1;
        private String BannerAccessoryUrl1;
        private String BannerAccessoryId2;
        private String BannerAccessoryUrl2;
        private String BannerAccessoryId3;
        private String BannerAccessoryUrl3;
        /**
         * Detail images use five fixed slots the same way, numbered 1 to 5; any slot that was
         * never set stays null.
         */
        private String DetailAccessoryId1;
        private String DetailAccessoryUrl1;
        private String DetailAccessoryId2;
        private String DetailAccessoryUrl2;
        private String DetailAccessoryId3;
        private String DetailAccessoryUrl3;
        private String DetailAccessoryId4;
        private String DetailAccessoryUrl4;
        private String DetailAccessoryId5;
        private String DetailAccessoryUrl5;
        /**
         * Both prices are text, so comparisons need parsing first, and a null or non-numeric value
         * fails that parse. For example, comparing "9.9" with "12.5" as strings puts "9.9" after
         * "12.5", because '9' sorts after '1'.
         */
        private String PreferentialPrice;
        private String Price;
        /**
         * Flag-like values such as IsOnSale are kept as strings and never converted to boolean
         * here, so checks must compare against the exact text received.
         */
        private String IsOnSale;
        private String DrugsClassificationName;
        private String StoreAccessoryUrl;
        private String IsCollection;
        private String IsPromotion;
        private String PromotionDiscount;
        private String IsShowGoodsSold;
        private String IsShowMargin;
        private String IsShowSold;
        private String StartingPrice;
        private String MonthlySales;
        private String StoreSimilarity;
        private String TargetedType;
        private String Brand;
        /**
         * Received as text and not computed in this class; nothing here derives it from the
         * Latitude and Longitude fields.
         */
        private String Distance;
        private String StorageConditions;


        /**
         * Accessors follow a different order from the field list; each pair only reads or writes
         * its one field, with no validation.
         */
        public String getStorageConditions() {
            return StorageConditions;
        }

        /**
         * Assigning without this works because the lowercase parameter does not shadow the
         * capitalised field. If a parameter were renamed to match its field exactly, the line
         * would assign the parameter to itself and the field would stay unchanged.
         */
        public void setStorageConditions(String storageConditions) {
            StorageConditions = storageConditions;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public String getTargetedType() {
            return TargetedType;
        }

        public void setTargetedType(String targetedType) {
            TargetedType = targetedType;
        }

        public String getStoreSimilarity() {
            return StoreSimilarity;
        }

        public void setStoreSimilarity(String storeSimilarity) {
            StoreSimilarity = storeSimilarity;
        }

        public String getMonthlySales() {
            return MonthlySales;
        }

        public void setMonthlySales(String monthlySales) {
            MonthlySales = monthlySales;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public void setStartingPrice(String startingPrice) {
            StartingPrice = startingPrice;
        }

        // the store's position, handed on to checkout for the delivery distance
        public String getLatitude() {
            return Latitude;
        }

        /**
         * No format check is made; any string, including null or an empty one, is stored as given.
         */
        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getIsShowMargin() {
            return IsShowMargin;
        }

        public void setIsShowMargin(String isShowMargin) {
            IsShowMargin = isShowMargin;
        }

        public String getIsShowSold() {
            return IsShowSold;
        }

        public void setIsShowSold(String isShowSold) {
            IsShowSold = isShowSold;
        }

        public String getIsShowGoodsSold() {
            return IsShowGoodsSold;
        }

        public void setIsShowGoodsSold(String isShowGoodsSold) {
            IsShowGoodsSold = isShowGoodsSold;
        }

        public String getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(String goodsId) {
            GoodsId = goodsId;
        }

        public String getCatalogueId() {
            return CatalogueId;
        }

        public void setCatalogueId(String catalogueId) {
            CatalogueId = catalogueId;
        }

        public String getCatalogueName() {
            return CatalogueName;
        }

        public void setCatalogueName(String catalogueName) {
            CatalogueName = catalogueName;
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

        public String getGoodsLocation() {
            return GoodsLocation;
        }

        public void setGoodsLocation(String goodsLocation) {
            GoodsLocation = goodsLocation;
        }

        public String getEfccAtd() {
            return EfccAtd;
        }

        public void setEfccAtd(String efccAtd) {
            EfccAtd = efccAtd;
        }

        public String getItemCode() {
            return ItemCode;
        }

        public void setItemCode(String itemCode) {
            ItemCode = itemCode;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String itemName) {
            ItemName = itemName;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String spec) {
            Spec = spec;
        }

        public String getRegDosform() {
            return RegDosform;
        }

        public void setRegDosform(String regDosform) {
            RegDosform = regDosform;
        }

        public String getPackaging() {
            return Packaging;
        }

        public void setPackaging(String packaging) {
            Packaging = packaging;
        }

        public String getExpiryDateCount() {
            return ExpiryDateCount;
        }

        public void setExpiryDateCount(String expiryDateCount) {
            ExpiryDateCount = expiryDateCount;
        }

        public String getProductionLicenseNo() {
            return ProductionLicenseNo;
        }

        public void setProductionLicenseNo(String productionLicenseNo) {
            ProductionLicenseNo = productionLicenseNo;
        }

        public String getRegistrationCertificateNo() {
            return RegistrationCertificateNo;
        }

        public void setRegistrationCertificateNo(String registrationCertificateNo) {
            RegistrationCertificateNo = registrationCertificateNo;
        }

        public String getApprovalNumber() {
            return ApprovalNumber;
        }

        public void setApprovalNumber(String approvalNumber) {
            ApprovalNumber = approvalNumber;
        }

        public String getMIC_Code() {
            return MIC_Code;
        }

        /**
         * Here the parameter has the same name as the field, so this is required; without it the
         * line would be a self-assignment and MIC_Code would stay null.
         */
        public void setMIC_Code(String MIC_Code) {
            this.MIC_Code = MIC_Code;
        }

        public String getItemType() {
            return ItemType;
        }

        public void setItemType(String itemType) {
            ItemType = itemType;
        }

        public String getDrugsClassification() {
            return DrugsClassification;
        }

        public void setDrugsClassification(String drugsClassification) {
            DrugsClassification = drugsClassification;
        }

        public String getIsPlatformDrug() {
            return IsPlatformDrug;
        }

        public void setIsPlatformDrug(String isPlatformDrug) {
            IsPlatformDrug = isPlatformDrug;
        }

        public String getAssociatedDiseases() {
            return AssociatedDiseases;
        }

        public void setAssociatedDiseases(String associatedDiseases) {
            AssociatedDiseases = associatedDiseases;
        }

        public String getAssociatedDiagnostics() {
            return AssociatedDiagnostics;
        }

        public void setAssociatedDiagnostics(String associatedDiagnostics) {
            AssociatedDiagnostics = associatedDiagnostics;
        }

        /**
         * Returns the primitive, so callers get 0 rather than null when no quantity was set.
         */
        public int getInventoryQuantity() {
            return InventoryQuantity;
        }

        /**
         * Accepts any int, including negative values; no bound is enforced here.
         */
        public void setInventoryQuantity(int inventoryQuantity) {
            InventoryQuantity = inventoryQuantity;
        }

        public int getShoppingCartNum() {
            return ShoppingCartNum;
        }

        public void setShoppingCartNum(int shoppingCartNum) {
            ShoppingCartNum = shoppingCartNum;
        }

        public String getInstructionsAccessoryId() {
            return InstructionsAccessoryId;
        }

        public void setInstructionsAccessoryId(String instructionsAccessoryId) {
            InstructionsAccessoryId = instructionsAccessoryId;
        }

        public String getInstructionsAccessoryUrl() {
            return InstructionsAccessoryUrl;
        }

        public void setInstructionsAccessoryUrl(String instructionsAccessoryUrl) {
            InstructionsAccessoryUrl = instructionsAccessoryUrl;
        }

        public String getApplicableScope() {
            return ApplicableScope;
        }

        public void setApplicableScope(String applicableScope) {
            ApplicableScope = applicableScope;
        }

        public String getUsageDosage() {
            return UsageDosage;
        }

        public void setUsageDosage(String usageDosage) {
            UsageDosage = usageDosage;
        }

        public String getUsagemethod() {
            return Usagemethod;
        }

        public void setUsagemethod(String usagemethod) {
            Usagemethod = usagemethod;
        }

        public String getIntervaltime() {
            return Intervaltime;
        }

        public void setIntervaltime(String intervaltime) {
            Intervaltime = intervaltime;
        }

        public String getUsualWay() {
            return UsualWay;
        }

        public void setUsualWay(String usualWay) {
            UsualWay = usualWay;
        }

        public String getPrecautions() {
            return Precautions;
        }

        public void setPrecautions(String precautions) {
            Precautions = precautions;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String createUser) {
            CreateUser = createUser;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String createDT) {
            CreateDT = createDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public void setUpdateUser(String updateUser) {
            UpdateUser = updateUser;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public void setUpdateDT(String updateDT) {
            UpdateDT = updateDT;
        }

        public String getEnterpriseName() {
            return EnterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            EnterpriseName = enterpriseName;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        /**
         * The parameter shares the field's name, so this is needed here too; the same holds for
         * setFixmedins_type below.
         */
        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getFixmedins_type() {
            return fixmedins_type;
        }

        public void setFixmedins_type(String fixmedins_type) {
            this.fixmedins_type = fixmedins_type;
        }

        public String getMonthlyStoreSales() {
            return MonthlyStoreSales;
        }

        public void setMonthlyStoreSales(String monthlyStoreSales) {
            MonthlyStoreSales = monthlyStoreSales;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

        public String getBannerAccessoryId1() {
            return BannerAccessoryId1;
        }

        public void setBannerAccessoryId1(String bannerAccessoryId1) {
            BannerAccessoryId1 = bannerAccessoryId1;
        }

        public String getBannerAccessoryUrl1() {
            return BannerAccessoryUrl1;
        }

        public void setBannerAccessoryUrl1(String bannerAccessoryUrl1) {
            BannerAccessoryUrl1 = bannerAccessoryUrl1;
        }

        public String getBannerAccessoryId2() {
            return BannerAccessoryId2;
        }

        public void setBannerAccessoryId2(String bannerAccessoryId2) {
            BannerAccessoryId2 = bannerAccessoryId2;
        }

        public String getBannerAccessoryUrl2() {
            return BannerAccessoryUrl2;
        }

        public void setBannerAccessoryUrl2(String bannerAccessoryUrl2) {
            BannerAccessoryUrl2 = bannerAccessoryUrl2;
        }

        public String getBannerAccessoryId3() {
            return BannerAccessoryId3;
        }

        public void setBannerAccessoryId3(String bannerAccessoryId3) {
            BannerAccessoryId3 = bannerAccessoryId3;
        }

        public String getBannerAccessoryUrl3() {
            return BannerAccessoryUrl3;
        }

        public void setBannerAccessoryUrl3(String bannerAccessoryUrl3) {
            BannerAccessoryUrl3 = bannerAccessoryUrl3;
        }

        public String getDetailAccessoryId1() {
            return DetailAccessoryId1;
        }

        public void setDetailAccessoryId1(String detailAccessoryId1) {
            DetailAccessoryId1 = detailAccessoryId1;
        }

        public String getDetailAccessoryUrl1() {
            return DetailAccessoryUrl1;
        }

        public void setDetailAccessoryUrl1(String detailAccessoryUrl1) {
            DetailAccessoryUrl1 = detailAccessoryUrl1;
        }

        public String getDetailAccessoryId2() {
            return DetailAccessoryId2;
        }

        public void setDetailAccessoryId2(String detailAccessoryId2) {
            DetailAccessoryId2 = detailAccessoryId2;
        }

        public String getDetailAccessoryUrl2() {
            return DetailAccessoryUrl2;
        }

        public void setDetailAccessoryUrl2(String detailAccessoryUrl2) {
            DetailAccessoryUrl2 = detailAccessoryUrl2;
        }

        public String getDetailAccessoryId3() {
            return DetailAccessoryId3;
        }

        public void setDetailAccessoryId3(String detailAccessoryId3) {
            DetailAccessoryId3 = detailAccessoryId3;
        }

        public String getDetailAccessoryUrl3() {
            return DetailAccessoryUrl3;
        }

        public void setDetailAccessoryUrl3(String detailAccessoryUrl3) {
            DetailAccessoryUrl3 = detailAccessoryUrl3;
        }

        public String getDetailAccessoryId4() {
            return DetailAccessoryId4;
        }

        public void setDetailAccessoryId4(String detailAccessoryId4) {
            DetailAccessoryId4 = detailAccessoryId4;
        }

        public String getDetailAccessoryUrl4() {
            return DetailAccessoryUrl4;
        }

        public void setDetailAccessoryUrl4(String detailAccessoryUrl4) {
            DetailAccessoryUrl4 = detailAccessoryUrl4;
        }

        public String getDetailAccessoryId5() {
            return DetailAccessoryId5;
        }

        public void setDetailAccessoryId5(String detailAccessoryId5) {
            DetailAccessoryId5 = detailAccessoryId5;
        }

        public String getDetailAccessoryUrl5() {
            return DetailAccessoryUrl5;
        }

        public void setDetailAccessoryUrl5(String detailAccessoryUrl5) {
            DetailAccessoryUrl5 = detailAccessoryUrl5;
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

        public String getIsOnSale() {
            return IsOnSale;
        }

        public void setIsOnSale(String isOnSale) {
            IsOnSale = isOnSale;
        }

        public String getDrugsClassificationName() {
            return DrugsClassificationName;
        }

        public void setDrugsClassificationName(String drugsClassificationName) {
            DrugsClassificationName = drugsClassificationName;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public void setStoreAccessoryUrl(String storeAccessoryUrl) {
            StoreAccessoryUrl = storeAccessoryUrl;
        }

        public String getIsCollection() {
            return IsCollection;
        }

        /**
         * Changing this only alters the local object; no request is sent from here, so any
         * server-side state is not updated by this setter.
         */
        public void setIsCollection(String isCollection) {
            IsCollection = isCollection;
        }

        public String getIsPromotion() {
            return IsPromotion;
        }

        public void setIsPromotion(String isPromotion) {
            IsPromotion = isPromotion;
        }

        /**
         * Stored as unchecked text and independent of IsPromotion; setting one never changes the
         * other.
         */
        public String getPromotionDiscount() {
            return PromotionDiscount;
        }

        /**
         * Like every setter in DataBean, this overwrites the previous value without any check, so
         * the last write wins.
         */
        public void setPromotionDiscount(String promotionDiscount) {
            PromotionDiscount = promotionDiscount;
        }
    }
}
