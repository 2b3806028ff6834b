// Stand-in for OpenImage 2.x's OpenImageUrl (not served here), written from the app's callers.
package com.flyjingfish.openimagelib.beans;

import com.flyjingfish.openimagelib.enums.MediaType;

/** One item the viewer shows. */
public interface OpenImageUrl {
    String getImageUrl();

    String getVideoUrl();

    String getCoverImageUrl();

    MediaType getType();
}
