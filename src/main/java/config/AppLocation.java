package config;

/** App-wide values kept in memory for the running process. */
public class AppLocation {

    /** ID number last entered for a settlement lookup; prefilled on the next lookup, cleared after a settlement. */
    public static String lastIdNumber = "";
}
