/*
 * Holds one mechanism's registration details as a LitePal table row: nineteen String values and an
 * int id. Values enter through the nineteen-argument constructor or the setters, and leave through
 * matching getters with no conversion or checks. Each String field is marked for AES encryption,
 * so LitePal stores ciphertext and decrypts it on the way back out of a query. Persisting,
 * updating and deleting come from LitePalSupport, which the class extends.
 */
package com.valsano.zhyb_android.database;

import org.litepal.annotation.Encrypt;
import org.litepal.crud.LitePalSupport;

// Field names are used as database column names and are deliberately obscured; the accessors give their meaning.
public class MechanismInfoModel extends LitePalSupport {


    /**
     * LitePal maps this int id to the primary key. It is 0 on a fresh object and is filled in by
     * LitePal on save or load, since the class offers getId but no setter.
     */
    private int id;
    @Encrypt(algorithm = "AES")
    private String qwesaxcd;
    @Encrypt(algorithm = "AES")
    private String hnmjkoiuyty;
    @Encrypt(algorithm = "AES")
    private String azxdddfv;
    @Encrypt(algorithm = "AES")
    private String vvbbnhhjjk;
    @Encrypt(algorithm = "AES")
    private String sssfffeaaa;
    @Encrypt(algorithm = "AES")
    private String nmqdfgjkkll;
    @Encrypt(algorithm = "AES")
    private String qqdfrrrtyhn;
    @Encrypt(algorithm = "AES")
    private String mkkdlfdl;


    /**
     * nvmfjjfke through hfjfjriurioroq receive, in order, the constructor's phone through
     * isAffiliatedPhysician arguments. Entries that read like switches, such as isOTO or
     * voiceNotification, are still Strings, not booleans.
     */
    @Encrypt(algorithm = "AES")
    private String nvmfjjfke;
    @Encrypt(algorithm = "AES")
    private String eefgjtjktkl;
    @Encrypt(algorithm = "AES")
    private String kkloikejee;
    @Encrypt(algorithm = "AES")
    private String bnvnvmfmueei;
    @Encrypt(algorithm = "AES")
    private String pplkjdhfhf;
    @Encrypt(algorithm = "AES")
    private String ooepeeljnvjf;
    @Encrypt(algorithm = "AES")
    private String acxcfcgtyeueieir;
    @Encrypt(algorithm = "AES")
    private String gitiorororoe;
    @Encrypt(algorithm = "AES")
    private String gfhfjekekew;
    @Encrypt(algorithm = "AES")
    private String hjgjktoyyrr;
    @Encrypt(algorithm = "AES")
    private String hfjfjriurioroq;

    /**
     * Produces an object with every field null and id 0, ready to be filled by setters or by
     * LitePal reading a row.
     */
    public MechanismInfoModel() {
    }

    /**
     * Nineteen String parameters are assigned by position only, so a call must follow exactly this
     * order. For example, passing hosp_lv and medinsLv the other way round would make getHosp_lv
     * return the medinsLv value. No argument is checked, and nulls are stored as null.
     */
    public MechanismInfoModel(String fixmedins_code, String fixmedins_name,
                              String admdvs, String fixmedins_type,
                              String hosp_lv, String medinsLv, String uscc, String unions,
                              String phone, String electronicPrescription, String outpatientMdtrtinfo,
                              String accessoryId, String accessoryUrl, String approveStatus, String entryMode,
                              String voiceNotification, String isEnterpriseFundPay,
                              String isOTO, String isAffiliatedPhysician) {
        this.qwesaxcd = fixmedins_code;
        this.hnmjkoiuyty = fixmedins_name;
        this.azxdddfv = admdvs;
        this.vvbbnhhjjk = fixmedins_type;
        this.sssfffeaaa = hosp_lv;
        this.nmqdfgjkkll = medinsLv;
        this.qqdfrrrtyhn = uscc;
        this.mkkdlfdl = unions;
        this.nvmfjjfke = phone;
        this.eefgjtjktkl = electronicPrescription;
        this.kkloikejee = outpatientMdtrtinfo;
        this.bnvnvmfmueei = accessoryId;
        this.pplkjdhfhf = accessoryUrl;
        // approveStatus is kept as raw text. Neither getApproveStatus nor setApproveStatus
        // interprets or restricts its value.
        this.ooepeeljnvjf = approveStatus;
        this.acxcfcgtyeueieir = entryMode;
        this.gitiorororoe = voiceNotification;
        this.gfhfjekekew = isEnterpriseFundPay;
        this.hjgjktoyyrr = isOTO;
        this.hfjfjriurioroq = isAffiliatedPhysician;
    }

