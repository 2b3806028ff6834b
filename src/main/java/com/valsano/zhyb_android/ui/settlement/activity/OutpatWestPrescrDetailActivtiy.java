/*
 * Shows one outpatient western-medicine electronic prescription, fetched by its number, and lets
 * the user save the prescription image to the device. The start method puts the number into the
 * intent. initData reads that number, sets the title, shows or hides the download area, and calls
 * requestData. On success, requestData stores the prescription, fills the header text views
 * inherited from the parent screen, builds one row per fee detail and sizes the doctor image. The
 * save button does nothing until that callback has set prescription, and initData relies on
 * initView having already assigned downloadLayout.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.settlement.model.OutpatPrescrDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ElectPrescActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.List;

import config.AppConfig;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.FileDownloader;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;
import app.image.ImageLoadUtils;

/**
 * 门诊西药电子处方详情
 */
public class OutpatWestPrescrDetailActivtiy extends ElectPrescActivity {

    public UserInfoModel mUserInfo;
    /**
     * Assigned only in requestData's success callback. It stays null until then, or when the
     * response has no prescription, and customClick checks that before downloading.
     */
    public OutpatPrescrDetailModel.DataBean.ElectronicPrescriptionsBean prescription;
    public TextView downloadButton;
    public FrameLayout downloadLayout;

    /**
     * Read from the intent extra in initData and sent as the key of the detail request.
     */
    public String prescriptionNo;

