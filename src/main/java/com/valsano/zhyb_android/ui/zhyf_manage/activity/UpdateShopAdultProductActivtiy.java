/*
 * Edit screen for an existing adult-product stock entry, built on the add-product form it
 * inherits. It reads the entry and its list position from the launching intent, fills the
 * inherited form fields, and loads each of the six stored images. For each loaded image it sizes
 * the slot and records the image's accessory id and URL as view tags. submitUpdate checks the form
 * and sends an update built from the fields and the tag_1 ids. rightTitleViewClick asks for
 * confirmation and then sends a delete. Either request, on success, returns RESULT_OK with an
 * option_type, the original position and, for updates only, the edited entry, then finishes.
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

import api.ResultCallback;

import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;

public class UpdateShopAdultProductActivtiy extends AddShopAdultProductActivtiy {

    /**
     * Entry being edited, taken from the "itemData" intent extra. fillItemData writes the form
     * values back into this same object and returns it, so it is changed in place.
     */
    public DragStoreHouseModel.DataBean itemData;
    /**
     * List index from the "position" extra, or 0 when the extra is absent. It is never changed
     * here and is sent back unchanged in both result intents.
     */
    public int position;
    public TextView itemNameView;
    public TextView itemCodeView;
    public ShapeTextView deleteButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_shop_adult_product_layout;
    }

    @Override
    public void customClick(View v) {
        // The parent handles its own click ids first. This override only adds the tv_delete case.
        super.customClick(v);
        int id = v.getId();
        // A click on the view bound as deleteButton (id tv_delete) runs submitUpdate. The delete
        // request is reached only through rightTitleViewClick and its confirmation dialog.
        if (id == R.id.tv_delete) {
            submitUpdate();
        }
    }

    @Override
    public void initData() {
        // Both extras are read before super.initData so that itemData is set for everything this
        // override does after it. A missing "itemData" extra leaves it null, and the first getter
        // call below then throws, so callers must always supply it.
        position = getIntent().getIntExtra("position", 0);
        itemData = getIntent().getParcelableExtra("itemData");
        super.initData();
        // Labels the title bar's right button. Its click is handled by rightTitleViewClick, which
        // leads to the delete request.
        setRightTitleView("删除");
        // itemNameView and itemCodeView are bound in initView, so that must have run before this.
        // Name and code are display-only here: the update sends itemData.getItemName() unchanged
        // and never sends the code.
        itemNameView.setText("名称：" + itemData.getItemName());
        itemCodeView.setText("编码：" + itemData.getItemCode());
        // nullToEmpty keeps absent values from being shown as text, so an entry with no brand
        // shows an empty field rather than failing.
        brandEditText.setText(StringUtils.nullToEmpty(itemData.getBrand()));
        extraInfo1.setText(StringUtils.nullToEmpty(itemData.getRegistrationCertificateNo()));
        extraInfo2.setText(StringUtils.nullToEmpty(itemData.getProductionLicenseNo()));
        specificationEdit.setText(StringUtils.nullToEmpty(itemData.getSpec()));
        packagingEditText.setText(StringUtils.nullToEmpty(itemData.getPackaging()));
        manufacturerEdit.setText(StringUtils.nullToEmpty(itemData.getEnterpriseName()));
        usageEdit.setText(StringUtils.nullToEmpty(itemData.getUsagemethod()));
        storageConditionEdit.setText(StringUtils.nullToEmpty(itemData.getStorageConditions()));
        expiryText.setText(StringUtils.nullToEmpty(itemData.getExpiryDateCount()));
        stockText.setText(StringUtils.nullToEmpty(itemData.getInventoryQuantity()));
        priceText.setText(StringUtils.nullToEmpty(itemData.getPrice()));
        //加载图片
        if (!StringUtils.isEmpty(itemData.getInstructionsAccessoryUrl())) {
            // Runs only for a non-empty instructions URL. The slot's size, image and tags are all
            // set inside the callback, so a slot whose callback never runs keeps no tag_2, and
            // submitUpdate then treats it as missing.
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getInstructionsAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    //按图片宽高比设置显示尺寸
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot1Image.getLayoutParams();
                    // As the code uses it, width equals height times aspectRatio. Wide images at
                    // or above 2.029 get a fixed width of dp_690, and the height is derived from
                    // it.
                    if (aspectRatio >= 2.029) {
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        // Example: with dp_690 at, say, 690 px and aspectRatio 2.5, 690/2.5 =
                        // 276.0, rounded half-up to one decimal place, and intValue truncates that
                        // to 276.
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        // Narrower images get a fixed height of dp_340 and a scaled width.
                        // Example: with dp_340 at 340 px and aspectRatio 1.5, the width is
                        // (int)510.0 = 510. An aspectRatio of 0 would give width 0.
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot1Image.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(itemData.getInstructionsAccessoryUrl(), slot1Image);
                    slot1Container.setVisibility(View.GONE);
                    slot1Container.setEnabled(false);
                    // tag_1 holds the accessory id that submitUpdate sends. tag_2 holds the URL,
                    // which submitUpdate tests for presence and fillItemData copies back into the
                    // entry.
                    slot1Image.setTag(R.id.tag_1, itemData.getInstructionsAccessoryId());
                    slot1Image.setTag(R.id.tag_2, itemData.getInstructionsAccessoryUrl());
                    slot1Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // Detail image 1 goes in slot 2 and repeats the same sizing and tagging steps. The detail
        // slots 2 to 6 are what submitUpdate counts toward its minimum of three.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl1())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getDetailAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    //按图片宽高比设置显示尺寸
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot2Image.getLayoutParams();
                    if (aspectRatio >= 2.029) {
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot2Image.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(itemData.getDetailAccessoryUrl1(), slot2Image);
                    slot2Container.setVisibility(View.GONE);
                    slot2Container.setEnabled(false);
                    slot2Image.setTag(R.id.tag_1, itemData.getDetailAccessoryId1());
                    slot2Image.setTag(R.id.tag_2, itemData.getDetailAccessoryUrl1());
                    slot2Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // Detail image 2, slot 3, same steps as above. The id and URL getters must stay paired
        // with the same slot, or the update would send the id for the wrong image.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl2())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getDetailAccessoryUrl2(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    //按图片宽高比设置显示尺寸
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot3Image.getLayoutParams();
                    if (aspectRatio >= 2.029) {
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot3Image.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(itemData.getDetailAccessoryUrl2(), slot3Image);
                    slot3Container.setVisibility(View.GONE);
                    slot3Container.setEnabled(false);
                    slot3Image.setTag(R.id.tag_1, itemData.getDetailAccessoryId2());
                    slot3Image.setTag(R.id.tag_2, itemData.getDetailAccessoryUrl2());
                    slot3Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // Detail image 3, slot 4, same sizing rule and tags as the other slots.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl3())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getDetailAccessoryUrl3(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    //按图片宽高比设置显示尺寸
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot4Image.getLayoutParams();
                    if (aspectRatio >= 2.029) {
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot4Image.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(itemData.getDetailAccessoryUrl3(), slot4Image);
                    slot4Container.setVisibility(View.GONE);
                    slot4Container.setEnabled(false);
                    slot4Image.setTag(R.id.tag_1, itemData.getDetailAccessoryId3());
                    slot4Image.setTag(R.id.tag_2, itemData.getDetailAccessoryUrl3());
                    slot4Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // Detail image 4, slot 5, same sizing rule and tags as the other slots.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl4())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getDetailAccessoryUrl4(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    //按图片宽高比设置显示尺寸
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot5Image.getLayoutParams();
                    if (aspectRatio >= 2.029) {
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot5Image.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(itemData.getDetailAccessoryUrl4(), slot5Image);
                    slot5Container.setVisibility(View.GONE);
                    slot5Container.setEnabled(false);
                    slot5Image.setTag(R.id.tag_1, itemData.getDetailAccessoryId4());
                    slot5Image.setTag(R.id.tag_2, itemData.getDetailAccessoryUrl4());
                    slot5Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // Detail image 5, slot 6. It is the last of the six slots that submitUpdate and
        // fillItemData read.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl5())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getDetailAccessoryUrl5(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    //按图片宽高比设置显示尺寸
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot6Image.getLayoutParams();
                    if (aspectRatio >= 2.029) {
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot6Image.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(itemData.getDetailAccessoryUrl5(), slot6Image);
                    slot6Container.setVisibility(View.GONE);
                    slot6Container.setEnabled(false);
                    slot6Image.setTag(R.id.tag_1, itemData.getDetailAccessoryId5());
                    slot6Image.setTag(R.id.tag_2, itemData.getDetailAccessoryUrl5());
                    slot6Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // deleteButton is bound by initView, so initView must run before this line or the call
        // throws on null. Clicks are routed to this activity's customClick.
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The parent binds the shared form views first. This override then binds only the three
        // views that the edit screen adds.
        super.initView();
        itemNameView = findViewById(R.id.tv_drug_name);
        itemCodeView = findViewById(R.id.tv_drug_code);
        deleteButton = findViewById(R.id.tv_delete);
    }

    @Override
    public void rightTitleViewClick() {
        // The dialog is created once and reused on later taps. confirmDialog is declared by the
        // parent.
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        // The first button ("取消", cancel) does nothing and leaves the entry untouched. The second
        // button ("确定", confirm) starts the delete.
        confirmDialog.showSimple(this, "提示", "确定删除吗?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                // The wait dialog is shown before the request starts. Both callbacks in
                // sendDeleteRequest hide it again.
                showWaitDialog();
                sendDeleteRequest();
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns without sending
     * anything. The request is sent only when every field passes, the instructions image is
     * present, and at least three detail images are present.
     */
    public void submitUpdate() {
        if (StringUtils.isEmpty(brandEditText.getText().toString())) {
            showShortToast("请输入品牌");
        } else if (StringUtils.isEmpty(specificationEdit.getText().toString())) {
            showShortToast("请输入规格");
        } else if (StringUtils.isEmpty(packagingEditText.getText().toString())) {
            showShortToast("请输入包装");
        } else if (StringUtils.isEmpty(manufacturerEdit.getText().toString())) {
            showShortToast("请输入生产企业");
        } else if (StringUtils.isEmpty(usageEdit.getText().toString())) {
            showShortToast("请输入使用方法");
        } else if (StringUtils.isEmpty(storageConditionEdit.getText().toString())) {
            showShortToast("请输入贮存条件");
        } else if (StringUtils.isEmpty(expiryText.getText().toString()) || "0".equals(expiryText.getText().toString())) {
            showShortToast("请输入正确的有效期");
        } else if (StringUtils.isEmpty(stockText.getText().toString()) || "0".equals(stockText.getText().toString())) {
            showShortToast("请输入正确的库存数量");
        } else if (StringUtils.isEmpty(priceText.getText().toString()) || "0".equals(priceText.getText().toString())) {
            showShortToast("请输入正确的价格");
        } else if (slot1Image.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(slot1Image.getTag(R.id.tag_2)))) {
            showShortToast("请上传产品说明书");
        } else {
            // Counts detail slots 2 to 6 whose tag_2 URL is set and non-empty. Slot 1 is not
            // counted because it was already checked above.
            int count = 0;
            if (slot2Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot2Image.getTag(R.id.tag_2)))) {
                count += 1;
            }
            if (slot3Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot3Image.getTag(R.id.tag_2)))) {
                count += 1;
            }
            if (slot4Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot4Image.getTag(R.id.tag_2)))) {
                count += 1;
            }
            if (slot5Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot5Image.getTag(R.id.tag_2)))) {
                count += 1;
            }
            if (slot6Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot6Image.getTag(R.id.tag_2)))) {
                count += 1;
            }
            // With five detail slots, count runs from 0 to 5. For example, URLs in slots 2, 4 and
            // 6 give a count of 3 and the request is sent, while two images show the toast below.
            if (count >= 3) {
                showWaitDialog();
                // Sends the entry's drugDataId with the fixed values "3" and "成人用品" (adult
                // products). The six tag_1 ids go as raw objects and may be null. The form text
                // fills the matching arguments, and each "" blanks a field this form does not
                // edit.
                BaseModel.sendUpdateShopDrugDataRequest(
                        TAG,
                        itemData.getDrugDataId(),
                        "3",
                        "成人用品",
                        itemData.getItemName(),
                        specificationEdit.getText().toString(),
                        manufacturerEdit.getText().toString(),
                        storageConditionEdit.getText().toString(),
                        expiryText.getText().toString(),
                        stockText.getText().toString(),
                        priceText.getText().toString(),
                        slot1Image.getTag(R.id.tag_1),
                        slot2Image.getTag(R.id.tag_1),
                        slot3Image.getTag(R.id.tag_1),
                        slot4Image.getTag(R.id.tag_1),
                        slot5Image.getTag(R.id.tag_1),
                        slot6Image.getTag(R.id.tag_1),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        brandEditText.getText().toString(),
                        extraInfo1.getText().toString(),
                        extraInfo2.getText().toString(),
                        packagingEditText.getText().toString(),
                        "",
                        "",
                        "",
                        usageEdit.getText().toString(),
                        new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel model, String info) {
                                // The wait dialog is hidden and the returned info text is shown.
                                // No result is set and the screen stays open.
                                hideWaitDialog();
                                showShortToast(info);
                            }

                            @Override
                            public void onSuccess(BaseModel model) {
                                // The result carries option_type "update", the unchanged position,
                                // and the entry with the form values written in, for the screen
                                // that receives the result.
                                hideWaitDialog();
                                showShortToast("修改成功");
                                Intent intent = new Intent();
                                intent.putExtra("option_type", "update");
                                intent.putExtra("position", position);
                                // fillItemData runs only here, after a successful update, so
                                // itemData is changed only when the server call succeeded.
                                intent.putExtra("itemData", fillItemData());
                                setResult(RESULT_OK, intent);
                                goFinish();
                            }
                        }
                );
            } else {
                // Also reached when fewer than three of the five detail slots have an image.
                showShortToast("请上传最少三张，至多五张产品详情图片");
            }
        }
    }

    /**
     * Copies the current form values and slot tags into itemData and returns that same object.
     * Item name, code and drugDataId are left as they were.
     */
    public final DragStoreHouseModel.DataBean fillItemData() {
        itemData.setSpec(specificationEdit.getText().toString());
        itemData.setEnterpriseName(manufacturerEdit.getText().toString());
        itemData.setStorageConditions(storageConditionEdit.getText().toString());
        itemData.setExpiryDateCount(expiryText.getText().toString());
        itemData.setInventoryQuantity(stockText.getText().toString());
        itemData.setPrice(priceText.getText().toString());
        // A null tag becomes an empty string. Any other tag is stored as its String.valueOf form,
        // so a non-string id object becomes its text.
        itemData.setInstructionsAccessoryId(slot1Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot1Image.getTag(R.id.tag_1)));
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
        // These fields are cleared to match the empty strings sent for them in submitUpdate's
        // request.
        itemData.setItemType("");
        itemData.setApprovalNumber("");
        itemData.setRegDosform("");
        itemData.setEfccAtd("");
        itemData.setUsualWay("");
        itemData.setAssociatedDiseases("");
        itemData.setBrand(brandEditText.getText().toString());
        itemData.setRegistrationCertificateNo(extraInfo1.getText().toString());
        itemData.setProductionLicenseNo(extraInfo2.getText().toString());
        itemData.setPackaging(packagingEditText.getText().toString());
        itemData.setApplicableScope("");
        itemData.setUsageDosage("");
        itemData.setPrecautions("");
        itemData.setUsagemethod(usageEdit.getText().toString());
        return itemData;
    }

    public final void sendDeleteRequest() {
        // Deletes by drugDataId only, with none of the form values. It runs after the user
        // confirms in rightTitleViewClick.
        BaseModel.sendDelShopDrugDataRequest(TAG, itemData.getDrugDataId(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String info) {
                // The wait dialog is hidden and the info text is shown. The screen stays open and
                // no result is set.
                hideWaitDialog();
                showShortToast(info);
            }

            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("删除成功");
                // The result has option_type "delete" and the original position but no itemData.
                // It is the only difference from the update result that a receiver can check.
                Intent intent = new Intent();
                intent.putExtra("option_type", "delete");
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                goFinish();
            }
        });
    }

}
