package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;

import n7.Lifecycle;
import n7.RequestManagerTreeNode;

import q7.RequestOptions;

/**
 * Overrides narrow return types so callers get GlideRequestBuilder and GlideRequestManager without
 * casting.
 */
public class GlideRequestManager extends RequestManager {
    @Override
    public void t(@NonNull RequestOptions requestOptions) {
        // Options of another class are copied into a new GlideRequestOptions, so super.t always
        // receives that subclass.
        if (requestOptions instanceof GlideRequestOptions) {
            super.t(requestOptions);
        } else {
            super.t(new GlideRequestOptions().a(requestOptions));
        }
    }

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> d() {
        // Each of these casts throws ClassCastException unless the superclass returns a
        // GlideRequestBuilder.
        return (GlideRequestBuilder<File>) super.d();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<GifDrawable> e() {
        return (GlideRequestBuilder<GifDrawable>) super.e();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> h() {
        return (GlideRequestBuilder<File>) super.h();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> l(@DrawableRes @Nullable @RawRes Integer integer) {
        return (GlideRequestBuilder<Drawable>) super.l(integer);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> m(@Nullable Object o) {
        return (GlideRequestBuilder<Drawable>) super.m(o);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> n(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.n(string);
    }

    /**
     * Kept synchronized to match the superclass contract. The cast assumes the superclass returns
     * this manager.
     */
    @NonNull
    @Override
    public synchronized GlideRequestManager s(@NonNull RequestOptions requestOptions) {
        return (GlideRequestManager)super.s(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceType) {
        // Constructs the subclass directly rather than casting, using this manager's glide and
        // context.
        return new GlideRequestBuilder<>(this.glide, this, resourceType, this.context);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Bitmap> b() {
        return (GlideRequestBuilder<Bitmap>)super.b();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> c() {
        return (GlideRequestBuilder<Drawable>)super.c();
    }
}
