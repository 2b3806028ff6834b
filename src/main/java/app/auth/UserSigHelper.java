// Stand-in: the user signature that Tencent Cloud's IM and call sign-in checks is made from the
// app's secret key on the provider's side, which can't be had here. This one is a plain token
// naming the user and the time, which the TUILogin stand-in accepts.
package app.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Makes the signature that signs a user in to the video call service. */
public final class UserSigHelper {

    /** "" for an empty user id, so the sign-in reports the missing user. */
    public static String genUserSig(String userId) {
        if (userId == null || userId.isEmpty()) {
            return "";
        }
        String token = "identifier=" + userId + "&time=" + System.currentTimeMillis() / 1000;
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
