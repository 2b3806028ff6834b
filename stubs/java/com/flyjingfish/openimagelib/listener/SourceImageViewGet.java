// Stand-in for OpenImage 2.x's SourceImageViewGet (not served here), written from the app's callers.
package com.flyjingfish.openimagelib.listener;

import android.widget.ImageView;

/** Gives the image view, inside a pager page, that an item is shown from. */
public interface SourceImageViewGet<T> {
    ImageView getImageView(T data, int position);
}
