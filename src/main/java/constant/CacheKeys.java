package constant;

/** Keys of values the app keeps in KeyValueStore. */
public final class CacheKeys {

    /** "1" once the user closed the auto-start tip on the call permission screen. */
    public static final String AUTO_START_TIP_CLOSED = "autoStartTipClosed";

    private CacheKeys() {
    }
}
