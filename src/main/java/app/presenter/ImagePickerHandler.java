package app.presenter;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.BottomListPop;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.luck.picture.lib.entity.LocalMedia;

import ff.a0_2;
import ff.b0_2;
import ff.p_2;

import app.auth.DictionaryOptions;
import app.permission.PermissionRequester;
import app.permission.SearchCache;
import api.SimpleResultCallback;
import pictureselector.FilePathResolverImpl;
import pictureselector.ImageCompressorImpl;
import pictureselector.ImageLoaderImpl;
import pictureselector.PickerOptions;
import pictureselector.PictureStyleBuilder;
import pictureselector.UCropEngine;
import app.toast.ToastUtils;
import util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 统一图片选择处理器
 */
public class ImagePickerHandler {
    private Activity activity;
    private PickerListener listener;

    private ImageCompressorImpl loaderProvider;
    private nf.a_2 selectorHelper;
    private UCropEngine cameraHelper;
    BottomListPop popup;
    private PermissionRequester permissionHelper; // 实例级别的权限请求器
    int maxSelect = 0 ;
    boolean singleChoice;
    boolean cameraEnabled;

    String fileType;

    private final static String TAG = "", EMPTY_TEXT = "";

    /**
     * 初始化方法
     *
     * @param activity        Activity 实例
     * @param singleChoice    是否单选
     * @param listener        回调监听器
     */
    public void setup(Activity activity, boolean singleChoice, PickerListener listener) {
        setup(activity, singleChoice, false, listener);
    }

    /**
     * 初始化方法
     *
     * @param activity        Activity 实例
     * @param singleChoice    是否单选
     * @param listener        回调监听器
     */
    public void setup(Activity activity, boolean singleChoice, boolean cameraEnabled, PickerListener listener) {
        this.activity = activity;
        this.singleChoice = singleChoice;
        this.cameraEnabled = cameraEnabled;
        this.listener = listener;
        this.loaderProvider = new ImageCompressorImpl();
        //惯用样式
        this.selectorHelper = new nf.a_2();
        if (cameraEnabled)
            this.cameraHelper = new UCropEngine(selectorHelper);
    }

