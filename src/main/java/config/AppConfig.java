package config;

/**
 * Build flags of the app. The default build is the phone app in release form: no POS hardware
 * (printer, card reader, vendor app shop), the HMS scanner, no store-audit mode and full downloads;
 * the build's setting pos (Maven's -Dpos) makes the POS terminal build.
 */
public class AppConfig {

    /** Sent as phoneType in every request header. */
    public static final String phoneType = "android";

    public static final boolean isDebug = false;

    /** Runs on the vendor POS terminal: printer, ID-card reader, its app shop for updates. */
    public static final boolean isPos = BuildFlags.POS;

    /** Scans with ZBar instead of the HMS scanner. */
    public static final boolean useZbarScan = false;

    /** Asks the server whether the app store review is running and shows the short menus then. */
    public static final boolean needAppAudit = false;

    /** Hides prescription downloads and the download management buttons. */
    public static final boolean hideDownload = false;

    /** Shows the medical-union settings of an institution account. */
    public static final boolean enabled = true;

    /** The institution-only build: no insured call login. */
    public static final boolean isInstitutionApp = false;

    /** Skips the face check after the insured login. */
    public static final boolean isLoggedIn = false;

    /** Skips the call login after the institution login. */
    public static final boolean skipCallLogin = false;

    /** Enters from the welcome screen on the local session alone. */
    public static final boolean skipLoginCheck = false;

    /** Delivery addresses take city and area rather than a located address. */
    public static final boolean useCityArea = true;
}
