package com.valsano.zhyb_android.ui.settlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

public class QueryPersonalInfoModel {
    /**
     * Sits beside data rather than inside it. It stays null until set, so callers must check for
     * null as well as for an empty list.
     */
    private ArrayList<PsnOpspRegBean> PsnOpspReg;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through it
     * changes this model.
     */
    public ArrayList<PsnOpspRegBean> getPsnOpspReg() {
        return PsnOpspReg;
    }

    public void setPsnOpspReg(ArrayList<PsnOpspRegBean> PsnOpspReg) {
        this.PsnOpspReg = PsnOpspReg;
    }

    /**
     * Parcelable record of six String fields. The Parcel constructor and writeToParcel must name
     * them in the same order. Any field added to one must be added to the other at the same
     * position.
     */
    public static class PsnOpspRegBean implements Parcelable {

        private String begndate;
        private String dise_type_code;
        private String enddate;
        private String mdtrtareaAdmdvs;
        private String opsp_dise_code;
        private String opsp_dise_name;


        public PsnOpspRegBean() {
        }

        /**
         * Fills only the code and the name. begndate, dise_type_code, enddate and mdtrtareaAdmdvs
         * stay null, which parceling tolerates because Parcel writes and reads null strings.
         */
        public PsnOpspRegBean(String opsp_dise_code, String opsp_dise_name) {
            this.opsp_dise_code = opsp_dise_code;
            this.opsp_dise_name = opsp_dise_name;
        }


        /**
         * Reads the fields in the order writeToParcel wrote them: begndate is the first string
         * written and the first read, enddate the third of each. Swapping two reads would move
         * values into the wrong fields without any error.
         */
        public PsnOpspRegBean(Parcel in) {
            begndate = in.readString();
            dise_type_code = in.readString();
            enddate = in.readString();
            mdtrtareaAdmdvs = in.readString();
            opsp_dise_code = in.readString();
            opsp_dise_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(begndate);
            dest.writeString(dise_type_code);
            dest.writeString(enddate);
            dest.writeString(mdtrtareaAdmdvs);
            dest.writeString(opsp_dise_code);
            dest.writeString(opsp_dise_name);
        }


        /**
         * Android rebuilds the bean through this public static final field named CREATOR.
         * createFromParcel defers to the Parcel constructor above, and newArray returns an array
         * of nulls of the requested size.
         */
        public static final Parcelable.Creator<PsnOpspRegBean> CREATOR = new Parcelable.Creator<PsnOpspRegBean>() {
            @Override
            public PsnOpspRegBean createFromParcel(Parcel in) {
                return new PsnOpspRegBean(in);
            }

            @Override
            public PsnOpspRegBean[] newArray(int size) {
                return new PsnOpspRegBean[size];
            }
        };

        /**
         * Zero means the bean holds no file descriptors, which matches its fields since every one
         * is a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getBegndate() {
            return begndate;
        }

        public void setBegndate(String begndate) {
            this.begndate = begndate;
        }

        public String getDise_type_code() {
            return dise_type_code;
        }

        public void setDise_type_code(String dise_type_code) {
            this.dise_type_code = dise_type_code;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getMdtrtareaAdmdvs() {
            return mdtrtareaAdmdvs;
        }

        public void setMdtrtareaAdmdvs(String mdtrtareaAdmdvs) {
            this.mdtrtareaAdmdvs = mdtrtareaAdmdvs;
        }

        public String getOpsp_dise_code() {
            return opsp_dise_code;
        }

        public void setOpsp_dise_code(String opsp_dise_code) {
            this.opsp_dise_code = opsp_dise_code;
        }

        public String getOpsp_dise_name() {
            return opsp_dise_name;
        }

        public void setOpsp_dise_name(String opsp_dise_name) {
            this.opsp_dise_name = opsp_dise_name;
        }


        /**
         * Prints all six fields in declaration order. A null field appears as the text null inside
         * quotes, for example begndate='null'.
         */
        @Override
        public String toString() {
            return "PsnOpspRegBean{" +
                    "begndate='" + begndate + '\'' +
                    ", dise_type_code='" + dise_type_code + '\'' +
                    ", enddate='" + enddate + '\'' +
                    ", mdtrtareaAdmdvs='" + mdtrtareaAdmdvs + '\'' +
                    ", opsp_dise_code='" + opsp_dise_code + '\'' +
                    ", opsp_dise_name='" + opsp_dise_name + '\'' +
                    '}';
        }
    }

    /**
     * Structured payload of the reply. Together with code and msg, declared at the end of the
     * class, it forms the status-and-data part next to PsnOpspReg.
     */
    private DataBean data;


    public QueryPersonalInfoModel() {
    }


