/*
 * Edits an existing catalogue entry (its name, a square cover image and an optional second
 * picture) and can delete it. The caller passes the entry and its list position to start(), and
 * initData fills the views from them. Each image view keeps the chosen image id in tag_1 and its
 * url in tag_2, and those tags are what submitDir sends. Image picks go through MediaPickHelper,
 * which calls onUploaded with the type string given to showPopup, so the result lands in the
 * matching slot. After a successful update or delete, the entry is posted on AppEventBus with a
 * self tag (2 update, 3 delete) and the position, and the screen finishes.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.AddDirModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.auth.EmojiInputFilter;
import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;
import app.presenter.MediaPickHelper;

import api.ResultCallback;

import app.transform.ImageOptions;

import java.math.BigDecimal;

import app.event.AppEventBus;

/**
 * Implements UploadCallback so that MediaPickHelper, built in initData with this activity as
 * callback, can report finished uploads to onUploaded.
 */
public class UpdateDirActivity extends BaseActivity implements MediaPickHelper.UploadCallback {
    public RelativeLayout rootLayout;
    public ShapeFrameLayout containerLayout;
    public FrameLayout previewLayout;
    public ImageView previewImage, deleteImageButton, accessoryImage;
    public LinearLayout uploadLayout;
    public ShapeTextView deleteDirButton, submitButton;
    public EditText nameInput;
    public CustomDialog confirmDialog;
    /**
     * The entry being edited, read from the intent; delete mutates and posts this same object.
     */
    public PhaSortModel.DataBean dirData;
    /**
     * The list position from the caller, or -1 when the extra is missing; it is echoed back in
     * posted events.
     */
    public int pos;
    public MediaPickHelper presenter;

    /**
     * Both type strings are final fields with constant initialisers, which makes them compile-time
     * constants; that is what allows them as case labels in onUploaded.
     */
    public final String typeRemote = "1";
    public final String typeLocal = "2";

