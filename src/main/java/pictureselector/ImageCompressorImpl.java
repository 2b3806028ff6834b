/*
 * Compresses the picked images with Luban into the app's compress directory and reports each
 * result to the picker, keyed by its source. Output files get a timestamped CMP_ name, and small
 * files and some GIF paths are left uncompressed by Luban's size threshold and the filter below. A
 * success reports the compressed file's absolute path, and an error reports null for that source.
 */
package pictureselector;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

import com.frame.compiler.utils.FileUtils;
import storage.AppPaths;

public class ImageCompressorImpl implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> images, OnKeyValueResultCallbackListener callback) {

        // Creates the directories the compress path needs before Luban writes into it.
        FileUtils.ensureParentDirs(AppPaths.getCompressPath());

        Luban.with(context)
                .load(images)
                .setTargetDir(AppPaths.getCompressPath())
                .ignoreBy(100)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String source) {
                        // Keeps the source's extension, dot included, and uses .jpg when there is
                        // no dot. For example, photo.png becomes a timestamped CMP_ name ending in
                        // .png.
                        int lastDotIndex = source.lastIndexOf(".");
                        String ext = lastDotIndex != -1 ? source.substring(lastDotIndex) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + ext;
                    }
                }).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Local image paths always pass. Any other path passes unless it is a GIF
                        // URL.
                        if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                            return true;
                        }
                        return !PictureMimeType.isUrlHasGif(path);
                    }
                })
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (callback != null) {
                            callback.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (callback != null) {
                            // A failed item is still reported, with a null path, so the caller
                            // hears back for every error.
                            callback.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}
