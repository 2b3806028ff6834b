/*
 * Pairs one ChinaCataListModel.DataBean entry with a quantity string, drugNum, and makes the pair
 * parcelable so a chosen entry and its count can be passed between Android components. The entry
 * is nested as a Parcelable, so its own Parcelable code writes and restores it.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectChinaCataManageModel3 implements Parcelable {

    private ChinaCataListModel.DataBean chinaCata;
    /**
     * Starts at "1" for objects built from an entry. The Parcel constructor replaces it with the
     * parcelled value.
     */
    private String drugNum = "1";

    public SelectChinaCataManageModel3(ChinaCataListModel.DataBean chinaCata) {
        this.chinaCata = chinaCata;
    }

    // 实现Parcelable接口
    public SelectChinaCataManageModel3(Parcel source) {
        // Uses the entry class's loader so the nested object can be rebuilt. The order, entry then
        // count, matches writeToParcel.
        this.chinaCata = source.readParcelable(ChinaCataListModel.DataBean.class.getClassLoader());
        this.drugNum = source.readString();
    }

    public static final Parcelable.Creator<SelectChinaCataManageModel3> CREATOR = new Parcelable.Creator<SelectChinaCataManageModel3>() {
        @Override
        public SelectChinaCataManageModel3 createFromParcel(Parcel source) {
            return new SelectChinaCataManageModel3(source);
        }

        @Override
        public SelectChinaCataManageModel3[] newArray(int size) {
            return new SelectChinaCataManageModel3[size];
        }
    };

    public ChinaCataListModel.DataBean getChinaCata() {
        return chinaCata;
    }

    public void setChinaCata(ChinaCataListModel.DataBean chinaCata) {
        this.chinaCata = chinaCata;
    }

    public String getDrugNum() {
        return drugNum;
    }

    public void setDrugNum(String drugNum) {
        this.drugNum = drugNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(chinaCata,flags);
        dest.writeString(drugNum);
    }
}
