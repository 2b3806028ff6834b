/*
 * Shows a Western-medicine electronic prescription sheet built from a WestPrescrCataModel and a
 * patient Bundle sent in the Intent, and can upload an image of it. initData closes the screen
 * when the model is missing, adds the 上传 action when from is "2", and calls fillPrescription.
 * fillPrescription stamps a generated number on the model, fills the inherited views with one row
 * per drug, and sizes the user's image. The upload handler captures the sheet with the title bar
 * in capture layout, saves and uploads the file, writes the returned accessory id and URL onto the
 * model, and returns the model with RESULT_OK.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.auth.MechanismInfoUtils;
import app.auth.ScreenshotUtils;
import app.auth.UserInfoStore;
import app.image.ImageLoadUtils;
import app.presenter.BitmapSaver;

import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ElectPrescActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import storage.AppPaths;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import api.SimpleResultCallback;

/**
 * 西药处方笺页面
 */
public class PreWestPrescActivity extends ElectPrescActivity {

    /**
     * Starts the sheet for a result. The caller later reads the updated model under the same
     * "westPrescrCataModel" key, matched by requestCode. baseInfo should hold "name", "sex" and
     * "age" strings.
     */
    public static void start(Activity mActivity, WestPrescrCataModel model, Bundle baseInfo,
                                   String from,int requestCode){
        Intent intent = new Intent(mActivity, PreWestPrescActivity.class);
        intent.putExtra("westPrescrCataModel",model);
        intent.putExtra("baseInfo",baseInfo);
        intent.putExtra("from",from);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Gets a generated prescription number in fillPrescription and, after a successful upload, the
     * accessory id and URL, before it is sent back.
     */
    public WestPrescrCataModel prescrModel;
    public Bundle baseInfo;
    /**
     * Read once in initData; only accessoryUrl1 is used, as the source of doctorImage.
     */
    public UserInfoModel userInfo;
    public String from;

    @Override
    public void initData() {
        prescrModel = getIntent().getParcelableExtra("westPrescrCataModel");
        baseInfo = getIntent().getBundleExtra("baseInfo");
        from = getIntent().getStringExtra("from");

        // A missing model closes the screen, and the return keeps fillPrescription from
        // dereferencing null.
        if(prescrModel == null){
            showShortToast("处方数据有误");
            finish();
            return;
        }

        userInfo = UserInfoStore.getUser();

        setTitle(MechanismInfoUtils.getFixmedinsName()+"电子处方笺");
        // Any from value other than "2" leaves the sheet without an upload action.
        if("2".equals(from)){
            setRightTitleView("上传");
        }

        fillPrescription();
    }

    /**
     * 填充处方笺页面
     */
    public void fillPrescription() {
        titleText.setText(StringUtils.orDefault(
                MechanismInfoUtils.getFixmedinsName(),"互联网")+"\n电子处方笺");

        // The 14-digit timestamp plus a four-digit random suffix always gives an 18-character
        // number. A new number replaces the model's old one each time this runs.
        String datePart = DateUtils.formatNow("yyyyMMddHHmmss");
        // The cast truncates Math.random() * 9000 to 0–8999, and adding 1000 keeps the suffix at
        // exactly four digits.
        int randomPart = (int)(Math.random() * (9999 - 1000 + 1)) + 1000;
        String combined = datePart + randomPart;
        prescrModel.setPrescrNo(combined);
        prescriptionNoText.setText("处方编号:"+combined);
        dateText.setText(DateUtils.formatNow("yyyy-MM-dd"));

        // Missing baseInfo keys show as empty values after their labels.
        nameText.setText(
                "姓名:" + baseInfo.getString("name",""));
        sexText.setText(
                "性别:" + baseInfo.getString("sex", ""));
        ageText.setText(
                "年龄:" + baseInfo.getString("age",""));
        deptText.setText(
                "科室:" + StringUtils.orDefault(UserInfoStore.getDeptIdName(), "--"));
        diagText.setText(StringUtils.nullToEmpty(prescrModel.getDiagResult()));

        ArrayList<WestPrescrCataModel.DataBean> cataModelArrayList = prescrModel.getData();
        // A non-null list clears goodsContainer before adding rows, so a refill replaces rather
        // than appends; a null list leaves it untouched.
        if(cataModelArrayList != null){
            goodsContainer.removeAllViews();
            WestPrescrCataModel.DataBean dataBean;
            android.view.LayoutInflater layoutInflater = LayoutInflater.from(this);
            android.view.View itemView;
            ShapeView top_line;
            TextView name_text;
            TextView usage;
            for(int i = 0,size = cataModelArrayList.size(); i < size; i++){
                dataBean = cataModelArrayList.get(i);
                itemView = layoutInflater.inflate(R.layout.layout_prescription_item, goodsContainer, false);

                top_line = itemView.findViewById(R.id.top_line);
                name_text = itemView.findViewById(R.id.name_text);
                usage = itemView.findViewById(R.id.usage);

                // The first row hides its separator, so lines only divide one drug from the next.
                if(i == 0){
                    top_line.setVisibility(View.GONE);
                } else {
                    top_line.setVisibility(View.VISIBLE);
                }

                // Each drug row shows its index from 1, the name, and the drug type name (empty
                // when null). The item's own num and unit then appear twice, after "*" and after
                // "共": num 2 reads *2 and 共2, each followed by the unit.
                name_text.setText((i+1)+"."+dataBean.getCatalogueModel().getFixmedins_hilist_name()+
                        "    "+StringUtils.nullToEmpty(dataBean.getCatalogueModel().getDrug_type_name())+"    *"+dataBean.getNum()
                        +dataBean.getNumCompany()+"    共"+dataBean.getNum()+dataBean.getNumCompany());
                // Dosage is per item: amount and unit per time, then frequency and usage, joined
                // by spaces.
                usage.setText("用法用量:每次"+dataBean.getConsump()+dataBean.getConsumpCompany()
                        +" "+dataBean.getFrequency()+" "+dataBean.getUsage());

                goodsContainer.addView(itemView);
            }
        }

        // Once the bitmap is loaded, the callback resizes doctorImage to keep its aspect ratio and
        // then sets the image.
        ImageLoadUtils.loadBitmapWithSizeCallback(this, userInfo.getAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double scale) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) doctorImage.getLayoutParams();

                // 判断长宽比是否大于等于4（宽 ≥ 4倍高）
                if (scale >= 4) {
                    // 宽度固定为240dp，高度按实际宽高比调整
                    layoutParams.width = (int) getResources().getDimension(R.dimen.dp_240);
                    BigDecimal bigDecimal = new BigDecimal((int) getResources().getDimension(R.dimen.dp_240));
                    // Height is the 240dp pixel size divided by scale, rounded half-up to one
                    // decimal, then truncated. For example, 480 px with scale 5 gives 96.0, so 96.
                    layoutParams.height = bigDecimal.divide(new BigDecimal(scale), 1, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    // 高度固定为60dp，宽度按实际宽高比调整
                    layoutParams.width = (int) (getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60) * scale);
                    // For example, with dp_60 at 120 px and scale 1.5, the width becomes 180 and
                    // the height 120. Every scale under 4 lands here.
                    layoutParams.height = (int) getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60);
                }

