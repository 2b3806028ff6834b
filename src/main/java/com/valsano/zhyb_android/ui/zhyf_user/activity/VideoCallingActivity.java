/*
 * Runs a one-to-one video consultation screen on the TRTC SDK. It reads credentials, room and
 * doctor ids from the launching Intent, builds a local and a remote TXCloudVideoView, and shows a
 * waiting state with a ripple animation and dialing tone. It then asks for camera, microphone and
 * storage permissions, and only on success does startTrtc start preview and audio and enter the
 * room. The inner TrtcListener switches the screen to the in-call state when the doctor joins and
 * binds remote streams to the remote view. Shared flags such as remoteJoined, viewsSwapped and the
 * mute button's activated state drive the back dialog, view swapping and muting, and onDestroy
 * tears everything down.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.permission.PermissionRequester;

import com.frame.compiler.utils.ScreenUtils;
import com.valsano.zhyb_android.base.BaseActivity;
import com.tencent.liteav.TXLiteAVCode;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.qcloud.tim.tuiofflinepush.R;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.LiveData;
import com.tencent.qcloud.tuikit.tuicallkit.pop.DoctorInfoPop;
import com.tencent.qcloud.tuikit.tuicallkit.view.RippleRoundView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import app.transform.ImageOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.auth.InsuredUserStore;

import timer.CountUpTimer;

import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;

/**
 * 视频问诊页面
 * 使用 TRTC SDK 进行视频通话
 */
public class VideoCallingActivity extends BaseActivity {

    // ========== SDK 参数 ==========
    public int sdkAppId;
    public String userSig;
    public String userId;
    /**
     * Compared against each entering user id with String.contains, so a joining id that includes
     * this value as a substring counts as the doctor.
     */
    public String doctorUserId;
    public String doctorInfo;
    /**
     * Kept as the raw Intent string and converted with Integer.parseInt in startTrtc, so a missing
     * or non-numeric value throws there.
     */
    public String roomId;

    // ========== 布局控件 ==========
    public ConstraintLayout videoRoot;
    /**
     * Starts out holding localView; swapVideoView may move remoteView into it, so its content
     * depends on viewsSwapped.
     */
    public RelativeLayout localVideoContainer;
    /**
     * The draggable, clickable container; tapping it swaps the two video views, and it stays
     * hidden until setState("2").
     */
    public RelativeLayout remoteVideoContainer;
    public TextView callTimeText;
    public LinearLayout topTipLayout;
    public FrameLayout tipFrame;
    public TextView statusText;
    public RippleRoundView rippleView;
    public ImageView avatarImage;
    public ImageView userInfoButton;
    public ImageView muteButton;
    public ImageView hangUpButton;
    public ImageView switchCameraButton;

    // ========== TRTC 相关 ==========
    public TRTCCloud trtcCloud;
    public TXDeviceManager deviceManager;
    public TXCloudVideoView localView;
    public TXCloudVideoView remoteView;
    /**
     * Ids of remote users whose video is currently available, in arrival order and without
     * duplicates; the order decides which user gets a view.
     */
    public List<String> remoteUserIds;
    /**
     * Holds only remoteView, so refreshRemoteViews shows at most the first entry of remoteUserIds.
     */
    public List<TXCloudVideoView> remoteViews;

    // 权限申请
    public PermissionRequester permissionRequester;

    // ========== 功能相关 ==========
    public DoctorInfoPop doctorInfoPop;
    /**
     * Dialing tone started in the waiting state and stopped when the doctor joins.
     */
    public MediaPlayer ringtonePlayer;

    // ========== 状态 ==========
    public boolean frontCamera = true;
    /**
     * Set only by TrtcListener when the doctor enters, and read by onBackPressed to pick the
     * stronger exit warning.
     */
    public boolean remoteJoined = false;
    /**
     * False while each container holds its own view; toggled on every swap so the next call
     * reverses it.
     */
    public boolean viewsSwapped = false;

