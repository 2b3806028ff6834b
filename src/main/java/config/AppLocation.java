package config;

/** App-wide values kept in memory for the running process. */
public class AppLocation {

    /** ID number last entered for a settlement lookup; prefilled on the next lookup, cleared after a settlement. */
    public static String lastIdNumber = "";

    /** The device's position at the last successful location, as the store pages send it. */
    public static double latitude;
    public static double longitude;

    /** The signed-in store's open status ("1" open), set when the store's home page loads; "" until then. */
    public static String storeStatus = "";

    /** The store's decoration type; "1" picks the alternate colour set. */
    public static String type;
}
