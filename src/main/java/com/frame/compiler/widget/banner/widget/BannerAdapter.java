package com.frame.compiler.widget.banner.widget;

import androidx.viewpager.widget.PagerAdapter;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.listener.SourceImageViewGet;

/**
 * The pager adapter of a BannerLayout; it also gives the image viewer the page's image view that
 * an opened item starts from.
 */
public abstract class BannerAdapter extends PagerAdapter implements SourceImageViewGet<OpenImageUrl> {
}
