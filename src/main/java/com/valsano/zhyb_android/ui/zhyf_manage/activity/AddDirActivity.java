/*
 * Creates a catalogue from a name of 2 to 5 characters, a main icon shown in iconView, and an
 * optional extra icon shown in previewIcon. On start, a default main icon is fetched from the
 * server. Tapping either icon opens the MediaPickHelper popup with a type code, and finished
 * uploads come back through onUploaded, which uses that code to route the result to applyIcon or
 * showUploadedImage. Each icon's accessory id and URL are kept in view tags tag_1 and tag_2, which
 * submitAddCatalog reads. A successful save posts the new catalogue on AppEventBus, may open the
 * add-goods screen, then finishes.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.AddDirModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DirDefaultIconModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;
import app.auth.EmojiInputFilter;
import app.image.ImageLoadUtils;
import app.presenter.MediaPickHelper;

import app.transform.ImageOptions;

import app.event.AppEventBus;

import java.math.BigDecimal;

/**
 * 添加目录
 */
public class AddDirActivity extends BaseActivity implements MediaPickHelper.UploadCallback {
    public ImageView iconView;
    public EditText nameEdit;
    public RelativeLayout iconContainer;
    public ShapeFrameLayout iconFrame;

    public LinearLayout addIconPlaceholder;

    public FrameLayout uploadedIconContainer;

