/*
 * Holds the reply to a goods-detail lookup and also sends that lookup. The static
 * sendGoodDetailRequest puts a goods number into a one-key JSON body and passes it to
 * InsuranceRequest.post, together with an area code, a fixed endpoint and the caller's callback.
 * Nothing is returned; any result arrives only through that callback, which is typed to this
 * class. An instance holds a status code, a message, a server time string and one nested DataBean
 * with the goods record. Every member is a plain get/set pair with no checks, so callers must test
 * for null themselves.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * There is no explicit constructor, so the implicit no-argument one leaves code, msg, data and
 * server_time all null until their setters run.
 */
public class GoodDetailModel {

    /**
     * The code is kept as text, not as a number, so any test against an expected status value must
     * be a string comparison.
     */
    private String code;
    private String msg;
    /**
     * This is the only nested object and it stays null until setData is called. A chain such as
     * getData().getPrice() throws NullPointerException when a reply carries no data.
     */
    private DataBean data;
    /**
     * The underscore name is kept as it stands, and the value is held as unparsed text.
     */
    private String server_time;

    //商品详情接口
    public static void sendGoodDetailRequest(String areaCode,String goodsNo,final ResultCallback<GoodDetailModel> callback){
        // A fresh JSONObject is built on every call, so separate calls never share a request body.
        JSONObject json=new JSONObject();
        // The key is spelled "GoodsNo", with capital G and N. For example, goodsNo "A100" gives
        // the body {"GoodsNo":"A100"}. With a null goodsNo, fastjson's default serialization drops
        // null map entries, so the body becomes {}.
        json.put("GoodsNo",goodsNo);
        // The body is sent as the string from toJSONString, not as the JSONObject itself. The
        // endpoint is fixed in code, so pointing the lookup elsewhere means editing this literal.
        InsuranceRequest.post(areaCode, "https://service.example/api/pGoods/detailGoods", json.toJSONString(), callback);
    }


    /**
     * Returns the stored text as is, or null before setCode or a parse has filled it.
     */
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

    /**
     * May return null; see the note on the data field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * The class is static, so it can be created without any GoodDetailModel instance. Like the
     * outer class, it relies on the implicit no-argument constructor.
     */
    public static class DataBean {

        /**
         * Carries the same name as the key sendGoodDetailRequest puts in its body.
         */
        private String GoodsNo;
        /**
         * Banner images come as three numbered Id/Url pairs, and slot n of the Ids lines up with
         * slot n of the Urls. A missing slot simply stays null, because nothing here fills gaps or
         * packs the remaining images together.
         */
        private String BannerAccessoryId1;
        private String BannerAccessoryId2;
        private String BannerAccessoryId3;
        private String BannerAccessoryUrl1;
        private String BannerAccessoryUrl2;
        private String BannerAccessoryUrl3;
        /**
         * Detail images are five numbered pairs, declared in interleaved Id/Url order. Adding a
         * sixth means adding another field pair plus its getters and setters, since no list or
         * array is used.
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
         * Lower-case underscore names such as this one and MIC_Code, manu_lotnum, expy_end,
         * manu_date and spler_name are kept exactly as written. Renaming any of them changes the
         * property name its accessors expose.
         */
        private String fixmedins_code;
        private String MonthlySales;
        private String StoreSimilarity;
        private String EfccAtd;
        /**
         * This is the only primitive field in the record. When it is never set it reads 0, not
         * null, so an absent value cannot be told apart from a real zero.
         */
        private int ShoppingCartNum;
        private String GoodsId;
        private String CatalogueId;
        private String CatalogueName;
        private String GoodsName;
        private String ItemCode;
        private String ItemName;
        private String MIC_Code;
        private String ItemType;
        private String RegistrationCertificateNo;
        private String RegDosform;
        private String manu_lotnum;
        /**
         * Price and PreferentialPrice are Strings, so any arithmetic needs parsing first. For
         * example, new BigDecimal("12.50") works, but null throws NullPointerException and ""
         * throws NumberFormatException.
         */
        private String Price;
        private String PreferentialPrice;
        private String Spec;
        private String Packaging;
        /**
         * Held as raw text like the prices; nothing here relates it to Price or PreferentialPrice.
         */
        private String PromotionDiscount;
        private String Brand;
        private String ExpiryDateCount;
        /**
         * Kept as text, unlike the int ShoppingCartNum, so comparing stock against the cart count
         * needs a parse step first.
         */
        private String InventoryQuantity;
        /**
         * The Is* fields here and below store flags as Strings, not booleans. Checks must compare
         * against the exact text the server sends, and nothing in this class limits the allowed
         * values.
         */
        private String IsPlatformDrug;
        private String DrugsClassification;
        private String DrugsClassificationName;
        private String ApprovalNumber;
        private String expy_end;
        /**
         * These and CreateDT and UpdateDT are stored unparsed. No format check or conversion
         * happens in this class, so ordering them as strings only works if their text sorts that
         * way.
         */
        private String manu_date;
        private String spler_name;
        private String IsPromotion;
        private String IsOnSale;
        private String CreateDT;
        private String CreateUser;
        private String Usagemethod;
        private String UsageDosage;
        private String Intervaltime;
        private String UpdateDT;
        private String UpdateUser;
        /**
         * The instructions have a single Id/Url pair, unlike the numbered banner and detail sets.
         */
        private String InstructionsAccessoryId;
        private String InstructionsAccessoryUrl;
        private String UsualWay;
        private String ApplicableScope;
        private String Precautions;
        private String StorageConditions;
        private String GoodsLocation;
        private String IsShowGoodsSold;
        private String AssociatedDiseases;
        private String AssociatedDiagnostics;
        private String IsShowSold;
        private String IsShowMargin;
        private String ProductionLicenseNo;
        private String EnterpriseName;

