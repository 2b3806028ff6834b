/*
 * Builds the form for adding a Western or patent Chinese medicine product and sends it as one
 * request. The form has text fields, a drug type picked from a bottom list, up to five related
 * disease names, expiry, stock and price values set by steppers or a number dialog, and six image
 * slots. Tapping a slot opens a pick popup through MediaPickHelper. Its onUploaded callback routes
 * each result by upload type to a showSlotNImage method, which sizes the ImageView, puts the
 * returned key in tag_1 and the URL in tag_2, and swaps the empty picker for the filled overlay.
 * submitDrug reads those tags, the type id stored by onSelect and the disease adapter's list,
 * validates them, and calls BaseModel. initView must bind the views before initData and initEvent
 * use them.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RelationDiseAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;
import com.valsano.zhyb_android.widget.MyFlexboxLayoutManager;
import com.valsano.zhyb_android.widget.pop.AddRelationDisePop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import java.math.BigDecimal;
import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import app.image.ImageLoadUtils;

import app.dialog.CustomDialog;

import com.flyjingfish.openimagelib.enums.MediaType;

import app.presenter.MediaPickHelper;

/**
 * Description :西药中成药  添加商品
 */
public class AddShopWestDragActivtiy extends BaseActivity implements MediaPickHelper.UploadCallback, CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {

    /**
     * Returns the layout resource whose view ids initView looks up and customClick switches on.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_shop_west_drag;
    }

    /**
     * Created in initData and released in onDestroy. It opens the pick popup for a slot and
     * reports each finished upload back through onUploaded.
     */
    public MediaPickHelper presenter;
    /**
     * Upload types "4" to "9" label each slot's upload so onUploaded can send the result back to
     * the matching slot. These fields are final with literal values, which makes them constant
     * expressions that can serve as switch case labels in onUploaded; a non-final or computed
     * value would stop that switch from compiling.
     */
    public final String slot1UploadType = "4";
    public final String slot2UploadType = "5";
    public final String slot3UploadType = "6";
    public final String slot4UploadType = "7";
    public final String slot5UploadType = "8";
    public final String slot6UploadType = "9";


    /**
     * Shows the related disease names. The adapter's data list is the only store of these names,
     * and submitDrug, resetForm and the delete dialog all work on it directly.
     */
    public CustomeRecyclerView diseaseRecyclerView;
    public RelationDiseAdapter relationDiseAdapter;
    /**
     * Created on first use in customClick and then reused, so its confirm listener is attached
     * only once.
     */
    public AddRelationDisePop relationDisePop;
    public FrameLayout relationAddLayout;
    /**
     * Built lazily and refreshed with the current options each time it opens. Its selections come
     * back through onSelect with tag "2".
     */
    public CustomerBottomListPop drugTypePop;//药品类型选择


    public EditText drugNameEdit;//药品名称
    /**
     * Holds the shown type name as its text and the selected item's id as its tag. submitDrug
     * checks the text but sends the tag.
     */
    public TextView drugTypeText;//药品类型
    public EditText manufacturerEdit;
    public EditText approvalNumberEdit;
    public EditText specificationEdit;//药品规格
    public EditText dosageEdit;
    public EditText indicationEdit;//功能主治
    public EditText usageEdit;//常见用法
    public EditText storageConditionEdit;//贮存条件

    /**
     * Each slot has four views. The container is the empty, clickable picker. The overlay holds
     * the image and its delete button and is visible only while the slot holds an upload. The
     * image view's tag_1 carries the upload key and tag_2 carries its URL. Slot 1 takes the
     * instruction sheet that submitDrug requires, and slots 2 to 6 take detail pictures.
     */
    public LinearLayout slot1Container;
    public FrameLayout slot1Overlay;
    public ImageView slot1Image;
    public ImageView slot1DeleteButton;


    public LinearLayout slot2Container;
    public FrameLayout slot2Overlay;
    public ImageView slot2Image;
    public ImageView slot2DeleteButton;

    public LinearLayout slot3Container;
    public FrameLayout slot3Overlay;
    public ImageView slot3Image;
    public ImageView slot3DeleteButton;

    public LinearLayout slot4Container;
    public FrameLayout slot4Overlay;
    public ImageView slot4Image;
    public ImageView slot4DeleteButton;

    public LinearLayout slot5Container;
    public FrameLayout slot5Overlay;
    public ImageView slot5Image;
    public ImageView slot5DeleteButton;

    public LinearLayout slot6Container;
    public FrameLayout slot6Overlay;
    public ImageView slot6Image;
    public ImageView slot6DeleteButton;

    /**
     * Reused for every delete confirmation on the disease list, and cleared in onDestroy.
     */
    public CustomDialog confirmDialog;

    public ShapeTextView saveDraftButton;
    public ShapeTextView submitButton;

    /**
     * Each of the three number rows has decrease and increase buttons around a text view. That
     * text view shows the value and opens the number dialog when clicked. submitDrug sends the
     * text exactly as shown.
     */
    public ShapeFrameLayout expiryDecreaseButton;
    public ShapeTextView expiryText;
    public ShapeFrameLayout expiryIncreaseButton;

    public ShapeFrameLayout stockDecreaseButton;
    public ShapeTextView stockText;
    public ShapeFrameLayout stockIncreaseButton;

    public ShapeFrameLayout priceDecreaseButton;
    public ShapeTextView priceText;
    public ShapeFrameLayout priceIncreaseButton;


