// Stand-in for OpenImage 2.x's SourceImageViewIdGet (not served here), written from the app's callers.
package com.flyjingfish.openimagelib.listener;

/** Names the image view, inside a list row, that an item is shown from. */
public interface SourceImageViewIdGet<T> {
    int getImageViewId(T data, int position);
}
