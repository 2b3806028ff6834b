package datadic;

/**
 * Holds the data dictionary settings that App gives at start.
 */
public class DataDicManager {

    private static DataDicConfig config;

    public static void init(DataDicConfig dataDicConfig) {
        config = dataDicConfig;
    }

    public static DataDicConfig getConfig() {
        return config;
    }
}
