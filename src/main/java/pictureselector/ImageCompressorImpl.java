package pictureselector;

import android.content.Context;
import android.net.Uri;

import listener.ResultCallback;

import java.io.File;
import java.util.ArrayList;

import compress.CompressFilter;
import compress.CompressListener;
import compress.Compressor;
import compress.RenameListener;

import engine.ImageCompressor;
import com.frame.compiler.utils.FileUtils;
import storage.AppPaths;
import media.UriChecker;
import utils.FileNameUtils;

/**
 * Compresses a batch of image URIs into the compress directory and reports one result per source
 * through the callback.
 */
public class ImageCompressorImpl implements ImageCompressor {
    @Override
    public void compressImages(Context context, ArrayList<Uri> images, ResultCallback callback) {

        // The parent directories of the compress path are created first, so the compressor has
        // somewhere to write.
        FileUtils.ensureParentDirs(AppPaths.getCompressPath());

        Compressor.with(context)
                .load(images)
                .setTargetDir(AppPaths.getCompressPath())
                .ignoreBy(100)
                .setRenameListener(new RenameListener() {
                    @Override
                    public String rename(String source) {
                        // Keeps the source's extension, including the dot. For example,
                        // "photo.png" becomes "CMP_<generated>.png". A source with no dot gets
                        // ".jpg".
                        int lastDotIndex = source.lastIndexOf(".");
                        String ext = lastDotIndex != -1 ? source.substring(lastDotIndex) : ".jpg";
                        return FileNameUtils.createFileName("CMP_") + ext;
                    }
                }).filter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        // Local image paths always pass, local GIFs included. Any other path
                        // passes unless it is a GIF.
                        if (UriChecker.isImageUrl(path) && !UriChecker.isHttp(path)) {
                            return true;
                        }
                        return !UriChecker.isGifUrl(path);
                    }
                })
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // The callback is optional. With null, results are dropped.
                        if (callback != null) {
                            callback.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        // On failure the callback still fires for that source, with a null path,
                        // so receivers must null-check the second argument.
                        if (callback != null) {
                            callback.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}
