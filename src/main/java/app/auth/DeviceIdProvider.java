package app.auth;

import java.util.UUID;

/**
 * A device id made once and kept in the key-value store, used for crash reports.
 */
public class DeviceIdProvider {

    private static final String KEY_DEVICE_ID = "deviceId";

    public static synchronized String getDeviceId() {
        String deviceId = KeyValueStore.getString(KEY_DEVICE_ID);
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            KeyValueStore.putString(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    public static String getLastUploadedUrl() {
        return KeyValueStore.getString("lastUploadedUrl");
    }
}
