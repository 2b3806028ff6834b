package storage;

import android.content.Context;

import com.frame.compiler.utils.PhoneUtils;

import java.io.File;

/**
 * The app's folders, each ending in "/" and made on first use. Files the app keeps (signatures,
 * small tickets, prescriptions) sit in the root; the rest in named folders under it.
 */
public class AppPaths {

    private static String dir(File parent, String name) {
        File dir = name.isEmpty() ? parent : new File(parent, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    private static File root() {
        Context context = PhoneUtils.getContext();
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    public static String getRootDir() {
        return dir(root(), "");
    }

    public static String getBaseDir() {
        return getRootDir();
    }

    public static String getBasePath() {
        return getRootDir();
    }

    public static String getFileDir() {
        return getRootDir();
    }

    public static String getFilePath() {
        return getRootDir();
    }

    public static String getSaveDir() {
        return getRootDir();
    }

    public static String getSignatureDir() {
        return getRootDir();
    }

    public static String getImageDir() {
        return dir(root(), "image");
    }

    public static String getTempDir() {
        return dir(root(), "temp");
    }

    public static String getDownloadDir() {
        return dir(root(), "download");
    }

    public static String getLogDir() {
        return dir(root(), "log");
    }

    public static String getUpdateDir() {
        return dir(root(), "update");
    }

    public static String getAvatarDir() {
        return dir(root(), "avatar");
    }

    public static String getSliceDir() {
        return dir(root(), "slice");
    }

    public static String getMediaDir() {
        return dir(root(), "media");
    }

    public static String getBackupDir() {
        return dir(root(), "backup");
    }

    public static String getMedicalDir() {
        return dir(root(), "medical");
    }

    public static String getQrDir() {
        return dir(root(), "qr");
    }

    public static String getCompressPath() {
        return dir(root(), "compress");
    }

    public static String getCacheDir() {
        return dir(PhoneUtils.getContext().getCacheDir(), "");
    }

    public static String getImageCacheDir() {
        return dir(PhoneUtils.getContext().getCacheDir(), "image_cache");
    }
}