        public String getGoodsNo() {
            return GoodsNo;
        }

        /**
         * Setters for capitalised fields assign without this. because the parameter differs in
         * case, and Java treats GoodsNo and goodsNo as different names. If a parameter were
         * renamed to match its field exactly, the bare assignment would write to the parameter and
         * leave the field unchanged.
         */
        public void setGoodsNo(String goodsNo) {
            GoodsNo = goodsNo;
        }

        /**
         * Each numbered getter returns only its own slot. Callers that want every banner must read
         * all three and skip the nulls.
         */
        public String getBannerAccessoryId1() {
            return BannerAccessoryId1;
        }

        public void setBannerAccessoryId1(String bannerAccessoryId1) {
            BannerAccessoryId1 = bannerAccessoryId1;
        }

        public String getBannerAccessoryId2() {
            return BannerAccessoryId2;
        }

        public void setBannerAccessoryId2(String bannerAccessoryId2) {
            BannerAccessoryId2 = bannerAccessoryId2;
        }

        public String getBannerAccessoryId3() {
            return BannerAccessoryId3;
        }

        public void setBannerAccessoryId3(String bannerAccessoryId3) {
            BannerAccessoryId3 = bannerAccessoryId3;
        }

        public String getBannerAccessoryUrl1() {
            return BannerAccessoryUrl1;
        }

        public void setBannerAccessoryUrl1(String bannerAccessoryUrl1) {
            BannerAccessoryUrl1 = bannerAccessoryUrl1;
        }

        public String getBannerAccessoryUrl2() {
            return BannerAccessoryUrl2;
        }

