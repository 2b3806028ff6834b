package config;

/** App-wide values kept in memory for the running process. */
public class AppLocation {

    /** ID number last entered for a settlement lookup; prefilled on the next lookup, cleared after a settlement. */
    public static String lastIdNumber = "";

    /** Last located position of the user. */
    public static double latitude, longitude;

    /** The pharmacy's online status as the store home page last read it: "1" online, else offline. */
    public static String storeStatus = "";
}
