/*
 * Wraps a HashMap of named values as an Android Parcelable, so writeToParcel writes the map and
 * the Parcel constructor reads it back.
 */
package com.dralero.smartpos.constant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 传递数据用
 */
public class MapBean implements Parcelable {
    public HashMap<String, Object> paramMap=new HashMap<>();

    public MapBean(Parcel in) {
        // Replaces the empty default map; reading with this class's loader lets Parcelable or
        // Serializable entries be rebuilt.
        paramMap=in.readHashMap(MapBean.class.getClassLoader());
    }

    public MapBean() {
    }

    public static final Creator<MapBean> CREATOR = new Creator<MapBean>() {
        @Override
        public MapBean createFromParcel(Parcel in) {
            return new MapBean(in);
        }

        @Override
        public MapBean[] newArray(int size) {
            return new MapBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public HashMap<String, Object> getParamMap() {
        return paramMap;
    }

    public void setParamMap(HashMap<String, Object> paramMap) {
        this.paramMap = paramMap;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Every value must be a type Parcel.writeMap supports, or writing fails at runtime.
        parcel.writeMap(paramMap);
    }
}
