package app.presenter;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.frame.compiler.widget.customPop.BottomListPop;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.luck.picture.lib.entity.LocalMedia;

import ff.a0_2;
import ff.b0_2;
import ff.p_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import af.d_2;
import af.e_2;
import app.permission.PermissionHelper;
import app.permission.RationaleBuilder;
import com.frame.compiler.utils.StringUtils;
import df.b_2;
import app.toast.ToastUtils;
import pictureselector.CameraEngine;
import pictureselector.FilePathResolverImpl;
import pictureselector.ImageCompressorImpl;
import pictureselector.ImageLoaderImpl;
import pictureselector.PictureStyleBuilder;
import pictureselector.UCropEngine;
import api.SimpleResultCallback;
import nf.a_2;
import app.auth.DictionaryOptions;
import pf.k_2;
import vd.PermissionUtils;

import ze.j_2;

public class MediaPickHelper {
    public Activity activity;
    public static final String TAG = "";
    public boolean singleChoice, withCamera;
    public a_2 selectOptions;
    public ImageCompressorImpl config;
    public UploadCallback callback;
    public BottomListPop popup;

    public UCropEngine engine;//裁剪组件
    public int maxSelectCount = 0;
    public String bizType;
    public String bizName;
    public PermissionHelper permissionHelper;

    public void selectPictures(Activity activity, b0_2<LocalMedia> resultCallBack) {
        j_2.a(activity)
                .d(e_2.c())
                .l(ImageLoaderImpl.getInstance())
                .r(PictureStyleBuilder.applyStyle(selectOptions))
                .m(maxSelectCount)
                .k(config)
                .p(new FilePathResolverImpl())
                .o(new p_2() {
                    @Override
                    public void a(Fragment fragment, String[] permissionArray, a0_2 call) {
                        if (permissionHelper == null) {
                            permissionHelper = new PermissionHelper();
                        }
                        String[] permissions = permissionArray;
                        // a request for reading storage is replaced by one for full storage access
                        if (InsuredImagePickerHandler.hasPermission(permissionArray,
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
                        }
                        String[] finalPermissions = permissions;
                        permissionHelper.requestPermissionGroups(fragment,
                                new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        call.a(finalPermissions, true);
                                    }

                                    @Override
                                    public void onDenied(String message) {
                                        ToastUtils.show(message);
                                    }

                                    @Override
                                    public void onPartialFailure(String message) {
                                    }
                                },
                                RationaleBuilder.build(fragment.getContext(),
                                        new ArrayList<String>(Arrays.asList(permissions))),
                                null,
                                new String[][]{permissions});
                    }

                    @Override
                    /*判断是否已有某权限*/ public boolean b(Fragment fragment,
                                                    String[] permissionsArray) {
                        return PermissionUtils.isGranted(fragment.getContext(), permissionsArray);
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
                .s(d_2.r(),
                        d_2.t())
                .a(resultCallBack);
    }

    public void takePhoto() {
        j_2.a(activity)
                .c(e_2.c())
                .b(config)
                .e(new FilePathResolverImpl())
                .c(CameraEngine.create())
                .d(new p_2() {
                    @Override
                    public void a(Fragment fragment, String[] permissionArray, a0_2 call) {
                        if (permissionHelper == null) {
                            permissionHelper = new PermissionHelper();
                        }
                        ArrayList<String> permissionList = new ArrayList<String>(
                                Arrays.asList(permissionArray));
                        permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        permissionHelper.requestPermissionGroups(fragment,
                                new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        call.a(permissionArray, true);
                                    }

                                    @Override
                                    public void onDenied(String message) {
                                        ToastUtils.show(message);
                                    }

                                    @Override
                                    public void onPartialFailure(String message) {
                                    }
                                },
                                RationaleBuilder.build(fragment.getContext(), permissionList),
                                null,
                                new String[][]{permissionList.toArray(new String[0])});
                    }

                    @Override
                    /*判断是否已有某权限*/ public boolean b(Fragment fragment,
                                                    String[] permissionsArray) {
                        return PermissionUtils.isGranted(fragment.getContext(), permissionsArray);
                    }
                }).a(new MediaResultListener());
    }

