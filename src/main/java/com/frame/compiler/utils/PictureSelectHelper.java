/*
 * Drives the PictureSelector library to pick one image from the gallery, take a photo or record a
 * video, and reports the first result to a MediaCallback. initialize or initBasic must run first,
 * because the camera methods, the popup and the result handling read the context and callback
 * fields it sets. showPopup builds a bottom list whose item index chooses the action; every action
 * delivers its result to a SelectCallback, which fills in missing dimensions and hands the first
 * item to handleMedia, which calls onMediaReady.
 */
package com.frame.compiler.utils;

import android.content.Context;
import android.util.Log;

import com.frame.compiler.widget.customPop.BottomListPop;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import pictureselector.FilePathResolverImpl;
import pictureselector.ImageCompressorImpl;
import pictureselector.ImageLoaderImpl;
import pictureselector.CameraEngine;
import pictureselector.PictureStyleBuilder;
import pictureselector.UCropEngine;
import app.toast.ToastUtils;

import java.util.ArrayList;

/**
 * 媒体选择助手类 封装 PictureSelector 的图片/视频选择与拍照录像功能 提供弹窗选择入口，支持选择后回调处理
 */
public class PictureSelectHelper {
    public static final String TAG = "";

    public Context context;
    /**
     * Passed to setMaxSelectNum, although the gallery also runs in single-selection mode.
     */
    public int maxCount = 0;
    public boolean useCamera;
    public boolean useCompress;
    public BottomListPop bottomPop;        // 弹出菜单
    public MediaCallback callback;         // 回调接口
    /**
     * Holds the ImageCompressorImpl used as the compress engine for gallery picks and photos,
     * despite the field name.
     */
    public ImageCompressorImpl imageLoader;
    /**
     * Created only when initialize receives useCompress true; otherwise it stays null.
     */
    public UCropEngine engine;
    public PictureSelectorStyle selectorConfig;

    /**
     * 选择结果回调接口
     */
    public interface MediaCallback {
        /**
         * 媒体路径准备完成
         *
         * @param type          类型
         * @param path          文件路径
         * @param videoWidth    宽度
         * @param videoHeight   高度
         */
        void onMediaReady(String type, String path, int videoWidth, int videoHeight);
    }

    /**
     * 获取弹窗选项列表
     */
    public ArrayList<String> getPopupItems() {
        // The order of these three items must match the switch indices in showPopup: photo,
        // gallery, video.
        ArrayList<String> items = new ArrayList<>();
        items.add("");
        items.add("");
        items.add("");
        return items;
    }

    /**
     * 从相册选择图片
     */
    public void selectImages(Context ctx, OnResultCallbackListener<LocalMedia> resultListener) {
        // Runs in single-selection mode with direct return, so one tap finishes the pick; GIF and
        // WebP are excluded from the list and listed as skipped for cropping.
        PictureSelector.create(ctx)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageLoaderImpl.getInstance())
                .setSelectorUIStyle(PictureStyleBuilder.applyStyle(selectorConfig))
                .setMaxSelectNum(maxCount)
                .setCompressEngine(imageLoader)
                .setSandboxFileEngine(new FilePathResolverImpl())
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isPreviewZoomEffect(true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isWebp(false)
                .isSelectZoomAnim(true)
                .isGif(false)
                .isFilterSizeDuration(true)
                .isDirectReturnSingle(true)
                .isFastSlidingSelect(true)
                .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
                .forResult(resultListener);
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Uses the context field rather than a parameter, so initialize must have been called.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(imageLoader)
                .setSandboxFileEngine(new FilePathResolverImpl())
                .setCropEngine(CameraEngine.create())
                .forResult(new SelectCallback());
    }

    /**
     * 拍视频
     */
    public void takeVideo() {
        // Unlike takePhoto, no compress engine is set for video capture.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofVideo())
                .setSandboxFileEngine(new FilePathResolverImpl())
                .setCropEngine(CameraEngine.create())
                .forResult(new SelectCallback());
    }

