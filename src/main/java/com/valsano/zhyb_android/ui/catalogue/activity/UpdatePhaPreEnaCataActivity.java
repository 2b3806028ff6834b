/*
 * Lets the user edit or delete one catalogue entry passed in by start. initView binds the views,
 * initEvent makes the activity the click listener for the rx flag, the three date rows and the
 * submit button, and initData fills every field from catalogueModel. The rx flag choice comes back
 * through onSelect. The three date pickers are checked so the manufacture date is never later than
 * the expiry date or the purchase time. submitUpdate and rightTitleViewClick send the edit or
 * delete request; on success both post the entry's list type on AppEventBus and close the screen.
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.settlement.model.PriceEditModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import inputfilter.AmountInputFilter;

import app.event.AppEventBus;

import picker.DatePicker;

import app.auth.DictionaryOptions;

/**
 * Implements the bottom-list callback so the rx flag picker can report the chosen StoreStatusModel
 * back to this activity.
 */
public class UpdatePhaPreEnaCataActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {

    /**
     * Entry being edited, read from the launching Intent in initData and set to null in onDestroy;
     * both requests take their ids from it.
     */
    public CatalogueModel catalogueModel;//目录对象

    public TextView titleView, supplierNameLabel, batchNumberLabel, rxFlagLabel,
            manufactureDateLabel, expiryDateLabel, purchaseQuantityLabel, purchaseTimeLabel;
    public ShapeEditText hilistIdInput, productNameInput, priceInput, supplierNameInput,
            batchNumberInput, purchaseQuantityInput;//医疗目录编码、药品商品名、价格、供应商名称、生产批号、采购数量
    /**
     * rxFlagView keeps the flag code in its tag and the readable label in its text; submitUpdate
     * sends the tag, not the text.
     */
    public ShapeTextView rxFlagView, dosageFormView, frequencyView, eachDoseView, submitButton;//处方药标志、剂型、频次、每次剂量、提交按钮
    public TextView hilistIdStar, hilistNameStar;//医疗目录编码（必填）、医疗目录名称（必填）
    public ShapeLinearLayout manufactureDateLayout, expiryDateLayout, purchaseTimeLayout;//生产日期、终止日期、采购时间
    public TextView purchaseTimeView,manufactureDateView, expiryDateView;//采购时间、生产日期、终止日期

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phapreincata;
    }

    /**
     * The extra key must match the one initData reads with getParcelableExtra, so the model has to
     * arrive as a Parcelable.
     */
    public static void start(Context context, CatalogueModel catalogueModel){
        Intent intent = new Intent(context, UpdatePhaPreEnaCataActivity.class);
        intent.putExtra("resultObjBean", catalogueModel);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        titleView = findViewById(R.id.tv_title);
        hilistIdInput = findViewById(R.id.et_hilistId);
        hilistIdStar = findViewById(R.id.tv_hilistIdStar);
        productNameInput = findViewById(R.id.et_productName);
        hilistNameStar = findViewById(R.id.tv_hilistNameStar);
        dosageFormView = findViewById(R.id.tv_dosageForm);
        frequencyView = findViewById(R.id.tv_frequency);
        eachDoseView = findViewById(R.id.tv_eachDose);
        priceInput = findViewById(R.id.et_price);
        submitButton = findViewById(R.id.tv_submitUpdate);
        supplierNameInput = findViewById(R.id.et_supplierName);
        batchNumberInput = findViewById(R.id.et_batchNumber);
        rxFlagView = findViewById(R.id.tv_rxFlag);
        manufactureDateLayout = findViewById(R.id.ll_manufactureDate);
        manufactureDateView = findViewById(R.id.tv_manufactureDate);
        expiryDateLayout = findViewById(R.id.ll_expiryDate);
        expiryDateView = findViewById(R.id.tv_expiryDate);
        purchaseTimeLayout = findViewById(R.id.ll_purchaseTime);
        purchaseTimeView = findViewById(R.id.tv_purchaseTime);
        purchaseQuantityInput = findViewById(R.id.et_purchaseQuantity);
        supplierNameLabel = findViewById(R.id.tv_supplierNameLabel);
        batchNumberLabel = findViewById(R.id.tv_batchNumberLabel);
        rxFlagLabel = findViewById(R.id.tv_rxFlagLabel);
        manufactureDateLabel = findViewById(R.id.tv_manufactureDateLabel);
        expiryDateLabel = findViewById(R.id.tv_expiryDateLabel);
        purchaseQuantityLabel = findViewById(R.id.tv_purchaseQuantityLabel);
        purchaseTimeLabel = findViewById(R.id.tv_purchaseTimeLabel);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The activity itself is the listener for all five views; customClick tells them apart by
        // view id.
        submitButton.setOnClickListener(this);
        rxFlagView.setOnClickListener(this);
        manufactureDateLayout.setOnClickListener(this);
        expiryDateLayout.setOnClickListener(this);
        purchaseTimeLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The model is read before super.initData() and is then dereferenced with no null check,
        // so the activity must be opened through start or with the same extra.
        catalogueModel = getIntent().getParcelableExtra("resultObjBean");

        super.initData();

        // Shows the delete action in the title bar; tapping it calls rightTitleViewClick.
        setRightTitleView("删除");

        // AmountInputFilter limits what can be typed into the price field, and submitUpdate still
        // checks the final text with isValidAmount.
        priceInput.setFilters(new InputFilter[]{new AmountInputFilter()});

        // The catalogue code and name are shown but locked, so the update always resends the
        // values loaded from the model.
        hilistIdInput.setEnabled(false);
        hilistIdStar.setText("*");
        productNameInput.setEnabled(false);
        hilistNameStar.setText("*");
        hilistIdInput.setText(StringUtils.nullToEmpty(catalogueModel.getFixmedins_hilist_id()));
        titleView.setText(StringUtils.nullToEmpty(catalogueModel.getFixmedins_hilist_name()));
        productNameInput.setText(StringUtils.nullToEmpty(catalogueModel.getFixmedins_hilist_name()));
        dosageFormView.setText(StringUtils.nullToEmpty(catalogueModel.getDosforom()));
        frequencyView.setText(StringUtils.nullToEmpty(catalogueModel.getUser_frqu()));
        eachDoseView.setText(StringUtils.nullToEmpty(catalogueModel.getEach_dos()));
        priceInput.setText(StringUtils.nullToEmpty(catalogueModel.getPrice()));
        supplierNameInput.setText(StringUtils.nullToEmpty(catalogueModel.getSpler_name()));
        batchNumberInput.setText(StringUtils.nullToEmpty(catalogueModel.getManu_lotnum()));

        // The raw code goes in the tag and is sent unchanged on submit. Only "0" and "1" get a
        // label (否 / 是); any other value, including null, leaves the text empty, and submitUpdate
        // then blocks until a flag is picked through onSelect.
        rxFlagView.setTag(catalogueModel.getRx_flag());
        rxFlagView.setText("0".equals(catalogueModel.getRx_flag()) ? "否" : "1".equals(catalogueModel.getRx_flag()) ? "是" : "");
        manufactureDateView.setText(StringUtils.nullToEmpty(catalogueModel.getManu_date()));
        expiryDateView.setText(StringUtils.nullToEmpty(catalogueModel.getExpy_end()));
        purchaseTimeView.setText(StringUtils.nullToEmpty(catalogueModel.getPurc_retn_stoin_time()));
        purchaseQuantityInput.setText(StringUtils.nullToEmpty(catalogueModel.getPurc_retn_cnt()));
    }

    /**
     * 检查并设置生产日期（确保生产日期不能晚于其他日期）
     * @param targetView 要更新的TextView
     * @param newDate 新日期
     * @param expiryDate 终止日期（可选）
     * @param purchaseTime 采购时间（可选）
     */
    public final void checkAndSetDate(TextView targetView, String newDate, String expiryDate, String purchaseTime) {
        // 处理空字符串和格式转换
        String processedNewDate = StringUtils.isEmpty(newDate) ? newDate :
                newDate.contains(":") ? DateUtils.convertDateFormat(newDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : newDate;

        // Expiry and purchase values are cut to yyyy-MM-dd the same way, so a value with a time
        // part is compared by its date alone.
        String processedExpiry = StringUtils.isEmpty(expiryDate) ? expiryDate :
                expiryDate.contains(":") ? DateUtils.convertDateFormat(expiryDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : expiryDate;

        String processedPurchase = StringUtils.isEmpty(purchaseTime) ? purchaseTime :
                purchaseTime.contains(":") ? DateUtils.convertDateFormat(purchaseTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : purchaseTime;

        // Comparison removes the dashes and parses the rest as a number, so yyyy-MM-dd becomes
        // yyyyMMdd. Numeric order then matches calendar order because month and day are
        // zero-padded. An empty expiry or purchase value skips that check, and equal dates pass
        // because the test is a strict greater-than.
        boolean isValid = true;
        // The expiry check runs first, so when the new date is later than both other dates only
        // the expiry message is shown.
        if (!StringUtils.isEmpty(processedExpiry) && Double.valueOf(processedNewDate.replace("-", ""))
                > Double.valueOf(processedExpiry.replace("-", ""))) {
            showShortToast("生产日期不能晚于终止日期");
            isValid = false;
        } else if (!StringUtils.isEmpty(processedPurchase) && Double.valueOf(processedNewDate.replace("-", ""))
                > Double.valueOf(processedPurchase.replace("-", ""))) {
            showShortToast("生产日期不能晚于采购时间");
            isValid = false;
        }

        if (isValid) {
            // On success the stored text is the date-only form, not the raw picker string, and
            // nothing changes when validation fails.
            targetView.setText(StringUtils.nullToEmpty(processedNewDate));
        }
    }

    /**
     * 校验日期是否合法（生产日期不能晚于其他日期）
     * @param manufactureDate 生产日期
     * @param newDate 新日期
     * @return true=合法, false=非法
     */
    public final boolean isDateValid(String manufactureDate, String newDate) {
        // 处理空字符串
        if (StringUtils.isEmpty(manufactureDate)) {
            // With no manufacture date there is nothing to compare against, so any expiry or
            // purchase date is accepted.
            return true; // 生产日期为空时，任何日期都合法
        }

        // 转换日期格式
        String processedManufacture = manufactureDate.contains(":")
                ? DateUtils.convertDateFormat(manufactureDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                : manufactureDate;

        if (StringUtils.isEmpty(newDate)) {
            return true; // 新日期为空，合法
        }

        // Same trimming as checkAndSetDate, so both sides are compared as yyyyMMdd numbers.
        String processedNew = newDate.contains(":")
                ? DateUtils.convertDateFormat(newDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                : newDate;

        // 生产日期不能晚于新日期
        return !(Double.valueOf(processedManufacture.replace("-", ""))
                > Double.valueOf(processedNew.replace("-", "")));
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.tv_rxFlag://处方药标志
                KeyboardUtils.hideSoftInput(this);
                // The popup is created once and reused on later taps; onDestroy dismisses and
                // destroys it.
                if (null == bottomListPop) {
                    bottomListPop = new CustomerBottomListPop<>(this, this);
                }
                // The "1" passed here is the itemTag that onSelect receives, which routes the
                // choice back to rxFlagView; the current label goes along with the no/yes options.
                bottomListPop.refresh("1", "", rxFlagView.getText().toString(), DictionaryOptions.getInstance().getNoYesOptions());
                bottomListPop.showPopupWindow();
                break;
            case R.id.tv_submitUpdate:
                submitUpdate();
                break;
            case R.id.ll_manufactureDate://生产日期
                KeyboardUtils.hideSoftInput(this);
                // One DatePicker instance, created on first use, is shared by all three date rows.
                // Each show call passes its own title and listener, so a selection only updates
                // the row that opened it.
                if (null == dateSelectDialog) {
                    dateSelectDialog = new DatePicker();
                    dateSelectDialog.setShowFields(true,true,true,true,true,true);
                }
                dateSelectDialog.show(this, "生产日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String time) {
                        // Both other dates are read at the moment of selection, so the check uses
                        // whatever values the expiry and purchase rows hold right then.
                        checkAndSetDate(manufactureDateView, time, expiryDateView.getText().toString(), purchaseTimeView.getText().toString());
                    }
                });
                break;
            case R.id.ll_expiryDate://终止日期
                KeyboardUtils.hideSoftInput(this);
                if (null == dateSelectDialog) {
                    dateSelectDialog = new DatePicker();
                    dateSelectDialog.setShowFields(true,true,true,true,true,true);
                }
                dateSelectDialog.show(this, "终止日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String time) {
                        // 使用统一的日期校验逻辑
                        if (isDateValid(manufactureDateView.getText().toString(), time)) {
                            expiryDateView.setText(StringUtils.nullToEmpty(time));
                        } else {
                            showShortToast("生产日期不能晚于终止日期");
                        }
                    }
                });
                break;
            case R.id.ll_purchaseTime://采购时间
                KeyboardUtils.hideSoftInput(this);
                if (null == dateSelectDialog) {
                    dateSelectDialog = new DatePicker();
                    dateSelectDialog.setShowFields(true,true,true,true,true,true);
                }
                dateSelectDialog.show(this, "采购时间", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String time) {
                        // 使用统一的日期校验逻辑
                        if (isDateValid(manufactureDateView.getText().toString(), time)) {
                            purchaseTimeView.setText(StringUtils.nullToEmpty(time));
                        } else {
                            showShortToast("生产日期不能晚于采购时间");
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void rightTitleViewClick() {
        // The wait dialog stays up until one of the callbacks below hides it.
        showWaitDialog();
        // The delete request is keyed by the entry's code, list type, list code and comparison
        // item id, all taken from the model loaded in initData.
        BaseModel.sendDelMatchRequest(TAG, catalogueModel.getFixmedins_hilist_id(), catalogueModel.getList_type(),
                catalogueModel.getMed_list_codg(), catalogueModel.getMICComparisonItemId(), new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel baseModel, String msg) {
                        // Non-success path: the dialog is closed and the message is shown as it
                        // came, and the screen stays open.
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        hideWaitDialog();
                        showShortToast("删除机构目录成功");
                        // The list type is posted before finishing, the same as after a successful
                        // update.
                        AppEventBus.getDefault().post(catalogueModel.getList_type());
                        goFinish();
                    }
                });
    }

    /**
     * 提交更新
     */
    public final void submitUpdate() {
        // Checks run in screen order and each failure returns at once, so the user sees one
        // message at a time. The two locked fields are checked too, because an empty value loaded
        // from the model would otherwise be sent.
        if (StringUtils.isEmpty(hilistIdInput.getText().toString())) {
            showShortToast("请输入医疗目录编码");
            return;
        }

        if (StringUtils.isEmpty(productNameInput.getText().toString())) {
            showShortToast("请输入药品商品名");
            return;
        }

        if (StringUtils.isEmpty(supplierNameInput.getText().toString())) {
            showShortToast("请输入供应商名称");
            return;
        }

        if (StringUtils.isEmpty(batchNumberInput.getText().toString())) {
            showShortToast("请输入生产批号");
            return;
        }

        // A non-empty label means the tag holds either a "0"/"1" value loaded in initData or an id
        // set by onSelect, so the tag sent below matches the visible choice.
        if (StringUtils.isEmpty(rxFlagView.getText().toString())) {
            showShortToast("请选择处方药标志");
            return;
        }

        if (StringUtils.isEmpty(manufactureDateView.getText().toString())) {
            showShortToast("请选择生产日期");
            return;
        }

        if (StringUtils.isEmpty(expiryDateView.getText().toString())) {
            showShortToast("请选择终止日期");
            return;
        }

        if (StringUtils.isEmpty(purchaseTimeView.getText().toString())) {
            showShortToast("请选择采购时间");
            return;
        }

        if (StringUtils.isEmpty(purchaseQuantityInput.getText().toString())) {
            showShortToast("请输入采购数量");
            return;
        }

        // Price is checked last and is the only field checked for format rather than for being
        // empty.
        if (!PhoneUtils.isValidAmount(priceInput.getText().toString())) {
            showShortToast("请输入正确的金额");
            return;
        }

        showWaitDialog();

        // The list code is the only model value wrapped in nullToEmpty. All the others come from
        // what is on screen, including the date texts exactly as stored by the date rows. The
        // trailing "0" is sent unchanged on every update.
        PriceEditModel.sendContentsEditRequest(TAG, catalogueModel.getMICComparisonItemId(), catalogueModel.getList_type(),
                hilistIdInput.getText().toString(),
                productNameInput.getText().toString(),
                StringUtils.nullToEmpty(catalogueModel.getMed_list_codg()),
                priceInput.getText().toString(),
                supplierNameInput.getText().toString(),
                batchNumberInput.getText().toString(),
                String.valueOf(rxFlagView.getTag()),
                manufactureDateView.getText().toString(),
                expiryDateView.getText().toString(),
                purchaseTimeView.getText().toString(),
                purchaseQuantityInput.getText().toString(),
                "0",
                new ResultCallback<PriceEditModel>() {
                    @Override
                    public void onResult(PriceEditModel priceEditModel, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(PriceEditModel priceEditModel) {
                        hideWaitDialog();
                        // The list type is posted before the success toast and goFinish, matching
                        // the delete path.
                        AppEventBus.getDefault().post(catalogueModel.getList_type());
                        showShortToast("更新机构目录成功");
                        goFinish();
                    }
                });
    }

    /**
     * 底部列表弹框
     */
    public CustomerBottomListPop bottomListPop;

    @Override
    public void onSelect(String itemTag, StoreStatusModel selectModel) {
        switch (itemTag) {
            case "1":
                // The tag gets the selected option's id for submission, and the text gets its
                // label for display and for the empty check in submitUpdate.
                rxFlagView.setTag(selectModel.getId());
                rxFlagView.setText(StringUtils.nullToEmpty(selectModel.getText()));
                break;
        }
    }

    //日期选择弹框
    public DatePicker dateSelectDialog;

    @Override
    public void onDestroy() {
        // After the base teardown, the entry reference is released and any open date picker or
        // bottom popup is dismissed, so neither outlives the activity.
        super.onDestroy();
        catalogueModel = null;
        if (null != dateSelectDialog) {
            dateSelectDialog.dismiss();
            dateSelectDialog = null;
        }
        if (null != bottomListPop) {
            bottomListPop.dismiss();
            // The popup is dismissed first and then told to release its own resources.
            bottomListPop.onDestroy();
        }
    }
}
