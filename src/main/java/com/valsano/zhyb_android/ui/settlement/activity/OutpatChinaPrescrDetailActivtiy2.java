/*
 * Shows the detail of a Chinese-medicine electronic prescription, extending ElectPrescActivity,
 * which supplies the shared header, patient, drug-list and signature views used here. start passes
 * the prescription number in the intent, and initView binds three extra labels, a container frame
 * and a submit button. initData then reads the number and calls requestData behind a wait dialog.
 * The success callback fills the page and stores the prescription in ep. ep is the state shared
 * with the submit handler, which downloads the prescription image only once ep is non-null.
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

import app.image.ImageLoadUtils;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.FileDownloader;
import app.auth.UserInfoStore;
import app.auth.MechanismInfoUtils;

import config.AppConfig;

/**
 * 中药处方详情
 */
public class OutpatChinaPrescrDetailActivtiy2 extends ElectPrescActivity {


    /**
     * The extra key "electronicPrescriptionNo" must match the key read back in initData, or the
     * request is sent with a null number.
     */
    public static void start(Context context, String electronicPrescriptionNo) {
        Intent intent = new Intent(context, OutpatChinaPrescrDetailActivtiy2.class);
        intent.putExtra("electronicPrescriptionNo", electronicPrescriptionNo);
        context.startActivity(intent);
    }

    public ShapeTextView circulationTypeTv;
    public TextView remarkLabelTv;
    public TextView drCodeTv;
    public TextView submit;
    public FrameLayout contentFrame;
    public UserInfoModel userInfo;
    public String electronicPrescriptionNo;//处方编号
    /**
     * Holds the prescription part of the last successful response and stays null until then; it is
     * read by the click handler and by every drug row.
     */
    public OutpatPrescrDetailModel2.DataBean.ElectronicPrescriptionsBean ep;

