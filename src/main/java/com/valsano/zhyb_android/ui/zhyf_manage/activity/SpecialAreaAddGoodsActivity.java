/*
 * Collects everything needed to list one drug as goods in a special area and posts it with
 * BaseModel.sendAddGoodsRequest. Choosing a drug from DrugStoreHouseActivity is the turning point:
 * the result picks one of five layouts, which is inflated into dynamicFormContainer, and
 * bindCommonFields then binds and fills the widgets that every layout shares. Images go through
 * MediaPickHelper, which calls onUploaded with a business tag that selects the slot to fill. Each
 * image view keeps its accessory id in tag R.id.tag_1 and its URL in tag_2, and submit and the
 * request read those tags. Every click goes to customClick, keyed by view id, so the form's
 * widgets stay null until a drug has been bound.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectMultDiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RelationDiseAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RelationDisetypeAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DragStoreHouseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;
import com.valsano.zhyb_android.widget.MyFlexboxLayoutManager;
import com.valsano.zhyb_android.widget.pop.AddRelationDisePop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;

import app.dialog.CustomDialog;

import app.event.AppEventBus;

import app.image.ImageLoadUtils;

import com.flyjingfish.openimagelib.enums.MediaType;

import picker.DatePicker;

import app.presenter.MediaPickHelper;

/**
 * 特殊专区添加商品页面。
 */
