/*
 * Holds the response of electronic prescription detail lookups, together with the static helpers
 * that request them. Each helper builds a one-key JSON body with fastjson. It then passes the
 * token, the URL, the serialized body and a callback typed to this class to a request class. The
 * payload in data groups three parts: a prescription header, a block of extra information and a
 * list of ordered goods. DataBean and all three nested beans implement Parcelable, and each
 * writeToParcel writes its fields in exactly the order its Parcel constructor reads them back.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Top-level response envelope: code, msg and server_time are kept as strings, and data carries the
 * prescription payload.
 */
public class ElectPrescModel {

    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * Puts the order number under the key OrderNo and posts it through InsuranceRequest.post. No
     * null or empty check is made on the token or the order number here, so callers must supply
     * valid values.
     */
    public static void sendElectPrescModelRequest(String token, String orderno,ResultCallback<ElectPrescModel> callback) {
        JSONObject body=new JSONObject();
        body.put("OrderNo",orderno);
        InsuranceRequest.post(token,"https://api.medservice.example/api/electronicPrescription/userOrderElecPresDetail",body.toJSONString(),callback);
    }

    /**
     * Uses the same endpoint and the same OrderNo body as sendElectPrescModelRequest. The only
     * difference is that the request goes through AuthRequest.postAuth instead of
     * InsuranceRequest.post.
     */
    public static void sendElectPrescModelRequest_user(String token, String orderno,ResultCallback<ElectPrescModel> callback) {
        JSONObject body=new JSONObject();
        body.put("OrderNo",orderno);
        AuthRequest.postAuth(token,"https://api.medservice.example/api/electronicPrescription/userOrderElecPresDetail",body.toJSONString(),callback);
    }

