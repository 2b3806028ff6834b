/*
 * Collects the four R$attr handles into the VideoView array, with index constants giving each
 * attribute's position in it.
 */
package com.frame.video_library;

public final class R$styleable {
    /**
     * The order matters: VideoView[VideoView_screenScaleType], which is index 3, equals
     * R$attr.screenScaleType, so reordering the array without changing the constants would pair
     * each index with the wrong attribute.
     */
    public static final int[] VideoView = new int[]{2130903577, 2130903952, 2130904167, 2130904365};
    public static final int VideoView_enableAudioFocus = 0;
    public static final int VideoView_looping = 1;
    public static final int VideoView_playerBackgroundColor = 2;
    public static final int VideoView_screenScaleType = 3;

    private R$styleable() {
    }
}
