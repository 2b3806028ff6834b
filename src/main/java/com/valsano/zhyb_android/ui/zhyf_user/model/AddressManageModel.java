/*
 * Holds the reply of the shipping-address list call and the address records inside it. The static
 * sender posts an empty body with the caller's insu_No to the list endpoint through
 * AuthRequest.postAuth, and passes on a callback typed to this class. The outer object carries
 * code, msg, server_time and a list of DataBean, where each bean is one address made of twelve
 * String fields. DataBean implements Parcelable so one address can be packed into a Parcel and
 * rebuilt, and DefaultAddressModel reuses the same bean for its single address.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class AddressManageModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * getData returns this same list, not a copy, so a caller that changes it changes this model's
     * list; it stays null until setData is called.
     */
    private List<DataBean> data;

    /**
     * Sends an empty string as the body, so no paging or filter goes with the request. The reply
     * reaches only the callback, and the method itself returns nothing.
     */
    public static void sendAddAddressRequest_user(String insu_No,ResultCallback<AddressManageModel> callback){
        String url = "https://api.example/api/pShipToAddress/list";
        AuthRequest.postAuth(insu_No, url, "", callback);
    }

    /**
     * A public no-argument constructor plus setters is the shape that bean-style mappers need to
     * create an instance and then fill its fields.
     */
    public AddressManageModel(){

    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One address record. Parcelable lets it travel inside an Intent or Bundle, unlike the other
     * beans in these files.
     */
    public static class DataBean implements  Parcelable{

        /**
         * Every field is a String, flags and coordinates such as IsDefault, Latitude and Longitude
         * included, so callers parse them themselves; a null passes through the parcel round trip
         * as null.
         */
        private String ShipToAddressId;
        private String FullName;
        private String Phone;
        private String Location;
        private String Address;
        private String IsDefault;
        private String UserId;
        private String UserName;
        private String Latitude;
        private String Longitude;
        private String AreaName;
        private String City;

        public DataBean(){

        }

        /**
         * Zero means the parcel holds no file descriptors, which fits a bean made only of strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twelve fields in a fixed order. The Parcel constructor reads them back by
         * position, not by name, so a field added, removed or moved here must change there in the
         * same place.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ShipToAddressId);
            dest.writeString(this.FullName);
            dest.writeString(this.Phone);
            dest.writeString(this.Location);
            dest.writeString(this.Address);
            dest.writeString(this.IsDefault);
            dest.writeString(this.UserId);
            dest.writeString(this.UserName);
            dest.writeString(this.Latitude);
            dest.writeString(this.Longitude);
            dest.writeString(this.AreaName);
            dest.writeString(this.City);
        }

        /**
         * Reads in exactly the write order. ShipToAddressId is the first string and City the
         * twelfth, so skipping the FullName read would put the phone value into FullName and shift
         * each later field by one.
         */
        public DataBean(Parcel in) {
            this.ShipToAddressId = in.readString();
            this.FullName = in.readString();
            this.Phone = in.readString();
            this.Location = in.readString();
            this.Address = in.readString();
            this.IsDefault = in.readString();
            this.UserId = in.readString();
            this.UserName = in.readString();
            this.Latitude = in.readString();
            this.Longitude = in.readString();
            this.AreaName = in.readString();
            this.City = in.readString();
        }

        /**
         * Android looks up this public static final field named CREATOR to rebuild beans from a
         * Parcel. createFromParcel delegates to the Parcel constructor, and newArray supplies
         * typed arrays for parceled lists.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getShipToAddressId() {
            return ShipToAddressId;
        }

        public String getFullName() {
            return FullName;
        }

        public String getPhone() {
            return Phone;
        }

        public String getLocation() {
            return Location;
        }

        public String getAddress() {
            return Address;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public String getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public String getAreaName() {
            return AreaName;
        }

        public String getCity() {
            return City;
        }

        public void setShipToAddressId(String ShipToAddressId) {
            this.ShipToAddressId = ShipToAddressId;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public void setLocation(String Location) {
            this.Location = Location;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public void setCity(String City) {
            this.City = City;
        }
    }
}