    /**
     * Uses a different endpoint and sends the number under the key electronicPrescriptionNo. The
     * callback is still typed to ElectPrescModel, so this detail response is read into the same
     * data layout as the order-based lookups.
     */
    public static void sendPrescDetailRequest(String token, String eletric_presc_, ResultCallback<ElectPrescModel> callback) {
        JSONObject body=new JSONObject();
        body.put("electronicPrescriptionNo",eletric_presc_);
        InsuranceRequest.post(token,"https://api.medservice.example/api/imVideo/consultationPrescriptionDetail",body.toJSONString(),callback);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Parcelable payload, so the whole prescription can be put into an Intent or Bundle and
     * rebuilt on the other side through CREATOR.
     */
    public static class DataBean implements Parcelable {

        private ElectronicPrescriptionsBean ElectronicPrescriptions;
        private OtherinfoBean otherinfo;
        private List<OrderGoodsBean> OrderGoods;

        /**
         * Leaves all three fields null, so every getter returns null until a setter or the Parcel
         * constructor fills it.
         */
        public DataBean() {

        }

        /**
         * Reads in the same order writeToParcel writes: header, extra info, goods list.
         * readParcelable is given the bean's class loader because writeParcelable records the
         * class name, and the loader resolves it. A null that was written reads back as null.
         * createTypedArrayList builds each element with OrderGoodsBean.CREATOR; a list written as
         * null comes back null, and an empty list comes back empty.
         */
        public DataBean(Parcel in) {
            ElectronicPrescriptions = in.readParcelable(ElectronicPrescriptionsBean.class.getClassLoader());
            otherinfo = in.readParcelable(OtherinfoBean.class.getClassLoader());
            OrderGoods=in.createTypedArrayList(OrderGoodsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The flags argument i is forwarded unchanged to both nested beans.
            parcel.writeParcelable(ElectronicPrescriptions,i);
            parcel.writeParcelable(otherinfo,i);
            // writeTypedList writes the element count and then each element's own writeToParcel
            // output, without class names. That is why the reader must use createTypedArrayList
            // with the matching CREATOR.
            parcel.writeTypedList(OrderGoods);
        }

        /**
         * Android requires a public static final field named CREATOR to rebuild the object.
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * array of null slots.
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

        public ElectronicPrescriptionsBean getElectronicPrescriptions() {
            return ElectronicPrescriptions;
        }

        public void setElectronicPrescriptions(ElectronicPrescriptionsBean ElectronicPrescriptions) {
            this.ElectronicPrescriptions = ElectronicPrescriptions;
        }

        public OtherinfoBean getOtherinfo() {
            return otherinfo;
        }

        public void setOtherinfo(OtherinfoBean otherinfo) {
            this.otherinfo = otherinfo;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return OrderGoods;
        }

        public void setOrderGoods(List<OrderGoodsBean> OrderGoods) {
            this.OrderGoods = OrderGoods;
        }

        /**
         * Zero marks the parcel as holding no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Prescription header with seventeen string fields. Values that look numeric, such as age,
         * MedicareAmount and cmDrugNum, are also strings, so they are parceled and returned
         * exactly as received.
         */
        public static class ElectronicPrescriptionsBean implements Parcelable{

            private String electronicPrescriptionNo;
            private String CreateDT;
            private String OrderNo;
            private String UserName;
            private String psn_name;
            private String sex;
            private String age;
            private String diag_name;
            private String MedicareAmount;
            private String mdtrt_cert_no;
            private String PrescriptionType;
            private String cmDrugNum;
            private String ConsultationType;
            private String fixmedins_name;
            private String Remark;
            private String dept_name;
            private String IsSubmitted;

            /**
             * Leaves every field null until it is set.
             */
            public ElectronicPrescriptionsBean(){

            }

            /**
             * A Parcel carries no field names, so the k-th readString receives the k-th
             * writeString. For example, if a field were written right after OrderNo but not read
             * there, UserName would receive that value and every later field would shift by one,
             * with IsSubmitted ending up holding dept_name's value.
             */
            public ElectronicPrescriptionsBean(Parcel in) {
                electronicPrescriptionNo = in.readString();
                CreateDT = in.readString();
                OrderNo = in.readString();
                UserName = in.readString();
                psn_name = in.readString();
                sex = in.readString();
                age = in.readString();
                diag_name = in.readString();
                MedicareAmount = in.readString();
                mdtrt_cert_no = in.readString();
                PrescriptionType = in.readString();
                cmDrugNum = in.readString();
                ConsultationType = in.readString();
                fixmedins_name = in.readString();
                Remark = in.readString();
                dept_name = in.readString();
                IsSubmitted = in.readString();
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // This order must stay identical to the Parcel constructor. A new field has to be
                // added at the same position in both methods.
                parcel.writeString(electronicPrescriptionNo);
                parcel.writeString(CreateDT);
                parcel.writeString(OrderNo);
                parcel.writeString(UserName);
                parcel.writeString(psn_name);
                parcel.writeString(sex);
                parcel.writeString(age);
                parcel.writeString(diag_name);
                parcel.writeString(MedicareAmount);
                parcel.writeString(mdtrt_cert_no);
                parcel.writeString(PrescriptionType);
                parcel.writeString(cmDrugNum);
                parcel.writeString(ConsultationType);
                parcel.writeString(fixmedins_name);
                parcel.writeString(Remark);
                parcel.writeString(dept_name);
                parcel.writeString(IsSubmitted);
            }

            /**
             * Lets DataBean's readParcelable and any other Android consumer rebuild the header
             * from a Parcel.
             */
            public static final Creator<ElectronicPrescriptionsBean> CREATOR = new Creator<ElectronicPrescriptionsBean>() {
                @Override
                public ElectronicPrescriptionsBean createFromParcel(Parcel in) {
                    return new ElectronicPrescriptionsBean(in);
                }

                @Override
                public ElectronicPrescriptionsBean[] newArray(int size) {
                    return new ElectronicPrescriptionsBean[size];
                }
            };

            public String getElectronicPrescriptionNo() {
                return electronicPrescriptionNo;
            }

            public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
                this.electronicPrescriptionNo = electronicPrescriptionNo;
            }

            public String getCreateDT() {
                return CreateDT;
            }

            public void setCreateDT(String CreateDT) {
                this.CreateDT = CreateDT;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getPsn_name() {
                return psn_name;
            }

            public void setPsn_name(String psn_name) {
                this.psn_name = psn_name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getDiag_name() {
                return diag_name;
            }

            public void setDiag_name(String diag_name) {
                this.diag_name = diag_name;
            }

            public String getMedicareAmount() {
                return MedicareAmount;
            }

            public void setMedicareAmount(String MedicareAmount) {
                this.MedicareAmount = MedicareAmount;
            }

            public String getMdtrt_cert_no() {
                return mdtrt_cert_no;
            }

            public void setMdtrt_cert_no(String mdtrt_cert_no) {
                this.mdtrt_cert_no = mdtrt_cert_no;
            }

            public String getPrescriptionType() {
                return PrescriptionType;
            }

            public void setPrescriptionType(String PrescriptionType) {
                this.PrescriptionType = PrescriptionType;
            }

            public String getCmDrugNum() {
                return cmDrugNum;
            }

            public void setCmDrugNum(String cmDrugNum) {
                this.cmDrugNum = cmDrugNum;
            }

            public String getConsultationType() {
                return ConsultationType;
            }

            public void setConsultationType(String ConsultationType) {
                this.ConsultationType = ConsultationType;
            }

            public String getFixmedins_name() {
                return fixmedins_name;
            }

            public void setFixmedins_name(String fixmedins_name) {
                this.fixmedins_name = fixmedins_name;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getDept_name() {
                return dept_name;
            }

            public void setDept_name(String dept_name) {
                this.dept_name = dept_name;
            }

            public String getIsSubmitted() {
                return IsSubmitted;
            }

            public void setIsSubmitted(String IsSubmitted) {
                this.IsSubmitted = IsSubmitted;
            }

            /**
             * Zero, because only strings are written and no file descriptors are involved.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Extra information shown with the prescription: four string fields that are parceled as
         * plain strings.
         */
        public static class OtherinfoBean implements Parcelable {

            private String dr_name;
            private String doctorurl;
            private String pharNameUrl;
            private String pharNameUrl1;


            public OtherinfoBean() {

            }

            /**
             * Read order is dr_name, doctorurl, pharNameUrl, pharNameUrl1, matching writeToParcel
             * one to one.
             */
            public OtherinfoBean(Parcel in) {
                dr_name = in.readString();
                doctorurl = in.readString();
                pharNameUrl = in.readString();
                pharNameUrl1 = in.readString();
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Must write the four strings in the same order the constructor reads them.
                parcel.writeString(dr_name);
                parcel.writeString(doctorurl);
                parcel.writeString(pharNameUrl);
                parcel.writeString(pharNameUrl1);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by DataBean's readParcelable to rebuild this block.
             */
            public static final Creator<OtherinfoBean> CREATOR = new Creator<OtherinfoBean>() {
                @Override
                public OtherinfoBean createFromParcel(Parcel in) {
                    return new OtherinfoBean(in);
                }

                @Override
                public OtherinfoBean[] newArray(int size) {
                    return new OtherinfoBean[size];
                }
            };

            public String getDr_name() {
                return dr_name;
            }

            public void setDr_name(String dr_name) {
                this.dr_name = dr_name;
            }

            public String getDoctorurl() {
                return doctorurl;
            }

            public void setDoctorurl(String doctorurl) {
                this.doctorurl = doctorurl;
            }

            public String getPharNameUrl() {
                return pharNameUrl;
            }

            public void setPharNameUrl(String pharNameUrl) {
                this.pharNameUrl = pharNameUrl;
            }

            public String getPharNameUrl1() {
                return pharNameUrl1;
            }

            public void setPharNameUrl1(String pharNameUrl1) {
                this.pharNameUrl1 = pharNameUrl1;
            }
        }

        /**
         * One ordered item. GoodsNum is the only int field, and every other field is a string.
         */
        public static class OrderGoodsBean implements Parcelable{

            private String GoodsName;
            private int GoodsNum;
            private String Price;
            private String fixmedins_code;
            private String ItemType;
            private String BannerAccessoryUrl1;
            private String IsPlatformDrug;
            private String AssociatedDiseases;
            private String Spec;
            private String UsageDosage;
            private String Remark;
            private String medins_list_codg;
            private String MICComparisonItemId;
            private String DrugType;
            private String unt;
            private String prd_days;

            /**
             * Leaves every string null and GoodsNum at 0.
             */
            public OrderGoodsBean(){

            }

            /**
             * GoodsNum is read with readInt in second position because it is written with writeInt
             * there. Reading it with readString instead would misread the int and misalign every
             * later field.
             */
            public OrderGoodsBean(Parcel in) {
                GoodsName = in.readString();
                GoodsNum = in.readInt();
                Price = in.readString();
                fixmedins_code = in.readString();
                ItemType = in.readString();
                BannerAccessoryUrl1 = in.readString();
                IsPlatformDrug = in.readString();
                AssociatedDiseases = in.readString();
                Spec = in.readString();
                UsageDosage = in.readString();
                Remark = in.readString();
                medins_list_codg = in.readString();
                MICComparisonItemId = in.readString();
                DrugType = in.readString();
                unt = in.readString();
                prd_days = in.readString();
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(GoodsName);
                // A primitive int cannot be null, so a bean built with the no-arg constructor is
                // parceled with GoodsNum as 0.
                parcel.writeInt(GoodsNum);
                parcel.writeString(Price);
                parcel.writeString(fixmedins_code);
                parcel.writeString(ItemType);
                parcel.writeString(BannerAccessoryUrl1);
                parcel.writeString(IsPlatformDrug);
                parcel.writeString(AssociatedDiseases);
                parcel.writeString(Spec);
                parcel.writeString(UsageDosage);
                parcel.writeString(Remark);
                parcel.writeString(medins_list_codg);
                parcel.writeString(MICComparisonItemId);
                parcel.writeString(DrugType);
                parcel.writeString(unt);
                parcel.writeString(prd_days);
            }

            /**
             * Used by createTypedArrayList in DataBean to rebuild each element of the goods list.
             */
            public static final Creator<OrderGoodsBean> CREATOR = new Creator<OrderGoodsBean>() {
                @Override
                public OrderGoodsBean createFromParcel(Parcel in) {
                    return new OrderGoodsBean(in);
                }

                @Override
                public OrderGoodsBean[] newArray(int size) {
                    return new OrderGoodsBean[size];
                }
            };

            /**
             * The order of the accessors does not affect parceling; only the order inside
             * writeToParcel and the Parcel constructor matters.
             */
            public String getPrd_days() {
                return prd_days;
            }

            public void setPrd_days(String prd_days) {
                this.prd_days = prd_days;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(String goodsName) {
                GoodsName = goodsName;
            }

            public int getGoodsNum() {
                return GoodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                GoodsNum = goodsNum;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String price) {
                Price = price;
            }

            public String getFixmedins_code() {
                return fixmedins_code;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }

            public String getItemType() {
                return ItemType;
            }

            public void setItemType(String itemType) {
                ItemType = itemType;
            }

            public String getBannerAccessoryUrl1() {
                return BannerAccessoryUrl1;
            }

            public void setBannerAccessoryUrl1(String bannerAccessoryUrl1) {
                BannerAccessoryUrl1 = bannerAccessoryUrl1;
            }

            public String getIsPlatformDrug() {
                return IsPlatformDrug;
            }

            public void setIsPlatformDrug(String isPlatformDrug) {
                IsPlatformDrug = isPlatformDrug;
            }

            public String getAssociatedDiseases() {
                return AssociatedDiseases;
            }

            public void setAssociatedDiseases(String associatedDiseases) {
                AssociatedDiseases = associatedDiseases;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String spec) {
                Spec = spec;
            }

            public String getUsageDosage() {
                return UsageDosage;
            }

            public void setUsageDosage(String usageDosage) {
                UsageDosage = usageDosage;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            public String getMedins_list_codg() {
                return medins_list_codg;
            }

            public void setMedins_list_codg(String medins_list_codg) {
                this.medins_list_codg = medins_list_codg;
            }

            public String getMICComparisonItemId() {
                return MICComparisonItemId;
            }

            public void setMICComparisonItemId(String MICComparisonItemId) {
                this.MICComparisonItemId = MICComparisonItemId;
            }

            public String getDrugType() {
                return DrugType;
            }

            public void setDrugType(String drugType) {
                DrugType = drugType;
            }

            public String getUnt() {
                return unt;
            }

            public void setUnt(String unt) {
                this.unt = unt;
            }

            /**
             * Zero, because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
