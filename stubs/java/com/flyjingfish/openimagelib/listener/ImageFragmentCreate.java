// Stand-in for OpenImage 2.x's ImageFragmentCreate (not served here), written from the app's callers.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.BaseImageFragment;

/** Makes the page fragment the viewer shows each image in. */
public interface ImageFragmentCreate {
    BaseImageFragment<?> createImageFragment();
}
