/*
 * Holds the JSON result of a paged, name-filtered doctor query and sends that query.
 * sendOnlineConsultDoctorRequest builds a JSON body from the page index, page size and name. It
 * passes that body, with the token and a callback typed to this class, to AuthRequest.postAuth.
 * The outer class carries the response envelope (code, msg, server_time) plus a list of DataBean
 * records. Each DataBean is a bag of string properties that implements Parcelable by writing and
 * reading its 35 fields in one fixed order, so a record can move between Android components
 * through a Parcel.
 */
package com.valsano.zhyb_android.ui.insured.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

/**
 * Response envelope: three scalar strings and a list of records, each exposed through a plain
 * getter and setter with no checks or conversion.
 */
public class OnlineConsultDoctorModel {
    private String code;
    private String msg;
    private String server_time;
    /**
     * Stays null until setData is called, so callers must check for null before iterating; an
     * empty page and a missing list are different cases here.
     */
    private List<DataBean> data;

    /**
     * Fires the query and returns nothing: whatever comes back reaches the caller only through
     * callback, which is typed to this class. Paging values are taken as strings, so the caller
     * formats them, for example "1" and "10" for the first page of ten.
     */
    public static void sendOnlineConsultDoctorRequest(String token, String pageindex, String pagesize, String name,

                                                        ResultCallback<OnlineConsultDoctorModel> callback) {
        // Every argument goes into the JSON body under a lowercase key. With fastjson's default
        // serialization, a null value is dropped from the text. For example, (token, "1", "10",
        // null) yields a body with pageindex "1" and pagesize "10" and no name key.
        JSONObject jo = new JSONObject();
        jo.put("pageindex", pageindex);
        jo.put("pagesize", pagesize);
        jo.put("name", name);

        // Fixed endpoint with no query string: paging and the name filter travel only in the POST
        // body built above.
        String url = "https://api.example/api/imVideo/querydoctors";


        // toJSONString produces the request text here; the JSONObject is not kept, so every call
        // builds a fresh body.
        AuthRequest.postAuth(token,url,jo.toJSONString(), callback);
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of the list. Parcelable lets an instance be put into a Bundle or Intent. The
     * parcel constructor and writeToParcel must list exactly the same fields in exactly the same
     * order, or every later field is read into the wrong slot.
     */
    public static class DataBean implements Parcelable{

        /**
         * Empty constructor: leaves every field null so the record can be filled field by field
         * through the setters.
         */
        public  DataBean( ) { }


        /**
         * Rebuilds a record from a Parcel by reading 35 strings in the order writeToParcel wrote
         * them. Parcel data carries no field names, so position alone decides which value lands in
         * which field. When adding a field, add a read here and a write there at the same
         * position.
         */
        public DataBean( Parcel in  ) {
                TreatedCount       = in.readString();
                AverageResponseTime       = in.readString();
                hosp_dept_name    = in.readString();
                fixmedins_name    = in.readString();
                accessoryUrl      = in.readString();
                accessoryUrl1     = in.readString();
                thrAccessoryUrl   = in.readString();
                doctorId          = in.readString();
                hosp_dept_codg    = in.readString();
                dr_code           = in.readString();
                dr_name           = in.readString();
                dr_pwd            = in.readString();
                dr_type           = in.readString();
                type              = in.readString();
                dr_type_name      = in.readString();
                dr_phone          = in.readString();
                fixmedins_code    = in.readString();
                CreateDT          = in.readString();
                UpdateDT          = in.readString();
                CreateUser        = in.readString();
                UpdateUser        = in.readString();
                accessoryId       = in.readString();
                subAccessoryId    = in.readString();
                IDNumber          = in.readString();
                ApproveStatus     = in.readString();
                IsEnable          = in.readString();
                thrAccessoryId    = in.readString();
                RegistrationId    = in.readString();
                IsOTO             = in.readString();
    IsOnline          = in.readString();
    ProfessionalTitle = in.readString();
    Specialize        = in.readString();
    ConsultationPrice = in.readString();
    PersonalProfile   = in.readString();
    LoginName         = in.readString();

    }

    /**
     * Static CREATOR that the Android Parcelable contract requires; it is the entry point the
     * framework uses to turn parcel bytes back into DataBean objects.
     */
    public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
        @Override
        public DataBean createFromParcel( Parcel in ) {
            // Delegates to the parcel constructor, so its read order is the single place that
            // defines how a parcel maps onto fields.
            return new DataBean( in );
        }

        @Override
        public DataBean[] newArray( int size ) {
            // Returns an array of the requested size with every slot null; the framework fills the
            // slots itself when unparcelling typed arrays.
            return new DataBean[size];
        }
    };

    @Override
        public int describeContents( ) {
            // Returns 0 because every field is a String and the record holds no file descriptors.
            return 0;
    }

    @Override
        public void writeToParcel( Parcel dest, int flags ) {
                // Position 1; this list from TreatedCount down to LoginName must stay aligned line
                // for line with the reads in the parcel constructor.
                dest.writeString( TreatedCount         );
                dest.writeString( AverageResponseTime  );
                dest.writeString( hosp_dept_name       );
                dest.writeString( fixmedins_name       );
                dest.writeString( accessoryUrl         );
                dest.writeString( accessoryUrl1        );
                dest.writeString( thrAccessoryUrl      );
                dest.writeString( doctorId             );
                dest.writeString( hosp_dept_codg       );
                dest.writeString( dr_code              );
                dest.writeString( dr_name              );
                dest.writeString( dr_pwd               );
                dest.writeString( dr_type              );
                dest.writeString( type                 );
                dest.writeString( dr_type_name         );
                dest.writeString( dr_phone             );
                dest.writeString( fixmedins_code       );
                dest.writeString( CreateDT             );
                dest.writeString( UpdateDT             );
                dest.writeString( CreateUser           );
                dest.writeString( UpdateUser           );
                dest.writeString( accessoryId          );
                dest.writeString( subAccessoryId       );
                dest.writeString( IDNumber             );
                dest.writeString( ApproveStatus        );
                dest.writeString( IsEnable             );
                dest.writeString( thrAccessoryId       );
                dest.writeString( RegistrationId       );
                dest.writeString( IsOTO                );
            // Positions 30 to 35 (IsOnline through LoginName) close the record; appending a new
            // field at the end here and at the end of the reads keeps the earlier positions
            // unchanged.
            dest.writeString( IsOnline           );
            dest.writeString( ProfessionalTitle  );
            dest.writeString( Specialize         );
            dest.writeString( ConsultationPrice  );
            dest.writeString( PersonalProfile    );
            dest.writeString( LoginName          );
    }

        /**
         * All 35 fields are Strings and are null until set. Their declaration order differs from
         * the parcel order and has no effect on it.
         */
        private String TreatedCount    ;
        private String AverageResponseTime    ;
        private String accessoryUrl    ;
        private String accessoryUrl1    ;
        private String thrAccessoryUrl    ;
        private String doctorId    ;
        private String hosp_dept_codg    ;
        private String hosp_dept_name    ;

        private String dr_code    ;
        private String dr_name    ;
        private String dr_pwd    ;
        private String dr_type    ;
        private String dr_type_name ;
        private String dr_phone    ;
        private String fixmedins_code    ;

        private String fixmedins_name ;
        private String CreateDT    ;
        private String UpdateDT    ;
        private String CreateUser    ;
        private String UpdateUser    ;
        private String accessoryId    ;
        private String subAccessoryId    ;
        private String IDNumber    ;
        private String ApproveStatus    ;
        private String IsEnable    ;
        private String thrAccessoryId    ;
        private String RegistrationId    ;
        private String ProfessionalTitle    ;
        private String Specialize    ;
        private String ConsultationPrice    ;
        private String PersonalProfile ;
        private String LoginName    ;
        private String IsOTO;
        private String IsOnline;
        private String type;

        /**
         * The accessors below only get and set fields, with no parsing or trimming. Counts and
         * times such as TreatedCount and AverageResponseTime stay text, and callers must parse
         * them and handle null or non-numeric input themselves.
         */
        public String getTreatedCount() {
            return TreatedCount;
        }

        public void setTreatedCount(String treatedCount) {
            TreatedCount = treatedCount;
        }

        public String getAverageResponseTime() {
            return AverageResponseTime;
        }

        public void setAverageResponseTime(String averageResponseTime) {
            AverageResponseTime = averageResponseTime;
        }

        public String getAccessoryUrl() {
            return accessoryUrl;
        }

        public void setAccessoryUrl(String accessoryUrl) {
            this.accessoryUrl = accessoryUrl;
        }

        public String getAccessoryUrl1() {
            return accessoryUrl1;
        }

        public void setAccessoryUrl1(String accessoryUrl1) {
            this.accessoryUrl1 = accessoryUrl1;
        }

        public String getThrAccessoryUrl() {
            return thrAccessoryUrl;
        }

        public void setThrAccessoryUrl(String thrAccessoryUrl) {
            this.thrAccessoryUrl = thrAccessoryUrl;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getHosp_dept_codg() {
            return hosp_dept_codg;
        }

        public void setHosp_dept_codg(String hosp_dept_codg) {
            this.hosp_dept_codg = hosp_dept_codg;
        }

        public String getDr_code() {
            return dr_code;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }

        public String getDr_name() {
            return dr_name;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public String getDr_pwd() {
            return dr_pwd;
        }

        public void setDr_pwd(String dr_pwd) {
            this.dr_pwd = dr_pwd;
        }

        public String getDr_type() {
            return dr_type;
        }

        public void setDr_type(String dr_type) {
            this.dr_type = dr_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDr_type_name() {
            return dr_type_name;
        }

        public void setDr_type_name(String dr_type_name) {
            this.dr_type_name = dr_type_name;
        }

        public String getDr_phone() {
            return dr_phone;
        }

        public void setDr_phone(String dr_phone) {
            this.dr_phone = dr_phone;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String createDT) {
            CreateDT = createDT;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public void setUpdateDT(String updateDT) {
            UpdateDT = updateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String createUser) {
            CreateUser = createUser;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public void setUpdateUser(String updateUser) {
            UpdateUser = updateUser;
        }

        public String getAccessoryId() {
            return accessoryId;
        }

        public void setAccessoryId(String accessoryId) {
            this.accessoryId = accessoryId;
        }

        public String getSubAccessoryId() {
            return subAccessoryId;
        }

        public void setSubAccessoryId(String subAccessoryId) {
            this.subAccessoryId = subAccessoryId;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public String getApproveStatus() {
            return ApproveStatus;
        }

        public void setApproveStatus(String approveStatus) {
            ApproveStatus = approveStatus;
        }

        public String getIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(String isEnable) {
            IsEnable = isEnable;
        }

        public String getThrAccessoryId() {
            return thrAccessoryId;
        }

        public void setThrAccessoryId(String thrAccessoryId) {
            this.thrAccessoryId = thrAccessoryId;
        }

        public String getRegistrationId() {
            return RegistrationId;
        }

        public void setRegistrationId(String registrationId) {
            RegistrationId = registrationId;
        }

        public String getIsOTO() {
            return IsOTO;
        }

        public void setIsOTO(String isOTO) {
            IsOTO = isOTO;
        }

        public String getIsOnline() {
            return IsOnline;
        }

        public void setIsOnline(String isOnline) {
            IsOnline = isOnline;
        }

        public String getProfessionalTitle() {
            return ProfessionalTitle;
        }

        public void setProfessionalTitle(String professionalTitle) {
            ProfessionalTitle = professionalTitle;
        }

        public String getSpecialize() {
            return Specialize;
        }

        public void setSpecialize(String specialize) {
            Specialize = specialize;
        }

        /**
         * ConsultationPrice is held as text; any arithmetic on it needs a parse step that also
         * handles null and non-numeric input.
         */
        public String getConsultationPrice() {
            return ConsultationPrice;
        }

        public void setConsultationPrice(String consultationPrice) {
            ConsultationPrice = consultationPrice;
        }

        public String getPersonalProfile() {
            return PersonalProfile;
        }

        public void setPersonalProfile(String personalProfile) {
            PersonalProfile = personalProfile;
        }

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String loginName) {
            LoginName = loginName;
        }

        public String getHosp_dept_name() {
            return hosp_dept_name;
        }

        public void setHosp_dept_name(String hosp_dept_name) {
            this.hosp_dept_name = hosp_dept_name;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }
    }
}
