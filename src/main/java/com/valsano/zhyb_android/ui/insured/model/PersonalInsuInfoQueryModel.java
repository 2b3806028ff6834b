/*
 * Queries a person's insurance details by certificate type and number, and models the reply in a
 * form whose inner records can cross Android Parcels. sendPersonalInsuInfoQueryRequest builds a
 * two-field fastjson body and passes it, with the tag and a callback typed to this class, to
 * AuthRequest.postAuth. The reply's DataBean splits into one BaseinfoBean and two lists, one of
 * IdetinfoBean and one of InsuinfoBean. Only these three inner beans implement Parcelable, and
 * each writes its fields in a fixed order that its Parcel constructor reads back in the same
 * order; the outer class and DataBean are not Parcelable.
 */
package com.valsano.zhyb_android.ui.insured.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class PersonalInsuInfoQueryModel {

    private String code;
    private DataBean data;
    private String msg;

    /**
     * Only the two certificate fields are sent; both are Strings, and a null one is dropped from
     * the body by fastjson's default serialisation rather than sent as null.
     */
    public static void sendPersonalInsuInfoQueryRequest(String tag, String mdtrt_cert_type, String mdtrt_cert_no,
                                                        ResultCallback<PersonalInsuInfoQueryModel> postResultCallback){
        //post请求的Json数据
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mdtrt_cert_type", mdtrt_cert_type);//证件类型
        jsonObject.put("mdtrt_cert_no", mdtrt_cert_no);//证件号

        AuthRequest.postAuth(
                tag,
                "https://service.example/api/personnelInfo/insuredQuery",
                jsonObject.toJSONString(),
                postResultCallback);
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Not Parcelable itself, so to hand the reply to another component a caller passes the inner
     * beans or their lists, not this holder.
     */
    public static class DataBean {

        private BaseinfoBean baseinfo;
        /**
         * The two lists are returned as the same references that were set, so adding to or
         * removing from a returned list changes what this DataBean holds.
         */
        private List<IdetinfoBean> idetinfo;
        private List<InsuinfoBean> insuinfo;

        public BaseinfoBean getBaseinfo() {
            return baseinfo;
        }

        public List<IdetinfoBean> getIdetinfo() {
            return idetinfo;
        }

        public List<InsuinfoBean> getInsuinfo() {
            return insuinfo;
        }

        public void setBaseinfo(BaseinfoBean baseinfo) {
            this.baseinfo = baseinfo;
        }

        public void setIdetinfo(List<IdetinfoBean> idetinfo) {
            this.idetinfo = idetinfo;
        }

        public void setInsuinfo(List<InsuinfoBean> insuinfo) {
            this.insuinfo = insuinfo;
        }

        /**
         * Parcelable holder for the single base-info record; its eight String fields travel as
         * eight matched writeString and readString calls.
         */
        public static class BaseinfoBean implements Parcelable {

            private String age;
            private String brdy;
            private String certno;
            private String gend;
            private String naty;
            private String psn_cert_type;
            private String psn_name;
            private String psn_no;

            /**
             * Needed alongside the Parcel constructor, because declaring that constructor removes
             * Java's implicit no-argument one; this one leaves every field null for the setters to
             * fill.
             */
            public BaseinfoBean () {}

            /**
             * Reads in exactly the order writeToParcel writes: age, brdy, certno, gend, naty,
             * psn_cert_type, psn_name, psn_no. Changing the order on one side only shifts values
             * between fields: if psn_name and psn_no were swapped only in writeToParcel, psn_name
             * would come back holding the psn_no value.
             */
            public BaseinfoBean (Parcel parcel) {
                age = parcel.readString();
                brdy = parcel.readString();
                certno = parcel.readString();
                gend = parcel.readString();
                naty = parcel.readString();
                psn_cert_type = parcel.readString();
                psn_name = parcel.readString();
                psn_no = parcel.readString();
            }

            /**
             * Android's Parcelable contract looks up this public static CREATOR field to rebuild
             * instances; createFromParcel defers to the Parcel constructor.
             */
            public static final Creator<BaseinfoBean> CREATOR = new Creator<BaseinfoBean>() {
                @Override
                public BaseinfoBean createFromParcel(Parcel parcel) {
                    return new BaseinfoBean(parcel);
                }

                @Override
                public BaseinfoBean[] newArray(int i) {
                    return new BaseinfoBean[i];
                }
            };

            public String getAge() {
                return age;
            }

            public String getBrdy() {
                return brdy;
            }

            public String getCertno() {
                return certno;
            }

            public String getGend() {
                return gend;
            }

            public String getNaty() {
                return naty;
            }

            public String getPsn_cert_type() {
                return psn_cert_type;
            }

            public String getPsn_name() {
                return psn_name;
            }

            public String getPsn_no() {
                return psn_no;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setBrdy(String brdy) {
                this.brdy = brdy;
            }

            public void setCertno(String certno) {
                this.certno = certno;
            }

            public void setGend(String gend) {
                this.gend = gend;
            }

            public void setNaty(String naty) {
                this.naty = naty;
            }

            public void setPsn_cert_type(String psn_cert_type) {
                this.psn_cert_type = psn_cert_type;
            }

            public void setPsn_name(String psn_name) {
                this.psn_name = psn_name;
            }

            public void setPsn_no(String psn_no) {
                this.psn_no = psn_no;
            }

            /**
             * Zero declares that the written content holds no file descriptors, which matches a
             * writer that writes only Strings.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes every field with writeString, which also carries null, so a field that was
             * never set comes back null after the round trip.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(age);
                parcel.writeString(brdy);
                parcel.writeString(certno);
                parcel.writeString(gend);
                parcel.writeString(naty);
                parcel.writeString(psn_cert_type);
                parcel.writeString(psn_name);
                parcel.writeString(psn_no);
            }
        }

        /**
         * Parcelable holder for one identity entry; the reply carries a list of these, and its
         * five Strings round-trip in the order begntime, endtime, memo, psn_idet_type,
         * psn_type_lv.
         */
        public static class IdetinfoBean implements Parcelable {
            private String begntime;
            private String endtime;
            private String memo;
            private String psn_idet_type;
            private String psn_type_lv;

            public IdetinfoBean () {}

            /**
             * Must stay in step with writeToParcel below; adding a field means adding it at the
             * same position in both methods.
             */
            public IdetinfoBean(Parcel parcel) {
                begntime = parcel.readString();
                endtime = parcel.readString();
                memo = parcel.readString();
                psn_idet_type = parcel.readString();
                psn_type_lv = parcel.readString();
            }

            public static final Creator<IdetinfoBean> CREATOR = new Creator<IdetinfoBean>() {
                @Override
                public IdetinfoBean createFromParcel(Parcel parcel) {
                    return new IdetinfoBean(parcel);
                }

                @Override
                public IdetinfoBean[] newArray(int i) {
                    return new IdetinfoBean[i];
                }
            };

            public String getBegntime() {
                return begntime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getMemo() {
                return memo;
            }

            public String getPsn_idet_type() {
                return psn_idet_type;
            }

            public String getPsn_type_lv() {
                return psn_type_lv;
            }

            public void setBegntime(String begntime) {
                this.begntime = begntime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setPsn_idet_type(String psn_idet_type) {
                this.psn_idet_type = psn_idet_type;
            }

            public void setPsn_type_lv(String psn_type_lv) {
                this.psn_type_lv = psn_type_lv;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(begntime);
                parcel.writeString(endtime);
                parcel.writeString(memo);
                parcel.writeString(psn_idet_type);
                parcel.writeString(psn_type_lv);
            }
        }

        /**
         * Parcelable holder for one insurance entry; besides nine Strings it carries isOpen, the
         * only non-String field.
         */
        public static class InsuinfoBean implements Parcelable {

            private String balc;
            private String cvlserv_flag;
            private String emp_name;
            private String insuplc_admdvs;
            private String insutype;
            private String paus_insu_date;
            private String psn_insu_date;
            private String psn_insu_stas;
            private String psn_type;
            /**
             * Starts true on every instance built with new, while every String starts null; the
             * Parcel constructor replaces it with the written value, so a false survives a round
             * trip.
             */
            private boolean isOpen = true;

            public InsuinfoBean () {}

            public InsuinfoBean (Parcel parcel) {
                balc = parcel.readString();
                cvlserv_flag = parcel.readString();
                emp_name = parcel.readString();
                insuplc_admdvs = parcel.readString();
                insutype = parcel.readString();
                paus_insu_date = parcel.readString();
                psn_insu_date = parcel.readString();
                psn_insu_stas = parcel.readString();
                psn_type = parcel.readString();
                // Decodes the byte written last, and any non-zero byte gives true. It is read
                // after the nine Strings because it is written after them; moving either line on
                // its own puts the boolean's byte where a String is expected.
                isOpen = parcel.readByte() != 0;
            }

            public static final Creator<InsuinfoBean> CREATOR = new Creator<InsuinfoBean>() {
                @Override
                public InsuinfoBean createFromParcel(Parcel parcel) {
                    return new InsuinfoBean(parcel);
                }

                @Override
                public InsuinfoBean[] newArray(int i) {
                    return new InsuinfoBean[i];
                }
            };

            public String getBalc() {
                return balc;
            }

            public String getCvlserv_flag() {
                return cvlserv_flag;
            }

            public String getEmp_name() {
                return emp_name;
            }

            public String getInsuplc_admdvs() {
                return insuplc_admdvs;
            }

            public String getInsutype() {
                return insutype;
            }

            public String getPaus_insu_date() {
                return paus_insu_date;
            }

            public String getPsn_insu_date() {
                return psn_insu_date;
            }

            public String getPsn_insu_stas() {
                return psn_insu_stas;
            }

            public String getPsn_type() {
                return psn_type;
            }

            public void setBalc(String balc) {
                this.balc = balc;
            }

            public void setCvlserv_flag(String cvlserv_flag) {
                this.cvlserv_flag = cvlserv_flag;
            }

            public void setEmp_name(String emp_name) {
                this.emp_name = emp_name;
            }

            public void setInsuplc_admdvs(String insuplc_admdvs) {
                this.insuplc_admdvs = insuplc_admdvs;
            }

            public void setInsutype(String insutype) {
                this.insutype = insutype;
            }

            public void setPaus_insu_date(String paus_insu_date) {
                this.paus_insu_date = paus_insu_date;
            }

            public void setPsn_insu_date(String psn_insu_date) {
                this.psn_insu_date = psn_insu_date;
            }

            public void setPsn_insu_stas(String psn_insu_stas) {
                this.psn_insu_stas = psn_insu_stas;
            }

            public void setPsn_type(String psn_type) {
                this.psn_type = psn_type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(balc);
                parcel.writeString(cvlserv_flag);
                parcel.writeString(emp_name);
                parcel.writeString(insuplc_admdvs);
                parcel.writeString(insutype);
                parcel.writeString(paus_insu_date);
                parcel.writeString(psn_insu_date);
                parcel.writeString(psn_insu_stas);
                parcel.writeString(psn_type);
                // Encodes the boolean as one byte, 1 for true and 0 for false; for example, after
                // setOpen(false) the byte is 0 and the Parcel constructor restores false.
                parcel.writeByte((byte) (isOpen ? 1 : 0));
            }

            /**
             * Unlike the other accessors, this pair follows the boolean isX and setX pattern, and
             * it holds state that the query request does not send.
             */
            public boolean isOpen() {
                return isOpen;
            }

            public void setOpen(boolean open) {
                isOpen = open;
            }
        }
    }
}
