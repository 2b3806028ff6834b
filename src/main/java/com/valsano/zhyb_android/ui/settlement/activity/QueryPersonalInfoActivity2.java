/*
 * Fills in an ID number and a name, then looks up the insured person's wallet info and opens the
 * settlement screen. There are four ways to fill the fields: read an ID card, photograph it, scan
 * a code, or type by hand. AppConfig.isPos picks the device path. On POS the card button reads by
 * NFC and the scan button opens ZbarScanActivity; otherwise they open the Baidu OCR camera and
 * HwScanActivity. Card and OCR results set authType "1" and leave the fields editable. A scanned
 * code checked by the server sets authType "2" and locks them. submitInsuredQuery forwards
 * authType with the looked-up data.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.permission.PermissionRequester;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.dralero.cpay.ai.lib.IdInfo;
import com.dralero.cpay.ai.lib.OnResultCallbackListener;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.FileUtils;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.settlement.model.InsuredWalletBaseInfoModel;
import com.valsano.zhyb_android.ui.settlement.model.VerifyPwdModel;

import api.ResponseCallback;

import device.DeviceConnector;
import device.IdCardReader;

import storage.AppPaths;

import java.io.File;

import config.AppConfig;
import config.AppLocation;

/**
 * desc   : 居民钱包结算
 */
public class QueryPersonalInfoActivity2 extends BaseActivity {

    public TextView tipText;
    public ShapeLinearLayout nfcCardLayout;
    public ShapeLinearLayout scanCodeLayout;
    public EditText idNumberInput;
    public EditText nameInput;
    public ShapeTextView queryButton;

    /**
     * Used only when AppConfig.isPos is set; created in prepareNfcReader or lazily on the
     * first read.
     */
    public IdCardReader nfcReader;
    /**
     * Starts as "1" and is set to "1" after a card or OCR read, or "2" after a verified code scan.
     * submitInsuredQuery passes it unchanged to InsuredWalletSettleActivity.
     */
    public String authType = "1";
    /**
     * Built in initData and used only by startCameraIdScan, which runs on a click after setup.
     */
    public PermissionRequester permissionRequester;

    public static void start(Context context) {
        Intent intent = new Intent(context, QueryPersonalInfoActivity2.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_query_2;
    }

    @Override
    public void initView() {
        super.initView();
        tipText = findViewById(R.id.textView17);
        nfcCardLayout = findViewById(R.id.card_button);
        scanCodeLayout = findViewById(R.id.wechat);
        idNumberInput = findViewById(R.id.caa90_2);
        nameInput = findViewById(R.id.caa27);
        queryButton = findViewById(R.id.next);
        // Pre-fills the last ID number kept in AppLocation, so the user can query again without
        // re-entering it.
        idNumberInput.setText(AppLocation.lastIdNumber);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        nfcCardLayout.setOnClickListener(this);
        scanCodeLayout.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTitle("居民钱包结算");
        super.initData();
        // Uses the same image directory and "idCard.jpg" name that startCameraIdScan hands the
        // camera and onActivityResult gives to OCR.
        FileUtils.createFile(AppPaths.getImageDir(), "idCard.jpg");
        // Only one reader is set up: the NFC reader on POS builds, or the OCR camera's native
        // quality control otherwise.
        if (AppConfig.isPos) {
            prepareNfcReader();
        } else {
            initOcr();
        }
        permissionRequester = new PermissionRequester();
    }

    @Override
    public void onDestroy() {
        // Called in both modes, although CameraNativeHelper.init runs only on non-POS builds.
        CameraNativeHelper.release();
        // nfcReader stays null on non-POS builds. When it was created, any pending card detection
        // is stopped before the screen goes away.
        if (nfcReader != null) {
            nfcReader.stopDetectIdCard();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The click is handled only when ClickUtils.isClickAllowed(1000) returns true.
        if (!ClickUtils.isClickAllowed(1000)) {
            return;
        }
        int viewId = v.getId();
        // Each button has two actions, and AppConfig.isPos chooses between them when the click
        // arrives.
        if (viewId == R.id.card_button) {
            if (AppConfig.isPos) {
                readIdCardByNfc();
            } else {
                startCameraIdScan();
            }
        } else if (viewId == R.id.wechat) {
            if (AppConfig.isPos) {
                startZbarScan();
            } else {
                startHwScan();
            }
        } else if (viewId == R.id.next) {
            submitInsuredQuery();
        }
    }

    public final void prepareNfcReader() {
        nfcReader = DeviceConnector.getIdCardReader();
        tipText.setText("请将二代身份证紧贴于NFC读卡区域");
    }

    public final void initOcr() {
        tipText.setText("扫描证件正面可自动识别号码");
        // Sets up the camera's native quality control with the OCR license. A failure is only
        // logged, and the camera can still be opened afterwards.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(), new CameraNativeHelper.CameraNativeInitCallback() {
            @Override
            public void onError(int errorCode, Throwable throwable) {
                String errorText;
                // Codes 10, 11 and 12 get fixed texts; any other code is logged as its number, so
                // 7 logs "7".
                switch (errorCode) {
                    case 10:
                        errorText = "加载so失败，请确保apk中存在ui部分的so";
                        break;
                    case 11:
                        errorText = "授权本地质量控制token获取失败";
                        break;
                    case 12:
                        errorText = "本地质量控制";
                        break;
                    default:
                        errorText = String.valueOf(errorCode);
                }
                Log.e("baiduOcr", "本地质量控制初始化错误，错误原因：" + errorText);
            }
        });
    }

