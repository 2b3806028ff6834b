/*
 * Full-screen player for one video whose path and local flag arrive as intent extras from start.
 * initView finds the VideoView. initData then picks the URL, attaches a StandardVideoController2
 * and starts playback. Pause, resume and release follow the activity lifecycle.
 */
package com.valsano.zhyb_android.ui.mine.activity;

import android.content.Context;
import android.content.Intent;

import com.frame.video_library.controller.StandardVideoController2;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.BaseActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import videocache.ProxyCacheHelper;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 查看视频
 */
public class VideoPlaySingleActivity extends BaseActivity {

    private boolean isLocal;
    private String videoPath;
    private VideoView videoView;


    /**
     * isLocal true plays videoPath as given; false routes it through the cache proxy in initData.
     */
    public static void start(Context mContext, boolean isLocal, String videoPath) {
        Intent intent = new Intent(mContext, VideoPlaySingleActivity.class);
        intent.putExtra("isLocal", isLocal);
        intent.putExtra("path", videoPath);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131427590;
    }

    @Override
    public void initData() {
        videoPath = getIntent().getStringExtra("path");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        super.initData();

        String videoUrl = videoPath;
        if (!isLocal) {
            ProxyCacheHelper cacheHelper = ProxyCacheHelper.getInstance(this.getApplicationContext());
            // A remote address is replaced by the proxy URL from ProxyCacheHelper, so playback
            // goes through its local cache.
            videoUrl = cacheHelper.getProxyUrl(videoPath);
        }

        videoView.setUrl(videoUrl);

        StandardVideoController2 controller = new StandardVideoController2(this);
        controller.setupControls("", false);
        videoView.setVideoController(controller);
        videoView.start();

    }

    @Override
    public void initView() {
        super.initView();
        videoView = (VideoView) findViewById(R.id.video_view);
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, for example to leave full screen. The activity closes
        // only when the player returns false.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // release runs after super.onDestroy and needs videoView to have been found in initView.
        videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void afterSetcontentView() {
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void initImmersionBar() {
        // Requests dark status bar icons; 0.2f is the status bar alpha ImmersionBar uses where
        // dark icons are unsupported. The bar is kept in mImmersionBar before init.
        ImmersionBar immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        mImmersionBar = immersionBar;
        immersionBar.init();
    }
}
