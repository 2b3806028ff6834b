/*
 * Holds int handles for three colour resources, each a compile-time constant copied into the code
 * that reads it.
 */
package com.frame.video_library;

public final class R$color {
    public static final int dkplayer_background_color = 2131034377;
    public static final int dkplayer_theme_color = 2131034378;
    public static final int dkplayer_theme_color_translucent = 2131034379;

    private R$color() {
    }
}