    public void pickFile(Activity activity, b0_2<LocalMedia> callback) {
        ze.j_2.a(activity)
                .d(af.e_2.c())
                .l(ImageLoaderImpl.getInstance())
                .r(PictureStyleBuilder.applyStyle(selectorHelper))
                .m(maxSelect)
                .k(loaderProvider)
                .p(new FilePathResolverImpl())
                .o(new p_2() {    //权限拦截器
                    @Override
                    public boolean b(Fragment fragment, String[] strings) {
                        return PermissionUtils.isGranted(fragment.getContext(), strings);
                    }

                    @Override
                    public void a(Fragment fragment, String[] strings, a0_2 requestChain) {
                        if (permissionHelper == null){
                            permissionHelper = new PermissionRequester();
                        }
                        // 需要读取存储权限时，改为申请管理全部文件权限
                        if (InsuredImagePickerHandler.hasPermission(strings, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            strings = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
                        }
                        String[] finalStrings = strings;
                        permissionHelper.requestPermissionsFromFragment(
                                fragment,
                                new PermissionRequester.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        requestChain.a(finalStrings,true);
                                    }

                                    @Override
                                    public void onDenied(String message) {
                                        ToastUtils.show(message);
                                    }

                                    @Override
                                    public void onPartialFailure(String message) {
                                    }
                                },
                                SearchCache.lookup(fragment.getContext(), new ArrayList<>(Arrays.asList(strings))),
                                null,
                                new String[][]{strings}
                        );
                    }
                })
                .g(true)
                .c(true)
                .h(true)
                .q(1)
                .j(false)
                .i(true)
                .f(false)
                .e(true)
                .b(true)
                .d(true)
                .s(af.d_2.r(),af.d_2.t())
                .a(callback);
    }

    public class PickResultCallback implements b0_2<LocalMedia> {


        //结果
        @Override
        public void a(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                // 宽高缺失时按文件类型重新读取尺寸
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    if (af.d_2.i(media.p())) {
                        df.b_2 imageExtraInfo = pf.j_2.f(activity, media.t());
                        media.G0(imageExtraInfo.c());
                        media.r0(imageExtraInfo.b());
                    } else if (af.d_2.j(media.p())) {
                        df.b_2 videoExtraInfo = pf.j_2.l(activity, media.t());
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
                Log.i(TAG, "" + media.getWidth() + media.getHeight());
                Log.i(TAG, "" + media.i() + media.h());
                Log.i(TAG, "" + media.L());
                Log.i(TAG, "media.getAvailablePath()====" + media.d());
            }
            if(result.size() > 0){
                listener.onPicked();
                processMedia(result.get(0));
            }
        }
        //取消
        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }

    }

    /**
     * 启动图片选择
     */
    public void requestPermissionsAndPick() {
        ze.j_2.a(activity)
                .c(af.e_2.c())
                .b(loaderProvider)
                .e(new FilePathResolverImpl()) // 文件路径解析器
                .c(PickerOptions.create())
                .d(new p_2() {
                    @Override
                    public boolean b(Fragment fragment, String[] strings) {
                        return PermissionUtils.isGranted(fragment.getContext(), strings);
                    }

                    @Override
                    public void a(Fragment fragment, String[] strings, a0_2 requestChain) {
                        if (permissionHelper == null){
                            permissionHelper = new PermissionRequester();
                        }
                        // 在原有权限之外额外申请管理全部文件权限
                        ArrayList<String> requestList = new ArrayList<>(Arrays.asList(strings)); //将String数组转换为ArrayList
                        requestList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        permissionHelper.requestPermissionsFromFragment(
                                fragment,
                                new PermissionRequester.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        requestChain.a(strings,true);
                                    }

                                    @Override
                                    public void onDenied(String message) {
                                        ToastUtils.show(message);
                                    }

                                    @Override
                                    public void onPartialFailure(String message) {
                                    }
                                },
                                SearchCache.lookup(fragment.getContext(), requestList),
                                null,
                                new String[][]{requestList.toArray(new String[0])}
                        );
                    }
                })
                .a(new PickResultCallback());
    }

    /**
     * 回调接口
     */
    public interface PickerListener {
        void onPicked();
        void onUploaded(String baseId, String filePath, int width, int height);
        void onUploadFinished();
    }

    /**
     * 显示底部弹窗
     */
    public void showPopup(String ways) {
        fileType = ways;
        // 弹出选择弹窗
        if (popup == null) {
            popup = new BottomListPop<>(activity,"" ,
                    DictionaryOptions.getInstance().getPhotoSources(),
                    null,
                    0, new BottomListPop.OnItemChooseListener() {
                @Override
                public void onItemChoose(String s, int position, Object bean) {
                    switch (position) {
                        case 0:
                            requestPermissionsAndPick();
                            break;
                        case 1:
                            pickFile(activity, new PickResultCallback());
                            break;
                    }
                }
            });
        }
        popup.showPopupWindow();
    }

    public void dismissPopup() {
        if(popup!= null && popup.isShowing()){
            popup.dismiss();
            popup= null;
        }
        if(activity != null && !activity.isFinishing()){
            pf.k_2.f(activity);
        }

    }

    /**
     * 处理图片媒体
     */
    private void processMedia(LocalMedia media) {
        String availablePath = media.d();
        if (StringUtils.isEmpty(availablePath)) {
            ToastUtils.show("");
            listener.onUploaded("","",1,1);
            listener.onUploadFinished();
            return;
        }
        boolean isAndroidQ = false;
        if (af.d_2.d(availablePath) && !media.Q() && !media.P())
            isAndroidQ = true;
        else isAndroidQ = false;
        uploadFile(isAndroidQ, availablePath, media.getWidth(), media.getHeight());
    }

    /**
     * 上传文件
     */
    private void uploadFile(boolean isAndroidQ, String availablePath, int mWidth, int mHeight) {
        FileUploadModel.sendFileUploadRequest(EMPTY_TEXT, fileType, new File(availablePath), new SimpleResultCallback<FileUploadModel>() {
            @Override
            public void onSuccess(FileUploadModel data) {
                listener.onUploadFinished();
                FileUploadModel.DataBean fileBean = data.getData();
                if (fileBean == null || StringUtils.isEmpty(fileBean.getAccessoryId())
                        || StringUtils.isEmpty(fileBean.getAccessoryUrl())) {
                    ToastUtils.show("");
                    listener.onUploaded("","",mWidth,mHeight);
                    return;
                }
                ToastUtils.show("");
                listener.onUploaded(fileBean.getAccessoryId(), fileBean.getAccessoryUrl(),mWidth,mHeight);

            }

            @Override
            public void onResult(FileUploadModel result, String msg) {
                listener.onUploadFinished();
                ToastUtils.show(msg);
            }
        });
    }
}
