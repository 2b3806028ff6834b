/*
 * Overlay shown when playback completes, with a replay button and a button that leaves full
 * screen. As an IControlComponent, onPlayStateChanged shows or hides the whole overlay.
 * onPlayerStateChanged shows the exit button only in full screen and shifts it past a display
 * cutout. Both click handlers forward to the attached ControlWrapper, and all three constructors
 * share init().
 */
package com.frame.video_library.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.video_library.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 播放结束View
 */

public class CompleteView2 extends FrameLayout implements IControlComponent {

    /**
     * Set through attach(). Both click handlers and onPlayStateChanged()/onPlayerStateChanged() dereference
     * it, so attach() must run first.
     */
    public ControlWrapper controller;
    /**
     * Exit-full-screen button; its visibility is set both when the overlay appears and when the
     * player mode changes, so it matches the mode either way.
     */
    public ImageView stopFullscreenView;

    public CompleteView2(@NonNull Context context) {
        super(context);
        init();
    }

    public CompleteView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompleteView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Stays hidden until onPlayStateChanged() receives play state 5.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_complete_view2, this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replay goes to the controller; the overlay itself is hidden again only by
                // onPlayStateChanged receiving another state.
                controller.replay(true);
            }
        });
        stopFullscreenView = (ImageView) findViewById(R.id.stop_fullscreen);
        stopFullscreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit button acts only while controller.isFullScreen() is true.
                if (controller.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    // When the context has no live Activity, the orientation is not changed and
                    // controller.stopFullScreen() is not called.
                    if (activity == null || activity.isFinishing()) return;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    controller.stopFullScreen();
                }
            }
        });
        // Being clickable, the overlay consumes touches so they do not fall through to components
        // beneath it.
        setClickable(true);
    }

    @Override
    public void attach(@NonNull ControlWrapper controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 5: playback completed
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // The mode may have changed while the overlay was hidden, so the exit button is synced
            // with controller.isFullScreen() here.
            stopFullscreenView.setVisibility(controller.isFullScreen() ? VISIBLE : GONE);
            // Raises the overlay above sibling components in the same parent.
            bringToFront();
        } else {
            // Every other state hides the overlay.
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playMode) {
        // 11: full screen, 10: normal
        if (playMode == VideoView.PLAYER_FULL_SCREEN) {
            stopFullscreenView.setVisibility(View.VISIBLE);
        } else if (playMode == VideoView.PLAYER_NORMAL) {
            // Modes other than these two leave the button's visibility as it was.
            stopFullscreenView.setVisibility(View.GONE);
        }

        Activity activity = PlayerUtils.scanForActivity(getContext());

        // Margins change only when an Activity is found and controller.hasCutout() is true.
        if (activity != null && controller.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controller.getCutoutHeight();
            // Here LayoutParams is FrameLayout.LayoutParams, so the cast assumes the button's
            // params are of that type.
            LayoutParams lp = (LayoutParams) stopFullscreenView.getLayoutParams();
            // Only the left margin changes. Landscape offsets the button by the cutout height, so
            // 80 px gives a left margin of 80. Portrait and reverse landscape reset it to 0, and
            // other orientations leave it unchanged.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                lp.setMargins(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                lp.setMargins(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                lp.setMargins(0, 0, 0, 0);
            }
        }
    }

    /**
     * Progress, controller visibility and lock changes do not affect this overlay.
     */
    @Override
    public void setProgress(int width, int height) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
