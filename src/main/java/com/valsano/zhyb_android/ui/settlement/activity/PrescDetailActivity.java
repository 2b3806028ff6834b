/*
 * Lets a doctor review an electronic prescription passed in by intent. The inherited screen fills
 * in the prescription. Approving it captures the whole scrollable page as an image, saves and
 * uploads it, then sends the approval with the uploaded accessory id and returns the updated
 * prescription to the caller. Approval requires a stored signature. Without one, the user is
 * prompted to draw it in a hand-writing popup, and the drawing is saved, uploaded, written to the
 * local user record and shown on the page. One BitmapSaver and one popup are created on first use
 * and reused.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.valsano.zhyb_android.ui.settlement.model.ElePrescrApproveModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ElectPrescActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;
import com.valsano.zhyb_android.widget.pop.HandWritePop;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import app.presenter.BitmapSaver;
import api.ResultCallback;
import api.SimpleResultCallback;
import app.auth.ScreenshotUtils;
import app.auth.UserInfoStore;
import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;
import storage.AppPaths;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

/**
 * <p>电子处方管理=审核(处理)
 */
public class PrescDetailActivity extends ElectPrescActivity
        implements HandWritePop.BitmapCallback {
    public UserInfoModel userInfo;
    /**
     * Fixed file path, so each new signature overwrites the previous file before it is uploaded.
     */
    public String signaturePath = AppPaths.getBaseDir() + "doctor_signature.png";
    public HandWritePop signPop;
    public ElectPrescModel.DataBean electPresc;
    /**
     * Created on first use and shared by the screenshot save and the signature save.
     */
    public BitmapSaver imageSaver;

    /**
     * The signature check runs before the prescription is filled in, so the prompt appears on
     * first open when the stored user has no signature URL. The "itemData" extra read here may be
     * null, which approvePrescription checks; the same key is used when the approved prescription
     * is sent back.
     */
    @Override
    public void initData() {
        // 获取传递过来的电子处方数据
        electPresc = getIntent().getParcelableExtra("itemData");

        // 设置审核按钮
        setRightTitleView("审核");

        // 获取医师信息
        userInfo = UserInfoStore.getUser();
        if (StringUtils.isEmpty(userInfo.getAccessoryUrl1()))
            showSignDialog("您还未签名,请先签名才能继续！");
        else
            loadSignatureImage(userInfo.getAccessoryUrl1());

        // 填充处方数据
        fillPrescription(electPresc);
    }

    /**
     * The wait dialog opened at save start stays up across the save, the upload and the approval
     * request. Every failure branch and both approval callbacks hide it.
     */
    @Override
    public void rightTitleViewClick() {
        if (StringUtils.isEmpty(userInfo.getAccessoryUrl1())) {
            showSignDialog("您还未签名,请先签名才能继续！");
            return;
        }

        // 保存截图
        final String prescrPath = AppPaths.getBaseDir() + "prescr.jpg";
        if (null == imageSaver) imageSaver = new BitmapSaver();
        // The title is switched to capture style (side buttons gone, multi-line centered text)
        // only for the capture, so the image has a plain header; it is restored right after.
        updateTitleStyle("1");
        Bitmap shot = ScreenshotUtils.recompressBitmap(
                ScreenshotUtils.captureScrollableView(mTitleBar, this.scrollView));
        updateTitleStyle("2");
        imageSaver.saveBitmap(this, false, prescrPath,
                shot, "", "", new BitmapSaver.BitmapSaveCallback() {
                    @Override
                    public void onSaveStart() {
                        showWaitDialog();
                        // Capture style is applied again while saving and undone in onSaved or
                        // onSaveFailed.
                        updateTitleStyle("1");
                    }

                    @Override
                    public void onSaved() {
                        // The saved screenshot is uploaded with type argument "4". The returned
                        // accessory id, not a URL, is what approvePrescription receives.
                        updateTitleStyle("2");

                        // 上传图片
                        FileUploadModel.sendFileUploadRequest(TAG, "4", new File(prescrPath),
                                new SimpleResultCallback<FileUploadModel>() {
                                    @Override
                                    public void onSuccess(FileUploadModel returnData) {
                                        FileUploadModel.DataBean model = returnData.getData();
                                        // A success response without data is treated as a failure
                                        // and ends the wait.
                                        if (null != model)
                                            // 电子处方-处方审核/申请
                                            approvePrescription(model.getAccessoryId());
                                        else {
                                            hideWaitDialog();
                                            showShortToast("图片上传失败，请重新上传");
                                        }
                                    }

                                    @Override
                                    public void onResult(FileUploadModel returnData, String errorMsg) {
                                        // On the error path the callback's message is shown and
                                        // the page stays open, so the user can press the button
                                        // again.
                                        hideWaitDialog();
                                        showShortToast(errorMsg);
                                    }
                                });
                    }

                    @Override
                    public void onSaveFailed() {
                        updateTitleStyle("2");
                        hideWaitDialog();
                        showShortToast("图片保存失败，请重新保存");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup exists only if the signature prompt was confirmed at least once.
        if (null != signPop) signPop.release();
    }

    /**
     * 更新标题样式
     *
     * @param state 1:保存状态；2-恢复到原始状态
     */
    public void updateTitleStyle(String state) {
        // Any state other than "1" restores the normal title bar.
        if ("1".equals(state)) {
            mTitleBar.getLeftView().setVisibility(View.GONE);
            mTitleBar.getRightView().setVisibility(View.GONE);
            mTitleBar.getTitleView().setSingleLine(false);
            mTitleBar.getTitleView().setGravity(Gravity.CENTER);
        } else {
            mTitleBar.getLeftView().setVisibility(View.VISIBLE);
            mTitleBar.getRightView().setVisibility(View.VISIBLE);
            mTitleBar.getTitleView().setSingleLine(true);
            mTitleBar.getTitleView().setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 电子处方-处方审核/申请
     *
     * @param paperPresc_cen_url 处方图像
     */
    public final void approvePrescription(String paperPresc_cen_url) {
        // Guards against a missing intent extra and ends the wait started in rightTitleViewClick.
        if (null == electPresc) {
            hideWaitDialog();
            showShortToast("数据有误，请重新进入页面！");
            return;
        }
        ElectPrescModel.DataBean.ElectronicPrescriptionsBean electronicPrescriptions
                = electPresc.getElectronicPrescriptions();
        // Null certificate and prescription numbers pass through toSafeString. The operator name
        // and id come from the stored user, not from the prescription.
        ElePrescrApproveModel.sendElePrescrApproveRequest(TAG,
                StringUtils.toSafeString(electronicPrescriptions.getMdtrt_cert_no()),
                StringUtils.toSafeString(electronicPrescriptions.getElectronicPrescriptionNo()),
                UserInfoStore.getUserName(), UserInfoStore.getUserId(),
                paperPresc_cen_url,
                new ResultCallback<ElePrescrApproveModel>() {
                    @Override
                    public void onSuccess(ElePrescrApproveModel returnData) {
                        hideWaitDialog();
                        showShortToast(returnData.getMsg());

                        // 审核成功后，回传处方数据并关闭页面
                        List<ElectPrescModel.DataBean.OrderGoodsBean> orderGoods =
                                returnData.getData();
                        // The updated prescription is sent back with RESULT_OK and the page closed
                        // only when the server returns goods. Otherwise the message toast is the
                        // only effect and the page stays open.
                        if (null != orderGoods) {
                            electPresc.setOrderGoods(orderGoods);

                            Intent intent = new Intent();
                            intent.putExtra("itemData", electPresc);
                            setResult(RESULT_OK, intent);
                            goFinish();
                        }
                    }

                    @Override
                    public void onResult(ElePrescrApproveModel returnData, String errorMsg) {
                        // Failures use a tip dialog rather than a toast, so the message stays
                        // until it is dismissed.
                        hideWaitDialog();
                        showTipDialog(errorMsg);
                    }
                });
    }

    /**
     * 显示签名提示对话框
     *
     * @param content 提示内容
     */
    public void showSignDialog(String content) {
        // 签名提示对话框
        if (customerDialogUtils == null)
            customerDialogUtils = new CustomDialog();
        // Single-button dialog. Confirming opens the hand-writing popup, created on first use with
        // this activity as both context and bitmap callback, so a finished drawing arrives in
        // onBitmap.
        customerDialogUtils.showWithTitleColor(PrescDetailActivity.this, "提示",
                content, 1, "确定", "",
                R.color.color_4970e0, R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                        // 签名/弹出签名板
                        if (null == signPop)
                            signPop = new HandWritePop(PrescDetailActivity.this, PrescDetailActivity.this);
                        signPop.showPopupWindow();
                    }

                    @Override
                    public void onBtn02Click() {

                    }
                });
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // Receives the drawn signature, saves it to signaturePath and then uploads it. The wait
        // dialog opened here is closed by a failed save or by uploadSignature's callbacks.
        if (null == imageSaver) imageSaver = new BitmapSaver();
        imageSaver.saveBitmap(this, false, signaturePath, bitmap, "",
                "", new BitmapSaver.BitmapSaveCallback() {
                    @Override
                    public void onSaveStart() {
                        showWaitDialog("图片处理中");
                    }

                    @Override
                    public void onSaved() {
                        // 上传签名图片
                        uploadSignature();
                    }

                    @Override
                    public void onSaveFailed() {
                        hideWaitDialog();
                        showShortToast("图片保存失败，请重新保存");
                    }
                });
    }

    /**
     * 上传签名图片
     */
    public final void uploadSignature() {
        // The type argument "3" differs from the "4" used for the screenshot upload. On success
        // the user record gets the new accessory id and URL and is saved by id. That lets the
        // check in rightTitleViewClick pass, and the new URL is then displayed.
        FileUploadModel.sendFileUploadRequest(TAG, "3", new File(signaturePath),
                new SimpleResultCallback<FileUploadModel>() {
                    @Override
                    public void onSuccess(FileUploadModel returnData) {
                        hideWaitDialog();
                        FileUploadModel.DataBean model = returnData.getData();
                        if (null != model) {
                            showShortToast("上传成功");
                            // 更新数据库
                            if (null != userInfo) {
                                userInfo.setSubAccessoryId(model.getAccessoryId());
                                userInfo.setAccessoryUrl1(model.getAccessoryUrl());
                                userInfo.update(userInfo.getId());
                            }
                            loadSignatureImage(userInfo.getAccessoryUrl1());
                        } else {
                            showShortToast("图片上传失败，请重新上传");
                        }
                    }

                    @Override
                    public void onResult(FileUploadModel returnData, String errorMsg) {
                        hideWaitDialog();
                        showShortToast(errorMsg);
                    }
                });
    }

    /**
     * 加载签名文件
     */
    public void loadSignatureImage(String sourcePath) {
        // Scales pharNameImage1 to the signature's aspect ratio. Images at or above the threshold
        // are fitted to the dp_230 width; narrower ones are fitted to the dp_80 height.
        ImageLoadUtils.loadBitmapWithSizeCallback(this, sourcePath, new ImageLoadUtils.BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap bitmap, int originalWidth,
                                      int originalHeight, double aspectRatio) {
                // 按宽高比调整签名图片的显示尺寸
                LinearLayout.LayoutParams changeSelectParams
                        = (LinearLayout.LayoutParams) pharNameImage1.getLayoutParams();
                // Example: ratio 4.0 with dp_230 resolving to 460 px gives width 460. The height
                // is 460 / 4 = 115.0, rounded half-up to one decimal and then truncated to 115.
                if (aspectRatio >= 2.875) {
                    changeSelectParams.width = (int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_230);
                    BigDecimal divide = new BigDecimal((int)
                            getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_230)).divide(new BigDecimal(aspectRatio),
                            1, BigDecimal.ROUND_HALF_UP);
                    changeSelectParams.height = divide.intValue();
                } else {
                    // Example: ratio 2.0 with dp_80 resolving to 160 px gives height 160 and width
                    // 320.
                    changeSelectParams.width = (int) (getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_80) * aspectRatio);
                    changeSelectParams.height = (int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_80);
                }
                pharNameImage1.setLayoutParams(changeSelectParams);
                pharNameImage1.setImageBitmap(bitmap);
            }
        });
    }
}
