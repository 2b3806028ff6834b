/*
 * Saves a Bitmap as a PNG file at a given path after asking for all-files storage access, and can
 * also register the written file in the system image gallery. saveBitmap creates the shared
 * PermissionRequester on first use and calls writeBitmap only once access is granted. writeBitmap
 * reports onSaveStart on the caller's thread, does the file work on a background executor, and
 * posts onSaved or onSaveFailed back to the UI thread. Callers that already hold the permission
 * can call writeBitmap directly.
 */
package app.presenter;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import app.permission.PermissionRequester;
import com.frame.compiler.utils.BitmapUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.FileNotFoundException;

import app.toast.ToastUtils;

public class BitmapSaver {

    /**
     * Created by the first saveBitmap call if still null, then reused by later calls.
     */
    public PermissionRequester permissionHelper;

    public void saveBitmap(Activity activity,
                           boolean noticeIfExists,
                           String path,
                           Bitmap bitmap,
                           String noticeTitle,
                           String noticeDescription,
                           BitmapSaveCallback callback) {
        //将Bitmap保存到png文件
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester();
        }
        // Only onSuccess leads to writeBitmap; on denial just a toast is shown and none of the
        // BitmapSaveCallback methods runs, not even onSaveStart.
        permissionHelper.requestPermission(
                activity,
                new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        writeBitmap(activity,
                                noticeIfExists,
                                path,
                                bitmap,
                                noticeTitle,
                                noticeDescription,
                                callback);
                    }

                    @Override
                    public void onDenied(String message) {
                        ToastUtils.show("");
                    }

                    @Override
                    public void onPartialFailure(String message) {
                    }
                },
                "存储权限:保存图片时,必须申请的权限",
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * callback must be non-null, since onSaveStart is called on the calling thread before any
     * background work starts.
     */
    public final void writeBitmap(
            Activity activity,
            boolean noticeIfExists,
            String path,
            Bitmap bitmap,
            String noticeTitle,
            String noticeDescription,
            BitmapSaveCallback callback) {
        callback.onSaveStart();
        ThreadUtils.getExecutor().execute(new Runnable() {
            // Kept as a field of the Runnable so the UI-thread Runnable posted after the write can
            // read the result of BitmapUtils.saveBitmap.
            boolean saved;

            @Override
            public void run() {
                try {
                    saved = BitmapUtils.saveBitmap(bitmap,
                            path,
                            Bitmap.CompressFormat.PNG);
                    // A FileNotFoundException from the gallery insert is only printed, so a
                    // gallery failure never turns a successful write into onSaveFailed.
                    try {
                        if (noticeIfExists) {
                            // One millisecond stamp is appended to both title and description,
                            // e.g. title "Photo" at 12345 ms gives "Photo12345".
                            long thisTimeMills = System.currentTimeMillis();
                            MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                                    path,
                                    noticeTitle + thisTimeMills,
                                    noticeDescription + thisTimeMills);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSaveFailed();
                        }
                    });
                    CrashReport.postCatchedException(e);
                    return;
                }

                // Reached only when nothing was thrown; the reported outcome then rests on the
                // boolean returned by the write.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (saved) {
                            callback.onSaved();
                        } else {
                            callback.onSaveFailed();
                        }
                    }
                });
            }
        });
    }

    /**
     * onSaveStart runs on the thread that called writeBitmap; onSaved and onSaveFailed always run
     * on the activity's UI thread.
     */
    public interface BitmapSaveCallback {
        void onSaveStart();

        void onSaved();

        void onSaveFailed();
    }
}
