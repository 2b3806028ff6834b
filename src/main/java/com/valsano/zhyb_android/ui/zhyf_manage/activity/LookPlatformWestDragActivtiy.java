/*
 * Displays one drug record passed in through an Intent, filling text fields, two wrapping lists
 * and up to six sized images. start() puts the record under the "itemData" key, and initData reads
 * it back under that same key. initView binds every view field, initData then fills them, and
 * initEvent attaches clicks to the six image views; both of the later steps dereference fields
 * that initView sets. Each image's URL is stored as a tag_2 view tag when its size callback runs,
 * and customClick reads that tag to open the image in an OpenImage preview.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;

import com.alibaba.fastjson.JSON;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RelationDiseAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RelationDisetypeAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DragStoreHouseModel;
import com.valsano.zhyb_android.widget.MyFlexboxLayoutManager;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class LookPlatformWestDragActivtiy extends BaseActivity {
    /**
     * Record being displayed. It is set once at the start of initData from the "itemData" extra
     * and read again later by each image size callback.
     */
    public DragStoreHouseModel.DataBean itemBean;

    public TextView drugNameView;
    public TextView drugCodeView;
    public TextView drugTypeView;
    public EditText approvalNumberInput;
    public EditText dosageFormInput;
    public EditText specInput;
    public EditText enterpriseNameInput;
    public EditText efficacyInput;
    public EditText usualWayInput;
    public EditText storageInput;
    public CustomeRecyclerView diagnosisRecycler;
    /**
     * Adapter for the diagnosis list. It is created in initData and given the list parsed from the
     * record's diagnostics JSON.
     */
    public RelationDisetypeAdapter diagnosisAdapter;
    public CustomeRecyclerView diseaseRecycler;
    /**
     * Adapter for the disease list. It is created in initData and given the pieces of the record's
     * disease string.
     */
    public RelationDiseAdapter diseaseAdapter;
    public TextView expiryDateView;
    public TextView inventoryView;
    public TextView priceView;
    public ImageView instructionImage;
    public ShapeFrameLayout instructionFrame;
    public ImageView detailImage1;
    public ShapeFrameLayout detailFrame1;
    public ImageView detailImage2;
    public ShapeFrameLayout detailFrame2;
    public ImageView detailImage3;
    public ShapeFrameLayout detailFrame3;
    public ImageView detailImage4;
    public ShapeFrameLayout detailFrame4;
    public ImageView detailImage5;

    /**
     * Launches this screen from any Context. The extra key must stay "itemData", because initData
     * reads the record back by that key.
     */
    public static void start(Context context, DragStoreHouseModel.DataBean itemBean){
        Intent intent = new Intent(context, LookPlatformWestDragActivtiy.class);
        intent.putExtra("itemData", itemBean);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_lookplatformwest_drug;
    }
    /**
     * Builds a new flexbox manager on every call, because a RecyclerView LayoutManager can be
     * attached to only one RecyclerView and both lists call this. Items flow in rows starting from
     * the left and wrap to a new line when a row is full.
     */
    public RecyclerView.LayoutManager createLayoutManager(){
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(AlignItems.FLEX_START);
        return layoutManager;
    }
    /**
     * Opens the given URL as a single image at position 0 in an OpenImage preview. The clicked
     * view is passed as the source view, and centre-crop is set as its scale type.
     */
    public final void loadImage(ImageView imageView,String url){
        OpenImage.with(this)
                .setClickImageView(imageView)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    @Override
    public void customClick(View v) {
        // Runs the base class's click handling first, then checks the ids handled here.
        super.customClick(v);
        // Each case matches one of the six image views that initEvent registers. The URL comes
        // from the tag_2 tag set by that view's size callback in initData, so a view whose
        // callback has not run passes a null URL.
        switch (v.getId()){
            case R.id.img_instruction:{
                loadImage(instructionImage, (String) instructionImage.getTag(R.id.tag_2));
                break;
            }
            case R.id.img_detail1:{
                loadImage(detailImage1, (String) detailImage1.getTag(R.id.tag_2));
                break;
            }
            case R.id.img_detail2:{
                loadImage(detailImage2, (String) detailImage2.getTag(R.id.tag_2));
                break;
            }
            case R.id.img_detail3:{
                loadImage(detailImage3, (String) detailImage3.getTag(R.id.tag_2));
                break;
            }
            case R.id.img_detail4:{
                loadImage(detailImage4, (String) detailImage4.getTag(R.id.tag_2));
                break;
            }
            case R.id.img_detail5:{
                loadImage(detailImage5, (String) detailImage5.getTag(R.id.tag_2));
                break;
            }
        }
    }

    @Override
    public void initData() {
        // The record is read before anything else in this method. If the extra is absent, itemBean
        // is null and the first getter call below throws.
        itemBean = getIntent().getParcelableExtra("itemData");
        super.initData();
        //药品通用名称
        drugNameView.setText(StringUtils.nullToEmpty(itemBean.getItemName()));
        //药品编码
        drugCodeView.setText(StringUtils.nullToEmpty(itemBean.getItemCode()));
        //处方药 非处方药
        if(!StringUtils.isEmpty(itemBean.getItemType()) && !"0".equals(itemBean.getItemType())) {
            // An empty type or "0" gives blank text. "1" shows the OTC label, and any other
            // non-empty value shows the prescription label. The raw type code is kept as the
            // view's tag.
            drugTypeView.setTag(itemBean.getItemType());
            drugTypeView.setText("1".equals(itemBean.getItemType()) ? "非处方药（OTC）" : "处方药");
        }else drugTypeView.setText("");
        //药品批准文号
        approvalNumberInput.setText(StringUtils.nullToEmpty(itemBean.getApprovalNumber()));
        //剂型
        dosageFormInput.setText(StringUtils.nullToEmpty(itemBean.getRegDosform()));
        //规格
        specInput.setText(StringUtils.nullToEmpty(itemBean.getSpec()));
        //生产企业
        enterpriseNameInput.setText(StringUtils.nullToEmpty(itemBean.getEnterpriseName()));
        //功能主治
        efficacyInput.setText(StringUtils.nullToEmpty(itemBean.getEfccAtd()));
        //用法
        usualWayInput.setText(StringUtils.nullToEmpty(itemBean.getUsualWay()));
        //存储条件
        storageInput.setText(StringUtils.nullToEmpty(itemBean.getStorageConditions()));
        //有效期（月）
        expiryDateView.setText(StringUtils.nullToEmpty(itemBean.getExpiryDateCount()));
        //库存数量
        inventoryView.setText(StringUtils.nullToEmpty(itemBean.getInventoryQuantity()));
        //价格
        priceView.setText(StringUtils.nullToEmpty(itemBean.getPrice()));
        // 关联诊断
        diagnosisRecycler.setHasFixedSize(true);
        // Each list gets its own layout manager from createLayoutManager, so the two lists never
        // share one instance.
        diagnosisRecycler.setLayoutManager(createLayoutManager());
        diagnosisAdapter = new RelationDisetypeAdapter();
        diagnosisRecycler.setAdapter(diagnosisAdapter);
        // The diagnostics field holds a JSON array, and each of its objects is mapped onto a
        // DiseCataModel.DataBean entry for the diagnosis list.
        List<DiseCataModel.DataBean> diagnosisList = JSON.parseArray(
                itemBean.getAssociatedDiagnostics(),
                DiseCataModel.DataBean.class
        );
        diagnosisAdapter.setNewData(diagnosisList);
        //关联疾病
        diseaseRecycler.setHasFixedSize(true);
        diseaseRecycler.setLayoutManager(createLayoutManager());
        diseaseAdapter = new RelationDiseAdapter();
        diseaseRecycler.setAdapter(diseaseAdapter);
        // The diseases arrive as one string joined by the two-character separator "∞#". For
        // example, "A∞#B∞#" splits to [A, B], because split drops trailing empty pieces. An empty
        // or missing string leaves the disease adapter without data.
        if(!StringUtils.isEmpty(itemBean.getAssociatedDiseases())){
            String[] disease = itemBean.getAssociatedDiseases().split("∞#");
            diseaseAdapter.setNewData(Arrays.asList(disease));
        }
        //说明书
        if(!StringUtils.isEmpty(itemBean.getInstructionsAccessoryUrl())){
            // The view is sized, loaded, tagged and made visible only inside this callback. When
            // the URL is empty, none of that happens and the view keeps its layout state.
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemBean.getInstructionsAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double scale) {
                    FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) instructionImage.getLayoutParams();
                    //宽图按dp_690宽度铺满，其余按dp_340高度等比缩放
                    if (scale >= 2.029) {
                        // The code treats scale as width over height. At 2.029 or more, the width
                        // is fixed to dp_690 and the height is that width divided by scale,
                        // rounded HALF_UP to one decimal and then truncated by intValue. For
                        // example, if dp_690 is 1380 px and scale is 3.0, the height is 460.0, so
                        // 460; at scale 2.5 it is 552.
                        lp1.width = (int) getResources().getDimension(R.dimen.dp_690);
                        lp1.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                                .divide(new BigDecimal(scale),1,BigDecimal.ROUND_HALF_UP)
                                .intValue();
                    } else {
                        // Below 2.029, the height is fixed to dp_340 and the width is dp_340 times
                        // scale, truncated by the int cast. For example, if dp_340 is 680 px and
                        // scale is 1.5, the width is 1020; at 1.333 it is 906.44, so 906.
                        lp1.width = (int)(getResources().getDimension(R.dimen.dp_340) * scale);
                        lp1.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    // The computed size is applied to the view before the image is loaded into it.
                    instructionImage.setLayoutParams(lp1);
                    ImageLoadUtils.load(itemBean.getInstructionsAccessoryUrl(), instructionImage);
                    // tag_1 keeps the accessory id and tag_2 keeps the URL. customClick reads only
                    // tag_2.
                    instructionImage.setTag(R.id.tag_1, itemBean.getInstructionsAccessoryId());
                    instructionImage.setTag(R.id.tag_2, itemBean.getInstructionsAccessoryUrl());
                    // The view is made visible as the last step, after its size, image and tags
                    // are in place.
                    instructionImage.setVisibility(View.VISIBLE);
                }
            });
        }
        //药品资料1
        if(!StringUtils.isEmpty(itemBean.getDetailAccessoryUrl1())){
            // Same steps as the instruction image, applied to detailImage1 with the first detail
            // URL and id.
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemBean.getDetailAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double scale) {
                    // Width and height follow the same 2.029 rule as the instruction image.
                    FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) detailImage1.getLayoutParams();
                    //宽图按dp_690宽度铺满，其余按dp_340高度等比缩放
                    if (scale >= 2.029) {
                        lp1.width = (int) getResources().getDimension(R.dimen.dp_690);
                        lp1.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                                .divide(new BigDecimal(scale),1,BigDecimal.ROUND_HALF_UP)
                                .intValue();
                    } else {
                        lp1.width = (int)(getResources().getDimension(R.dimen.dp_340) * scale);
                        lp1.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    detailImage1.setLayoutParams(lp1);
                    ImageLoadUtils.load(itemBean.getDetailAccessoryUrl1(), detailImage1);
                    detailImage1.setTag(R.id.tag_1, itemBean.getDetailAccessoryId1());
                    detailImage1.setTag(R.id.tag_2, itemBean.getDetailAccessoryUrl1());
                    detailImage1.setVisibility(View.VISIBLE);
                }
            });
        }
        //药品资料2
        if(!StringUtils.isEmpty(itemBean.getDetailAccessoryUrl2())){
            // Same steps as the instruction image, applied to detailImage2 with the second detail
            // URL and id.
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemBean.getDetailAccessoryUrl2(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double scale) {
                    FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) detailImage2.getLayoutParams();
                    //宽图按dp_690宽度铺满，其余按dp_340高度等比缩放
                    if (scale >= 2.029) {
                        lp1.width = (int) getResources().getDimension(R.dimen.dp_690);
                        lp1.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                                .divide(new BigDecimal(scale),1,BigDecimal.ROUND_HALF_UP)
                                .intValue();
                    } else {
                        lp1.width = (int)(getResources().getDimension(R.dimen.dp_340) * scale);
                        lp1.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    detailImage2.setLayoutParams(lp1);
                    ImageLoadUtils.load(itemBean.getDetailAccessoryUrl2(), detailImage2);
                    detailImage2.setTag(R.id.tag_1, itemBean.getDetailAccessoryId2());
                    detailImage2.setTag(R.id.tag_2, itemBean.getDetailAccessoryUrl2());
                    detailImage2.setVisibility(View.VISIBLE);
                }
            });
        }
        //药品资料3
        if(!StringUtils.isEmpty(itemBean.getDetailAccessoryUrl3())){
            // Same steps as the instruction image, applied to detailImage3 with the third detail
            // URL and id.
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemBean.getDetailAccessoryUrl3(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double scale) {
                    FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) detailImage3.getLayoutParams();
                    //宽图按dp_690宽度铺满，其余按dp_340高度等比缩放
                    if (scale >= 2.029) {
                        lp1.width = (int) getResources().getDimension(R.dimen.dp_690);
                        lp1.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                                .divide(new BigDecimal(scale),1,BigDecimal.ROUND_HALF_UP)
                                .intValue();
                    } else {
                        lp1.width = (int)(getResources().getDimension(R.dimen.dp_340) * scale);
                        lp1.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    detailImage3.setLayoutParams(lp1);
                    ImageLoadUtils.load(itemBean.getDetailAccessoryUrl3(), detailImage3);
                    detailImage3.setTag(R.id.tag_1, itemBean.getDetailAccessoryId3());
                    detailImage3.setTag(R.id.tag_2, itemBean.getDetailAccessoryUrl3());
                    detailImage3.setVisibility(View.VISIBLE);
                }
            });
        }
        //药品资料4
        if(!StringUtils.isEmpty(itemBean.getDetailAccessoryUrl4())){
            // Same steps as the instruction image, applied to detailImage4 with the fourth detail
            // URL and id.
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemBean.getDetailAccessoryUrl4(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double scale) {
                    FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) detailImage4.getLayoutParams();
                    //宽图按dp_690宽度铺满，其余按dp_340高度等比缩放
                    if (scale >= 2.029) {
                        lp1.width = (int) getResources().getDimension(R.dimen.dp_690);
                        lp1.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                                .divide(new BigDecimal(scale),1,BigDecimal.ROUND_HALF_UP)
                                .intValue();
                    } else {
                        lp1.width = (int)(getResources().getDimension(R.dimen.dp_340) * scale);
                        lp1.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    detailImage4.setLayoutParams(lp1);
                    ImageLoadUtils.load(itemBean.getDetailAccessoryUrl4(), detailImage4);
                    detailImage4.setTag(R.id.tag_1, itemBean.getDetailAccessoryId4());
                    detailImage4.setTag(R.id.tag_2, itemBean.getDetailAccessoryUrl4());
                    detailImage4.setVisibility(View.VISIBLE);
                }
            });
        }
        //药品资料5
        if(!StringUtils.isEmpty(itemBean.getDetailAccessoryUrl5())){
            // Same steps as the instruction image, applied to detailImage5 with the fifth detail
            // URL and id.
            ImageLoadUtils.loadBitmapWithSizeCallback(this, itemBean.getDetailAccessoryUrl5(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double scale) {
                    FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) detailImage5.getLayoutParams();
                    //宽图按dp_690宽度铺满，其余按dp_340高度等比缩放
                    if (scale >= 2.029) {
                        lp1.width = (int) getResources().getDimension(R.dimen.dp_690);
                        lp1.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                                .divide(new BigDecimal(scale),1,BigDecimal.ROUND_HALF_UP)
                                .intValue();
                    } else {
                        lp1.width = (int)(getResources().getDimension(R.dimen.dp_340) * scale);
                        lp1.height = (int) getResources().getDimension(R.dimen.dp_340);
                    }
                    detailImage5.setLayoutParams(lp1);
                    ImageLoadUtils.load(itemBean.getDetailAccessoryUrl5(), detailImage5);
                    // As with the other images, tag_2 is what customClick's img_detail5 case reads
                    // when this view is clicked.
                    detailImage5.setTag(R.id.tag_1, itemBean.getDetailAccessoryId5());
                    detailImage5.setTag(R.id.tag_2, itemBean.getDetailAccessoryUrl5());
                    detailImage5.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Registers this activity as the listener for the six image views whose ids customClick
        // switches on. No other view is registered here.
        instructionImage.setOnClickListener(this);
        detailImage1.setOnClickListener(this);
        detailImage2.setOnClickListener(this);
        detailImage3.setOnClickListener(this);
        detailImage4.setOnClickListener(this);
        detailImage5.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Binds the fields to layout ids. This must run before initData and initEvent, which both
        // dereference these fields.
        drugNameView= findViewById(R.id.tv_drug_name);
        drugCodeView= findViewById(R.id.tv_drug_code);
        drugTypeView= findViewById(R.id.tv_otc_drug);
        approvalNumberInput = findViewById(R.id.et_approval_number);
        dosageFormInput = findViewById(R.id.et_dosage_form);
        specInput = findViewById(R.id.et_dosage_quantity);
        enterpriseNameInput = findViewById(R.id.et_production_ent);
        efficacyInput = findViewById(R.id.et_efficacy);
        usualWayInput = findViewById(R.id.et_instruct);
        storageInput = findViewById(R.id.et_storage);
        // The two list views found here receive their layout managers and adapters in initData.
        diagnosisRecycler = findViewById(R.id.recycler_diagnosis);
        diseaseRecycler = findViewById(R.id.recycler_disease);
        expiryDateView = findViewById(R.id.tv_period);
        inventoryView = findViewById(R.id.tv_quantities);
        priceView = findViewById(R.id.tv_price);
        // The image views found here are resized, filled and shown by the size callbacks in
        // initData.
        instructionImage = findViewById(R.id.img_instruction);
        instructionFrame = findViewById(R.id.frame_instruct);
        detailImage1 = findViewById(R.id.img_detail1);
        detailFrame1 = findViewById(R.id.frame_detail1);
        detailImage2 = findViewById(R.id.img_detail2);
        detailFrame2 = findViewById(R.id.frame_detail2);
        detailImage3 = findViewById(R.id.img_detail3);
        detailFrame3 = findViewById(R.id.frame_detail3);
        detailImage4 = findViewById(R.id.img_detail4);
        detailFrame4 = findViewById(R.id.frame_detail4);
        detailImage5 = findViewById(R.id.img_detail5);
    }
}
