/*
 * Fetches one page of doctors, filtered by a name, and holds the decoded reply.
 * sendFixmedinsListRequest puts the page index, page size and name into a JSON body and posts it
 * with the token through AuthRequest.postAuth. The reply, delivered through the callback, carries
 * a code, a message, a server time, a total count and a list of DataBean rows. Each row holds a
 * doctor's id, code, name and professional title, together with the code and name of the
 * institution and of the department. Rows implement Parcelable, so a selected doctor can be handed
 * on through a Parcel.
 */
package com.valsano.zhyb_android.ui.insured.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class FixmedinsListModel {
    private String code;
    private String msg;
    private String server_time;
    private String totalItems;
    private List<DataBean> data;

    /**
     * The name is sent as given. If it is null, fastjson omits the name key from the body, so the
     * server sees no name filter rather than an empty one.
     */
    public static void sendFixmedinsListRequest(String token,String paramPageindex, String paramPageSize,String name, ResultCallback<FixmedinsListModel> callback){
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pageindex", paramPageindex);
        jsonParams.put("pagesize",paramPageSize);
        jsonParams.put("name",name);

        String url = "https://api.example/api/specialDrug/doctorlist";

        AuthRequest.postAuth(token, url, jsonParams.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * One doctor row, with all values kept as strings.
     */
    public static class DataBean implements Parcelable {
        private String ProfessionalTitle;
        private String doctorId;
        private String dr_code;
        private String dr_name;
        private String fixmedins_code;
        private String fixmedins_name;
        private String hosp_dept_codg;
        private String hosp_dept_name;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fixmedins_code);
            dest.writeString(fixmedins_name);
            dest.writeString(hosp_dept_codg);
            dest.writeString(hosp_dept_name);
            dest.writeString(doctorId);
            dest.writeString(dr_code);
            dest.writeString(dr_name);
            dest.writeString(ProfessionalTitle);
        }

        @Override
        public int describeContents() {
            // Returning 0 tells Android that the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android needs this public static final CREATOR to recreate rows and arrays of rows from
         * a Parcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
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
         * Reads the eight strings in the same sequence writeToParcel wrote them, not in
         * declaration order.
         */
        public DataBean(Parcel in) {
            fixmedins_code = in.readString();
            fixmedins_name = in.readString();
            hosp_dept_codg = in.readString();
            hosp_dept_name = in.readString();
            doctorId = in.readString();
            dr_code = in.readString();
            dr_name = in.readString();
            ProfessionalTitle = in.readString();
        }

        /**
         * Leaves every field null until the setters fill it.
         */
        public DataBean() {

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

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public String getHosp_dept_codg() {
            return hosp_dept_codg;
        }

        public String getHosp_dept_name() {
            return hosp_dept_name;
        }

        public String getProfessionalTitle() {
            return ProfessionalTitle;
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

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public void setHosp_dept_codg(String hosp_dept_codg) {
            this.hosp_dept_codg = hosp_dept_codg;
        }

        public void setHosp_dept_name(String hosp_dept_name) {
            this.hosp_dept_name = hosp_dept_name;
        }

        public void setProfessionalTitle(String ProfessionalTitle) {
            this.ProfessionalTitle = ProfessionalTitle;
        }
    }
}