        public void setBannerAccessoryUrl2(String bannerAccessoryUrl2) {
            BannerAccessoryUrl2 = bannerAccessoryUrl2;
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

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        /**
         * Here the parameter has the same name as the field, so this. is what makes the assignment
         * reach the field.
         */
        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getMonthlySales() {
            return MonthlySales;
        }

        public void setMonthlySales(String monthlySales) {
            MonthlySales = monthlySales;
        }

        public String getStoreSimilarity() {
            return StoreSimilarity;
        }

        public void setStoreSimilarity(String storeSimilarity) {
            StoreSimilarity = storeSimilarity;
        }

        public String getEfccAtd() {
            return EfccAtd;
        }

        public void setEfccAtd(String efccAtd) {
            EfccAtd = efccAtd;
        }

        /**
         * Returns 0 for a record whose count was never set.
         */
        public int getShoppingCartNum() {
            return ShoppingCartNum;
        }

        /**
         * There is no range check, so negative or very large counts are stored exactly as given.
         */
        public void setShoppingCartNum(int shoppingCartNum) {
            ShoppingCartNum = shoppingCartNum;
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

        public String getMIC_Code() {
            return MIC_Code;
        }

        /**
         * The parameter shares the field's name, so this. is required here, as in the other
         * underscore setters.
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

        public String getRegistrationCertificateNo() {
            return RegistrationCertificateNo;
        }

        public void setRegistrationCertificateNo(String registrationCertificateNo) {
            RegistrationCertificateNo = registrationCertificateNo;
        }

        public String getRegDosform() {
            return RegDosform;
        }

        public void setRegDosform(String regDosform) {
            RegDosform = regDosform;
        }

        public String getManu_lotnum() {
            return manu_lotnum;
        }

        public void setManu_lotnum(String manu_lotnum) {
            this.manu_lotnum = manu_lotnum;
        }

        /**
         * Returns the raw price text; see the note on the field for how it parses.
         */
        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getPreferentialPrice() {
            return PreferentialPrice;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            PreferentialPrice = preferentialPrice;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String spec) {
            Spec = spec;
        }

        public String getPackaging() {
            return Packaging;
        }

        public void setPackaging(String packaging) {
            Packaging = packaging;
        }

        public String getPromotionDiscount() {
            return PromotionDiscount;
        }

        public void setPromotionDiscount(String promotionDiscount) {
            PromotionDiscount = promotionDiscount;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public String getExpiryDateCount() {
            return ExpiryDateCount;
        }

        public void setExpiryDateCount(String expiryDateCount) {
            ExpiryDateCount = expiryDateCount;
        }

        /**
         * Returns text; a caller that needs a number must parse it and handle null or empty.
         */
        public String getInventoryQuantity() {
            return InventoryQuantity;
        }

        public void setInventoryQuantity(String inventoryQuantity) {
            InventoryQuantity = inventoryQuantity;
        }

        /**
         * The result is a String flag, so a test should compare it with the expected text, not
         * read it as a truth value.
         */
        public String getIsPlatformDrug() {
            return IsPlatformDrug;
        }

        public void setIsPlatformDrug(String isPlatformDrug) {
            IsPlatformDrug = isPlatformDrug;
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

        public String getApprovalNumber() {
            return ApprovalNumber;
        }

        public void setApprovalNumber(String approvalNumber) {
            ApprovalNumber = approvalNumber;
        }

        public String getExpy_end() {
            return expy_end;
        }

        public void setExpy_end(String expy_end) {
            this.expy_end = expy_end;
        }

        public String getManu_date() {
            return manu_date;
        }

        public void setManu_date(String manu_date) {
            this.manu_date = manu_date;
        }

        public String getSpler_name() {
            return spler_name;
        }

        public void setSpler_name(String spler_name) {
            this.spler_name = spler_name;
        }

        public String getIsPromotion() {
            return IsPromotion;
        }

        public void setIsPromotion(String isPromotion) {
            IsPromotion = isPromotion;
        }

        /**
         * Like the other Is* getters, this may return null when the reply omitted the key.
         */
        public String getIsOnSale() {
            return IsOnSale;
        }

        public void setIsOnSale(String isOnSale) {
            IsOnSale = isOnSale;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String createDT) {
            CreateDT = createDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String createUser) {
            CreateUser = createUser;
        }

        /**
         * Usagemethod, UsageDosage and Intervaltime are separate free-text values, and nothing
         * here combines or checks them.
         */
        public String getUsagemethod() {
            return Usagemethod;
        }

        public void setUsagemethod(String usagemethod) {
            Usagemethod = usagemethod;
        }

        public String getUsageDosage() {
            return UsageDosage;
        }

        public void setUsageDosage(String usageDosage) {
            UsageDosage = usageDosage;
        }

        public String getIntervaltime() {
            return Intervaltime;
        }

        public void setIntervaltime(String intervaltime) {
            Intervaltime = intervaltime;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public void setUpdateDT(String updateDT) {
            UpdateDT = updateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public void setUpdateUser(String updateUser) {
            UpdateUser = updateUser;
        }

        public String getInstructionsAccessoryId() {
            return InstructionsAccessoryId;
        }

        public void setInstructionsAccessoryId(String instructionsAccessoryId) {
            InstructionsAccessoryId = instructionsAccessoryId;
        }

        /**
         * Returns the single instructions URL, which can be null independently of
         * InstructionsAccessoryId.
         */
        public String getInstructionsAccessoryUrl() {
            return InstructionsAccessoryUrl;
        }

        public void setInstructionsAccessoryUrl(String instructionsAccessoryUrl) {
            InstructionsAccessoryUrl = instructionsAccessoryUrl;
        }

        public String getUsualWay() {
            return UsualWay;
        }

        public void setUsualWay(String usualWay) {
            UsualWay = usualWay;
        }

        public String getApplicableScope() {
            return ApplicableScope;
        }

        public void setApplicableScope(String applicableScope) {
            ApplicableScope = applicableScope;
        }

        public String getPrecautions() {
            return Precautions;
        }

        public void setPrecautions(String precautions) {
            Precautions = precautions;
        }

        public String getStorageConditions() {
            return StorageConditions;
        }

        public void setStorageConditions(String storageConditions) {
            StorageConditions = storageConditions;
        }

        public String getGoodsLocation() {
            return GoodsLocation;
        }

        public void setGoodsLocation(String goodsLocation) {
            GoodsLocation = goodsLocation;
        }

        /**
         * IsShowGoodsSold and IsShowSold are distinct fields with separate accessors. Setting one
         * does not change the other.
         */
        public String getIsShowGoodsSold() {
            return IsShowGoodsSold;
        }

        public void setIsShowGoodsSold(String isShowGoodsSold) {
            IsShowGoodsSold = isShowGoodsSold;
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

        public String getIsShowSold() {
            return IsShowSold;
        }

        public void setIsShowSold(String isShowSold) {
            IsShowSold = isShowSold;
        }

        public String getIsShowMargin() {
            return IsShowMargin;
        }

        public void setIsShowMargin(String isShowMargin) {
            IsShowMargin = isShowMargin;
        }

        /**
         * This field and EnterpriseName are plain text with no link to any other field in this
         * class.
         */
        public String getProductionLicenseNo() {
            return ProductionLicenseNo;
        }

        public void setProductionLicenseNo(String productionLicenseNo) {
            ProductionLicenseNo = productionLicenseNo;
        }

        public String getEnterpriseName() {
            return EnterpriseName;
        }

        /**
         * The last setter of the record behaves like all the others: it stores the value as given,
         * including null, with no trimming or validation.
         */
        public void setEnterpriseName(String enterpriseName) {
            EnterpriseName = enterpriseName;
        }
    }
}
