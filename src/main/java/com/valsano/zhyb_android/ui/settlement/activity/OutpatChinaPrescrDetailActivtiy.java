/*
 * Shows one electronic herbal prescription, fetched by the number passed in through start. It can
 * also save the prescription's image to the device. requestData fills the header, patient fields,
 * one row per drug, and a signature image sized to its shape. The same response sets the
 * prescription field, which the save button needs: saving is skipped until a load has succeeded.
 * saveImage downloads the prescription's image file, then adds it to the system image gallery.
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

import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;

/**
 * <pre>
 *     desc   : 电子处方笺
 * </pre>
 */
public class OutpatChinaPrescrDetailActivtiy extends ElectPrescActivity {

    /**
     * The extra key must match the one read in initData, or prescriptionNo ends up null.
     */
    public static void start(Context context, String electronicPrescriptionNo) {
        Intent intent = new Intent(context, OutpatChinaPrescrDetailActivtiy.class);
        intent.putExtra("electronicPrescriptionNo", electronicPrescriptionNo);
        context.startActivity(intent);
    }

    public FrameLayout container;
    public TextView saveView;

    @Override
    public int getLayoutId() {
        return com.valsano.zhyb_android.R.layout.activity_elect_presc_china_detailsc_iw;
    }

    @Override
    public void initView() {
        super.initView();
        container = findViewById(com.valsano.zhyb_android.R.id.container);
        saveView = (TextView) findViewById(com.valsano.zhyb_android.R.id.save);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        saveView.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Taps before a successful load do nothing, because saveImage reads the URL, name and
        // number from prescription.
        if (v.getId() == com.valsano.zhyb_android.R.id.save) {
            if (prescription != null) {
                showWaitDialog();
                saveImage();
            }
        }
    }

    public String prescriptionNo;
    public UserInfoModel userInfo;

    @Override
    public void initData() {
        prescriptionNo = getIntent().getStringExtra("electronicPrescriptionNo");
        userInfo = UserInfoStore.getUser();
        setTitle(MechanismInfoUtils.getFixmedinsName()+"电子处方笺");

        // Shows or hides the save area (container) according to the app-wide hideDownload setting.
        if(AppConfig.hideDownload){
            container.setVisibility(View.GONE);
        }else {
            container.setVisibility(View.VISIBLE);
        }

        showWaitDialog();
        requestData();
    }

