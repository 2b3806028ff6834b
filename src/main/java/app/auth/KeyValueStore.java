/*
 * Static helpers over an MMKV key-value instance that is looked up by ID on every call. Reads fall
 * back to false for booleans and to a default given by the caller for strings.
 */
package app.auth;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

public class KeyValueStore {
    public static void remove(String key) {
        MMKV.mmkvWithID("").removeValueForKey(key);
    }

    public static boolean getBoolean(String key) {
        return MMKV.mmkvWithID("").getBoolean(key, false);
    }

    public static String getStringWithDefault(String key, String defVal) {
        return MMKV.mmkvWithID("").getString(key, defVal);
    }

    public static void putBoolean(String key, boolean val) {
         MMKV.mmkvWithID("").putBoolean(key, val);
    }

    public static void putString(String key, @Nullable String val) {
         MMKV.mmkvWithID("").putString(key,val);
    }

    /**
     * A missing key reads as an empty string.
     */
    public static String getString(String key) {
        return getStringWithDefault(key, "");
    }
}
