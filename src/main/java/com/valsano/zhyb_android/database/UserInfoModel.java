/*
 * Holds one logged-in staff user's profile as a LitePal table row: nineteen String fields plus an
 * int id. Values arrive through the nineteen-argument constructor or the setters, and are read
 * back through getters that return the fields unchanged. Each String field is marked for AES
 * encryption, so LitePal stores ciphertext and hands decrypted values back from queries. Three
 * image slots are kept, each pairing an id with a path. Saving and updating come from
 * LitePalSupport.
 */
package com.valsano.zhyb_android.database;

import org.litepal.annotation.Encrypt;
import org.litepal.crud.LitePalSupport;

// Field names are used as database column names and are deliberately obscured.
public class UserInfoModel extends LitePalSupport {

    //人员类型
    @Encrypt(algorithm = "AES")
    private String cccqqqqq;
    //医师职称
    @Encrypt(algorithm = "AES")
    private String wwffghhhy;
    //医师职称名
    @Encrypt(algorithm = "AES")
    private String aaaasrfgvghh;
    //所属科室
    @Encrypt(algorithm = "AES")
    private String bnmhjhhh;
    //所属科室名
    @Encrypt(algorithm = "AES")
    private String wwwaaaqqf;
    //用户账号
    @Encrypt(algorithm = "AES")
    private String cvcdfgg;
    //用户昵称
    @Encrypt(algorithm = "AES")
    private String afbhttftg;
    //登录密码
    @Encrypt(algorithm = "AES")
    private String qqfggbgbgb;
    //绑定手机号
    @Encrypt(algorithm = "AES")
    private String dr_phone;
    /**
     * Holds the constructor's caty argument and is read by getCaty. Unlike its neighbours, it has
     * no note of its own.
     */
    @Encrypt(algorithm = "AES")
    private String aadfgvggb;
    //上传图片id
    @Encrypt(algorithm = "AES")
    private String lkkiiiijjffj;
    //上传图片的路径
    @Encrypt(algorithm = "AES")
    private String jjkeellwo;

    //上传图片id
    @Encrypt(algorithm = "AES")
    private String uueiojfjfjf;
    //上传图片的路径
    @Encrypt(algorithm = "AES")
    private String oollrrkrkeeewq;
    //IDNumber用户身份证
    @Encrypt(algorithm = "AES")
    private String dhfhowerenf;

    //审核状态
    @Encrypt(algorithm = "AES")
    private String oorlfkejewjqwf;
    //上传图片的路径
    @Encrypt(algorithm = "AES")
    private String qqaassffgg;
    //上传图片id
    @Encrypt(algorithm = "AES")
    private String hjkiuuyttrrr;
    //用户名
    @Encrypt(algorithm = "AES")
    private String jhdjfkfkgfg;

    /**
     * Leaves all fields null and id 0, so the object can be filled by setters or by LitePal
     * reading a row.
     */
    public UserInfoModel() {
    }


    /**
     * All nineteen arguments are Strings taken by position, so the order here must be followed
     * exactly. In the third image pair, the url comes before the id (thrAccessoryUrl,
     * thrAccessoryId), while the first two pairs pass the id first. userName is stored in the
     * field noted as the nickname, and loginName in the one noted as the username. No argument is
     * checked, and nulls stay null.
     */
    public UserInfoModel(String type, String drType,
                         String drTypeName, String deptId,
                         String deptIdName, String userId,
                         String userName, String pwd, String dr_phone,
                         String caty, String accessoryId, String accessoryUrl,
                         String subAccessoryId, String accessoryUrl1, String idNumber,
                         String approveStatus, String thrAccessoryUrl, String thrAccessoryId,
                         String loginName) {
        this.cccqqqqq = type;
        this.wwffghhhy = drType;
        this.aaaasrfgvghh = drTypeName;
        this.bnmhjhhh = deptId;
        this.wwwaaaqqf = deptIdName;
        this.cvcdfgg = userId;
        this.afbhttftg = userName;
        this.qqfggbgbgb = pwd;
        // dr_phone is the only field whose name matches its accessor. Its column is therefore
        // named dr_phone, and renaming it would detach stored rows.
        this.dr_phone = dr_phone;
        this.aadfgvggb = caty;
        this.lkkiiiijjffj = accessoryId;
        this.jjkeellwo = accessoryUrl;
        this.uueiojfjfjf = subAccessoryId;
        // accessoryUrl1 is the path paired with subAccessoryId. getAccessoryUrl1 and
        // getSubAccessoryId together read the second image slot.
        this.oollrrkrkeeewq = accessoryUrl1;
        this.dhfhowerenf = idNumber;
        this.oorlfkejewjqwf = approveStatus;
        this.qqaassffgg = thrAccessoryUrl;
        this.hjkiuuyttrrr = thrAccessoryId;
        this.jhdjfkfkgfg = loginName;
    }

