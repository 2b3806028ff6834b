package app.cache;

import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileNameGenerator implements NameGenerator {

    @Override
    public String toFileName(String imageUri) {
        String extension = getExtension(imageUri);
        String name = md5(imageUri);
        // A URI ending in a dot yields an empty extension, so the bare hash is returned.
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    // Only an extension of at most four characters in the last path segment is kept
    public final String getExtension(String url) {
        String extension = "";
        // Both searches run over the whole string, so a dot or slash in a query string also
        // counts.
        int dot = url.lastIndexOf(46);
        int slash = url.lastIndexOf(47);
        // Keeps at most four characters after a dot that follows the last slash: "a/b.jpeg" has
        // dot 3 and length 8, and 3 + 6 > 8, so "jpeg" is kept.
        if (dot != -1 && dot > slash && dot + 2 + 4 > url.length()) {
            extension = url.substring(dot + 1, url.length());
        }
        return extension;
    }

    /** The MD5 of the text as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
