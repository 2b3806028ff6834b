package thirdparty;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Starts the push service once the user has agreed to the privacy terms; its registration id is
 * sent as uni_code with every request.
 */
public class ThirdPartyInitializer {

    public static void init(Context context) {
        JPushInterface.init(context.getApplicationContext());
    }
}
