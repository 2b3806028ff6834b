/*
 * Edits an existing shop medical-device item. initData reads the item and its list position from
 * the launching Intent, fills the inherited form with the item's values, and loads any stored
 * images into the six image slots once each image's size is known. Each image slot keeps its
 * attachment id under tag_1 and its URL under tag_2. submit and collectFormData read these tags
 * back to check and send the images. A successful update returns the edited item with option
 * "update". A successful delete, started from the right title action, returns option "delete".
 * Both results also carry the original position.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.app.Activity;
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

/**
 * 修改店铺医疗器械商品
 */
public class UpdateShopApparatusActivtiy extends AddShopApparatusActivtiy {

    /**
     * Name and code are only displayed. submit sends dataBean's item name, not any text from these
     * views, and the code is not sent at all.
     */
    public TextView nameText,codeText;
    public ShapeTextView submitButton2;
    /**
     * Index of the item in the caller's list, 0 when the extra is absent. Both result Intents
     * return it so the caller can find the row to replace or remove.
     */
    public int position;
    /**
     * Item being edited. Its drug data id drives both the update and the delete request.
     * collectFormData writes the form values back into this same object and returns it.
     */
    public DragStoreHouseModel.DataBean dataBean;

    @Override
    public void customClick(View v) {
        // The parent handles the click first, so its own click targets keep working. This method
        // only adds the second submit button.
        super.customClick(v);

        int id = v.getId();
        if (id == R.id.submit_button2){//提交

            submit();
        }
    }

