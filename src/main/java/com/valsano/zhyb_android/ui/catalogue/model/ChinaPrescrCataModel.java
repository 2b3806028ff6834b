/*
 * Holds a prescription being composed: a list of DataBean entries plus diagnosis, dose count and
 * unit, usage text, remarks, total price, attachment id and url, and prescription number. A new
 * instance starts with an empty list, a count of 1 in the unit "付", a default usage text and empty
 * remarks. Each DataBean wraps one CatalogueModel with a weight, a weight unit and a day count.
 * Both classes are Parcelable, and the outer writeTypedList/createTypedArrayList pair relies on
 * DataBean.CREATOR to write and read each entry.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsano.zhyb_android.database.CatalogueModel;

import java.util.ArrayList;

public class ChinaPrescrCataModel implements Parcelable {
    /**
     * Starts as an empty list, so getData() on a new instance can be added to without a null
     * check.
     */
    private ArrayList<DataBean> data = new ArrayList<DataBean>();
    private String diagResult;
    /**
     * num with numCompany gives the dose count and its unit; the defaults mean one "付".
     */
    private int num = 1;
    private String numCompany = "付";
    private String usage = "每日一剂  水煎服  每日两次";
    private String remarks = "";
    private String hejiPrice;
    private String prescr_accessoryId;
    private String prescr_accessoryUrl;
    private String prescrNo;

    public ChinaPrescrCataModel() {
    }

    /**
     * Every default set by the field initialisers is overwritten here by the parceled values, read
     * in the same order writeToParcel writes them, with num as the only int.
     */
    public ChinaPrescrCataModel(Parcel in) {
        data = in.createTypedArrayList(DataBean.CREATOR);
        diagResult = in.readString();
        num = in.readInt();
        numCompany = in.readString();
        usage = in.readString();
        remarks = in.readString();
        hejiPrice = in.readString();
        prescr_accessoryId = in.readString();
        prescr_accessoryUrl = in.readString();
        prescrNo = in.readString();
    }

    public static final Creator<ChinaPrescrCataModel> CREATOR = new Creator<ChinaPrescrCataModel>() {
        @Override
        public ChinaPrescrCataModel createFromParcel(Parcel in) {
            return new ChinaPrescrCataModel(in);
        }

        @Override
        public ChinaPrescrCataModel[] newArray(int size) {
            return new ChinaPrescrCataModel[size];
        }
    };

    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getDiagResult() {
        return diagResult;
    }

    public String getHejiPrice() {
        return hejiPrice;
    }

    public int getNum() {
        return num;
    }

    public String getNumCompany() {
        return numCompany;
    }

    public String getPrescrNo() {
        return prescrNo;
    }

    public String getPrescr_accessoryId() {
        return prescr_accessoryId;
    }

    public String getPrescr_accessoryUrl() {
        return prescr_accessoryUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUsage() {
        return usage;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setDiagResult(String diagResult) {
        this.diagResult = diagResult;
    }

    public void setHejiPrice(String hejiPrice) {
        this.hejiPrice = hejiPrice;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumCompany(String numCompany) {
        this.numCompany = numCompany;
    }

    public void setPrescrNo(String prescrNo) {
        this.prescrNo = prescrNo;
    }

    public void setPrescr_accessoryId(String prescr_accessoryId) {
        this.prescr_accessoryId = prescr_accessoryId;
    }

    public void setPrescr_accessoryUrl(String prescr_accessoryUrl) {
        this.prescr_accessoryUrl = prescr_accessoryUrl;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each entry is written by DataBean.writeToParcel and later read back by
        // createTypedArrayList with DataBean.CREATOR; the other fields follow in the same order
        // the Parcel constructor reads them.
        parcel.writeTypedList(data);
        parcel.writeString(diagResult);
        parcel.writeInt(num);
        parcel.writeString(numCompany);
        parcel.writeString(usage);
        parcel.writeString(remarks);
        parcel.writeString(hejiPrice);
        parcel.writeString(prescr_accessoryId);
        parcel.writeString(prescr_accessoryUrl);
        parcel.writeString(prescrNo);
    }

    /**
     * One herb or item line. A new entry defaults to weight 1 in "g" for one day, with prd_days
     * kept as a string ("1").
     */
    public static class DataBean implements Parcelable{

        private CatalogueModel catalogueModel;
        private int weight = 1;
        private String weightCompany = "g";
        private String prd_days = "1";

        public DataBean() {
        }

        public DataBean(Parcel in) {
            // CatalogueModel's own class loader is passed so that its class can be found when the
            // nested object is read.
            catalogueModel = in.readParcelable(CatalogueModel.class.getClassLoader());
            weight = in.readInt();
            weightCompany = in.readString();
            prd_days = in.readString();
        }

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

        public CatalogueModel getCatalogueModel() {
            return catalogueModel;
        }

        public String getPrd_days() {
            return prd_days;
        }

        public int getWeight() {
            return weight;
        }

        public String getWeightCompany() {
            return weightCompany;
        }

        public void setCatalogueModel(CatalogueModel catalogueModel) {
            this.catalogueModel = catalogueModel;
        }

        public void setPrd_days(String prd_days) {
            this.prd_days = prd_days;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setWeightCompany(String weightCompany) {
            this.weightCompany = weightCompany;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The flags are passed on to the nested CatalogueModel; writeParcelable requires
            // CatalogueModel to be Parcelable, which matches the readParcelable call in the Parcel
            // constructor.
            parcel.writeParcelable(catalogueModel, i);
            parcel.writeInt(weight);
            parcel.writeString(weightCompany);
            parcel.writeString(prd_days);
        }

        /**
         * Shows catalogueModel through its own toString, plus weight and weightCompany; prd_days
         * is not included.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "catalogueModel=" + catalogueModel +
                    ", weight=" + weight +
                    ", weightCompany='" + weightCompany + '\'' +
                    '}';
        }
    }
}
