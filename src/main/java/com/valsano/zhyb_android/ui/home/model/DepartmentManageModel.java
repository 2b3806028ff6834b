package com.valsano.zhyb_android.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.PhoneUtils;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * The callbacks of both request methods are typed with this class, so the list response is held in
 * code, msg and data.
 */
public class DepartmentManageModel {
    private String code;
    private String msg;
    private List<DataBean> data;

    /**
     * Page values are sent as strings, not numbers. For example, pageindex "1" and pagesize "20"
     * give the body {"pageindex":"1","pagesize":"20"}, which is posted with the token.
     */
    public static void sendDepartmentManageRequest(String token, String pageindex, String pagesize,
                                                   ResultCallback<DepartmentManageModel> callback){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex",pageindex);
        jsonObject.put("pagesize",pagesize);
        InsuranceRequest.post(token, "https://api.service.example/api/dept/deptlist",
                jsonObject.toJSONString(),callback);
    }

    /**
     * Sends the same page body as sendDepartmentManageRequest to the same dept list URL. The extra
     * parameters travel as separate arguments to postWithFixmedins, not inside the JSON.
     */
    public static void sendDepartmentManageRequest_otherReg(String token, String pageindex, String pagesize,
                                                            String admdvs,String fixmedins,
                                                   ResultCallback<DepartmentManageModel> callback){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex",pageindex);
        jsonObject.put("pagesize",pagesize);
        // The registration ID is fetched from JPushInterface on every call and passed through
        // StringUtils.nullToEmpty before sending.
        InsuranceRequest.postWithFixmedins(token,admdvs,fixmedins, StringUtils.nullToEmpty(JPushInterface.getRegistrationID(PhoneUtils.getContext())), "https://api.service.example/api/dept/deptlist",
                jsonObject.toJSONString(),callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null until setData is called or the field is filled from a response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Parcelable lets a department be written into an Android Parcel and rebuilt from it. Counts
     * and dates are also kept as plain strings, with no parsing here.
     */
    public static class DataBean implements Parcelable {

        /**
         * The declaration order of these twenty fields matches the order writeToParcel and the
         * Parcel constructor use, which keeps the code easy to check side by side.
         */
        private String deptId;
        private String hosp_dept_codg;
        private String caty;
        private String caty_name;
        private String hosp_dept_name;
        private String begntime;
        private String endtime;
        private String itro;
        private String dept_resper_name;
        private String dept_resper_tel;
        private String dept_med_serv_scp;
        private String dept_estbdat;
        private String aprv_bed_cnt;
        private String hi_crtf_bed_cnt;
        private String poolarea_no;
        private String dr_psncnt;
        private String phar_psncnt;
        private String nurs_psncnt;
        private String tecn_psncnt;
        private String memo;

        /**
         * Leaves all twenty fields null. Fill them with setData or with the single setters.
         */
        public DataBean() { }

        /**
         * Assigns all twenty fields by position. Two String arguments given in the wrong order
         * still compile and land in each other's fields. The last four parameters use camel-case
         * names such as pharPsncnt, but they still map to phar_psncnt, nurs_psncnt, tecn_psncnt
         * and then memo.
         */
        public void setData(String deptId, String hosp_dept_codg, String caty, String caty_name, String hosp_dept_name, String begntime, String endtime, String itro, String dept_resper_name, String dept_resper_tel, String dept_med_serv_scp, String dept_estbdat, String aprv_bed_cnt, String hi_crtf_bed_cnt, String poolarea_no, String dr_psncnt, String pharPsncnt, String nursPsncnt, String tecnPsncnt, String memo) {
            this.deptId = deptId;
            this.hosp_dept_codg = hosp_dept_codg;
            this.caty = caty;
            this.caty_name = caty_name;
            this.hosp_dept_name = hosp_dept_name;
            this.begntime = begntime;
            this.endtime = endtime;
            this.itro = itro;
            this.dept_resper_name = dept_resper_name;
            this.dept_resper_tel = dept_resper_tel;
            this.dept_med_serv_scp = dept_med_serv_scp;
            this.dept_estbdat = dept_estbdat;
            this.aprv_bed_cnt = aprv_bed_cnt;
            this.hi_crtf_bed_cnt = hi_crtf_bed_cnt;
            this.poolarea_no = poolarea_no;
            this.dr_psncnt = dr_psncnt;
            this.phar_psncnt = pharPsncnt;
            this.nurs_psncnt = nursPsncnt;
            this.tecn_psncnt = tecnPsncnt;
            this.memo = memo;
        }

        /**
         * Returns 0 because every field is a plain String with no file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each field with writeString in a fixed order and ignores the flags argument.
         * Parcel.writeString accepts null, so unset fields round-trip as null.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.deptId);
            parcel.writeString(this.hosp_dept_codg);
            parcel.writeString(this.caty);
            parcel.writeString(this.caty_name);
            parcel.writeString(this.hosp_dept_name);
            parcel.writeString(this.begntime);
            parcel.writeString(this.endtime);
            parcel.writeString(this.itro);
            parcel.writeString(this.dept_resper_name);
            parcel.writeString(this.dept_resper_tel);
            parcel.writeString(this.dept_med_serv_scp);
            parcel.writeString(this.dept_estbdat);
            parcel.writeString(this.aprv_bed_cnt);
            parcel.writeString(this.hi_crtf_bed_cnt);
            parcel.writeString(this.poolarea_no);
            parcel.writeString(this.dr_psncnt);
            parcel.writeString(this.phar_psncnt);
            parcel.writeString(this.nurs_psncnt);
            parcel.writeString(this.tecn_psncnt);
            parcel.writeString(this.memo);
        }

        /**
         * Must read in exactly the order writeToParcel writes. If a field is added to only one
         * side, every value after it shifts. For example, an extra write after deptId would put
         * that value into hosp_dept_codg and push caty's value down.
         */
        public DataBean(Parcel source){
            deptId = source.readString();
            hosp_dept_codg = source.readString();
            caty = source.readString();
            caty_name = source.readString();
            hosp_dept_name = source.readString();
            begntime = source.readString();
            endtime = source.readString();
            itro = source.readString();
            dept_resper_name = source.readString();
            dept_resper_tel = source.readString();
            dept_med_serv_scp = source.readString();
            dept_estbdat = source.readString();
            aprv_bed_cnt = source.readString();
            hi_crtf_bed_cnt = source.readString();
            poolarea_no = source.readString();
            dr_psncnt = source.readString();
            phar_psncnt = source.readString();
            nurs_psncnt = source.readString();
            tecn_psncnt = source.readString();
            memo = source.readString();
        }

        /**
         * Parcelable needs this CREATOR field to unmarshal the type. createFromParcel hands the
         * Parcel to the constructor above, and newArray returns an array of the given size with
         * every slot null.
         */
        public static final Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>(){
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Each getter returns its stored string unchanged, which is null if the field was never
         * set or parcelled as null.
         */
        public String getAprv_bed_cnt() {
            return aprv_bed_cnt;
        }

        public String getBegntime() {
            return begntime;
        }

        public String getCaty() {
            return caty;
        }

        public String getCaty_name() {
            return caty_name;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDept_estbdat() {
            return dept_estbdat;
        }

        public String getDept_med_serv_scp() {
            return dept_med_serv_scp;
        }

        public String getDept_resper_name() {
            return dept_resper_name;
        }

        public String getDept_resper_tel() {
            return dept_resper_tel;
        }

        public String getDr_psncnt() {
            return dr_psncnt;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getHi_crtf_bed_cnt() {
            return hi_crtf_bed_cnt;
        }

        public String getHosp_dept_codg() {
            return hosp_dept_codg;
        }

        public String getHosp_dept_name() {
            return hosp_dept_name;
        }

        public String getItro() {
            return itro;
        }

        public String getMemo() {
            return memo;
        }

        public String getNurs_psncnt() {
            return nurs_psncnt;
        }

        public String getPhar_psncnt() {
            return phar_psncnt;
        }

        public String getPoolarea_no() {
            return poolarea_no;
        }

        public String getTecn_psncnt() {
            return tecn_psncnt;
        }

        /**
         * The setters do no checking, so empty or non-numeric strings are stored as given, even in
         * the count fields.
         */
        public void setAprv_bed_cnt(String aprv_bed_cnt) {
            this.aprv_bed_cnt = aprv_bed_cnt;
        }

        public void setBegntime(String begntime) {
            this.begntime = begntime;
        }

        public void setCaty(String caty) {
            this.caty = caty;
        }

        public void setCaty_name(String caty_name) {
            this.caty_name = caty_name;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public void setDept_estbdat(String dept_estbdat) {
            this.dept_estbdat = dept_estbdat;
        }

        public void setDept_med_serv_scp(String dept_med_serv_scp) {
            this.dept_med_serv_scp = dept_med_serv_scp;
        }

        public void setDept_resper_name(String dept_resper_name) {
            this.dept_resper_name = dept_resper_name;
        }

        public void setDept_resper_tel(String dept_resper_tel) {
            this.dept_resper_tel = dept_resper_tel;
        }

        public void setDr_psncnt(String dr_psncnt) {
            this.dr_psncnt = dr_psncnt;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setHi_crtf_bed_cnt(String hi_crtf_bed_cnt) {
            this.hi_crtf_bed_cnt = hi_crtf_bed_cnt;
        }

        public void setHosp_dept_codg(String hosp_dept_codg) {
            this.hosp_dept_codg = hosp_dept_codg;
        }

        public void setHosp_dept_name(String hosp_dept_name) {
            this.hosp_dept_name = hosp_dept_name;
        }

        public void setItro(String itro) {
            this.itro = itro;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setNurs_psncnt(String nurs_psncnt) {
            this.nurs_psncnt = nurs_psncnt;
        }

        /**
         * This is the single-field form of the pharPsncnt argument of setData.
         */
        public void setPhar_psncnt(String phar_psncnt) {
            this.phar_psncnt = phar_psncnt;
        }

        public void setPoolarea_no(String poolarea_no) {
            this.poolarea_no = poolarea_no;
        }

        /**
         * tecn_psncnt is the last count field. Only memo follows it in the parcel order.
         */
        public void setTecn_psncnt(String tecn_psncnt) {
            this.tecn_psncnt = tecn_psncnt;
        }
    }
}
