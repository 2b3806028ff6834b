/*
 * Lets the user take or choose one image with the PictureSelector library, uploads it, and returns
 * the server's file id and URL through UploadCallback. initialize, or initDefault, must run first:
 * it stores the activity and callback and builds the compression engine and style that the picker
 * calls pass on. showPopup records the upload tags and offers camera or gallery, and both routes
 * hand results to MediaResultListener. That listener fills in missing dimensions, takes the first
 * item, and passes it through handleSelectedMedia to uploadFile. Each picker call intercepts the
 * library's permission request and asks through one shared PermissionRequester, adding or
 * substituting all-files storage access.
 */
package app.presenter;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.frame.compiler.widget.customPop.BottomListPop;
import com.luck.picture.lib.config.SelectModeConfig;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.permission.PermissionRequester;
import app.permission.PermissionDescription;
import com.frame.compiler.utils.StringUtils;
import app.toast.ToastUtils;
import pictureselector.CameraEngine;
import pictureselector.FilePathResolverImpl;
import pictureselector.ImageCompressorImpl;
import pictureselector.ImageLoaderImpl;
import pictureselector.PictureStyleBuilder;
import pictureselector.UCropEngine;
import api.SimpleResultCallback;
import app.auth.DictionaryOptions;
import util.PermissionUtils;


public class MediaPickHelper {
    public Activity activity;
    public static final String TAG = "";
    /**
     * Both are stored by initialize; withCamera also decides whether engine is built.
     */
    public boolean singleChoice, withCamera;
    public PictureSelectorStyle selectOptions;
    /**
     * Built by initialize and passed as the compression engine to every picker call; null until
     * initialize has run.
     */
    public ImageCompressorImpl config;
    /**
     * Called without a null check by MediaResultListener, handleSelectedMedia and the upload
     * handlers, so initialize must set it before any picker result arrives.
     */
    public UploadCallback callback;
    /**
     * Built by the first showPopup call and reused afterwards; release clears it only when it is
     * showing.
     */
    public BottomListPop popup;

    /**
     * Built only when initialize receives withCamera true.
     */
    public UCropEngine engine;//裁剪组件
    /**
     * Passed as the gallery's maximum selection count; stays 0 unless a caller sets it.
     */
    public int maxSelectCount = 0;
    /**
     * bizType is set by showPopup and takeTypedPhoto and echoed back as the target of onUploaded;
     * bizName is sent with the upload request.
     */
    public String bizType;
    public String bizName;
    /**
     * Created by whichever permission interceptor runs first, then shared by all picker calls.
     */
    public PermissionRequester permissionHelper;

