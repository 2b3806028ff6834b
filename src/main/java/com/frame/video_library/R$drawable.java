/*
 * Holds int handles for drawable resources, one static final field per name. The fields are sorted
 * by name as text, and the values rise down the list. A caller passes a handle to an Android
 * drawable lookup to get the image.
 */
package com.frame.video_library;

public final class R$drawable {
    /**
     * bg_play_btn comes first because b sorts before the d of every other name.
     */
    public static final int bg_play_btn = 2131165306;
    public static final int dkplayer_battery_level = 2131165362;
    public static final int dkplayer_ic_action_arrow_back = 2131165363;
    public static final int dkplayer_ic_action_autorenew = 2131165364;
    /**
     * dkplayer_ic_action_battery comes before its _10 to _90 variants because it is their prefix;
     * those variants all have two digits, so their text order matches numeric order.
     */
    public static final int dkplayer_ic_action_battery = 2131165365;
    public static final int dkplayer_ic_action_battery_10 = 2131165366;
    public static final int dkplayer_ic_action_battery_20 = 2131165367;
    public static final int dkplayer_ic_action_battery_30 = 2131165368;
    public static final int dkplayer_ic_action_battery_40 = 2131165369;
    public static final int dkplayer_ic_action_battery_50 = 2131165370;
    public static final int dkplayer_ic_action_battery_60 = 2131165371;
    public static final int dkplayer_ic_action_battery_70 = 2131165372;
    public static final int dkplayer_ic_action_battery_80 = 2131165373;
    public static final int dkplayer_ic_action_battery_90 = 2131165374;
    /**
     * brightness follows battery_90 because the two names first differ at the second letter, a
     * against r.
     */
    public static final int dkplayer_ic_action_brightness = 2131165375;
    public static final int dkplayer_ic_action_close = 2131165376;
    public static final int dkplayer_ic_action_fast_forward = 2131165377;
    public static final int dkplayer_ic_action_fast_rewind = 2131165378;
    /**
     * fullscreen is followed by fullscreen_exit because the shorter name is a prefix of the
     * longer.
     */
    public static final int dkplayer_ic_action_fullscreen = 2131165379;
    public static final int dkplayer_ic_action_fullscreen_exit = 2131165380;
    public static final int dkplayer_ic_action_lock_close = 2131165381;
    public static final int dkplayer_ic_action_lock_open = 2131165382;
    public static final int dkplayer_ic_action_pause = 2131165383;
    public static final int dkplayer_ic_action_play_arrow = 2131165384;
    public static final int dkplayer_ic_action_replay = 2131165385;
    public static final int dkplayer_ic_action_volume_off = 2131165386;
    public static final int dkplayer_ic_action_volume_up = 2131165387;
    public static final int dkplayer_layer_progress_bar = 2131165388;
    public static final int dkplayer_progress_loading = 2131165389;
    public static final int dkplayer_seekbar_thumb = 2131165390;
    public static final int dkplayer_seekbar_thumb_normal = 2131165391;
    public static final int dkplayer_seekbar_thumb_pressed = 2131165392;
    /**
     * The selector names run full_screen_button, lock_button, lock_button2 and play_button, with
     * lock_button2 after lock_button because it extends it.
     */
    public static final int dkplayer_selector_full_screen_button = 2131165393;
    public static final int dkplayer_selector_lock_button = 2131165394;
    public static final int dkplayer_selector_lock_button2 = 2131165395;
    public static final int dkplayer_selector_play_button = 2131165396;
    public static final int dkplayer_shape_back_bg = 2131165397;
    public static final int dkplayer_shape_play_bg = 2131165398;
    public static final int dkplayer_shape_standard_controller_top_bg = 2131165399;
    public static final int dkplayer_shape_stardard_controller_bottom_bg = 2131165400;
    public static final int dkplayer_shape_status_view_btn = 2131165401;

    /**
     * The private constructor prevents instances.
     */
    private R$drawable() {
    }
}
