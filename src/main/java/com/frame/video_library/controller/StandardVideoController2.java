/*
 * Standard video controller variant that inflates its own layout and assembles its components in
 * setupControls. These are the completion overlay CompleteView2, an error view, a cover view with
 * start button and a title bar, then a live or on-demand control bar and a gesture view. It also
 * keeps the last animation passed to onVisibilityChanged and exposes the cover view.
 */
package com.frame.video_library.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.video_library.R;
import com.frame.video_library.component.CompleteView2;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;

//标准视频控制器，播放完成界面使用CompleteView2。
public class StandardVideoController2 extends StandardVideoController {

    /**
     * Assigned only in setupControls, so getPrepareView returns null until that runs.
     */
    public PrepareView prepareView;
    public Animation animation;

    public StandardVideoController2(@NonNull Context context) {
        super(context);
    }

    public StandardVideoController2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardVideoController2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller2;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Recorded before delegating, so the field already holds this animation while the base
        // class handles the change.
        animation = anim;
        super.onVisibilityChanged(isVisible, anim);
    }

    /**
     * Each call creates and adds another full set of components and replaces prepareView with the
     * new cover view.
     */
    public void setupControls(String title, boolean isLive) {
        CompleteView2 completeView = new CompleteView2(getContext());//自动播放完成
        ErrorView errorView = new ErrorView(getContext());//错误界面
        prepareView = new PrepareView(getContext());//封面及开始播放按钮
        prepareView.setClickStart();
        TitleView titleView = new TitleView(getContext());//标题栏
        titleView.setTitle(title);

        //将以上组件添加到控制器中
        addControlComponent(
                completeView,
                errorView,
                prepareView,
                titleView
        );
        if (isLive) {
            //直播
            addControlComponent(new LiveControlView(getContext()));
        } else {
            //点播
            addControlComponent(new VodControlView(getContext()));
        }
        addControlComponent(new GestureView(getContext()));
        // Position changes are allowed only for on-demand video: isLive true passes false.
        setCanChangePosition(!isLive);
    }

    public PrepareView getPrepareView() {
        return prepareView;
    }
}
