package com.frame.compiler.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a text file shipped in the app's assets, such as cityData.json. */
public class AssetFileReader {

    /** The whole asset as UTF-8 text, or "" when it can't be read. */
    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.logError("asset " + fileName + ": " + e);
            return "";
        }
    }

    public static String readAssetText(Context context, String fileName) {
        return getJson(context, fileName);
    }

    public static String readAssetFile(Context context, String fileName) {
        return getJson(context, fileName);
    }
}