    /**
     * The entry is read back with getParcelableExtra, so it has to travel as a Parcelable under
     * the "phaSortModel" key.
     */
    public static void start(Context context, int pos, PhaSortModel.DataBean phaSortModel) {
        Intent intent = new Intent(context, UpdateDirActivity.class);
        intent.putExtra("phaSortModel", phaSortModel);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The extras are read before super.initData, and the views are used right after it, so the
        // views must already be bound by then.
        pos = getIntent().getIntExtra("pos", -1);
        dirData = getIntent().getParcelableExtra("phaSortModel");

        super.initData();
        // Rejects emoji and caps the name at 5 characters; submitDir enforces at least 2, so a
        // valid name is 2 to 5 characters.
        nameInput.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(5)});

        presenter = new MediaPickHelper();
        presenter.initDefault(this, true, this);
        // Seeding the tags from the existing entry means an untouched cover resubmits its current
        // id.
        accessoryImage.setTag(R.id.tag_1, dirData.getAccessoryId());
        accessoryImage.setTag(R.id.tag_2, dirData.getAccessoryUrl());

        ImageLoadUtils.loadSquareWithTransform(dirData.getAccessoryUrl(), accessoryImage, 2131165415, new ImageOptions());
        nameInput.setText(StringUtils.nullToEmpty(dirData.getCatalogueName()));
        // The second image is shown only when the entry has one; the bitmap is loaded first so its
        // real width and height can size the preview.
        if (!StringUtils.isEmpty(dirData.getSubAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dirData.getSubAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showPickedImage(dirData.getSubAccessoryId(), dirData.getSubAccessoryUrl(), width, height);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        accessoryImage.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        deleteImageButton.setOnClickListener(this);
        deleteDirButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.deleteDirButton:
                if (null == confirmDialog) {
                    confirmDialog = new CustomDialog();
                }
                // A two-button confirm dialog: the first button's empty body just lets the dialog
                // close, and only the second runs deleteCatalogue.
                confirmDialog.showWithTitleColor(this, "提示",
                        "确定要删除目录么？", 2,
                        "取消", "确定",
                        R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                        new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {
                            }

                            @Override
                            public void onBtn02Click() {
                                deleteCatalogue();
                            }
                        });
                break;
            case R.id.accessoryImage:
                KeyboardUtils.hideSoftInput(this);
                // The type string chooses the slot the upload fills: typeRemote goes to the cover,
                // typeLocal to the preview.
                presenter.showPopup(typeRemote, "6");
                break;
            case R.id.uploadLayout:
                KeyboardUtils.hideSoftInput(this);
                presenter.showPopup(typeLocal, "7");
                break;
            case R.id.deleteImageButton:
                // Restores the upload placeholder and blanks both preview tags, so a later submit
                // sends an empty second-image id.
                uploadLayout.setVisibility(View.VISIBLE);
                uploadLayout.setEnabled(true);
                previewImage.setTag(R.id.tag_1, "");
                previewImage.setTag(R.id.tag_2, "");
                previewLayout.setVisibility(View.GONE);
                break;
            case R.id.submitButton:
                submitDir();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploaded(String type, String id, String url, int viewWidth, int viewHeight) {
        switch (type) {
            case typeRemote:
                loadRemoteImage(id, url, viewWidth, viewHeight);
                break;
            case typeLocal:
                showPickedImage(id, url, viewWidth, viewHeight);
                break;
            default:
                break;
        }
    }

    public final void loadRemoteImage(String id, String url, int viewWidth, int viewHeight) {
        accessoryImage.setTag(R.id.tag_1, id);
        accessoryImage.setTag(R.id.tag_2, url);
        ImageLoadUtils.loadSquareWithTransform(url, accessoryImage, 2131165415, new ImageOptions());
    }

    /**
     * The ratio is width/height to 3 decimals. Example: 1000x400 gives 2.5, which is at least
     * 2.125, so the width is pinned to dp_510 and the height is dp_510/2.5 (204 if dp_510 is
     * 510px). A 600x800 image gives 0.75, so the height is dp_240 and the width is 0.75×dp_240. An
     * empty url only shows a toast and leaves the preview as it was.
     */
    public final void showPickedImage(String id, String url, int viewWidth, int viewHeight) {
        if (!StringUtils.isEmpty(url)) {
            double ratio = new BigDecimal(viewWidth).divide(new BigDecimal(viewHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
            if (ratio >= 2.125) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_510);
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_510)).divide(new BigDecimal(ratio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_240) * ratio);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_240);
            }
            previewImage.setLayoutParams(layoutParams);
            ImageLoadUtils.load(url, previewImage);
            // Disabling the placeholder blocks a second pick until deleteImageButton re-enables
            // it.
            uploadLayout.setVisibility(View.GONE);
            uploadLayout.setEnabled(false);
            previewImage.setTag(R.id.tag_1, id);
            previewImage.setTag(R.id.tag_2, url);
            previewLayout.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    // 删除目录
    public final void deleteCatalogue() {
        showWaitDialog();
        // onResult hides the wait dialog and shows the returned error text; onSuccess marks the
        // entry as deleted and hands it to listeners.
        BaseModel.sendDelCataRequest(TAG, dirData.getCatalogueId(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String error) {
                hideWaitDialog();
                showShortToast(error);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("删除成功");
                dirData.setSelfTag(3);
                dirData.setPos(pos);
                AppEventBus.getInstance().post(dirData);
                goFinish();
            }
        });
    }

    public final void submitDir() {
        if (StringUtils.isEmpty(nameInput.getText().toString()) || nameInput.getText().length() < 2) {
            showShortToast("请输入目录名称，2~5个汉字");
            return;
        }

        showWaitDialog();
        // The ids are passed as the raw tag Objects. The preview's tag_1 is still null if no
        // second image was ever shown or cleared on this screen.
        AddDirModel.sendUpdateCataRequest(TAG, dirData.getCatalogueId(),
                nameInput.getText().toString(),
                accessoryImage.getTag(R.id.tag_1),
                previewImage.getTag(R.id.tag_1), "1", "2",
                new ResultCallback<AddDirModel>() {
                    @Override
                    public void onResult(AddDirModel data, String error) {
                        hideWaitDialog();
                        showShortToast(error);
                    }

                    @Override
                    public void onSuccess(AddDirModel data) {
                        hideWaitDialog();
                        PhaSortModel.DataBean dir = data.getData();
                        // When the response carries no entry, the wait dialog is hidden but
                        // nothing is posted and the screen stays open.
                        if (null != dir) {
                            // Self tag 2 marks an update, where delete uses 3; pos lets the
                            // receiver locate the row.
                            dir.setSelfTag(2);
                            dir.setPos(pos);
                            AppEventBus.getInstance().post(dir);
                            goFinish();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return 2131427573;
    }

    @Override
    public void initView() {
        super.initView();
        // Binds every view the click handlers and initData later use.
        accessoryImage = findViewById(R.id.accessoryImage);
        nameInput = findViewById(R.id.nameInput);
        rootLayout = findViewById(R.id.rootLayout);
        containerLayout = findViewById(R.id.containerLayout);
        uploadLayout = findViewById(R.id.uploadLayout);
        previewLayout = findViewById(R.id.previewLayout);
        previewImage = findViewById(R.id.previewImage);
        deleteImageButton = findViewById(R.id.deleteImageButton);
        deleteDirButton = findViewById(R.id.deleteDirButton);
        submitButton = findViewById(R.id.submitButton);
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
    public void onDestroy() {
        super.onDestroy();
        // Both objects are null-checked: the dialog is only created on the first delete click, and
        // presenter is set in initData.
        if (null != presenter) {
            presenter.release();
        }
        if (null != confirmDialog) {
            confirmDialog.clearView();
            confirmDialog = null;
        }
    }
}
