/*
 * Shows the detail screen for one electronic prescription and lets the user save its image. The
 * prescription number arrives in an intent extra. `requestData` fetches the details through
 * `OutpatPrescrDetailModel2`, and its callback fills header text, the drug list and up to three
 * signature images into views mostly inherited from `ElectPrescActivity`. The loaded
 * `prescription` field is the state shared between the request callback and the download button: a
 * click does nothing until a response has set it. `initView` must run before `initData`, because
 * `initData` dereferences `downloadContainer`, which `initView` looks up.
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

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.settlement.model.OutpatPrescrDetailModel2;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ElectPrescActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.List;

import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.FileDownloader;
import app.auth.UserInfoStore;
import app.image.ImageLoadUtils;

import config.AppConfig;

public class OutpatWestPrescrDetailActivtiy2 extends ElectPrescActivity {

    /**
     * Read from the "electronicPrescriptionNo" extra in `initData` and sent as the request key.
     */
    public String prescriptionNo;
    public ShapeTextView circulationTypeView;
    public TextView titleView;
    public TextView hospitalView;
    public FrameLayout downloadContainer;
    public TextView downloadButton;
    public UserInfoModel userInfo;
    /**
     * Null until a successful response carries electronic prescription data; `customClick` checks
     * it before `downloadPrescriptionImage` dereferences it.
     */
    public OutpatPrescrDetailModel2.DataBean.ElectronicPrescriptionsBean prescription;

    /**
     * The extra key must match the one `initData` reads, or `prescriptionNo` arrives as null.
     */
    public static void start(Context context, String prescriptionNo) {
        Intent intent = new Intent(context, OutpatWestPrescrDetailActivtiy2.class);
        intent.putExtra("electronicPrescriptionNo", prescriptionNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.valsano.zhyb_android.R.layout.activity_outpat_west_prescr_detail2;
    }

    /**
     * Calls super first so inherited click handling still runs. For the download button, a null
     * `prescription` makes the click a silent no-op and no dialog is shown. Otherwise the wait
     * dialog shown here is hidden by either download callback.
     */
    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == com.valsano.zhyb_android.R.id.downloadBtn) {
            if (prescription != null) {
                showWaitDialog();
                downloadPrescriptionImage();
            }
        }
    }

    /**
     * The download area is shown or hidden only from `AppConfig.hideDownload`. The wait dialog
     * shown before `requestData` is hidden by both of its callbacks.
     */
    @Override
    public void initData() {
        prescriptionNo = getIntent().getStringExtra("electronicPrescriptionNo");
        userInfo = UserInfoStore.getUser();
        if (AppConfig.hideDownload) {
            downloadContainer.setVisibility(View.GONE);
        } else {
            downloadContainer.setVisibility(View.VISIBLE);
        }
        showWaitDialog();
        requestData();
    }

    /**
     * Registers this activity as the download button's listener; without it the `downloadBtn`
     * branch in `customClick` is never reached for that button.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        downloadButton.setOnClickListener(this);
    }

    /**
     * The circulation type, title and hospital views are set visible explicitly here, so their
     * visibility does not depend on the layout's default.
     */
    @Override
    public void initView() {
        super.initView();
        titleView = findViewById(com.valsano.zhyb_android.R.id.titleView);
        hospitalView = findViewById(com.valsano.zhyb_android.R.id.hospitalView);
        downloadContainer = findViewById(com.valsano.zhyb_android.R.id.downloadLayout);
        downloadButton = findViewById(com.valsano.zhyb_android.R.id.downloadBtn);
        circulationTypeView = findViewById(com.valsano.zhyb_android.R.id.circulationTypeView);
        circulationTypeView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        hospitalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestData() {
        // Both callbacks hide the wait dialog. `onSuccess` renders nothing when `getData()` is
        // null, and each section below is skipped on its own when its part of the data is null.
        OutpatPrescrDetailModel2.sendOutpatPrescrDetailRequest(TAG, prescriptionNo, new ResultCallback<OutpatPrescrDetailModel2>() {
            @Override
            public void onSuccess(final OutpatPrescrDetailModel2 prescrInfo) {
                hideWaitDialog();
                OutpatPrescrDetailModel2.DataBean data = prescrInfo.getData();
                if (data != null) {
                    prescription = data.getElectronicPrescriptions();
                    if (prescription != null) {
                        // An empty institution name falls back to a fixed literal, in the screen
                        // title on one line and in `titleText` with a line break before the
                        // suffix.
                        setTitle(StringUtils.defaultIfEmpty(prescription.getFixmedins_name(), "互联网") + "电子处方笺");
                        titleText.setText(StringUtils.defaultIfEmpty(prescription.getFixmedins_name(), "互联网") + "\n电子处方笺");
                        // `nullToEmpty` matters because a Java switch on a null String throws
                        // `NullPointerException`.
                        String circulationType = StringUtils.nullToEmpty(prescription.getCirculationType());
                        // Only codes "1", "2" and "3" set a label; any other value, including an
                        // empty one, leaves `circulationTypeView` text as it was.
                        switch (circulationType) {
                            case "1":
                                circulationTypeView.setText("普通");
                                break;
                            case "2":
                                circulationTypeView.setText("统筹");
                                break;
                            case "3":
                                circulationTypeView.setText("慢病");
                                break;
                        }
                        prescriptionNoText.setText("处方编号:" + prescription.getElectronicPrescriptionNo());
                        // An empty creation time shows blank. Otherwise it is reparsed from
                        // "yyyy-MM-dd HH:mm:ss" and only the date part is shown.
                        if (StringUtils.isEmpty(prescription.getCreateDT())) {
                            dateText.setText("");
                        } else {
                            dateText.setText(DateUtils.convertDateFormat(prescription.getCreateDT(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        }
                        nameText.setText("姓名:" + prescription.getPsn_name());
                        // Only the exact string "1" yields the first label; any other value, null
                        // included, yields the second.
                        sexText.setText("性别:" + ("1".equals(prescription.getSex()) ? "男" : "女"));
                        // String concatenation renders a null age as the text "null".
                        ageText.setText("年龄:" + prescription.getAge());
                        deptText.setText("科室:" + StringUtils.defaultIfEmpty(prescription.getDept_name(), "--"));
                        diagText.setText(StringUtils.defaultIfEmpty(prescription.getDiag_name(), "--"));
                        remarkText.setText(StringUtils.defaultIfEmpty(prescription.getRemark(), "--"));
                    }
                    List<OutpatPrescrDetailModel2.DataBean.DrugFeedetailsBean> drugDetails = data.getDrugFeedetails();
                    if (drugDetails != null) {
                        // Clearing first keeps a repeated successful request from appending a
                        // second copy of the rows.
                        goodsContainer.removeAllViews();
                        for (int index = 0, len = drugDetails.size(); index < len; index++) {
                            OutpatPrescrDetailModel2.DataBean.DrugFeedetailsBean info = drugDetails.get(index);
                            // Inflated with `attachToRoot` false so the parent supplies layout
                            // params, then added explicitly by `addView` at the end of the loop.
                            View itemView = LayoutInflater.from(OutpatWestPrescrDetailActivtiy2.this)
                                    .inflate(com.valsano.zhyb_android.R.layout.prescription_drug_item2, goodsContainer, false);

                            ShapeView topLineView = itemView.findViewById(R.id.top_line);
                            TextView drugNameView = itemView.findViewById(com.valsano.zhyb_android.R.id.drugNameView);
                            TextView usageDosageView = itemView.findViewById(com.valsano.zhyb_android.R.id.amountPerTaskView);
                            TextView prdDaysView = itemView.findViewById(com.valsano.zhyb_android.R.id.temporaryUseView);
                            // The top separator is hidden on the first row only, so lines appear
                            // between rows and not above the list.
                            if (index == 0) {
                                topLineView.setVisibility(View.GONE);
                            } else {
                                topLineView.setVisibility(View.VISIBLE);
                            }
                            // For example, index 0, name "A", spec "10mg", packaging quantity 24,
                            // preparation unit "g", count 2 and unit "box" give "1.A    10mg/24g
                            // *2box    共2box". Any null field prints as "null".
                            drugNameView.setText((index + 1) + "." + info.getItemName() + "    " + info.getSpec() + "/" + info.getMinPackagingQuantity() + info.getMinPreparationUnt() + "    *" + info.getDrugNum() + info.getUnt() + "    共" + info.getDrugNum() + info.getUnt());
                            usageDosageView.setText("用法用量:" + info.getUsageDosage());
                            prdDaysView.setText("可服用天数:" + info.getPrd_days() + "天");
                            goodsContainer.addView(itemView);
                        }
                    }
                    OutpatPrescrDetailModel2.DataBean.OtherinfoBean other = data.getOtherinfo();
                    if (other != null) {
                        // `hospitalView` shows `dr_code`, or "--" when it is empty.
                        hospitalView.setText(StringUtils.defaultIfEmpty(other.getDr_code(), "--"));
                        if (!StringUtils.isEmpty(other.getDoctorurl())) {
                            // Loading is asynchronous, so `doctorImage` is resized only when the
                            // callback delivers the bitmap with its aspect ratio.
                            ImageLoadUtils.loadBitmapWithSizeCallback(OutpatWestPrescrDetailActivtiy2.this, other.getDoctorurl(), new ImageLoadUtils.BitmapSizeCallback() {
                                @Override
                                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                                    // Wide signatures are limited by width, the others by height
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) doctorImage.getLayoutParams();
                                    // The two branches meet at ratio 4, since 240 / 4 = 60. At 3x
                                    // density, ratio 5 gives 720 px wide and 720 / 5 = 144 px
                                    // high. Ratio 2 gives 180 px high and 180 * 2 = 360 px wide.
                                    if (aspectRatio >= 4) {
                                        params.width = (int) getResources().getDimension(R.dimen.dp_240);
                                        // `getDimension` returns pixels. The height is width over
                                        // ratio, rounded half-up to one decimal, then truncated by
                                        // `intValue`; for example, 720 / 7 gives 102.9, then 102.
                                        params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_240)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                                    } else {
                                        params.width = (int) (getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60) * aspectRatio);
                                        params.height = (int) getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60);
                                    }
                                    doctorImage.setLayoutParams(params);
                                    doctorImage.setImageBitmap(bitmap);
                                }
                            });
                        }
                        if (!StringUtils.isEmpty(other.getPharNameUrl())) {
                            // Same sizing rule as the doctor image but with a 230 by 80 box.
                            // Because 230 / 2.875 = 80, images at the 2.875 threshold get the same
                            // size from either branch.
                            ImageLoadUtils.loadBitmapWithSizeCallback(OutpatWestPrescrDetailActivtiy2.this, other.getPharNameUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                                @Override
                                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pharNameImage.getLayoutParams();
                                    if (aspectRatio >= 2.875) {
                                        params.width = (int) getResources().getDimension(R.dimen.dp_230);
                                        // At 3x density, ratio 3.5 gives 690 px wide, and 690 /
                                        // 3.5 = 197.1 becomes 197 px high.
                                        params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_230)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                                    } else {
                                        // Below the threshold the height is pinned at `dp_80`; for
                                        // example, 240 px at 3x, and ratio 2 gives 480 px wide.
                                        params.width = (int) (getResources().getDimension(R.dimen.dp_80) * aspectRatio);
                                        params.height = (int) getResources().getDimension(R.dimen.dp_80);
                                    }
                                    pharNameImage.setLayoutParams(params);
                                    pharNameImage.setImageBitmap(bitmap);
                                }
                            });
                        }
                        if (!StringUtils.isEmpty(other.getPharNameUrl1())) {
                            // Applies the same 230 by 80 sizing to the second pharmacist image,
                            // `pharNameImage1`, independently of the first.
                            ImageLoadUtils.loadBitmapWithSizeCallback(OutpatWestPrescrDetailActivtiy2.this, other.getPharNameUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
                                @Override
                                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pharNameImage1.getLayoutParams();
                                    if (aspectRatio >= 2.875) {
                                        params.width = (int) getResources().getDimension(R.dimen.dp_230);
                                        params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_230)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                                    } else {
                                        params.width = (int) (getResources().getDimension(R.dimen.dp_80) * aspectRatio);
                                        params.height = (int) getResources().getDimension(R.dimen.dp_80);
                                    }
                                    pharNameImage1.setLayoutParams(params);
                                    pharNameImage1.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                }
            }

            // Called with an error message; the dialog from `initData` is hidden and the message
            // is shown as a toast.
            @Override
            public void onResult(OutpatPrescrDetailModel2 objectResulte, String errorMessage) {
                hideWaitDialog();
                showShortToast(errorMessage);
            }
        });
    }

    /**
     * Requires a non-null `prescription`, which `customClick` guarantees. The file name is the
     * patient name (empty if null) followed by the prescription number in parentheses and ".png";
     * for example, name "X" and number "P1" give "X(P1).png".
     */
    public final void downloadPrescriptionImage() {
        FileDownloader.download(prescription.getAccessoryUrl(),
                TAG,
                DictionaryOptions.getInstance().getElecPrescriptionDir(),
                StringUtils.nullToEmpty(prescription.getPsn_name()) + "(" + prescription.getElectronicPrescriptionNo() + ")" + ".png",
                new FileDownloader.DownloadCallback() {
                    @Override
                    public void onFailure(String error) {
                        hideWaitDialog();
                        showShortToast(error);
                    }

                    @Override
                    public void onSuccess(File file, String url) {
                        hideWaitDialog();
                        try {
                            long nowMills = System.currentTimeMillis();
                            // Copies the downloaded file into the system image store so it appears
                            // in the gallery. The current milliseconds are appended to the title
                            // and description to make each insert's metadata distinct.
                            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "title" + nowMills, "description" + nowMills);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The tip shows the download directory, not the full path of the file.
                        showTipDialog("下载成功,存储地址:" + DictionaryOptions.getInstance().getElecPrescriptionDir());
                    }
                });
    }

}
