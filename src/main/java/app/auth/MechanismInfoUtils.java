/*
 * Stores and reads the institution's details, which are kept in the first MechanismInfoModel row
 * of the LitePal database, plus a few switches kept in KeyValueStore. Every row-based getter and
 * setter looks the row up again with findFirst, so nothing is cached and each call sees the latest
 * saved state. When no row exists, the row-based getters return an empty string or false, and the
 * setters skip the write and show a toast. Alias methods near the end delegate to the core
 * accessors, so changing a core accessor changes every alias built on it.
 */
package app.auth;

import com.valsano.zhyb_android.database.MechanismInfoModel;

import org.litepal.LitePal;

import app.toast.ToastUtils;
import com.frame.compiler.utils.StringUtils;

public class MechanismInfoUtils {

    /**
     * Every setter follows one pattern: load the row, change one field, then update by the row's
     * own id so only that row is written. With no row, the value is dropped and only a toast
     * appears.
     */
    public static void setUnions(String unions) {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel != null) {
            mechanismInfoModel.setUnions(unions);
            mechanismInfoModel.update(mechanismInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * Pairs with getVoiceNotification, which reads the same field back through a fresh lookup.
     */
    public static void setVoiceNotification(String voiceNotification) {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel != null) {
            mechanismInfoModel.setVoiceNotification(voiceNotification);
            mechanismInfoModel.update(mechanismInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static String getAccessoryId() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) {
            return "";
        }
        return mechanismInfoModel.getAccessoryId();
    }

    public static String getAccessoryUrl() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) {
            return "";
        }
        return mechanismInfoModel.getAccessoryUrl();
    }


