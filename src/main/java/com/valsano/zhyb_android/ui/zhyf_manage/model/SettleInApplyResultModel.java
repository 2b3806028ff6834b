/*
 * Holds the response of two settle-in application status queries and sends those queries. Both
 * static senders post to `InsuranceRequest` with a callback typed to this class: one sends an
 * empty body and the other a JSON body carrying a doctor id. The envelope carries `code`, `msg`
 * and `server_time` strings beside a list of `DataBean` records. `DataBean` holds store fields and
 * doctor fields side by side and is `Parcelable`, so one record can be flattened into an Android
 * `Parcel` and rebuilt in the same field order. The outer envelope is not `Parcelable`; only
 * single records travel that way.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Plain envelope with no logic; every value is read and written through the getters and setters
 * below, and each field stays null until a setter assigns it.
 */
public class SettleInApplyResultModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * A list rather than a single object, so callers handle zero, one or several records; before
     * `setData` runs this is null, not an empty list.
     */
    private List<DataBean> data;

    /**
     * The body is an empty string, so the request carries no parameters beyond the token. Which
     * record comes back is decided only by the token and the endpoint path.
     */
    public static void sendSettleInApplyResultRequest(String token, final ResultCallback<SettleInApplyResultModel> callback) {
        InsuranceRequest.post(token, "https://api.health-portal.example/api/pAuthenticationActivation/queryMedinsinfoActivation", "", callback);
    }

    public static void sendSettleInApplyResultDoctorRequest(String token, String doctor, final ResultCallback<SettleInApplyResultModel> callback) {
        // With fastjson the body becomes `{"doctorId":"..."}`. Under fastjson's default
        // serialization a null `doctor` is left out, and the body then becomes `{}`.
        JSONObject obj = new JSONObject();
        obj.put("doctorId", doctor);

        // Same transport and callback type as the query above; only the path and the body differ,
        // so one model class parses both replies.
        InsuranceRequest.post(token, "https://api.health-portal.example/api/pAuthenticationActivation/queryDoctorActivation", obj.toJSONString(), callback);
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

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this model.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One status record. It is shared by the store query and the doctor query, so a record from
     * either endpoint may leave the other group's fields null. To implement `Parcelable`,
     * `writeToParcel` and `DataBean(Parcel)` must touch the same fields in the same order;
     * `CREATOR` is what Android looks up to rebuild instances.
     */
    public static class DataBean implements Parcelable {

        /**
         * Ten `...AccessoryUrl` fields start here. Each has an `...AccessoryId` field of the same
         * stem further down, for example `DrugBLAccessoryUrl` and `DrugBLAccessoryId`. The doctor
         * group adds one more such pair.
         */
        private String BusinessLicenseAccessoryUrl;
        private String FrontAccessoryUrl;
        private String BackAccessoryUrl;
        private String DrugBLAccessoryUrl;
        private String MedicalDeviceBLAccessoryUrl;
        private String GSCertificateAccessoryUrl;
        private String AccountLicenceAccessoryUrl;
        private String DoorHeaderAccessoryUrl;
        private String InteriorOneAccessoryUrl;
        private String InteriorTwoAccessoryUrl;
        private String MedinsinfoActivationId;
        private String fixmedins_code;
        private String fixmedins_name;
        private String fixmedins_phone;
        private String fixmedins_type;
        private String BusinessLicenseAccessoryId;
        private String BusinessLicenseNo;
        private String Director;
        private String IDNumber;
        private String FrontAccessoryId;
        private String BackAccessoryId;
        private String EntryMode;
        private String EntryModeName;
        /**
         * Status, approval and date values are all kept as raw strings. Nothing in this class
         * parses `ApproveDT`, `CreateDT` or `UpdateDT` into dates, or `ApproveNum` into a number.
         */
        private String ApproveStatus;
        private String ApproveNum;
        private String Approvor;
        private String ApproveDT;
        private String CreateDT;
        private String UpdateDT;
        private String CreateUser;
        private String UpdateUser;
        private String SettlementBankCard;
        private String Bank;
        private String DrugBLAccessoryId;
        private String MedicalDeviceBLAccessoryId;
        private String GSCertificateAccessoryId;
        private String AccountLicenceAccessoryId;
        private String DoorHeaderAccessoryId;
        private String InteriorOneAccessoryId;
        private String InteriorTwoAccessoryId;
        private String RejectReason;

        /**
         * Doctor-specific fields follow the store fields. They are also the last five values
         * written to and read from the parcel, and their accessors are placed after `CREATOR`
         * rather than with the others.
         */
        private String dr_name;
        private String dr_phone;
        private String QualificationCertificateNo;
        private String DoctorAccessoryId;
        private String DoctorAccessoryUrl;

        public String getBusinessLicenseAccessoryUrl() {
            return BusinessLicenseAccessoryUrl;
        }

        /**
         * The parameter name differs from the field only in the case of its first letter, so the
         * bare name refers to the field. Setters whose parameter has exactly the field's name,
         * such as `setBusinessLicenseAccessoryId`, must use `this.`; otherwise they would assign
         * the parameter to itself.
         */
        public void setBusinessLicenseAccessoryUrl(String businessLicenseAccessoryUrl) {
            BusinessLicenseAccessoryUrl = businessLicenseAccessoryUrl;
        }

        public String getFrontAccessoryUrl() {
            return FrontAccessoryUrl;
        }

        public void setFrontAccessoryUrl(String frontAccessoryUrl) {
            FrontAccessoryUrl = frontAccessoryUrl;
        }

        public String getBackAccessoryUrl() {
            return BackAccessoryUrl;
        }

        public void setBackAccessoryUrl(String backAccessoryUrl) {
            BackAccessoryUrl = backAccessoryUrl;
        }

        public String getDrugBLAccessoryUrl() {
            return DrugBLAccessoryUrl;
        }

        public void setDrugBLAccessoryUrl(String drugBLAccessoryUrl) {
            DrugBLAccessoryUrl = drugBLAccessoryUrl;
        }

        public String getMedicalDeviceBLAccessoryUrl() {
            return MedicalDeviceBLAccessoryUrl;
        }

        public void setMedicalDeviceBLAccessoryUrl(String medicalDeviceBLAccessoryUrl) {
            MedicalDeviceBLAccessoryUrl = medicalDeviceBLAccessoryUrl;
        }

        public String getGSCertificateAccessoryUrl() {
            return GSCertificateAccessoryUrl;
        }

        public void setGSCertificateAccessoryUrl(String GSCertificateAccessoryUrl) {
            this.GSCertificateAccessoryUrl = GSCertificateAccessoryUrl;
        }

        public String getAccountLicenceAccessoryUrl() {
            return AccountLicenceAccessoryUrl;
        }

        public void setAccountLicenceAccessoryUrl(String accountLicenceAccessoryUrl) {
            AccountLicenceAccessoryUrl = accountLicenceAccessoryUrl;
        }

        public String getDoorHeaderAccessoryUrl() {
            return DoorHeaderAccessoryUrl;
        }

        public void setDoorHeaderAccessoryUrl(String doorHeaderAccessoryUrl) {
            DoorHeaderAccessoryUrl = doorHeaderAccessoryUrl;
        }

        public String getInteriorOneAccessoryUrl() {
            return InteriorOneAccessoryUrl;
        }

        public void setInteriorOneAccessoryUrl(String interiorOneAccessoryUrl) {
            InteriorOneAccessoryUrl = interiorOneAccessoryUrl;
        }

        public String getInteriorTwoAccessoryUrl() {
            return InteriorTwoAccessoryUrl;
        }

        public void setInteriorTwoAccessoryUrl(String interiorTwoAccessoryUrl) {
            InteriorTwoAccessoryUrl = interiorTwoAccessoryUrl;
        }

        public String getMedinsinfoActivationId() {
            return MedinsinfoActivationId;
        }

        public void setMedinsinfoActivationId(String medinsinfoActivationId) {
            MedinsinfoActivationId = medinsinfoActivationId;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public String getFixmedins_phone() {
            return fixmedins_phone;
        }

        public void setFixmedins_phone(String fixmedins_phone) {
            this.fixmedins_phone = fixmedins_phone;
        }

        public String getFixmedins_type() {
            return fixmedins_type;
        }

        public void setFixmedins_type(String fixmedins_type) {
            this.fixmedins_type = fixmedins_type;
        }

        public String getBusinessLicenseAccessoryId() {
            return BusinessLicenseAccessoryId;
        }

        public void setBusinessLicenseAccessoryId(String BusinessLicenseAccessoryId) {
            this.BusinessLicenseAccessoryId = BusinessLicenseAccessoryId;
        }

        public String getBusinessLicenseNo() {
            return BusinessLicenseNo;
        }

        public void setBusinessLicenseNo(String BusinessLicenseNo) {
            this.BusinessLicenseNo = BusinessLicenseNo;
        }

        public String getDirector() {
            return Director;
        }

        public void setDirector(String Director) {
            this.Director = Director;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public String getFrontAccessoryId() {
            return FrontAccessoryId;
        }

        public void setFrontAccessoryId(String FrontAccessoryId) {
            this.FrontAccessoryId = FrontAccessoryId;
        }

        public String getBackAccessoryId() {
            return BackAccessoryId;
        }

        public void setBackAccessoryId(String BackAccessoryId) {
            this.BackAccessoryId = BackAccessoryId;
        }

        public String getEntryMode() {
            return EntryMode;
        }

        public void setEntryMode(String EntryMode) {
            this.EntryMode = EntryMode;
        }

        public String getEntryModeName() {
            return EntryModeName;
        }

        public void setEntryModeName(String EntryModeName) {
            this.EntryModeName = EntryModeName;
        }

        public String getApproveStatus() {
            return ApproveStatus;
        }

        public void setApproveStatus(String ApproveStatus) {
            this.ApproveStatus = ApproveStatus;
        }

        public String getApproveNum() {
            return ApproveNum;
        }

        public void setApproveNum(String ApproveNum) {
            this.ApproveNum = ApproveNum;
        }

        public String getApprovor() {
            return Approvor;
        }

        public void setApprovor(String Approvor) {
            this.Approvor = Approvor;
        }

        public String getApproveDT() {
            return ApproveDT;
        }

        public void setApproveDT(String ApproveDT) {
            this.ApproveDT = ApproveDT;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        public String getSettlementBankCard() {
            return SettlementBankCard;
        }

        public void setSettlementBankCard(String SettlementBankCard) {
            this.SettlementBankCard = SettlementBankCard;
        }

        public String getBank() {
            return Bank;
        }

        public void setBank(String Bank) {
            this.Bank = Bank;
        }

        public String getDrugBLAccessoryId() {
            return DrugBLAccessoryId;
        }

        public void setDrugBLAccessoryId(String DrugBLAccessoryId) {
            this.DrugBLAccessoryId = DrugBLAccessoryId;
        }

        public String getMedicalDeviceBLAccessoryId() {
            return MedicalDeviceBLAccessoryId;
        }

        public void setMedicalDeviceBLAccessoryId(String MedicalDeviceBLAccessoryId) {
            this.MedicalDeviceBLAccessoryId = MedicalDeviceBLAccessoryId;
        }

        public String getGSCertificateAccessoryId() {
            return GSCertificateAccessoryId;
        }

        public void setGSCertificateAccessoryId(String GSCertificateAccessoryId) {
            this.GSCertificateAccessoryId = GSCertificateAccessoryId;
        }

        public String getAccountLicenceAccessoryId() {
            return AccountLicenceAccessoryId;
        }

        public void setAccountLicenceAccessoryId(String AccountLicenceAccessoryId) {
            this.AccountLicenceAccessoryId = AccountLicenceAccessoryId;
        }

        public String getDoorHeaderAccessoryId() {
            return DoorHeaderAccessoryId;
        }

        public void setDoorHeaderAccessoryId(String DoorHeaderAccessoryId) {
            this.DoorHeaderAccessoryId = DoorHeaderAccessoryId;
        }

        public String getInteriorOneAccessoryId() {
            return InteriorOneAccessoryId;
        }

        public void setInteriorOneAccessoryId(String InteriorOneAccessoryId) {
            this.InteriorOneAccessoryId = InteriorOneAccessoryId;
        }

        public String getInteriorTwoAccessoryId() {
            return InteriorTwoAccessoryId;
        }

        public void setInteriorTwoAccessoryId(String InteriorTwoAccessoryId) {
            this.InteriorTwoAccessoryId = InteriorTwoAccessoryId;
        }

        public String getRejectReason() {
            return RejectReason;
        }

        public void setRejectReason(String RejectReason) {
            this.RejectReason = RejectReason;
        }

        /**
         * Writes all 46 fields as strings in declaration order. `Parcel` has no field names, only
         * position, so the sequence here is the format. A field added to `DataBean` but not to
         * both this method and the `Parcel` constructor is silently dropped across a parcel round
         * trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // `writeString` accepts null and `readString` returns it as null again, so fields the
            // server left empty survive the round trip unchanged.
            dest.writeString(BusinessLicenseAccessoryUrl);
            dest.writeString(FrontAccessoryUrl);
            dest.writeString(BackAccessoryUrl);
            dest.writeString(DrugBLAccessoryUrl);
            dest.writeString(MedicalDeviceBLAccessoryUrl);
            dest.writeString(GSCertificateAccessoryUrl);
            dest.writeString(AccountLicenceAccessoryUrl);
            dest.writeString(DoorHeaderAccessoryUrl);
            dest.writeString(InteriorOneAccessoryUrl);
            dest.writeString(InteriorTwoAccessoryUrl);
            dest.writeString(MedinsinfoActivationId);
            dest.writeString(fixmedins_code);
            dest.writeString(fixmedins_name);
            dest.writeString(fixmedins_phone);
            dest.writeString(fixmedins_type);
            dest.writeString(BusinessLicenseAccessoryId);
            dest.writeString(BusinessLicenseNo);
            dest.writeString(Director);
            dest.writeString(IDNumber);
            dest.writeString(FrontAccessoryId);
            dest.writeString(BackAccessoryId);
            dest.writeString(EntryMode);
            dest.writeString(EntryModeName);
            dest.writeString(ApproveStatus);
            dest.writeString(ApproveNum);
            dest.writeString(Approvor);
            dest.writeString(ApproveDT);
            dest.writeString(CreateDT);
            dest.writeString(UpdateDT);
            dest.writeString(CreateUser);
            dest.writeString(UpdateUser);
            dest.writeString(SettlementBankCard);
            dest.writeString(Bank);
            dest.writeString(DrugBLAccessoryId);
            dest.writeString(MedicalDeviceBLAccessoryId);
            dest.writeString(GSCertificateAccessoryId);
            dest.writeString(AccountLicenceAccessoryId);
            dest.writeString(DoorHeaderAccessoryId);
            dest.writeString(InteriorOneAccessoryId);
            dest.writeString(InteriorTwoAccessoryId);
            dest.writeString(RejectReason);
            // The five doctor fields are written last. For example, `dr_name` is the 42nd value,
            // and the `Parcel` constructor reads it 42nd.
            dest.writeString(dr_name);
            dest.writeString(dr_phone);
            dest.writeString(QualificationCertificateNo);
            dest.writeString(DoctorAccessoryId);
            dest.writeString(DoctorAccessoryUrl);
        }

        /**
         * Must be declared explicitly: because `DataBean(Parcel)` exists, Java no longer supplies
         * an implicit no-argument constructor. Code that creates an empty bean and fills it
         * through setters depends on this one.
         */
        public DataBean() {
        }

        /**
         * Reads back the 46 strings in exactly the order `writeToParcel` wrote them. Swapping any
         * two lines here without the matching swap there shifts every later value into the wrong
         * field; no error is raised, because every value is a string.
         */
        public DataBean(Parcel in) {
            this.BusinessLicenseAccessoryUrl = in.readString();
            this.FrontAccessoryUrl = in.readString();
            this.BackAccessoryUrl = in.readString();
            this.DrugBLAccessoryUrl = in.readString();
            this.MedicalDeviceBLAccessoryUrl = in.readString();
            this.GSCertificateAccessoryUrl = in.readString();
            this.AccountLicenceAccessoryUrl = in.readString();
            this.DoorHeaderAccessoryUrl = in.readString();
            this.InteriorOneAccessoryUrl = in.readString();
            this.InteriorTwoAccessoryUrl = in.readString();
            this.MedinsinfoActivationId = in.readString();
            this.fixmedins_code = in.readString();
            this.fixmedins_name = in.readString();
            this.fixmedins_phone = in.readString();
            this.fixmedins_type = in.readString();
            this.BusinessLicenseAccessoryId = in.readString();
            this.BusinessLicenseNo = in.readString();
            this.Director = in.readString();
            this.IDNumber = in.readString();
            this.FrontAccessoryId = in.readString();
            this.BackAccessoryId = in.readString();
            this.EntryMode = in.readString();
            this.EntryModeName = in.readString();
            this.ApproveStatus = in.readString();
            this.ApproveNum = in.readString();
            this.Approvor = in.readString();
            this.ApproveDT = in.readString();
            this.CreateDT = in.readString();
            this.UpdateDT = in.readString();
            this.CreateUser = in.readString();
            this.UpdateUser = in.readString();
            this.SettlementBankCard = in.readString();
            this.Bank = in.readString();
            this.DrugBLAccessoryId = in.readString();
            this.MedicalDeviceBLAccessoryId = in.readString();
            this.GSCertificateAccessoryId = in.readString();
            this.AccountLicenceAccessoryId = in.readString();
            this.DoorHeaderAccessoryId = in.readString();
            this.InteriorOneAccessoryId = in.readString();
            this.InteriorTwoAccessoryId = in.readString();
            this.RejectReason = in.readString();
            this.dr_name = in.readString();
            this.dr_phone = in.readString();
            this.QualificationCertificateNo = in.readString();
            this.DoctorAccessoryId = in.readString();
            this.DoctorAccessoryUrl = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero tells Android the parcel holds no file descriptors, which holds because only
            // strings are written.
            return 0;
        }

        /**
         * Android finds this by the exact public static name `CREATOR`; renaming it makes
         * unparceling a `DataBean` fail at run time.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested length whose slots are all null; Android fills
                // them itself when it unparcels an array of records.
                return new DataBean[size];
            }
        };

        /**
         * Accessors for the doctor group. They behave like the store accessors above: each returns
         * or replaces the field with no checks.
         */
        public String getDr_name() {
            return dr_name;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public String getDr_phone() {
            return dr_phone;
        }

        public void setDr_phone(String dr_phone) {
            this.dr_phone = dr_phone;
        }

        public String getQualificationCertificateNo() {
            return QualificationCertificateNo;
        }

        /**
         * Assigns without `this.`, because the lower-case parameter does not shadow the upper-case
         * field.
         */
        public void setQualificationCertificateNo(String qualificationCertificateNo) {
            QualificationCertificateNo = qualificationCertificateNo;
        }

        public String getDoctorAccessoryId() {
            return DoctorAccessoryId;
        }

        public void setDoctorAccessoryId(String doctorAccessoryId) {
            DoctorAccessoryId = doctorAccessoryId;
        }

        public String getDoctorAccessoryUrl() {
            return DoctorAccessoryUrl;
        }

        public void setDoctorAccessoryUrl(String doctorAccessoryUrl) {
            DoctorAccessoryUrl = doctorAccessoryUrl;
        }
    }
}
