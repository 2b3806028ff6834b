/*
 * Edits or deletes one shop personal-care product record handed in through the launching Intent,
 * reusing the form fields, six image slots and confirm dialog of the add screen it extends.
 * initData fills the form from the record and resizes and preloads up to six attachment images,
 * storing each attachment's id and URL as view tags. submitUpdate validates the form and the tags,
 * then sends the update request; deletion goes through a confirm dialog and then
 * sendDeleteRequest. Both successful requests end the screen with RESULT_OK, an "option_type" of
 * "update" or "delete" and the original list position, so the caller can patch its list in place.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DragStoreHouseModel;

import java.math.BigDecimal;
import java.math.RoundingMode;

import api.ResultCallback;

import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;

/**
 * 类说明    修改店铺个人用品
 */
public class UpdateShopPersProductActivtiy extends AddShopPersProductActivtiy {
    /**
     * Save button of the update layout; initEvent routes its clicks into customClick, which calls
     * submitUpdate.
     */
    public ShapeTextView saveButton;
    public TextView nameText, codeText;
    /**
     * Index of this record in the caller's list, read from the "position" extra (default 0) and
     * sent back unchanged in both result Intents.
     */
    public int position;
    /**
     * Record being edited; the form is filled from it, and collectFormData later overwrites its
     * fields in place before it is returned to the caller.
     */
    public DragStoreHouseModel.DataBean itemData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_shop_pers_product;
    }

    /**
     * The parent's views are bound first, then the three views that only the update layout has.
     */
    @Override
    public void initView() {
        super.initView();
        nameText = findViewById(R.id.tv_drug_name);
        codeText = findViewById(R.id.tv_drug_code);
        saveButton = findViewById(R.id.stv_save_bgm);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        saveButton.setOnClickListener(this);
    }

    /**
     * The parent's click handling runs first for every view; the save button is then handled here
     * as an extra case.
     */
    @Override
    public void customClick(View v) {
        super.customClick(v);

        if (v.getId() == R.id.stv_save_bgm) {
            submitUpdate();
        }
    }

    @Override
    public void initData() {
        // Both extras are read before super.initData(); itemData is dereferenced unchecked below,
        // so the launching Intent must carry a parcelable "itemData".
        position = getIntent().getIntExtra("position", 0);
        itemData = getIntent().getParcelableExtra("itemData");

        super.initData();
        // The right title button becomes the delete action handled in rightTitleViewClick.
        setRightTitleView("删除");

        nameText.setText("名称：" + itemData.getItemName());
        codeText.setText("编码：" + itemData.getItemCode());

        // nullToEmpty keeps a missing field from being shown as literal text; the form then holds
        // an empty string, which submitUpdate rejects for the required fields.
        brandInput.setText(StringUtils.nullToEmpty(itemData.getBrand()));
        approvalNumberEdit.setText(StringUtils.nullToEmpty(itemData.getApprovalNumber()));
        specificationEdit.setText(StringUtils.nullToEmpty(itemData.getSpec()));
        packagingInput.setText(StringUtils.nullToEmpty(itemData.getPackaging()));
        manufacturerEdit.setText(StringUtils.nullToEmpty(itemData.getEnterpriseName()));
        usageEdit.setText(StringUtils.nullToEmpty(itemData.getUsageDosage()));
        storageConditionEdit.setText(StringUtils.nullToEmpty(itemData.getStorageConditions()));
        remarkInput.setText(StringUtils.nullToEmpty(itemData.getPrecautions()));
        expiryText.setText(StringUtils.nullToEmpty(itemData.getExpiryDateCount()));
        stockText.setText(StringUtils.nullToEmpty(itemData.getInventoryQuantity()));
        priceText.setText(StringUtils.nullToEmpty(itemData.getPrice()));

        // Each of the six attachment blocks follows the same pattern; a block runs only when its
        // URL is non-empty, so that slot keeps the add screen's upload state.
        if (!StringUtils.isEmpty(itemData.getInstructionsAccessoryUrl())) {
            // The size is applied in a callback, so the tags below are only set once the bitmap
            // has loaded. A save pressed before that sees empty tags and is rejected.
            ImageLoadUtils.loadBitmapWithSizeCallback(this,itemData.getInstructionsAccessoryUrl(),(@NonNull Bitmap bitmap, int width, int height, double ratio) -> {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slot1Image.getLayoutParams();

                // ratio is width over height, as the else branch shows (width = height × ratio).
                // 690 / 340 ≈ 2.029, so at this threshold a 340-high image would already be about
                // 690 wide. From there on, width is capped at dp_690 instead.
                if (ratio >= 2.029) {
                    params.width = (int) getResources().getDimension(R.dimen.dp_690);
                    // Height is the capped width divided by the ratio, rounded HALF_UP to one
                    // decimal and then truncated by intValue. For example, a 690 px width at ratio
                    // 3.0 gives 230.0, so 230 px.
                    params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio), 1, RoundingMode.HALF_UP).intValue();
                } else {
                    // The float product is truncated. For example, a 340 px height at ratio 1.5
                    // gives a width of 510 px.
                    params.width = (int) (getResources().getDimension(R.dimen.dp_340) * ratio);
                    params.height = (int) getResources().getDimension(R.dimen.dp_340);
                }
                slot1Image.setLayoutParams(params);

                // The image is loaded into the resized view through a second load call; the bitmap
                // passed to the callback is not used.
                ImageLoadUtils.load(itemData.getInstructionsAccessoryUrl(), slot1Image);
                // Hiding and disabling the upload container marks the slot as filled; the overlay
                // shown below takes its place.
                slot1Container.setVisibility(View.GONE);
                slot1Container.setEnabled(false);
                // tag_1 holds the attachment id sent to the server, and tag_2 holds the URL.
                // submitUpdate uses tag_2 to decide whether a slot counts as filled.
                slot1Image.setTag(R.id.tag_1, itemData.getInstructionsAccessoryId());
                slot1Image.setTag(R.id.tag_2, itemData.getInstructionsAccessoryUrl());
                slot1Overlay.setVisibility(View.VISIBLE);
            });
        }

        // Detail image 1 goes into slot 2, with the same sizing and tagging as the instructions
        // slot.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl1())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this,itemData.getDetailAccessoryUrl1(),(@NonNull Bitmap bitmap, int width, int height, double ratio) -> {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slot2Image.getLayoutParams();

                if (ratio >= 2.029) {
                    params.width = (int) getResources().getDimension(R.dimen.dp_690);
                    params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio), 1, RoundingMode.HALF_UP).intValue();
                } else {
                    params.width = (int) (getResources().getDimension(R.dimen.dp_340) * ratio);
                    params.height = (int) getResources().getDimension(R.dimen.dp_340);
                }
                slot2Image.setLayoutParams(params);

                ImageLoadUtils.load(itemData.getDetailAccessoryUrl1(), slot2Image);
                slot2Container.setVisibility(View.GONE);
                slot2Container.setEnabled(false);
                slot2Image.setTag(R.id.tag_1, itemData.getDetailAccessoryId1());
                slot2Image.setTag(R.id.tag_2, itemData.getDetailAccessoryUrl1());
                slot2Overlay.setVisibility(View.VISIBLE);
            });
        }

        // Detail image 2 goes into slot 3.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl2())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this,itemData.getDetailAccessoryUrl2(),(@NonNull Bitmap bitmap, int width, int height, double ratio) -> {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slot3Image.getLayoutParams();

                if (ratio >= 2.029) {
                    params.width = (int) getResources().getDimension(R.dimen.dp_690);
                    params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio), 1, RoundingMode.HALF_UP).intValue();
                } else {
                    params.width = (int) (getResources().getDimension(R.dimen.dp_340) * ratio);
                    params.height = (int) getResources().getDimension(R.dimen.dp_340);
                }
                slot3Image.setLayoutParams(params);

                ImageLoadUtils.load(itemData.getDetailAccessoryUrl2(), slot3Image);
                slot3Container.setVisibility(View.GONE);
                slot3Container.setEnabled(false);
                slot3Image.setTag(R.id.tag_1, itemData.getDetailAccessoryId2());
                slot3Image.setTag(R.id.tag_2, itemData.getDetailAccessoryUrl2());
                slot3Overlay.setVisibility(View.VISIBLE);
            });
        }

        // Detail image 3 goes into slot 4.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl3())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this,itemData.getDetailAccessoryUrl3(),(@NonNull Bitmap bitmap, int width, int height, double ratio) -> {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slot4Image.getLayoutParams();

                if (ratio >= 2.029) {
                    params.width = (int) getResources().getDimension(R.dimen.dp_690);
                    params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio), 1, RoundingMode.HALF_UP).intValue();
                } else {
                    params.width = (int) (getResources().getDimension(R.dimen.dp_340) * ratio);
                    params.height = (int) getResources().getDimension(R.dimen.dp_340);
                }
                slot4Image.setLayoutParams(params);

                ImageLoadUtils.load(itemData.getDetailAccessoryUrl3(), slot4Image);
                slot4Container.setVisibility(View.GONE);
                slot4Container.setEnabled(false);
                slot4Image.setTag(R.id.tag_1, itemData.getDetailAccessoryId3());
                slot4Image.setTag(R.id.tag_2, itemData.getDetailAccessoryUrl3());
                slot4Overlay.setVisibility(View.VISIBLE);
            });
        }


        // Detail image 4 goes into slot 5.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl4())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this,itemData.getDetailAccessoryUrl4(),(@NonNull Bitmap bitmap, int width, int height, double ratio) -> {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slot5Image.getLayoutParams();

                if (ratio >= 2.029) {
                    params.width = (int) getResources().getDimension(R.dimen.dp_690);
                    params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio), 1, RoundingMode.HALF_UP).intValue();
                } else {
                    params.width = (int) (getResources().getDimension(R.dimen.dp_340) * ratio);
                    params.height = (int) getResources().getDimension(R.dimen.dp_340);
                }
                slot5Image.setLayoutParams(params);

                ImageLoadUtils.load(itemData.getDetailAccessoryUrl4(), slot5Image);
                slot5Container.setVisibility(View.GONE);
                slot5Container.setEnabled(false);
                slot5Image.setTag(R.id.tag_1, itemData.getDetailAccessoryId4());
                slot5Image.setTag(R.id.tag_2, itemData.getDetailAccessoryUrl4());
                slot5Overlay.setVisibility(View.VISIBLE);
            });
        }

        // Detail image 5 goes into slot 6, the last of the five detail slots.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl5())) {

            ImageLoadUtils.loadBitmapWithSizeCallback(this,itemData.getDetailAccessoryUrl5(),(@NonNull Bitmap bitmap, int width, int height, double ratio) -> {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slot6Image.getLayoutParams();

                if (ratio >= 2.029) {
                    params.width = (int) getResources().getDimension(R.dimen.dp_690);
                    params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio), 1, RoundingMode.HALF_UP).intValue();
                } else {
                    params.width = (int) (getResources().getDimension(R.dimen.dp_340) * ratio);
                    params.height = (int) getResources().getDimension(R.dimen.dp_340);
                }
                slot6Image.setLayoutParams(params);

                ImageLoadUtils.load(itemData.getDetailAccessoryUrl5(), slot6Image);
                slot6Container.setVisibility(View.GONE);
                slot6Container.setEnabled(false);
                slot6Image.setTag(R.id.tag_1, itemData.getDetailAccessoryId5());
                slot6Image.setTag(R.id.tag_2, itemData.getDetailAccessoryUrl5());
                slot6Overlay.setVisibility(View.VISIBLE);
            });
        }
    }


    @Override
    public void rightTitleViewClick() {
        // The dialog field is inherited and created on first use, so repeated taps reuse one
        // instance.
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        confirmDialog.showSimple(this, "提示", "确定删除吗?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            // The wait dialog is shown here, and sendDeleteRequest hides it in either callback;
            // calling sendDeleteRequest from elsewhere would hide a dialog that was never shown.
            @Override
            public void onBtn02Click() {
                showWaitDialog();
                sendDeleteRequest();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so the user sees one
     * problem at a time. The request is only sent when every check passes.
     */
    public void submitUpdate() {
        if (StringUtils.isEmpty(brandInput.getText().toString())) {
            showShortToast("请输入品牌");
            return;
        }
        if (StringUtils.isEmpty(specificationEdit.getText().toString())) {
            showShortToast("请输入规格");
            return;
        }
        if (StringUtils.isEmpty(packagingInput.getText().toString())) {
            showShortToast("请输入包装");
            return;
        }

        if (StringUtils.isEmpty(manufacturerEdit.getText().toString())) {
            showShortToast("请输入生产企业");
            return;
        }

        if (StringUtils.isEmpty(usageEdit.getText().toString())) {
            showShortToast("请输入用法用量");
            return;
        }

        if (StringUtils.isEmpty(storageConditionEdit.getText().toString())) {
            showShortToast("请输入贮存条件");
            return;
        }

        // Only the exact string "0" is rejected, so an input such as "00" or "0.0" passes this
        // check unchanged.
        if (StringUtils.isEmpty(expiryText.getText().toString()) || "0".equals(expiryText.getText().toString())) {
            showShortToast("请输入正确的有效期");
            return;
        }

        if (StringUtils.isEmpty(stockText.getText().toString()) || "0".equals(stockText.getText().toString())) {
            showShortToast("请输入正确的库存数量");
            return;
        }

        if (StringUtils.isEmpty(priceText.getText().toString()) || "0".equals(priceText.getText().toString())) {
            showShortToast("请输入正确的价格");
            return;
        }

        // The instructions image in slot 1 is required; it counts as present when its URL tag is
        // non-null and non-empty.
        if (slot1Image.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(slot1Image.getTag(R.id.tag_2)))) {
            showShortToast("请上传产品说明书");
            return;
        }

        // Slots 2–6 are counted the same way; with five slots, the upper limit in the message is
        // always met, so only the minimum of three is checked.
        int imageHasValueCount = 0;
        if (slot2Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot2Image.getTag(R.id.tag_2)))) {
            imageHasValueCount++;
        }
        if (slot3Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot3Image.getTag(R.id.tag_2)))) {
            imageHasValueCount++;
        }
        if (slot4Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot4Image.getTag(R.id.tag_2)))) {
            imageHasValueCount++;
        }
        if (slot5Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot5Image.getTag(R.id.tag_2)))) {
            imageHasValueCount++;
        }
        if (slot6Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot6Image.getTag(R.id.tag_2)))) {
            imageHasValueCount++;
        }

        if (imageHasValueCount < 3) {
            showShortToast("请上传最少三张，至多五张产品详情图片");
            return;
        }
        // The wait dialog stays up until one of the two callbacks below hides it.
        showWaitDialog();
        // The id comes from the record and the name is sent unchanged from it, since this screen
        // does not edit the name. Attachment ids come from the tag_1 of each slot, so unfilled
        // slots send null. Each "" argument clears a field that this form does not collect,
        // matching the fields collectFormData blanks.
        BaseModel.sendUpdateShopDrugDataRequest(TAG, itemData.getDrugDataId(), "4", "个人用品",
                itemData.getItemName(), specificationEdit.getText().toString(), manufacturerEdit.getText().toString(), storageConditionEdit.getText().toString(),
                expiryText.getText().toString(), stockText.getText().toString(), priceText.getText().toString(),
                slot1Image.getTag(R.id.tag_1), slot2Image.getTag(R.id.tag_1),
                slot3Image.getTag(R.id.tag_1), slot4Image.getTag(R.id.tag_1), slot5Image.getTag(R.id.tag_1),
                slot6Image.getTag(R.id.tag_1),
                "", approvalNumberEdit.getText().toString(), "", "", "", "",
                brandInput.getText().toString(), "", "", packagingInput.getText().toString(), "",
                usageEdit.getText().toString(), remarkInput.getText().toString(), "", new ResultCallback<BaseModel>() {
                    // Success returns the updated record built by collectFormData, together with
                    // the original position, so the caller can replace that list entry without
                    // reloading.
                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("修改成功");
                        Intent intent = new Intent();
                        intent.putExtra("option_type", "update");
                        intent.putExtra("position", position);
                        intent.putExtra("itemData", collectFormData());
                        setResult(RESULT_OK, intent);
                        goFinish();
                    }

                    // The server's error text is shown as is, and the screen stays open so the
                    // user can correct the input and try again.
                    @Override
                    public void onResult(BaseModel result, String error) {
                        hideWaitDialog();
                        showShortToast(error);
                    }
                });
    }

    /**
     * 收集更新后的表单数据
     */
    public final DragStoreHouseModel.DataBean collectFormData() {
        // Copies the current form text into itemData and returns the same instance, not a copy. It
        // is called only after a successful update, so the returned record matches what was sent.
        itemData.setSpec(specificationEdit.getText().toString());
        itemData.setEnterpriseName(manufacturerEdit.getText().toString());
        itemData.setStorageConditions(storageConditionEdit.getText().toString());
        itemData.setExpiryDateCount(expiryText.getText().toString());
        itemData.setInventoryQuantity(stockText.getText().toString());
        itemData.setPrice(priceText.getText().toString());

        // 图片相关字段
        itemData.setInstructionsAccessoryId(slot1Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot1Image.getTag(R.id.tag_1)));
        // A missing tag becomes "" instead of the string "null", so slots that were never filled
        // come back as empty URLs and ids.
        itemData.setInstructionsAccessoryUrl(slot1Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot1Image.getTag(R.id.tag_2)));
        itemData.setDetailAccessoryId1(slot2Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot2Image.getTag(R.id.tag_1)));
        itemData.setDetailAccessoryUrl1(slot2Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot2Image.getTag(R.id.tag_2)));
        itemData.setDetailAccessoryId2(slot3Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot3Image.getTag(R.id.tag_1)));
        itemData.setDetailAccessoryUrl2(slot3Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot3Image.getTag(R.id.tag_2)));
        itemData.setDetailAccessoryId3(slot4Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot4Image.getTag(R.id.tag_1)));
        itemData.setDetailAccessoryUrl3(slot4Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot4Image.getTag(R.id.tag_2)));
        itemData.setDetailAccessoryId4(slot5Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot5Image.getTag(R.id.tag_1)));
        itemData.setDetailAccessoryUrl4(slot5Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot5Image.getTag(R.id.tag_2)));
        itemData.setDetailAccessoryId5(slot6Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot6Image.getTag(R.id.tag_1)));
        itemData.setDetailAccessoryUrl5(slot6Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot6Image.getTag(R.id.tag_2)));

        // 其他字段
        itemData.setItemType("");
        // Fields that this form does not edit are set to "", mirroring the empty arguments of the
        // update request, and the edited ones take the current input.
        itemData.setApprovalNumber(approvalNumberEdit.getText().toString());
        itemData.setRegDosform("");
        itemData.setEfccAtd("");
        itemData.setUsualWay("");
        itemData.setAssociatedDiseases("");
        itemData.setBrand(brandInput.getText().toString());
        itemData.setRegistrationCertificateNo("");
        itemData.setProductionLicenseNo("");
        itemData.setPackaging(packagingInput.getText().toString());
        itemData.setApplicableScope("");
        itemData.setUsageDosage(usageEdit.getText().toString());
        itemData.setPrecautions(remarkInput.getText().toString());
        itemData.setUsagemethod("");
        // Returning the mutated field means the activity's own copy and the parcel put into the
        // result Intent hold the same values.
        return itemData;
    }

    /**
     * Deletes the record by its id; it relies on the caller having shown the wait dialog first.
     */
    public final void sendDeleteRequest() {

        BaseModel.sendDelShopDrugDataRequest(TAG, itemData.getDrugDataId(), new ResultCallback<BaseModel>() {
            // The result carries only the type and position, with no record, since the caller only
            // needs to remove that entry.
            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("删除成功");
                Intent intent = new Intent();
                intent.putExtra("option_type", "delete");
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                goFinish();
            }

            // On failure the record stays as it was and the screen stays open, with the error text
            // shown.
            @Override
            public void onResult(BaseModel result, String error) {
                hideWaitDialog();
                showShortToast(error);
            }
        });
    }
}
