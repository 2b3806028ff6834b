/*
 * Holds one location as a textual address (province, city, district, street, detail) together with
 * a latitude and longitude pair. Values come in through one of three constructors or the setters,
 * and toString renders all seven fields for display or logging.
 */
package com.valsano.zhyb_android.utils.location;

public class CustomLocationBean {

    private String province;
    private String city;
    private String district;
    /**
     * The capitalised field name is reached through getStreet and setStreet, and the
     * seven-argument constructor assigns it without this.
     */
    private String Street;

    private String detail_address;

    private double mLatitude; //纬度
    private double mLongitude; //经度

    /**
     * Strings stay null and both coordinates default to 0.0.
     */
    public CustomLocationBean() {
    }


    /**
     * Longitude comes first here, while the seven-argument constructor takes latitude before
     * longitude. For example, new CustomLocationBean(116.4, 39.9) stores longitude 116.4 and
     * latitude 39.9.
     */
    public CustomLocationBean(double longitude,double latitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public CustomLocationBean(String province, String city, String district, String street, String detail_address, double mLatitude, double mLongitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        Street = street;
        this.detail_address = detail_address;
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
    }

    public String getCity() {
        return city;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return Street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        Street = street;
    }

    /**
     * Null strings print as the text null, and the coordinates print with their field names.
     */
    @Override
    public String toString() {
        return "CustomLocationBean{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", Street='" + Street + '\'' +
                ", detail_address='" + detail_address + '\'' +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                '}';
    }

}
