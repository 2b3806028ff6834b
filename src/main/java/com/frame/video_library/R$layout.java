/*
 * Holds int handles for layout resources, sorted by name. Each name ending in 2 comes right after
 * the name it extends, and the values run consecutively from the first field to the last.
 */
package com.frame.video_library;

public final class R$layout {
    public static final int dkplayer_layout_complete_view = 2131427643;
    public static final int dkplayer_layout_complete_view2 = 2131427644;
    public static final int dkplayer_layout_error_view = 2131427645;
    public static final int dkplayer_layout_gesture_control_view = 2131427646;
    public static final int dkplayer_layout_live_control_view = 2131427647;
    public static final int dkplayer_layout_prepare_view = 2131427648;
    public static final int dkplayer_layout_prepare_view2 = 2131427649;
    public static final int dkplayer_layout_standard_controller = 2131427650;
    public static final int dkplayer_layout_standard_controller2 = 2131427651;
    public static final int dkplayer_layout_title_view = 2131427652;
    public static final int dkplayer_layout_vod_control_view = 2131427653;

    private R$layout() {
    }
}