    @Override
    public void initData() {

        // Both extras are assigned before super.initData() runs, so they are already set during
        // that call.
        position = getIntent().getIntExtra("position",0);
        dataBean = getIntent().getParcelableExtra("itemData");

        super.initData();

        // Tapping this title runs rightTitleViewClick, which asks for confirmation before
        // deleting.
        setRightTitleView("删除");


        // With no item, the method stops after the toast. The form keeps whatever state the parent
        // gave it, and no image slot is filled.
        if (dataBean == null){

            showShortToast("数据有误，请重新进入");
            return;
        }

        nameText.setText("名称：" + dataBean.getItemName());
        codeText.setText("编码：" + dataBean.getItemCode());

        // dosageEdit holds the enterprise name, and submit's prompt for it asks for the production
        // enterprise. extraInfo1, extraInfo2 and extraInfo3 hold the registration certificate
        // number, the production licence number and the precautions.
        brandEditText.setText(StringUtils.nullToEmpty(dataBean.getBrand()));
        extraInfo1.setText(StringUtils.nullToEmpty(dataBean.getRegistrationCertificateNo()));
        extraInfo2.setText(StringUtils.nullToEmpty(dataBean.getProductionLicenseNo()));
        specificationEdit.setText(StringUtils.nullToEmpty(dataBean.getSpec()));
        packagingEditText.setText(StringUtils.nullToEmpty(dataBean.getPackaging()));
        dosageEdit.setText(StringUtils.nullToEmpty(dataBean.getEnterpriseName()));
        applicableScopeEditText.setText(StringUtils.nullToEmpty(dataBean.getApplicableScope()));
        usageEdit.setText(StringUtils.nullToEmpty(dataBean.getUsageDosage()));
        storageConditionEdit.setText(StringUtils.nullToEmpty(dataBean.getStorageConditions()));
        extraInfo3.setText(StringUtils.nullToEmpty(dataBean.getPrecautions()));
        expiryText.setText(StringUtils.nullToEmpty(dataBean.getExpiryDateCount()));
        stockText.setText(StringUtils.nullToEmpty(dataBean.getInventoryQuantity()));
        priceText.setText(StringUtils.nullToEmpty(dataBean.getPrice()));


        // Slot 1 is the instructions image. It is loaded only when a URL is present, so a slot
        // with no stored image keeps its default state and gets no tags here.
        if (!StringUtils.isEmpty(dataBean.getInstructionsAccessoryUrl())){
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateShopApparatusActivtiy.this,dataBean.getInstructionsAccessoryUrl(),new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int imgWidth, int imgHeight, double scaleRatio) {

                    // The cast needs the image's parent to be a FrameLayout. Any other parent
                    // layout would throw ClassCastException when the callback runs.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot1Image.getLayoutParams();
                    // 690 divided by 340 is about 2.029, so wider images are fitted to the dp_690
                    // width. Otherwise the image is fitted to the dp_340 height. For example, if
                    // the dimensions resolve to 690 and 340 px: a ratio of 3.0 gives 690 by 230. A
                    // ratio of 1.5 gives 510 by 340. A ratio of exactly 2.029 takes the wide
                    // branch.
                    if (scaleRatio >= 2.029){//宽高比超过690:340时按宽度缩放

                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        // The divisor is at least 2.029 in this branch, so it is never zero. The
                        // quotient is rounded half-up to one decimal, and intValue then drops the
                        // decimal. For example, 691 / 2.1 is 329.047…, which becomes 329.0 and
                        // then 329.
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(scaleRatio),1,BigDecimal.ROUND_HALF_UP).intValue();
                    }else {
                        // The product is truncated by the int cast. For example, 340 × 1.23 =
                        // 418.2 gives a width of 418.
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * scaleRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot1Image.setLayoutParams(layoutParams);
                    // The image view is loaded again from the URL. The Bitmap passed to this
                    // callback is used only for its size ratio.
                    ImageLoadUtils.load(dataBean.getInstructionsAccessoryUrl(),slot1Image);
                    // The add container is hidden and disabled, which marks the slot as filled so
                    // it cannot start another upload.
                    slot1Container.setVisibility(View.GONE);
                    slot1Container.setEnabled(false);
                    // tag_1 holds the attachment id that submit sends to the server. tag_2 holds
                    // the URL that submit checks for presence and collectFormData copies into the
                    // item.
                    slot1Image.setTag(R.id.tag_1,dataBean.getInstructionsAccessoryId());
                    slot1Image.setTag(R.id.tag_2,dataBean.getInstructionsAccessoryUrl());
                    slot1Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // Detail images are offset by one slot: detail 1 goes to slot 2, and detail 5 goes to slot
        // 6. The sizing, hiding and tagging are the same as for slot 1.
        if (!StringUtils.isEmpty(dataBean.getDetailAccessoryUrl1())){

            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateShopApparatusActivtiy.this,dataBean.getDetailAccessoryUrl1(),new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int imgWidth, int imgHeight, double scaleRatio) {

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot2Image.getLayoutParams();
                    if (scaleRatio >= 2.029){//宽高比超过690:340时按宽度缩放

                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(scaleRatio),1,BigDecimal.ROUND_HALF_UP).intValue();
                    }else {
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * scaleRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot2Image.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(dataBean.getDetailAccessoryUrl1(),slot2Image);
                    slot2Container.setVisibility(View.GONE);
                    slot2Container.setEnabled(false);
                    slot2Image.setTag(R.id.tag_1,dataBean.getDetailAccessoryId1());
                    slot2Image.setTag(R.id.tag_2,dataBean.getDetailAccessoryUrl1());
                    slot2Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // Detail image 2 fills slot 3, with the same size rule and tags.
        if (!StringUtils.isEmpty(dataBean.getDetailAccessoryUrl2())){

            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateShopApparatusActivtiy.this,dataBean.getDetailAccessoryUrl2(),new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int imgWidth, int imgHeight, double scaleRatio) {

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot3Image.getLayoutParams();
                    if (scaleRatio >= 2.029){//宽高比超过690:340时按宽度缩放

                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(scaleRatio),1,BigDecimal.ROUND_HALF_UP).intValue();
                    }else {
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * scaleRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot3Image.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(dataBean.getDetailAccessoryUrl2(),slot3Image);
                    slot3Container.setVisibility(View.GONE);
                    slot3Container.setEnabled(false);
                    slot3Image.setTag(R.id.tag_1,dataBean.getDetailAccessoryId2());
                    slot3Image.setTag(R.id.tag_2,dataBean.getDetailAccessoryUrl2());
                    slot3Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // Detail image 3 fills slot 4, with the same size rule and tags.
        if (!StringUtils.isEmpty(dataBean.getDetailAccessoryUrl3())){

            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateShopApparatusActivtiy.this,dataBean.getDetailAccessoryUrl3(),new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int imgWidth, int imgHeight, double scaleRatio) {

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot4Image.getLayoutParams();
                    if (scaleRatio >= 2.029){//宽高比超过690:340时按宽度缩放

                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(scaleRatio),1,BigDecimal.ROUND_HALF_UP).intValue();
                    }else {
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * scaleRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot4Image.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(dataBean.getDetailAccessoryUrl3(),slot4Image);
                    slot4Container.setVisibility(View.GONE);
                    slot4Container.setEnabled(false);
                    slot4Image.setTag(R.id.tag_1,dataBean.getDetailAccessoryId3());
                    slot4Image.setTag(R.id.tag_2,dataBean.getDetailAccessoryUrl3());
                    slot4Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // Detail image 4 fills slot 5, with the same size rule and tags.
        if (!StringUtils.isEmpty(dataBean.getDetailAccessoryUrl4())){


            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateShopApparatusActivtiy.this,dataBean.getDetailAccessoryUrl4(),new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int imgWidth, int imgHeight, double scaleRatio) {

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot5Image.getLayoutParams();
                    if (scaleRatio >= 2.029){//宽高比超过690:340时按宽度缩放

                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(scaleRatio),1,BigDecimal.ROUND_HALF_UP).intValue();
                    }else {
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * scaleRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot5Image.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(dataBean.getDetailAccessoryUrl4(),slot5Image);
                    slot5Container.setVisibility(View.GONE);
                    slot5Container.setEnabled(false);
                    slot5Image.setTag(R.id.tag_1,dataBean.getDetailAccessoryId4());
                    slot5Image.setTag(R.id.tag_2,dataBean.getDetailAccessoryUrl4());
                    slot5Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
        // Detail image 5 fills slot 6, the last slot, with the same size rule and tags.
        if (!StringUtils.isEmpty(dataBean.getDetailAccessoryUrl5())){

            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateShopApparatusActivtiy.this,dataBean.getDetailAccessoryUrl5(),new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int imgWidth, int imgHeight, double scaleRatio) {

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot6Image.getLayoutParams();
                    if (scaleRatio >= 2.029){//宽高比超过690:340时按宽度缩放

                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(scaleRatio),1,BigDecimal.ROUND_HALF_UP).intValue();
                    }else {
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * scaleRatio);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    slot6Image.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(dataBean.getDetailAccessoryUrl5(),slot6Image);
                    slot6Container.setVisibility(View.GONE);
                    slot6Container.setEnabled(false);
                    slot6Image.setTag(R.id.tag_1,dataBean.getDetailAccessoryId5());
                    slot6Image.setTag(R.id.tag_2,dataBean.getDetailAccessoryUrl5());
                    slot6Overlay.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        // The parent's listeners are set first. This activity is then registered for the second
        // submit button, which customClick matches by id.
        super.initEvent();

        submitButton2.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The parent binds its shared form views first. These three views are looked up afterwards
        // by id from this activity's layout.
        super.initView();

        nameText = findViewById(R.id.tv_drug_name);
        codeText = findViewById(R.id.vtv_item_code);
        submitButton2 = findViewById(R.id.submit_button2);
    }

    @Override
    public void rightTitleViewClick() {
        // The dialog field is created on first use and reused on later taps.
        if (confirmDialog == null){
            confirmDialog = new CustomDialog();
        }
        // Only the confirm button (button 2) acts: it shows the wait dialog and sends the delete
        // request. Cancel closes the dialog and does nothing else.
        confirmDialog.showSimple(this, "提示","确定删除吗?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn02Click() {

                showWaitDialog();
                deleteDrugData();
            }
            @Override
            public void onBtn01Click() {

            }
        });
    }

    /**
     * The checks run in a fixed order. The first one that fails shows its prompt and returns, so
     * no request is sent until every check passes.
     */
    public void submit(){

        if (StringUtils.isEmpty(brandEditText.getText().toString())){
            showShortToast("请输入品牌");
            return;
        }
        if (StringUtils.isEmpty(specificationEdit.getText().toString())){
            showShortToast("请输入规格");
            return;
        }
        if (StringUtils.isEmpty(packagingEditText.getText().toString())){
            showShortToast("请输入包装");
            return;
        }
        if (StringUtils.isEmpty(dosageEdit.getText().toString())){
            showShortToast("请输入生产企业");
            return;
        }
        if (StringUtils.isEmpty(applicableScopeEditText.getText().toString())){
            showShortToast("请输入适用范围");
            return;
        }
        if (StringUtils.isEmpty(usageEdit.getText().toString())){
            showShortToast("请输入用法用量");
            return;
        }

        // Only empty text or the exact text "0" is rejected. For example, "00" or "0.0" pass this
        // check. The same rule applies to stock and price below.
        if (StringUtils.isEmpty(expiryText.getText().toString()) || "0".equals(expiryText.getText().toString())){
            showShortToast("请输入正确的有效期");
            return;
        }
        if (StringUtils.isEmpty(stockText.getText().toString()) || "0".equals(stockText.getText().toString())){
            showShortToast("请输入正确的库存数量");
            return;
        }
        if (StringUtils.isEmpty(priceText.getText().toString()) || "0".equals(priceText.getText().toString())){
            showShortToast("请输入正确的价格");
            return;
        }

        // The instructions image is required. Its tag_2 URL must be set and must give a non-empty
        // string.
        if (slot1Image.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(slot1Image.getTag(R.id.tag_2)))) {

            showShortToast("请上传产品说明书");
            return;
        }
        // Counts the detail slots 2 to 6 that have a URL in tag_2. For example, slots 2, 3 and 5
        // filled gives 3, which passes. With only five detail slots, the count can never go above
        // five.
        int countP = 0;
        if (slot2Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot2Image.getTag(R.id.tag_2)))){

            countP++;
        }
        if (slot3Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot3Image.getTag(R.id.tag_2)))){

            countP++;
        }
        if (slot4Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot4Image.getTag(R.id.tag_2)))){

            countP++;
        }
        if (slot5Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot5Image.getTag(R.id.tag_2)))){

            countP++;
        }
        if (slot6Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(slot6Image.getTag(R.id.tag_2)))){

            countP++;
        }
        if (countP < 3) {

            showShortToast("请上传最少三张，至多五张产品详情图片");
            return;
        }


        showWaitDialog();
        // Arguments are positional and must match the request method's parameter order. The item
        // name comes from dataBean. Image ids are passed as the raw tag_1 objects, which may be
        // null for empty detail slots.
        BaseModel.sendUpdateShopDrugDataRequest(TAG
                ,dataBean.getDrugDataId()
                ,"2",
                "医疗器械",
                dataBean.getItemName(),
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
                applicableScopeEditText.getText().toString(),
                usageEdit.getText().toString(),
                extraInfo3.getText().toString(),//注意事项
                "",
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel response, String resultMessage) {

                        // Dismisses the wait dialog and shows the message that came back with the
                        // result. The form stays open so the user can retry.
                        hideWaitDialog();
                        showShortToast(resultMessage);
                    }

                    @Override
                    public void onSuccess(BaseModel response) {

                        hideWaitDialog();
                        showShortToast("修改成功");


                        // The caller gets "update", the original position and the edited item. It
                        // can use these to refresh that row without reloading.
                        Intent intent = new Intent();
                        intent.putExtra("option_type","update");
                        intent.putExtra("position",position);
                        // collectFormData changes dataBean in place, so the Intent carries the
                        // same object with the form values applied.
                        intent.putExtra("itemData",collectFormData());
                        setResult(Activity.RESULT_OK, intent);
                        goFinish();
                    }
                });
    }

    /**
     * Copies the form text and the image tags into dataBean and returns it. A null tag becomes an
     * empty string, and the item name and code are left unchanged. Call it only after a successful
     * update, because it overwrites the original values.
     */
    public final DragStoreHouseModel.DataBean collectFormData() {

        dataBean.setSpec(specificationEdit.getText().toString());
        dataBean.setEnterpriseName(dosageEdit.getText().toString());
        dataBean.setStorageConditions(storageConditionEdit.getText().toString());
        dataBean.setExpiryDateCount(expiryText.getText().toString());
        dataBean.setInventoryQuantity(stockText.getText().toString());
        dataBean.setPrice(priceText.getText().toString());

        dataBean.setInstructionsAccessoryId(slot1Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot1Image.getTag(R.id.tag_1)));
        dataBean.setInstructionsAccessoryUrl(slot1Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot1Image.getTag(R.id.tag_2)));

        dataBean.setDetailAccessoryId1(slot2Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot2Image.getTag(R.id.tag_1)));
        dataBean.setDetailAccessoryUrl1(slot2Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot2Image.getTag(R.id.tag_2)));

        dataBean.setDetailAccessoryId2(slot3Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot3Image.getTag(R.id.tag_1)));
        dataBean.setDetailAccessoryUrl2(slot3Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot3Image.getTag(R.id.tag_2)));

        dataBean.setDetailAccessoryId3(slot4Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot4Image.getTag(R.id.tag_1)));
        dataBean.setDetailAccessoryUrl3(slot4Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot4Image.getTag(R.id.tag_2)));

        dataBean.setDetailAccessoryId4(slot5Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot5Image.getTag(R.id.tag_1)));
        dataBean.setDetailAccessoryUrl4(slot5Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot5Image.getTag(R.id.tag_2)));

        dataBean.setDetailAccessoryId5(slot6Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(slot6Image.getTag(R.id.tag_1)));
        dataBean.setDetailAccessoryUrl5(slot6Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(slot6Image.getTag(R.id.tag_2)));

        // These fields are set to empty strings: this form has no field for them.
        dataBean.setItemType("");
        dataBean.setApprovalNumber("");
        dataBean.setRegDosform("");
        dataBean.setEfccAtd("");
        dataBean.setUsualWay("");
        dataBean.setAssociatedDiseases("");

        dataBean.setBrand(brandEditText.getText().toString());
        dataBean.setRegistrationCertificateNo(extraInfo1.getText().toString());
        dataBean.setProductionLicenseNo(extraInfo2.getText().toString());
        dataBean.setPackaging(packagingEditText.getText().toString());
        dataBean.setApplicableScope(applicableScopeEditText.getText().toString());
        dataBean.setUsageDosage(usageEdit.getText().toString());
        dataBean.setPrecautions(extraInfo3.getText().toString());
        dataBean.setUsagemethod("");
        return dataBean;
    }

    @Override
    public int getLayoutId() {
        return 2131427608;
    }

    /**
     * 删除店铺商品
     */
    public final void deleteDrugData(){

        // Deletes the item by its drug data id. On success, the result carries "delete" and the
        // position but no item, and the activity closes. On a non-success result, a message is
        // shown and the activity stays open.
        BaseModel.sendDelShopDrugDataRequest(TAG, dataBean.getDrugDataId(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel response, String resultMessage) {

                hideWaitDialog();
                showShortToast(resultMessage);
            }

            @Override
            public void onSuccess(BaseModel response) {

                hideWaitDialog();
                showShortToast("删除成功");

                Intent intent = new Intent();
                intent.putExtra("option_type","delete");
                intent.putExtra("position",position);
                setResult(Activity.RESULT_OK, intent);
                goFinish();
            }
        });
    }
}
