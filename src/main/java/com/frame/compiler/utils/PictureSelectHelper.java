package com.frame.compiler.utils;

import android.content.Context;
import android.util.Log;

import com.frame.compiler.widget.customPop.BottomListPop;
import com.luck.picture.lib.entity.LocalMedia;

import ff.b0_2;
import pictureselector.FilePathResolverImpl;
import pictureselector.ImageCompressorImpl;
import pictureselector.ImageLoaderImpl;
import pictureselector.PictureOptions;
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
    public int maxCount = 0;
    public boolean useCamera;
    public boolean useCompress;
    public BottomListPop bottomPop;        // 弹出菜单
    public MediaCallback callback;         // 回调接口
    public ImageCompressorImpl imageLoader;
    public UCropEngine engine;
    public nf.a_2 selectorConfig;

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
        ArrayList<String> items = new ArrayList<>();
        items.add("");
        items.add("");
        items.add("");
        return items;
    }

    /**
     * 从相册选择图片
     */
    public void selectImages(Context ctx, b0_2<LocalMedia> resultListener) {
        ze.j_2.a(ctx)
                .d(af.e_2.c())
                .l(ImageLoaderImpl.getInstance())
                .r(PictureStyleBuilder.applyStyle(selectorConfig))
                .m(maxCount)
                .k(imageLoader)
                .p(new FilePathResolverImpl())
                .g(true)
                .c(true)
                .h(true)
                .q(0b001)
                .j(false)
                .i(true)
                .f(false)
                .e(true)
                .b(true)
                .d(true)
                .s(af.d_2.r(), af.d_2.t())
                .a(resultListener);
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        ze.j_2.a(context)
                .c(af.e_2.c())
                .b(imageLoader)
                .e(new FilePathResolverImpl())
                .c(PictureOptions.defaults())
                .a(new SelectCallback());
    }

    /**
     * 拍视频
     */
    public void takeVideo() {
        ze.j_2.a(context)
                .c(af.e_2.d())
                .e(new FilePathResolverImpl())
                .c(PictureOptions.defaults())
                .a(new SelectCallback());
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
        selectorConfig = new nf.a_2();
        if (useCompress) {
            engine = new UCropEngine(selectorConfig);
        }
    }

    public void initBasic(Context ctx, boolean useCpm, MediaCallback callback) {
        initialize(ctx, useCpm, false, callback);
    }

    /**
     * 处理选择结果并回调
     */
    public final void handleMedia(LocalMedia localMedia) {
        if (!StringUtils.isEmpty(localMedia.d())) {
            callback.onMediaReady("", localMedia.d(), localMedia.getWidth(), localMedia.getHeight());
        } else {
            ToastUtils.show("");
            callback.onMediaReady("", "", 1, 1);
        }
    }

    /**
     * 显示弹窗
     */
    public void showPopup() {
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
    public class SelectCallback implements b0_2<LocalMedia> {

        @Override
        public void a(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    if (af.d_2.i(media.p())) {
                        df.b_2 imageExtraInfo = pf.j_2.f(context, media.t());
                        media.G0(imageExtraInfo.c());
                        media.r0(imageExtraInfo.b());
                    } else if (af.d_2.j(media.p())) {
                        df.b_2 videoExtraInfo = pf.j_2.l(context, media.t());
                        media.G0(videoExtraInfo.c());
                        media.r0(videoExtraInfo.b());
                    }
                }
                Log.i(TAG, "" + media.n());
                Log.i(TAG, "" + media.P());
                Log.i(TAG, "" + media.g());
                Log.i(TAG, "" + media.t());
                Log.i(TAG, "" + media.G());
                Log.i(TAG, "" + media.Q());
                Log.i(TAG, "" + media.k());
                Log.i(TAG, "是否开启原图:" + media.U());
                Log.i(TAG, "" + media.r());
                Log.i(TAG, "" + media.I());
                Log.i(TAG, "" + media.N());
                Log.i(TAG, "" + media.M());
                Log.i(TAG, "" + media.getWidth() + "" + media.getHeight());
                Log.i(TAG, "" + media.i() + "" + media.h());
                Log.i(TAG, "" + media.L());
                Log.i(TAG, "media.getAvailablePath()====" + media.d());
            }
            if (result.size() > 0) {
                handleMedia(result.get(0));
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }
}
