/*
 * Holds int handles for view ids, sorted by name as text. The values rise down the list, so no two
 * fields share a value.
 */
package com.frame.video_library;

public final class R$id {
    public static final int back = 2131230869;
    public static final int bottom_container = 2131230901;
    public static final int bottom_progress = 2131230904;
    public static final int center_container = 2131230954;
    public static final int complete_container = 2131230993;
    public static final int curr_time = 2131231035;
    public static final int fullscreen = 2131231372;
    public static final int iv_battery = 2131231501;
    public static final int iv_icon = 2131231584;
    public static final int iv_play = 2131231628;
    public static final int iv_refresh = 2131231642;
    public static final int iv_replay = 2131231645;
    public static final int loading = 2131232006;
    public static final int lock = 2131232010;
    public static final int message = 2131232042;
    public static final int net_warning_layout = 2131232086;
    public static final int pro_percent = 2131232142;
    public static final int seekBar = 2131232327;
    public static final int start_play = 2131232527;
    public static final int status_btn = 2131232534;
    public static final int stop_fullscreen = 2131232543;
    public static final int sys_time = 2131232619;
    public static final int thumb = 2131232673;
    public static final int title = 2131232677;
    public static final int title_container = 2131232681;
    public static final int total_time = 2131232698;
    public static final int tv_percent = 2131233254;
    /**
     * Among the six type_ ids, type_16_9 comes ahead of type_4_3 because 1 sorts before 4, and the
     * names that start with a letter follow both.
     */
    public static final int type_16_9 = 2131233558;
    public static final int type_4_3 = 2131233559;
    public static final int type_center_crop = 2131233560;
    public static final int type_default = 2131233561;
    public static final int type_match_parent = 2131233562;
    public static final int type_original = 2131233563;

    private R$id() {
    }
}
