/*
 * Holds one insured person's profile as a LitePal table row: thirteen String values plus an int
 * id. An instance is built either empty and filled through setters, or in one step through the
 * thirteen-argument constructor. It is then persisted with the save and update methods inherited
 * from LitePalSupport. Every String field carries the AES @Encrypt annotation, so LitePal writes
 * ciphertext to the database and returns plain values from queries. The getters and setters only
 * move values in and out of the fields.
 */
package com.valsano.zhyb_android.database;

import org.litepal.annotation.Encrypt;
import org.litepal.crud.LitePalSupport;

// Field names are used as database column names and are deliberately obscured; the accessors give their meaning.
public class InsuredUserInfoModel extends LitePalSupport {

    /**
     * LitePal treats this int id as the row's primary key. It stays 0 until a save assigns a
     * value, and since no setter exists here, its value comes from LitePal on save or load.
     */
    private int id;

    /**
     * Leaves every String field null and id at 0. This suits objects filled later by setters, or
     * by LitePal when it reads rows back.
     */
    public InsuredUserInfoModel() {
    }

    /**
     * LitePal encrypts each field marked this way with AES when writing and decrypts it when
     * reading. Renaming a field changes its column, so rows already stored would no longer map
     * onto it.
     */
    @Encrypt(algorithm = "AES")
    private String ssdrfrth;
    @Encrypt(algorithm = "AES")
    private String mncbghdfje;
    @Encrypt(algorithm = "AES")
    private String qqdsdezdgfhy;
    @Encrypt(algorithm = "AES")
    private String oolputyghb;
    @Encrypt(algorithm = "AES")
    private String mbmnbhfkeee;
    @Encrypt(algorithm = "AES")
    private String ppolerlerkrr;
    @Encrypt(algorithm = "AES")
    private String zcxbcnjfkr;
    @Encrypt(algorithm = "AES")
    private String opprlkrjktjkt;
    @Encrypt(algorithm = "AES")
    private String uritotooptt;
    @Encrypt(algorithm = "AES")
    private String hfjfkklrr;
    @Encrypt(algorithm = "AES")
    private String ududkkekehfhygujg;
    @Encrypt(algorithm = "AES")
    private String jgkeuuriiotot;
    @Encrypt(algorithm = "AES")
    private String hfhjkritioto;

    /**
     * All thirteen arguments are Strings assigned purely by position. Swapping phone and name at a
     * call site still compiles, but stores the name in ssdrfrth, which getPhone then returns.
     * Nothing is validated, and null arguments stay null. Flags such as isFace or isSetPaymentPwd
     * are plain Strings as well, so their meaning depends on whoever writes them.
     */
    public InsuredUserInfoModel(String phone, String name, String isFace, String id_card_no,
                                String accessoryId, String accessoryUrl, String pwd,
                                String nickname, String associatedDiseases, String sex,
                                String isSetPaymentPwd, String isEnterpriseFundPay,
                                String userID) {
        this.ssdrfrth = phone;
        this.mncbghdfje = name;
        this.qqdsdezdgfhy = isFace;
        this.oolputyghb = id_card_no;
        this.mbmnbhfkeee = accessoryId;
        this.ppolerlerkrr = accessoryUrl;
        this.zcxbcnjfkr = pwd;
        this.opprlkrjktjkt = nickname;
        this.uritotooptt = associatedDiseases;
        this.hfjfkklrr = sex;
        this.ududkkekehfhygujg = isSetPaymentPwd;
        this.jgkeuuriiotot = isEnterpriseFundPay;
        this.hfhjkritioto = userID;
    }

    public String getAccessoryId() {
        return mbmnbhfkeee;
    }

    public String getAccessoryUrl() {
        return ppolerlerkrr;
    }

    public String getAssociatedDiseases() {
        return uritotooptt;
    }

    public int getId() {
        return id;
    }

    public String getId_card_no() {
        return oolputyghb;
    }

    public String getIsEnterpriseFundPay() {
        return jgkeuuriiotot;
    }

    public String getIsFace() {
        return qqdsdezdgfhy;
    }

    public String getIsSetPaymentPwd() {
        return ududkkekehfhygujg;
    }

    public String getName() {
        return mncbghdfje;
    }

    public String getNickname() {
        return opprlkrjktjkt;
    }

    public String getPhone() {
        return ssdrfrth;
    }

    public String getPwd() {
        return zcxbcnjfkr;
    }

    public String getSex() {
        return hfjfkklrr;
    }

    /**
     * getUserID returns the String passed last to the constructor, which is unrelated to getId,
     * the numeric key LitePal manages.
     */
    public String getUserID() {
        return hfhjkritioto;
    }

    public void setAccessoryId(String accessoryId) {
        this.mbmnbhfkeee = accessoryId;
    }

    public void setAccessoryUrl(String accessoryUrl) {
        this.ppolerlerkrr = accessoryUrl;
    }

    public void setAssociatedDiseases(String associatedDiseases) {
        this.uritotooptt = associatedDiseases;
    }

    public void setId_card_no(String id_card_no) {
        this.oolputyghb = id_card_no;
    }

    public void setIsEnterpriseFundPay(String isEnterpriseFundPay) {
        this.jgkeuuriiotot = isEnterpriseFundPay;
    }

    public void setIsFace(String isFace) {
        this.qqdsdezdgfhy = isFace;
    }

    public void setIsSetPaymentPwd(String isSetPaymentPwd) {
        this.ududkkekehfhygujg = isSetPaymentPwd;
    }

    public void setName(String name) {
        this.mncbghdfje = name;
    }

    public void setNickname(String nickname) {
        this.opprlkrjktjkt = nickname;
    }

    public void setPhone(String phone) {
        this.ssdrfrth = phone;
    }

    public void setPwd(String pwd) {
        this.zcxbcnjfkr = pwd;
    }

    public void setSex(String sex) {
        this.hfjfkklrr = sex;
    }

    /**
     * Like every setter here, this changes only the in-memory object. The stored row changes only
     * after an inherited save or update call.
     */
    public void setUserID(String userID) {
        this.hfhjkritioto = userID;
    }
}
