/*
 * Carries a western-medicine prescription while it is being put together: a list of drug lines
 * plus a diagnosis, hejiPrice, a prescription number, and an attachment id and image url. Each
 * DataBean line wraps a CatalogueModel entry together with dose, frequency, quantity, usage, days
 * and remarks. These start from fixed defaults, so a freshly added drug already forms a complete
 * line. The outer model and its lines are both Parcelable. The outer model writes its lines with
 * writeTypedList and reads them back through DataBean.CREATOR, so the whole prescription can
 * travel in one Parcel.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsano.zhyb_android.database.CatalogueModel;

import java.util.ArrayList;

public class WestPrescrCataModel implements Parcelable {
    /**
     * Starts as an empty list so callers can add lines at once. The Parcel constructor replaces it
     * with what the parcel holds, and that is null if a null list was written.
     */
    private ArrayList<DataBean> data = new ArrayList<>();
    private String diagResult;//诊断
    private String hejiPrice;
    private String prescr_accessoryId;//处方附件id
    private String prescr_accessoryUrl;//处方附件图片url
    private String prescrNo;//处方编号

    public static class DataBean implements Parcelable {
        private CatalogueModel catalogueModel;
        /**
         * A new line starts with consump 1 and num 1, default unit, frequency and usage texts,
         * prd_days "1" and empty remarks. The Parcel constructor overwrites every one of these
         * with the parceled values.
         */
        private int consump = 1;
        private String consumpCompany = "片";//单位
        private String frequency = "每日一次";//频次
        private int num = 1;//数量
        private String numCompany = "片";
        private String usage = "饭后  口服";
        /**
         * prd_days is a String while consump and num are ints, so it is parceled with writeString
         * and must be parsed by any code that does arithmetic with it.
         */
        private String prd_days = "1";
        private String remarks = "";

        public DataBean() {
        }

        public CatalogueModel getCatalogueModel() {
            return catalogueModel;
        }

        public int getConsump() {
            return consump;
        }

        public String getConsumpCompany() {
            return consumpCompany;
        }

        public String getFrequency() {
            return frequency;
        }

        public int getNum() {
            return num;
        }

        public String getNumCompany() {
            return numCompany;
        }

        public String getUsage() {
            return usage;
        }

        public String getPrd_days() {
            return prd_days;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setCatalogueModel(CatalogueModel catalogueModel) {
            this.catalogueModel = catalogueModel;
        }

        public void setConsump(int consump) {
            this.consump = consump;
        }

        public void setConsumpCompany(String consumpCompany) {
            this.consumpCompany = consumpCompany;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setNumCompany(String numCompany) {
            this.numCompany = numCompany;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        public void setPrd_days(String prd_days) {
            this.prd_days = prd_days;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name before the contents, and it also accepts a
            // null catalogueModel. The int and string order that follows must match the Parcel
            // constructor.
            dest.writeParcelable(catalogueModel, flags);
            dest.writeInt(consump);
            dest.writeString(consumpCompany);
            dest.writeString(frequency);
            dest.writeInt(num);
            dest.writeString(numCompany);
            dest.writeString(usage);
            dest.writeString(prd_days);
            dest.writeString(remarks);
        }

        public DataBean(Parcel in) {
            // Passing CatalogueModel's class loader lets the parcel resolve the stored class name.
            // The reads that follow interleave ints and strings in exactly the writer's order, so
            // any shift would misread values.
            catalogueModel = in.readParcelable(CatalogueModel.class.getClassLoader());
            consump = in.readInt();
            consumpCompany = in.readString();
            frequency = in.readString();

            num = in.readInt();
            numCompany = in.readString();
            usage = in.readString();
            prd_days = in.readString();

            remarks = in.readString();
        }

        /**
         * The outer model's createTypedArrayList relies on this CREATOR to rebuild each line.
         */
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
    }

    public WestPrescrCataModel() {
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getDiagResult() {
        return diagResult;
    }

    public String getHejiPrice() {
        return hejiPrice;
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

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setDiagResult(String diagResult) {
        this.diagResult = diagResult;
    }

    public void setHejiPrice(String hejiPrice) {
        this.hejiPrice = hejiPrice;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the count and then each line through DataBean.writeToParcel. A
        // null list is written as the count -1.
        dest.writeTypedList(data);
        dest.writeString(diagResult);
        dest.writeString(hejiPrice);
        dest.writeString(prescr_accessoryId);
        dest.writeString(prescr_accessoryUrl);
        dest.writeString(prescrNo);
    }

    public WestPrescrCataModel(Parcel in) {
        // A count of -1 yields null here, so data can be null after unparceling even though the
        // field starts out as an empty list. The five strings are then read in the order they were
        // written.
        data = in.createTypedArrayList(DataBean.CREATOR);
        diagResult = in.readString();
        hejiPrice = in.readString();
        prescr_accessoryId = in.readString();
        prescr_accessoryUrl = in.readString();
        prescrNo = in.readString();
    }

    /**
     * Rebuilds a whole prescription, for example when it is read back from an Intent or Bundle.
     */
    public static final Creator<WestPrescrCataModel> CREATOR = new Creator<WestPrescrCataModel>() {
        @Override
        public WestPrescrCataModel createFromParcel(Parcel in) {
            return new WestPrescrCataModel(in);
        }

        @Override
        public WestPrescrCataModel[] newArray(int size) {
            return new WestPrescrCataModel[size];
        }
    };
}