    public static String getAdmdvs() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) return "";
        return StringUtils.nullToEmpty(mechanismInfoModel.getAdmdvs());
    }


    public static String getApproveStatus() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) {
            return "";
        }
        return mechanismInfoModel.getApproveStatus();
    }


    public static String getElectronicPrescription() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) {
            return "";
        }
        return mechanismInfoModel.getElectronicPrescription();
    }


    public static String getEntryMode() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) {
            return "";
        }
        return mechanismInfoModel.getEntryMode();
    }


    /**
     * This is the core of getCode, getMechanismCode and getMechanismId, which all return this same
     * value.
     */
    public static String getFixmedinsCode() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) return "";
        return StringUtils.nullToEmpty(mechanismInfoModel.getFixmedins_code());
    }


    /**
     * Backs getName and getMechanismName.
     */
    public static String getFixmedinsName() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) return "";
        return StringUtils.nullToEmpty(mechanismInfoModel.getFixmedins_name());
    }


    public static String getFixmedinsType() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) return "";
        return StringUtils.nullToEmpty(mechanismInfoModel.getFixmedins_type());
    }


    public static String getHospLv() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) return "";
        return StringUtils.nullToEmpty(mechanismInfoModel.getHosp_lv());
    }


    public static String getIsAffiliatedPhysician() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) {
            return "";
        }
        return mechanismInfoModel.getIsAffiliatedPhysician();
    }


    /**
     * Read by getOnlineFlag, which wraps the result in nullToEmpty.
     */
    public static String getIsOTO() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) {
            return "";
        }
        return mechanismInfoModel.getIsOTO();
    }


    public static String getOutpatientMdtrtinfo() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) {
            return "";
        }
        return mechanismInfoModel.getOutpatientMdtrtinfo();
    }


    public static String getPhone() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) {
            return "";
        }
        return mechanismInfoModel.getPhone();
    }


    /**
     * Returns what setUnions last stored, or an empty string when no row exists.
     */
    public static String getUnions() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) {
            return "";
        }
        return mechanismInfoModel.getUnions();
    }


    public static String getUscc() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) return "";
        return StringUtils.nullToEmpty(mechanismInfoModel.getUscc());
    }


    public static String getVoiceNotification() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) {
            return "";
        }
        return mechanismInfoModel.getVoiceNotification();
    }


    /**
     * Returns false when no row exists. Otherwise it is true only when StringUtils.isEmpty rejects
     * the stored code, which is tested on the raw field rather than on getFixmedinsCode's wrapped
     * value.
     */
    public static boolean isFixmedinsCodePresent() {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel == null) return false;
        return !StringUtils.isEmpty(mechanismInfoModel.getFixmedins_code());
    }


    /**
     * Backs setLicenseImageId; getAccessoryId and getLicenseImageId read the value back.
     */
    public static void setAccessoryId(String accessoryId) {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel != null) {
            mechanismInfoModel.setAccessoryId(accessoryId);
            mechanismInfoModel.update(mechanismInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static void setAccessoryUrl(String accessoryUrl) {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel != null) {
            mechanismInfoModel.setAccessoryUrl(accessoryUrl);
            mechanismInfoModel.update(mechanismInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * Also reached through setApplyStatus; isAdminApproved and isApprovalStatusEmpty read the
     * value it writes.
     */
    public static void setApproveStatus(String approveStatus) {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel != null) {
            mechanismInfoModel.setApproveStatus(approveStatus);
            mechanismInfoModel.update(mechanismInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }


    public static void setElectronicPrescription(String electronicPrescription) {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel != null) {
            mechanismInfoModel.setElectronicPrescription(electronicPrescription);
            mechanismInfoModel.update(mechanismInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static void setOutpatientMdtrtinfo(String outpatientMdtrtinfo) {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel != null) {
            mechanismInfoModel.setOutpatientMdtrtinfo(outpatientMdtrtinfo);
            mechanismInfoModel.update(mechanismInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    public static void setPhone(String phone) {
        MechanismInfoModel mechanismInfoModel = LitePal.findFirst(MechanismInfoModel.class);
        if (mechanismInfoModel != null) {
            mechanismInfoModel.setPhone(phone);
            mechanismInfoModel.update(mechanismInfoModel.getId());
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * Deletes every MechanismInfoModel row. After that, the row-based getters return empty results
     * and the setters only toast until a row exists again. The KeyValueStore switches are not
     * touched.
     */
    public static void clearMechanismInfo() {
        LitePal.deleteAll(MechanismInfoModel.class);
    }

    /**
     * Goes through getApproveStatus, so a missing row is tested as that method's empty-string
     * result.
     */
    public static boolean isApprovalStatusEmpty() {
        return StringUtils.isEmpty(getApproveStatus());
    }

    public static String getCode() {
        return getFixmedinsCode();
    }

    public static String getMechanismCode() {
        return getFixmedinsCode();
    }

    public static String getMechanismId() {
        return getFixmedinsCode();
    }

    public static String getName() {
        return getFixmedinsName();
    }

    public static String getMechanismName() {
        return getFixmedinsName();
    }

    public static String getType() {
        return getFixmedinsType();
    }

    public static String getUserType() {
        return getFixmedinsType();
    }

    /**
     * Adds nullToEmpty on top of getAccessoryId, which returns the raw field.
     */
    public static String getLicenseImageId() {
        return StringUtils.nullToEmpty(getAccessoryId());
    }

    public static String getLicenseImageUrl() {
        return StringUtils.nullToEmpty(getAccessoryUrl());
    }

    public static void setLicenseImageId(String licenseImageId) {
        setAccessoryId(licenseImageId);
    }

    public static void setLicenseImageUrl(String licenseImageUrl) {
        setAccessoryUrl(licenseImageUrl);
    }

    /**
     * Writes the approve-status field, the same one isAdminApproved compares with "5".
     */
    public static void setApplyStatus(String applyStatus) {
        setApproveStatus(applyStatus);
    }

    /** The institution's settle-in application is approved (status "5"). */
    public static boolean isAdminApproved() {
        // The literal comes first in "5".equals, so a null status yields false instead of
        // throwing.
        return "5".equals(getApproveStatus());
    }

    /** "1" when the institution sells online. */
    public static String getOnlineFlag() {
        // Goes through getIsOTO, so a missing row also gives an empty string.
        return StringUtils.nullToEmpty(getIsOTO());
    }

    // Institution switches: the login keeps them in the key-value store from the institution's details (queryMedinsinfo).
    public static String getScanPayFlag() {
        // Read from KeyValueStore rather than the LitePal row, so clearMechanismInfo leaves these
        // four values in place.
        return KeyValueStore.getString("scanPayFlag");
    }

    public static String getTracePhotoFlag() {
        return KeyValueStore.getString("tracePhotoFlag");
    }

    public static String getFullInfoFlag() {
        return KeyValueStore.getString("fullInfoFlag");
    }

    /**
     * balanceType comes from the same store under its own key and is returned exactly as
     * KeyValueStore.getString gives it.
     */
    public static String getBalanceType() {
        return KeyValueStore.getString("balanceType");
    }
}