    public void takeTypedPhoto(String bizType, String arrayListType) {
        this.bizType = bizType;
        this.bizName = arrayListType;
        j_2.a(activity).c(e_2.c()).b(config)
                .e(new FilePathResolverImpl())
                .c(CameraEngine.create())
                .d(new p_2() {
                    @Override
                    public void a(Fragment fragment, String[] permissionArray, a0_2 call) {
                        if (permissionHelper == null) {
                            permissionHelper = new PermissionHelper();
                        }
                        ArrayList<String> permissionList = new ArrayList<String>(
                                Arrays.asList(permissionArray));
                        permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        permissionHelper.requestPermissionGroups(fragment,
                                new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        call.a(permissionArray, true);
                                    }

                                    @Override
                                    public void onDenied(String message) {
                                        ToastUtils.show(message);
                                    }

                                    @Override
                                    public void onPartialFailure(String message) {
                                    }
                                },
                                RationaleBuilder.build(fragment.getContext(), permissionList),
                                null,
                                new String[][]{permissionList.toArray(new String[0])});
                    }

                    @Override
                    /*判断是否已有某权限*/ public boolean b(Fragment fragment,
                                                    String[] permissionsArray) {
                        return PermissionUtils.isGranted(fragment.getContext(), permissionsArray);
                    }
                }).a(new MediaResultListener());
    }

    public void initialize(Activity activity,
                           boolean singleChoice,
                           boolean withCamera,
                           UploadCallback resultCallBack) {
        this.activity = activity;
        this.singleChoice = singleChoice;
        this.withCamera = withCamera;
        this.callback = resultCallBack;

        config = new ImageCompressorImpl();
        selectOptions = new a_2();

        if (withCamera) {
            engine = new UCropEngine(selectOptions);
        }
    }

    public void release() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
        }
        if (activity != null && !activity.isFinishing()) {
            k_2.f(activity);
        }
    }

    public class MediaResultListener implements b0_2<LocalMedia> {
        @Override public void a(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    if (d_2.i(media.p())) {
                        b_2 size = pf.j_2.f(activity,
                                media.t());
                        media.G0(size.c());
                        media.r0(size.b());
                    } else if (d_2.j(media.p())) {
                        b_2 size = pf.j_2.l(activity, media.t());
                        media.G0(size.c());
                        media.r0(size.b());
                    }
                }
                Log.i(TAG, media.n() + "");
                Log.i(TAG, media.P() + "");
                Log.i(TAG, media.g() + "");
                Log.i(TAG, media.t() + "");
                Log.i(TAG, media.G() + "");
                Log.i(TAG, media.Q() + "");
                Log.i(TAG, media.k() + "");
                Log.i(TAG, "是否开启原图:" + media.U());
                Log.i(TAG, media.r() + "");
                Log.i(TAG, media.I() + "");
                Log.i(TAG, media.N() + "");
                Log.i(TAG, media.M() + "");

                Log.i(TAG, media.getWidth() + "" + media.getHeight());
                Log.i(TAG, media.i() + "" + media.h());
                Log.i(TAG, media.L() + "");
                Log.i(TAG, "media.getAvailablePath()====" + media.d());
            }
            if (result.size() > 0) {
                callback.showLoading();
                handleSelectedMedia(result.get(0));//取第一个
            }
        }

        @Override public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    public final void handleSelectedMedia(LocalMedia media) {
        String availablePath = media.d();
        if (StringUtils.isEmpty(availablePath)) {
            ToastUtils.show("");
            callback.onUploaded(bizType, "", "", 1, 1);
            callback.hideLoading();
        } else {
            boolean isPathUrl = d_2.d(availablePath) &&
                    !media.Q() &&
                    !media.P();
            uploadFile(isPathUrl, availablePath, media.getWidth(), media.getHeight());
        }
    }

    public final void uploadFile(boolean isPathUrl, String availablePath, int mediaWidth, int mediaHeight) {
        FileUploadModel.sendFileUploadRequest(TAG,
                bizName,
                new File(availablePath),

                new SimpleResultCallback<FileUploadModel>() {
                    @Override
                    public void onResult(FileUploadModel modelBase, String info) {
                        callback.hideLoading();
                        ToastUtils.show(info);
                    }

                    @Override
                    public void onSuccess(FileUploadModel resultBase) {
                        callback.hideLoading();
                        FileUploadModel.DataBean data = resultBase.getData();
                        if (data == null || StringUtils.isEmpty(data.getAccessoryId()) || StringUtils.isEmpty(
                                data.getAccessoryUrl())) {
                            ToastUtils.show("");
                            callback.onUploaded(bizType, "", "", mediaWidth, mediaHeight);
                        } else {
                            ToastUtils.show("");
                            callback.onUploaded(bizType,
                                    data.getAccessoryId(),
                                    data.getAccessoryUrl(),
                                    mediaWidth,
                                    mediaHeight);
                        }
                    }
                });
    }

    public void showPopup(String fileType, String arrayListType) {
        bizType = fileType;
        bizName = arrayListType;
        if (popup == null) {
            popup = new BottomListPop<>(activity,
                    "",
                    DictionaryOptions.getInstance().getPhotoSources(),
                    null,
                    0,
                    (itemText, position, item) -> {
                        switch (position) {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                selectPictures(activity, new MediaResultListener());
                                break;
                        }
                    });
        }
        popup.showPopupWindow();
    }

    public void initDefault(Activity activity,
                            boolean singleChoice,
                            UploadCallback resultCallBack) {
        initialize(activity, singleChoice, false, resultCallBack);
    }

    public interface UploadCallback {
        void onUploaded(String target,
                        String fileId,
                        String fileUrl,
                        int mediaWidth,
                        int mediaHeight);

        void showLoading();

        void hideLoading();
    }
}