    // 发送查询人员信息
    public static void sendQueryPersonalInfoRequest(String token, String mdtrt_cert_no,String  mdtrt_cert_type,String med_type,ResultCallback<QueryPersonalInfoModel> callback) {
        // Builds a three-key JSON body whose keys equal the parameter names. A null argument is
        // left out of the body, because fastjson's toJSONString omits null values by default.
        String url = "https://backend.example/api/personnelInfo/query";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mdtrt_cert_no", mdtrt_cert_no);
        jsonObject.put("mdtrt_cert_type", mdtrt_cert_type);
        jsonObject.put("med_type", med_type);
        String jsonBody = jsonObject.toJSONString();

        // Same transport as the price-edit sender. The callback is typed to receive a
        // QueryPersonalInfoModel.
        InsuranceRequest.post(token, url, jsonBody, callback);
    }

    // 发送查询人员信息（带机构编码）
    public static void sendQueryPersonalInfoRequest_user(String token,String fixmedins_code, String mdtrt_cert_no,String  mdtrt_cert_type,String med_type,ResultCallback<QueryPersonalInfoModel> callback) {
        String url = "https://backend.example/api/personnelInfo/queryPersonnelInfo";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("mdtrt_cert_no", mdtrt_cert_no);
        jsonObject.put("mdtrt_cert_type", mdtrt_cert_type);
        jsonObject.put("med_type", med_type);
        String jsonBody = jsonObject.toJSONString();
        // Uses AuthRequest.postAuth instead of InsuranceRequest.post, the only sender in this
        // class on that route. The callback type is the same, so both replies are read through the
        // same getters.
        AuthRequest.postAuth(token, url, jsonBody, callback);
    }

    /**
     * Reads the code field declared at the end of the class. Like msg, it is null until set.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Parcelable itself. Only baseinfo and the elements of the two lists can be written to a
     * Parcel, each on its own.
     */
    public static class DataBean {

        private BaseinfoBean baseinfo;
        private List<InsuinfoBean> insuinfo;
        private List<IdetinfoBean> idetinfo;

        public DataBean() {

        }

        public BaseinfoBean getBaseinfo() {
            return baseinfo;
        }

        public void setBaseinfo(BaseinfoBean baseinfo) {
            this.baseinfo = baseinfo;
        }

        /**
         * Returns the stored list reference, which is null until set, so a caller looping over it
         * must check for null first.
         */
        public List<InsuinfoBean> getInsuinfo() {

            return insuinfo;
        }

        public void setInsuinfo(List<InsuinfoBean> insuinfo) {
            this.insuinfo = insuinfo;
        }

        public List<IdetinfoBean> getIdetinfo() {
            return idetinfo;
        }

        public void setIdetinfo(List<IdetinfoBean> idetinfo) {
            this.idetinfo = idetinfo;
        }

        /**
         * Eight String fields parceled in declaration order, and the same order must hold in the
         * Parcel constructor and in writeToParcel.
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

            public BaseinfoBean() {
            }


            /**
             * Eight reads mirroring the eight writes below, from age first to psn_no last.
             */
            public BaseinfoBean(Parcel in) {
                age = in.readString();
                brdy = in.readString();
                certno = in.readString();
                gend = in.readString();
                naty = in.readString();
                psn_cert_type = in.readString();
                psn_name = in.readString();
                psn_no = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(age);
                dest.writeString(brdy);
                dest.writeString(certno);
                dest.writeString(gend);
                dest.writeString(naty);
                dest.writeString(psn_cert_type);
                dest.writeString(psn_name);
                dest.writeString(psn_no);
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must stay public static final and be named CREATOR for Android to rebuild the bean
             * from a Parcel. It follows the same pattern as PsnOpspRegBean.
             */
            public static final Parcelable.Creator<BaseinfoBean> CREATOR = new Parcelable.Creator<BaseinfoBean>() {
                @Override
                public BaseinfoBean createFromParcel(Parcel in) {
                    return new BaseinfoBean(in);
                }

                @Override
                public BaseinfoBean[] newArray(int size) {
                    return new BaseinfoBean[size];
                }
            };

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getBrdy() {
                return brdy;
            }

            public void setBrdy(String brdy) {
                this.brdy = brdy;
            }

            public String getCertno() {
                return certno;
            }

            public void setCertno(String certno) {
                this.certno = certno;
            }

            public String getGend() {
                return gend;
            }

            public void setGend(String gend) {
                this.gend = gend;
            }

            public String getNaty() {
                return naty;
            }

            public void setNaty(String naty) {
                this.naty = naty;
            }

            public String getPsn_cert_type() {
                return psn_cert_type;
            }

            public void setPsn_cert_type(String psn_cert_type) {
                this.psn_cert_type = psn_cert_type;
            }

            public String getPsn_name() {
                return psn_name;
            }

            public void setPsn_name(String psn_name) {
                this.psn_name = psn_name;
            }

            public String getPsn_no() {
                return psn_no;
            }

            public void setPsn_no(String psn_no) {
                this.psn_no = psn_no;
            }
        }

