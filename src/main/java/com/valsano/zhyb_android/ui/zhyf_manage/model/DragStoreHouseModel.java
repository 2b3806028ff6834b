/*
 * Describes a paged drug list reply and sends the two requests that return it. Each static sender
 * packs search filters and paging values into a fastjson object and hands the JSON text, a request
 * id and a typed callback to InsuranceRequest.post. The reply model holds status fields, a total
 * count and a list of DataBean rows, all stored as strings. Both classes implement Parcelable so
 * that a reply or a single row can pass between Android components. Each Parcel constructor must
 * read fields in exactly the order its writeToParcel writes them.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class DragStoreHouseModel implements Parcelable{

    /**
     * Reply status fields are kept as strings, so any caller that checks the status must compare
     * text rather than numbers.
     */
    private String code;
    private String msg;
    private String server_time;
    /**
     * Total count across all pages, held as a string; paging logic has to parse it, for example
     * "45" with pagesize "20" gives three pages.
     */
    private String totalItems;
    /**
     * Rows of the current page; after a Parcel round trip a null list stays null, because
     * writeTypedList writes -1 for null and createTypedArrayList returns null for it.
     */
    private List<DataBean> data;

    /**
     * Requests one page of the platform drug list filtered by name and bar code; the result
     * reaches resultCallback typed as this model, and nothing is returned here.
     */
    public static void sendPlatformDragListRequest(String requestId, String name, String bar_code, String pageindex,String pagesize, ResultCallback<DragStoreHouseModel> resultCallback){
        JSONObject jsonObject = new JSONObject();
        // The keys are the names the request body uses, so the bar_code argument goes out as
        // "barCode"; renaming a key changes what the server receives.
        jsonObject.put("name",name);
        jsonObject.put("barCode",bar_code);
        // Paging values are put in as strings, so the body carries quoted values such as
        // "pageindex":"1","pagesize":"20" rather than JSON numbers.
        jsonObject.put("pageindex",pageindex);
        jsonObject.put("pagesize",pagesize);
        // The request id and callback are passed straight through; how the reply is parsed and
        // when the callback runs are decided inside InsuranceRequest.post.
        InsuranceRequest.post(requestId,"https://api.medical-insurance.example/api/pDrugData/list", jsonObject.toJSONString(), resultCallback);
    }

    /**
     * Shop variant of the list request: same filters and paging, plus a drug classification
     * filter, posted to a different path but answered with the same model type.
     */
    public static void sendShopDragListRequest(String requestId, String name, String bar_code,String drug_sort, String pageindex,String pagesize, ResultCallback<DragStoreHouseModel> resultCallback){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name",name);
        jsonObject.put("barCode",bar_code);
        // The drug_sort argument is sent under the key "DrugsClassification", the same name as the
        // classification field each returned row carries.
        jsonObject.put("DrugsClassification",drug_sort);
        jsonObject.put("pageindex",pageindex);
        jsonObject.put("pagesize",pagesize);
        InsuranceRequest.post(requestId,"https://api.medical-insurance.example/api/pStoreDrugData/list", jsonObject.toJSONString(), resultCallback);
    }

    /**
     * Writes the five fields in a fixed order that the Parcel constructor reads back; adding a
     * field means adding it at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        dest.writeString(this.server_time);
        dest.writeString(this.totalItems);
        // Writes the list size followed by each row through DataBean.writeToParcel.
        dest.writeTypedList(this.data);
    }

    /**
     * Leaves every field null; the setters fill it in afterwards.
     */
    public DragStoreHouseModel() {
    }

    /**
     * Rebuilds a model from a Parcel by reading the values in the same order writeToParcel wrote
     * them; any mismatch shifts values into the wrong fields without an error, since the first
     * four are all strings.
     */
    public DragStoreHouseModel(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        this.server_time = in.readString();
        this.totalItems = in.readString();
        // Uses DataBean.CREATOR for each row, so the restored list is always a new ArrayList
        // whatever list type was written.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels the class, so the
     * field name and static modifier must stay.
     */
    public static final Parcelable.Creator<DragStoreHouseModel> CREATOR = new Parcelable.Creator<DragStoreHouseModel>() {
        @Override
        public DragStoreHouseModel createFromParcel(Parcel source) {
            return new DragStoreHouseModel(source);
        }

        @Override
        public DragStoreHouseModel[] newArray(int size) {
            return new DragStoreHouseModel[size];
        }
    };

    /**
     * Zero means no special contents such as file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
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

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * model.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One drug row of the reply; every field is a string and none is checked, so any value may be
     * null or empty.
     */
    public static class DataBean implements Parcelable {

        private String InstructionsAccessoryUrl;
        private String DetailAccessoryUrl1;
        private String DetailAccessoryUrl2;
        private String DetailAccessoryUrl3;
        private String DetailAccessoryUrl4;
        private String DetailAccessoryUrl5;
        private String DrugDataId;
        private String MIC_Code;
        private String ItemCode;//　项目编码
        private String ItemName;//药品通用名
        private String GoodsName;//采购品目名称
        private String ItemType;//项目类型
        private String ApprovalNumber;//批准文号
        private String RegDosform;//剂型
        private String Spec;//规格
        private String EnterpriseName;//生产企业
        private String EfccAtd;//功效主治
        private String UsualWay;//用法
        private String StorageConditions;//储藏条件
        /**
         * Quantity and price values below are strings as well; arithmetic or sorting on them needs
         * explicit parsing first.
         */
        private String ExpiryDateCount;//保质期天数
        private String InventoryQuantity;//库存量
        private String Price;//价格
        private String InstructionsAccessoryId;//说明书附件Id
        private String DetailAccessoryId1;
        private String DetailAccessoryId2;
        private String DetailAccessoryId3;
        private String DetailAccessoryId4;
        private String DetailAccessoryId5;
        private String RegistrationCertificateNo;//注册证号
        private String ProductionLicenseNo;//生产许可证号
        private String Brand;//品牌
        private String Packaging;//包装
        private String ApplicableScope;//适用范围
        private String UsageDosage;//用法用量
        private String Precautions;//注意事项
        private String Usagemethod;//用法
        private String IsPlatformDrug; //是否为药房中心药品  0：否，1：是
        private String DrugsClassification;//分类类型
        private String DrugsClassificationName;//分类类型名称
        private String AssociatedDiseases;//关联疾病
        private String AssociatedDiagnostics;//关联检查
        private String IsPromotion;

        /**
         * Banner fields are public, unlike the rest, and the long constructor does not set them,
         * so rows built that way have all six null.
         */
        public String BannerAccessoryUrl1;
        public String BannerAccessoryUrl2;
        public String BannerAccessoryUrl3;
        public String BannerAccessoryId1;
        public String BannerAccessoryId2;
        public String BannerAccessoryId3;

        /**
         * Writes all 48 string fields in a fixed order that the DataBean Parcel constructor
         * mirrors exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.InstructionsAccessoryUrl);
            dest.writeString(this.DetailAccessoryUrl1);
            dest.writeString(this.DetailAccessoryUrl2);
            dest.writeString(this.DetailAccessoryUrl3);
            dest.writeString(this.DetailAccessoryUrl4);
            dest.writeString(this.DetailAccessoryUrl5);
            dest.writeString(this.DrugDataId);
            dest.writeString(this.MIC_Code);
            dest.writeString(this.ItemCode);
            dest.writeString(this.ItemName);
            dest.writeString(this.GoodsName);
            dest.writeString(this.ItemType);
            dest.writeString(this.ApprovalNumber);
            dest.writeString(this.RegDosform);
            dest.writeString(this.Spec);
            dest.writeString(this.EnterpriseName);
            dest.writeString(this.EfccAtd);
            dest.writeString(this.UsualWay);
            dest.writeString(this.StorageConditions);
            dest.writeString(this.ExpiryDateCount);
            dest.writeString(this.InventoryQuantity);
            dest.writeString(this.Price);
            dest.writeString(this.InstructionsAccessoryId);
            dest.writeString(this.DetailAccessoryId1);
            dest.writeString(this.DetailAccessoryId2);
            dest.writeString(this.DetailAccessoryId3);
            dest.writeString(this.DetailAccessoryId4);
            dest.writeString(this.DetailAccessoryId5);
            dest.writeString(this.RegistrationCertificateNo);
            dest.writeString(this.ProductionLicenseNo);
            dest.writeString(this.Brand);
            dest.writeString(this.Packaging);
            dest.writeString(this.ApplicableScope);
            dest.writeString(this.UsageDosage);
            dest.writeString(this.Precautions);
            dest.writeString(this.Usagemethod);
            dest.writeString(this.IsPlatformDrug);
            dest.writeString(this.DrugsClassification);
            dest.writeString(this.DrugsClassificationName);
            dest.writeString(this.AssociatedDiseases);
            dest.writeString(this.AssociatedDiagnostics);
            dest.writeString(this.IsPromotion);
            // Banner ids are written before banner URLs, unlike their declaration order; what
            // matters is only that the constructor reads them in this same order.
            dest.writeString(this.BannerAccessoryId1);
            dest.writeString(this.BannerAccessoryId2);
            dest.writeString(this.BannerAccessoryId3);
            dest.writeString(this.BannerAccessoryUrl1);
            dest.writeString(this.BannerAccessoryUrl2);
            dest.writeString(this.BannerAccessoryUrl3);
        }

        /**
         * Leaves every field null for the setters to fill.
         */
        public DataBean() {
        }

        /**
         * Reads the 48 strings back in write order; because every field is a string, a missed or
         * swapped line would not fail but would silently shift each later value into the next
         * field.
         */
        public DataBean(Parcel in) {
            this.InstructionsAccessoryUrl = in.readString();
            this.DetailAccessoryUrl1 = in.readString();
            this.DetailAccessoryUrl2 = in.readString();
            this.DetailAccessoryUrl3 = in.readString();
            this.DetailAccessoryUrl4 = in.readString();
            this.DetailAccessoryUrl5 = in.readString();
            this.DrugDataId = in.readString();
            this.MIC_Code = in.readString();
            this.ItemCode = in.readString();
            this.ItemName = in.readString();
            this.GoodsName = in.readString();
            this.ItemType = in.readString();
            this.ApprovalNumber = in.readString();
            this.RegDosform = in.readString();
            this.Spec = in.readString();
            this.EnterpriseName = in.readString();
            this.EfccAtd = in.readString();
            this.UsualWay = in.readString();
            this.StorageConditions = in.readString();
            this.ExpiryDateCount = in.readString();
            this.InventoryQuantity = in.readString();
            this.Price = in.readString();
            this.InstructionsAccessoryId = in.readString();
            this.DetailAccessoryId1 = in.readString();
            this.DetailAccessoryId2 = in.readString();
            this.DetailAccessoryId3 = in.readString();
            this.DetailAccessoryId4 = in.readString();
            this.DetailAccessoryId5 = in.readString();
            this.RegistrationCertificateNo = in.readString();
            this.ProductionLicenseNo = in.readString();
            this.Brand = in.readString();
            this.Packaging = in.readString();
            this.ApplicableScope = in.readString();
            this.UsageDosage = in.readString();
            this.Precautions = in.readString();
            this.Usagemethod = in.readString();
            this.IsPlatformDrug = in.readString();
            this.DrugsClassification = in.readString();
            this.DrugsClassificationName = in.readString();
            this.AssociatedDiseases = in.readString();
            this.AssociatedDiagnostics = in.readString();
            this.IsPromotion = in.readString();
            this.BannerAccessoryId1 = in.readString();
            this.BannerAccessoryId2 = in.readString();
            this.BannerAccessoryId3 = in.readString();
            this.BannerAccessoryUrl1 = in.readString();
            this.BannerAccessoryUrl2 = in.readString();
            this.BannerAccessoryUrl3 = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Also used by the outer model's Parcel constructor to rebuild each row of its list.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Sets the 42 private fields in declaration order; all parameters are strings, so two
         * arguments passed in the wrong position are not caught by the compiler. The banner fields
         * are left null.
         */
        public DataBean(String instructionsAccessoryUrl, String detailAccessoryUrl1, String detailAccessoryUrl2, String detailAccessoryUrl3, String detailAccessoryUrl4, String detailAccessoryUrl5, String drugDataId, String mic_Code, String itemCode, String itemName, String goodsName, String itemType, String approvalNumber, String regDosform, String spec, String enterpriseName, String efccAtd, String usualWay, String storageConditions, String expiryDateCount, String inventoryQuantity, String price, String instructionsAccessoryId, String detailAccessoryId1, String detailAccessoryId2, String detailAccessoryId3, String detailAccessoryId4, String detailAccessoryId5,  String registrationCertificateNo, String productionLicenseNo, String brand, String packaging, String applicableScope, String usageDosage, String precautions, String usagemethod, String isPlatformDrug, String drugsClassification, String drugsClassificationName, String associatedDiseases, String associatedDiagnostics, String isPromotion) {
            this.InstructionsAccessoryUrl = instructionsAccessoryUrl;
            this.DetailAccessoryUrl1 = detailAccessoryUrl1;
            this.DetailAccessoryUrl2 = detailAccessoryUrl2;
            this.DetailAccessoryUrl3 = detailAccessoryUrl3;
            this.DetailAccessoryUrl4 = detailAccessoryUrl4;
            this.DetailAccessoryUrl5 = detailAccessoryUrl5;
            this.DrugDataId = drugDataId;
            this.MIC_Code = mic_Code;
            this.ItemCode = itemCode;
            this.ItemName = itemName;
            this.GoodsName = goodsName;
            this.ItemType = itemType;
            this.ApprovalNumber = approvalNumber;
            this.RegDosform = regDosform;
            this.Spec = spec;
            this.EnterpriseName = enterpriseName;
            this.EfccAtd = efccAtd;
            this.UsualWay = usualWay;
            this.StorageConditions = storageConditions;
            this.ExpiryDateCount = expiryDateCount;
            this.InventoryQuantity = inventoryQuantity;
            this.Price = price;
            this.InstructionsAccessoryId = instructionsAccessoryId;
            this.DetailAccessoryId1 = detailAccessoryId1;
            this.DetailAccessoryId2 = detailAccessoryId2;
            this.DetailAccessoryId3 = detailAccessoryId3;
            this.DetailAccessoryId4 = detailAccessoryId4;
            this.DetailAccessoryId5 = detailAccessoryId5;
            this.RegistrationCertificateNo = registrationCertificateNo;
            this.ProductionLicenseNo = productionLicenseNo;
            this.Brand = brand;
            this.Packaging = packaging;
            this.ApplicableScope = applicableScope;
            this.UsageDosage = usageDosage;
            this.Precautions = precautions;
            this.Usagemethod = usagemethod;
            this.IsPlatformDrug = isPlatformDrug;
            this.DrugsClassification = drugsClassification;
            this.DrugsClassificationName = drugsClassificationName;
            this.AssociatedDiseases = associatedDiseases;
            this.AssociatedDiagnostics = associatedDiagnostics;
            this.IsPromotion = isPromotion;
        }

        public String getInstructionsAccessoryUrl() {
            return InstructionsAccessoryUrl;
        }

        public void setInstructionsAccessoryUrl(String instructionsAccessoryUrl) {
            this.InstructionsAccessoryUrl = instructionsAccessoryUrl;
        }

        public String getDetailAccessoryUrl1() {
            return DetailAccessoryUrl1;
        }

        public void setDetailAccessoryUrl1(String detailAccessoryUrl1) {
            this.DetailAccessoryUrl1 = detailAccessoryUrl1;
        }

        public String getDetailAccessoryUrl2() {
            return DetailAccessoryUrl2;
        }

        public void setDetailAccessoryUrl2(String detailAccessoryUrl2) {
            this.DetailAccessoryUrl2 = detailAccessoryUrl2;
        }

        public String getDetailAccessoryUrl3() {
            return DetailAccessoryUrl3;
        }

        public void setDetailAccessoryUrl3(String detailAccessoryUrl3) {
            this.DetailAccessoryUrl3 = detailAccessoryUrl3;
        }

        public String getDetailAccessoryUrl4() {
            return DetailAccessoryUrl4;
        }

        public void setDetailAccessoryUrl4(String detailAccessoryUrl4) {
            this.DetailAccessoryUrl4 = detailAccessoryUrl4;
        }

        public String getDetailAccessoryUrl5() {
            return DetailAccessoryUrl5;
        }

        public void setDetailAccessoryUrl5(String detailAccessoryUrl5) {
            this.DetailAccessoryUrl5 = detailAccessoryUrl5;
        }

        public String getDrugDataId() {
            return DrugDataId;
        }

        public void setDrugDataId(String drugDataId) {
            this.DrugDataId = drugDataId;
        }

        public String getMIC_Code() {
            return MIC_Code;
        }

        public void setMIC_Code(String mic_Code) {
            this.MIC_Code = mic_Code;
        }

        public String getItemCode() {
            return ItemCode;
        }

        public void setItemCode(String itemCode) {
            this.ItemCode = itemCode;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String itemName) {
            this.ItemName = itemName;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            this.GoodsName = goodsName;
        }

        public String getItemType() {
            return ItemType;
        }

        public void setItemType(String itemType) {
            this.ItemType = itemType;
        }

        public String getApprovalNumber() {
            return ApprovalNumber;
        }

        public void setApprovalNumber(String approvalNumber) {
            this.ApprovalNumber = approvalNumber;
        }

        public String getRegDosform() {
            return RegDosform;
        }

        public void setRegDosform(String regDosform) {
            this.RegDosform = regDosform;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String spec) {
            this.Spec = spec;
        }

        public String getEnterpriseName() {
            return EnterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.EnterpriseName = enterpriseName;
        }

        public String getEfccAtd() {
            return EfccAtd;
        }

        public void setEfccAtd(String efccAtd) {
            this.EfccAtd = efccAtd;
        }

        public String getUsualWay() {
            return UsualWay;
        }

        public void setUsualWay(String usualWay) {
            this.UsualWay = usualWay;
        }

        public String getStorageConditions() {
            return StorageConditions;
        }

        public void setStorageConditions(String storageConditions) {
            this.StorageConditions = storageConditions;
        }

        public String getExpiryDateCount() {
            return ExpiryDateCount;
        }

        public void setExpiryDateCount(String expiryDateCount) {
            this.ExpiryDateCount = expiryDateCount;
        }

        public String getInventoryQuantity() {
            return InventoryQuantity;
        }

        public void setInventoryQuantity(String inventoryQuantity) {
            this.InventoryQuantity = inventoryQuantity;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            this.Price = price;
        }

        public String getInstructionsAccessoryId() {
            return InstructionsAccessoryId;
        }

        public void setInstructionsAccessoryId(String instructionsAccessoryId) {
            this.InstructionsAccessoryId = instructionsAccessoryId;
        }

        public String getDetailAccessoryId1() {
            return DetailAccessoryId1;
        }

        public void setDetailAccessoryId1(String detailAccessoryId1) {
            this.DetailAccessoryId1 = detailAccessoryId1;
        }

        public String getDetailAccessoryId2() {
            return DetailAccessoryId2;
        }

        public void setDetailAccessoryId2(String detailAccessoryId2) {
            this.DetailAccessoryId2 = detailAccessoryId2;
        }

        public String getDetailAccessoryId3() {
            return DetailAccessoryId3;
        }

        public void setDetailAccessoryId3(String detailAccessoryId3) {
            this.DetailAccessoryId3 = detailAccessoryId3;
        }

        public String getDetailAccessoryId4() {
            return DetailAccessoryId4;
        }

        public void setDetailAccessoryId4(String detailAccessoryId4) {
            this.DetailAccessoryId4 = detailAccessoryId4;
        }

        public String getDetailAccessoryId5() {
            return DetailAccessoryId5;
        }

        public void setDetailAccessoryId5(String detailAccessoryId5) {
            this.DetailAccessoryId5 = detailAccessoryId5;
        }

        public String getRegistrationCertificateNo() {
            return RegistrationCertificateNo;
        }

        public void setRegistrationCertificateNo(String registrationCertificateNo) {
            this.RegistrationCertificateNo = registrationCertificateNo;
        }

        public String getProductionLicenseNo() {
            return ProductionLicenseNo;
        }

        public void setProductionLicenseNo(String productionLicenseNo) {
            this.ProductionLicenseNo = productionLicenseNo;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            this.Brand = brand;
        }

        public String getPackaging() {
            return Packaging;
        }

        public void setPackaging(String packaging) {
            this.Packaging = packaging;
        }

        public String getApplicableScope() {
            return ApplicableScope;
        }

        public void setApplicableScope(String applicableScope) {
            this.ApplicableScope = applicableScope;
        }

        public String getUsageDosage() {
            return UsageDosage;
        }

        public void setUsageDosage(String usageDosage) {
            this.UsageDosage = usageDosage;
        }

        public String getPrecautions() {
            return Precautions;
        }

        public void setPrecautions(String precautions) {
            this.Precautions = precautions;
        }

        public String getUsagemethod() {
            return Usagemethod;
        }

        public void setUsagemethod(String usagemethod) {
            this.Usagemethod = usagemethod;
        }

        /**
         * Returns the raw flag text; callers compare it as a string against the values noted on
         * the field.
         */
        public String getIsPlatformDrug() {
            return IsPlatformDrug;
        }

        public void setIsPlatformDrug(String isPlatformDrug) {
            this.IsPlatformDrug = isPlatformDrug;
        }

        public String getIsPromotion() {
            return IsPromotion;
        }

        public void setIsPromotion(String isPromotion) {
            this.IsPromotion = isPromotion;
        }

        public String getDrugsClassification() {
            return DrugsClassification;
        }

        /**
         * The parameter name differs in case from the field, so this assignment reaches the field
         * even without "this.".
         */
        public void setDrugsClassification(String drugsClassification) {
            DrugsClassification = drugsClassification;
        }

        public String getDrugsClassificationName() {
            return DrugsClassificationName;
        }

        public void setDrugsClassificationName(String drugsClassificationName) {
            DrugsClassificationName = drugsClassificationName;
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
         * These accessors wrap public fields, so code elsewhere can also read or write the banner
         * values directly, bypassing them.
         */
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
    }
}
