/*
 * Sends a store-detail query for one store code plus the caller's coordinates, and models the
 * reply as a status code, a message, a server time and a nested DataBean of store details.
 * sendShopDetailRequest_user builds a three-key JSON body and passes it with the token to
 * AuthRequest.postAuth, which reports back through a callback typed to this class. DataBean is
 * Parcelable, so the store details can be passed on their own between Android components. Its
 * Parcel constructor and writeToParcel must move the same 36 strings in the same order. Every
 * value, including flags, counts, prices and coordinates, is held as a String, and nothing here
 * parses it.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

/**
 * The outer reply object is not Parcelable. Only its DataBean can be written to a Parcel, so code
 * that needs code, msg or server_time on another screen must pass those values separately.
 */
public class ShopDetailModel {

    /**
     * Status and message are kept as raw strings. Nothing in this class checks code against a
     * success value, so that check is left to whoever receives the object.
     */
    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    public static void sendShopDetailRequest_user(String token, String fixmedins_code,String Latitude,String Longitude,ResultCallback<ShopDetailModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("Latitude", Latitude);
        jsonObject.put("Longitude", Longitude);

        // The token is handed to postAuth separately from the body, so the body itself carries
        // only the store code and the two coordinates.
        AuthRequest.postAuth(token,
                "https://api.example/api/pStoreInformation/queryStoreInfo",
                jsonObject.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * Store details carried in data. It implements Parcelable by hand: every field is written as
     * one string and read back by position, so the field set, the read order and the write order
     * form a single contract.
     */
    public static class DataBean implements Parcelable {

        /**
         * Rebuilds an instance from a Parcel by reading strings in exactly the order writeToParcel
         * wrote them. A Parcel stores no field names, so each read simply takes the next string.
         * For example, the ninth read yields StarLevel because StarLevel is the ninth write.
         * Inserting a read before it without a matching write would shift StarLevel and all 27
         * later fields by one.
         */
        public DataBean(Parcel in) {
            StoreAccessoryUrl = in.readString();
            BannerAccessoryUrl1 = in.readString();
            BannerAccessoryUrl2 = in.readString();
            BannerAccessoryUrl3 = in.readString();
            BusinessLicenseAccessoryUrl = in.readString();
            DrugBLAccessoryUrl = in.readString();
            MedicalDeviceBLAccessoryUrl = in.readString();
            GSCertificateAccessoryUrl = in.readString();
            StarLevel = in.readString();
            MonthlySales = in.readString();
            IsMaxDistance = in.readString();
            Distance = in.readString();
            StoreName = in.readString();
            StartingPrice = in.readString();
            StoreAdress = in.readString();
            DetailedAddress = in.readString();
            Telephone = in.readString();
            Wechat = in.readString();
            DistributionScope = in.readString();
            BusinessScope = in.readString();
            FeaturedServices = in.readString();
            Notice = in.readString();
            fixmedins_code = in.readString();
            Intervaltime = in.readString();
            OpeningStartTime = in.readString();
            OpeningEndTime = in.readString();
            MonthlyStoreSales = in.readString();
            IsCollection = in.readString();
            Latitude = in.readString();
            Longitude = in.readString();
            fixmedins_type = in.readString();
            IsShowSold = in.readString();
            IsEnterpriseFundPay = in.readString();
            TargetedType = in.readString();
            PrescriptionDrugNum = in.readString();
            OTCDrugNum = in.readString();
        }

        /**
         * All store attributes are strings, including the IsMaxDistance, IsCollection, IsShowSold
         * and IsEnterpriseFundPay flags, the sales counts and the opening times. An absent value
         * is therefore null rather than 0 or false.
         */
        private String StoreAccessoryUrl;
        private String BannerAccessoryUrl1;
        private String BannerAccessoryUrl2;
        private String BannerAccessoryUrl3;
        private String BusinessLicenseAccessoryUrl;
        private String DrugBLAccessoryUrl;
        private String MedicalDeviceBLAccessoryUrl;
        private String GSCertificateAccessoryUrl;
        private String StarLevel;
        private String MonthlySales;
        private String IsMaxDistance;
        private String Distance;
        private String StoreName;
        private String StartingPrice;
        private String StoreAdress;
        private String DetailedAddress;
        private String Telephone;
        private String Wechat;
        private String DistributionScope;
        private String BusinessScope;
        private String FeaturedServices;
        private String Notice;
        private String fixmedins_code;
        private String Intervaltime;
        private String OpeningStartTime;
        private String OpeningEndTime;
        private String MonthlyStoreSales;
        private String IsCollection;
        private String Latitude;
        private String Longitude;
        private String fixmedins_type;
        private String IsShowSold;
        private String IsEnterpriseFundPay;
        private String TargetedType;
        /**
         * These two counts are public and also have accessors, so they can be changed without
         * going through the setters. Both still travel through the Parcel as the last two strings.
         */
        public String PrescriptionDrugNum;
        public String OTCDrugNum;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor. This
         * empty one is what allows building an instance field by field, with every field starting
         * as null.
         */
        public DataBean(){

        }
        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public void setStoreAccessoryUrl(String storeAccessoryUrl) {
            StoreAccessoryUrl = storeAccessoryUrl;
        }

        public String getBannerAccessoryUrl1() {
            return BannerAccessoryUrl1;
        }

        public void setBannerAccessoryUrl1(String BannerAccessoryUrl1) {
            this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
        }

        public String getBannerAccessoryUrl2() {
            return BannerAccessoryUrl2;
        }

        public void setBannerAccessoryUrl2(String BannerAccessoryUrl2) {
            this.BannerAccessoryUrl2 = BannerAccessoryUrl2;
        }

        public String getBannerAccessoryUrl3() {
            return BannerAccessoryUrl3;
        }

        public void setBannerAccessoryUrl3(String BannerAccessoryUrl3) {
            this.BannerAccessoryUrl3 = BannerAccessoryUrl3;
        }
        public String getBusinessLicenseAccessoryUrl() {
            return BusinessLicenseAccessoryUrl;
        }

        public void setBusinessLicenseAccessoryUrl(String BusinessLicenseAccessoryUrl) {
            this.BusinessLicenseAccessoryUrl = BusinessLicenseAccessoryUrl;
        }

        public String getBusinessScope() {
            return BusinessScope;
        }

        public void setBusinessScope(String BusinessScope) {
            this.BusinessScope = BusinessScope;
        }

        public String getDetailedAddress() {
            return DetailedAddress;
        }

        public void setDetailedAddress(String DetailedAddress) {
            this.DetailedAddress = DetailedAddress;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public String getDistributionScope() {
            return DistributionScope;
        }

        public void setDistributionScope(String DistributionScope) {
            this.DistributionScope = DistributionScope;
        }

        public String getDrugBLAccessoryUrl() {
            return DrugBLAccessoryUrl;
        }

        public void setDrugBLAccessoryUrl(String DrugBLAccessoryUrl) {
            this.DrugBLAccessoryUrl = DrugBLAccessoryUrl;
        }

        public String getIntervaltime() {
            return Intervaltime;
        }

        public void setIntervaltime(String Intervaltime) {
            this.Intervaltime = Intervaltime;
        }

        public String getIsCollection() {
            return IsCollection;
        }

        public void setIsCollection(String IsCollection) {
            this.IsCollection = IsCollection;
        }
        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public void setIsEnterpriseFundPay(String IsEnterpriseFundPay) {
            this.IsEnterpriseFundPay = IsEnterpriseFundPay;
        }
        public String getIsMaxDistance() {
            return IsMaxDistance;
        }

        public void setIsMaxDistance(String IsMaxDistance) {
            this.IsMaxDistance = IsMaxDistance;
        }

        public String getIsShowSold() {
            return IsShowSold;
        }

        public void setIsShowSold(String IsShowSold) {
            this.IsShowSold = IsShowSold;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getMedicalDeviceBLAccessoryUrl() {
            return MedicalDeviceBLAccessoryUrl;
        }

        public void setMedicalDeviceBLAccessoryUrl(String MedicalDeviceBLAccessoryUrl) {
            this.MedicalDeviceBLAccessoryUrl = MedicalDeviceBLAccessoryUrl;
        }
        public String getGSCertificateAccessoryUrl() {
            return GSCertificateAccessoryUrl;
        }

        public void setGSCertificateAccessoryUrl(String GSCertificateAccessoryUrl) {
            this.GSCertificateAccessoryUrl = GSCertificateAccessoryUrl;
        }

        public String getMonthlySales() {
            return MonthlySales;
        }

        public void setMonthlySales(String MonthlySales) {
            this.MonthlySales = MonthlySales;
        }

        public String getMonthlyStoreSales() {
            return MonthlyStoreSales;
        }

        public void setMonthlyStoreSales(String MonthlyStoreSales) {
            this.MonthlyStoreSales = MonthlyStoreSales;
        }

        public String getNotice() {
            return Notice;
        }

        public void setNotice(String Notice) {
            this.Notice = Notice;
        }

        public String getOTCDrugNum() {
            return OTCDrugNum;
        }

        public void setOTCDrugNum(String OTCDrugNum) {
            this.OTCDrugNum = OTCDrugNum;
        }

        public String getOpeningEndTime() {
            return OpeningEndTime;
        }

        public void setOpeningEndTime(String OpeningEndTime) {
            this.OpeningEndTime = OpeningEndTime;
        }

        public String getOpeningStartTime() {
            return OpeningStartTime;
        }

        public void setOpeningStartTime(String OpeningStartTime) {
            this.OpeningStartTime = OpeningStartTime;
        }

        public String getPrescriptionDrugNum() {
            return PrescriptionDrugNum;
        }

        public void setPrescriptionDrugNum(String PrescriptionDrugNum) {
            this.PrescriptionDrugNum = PrescriptionDrugNum;
        }

        public String getStarLevel() {
            return StarLevel;
        }

        public void setStarLevel(String StarLevel) {
            this.StarLevel = StarLevel;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public void setStartingPrice(String StartingPrice) {
            this.StartingPrice = StartingPrice;
        }

        public String getStoreAdress() {
            return StoreAdress;
        }

        public void setStoreAdress(String StoreAdress) {
            this.StoreAdress = StoreAdress;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getWechat() {
            return Wechat;
        }

        public void setWechat(String Wechat) {
            this.Wechat = Wechat;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getFixmedins_type() {
            return fixmedins_type;
        }

        public void setFixmedins_type(String fixmedins_type) {
            this.fixmedins_type = fixmedins_type;
        }

        public String getFeaturedServices() {
            return FeaturedServices;
        }

        public void setFeaturedServices(String FeaturedServices) {
            this.FeaturedServices = FeaturedServices;
        }

        public String getTargetedType() {
            return TargetedType;
        }

        public void setTargetedType(String TargetedType) {
            this.TargetedType = TargetedType;
        }

        /**
         * Returns 0 because the object holds only strings and no file descriptors that need
         * special handling.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 36 fields in the same order the Parcel constructor reads them. A null field
         * is written as a null string and read back as null, so an unset field survives the round
         * trip unchanged. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(StoreAccessoryUrl);
            dest.writeString(BannerAccessoryUrl1);
            dest.writeString(BannerAccessoryUrl2);
            dest.writeString(BannerAccessoryUrl3);
            dest.writeString(BusinessLicenseAccessoryUrl);
            dest.writeString(DrugBLAccessoryUrl);
            dest.writeString(MedicalDeviceBLAccessoryUrl);
            dest.writeString(GSCertificateAccessoryUrl);
            dest.writeString(StarLevel);
            dest.writeString(MonthlySales);
            dest.writeString(IsMaxDistance);
            dest.writeString(Distance);
            dest.writeString(StoreName);
            dest.writeString(StartingPrice);
            dest.writeString(StoreAdress);
            dest.writeString(DetailedAddress);
            dest.writeString(Telephone);
            dest.writeString(Wechat);
            dest.writeString(DistributionScope);
            dest.writeString(BusinessScope);
            dest.writeString(FeaturedServices);
            dest.writeString(Notice);
            dest.writeString(fixmedins_code);
            dest.writeString(Intervaltime);
            dest.writeString(OpeningStartTime);
            dest.writeString(OpeningEndTime);
            dest.writeString(MonthlyStoreSales);
            dest.writeString(IsCollection);
            dest.writeString(Latitude);
            dest.writeString(Longitude);
            dest.writeString(fixmedins_type);
            dest.writeString(IsShowSold);
            dest.writeString(IsEnterpriseFundPay);
            dest.writeString(TargetedType);
            dest.writeString(PrescriptionDrugNum);
            dest.writeString(OTCDrugNum);
        }
        /**
         * Android looks up this static CREATOR field by name to rebuild DataBean instances from a
         * Parcel, for example when one is read out of an Intent extra. createFromParcel defers to
         * the Parcel constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            // Only allocates an array of the requested size with every slot null; the slots are
            // filled later as elements are unparceled.
            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
