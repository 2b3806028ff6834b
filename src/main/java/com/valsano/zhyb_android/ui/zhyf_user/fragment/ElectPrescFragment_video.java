/*
 * Plays one electronic-prescription video. newInstance stores the path in the arguments, and
 * initData points the VideoView at a caching proxy URL, attaches a StandardVideoController2 and
 * fills its prepare view with a still frame from the video. Playback follows the fragment
 * lifecycle: it pauses in onPause, resumes in onResume and releases the player in onDestroy.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.video_library.controller.StandardVideoController2;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;

import com.bumptech.glide.request.RequestOptions;

import videocache.ProxyCacheHelper;

import xyz.doikki.videoplayer.player.VideoView;

public class ElectPrescFragment_video extends BaseFragment {

    public VideoView videoView;

    public String videoPath;

    public static ElectPrescFragment_video newInstance(String videoPath) {
        ElectPrescFragment_video fragment_video = new ElectPrescFragment_video();
        Bundle bundle = new Bundle();
        bundle.putString("videoPath",videoPath);
        fragment_video.setArguments(bundle);
        return fragment_video;
    }

    @Override
    public int getLayoutId() {
        return 2131427590;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        videoView = view.findViewById(R.id.video_view);
    }

    @Override
    public void initData() {
        videoPath = getArguments().getString("videoPath");
        super.initData();
        // Playback uses the proxy URL from ProxyCacheHelper, while the thumbnail below is loaded from
        // the original videoPath.
        String proxyUrl = ProxyCacheHelper.getInstance(PhoneUtils.getContext()).getProxyUrl(videoPath);
        videoView.setUrl(proxyUrl);

        //创建自定义的VideoController
        StandardVideoController2 controller = new StandardVideoController2(getContext());
        controller.setupControls("视频",false);
        //使用自定义的VideoController
        videoView.setVideoController(controller);

        // Without a prepare view there is no thumbnail slot, so the still frame is skipped.
        if (controller.getPrepareView() != null) {
            ImageView prepareImage = controller.getPrepareView().findViewById(R.id.tv_thumb);
            // Glide.with(this) ties the thumbnail request to this fragment's lifecycle.
            // frame(1000000L) picks the frame at 1,000,000 microseconds, one second into the
            // video, and the same drawable serves as both placeholder and error image.
            Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .frame(1000000L)
                            .centerCrop()
                            .error(R.drawable.ic_placeholder_bg)
                            .placeholder(R.drawable.ic_placeholder_bg))
                    .load(videoPath)
                    .into(prepareImage);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // videoView is set only in initView, so this check and the ones in onPause and onResume
        // cover lifecycle calls on an instance whose view was never created.
        if(videoView!=null){
            videoView.release();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if(videoView!=null){
            videoView.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if(videoView!=null){
            videoView.resume();
        }
    }
}
