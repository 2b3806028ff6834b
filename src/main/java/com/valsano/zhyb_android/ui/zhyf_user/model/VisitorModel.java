/*
 * Carries one visitor's identity details (name, ID number, sex, age, an accessory id and url, an
 * is-oneself marker and a phone) as Strings. It implements Android's Parcelable so the object can
 * be flattened into a Parcel and rebuilt elsewhere. writeToParcel writes the nine fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two methods must be changed together.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitorModel implements Parcelable {
    private String name; //姓名
    private String idCardNo; //身份证号
    private String sex; //性别
    private String sexText; //性别
    private String age;//年龄

    private String accessoryId;
    private String accessoryUrl;
    private String isOneself;
    private String phone;

    /**
     * Takes every field except phone, which stays null until setPhone is called. It still gets
     * written to and read from the Parcel as null.
     */
    public VisitorModel(String name, String idCardNo, String sex, String sexText, String age, String accessoryId, String accessoryUrl, String isOneself) {
        this.name = name;
        this.idCardNo = idCardNo;
        this.sex = sex;
        this.sexText = sexText;
        this.age = age;
        this.accessoryId = accessoryId;
        this.accessoryUrl = accessoryUrl;
        this.isOneself = isOneself;
    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(idCardNo);
        dest.writeString(sex);
        dest.writeString(sexText);
        dest.writeString(age);
        dest.writeString(accessoryId);
        dest.writeString(accessoryUrl);
        dest.writeString(isOneself);
        dest.writeString(phone);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them, since a Parcel has no field
     * names and values are matched only by position.
     */
    public VisitorModel(Parcel source){
        this.name = source.readString();
        this.idCardNo = source.readString();
        this.sex = source.readString();
        this.sexText = source.readString();
        this.age = source.readString();
        this.accessoryId = source.readString();
        this.accessoryUrl = source.readString();
        this.isOneself = source.readString();
        this.phone = source.readString();
    }

    /**
     * The Parcelable mechanism uses this static field to rebuild objects. newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<VisitorModel> CREATOR = new Creator<VisitorModel>() {
        @Override
        public VisitorModel createFromParcel(Parcel source) {
            return new VisitorModel(source);
        }

        @Override
        public VisitorModel[] newArray(int size) {
            return new VisitorModel[size];
        }
    };

    public String getAccessoryId() {
        return accessoryId;
    }

    public String getAccessoryUrl() {
        return accessoryUrl;
    }

    public String getAge() {
        return age;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIsOneself() {
        return isOneself;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getSexText() {
        return sexText;
    }

    public void setAccessoryId(String accessoryId) {
        this.accessoryId = accessoryId;
    }

    public void setAccessoryUrl(String accessoryUrl) {
        this.accessoryUrl = accessoryUrl;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIsOneself(String isOneself) {
        this.isOneself = isOneself;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexText(String sexText) {
        this.sexText = sexText;
    }
}
