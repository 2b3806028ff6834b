package app.image;

import a7.DownsampleStrategy;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import q7.BaseRequestOptions;
import q7.RequestOptions;

import y6.DecodeFormat;
import y6.Key;
import y6.Option;
import y6.Transformation;

import h7.DiskCacheStrategy;

/**
 * Every override only calls the superclass and casts the result, so chained calls keep the
 * GlideRequestOptions type. Each cast throws ClassCastException if the superclass returns an
 * object of another class.
 */
public final class GlideRequestOptions extends RequestOptions {

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions U(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.U(overrideWidth, overrideHeight);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions V(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.V(resourceId);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions W(@NonNull Priority priority) {
        return (GlideRequestOptions) super.W(priority);
    }

    @CheckResult @NonNull
    @Override
    public <Y> GlideRequestOptions a0(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideRequestOptions) super.a0(option, y);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions b0(@NonNull Key key) {
        return (GlideRequestOptions) super.b0(key);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions c0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The 0 to 1 range is only a lint annotation; nothing here checks the value.
        return (GlideRequestOptions) super.c0(sizeMultiplier);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions d0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.d0(skipMemoryCache);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions g0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.g0(transformation);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions j0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.j0(isTransformationRequired);
    }

    /**
     * Accepts any BaseRequestOptions. GlideRequestManager.t uses this to copy options of another
     * class into a fresh GlideRequestOptions.
     */
    @CheckResult @NonNull
    @Override
    public GlideRequestOptions a(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    /**
     * Unlike its neighbours this is not marked CheckResult, so dropping its result raises no lint
     * warning.
     */
    @NonNull
    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * Not marked NonNull. The cast passes only if the copy keeps the GlideRequestOptions class.
     */
    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions e(@NonNull Class<?> decodeClass) {
        return (GlideRequestOptions) super.e(decodeClass);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions f(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions g(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions h(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.h(resourceId);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions i(@NonNull DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.i(decodeFormat);
    }

    /**
     * The non-negative bound is only a lint annotation and is not enforced here.
     */
    @CheckResult @NonNull
    @Override
    public GlideRequestOptions j(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequestOptions) super.j(frameTimeMicros);
    }

    @NonNull @Override
    public GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }
}
