/*
 * Loads one existing goods record and lets the user edit and resubmit it. initData reads the goods
 * number and flags from the intent and calls requestGoodDetail. Its success handler passes the
 * detail to bindGoodDetail, which fills the header rows, copies the drug data into selectedDrug
 * and inflates a form layout into dynamicFormContainer, chosen by the platform-drug flag and the
 * drug classification. Each form binder looks up its own widgets and then calls bindCommonViews
 * for the rows all forms share, so the inherited widget fields hold views of whichever form was
 * inflated last. sendAddGoodsRequest and saveDraft read those widgets and selectedDrug to call
 * BaseModel.sendUpdateGoodsRequest, and on success return the updated item under "itemData" and
 * finish.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RelationDiseAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RelationDisetypeAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DragStoreHouseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ResultCallback;

import app.auth.MechanismInfoUtils;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import app.presenter.MediaPickHelper;

/**
 * 修改商品信息界面
 */
public class UpdateGoodsActivity extends AddGoodsDraftsActivity {

    /**
     * Detail returned by the server, stored by bindGoodDetail before any form is bound.
     * bindCommonViews reads discount, supplier, batch and dates from it, customClick reads its
     * on-sale flag, and both success callbacks copy monthly sales and the two display flags from
     * it.
     */
    public GoodDetailModel.DataBean goodDetail;
    /**
     * Item built only inside an update's success callback and handed back to the caller as the
     * "itemData" result extra.
     */
    public GoodsModel.DataBean goodsData;
    /**
     * goodsNo comes from the "GoodsNo" extra and keys both the detail request and the update. from
     * comes from the "from" extra and is also sent as is. In saveDraft, "1" turns on full
     * validation and selects the value "2" rather than "0".
     */
    public String goodsNo, from;
    /**
     * Read from the "isChoose" extra, false when absent, and only passed through into the returned
     * item.
     */
    public boolean choose;
    /**
     * Rows of the inflated form that this screen looks up itself; it only listens to their clicks.
     */
    public View priceLayout, promotionStatusLayout, discountMsgText, discountLayout2, discountAmountLayout,
            finalPriceLayout, finalPriceDivider, stockLayout, supplierLayout, validityLayout,
            instructionsUploadLayout, instructionsImageLayout, instructionsImageFrame, instructionsRemoveImage,
            detailImageUploadLayout1, detailImageFrame1, detailImageRemove1,
            detailImageUploadLayout2, detailImageFrame2, detailImageRemove2,
            detailImageUploadLayout3, detailImageFrame3, detailImageRemove3,
            detailImageUploadLayout4, detailImageFrame4, detailImageRemove4,
            detailImageUploadLayout5, detailImageFrame5, detailImageRemove5;

    /**
     * goodsNo must be read before requestGoodDetail uses it, so the extras come first. The wait
     * dialog shown here is hidden by either callback of the detail request. mediaPickHelper is set
     * up before any data arrives, so image picking is ready once the form is bound.
     */
    @Override
    public void initData() {
        goodsNo = getIntent().getStringExtra("GoodsNo");
        choose = getIntent().getBooleanExtra("isChoose", false);
        from = getIntent().getStringExtra("from");

        mediaPickHelper = new MediaPickHelper();
        mediaPickHelper.initDefault(this, true, this);
        showWaitDialog();
        requestGoodDetail();
    }

    /**
     * super.initView runs first so drugSelectText is already bound when it is hidden; on this
     * screen selectedDrug is filled from the loaded detail in bindGoodDetail.
     */
    @Override
    public void initView() {
        super.initView();
        drugSelectText.setVisibility(View.GONE);
    }