    @Override
    public int getLayoutId() {
        return com.valsano.zhyb_android.R.layout.outpat_prescr_detail_activtiy2;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // submit is assigned in initView, so that method must have run before this line or
        // setOnClickListener throws a NullPointerException.
        submit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        circulationTypeTv = findViewById(com.valsano.zhyb_android.R.id.show_code_img);
        remarkLabelTv = findViewById(com.valsano.zhyb_android.R.id.remark_tv);
        drCodeTv = findViewById(com.valsano.zhyb_android.R.id.drug_approval_number_tv);
        contentFrame = findViewById(com.valsano.zhyb_android.R.id.container);
        submit = findViewById(com.valsano.zhyb_android.R.id.submit_tv);

        // Forced visible here, so they show whatever the layout's own visibility for these labels
        // is.
        circulationTypeTv.setVisibility(View.VISIBLE);
        remarkLabelTv.setVisibility(View.VISIBLE);
        drCodeTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Reads the number put in by start; it is the only key used by requestData.
        electronicPrescriptionNo = getIntent().getStringExtra("electronicPrescriptionNo");
        userInfo = UserInfoStore.getUser();
        setTitle(MechanismInfoUtils.getFixmedinsName() + "电子处方笺");

        // The global AppConfig.hideDownload flag alone decides whether the container frame is
        // shown.
        if (AppConfig.hideDownload) {
            contentFrame.setVisibility(View.GONE);
        } else {
            contentFrame.setVisibility(View.VISIBLE);
        }

        // The wait dialog is shown before the request, and both response callbacks in requestData
        // hide it.
        showWaitDialog();
        requestData();

    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case com.valsano.zhyb_android.R.id.submit_tv:
                // Before data arrives, or when the response had no prescription, a click does
                // nothing and no dialog is opened.
                if (ep == null) {
                    return;
                }
                showWaitDialog();
                downloadPrescriptionImage();
        }
    }

    /**
     * Saves the prescription image under the file name "psn_name(prescriptionNo).png".
     */
    public final void downloadPrescriptionImage() {
        // The file name is the trimmed patient name followed by the number in brackets: name " Li
        // " and number "123" give "Li(123).png". A null name is trimmed to empty, giving
        // "(123).png".
        FileDownloader.download(ep.getAccessoryUrl(), TAG, DictionaryOptions.getInstance().getElecPrescriptionDir(), StringUtils.trimToEmpty(ep.getPsn_name()) + "(" + ep.getElectronicPrescriptionNo() + ")" + ".png", new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(File file, String url) {
                hideWaitDialog();
                try {
                    long time=System.currentTimeMillis();
                    // Also registers the downloaded file in the system image store with a title
                    // and description made unique by the current time in milliseconds.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "title"+ time, "description"+ time);
                } catch (FileNotFoundException e) {
                    // A failed insert is only logged; the success dialog below is still shown
                    // because the file itself was saved.
                    e.printStackTrace();
                }
                // The message shows the target directory, not the full file name.
                showTipDialog("下载成功,存储地址:" + DictionaryOptions.getInstance().getElecPrescriptionDir());
            }

            @Override
            public void onFailure(String msg) {
                // Closes the dialog opened by the click handler before showing the downloader's
                // message.
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    @Override
    public void requestData() {
        // Loads the prescription by its number; onSuccess fills the page and onResult handles the
        // other outcome.
        OutpatPrescrDetailModel2.sendOutpatPrescrDetailRequest(TAG, electronicPrescriptionNo, new ResultCallback<OutpatPrescrDetailModel2>() {
            @Override
            public void onSuccess(OutpatPrescrDetailModel2 model) {
                // The dialog is hidden before the finishing check, so it is closed even when the
                // page is being left.
                hideWaitDialog();
                // Stops here so views of a finishing activity are not touched.
                if (isFinishing()) {
                    return;
                }
                OutpatPrescrDetailModel2.DataBean d = model.getData();
                if (d != null) {
                    //电子处方基本信息
                    ep = d.getElectronicPrescriptions();
                    // ep is assigned even when null, so a response without a prescription clears a
                    // previously loaded one and disables the download.
                    if (ep != null) {
                        titleText.setText(StringUtils.defaultIfEmpty(MechanismInfoUtils.getFixmedinsName(), "互联网") + "\n电子处方笺");
                        // trimToEmpty keeps the String switch from throwing on null. Codes 1, 2
                        // and 3 map to labels, and any other value leaves the label's text
                        // unchanged.
                        switch (StringUtils.trimToEmpty(ep.getCirculationType())) {
                            case "1":
                                circulationTypeTv.setText("普通");
                                break;
                            case "2":
                                circulationTypeTv.setText("统筹");
                                break;
                            case "3":
                                circulationTypeTv.setText("慢病");
                                break;
                        }

                        prescriptionNoText.setText("处方编号:" + ep.getElectronicPrescriptionNo());
                        // convertDateFormat keeps only the day part of a "yyyy-MM-dd HH:mm:ss"
                        // timestamp; an empty value clears the text instead.
                        if (StringUtils.isEmpty(ep.getCreateDT())) {
                            dateText.setText("");
                        } else {
                            dateText.setText(DateUtils.convertDateFormat(ep.getCreateDT(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        }
                        nameText.setText("姓名:" + ep.getPsn_name());
                        // Only "1" shows 男; every other value, null included, shows 女.
                        sexText.setText("性别:" + ("1".equals(ep.getSex()) ? "男" : "女"));
                        ageText.setText("年龄:" + ep.getAge());
                        deptText.setText("科室:" + StringUtils.defaultIfEmpty(ep.getDept_name(), "--"));
                        diagText.setText(StringUtils.defaultIfEmpty(ep.getCmDiagResults(), "--"));
                        remarkText.setText(StringUtils.defaultIfEmpty(ep.getRemark(), "--"));

                    }

                    //处方药列表
                    List<OutpatPrescrDetailModel2.DataBean.DrugFeedetailsBean> list = d.getDrugFeedetails();
                    if (list != null) {
                        // Cleared first so a repeated request does not append a second copy of the
                        // rows.
                        goodsContainer.removeAllViews();
                        int set = list.size();
                        for (int i = 0; i < set; i++) {
                            OutpatPrescrDetailModel2.DataBean.DrugFeedetailsBean drugInfo = list.get(i);
                            // attachToRoot is false, so the row takes its layout params from
                            // goodsContainer but is added only by the addView call below.
                            View rowView = LayoutInflater.from(OutpatChinaPrescrDetailActivtiy2.this).inflate(com.valsano.zhyb_android.R.layout.drug_row_view_china, goodsContainer, false);
                            ShapeView topLine = rowView.findViewById(R.id.top_line);
                            TextView title = rowView.findViewById(com.valsano.zhyb_android.R.id.title_tv);
                            TextView usageAmount = rowView.findViewById(com.valsano.zhyb_android.R.id.usage_amount_tv);
                            TextView take = rowView.findViewById(com.valsano.zhyb_android.R.id.take_tv);
                            // The first row hides its top divider so lines appear only between
                            // rows.
                            if (i == 0) {
                                topLine.setVisibility(View.GONE);
                            } else {
                                topLine.setVisibility(View.VISIBLE);
                            }
                            // For the first row with item "X", drug number 10, unit "g" and 7
                            // doses, this gives "1.X    规格:10g    配7付". The dose count comes from
                            // ep, not the row, so it is the same on every row.
                            title.setText((i + 1) + "." + drugInfo.getItemName() + "    规格:" + drugInfo.getDrugNum() + drugInfo.getUnt() + "    配" + (ep == null ? "--" : ep.getCmDrugNum()) + "付");
                            // The usage text is also prescription-level and repeats unchanged on
                            // each row.
                            usageAmount.setText("用法用量:" + (ep == null ? "--" : ep.getCmused_mtd()));
                            take.setText("可服用天数:" + drugInfo.getPrd_days() + "天");
                            goodsContainer.addView(rowView);
                        }
                    }

                    OutpatPrescrDetailModel2.DataBean.OtherinfoBean otherinfoBean = d.getOtherinfo();
                    // Without this block the doctor code and all three signature images keep their
                    // previous contents.
                    if (otherinfoBean != null) {
                        drCodeTv.setText(StringUtils.defaultIfEmpty(otherinfoBean.getDr_code(), "--"));
                        //医生电子签名
                        if (!StringUtils.isEmpty(otherinfoBean.getDoctorurl())) {
                            // The bitmap arrives asynchronously with its aspect ratio (width over
                            // height), and the view is resized before the image is set.
                            ImageLoadUtils.loadBitmapWithSizeCallback(OutpatChinaPrescrDetailActivtiy2.this, otherinfoBean.getDoctorurl(), new ImageLoadUtils.BitmapSizeCallback() {
                                @Override
                                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double aspectRatio) {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) doctorImage.getLayoutParams();
                                    // The threshold 4 equals 240/60, so at ratio 4 both branches
                                    // give the same box. Wider images are capped at dp_240 wide,
                                    // with the height derived from the ratio. For example, if
                                    // dp_240 is 480 px, ratio 5 gives 480/5 = 96.0, so the height
                                    // is 96 px.
                                    if (aspectRatio >= 4) {
                                        params.width = (int) (getResources().getDimension(R.dimen.dp_240));
                                        BigDecimal realWidth = new BigDecimal((int) getResources().getDimension(R.dimen.dp_240));
                                        // divide rounds half-up to one decimal place, and intValue
                                        // then drops that decimal, so 97.96 becomes 98.0 and then
                                        // 98.
                                        params.height = realWidth.divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();//宽高比不变，计算缩放后的高度
                                    } else {
                                        // Narrower images keep a fixed dp_60 height and take width
                                        // = ratio × height; ratio 2 gives twice the dp_60 size.
                                        params.width = (int) (aspectRatio * getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60));//宽度 = aspectRatio * 设置的高度
                                        params.height = (int) getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60);
                                    }
                                    doctorImage.setLayoutParams(params);
                                    doctorImage.setImageBitmap(resource);
                                }
                            });

                        }

                        //药师电子签名
                        if (!StringUtils.isEmpty(otherinfoBean.getPharNameUrl())) {
                            ImageLoadUtils.loadBitmapWithSizeCallback(OutpatChinaPrescrDetailActivtiy2.this, otherinfoBean.getPharNameUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                                @Override
                                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double aspectRatio) {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pharNameImage.getLayoutParams();
                                    // Same capping scheme as the doctor signature, with 2.875 =
                                    // 230/80 as the point where the dp_230 width cap and the dp_80
                                    // fixed height meet.
                                    if (aspectRatio >= 2.875) {
                                        params.width = (int) (getResources().getDimension(R.dimen.dp_230));
                                        BigDecimal realWidth = new BigDecimal((int) getResources().getDimension(R.dimen.dp_230));
                                        params.height = realWidth.divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();//宽高比不变，计算缩放后的高度
                                    } else {
                                        params.width = (int) (aspectRatio * getResources().getDimension(R.dimen.dp_80));//宽度 = aspectRatio * 设置的高度
                                        params.height = (int) getResources().getDimension(R.dimen.dp_80);
                                    }
                                    pharNameImage.setLayoutParams(params);
                                    pharNameImage.setImageBitmap(resource);
                                }
                            });

                        }
                        // A second pharmacist signature goes through the same sizing rules into
                        // pharNameImage1.
                        if (!StringUtils.isEmpty(otherinfoBean.getPharNameUrl1())) {
                            ImageLoadUtils.loadBitmapWithSizeCallback(OutpatChinaPrescrDetailActivtiy2.this, otherinfoBean.getPharNameUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
                                @Override
                                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double aspectRatio) {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pharNameImage1.getLayoutParams();
                                    if (aspectRatio >= 2.875) {
                                        params.width = (int) (getResources().getDimension(R.dimen.dp_230));
                                        BigDecimal realWidth = new BigDecimal((int) getResources().getDimension(R.dimen.dp_230));
                                        params.height = realWidth.divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();//宽高比不变，计算缩放后的高度
                                    } else {
                                        params.width = (int) (aspectRatio * getResources().getDimension(R.dimen.dp_80));//宽度 = aspectRatio * 设置的高度
                                        params.height = (int) getResources().getDimension(R.dimen.dp_80);
                                    }
                                    pharNameImage1.setLayoutParams(params);
                                    pharNameImage1.setImageBitmap(resource);
                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void onResult(OutpatPrescrDetailModel2 model, String msg) {
                // On this path the page is left as it was, with ep unchanged, and only the message
                // is shown.
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }
}
