/*
 * Reads and writes the insured user's profile, which is kept as InsuredUserInfoModel rows through
 * LitePal; every method uses the first row found. Each getter runs a new query and returns an
 * empty string when no row exists; otherwise it returns the field passed through
 * StringUtils.nullToEmpty. Each setter changes one field on that row and saves it by id. With no
 * row, a setter shows a toast and writes nothing. A row's presence counts as logged in, and
 * clearData removes all rows, optionally announcing it on the insured event channel. The remaining
 * methods are aliases that forward to these.
 */
package app.auth;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.database.InsuredUserInfoModel;

import org.litepal.LitePal;

import app.event.AppEventBus;
import app.toast.ToastUtils;

public class InsuredUserStore {

    /**
     * Deletes every row, so isLoggedIn then returns false and every getter returns an empty
     * string. With notify true, 0 is posted on the insured channel after the delete, so receivers
     * already see the cleared state.
     */
    public static void clearData(boolean notify){
        LitePal.deleteAll(InsuredUserInfoModel.class);
        if (notify) AppEventBus.insuredChannel().post(0);
    }

    public static String getAccessoryId(){
        // findFirst returns null when the table is empty, so each getter checks for that before
        // touching the model.
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getAccessoryId());
    }
    public static String getAccessoryUrl(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getAccessoryUrl());
    }
    public static String getAssociatedDiseases(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getAssociatedDiseases());
    }
    public static String getIdCardNo(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getId_card_no());
    }

    public static String getIsEnterpriseFundPay(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getIsEnterpriseFundPay());
    }
    /**
     * LoginGuard compares this value with "0" exactly. An empty result, as when no row exists,
     * does not match and so does not trigger the real-name prompt.
     */
    public static String getIsFace(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getIsFace());
    }
    public static String getIsSetPaymentPwd(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getIsSetPaymentPwd());
    }
    public static String getName(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getName());
    }
    public static String getNickname(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getNickname());
    }
    public static String getPhone(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getPhone());
    }
    public static String getPwd(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getPwd());
    }
    public static String getSex(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getSex());
    }
    public static String getUserId(){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel == null){
            return "";
        }
        return StringUtils.nullToEmpty(userInfoModel.getUserID());
    }


    //InsuredUserInfoModel
    public static void setAccessoryId(String value){
        // Setters never insert a row; with no row the value is dropped after a toast.
        // update(getId()) writes the changed model back to the row with that id.
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setAccessoryId(value);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * This field is also what getAvatar and getHeadUrl return.
     */
    public static void setAccessoryUrl(String value){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setAccessoryUrl(value);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static void setAssociatedDiseases(String value){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setAssociatedDiseases(value);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * The value is read back by both getIdCardNo and getCertNo.
     */
    public static void setIdCardNo(String value){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setId_card_no(value);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * LoginGuard.checkRealNameAuth blocks while this holds "0", so writing any other value here
     * lets that check pass.
     */
    public static void setIsFace(String value){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setIsFace(value);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }
    public static void setIsSetPaymentPwd(String value){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setIsSetPaymentPwd(value);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * Changes what both getName and getUserName return.
     */
    public static void setName(String value){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setName(value);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static void setNickname(String value){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setNickname(value);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }
    /**
     * Changes what getUsername and getMobile return, since both read this field.
     */
    public static void setPhone(String value){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setPhone(value);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static void setSex(String value){
        InsuredUserInfoModel userInfoModel = LitePal.findFirst(InsuredUserInfoModel.class);
        if (userInfoModel != null) {
            userInfoModel.setSex(value);
            userInfoModel.update(userInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * Only the existence of a row decides this; a row whose fields are all empty still counts as
     * logged in.
     */
    public static boolean isLoggedIn(){
        return LitePal.findFirst(InsuredUserInfoModel.class) != null;
    }

    /**
     * isLogin and setLogout forward to isLoggedIn and clearData, so either name gives the same
     * behaviour.
     */
    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static void setLogout(boolean notify) {
        clearData(notify);
    }

    public static String getUserName() {
        return getName();
    }

    /**
     * Here "username" is the stored phone number, not the name field that getUserName returns.
     */
    public static String getUsername() {
        return getPhone();
    }

    public static String getMobile() {
        return getPhone();
    }

    public static String getPassword() {
        return getPwd();
    }

    /**
     * Avatar and head URL both come from the accessory URL field.
     */
    public static String getAvatar() {
        return getAccessoryUrl();
    }

    public static String getHeadUrl() {
        return getAccessoryUrl();
    }

    /**
     * The certificate number is the stored id card number.
     */
    public static String getCertNo() {
        return getIdCardNo();
    }

    /**
     * Both enterprise fund accessors return the same isEnterpriseFundPay value, while the
     * enterprise password flag reads isSetPaymentPwd.
     */
    public static String getEnterpriseFundFlag() {
        return getIsEnterpriseFundPay();
    }

    public static String getEnterpriseFundStatus() {
        return getIsEnterpriseFundPay();
    }

    public static String getEnterprisePwdFlag() {
        return getIsSetPaymentPwd();
    }
}