    public ImageView previewIcon;
    public ImageView clearIconButton;
    public ShapeTextView saveButton;
    public ShapeTextView saveAndAddButton;
    public MediaPickHelper picker;
    /**
     * Both codes must stay final with literal initializers: onUploaded uses them as switch case
     * labels, which only accept compile-time constants.
     */
    public final String firstTypeCode = "1";
    public final String secondTypeCode = "2";
    /**
     * 1 shows both "保存" and "保存并添加商品"; any other value hides the save button and turns the second
     * button into a plain "添加".
     */
    public int from;

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, AddDirActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dir_zhyf_manage;
    }

    @Override
    public void initData() {
        this.from = getIntent().getIntExtra("from", 1);
        super.initData();
        if (1 == from) {
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setText("保存");
            saveAndAddButton.setText("保存并添加商品");
        } else {
            saveButton.setVisibility(View.GONE);
            saveAndAddButton.setText("添加");
        }
        // The emoji filter and the 5-character cap set the upper bound; submitAddCatalog enforces
        // the 2-character lower bound.
        nameEdit.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(5)});
        picker = new MediaPickHelper();
        // This activity is passed as the upload callback, so finished uploads arrive in
        // onUploaded.
        picker.initDefault(this, true, this);
        // 默认图标查询
        showWaitDialog();
        loadDefaultIcon();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        iconView.setOnClickListener(this);
        addIconPlaceholder.setOnClickListener(this);
        clearIconButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        saveAndAddButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.iv_icon:// 目录默认的图标
                KeyboardUtils.hideSoftInput(this);
                // firstTypeCode is the value onUploaded matches to send the result to applyIcon.
                picker.showPopup(firstTypeCode, "6");
                break;
            case R.id.btn_add_icon:// 添加目录图标
                KeyboardUtils.hideSoftInput(this);
                // secondTypeCode makes the upload result go to showUploadedImage instead.
                picker.showPopup(secondTypeCode, "7");
                break;
            case R.id.btn_clear_icon:// 清除所选图标
                addIconPlaceholder.setVisibility(View.VISIBLE);
                addIconPlaceholder.setEnabled(true);
                // Tags are reset to empty strings so a later submit no longer sends the cleared
                // icon's id.
                previewIcon.setTag(R.id.tag_1, "");
                previewIcon.setTag(R.id.tag_2, "");
                uploadedIconContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_save:// 保存
                submitAddCatalog(1);
                break;
            // With from = 1 this button saves and then opens the goods screen (nextStep 2);
            // otherwise it just saves (nextStep 1), like the hidden save button.
            case R.id.tv_save_add_goods:
                if (1 == from) {
                    submitAddCatalog(2);
                } else {
                    submitAddCatalog(1);
                }
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        iconView = (ImageView) findViewById(R.id.iv_icon);
        nameEdit = (EditText) findViewById(R.id.et_name);
        iconContainer = (RelativeLayout) findViewById(R.id.layout_add_icon_section);
        iconFrame = (ShapeFrameLayout) findViewById(R.id.layout_input_name);
        addIconPlaceholder = (LinearLayout) findViewById(R.id.btn_add_icon);
        uploadedIconContainer = (FrameLayout) findViewById(R.id.layout_icon_container);
        previewIcon = (ImageView) findViewById(R.id.iv_icon_preview);
        clearIconButton = (ImageView) findViewById(R.id.btn_clear_icon);
        saveButton = (ShapeTextView) findViewById(R.id.tv_save);
        saveAndAddButton = (ShapeTextView) findViewById(R.id.tv_save_add_goods);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the picker created in initData; the null check covers a destroy that happens
        // before initData ran.
        if (picker != null) {
            picker.release();
        }
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void onUploaded(String typeCode, String iconId, String iconUrl, int width, int height) {
        // A typeCode matching neither constant is ignored.
        switch (typeCode) {
            case firstTypeCode:// 目录默认图标，上传完成后显示图标
                applyIcon(iconId, iconUrl, width, height);
                break;
            case secondTypeCode:// 添加目录的图标，上传完成后，显示预览图标，隐藏placeholder按钮
                showUploadedImage(iconId, iconUrl, width, height);
                break;
        }
    }

    /**
     * 加载默认图标
     */
    public final void loadDefaultIcon() {
        DirDefaultIconModel.sendDefaultIconRequest(TAG, new ResultCallback<DirDefaultIconModel>() {
            @Override
            public void onSuccess(DirDefaultIconModel result) {
                hideWaitDialog();
                DirDefaultIconModel.DataBean dataBean = result.getData();
                // With null data iconView keeps its layout image and has no tags, so submit sends
                // a null main icon id.
                if (dataBean != null) {// 填充数据

                    iconView.setTag(R.id.tag_1, dataBean.getDefaultIconAccessoryId());
                    iconView.setTag(R.id.tag_2, dataBean.getDefaultIconAccessoryUrl());
                    // R.drawable.default_catalog is the fallback image used if the URL cannot be
                    // shown.
                    ImageLoadUtils.loadSquareWithTransform(dataBean.getDefaultIconAccessoryUrl(), iconView, R.drawable.default_catalog, new ImageOptions());
                }
            }

            @Override
            public void onResult(DirDefaultIconModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * 应用图标
     */
    public final void applyIcon(String iconId, String iconUrl, int width, int height) {
        // Replaces the default icon's id and URL, so the uploaded icon is the one submitted.
        iconView.setTag(R.id.tag_1, iconId);
        iconView.setTag(R.id.tag_2, iconUrl);
        ImageLoadUtils.loadSquareWithTransform(iconUrl, iconView, R.drawable.default_catalog, new ImageOptions());
    }

    /**
     * 显示预览图片
     */
    public final void showUploadedImage(String imageId, String imageUrl, int width, int height) {
        if (!StringUtils.isEmpty(imageUrl)) {
            // 计算宽高比
            double ratio = new BigDecimal(width).divide(new BigDecimal(height), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            // 获取布局属性
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewIcon.getLayoutParams();
            // The threshold 2.125 equals 510/240, so both branches fit the preview inside a
            // 510x240 dp box. Example: ratio 2.125 at 1 px per dp gives 510x240. An image of
            // 480x640 (ratio 0.75) takes the else branch and gives 180x240.
            if (ratio >= 2.125) { // 宽大, 设置最大宽度
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_510);
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_510)).divide(new BigDecimal(ratio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else { // 长度大，设置最大高度
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_240) * ratio);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_240);
            }
            // 设置布局属性
            previewIcon.setLayoutParams(layoutParams);
            ImageLoadUtils.load(imageUrl, previewIcon);

            // The placeholder is hidden and disabled so it cannot reopen the picker while a
            // preview is shown; the clear button undoes this.
            addIconPlaceholder.setVisibility(View.GONE);
            addIconPlaceholder.setEnabled(false);
            previewIcon.setTag(R.id.tag_1, imageId);
            previewIcon.setTag(R.id.tag_2, imageUrl);
            uploadedIconContainer.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }

    }

    /**
     * 提交添加目录
     *
     * @param nextStep 1:保存、添加    2:保存并添加商品
     */
    public final void submitAddCatalog(int nextStep) {
        // A length check against the name field's text, e.g. "药" (1 character) is rejected with
        // the toast below, and "中药" (2 characters) passes.
        if (!StringUtils.isEmpty(nameEdit.getText().toString())
                && nameEdit.getText().length() >= 2) {
            showWaitDialog();
            // The main icon id comes from iconView's tag_1 and the optional extra icon id from
            // previewIcon's tag_1; either may be null or empty.
            AddDirModel.sendAddCataRequest(TAG, nameEdit.getText().toString(),
                    iconView.getTag(R.id.tag_1), previewIcon.getTag(R.id.tag_1),
                    "1", "2", new ResultCallback<AddDirModel>() {
                        @Override
                        public void onSuccess(AddDirModel result) {
                            hideWaitDialog();
                            PhaSortModel.DataBean dataBean = result.getData();
                            if (dataBean != null) {
                                // The DataBean is marked with self tag 1 before posting, so event
                                // bus subscribers receive it already marked.
                                dataBean.setSelfTag(1);
                                AppEventBus.getInstance().post(dataBean);
                                if (2 == nextStep) {
                                    // The goods screen is opened with the new catalogue's id and
                                    // name before this screen finishes.
                                    SpecialAreaAddGoodsActivity.launch(AddDirActivity.this, "1", dataBean.getCatalogueId(), dataBean.getCatalogueName());
                                }
                                // The screen finishes only when the response carries data; with
                                // null data it stays open and only the wait dialog is hidden.
                                goFinish();
                            }
                        }

                        @Override
                        public void onResult(AddDirModel result, String msg) {
                            // The non-success path keeps the screen open so the user can retry
                            // after reading the message.
                            hideWaitDialog();
                            showShortToast(msg);
                        }
                    });
        } else {
            showShortToast("请输入目录名称，2~5个汉字");
        }
    }
}
