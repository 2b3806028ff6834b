/*
 * Holds int handles for eight string resources with consecutive values in name order, each copied
 * into calling code at compile time.
 */
package com.frame.video_library;

public final class R$string {
    public static final int dkplayer_continue_play = 2131755553;
    public static final int dkplayer_error_message = 2131755554;
    public static final int dkplayer_lock_tip = 2131755555;
    public static final int dkplayer_locked = 2131755556;
    public static final int dkplayer_replay = 2131755557;
    public static final int dkplayer_retry = 2131755558;
    public static final int dkplayer_unlocked = 2131755559;
    public static final int dkplayer_wifi_tip = 2131755560;

    private R$string() {
    }
}
