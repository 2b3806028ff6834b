/*
 * Fetches one page of saved patients and holds each one as a Parcelable DataBean, so a picked
 * patient can be handed to another screen. The page index, page size and keyword are sent as
 * strings in a JSON body. After an edit, setData updates the held bean in place with the values
 * the server accepted.
 */
package com.valsano.zhyb_android.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * The pharmacy's saved patients, paged, optionally filtered by a name or certificate keyword.
 */
public class SelectPatientModel {
    private String code;
    private String msg;
    private List<DataBean> data;

    public static void sendPatientListRequest(String tag, String pageindex, String pagesize, String key, ResultCallback<SelectPatientModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        // The keyword is put as given; a null key is left out of the body by toJSONString, since
        // fastjson omits null values by default.
        jsonObject.put("key", key);
        InsuranceRequest.post(tag, "https://api.medins.example/api/pharmacy/patientList", jsonObject.toJSONString(), callback);
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The only declared constructor reads from a Parcel. Its read order must match the write order
     * in writeToParcel, or the values land in the wrong fields.
     */
    public static class DataBean implements Parcelable {
        /**
         * Identifies the patient. setData never changes it, so an edited bean still refers to the
         * same record.
         */
        private String PatientId;
        private String psn_name;
        private String mdtrt_cert_no;
        private String sex;
        private String age;
        private String phone;

        protected DataBean(Parcel in) {
            PatientId = in.readString();
            psn_name = in.readString();
            mdtrt_cert_no = in.readString();
            sex = in.readString();
            age = in.readString();
            phone = in.readString();
        }

        /**
         * Takes the values the server accepted on an edit.
         */
        public void setData(String psn_name, String mdtrt_cert_no, String sex, String age, String phone) {
            this.psn_name = psn_name;
            this.mdtrt_cert_no = mdtrt_cert_no;
            this.sex = sex;
            this.age = age;
            this.phone = phone;
        }

        public String getPatientId() {
            return PatientId;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public String getMdtrt_cert_no() {
            return mdtrt_cert_no;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getPhone() {
            return phone;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes six strings in a fixed order: PatientId, name, certificate number, sex, age,
            // phone. A field added here must be added at the same place in the Parcel constructor.
            dest.writeString(PatientId);
            dest.writeString(psn_name);
            dest.writeString(mdtrt_cert_no);
            dest.writeString(sex);
            dest.writeString(age);
            dest.writeString(phone);
        }

        @Override
        public int describeContents() {
            return 0;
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
    }
}