public class SpecialAreaAddGoodsActivity extends BaseActivity implements MediaPickHelper.UploadCallback,
        CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {
    /**
     * Created in initData with this activity as the upload callback. showPopup takes a business
     * tag first, and that tag comes back in onUploaded; the helper is released in onDestroy.
     */
    public MediaPickHelper mediaPickHelper;
    /**
     * One bottom list popup serves three selections. The first argument given to refresh is the
     * select type that onSelect switches on: "1" for the category, "2" for the drug type and "3"
     * for the promotion choice.
     */
    public CustomerBottomListPop bottomListPop;
    /**
     * One number-input popup is shared by the price, discount, stock and validity editors. Each
     * editor sets its own listener again before showing it, so the last editor opened decides
     * where a confirmed value goes.
     */
    public UpdateNumPop numberInputPop;
    /**
     * Created on the first add-disease click and reused after that; its listener appends to
     * whatever diseaseAdapter holds at confirm time.
     */
    public AddRelationDisePop addDiseasePop;
    /**
     * Created lazily by the first delete-confirmation click in either relation list, shared by
     * both lists, and set back to null in onDestroy.
     */
    public CustomDialog confirmDialog;
    /**
     * Shared by the start and end time fields; setType runs only when the picker is first created.
     */
    public DatePicker datePickerDialog;

    /**
     * Read from the launch extras in initData, then passed unchanged to the add request and to the
     * success screen.
     */
    public String goodsLocation;
    public String catalogueId;
    public String catalogueName;

    /**
     * 图片上传类型。
     */
    public final String typeBanner1 = "1";
    /**
     * Each value is the first argument given to mediaPickHelper.showPopup in customClick and is
     * matched again by the switch in onUploaded. They are final fields with literal values, so
     * they are constant expressions, which the case labels need.
     */
    public final String typeBanner2 = "2";
    public final String typeBanner3 = "3";
    public final String typeInstructions = "4";
    public final String typeDetail1 = "5";
    public final String typeDetail2 = "6";
    public final String typeDetail3 = "7";
    public final String typeDetail4 = "8";
    public final String typeDetail5 = "9";

    /**
     * The fields down to submitButton come from the base layout in initView and live for the whole
     * screen, unlike the form fields bound later.
     */
    public RelativeLayout headerLayout;
    public TextView headerTitle;
    public NestedScrollView scrollView;

    /**
     * Each banner slot has the same parts: a placeholder that starts a pick while the slot is
     * empty, and a container holding the image and its delete button that is shown once the slot
     * is filled.
     */
    public ShapeFrameLayout banner1Wrapper;
    public LinearLayout banner1Placeholder;
    public FrameLayout banner1Container;
    public ImageView banner1Image;
    public ImageView banner1DeleteButton;
    public TextView banner1Title;

    public ShapeFrameLayout banner2Wrapper;
    public LinearLayout banner2Placeholder;
    public FrameLayout banner2Container;
    public ImageView banner2Image;
    public ImageView banner2DeleteButton;
    public TextView banner2Title;

    public ShapeFrameLayout banner3Wrapper;
    public LinearLayout banner3Placeholder;
    public FrameLayout banner3Container;
    public ImageView banner3Image;
    public ImageView banner3DeleteButton;
    public TextView banner3Title;

    /**
     * categoryText carries the chosen option's id as its tag, which is sent as the category value,
     * and the option's label as its text, which submit checks for emptiness.
     */
    public ShapeLinearLayout categorySelectLayout;
    public TextView categoryText;
    public TextView drugSelectText;
    public LinearLayout dynamicFormContainer;
    public ShapeTextView submitButton;

    /**
     * Form layouts inflated into dynamicFormContainer: PART_3 for platform drugs, PART_3_2 for
     * classification "1", PART_3_3 for "2", PART_4 for "3" and PART_4_4 for "4".
     */
    private static final int LAYOUT_COMMON_PART_3 = 2131427690;
    private static final int LAYOUT_COMMON_PART_4 = 2131427691;
    private static final int LAYOUT_COMMON_PART_3_3 = 2131427692;
    private static final int LAYOUT_COMMON_PART_4_4 = 2131427693;
    private static final int LAYOUT_COMMON_PART_3_2 = 2131427694;

    /**
     * From here to the detail image views, the fields are found by id in the inflated form. Each
     * bind method reassigns only the fields its own layout contains, and the others keep whatever
     * was last assigned to them.
     */
    public TextView drugTypeText;
    public LinearLayout drugTypeLayout;
    public View divider1;
    public View divider2;
    public FrameLayout diseaseSelectButton;
    /**
     * Shown or hidden in bindPlatformDrugForm depending on MechanismInfoUtils.getFixmedinsType.
     */
    public CustomeRecyclerView diagnosisRecycler;
    public FrameLayout diseaseAddButton;
    public CustomeRecyclerView diseaseRecycler;

    /**
     * The text inputs are filled from the chosen drug, checked by submit and sent as typed. Which
     * of them exist depends on the layout that was inflated.
     */
    public EditText medicalCodeInput;
    public EditText brandInput;
    public EditText specInput;
    public EditText packagingInput;
    public EditText enterpriseInput;
    public EditText efficacyInput;
    public EditText usageInput;
    public EditText storageInput;
    public EditText applicableScopeInput;

    /**
     * diagnosisAdapter is created only by bindPlatformDrugForm. diseaseAdapter is created by
     * bindPlatformDrugForm and bindClassOneForm. Each one is rebuilt whenever its form is bound.
     */
    public RelationDisetypeAdapter diagnosisAdapter;
    public RelationDiseAdapter diseaseAdapter;

    public EditText drugNameInput;
    public EditText goodsNameInput;
    public EditText drugClassificationInput;

    public ShapeFrameLayout priceMinusButton;
    /**
     * Holds the price as plain text. The plus and minus buttons, the input dialog and
     * refreshFinalPrice all parse it with BigDecimal.
     */
    public ShapeTextView priceText;
    public ShapeFrameLayout priceAddButton;

    /**
     * The tag holds "1" when the goods are promoted. updatePromotionVisibility and
     * refreshFinalPrice read the tag, never the label.
     */
    public TextView promotionStatusText;
    public LinearLayout promotionLayout;
    public TextView promotionDiscountLabel;

    public ShapeFrameLayout discountMinusButton;
    /**
     * The discount is in tenths, so 8.5 gives 85 % of the price. It is capped at 9.9 by
     * increaseDiscount and by the input dialog.
     */
    public ShapeTextView discountText;
    public ShapeFrameLayout discountAddButton;
    public LinearLayout discountLayout;
    public View promotionDivider;
    /**
     * Only ever written by refreshFinalPrice, and its text is sent as the final price.
     */
    public EditText finalPriceText;

    public ShapeFrameLayout stockMinusButton;
    public ShapeTextView stockText;
    public ShapeFrameLayout stockAddButton;

    public EditText supplierInput;
    public EditText batchNumberInput;
    public TextView startTimeText;
    public TextView endTimeText;

    public ShapeFrameLayout validityMinusButton;
    public ShapeTextView validityText;
    public ShapeFrameLayout validityAddButton;

    public LinearLayout instructionsPlaceholder;
    public FrameLayout instructionsContainer;
    public ImageView instructionsImage;
    public ImageView instructionsDeleteButton;
    public EditText remarkInput;

    public LinearLayout detailImage1Placeholder;
    public FrameLayout detailImage1Container;
    public ImageView detailImage1Image;
    public ImageView detailImage1DeleteButton;
    public LinearLayout detailImage2Placeholder;
    public FrameLayout detailImage2Container;
    public ImageView detailImage2Image;
    public ImageView detailImage2DeleteButton;
    public LinearLayout detailImage3Placeholder;
    public FrameLayout detailImage3Container;
    public ImageView detailImage3Image;
    public ImageView detailImage3DeleteButton;
    public LinearLayout detailImage4Placeholder;
    public FrameLayout detailImage4Container;
    public ImageView detailImage4Image;
    public ImageView detailImage4DeleteButton;
    public LinearLayout detailImage5Placeholder;
    public FrameLayout detailImage5Container;
    public ImageView detailImage5Image;
    public ImageView detailImage5DeleteButton;

    /**
     * Set from the store-house result. Its isPlatformDrug and drugsClassification decide which
     * form is shown, which checks submit runs and where each request value is taken from.
     */
    public DragStoreHouseModel.DataBean selectedDrug;

    /**
     * 静态入口：供外部页面复用统一跳转逻辑。
     */
    public static void launch(Context context, String goodsLocation, String catalogueId, String catalogueName) {
        // The extra keys here must match the ones initData reads.
        Intent intent = new Intent(context, SpecialAreaAddGoodsActivity.class);
        intent.putExtra("GoodsLocation", goodsLocation);
        intent.putExtra("CatalogueId", catalogueId);
        intent.putExtra("CatalogueName", catalogueName);
        context.startActivity(intent);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            // Category picker: clicking the layout closes the keyboard, reuses or creates the
            // shared list popup and marks the current text as selected. The choice returns through
            // onSelect with type "1".
            case 2131232365:
                KeyboardUtils.hideKeyboard(this);
                if (bottomListPop == null) {
                    bottomListPop = new CustomerBottomListPop(this, this);
                }
                bottomListPop.refresh("1", "", categoryText.getText().toString(),
                        DictionaryOptions.getInstance().getRefreshIntervals());
                bottomListPop.showPopupWindow();
                break;
            case 2131231745:
                KeyboardUtils.hideKeyboard(this);
                // Tag "1" is typeBanner1, so the upload returns to showBanner1Image. The second
                // argument is passed to the helper as given.
                mediaPickHelper.showPopup("1", "10");
                break;
            case 2131231577:
                // Previews the URL stored in tag_2. That tag is set only once a slot has been
                // filled, and the image is visible only then.
                previewImage(banner1Image, (String) banner1Image.getTag(R.id.tag_2));
                break;
            case 2131231532:
                // Clearing the slot puts both tags back to empty strings, so submit counts the
                // slot as not uploaded and the request sends an empty id for it.
                banner1Placeholder.setVisibility(View.VISIBLE);
                banner1Placeholder.setEnabled(true);
                banner1Image.setTag(R.id.tag_1, "");
                banner1Image.setTag(R.id.tag_2, "");
                banner1Container.setVisibility(View.GONE);
                break;
            case 2131231746:
                KeyboardUtils.hideKeyboard(this);
                mediaPickHelper.showPopup("2", "11");
                break;
            case 2131231578:
                previewImage(banner2Image, (String) banner2Image.getTag(R.id.tag_2));
                break;
            case 2131231533:
                banner2Placeholder.setVisibility(View.VISIBLE);
                banner2Placeholder.setEnabled(true);
                banner2Image.setTag(R.id.tag_1, "");
                banner2Image.setTag(R.id.tag_2, "");
                banner2Container.setVisibility(View.GONE);
                break;
            case 2131231747:
                KeyboardUtils.hideKeyboard(this);
                mediaPickHelper.showPopup("3", "12");
                break;
            case 2131231579:
                previewImage(banner3Image, (String) banner3Image.getTag(R.id.tag_2));
                break;
            case 2131231534:
                banner3Placeholder.setVisibility(View.VISIBLE);
                banner3Placeholder.setEnabled(true);
                banner3Image.setTag(R.id.tag_1, "");
                banner3Image.setTag(R.id.tag_2, "");
                banner3Container.setVisibility(View.GONE);
                break;
            // Opens the store-house list and waits for one drug. A platform drug ("1") always gets
            // the platform form, whatever its classification; other drugs get one form per
            // classification "1" to "4". An unknown classification leaves the form that was there
            // before.
            case 2131233402: {
                Intent intent = new Intent(this, DrugStoreHouseActivity.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            // The chosen drug replaces selectedDrug before any form is bound,
                            // because the bind methods and later submit read it.
                            SpecialAreaAddGoodsActivity.this.selectedDrug =
                                    (DragStoreHouseModel.DataBean) data.getParcelableExtra("itemData");
                            if ("1".equals(SpecialAreaAddGoodsActivity.this.selectedDrug.getIsPlatformDrug())) {
                                SpecialAreaAddGoodsActivity.this.bindPlatformDrugForm(SpecialAreaAddGoodsActivity.this.selectedDrug);
                            } else {
                                switch (SpecialAreaAddGoodsActivity.this.selectedDrug.getDrugsClassification()) {
                                    case "1":
                                        SpecialAreaAddGoodsActivity.this.bindClassOneForm(SpecialAreaAddGoodsActivity.this.selectedDrug);
                                        break;
                                    case "2":
                                        SpecialAreaAddGoodsActivity.this.bindClassTwoForm(SpecialAreaAddGoodsActivity.this.selectedDrug);
                                        break;
                                    case "3":
                                        SpecialAreaAddGoodsActivity.this.bindClassThreeForm(SpecialAreaAddGoodsActivity.this.selectedDrug);
                                        break;
                                    case "4":
                                        SpecialAreaAddGoodsActivity.this.bindClassFourForm(SpecialAreaAddGoodsActivity.this.selectedDrug);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                });
                break;
            }
            case 2131233318:
                submit();
                break;
            // Promotion picker using yes/no options. onSelect type "3" then updates the discount
            // rows and the final price.
            case 2131231198:
                KeyboardUtils.hideKeyboard(this);
                if (bottomListPop == null) {
                    bottomListPop = new CustomerBottomListPop(this, this);
                }
                bottomListPop.refresh("3", "", promotionStatusText.getText().toString(),
                        DictionaryOptions.getInstance().getYesNoOptions());
                bottomListPop.showPopupWindow();
                break;
            // Instructions image, tag "4" (typeInstructions).
            case 2131231823:
                KeyboardUtils.hideKeyboard(this);
                mediaPickHelper.showPopup("4", "8");
                break;
            case 2131231554:
                previewImage(instructionsImage, (String) instructionsImage.getTag(R.id.tag_2));
                break;
            case 2131231555:
                instructionsPlaceholder.setVisibility(View.VISIBLE);
                instructionsPlaceholder.setEnabled(true);
                instructionsImage.setTag(R.id.tag_1, "");
                instructionsImage.setTag(R.id.tag_2, "");
                instructionsContainer.setVisibility(View.GONE);
                break;
            // Detail slots 1 to 5 use tags "5" to "9" (typeDetail1 to typeDetail5), each with the
            // same second argument "9".
            case 2131231792:
                KeyboardUtils.hideKeyboard(this);
                mediaPickHelper.showPopup("5", "9");
                break;
            case 2131231516:
                previewImage(detailImage1Image, (String) detailImage1Image.getTag(R.id.tag_2));
                break;
            case 2131231521:
                detailImage1Placeholder.setVisibility(View.VISIBLE);
                detailImage1Placeholder.setEnabled(true);
                detailImage1Image.setTag(R.id.tag_1, "");
                detailImage1Image.setTag(R.id.tag_2, "");
                detailImage1Container.setVisibility(View.GONE);
                break;
            case 2131231793:
                KeyboardUtils.hideKeyboard(this);
                mediaPickHelper.showPopup("6", "9");
                break;
            case 2131231517:
                previewImage(detailImage2Image, (String) detailImage2Image.getTag(R.id.tag_2));
                break;
            case 2131231522:
                detailImage2Placeholder.setVisibility(View.VISIBLE);
                detailImage2Placeholder.setEnabled(true);
                detailImage2Image.setTag(R.id.tag_1, "");
                detailImage2Image.setTag(R.id.tag_2, "");
                detailImage2Container.setVisibility(View.GONE);
                break;
            case 2131231794:
                KeyboardUtils.hideKeyboard(this);
                mediaPickHelper.showPopup("7", "9");
                break;
            case 2131231518:
                previewImage(detailImage3Image, (String) detailImage3Image.getTag(R.id.tag_2));
                break;
            case 2131231523:
                detailImage3Placeholder.setVisibility(View.VISIBLE);
                detailImage3Placeholder.setEnabled(true);
                detailImage3Image.setTag(R.id.tag_1, "");
                detailImage3Image.setTag(R.id.tag_2, "");
                detailImage3Container.setVisibility(View.GONE);
                break;
            case 2131231795:
                KeyboardUtils.hideKeyboard(this);
                mediaPickHelper.showPopup("8", "9");
                break;
            case 2131231519:
                previewImage(detailImage4Image, (String) detailImage4Image.getTag(R.id.tag_2));
                break;
            case 2131231524:
                detailImage4Placeholder.setVisibility(View.VISIBLE);
                detailImage4Placeholder.setEnabled(true);
                detailImage4Image.setTag(R.id.tag_1, "");
                detailImage4Image.setTag(R.id.tag_2, "");
                detailImage4Container.setVisibility(View.GONE);
                break;
            case 2131231796:
                KeyboardUtils.hideKeyboard(this);
                mediaPickHelper.showPopup("9", "9");
                break;
            case 2131231520:
                previewImage(detailImage5Image, (String) detailImage5Image.getTag(R.id.tag_2));
                break;
            case 2131231525:
                detailImage5Placeholder.setVisibility(View.VISIBLE);
                detailImage5Placeholder.setEnabled(true);
                detailImage5Image.setTag(R.id.tag_1, "");
                detailImage5Image.setTag(R.id.tag_2, "");
                detailImage5Container.setVisibility(View.GONE);
                break;
            // Drug-type picker. This id belongs to drugTypeText, whose listener is set by the
            // platform and class-one bind methods, and the result returns as onSelect type "2".
            case 2131233509:
                KeyboardUtils.hideKeyboard(this);
                if (bottomListPop == null) {
                    bottomListPop = new CustomerBottomListPop(this, this);
                }
                bottomListPop.refresh("2", "", drugTypeText.getText().toString(),
                        DictionaryOptions.getInstance().getPrescriptionTypes());
                bottomListPop.showPopupWindow();
                break;
            // Adds diagnoses to the platform form, allowing up to 5 at the time the picker opens.
            // The number already chosen is sent as selectSize.
            case 2131231265: {
                if (diagnosisAdapter != null && diagnosisAdapter.getData().size() >= 5) {
                    showShortToast("最多只能选择5个关联病种与诊断信息");
                    return;
                }
                Intent diseaseIntent = new Intent(this, SelectMultDiseCataActivity.class);
                diseaseIntent.putExtra("selectSize", diagnosisAdapter.getData().size());
                startActivityForResult(diseaseIntent, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            ArrayList<DiseCataModel.DataBean> selectList = data.getParcelableArrayListExtra("selectDatas");
                            if (selectList == null || selectList.isEmpty()) {
                                return;
                            }
                            List<DiseCataModel.DataBean> originList = diagnosisAdapter.getData();
                            // 去掉已存在的诊断后再追加
                            for (DiseCataModel.DataBean dataBean : originList) {
                                Iterator<DiseCataModel.DataBean> iterator = selectList.iterator();
                                while (iterator.hasNext()) {
                                    DiseCataModel.DataBean item = iterator.next();
                                    if (dataBean.getCode().equals(item.getCode())) {
                                        iterator.remove();
                                    }
                                }
                            }
                            originList.addAll(selectList);
                            diagnosisAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            }
            // Adds a free-text disease, up to 5. The popup is built once, and clearInput runs
            // before each showing so old text is not shown again.
            case 2131231264:
                if (diseaseAdapter == null) {
                    showShortToast("数据初始化错误,请重新进入页面");
                    return;
                }
                if (diseaseAdapter.getData().size() >= 5) {
                    showShortToast("关联疾病最多可添加5个");
                    return;
                }
                if (addDiseasePop == null) {
                    addDiseasePop = new AddRelationDisePop(this, "添加关联疾病");
                    addDiseasePop.setListener(new AddRelationDisePop.RelationListener() {
                        @Override
                        public void onConfirm(String content) {
                            // Empty input keeps the popup open with a toast. Otherwise the popup
                            // closes and the text is appended, duplicates included.
                            if (StringUtils.isEmpty(content)) {
                                showShortToast("请输入疾病名称");
                                return;
                            }
                            addDiseasePop.dismiss();
                            diseaseAdapter.getData().add(content);
                            diseaseAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                addDiseasePop.clearInput();
                addDiseasePop.setOutSideDismiss(false).showPopupWindow();
                break;
            // Price, discount, stock and validity each have a text click that opens the number
            // dialog and plus and minus buttons that step the value by 1.
            case 2131231173:
                showPriceInputDialog();
                break;
            case 2131231174:
                showDiscountInputDialog();
                break;
            case 2131231262:
                increasePrice();
                break;
            case 2131231339:
                decreasePrice();
                break;
            case 2131231340:
                decreaseDiscount();
                break;
            case 2131231263:
                increaseDiscount();
                break;
            case 2131231257:
                increaseStock();
                break;
            case 2131231338:
                decreaseStock();
                break;
            case 2131231171:
                editStock();
                break;
            case 2131231266:
                increaseValidity();
                break;
            case 2131231341:
                decreaseValidity();
                break;
            case 2131231232:
                showValidityInputDialog();
                break;
            // Start time: a date is accepted only if it is not after the current end text. A
            // rejected date leaves the field unchanged.
            case 2131233147:
                KeyboardUtils.hideKeyboard(this);
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePicker();
                    datePickerDialog.setType(true, true, true, true, true, true);
                }
                datePickerDialog.show(this, "开始时间", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        if (isTimeOrderValid(SpecialAreaAddGoodsActivity.this, date, endTimeText.getText().toString())) {
                            startTimeText.setText(StringUtils.nullToEmpty(date));
                        } else {
                            showShortToast("开始时间不能晚于结束时间");
                        }
                    }
                });
                break;
            // End time: the same rule checked from the other side, comparing the current start
            // text with the new end date.
            case 2131233006:
                KeyboardUtils.hideKeyboard(this);
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePicker();
                    datePickerDialog.setType(true, true, true, true, true, true);
                }
                datePickerDialog.show(this, "结束时间", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        if (isTimeOrderValid(SpecialAreaAddGoodsActivity.this, startTimeText.getText().toString(), date)) {
                            endTimeText.setText(StringUtils.nullToEmpty(date));
                        } else {
                            showShortToast("开始时间不能晚于结束时间");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        scrollView = findViewById(2131232314);
        headerLayout = findViewById(2131231856);
        headerTitle = findViewById(2131232725);

        banner1Wrapper = findViewById(2131232342);
        banner1Placeholder = findViewById(2131231745);
        banner1Container = findViewById(2131231303);
        banner1Image = findViewById(2131231577);
        banner1DeleteButton = findViewById(2131231532);
        banner1Title = findViewById(2131232786);

        banner2Wrapper = findViewById(2131232343);
        banner2Placeholder = findViewById(2131231746);
        banner2Container = findViewById(2131231304);
        banner2Image = findViewById(2131231578);
        banner2DeleteButton = findViewById(2131231533);
        banner2Title = findViewById(2131232787);

        banner3Wrapper = findViewById(2131232344);
        banner3Placeholder = findViewById(2131231747);
        banner3Container = findViewById(2131231305);
        banner3Image = findViewById(2131231579);
        banner3DeleteButton = findViewById(2131231534);
        banner3Title = findViewById(2131232788);

        categorySelectLayout = findViewById(2131232365);
        categoryText = findViewById(2131232789);
        drugSelectText = findViewById(2131233402);
        dynamicFormContainer = findViewById(2131231827);
        submitButton = findViewById(2131233318);
    }

    @Override
    public void initData() {
        // The extras are read before super.initData runs, so the fields are already set by then.
        goodsLocation = getIntent().getStringExtra("GoodsLocation");
        catalogueId = getIntent().getStringExtra("CatalogueId");
        catalogueName = getIntent().getStringExtra("CatalogueName");
        super.initData();

        // Default category: tag "3" as the id sent in the request and "3S" as its label, until the
        // user picks another.
        categoryText.setTag("3");
        categoryText.setText("3S");

        // Passing this activity as the callback routes every finished upload into onUploaded.
        mediaPickHelper = new MediaPickHelper();
        mediaPickHelper.initDefault(this, true, this);
    }

    @Override
    public void initEvent() {
        // Registers only the fixed views. Form views are registered by bindCommonFields and the
        // branch bind methods each time a form is inflated.
        super.initEvent();
        banner1Placeholder.setOnClickListener(this);
        banner1DeleteButton.setOnClickListener(this);
        banner2Placeholder.setOnClickListener(this);
        banner2DeleteButton.setOnClickListener(this);
        banner3Placeholder.setOnClickListener(this);
        banner3DeleteButton.setOnClickListener(this);
        banner1Image.setOnClickListener(this);
        banner2Image.setOnClickListener(this);
        banner3Image.setOnClickListener(this);
        categorySelectLayout.setOnClickListener(this);
        drugSelectText.setOnClickListener(this);
        if (submitButton != null) {
            submitButton.setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131427553;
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
    public void onSelect(String selectType, StoreStatusModel selectModel) {
        switch (selectType) {
            case "1":
                categoryText.setTag(selectModel.getId());
                categoryText.setText(StringUtils.nullToEmpty(selectModel.getText()));
                break;
            case "2":
                drugTypeText.setTag(selectModel.getId());
                drugTypeText.setText(StringUtils.nullToEmpty(selectModel.getText()));
                break;
            case "3":
                promotionStatusText.setTag(selectModel.getId());
                promotionStatusText.setText(StringUtils.nullToEmpty(selectModel.getText()));
                updatePromotionVisibility();
                refreshFinalPrice();
                break;
            default:
                break;
        }
    }

    /**
     * 提交前校验。
     */
    public void submit() {
        if (banner1Image.getTag(R.id.tag_2) == null
                || StringUtils.isEmpty(String.valueOf(banner1Image.getTag(R.id.tag_2)))) {
            showShortToast("请上传banner 1号位");
            return;
        }
        if (StringUtils.isEmpty(categoryText.getText().toString())) {
            showShortToast("请选择轮播间隔时间");
            return;
        }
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
            // Non-platform drugs are checked per classification, and only for the fields that
            // classification's layout contains. An unknown classification skips these checks.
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
                default:
                    break;
            }
        }

        // The comparison is on text, so a value is rejected only when it is empty or exactly "0".
        // The discount is required whatever the promotion choice.
        if (StringUtils.isEmpty(priceText.getText().toString())
                || "0".equals(priceText.getText().toString())) {
            showShortToast("请输入正确的药品价格");
            return;
        }
        if (StringUtils.isEmpty(promotionStatusText.getText().toString())) {
            showShortToast("请选择是否促销");
            return;
        }
        if (StringUtils.isEmpty(discountText.getText().toString())
                || "0".equals(discountText.getText().toString())) {
            showShortToast("请输入正确的促销折扣");
            return;
        }
        if (StringUtils.isEmpty(stockText.getText().toString())
                || "0".equals(stockText.getText().toString())) {
            showShortToast("请输入正确的库存数量");
            return;
        }
        if (StringUtils.isEmpty(validityText.getText().toString())
                || "0".equals(validityText.getText().toString())) {
            showShortToast("请输入正确的有效期");
            return;
        }
        if (instructionsImage.getTag(R.id.tag_2) == null
                || StringUtils.isEmpty(String.valueOf(instructionsImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传药品说明书");
            return;
        }
        // 统计已上传的商品详情图片数量
        int detailImageCount = 0;
        if (detailImage1Image.getTag(R.id.tag_2) != null
                && !StringUtils.isEmpty(String.valueOf(detailImage1Image.getTag(R.id.tag_2)))) {
            detailImageCount = 1;
        }
        if (detailImage2Image.getTag(R.id.tag_2) != null
                && !StringUtils.isEmpty(String.valueOf(detailImage2Image.getTag(R.id.tag_2)))) {
            detailImageCount++;
        }
        if (detailImage3Image.getTag(R.id.tag_2) != null
                && !StringUtils.isEmpty(String.valueOf(detailImage3Image.getTag(R.id.tag_2)))) {
            detailImageCount++;
        }
        if (detailImage4Image.getTag(R.id.tag_2) != null
                && !StringUtils.isEmpty(String.valueOf(detailImage4Image.getTag(R.id.tag_2)))) {
            detailImageCount++;
        }
        if (detailImage5Image.getTag(R.id.tag_2) != null
                && !StringUtils.isEmpty(String.valueOf(detailImage5Image.getTag(R.id.tag_2)))) {
            detailImageCount++;
        }
        if (detailImageCount < 3) {
            showShortToast("请上传最少三张，至多五张商品详情图片");
            return;
        }

        sendAddGoodsRequest();
    }

    /**
     * 药品选择完成后绑定各动态分支表单。
     * 核心字段统一走 {@link #bindCommonFields(DragStoreHouseModel.DataBean)}，
     * 各分支只设置自身额外字段。
     */
    public void bindPlatformDrugForm(DragStoreHouseModel.DataBean data) {
        dynamicFormContainer.removeAllViews();
        LayoutInflater.from(this).inflate(LAYOUT_COMMON_PART_3, dynamicFormContainer, true);
        specInput = (EditText) findViewById(2131231222);
        drugTypeText = (TextView) findViewById(2131233509);
        drugTypeLayout = (LinearLayout) findViewById(2131231943);
        divider1 = findViewById(2131231727);
        divider2 = findViewById(2131231728);
        diseaseSelectButton = (FrameLayout) findViewById(2131231265);
        diagnosisRecycler = (CustomeRecyclerView) findViewById(2131231033);

        diseaseAddButton = (FrameLayout) findViewById(2131231264);
        diseaseRecycler = (CustomeRecyclerView) findViewById(2131231032);
        efficacyInput = (EditText) findViewById(2131231147);
        usageInput = (EditText) findViewById(2131231115);
        storageInput = (EditText) findViewById(2131231225);

        bindCommonFields(data);

        specInput.setText(StringUtils.nullToEmpty(data.getSpec()));
        // An empty or "0" item type leaves the label blank, so submit asks for a type. "1" shows
        // the OTC label and any other value the prescription label. The tag keeps the raw value,
        // which is sent as the item type.
        if (StringUtils.isEmpty(data.getItemType()) || "0".equals(data.getItemType())) {
            drugTypeText.setText("");
        } else {
            drugTypeText.setTag(data.getItemType());
            drugTypeText.setText("1".equals(data.getItemType()) ? "非处方药（OTC）" : "处方药");
        }
        efficacyInput.setText(StringUtils.nullToEmpty(data.getEfccAtd()));
        usageInput.setText(StringUtils.nullToEmpty(data.getUsualWay()));
        storageInput.setText(StringUtils.nullToEmpty(data.getStorageConditions()));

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
        // A new adapter is made for each bind, so diagnoses picked for an earlier drug are
        // dropped. The list is parsed from the drug's stored JSON.
        diagnosisRecycler.setHasFixedSize(true);
        diagnosisRecycler.setLayoutManager(createFlexLayoutManager());
        diagnosisAdapter = new RelationDisetypeAdapter();
        diagnosisRecycler.setAdapter(diagnosisAdapter);
        List<DiseCataModel.DataBean> diagnosisList =
                JSON.parseArray(data.getAssociatedDiagnostics(), DiseCataModel.DataBean.class);
        diagnosisAdapter.setNewData(diagnosisList);
        diseaseRecycler.setHasFixedSize(true);
        diseaseRecycler.setLayoutManager(createFlexLayoutManager());
        diseaseAdapter = new RelationDiseAdapter();
        diseaseRecycler.setAdapter(diseaseAdapter);
        if (!StringUtils.isEmpty(data.getAssociatedDiseases())) {
            // Splits on the same "∞#" separator that sendAddGoodsRequest joins with. The array is
            // copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // the add-disease popup appends to it.
            String[] split1 = data.getAssociatedDiseases().split("∞#");
            diseaseAdapter.setNewData(new ArrayList<>(Arrays.asList(split1)));
        }

        diseaseSelectButton.setOnClickListener(this);
        // Tapping a chip asks for confirmation, and only the second button removes the item at the
        // clicked position.
        diagnosisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }
                confirmDialog.showWithTitleColor(SpecialAreaAddGoodsActivity.this, "提示", "确定要删除么？",
                        2, "取消", "确定",
                        R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                        new CustomDialog.DialogClickListener() {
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
        drugTypeText.setOnClickListener(this);
        diseaseAddButton.setOnClickListener(this);
        diseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }
                confirmDialog.showWithTitleColor(SpecialAreaAddGoodsActivity.this, "提示", "确定要删除么？",
                        2, "取消", "确定",
                        R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                        new CustomDialog.DialogClickListener() {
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
     * Class "4" form: after the common fields, brand, spec, packaging, enterprise, usage (from
     * usageDosage) and storage are filled from the drug.
     */
    public void bindClassFourForm(DragStoreHouseModel.DataBean data) {
        dynamicFormContainer.removeAllViews();
        LayoutInflater.from(this).inflate(LAYOUT_COMMON_PART_4_4, dynamicFormContainer, true);
        brandInput = (EditText) findViewById(2131231108);
        specInput = (EditText) findViewById(2131231222);
        packagingInput = (EditText) findViewById(2131231180);
        enterpriseInput = (EditText) findViewById(2131231194);
        usageInput = (EditText) findViewById(2131231115);
        storageInput = (EditText) findViewById(2131231225);

        bindCommonFields(data);

        brandInput.setText(StringUtils.nullToEmpty(data.getBrand()));
        specInput.setText(StringUtils.nullToEmpty(data.getSpec()));
        packagingInput.setText(StringUtils.nullToEmpty(data.getPackaging()));
        enterpriseInput.setText(StringUtils.nullToEmpty(data.getEnterpriseName()));
        usageInput.setText(StringUtils.nullToEmpty(data.getUsageDosage()));
        storageInput.setText(StringUtils.nullToEmpty(data.getStorageConditions()));
    }

    /**
     * Class "3" form: the same fields as class "4", but the usage input is filled from
     * usagemethod, and the request sends it back under that field.
     */
    public void bindClassThreeForm(DragStoreHouseModel.DataBean data) {
        dynamicFormContainer.removeAllViews();
        LayoutInflater.from(this).inflate(LAYOUT_COMMON_PART_4, dynamicFormContainer, true);
        brandInput = (EditText) findViewById(2131231108);
        specInput = (EditText) findViewById(2131231222);
        packagingInput = (EditText) findViewById(2131231180);
        enterpriseInput = (EditText) findViewById(2131231194);
        usageInput = (EditText) findViewById(2131231115);
        storageInput = (EditText) findViewById(2131231225);

        bindCommonFields(data);

        brandInput.setText(StringUtils.nullToEmpty(data.getBrand()));
        specInput.setText(StringUtils.nullToEmpty(data.getSpec()));
        packagingInput.setText(StringUtils.nullToEmpty(data.getPackaging()));
        enterpriseInput.setText(StringUtils.nullToEmpty(data.getEnterpriseName()));
        usageInput.setText(StringUtils.nullToEmpty(data.getUsagemethod()));
        storageInput.setText(StringUtils.nullToEmpty(data.getStorageConditions()));
    }

    /**
     * Class "2" form: it adds the applicable scope and has no storage input, which is why the
     * request takes storage from the drug itself for this class.
     */
    public void bindClassTwoForm(DragStoreHouseModel.DataBean data) {
        dynamicFormContainer.removeAllViews();
        LayoutInflater.from(this).inflate(LAYOUT_COMMON_PART_3_3, dynamicFormContainer, true);
        brandInput = (EditText) findViewById(2131231108);
        specInput = (EditText) findViewById(2131231222);
        packagingInput = (EditText) findViewById(2131231180);
        enterpriseInput = (EditText) findViewById(2131231194);
        applicableScopeInput = (EditText) findViewById(2131231102);
        usageInput = (EditText) findViewById(2131231115);

        bindCommonFields(data);

        brandInput.setText(StringUtils.nullToEmpty(data.getBrand()));
        specInput.setText(StringUtils.nullToEmpty(data.getSpec()));
        packagingInput.setText(StringUtils.nullToEmpty(data.getPackaging()));
        enterpriseInput.setText(StringUtils.nullToEmpty(data.getEnterpriseName()));
        applicableScopeInput.setText(StringUtils.nullToEmpty(data.getApplicableScope()));
        usageInput.setText(StringUtils.nullToEmpty(data.getUsageDosage()));
    }

    /**
     * Class "1" form: drug type and related diseases as in the platform form, but with no
     * diagnosis list.
     */
    public void bindClassOneForm(DragStoreHouseModel.DataBean data) {
        dynamicFormContainer.removeAllViews();
        LayoutInflater.from(this).inflate(LAYOUT_COMMON_PART_3_2, dynamicFormContainer, true);
        specInput = (EditText) findViewById(2131231222);
        drugTypeText = (TextView) findViewById(2131233509);
        diseaseAddButton = (FrameLayout) findViewById(2131231264);
        diseaseRecycler = (CustomeRecyclerView) findViewById(2131231032);
        efficacyInput = (EditText) findViewById(2131231147);
        usageInput = (EditText) findViewById(2131231115);
        storageInput = (EditText) findViewById(2131231225);

        bindCommonFields(data);

        specInput.setText(StringUtils.nullToEmpty(data.getSpec()));
        if (StringUtils.isEmpty(data.getItemType()) || "0".equals(data.getItemType())) {
            drugTypeText.setText("");
        } else {
            drugTypeText.setTag(data.getItemType());
            drugTypeText.setText("1".equals(data.getItemType()) ? "非处方药（OTC）" : "处方药");
        }
        efficacyInput.setText(StringUtils.nullToEmpty(data.getEfccAtd()));
        usageInput.setText(StringUtils.nullToEmpty(data.getUsualWay()));
        storageInput.setText(StringUtils.nullToEmpty(data.getStorageConditions()));
        diseaseRecycler.setHasFixedSize(true);
        diseaseRecycler.setLayoutManager(createFlexLayoutManager());
        diseaseAdapter = new RelationDiseAdapter();
        diseaseRecycler.setAdapter(diseaseAdapter);
        if (!StringUtils.isEmpty(data.getAssociatedDiseases())) {
            String[] split1 = data.getAssociatedDiseases().split("∞#");
            diseaseAdapter.setNewData(new ArrayList<>(Arrays.asList(split1)));
        }

        drugTypeText.setOnClickListener(this);
        diseaseAddButton.setOnClickListener(this);
        diseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }
                confirmDialog.showWithTitleColor(SpecialAreaAddGoodsActivity.this, "提示", "确定要删除么？",
                        2, "取消", "确定",
                        R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                        new CustomDialog.DialogClickListener() {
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

    @Override
    public void onUploaded(String businessTag, String accessoryId, String accessoryUrl, int originalWidth, int originalHeight) {
        switch (businessTag) {
            case typeBanner1:
                showBanner1Image(accessoryId, accessoryUrl, originalWidth, originalHeight);
                break;
            case typeBanner2:
                showBanner2Image(accessoryId, accessoryUrl, originalWidth, originalHeight);
                break;
            case typeBanner3:
                showBanner3Image(accessoryId, accessoryUrl, originalWidth, originalHeight);
                break;
            case typeInstructions:
                showInstructionsImage(accessoryId, accessoryUrl, originalWidth, originalHeight);
                break;
            case typeDetail1:
                showDetailImage1(accessoryId, accessoryUrl, originalWidth, originalHeight);
                break;
            case typeDetail2:
                showDetailImage2(accessoryId, accessoryUrl, originalWidth, originalHeight);
                break;
            case typeDetail3:
                showDetailImage3(accessoryId, accessoryUrl, originalWidth, originalHeight);
                break;
            case typeDetail4:
                showDetailImage4(accessoryId, accessoryUrl, originalWidth, originalHeight);
                break;
            case typeDetail5:
                showDetailImage5(accessoryId, accessoryUrl, originalWidth, originalHeight);
                break;
            default:
                break;
        }
    }

    /**
     * Fills banner slot 1 and sizes the image to fit a dp_486 by dp_240 box. The aspect ratio is
     * rounded to three places. At or above 2.025, the box's own ratio, the width is fixed;
     * otherwise the height is. With 486 by 240 pixels, a 1000×400 image (2.5) gets 486×194 and an
     * 800×800 image gets 240×240. A height of 0 makes the divide throw ArithmeticException.
     */
    public void showBanner1Image(String accessoryId, String networkImagePath, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(networkImagePath)) {
            double bannerWidth = getResources().getDimension(R.dimen.dp_486);
            double bannerHeight = getResources().getDimension(R.dimen.dp_240);
            double scale = new BigDecimal(imageWidth).divide(new BigDecimal(imageHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner1Image.getLayoutParams();
            if (scale >= (2.025)) {
                layoutParams.width = (int) bannerWidth;
                // Height is width divided by the ratio, rounded to one place and then cut to an
                // int: 486 / 2.5 = 194.4, which becomes 194.
                layoutParams.height = new BigDecimal((int) bannerWidth).divide(new BigDecimal(scale), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.height = (int) bannerHeight;
                layoutParams.width = (int) (bannerHeight * scale);
            }
            banner1Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(networkImagePath, banner1Image);
            // Disabling the placeholder stops a second pick while the slot is filled. tag_1 keeps
            // the id for the request, and tag_2 keeps the URL for submit and preview.
            banner1Placeholder.setVisibility(View.GONE);
            banner1Placeholder.setEnabled(false);
            banner1Image.setTag(R.id.tag_1, accessoryId);
            banner1Image.setTag(R.id.tag_2, networkImagePath);
            banner1Container.setVisibility(View.VISIBLE);
        } else {
            // An empty URL is treated as a failed upload and leaves the slot as it was.
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * The same sizing and tagging as showBanner1Image, for banner slot 2.
     */
    public void showBanner2Image(String accessoryId, String networkImagePath, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(networkImagePath)) {
            double bannerWidth = getResources().getDimension(R.dimen.dp_486);
            double bannerHeight = getResources().getDimension(R.dimen.dp_240);
            double scale = new BigDecimal(imageWidth).divide(new BigDecimal(imageHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner2Image.getLayoutParams();
            if (scale >= (2.025)) {
                layoutParams.width = (int) bannerWidth;
                layoutParams.height = new BigDecimal((int) bannerWidth).divide(new BigDecimal(scale), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.height = (int) bannerHeight;
                layoutParams.width = (int) (bannerHeight * scale);
            }
            banner2Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(networkImagePath, banner2Image);
            banner2Placeholder.setVisibility(View.GONE);
            banner2Placeholder.setEnabled(false);
            banner2Image.setTag(R.id.tag_1, accessoryId);
            banner2Image.setTag(R.id.tag_2, networkImagePath);
            banner2Container.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * The same sizing and tagging as showBanner1Image, for banner slot 3.
     */
    public void showBanner3Image(String accessoryId, String networkImagePath, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(networkImagePath)) {
            double bannerWidth = getResources().getDimension(R.dimen.dp_486);
            double bannerHeight = getResources().getDimension(R.dimen.dp_240);
            double scale = new BigDecimal(imageWidth).divide(new BigDecimal(imageHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner3Image.getLayoutParams();
            if (scale >= (2.025)) {
                layoutParams.width = (int) bannerWidth;
                layoutParams.height = new BigDecimal((int) bannerWidth).divide(new BigDecimal(scale), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.height = (int) bannerHeight;
                layoutParams.width = (int) (bannerHeight * scale);
            }
            banner3Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(networkImagePath, banner3Image);
            banner3Placeholder.setVisibility(View.GONE);
            banner3Placeholder.setEnabled(false);
            banner3Image.setTag(R.id.tag_1, accessoryId);
            banner3Image.setTag(R.id.tag_2, networkImagePath);
            banner3Container.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Like the banner slots but with a dp_690 by dp_340 box and a 2.029 threshold. At 690 by 340
     * pixels, a 1380×500 image (2.76) gets 690×250 and a 600×600 image gets 340×340.
     */
    public void showInstructionsImage(String accessoryId, String networkImagePath, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(networkImagePath)) {
            double bannerWidth = getResources().getDimension(R.dimen.dp_690);
            double bannerHeight = getResources().getDimension(R.dimen.dp_340);
            double scale = new BigDecimal(imageWidth).divide(new BigDecimal(imageHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) instructionsImage.getLayoutParams();
            if (scale >= (2.029)) {
                layoutParams.width = (int) bannerWidth;
                layoutParams.height = new BigDecimal((int) bannerWidth).divide(new BigDecimal(scale), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.height = (int) bannerHeight;
                layoutParams.width = (int) (bannerHeight * scale);
            }
            instructionsImage.setLayoutParams(layoutParams);
            ImageLoadUtils.load(networkImagePath, instructionsImage);
            instructionsPlaceholder.setVisibility(View.GONE);
            instructionsPlaceholder.setEnabled(false);
            instructionsImage.setTag(R.id.tag_1, accessoryId);
            instructionsImage.setTag(R.id.tag_2, networkImagePath);
            instructionsContainer.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * The same sizing as showInstructionsImage, for detail slot 1.
     */
    public void showDetailImage1(String accessoryId, String networkImagePath, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(networkImagePath)) {
            double bannerWidth = getResources().getDimension(R.dimen.dp_690);
            double bannerHeight = getResources().getDimension(R.dimen.dp_340);
            double scale = new BigDecimal(imageWidth).divide(new BigDecimal(imageHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) detailImage1Image.getLayoutParams();
            if (scale >= (2.029)) {
                layoutParams.width = (int) bannerWidth;
                layoutParams.height = new BigDecimal((int) bannerWidth).divide(new BigDecimal(scale), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.height = (int) bannerHeight;
                layoutParams.width = (int) (bannerHeight * scale);
            }
            detailImage1Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(networkImagePath, detailImage1Image);
            detailImage1Placeholder.setVisibility(View.GONE);
            detailImage1Placeholder.setEnabled(false);
            detailImage1Image.setTag(R.id.tag_1, accessoryId);
            detailImage1Image.setTag(R.id.tag_2, networkImagePath);
            detailImage1Container.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * The same sizing as showInstructionsImage, for detail slot 2.
     */
    public void showDetailImage2(String accessoryId, String networkImagePath, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(networkImagePath)) {
            double bannerWidth = getResources().getDimension(R.dimen.dp_690);
            double bannerHeight = getResources().getDimension(R.dimen.dp_340);
            double scale = new BigDecimal(imageWidth).divide(new BigDecimal(imageHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) detailImage2Image.getLayoutParams();
            if (scale >= (2.029)) {
                layoutParams.width = (int) bannerWidth;
                layoutParams.height = new BigDecimal((int) bannerWidth).divide(new BigDecimal(scale), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.height = (int) bannerHeight;
                layoutParams.width = (int) (bannerHeight * scale);
            }
            detailImage2Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(networkImagePath, detailImage2Image);
            detailImage2Placeholder.setVisibility(View.GONE);
            detailImage2Placeholder.setEnabled(false);
            detailImage2Image.setTag(R.id.tag_1, accessoryId);
            detailImage2Image.setTag(R.id.tag_2, networkImagePath);
            detailImage2Container.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * The same sizing as showInstructionsImage, for detail slot 3.
     */
    public void showDetailImage3(String accessoryId, String networkImagePath, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(networkImagePath)) {
            double bannerWidth = getResources().getDimension(R.dimen.dp_690);
            double bannerHeight = getResources().getDimension(R.dimen.dp_340);
            double scale = new BigDecimal(imageWidth).divide(new BigDecimal(imageHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) detailImage3Image.getLayoutParams();
            if (scale >= (2.029)) {
                layoutParams.width = (int) bannerWidth;
                layoutParams.height = new BigDecimal((int) bannerWidth).divide(new BigDecimal(scale), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.height = (int) bannerHeight;
                layoutParams.width = (int) (bannerHeight * scale);
            }
            detailImage3Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(networkImagePath, detailImage3Image);
            detailImage3Placeholder.setVisibility(View.GONE);
            detailImage3Placeholder.setEnabled(false);
            detailImage3Image.setTag(R.id.tag_1, accessoryId);
            detailImage3Image.setTag(R.id.tag_2, networkImagePath);
            detailImage3Container.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * The same sizing as showInstructionsImage, for detail slot 4.
     */
    public void showDetailImage4(String accessoryId, String networkImagePath, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(networkImagePath)) {
            double bannerWidth = getResources().getDimension(R.dimen.dp_690);
            double bannerHeight = getResources().getDimension(R.dimen.dp_340);
            double scale = new BigDecimal(imageWidth).divide(new BigDecimal(imageHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) detailImage4Image.getLayoutParams();
            if (scale >= (2.029)) {
                layoutParams.width = (int) bannerWidth;
                layoutParams.height = new BigDecimal((int) bannerWidth).divide(new BigDecimal(scale), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.height = (int) bannerHeight;
                layoutParams.width = (int) (bannerHeight * scale);
            }
            detailImage4Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(networkImagePath, detailImage4Image);
            detailImage4Placeholder.setVisibility(View.GONE);
            detailImage4Placeholder.setEnabled(false);
            detailImage4Image.setTag(R.id.tag_1, accessoryId);
            detailImage4Image.setTag(R.id.tag_2, networkImagePath);
            detailImage4Container.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * The same sizing as showInstructionsImage, for detail slot 5.
     */
    public void showDetailImage5(String accessoryId, String networkImagePath, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(networkImagePath)) {
            double bannerWidth = getResources().getDimension(R.dimen.dp_690);
            double bannerHeight = getResources().getDimension(R.dimen.dp_340);
            double scale = new BigDecimal(imageWidth).divide(new BigDecimal(imageHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) detailImage5Image.getLayoutParams();
            if (scale >= (2.029)) {
                layoutParams.width = (int) bannerWidth;
                layoutParams.height = new BigDecimal((int) bannerWidth).divide(new BigDecimal(scale), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.height = (int) bannerHeight;
                layoutParams.width = (int) (bannerHeight * scale);
            }
            detailImage5Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(networkImagePath, detailImage5Image);
            detailImage5Placeholder.setVisibility(View.GONE);
            detailImage5Placeholder.setEnabled(false);
            detailImage5Image.setTag(R.id.tag_1, accessoryId);
            detailImage5Image.setTag(R.id.tag_2, networkImagePath);
            detailImage5Container.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * 绑定药品选择后所有商品分支共用的基础字段。
     */
    public void bindCommonFields(DragStoreHouseModel.DataBean data) {
        // These lookups need the form to be inflated already. They run on each bind, so every
        // field points at the current layout's views.
        drugNameInput = (EditText) findViewById(2131231134);
        medicalCodeInput = (EditText) findViewById(2131231133);
        goodsNameInput = (EditText) findViewById(2131231136);
        drugClassificationInput = (EditText) findViewById(2131231220);
        priceMinusButton = (ShapeFrameLayout) findViewById(2131231339);
        priceText = (ShapeTextView) findViewById(2131231173);
        priceAddButton = (ShapeFrameLayout) findViewById(2131231262);
        promotionStatusText = (TextView) findViewById(2131231198);
        promotionLayout = (LinearLayout) findViewById(2131231930);
        promotionDiscountLabel = (TextView) findViewById(2131233298);
        discountMinusButton = (ShapeFrameLayout) findViewById(2131231340);
        discountText = (ShapeTextView) findViewById(2131231174);
        discountAddButton = (ShapeFrameLayout) findViewById(2131231263);
        discountLayout = (LinearLayout) findViewById(2131231834);
        promotionDivider = findViewById(2131231720);
        finalPriceText = (EditText) findViewById(2131231138);
        stockMinusButton = (ShapeFrameLayout) findViewById(2131231338);
        stockText = (ShapeTextView) findViewById(2131231171);
        stockAddButton = (ShapeFrameLayout) findViewById(2131231257);
        supplierInput = (EditText) findViewById(2131231223);
        batchNumberInput = (EditText) findViewById(2131231161);
        startTimeText = (TextView) findViewById(2131233147);
        endTimeText = (TextView) findViewById(2131233006);
        validityMinusButton = (ShapeFrameLayout) findViewById(2131231341);
        validityText = (ShapeTextView) findViewById(2131231232);
        validityAddButton = (ShapeFrameLayout) findViewById(2131231266);
        instructionsPlaceholder = (LinearLayout) findViewById(2131231823);
        instructionsContainer = (FrameLayout) findViewById(2131231295);
        instructionsImage = (ImageView) findViewById(2131231554);
        instructionsDeleteButton = (ImageView) findViewById(2131231555);
        remarkInput = (EditText) findViewById(2131231226);
        detailImage1Placeholder = (LinearLayout) findViewById(2131231792);
        detailImage1Container = (FrameLayout) findViewById(2131231282);
        detailImage1Image = (ImageView) findViewById(2131231516);
        detailImage1DeleteButton = (ImageView) findViewById(2131231521);
        detailImage2Placeholder = (LinearLayout) findViewById(2131231793);
        detailImage2Container = (FrameLayout) findViewById(2131231283);
        detailImage2Image = (ImageView) findViewById(2131231517);
        detailImage2DeleteButton = (ImageView) findViewById(2131231522);
        detailImage3Placeholder = (LinearLayout) findViewById(2131231794);
        detailImage3Container = (FrameLayout) findViewById(2131231284);
        detailImage3Image = (ImageView) findViewById(2131231518);
        detailImage3DeleteButton = (ImageView) findViewById(2131231523);
        detailImage4Placeholder = (LinearLayout) findViewById(2131231795);
        detailImage4Container = (FrameLayout) findViewById(2131231285);
        detailImage4Image = (ImageView) findViewById(2131231519);
        detailImage4DeleteButton = (ImageView) findViewById(2131231524);
        detailImage5Placeholder = (LinearLayout) findViewById(2131231796);
        detailImage5Container = (FrameLayout) findViewById(2131231286);
        detailImage5Image = (ImageView) findViewById(2131231520);
        detailImage5DeleteButton = (ImageView) findViewById(2131231525);

        drugNameInput.setText(StringUtils.nullToEmpty(data.getItemName()));
        medicalCodeInput.setText(StringUtils.nullToEmpty(data.getItemCode()));
        // The goods name falls back to the item name when the drug has none.
        goodsNameInput.setText(StringUtils.isEmpty(data.getGoodsName())
                ? StringUtils.nullToEmpty(data.getItemName()) : data.getGoodsName());
        drugClassificationInput.setText(StringUtils.nullToEmpty(data.getDrugsClassificationName()));
        priceText.setText(StringUtils.nullToEmpty(data.getPrice()));
        // An empty promotion flag defaults to "1" (promoted). The tag must be set before
        // updatePromotionVisibility and refreshFinalPrice, which read it. Price is set first so
        // the final price uses it; the discount text is not filled from the drug here.
        promotionStatusText.setTag(StringUtils.defaultIfEmpty(data.getIsPromotion(), "1"));
        promotionStatusText.setText("1".equals(StringUtils.defaultIfEmpty(data.getIsPromotion(), "1")) ? "是" : "否");
        updatePromotionVisibility();
        refreshFinalPrice();
        stockText.setText(StringUtils.nullToEmpty(data.getInventoryQuantity()));
        validityText.setText(StringUtils.nullToEmpty(data.getExpiryDateCount()));
        // A stored banner is loaded first to learn its size, then shown through showBanner1Image
        // with its stored accessory id, just as if it had been uploaded.
        if (!StringUtils.isEmpty(data.getBannerAccessoryUrl1())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getBannerAccessoryUrl1(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap resource, int width,
                                                  int height, double scale) {
                            SpecialAreaAddGoodsActivity.this.showBanner1Image(data.getBannerAccessoryId1(),
                                    data.getBannerAccessoryUrl1(), width, height);
                        }
                    });
        } else {
            // The banner views belong to the fixed page and outlast a form swap, so an empty
            // banner is reset here. Without the reset, a banner from a previously chosen drug
            // would stay and be sent.
            banner1Placeholder.setVisibility(View.VISIBLE);
            banner1Placeholder.setEnabled(true);
            banner1Image.setTag(R.id.tag_1, "");
            banner1Image.setTag(R.id.tag_2, "");
            banner1Container.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.getBannerAccessoryUrl2())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getBannerAccessoryUrl2(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap resource, int width,
                                                  int height, double scale) {
                            SpecialAreaAddGoodsActivity.this.showBanner2Image(data.getBannerAccessoryId2(),
                                    data.getBannerAccessoryUrl2(), width, height);
                        }
                    });
        } else {
            banner2Placeholder.setVisibility(View.VISIBLE);
            banner2Placeholder.setEnabled(true);
            banner2Image.setTag(R.id.tag_1, "");
            banner2Image.setTag(R.id.tag_2, "");
            banner2Container.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.getBannerAccessoryUrl3())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getBannerAccessoryUrl3(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap resource, int width,
                                                  int height, double scale) {
                            SpecialAreaAddGoodsActivity.this.showBanner3Image(data.getBannerAccessoryId3(),
                                    data.getBannerAccessoryUrl3(), width, height);
                        }
                    });
        } else {
            banner3Placeholder.setVisibility(View.VISIBLE);
            banner3Placeholder.setEnabled(true);
            banner3Image.setTag(R.id.tag_1, "");
            banner3Image.setTag(R.id.tag_2, "");
            banner3Container.setVisibility(View.GONE);
        }

        // Instructions and detail images follow the same pattern: a stored URL is loaded and shown
        // with its id, and an empty one resets the slot to empty tags.
        if (!StringUtils.isEmpty(data.getInstructionsAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getInstructionsAccessoryUrl(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap resource, int width,
                                                  int height, double scale) {
                            SpecialAreaAddGoodsActivity.this.showInstructionsImage(data.getInstructionsAccessoryId(),
                                    data.getInstructionsAccessoryUrl(), width, height);
                        }
                    });
        } else {
            instructionsPlaceholder.setVisibility(View.VISIBLE);
            instructionsPlaceholder.setEnabled(true);
            instructionsImage.setTag(R.id.tag_1, "");
            instructionsImage.setTag(R.id.tag_2, "");
            instructionsContainer.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.getDetailAccessoryUrl1())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getDetailAccessoryUrl1(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap resource, int width,
                                                  int height, double scale) {
                            SpecialAreaAddGoodsActivity.this.showDetailImage1(data.getDetailAccessoryId1(),
                                    data.getDetailAccessoryUrl1(), width, height);
                        }
                    });
        } else {
            detailImage1Placeholder.setVisibility(View.VISIBLE);
            detailImage1Placeholder.setEnabled(true);
            detailImage1Image.setTag(R.id.tag_1, "");
            detailImage1Image.setTag(R.id.tag_2, "");
            detailImage1Container.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.getDetailAccessoryUrl2())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getDetailAccessoryUrl2(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap resource, int width,
                                                  int height, double scale) {
                            SpecialAreaAddGoodsActivity.this.showDetailImage2(data.getDetailAccessoryId2(),
                                    data.getDetailAccessoryUrl2(), width, height);
                        }
                    });
        } else {
            detailImage2Placeholder.setVisibility(View.VISIBLE);
            detailImage2Placeholder.setEnabled(true);
            detailImage2Image.setTag(R.id.tag_1, "");
            detailImage2Image.setTag(R.id.tag_2, "");
            detailImage2Container.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.getDetailAccessoryUrl3())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getDetailAccessoryUrl3(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap resource, int width,
                                                  int height, double scale) {
                            SpecialAreaAddGoodsActivity.this.showDetailImage3(data.getDetailAccessoryId3(),
                                    data.getDetailAccessoryUrl3(), width, height);
                        }
                    });
        } else {
            detailImage3Placeholder.setVisibility(View.VISIBLE);
            detailImage3Placeholder.setEnabled(true);
            detailImage3Image.setTag(R.id.tag_1, "");
            detailImage3Image.setTag(R.id.tag_2, "");
            detailImage3Container.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.getDetailAccessoryUrl4())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getDetailAccessoryUrl4(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap resource, int width,
                                                  int height, double scale) {
                            SpecialAreaAddGoodsActivity.this.showDetailImage4(data.getDetailAccessoryId4(),
                                    data.getDetailAccessoryUrl4(), width, height);
                        }
                    });
        } else {
            detailImage4Placeholder.setVisibility(View.VISIBLE);
            detailImage4Placeholder.setEnabled(true);
            detailImage4Image.setTag(R.id.tag_1, "");
            detailImage4Image.setTag(R.id.tag_2, "");
            detailImage4Container.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.getDetailAccessoryUrl5())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getDetailAccessoryUrl5(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap resource, int width,
                                                  int height, double scale) {
                            SpecialAreaAddGoodsActivity.this.showDetailImage5(data.getDetailAccessoryId5(),
                                    data.getDetailAccessoryUrl5(), width, height);
                        }
                    });
        } else {
            detailImage5Placeholder.setVisibility(View.VISIBLE);
            detailImage5Placeholder.setEnabled(true);
            detailImage5Image.setTag(R.id.tag_1, "");
            detailImage5Image.setTag(R.id.tag_2, "");
            detailImage5Container.setVisibility(View.GONE);
        }

        // Listeners are added here because these views are new with each inflated form. They all
        // route back to customClick by id.
        promotionStatusText.setOnClickListener(this);
        priceMinusButton.setOnClickListener(this);
        priceText.setOnClickListener(this);
        priceAddButton.setOnClickListener(this);
        discountMinusButton.setOnClickListener(this);
        discountText.setOnClickListener(this);
        discountAddButton.setOnClickListener(this);
        stockMinusButton.setOnClickListener(this);
        stockText.setOnClickListener(this);
        stockAddButton.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        validityMinusButton.setOnClickListener(this);
        validityText.setOnClickListener(this);
        validityAddButton.setOnClickListener(this);
        instructionsPlaceholder.setOnClickListener(this);
        instructionsDeleteButton.setOnClickListener(this);
        detailImage1Placeholder.setOnClickListener(this);
        detailImage1DeleteButton.setOnClickListener(this);
        detailImage2Placeholder.setOnClickListener(this);
        detailImage2DeleteButton.setOnClickListener(this);
        detailImage3Placeholder.setOnClickListener(this);
        detailImage3DeleteButton.setOnClickListener(this);
        detailImage4Placeholder.setOnClickListener(this);
        detailImage4DeleteButton.setOnClickListener(this);
        detailImage5Placeholder.setOnClickListener(this);
        detailImage5DeleteButton.setOnClickListener(this);
        instructionsImage.setOnClickListener(this);
        detailImage1Image.setOnClickListener(this);
        detailImage2Image.setOnClickListener(this);
        detailImage3Image.setOnClickListener(this);
        detailImage4Image.setOnClickListener(this);
        detailImage5Image.setOnClickListener(this);
    }

    /**
     * Recomputes finalPriceText from the price and discount. The discount is in tenths: final =
     * price × discount / 10, rounded half-up to two places, so price 100 with discount 8.5 gives
     * 85.0. Without promotion the final price equals the price. Empty texts count as 0; any other
     * text must parse as a number, or BigDecimal throws NumberFormatException.
     */
    public void refreshFinalPrice() {
        double finalPriceValue;
        if ("1".equals(promotionStatusText.getTag())) {
            finalPriceValue = new BigDecimal(StringUtils.defaultIfEmpty(priceText.getText().toString(), "0"))
                    .multiply(new BigDecimal(StringUtils.defaultIfEmpty(discountText.getText().toString(), "0")))
                    .divide(new BigDecimal("10"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            // Without promotion the price is parsed to a double, so a price of "12" is shown as
            // "12.0".
            finalPriceValue = new BigDecimal(StringUtils.defaultIfEmpty(priceText.getText().toString(), "0")).doubleValue();
        }
        // String.valueOf on a double switches to exponent form from 10 million upward, so 12000000
        // is shown as "1.2E7".
        finalPriceText.setText(String.valueOf(finalPriceValue));
    }

    /**
     * Only a tag of exactly "1" shows the discount label, row, layout and divider. Any other tag,
     * null included, hides all four.
     */
    public void updatePromotionVisibility() {
        if ("1".equals(promotionStatusText.getTag())) {
            promotionLayout.setVisibility(View.VISIBLE);
            promotionDiscountLabel.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            promotionDivider.setVisibility(View.VISIBLE);
        } else {
            promotionLayout.setVisibility(View.GONE);
            promotionDiscountLabel.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            promotionDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Chips flow in rows that wrap, starting at the left. Each recycler needs its own instance,
     * because RecyclerView does not allow one layout manager on two views.
     */
    public RecyclerView.LayoutManager createFlexLayoutManager() {
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

    /**
     * Removes every "-" and compares what is left as numbers, so "12-34" against "12-40" is 1234 ≤
     * 1240, which is true. An empty value on either side is accepted, so the first date picked is
     * never rejected.
     */
    public final boolean isPriceRangeValid(String startTime, String endTime) {
        if (StringUtils.isEmpty(startTime)) {
            return true;
        }
        if (StringUtils.isEmpty(endTime)) {
            return true;
        }
        return Double.valueOf(startTime.replace("-", ""))
                <= Double.valueOf(endTime.replace("-", ""));
    }

    /**
     * A static wrapper so the date callbacks can call the instance check through the activity.
     */
    public static boolean isTimeOrderValid(SpecialAreaAddGoodsActivity activity, String startTime, String endTime) {
        return activity.isPriceRangeValid(startTime, endTime);
    }

    /**
     * An empty price becomes "0" without adding anything. Otherwise one is added exactly: "12.5"
     * becomes "13.5". The final price is recomputed afterwards.
     */
    public final void increasePrice() {
        showWaitDialog();
        if (StringUtils.isEmpty(priceText.getText().toString())) {
            priceText.setText("0");
        } else {
            BigDecimal nextVal = new BigDecimal(priceText.getText().toString())
                    .add(new BigDecimal("1"));
            priceText.setText(nextVal.toPlainString());
        }
        refreshFinalPrice();
        hideWaitDialog();
    }

    /**
     * Only values above 1 are decreased, so "1.5" becomes "0.5", while "1" or less gives a toast
     * and stays unchanged.
     */
    public final void decreasePrice() {
        showWaitDialog();
        if (StringUtils.isEmpty(priceText.getText().toString())) {
            priceText.setText("0");
        } else {
            BigDecimal currentVal = new BigDecimal(priceText.getText().toString());
            if (currentVal.doubleValue() > 1) {
                BigDecimal nextVal = new BigDecimal(priceText.getText().toString())
                        .subtract(new BigDecimal("1"));
                priceText.setText(nextVal.toPlainString());
            } else {
                showShortToast("药品价格不能为0");
                hideWaitDialog();
                return;
            }
        }
        refreshFinalPrice();
        hideWaitDialog();
    }

    public final void showPriceInputDialog() {
        if (numberInputPop == null) {
            numberInputPop = new UpdateNumPop(this);
        }
        // The listener is set again on each call because the popup is shared. A confirmed amount
        // must pass PhoneUtils.isValidAmount before it replaces the price.
        numberInputPop.setListener(new UpdateNumPop.NumInputListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String content) {
                if (!PhoneUtils.isValidAmount(content)) {
                    showShortToast("请输入正确的金额");
                    return;
                }
                priceText.setText(content);
                refreshFinalPrice();
            }
        });
        numberInputPop.setDecimalDigits(2);
        numberInputPop.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        numberInputPop.setInputText(StringUtils.defaultIfEmpty(priceText.getText().toString(), "0"));
        numberInputPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showKeyboard(this);
    }

    /**
     * Adds one and clamps at 9.9: "8.5" becomes "9.5", while "9.0" reaches 10.0 and is set to
     * "9.9". The sum goes through double, so an empty discount becomes "1.0", not "1".
     */
    public final void increaseDiscount() {
        showWaitDialog();
        String priceDiscount = StringUtils.defaultIfEmpty(discountText.getText().toString(), "0");
        BigDecimal currentVal = new BigDecimal(priceDiscount);
        double currentValue = currentVal.add(new BigDecimal("1")).doubleValue();
        if (currentValue >= 9.9) {
            showShortToast("已达到折扣最大值");
            discountText.setText("9.9");
            refreshFinalPrice();
            hideWaitDialog();
            return;
        }
        discountText.setText(String.valueOf(currentValue));
        refreshFinalPrice();
        hideWaitDialog();
    }

    /**
     * Same rules as decreasePrice: an empty discount becomes "0", and values of 1 or less stay
     * with a toast.
     */
    public final void decreaseDiscount() {
        showWaitDialog();
        if (StringUtils.isEmpty(discountText.getText().toString())) {
            discountText.setText("0");
        } else {
            BigDecimal currentVal = new BigDecimal(discountText.getText().toString());
            if (currentVal.doubleValue() > 1) {
                BigDecimal nextVal = new BigDecimal(discountText.getText().toString())
                        .subtract(new BigDecimal("1"));
                discountText.setText(nextVal.toPlainString());
            } else {
                showShortToast("促销折扣不能为0");
                hideWaitDialog();
                return;
            }
        }
        refreshFinalPrice();
        hideWaitDialog();
    }

    public final void showDiscountInputDialog() {
        if (numberInputPop == null) {
            numberInputPop = new UpdateNumPop(this);
        }
        numberInputPop.setListener(new UpdateNumPop.NumInputListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String content) {
                // The confirmed text must parse as a number. Anything at or above 9.9 is stored as
                // "9.9"; smaller values are stored exactly as typed.
                double discount = new BigDecimal(content).doubleValue();
                if (discount >= 9.9) {
                    showShortToast("折扣最大值为9.9");
                    discountText.setText("9.9");
                } else {
                    discountText.setText(content);
                }
                refreshFinalPrice();
                hideWaitDialog();
            }
        });
        // One decimal place for the discount against two for the price. The input starts from the
        // current text, or "0" when that is empty.
        numberInputPop.setDecimalDigits(1);
        numberInputPop.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        numberInputPop.setInputText(StringUtils.defaultIfEmpty(discountText.getText().toString(), "0"));
        numberInputPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showKeyboard(this);
    }

    /**
     * Empty stock starts at "1". Otherwise one is added exactly.
     */
    public final void increaseStock() {
        showWaitDialog();
        if (StringUtils.isEmpty(stockText.getText().toString())) {
            stockText.setText("1");
        } else {
            BigDecimal nextVal = new BigDecimal(stockText.getText().toString())
                    .add(new BigDecimal("1"));
            stockText.setText(nextVal.toPlainString());
        }
        hideWaitDialog();
    }

    /**
     * Stock never drops below 1 by this button. An empty value becomes "1".
     */
    public final void decreaseStock() {
        showWaitDialog();
        if (StringUtils.isEmpty(stockText.getText().toString())) {
            stockText.setText("1");
        } else {
            BigDecimal currentVal = new BigDecimal(stockText.getText().toString());
            if (currentVal.doubleValue() > 1) {
                BigDecimal nextVal = new BigDecimal(stockText.getText().toString())
                        .subtract(new BigDecimal("1"));
                stockText.setText(nextVal.toPlainString());
            } else {
                showShortToast("库存数量不能为0");
                hideWaitDialog();
                return;
            }
        }
        hideWaitDialog();
    }

    public final void editStock() {
        if (numberInputPop == null) {
            numberInputPop = new UpdateNumPop(this);
        }
        numberInputPop.setListener(new UpdateNumPop.NumInputListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String content) {
                // intValue cuts off decimals, so "1.9" passes and is stored as "1.9", while "0.5"
                // becomes 0 and is rejected.
                double stock = new BigDecimal(content).intValue();
                if (stock >= 1) {
                    stockText.setText(content);
                } else {
                    showShortToast("请输入正确的数量");
                }
            }
        });
        numberInputPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberInputPop.setInputText(StringUtils.defaultIfEmpty(stockText.getText().toString(), "0"));
        numberInputPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showKeyboard(this);
    }

    /**
     * Same stepping as increaseStock, for the validity count.
     */
    public final void increaseValidity() {
        showWaitDialog();
        if (StringUtils.isEmpty(validityText.getText().toString())) {
            validityText.setText("1");
        } else {
            BigDecimal nextVal = new BigDecimal(validityText.getText().toString())
                    .add(new BigDecimal("1"));
            validityText.setText(nextVal.toPlainString());
        }
        hideWaitDialog();
    }

    /**
     * Same floor of 1 as decreaseStock, for the validity count.
     */
    public final void decreaseValidity() {
        showWaitDialog();
        if (StringUtils.isEmpty(validityText.getText().toString())) {
            validityText.setText("1");
        } else {
            BigDecimal currentVal = new BigDecimal(validityText.getText().toString());
            if (currentVal.doubleValue() > 1) {
                BigDecimal nextVal = new BigDecimal(validityText.getText().toString())
                        .subtract(new BigDecimal("1"));
                validityText.setText(nextVal.toPlainString());
            } else {
                showShortToast("有效期不能为0");
                hideWaitDialog();
                return;
            }
        }
        hideWaitDialog();
    }

    public final void showValidityInputDialog() {
        if (numberInputPop == null) {
            numberInputPop = new UpdateNumPop(this);
        }
        numberInputPop.setListener(new UpdateNumPop.NumInputListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String content) {
                // The same truncating check as editStock: values that cut to 1 or more are stored
                // as typed.
                double validity = new BigDecimal(content).intValue();
                if (validity >= 1) {
                    validityText.setText(content);
                } else {
                    showShortToast("请输入正确的有效期");
                }
            }
        });
        numberInputPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberInputPop.setInputText(StringUtils.defaultIfEmpty(validityText.getText().toString(), "0"));
        numberInputPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showKeyboard(this);
    }

    /**
     * Opens a full-screen viewer for one URL, using the tapped image as the source view.
     */
    public final void previewImage(ImageView image, String source) {
        // 打开大图预览
        OpenImage.with(this)
                .setClickImageView(image)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(source, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    /**
     * Works out each value from the drug's branch and sends one add request. Fields the current
     * form does not contain are taken from the stored drug, and fields it does contain come from
     * the inputs.
     */
    public void sendAddGoodsRequest() {
        if (selectedDrug == null) {
            showShortToast("页面数据有误，请重新进入页面");
            return;
        }

        // The first condition means a non-platform drug of classification 2, 3 or 4. In that case
        // enterprise, brand and packaging come from the inputs, and item type, efficacy and usual
        // way come from the drug. For the other branches it is the reverse.
        String enterpriseNameValue = !"1".equals(selectedDrug.getIsPlatformDrug())
                && !"1".equals(selectedDrug.getDrugsClassification())
                ? enterpriseInput.getText().toString() : selectedDrug.getEnterpriseName();
        // Only the classification "2" layout has no storage input, so storage comes from the drug
        // there.
        String storageConditionsValue = "2".equals(selectedDrug.getDrugsClassification())
                ? selectedDrug.getStorageConditions() : storageInput.getText().toString();
        Object itemTypeValue = !"1".equals(selectedDrug.getIsPlatformDrug())
                && !"1".equals(selectedDrug.getDrugsClassification())
                ? selectedDrug.getItemType() : drugTypeText.getTag();
        String efccAtdValue = !"1".equals(selectedDrug.getIsPlatformDrug())
                && !"1".equals(selectedDrug.getDrugsClassification())
                ? selectedDrug.getEfccAtd() : efficacyInput.getText().toString();
        String usualWayValue = !"1".equals(selectedDrug.getIsPlatformDrug())
                && !"1".equals(selectedDrug.getDrugsClassification())
                ? selectedDrug.getUsualWay() : usageInput.getText().toString();
        String associatedDiagnoses = "1".equals(MechanismInfoUtils.getFixmedinsType())
                && "1".equals(selectedDrug.getIsPlatformDrug())
                ? JSON.toJSONString(diagnosisAdapter.getData()) : "";

        // 关联疾病以 "∞#" 拼接
        StringBuilder associatedDiseasesBuilder = new StringBuilder();
        // Diseases are joined for classification "1" and for platform drugs, whose forms show the
        // disease list. Any other goods send an empty string.
        if ("1".equals(selectedDrug.getDrugsClassification()) || "1".equals(selectedDrug.getIsPlatformDrug())) {
            List<String> disList = diseaseAdapter.getData();
            int size = disList.size();
            // Puts the separator between items only, so a, b, c becomes "a∞#b∞#c" and an empty
            // list becomes "".
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    associatedDiseasesBuilder.append(disList.get(i));
                } else {
                    associatedDiseasesBuilder.append(disList.get(i)).append("∞#");
                }
            }
        }
        String associatedDiseases = associatedDiseasesBuilder.toString();

        String brandValue = !"1".equals(selectedDrug.getIsPlatformDrug())
                && !"1".equals(selectedDrug.getDrugsClassification())
                ? brandInput.getText().toString() : selectedDrug.getBrand();
        String packagingValue = !"1".equals(selectedDrug.getIsPlatformDrug())
                && !"1".equals(selectedDrug.getDrugsClassification())
                ? packagingInput.getText().toString() : selectedDrug.getPackaging();
        // usageInput feeds a different field by classification: applicable scope has its own input
        // for "2", usage dosage takes usageInput for "2" and "4", and usage method takes it for
        // "3". Otherwise each value comes from the drug.
        String applicableScopeValue = "2".equals(selectedDrug.getDrugsClassification())
                ? applicableScopeInput.getText().toString() : selectedDrug.getApplicableScope();
        String usageDosageValue = !"2".equals(selectedDrug.getDrugsClassification())
                && !"4".equals(selectedDrug.getDrugsClassification())
                ? selectedDrug.getUsageDosage() : usageInput.getText().toString();
        String usagemethodValue = "3".equals(selectedDrug.getDrugsClassification())
                ? usageInput.getText().toString() : selectedDrug.getUsagemethod();

        showWaitDialog();
        // Image ids are read from tag_1, and an empty slot sends "". An empty start or end time is
        // replaced by today's date in yyyy-MM-dd form.
        BaseModel.sendAddGoodsRequest(TAG,
                goodsLocation,
                catalogueId,
                catalogueName,
                banner1Image.getTag(R.id.tag_1),
                banner2Image.getTag(R.id.tag_1),
                banner3Image.getTag(R.id.tag_1),
                categoryText.getTag(),
                promotionStatusText.getTag(),
                discountText.getText().toString(),
                finalPriceText.getText().toString(),
                remarkInput.getText().toString(),
                selectedDrug.getIsPlatformDrug(),
                selectedDrug.getDrugsClassification(),
                selectedDrug.getDrugsClassificationName(),
                selectedDrug.getMIC_Code(),
                drugNameInput.getText().toString(),
                medicalCodeInput.getText().toString(),
                goodsNameInput.getText().toString(),
                specInput.getText().toString(),
                enterpriseNameValue,
                storageConditionsValue,
                validityText.getText().toString(),
                stockText.getText().toString(),
                priceText.getText().toString(),
                instructionsImage.getTag(R.id.tag_1),
                detailImage1Image.getTag(R.id.tag_1),
                detailImage2Image.getTag(R.id.tag_1),
                detailImage3Image.getTag(R.id.tag_1),
                detailImage4Image.getTag(R.id.tag_1),
                detailImage5Image.getTag(R.id.tag_1),
                "1",
                supplierInput.getText().toString(),
                batchNumberInput.getText().toString(),
                StringUtils.defaultIfEmpty(startTimeText.getText().toString(), DateUtils.formatNow("yyyy-MM-dd")),
                StringUtils.defaultIfEmpty(endTimeText.getText().toString(), DateUtils.formatNow("yyyy-MM-dd")),
                itemTypeValue,
                selectedDrug.getApprovalNumber(),
                selectedDrug.getRegDosform(),
                efccAtdValue,
                usualWayValue,
                associatedDiagnoses,
                associatedDiseases,
                brandValue,
                selectedDrug.getRegistrationCertificateNo(),
                selectedDrug.getProductionLicenseNo(),
                packagingValue,
                applicableScopeValue,
                usageDosageValue,
                selectedDrug.getPrecautions(),
                usagemethodValue,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        showShortToast("添加商品成功");
                        AppEventBus.getInstance().post("1");
                        AddGoodsSuccessActivity.start(SpecialAreaAddGoodsActivity.this, "3", goodsLocation, catalogueId, catalogueName);
                        goFinish();
                    }

                    @Override
                    public void onResult(BaseModel result, String msg) {
                        // The other path hides the wait dialog and shows the returned message.
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPickHelper != null) {
            mediaPickHelper.release();
        }
        if (bottomListPop != null) {
            bottomListPop.dismiss();
            bottomListPop.onDestroy();
        }
        if (confirmDialog != null) {
            confirmDialog.clearView();
            confirmDialog = null;
        }
        if (numberInputPop != null) {
            numberInputPop.releaseListener();
            numberInputPop.onDestroy();
        }
        if (addDiseasePop != null) {
            addDiseasePop.clearListener();
            addDiseasePop.onDestroy();
        }
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }
    }

}