    public final void readIdCardByNfc() {
        showWaitDialog("正在识别身份证…");
        // Gets the reader now if prepareNfcReader has not set it yet.
        if (nfcReader == null) {
            nfcReader = DeviceConnector.getIdCardReader();
        }
        // The wait dialog stays up until a result other than 15 arrives.
        nfcReader.detectIdCard(new OnResultCallbackListener.Stub() {
            @Override
            public void onResult(final int resultCode, final Bundle bundle) {
                // Sets the bundle's class loader so getParcelable can rebuild the IdInfo class.
                bundle.setClassLoader(this.getClass().getClassLoader());
                // The reply touches dialogs and views, so it is handled on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 1 means success. Code -100 shows the error, then prepareNfcReader
                        // fetches a new reader and resets the tip. Code 15 is ignored with the
                        // dialog left showing. Any other code hides the dialog and shows the
                        // reader's error text.
                        if (resultCode == 1) {
                            hideWaitDialog();
                            IdInfo info = bundle.getParcelable("idInfo");
                            // With code 1 but no idInfo, the dialog closes and the fields stay as
                            // they were.
                            if (info != null) {
                                LogUtils.logError("^_^ 读取到的身份证id: " + info.idnum);
                                showShortToast("身份证识别成功");
                                idNumberInput.setText(StringUtils.orEmpty(info.idnum));
                                nameInput.setText(StringUtils.orEmpty(info.name));
                                PhoneUtils.placeCursorAtEnd(nameInput);
                                idNumberInput.setEnabled(true);
                                nameInput.setEnabled(true);
                                authType = "1";
                            }
                        } else if (resultCode == -100) {
                            hideWaitDialog();
                            showShortToast(String.format("读卡失败: %s", nfcReader.getErrorMessage(resultCode)));
                            prepareNfcReader();
                        } else if (resultCode != 15) {//结果码15不处理
                            hideWaitDialog();
                            showShortToast(String.format("读卡失败: %s", nfcReader.getErrorMessage(resultCode)));
                        }
                    }
                });
            }
        });
    }

    public final void startCameraIdScan() {
        // The camera opens only after CAMERA is granted. A denial shows a toast, and
        // onPartialFailure does nothing.
        permissionRequester.requestPermissions(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(QueryPersonalInfoActivity2.this, CameraActivity.class);
                // The native quality-control flags and the "IDCardFront" content type are passed
                // to CameraActivity. Request code 8011 ties the reply back to onActivityResult.
                intent.putExtra("outputFilePath", AppPaths.getImageDir() + "idCard.jpg");
                intent.putExtra("nativeEnable", true);
                intent.putExtra("nativeEnableManual", true);
                intent.putExtra("contentType", "IDCardFront");
                QueryPersonalInfoActivity2.this.startActivityForResult(intent, 8011);
            }

            @Override
            public void onDenied(String permission) {
                showShortToast("权限申请失败，app将不能扫描身份证获取信息");
            }

            @Override
            public void onPartialFailure(String permission) {
            }
        }, "相机权限:扫码时,需要该权限,不然不能调用摄像头扫码", Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or missing data is ignored without any dialog.
        if (requestCode == 8011 && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            String imagePath = AppPaths.getImageDir() + "idCard.jpg";
            // The returned contentType picks the OCR side: "IDCardFront" becomes "front" and
            // "IDCardBack" becomes "back". The image is read back from the same path the camera
            // wrote.
            if (!TextUtils.isEmpty(contentType)) {
                showWaitDialog("身份信息识别中...");
                if ("IDCardFront".equals(contentType)) {
                    recognizeIdCardImage("front", imagePath);
                } else if ("IDCardBack".equals(contentType)) {
                    recognizeIdCardImage("back", imagePath);
                }
            }
        }
    }

    public final void recognizeIdCardImage(String side, String imagePath) {//识别身份证
        // Sends the saved photo with direction detection on and image quality 90.
        IDCardParams idCardParams = new IDCardParams();
        idCardParams.setImageFile(new File(imagePath));
        idCardParams.setIdCardSide(side);
        idCardParams.setDetectDirection(true);
        idCardParams.setImageQuality(90);
        OCR.getInstance(this).recognizeIDCard(idCardParams, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                hideWaitDialog();
                // A null result only closes the dialog.
                if (result != null) {
                    showShortToast("身份证识别成功");
                    // Null OCR words become "", so a missing name clears the name field rather
                    // than leaving older text.
                    idNumberInput.setText(StringUtils.orEmpty(result.getIdNumber() == null ? "" : result.getIdNumber().toString()));
                    nameInput.setText(StringUtils.orEmpty(result.getName() == null ? "" : result.getName().toString()));
                    PhoneUtils.placeCursorAtEnd(idNumberInput);
                    idNumberInput.setEnabled(true);
                    nameInput.setEnabled(true);
                    authType = "1";
                }
            }

            @Override
            public void onError(OCRError error) {
                hideWaitDialog();
                showShortToast("身份证识别失败:" + error.getMessage());
            }
        });
    }

    public final void startHwScan() {
        Intent intent = new Intent(this, HwScanActivity.class);
        // BaseActivity's callback overload delivers the scanner's reply. The "scanResult" extra is
        // read only for RESULT_OK and checked as a password.
        startActivityForResult(intent, new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String content = data.getStringExtra("scanResult");
                    dispatchVerifyPassword(content);
                }
            }
        });
    }

    public final void startZbarScan() {
        Intent intent = new Intent(this, ZbarScanActivity.class);
        startActivityForResult(intent, new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String content = data.getStringExtra("scanResult");
                    dispatchVerifyPassword(content);
                }
            }
        });
    }

    private void dispatchVerifyPassword(String content) {
        requestVerifyPassword(content);
    }

    /**
     * On a failed request, onResult shows the server's message. On success, onData fills both
     * fields from the returned data, locks them so they cannot be edited, and sets authType to
     * "2".
     */
    public final void requestVerifyPassword(String password) {
        showWaitDialog();
        VerifyPwdModel.sendVerifyPwdRequest(TAG, password, new ResponseCallback<VerifyPwdModel>() {
            @Override
            public void onResult(VerifyPwdModel response, String failedMsg) {
                hideWaitDialog();
                showShortToast(failedMsg);
            }

            @Override
            public void onData(VerifyPwdModel response) {
                hideWaitDialog();
                VerifyPwdModel.DataBean bean = response.getData();
                if (bean != null) {
                    idNumberInput.setText(StringUtils.orEmpty(bean.getIdNumber()));
                    nameInput.setText(StringUtils.orEmpty(bean.getName()));
                    PhoneUtils.placeCursorAtEnd(idNumberInput);
                    idNumberInput.setEnabled(false);
                    nameInput.setEnabled(false);
                    authType = "2";
                }
            }
        });
    }

    public final void submitInsuredQuery() {
        // Checks run in order and the first failure stops the request: an empty ID, then an ID
        // length other than 15 or 18, then an empty name. A 17-character ID fails the length
        // check.
        if (StringUtils.isEmpty(idNumberInput.getText().toString())) {
            showShortToast("请输入身份证");
            return;
        }
        if (idNumberInput.getText().length() != 15 && idNumberInput.getText().length() != 18) {
            showShortToast("身份证号码为15位或者18位");
            return;
        }
        if (StringUtils.isEmpty(nameInput.getText().toString())) {
            showShortToast("请输入姓名");
            return;
        }
        showWaitDialog();
        // The name is passed before the ID number.
        InsuredWalletBaseInfoModel.sendInsuredWalletBaseInfoRequest(TAG, nameInput.getText().toString(), idNumberInput.getText().toString(),
                new ResponseCallback<InsuredWalletBaseInfoModel>() {

                    @Override
                    public void onResult(InsuredWalletBaseInfoModel response, String failedMsg) {
                        hideWaitDialog();
                        showShortToast(failedMsg);
                    }

                    @Override
                    public void onData(InsuredWalletBaseInfoModel response) {
                        hideWaitDialog();
                        InsuredWalletBaseInfoModel.DataBean bean = response.getData();
                        if (bean != null) {
                            // Passes the returned data and the current authType on, then closes
                            // this screen. When the data is null, the dialog closes and the user
                            // stays on this screen.
                            InsuredWalletSettleActivity.start(QueryPersonalInfoActivity2.this, bean, authType);
                            goFinish();
                        }
                    }
                });
    }
}