    /**
     * One pop is shared by the stock, price and expiry dialogs, so each show method sets its
     * listener, input type and starting text again before opening it.
     */
    public UpdateNumPop updateNumPop;//数量输入弹窗

    /**
     * Adds 1 with BigDecimal on the shown text, so "5" becomes "6"; empty text becomes "1"
     * instead. The text must parse as a number, and the stock dialog only writes text it has
     * already parsed with BigDecimal.
     */
    public final void increaseStock() {
        showWaitDialog();
        if (StringUtils.isEmpty(stockText.getText().toString())) {
            stockText.setText("1");
        } else {
            stockText.setText(new BigDecimal(stockText.getText().toString()).add(new BigDecimal("1")).toPlainString());
        }
        hideWaitDialog();
    }


    /**
     * Adds 1 and keeps the decimal scale, so "12.50" becomes "13.50". Empty text becomes "0"
     * rather than "1".
     */
    public final void increasePrice() {
        showWaitDialog();
        if (StringUtils.isEmpty(priceText.getText().toString())) {
            priceText.setText("0");
        } else {
            priceText.setText(new BigDecimal(priceText.getText().toString()).add(new BigDecimal("1")).toPlainString());
        }
        hideWaitDialog();
    }

    /**
     * Steps the same way as stock: empty text becomes "1", otherwise the value grows by one, so
     * "12" becomes "13".
     */
    public final void increaseExpiry() {
        showWaitDialog();
        if (StringUtils.isEmpty(expiryText.getText().toString())) {
            expiryText.setText("1");
        } else {
            expiryText.setText(new BigDecimal(expiryText.getText().toString()).add(new BigDecimal("1")).toPlainString());
        }
        hideWaitDialog();
    }


    /**
     * Puts the form back to its starting values after a successful submit with option "2". It
     * clears the text fields and the type tag, empties the disease list in place, sets expiry to
     * "12", stock to "5" and price to "0", and empties all six slots the same way their delete
     * buttons do. With price at "0", submitDrug rejects the next submit until a price is entered.
     */
    public void resetForm() {
        // 清空所有输入框
        drugNameEdit.setText("");
        // The type id lives in the tag, so it is cleared along with the text; otherwise a later
        // submit could send the old id.
        drugTypeText.setTag("");
        drugTypeText.setText("");
        manufacturerEdit.setText("");
        approvalNumberEdit.setText("");
        specificationEdit.setText("");
        dosageEdit.setText("");
        indicationEdit.setText("");
        usageEdit.setText("");
        storageConditionEdit.setText("");
        //清空数据
        relationDiseAdapter.getData().clear();
        // getData returns the adapter's own list, which is cleared in place, so the adapter has to
        // be told to redraw.
        relationDiseAdapter.notifyDataSetChanged();
        //恢复原状态
        expiryText.setText("12");
        stockText.setText("5");
        priceText.setText("0");

        // 清空图片显示区域
        slot1Container.setVisibility(View.VISIBLE);
        slot1Container.setEnabled(true);
        // Setting both tags to "" marks the slot as empty for submitDrug, whose checks treat an
        // empty string the same as a missing tag.
        slot1Image.setTag(R.id.tag_1, "");
        slot1Image.setTag(R.id.tag_2, "");
        slot1Overlay.setVisibility(View.GONE);


        // 清空图片显示区域
        slot2Container.setVisibility(View.VISIBLE);
        slot2Container.setEnabled(true);
        slot2Image.setTag(R.id.tag_1, "");
        slot2Image.setTag(R.id.tag_2, "");
        slot2Overlay.setVisibility(View.GONE);


        // 清空图片显示区域
        slot3Container.setVisibility(View.VISIBLE);
        slot3Container.setEnabled(true);
        slot3Image.setTag(R.id.tag_1, "");
        slot3Image.setTag(R.id.tag_2, "");
        slot3Overlay.setVisibility(View.GONE);


        // 清空图片显示区域
        slot4Container.setVisibility(View.VISIBLE);
        slot4Container.setEnabled(true);
        slot4Image.setTag(R.id.tag_1, "");
        slot4Image.setTag(R.id.tag_2, "");
        slot4Overlay.setVisibility(View.GONE);


        // 清空图片显示区域
        slot5Container.setVisibility(View.VISIBLE);
        slot5Container.setEnabled(true);
        slot5Image.setTag(R.id.tag_1, "");
        slot5Image.setTag(R.id.tag_2, "");
        slot5Overlay.setVisibility(View.GONE);


        // 清空图片显示区域
        slot6Container.setVisibility(View.VISIBLE);
        slot6Container.setEnabled(true);
        slot6Image.setTag(R.id.tag_1, "");
        slot6Image.setTag(R.id.tag_2, "");
        slot6Overlay.setVisibility(View.GONE);
    }

