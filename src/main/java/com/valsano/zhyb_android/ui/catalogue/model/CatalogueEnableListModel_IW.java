/*
 * Sends an encrypted catalogue query and models its response. The query carries the institution
 * code together with the project type, name and paging values. The response wraps an int code, a
 * msg and a DataBean that holds a total-count string and a list of SmDirectoryMaintenanceBean
 * rows. Each row is Parcelable, so it can be put into an Intent or Bundle; its Parcel constructor
 * and writeToParcel must list the fields in the same order.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.JsonPoster;
import api.ResponseCallback;

import app.auth.MechanismInfoUtils;

public class CatalogueEnableListModel_IW {
    /**
     * Unlike the other list models, code is an int here.
     */
    private int code;
    private DataBean data;
    private String msg;

    /**
     * hpcode is not a parameter: it is filled from MechanismInfoUtils.getFixmedinsCode() on every
     * call. The paging values go out as strings under "pageNumN" and "pageSizeN", and the body is
     * posted through JsonPoster.postEncrypted with the caller's tag.
     */
    public static void sendCatalogueEnableListRequest_IW(String tag, String projectType, String projectName, String pageNumN, String pageSizeN, ResponseCallback<CatalogueEnableListModel_IW> callBack) {
        JSONObject object = new JSONObject();
        object.put("hpcode", MechanismInfoUtils.getFixmedinsCode());
        object.put("projectType", projectType);
        object.put("projectName", projectName);
        object.put("pageNumN", pageNumN);
        object.put("pageSizeN", pageSizeN);
        JsonPoster.postEncrypted(tag,"http://drug-api.example:48848/sm/smInterface/drugQuery", object.toJSONString(), callBack);
    }


    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Nests under data; totalNum is kept as a string, and the rows sit under the
     * smDirectoryMaintenance key.
     */
    public static class DataBean {
        private String totalNum;
        private List<SmDirectoryMaintenanceBean> smDirectoryMaintenance;

        public String getTotalNum() {
            return totalNum;
        }

        public List<SmDirectoryMaintenanceBean> getSmDirectoryMaintenance() {
            return smDirectoryMaintenance;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public void setSmDirectoryMaintenance(List<SmDirectoryMaintenanceBean> smDirectoryMaintenance) {
            this.smDirectoryMaintenance = smDirectoryMaintenance;
        }

        /**
         * One catalogue row. All fields are strings except quantity, which is an int and is
         * parceled with writeInt/readInt.
         */
        public static class SmDirectoryMaintenanceBean implements Parcelable {
            private String chargeUnit;
            private String form;
            private String hpcode;
            private String hpname;
            private String id;
            private String pinyin;
            private String projectName;
            private String projectNum;
            private String projectType;
            private int quantity;
            private String remark;
            private String spec;
            private String totalAmount;
            private String unitPrice;

            /**
             * Leaves every string null and quantity at 0 until the setters fill them.
             */
            public SmDirectoryMaintenanceBean() {
            }

            /**
             * The read order is remark, id, hpcode, hpname, projectType, projectNum, projectName,
             * spec, form, pinyin, chargeUnit, unitPrice, quantity, totalAmount. It follows
             * writeToParcel, not the field declaration order. Any reordering on one side shifts
             * every later value; for example, reading quantity before unitPrice would read a
             * string slot as an int.
             */
            public SmDirectoryMaintenanceBean(Parcel in) {
                remark = in.readString();
                id = in.readString();
                hpcode = in.readString();
                hpname = in.readString();
                projectType = in.readString();
                projectNum = in.readString();
                projectName = in.readString();
                spec = in.readString();
                form = in.readString();
                pinyin = in.readString();
                chargeUnit = in.readString();
                unitPrice = in.readString();
                quantity = in.readInt();
                totalAmount = in.readString();
            }

            /**
             * Android uses this to rebuild rows from a Parcel: createFromParcel delegates to the
             * Parcel constructor, and newArray supplies typed arrays for list and array reads.
             */
            public static final Creator<SmDirectoryMaintenanceBean> CREATOR = new Creator<SmDirectoryMaintenanceBean>() {
                @Override
                public SmDirectoryMaintenanceBean createFromParcel(Parcel in) {
                    return new SmDirectoryMaintenanceBean(in);
                }

                @Override
                public SmDirectoryMaintenanceBean[] newArray(int size) {
                    return new SmDirectoryMaintenanceBean[size];
                }
            };

            public String getChargeUnit() {
                return chargeUnit;
            }

            public String getForm() {
                return form;
            }

            public String getHpcode() {
                return hpcode;
            }

            public String getHpname() {
                return hpname;
            }

            public String getId() {
                return id;
            }

            public String getPinyin() {
                return pinyin;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getProjectNum() {
                return projectNum;
            }

            public String getProjectType() {
                return projectType;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getRemark() {
                return remark;
            }

            public String getSpec() {
                return spec;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setChargeUnit(String chargeUnit) {
                this.chargeUnit = chargeUnit;
            }

            public void setForm(String form) {
                this.form = form;
            }

            public void setHpcode(String hpcode) {
                this.hpcode = hpcode;
            }

            public void setHpname(String hpname) {
                this.hpname = hpname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public void setProjectNum(String projectNum) {
                this.projectNum = projectNum;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }


            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(remark);
                parcel.writeString(id);
                parcel.writeString(hpcode);
                parcel.writeString(hpname);
                parcel.writeString(projectType);
                parcel.writeString(projectNum);
                parcel.writeString(projectName);
                parcel.writeString(spec);
                parcel.writeString(form);
                parcel.writeString(pinyin);
                parcel.writeString(chargeUnit);
                parcel.writeString(unitPrice);
                parcel.writeInt(quantity);
                parcel.writeString(totalAmount);
            }
        }
    }
}