    @Override
    public int getLayoutId() {
        // Layout resource id as a literal; initView looks up all of its controls by id in this
        // layout.
        return 2131427589;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        if (view.getId() == R.id.iv_mute) {
            toggleMic();
        } else if (view.getId() == R.id.iv_hang_up) {
            goFinish();
        } else if (view.getId() == R.id.iv_function_switch_camera) {
            switchCamera();
        } else if (view.getId() == R.id.iv_user_info) {
            // 显示医生信息弹窗
            if (doctorInfoPop == null) {
                // The doctor info popup is built once with a snapshot of doctorInfo wrapped in a
                // LiveData; later taps reuse the same popup.
                LiveData<String> liveData = new LiveData<>();
                liveData.set(doctorInfo);
                doctorInfoPop = new DoctorInfoPop(this, liveData);
            }
            doctorInfoPop.showPopupWindow();
        } else if (view.getId() == R.id.fl_remote) {
            // The remote container is the only other clickable view, reached by a tap that
            // setupDraggable forwards through performClick.
            swapVideoView();
        }
    }

    /**
     * 开启 TRTC 音视频服务
     */
    public final void startTrtc() {
        // TRTCCloud is a process-wide singleton, which is why stopTrtc destroys the shared
        // instance rather than just dropping this reference.
        trtcCloud = TRTCCloud.sharedInstance(getApplicationContext());
        trtcCloud.setListener(new TrtcListener(this));
        deviceManager = trtcCloud.getDeviceManager();

        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.userId = userId;
        // Throws NumberFormatException if room_id was absent or not an integer, before any preview
        // or room entry starts.
        params.roomId = Integer.parseInt(roomId);
        params.userSig = userSig;
        // Preview and audio capture begin before enterRoom, so the user sees themselves while the
        // room connection is still pending; localView must already exist from setupLocalView.
        this.trtcCloud.startLocalPreview(frontCamera, localView);
        this.trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        // The listener is attached above before entering, so enter failures reach
        // TrtcListener.onError.
        this.trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    /**
     * 销毁 TRTC 音视频服务
     */
    public final void stopTrtc() {
        // Called from both onError and onDestroy; on the second call trtcCloud is already null, so
        // only the singleton destruction runs again.
        if (trtcCloud != null) {
            // 停止本地音频
            trtcCloud.stopLocalAudio();
            // 停止本地视频采集及预览
            trtcCloud.stopLocalPreview();
            // 退出房间
            trtcCloud.exitRoom();
            // 设置回调为空，释放 SDK 某些资源的引用
            trtcCloud.setListener(null);
        }
        // Clearing the reference makes later calls skip the SDK teardown block above.
        trtcCloud = null;
        // 销毁 TRTCCloud 单例
        TRTCCloud.destroySharedInstance();
    }

    public final void requestPermissions() {
        if (permissionRequester == null) {
            permissionRequester = new PermissionRequester();
        }
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        // The three permissions are requested as one batch; any denial or partial failure ends the
        // screen instead of joining the call.
        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        permissionRequester.requestPermissions(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The only place startTrtc is called, so the room is entered only after every
                // requested permission is granted.
                startTrtc();
            }

            @Override
            public void onDenied(String deniedPermission) {
                showShortToast("权限申请失败，加入通话失败");
                goFinish();
            }

            @Override
            public void onPartialFailure(String errorMessage) {
                showShortToast("权限申请失败，加入通话失败");
                goFinish();
            }
        }, "视频通话需要使用的权限:" + "相机权限," + "麦克风权限," + "存储权限", permissions);
    }

    public final void setupLocalView() {
        // A fresh view is created on each call, and its add to localVideoContainer is what
        // swapVideoView later detaches and re-parents.
        localView = new TXCloudVideoView(this);
        //防止重复add,先清除掉父视图,再添加
        if (null != localView.getParent()) {
            if (localView.getParent() instanceof ViewGroup) {
                ((ViewGroup) localView.getParent()).removeView(localView);
            }
            localVideoContainer.removeAllViews();
        }
        localVideoContainer.addView(localView);
    }

    /**
     * 设置View可拖拽滑动
     */
    public final void setupDraggable(final RelativeLayout targetView) {
        // The detector turns raw touches on the container into drags that move it by margins, and
        // single taps that become clicks.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            /**
             * 手指持续滑动时触发，按滑动距离移动 View 的外边距
             */
            @Override
            public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float x, float y) {
                if (targetView != null) {
                    ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) targetView.getLayoutParams();
                    // Distance is measured from the gesture's first down event to the current one,
                    // mirrored for right-to-left layouts so dragging toward the start edge grows
                    // the end margin.
                    float distanceX = isRtl()
                            ? e2.getX() - (e1 == null ? 0 : e1.getX())
                            : (e1 == null ? 0 : e1.getX()) - e2.getX();
                    // Example in a left-to-right layout: marginEnd 20, down at x=300, current
                    // x=260 gives distanceX 40 and needOffsetX 60, moving the view 40 pixels
                    // further from the right edge.
                    int needOffsetX = (int) (layoutParams.getMarginEnd() + distanceX);
                    int needOffsetY = (int) (layoutParams.topMargin + (e2.getY() - (e1 == null ? 0 : e1.getY())));
                    // The move is applied only when both the new end margin and top margin keep
                    // the view inside the screen bounds; otherwise the margins stay unchanged.
                    if (needOffsetX >= 0 && needOffsetX <= ScreenUtils.getScreenWidth() - targetView.getWidth())
                        if (needOffsetY >= 0 && needOffsetY <= ScreenUtils.getScreenHeight() - targetView.getHeight()) {
                            layoutParams.setMarginEnd(needOffsetX);
                            layoutParams.topMargin = needOffsetY;
                            targetView.setLayoutParams(layoutParams);
                        }
                    // Returning true even when the bounds check rejects the move still consumes
                    // the scroll.
                    return true;
                }
                return super.onScroll(e1, e2, x, y);
            }

            /**
             * 单击抬起时触发，转发为 View 的点击事件
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (targetView != null) {
                    // Triggers the container's OnClickListener set in initEvent, which leads to
                    // swapVideoView.
                    targetView.performClick();
                }
                return false;
            }

            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                // Claiming the down event is required for the detector to receive the following
                // scroll and tap events.
                return true;
            }
        });
        if (targetView != null) {
            // The touch listener hands every event to the detector, so plain clicks on the
            // container arrive only through onSingleTapUp.
            targetView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * 通话计时器
     */
    public CountUpTimer callTimer;

    /**
     * 开始通话计时
     */
    public final void startCallTimer() {
        if (callTimer == null) {
            // Created once and reused, so repeated in-call transitions restart the same timer
            // object.
            callTimer = new CountUpTimer(1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    super.onTick(millisUntilFinished);
                    // The tick value is treated as milliseconds and shown as zero-padded mm:ss;
                    // for example 125000 gives 2 minutes and 5 seconds, shown as 02:05.
                    long minutes = millisUntilFinished / 60000;
                    long seconds = (millisUntilFinished % 60000) / 1000;
                    callTimeText.setText((minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds));
                }
            };
        }
        callTimer.start();
    }

    // ========== TRTC 事件监听器 ==========

    public class TrtcListener extends TRTCCloudListener {
        /**
         * Only onError goes through this reference and returns early once the activity is gone;
         * the other callbacks use the outer activity's fields directly.
         */
        public WeakReference<VideoCallingActivity> activityRef;

        public TrtcListener(VideoCallingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * 有用户加入当前房间
         */
        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
            Log.e(TAG, "onRemoteUserEnterRoom userId " + userId);
            // A non-doctor user entering leaves the screen in its waiting state.
            if (userId.contains(doctorUserId)) {
                remoteJoined = true;
                setState("2");
            }
        }

        /**
         * SDK 错误回调
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d(TAG, "sdk callback onError");
            // Errors arriving after the activity has been collected are dropped without a toast.
            VideoCallingActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
            if (errCode == TXLiteAVCode.ERR_ROOM_ENTER_FAIL) {
                //进房失败，退出房间并释放资源
                activity.stopTrtc();
            }
        }

        @Override
        public void onUserVideoAvailable(final String userId, boolean available) {
            Log.d(TAG, "onUserVideoAvailable userId " + userId + ",available " + available);
            // An index of -1 means the user is not tracked, which lets both branches ignore
            // repeated or unmatched availability events.
            int index = remoteUserIds.indexOf(userId);
            if (available) {
                if (index != -1) {
                    return;
                }
                remoteUserIds.add(userId);
                refreshRemoteViews();
            } else {
                if (index == -1) {
                    return;
                }
                // 停止拉取该用户的远端画面
                trtcCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                // Removing the user shifts later users down, so the next refresh can give the
                // freed view to whoever is now first.
                remoteUserIds.remove(index);
                refreshRemoteViews();
            }
        }

        public final void refreshRemoteViews() {
            // Walks the views, not the users: each view with a matching user index is shown and
            // bound to that user's big stream, and any view beyond the user count is hidden. With
            // users [A, B] and one view, A is shown and B stays unbound.
            for (int i = 0; i < remoteViews.size(); i++) {
                if (i < remoteUserIds.size()) {
                    String remoteUid = remoteUserIds.get(i);
                    remoteViews.get(i).setVisibility(View.VISIBLE);
                    trtcCloud.startRemoteView(remoteUid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remoteViews.get(i));
                } else {
                    remoteViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        
        // 从 Intent 获取 SDK 参数
        sdkAppId = intent.getIntExtra("sdkAppID", 0);
        // These extras are read before super.initData and before setState or permissions run,
        // since startTrtc and the listener depend on them; a missing sdkAppID becomes 0.
        userSig = intent.getStringExtra("userSig");
        userId = intent.getStringExtra("user_id");
        doctorUserId = intent.getStringExtra("doctor_user_id");
        roomId = intent.getStringExtra("room_id");
        doctorInfo = intent.getStringExtra("doctorInfo");
        // The setup calls below use the containers found in initView, so the views must be looked
        // up before this point.
        super.initData();
        // 初始化远端视频可拖拽
        setupDraggable(remoteVideoContainer);
        // 初始化本地视频
        setupLocalView();
        // 初始化远端视频
        setupRemoteView();
        // The lists are created after the views exist, and before requestPermissions can lead to
        // TRTC callbacks that use them.
        remoteUserIds = new ArrayList<>();
        remoteViews = new ArrayList<>();
        // Registers the single remote view that refreshRemoteViews fills.
        remoteViews.add(remoteView);
        // The player must exist before setState("1") so the dialing tone starts with the waiting
        // state.
        ringtonePlayer = MediaPlayer.create(this, R.raw.phone_dialing);
        // 设置等待状态
        setState("1");
        // 权限检查
        requestPermissions();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The activity itself is the click listener for all five controls, and customClick
        // dispatches on the clicked view's id.
        remoteVideoContainer.setOnClickListener(this);
        userInfoButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        hangUpButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        videoRoot = findViewById(R.id.cl_view_video);
        // 本地视频容器
        localVideoContainer = findViewById(R.id.fl_local);
        // 远程视频容器
        remoteVideoContainer = findViewById(R.id.fl_remote);
        // 通话计时文本
        callTimeText = findViewById(R.id.tv_call_time);
        // 等待状态布局
        topTipLayout = findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.ll_top_tip);
        // 提示框
        tipFrame = findViewById(R.id.fl_call_status_tip);
        // 呼叫状态文本
        statusText = findViewById(R.id.tv_call_status_tip);
        // 波动动画视图
        rippleView = findViewById(R.id.wv);
        // 头像
        avatarImage = findViewById(R.id.iv_user_avatar);
        // 医生详情
        userInfoButton = findViewById(R.id.iv_user_info);
        // 静音
        muteButton = findViewById(R.id.iv_mute);
        // 挂断
        hangUpButton = findViewById(R.id.iv_hang_up);
        // 切换镜头
        switchCameraButton = findViewById(R.id.iv_function_switch_camera);
    }

    public final void setupRemoteView() {

        remoteView = new TXCloudVideoView(this);
        //防止重复add,先清除掉父视图,再添加
        if (null != remoteView.getParent()) {
            if (remoteView.getParent() instanceof ViewGroup) {
                ((ViewGroup) remoteView.getParent()).removeView(remoteView);
            }
            remoteVideoContainer.removeAllViews();
        }
        remoteVideoContainer.addView(remoteView);
    }

    // ========== 工具方法 ==========

    public final Boolean isRtl() {
        // Used by the drag logic to decide the sign of horizontal movement relative to the end
        // margin.
        Configuration configuration = getResources().getConfiguration();
        int direction = configuration.getLayoutDirection();
        return direction == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 切换静音状态
     */
    public final void toggleMic() {
        // The mute button's activated flag is the only record of mute state: inactive means the
        // microphone is live, so the first tap mutes.
        if (!muteButton.isActivated()) {
            // 当前未静音 -> 设置为静音
            trtcCloud.muteLocalAudio(true);
        } else {
            // 当前已静音 -> 取消静音
            trtcCloud.muteLocalAudio(false);
        }
        // Flipped after the SDK call so the button shows the state just applied; in the next call
        // this flag decides mute versus unmute.
        muteButton.setActivated(!muteButton.isActivated());
    }

    /**
     * 切换摄像头
     */
    public final void switchCamera() {
        // The flag is flipped first so the device manager receives the new target camera, true for
        // front.
        frontCamera = !frontCamera;
        deviceManager.switchCamera(frontCamera);
    }

    // ========== 状态管理 ==========

    /**
     * 设置状态
     *
     * @param state 状态：1-等待，2-通话中
     */
    public final void setState(String state) {
        // Only "1" (waiting) and "2" (in call) change the screen; any other string leaves every
        // view untouched.
        switch (state) {
            case "1":
                // 等待状态
                remoteVideoContainer.setVisibility(View.GONE);
                callTimeText.setVisibility(View.GONE);
                topTipLayout.setVisibility(View.VISIBLE);
                tipFrame.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                userInfoButton.setVisibility(View.GONE);
                muteButton.setVisibility(View.GONE);
                hangUpButton.setVisibility(View.VISIBLE);
                switchCameraButton.setVisibility(View.GONE);
                rippleView.setStyle(Paint.Style.FILL);
                // 设置插值器
                rippleView.setInterpolator(new LinearOutSlowInInterpolator());
                // 设置颜色
                rippleView.setColor(getResources().getColor(R.color.color_020947));
                // 设置动画总时长
                rippleView.setDuration(3000L);
                // 设置波纹的扩散速度
                rippleView.setSpeed(600);
                // 开始动画
                rippleView.start();
                // The player is null only if MediaPlayer.create failed, in which case the waiting
                // state runs silently.
                if (ringtonePlayer != null) {
                    ringtonePlayer.start();
                }
                // Shows the current user's avatar from InsuredUserStore, falling back to the
                // default drawable.
                ImageLoadUtils.loadSquareWithTransform(InsuredUserStore.getAccessoryUrl(), avatarImage, R.drawable.ic_trtc_user_default, new ImageOptions());
                break;
            case "2":
                // 通话中状态
                remoteVideoContainer.setVisibility(View.VISIBLE);
                callTimeText.setVisibility(View.VISIBLE);
                topTipLayout.setVisibility(View.GONE);
                tipFrame.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                userInfoButton.setVisibility(View.VISIBLE);
                muteButton.setVisibility(View.VISIBLE);
                hangUpButton.setVisibility(View.VISIBLE);
                switchCameraButton.setVisibility(View.VISIBLE);

                // The call duration starts counting from the doctor's entry, not from entering the
                // room.
                startCallTimer();
                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                }
                rippleView.stop();
                break;
        }
    }

    /**
     * 切换本地和远程视频视图
     */
    public final void swapVideoView() {
        // Each view is detached by clearing its current parent, which is one of the two
        // containers, so the later addView calls do not fail on a view that still has a parent.
        if (remoteView != null && remoteView.getParent() != null) {
            //防止重复add,先清除掉父视图,再添加
            if (remoteView.getParent() instanceof RelativeLayout) {
                ((RelativeLayout) (remoteView.getParent())).removeAllViews();
                //防止两次addView
                remoteVideoContainer.removeAllViews();
            }
        }
        if (localView != null && localView.getParent() != null) {
            //防止重复add,先清除掉父视图,再添加
            if (localView.getParent() instanceof RelativeLayout) {
                ((RelativeLayout) (localView.getParent())).removeAllViews();
                //防止两次addView
                localVideoContainer.removeAllViews();
            }
        }
        // When already swapped, each view goes back to its own container; otherwise the local
        // preview moves into the small draggable container and the remote video fills the large
        // one.
        if (viewsSwapped) {
            remoteVideoContainer.addView(remoteView);
            localVideoContainer.addView(localView);
        } else {
            remoteVideoContainer.addView(localView);
            localVideoContainer.addView(remoteView);
        }
        // Toggled after every swap, so two taps restore the original layout.
        viewsSwapped = !viewsSwapped;
    }

    // ========== 生命周期与后退 ==========

    @Override
    public void onBackPressed() {
        // 挂断确认弹窗
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        // After the doctor has joined, the prompt warns that leaving ends the consultation.
        String message = remoteJoined ? "退出视频即为结束问诊！ \n确认退出视频诊室？" : "确认退出视频诊室？";
        customerDialogUtils.showWithTitleColor(
                this,
                "温馨提示",
                message,
                2,
                "继续问诊",
                "直接退出",
                R.color.color_4970e0,
                R.color.color_fd5321,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        // Only the second button leaves; it reports RESULT_OK to the caller before
                        // closing, while the first button keeps the call going.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the room and destroys the TRTC singleton; the player, ripple animation and timer
        // are released after it.
        stopTrtc();
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
        }
        if (rippleView != null) {
            rippleView.stop();
        }
        rippleView = null;
        if (callTimer != null) {
            callTimer.cancel();
        }
    }
}
