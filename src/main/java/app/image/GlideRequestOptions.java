/*
 * Narrows the return type of Glide's request options so that chains built on these options stay
 * typed as GlideRequestOptions. GlideRequestManager stores its default options in this type and
 * copies any other options into a new instance first. Each override passes its arguments to the
 * base method and casts the result. That works because the base methods return this instance or a
 * same-class copy. The final modifier keeps the subclass type fixed, which the casts in this class
 * rely on.
 */
package app.image;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class GlideRequestOptions extends RequestOptions {

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        // Fixes the target size in pixels for requests using these options, instead of the size
        // measured from the view.
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult @NonNull
    @Override
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        // Stores a typed option value under its Option key; a second value for the same key
        // replaces the first.
        return (GlideRequestOptions) super.set(option, y);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions signature(@NonNull Key key) {
        // The key becomes part of the cache key, so a different signature makes Glide treat the
        // same model as a different resource.
        return (GlideRequestOptions) super.signature(key);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Scales the requested size by a factor from 0 to 1; for example, 0.25 on an 800 pixel
        // wide target requests about 200 pixels.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean isTransformationRequired) {
        // When isTransformationRequired is true, requests fail rather than fetching if the
        // resource is not already cached.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(isTransformationRequired);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Copies the values set in the given options over this instance's values; this is how
        // GlideRequestManager converts plain options.
        return (GlideRequestOptions) super.apply(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequestOptions lock() {
        // After lock, Glide rejects further changes to this instance; clone() gives a copy that
        // can still be changed.
        return (GlideRequestOptions) super.lock();
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        // The copy keeps the runtime class, so the cast holds, and the copy can be changed even if
        // this instance is locked.
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions decode(@NonNull Class<?> decodeClass) {
        return (GlideRequestOptions) super.decode(decodeClass);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses which forms of the resource, source data and/or transformed result, go to the
        // disk cache.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions format(@NonNull DecodeFormat decodeFormat) {
        // Sets the preferred bitmap pixel format for decoding, trading memory use against quality.
        return (GlideRequestOptions) super.format(decodeFormat);
    }

    @CheckResult @NonNull
    @Override
    public GlideRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        // Picks the video frame at this time in microseconds when the model is a video; the value
        // must be zero or more.
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    @NonNull @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }
}
