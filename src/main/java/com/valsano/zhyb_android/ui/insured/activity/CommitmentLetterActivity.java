/*
 * Captures a handwritten signature for a commitment letter and uploads it. The sign button shows a
 * reminder dialog, and its first button opens HandWritePop, which hands the drawn bitmap back
 * through onBitmap. onBitmap asks for storage permission, then saves the bitmap as a PNG on a
 * background executor. On success it returns to the UI thread and uploads that file. A successful
 * upload returns the accessory id, the URL and the bitmap size to the caller through setResult and
 * finishes the screen.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.permission.PermissionRequester;

import com.frame.compiler.utils.ImageUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.valsano.zhyb_android.widget.pop.HandWritePop;

import storage.AppPaths;

import app.toast.ToastUtils;

import api.SimpleResultCallback;

import app.dialog.CustomDialog;

import java.io.File;

/**
 * 承诺书
 */
public class CommitmentLetterActivity extends BaseActivity implements HandWritePop.BitmapCallback {

    private ShapeTextView signButton;

    private HandWritePop signPop;

    /**
     * A fixed file name, so each signature overwrites the previous file; uploadSignature reads the
     * same path.
     */
    private final String imagePath = AppPaths.getFileDir()+"commitment_letter.png";


    private PermissionRequester permissionRequester;

    /**
     * 显示签名弹窗
     */
    private void showSignDialog(){
        // customerDialogUtils is a field from the base class that is created here on first use.
        if (customerDialogUtils==null){
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showWithTitleColor(this, "请备案人本人签名", "请确保备案人本人进行签名,以免无法通过备案",
                1, "", "", R.color.color_4970e0, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                        if (signPop==null){
                            // The activity serves as both the context and the BitmapCallback, so
                            // the finished drawing arrives in onBitmap. The pop is built once and
                            // reused.
                            signPop = new HandWritePop(CommitmentLetterActivity.this,CommitmentLetterActivity.this);
                        }
                        signPop.showPopupWindow();
                    }

                    @Override
                    public void onBtn02Click() {

                    }
                });
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        if (v.getId()==R.id.sign_button){
            showSignDialog();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        signButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        signButton = findViewById(R.id.sign_button);
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (permissionRequester == null){
            permissionRequester = new PermissionRequester();
        }
        permissionRequester.requestPermissions(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onSuccess() {
                showWaitDialog();
                //开一个线程保存
                ThreadUtils.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The size is read before saving and captured for the result Intent, since
                        // the upload callback has no access to the bitmap.
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // A failed save hides the wait dialog and shows a toast without any
                        // upload. A successful save switches back to the UI thread before
                        // uploadSignature starts the request.
                        if (ImageUtils.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.PNG, true)){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    uploadSignature(width,height);
                                }
                            });
                        }else {
                            hideWaitDialog();
                            showShortToast("");
                        }
                    }
                });
            }

            @Override
            public void onDenied(String message) {
                // A denied permission never showed the wait dialog, so only a toast is needed.
                ToastUtils.show("");
            }

            // A partial failure does nothing, so the signature is neither saved nor uploaded.
            @Override
            public void onPartialFailure(String message) {

            }
        },"存储权限:保存图片时,必须申请的权限", Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private void uploadSignature(int width,int height){
        // Uploads the PNG saved at imagePath; both callbacks hide the wait dialog that onBitmap
        // showed.
        FileUploadModel.sendFileUploadRequest_insured(TAG, "38", new File(imagePath), new SimpleResultCallback<FileUploadModel>() {
            @Override
            public void onResult(FileUploadModel fileUploadModel, String error) {
                hideWaitDialog();
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(FileUploadModel fileUploadModel) {
                hideWaitDialog();
                FileUploadModel.DataBean uploadResult = fileUploadModel.getData();
                // The result counts as valid only when both the accessory id and the URL are
                // non-empty; otherwise a toast appears and the screen stays open.
                if (uploadResult!=null
                        && !StringUtils.isEmpty(uploadResult.getAccessoryId())
                        && !StringUtils.isEmpty(uploadResult.getAccessoryUrl())){
                    ToastUtils.show("");
                    Intent intent = new Intent();
                    intent.putExtra("accessoryId",uploadResult.getAccessoryId());
                    intent.putExtra("accessoryUrl",uploadResult.getAccessoryUrl());
                    intent.putExtra("bitmapWidth",width);
                    intent.putExtra("bitmapHeight",height);
                    // RESULT_OK with these four extras is the only result this screen sets.
                    setResult(RESULT_OK,intent);
                    goFinish();
                }else {
                    ToastUtils.show("");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The signature pop is released before the base class tears the activity down.
        if (signPop!=null){
            signPop.release();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commitment_letter;
    }
}
