/*
 * Lets the user take or choose one image with the PictureSelector library, uploads it through
 * FileUploadModel and reports progress to a PickerListener. setup must run first, since it stores
 * the activity and listener and builds the compress engine and style that both pick flows read.
 * showPopup records the upload type and offers two sources: position 0 opens the camera through
 * requestPermissionsAndPick, and position 1 opens the gallery through pickFile. Both flows send
 * storage permission requests through one lazily created PermissionRequester and hand their
 * results to PickResultCallback, which fills in missing sizes and passes the first item on to
 * processMedia and then uploadFile. dismissPopup closes the popup and clears the selector's cache
 * files.
 */
package app.presenter;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.StringUtils;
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

import app.auth.DictionaryOptions;
import app.permission.PermissionRequester;
import app.permission.PermissionDescription;
import api.SimpleResultCallback;
import pictureselector.FilePathResolverImpl;
import pictureselector.ImageCompressorImpl;
import pictureselector.ImageLoaderImpl;
import pictureselector.CameraEngine;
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
    /**
     * Stored by setup and read by the camera flow, the size lookups and the sandbox copy, so setup
     * must run before the other public methods.
     */
    private Activity activity;
    /**
     * Gets onPicked once a non-empty result arrives, then onUploaded and onUploadFinished from
     * processMedia or from the upload callback.
     */
    private PickerListener listener;

    /**
     * Compression engine built in setup and given to both the gallery selector and the camera
     * selector.
     */
    private ImageCompressorImpl loaderProvider;
    /**
     * Style object built in setup; pickFile passes it through PictureStyleBuilder.applyStyle, and
     * UCropEngine receives the same instance when the camera is enabled.
     */
    private PictureSelectorStyle selectorHelper;
    /**
     * Created only when setup gets cameraEnabled true; otherwise it stays null.
     */
    private UCropEngine cameraHelper;
    /**
     * Built on the first showPopup and reused after that; dismissPopup sets it back to null only
     * when it was showing.
     */
    BottomListPop popup;
    /**
     * Created on the first permission request from either flow and then reused, so both flows
     * share one requester.
     */
    private PermissionRequester permissionHelper; // 实例级别的权限请求器
    /**
     * Package-visible; pickFile passes it unchanged to setMaxSelectNum.
     */
    int maxSelect = 0 ;
    boolean singleChoice;
    boolean cameraEnabled;

    /**
     * Set by showPopup and sent as the type argument of every upload; it is null until showPopup
     * has run.
     */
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
        // Delegates with cameraEnabled false, so no UCropEngine is created.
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
        // Each call replaces the activity and listener and builds new engine and style objects,
        // but a popup or permission requester built earlier is kept.
        this.activity = activity;
        this.singleChoice = singleChoice;
        this.cameraEnabled = cameraEnabled;
        this.listener = listener;
        this.loaderProvider = new ImageCompressorImpl();
        //惯用样式
        this.selectorHelper = new PictureSelectorStyle();
        // UCropEngine gets the same style instance that pickFile later applies.
        if (cameraEnabled)
            this.cameraHelper = new UCropEngine(selectorHelper);
    }

    /**
     * Opens the gallery for images only, in single-select mode that returns straight after one
     * pick, and delivers the result to callback. It uses the activity passed in rather than the
     * stored one, but it still reads maxSelect, loaderProvider and selectorHelper, so setup must
     * have run. isGif and isWebp are off, and both types are also listed as skipping crop.
     */
    public void pickFile(Activity activity, OnResultCallbackListener<LocalMedia> callback) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageLoaderImpl.getInstance())
                .setSelectorUIStyle(PictureStyleBuilder.applyStyle(selectorHelper))
                .setMaxSelectNum(maxSelect)
                .setCompressEngine(loaderProvider)
                .setSandboxFileEngine(new FilePathResolverImpl())
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {    //权限拦截器
                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissions) {
                        // Leaves the grant check to PermissionUtils, using the fragment's context.
                        return PermissionUtils.isGranted(fragment.getContext(), permissions);
                    }

                    @Override
                    public void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener requestChain) {
                        // Created here rather than in setup, so the requester exists only once a
                        // permission is actually requested, and it is reused afterwards.
                        if (permissionHelper == null){
                            permissionHelper = new PermissionRequester();
                        }
                        // 需要读取存储权限时，改为申请管理全部文件权限
                        if (InsuredImagePickerHandler.hasPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // InsuredImagePickerHandler.hasPermission matches exact strings. The
                            // whole array is replaced, not extended, so for example a request for
                            // READ_EXTERNAL_STORAGE and CAMERA becomes a request for
                            // MANAGE_EXTERNAL_STORAGE alone.
                            permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
                        }
                        // A copy is needed because permissions was reassigned above, and the
                        // anonymous callback below may only capture effectively final locals.
                        String[] finalPermissions = permissions;
                        // The description text is built from the same array that is requested, and
                        // that array is passed as the only group in the two-dimensional argument.
                        permissionHelper.requestFragmentPermissions(
                                fragment,
                                new PermissionRequester.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Tells the selector that the requested array was granted,
                                        // which may be the substituted manage-storage array rather
                                        // than the one it asked for.
                                        requestChain.onCall(finalPermissions,true);
                                    }

                                    @Override
                                    public void onDenied(String message) {
                                        // Only shows a toast; requestChain is called neither on
                                        // denial nor on partial failure.
                                        ToastUtils.show(message);
                                    }

                                    @Override
                                    public void onPartialFailure(String message) {
                                    }
                                },
                                PermissionDescription.getDescription(fragment.getContext(), new ArrayList<>(Arrays.asList(permissions))),
                                null,
                                new String[][]{permissions}
                        );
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
                .setSkipCropMimeType(PictureMimeType.ofGIF(),PictureMimeType.ofWEBP())
                .forResult(callback);
    }

    /**
     * Inner, non-static class, so it can reach the handler's activity, listener and processMedia;
     * each flow creates a new instance for every pick.
     */
    public class PickResultCallback implements OnResultCallbackListener<LocalMedia> {


        //结果
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // Every item gets checked and logged, but only the first item goes on to the upload
            // below.
            for (LocalMedia media : result) {
                // 宽高缺失时按文件类型重新读取尺寸
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    // If either size is 0, for example 1080 by 0, both sizes are read again from
                    // the file: image MIME types through getImageSize and video types through
                    // getVideoSize, while any other type keeps its zero.
                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(activity, media.getPath());
                        media.setWidth(imageExtraInfo.getWidth());
                        media.setHeight(imageExtraInfo.getHeight());
                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(activity, media.getPath());
                        media.setWidth(videoExtraInfo.getWidth());
                        media.setHeight(videoExtraInfo.getHeight());
                    }
                }
                // Logs each path and flag the library set on the item; none of these lines changes
                // state.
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
                // Width and height are joined as text, so 1080 by 720 logs as 1080720.
                Log.i(TAG, "" + media.getWidth() + media.getHeight());
                Log.i(TAG, "" + media.getCropImageWidth() + media.getCropImageHeight());
                Log.i(TAG, "" + media.getSize());
                Log.i(TAG, "media.getAvailablePath()====" + media.getAvailablePath());
            }
            // An empty list reaches neither onPicked nor any upload; otherwise onPicked is sent
            // before the upload starts.
            if(result.size() > 0){
                listener.onPicked();
                processMedia(result.get(0));
            }
        }
        //取消
        @Override
        public void onCancel() {
            // Cancel only logs, and the listener gets no callback.
            Log.i(TAG, "PictureSelector Cancel");
        }

    }

    /**
     * 启动图片选择
     */
    public void requestPermissionsAndPick() {
        // Despite the name, it opens the camera directly for a single photo, crops it through
        // CameraEngine, compresses it with loaderProvider and hands the result to a new
        // PickResultCallback. It uses the stored activity, so setup must have run.
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(loaderProvider)
                .setSandboxFileEngine(new FilePathResolverImpl()) // 文件路径解析器
                .setCropEngine(CameraEngine.create())
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissions) {
                        return PermissionUtils.isGranted(fragment.getContext(), permissions);
                    }

                    @Override
                    public void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener requestChain) {
                        // Shares the same lazily created requester with pickFile.
                        if (permissionHelper == null){
                            permissionHelper = new PermissionRequester();
                        }
                        // 在原有权限之外额外申请管理全部文件权限
                        ArrayList<String> requestList = new ArrayList<>(Arrays.asList(permissions)); //将String数组转换为ArrayList
                        // Unlike the gallery flow, the original permissions stay and
                        // manage-storage is appended; for example, CAMERA becomes CAMERA plus
                        // MANAGE_EXTERNAL_STORAGE.
                        requestList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        permissionHelper.requestFragmentPermissions(
                                fragment,
                                new PermissionRequester.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // The selector is told that only its own original array
                                        // was granted; the appended permission is not reported
                                        // back.
                                        requestChain.onCall(permissions,true);
                                    }

                                    @Override
                                    public void onDenied(String message) {
                                        // Denial shows the message and leaves requestChain
                                        // uncalled.
                                        ToastUtils.show(message);
                                    }

                                    @Override
                                    public void onPartialFailure(String message) {
                                    }
                                },
                                PermissionDescription.getDescription(fragment.getContext(), requestList),
                                null,
                                new String[][]{requestList.toArray(new String[0])}
                        );
                    }
                })
                .forResult(new PickResultCallback());
    }

    /**
     * 回调接口
     */
    public interface PickerListener {
        /**
         * Called once a non-empty pick arrives, before any upload work starts.
         */
        void onPicked();
        /**
         * Receives the returned id and URL along with the media size; an empty id and URL mark an
         * upload with no usable answer, and the size is 1 by 1 when no path was available.
         */
        void onUploaded(String baseId, String filePath, int width, int height);
        /**
         * Sent when each upload attempt ends: in the no-path case and in both upload callback
         * outcomes.
         */
        void onUploadFinished();
    }

    /**
     * 显示底部弹窗
     */
    public void showPopup(String ways) {
        // The type is stored even when the popup already exists, so each call can upload under a
        // different type.
        fileType = ways;
        // 弹出选择弹窗
        if (popup == null) {
            // Created only once; later calls reuse it, so the item list is read from
            // DictionaryOptions only on the first show.
            popup = new BottomListPop<>(activity,"" ,
                    DictionaryOptions.getInstance().getPhotoSources(),
                    null,
                    0, new BottomListPop.OnItemChooseListener() {
                @Override
                public void onItemChoose(String item, int position, Object extra) {
                    // Position 0 opens the camera and position 1 opens the gallery; any other
                    // position does nothing.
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
        // A popup that exists but is not showing is kept rather than cleared.
        if(popup!= null && popup.isShowing()){
            popup.dismiss();
            popup= null;
        }
        if(activity != null && !activity.isFinishing()){
            // Clears the files in the selector's cache directory; this is skipped when activity is
            // null or finishing.
            PictureFileUtils.deleteAllCacheDirFile(activity);
        }

    }

    /**
     * 处理图片媒体
     */
    private void processMedia(LocalMedia media) {
        String availablePath = media.getAvailablePath();
        // With no path there is nothing to upload, so the listener gets an empty id and URL with
        // size 1 by 1 and then onUploadFinished, the reverse of the order the upload callback
        // uses.
        if (StringUtils.isEmpty(availablePath)) {
            ToastUtils.show("");
            listener.onUploaded("","",1,1);
            listener.onUploadFinished();
            return;
        }
        boolean isAndroidQ = false;
        // True only for a content-scheme path on an item that is neither cropped nor compressed;
        // for example, a content path with isCompressed true still gives false and is opened
        // directly as a File.
        if (PictureMimeType.isContent(availablePath) && !media.isCut() && !media.isCompressed())
            isAndroidQ = true;
        else isAndroidQ = false;
        uploadFile(isAndroidQ, availablePath, media.getWidth(), media.getHeight());
    }

    /**
     * 上传文件
     */
    private void uploadFile(boolean isAndroidQ, String availablePath, int mWidth, int mHeight) {
        // a content URI is no file path: its picture is copied into the app's files first
        File file = new File(isAndroidQ ? StringUtils.nullToEmpty(SandboxTransformUtils.copyPathToSandbox(activity, availablePath, PictureMimeType.ofJPEG())) : availablePath);
        // The request carries the fileType set by showPopup; both callbacks send onUploadFinished
        // before anything else.
        FileUploadModel.sendFileUploadRequest(EMPTY_TEXT, fileType, file, new SimpleResultCallback<FileUploadModel>() {
            @Override
            public void onSuccess(FileUploadModel data) {
                // Finished is sent before the data check, so it fires for both a complete and an
                // incomplete answer.
                listener.onUploadFinished();
                FileUploadModel.DataBean fileBean = data.getData();
                // A missing data object, id or URL counts as no upload: onUploaded gets empty
                // strings but the real width and height.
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
                // This outcome shows msg and ends the upload without calling onUploaded.
                listener.onUploadFinished();
                ToastUtils.show(msg);
            }
        });
    }
}
