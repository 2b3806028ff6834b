/*
 * Holds one page of filing records and sends the request that fetches them, filtered by a status
 * value. sendSpecialDrugUnRegListRequest builds a JSON body with page index, page size, an
 * always-empty name and the FilingStatus passed in. It hands that body with the token to
 * AuthRequest.postAuth, and results arrive only through the callback typed to this class. The
 * outer object carries code, msg, server_time and a list of DataBean records. Each record is a
 * flat set of string fields with plain getters and setters that do no checks. Unlike
 * SpecialDrugListModel, there is no total count field and the rows are not Parcelable.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class SpecialDrugUnRegListModel {

    /**
     * All response fields are strings and start as null; only the setters fill them.
     */
    private String code;
    private String msg;
    private String server_time;
    /**
     * Holds the records for the requested page; it is null if never set and may be empty.
     */
    private List<DataBean> data;

    /**
     * status is passed through as given under the FilingStatus key, the only filter the caller
     * controls. For example, pageIndex "2", pageSize "20" and status "1" give a body with
     * pageindex "2", pagesize "20", name "" and FilingStatus "1". FilingStatus is mixed-case while
     * the paging keys are lower-case, so each spelling must be kept exactly as written.
     */
    public static void sendSpecialDrugUnRegListRequest(
            String token, String pageIndex, String pageSize, String status,
            ResultCallback<SpecialDrugUnRegListModel> callback) {
        JSONObject jo = new JSONObject();
        jo.put("pageindex", pageIndex);
        jo.put("pagesize", pageSize);
        // The name key is always sent with an empty string, so the body carries four keys whatever
        // the caller passes.
        jo.put("name", "");
        jo.put("FilingStatus", status);
        // This endpoint differs from the one SpecialDrugListModel posts to, even though the body
        // keys overlap, so the two requests cannot stand in for each other.
        AuthRequest.postAuth(
                token,
                "https://service.medical.example/api/specialDrug/querySpecialDrug",
                jo.toJSONString(),
                callback);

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

    /**
     * Returns the stored list reference or null, so callers should handle both.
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

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One filing record. Every field is a private string, including the ones whose names suggest
     * dates or times. Any comparison or ordering on those values must therefore parse them first.
     */
    public static class DataBean {

        private String SpecialDrugFilingId;
        private String FilingStatus;
        private String FilingType;
        private String ReviewComments;
        private String CreateUser;
        private String CreateDT;
        private String FilingUpdateDT;
        private String FilingUpdateUser;
        /**
         * The name, id card number and phone are held as plain strings, exactly as set.
         */
        private String name;
        private String id_card_no;
        private String phone;
        private String MIC_Code;
        /**
         * begintime and endtime are independent strings, and this class compares neither with the
         * other.
         */
        private String begintime;
        private String endtime;
        /**
         * Institution and doctor are each stored as a code plus a name. The two halves are set
         * separately, so they stay consistent only if whoever fills them sets both together.
         */
        private String fixmedins_code;
        private String fixmedins_name;
        private String dr_code;
        private String dr_name;
        private String ItemName;
        /**
         * This group has three numbered id fields and three numbered URL fields, linked only by
         * their shared number. Any slot can be null, so a caller showing them should check each of
         * the three URL fields rather than assume they are filled in order.
         */
        private String DiagnosisAccessoryId1;
        private String DiagnosisAccessoryId2;
        private String DiagnosisAccessoryId3;
        private String DiagnosisAccessoryUrl1;
        private String DiagnosisAccessoryUrl2;
        private String DiagnosisAccessoryUrl3;
        /**
         * The case group repeats the same layout of three ids and three URLs.
         */
        private String CaseAccessoryId1;
        private String CaseAccessoryId2;
        private String CaseAccessoryId3;
        private String CaseAccessoryUrl1;
        private String CaseAccessoryUrl2;
        private String CaseAccessoryUrl3;
        /**
         * The revocation fields sit beside the filing fields and are set independently, so a
         * record can carry a filing status and a revoke status at the same time.
         */
        private String RevokeStatus;
        private String RevokeReason;
        private String RevokeReviewComments;
        private String RevokeUpdateUser;
        private String RevokeUpdateDT;
        /**
         * The application form and prescription groups follow the same numbered layout as the
         * diagnosis group, six strings each.
         */
        private String ApplicationFormAccessoryId1;
        private String ApplicationFormAccessoryId2;
        private String ApplicationFormAccessoryId3;
        private String ApplicationFormAccessoryUrl1;
        private String ApplicationFormAccessoryUrl2;
        private String ApplicationFormAccessoryUrl3;
        private String PrescriptionAccessoryId1;
        private String PrescriptionAccessoryId2;
        private String PrescriptionAccessoryId3;
        private String PrescriptionAccessoryUrl1;
        private String PrescriptionAccessoryUrl2;
        private String PrescriptionAccessoryUrl3;

        public String getSpecialDrugFilingId() {
            return SpecialDrugFilingId;
        }

        /**
         * Returns the status string as stored. Nothing here checks that a returned row matches the
         * status sent in the request.
         */
        public String getFilingStatus() {
            return FilingStatus;
        }

        public String getFilingType() {
            return FilingType;
        }

        public String getReviewComments() {
            return ReviewComments;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        /**
         * Returned as the raw string; no formatting is applied here.
         */
        public String getCreateDT() {
            return CreateDT;
        }

        public String getFilingUpdateDT() {
            return FilingUpdateDT;
        }

        public String getFilingUpdateUser() {
            return FilingUpdateUser;
        }

        public String getName() {
            return name;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public String getPhone() {
            return phone;
        }

        public String getMIC_Code() {
            return MIC_Code;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public String getDr_code() {
            return dr_code;
        }

        public String getDr_name() {
            return dr_name;
        }

        public String getItemName() {
            return ItemName;
        }

        /**
         * Each numbered getter returns exactly its own slot and never falls back to another number
         * when that slot is null.
         */
        public String getDiagnosisAccessoryId1() {
            return DiagnosisAccessoryId1;
        }

        public String getDiagnosisAccessoryId2() {
            return DiagnosisAccessoryId2;
        }

        public String getDiagnosisAccessoryId3() {
            return DiagnosisAccessoryId3;
        }

        public String getDiagnosisAccessoryUrl1() {
            return DiagnosisAccessoryUrl1;
        }

        public String getDiagnosisAccessoryUrl2() {
            return DiagnosisAccessoryUrl2;
        }

        public String getDiagnosisAccessoryUrl3() {
            return DiagnosisAccessoryUrl3;
        }

        public String getCaseAccessoryId1() {
            return CaseAccessoryId1;
        }

        public String getCaseAccessoryId2() {
            return CaseAccessoryId2;
        }

        public String getCaseAccessoryId3() {
            return CaseAccessoryId3;
        }

        public String getCaseAccessoryUrl1() {
            return CaseAccessoryUrl1;
        }

        public String getCaseAccessoryUrl2() {
            return CaseAccessoryUrl2;
        }

        public String getCaseAccessoryUrl3() {
            return CaseAccessoryUrl3;
        }

        public String getRevokeStatus() {
            return RevokeStatus;
        }

        public String getRevokeReason() {
            return RevokeReason;
        }

        public String getRevokeReviewComments() {
            return RevokeReviewComments;
        }

        public String getRevokeUpdateUser() {
            return RevokeUpdateUser;
        }

        public String getRevokeUpdateDT() {
            return RevokeUpdateDT;
        }

        public String getApplicationFormAccessoryId1() {
            return ApplicationFormAccessoryId1;
        }

        public String getApplicationFormAccessoryId2() {
            return ApplicationFormAccessoryId2;
        }

        public String getApplicationFormAccessoryId3() {
            return ApplicationFormAccessoryId3;
        }

        public String getApplicationFormAccessoryUrl1() {
            return ApplicationFormAccessoryUrl1;
        }

        public String getApplicationFormAccessoryUrl2() {
            return ApplicationFormAccessoryUrl2;
        }

        public String getApplicationFormAccessoryUrl3() {
            return ApplicationFormAccessoryUrl3;
        }

        public String getPrescriptionAccessoryId1() {
            return PrescriptionAccessoryId1;
        }

        public String getPrescriptionAccessoryId2() {
            return PrescriptionAccessoryId2;
        }

        public String getPrescriptionAccessoryId3() {
            return PrescriptionAccessoryId3;
        }

        /**
         * This is the last numbered slot. Adding a fourth slot to any group needs a new field,
         * getter and setter, because none of the groups is stored as an array.
         */
        public String getPrescriptionAccessoryUrl1() {
            return PrescriptionAccessoryUrl1;
        }

        public String getPrescriptionAccessoryUrl2() {
            return PrescriptionAccessoryUrl2;
        }

        public String getPrescriptionAccessoryUrl3() {
            return PrescriptionAccessoryUrl3;
        }

        /**
         * Setters store the value as given, null or empty included, with no trimming or checks.
         */
        public void setSpecialDrugFilingId(String SpecialDrugFilingId) {
            this.SpecialDrugFilingId = SpecialDrugFilingId;
        }

        public void setFilingStatus(String FilingStatus) {
            this.FilingStatus = FilingStatus;
        }

        public void setFilingType(String FilingType) {
            this.FilingType = FilingType;
        }

        public void setReviewComments(String ReviewComments) {
            this.ReviewComments = ReviewComments;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public void setFilingUpdateDT(String FilingUpdateDT) {
            this.FilingUpdateDT = FilingUpdateDT;
        }

        public void setFilingUpdateUser(String FilingUpdateUser) {
            this.FilingUpdateUser = FilingUpdateUser;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId_card_no(String id_card_no) {
            this.id_card_no = id_card_no;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setMIC_Code(String MIC_Code) {
            this.MIC_Code = MIC_Code;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        /**
         * Setting an id does not touch the URL with the same number, so both must be set to keep
         * them consistent.
         */
        public void setDiagnosisAccessoryId1(String DiagnosisAccessoryId1) {
            this.DiagnosisAccessoryId1 = DiagnosisAccessoryId1;
        }

        public void setDiagnosisAccessoryId2(String DiagnosisAccessoryId2) {
            this.DiagnosisAccessoryId2 = DiagnosisAccessoryId2;
        }

        public void setDiagnosisAccessoryId3(String DiagnosisAccessoryId3) {
            this.DiagnosisAccessoryId3 = DiagnosisAccessoryId3;
        }

        public void setDiagnosisAccessoryUrl1(String DiagnosisAccessoryUrl1) {
            this.DiagnosisAccessoryUrl1 = DiagnosisAccessoryUrl1;
        }

        public void setDiagnosisAccessoryUrl2(String DiagnosisAccessoryUrl2) {
            this.DiagnosisAccessoryUrl2 = DiagnosisAccessoryUrl2;
        }

        public void setDiagnosisAccessoryUrl3(String DiagnosisAccessoryUrl3) {
            this.DiagnosisAccessoryUrl3 = DiagnosisAccessoryUrl3;
        }

        public void setCaseAccessoryId1(String CaseAccessoryId1) {
            this.CaseAccessoryId1 = CaseAccessoryId1;
        }

        public void setCaseAccessoryId2(String CaseAccessoryId2) {
            this.CaseAccessoryId2 = CaseAccessoryId2;
        }

        public void setCaseAccessoryId3(String CaseAccessoryId3) {
            this.CaseAccessoryId3 = CaseAccessoryId3;
        }

        public void setCaseAccessoryUrl1(String CaseAccessoryUrl1) {
            this.CaseAccessoryUrl1 = CaseAccessoryUrl1;
        }

        public void setCaseAccessoryUrl2(String CaseAccessoryUrl2) {
            this.CaseAccessoryUrl2 = CaseAccessoryUrl2;
        }

        public void setCaseAccessoryUrl3(String CaseAccessoryUrl3) {
            this.CaseAccessoryUrl3 = CaseAccessoryUrl3;
        }

        /**
         * Changing RevokeStatus leaves FilingStatus as it is, because they are separate fields.
         */
        public void setRevokeStatus(String RevokeStatus) {
            this.RevokeStatus = RevokeStatus;
        }

        public void setRevokeReason(String RevokeReason) {
            this.RevokeReason = RevokeReason;
        }

        public void setRevokeReviewComments(String RevokeReviewComments) {
            this.RevokeReviewComments = RevokeReviewComments;
        }

        public void setRevokeUpdateUser(String RevokeUpdateUser) {
            this.RevokeUpdateUser = RevokeUpdateUser;
        }

        public void setRevokeUpdateDT(String RevokeUpdateDT) {
            this.RevokeUpdateDT = RevokeUpdateDT;
        }

        public void setApplicationFormAccessoryId1(String ApplicationFormAccessoryId1) {
            this.ApplicationFormAccessoryId1 = ApplicationFormAccessoryId1;
        }

        public void setApplicationFormAccessoryId2(String ApplicationFormAccessoryId2) {
            this.ApplicationFormAccessoryId2 = ApplicationFormAccessoryId2;
        }

        public void setApplicationFormAccessoryId3(String ApplicationFormAccessoryId3) {
            this.ApplicationFormAccessoryId3 = ApplicationFormAccessoryId3;
        }

        public void setApplicationFormAccessoryUrl1(String ApplicationFormAccessoryUrl1) {
            this.ApplicationFormAccessoryUrl1 = ApplicationFormAccessoryUrl1;
        }

        public void setApplicationFormAccessoryUrl2(String ApplicationFormAccessoryUrl2) {
            this.ApplicationFormAccessoryUrl2 = ApplicationFormAccessoryUrl2;
        }

        public void setApplicationFormAccessoryUrl3(String ApplicationFormAccessoryUrl3) {
            this.ApplicationFormAccessoryUrl3 = ApplicationFormAccessoryUrl3;
        }

        public void setPrescriptionAccessoryId1(String PrescriptionAccessoryId1) {
            this.PrescriptionAccessoryId1 = PrescriptionAccessoryId1;
        }

        public void setPrescriptionAccessoryId2(String PrescriptionAccessoryId2) {
            this.PrescriptionAccessoryId2 = PrescriptionAccessoryId2;
        }

        public void setPrescriptionAccessoryId3(String PrescriptionAccessoryId3) {
            this.PrescriptionAccessoryId3 = PrescriptionAccessoryId3;
        }

        public void setPrescriptionAccessoryUrl1(String PrescriptionAccessoryUrl1) {
            this.PrescriptionAccessoryUrl1 = PrescriptionAccessoryUrl1;
        }

        public void setPrescriptionAccessoryUrl2(String PrescriptionAccessoryUrl2) {
            this.PrescriptionAccessoryUrl2 = PrescriptionAccessoryUrl2;
        }

        public void setPrescriptionAccessoryUrl3(String PrescriptionAccessoryUrl3) {
            this.PrescriptionAccessoryUrl3 = PrescriptionAccessoryUrl3;
        }
    }
}
