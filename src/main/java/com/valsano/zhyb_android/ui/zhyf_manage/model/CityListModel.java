/*
 * Describes a three-level region tree in which each top entry holds cities and each city holds
 * areas. Every level implements Parcelable, so a whole tree can be passed through a Parcel, and
 * IWheelEntity, whose wheel text is the entry's name. At each level, writeToParcel and the Parcel
 * constructor handle name and code first and then the child list, and both must keep that same
 * order.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.compiler.widget.wheel.entity.IWheelEntity;

import java.util.List;

/**
 * description：城市列表实体
 */
public class CityListModel implements Parcelable, IWheelEntity {

    private String name;
    private String code;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * The city list goes last, through writeTypedList; the Parcel constructor reads it back in the
     * same position with CityBean.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeTypedList(this.city);
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public CityListModel() {
    }

    /**
     * Reads name, code and the city list in the order writeToParcel wrote them. A null list
     * written by writeTypedList comes back as null, not as an empty list.
     */
    public CityListModel(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.city = in.createTypedArrayList(CityBean.CREATOR);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CityListModel> CREATOR = new Creator<CityListModel>() {
        @Override
        public CityListModel createFromParcel(Parcel source) {
            return new CityListModel(source);
        }

        @Override
        public CityListModel[] newArray(int size) {
            return new CityListModel[size];
        }
    };

    /**
     * Returns 0 because no level carries file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The wheel shows the name; a null name gives a null wheel text.
     */
    @Override
    public String getWheelText() {
        return name;
    }

    /**
     * The middle level: a city with its own name and code and a list of areas, written and read in
     * that same order.
     */
    public static class CityBean implements Parcelable, IWheelEntity {

        private String name;
        private String code;
        private List<AreaBean> area;

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.code);
            dest.writeTypedList(this.area);
        }

        public CityBean() {
        }

        /**
         * Must mirror writeToParcel: name, code, then the area list through AreaBean.CREATOR.
         */
        public CityBean(Parcel in) {
            this.name = in.readString();
            this.code = in.readString();
            this.area = in.createTypedArrayList(AreaBean.CREATOR);
        }

        public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
            @Override
            public CityBean createFromParcel(Parcel source) {
                return new CityBean(source);
            }

            @Override
            public CityBean[] newArray(int size) {
                return new CityBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String getWheelText() {
            return name;
        }

        /**
         * The leaf level has only name and code and no child list, so its Parcel form is just two
         * strings.
         */
        public static class AreaBean implements Parcelable, IWheelEntity {
            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.code);
            }

            public AreaBean() {
            }

            /**
             * Reads the two strings in the order writeToParcel wrote them.
             */
            public AreaBean(Parcel in) {
                this.name = in.readString();
                this.code = in.readString();
            }

            public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
                @Override
                public AreaBean createFromParcel(Parcel source) {
                    return new AreaBean(source);
                }

                @Override
                public AreaBean[] newArray(int size) {
                    return new AreaBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public String getWheelText() {
                return name;
            }
        }
    }

}