                doctorImage.setLayoutParams(layoutParams);
                doctorImage.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Created lazily on the first upload click and kept for later clicks.
     */
    public BitmapSaver shareSaver;

    @Override
    public void rightTitleViewClick() {
        if(shareSaver == null){
            shareSaver = new BitmapSaver();
        }

        // Saving and uploading share this single file path in the image directory.
        final String path = AppPaths.getImageDir() + "prescr.jpg";

        // The capture is taken while the side buttons are hidden and the title is centred on
        // several lines. The normal layout comes back as soon as the bitmap exists.
        applyTitleMode("1");
        // The title bar and the scroll view are captured together, then recompressed before
        // saving.
        Bitmap shot = ScreenshotUtils.recompressBitmap(ScreenshotUtils.captureScrollableView(mTitleBar, scrollView));
        applyTitleMode("2");
        shareSaver.saveBitmap(this, false, path,
                shot,"","",
                new BitmapSaver.BitmapSaveCallback() {
                    @Override
                    public void onSaveStart() {
                        showWaitDialog();
                        // The capture layout is applied again for the length of the save and
                        // reverted in onSaved or onSaveFailed.
                        applyTitleMode("1");
                    }

                    @Override
                    public void onSaved() {
                        // The wait dialog shown in onSaveStart stays up through the upload, and
                        // either upload callback closes it.
                        applyTitleMode("2");

                        // The saved file is uploaded with "4" passed as the upload type.
                        FileUploadModel.sendFileUploadRequest(TAG, "4", new File(path), new SimpleResultCallback<FileUploadModel>() {
                            @Override
                            public void onSuccess(FileUploadModel result) {
                                hideWaitDialog();
                                FileUploadModel.DataBean dataBean = result.getData();

                                // 必须存在有效结果
                                if(dataBean != null){
                                    // Only a non-null data body counts as success; otherwise the
                                    // screen stays open for another try.
                                    showShortToast("上传成功");

                                    // 上传成功后再进行返回
                                    prescrModel.setPrescr_accessoryId(dataBean.getAccessoryId());
                                    prescrModel.setPrescr_accessoryUrl(dataBean.getAccessoryUrl());

                                    // The same key used at start carries the model back, now with
                                    // the uploaded accessory fields and the generated number.
                                    Intent data = new Intent();
                                    data.putExtra("westPrescrCataModel",prescrModel);
                                    setResult(RESULT_OK, data);
                                    goFinish();
                                } else {
                                    showShortToast("图片上传失败，请重新上传");
                                }
                            }

                            @Override
                            public void onResult(FileUploadModel fileUploadModel, String error) {
                                hideWaitDialog();
                                // On request failure the error is toasted and no result is set.
                                showShortToast(error);
                            }
                        });
                    }

                    @Override
                    public void onSaveFailed() {
                        // A failed save skips the upload, closes the dialog and restores the
                        // normal title bar.
                        hideWaitDialog();
                        applyTitleMode("2");
                        showShortToast("图片保存失败，请重新保存");
                    }
                });
    }

    /**
     * 根据状态修改标题栏
     * @param status 1: 隐藏标题栏左右按钮，标题居中多行显示
     *               其他: 显示标题栏左右按钮，标题单行显示
     */
    public final void applyTitleMode(String status) {
        // Comparing on the literal lets a null status fall through to the normal layout safely.
        if ("1".equals(status)) {
            // 模式1：隐藏左右按钮，标题居中
            mTitleBar.getLeftView().setVisibility(View.GONE);
            mTitleBar.getRightView().setVisibility(View.GONE);
            mTitleBar.getTitleView().setSingleLine(false);
            mTitleBar.getTitleView().setGravity(Gravity.CENTER);
        } else {
            // 其他：显示左右按钮，标题单行垂直居中
            mTitleBar.getLeftView().setVisibility(View.VISIBLE);
            mTitleBar.getRightView().setVisibility(View.VISIBLE);
            mTitleBar.getTitleView().setSingleLine(true);
            mTitleBar.getTitleView().setGravity(Gravity.CENTER_VERTICAL);
        }
    }
}
