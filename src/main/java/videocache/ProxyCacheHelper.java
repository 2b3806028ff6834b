package videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Gives the player the address to play a remote video from: the copy kept in the app's
 * video-cache directory (named by the MD5 of the address) when there is one, else the address.
 */
public class ProxyCacheHelper {

    private static ProxyCacheHelper instance;

    private final File cacheDir;

    private ProxyCacheHelper(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public static synchronized ProxyCacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ProxyCacheHelper(context);
        }
        return instance;
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheDir, md5(url));
        return cached.isFile() ? Uri.fromFile(cached).toString() : url;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