    /**
     * Lays out the disease names in rows from the left and wraps to a new line when a row is full,
     * so the list grows downward as names are added.
     */
    public RecyclerView.LayoutManager createFlexboxLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }


    /**
     * optionType is "1" from the save-draft button and "2" from the submit button. The checks run
     * in order, and the first one that fails shows its toast and returns, so nothing is sent.
     * Required fields are name, type, specification, indication, usage, storage, at least one
     * disease, non-zero expiry, stock and price, the slot 1 image, and three of slots 2 to 6.
     * Manufacturer, approval number and dosage are sent without any check.
     */
    public void submitDrug(String optionType) {
        if (StringUtils.isEmpty(drugNameEdit.getText().toString())) {
            showShortToast("请输入药品名称");
            return;
        }
        // The check reads the shown type text, not the tag that is sent. onSelect stores an empty
        // string when an item has a null text, so such a selection fails here.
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
        //关联疾病
        if (relationDiseAdapter.getData().size() <= 0) {
            showShortToast("请关联疾病");
            return;
        }

        // Only empty text or the exact string "0" is rejected here. For example, "0" fails and
        // "12" passes.
        if (StringUtils.isEmpty(expiryText.getText().toString()) || "0".equals(expiryText.getText().toString())) {
            showShortToast("请输入正确的有效期");
            return;
        }

        if (StringUtils.isEmpty(stockText.getText().toString()) || "0".equals(stockText.getText().toString())) {
            showShortToast("请输入正确的库存数量");
            return;
        }
        // The price uses the same empty-or-"0" rule. Because resetForm and increasePrice both set
        // "0" on empty text, a price has to be stepped up or typed in before a submit can pass.
        if (StringUtils.isEmpty(priceText.getText().toString()) || "0".equals(priceText.getText().toString())) {
            showShortToast("请输入正确的药品价格");
            return;
        }
        // Slot 1 is required. Its tag_2 URL is null before any upload and "" after a delete or
        // reset, and both of these fail here.
        if (slot1Image.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(slot1Image.getTag(R.id.tag_2)))) {
            showShortToast("请上传药品说明书");
            return;
        }
        // Joins the names with "∞#" and no trailing separator: ["A", "B", "C"] gives "A∞#B∞#C",
        // and a single name gives just that name. The list cannot be empty at this point because
        // of the earlier check.
        List<String> list = relationDiseAdapter.getData();
        int size = list.size();
        String disease = "";
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                disease = disease + list.get(i);
            } else {
                disease = disease + list.get(i) + "∞#";
            }
        }
        // Counts the filled detail slots 2 to 6 by a non-empty tag_2 URL. There are only five such
        // slots, so the count never goes above five.
        int maxSize = 0;
        if(slot2Image.getTag(R.id.tag_2)!=null&& !StringUtils.isEmpty(String.valueOf(slot2Image.getTag(R.id.tag_2)))){
            maxSize++;
        }
        if(slot3Image.getTag(R.id.tag_2)!=null&& !StringUtils.isEmpty(String.valueOf(slot3Image.getTag(R.id.tag_2)))){
            maxSize++;
        }
        if(slot4Image.getTag(R.id.tag_2)!=null&& !StringUtils.isEmpty(String.valueOf(slot4Image.getTag(R.id.tag_2)))){
            maxSize++;
        }
        if(slot5Image.getTag(R.id.tag_2)!=null&& !StringUtils.isEmpty(String.valueOf(slot5Image.getTag(R.id.tag_2)))){
            maxSize++;
        }
        if(slot6Image.getTag(R.id.tag_2)!=null&& !StringUtils.isEmpty(String.valueOf(slot6Image.getTag(R.id.tag_2)))){
            maxSize++;
        }
        // For example, two filled detail slots stop the submit here, while three, four or five let
        // it continue.
        if(maxSize<3){
            showShortToast("请上传最少三张，至多五张商品详情图片");
            return;
        }
        // The wait dialog stays up until one of the two callbacks below hides it.
        showWaitDialog();
        // Image slots send their tag_1 key. A cleared slot sends an empty string, and a slot never
        // filled sends null. The drug type sends the id stored in drugTypeText's tag by
        // onSelect, not the shown text.
        BaseModel.sendAddShopDrugDataRequest(TAG,
                "1",
                "西药中成药",
                drugNameEdit.getText().toString(),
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
                disease,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                new ResultCallback<BaseModel>() {
                    // Hides the wait dialog and shows msg as given. The form is left as it was, so
                    // the user can change it and send again.
                    @Override
                    public void onResult(BaseModel model, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    // Option "2" clears the form through resetForm and keeps the screen open for
                    // another entry. Any other option returns RESULT_OK with option_type "add" to
                    // the caller and closes the activity.
                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        showShortToast("添加成功");
                        if("2".equals(optionType)){
                            resetForm();
                        }else{
                            Intent intent = new Intent();
                            intent.putExtra("option_type", "add"); // 直接传递字符串常量
                            setResult(Activity.RESULT_OK, intent);
                            goFinish();
                        }
                    }
                });
    }

    /**
     * Tag "2" matches the tag that customClick passes to drugTypePop.refresh, and other tags are
     * ignored. The id goes into the tag for submitDrug to send. The text is what the validation
     * and the next refresh read, and a null text becomes an empty string.
     */
    @Override
    public void onSelect(String tag, StoreStatusModel item) {
        switch (tag) {
            case "2": //药品类型选择
                drugTypeText.setTag(item.getId());
                drugTypeText.setText(StringUtils.nullToEmpty(item.getText()));
                break;
        }
    }


    /**
     * Subtracts 1 only while the value is above 1, so stock never steps below 1: "2" becomes "1",
     * and at "1" a toast appears instead. Empty text is set to "1".
     */
    public final void decreaseStock() {
        showWaitDialog();
        if (StringUtils.isEmpty(stockText.getText().toString())) {
            stockText.setText("1");
        } else {
            if (new BigDecimal(stockText.getText().toString()).doubleValue() > 1) {
                stockText.setText(new BigDecimal(stockText.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
            } else {
                showShortToast("库存数量不能为0");
            }
        }
        hideWaitDialog();
    }


    /**
     * Steps down by 1 only when the price is above 1, keeping its scale, so "3.50" becomes "2.50".
     * At "1" or below, such as "0.80", only a toast appears. Empty text becomes "0".
     */
    public final void decreasePrice() {
        showWaitDialog();
        if (StringUtils.isEmpty(priceText.getText().toString())) {
            priceText.setText("0");
        } else {
            if (new BigDecimal(priceText.getText().toString()).doubleValue() > 1) {
                priceText.setText(new BigDecimal(priceText.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
            } else {
                showShortToast("药品价格不能为0");
            }
        }
        hideWaitDialog();
    }

    /**
     * Uses the same rule as stock: "13" becomes "12", and at "1" a toast appears and the value
     * stays.
     */
    public final void decreaseExpiry() {
        showWaitDialog();
        if (StringUtils.isEmpty(expiryText.getText().toString())) {
            expiryText.setText("1");
        } else {
            if (new BigDecimal(expiryText.getText().toString()).doubleValue() > 1) {
                expiryText.setText(new BigDecimal(expiryText.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
            } else {
                showShortToast("有效期不能为0");
            }
        }
        hideWaitDialog();
    }

    /**
     * Handles clicks from every view that initEvent registers with this activity and dispatches
     * them by view id. A view whose id has no case here does nothing beyond the base class call.
     */
    @Override
    public void customClick(View item) {
        super.customClick(item);
        switch (item.getId()) {
            case R.id.tv_shop_type_dialog: //药品类型
                // Hides the soft keyboard before opening the bottom list. The pop is built once
                // and refreshed every time with tag "2", the current type text and the
                // prescription-type options.
                KeyboardUtils.hideSoftInput(this);
                if (drugTypePop == null) {
                    drugTypePop = new CustomerBottomListPop(AddShopWestDragActivtiy.this, this);
                }
                drugTypePop.refresh("2", "", drugTypeText.getText().toString(), DictionaryOptions.getInstance().getPrescriptionTypes());
                drugTypePop.showPopupWindow();
                break;
            case R.id.fl_add_relation_btn: //添加关联疾病
                // relationDiseAdapter is built in initData. This check covers a click arriving
                // when that adapter was never built.
                if (relationDiseAdapter == null) {
                    showShortToast("数据初始化错误,请重新进入页面");
                    return;
                }
                // Caps the list at five names. The check runs before the pop opens, so a sixth
                // name cannot be entered.
                if (relationDiseAdapter.getData().size() >= 5) {
                    showShortToast("关联疾病最多可添加5个");
                    return;
                }
                if (relationDisePop == null) {
                    relationDisePop = new AddRelationDisePop(this, "添加关联疾病");
                    // The listener reads relationDiseAdapter at call time. Empty input keeps the
                    // pop open with a toast; otherwise the pop closes and the name is appended.
                    // Duplicate names are added like any other.
                    relationDisePop.setListener(new AddRelationDisePop.RelationListener() {
                        @Override
                        public void onConfirm(String text) {
                            if (StringUtils.isEmpty(text)) {
                                showShortToast("请输入疾病名称");
                            } else {
                                relationDisePop.dismiss();
                                relationDiseAdapter.getData().add(text);
                                relationDiseAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                // Clears the text left from the previous entry, because the same pop instance is
                // reused. Tapping outside the pop does not dismiss it.
                relationDisePop.clearInput();
                relationDisePop.setOutSideDismiss(false).showPopupWindow();
                break;

            case R.id.ll_slot_1:
                KeyboardUtils.hideSoftInput(this);
                // Slot 1 passes "8" as the second argument and slots 2 to 6 pass "9". The first
                // argument is the upload type that comes back in onUploaded and picks the slot.
                presenter.showPopup(slot1UploadType, "8");
                break;
            case R.id.ll_slot_2:
                KeyboardUtils.hideSoftInput(this);
                presenter.showPopup(slot2UploadType, "9");
                break;
            case R.id.ll_slot_3:
                KeyboardUtils.hideSoftInput(this);
                presenter.showPopup(slot3UploadType, "9");
                break;
            case R.id.ll_slot_4:
                KeyboardUtils.hideSoftInput(this);
                presenter.showPopup(slot4UploadType, "9");
                break;
            case R.id.ll_slot_5:
                KeyboardUtils.hideSoftInput(this);
                presenter.showPopup(slot5UploadType, "9");
                break;
            case R.id.ll_slot_6:
                KeyboardUtils.hideSoftInput(this);
                presenter.showPopup(slot6UploadType, "9");
                break;
            // Undoes the visible state that showSlot1Image set and blanks both tags, so submitDrug
            // treats the slot as empty again and the picker becomes clickable once more.
            case R.id.shop_iv_delete_item:
                slot1Container.setVisibility(View.VISIBLE);
                slot1Container.setEnabled(true);
                slot1Image.setTag(R.id.tag_1, "");
                slot1Image.setTag(R.id.tag_2, "");
                slot1Overlay.setVisibility(View.GONE);
                break;

            case R.id.shop_iv_add_item:
                // Previews the filled image from the URL in tag_2. Every setter in this class
                // stores a String or "" there, so the cast holds.
                previewImage(slot1Image, (String) slot1Image.getTag(R.id.tag_2));
                break;
            // Slots 2 to 6 repeat the same delete and preview pattern, with their ids carrying the
            // suffixes _1 to _5.
            case R.id.shop_iv_delete_item_1:
                slot2Container.setVisibility(View.VISIBLE);
                slot2Container.setEnabled(true);
                slot2Image.setTag(R.id.tag_1, "");
                slot2Image.setTag(R.id.tag_2, "");
                slot2Overlay.setVisibility(View.GONE);
                break;
            case R.id.shop_iv_add_item_1:
                previewImage(slot2Image, (String) slot2Image.getTag(R.id.tag_2));
                break;

            case R.id.shop_iv_delete_item_2:
                slot3Container.setVisibility(View.VISIBLE);
                slot3Container.setEnabled(true);
                slot3Image.setTag(R.id.tag_1, "");
                slot3Image.setTag(R.id.tag_2, "");
                slot3Overlay.setVisibility(View.GONE);
                break;
            case R.id.shop_iv_add_item_2:
                previewImage(slot3Image, (String) slot3Image.getTag(R.id.tag_2));
                break;

            case R.id.shop_iv_delete_item_3:
                slot4Container.setVisibility(View.VISIBLE);
                slot4Container.setEnabled(true);
                slot4Image.setTag(R.id.tag_1, "");
                slot4Image.setTag(R.id.tag_2, "");
                slot4Overlay.setVisibility(View.GONE);
                break;
            case R.id.shop_iv_add_item_3:
                previewImage(slot4Image, (String) slot4Image.getTag(R.id.tag_2));
                break;
            case R.id.shop_iv_delete_item_4:
                slot5Container.setVisibility(View.VISIBLE);
                slot5Container.setEnabled(true);
                slot5Image.setTag(R.id.tag_1, "");
                slot5Image.setTag(R.id.tag_2, "");
                slot5Overlay.setVisibility(View.GONE);
                break;
            case R.id.shop_iv_add_item_4:
                previewImage(slot5Image, (String) slot5Image.getTag(R.id.tag_2));
                break;
            case R.id.shop_iv_delete_item_5:
                slot6Container.setVisibility(View.VISIBLE);
                slot6Container.setEnabled(true);
                slot6Image.setTag(R.id.tag_1, "");
                slot6Image.setTag(R.id.tag_2, "");
                slot6Overlay.setVisibility(View.GONE);
                break;
            case R.id.shop_iv_add_item_5:
                previewImage(slot6Image, (String) slot6Image.getTag(R.id.tag_2));
                break;
            // The two buttons differ only in the optionType they pass, which decides what
            // onSuccess does after the request succeeds.
            case R.id.btn_save_draft:
                submitDrug("1");
                break;
            case R.id.btn_submit:
                submitDrug("2");
                break;
            case R.id.btn_price_increase:
                increasePrice();
                break;
            case R.id.btn_price_decrease:
                decreasePrice();
                break;
            // Tapping the value text opens the shared number dialog instead of stepping the value.
            case R.id.tv_price_input:
                showUpdatePriceDialog();
                break;

            case R.id.btn_stock_increase:
                increaseStock();
                break;
            case R.id.btn_stock_decrease:
                decreaseStock();
                break;
            case R.id.tv_stock_input:
                showUpdateStockDialog();
                break;
            case R.id.btn_expiry_increase:
                increaseExpiry();
                break;
            case R.id.btn_expiry_decrease:
                decreaseExpiry();
                break;
            case R.id.tv_expiry_input:
                showUpdateExpiryDialog();
                break;
        }
    }

    public final void showSlot2Image(String imgKey, String imgUrl, int imgWidth, int imgHeight) {
        if (!StringUtils.isEmpty(imgUrl)) {
            // The ratio is width over height, rounded half-up to three decimals: 1080x1920 gives
            // 0.5625, which rounds to 0.563, and 2100x1000 gives 2.100. At 2.029 or more, the view
            // takes the dp_690 width and a height equal to that width divided by the ratio. Below
            // that, it takes the dp_340 height and a width of dp_340 times the ratio. Both
            // branches keep the picture's shape. A height of 0 makes the division throw
            // ArithmeticException.
            double sRatio = new BigDecimal(imgWidth).divide(new BigDecimal(imgHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot2Image.getLayoutParams();
            if (sRatio >= 2.029) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                // The height is rounded to one decimal place and then truncated by intValue.
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(sRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * sRatio);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);

            }
            slot2Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(imgUrl, slot2Image);
            // The empty picker is hidden and disabled while the slot is filled, so the slot cannot
            // be picked again until its delete button resets it.
            slot2Container.setVisibility(View.GONE);
            slot2Container.setEnabled(false);
            // Writing the tags is what marks the slot as filled for submitDrug. The overlay being
            // visible alone does not count.
            slot2Image.setTag(R.id.tag_1, imgKey);
            slot2Image.setTag(R.id.tag_2, imgUrl);
            slot2Overlay.setVisibility(View.VISIBLE);
        } else {
            // An empty URL is treated as a failed upload, and the slot keeps whatever it held
            // before.
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Same sizing, loading and tagging as slot 2, applied to the slot 3 views.
     */
    public final void showSlot3Image(String imgKey, String imgUrl, int imgWidth, int imgHeight) {
        if (!StringUtils.isEmpty(imgUrl)) {
            double sRatio = new BigDecimal(imgWidth).divide(new BigDecimal(imgHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot3Image.getLayoutParams();
            if (sRatio >= 2.029) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(sRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * sRatio);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            slot3Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(imgUrl, slot3Image);
            slot3Container.setVisibility(View.GONE);
            slot3Container.setEnabled(false);
            slot3Image.setTag(R.id.tag_1, imgKey);
            slot3Image.setTag(R.id.tag_2, imgUrl);
            slot3Overlay.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Same sizing, loading and tagging as slot 2, applied to the slot 4 views.
     */
    public final void showSlot4Image(String imgKey, String imgUrl, int imgWidth, int imgHeight) {
        if (!StringUtils.isEmpty(imgUrl)) {
            double sRatio = new BigDecimal(imgWidth).divide(new BigDecimal(imgHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot4Image.getLayoutParams();
            if (sRatio >= 2.029) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(sRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * sRatio);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            slot4Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(imgUrl, slot4Image);
            slot4Container.setVisibility(View.GONE);
            slot4Container.setEnabled(false);
            slot4Image.setTag(R.id.tag_1, imgKey);
            slot4Image.setTag(R.id.tag_2, imgUrl);
            slot4Overlay.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Same sizing, loading and tagging as slot 2, applied to the slot 5 views.
     */
    public final void showSlot5Image(String imgKey, String imgUrl, int imgWidth, int imgHeight) {
        if (!StringUtils.isEmpty(imgUrl)) {
            double sRatio = new BigDecimal(imgWidth).divide(new BigDecimal(imgHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot5Image.getLayoutParams();
            if (sRatio >= 2.029) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(sRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * sRatio);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            slot5Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(imgUrl, slot5Image);
            slot5Container.setVisibility(View.GONE);
            slot5Container.setEnabled(false);
            slot5Image.setTag(R.id.tag_1, imgKey);
            slot5Image.setTag(R.id.tag_2, imgUrl);
            slot5Overlay.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Same sizing, loading and tagging as slot 2, applied to the slot 6 views.
     */
    public final void showSlot6Image(String imgKey, String imgUrl, int imgWidth, int imgHeight) {

        if (!StringUtils.isEmpty(imgUrl)) {
            double sRatio = new BigDecimal(imgWidth).divide(new BigDecimal(imgHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot6Image.getLayoutParams();
            if (sRatio >= 2.029) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(sRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * sRatio);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            slot6Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(imgUrl, slot6Image);
            slot6Container.setVisibility(View.GONE);
            slot6Container.setEnabled(false);
            slot6Image.setTag(R.id.tag_1, imgKey);
            slot6Image.setTag(R.id.tag_2, imgUrl);
            slot6Overlay.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }


    /**
     * uploadType is the value this activity passed to showPopup, so it selects the slot.
     * accessoryId becomes tag_1 and accessoryUrl becomes tag_2. A type that matches no case is
     * dropped without any message.
     */
    @Override
    public void onUploaded(String uploadType, String accessoryId, String accessoryUrl, int width, int height) {
        switch (uploadType) {
            case slot1UploadType:
                showSlot1Image(accessoryId, accessoryUrl, width, height);
                break;
            case slot2UploadType:
                showSlot2Image(accessoryId, accessoryUrl, width, height);
                break;
            case slot3UploadType:
                showSlot3Image(accessoryId, accessoryUrl, width, height);
                break;
            case slot4UploadType:
                showSlot4Image(accessoryId, accessoryUrl, width, height);
                break;
            case slot5UploadType:
                showSlot5Image(accessoryId, accessoryUrl, width, height);
                break;
            case slot6UploadType:
                showSlot6Image(accessoryId, accessoryUrl, width, height);
                break;
        }
    }


    public final void showSlot1Image(String imgKey, String imgUrl, int imgWidth, int imgHeight) {

        // An empty imgUrl leaves the slot as it was and only shows a toast.
        if (!StringUtils.isEmpty(imgUrl)) {
            // Slot 1 uses the ratio rule described in showSlot2Image. For example, a square
            // 800x800 image gives a ratio of 1.000 and ends up dp_340 by dp_340.
            double sRatio = new BigDecimal(imgWidth).divide(new BigDecimal(imgHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slot1Image.getLayoutParams();
            if (sRatio >= 2.029) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(sRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340) * sRatio);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            slot1Image.setLayoutParams(layoutParams);
            ImageLoadUtils.load(imgUrl, slot1Image);
            slot1Container.setVisibility(View.GONE);
            slot1Container.setEnabled(false);
            slot1Image.setTag(R.id.tag_1, imgKey);
            slot1Image.setTag(R.id.tag_2, imgUrl);
            slot1Overlay.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Builds the upload helper and sets up the disease list. relationDiseAdapter is created here,
     * so the listener setup in initEvent and the add and submit paths rely on this method having
     * run.
     */
    @Override
    public void initData() {
        super.initData();


        presenter = new MediaPickHelper();
        presenter.initDefault(this, true, this);

        diseaseRecyclerView.setHasFixedSize(true);
        diseaseRecyclerView.setLayoutManager(createFlexboxLayoutManager());
        relationDiseAdapter = new RelationDiseAdapter();
        diseaseRecyclerView.setAdapter(relationDiseAdapter);
    }

    /**
     * Registers this activity as the click listener on each control that customClick handles, so
     * each id there needs its view wired here. Most views bound in initView are used here without
     * a null check.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        if (drugTypeText != null) {
            drugTypeText.setOnClickListener(this);
        }
        if (relationAddLayout != null) {
            relationAddLayout.setOnClickListener(this);
        }
        if (relationDiseAdapter != null) {
            // Tapping a disease name asks for confirmation. The second button removes the item at
            // the position captured when the item was tapped.
            relationDiseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (confirmDialog == null) {
                        confirmDialog = new CustomDialog();
                    }
                    confirmDialog.showWithTitleColor(AddShopWestDragActivtiy.this, "提示", "确定要删除么？", 2, "取消", "确定",
                            com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                                @Override
                                public void onBtn01Click() {

                                }

                                @Override
                                public void onBtn02Click() {
                                    // Removes the name from the adapter's list in place, which is
                                    // the same list that submitDrug joins.
                                    adapter.getData().remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                }
            });
        }

        // The text views are registered too, so tapping a value opens its number dialog.
        expiryDecreaseButton.setOnClickListener(this);
        expiryText.setOnClickListener(this);
        expiryIncreaseButton.setOnClickListener(this);

        stockDecreaseButton.setOnClickListener(this);
        stockText.setOnClickListener(this);
        stockIncreaseButton.setOnClickListener(this);

        priceDecreaseButton.setOnClickListener(this);
        priceText.setOnClickListener(this);
        priceIncreaseButton.setOnClickListener(this);


        //添加一个
        slot1Container.setOnClickListener(this);
        //移除一个
        slot1DeleteButton.setOnClickListener(this);
        //添加一个
        slot2Container.setOnClickListener(this);
        //移除一个
        slot2DeleteButton.setOnClickListener(this);
        //添加一个
        slot3Container.setOnClickListener(this);
        //移除一个
        slot3DeleteButton.setOnClickListener(this);

        //添加一个
        slot4Container.setOnClickListener(this);
        //移除一个
        slot4DeleteButton.setOnClickListener(this);

        slot5Container.setOnClickListener(this);
        //移除一个
        slot5DeleteButton.setOnClickListener(this);


        slot6Container.setOnClickListener(this);
        //移除一个
        slot6DeleteButton.setOnClickListener(this);

        // The image views are clickable so that a filled slot can be previewed; their ids are the
        // shop_iv_add_item cases in customClick.
        slot1Image.setOnClickListener(this);
        slot2Image.setOnClickListener(this);
        slot3Image.setOnClickListener(this);
        slot4Image.setOnClickListener(this);
        slot5Image.setOnClickListener(this);
        slot6Image.setOnClickListener(this);

        if (saveDraftButton != null) {
            saveDraftButton.setOnClickListener(this);
        }

        if (submitButton != null) {
            submitButton.setOnClickListener(this);
        }
    }


    /**
     * Sets dark status-bar icons and padding for the title bar. keyboardEnable lets the layout
     * move up when the soft keyboard opens over the form's inputs.
     */
    @Override
    public void initImmersionBar() {

        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(mTitleBar)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * Binds every view field from the layout, and the ids used here must match the cases in
     * customClick. initData and initEvent use these fields, so this method has to run first.
     */
    @Override
    public void initView() {
        super.initView();
        drugNameEdit = findViewById(R.id.et_shop_name);
        drugTypeText = findViewById(R.id.tv_shop_type_dialog);
        manufacturerEdit = findViewById(R.id.et_manufacturer);
        approvalNumberEdit = findViewById(R.id.et_approval_number);
        specificationEdit = findViewById(R.id.et_specification);
        dosageEdit = findViewById(R.id.et_dosage);
        indicationEdit = findViewById(R.id.et_indication);
        usageEdit = findViewById(R.id.et_usage);
        storageConditionEdit = findViewById(R.id.et_storage_condition);

        relationAddLayout = findViewById(R.id.fl_add_relation_btn);
        diseaseRecyclerView = findViewById(R.id.rv_disease);

        expiryDecreaseButton = findViewById(R.id.btn_expiry_decrease);
        expiryText = findViewById(R.id.tv_expiry_input);
        expiryIncreaseButton = findViewById(R.id.btn_expiry_increase);

        stockDecreaseButton = findViewById(R.id.btn_stock_decrease);
        stockText = findViewById(R.id.tv_stock_input);
        stockIncreaseButton = findViewById(R.id.btn_stock_increase);

        priceDecreaseButton = findViewById(R.id.btn_price_decrease);
        priceText = findViewById(R.id.tv_price_input);
        priceIncreaseButton = findViewById(R.id.btn_price_increase);


        // Slot N uses ll_slot_N for its container. The overlay, image and delete ids have no
        // suffix for slot 1 and the suffixes _1 to _5 for slots 2 to 6.
        slot1Container = findViewById(R.id.ll_slot_1);
        slot1Overlay = findViewById(R.id.fl_shop_iv_overlay);
        slot1Image = findViewById(R.id.shop_iv_add_item);
        slot1DeleteButton = findViewById(R.id.shop_iv_delete_item);


        slot2Container = findViewById(R.id.ll_slot_2);
        slot2Overlay = findViewById(R.id.fl_shop_iv_overlay_1);
        slot2Image = findViewById(R.id.shop_iv_add_item_1);
        slot2DeleteButton = findViewById(R.id.shop_iv_delete_item_1);


        slot3Container = findViewById(R.id.ll_slot_3);
        slot3Overlay = findViewById(R.id.fl_shop_iv_overlay_2);
        slot3Image = findViewById(R.id.shop_iv_add_item_2);
        slot3DeleteButton = findViewById(R.id.shop_iv_delete_item_2);


        slot4Container = findViewById(R.id.ll_slot_4);
        slot4Overlay = findViewById(R.id.fl_shop_iv_overlay_3);
        slot4Image = findViewById(R.id.shop_iv_add_item_3);
        slot4DeleteButton = findViewById(R.id.shop_iv_delete_item_3);


        slot5Container = findViewById(R.id.ll_slot_5);
        slot5Overlay = findViewById(R.id.fl_shop_iv_overlay_4);
        slot5Image = findViewById(R.id.shop_iv_add_item_4);
        slot5DeleteButton = findViewById(R.id.shop_iv_delete_item_4);


        slot6Container = findViewById(R.id.ll_slot_6);
        slot6Overlay = findViewById(R.id.fl_shop_iv_overlay_5);
        slot6Image = findViewById(R.id.shop_iv_add_item_5);
        slot6DeleteButton = findViewById(R.id.shop_iv_delete_item_5);

        saveDraftButton = findViewById(R.id.btn_save_draft);
        submitButton = findViewById(R.id.btn_submit);

        manufacturerEdit = findViewById(R.id.et_manufacturer);
        approvalNumberEdit = findViewById(R.id.et_approval_number);
        specificationEdit = findViewById(R.id.et_specification);
        dosageEdit = findViewById(R.id.et_dosage);
        indicationEdit = findViewById(R.id.et_indication);
        usageEdit = findViewById(R.id.et_usage);
        storageConditionEdit = findViewById(R.id.et_storage_condition);
    }

    //数量输入弹窗控制 库存数量
    public final void showUpdateStockDialog() {
        // The listener is replaced each time the dialog opens, so confirm writes only to the stock
        // field. Input whose whole-number part is below 1, such as "0", is rejected; otherwise the
        // text is shown unchanged.
        if (updateNumPop == null) {
            updateNumPop = new UpdateNumPop(this);
        }
        updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
            @Override
            public void onConfirm(String inputText) {
                if (new BigDecimal(inputText).intValue() < 1) {
                    showShortToast("请输入正确的数量");
                } else {
                    stockText.setText(inputText);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Accepts whole numbers only. The starting text is the current stock, or "0" when the
        // field is empty.
        updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        updateNumPop.setInputText(StringUtils.defaultIfEmpty(stockText.getText().toString(), "0"));
        updateNumPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(this);
    }

    //数量输入弹窗控制 价格
    public final void showUpdatePriceDialog() {
        if (updateNumPop == null) {
            updateNumPop = new UpdateNumPop(this);
        }
        // The price listener replaces whatever stock or expiry listener the shared pop held
        // before.
        updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
            @Override
            public void onConfirm(String inputText) {
                // Accepts only text that PhoneUtils.isValidAmount approves, and that text is
                // written to the field unchanged.
                if (!PhoneUtils.isValidAmount(inputText)) {
                    showShortToast("请输入正确的金额");
                } else {
                    priceText.setText(inputText);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Allows decimal input with the decimal digits set to 2. The starting text is the current
        // price, or "0" when the field is empty.
        updateNumPop.setDecimalDigits(2);
        updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        updateNumPop.setInputText(StringUtils.defaultIfEmpty(priceText.getText().toString(), "0"));
        updateNumPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(this);
    }

    //有效期 输入弹窗控制
    public final void showUpdateExpiryDialog() {
        if (updateNumPop == null) {
            updateNumPop = new UpdateNumPop(this);
        }
        // Uses the same rule as the stock dialog: "0" is rejected, and a value such as "24"
        // replaces the expiry text.
        updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
            @Override
            public void onConfirm(String inputText) {
                if (new BigDecimal(inputText).intValue() < 1) {
                    showShortToast("请输入正确的有效期");
                } else {
                    expiryText.setText(inputText);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        updateNumPop.setInputText(StringUtils.defaultIfEmpty(expiryText.getText().toString(), "0"));
        updateNumPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(this);
    }


    /**
     * Opens a full-screen viewer for a single image URL, starting from the tapped imageView. The
     * source view's scale type is given to the viewer as CENTER_CROP, and position 0 is the only
     * item.
     */
    public final void previewImage(ImageView imageView, String previewUrl) {
        OpenImage.with(this).setClickImageView(imageView).setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true).setImageUrl(previewUrl, MediaType.IMAGE).setClickPosition(0).show();
    }

    /**
     * Releases the upload helper and tears down the pops and the dialog that were created lazily.
     * Each one is null-checked because it may never have been opened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        if (drugTypePop != null) {
            drugTypePop.dismiss();
            drugTypePop.onDestroy();
        }
        if (confirmDialog != null) {
            confirmDialog.clearView();
            confirmDialog = null;
        }
        if (relationDisePop != null) {
            relationDisePop.clearListener();
            relationDisePop.onDestroy();
        }

    }


    /**
     * These loading hooks map to the base class wait dialog.
     */
    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }


}