    /**
     * Fills the screen from a loaded detail. goodDetail is set first because bindCommonViews reads
     * it. Header rows get raw codes in their tags and readable text. Banners load asynchronously
     * and are shown with their measured size as each bitmap arrives, so they may appear after the
     * form. Then selectedDrug is built from the detail and at most one form binder runs.
     */
    public final void bindGoodDetail(GoodDetailModel.DataBean detail) {
        goodDetail = detail;

        // 位置
        locationText.setTag(detail.getGoodsLocation());
        if ("1".equals(detail.getGoodsLocation())) {
            locationText.setText("首页");
        } else if ("2".equals(detail.getGoodsLocation())) {
            locationText.setText("分类");
        }
        // Each location fetches its option list only while that list is still null, so binding
        // again does not reload it; a wait dialog covers the fetch.
        switch (detail.getGoodsLocation()) {
            case "1":
                if (homeSortList == null) {
                    showWaitDialog();
                    loadHomeSort();
                }
                break;
            case "2":
                if (sortList == null) {
                    showWaitDialog();
                    loadSort();
                }
                break;
        }
        // 分类
        categoryText2.setTag(detail.getCatalogueId());
        categoryText2.setText(StringUtils.nullToEmpty(detail.getCatalogueName()));
        // 轮播图1
        if (!StringUtils.isEmpty(detail.getBannerAccessoryUrl1())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, detail.getBannerAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showBanner1Image(detail.getBannerAccessoryId1(), detail.getBannerAccessoryUrl1(),
                            width, height);
                }
            });
        }
        // 轮播图2
        if (!StringUtils.isEmpty(detail.getBannerAccessoryUrl2())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, detail.getBannerAccessoryUrl2(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showBanner2Image(detail.getBannerAccessoryId2(), detail.getBannerAccessoryUrl2(),
                            width, height);
                }
            });
        }
        // 轮播图3
        if (!StringUtils.isEmpty(detail.getBannerAccessoryUrl3())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, detail.getBannerAccessoryUrl3(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showBanner3Image(detail.getBannerAccessoryId3(), detail.getBannerAccessoryUrl3(),
                            width, height);
                }
            });
        }
        // 轮播时长
        categoryText.setTag(detail.getIntervaltime());
        categoryText.setText(detail.getIntervaltime() + "S");

        // 药品类型
        selectedDrug = new DragStoreHouseModel.DataBean(detail.getInstructionsAccessoryUrl(),
                detail.getDetailAccessoryUrl1(), detail.getDetailAccessoryUrl2(), detail.getDetailAccessoryUrl3(),
                detail.getDetailAccessoryUrl4(), detail.getDetailAccessoryUrl5(), "",
                detail.getMIC_Code(), detail.getItemCode(), detail.getItemName(), detail.getGoodsName(),
                detail.getItemType(), detail.getApprovalNumber(), detail.getRegDosform(),
                detail.getSpec(), detail.getEnterpriseName(), detail.getEfccAtd(), detail.getUsualWay(),
                detail.getStorageConditions(), detail.getExpiryDateCount(), detail.getInventoryQuantity(),
                detail.getPrice(), detail.getInstructionsAccessoryId(), detail.getDetailAccessoryId1(),
                detail.getDetailAccessoryId2(), detail.getDetailAccessoryId3(), detail.getDetailAccessoryId4(),
                detail.getDetailAccessoryId5(), detail.getRegistrationCertificateNo(), detail.getProductionLicenseNo(),
                detail.getBrand(), detail.getPackaging(), detail.getApplicableScope(), detail.getUsageDosage(),
                detail.getPrecautions(), detail.getUsagemethod(), detail.getIsPlatformDrug(),
                detail.getDrugsClassification(), detail.getDrugsClassificationName(),
                detail.getAssociatedDiseases(), detail.getAssociatedDiagnostics(), detail.getIsPromotion());
        // A platform drug ("1") gets form layout 2 whatever its classification. Otherwise
        // classifications "1", "2", "3" and "4" map to layouts 1, 5, 6 and 4.
        if ("1".equals(detail.getIsPlatformDrug())) {
            bindPlatformDrugViews(selectedDrug);
        } else {
            // Any value outside "1" to "4", null included, inflates no form, leaving the earlier
            // widget fields unbound and later reads of them unsafe.
            switch (StringUtils.nullToEmpty(detail.getDrugsClassification())) {
                case "1":
                    bindType1Views(selectedDrug);
                    break;
                case "2":
                    bindType2Views(selectedDrug);
                    break;
                case "3":
                    bindType3Views(selectedDrug);
                    break;
                case "4":
                    bindType4Views(selectedDrug);
                    break;
            }
        }
    }

    /**
     * Must run after a form layout has been inflated into dynamicFormContainer, since findViewById
     * searches the whole window and these ids belong to the form. The chained assignments store
     * one view under both a field of this class and an inherited field, so both names refer to the
     * same view.
     */
    public void bindCommonViews(DragStoreHouseModel.DataBean bean) {
        drugNameInput = findViewById(R.id.drug_name_input);
        medicalCodeInput = findViewById(R.id.medical_code_input);
        goodsNameInput = findViewById(R.id.goods_name_input);
        drugClassificationInput = findViewById(R.id.drug_classification_input);
        priceLayout = findViewById(R.id.price_layout);
        priceText = findViewById(R.id.price_text);
        promotionStatusLayout = findViewById(R.id.promotion_status_layout);
        promotionStatusText = findViewById(R.id.promotion_text);
        discountLayout = findViewById(R.id.discount_layout);
        discountMsgText = promotionDiscountLabel = findViewById(R.id.tv_discount_msg);
        discountLayout2 = promotionLayout = findViewById(R.id.discount_layout2);
        discountText = findViewById(R.id.promotion_discount_text);
        discountAmountLayout = findViewById(R.id.discount_amount_layout);
        finalPriceLayout = findViewById(R.id.final_price_layout);
        finalPriceDivider = promotionDivider = findViewById(R.id.final_price_divider);
        finalPriceText = findViewById(R.id.final_price_text);
        stockLayout = findViewById(R.id.stock_layout);
        stockText = findViewById(R.id.stv_num);
        supplierLayout = findViewById(R.id.supplier_layout);
        supplierInput = findViewById(R.id.supplier_input);
        batchNumberInput = findViewById(R.id.batch_number_input);
        startTimeText = findViewById(R.id.start_time_text);
        endTimeText = findViewById(R.id.end_time_text);
        validityLayout = findViewById(R.id.validity_layout);
        validityText = findViewById(R.id.shelf_life_text);

        // The instructions views are stored under this class's names, used for listeners, and
        // under the inherited names used by the rest of the screen.
        instructionsUploadLayout = instructionsPlaceholder = findViewById(R.id.instructions_container);
        instructionsImageLayout = findViewById(R.id.instructions_image_1);
        instructionsImageFrame = instructionsContainer = findViewById(R.id.instructions_frame);
        instructionsImage = findViewById(R.id.instructions_image);
        instructionsRemoveImage = findViewById(R.id.instructions_image2);

        remarkInput = findViewById(R.id.remark_input);

        // Each of the five detail slots gets the same double naming as the instructions image:
        // upload row, frame and image, plus a remove icon kept only here.
        detailImageUploadLayout1 = detailImage1Placeholder = findViewById(R.id.detail_container1);
        detailImageFrame1 = detailImage1Container = findViewById(R.id.detail_frame1);
        detailImage1Image = findViewById(R.id.detail_image1);
        detailImageRemove1 = findViewById(R.id.detail_close_icon1);

        detailImageUploadLayout2 = detailImage2Placeholder = findViewById(R.id.detail_container2);
        detailImageFrame2 = detailImage2Container = findViewById(R.id.detail_frame2);
        detailImage2Image = findViewById(R.id.detail_image2);
        detailImageRemove2 = findViewById(R.id.detail_close_icon2);

        detailImageUploadLayout3 = detailImage3Placeholder = findViewById(R.id.detail_container3);
        detailImageFrame3 = detailImage3Container = findViewById(R.id.detail_frame3);
        detailImage3Image = findViewById(R.id.detail_image3);
        detailImageRemove3 = findViewById(R.id.detail_close_icon3);

        detailImageUploadLayout4 = detailImage4Placeholder = findViewById(R.id.detail_container4);
        detailImageFrame4 = detailImage4Container = findViewById(R.id.detail_frame4);
        detailImage4Image = findViewById(R.id.detail_image4);
        detailImageRemove4 = findViewById(R.id.detail_close_icon4);

        detailImageUploadLayout5 = detailImage5Placeholder = findViewById(R.id.detail_container5);
        detailImageFrame5 = detailImage5Container = findViewById(R.id.detail_frame5);
        detailImage5Image = findViewById(R.id.detail_image5);
        detailImageRemove5 = findViewById(R.id.detail_close_icon5);

        drugNameInput.setText(StringUtils.nullToEmpty(bean.getItemName()));
        medicalCodeInput.setText(StringUtils.nullToEmpty(bean.getItemCode()));
        // The goods name falls back to the drug item name when empty: goods name "" with item name
        // "X" shows "X".
        goodsNameInput.setText(StringUtils.isEmpty(bean.getGoodsName())?StringUtils.nullToEmpty(bean.getItemName()):bean.getGoodsName());
        drugClassificationInput.setText(StringUtils.nullToEmpty(bean.getDrugsClassificationName()));
        priceText.setText(StringUtils.nullToEmpty(bean.getPrice()));
        // An empty promotion flag defaults to "1" and is shown as "是"; any other value shows "否".
        // Both tag and text are overwritten from goodDetail at the end of this method.
        promotionStatusText.setTag(StringUtils.defaultIfEmpty(bean.getIsPromotion(), "1"));
        promotionStatusText.setText("1".equals(StringUtils.defaultIfEmpty(bean.getIsPromotion(), "1")) ? "是" : "否");
        // Discount, supplier, batch and both dates come from goodDetail rather than bean, because
        // the constructor call in bindGoodDetail passes none of these values.
        discountText.setText(StringUtils.nullToEmpty(goodDetail.getPromotionDiscount()));
        // updatePromotionVisibility and refreshFinalPrice run only after price, promotion tag and
        // discount have been set, so they work on the loaded values.
        updatePromotionVisibility();
        refreshFinalPrice();
        // Stock comes from bean's inventory quantity; both success callbacks later parse this text
        // as an integer.
        stockText.setText(StringUtils.nullToEmpty(bean.getInventoryQuantity()));
        supplierInput.setText(StringUtils.nullToEmpty(goodDetail.getSpler_name()));
        batchNumberInput.setText(StringUtils.nullToEmpty(goodDetail.getManu_lotnum()));
        startTimeText.setText(StringUtils.nullToEmpty(goodDetail.getManu_date()));
        endTimeText.setText(StringUtils.nullToEmpty(goodDetail.getExpy_end()));
        validityText.setText(StringUtils.nullToEmpty(bean.getExpiryDateCount()));
        // 轮播图
        if (!StringUtils.isEmpty(bean.getBannerAccessoryUrl1())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, bean.getBannerAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showBanner1Image(bean.getBannerAccessoryId1(), bean.getBannerAccessoryUrl1(),
                            width, height);
                }
            });
        }
        if (!StringUtils.isEmpty(bean.getBannerAccessoryUrl2())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, bean.getBannerAccessoryUrl2(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showBanner2Image(bean.getBannerAccessoryId2(), bean.getBannerAccessoryUrl2(),
                            width, height);
                }
            });
        }
        if (!StringUtils.isEmpty(bean.getBannerAccessoryUrl3())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, bean.getBannerAccessoryUrl3(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showBanner3Image(bean.getBannerAccessoryId3(), bean.getBannerAccessoryUrl3(),
                            width, height);
                }
            });
        }

        // 说明书
        if (!StringUtils.isEmpty(bean.getInstructionsAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, bean.getInstructionsAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showInstructionsImage(bean.getInstructionsAccessoryId(), bean.getInstructionsAccessoryUrl(),
                            width, height);
                }
            });
        }
        // 详情图
        if (!StringUtils.isEmpty(bean.getDetailAccessoryUrl1())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, bean.getDetailAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showDetailImage1(bean.getDetailAccessoryId1(), bean.getDetailAccessoryUrl1(),
                            width, height);
                }
            });
        }
        if (!StringUtils.isEmpty(bean.getDetailAccessoryUrl2())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, bean.getDetailAccessoryUrl2(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showDetailImage2(bean.getDetailAccessoryId2(), bean.getDetailAccessoryUrl2(),
                            width, height);
                }
            });
        }
        if (!StringUtils.isEmpty(bean.getDetailAccessoryUrl3())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, bean.getDetailAccessoryUrl3(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showDetailImage3(bean.getDetailAccessoryId3(), bean.getDetailAccessoryUrl3(),
                            width, height);
                }
            });
        }
        if (!StringUtils.isEmpty(bean.getDetailAccessoryUrl4())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, bean.getDetailAccessoryUrl4(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showDetailImage4(bean.getDetailAccessoryId4(), bean.getDetailAccessoryUrl4(),
                            width, height);
                }
            });
        }
        if (!StringUtils.isEmpty(bean.getDetailAccessoryUrl5())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(UpdateGoodsActivity.this, bean.getDetailAccessoryUrl5(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    showDetailImage5(bean.getDetailAccessoryId5(), bean.getDetailAccessoryUrl5(),
                            width, height);
                }
            });
        }

        // These rows, inputs and image views all send their clicks to this activity, so every edit
        // passes through customClick's on-sale check.
        promotionStatusText.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        priceText.setOnClickListener(this);
        promotionStatusLayout.setOnClickListener(this);
        discountLayout2.setOnClickListener(this);
        discountText.setOnClickListener(this);
        discountAmountLayout.setOnClickListener(this);
        stockLayout.setOnClickListener(this);
        stockText.setOnClickListener(this);
        supplierLayout.setOnClickListener(this);
        validityLayout.setOnClickListener(this);
        validityText.setOnClickListener(this);
        instructionsUploadLayout.setOnClickListener(this);
        instructionsImageLayout.setOnClickListener(this);
        instructionsRemoveImage.setOnClickListener(this);
        detailImageUploadLayout1.setOnClickListener(this);
        detailImageRemove1.setOnClickListener(this);
        detailImageUploadLayout2.setOnClickListener(this);
        detailImageRemove2.setOnClickListener(this);
        detailImageUploadLayout3.setOnClickListener(this);
        detailImageRemove3.setOnClickListener(this);
        detailImageUploadLayout4.setOnClickListener(this);
        detailImageRemove4.setOnClickListener(this);
        detailImageUploadLayout5.setOnClickListener(this);
        detailImageRemove5.setOnClickListener(this);
        instructionsImage.setOnClickListener(this);
        detailImage1Image.setOnClickListener(this);
        detailImage2Image.setOnClickListener(this);
        detailImage3Image.setOnClickListener(this);
        detailImage4Image.setOnClickListener(this);
        detailImage5Image.setOnClickListener(this);
        if (goodDetail == null) {
            showShortToast("页面数据有误,请重新进入页面");
            return;
        }
        // Replaces the defaulted promotion state with goodDetail's raw flag. "1" shows "是", and
        // anything else, null included, shows "否". A null flag leaves the tag null, which the
        // success callbacks turn back into "1".
        promotionStatusText.setTag(goodDetail.getIsPromotion());
        promotionStatusText.setText("1".equals(goodDetail.getIsPromotion()) ? "是" : "否");
    }

    /**
     * Form for platform drugs. The container is emptied before layout 2 is inflated, so each id
     * matches only the new form's view. Form-specific fields are looked up before bindCommonViews
     * fills the shared rows.
     */
    public void bindPlatformDrugViews(DragStoreHouseModel.DataBean bean) {
        dynamicFormContainer.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.add_goods_drafts_form_2, dynamicFormContainer, true);
        specInput = findViewById(R.id.spec_input);
        drugTypeText = findViewById(R.id.drug_type_text);
        drugTypeLayout = findViewById(R.id.drug_type_layout);
        divider1 = findViewById(R.id.drug_type_divider);
        divider2 = findViewById(R.id.disease_diagnosis_divider);
        diseaseSelectButton = findViewById(R.id.disease_relation_button);
        diagnosisRecycler = findViewById(R.id.diagnosis_recycler);
        diseaseAddButton = findViewById(R.id.disease_relation_button_2);
        diseaseRecycler = findViewById(R.id.disease_recycler);
        efficacyInput = findViewById(R.id.efficacy_input);
        usageInput = findViewById(R.id.usage_input);
        storageInput = findViewById(R.id.storage_input);

        bindCommonViews(bean);

        specInput.setText(StringUtils.nullToEmpty(bean.getSpec()));
        // An empty or "0" item type blanks the text and sets no tag. "1" shows the OTC label with
        // tag "1", and any other code shows the prescription label with that code as its tag. The
        // send paths submit the tag, not the text.
        if (StringUtils.isEmpty(bean.getItemType()) || "0".equals(bean.getItemType())) {
            drugTypeText.setText("");
        } else {
            drugTypeText.setTag(bean.getItemType());
            drugTypeText.setText("1".equals(bean.getItemType()) ? "非处方药（OTC）" : "处方药");
        }
        efficacyInput.setText(StringUtils.nullToEmpty(bean.getEfccAtd()));
        usageInput.setText(StringUtils.nullToEmpty(bean.getUsualWay()));
        storageInput.setText(StringUtils.nullToEmpty(bean.getStorageConditions()));

        // Institution type "1" shows the drug-type row, both dividers and the diagnosis list, and
        // type "2" hides them. Any other value leaves the layout's own visibility.
        if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
            drugTypeLayout.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            diagnosisRecycler.setVisibility(View.VISIBLE);
        } else if ("2".equals(MechanismInfoUtils.getFixmedinsType())) {
            drugTypeLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            diagnosisRecycler.setVisibility(View.GONE);
        }

        // New adapters are created on every bind, so lists from a previously inflated form are not
        // carried over.
        diagnosisRecycler.setHasFixedSize(true);
        diagnosisRecycler.setLayoutManager(createFlexLayoutManager());
        diagnosisAdapter = new RelationDisetypeAdapter();
        diagnosisRecycler.setAdapter(diagnosisAdapter);
        // Associated diagnostics are stored as a JSON array of DiseCataModel.DataBean, and the
        // adapter's list is serialized back with JSON.toJSONString on send.
        List<DiseCataModel.DataBean> diagnosisList = JSON.parseArray(bean.getAssociatedDiagnostics(), DiseCataModel.DataBean.class);
        diagnosisAdapter.setNewData(diagnosisList);

        diseaseRecycler.setHasFixedSize(true);
        diseaseRecycler.setLayoutManager(createFlexLayoutManager());
        diseaseAdapter = new RelationDiseAdapter();
        diseaseRecycler.setAdapter(diseaseAdapter);

        // Diseases are stored as one string joined by "∞#", so "A∞#B" becomes the list [A, B].
        // Copying into an ArrayList also lets the delete dialogs remove items, which the
        // fixed-size list from Arrays.asList would reject.
        if (!StringUtils.isEmpty(bean.getAssociatedDiseases())) {
            String[] strArray = bean.getAssociatedDiseases().split("∞#");
            // 使用 Arrays.asList() 转换为集合，然后实例化 ArrayList 以便动态添加元素
            ArrayList<String> nameList = new ArrayList<>(Arrays.asList(strArray));
            diseaseAdapter.setNewData(nameList);
        }

        diseaseSelectButton.setOnClickListener(this);
        // Tapping a diagnosis item asks for confirmation in confirmDialog, created on first use
        // and shared by all delete prompts. "确定" removes the item at the tapped position and
        // redraws the whole list; "取消" does nothing.
        diagnosisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }
                confirmDialog.showWithTitleColor(UpdateGoodsActivity.this, "提示", "确定要删除么？", 2, "取消", "确定", R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // The drug-type row and the add-disease button also route their clicks through
        // customClick.
        drugTypeText.setOnClickListener(this);
        diseaseAddButton.setOnClickListener(this);

        // The same confirm-and-delete flow for disease items; the remaining names are what the
        // send paths join with "∞#".
        diseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }
                confirmDialog.showWithTitleColor(UpdateGoodsActivity.this, "提示", "确定要删除么？", 2, "取消", "确定", R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Form layout 1, for classification "1". Spec, drug type, efficacy, usage and storage are
     * handled as on the platform form. It has the disease list but no diagnosis list, drug-type
     * row or dividers. diagnosisAdapter is not created here, and the send paths read it only for
     * platform drugs.
     */
    public void bindType1Views(DragStoreHouseModel.DataBean bean) {
        dynamicFormContainer.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.add_goods_drafts_form_1, dynamicFormContainer, true);
        specInput = findViewById(R.id.spec_input);
        drugTypeText = findViewById(R.id.drug_type_text);
        diseaseAddButton = findViewById(R.id.disease_relation_button_2);
        diseaseRecycler = findViewById(R.id.disease_recycler);
        efficacyInput = findViewById(R.id.efficacy_input);
        usageInput = findViewById(R.id.usage_input);
        storageInput = findViewById(R.id.storage_input);

        bindCommonViews(bean);

        specInput.setText(StringUtils.nullToEmpty(bean.getSpec()));
        if (StringUtils.isEmpty(bean.getItemType()) || "0".equals(bean.getItemType())) {
            drugTypeText.setText("");
        } else {
            drugTypeText.setTag(bean.getItemType());
            drugTypeText.setText("1".equals(bean.getItemType()) ? "非处方药（OTC）" : "处方药");
        }
        efficacyInput.setText(StringUtils.nullToEmpty(bean.getEfccAtd()));
        usageInput.setText(StringUtils.nullToEmpty(bean.getUsualWay()));
        storageInput.setText(StringUtils.nullToEmpty(bean.getStorageConditions()));

        diseaseRecycler.setHasFixedSize(true);
        diseaseRecycler.setLayoutManager(createFlexLayoutManager());
        diseaseAdapter = new RelationDiseAdapter();
        diseaseRecycler.setAdapter(diseaseAdapter);

        if (!StringUtils.isEmpty(bean.getAssociatedDiseases())) {
            String[] strArray = bean.getAssociatedDiseases().split("∞#");
            // 使用 Arrays.asList() 转换为集合，然后实例化 ArrayList 以便动态添加元素
            ArrayList<String> nameList = new ArrayList<>(Arrays.asList(strArray));
            diseaseAdapter.setNewData(nameList);
        }

        drugTypeText.setOnClickListener(this);
        diseaseAddButton.setOnClickListener(this);
        diseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }
                confirmDialog.showWithTitleColor(UpdateGoodsActivity.this, "提示", "确定要删除么？", 2, "取消", "确定", R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Form layout 5, for classification "2": brand, spec, packaging, enterprise, applicable scope
     * and usage, where the usage input shows the usage dosage. It has no storage, efficacy or
     * drug-type input, so the send paths take those values from selectedDrug.
     */
    public void bindType2Views(DragStoreHouseModel.DataBean bean) {
        dynamicFormContainer.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.add_goods_drafts_form_5, dynamicFormContainer, true);
        brandInput = findViewById(R.id.brand_input);
        specInput = findViewById(R.id.spec_input);
        packagingInput = findViewById(R.id.packaging_input);
        enterpriseInput = findViewById(R.id.enterprise_input);
        applicableScopeInput = findViewById(R.id.applicable_scope_input);
        usageInput = findViewById(R.id.usage_input);

        bindCommonViews(bean);

        brandInput.setText(StringUtils.nullToEmpty(bean.getBrand()));
        specInput.setText(StringUtils.nullToEmpty(bean.getSpec()));
        packagingInput.setText(StringUtils.nullToEmpty(bean.getPackaging()));
        enterpriseInput.setText(StringUtils.nullToEmpty(bean.getEnterpriseName()));
        applicableScopeInput.setText(StringUtils.nullToEmpty(bean.getApplicableScope()));
        usageInput.setText(StringUtils.nullToEmpty(bean.getUsageDosage()));

    }

    /**
     * Form layout 6, for classification "3". It is like type 2 but has a storage input in place of
     * applicable scope. Its usage input shows the usage method, which the send paths read back
     * into usagemethod.
     */
    public void bindType3Views(DragStoreHouseModel.DataBean bean) {
        dynamicFormContainer.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.add_goods_drafts_form_6, dynamicFormContainer, true);
        brandInput = findViewById(R.id.brand_input);
        specInput = findViewById(R.id.spec_input);
        packagingInput = findViewById(R.id.packaging_input);
        enterpriseInput = findViewById(R.id.enterprise_input);
        usageInput = findViewById(R.id.usage_input);
        storageInput = findViewById(R.id.storage_input);

        bindCommonViews(bean);

        brandInput.setText(StringUtils.nullToEmpty(bean.getBrand()));
        specInput.setText(StringUtils.nullToEmpty(bean.getSpec()));
        packagingInput.setText(StringUtils.nullToEmpty(bean.getPackaging()));
        enterpriseInput.setText(StringUtils.nullToEmpty(bean.getEnterpriseName()));
        usageInput.setText(StringUtils.nullToEmpty(bean.getUsagemethod()));
        storageInput.setText(StringUtils.nullToEmpty(bean.getStorageConditions()));

    }

    /**
     * Form layout 4, for classification "4": brand, spec, packaging, enterprise, usage and
     * storage. The usage input shows and submits the usage dosage.
     */
    public void bindType4Views(DragStoreHouseModel.DataBean bean) {
        dynamicFormContainer.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.add_goods_drafts_form_4, dynamicFormContainer, true);
        brandInput = findViewById(R.id.brand_input);
        specInput = findViewById(R.id.spec_input);
        packagingInput = findViewById(R.id.packaging_input);
        enterpriseInput = findViewById(R.id.enterprise_input);
        usageInput = findViewById(R.id.usage_input);
        storageInput = findViewById(R.id.storage_input);

        bindCommonViews(bean);

        brandInput.setText(StringUtils.nullToEmpty(bean.getBrand()));
        specInput.setText(StringUtils.nullToEmpty(bean.getSpec()));
        packagingInput.setText(StringUtils.nullToEmpty(bean.getPackaging()));
        enterpriseInput.setText(StringUtils.nullToEmpty(bean.getEnterpriseName()));
        usageInput.setText(StringUtils.nullToEmpty(bean.getUsageDosage()));
        storageInput.setText(StringUtils.nullToEmpty(bean.getStorageConditions()));

    }

    /**
     * While goodDetail's on-sale flag is "1", clicks on most views show a toast and stop. Only the
     * three banner images, the instructions image and the five detail images pass. Those image
     * clicks, and every click on goods not on sale, go to the base handler. goodDetail must
     * already be bound.
     */
    @Override
    public void customClick(View view) {
        // 上架中的商品只允许查看图片，其余操作需先下架
        if ((view.getId() != R.id.banner1_image &&
                view.getId() != R.id.banner2_image &&
                view.getId() != R.id.banner3_image &&
                view.getId() != R.id.instructions_image &&
                view.getId() != R.id.detail_image1 &&
                view.getId() != R.id.detail_image2 &&
                view.getId() != R.id.detail_image3 &&
                view.getId() != R.id.detail_image4 &&
                view.getId() != R.id.detail_image5) &&
                "1".equals(goodDetail.getIsOnSale())) {
            showShortToast("下架之后才能对产品进行编辑");
            return;
        }
        super.customClick(view);
    }

    @Override
    public void sendAddGoodsRequest() {
        if (selectedDrug == null) {
            showShortToast("页面数据有误，请重新进入页面");
            return;
        }
        // For types 2 to 4 of a non-platform drug, the enterprise comes from the form's input;
        // platform drugs and type 1 keep the value from selectedDrug, since their forms have no
        // enterprise input.
        String enterprise = !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? enterpriseInput.getText().toString() : selectedDrug.getEnterpriseName();
        // Type 2's form (layout 5) has no storage input, so its storage conditions come from
        // selectedDrug. Every other form reads storageInput, which must then have been bound.
        String storageConditions = "2".equals(selectedDrug.getDrugsClassification()) ? selectedDrug.getStorageConditions() : storageInput.getText().toString();
        // Item type, efficacy and usage follow the opposite rule to enterprise. Platform drugs and
        // type 1 read the drug type tag and the efficacy and usage inputs. Types 2 to 4 keep the
        // selectedDrug values, because their layouts carry no drug type or efficacy view.
        Object itemType = !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? selectedDrug.getItemType() : drugTypeText.getTag();
        String efccAtd = !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? selectedDrug.getEfccAtd() : efficacyInput.getText().toString();
        String usualWay = !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? selectedDrug.getUsualWay() : usageInput.getText().toString();
        // 诊断
        String associatedDiagnostics = "";
        // Diagnostics are sent only for a platform drug at an institution of type "1", the case in
        // which bindPlatformDrugViews shows the list; otherwise "" is sent.
        if ("1".equals(MechanismInfoUtils.getFixmedinsType()) && "1".equals(selectedDrug.getIsPlatformDrug())) {
            List<DiseCataModel.DataBean> diagnosisData = diagnosisAdapter.getData();
            associatedDiagnostics = JSON.toJSONString(diagnosisData);
            Log.e("666666", "associatedDiagnostics:===" + associatedDiagnostics);
        }

        // 关联疾病
        String associatedDiseases = "";
        // Diseases are joined for classification "1" and for platform drugs, whose forms show the
        // disease list. Any other goods send "".
        if ("1".equals(selectedDrug.getDrugsClassification()) || "1".equals(selectedDrug.getIsPlatformDrug())) {
            // Joins the remaining disease names with "∞#" and adds no trailing separator,
            // reversing the split in the form binders. [A, B, C] gives "A∞#B∞#C", a single item
            // gives just that name, and an empty list gives "".
            List<String> diseaseData = diseaseAdapter.getData();
            int size = diseaseData.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    associatedDiseases += diseaseData.get(i);
                } else {
                    associatedDiseases += diseaseData.get(i) + "∞#";
                }
            }
            Log.e("666666", "associatedDiagnostics:===" + associatedDiseases);
        }
        // Brand and packaging follow the enterprise rule. Non-platform goods of types 2 to 4 read
        // their inputs, while platform drugs and type 1 keep selectedDrug's values.
        String brand = !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? brandInput.getText().toString() : selectedDrug.getBrand();
        String packaging = !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? packagingInput.getText().toString() : selectedDrug.getPackaging();
        // Only type 2's form has an applicable-scope input; every other form sends selectedDrug's
        // value.
        String applicableScope = "2".equals(selectedDrug.getDrugsClassification()) ? applicableScopeInput.getText().toString() : selectedDrug.getApplicableScope();

        // Types 2 and 4 edit usage dosage through usageInput. Other types keep the selectedDrug
        // value.
        String usageDosage = !"2".equals(selectedDrug.getDrugsClassification()) && !"4".equals(selectedDrug.getDrugsClassification()) ? selectedDrug.getUsageDosage() :
                usageInput.getText().toString();
        // Only type 3 submits usageInput as the usage method. In the other forms usageInput
        // carries the usage dosage or the common usage, so the stored method is kept.
        String usagemethod = "3".equals(selectedDrug.getDrugsClassification()) ? usageInput.getText().toString() : selectedDrug.getUsagemethod();
        // The wait dialog is hidden in both callbacks. Null location and category tags are sent as
        // "", and images are sent by their tag_1 values. An empty start or end date falls back to
        // today's date formatted as yyyy-MM-dd.
        showWaitDialog();
        BaseModel.sendUpdateGoodsRequest(TAG, goodsNo,
                locationText.getTag() == null ? "" : String.valueOf(locationText.getTag()),
                categoryText2.getTag() == null ? "" : String.valueOf(categoryText2.getTag()),
                categoryText2.getText().toString(),
                banner1Image.getTag(R.id.tag_1), banner2Image.getTag(R.id.tag_1), banner3Image.getTag(R.id.tag_1),
                categoryText.getTag(),
                promotionStatusText.getTag(),
                discountText.getText().toString(), finalPriceText.getText().toString(),
                remarkInput.getText().toString(), selectedDrug.getIsPlatformDrug(), selectedDrug.getDrugsClassification(), selectedDrug.getDrugsClassificationName(),  selectedDrug.getMIC_Code(),
                drugNameInput.getText().toString(),
                medicalCodeInput.getText().toString(), goodsNameInput.getText().toString(),
                specInput.getText().toString(),
                enterprise, storageConditions,
                validityText.getText().toString(),
                stockText.getText().toString(),
                priceText.getText().toString(),
                instructionsImage.getTag(R.id.tag_1),
                detailImage1Image.getTag(R.id.tag_1), detailImage2Image.getTag(R.id.tag_1), detailImage3Image.getTag(R.id.tag_1), detailImage4Image.getTag(R.id.tag_1), detailImage5Image.getTag(R.id.tag_1),
                "1",
               StringUtils.nullToEmpty(supplierInput.getText().toString()),StringUtils.nullToEmpty(batchNumberInput.getText().toString()), StringUtils.defaultIfEmpty(startTimeText.getText().toString(), DateUtils.formatNow("yyyy-MM-dd")),  StringUtils.defaultIfEmpty(endTimeText.getText().toString(), DateUtils.formatNow("yyyy-MM-dd")),itemType, selectedDrug.getApprovalNumber(), selectedDrug.getRegDosform(), efccAtd, usualWay, associatedDiagnostics, associatedDiseases, brand, selectedDrug.getRegistrationCertificateNo(), selectedDrug.getProductionLicenseNo(),
                packaging, applicableScope, usageDosage, selectedDrug.getPrecautions(), usagemethod, from, new ResultCallback<BaseModel>() {
                    // Callback that carries an error message: it only hides the dialog and shows
                    // errorMsg.
                    @Override
                    public void onResult(BaseModel data, String errorMsg) {
                        hideWaitDialog();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("更新商品成功");
                        goodsData = new GoodsModel.DataBean(goodsNo, String.valueOf(itemType), efccAtd, Integer.valueOf(stockText.getText().toString()), priceText.getText().toString(), selectedDrug.getIsPlatformDrug() , locationText.getTag() == null ? "" : String.valueOf(locationText.getTag()),
                                categoryText2.getTag() == null ? "" : String.valueOf(categoryText2.getTag()),banner1Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(banner1Image.getTag(R.id.tag_1)),
                                selectedDrug.getDrugsClassification(), selectedDrug.getDrugsClassificationName(),
                                promotionStatusText.getTag() == null ? "1" : String.valueOf(promotionStatusText.getTag()), goodsNameInput.getText().toString(), discountText.getText().toString(),
                                finalPriceText.getText().toString(),
                                "1", banner1Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(banner1Image.getTag(R.id.tag_2)), goodDetail.getMonthlySales(), choose, goodDetail.getIsShowGoodsSold(), goodDetail.getIsShowMargin());
                        // The result intent is set before goFinish so that the caller receives it
                        // when this screen closes.
                        Intent intent = new Intent();
                        intent.putExtra("itemData", goodsData);
                        setResult(RESULT_OK, intent);
                        goFinish();
                    }
                });
    }

    /**
     * Draft path. When from is "1", fields are checked in screen order and the first failure shows
     * a toast and returns. For any other from nothing is checked, and even a missing selectedDrug
     * is accepted, with every drug field then sent as "".
     */
    @Override
    public void saveDraft() {
        // 其他数据
        if ("1".equals(from)) {
            if (StringUtils.isEmpty(locationText.getText().toString())) {
                showShortToast("请选择位置");
                return;
            }
            if (StringUtils.isEmpty(categoryText2.getText().toString())) {
                showShortToast("请选择名称");
                return;
            }
            // Banner slot 1 counts as uploaded only when its tag_2 is non-null and non-empty;
            // slots 2 and 3 are not checked.
            if (banner1Image.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(banner1Image.getTag(R.id.tag_2)))) {
                showShortToast("请上传banner 1号位");
                return;
            }

            if (StringUtils.isEmpty(categoryText.getText().toString())) {
                showShortToast("请选择轮播间隔时间");
                return;
            }

            // 药品数据
            if (selectedDrug == null) {
                showShortToast("请选择药品");
                return;
            }
            if (StringUtils.isEmpty(drugNameInput.getText().toString())) {
                showShortToast("请输入药品名称");
                return;
            }
            if (StringUtils.isEmpty(medicalCodeInput.getText().toString())) {
                showShortToast("请输入医保药品编码");
                return;
            }
            if (StringUtils.isEmpty(goodsNameInput.getText().toString())) {
                showShortToast("请输入商品名称");
                return;
            }
            if (StringUtils.isEmpty(specInput.getText().toString())) {
                showShortToast("请输入药品规格");
                return;
            }
            // Beyond the shared checks, platform drugs require supplier, batch number, both dates
            // and at least one related disease. The diagnosis list is required only at institution
            // type "1", where bindPlatformDrugViews shows it.
            if ("1".equals(selectedDrug.getIsPlatformDrug())) {
                if (StringUtils.isEmpty(drugClassificationInput.getText().toString())) {
                    showShortToast("请输入药品分类");
                    return;
                }
                if (StringUtils.isEmpty(drugTypeText.getText().toString())) {
                    showShortToast("请选择药品类型");
                    return;
                }
                if (StringUtils.isEmpty(supplierInput.getText().toString())) {
                    showShortToast("请输入供应商名称");
                    return;
                }
                if (StringUtils.isEmpty(batchNumberInput.getText().toString())) {
                    showShortToast("请输入生产批号");
                    return;
                }
                if (StringUtils.isEmpty(startTimeText.getText().toString())) {
                    showShortToast("请选择开始时间");
                    return;
                }
                if (StringUtils.isEmpty(endTimeText.getText().toString())) {
                    showShortToast("请选择结束时间");
                    return;
                }
                if ("1".equals(MechanismInfoUtils.getFixmedinsType()) && diagnosisAdapter.getData().size() <= 0) {
                    showShortToast("请关联病种与诊断信息");
                    return;
                }
                if (diseaseAdapter.getData().size() <= 0) {
                    showShortToast("请关联疾病");
                    return;
                }
                if (StringUtils.isEmpty(efficacyInput.getText().toString())) {
                    showShortToast("请输入功能主治");
                    return;
                }
                if (StringUtils.isEmpty(usageInput.getText().toString())) {
                    showShortToast("请输入药品用法");
                    return;
                }
                if (StringUtils.isEmpty(storageInput.getText().toString())) {
                    showShortToast("请输入贮存条件");
                    return;
                }
            } else {
                // Non-platform goods are checked only on the inputs their own form has. A
                // classification outside "1" to "4" runs none of these checks.
                switch (selectedDrug.getDrugsClassification()) {
                    case "1":
                        if (StringUtils.isEmpty(drugClassificationInput.getText().toString())) {
                            showShortToast("请输入药品分类");
                            return;
                        }
                        if (StringUtils.isEmpty(drugTypeText.getText().toString())) {
                            showShortToast("请选择药品类型");
                            return;
                        }
                        if (diseaseAdapter.getData().size() <= 0) {
                            showShortToast("请关联疾病");
                            return;
                        }
                        if (StringUtils.isEmpty(efficacyInput.getText().toString())) {
                            showShortToast("请输入功能主治");
                            return;
                        }
                        if (StringUtils.isEmpty(usageInput.getText().toString())) {
                            showShortToast("请输入药品用法");
                            return;
                        }
                        if (StringUtils.isEmpty(storageInput.getText().toString())) {
                            showShortToast("请输入贮存条件");
                            return;
                        }
                        break;
                    // Type 2 checks applicable scope and usage dosage but not storage, since
                    // layout 5 has no storage input.
                    case "2":
                        if (StringUtils.isEmpty(brandInput.getText().toString())) {
                            showShortToast("请输入品牌");
                            return;
                        }
                        if (StringUtils.isEmpty(packagingInput.getText().toString())) {
                            showShortToast("请输入包装");
                            return;
                        }
                        if (StringUtils.isEmpty(enterpriseInput.getText().toString())) {
                            showShortToast("请输入生产企业");
                            return;
                        }
                        if (StringUtils.isEmpty(applicableScopeInput.getText().toString())) {
                            showShortToast("请输入适用范围");
                            return;
                        }
                        if (StringUtils.isEmpty(usageInput.getText().toString())) {
                            showShortToast("请输入用法用量");
                            return;
                        }
                        break;
                    // Type 3 requires the usage method and storage, and has no applicable-scope
                    // check because layout 6 has no such input.
                    case "3":
                        if (StringUtils.isEmpty(brandInput.getText().toString())) {
                            showShortToast("请输入品牌");
                            return;
                        }
                        if (StringUtils.isEmpty(packagingInput.getText().toString())) {
                            showShortToast("请输入包装");
                            return;
                        }
                        if (StringUtils.isEmpty(enterpriseInput.getText().toString())) {
                            showShortToast("请输入生产企业");
                            return;
                        }
                        if (StringUtils.isEmpty(usageInput.getText().toString())) {
                            showShortToast("请输入使用方法");
                            return;
                        }
                        if (StringUtils.isEmpty(storageInput.getText().toString())) {
                            showShortToast("请输入贮存条件");
                            return;
                        }
                        break;
                    case "4":
                        if (StringUtils.isEmpty(brandInput.getText().toString())) {
                            showShortToast("请输入品牌");
                            return;
                        }
                        if (StringUtils.isEmpty(packagingInput.getText().toString())) {
                            showShortToast("请输入包装");
                            return;
                        }
                        if (StringUtils.isEmpty(enterpriseInput.getText().toString())) {
                            showShortToast("请输入生产企业");
                            return;
                        }
                        if (StringUtils.isEmpty(usageInput.getText().toString())) {
                            showShortToast("请输入用法用量");
                            return;
                        }
                        if (StringUtils.isEmpty(storageInput.getText().toString())) {
                            showShortToast("请输入贮存条件");
                            return;
                        }
                        break;
                }
            }
            // Price, discount, stock and validity are compared as text, so only "" and exactly "0"
            // are rejected; "0.0" or "00" pass.
            if (StringUtils.isEmpty(priceText.getText().toString()) || "0".equals(priceText.getText().toString())) {
                showShortToast("请输入正确的药品价格");
                return;
            }
            // 是否促销
            if (StringUtils.isEmpty(promotionStatusText.getText().toString())) {
                showShortToast("请选择是否促销");
                return;
            }
            // The discount must be present and not "0" even when promotion shows "否".
            if (StringUtils.isEmpty(discountText.getText().toString()) || "0".equals(discountText.getText().toString())) {
                showShortToast("请输入正确的促销折扣");
                return;
            }
            if (StringUtils.isEmpty(stockText.getText().toString()) || "0".equals(stockText.getText().toString())) {
                showShortToast("请输入正确的库存数量");
                return;
            }
            if (StringUtils.isEmpty(validityText.getText().toString()) || "0".equals(validityText.getText().toString())) {
                showShortToast("请输入正确的有效期");
                return;
            }
            // The instructions image is required, judged by its tag_2 in the same way as banner
            // slot 1.
            if (instructionsImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(instructionsImage.getTag(R.id.tag_2)))) {
                showShortToast("请上传药品说明书");
                return;
            }
            // 统计已上传的商品详情图片数量
            int photoCount = 0;
            if (detailImage1Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(detailImage1Image.getTag(R.id.tag_2)))) {
                photoCount++;
            }
            if (detailImage2Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(detailImage2Image.getTag(R.id.tag_2)))) {
                photoCount++;
            }
            if (detailImage3Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(detailImage3Image.getTag(R.id.tag_2)))) {
                photoCount++;
            }
            if (detailImage4Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(detailImage4Image.getTag(R.id.tag_2)))) {
                photoCount++;
            }
            if (detailImage5Image.getTag(R.id.tag_2) != null && !StringUtils.isEmpty(String.valueOf(detailImage5Image.getTag(R.id.tag_2)))) {
                photoCount++;
            }
            if (photoCount < 3) {
                showShortToast("请上传最少三张，至多五张商品详情图片");
                return;
            }
        }
        // Uses the same per-field choices as sendAddGoodsRequest, each giving "" when no drug is
        // bound.
        String enterprise = selectedDrug == null ? "" : !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? enterpriseInput.getText().toString() : selectedDrug.getEnterpriseName();
        String storageConditions = selectedDrug == null ? "" : "2".equals(selectedDrug.getDrugsClassification()) ? selectedDrug.getStorageConditions() : storageInput.getText().toString();
        Object itemType = selectedDrug == null ? "" : !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? selectedDrug.getItemType() : drugTypeText.getTag();
        String efccAtd = selectedDrug == null ? "" : !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? selectedDrug.getEfccAtd() : efficacyInput.getText().toString();
        String usualWay = selectedDrug == null ? "" : !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? selectedDrug.getUsualWay() : usageInput.getText().toString();
        // 诊断
        String associatedDiagnostics = "";
        // selectedDrug is checked first, so neither the diagnosis adapter nor the institution type
        // decides anything without a bound drug.
        if (selectedDrug != null && "1".equals(MechanismInfoUtils.getFixmedinsType()) && "1".equals(selectedDrug.getIsPlatformDrug())) {
            List<DiseCataModel.DataBean> diagnosisData = diagnosisAdapter.getData();
            associatedDiagnostics = JSON.toJSONString(diagnosisData);
        }

        // 关联疾病
        String associatedDiseases = "";
        if (selectedDrug != null&&("1".equals(selectedDrug.getDrugsClassification()) || "1".equals(selectedDrug.getIsPlatformDrug()))) {
            List<String> diseaseData = diseaseAdapter.getData();
            int size = diseaseData.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    associatedDiseases += diseaseData.get(i);
                } else {
                    associatedDiseases += diseaseData.get(i) + "∞#";
                }
            }
            Log.e("666666", "associatedDiagnostics:===" + associatedDiseases);
        }
        String brand = selectedDrug == null ? "" : !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? brandInput.getText().toString() : selectedDrug.getBrand();
        String packaging = selectedDrug == null ? "" : !"1".equals(selectedDrug.getIsPlatformDrug()) && !"1".equals(selectedDrug.getDrugsClassification()) ? packagingInput.getText().toString() : selectedDrug.getPackaging();
        // Applicable scope, usage dosage and usage method follow the submit path's rules: type 2,
        // types 2 and 4, and type 3 read usageInput or applicableScopeInput, and the other types
        // keep selectedDrug's values.
        String applicableScope = selectedDrug == null ? "" : "2".equals(selectedDrug.getDrugsClassification()) ? applicableScopeInput.getText().toString() : selectedDrug.getApplicableScope();
        String usageDosage = selectedDrug == null ? "" : !"2".equals(selectedDrug.getDrugsClassification()) && !"4".equals(selectedDrug.getDrugsClassification()) ? selectedDrug.getUsageDosage() :
                usageInput.getText().toString();
        String usagemethod = selectedDrug == null ? "" : "3".equals(selectedDrug.getDrugsClassification()) ? usageInput.getText().toString() : selectedDrug.getUsagemethod();

        showWaitDialog();
        // Differs from the submit path only in guarding each drug field with selectedDrug and in
        // the fixed value, which is "2" when from is "1" and "0" otherwise. The same value is
        // returned in the item on success.
        BaseModel.sendUpdateGoodsRequest(TAG, goodsNo,
                locationText.getTag() == null ? "" : String.valueOf(locationText.getTag()),
                categoryText2.getTag() == null ? "" : String.valueOf(categoryText2.getTag()),
                categoryText2.getText().toString(),
                banner1Image.getTag(R.id.tag_1), banner2Image.getTag(R.id.tag_1), banner3Image.getTag(R.id.tag_1),
                categoryText.getTag(),
                selectedDrug == null ? "" : promotionStatusText.getTag(),
                selectedDrug == null ? "" : discountText.getText().toString(),
                selectedDrug == null ? "" : finalPriceText.getText().toString(), selectedDrug == null ? "" : remarkInput.getText().toString(), selectedDrug == null ? "" : selectedDrug.getIsPlatformDrug(), selectedDrug == null ? "" : selectedDrug.getDrugsClassification(), selectedDrug == null ? "" : selectedDrug.getDrugsClassificationName(),  selectedDrug == null ? "" : selectedDrug.getMIC_Code(),
                selectedDrug == null ? "" : drugNameInput.getText().toString(), selectedDrug == null ? "" : medicalCodeInput.getText().toString(), selectedDrug == null ? "" : goodsNameInput.getText().toString(), selectedDrug == null ? "" : specInput.getText().toString(), selectedDrug == null ? "" :
                        enterprise, selectedDrug == null ? "" : storageConditions,
                selectedDrug == null ? "" : validityText.getText().toString(),
                selectedDrug == null ? "" : stockText.getText().toString(), selectedDrug == null ? "" : priceText.getText().toString(),
                selectedDrug == null ? "" : instructionsImage.getTag(R.id.tag_1),
                selectedDrug == null ? "" : detailImage1Image.getTag(R.id.tag_1), selectedDrug == null ? "" : detailImage2Image.getTag(R.id.tag_1), selectedDrug == null ? "" : detailImage3Image.getTag(R.id.tag_1), selectedDrug == null ? "" : detailImage4Image.getTag(R.id.tag_1), selectedDrug == null ? "" : detailImage5Image.getTag(R.id.tag_1),
                !"1".equals(from)?"0":"2",
                StringUtils.nullToEmpty(supplierInput.getText().toString()),StringUtils.nullToEmpty(batchNumberInput.getText().toString()), StringUtils.defaultIfEmpty(startTimeText.getText().toString(), DateUtils.formatNow("yyyy-MM-dd")),  StringUtils.defaultIfEmpty(endTimeText.getText().toString(), DateUtils.formatNow("yyyy-MM-dd")),itemType, selectedDrug == null ? "" : selectedDrug.getApprovalNumber(), selectedDrug == null ? "" : selectedDrug.getRegDosform(), efccAtd, usualWay, associatedDiagnostics, associatedDiseases, brand, selectedDrug == null ? "" : selectedDrug.getRegistrationCertificateNo(), selectedDrug == null ? "" : selectedDrug.getProductionLicenseNo(),
                packaging, applicableScope, usageDosage, selectedDrug == null ? "" : selectedDrug.getPrecautions(), usagemethod, from, new ResultCallback<BaseModel>() {
                    // Same error handling as the submit path: the dialog is hidden and errorMsg
                    // shown.
                    @Override
                    public void onResult(BaseModel data, String errorMsg) {
                        hideWaitDialog();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("更新商品成功");
                        // selectedDrug and goodDetail are dereferenced here, so a success with no
                        // bound drug throws. stockText must also parse as an integer, as in the
                        // submit path.
                        goodsData = new GoodsModel.DataBean(goodsNo, String.valueOf(itemType), efccAtd, Integer.valueOf(stockText.getText().toString()), priceText.getText().toString(), selectedDrug.getIsPlatformDrug() , locationText.getTag() == null ? "" : String.valueOf(locationText.getTag()),
                                categoryText2.getTag() == null ? "" : String.valueOf(categoryText2.getTag()), banner1Image.getTag(R.id.tag_1) == null ? "" : String.valueOf(banner1Image.getTag(R.id.tag_1)),
                                selectedDrug.getDrugsClassification(), selectedDrug.getDrugsClassificationName(),
                                promotionStatusText.getTag() == null ? "1" : String.valueOf(promotionStatusText.getTag()), goodsNameInput.getText().toString(), discountText.getText().toString(),
                                finalPriceText.getText().toString(),
                                !"1".equals(from)?"0":"2", banner1Image.getTag(R.id.tag_2) == null ? "" : String.valueOf(banner1Image.getTag(R.id.tag_2)), goodDetail.getMonthlySales(), choose, goodDetail.getIsShowGoodsSold(), goodDetail.getIsShowMargin());
                        // As in the submit path, the result is set before goFinish closes the
                        // screen.
                        Intent intent = new Intent();
                        intent.putExtra("itemData", goodsData);
                        setResult(RESULT_OK, intent);
                        goFinish();
                    }
                });
    }

    /**
     * Fetches the detail for goodsNo. Both callbacks hide the wait dialog shown by initData, and
     * the error callback only shows a toast. On success, binding is skipped while the activity is
     * finishing, so views of a closing screen are never filled. A null detail leaves the form
     * unbound.
     */
    public final void requestGoodDetail() {
        GoodDetailModel.sendGoodDetailRequest(TAG, goodsNo, new ResultCallback<GoodDetailModel>() {
            @Override
            public void onResult(GoodDetailModel data, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(GoodDetailModel data) {
                hideWaitDialog();
                if (isFinishing()) {
                    return;
                }

                GoodDetailModel.DataBean detail = data.getData();
                if (detail != null) {
                    bindGoodDetail(detail);
                }
            }
        });
    }
}
