package sdk;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts crash reporting once the user has agreed to the privacy terms.
 */
public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    private String appId = "";
    private boolean debug;
    private boolean initialized;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appId, boolean debug) {
        this.appId = appId;
        this.debug = debug;
        CrashReport.initCrashReport(context.getApplicationContext(), appId, debug);
        initialized = true;
    }

    public String getInfo() {
        return "appId=" + appId + ", debug=" + debug + ", initialized=" + initialized;
    }
}