    public final void saveImage() {
        // The file name is the patient name (null becomes empty), then the prescription number in
        // parentheses, then .png. For example, name Li and number 123 give Li(123).png before
        // sanitizeFileName runs on the base part.
        FileDownloader.download(prescription.getAccessoryUrl(), TAG, DictionaryOptions.getInstance().getElecPrescriptionDir(), StringUtils.sanitizeFileName(StringUtils.nullToEmpty(prescription.getPsn_name()) + "(" + prescription.getElectronicPrescriptionNo() + ")") + ".png", new FileDownloader.DownloadCallback() {
            @Override
            public void onFailure(String message) {
                hideWaitDialog();
                showShortToast(message);
            }

            @Override
            public void onSuccess(File file, String message) {
                hideWaitDialog();
                try {
                    // The current time in milliseconds makes the gallery title and description
                    // different on each save.
                    long currentTime = System.currentTimeMillis();
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            file.getAbsolutePath(), "title" + currentTime,
                            "description" + currentTime);

                } catch (FileNotFoundException e) {
                    // A missing file is only logged, so the success tip with the folder path is
                    // still shown.
                    e.printStackTrace();
                }
                showTipDialog("下载成功,存储地址:" + DictionaryOptions.getInstance().getElecPrescriptionDir());
            }
        });
    }

    /**
     * Null until requestData succeeds with a prescriptions block; the save click checks it, and
     * the drug rows use it.
     */
    public OutpatPrescrDetailModel.DataBean.ElectronicPrescriptionsBean prescription;
    //----------------------------------------------------------------------------
    //-------------------------------------- 网络请求                    ----------
    //----------------------------------------------------------------------------

    @Override
    public void requestData() {
        OutpatPrescrDetailModel.sendOutpatPrescrDetailRequest(TAG, prescriptionNo, new ResultCallback<OutpatPrescrDetailModel>() {
            @Override
            public void onResult(OutpatPrescrDetailModel dataT, String failMsg) {
                // On failure the dialog closes, the message is shown, and prescription stays as it
                // was.
                hideWaitDialog();
                showShortToast(failMsg);
            }

            @Override
            public void onSuccess(OutpatPrescrDetailModel dataT) {
                hideWaitDialog();
                // The wait dialog is closed before this check. Stopping here keeps the code from
                // filling views of an activity that is closing.
                if (isFinishing()) {
                    return;
                }

                OutpatPrescrDetailModel.DataBean baseInfo = dataT.getData();
                if (baseInfo != null) {
                    //-------------------------------------- 处方信息                                   ----------
                    prescription =baseInfo.getElectronicPrescriptions();
                    if (prescription != null) {
                        // The institution name falls back to 互联网 when empty, and the header is
                        // split over two lines.
                        titleText.setText(StringUtils.defaultIfEmpty(MechanismInfoUtils.getFixmedinsName(), "互联网")+"\n电子处方笺");
                        prescriptionNoText.setText("处方编号:" + prescription.getElectronicPrescriptionNo());
                        if (StringUtils.isEmpty(prescription.getCreateDT())) {
                            dateText.setText("");
                        } else {
                            // Turns the stored timestamp into a date only, by dropping the time of
                            // day.
                            dateText.setText(DateUtils.convertDateFormat(prescription.getCreateDT(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        }
                        nameText.setText("姓名:" + prescription.getPsn_name());
                        // Only "1" maps to 男; any other value, null included, shows 女.
                        sexText.setText("性别:" + ("1".equals(prescription.getSex()) ? "男" : "女"));
                        ageText.setText("年龄:" + prescription.getAge());
                        deptText.setText("科室:" + StringUtils.defaultIfEmpty(prescription.getDept_name(), "--"));
                        diagText.setText(StringUtils.defaultIfEmpty(prescription.getCmDiagResults(), "--"));
                        remarkText.setText(StringUtils.defaultIfEmpty(prescription.getRemark(), "--"));
                    }

                    List<OutpatPrescrDetailModel.DataBean.FeedetailsBean> feedetails =baseInfo.getFeedetails();
                    // 药品列表
                    if (feedetails != null) {
                        // Clearing the old rows first stops rows from piling up when the data is
                        // loaded again.
                        goodsContainer.removeAllViews();
                        for (int i = 0, size = feedetails.size(); i < size; i++) {
                            OutpatPrescrDetailModel.DataBean.FeedetailsBean item = feedetails.get(i);
                            // Inflated without attaching, so the row uses the container's layout
                            // params; it is added by hand at the end of the loop.
                            View view = LayoutInflater.from(OutpatChinaPrescrDetailActivtiy.this).inflate(com.valsano.zhyb_android.R.layout.item_elect_presc_goods,
                                    goodsContainer, false);
                            ShapeView lineView = view.findViewById(R.id.top_line);
                            TextView drugNameView = view.findViewById(com.valsano.zhyb_android.R.id.drug_name);
                            TextView drugUsageTimesPerDayView = view.findViewById(com.valsano.zhyb_android.R.id.drug_usage_times_per_day);
                            // Hiding the top line on the first row means dividers appear only
                            // between rows.
                            if (i == 0) {
                                lineView.setVisibility(View.GONE);
                            } else {
                                lineView.setVisibility(View.VISIBLE);
                            }
                            // For example, first row, name X, cnt 3, unt g, CmDrugNum 7 gives "1.X
                            // 3g    *7付    共7付". Without a prescription block, only the name and
                            // amount are shown.
                            drugNameView.setText((i + 1) + "." + item.getMedins_list_name() + "    " + item.getCnt() + item.getUnt() + (prescription != null ? "    *" + prescription.getCmDrugNum() + "付    共"+ prescription.getCmDrugNum() + "付" : ""));
                            // Every row shows the same usage text from the prescription header, or
                            // "--" when that header is missing.
                            drugUsageTimesPerDayView.setText("用法用量:" + (prescription != null ? prescription.getCmused_mtd() : "--"));
                            goodsContainer.addView(view);
                        }
                    }

                    OutpatPrescrDetailModel.DataBean.OtherinfoBean otherinfo = baseInfo.getOtherinfo();
                    if (otherinfo != null){
                        // 签名
                        ImageLoadUtils.loadBitmapWithSizeCallback(OutpatChinaPrescrDetailActivtiy.this, otherinfo.getDoctorurl(), new ImageLoadUtils.BitmapSizeCallback() {
                            @Override
                            public void onBitmapSized(@NonNull Bitmap bitmap, int originalWidth, int originalHeight, double ratio) {
                                // The cast requires doctorImage to sit inside a LinearLayout.
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) doctorImage.getLayoutParams();
                                // With a ratio of 4 or more, width is fixed at 240dp and height is
                                // 240dp divided by the ratio. For example, 720px and ratio 4.5
                                // give 160. The quotient is rounded half-up to one decimal, and
                                // then intValue drops the fraction.
                                if (ratio >= 4){
                                    params.width = (int) getResources().getDimension(R.dimen.dp_240);
                                    params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_240)).divide(new BigDecimal(ratio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                                } else {
                                    // Otherwise height is fixed at 60dp and width grows with the
                                    // ratio. For example, 180px times 2.5 gives 450, and any
                                    // fraction is cut off by the int cast.
                                    params.width = (int) (getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60) * ratio);
                                    params.height = (int) getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60);
                                }
                                // Params are applied before the bitmap so it is drawn at the
                                // computed size.
                                doctorImage.setLayoutParams(params);
                                doctorImage.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            }
        });
    }
}
