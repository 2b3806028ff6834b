package com.frame.compiler.widget.glide;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import c7.g_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.InputStream;

import q7.h_2;

import storage.AppPaths;

import y6.b_2;

public class MyGlideModule extends o7.a_2 {

    @Override
    public void a(Context context, GlideBuilder builder) {
        // One eighth of the heap limit, for example 32 MB for a 256 MB heap.
        int memoryCacheSizeBytes = (int) Runtime.getRuntime().maxMemory() / 8;
        //RAM缓存
        builder.e(new g_2(memoryCacheSizeBytes));
        //硬盘缓存
        builder.d(new c7.d_2(AppPaths.getImageCacheDir(), 1024 * 1024 * 250));
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // Low memory is read once at setup. If set, the preference is RGB_565, which uses 2
            // bytes per pixel instead of ARGB_8888's 4.
            activityManager.getMemoryInfo(memoryInfo);
            builder.c(memoryInfo.lowMemory ? new h_2().i(b_2.PREFER_RGB_565) : new h_2().i(b_2.PREFER_ARGB_8888));
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void b(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Image fetches reuse the client instance shared by OkHttpUtils.
        registry.r(e7.g_2.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));
    }

    @Override
    public boolean c() {
        return false;
    }
}
