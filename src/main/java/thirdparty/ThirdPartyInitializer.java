package thirdparty;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Starts the push service once the user has agreed to the privacy terms: the device registers
 * and gets the registration id that every request sends as uni_code.
 */
public class ThirdPartyInitializer {

    public static void init(Context context) {
        JPushInterface.getRegistrationID(context.getApplicationContext());
    }
}
