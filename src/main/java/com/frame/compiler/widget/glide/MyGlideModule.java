/*
 * Configures Glide for the whole app. It sets a memory cache sized from the heap limit and a disk
 * cache in the app's image cache folder, and picks a decode format from the device's current
 * low-memory flag. It also replaces the loader for GlideUrl models with an OkHttp-backed one that
 * uses the client held by OkHttpUtils.
 */
package com.frame.compiler.widget.glide;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.InputStream;

import storage.AppPaths;

public class MyGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Sets the memory cache to one eighth of the heap limit, so a 256 MB maximum gives 32 MB.
        // The disk cache below is capped at 1024 * 1024 * 250 = 262,144,000 bytes.
        int memoryCacheSizeBytes = (int) Runtime.getRuntime().maxMemory() / 8;
        //RAM缓存
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
        //硬盘缓存
        builder.setDiskCache(new DiskLruCacheFactory(AppPaths.getImageCacheDir(), 1024 * 1024 * 250));
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // RGB_565 uses 16 bits per pixel instead of 32 but has no alpha. It is chosen only if
            // the system reports low memory at the moment Glide is configured.
            builder.setDefaultRequestOptions(memoryInfo.lowMemory ? new RequestOptions().format(DecodeFormat.PREFER_RGB_565) : new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Replacing, rather than appending, makes every GlideUrl-to-InputStream load go through
        // the OkHttp loader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Turns off manifest scanning, so Glide modules declared in the manifest are not loaded.
        return false;
    }
}
