package pushconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.hihonor.push.sdk.common.data.ApiException;

import java.security.MessageDigest;

/** Who the app is to the Honor push service: the app id from the manifest and its signing certificate. */
public final class AppCredentials {

    /** The manifest's meta-data com.hihonor.push.app_id; an ApiException when it is missing. */
    public static String getAppId(Context context) throws ApiException {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object appId = info.metaData == null ? null : info.metaData.get("com.hihonor.push.app_id");
            if (appId != null) {
                return String.valueOf(appId).trim();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        throw new ApiException(-1, "com.hihonor.push.app_id is not set in the manifest");
    }

    /** The SHA-256 of the first signing certificate, as upper-case hex; "" when there is none. */
    public static String getCertificateFingerprint(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
