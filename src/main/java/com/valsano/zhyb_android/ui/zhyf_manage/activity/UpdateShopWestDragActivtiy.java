/*
 * Lets the user edit or delete a western drug already listed in the shop, on top of the add screen
 * it inherits from. initData reads the list row and its position from the launching Intent and
 * fills every input from that row. It also reloads up to six stored images, tagging each slot with
 * the image's id and URL. submitUpdate checks the inputs and those tags, then sends an update
 * request. sendDeleteRequest removes the row. Both return RESULT_OK with "option_type" and the
 * same "position", so the calling list knows which row changed and how.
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
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RelationDiseAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DragStoreHouseModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ResultCallback;

import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;
import app.presenter.MediaPickHelper;

/**
 * describe：更新商城西药品
 */
public class UpdateShopWestDragActivtiy extends AddShopWestDragActivtiy {


    /**
     * Read-only labels showing the drug's name and code. Neither value is editable, and both are
     * sent back unchanged on update.
     */
    public TextView drugNameView, drugCodeView;
    public ShapeTextView submitView;
    /**
     * Index of the edited row in the caller's list. It is only echoed back in the result Intent.
     * When the extra is missing it defaults to 0.
     */
    public int position;

    /**
     * The row being edited, which the launching screen must supply as a Parcelable. Every later
     * step dereferences it, and buildUpdatedItem writes the edits back into this same object.
     */
    public DragStoreHouseModel.DataBean itemData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_shop_west_drug;
    }

    @Override
    public void initData() {
        // Read from the Intent first because the result Intents built on delete and update both
        // return it.
        position = getIntent().getIntExtra("position", 0);
        // A missing "itemData" extra makes this null, and the text setters below would then throw.
        itemData = getIntent().getParcelableExtra("itemData");
        setRightTitleView("删除");

        presenter = new MediaPickHelper();
        presenter.initDefault(this, true, this);

        // The labels are built by prefixing fixed text to the raw getters. A null name or code
        // therefore shows as the text "null", because no nullToEmpty is applied here.
        drugNameView.setText("药品名称：" + itemData.getItemName());
        drugCodeView.setText("药品编码：" + itemData.getItemCode());

        // An empty type or "0" leaves the text blank, so submitUpdate's type check refuses the
        // form until a type is picked. Otherwise the raw type goes into the tag that is sent as
        // the drug type, and only "1" is shown as OTC; every other value is shown as prescription.
        if (StringUtils.isEmpty(itemData.getItemType()) || "0".equals(itemData.getItemType())) {
            drugTypeText.setText("");
        } else {
            drugTypeText.setTag(itemData.getItemType());
            drugTypeText.setText("1".equals(itemData.getItemType()) ? "非处方药（OTC）" : "处方药");
        }

        // Each edit is filled from a specific getter, and buildUpdatedItem writes it back through
        // the matching setter. Changing one pairing without the other would move data between
        // fields in the returned row.
        manufacturerEdit.setText(StringUtils.nullToEmpty(itemData.getApprovalNumber()));
        approvalNumberEdit.setText(StringUtils.nullToEmpty(itemData.getRegDosform()));
        specificationEdit.setText(StringUtils.nullToEmpty(itemData.getSpec()));
        dosageEdit.setText(StringUtils.nullToEmpty(itemData.getEnterpriseName()));
        indicationEdit.setText(StringUtils.nullToEmpty(itemData.getEfccAtd()));
        usageEdit.setText(StringUtils.nullToEmpty(itemData.getUsualWay()));
        storageConditionEdit.setText(StringUtils.nullToEmpty(itemData.getStorageConditions()));

        // The adapter is created here rather than inherited. The disease list from the row is then
        // loaded into it, and submitUpdate reads it back to validate and join.
        diseaseRecyclerView.setHasFixedSize(true);
        diseaseRecyclerView.setLayoutManager(createFlexboxLayoutManager());
        relationDiseAdapter = new RelationDiseAdapter();
        diseaseRecyclerView.setAdapter(relationDiseAdapter);

        // An empty or missing value gives an empty list, so the disease check in submitUpdate
        // refuses it. Trailing empty parts are dropped by split. The
        // separator must match the one used to join the list in submitUpdate.
        String[] array = StringUtils.isEmpty(itemData.getAssociatedDiseases()) ? new String[0] : itemData.getAssociatedDiseases().split("∞#");
        List<String> list = new ArrayList<>(Arrays.asList(array));
        relationDiseAdapter.setNewData(list);

        // These three values are shown as stored. submitUpdate refuses each of them when it is
        // empty or exactly "0".
        expiryText.setText(StringUtils.nullToEmpty(itemData.getExpiryDateCount()));
        stockText.setText(StringUtils.nullToEmpty(itemData.getInventoryQuantity()));
        priceText.setText(StringUtils.nullToEmpty(itemData.getPrice()));

        // The instructions image is sized and shown only after its bitmap has loaded. With no URL,
        // slot1Image keeps no tag_2, and submitUpdate stops with the upload prompt.
        if (!StringUtils.isEmpty(itemData.getInstructionsAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getInstructionsAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot1Image.getLayoutParams();
                    //需要压缩的阈值
                    if (aspectRatio >= 2.029) {
                        // At or above the ratio threshold, the width is fixed to the dp_690
                        // dimension and the height is that width divided by the ratio, rounded
                        // half-up to one decimal and then truncated. For example, if the dimension
                        // gives 1380 px and the ratio is 4.0, the height is 345.
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        // Below the threshold, the height is fixed to the dp_340 dimension and the
                        // width is that height times the ratio, truncated. For example, 680 px at
                        // a ratio of 1.5 gives a width of 1020. The ratio is thus treated as width
                        // over height.
                        layoutParams.width = (int) ((double) getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }

                    // The new size must be applied before the image loads, so the image is drawn
                    // into the resized view.
                    slot1Image.setLayoutParams(layoutParams);

                    ImageLoadUtils.load(itemData.getInstructionsAccessoryUrl(), slot1Image);

                    // The empty slot is hidden and disabled once an image fills it, so tapping
                    // there no longer acts on the picker area.
                    slot1Container.setVisibility(View.GONE);
                    slot1Container.setEnabled(false);

                    // tag_1 holds the stored image id that is sent in the request. tag_2 holds the
                    // URL that submitUpdate checks to see whether the slot is filled.
                    slot1Image.setTag(R.id.tag_1, itemData.getInstructionsAccessoryId());
                    slot1Image.setTag(R.id.tag_2, itemData.getInstructionsAccessoryUrl());

                    slot1Overlay.setVisibility(View.VISIBLE);
                }
            });
        }

        // The five detail slots repeat the same steps, mapping detail image 1 to slot2Image
        // through detail image 5 to slot6Image. submitUpdate counts these five slots by their
        // tag_2 values.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl1())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getDetailAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot2Image.getLayoutParams();
                    //需要压缩的阈值
                    if (aspectRatio >= 2.029) {
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        layoutParams.width = (int) ((double) getResources().getDimension(R.dimen.dp_340) * aspectRatio);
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

        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl2())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getDetailAccessoryUrl2(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot3Image.getLayoutParams();
                    //需要压缩的阈值
                    if (aspectRatio >= 2.029) {
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        layoutParams.width = (int) ((double) getResources().getDimension(R.dimen.dp_340) * aspectRatio);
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

        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl3())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getDetailAccessoryUrl3(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot4Image.getLayoutParams();
                    //需要压缩的阈值
                    if (aspectRatio >= 2.029) {
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        layoutParams.width = (int) ((double) getResources().getDimension(R.dimen.dp_340) * aspectRatio);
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

        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl4())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getDetailAccessoryUrl4(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot5Image.getLayoutParams();
                    //需要压缩的阈值
                    if (aspectRatio >= 2.029) {
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        layoutParams.width = (int) ((double) getResources().getDimension(R.dimen.dp_340) * aspectRatio);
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

        // Last detail slot. If its sizing rules differ from the others, all six callbacks need the
        // same change.
        if (!StringUtils.isEmpty(itemData.getDetailAccessoryUrl5())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemData.getDetailAccessoryUrl5(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot6Image.getLayoutParams();
                    //需要压缩的阈值
                    if (aspectRatio >= 2.029) {
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        layoutParams.width = (int) ((double) getResources().getDimension(R.dimen.dp_340) * aspectRatio);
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
        // The parent's listeners are registered first, and the submit button is then routed to
        // this activity's click handler.
        super.initEvent();
        submitView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The parent binds the shared inputs and image slots first, and only the views specific to
        // this layout are looked up here.
        super.initView();

        drugNameView = findViewById(R.id.tv_drug_name);
        drugCodeView = findViewById(R.id.tv_drug_code);

        submitView = findViewById(R.id.submit);
    }

    @Override
    public void customClick(View view) {
        // The parent handles its own views first. Only the submit id reaches submitUpdate.
        super.customClick(view);

        if (view.getId() == R.id.submit) {
            submitUpdate();
        }

    }

    @Override
    public void rightTitleViewClick() {
        // The dialog is created once and reused on later taps of the right title.
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }

        // The first button only closes the dialog. The second starts the delete.
        confirmDialog.showSimple(this, "提示", "确定删除吗?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                // The wait dialog is shown before the request, and both callbacks of
                // sendDeleteRequest hide it again.
                showWaitDialog();
                sendDeleteRequest();
            }
        });

    }

    /**
     * Deletes by the row's data id. On failure the server's message is shown and the screen stays
     * open.
     */
    public final void sendDeleteRequest() {
        BaseModel.sendDelShopDrugDataRequest(TAG, itemData.getDrugDataId(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("删除成功");

                // "delete" with the row's position tells the caller to drop that row. No item data
                // is attached.
                Intent intent = new Intent();
                intent.putExtra("option_type", "delete");
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                goFinish();
            }

        });
    }

    /**
     * Holds the joined disease text from the latest submitUpdate. The success callback reads it
     * again to store on the returned row.
     */
    public String diseaseText = "";

    /**
     * Checks run in a fixed order and stop at the first failure with a prompt, so only one problem
     * is reported per tap. The request is sent only after every check passes.
     */
    public void submitUpdate() {
        if (StringUtils.isEmpty(drugTypeText.getText().toString())) {
            showShortToast("请选择药品类型");
            return;
        }

        if (StringUtils.isEmpty(specificationEdit.getText().toString())) {
            showShortToast("请输入药品规格");
            return;
        }

        if (StringUtils.isEmpty(indicationEdit.getText().toString())) {
            showShortToast("请输入功能主治");
            return;
        }

        if (StringUtils.isEmpty(usageEdit.getText().toString())) {
            showShortToast("请输入常见用法");
            return;
        }

        if (StringUtils.isEmpty(storageConditionEdit.getText().toString())) {
            showShortToast("请输入贮存条件");
            return;
        }

        // An empty disease list is refused. This includes a row whose stored diseases were blank.
        if (relationDiseAdapter.getData().size() <= 0) {
            showShortToast("请关联疾病");
            return;
        }

        // Only the exact text "0" is refused, so "00" or "0.0" passes this check. The same holds
        // for stock and price below.
        if (StringUtils.isEmpty(expiryText.getText().toString()) || "0".equals(expiryText.getText().toString())) {
            showShortToast("请输入正确的有效期");
            return;
        }

        if (StringUtils.isEmpty(stockText.getText().toString()) || "0".equals(stockText.getText().toString())) {
            showShortToast("请输入正确的库存数量");
            return;
        }

        if (StringUtils.isEmpty(priceText.getText().toString()) || "0".equals(priceText.getText().toString())) {
            showShortToast("请输入正确的药品价格");
            return;
        }

        //药品说明书
        if (slot1Image.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(slot1Image.getTag(R.id.tag_2)))) {
            // The instructions image is required. A slot counts as filled only when its tag_2 URL
            // is present and not empty.
            showShortToast("请上传药品说明书");
            return;
        }

        // The list is joined with the same separator that initData splits on. For example,
        // ["a","b","c"] becomes "a∞#b∞#c", with no separator after the last item.
        List<String> diseaseList = relationDiseAdapter.getData();
        diseaseText = "";
        for (int i = 0; i < diseaseList.size(); i++) {
            if (i == diseaseList.size() - 1) {
                diseaseText += diseaseList.get(i);
            } else {
                diseaseText += (diseaseList.get(i) + "∞#");
            }
        }

        // Counts the filled detail slots among slot2Image to slot6Image. There are five of them,
        // so the count ranges from 0 to 5.
        int tempCount = 0;

        if (slot2Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot2Image.getTag(R.id.tag_2)))) {
            tempCount += 1;
        }

        if (slot3Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot3Image.getTag(R.id.tag_2)))) {
            tempCount += 1;
        }

        if (slot4Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot4Image.getTag(R.id.tag_2)))) {
            tempCount += 1;
        }

        if (slot5Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot5Image.getTag(R.id.tag_2)))) {
            tempCount += 1;
        }

        if (slot6Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot6Image.getTag(R.id.tag_2)))) {
            tempCount += 1;
        }

        // At least three detail images are required. For example, two filled slots stop here with
        // the prompt.
        if (tempCount < 3) {
            showShortToast("请上传最少三张，至多五张商品详情图片");
            return;
        }

        // The wait dialog stays up until one of the callbacks below hides it.
        showWaitDialog();

        // The name comes from the stored row rather than from an input. Image ids are passed as
        // the raw tag objects, so an empty slot sends null. The drug type is likewise passed as
        // its tag.
        BaseModel.sendUpdateShopDrugDataRequest(TAG,
                itemData.getDrugDataId(),
                "1",
                "西药中成药",
                itemData.getItemName(),
                specificationEdit.getText().toString(),
                dosageEdit.getText().toString(),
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
                drugTypeText.getTag(),
                manufacturerEdit.getText().toString(),
                approvalNumberEdit.getText().toString(),
                indicationEdit.getText().toString(),
                usageEdit.getText().toString(),
                diseaseText,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String errorMsg) {
                        // On failure the server's message is shown and the screen stays open for
                        // another try.
                        hideWaitDialog();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        showShortToast("修改成功");

                        Intent intent = new Intent();
                        intent.putExtra("option_type", "update");
                        intent.putExtra("position", position);
                        // The caller receives the same itemData object, now updated with the
                        // submitted values, so it can refresh the row in place.
                        intent.putExtra("itemData", buildUpdatedItem(diseaseText));
                        setResult(RESULT_OK, intent);
                        goFinish();
                    }

                });

    }

    /**
     * Copies the current inputs into itemData and returns that same object, so after this runs the
     * field no longer holds the values loaded in initData. Name and code are not touched.
     */
    public final DragStoreHouseModel.DataBean buildUpdatedItem(String associatedDiseases) {
        itemData.setSpec(specificationEdit.getText().toString());
        itemData.setEnterpriseName(dosageEdit.getText().toString());
        itemData.setStorageConditions(storageConditionEdit.getText().toString());
        itemData.setExpiryDateCount(expiryText.getText().toString());
        itemData.setInventoryQuantity(stockText.getText().toString());
        itemData.setPrice(priceText.getText().toString());
        // A slot with no tags becomes an empty string rather than null. This keeps empty detail
        // slots as "" in the returned row.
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
        // The type text shown is not stored, only the tag. A blank tag gives an empty type, which
        // initData later shows as no type.
        itemData.setItemType(drugTypeText.getTag() == null ? "" : String.valueOf(drugTypeText.getTag()));
        itemData.setApprovalNumber(manufacturerEdit.getText().toString());
        itemData.setRegDosform(approvalNumberEdit.getText().toString());
        itemData.setEfccAtd(indicationEdit.getText().toString());
        itemData.setUsualWay(usageEdit.getText().toString());
        itemData.setAssociatedDiseases(associatedDiseases);
        // Eight fields that this screen has no input for are cleared in the returned row.
        itemData.setBrand("");
        itemData.setRegistrationCertificateNo("");
        itemData.setProductionLicenseNo("");
        itemData.setPackaging("");
        itemData.setApplicableScope("");
        itemData.setUsageDosage("");
        itemData.setPrecautions("");
        itemData.setUsagemethod("");
        return itemData;
    }

}
