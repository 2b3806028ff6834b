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
 * Unlike DepartmentManageModel, this response also keeps server_time.
 */
public class DoctorManageModel {

    private String code;
    private String msg;
    private String server_time;
    private List<DataBean> data;

    /**
     * With pageindex "2" and pagesize "10", the posted body is {"pageindex":"2","pagesize":"10"}.
     */
    public static void sendDoctorManageModelRequest(String token,
                                                    String pageindex, String pagesize,
                                                    ResultCallback<DoctorManageModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        InsuranceRequest.post(token, "https://api.service.example/api/doctor/doctorlist",
                jsonObject.toJSONString(), callback);
    }

    /**
     * Builds the same body as sendDoctorManageModelRequest. The registration ID is looked up from
     * JPushInterface on each call, and StringUtils.nullToEmpty is applied to it before it is
     * passed on.
     */
    public static void sendDoctorManageModelRequest2(String token,
                                                     String pageindex, String pagesize,
                                                     String admdvs,String fixmedins,
                                                    ResultCallback<DoctorManageModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        InsuranceRequest.postWithFixmedins(token,admdvs,fixmedins, StringUtils.nullToEmpty(JPushInterface.getRegistrationID(PhoneUtils.getContext())), "https://api.service.example/api/doctor/doctorlist",
                jsonObject.toJSONString(), callback);
    }

    /**
     * Its callback is typed with this class, so prescriber rows fill the same DataBean fields that
     * doctor rows use.
     */
    public static void sendAttachmentDoctorManageModelRequest(String token,
                                                              String pageindex, String pagesize,
                                                              ResultCallback<DoctorManageModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        InsuranceRequest.post(token, "https://api.service.example/api/prescribers/prescribersList",
                jsonObject.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of either list. It carries ids, department, doctor fields, two accessory URLs and
     * ids, and status strings, all as String.
     */
    public static class DataBean implements Parcelable {

        private String PrescribersId;
        private String doctorId;
        private String hosp_dept_codg;
        private String hosp_dept_name;
        private String dr_code;
        private String dr_name;
        private String dr_pwd;
        private String dr_type;
        private String type;
        private String dr_type_name;
        private String dr_phone;
        /**
         * accessoryUrl and accessoryUrl1 are separate values and are parcelled one after the
         * other.
         */
        private String accessoryUrl;
        private String accessoryUrl1;
        private String accessoryId;
        private String subAccessoryId;
        /**
         * ApproveStatus and IsEnable are kept as the strings received, with no mapping here.
         */
        private String ApproveStatus;
        private String IsEnable;
        private String LoginName;

        /**
         * Reads the eighteen fields in the same order writeToParcel writes them. Changing either
         * side alone shifts every later value; for example, dropping the dr_pwd read would put the
         * dr_type value into dr_pwd.
         */
        public DataBean(Parcel in) {
            PrescribersId = in.readString();
            doctorId = in.readString();
            hosp_dept_codg = in.readString();
            hosp_dept_name = in.readString();
            dr_code = in.readString();
            dr_name = in.readString();
            dr_pwd = in.readString();
            dr_type = in.readString();
            type = in.readString();
            dr_type_name = in.readString();
            dr_phone = in.readString();
            accessoryUrl = in.readString();
            accessoryUrl1 = in.readString();
            accessoryId = in.readString();
            subAccessoryId = in.readString();
            ApproveStatus = in.readString();
            IsEnable = in.readString();
            LoginName = in.readString();
        }

        /**
         * Leaves every field null for the setters or the JSON parser to fill.
         */
        public DataBean() {
        }

        /**
         * Writes the eighteen fields in declaration order and ignores flags. A null field is
         * written as null and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(PrescribersId);
            dest.writeString(doctorId);
            dest.writeString(hosp_dept_codg);
            dest.writeString(hosp_dept_name);
            dest.writeString(dr_code);
            dest.writeString(dr_name);
            dest.writeString(dr_pwd);
            dest.writeString(dr_type);
            dest.writeString(type);
            dest.writeString(dr_type_name);
            dest.writeString(dr_phone);
            dest.writeString(accessoryUrl);
            dest.writeString(accessoryUrl1);
            dest.writeString(accessoryId);
            dest.writeString(subAccessoryId);
            dest.writeString(ApproveStatus);
            dest.writeString(IsEnable);
            dest.writeString(LoginName);
        }

        /**
         * Returns 0 because the object holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets a Parcel rebuild a DataBean through the Parcel constructor. newArray returns an
         * array whose slots are all null.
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

        /**
         * The getters return stored strings unchanged, which is null where a field was never set.
         */
        public String getAccessoryId() {
            return accessoryId;
        }

        public String getAccessoryUrl() {
            return accessoryUrl;
        }

        public String getAccessoryUrl1() {
            return accessoryUrl1;
        }

        public String getApproveStatus() {
            return ApproveStatus;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDr_code() {
            return dr_code;
        }

        public String getDr_name() {
            return dr_name;
        }

        public String getDr_phone() {
            return dr_phone;
        }

        public String getDr_pwd() {
            return dr_pwd;
        }

        public String getDr_type() {
            return dr_type;
        }

        public String getDr_type_name() {
            return dr_type_name;
        }

        public String getHosp_dept_codg() {
            return hosp_dept_codg;
        }

        public String getHosp_dept_name() {
            return hosp_dept_name;
        }

        public String getIsEnable() {
            return IsEnable;
        }

        public String getLoginName() {
            return LoginName;
        }

        public String getPrescribersId() {
            return PrescribersId;
        }

        public String getSubAccessoryId() {
            return subAccessoryId;
        }

        public String getType() {
            return type;
        }

        /**
         * The setters store values as given, without trimming or validation.
         */
        public void setAccessoryId(String accessoryId) {
            this.accessoryId = accessoryId;
        }

        public void setAccessoryUrl(String accessoryUrl) {
            this.accessoryUrl = accessoryUrl;
        }

        public void setAccessoryUrl1(String accessoryUrl1) {
            this.accessoryUrl1 = accessoryUrl1;
        }

        public void setApproveStatus(String ApproveStatus) {
            this.ApproveStatus = ApproveStatus;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public void setDr_phone(String dr_phone) {
            this.dr_phone = dr_phone;
        }

        public void setDr_pwd(String dr_pwd) {
            this.dr_pwd = dr_pwd;
        }

        public void setDr_type(String dr_type) {
            this.dr_type = dr_type;
        }

        public void setDr_type_name(String dr_type_name) {
            this.dr_type_name = dr_type_name;
        }

        public void setHosp_dept_codg(String hosp_dept_codg) {
            this.hosp_dept_codg = hosp_dept_codg;
        }

        public void setHosp_dept_name(String hosp_dept_name) {
            this.hosp_dept_name = hosp_dept_name;
        }

        public void setIsEnable(String IsEnable) {
            this.IsEnable = IsEnable;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        /**
         * The parameter is lower camel case while the field starts with a capital, so the plain
         * assignment needs no this prefix.
         */
        public void setPrescribersId(String prescribersId) {
            PrescribersId = prescribersId;
        }

        public void setSubAccessoryId(String subAccessoryId) {
            this.subAccessoryId = subAccessoryId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
