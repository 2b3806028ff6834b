/*
 * Overlay shown before and while playback is prepared: a cover image, a start button, a loading
 * spinner and a mobile-network warning with a continue button. onPlayStateChanged chooses which of
 * these show for each play state. It hides the whole overlay once playback is playing, paused,
 * buffering, in error or complete. The three constructors repeat the same inflation and listener
 * setup, and the continue button relies on the controller given to attach(). Only the play-state
 * callback does anything; the other IControlComponent callbacks are empty.
 */
package com.frame.video_library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.video_library.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 准备播放界面，包括视频封面和开始按钮、进度条和网络警告按钮
 */

public class PrepareView2 extends FrameLayout implements IControlComponent {

    /**
     * Set through attach(). The status button dereferences it, so attach() must run before a click.
     */
    public ControlWrapper controller;
    /**
     * Children of the inflated layout, found in each constructor and switched on and off by
     * onPlayStateChanged.
     */
    public ImageView thumbView;
    public ImageView startPlayView;
    public ProgressBar loadingView;
    public FrameLayout netWarningLayout;


    public PrepareView2(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_prepare_view2, this, true);
        thumbView = (ImageView) findViewById(R.id.thumb);
        startPlayView = (ImageView) findViewById(R.id.start_play);
        loadingView = (ProgressBar) findViewById(R.id.loading);
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);
        // Continues past the network warning. It hides the warning, calls VideoViewManager.instance().setPlayOnMobileNetwork(true), then
        // starts playback through the controller.
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                // The flag is set on the instance returned by VideoViewManager.instance() before
                // start() is called, so that start already sees it.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.start();
            }
        });
    }

    /**
     * Same setup as the first constructor; a change to the click handling must be copied to all
     * three.
     */
    public PrepareView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_prepare_view2, this, true);
        thumbView = (ImageView) findViewById(R.id.thumb);
        startPlayView = (ImageView) findViewById(R.id.start_play);
        loadingView = (ProgressBar) findViewById(R.id.loading);
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.start();
            }
        });
    }

    public PrepareView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_prepare_view2, this, true);
        thumbView = (ImageView) findViewById(R.id.thumb);
        startPlayView = (ImageView) findViewById(R.id.start_play);
        loadingView = (ProgressBar) findViewById(R.id.loading);
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.start();
            }
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // Only the overlay is hidden; its children keep their last visibility, which is
                // why the IDLE and PREPARING cases set children explicitly.
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
                // show cover and start button
                setVisibility(VISIBLE);
                bringToFront();
                // All four children are reset here, so the overlay returns to cover plus start
                // button whatever state came before.
                loadingView.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                startPlayView.setVisibility(VISIBLE);
                thumbView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARING:
                // show loading
                bringToFront();
                setVisibility(VISIBLE);
                // thumbView is not touched, so the cover stays as the previous state left it while
                // the spinner replaces the start button.
                startPlayView.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_START_ABORT:
                // show network warning
                setVisibility(VISIBLE);
                // Only the warning is shown and raised above its siblings in this layout; the
                // cover, start button and spinner keep their previous visibility.
                netWarningLayout.setVisibility(VISIBLE);
                netWarningLayout.bringToFront();
                break;
            default:
                // States not listed leave the overlay as it is.
                break;
        }
    }

    /**
     * Player mode changes do not affect this overlay.
     */
    @Override
    public void onPlayerStateChanged(int playMode) {

    }

    @Override
    public void attach(@NonNull ControlWrapper controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Controller visibility, progress and lock changes are ignored as well.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void setProgress(int width, int height) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
