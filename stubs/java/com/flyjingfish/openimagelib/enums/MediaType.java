// Stand-in for OpenImage 2.x's MediaType (not served here), written from the app's callers.
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    IMAGE,
    VIDEO,
    NONE;

    /**
     * Returns a new array on each call; NONE is included as a regular value.
     */
    public static MediaType[] allValues() {
        return new MediaType[]{IMAGE, VIDEO, NONE};
    }
}
