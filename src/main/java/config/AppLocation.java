package config;

/** Values the app keeps for the current run: the user's last location and the store's status. */
public class AppLocation {

    /** Last located position of the user. */
    public static double latitude, longitude;

    /** The pharmacy's online status as the store home page last read it: "1" online, else offline. */
    public static String storeStatus = "";
}
