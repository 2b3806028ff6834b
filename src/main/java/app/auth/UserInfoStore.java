/*
 * Reads and writes the staff user's profile, stored as the first LitePal row of UserInfoModel, and
 * keeps a video flag in KeyValueStore. Getters return an empty string when no row exists. Most
 * also pass the field through StringUtils.nullToEmpty, but getApproveStatus, getIdNumber,
 * getThrAccessoryUrl and getType return the field as stored. Setters update that row by id;
 * without a row they show a toast and save nothing. A row's presence means logged in, and
 * clearData deletes all rows and can post on the user event channel. The remaining methods are
 * aliases that forward to these.
 */
package app.auth;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.database.UserInfoModel;

import org.litepal.LitePal;

import app.event.AppEventBus;
import app.toast.ToastUtils;

public class UserInfoStore {

    /**
     * Each call runs a new findFirst query, so two reads can differ if the row is changed or
     * deleted in between.
     */
    public static String getAccessoryId(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getAccessoryId());
    }

    public static String getAccessoryUrl(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getAccessoryUrl());
    }

    public static String getAccessoryUrl1(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getAccessoryUrl1());
    }

    /**
     * When a row exists, the stored value is returned as is, so this can be null.
     */
    public static String getApproveStatus(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        return userInfoModel == null ? "" : userInfoModel.getApproveStatus();
    }

    public static String getCaty(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getCaty());
    }

    public static String getDeptId(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getDeptId());
    }

    public static String getDeptIdName(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getDeptIdName());
    }

    public static String getDrType(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getDrType());
    }

    public static String getDrTypeName(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getDrTypeName());
    }

    public static String getDrPhone() {
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getDr_phone());
    }

    /**
     * Like getApproveStatus, this returns the raw field when a row exists, so null is possible.
     */
    public static String getIdNumber(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        return userInfoModel == null ? "" : userInfoModel.getIDNumber();
    }

    public static String getLoginName(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getLoginName());
    }

    public static String getPwd(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getPwd());
    }

    public static String getThrAccessoryUrl(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        return userInfoModel == null ? "" : userInfoModel.getThrAccessoryUrl();
    }

    /**
     * This can be null when the row holds no type; getUserType wraps it in nullToEmpty.
     */
    public static String getType(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        return userInfoModel == null ? "" : userInfoModel.getType();
    }

    public static String getUserId(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getUserId());
    }

    public static String getUserName(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getUserName());
    }

    /**
     * True only when a row exists and its type is exactly the empty string. With no row the result
     * is false; a null type also gives false, because "".equals(null) is false; and a type of "2"
     * gives false too.
     */
    public static boolean isTypeEmpty(){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        return userInfoModel != null && "".equals(userInfoModel.getType());
    }

    public static void setApproveStatus(String value){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setApproveStatus(value);
            // update(getId()) saves the changed model to the row with that id; no setter here
            // inserts a new row.
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * Both department fields change in one update, so getDeptId and getDeptIdName stay paired.
     */
    public static void setDeptInfo(String deptId, String deptName) {
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setDeptId(deptId);
            userInfoModel.setDeptIdName(deptName);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static void setDrPhone(String dr_phone){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setDr_phone(dr_phone);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static void setIdNumber(String idNumber){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setIDNumber(idNumber);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * Performs the same write as setApproveStatus.
     */
    public static void setApproveStatusValue(String approveStatus){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setApproveStatus(approveStatus);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static void setThrAccessoryUrl(String thrAccessoryUrl){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setThrAccessoryUrl(thrAccessoryUrl);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static void setThrAccessoryId(String thrAccessoryId){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setThrAccessoryId(thrAccessoryId);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static void setUserName(String userName){
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setUserName(userName);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * Returns the row itself, or null when no user is stored; changes made to this object persist
     * only after its own save or update.
     */
    public static UserInfoModel getUser(){
        return LitePal.findFirst(UserInfoModel.class);
    }

    /**
     * Only the existence of a UserInfoModel row decides this. It is separate from
     * InsuredUserStore.isLoggedIn, which checks the insured user table.
     */
    public static boolean isLoggedIn(){
        return LitePal.findFirst(UserInfoModel.class) != null;
    }

    /**
     * Removes every UserInfoModel row. The video flag lives in KeyValueStore and survives this
     * call. With notify true, 0 is posted on the user channel after the delete.
     */
    public static void clearData(boolean notify) {
        LitePal.deleteAll(UserInfoModel.class);
        if (notify) AppEventBus.userChannel().post(0);
    }

    /**
     * Both permission checks reduce to isTypeEmpty, so only a stored empty type grants them.
     */
    public static boolean isAdmin() {
        return isTypeEmpty();
    }

    public static boolean hasManagePermission() {
        return isTypeEmpty();
    }

    public static String getUserType() {
        return StringUtils.nullToEmpty(getType());
    }

    /**
     * getUsername returns the login name, while getUserName returns the stored user name.
     */
    public static String getUsername() {
        return getLoginName();
    }

    public static String getPassword() {
        return getPwd();
    }

    /**
     * The avatar is the accessory URL; getAccessoryUrl1 and getThrAccessoryUrl read separate
     * fields.
     */
    public static String getAvatar() {
        return getAccessoryUrl();
    }

    /**
     * Department code and name map to deptId and deptIdName, and the category maps to caty.
     */
    public static String getDeptCode() {
        return getDeptId();
    }

    public static String getDeptName() {
        return getDeptIdName();
    }

    public static String getDeptCategory() {
        return getCaty();
    }

    /**
     * Doctor code and dr code are both the user id, and doctor name and dr name are both the user
     * name.
     */
    public static String getDoctorCode() {
        return getUserId();
    }

    public static String getDrCode() {
        return getUserId();
    }

    public static String getDoctorName() {
        return getUserName();
    }

    public static String getDrName() {
        return getUserName();
    }

    public static UserInfoModel getUserInfo() {
        return getUser();
    }

    /**
     * Writes the dr_phone field, which getDrPhone reads back.
     */
    public static void setPhone(String phone) {
        setDrPhone(phone);
    }

    /** "1" when the staff member takes video consultations, as last told by the server (the PresSwitch answer). */
    public static String getVideoFlag() {
        // Kept outside the database under isIMVideo; an unset key reads as an empty string.
        return KeyValueStore.getString("isIMVideo");
    }

    public static void setVideoFlag(String flag) {
        KeyValueStore.putString("isIMVideo", flag);
    }
}