    public String getAccessoryId() {
        return lkkiiiijjffj;
    }

    public String getAccessoryUrl() {
        return jjkeellwo;
    }

    public String getAccessoryUrl1() {
        return oollrrkrkeeewq;
    }

    public String getApproveStatus() {
        return oorlfkejewjqwf;
    }

    public String getCaty() {
        return aadfgvggb;
    }

    public String getDeptId() {
        return bnmhjhhh;
    }

    public String getDeptIdName() {
        return wwwaaaqqf;
    }

    public String getDrType() {
        return wwffghhhy;
    }

    public String getDrTypeName() {
        return aaaasrfgvghh;
    }

    public String getDr_phone() {
        return dr_phone;
    }

    /**
     * The accessor is spelled IDNumber, while the constructor parameter is idNumber. Both reach
     * dhfhowerenf.
     */
    public String getIDNumber() {
        return dhfhowerenf;
    }

    /**
     * Returns the field declared at the bottom of the class. Java does not depend on declaration
     * order, so the field is ready here.
     */
    public int getId() {
        return id;
    }

    public String getLoginName() {
        return jhdjfkfkgfg;
    }

    public String getPwd() {
        return qqfggbgbgb;
    }

    public String getSubAccessoryId() {
        return uueiojfjfjf;
    }

    public String getThrAccessoryId() {
        return hjkiuuyttrrr;
    }

    public String getThrAccessoryUrl() {
        return qqaassffgg;
    }

    public String getType() {
        return cccqqqqq;
    }

    public String getUserId() {
        return cvcdfgg;
    }

    public String getUserName() {
        return afbhttftg;
    }

    public void setAccessoryId(String accessoryId) {
        this.lkkiiiijjffj = accessoryId;
    }

    public void setAccessoryUrl(String accessoryUrl) {
        this.jjkeellwo = accessoryUrl;
    }

    public void setAccessoryUrl1(String accessoryUrl1) {
        this.oollrrkrkeeewq = accessoryUrl1;
    }

    public void setApproveStatus(String approveStatus) {
        this.oorlfkejewjqwf = approveStatus;
    }

    public void setCaty(String caty) {
        this.aadfgvggb = caty;
    }

    public void setDeptId(String deptId) {
        this.bnmhjhhh = deptId;
    }

    public void setDeptIdName(String deptIdName) {
        this.wwwaaaqqf = deptIdName;
    }

    public void setDrType(String drType) {
        this.wwffghhhy = drType;
    }

    public void setDrTypeName(String drTypeName) {
        this.aaaasrfgvghh = drTypeName;
    }

    public void setDr_phone(String dr_phone) {
        this.dr_phone = dr_phone;
    }

    public void setIDNumber(String idNumber) {
        this.dhfhowerenf = idNumber;
    }

    public void setLoginName(String loginName) {
        this.jhdjfkfkgfg = loginName;
    }

    public void setPwd(String pwd) {
        this.qqfggbgbgb = pwd;
    }

    public void setSubAccessoryId(String subAccessoryId) {
        this.uueiojfjfjf = subAccessoryId;
    }

    public void setThrAccessoryId(String thrAccessoryId) {
        this.hjkiuuyttrrr = thrAccessoryId;
    }

    public void setThrAccessoryUrl(String thrAccessoryUrl) {
        this.qqaassffgg = thrAccessoryUrl;
    }

    public void setType(String type) {
        this.cccqqqqq = type;
    }

    public void setUserId(String userId) {
        this.cvcdfgg = userId;
    }

    public void setUserName(String userName) {
        this.afbhttftg = userName;
    }


    /**
     * LitePal treats this int id as the primary key and fills it on save or load. It has no setter
     * and is 0 on a new object.
     */
    private int id;

}
