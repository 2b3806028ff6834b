/*
 * Holds int handles for four attributes; R$styleable.VideoView repeats these exact values in the
 * same order.
 */
package com.frame.video_library;

public final class R$attr {
    public static final int enableAudioFocus = 2130903577;
    public static final int looping = 2130903952;
    public static final int playerBackgroundColor = 2130904167;
    public static final int screenScaleType = 2130904365;

    private R$attr() {
    }
}
