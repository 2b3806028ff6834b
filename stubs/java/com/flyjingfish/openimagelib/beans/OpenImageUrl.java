// Stand-in for OpenImage 2.x's OpenImageUrl (not served here), written from the app's callers.
package com.flyjingfish.openimagelib.beans;

import app.options.MediaType2;

/** One item the viewer shows; the app's MediaType2 is the library's media type under this code's name. */
public interface OpenImageUrl {
    String getImageUrl();

    String getVideoUrl();

    String getCoverImageUrl();

    MediaType2 getType();
}