    /**
     * Opens the gallery for images only, in single-selection mode with GIF and WebP excluded. It
     * uses the activity argument, but the style and compressor come from initialize, so initialize
     * must have run.
     */
    public void selectPictures(Activity activity, OnResultCallbackListener<LocalMedia> resultCallBack) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageLoaderImpl.getInstance())
                .setSelectorUIStyle(PictureStyleBuilder.applyStyle(selectOptions))
                .setMaxSelectNum(maxSelectCount)
                .setCompressEngine(config)
                .setSandboxFileEngine(new FilePathResolverImpl())
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                        if (permissionHelper == null) {
                            permissionHelper = new PermissionRequester();
                        }
                        String[] permissions = permissionArray;
                        // a request for reading storage is replaced by one for full storage access
                        if (InsuredImagePickerHandler.hasPermission(permissionArray,
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
                        }
                        // A separate final copy is needed because the anonymous callback below can
                        // only capture effectively final locals, and permissions may have been
                        // reassigned.
                        String[] finalPermissions = permissions;
                        permissionHelper.requestFragmentPermissions(fragment,
                                new PermissionRequester.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Tells the library that the possibly substituted set was
                                        // granted so it can go on opening; on denial only a toast
                                        // appears and call is never invoked.
                                        call.onCall(finalPermissions, true);
                                    }

                                    @Override
                                    public void onDenied(String message) {
                                        ToastUtils.show(message);
                                    }

                                    @Override
                                    public void onPartialFailure(String message) {
                                    }
                                },
                                PermissionDescription.getDescription(fragment.getContext(),
                                        new ArrayList<String>(Arrays.asList(permissions))),
                                null,
                                new String[][]{permissions});
                    }

                    @Override
                    /*判断是否已有某权限*/ public boolean hasPermissions(Fragment fragment,
                                                    String[] permissionsArray) {
                        // Checks the library's own array, not the substituted one.
                        return PermissionUtils.isGranted(fragment.getContext(), permissionsArray);
                    }
                })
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
                .setSkipCropMimeType(PictureMimeType.ofGIF(),
                        PictureMimeType.ofWEBP())
                .forResult(resultCallBack);
    }

    /**
     * Opens the camera through the activity field with CameraEngine as crop engine and sends
     * results to MediaResultListener, using whatever bizType and bizName are already stored.
     */
    public void takePhoto() {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(config)
                .setSandboxFileEngine(new FilePathResolverImpl())
                .setCropEngine(CameraEngine.create())
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                        if (permissionHelper == null) {
                            permissionHelper = new PermissionRequester();
                        }
                        ArrayList<String> permissionList = new ArrayList<String>(
                                Arrays.asList(permissionArray));
                        // The storage permission is appended to the camera's own request so both
                        // are asked for at once, e.g. a one-entry request becomes two entries.
                        permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        permissionHelper.requestFragmentPermissions(fragment,
                                new PermissionRequester.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // The library is told that only its own permissions were
                                        // granted, not the appended one.
                                        call.onCall(permissionArray, true);
                                    }

                                    @Override
                                    public void onDenied(String message) {
                                        ToastUtils.show(message);
                                    }

                                    @Override
                                    public void onPartialFailure(String message) {
                                    }
                                },
                                PermissionDescription.getDescription(fragment.getContext(), permissionList),
                                null,
                                new String[][]{permissionList.toArray(new String[0])});
                    }

                    @Override
                    /*判断是否已有某权限*/ public boolean hasPermissions(Fragment fragment,
                                                    String[] permissionsArray) {
                        return PermissionUtils.isGranted(fragment.getContext(), permissionsArray);
                    }
                }).forResult(new MediaResultListener());
    }

    /**
     * Same camera flow as takePhoto, but it first stores the upload tags (arrayListType becomes
     * bizName), so the upload is tagged without going through showPopup.
     */
    public void takeTypedPhoto(String bizType, String arrayListType) {
        this.bizType = bizType;
        this.bizName = arrayListType;
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).setCompressEngine(config)
                .setSandboxFileEngine(new FilePathResolverImpl())
                .setCropEngine(CameraEngine.create())
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                        if (permissionHelper == null) {
                            permissionHelper = new PermissionRequester();
                        }
                        ArrayList<String> permissionList = new ArrayList<String>(
                                Arrays.asList(permissionArray));
                        permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        permissionHelper.requestFragmentPermissions(fragment,
                                new PermissionRequester.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        call.onCall(permissionArray, true);
                                    }

                                    @Override
                                    public void onDenied(String message) {
                                        ToastUtils.show(message);
                                    }

                                    @Override
                                    public void onPartialFailure(String message) {
                                    }
                                },
                                PermissionDescription.getDescription(fragment.getContext(), permissionList),
                                null,
                                new String[][]{permissionList.toArray(new String[0])});
                    }

                    @Override
                    /*判断是否已有某权限*/ public boolean hasPermissions(Fragment fragment,
                                                    String[] permissionsArray) {
                        return PermissionUtils.isGranted(fragment.getContext(), permissionsArray);
                    }
                }).forResult(new MediaResultListener());
    }

    /**
     * Each call builds a fresh compressor and style, replacing earlier ones; pickers opened later
     * pick up the new objects.
     */
    public void initialize(Activity activity,
                           boolean singleChoice,
                           boolean withCamera,
                           UploadCallback resultCallBack) {
        this.activity = activity;
        this.singleChoice = singleChoice;
        this.withCamera = withCamera;
        this.callback = resultCallBack;

        config = new ImageCompressorImpl();
        selectOptions = new PictureSelectorStyle();

        if (withCamera) {
            engine = new UCropEngine(selectOptions);
        }
    }

    /**
     * The popup is dismissed and dropped only if it is showing, otherwise it is kept for reuse;
     * the picker cache is left alone when the activity is null or finishing.
     */
    public void release() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
        }
        if (activity != null && !activity.isFinishing()) {
            PictureFileUtils.deleteAllCacheDirFile(activity);
        }
    }

    /**
     * Declared as an inner class so it reaches the helper's activity, callback and upload methods.
     */
    public class MediaResultListener implements OnResultCallbackListener<LocalMedia> {
        @Override public void onResult(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                // When the library reports a zero width or height, the size is read from the image
                // or video file; other MIME types keep the zero values.
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                        MediaExtraInfo size = MediaUtils.getImageSize(activity,
                                media.getPath());
                        media.setWidth(size.getWidth());
                        media.setHeight(size.getHeight());
                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        MediaExtraInfo size = MediaUtils.getVideoSize(activity, media.getPath());
                        media.setWidth(size.getWidth());
                        media.setHeight(size.getHeight());
                    }
                }
                // Diagnostic logging only; it has no effect on the upload.
                Log.i(TAG, media.getFileName() + "");
                Log.i(TAG, media.isCompressed() + "");
                Log.i(TAG, media.getCompressPath() + "");
                Log.i(TAG, media.getPath() + "");
                Log.i(TAG, media.getRealPath() + "");
                Log.i(TAG, media.isCut() + "");
                Log.i(TAG, media.getCutPath() + "");
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, media.getOriginalPath() + "");
                Log.i(TAG, media.getSandboxPath() + "");
                Log.i(TAG, media.getWatermarkPath() + "");
                Log.i(TAG, media.getVideoThumbnailPath() + "");

                Log.i(TAG, media.getWidth() + "" + media.getHeight());
                Log.i(TAG, media.getCropImageWidth() + "" + media.getCropImageHeight());
                Log.i(TAG, media.getSize() + "");
                Log.i(TAG, "media.getAvailablePath()====" + media.getAvailablePath());
            }
            // Only the first item is uploaded. showLoading is called first, and an empty result
            // does nothing, so no loading state is shown.
            if (result.size() > 0) {
                callback.showLoading();
                handleSelectedMedia(result.get(0));//取第一个
            }
        }

        @Override public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * An empty path still produces onUploaded, with empty id and URL and a 1 by 1 size, followed
     * by hideLoading to end the loading state that onResult started.
     */
    public final void handleSelectedMedia(LocalMedia media) {
        String availablePath = media.getAvailablePath();
        if (StringUtils.isEmpty(availablePath)) {
            ToastUtils.show("");
            callback.onUploaded(bizType, "", "", 1, 1);
            callback.hideLoading();
        } else {
            // True only for a content URI that was neither cropped nor compressed; a cropped or
            // compressed result's path is used as given.
            boolean isPathUrl = PictureMimeType.isContent(availablePath) &&
                    !media.isCut() &&
                    !media.isCompressed();
            uploadFile(isPathUrl, availablePath, media.getWidth(), media.getHeight());
        }
    }

    /**
     * Sends the file tagged with TAG and bizName; every outcome ends by hiding the loading state
     * that onResult showed.
     */
    public final void uploadFile(boolean isPathUrl, String availablePath, int mediaWidth, int mediaHeight) {
        FileUploadModel.sendFileUploadRequest(TAG,
                bizName,
                // a content URI is no file path: its picture is copied into the app's files first
                new File(isPathUrl ? StringUtils.nullToEmpty(SandboxTransformUtils.copyPathToSandbox(activity, availablePath, PictureMimeType.ofJPEG())) : availablePath),

                new SimpleResultCallback<FileUploadModel>() {
                    // This handler shows the info text passed with the result instead of calling
                    // onUploaded.
                    @Override
                    public void onResult(FileUploadModel modelBase, String info) {
                        callback.hideLoading();
                        ToastUtils.show(info);
                    }

                    @Override
                    public void onSuccess(FileUploadModel resultBase) {
                        callback.hideLoading();
                        FileUploadModel.DataBean data = resultBase.getData();
                        // A missing data object, id or URL is still reported through onUploaded,
                        // with empty id and URL but the real size, so callers get one onUploaded
                        // call either way.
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

    /**
     * The tags are updated on every call, while the popup is built only once. Position 0 opens the
     * camera, position 1 the gallery, and any other position does nothing.
     */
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
                                // Passing the activity field and a MediaResultListener makes the
                                // gallery route end in the same upload path as the camera.
                                selectPictures(activity, new MediaResultListener());
                                break;
                        }
                    });
        }
        popup.showPopupWindow();
    }

    /**
     * Calls initialize with withCamera false, so no crop engine is built.
     */
    public void initDefault(Activity activity,
                            boolean singleChoice,
                            UploadCallback resultCallBack) {
        initialize(activity, singleChoice, false, resultCallBack);
    }

    /**
     * target receives bizType; an empty fileId and fileUrl mean no usable upload result.
     */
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