    public String getAccessoryId() {
        return bnvnvmfmueei;
    }

    public String getAccessoryUrl() {
        return pplkjdhfhf;
    }

    public String getAdmdvs() {
        return azxdddfv;
    }

    public String getApproveStatus() {
        return ooepeeljnvjf;
    }

    public String getElectronicPrescription() {
        return eefgjtjktkl;
    }

    public String getEntryMode() {
        return acxcfcgtyeueieir;
    }

    public String getFixmedins_code() {
        return qwesaxcd;
    }

    public String getFixmedins_name() {
        return hnmjkoiuyty;
    }

    public String getFixmedins_type() {
        return vvbbnhhjjk;
    }

    public String getHosp_lv() {
        return sssfffeaaa;
    }

    /**
     * getId is LitePal's numeric row key and is distinct from getFixmedins_code, which returns the
     * first constructor argument.
     */
    public int getId() {
        return id;
    }

    public String getIsAffiliatedPhysician() {
        return hfjfjriurioroq;
    }

    public String getIsEnterpriseFundPay() {
        return gfhfjekekew;
    }

    public String getIsOTO() {
        return hjgjktoyyrr;
    }

    public String getMedinsLv() {
        return nmqdfgjkkll;
    }

    public String getOutpatientMdtrtinfo() {
        return kkloikejee;
    }

    /**
     * This phone is the mechanism's own value, held in nvmfjjfke. It is separate from the phone
     * stored by InsuredUserInfoModel.
     */
    public String getPhone() {
        return nvmfjjfke;
    }

    public String getUnions() {
        return mkkdlfdl;
    }

    public String getUscc() {
        return qqdfrrrtyhn;
    }

    public String getVoiceNotification() {
        return gitiorororoe;
    }

    public void setAccessoryId(String accessoryId) {
        this.bnvnvmfmueei = accessoryId;
    }

    public void setAccessoryUrl(String accessoryUrl) {
        this.pplkjdhfhf = accessoryUrl;
    }

    public void setAdmdvs(String admdvs) {
        this.azxdddfv = admdvs;
    }

    public void setApproveStatus(String approveStatus) {
        this.ooepeeljnvjf = approveStatus;
    }

    public void setElectronicPrescription(String electronicPrescription) {
        this.eefgjtjktkl = electronicPrescription;
    }

    public void setEntryMode(String entryMode) {
        this.acxcfcgtyeueieir = entryMode;
    }

    public void setFixmedins_code(String fixmedins_code) {
        this.qwesaxcd = fixmedins_code;
    }

    public void setFixmedins_name(String fixmedins_name) {
        this.hnmjkoiuyty = fixmedins_name;
    }

    public void setFixmedins_type(String fixmedins_type) {
        this.vvbbnhhjjk = fixmedins_type;
    }

    public void setHosp_lv(String hosp_lv) {
        this.sssfffeaaa = hosp_lv;
    }

    public void setIsAffiliatedPhysician(String isAffiliatedPhysician) {
        this.hfjfjriurioroq = isAffiliatedPhysician;
    }

    public void setIsEnterpriseFundPay(String isEnterpriseFundPay) {
        this.gfhfjekekew = isEnterpriseFundPay;
    }

    public void setIsOTO(String isOTO) {
        this.hjgjktoyyrr = isOTO;
    }

    public void setMedinsLv(String medinsLv) {
        this.nmqdfgjkkll = medinsLv;
    }

    public void setOutpatientMdtrtinfo(String outpatientMdtrtinfo) {
        this.kkloikejee = outpatientMdtrtinfo;
    }

    public void setPhone(String phone) {
        this.nvmfjjfke = phone;
    }

    public void setUnions(String unions) {
        this.mkkdlfdl = unions;
    }

    public void setUscc(String uscc) {
        this.qqdfrrrtyhn = uscc;
    }

    /**
     * Setters only change the in-memory object. The database row reflects the change after an
     * inherited save or update call.
     */
    public void setVoiceNotification(String voiceNotification) {
        this.gitiorororoe = voiceNotification;
    }

}
