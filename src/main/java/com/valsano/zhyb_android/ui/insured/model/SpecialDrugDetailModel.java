package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class SpecialDrugDetailModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * data holds one DataBean rather than a list; it stays null until setData runs.
     */
    private DataBean data;

    /**
     * An id of "42" produces the body {"SpecialDrugFilingId":"42"}. Making the request changes no
     * field of this class, and the method returns nothing.
     */
    public static void sendSpecialDrugDetailRequest(String token, String SpecialDrugFilingId, ResultCallback<SpecialDrugDetailModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("SpecialDrugFilingId", SpecialDrugFilingId);
        AuthRequest.postAuth(token, "https://api.medcare.example/api/specialDrug/specialDrugDetail", jsonObject.toJSONString(), callback);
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

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean keeps every value as a String or List. Dates such as CreateDT and statuses such as
     * FilingStatus reach callers as unparsed text, and any field never set stays null.
     */
    public static class DataBean {
        private String SpecialDrugFilingId;
        private String name;
        private String phone;
        private String id_card_no;
        private String FilingType;
        /**
         * Each of the four attachment kinds arrives as a list of id/url pairs, and a separate
         * plain-String id field below holds an id for the same kind. The two are set
         * independently, so nothing here keeps them in agreement.
         */
        private List<SpecialDrugPicBean> ApplicationFormAccessoryUrl1;
        private List<SpecialDrugPicBean> CaseAccessoryUrl1;
        private List<SpecialDrugPicBean> DiagnosisAccessoryUrl1;
        private List<SpecialDrugPicBean> PrescriptionAccessoryUrl1;
        /**
         * The commitment letter is held as one id String and one url String, not as a list, so it
         * can carry only a single attachment.
         */
        private String CommitmentLetterAccessoryId;
        private String CommitmentLetterAccessoryUrl;
        private String PrescriptionAccessoryId1;
        private String CaseAccessoryId1;
        private String ApplicationFormAccessoryId1;
        private String DiagnosisAccessoryId1;
        /**
         * FilingStatus and RevokeStatus are independent fields. Review and revoke outcomes are
         * read separately, each with its own comments field (ReviewComments,
         * RevokeReviewComments).
         */
        private String FilingStatus;
        private String ItemName;
        private String fixmedins_name;
        private String fixmedins_code;
        private String dr_name;
        private String dr_code;
        private String ReviewComments;
        private String RevokeStatus;
        private String RevokeReason;
        /**
         * The audit fields come in user and time pairs: CreateUser with CreateDT, FilingUpdateUser
         * with FilingUpdateDT, and RevokeUpdateUser with RevokeUpdateDT.
         */
        private String CreateDT;
        private String admdvsName;
        private String FilingUpdateUser;
        private String FilingUpdateDT;
        private String CreateUser;
        private String RevokeUpdateUser;
        private String RevokeUpdateDT;
        private String RevokeReviewComments;
        private String MIC_Code;
        private List<MedInsuDirListBean> med_insu_dir_list;

        /**
         * Returns the stored list reference itself, so a caller that adds to it changes this
         * bean's contents.
         */
        public List<MedInsuDirListBean> getMed_insu_dir_list() {
            return med_insu_dir_list;
        }

        public void setMed_insu_dir_list(List<MedInsuDirListBean> med_insu_dir_list) {
            this.med_insu_dir_list = med_insu_dir_list;
        }

        /**
         * MIC_Code appears both here and in every MedInsuDirListBean row; the two are separate
         * fields with no link between them.
         */
        public String getMIC_Code() {
            return MIC_Code;
        }

        public void setMIC_Code(String MIC_Code) {
            this.MIC_Code = MIC_Code;
        }

        public String getFilingUpdateUser() {
            return FilingUpdateUser;
        }

        public String getFilingUpdateDT() {
            return FilingUpdateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public String getRevokeUpdateUser() {
            return RevokeUpdateUser;
        }

        public String getRevokeUpdateDT() {
            return RevokeUpdateDT;
        }

        public String getRevokeReviewComments() {
            return RevokeReviewComments;
        }

        public void setFilingUpdateUser(String FilingUpdateUser) {
            this.FilingUpdateUser = FilingUpdateUser;
        }

        public void setFilingUpdateDT(String FilingUpdateDT) {
            this.FilingUpdateDT = FilingUpdateDT;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public void setRevokeUpdateUser(String RevokeUpdateUser) {
            this.RevokeUpdateUser = RevokeUpdateUser;
        }

        public void setRevokeUpdateDT(String RevokeUpdateDT) {
            this.RevokeUpdateDT = RevokeUpdateDT;
        }

        public void setRevokeReviewComments(String RevokeReviewComments) {
            this.RevokeReviewComments = RevokeReviewComments;
        }

        public String getAdmdvsName() {
            return admdvsName;
        }

        public void setAdmdvsName(String admdvsName) {
            this.admdvsName = admdvsName;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getDr_code() {
            return dr_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }

        /**
         * These four getters read the plain-String ids, not the AccessoryId values inside the
         * matching Url1 lists.
         */
        public String getPrescriptionAccessoryId1() {
            return PrescriptionAccessoryId1;
        }

        public String getCaseAccessoryId1() {
            return CaseAccessoryId1;
        }

        public String getApplicationFormAccessoryId1() {
            return ApplicationFormAccessoryId1;
        }

        public String getDiagnosisAccessoryId1() {
            return DiagnosisAccessoryId1;
        }

        public void setPrescriptionAccessoryId1(String PrescriptionAccessoryId1) {
            this.PrescriptionAccessoryId1 = PrescriptionAccessoryId1;
        }

        public void setCaseAccessoryId1(String CaseAccessoryId1) {
            this.CaseAccessoryId1 = CaseAccessoryId1;
        }

        public void setApplicationFormAccessoryId1(String ApplicationFormAccessoryId1) {
            this.ApplicationFormAccessoryId1 = ApplicationFormAccessoryId1;
        }

        public void setDiagnosisAccessoryId1(String DiagnosisAccessoryId1) {
            this.DiagnosisAccessoryId1 = DiagnosisAccessoryId1;
        }

        public String getCommitmentLetterAccessoryId() {
            return CommitmentLetterAccessoryId;
        }

        public void setCommitmentLetterAccessoryId(String CommitmentLetterAccessoryId) {
            this.CommitmentLetterAccessoryId = CommitmentLetterAccessoryId;
        }

        public String getSpecialDrugFilingId() {
            return SpecialDrugFilingId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public String getFilingType() {
            return FilingType;
        }

        /**
         * Like getMed_insu_dir_list, these attachment getters return the stored list reference.
         * They return null rather than an empty list when no value was set.
         */
        public List<SpecialDrugPicBean> getApplicationFormAccessoryUrl1() {
            return ApplicationFormAccessoryUrl1;
        }

        public List<SpecialDrugPicBean> getCaseAccessoryUrl1() {
            return CaseAccessoryUrl1;
        }

        public List<SpecialDrugPicBean> getDiagnosisAccessoryUrl1() {
            return DiagnosisAccessoryUrl1;
        }

        public List<SpecialDrugPicBean> getPrescriptionAccessoryUrl1() {
            return PrescriptionAccessoryUrl1;
        }

        public String getCommitmentLetterAccessoryUrl() {
            return CommitmentLetterAccessoryUrl;
        }

        public String getFilingStatus() {
            return FilingStatus;
        }

        public String getItemName() {
            return ItemName;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public String getDr_name() {
            return dr_name;
        }

        public String getReviewComments() {
            return ReviewComments;
        }

        public String getRevokeStatus() {
            return RevokeStatus;
        }

        public String getRevokeReason() {
            return RevokeReason;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setSpecialDrugFilingId(String SpecialDrugFilingId) {
            this.SpecialDrugFilingId = SpecialDrugFilingId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setId_card_no(String id_card_no) {
            this.id_card_no = id_card_no;
        }

        public void setFilingType(String FilingType) {
            this.FilingType = FilingType;
        }

        /**
         * The list setters store the caller's list reference without copying, so later edits to
         * that list show through the getter.
         */
        public void setApplicationFormAccessoryUrl1(List<SpecialDrugPicBean> ApplicationFormAccessoryUrl1) {
            this.ApplicationFormAccessoryUrl1 = ApplicationFormAccessoryUrl1;
        }

        public void setCaseAccessoryUrl1(List<SpecialDrugPicBean> CaseAccessoryUrl1) {
            this.CaseAccessoryUrl1 = CaseAccessoryUrl1;
        }

        public void setDiagnosisAccessoryUrl1(List<SpecialDrugPicBean> DiagnosisAccessoryUrl1) {
            this.DiagnosisAccessoryUrl1 = DiagnosisAccessoryUrl1;
        }

        public void setPrescriptionAccessoryUrl1(List<SpecialDrugPicBean> PrescriptionAccessoryUrl1) {
            this.PrescriptionAccessoryUrl1 = PrescriptionAccessoryUrl1;
        }

        public void setCommitmentLetterAccessoryUrl(String CommitmentLetterAccessoryUrl) {
            this.CommitmentLetterAccessoryUrl = CommitmentLetterAccessoryUrl;
        }

        public void setFilingStatus(String FilingStatus) {
            this.FilingStatus = FilingStatus;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public void setReviewComments(String ReviewComments) {
            this.ReviewComments = ReviewComments;
        }

        public void setRevokeStatus(String RevokeStatus) {
            this.RevokeStatus = RevokeStatus;
        }

        public void setRevokeReason(String RevokeReason) {
            this.RevokeReason = RevokeReason;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        /**
         * Pairs one attachment id with its url. It is static, so it can be created without a
         * DataBean instance.
         */
        public static class SpecialDrugPicBean {
            private String AccessoryId;
            private String AccessoryUrl;

            public String getAccessoryId() {
                return AccessoryId;
            }

            public String getAccessoryUrl() {
                return AccessoryUrl;
            }

            public void setAccessoryId(String AccessoryId) {
                this.AccessoryId = AccessoryId;
            }

            public void setAccessoryUrl(String AccessoryUrl) {
                this.AccessoryUrl = AccessoryUrl;
            }
        }

        /**
         * Twelve of its fields are public and also have getters and setters, so code may read or
         * write them either way; only SpecialDrugFilingSubId is private.
         */
        public static class MedInsuDirListBean {
            public String fixmedins_code;
            public String fixmedins_name;
            public String hosp_dept_name;
            public String dr_code;
            public String dr_name;
            public String ProfessionalTitle;
            public String MIC_Code;
            public String ItemName;
            /**
             * cnt and cnt_prcunt are Strings, so any arithmetic needs parsing first; a value such
             * as "3" stays text until converted.
             */
            public String cnt;
            public String cnt_prcunt;
            /**
             * begintime and endtime are plain strings, and nothing here checks that begintime
             * comes before endtime.
             */
            public String begintime;
            public String endtime;
            private String SpecialDrugFilingSubId;

            public String getSpecialDrugFilingSubId() {
                return SpecialDrugFilingSubId;
            }

            public void setSpecialDrugFilingSubId(String specialDrugFilingSubId) {
                // The assignment works without this because the parameter differs in case from the
                // field, so SpecialDrugFilingSubId resolves to the field.
                SpecialDrugFilingSubId = specialDrugFilingSubId;
            }


            public String getFixmedins_code() {
                return fixmedins_code;
            }

            public String getFixmedins_name() {
                return fixmedins_name;
            }

            public String getHosp_dept_name() {
                return hosp_dept_name;
            }

            public String getDr_code() {
                return dr_code;
            }

            public String getDr_name() {
                return dr_name;
            }

            public String getProfessionalTitle() {
                return ProfessionalTitle;
            }

            public String getMIC_Code() {
                return MIC_Code;
            }

            public String getItemName() {
                return ItemName;
            }

            public String getCnt() {
                return cnt;
            }

            public String getCnt_prcunt() {
                return cnt_prcunt;
            }

            public String getBegintime() {
                return begintime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }

            public void setFixmedins_name(String fixmedins_name) {
                this.fixmedins_name = fixmedins_name;
            }

            public void setHosp_dept_name(String hosp_dept_name) {
                this.hosp_dept_name = hosp_dept_name;
            }

            public void setDr_code(String dr_code) {
                this.dr_code = dr_code;
            }

            public void setDr_name(String dr_name) {
                this.dr_name = dr_name;
            }

            public void setProfessionalTitle(String ProfessionalTitle) {
                this.ProfessionalTitle = ProfessionalTitle;
            }

            public void setMIC_Code(String MIC_Code) {
                this.MIC_Code = MIC_Code;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public void setCnt_prcunt(String cnt_prcunt) {
                this.cnt_prcunt = cnt_prcunt;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            /**
             * Declaring the twelve-argument constructor below removes Java's implicit default
             * constructor. This explicit no-argument one keeps empty creation followed by setters
             * possible.
             */
            public MedInsuDirListBean() {
            }

            /**
             * Takes the twelve public fields in declaration order. SpecialDrugFilingSubId is not a
             * parameter, so a row built this way keeps it null until setSpecialDrugFilingSubId is
             * called. All arguments are positional Strings, so swapping dr_code and dr_name still
             * compiles.
             */
            public MedInsuDirListBean(String fixmedins_code, String fixmedins_name, String hosp_dept_name, String dr_code, String dr_name, String ProfessionalTitle, String MIC_Code, String ItemName, String cnt, String cnt_prcunt, String begintime, String endtime) {
                this.fixmedins_code = fixmedins_code;
                this.fixmedins_name = fixmedins_name;
                this.hosp_dept_name = hosp_dept_name;
                this.dr_code = dr_code;
                this.dr_name = dr_name;
                this.ProfessionalTitle = ProfessionalTitle;
                this.MIC_Code = MIC_Code;
                this.ItemName = ItemName;
                this.cnt = cnt;
                this.cnt_prcunt = cnt_prcunt;
                this.begintime = begintime;
                this.endtime = endtime;
            }
        }
    }
}
