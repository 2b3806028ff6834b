package status;

/**
 * Start-up state of the process. It is -1 until the welcome screen sets it to 1, so an activity
 * that the system recreates after the process was killed sees -1 and asks the app to restart.
 */
public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private volatile int appStatus = -1;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setState(int status) {
        this.appStatus = status;
    }
}