    /**
     * The extra key here must match the one initData reads, or prescriptionNo arrives null.
     */
    public static void start(Context context, String electronicPrescriptionNo) {
        Intent intent = new Intent(context, OutpatWestPrescrDetailActivtiy.class);
        intent.putExtra("electronicPrescriptionNo", electronicPrescriptionNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_outpat_west_presc_detail;
    }

    @Override
    public void initData() {
        prescriptionNo = getIntent().getStringExtra("electronicPrescriptionNo");
        mUserInfo = UserInfoStore.getUser();
        setTitle(MechanismInfoUtils.getFixmedinsName() + "电子处方笺");
        // GONE rather than INVISIBLE, so a hidden download area also gives up its layout space.
        if (AppConfig.hideDownload) {
            downloadLayout.setVisibility(View.GONE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
        }
        // Either callback of requestData closes this dialog, on success or on error.
        showWaitDialog();
        requestData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The activity is the listener, so taps arrive at customClick, which dispatches by view
        // id.
        downloadButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.save_button:
                // Taps before the detail has loaded, or when the response held no prescription,
                // are ignored, and no dialog is shown.
                if (prescription != null) {
                    showWaitDialog();
                    downloadPrescrImage();
                }
                break;
        }
    }

    public final void downloadPrescrImage() {
        // The file name is the patient name (null becomes empty) followed by the prescription
        // number in brackets. For example, name Li and number A1 give "Li(A1).png" before
        // sanitizing. The file is written into the electronic-prescription directory.
        FileDownloader.download(prescription.getAccessoryUrl(), TAG, DictionaryOptions.getInstance().getElecPrescriptionDir(), StringUtils.sanitizeFileName(StringUtils.nullToEmpty(prescription.getPsn_name()) + "(" + prescription.getElectronicPrescriptionNo() + ")") + ".png", new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(File file, String filePath) {
                hideWaitDialog();
                try {
                    // The current millisecond time makes the gallery title and description differ
                    // from one save to the next.
                    Long tsLong = System.currentTimeMillis();
                    String ts = tsLong.toString();
                    // Copies the downloaded file into the system image gallery as well. If the
                    // file is not found, the trace is only logged and the success tip below is
                    // still shown.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "title" + ts, "description" + ts);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                showTipDialog("下载成功,存储地址:" + DictionaryOptions.getInstance().getElecPrescriptionDir());
            }

            @Override
            public void onFailure(String errorMessage) {
                // The downloader's error text is shown as it is, after the dialog is closed.
                hideWaitDialog();
                showShortToast(errorMessage);
            }
        });
    }

    /**
     * 控件初始化
     */
    @Override
    public void initView() {
        super.initView();
        // Both views belong to this screen's layout. initData and initEvent use them, so this must
        // run first.
        downloadLayout = findViewById(R.id.download_button_layout);
        downloadButton = findViewById(R.id.save_button);
    }

    @Override
    public void requestData() {
        OutpatPrescrDetailModel.sendOutpatPrescrDetailRequest(TAG, prescriptionNo, new ResultCallback<OutpatPrescrDetailModel>() {
            @Override
            public void onSuccess(OutpatPrescrDetailModel data) {
                hideWaitDialog();
                OutpatPrescrDetailModel.DataBean dataBean = data.getData();
                if (dataBean != null) {
                    prescription = dataBean.getElectronicPrescriptions();
                    if (prescription != null) {
                        // When the institution name is empty, the heading uses the fallback word,
                        // with the document label on a second line.
                        titleText.setText(
                                StringUtils.defaultIfEmpty(MechanismInfoUtils.getFixmedinsName(), "互联网") + "\n电子处方笺");
                        prescriptionNoText.setText("处方编号:" + prescription.getElectronicPrescriptionNo());
                        // The creation time is expected as "yyyy-MM-dd HH:mm:ss", and only its
                        // date part is shown. An empty value clears the field.
                        if (StringUtils.isEmpty(prescription.getCreateDT())) {
                            dateText.setText("");
                        } else {
                            dateText.setText(DateUtils.convertDateFormat(prescription.getCreateDT(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        }
                        nameText.setText("姓名:" + prescription.getPsn_name());
                        // Any code other than "1", including null, is shown as female.
                        sexText.setText("性别:" + ("1".equals(prescription.getSex()) ? "男" : "女"));
                        ageText.setText("年龄:" + prescription.getAge());
                        deptText.setText("科室:" + StringUtils.defaultIfEmpty(prescription.getDept_name(), "--"));
                        diagText.setText(StringUtils.defaultIfEmpty(prescription.getWmcpmDiagResults(), "--"));
                        remarkText.setText(StringUtils.defaultIfEmpty(prescription.getRemark(), "--"));
                    }
                    List<OutpatPrescrDetailModel.DataBean.FeedetailsBean> list = dataBean.getFeedetails();
                    if (list != null) {
                        // Clearing first means a repeated request replaces the rows instead of
                        // adding to them.
                        goodsContainer.removeAllViews();
                        for (int i = 0, len = list.size(); i < len; i++) {
                            OutpatPrescrDetailModel.DataBean.FeedetailsBean feedetailsBean = list.get(i);
                            View view = LayoutInflater.from(OutpatWestPrescrDetailActivtiy.this).inflate(R.layout.item_presc_goods, goodsContainer, false);
                            ShapeView topLine = view.findViewById(R.id.top_line);
                            TextView medicalText = view.findViewById(R.id.name_spec_unit_price_text);
                            TextView usageText = view.findViewById(R.id.usage_text);
                            // The first row hides its top divider, so lines appear only between
                            // rows.
                            if (i == 0) {
                                topLine.setVisibility(View.GONE);
                            } else {
                                topLine.setVisibility(View.VISIBLE);
                            }
                            // Rows are numbered from 1, and count plus unit appear twice. For
                            // example, count 2 and unit 盒 give "*2盒    共2盒".
                            medicalText.setText((i + 1) + "." + feedetailsBean.getMedins_list_name() + "    " + feedetailsBean.getSpec() + "    *" + feedetailsBean.getCnt() + feedetailsBean.getUnt() + "    共" + feedetailsBean.getCnt() + feedetailsBean.getUnt());
                            usageText.setText("用法用量:" + feedetailsBean.getSin_dos_dscr() + " " + feedetailsBean.getUsed_frqu_dscr() + " " + feedetailsBean.getUsed_mtd());
                            goodsContainer.addView(view);
                        }
                    }
                    OutpatPrescrDetailModel.DataBean.OtherinfoBean otherInfo = dataBean.getOtherinfo();
                    if (otherInfo != null) {
                        // The bitmap's aspect ratio decides the doctor image size, which is set
                        // before the bitmap is shown.
                        ImageLoadUtils.loadBitmapWithSizeCallback(OutpatWestPrescrDetailActivtiy.this, otherInfo.getDoctorurl(), new ImageLoadUtils.BitmapSizeCallback() {
                            @Override
                            public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double whRatio) {
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) doctorImage.getLayoutParams();
                                // Wide images (ratio 4 or more) get a fixed 240dp width. Their
                                // height is width divided by ratio, rounded half-up to one
                                // decimal, then truncated. For example, 720px at ratio 6 gives
                                // 120px.
                                if (whRatio >= 4) {
                                    lp.width = (int) getResources().getDimension(R.dimen.dp_240);
                                    lp.height = (new BigDecimal((int) getResources().getDimension(R.dimen.dp_240))).divide(new BigDecimal(whRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                                } else {
                                    // Narrower images get a fixed 60dp height, with width equal to
                                    // height times ratio and truncated. For example, 180px at
                                    // ratio 2 gives 360px.
                                    lp.width = (int) (getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60) * whRatio);
                                    lp.height = (int) getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60);
                                }
                                doctorImage.setLayoutParams(lp);
                                doctorImage.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            }

            @Override
            public void onResult(OutpatPrescrDetailModel data, String errMessage) {
                // The error path only closes the dialog and shows the message. Fields and rows
                // from an earlier load stay as they were.
                hideWaitDialog();
                showShortToast(errMessage);
            }
        });
    }
}