    /**
     * 初始化方法
     * @param ctx           上下文
     * @param useCamera     useCamera
     * @param useCompress   为 true 时创建裁剪引擎
     * @param callback      回调接口
     */
    public void initialize(Context ctx, boolean useCamera, boolean useCompress, MediaCallback callback) {
        this.context = ctx;
        this.useCamera = useCamera;
        this.useCompress = useCompress;
        this.callback = callback;
        imageLoader = new ImageCompressorImpl();
        selectorConfig = new PictureSelectorStyle();
        // A UCropEngine sharing the selector style is built only on this flag.
        if (useCompress) {
            engine = new UCropEngine(selectorConfig);
        }
    }

    /**
     * The third argument is passed on as useCamera, and compression is forced off, so no
     * UCropEngine is created.
     */
    public void initBasic(Context ctx, boolean useCpm, MediaCallback callback) {
        initialize(ctx, useCpm, false, callback);
    }

    /**
     * 处理选择结果并回调
     */
    public final void handleMedia(LocalMedia localMedia) {
        // A non-empty available path is forwarded with the media's dimensions; otherwise a toast
        // is shown and the callback still fires, with 1 by 1 as dimensions. callback must already
        // be set or this throws.
        if (!StringUtils.isEmpty(localMedia.getAvailablePath())) {
            callback.onMediaReady("", localMedia.getAvailablePath(), localMedia.getWidth(), localMedia.getHeight());
        } else {
            ToastUtils.show("");
            callback.onMediaReady("", "", 1, 1);
        }
    }

    /**
     * 显示弹窗
     */
    public void showPopup() {
        // The popup is built once and reused, so its items and listener are fixed at the first
        // call.
        if (bottomPop == null) {
            bottomPop = new BottomListPop<>(context, "", getPopupItems(), null, 0,
                    new BottomListPop.OnItemChooseListener() {
                        @Override
                        public void onItemChoose(String item, int index, Object data) {
                            switch (index) {
                                case 0:
                                    takePhoto();
                                    break;
                                case 1:
                                    // Passes a fresh SelectCallback so gallery picks flow through
                                    // the same result handling as the camera actions.
                                    selectImages(context, new SelectCallback());
                                    break;
                                case 2:
                                    takeVideo();
                                    break;
                            }
                        }
                    });
        }
        bottomPop.showPopupWindow();
    }

    /**
     * 相册/拍照选择结果回调
     */
    public class SelectCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                // Zero width or height is filled in by reading the file, choosing the image or
                // video reader from the MIME type; other types keep their zeros.
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(context, media.getPath());
                        media.setWidth(imageExtraInfo.getWidth());
                        media.setHeight(imageExtraInfo.getHeight());
                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(context, media.getPath());
                        media.setWidth(videoExtraInfo.getWidth());
                        media.setHeight(videoExtraInfo.getHeight());
                    }
                }
                Log.i(TAG, "" + media.getFileName());
                Log.i(TAG, "" + media.isCompressed());
                Log.i(TAG, "" + media.getCompressPath());
                Log.i(TAG, "" + media.getPath());
                Log.i(TAG, "" + media.getRealPath());
                Log.i(TAG, "" + media.isCut());
                Log.i(TAG, "" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "" + media.getOriginalPath());
                Log.i(TAG, "" + media.getSandboxPath());
                Log.i(TAG, "" + media.getWatermarkPath());
                Log.i(TAG, "" + media.getVideoThumbnailPath());
                Log.i(TAG, "" + media.getWidth() + "" + media.getHeight());
                Log.i(TAG, "" + media.getCropImageWidth() + "" + media.getCropImageHeight());
                Log.i(TAG, "" + media.getSize());
                Log.i(TAG, "media.getAvailablePath()====" + media.getAvailablePath());
            }
            // Only the first item reaches handleMedia, and an empty result triggers no callback at
            // all.
            if (result.size() > 0) {
                handleMedia(result.get(0));
            }
        }

        @Override
        public void onCancel() {
            // Cancelling only logs; the MediaCallback is not invoked.
            Log.i(TAG, "PictureSelector Cancel");
        }
    }
}
