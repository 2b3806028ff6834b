package app.image;

import a7.DownsampleStrategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import h7.DiskCacheStrategy;

import q7.BaseRequestOptions;
import q7.RequestListener;

import y6.Key;
import y6.Option;
import y6.Transformation;

/**
 * Every override only narrows the return type so chains stay typed as GlideRequestBuilder. The raw
 * casts compile with unchecked warnings. The type argument is never verified at runtime; only the
 * class is, and a mismatch throws ClassCastException.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * GlideRequestManager.a builds its builders through this constructor, which is what lets its
     * chained casts succeed.
     */
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> k0(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder)super.k0(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> a(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder)super.a(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> c() {
        return (GlideRequestBuilder)super.c();
    }

    /**
     * Not marked NonNull. The cast needs the copy to keep the GlideRequestBuilder class.
     */
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder)super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> e(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder)super.e(resourceClass);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> f(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder)super.f(downsampleStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> g(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder)super.g(diskCacheStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> h(@DrawableRes int resourceId) {
        return (GlideRequestBuilder)super.h(resourceId);
    }

    /**
     * The only override here without CheckResult, so its return value may be ignored without a
     * lint warning.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> q0(@Nullable RequestBuilder<TranscodeType> thumbRequest) {
        return (GlideRequestBuilder)super.q0(thumbRequest);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> z0(@Nullable Uri uri) {
        return (GlideRequestBuilder)super.z0(uri);
    }

    /**
     * The resource id is a nullable Integer, not an int, so null is accepted at this layer.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> A0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder)super.A0(resourceId);
    }

    /**
     * Takes any model object. ImageLoadUtils passes its untyped url through the manager's m to
     * reach builders like this.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> B0(@Nullable Object model) {
        return (GlideRequestBuilder)super.B0(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> C0(@Nullable String string) {
        return (GlideRequestBuilder)super.C0(string);
    }

    @NonNull @Override public GlideRequestBuilder<TranscodeType> O() {
        return (GlideRequestBuilder<TranscodeType>) super.O();
    }

    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> P() {
        return (GlideRequestBuilder<TranscodeType>) super.P();
    }

    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> Q() {
        return (GlideRequestBuilder<TranscodeType>) super.Q();
    }

    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> R() {
        return (GlideRequestBuilder<TranscodeType>) super.R();
    }

    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> U(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.U(width, height);
    }

    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> V(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.V(resourceId);
    }

    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> W(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.W(priority);
    }

    /**
     * The value type must match the option's type parameter, which the compiler checks at the call
     * site.
     */
    @NonNull
    @Override @CheckResult
    public <T> GlideRequestBuilder<TranscodeType> a0(@NonNull Option<T> option, @NonNull T t) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(option, t);
    }

    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> b0(@NonNull Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(key);
    }

    /**
     * The 0 to 1 range is only a lint annotation; out-of-range values are not rejected here.
     */
    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> c0(@FloatRange(from = 0.0, to = 1.0) float v) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(v);
    }

    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> d0(boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(skip);
    }

    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> g0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(transformation);
    }

    /**
     * ImageLoadUtils passes CenterCrop first and its blur transformation second. The array is
     * handed on in the order given.
     */
    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> i0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(transformations);
    }

    @NonNull
    @Override @CheckResult
    public GlideRequestBuilder<TranscodeType> j0(boolean retain) {
        return (GlideRequestBuilder<TranscodeType>) super.j0(retain);
    }
}