        /**
         * Nine String fields. balc and the fields ending in _date are kept as text, so any numeric
         * or date use needs parsing by the caller.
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

            public InsuinfoBean() {
            }


            /**
             * Nine reads in the order of writeToParcel, from balc first to psn_type last. Adding a
             * field means adding it at the same position in both.
             */
            public InsuinfoBean(Parcel in) {
                balc = in.readString();
                cvlserv_flag = in.readString();
                emp_name = in.readString();
                insuplc_admdvs = in.readString();
                insutype = in.readString();
                paus_insu_date = in.readString();
                psn_insu_date = in.readString();
                psn_insu_stas = in.readString();
                psn_type = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(balc);
                dest.writeString(cvlserv_flag);
                dest.writeString(emp_name);
                dest.writeString(insuplc_admdvs);
                dest.writeString(insutype);
                dest.writeString(paus_insu_date);
                dest.writeString(psn_insu_date);
                dest.writeString(psn_insu_stas);
                dest.writeString(psn_type);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Named CREATOR and public static final, as Android requires. newArray returns nulls
             * for the caller to fill.
             */
            public static final Parcelable.Creator<InsuinfoBean> CREATOR = new Parcelable.Creator<InsuinfoBean>() {
                @Override
                public InsuinfoBean createFromParcel(Parcel in) {
                    return new InsuinfoBean(in);
                }

                @Override
                public InsuinfoBean[] newArray(int size) {
                    return new InsuinfoBean[size];
                }
            };

            public String getBalc() {
                return balc;
            }

            public void setBalc(String balc) {
                this.balc = balc;
            }

            public String getCvlserv_flag() {
                return cvlserv_flag;
            }

            public void setCvlserv_flag(String cvlserv_flag) {
                this.cvlserv_flag = cvlserv_flag;
            }

            public String getEmp_name() {
                return emp_name;
            }

            public void setEmp_name(String emp_name) {
                this.emp_name = emp_name;
            }

            public String getInsuplc_admdvs() {
                return insuplc_admdvs;
            }

            public void setInsuplc_admdvs(String insuplc_admdvs) {
                this.insuplc_admdvs = insuplc_admdvs;
            }

            public String getInsutype() {
                return insutype;
            }

            public void setInsutype(String insutype) {
                this.insutype = insutype;
            }

            public String getPaus_insu_date() {
                return paus_insu_date;
            }

            public void setPaus_insu_date(String paus_insu_date) {
                this.paus_insu_date = paus_insu_date;
            }

            public String getPsn_insu_date() {
                return psn_insu_date;
            }

            public void setPsn_insu_date(String psn_insu_date) {
                this.psn_insu_date = psn_insu_date;
            }

            public String getPsn_insu_stas() {
                return psn_insu_stas;
            }

            public void setPsn_insu_stas(String psn_insu_stas) {
                this.psn_insu_stas = psn_insu_stas;
            }

            public String getPsn_type() {
                return psn_type;
            }

            public void setPsn_type(String psn_type) {
                this.psn_type = psn_type;
            }
        }

        /**
         * Five String fields parceled in declaration order, from begntime through psn_type_lv.
         */
        public static class IdetinfoBean implements Parcelable {

            private String begntime;
            private String endtime;
            private String memo;
            private String psn_idet_type;
            private String psn_type_lv;

            public IdetinfoBean() {
            }

            /**
             * Reads must match the write order in writeToParcel. Reading memo before endtime, for
             * instance, would put the memo text into endtime and the end time into memo.
             */
            public IdetinfoBean(Parcel in) {
                begntime = in.readString();
                endtime = in.readString();
                memo = in.readString();
                psn_idet_type = in.readString();
                psn_type_lv = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(begntime);
                dest.writeString(endtime);
                dest.writeString(memo);
                dest.writeString(psn_idet_type);
                dest.writeString(psn_type_lv);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Same CREATOR pattern as the other beans: createFromParcel uses the Parcel
             * constructor above.
             */
            public static final Parcelable.Creator<IdetinfoBean> CREATOR = new Parcelable.Creator<IdetinfoBean>() {
                @Override
                public IdetinfoBean createFromParcel(Parcel in) {
                    return new IdetinfoBean(in);
                }

                @Override
                public IdetinfoBean[] newArray(int size) {
                    return new IdetinfoBean[size];
                }
            };

            public String getBegntime() {
                return begntime;
            }

            public void setBegntime(String begntime) {
                this.begntime = begntime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getPsn_idet_type() {
                return psn_idet_type;
            }

            public void setPsn_idet_type(String psn_idet_type) {
                this.psn_idet_type = psn_idet_type;
            }

            public String getPsn_type_lv() {
                return psn_type_lv;
            }

            public void setPsn_type_lv(String psn_type_lv) {
                this.psn_type_lv = psn_type_lv;
            }
        }
    }
    /**
     * Declared after the nested types but part of the same reply as data. getCode and getMsg above
     * read these two fields, and both stay null until set.
     */
    private String code;
    private String msg;

}
