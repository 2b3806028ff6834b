/*
 * Edits one drug catalogue record passed in through the Intent and uploads it with batch, date,
 * quantity, prescription-flag and amount details. initData reads the extras and pre-fills the
 * views bound in initView, and initEvent makes this activity the click listener for five views.
 * customClick opens either the yes/no popup or the shared date picker, and each date choice is
 * checked so the production date is never later than the expiry date or the purchase time.
 * submitForm validates every field in order and sends the request; on success it posts listType on
 * AppEventBus and finishes.
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.catalogue.model.PhaPreCataListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import inputfilter.AmountInputFilter;

import app.event.AppEventBus;

import picker.DatePicker;

/**
 * 功能说明：药品编辑
 */
public class UpdatePhaPreCataActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {

    /**
     * Read from the "list_type" extra; it is sent with the request and posted on the event bus
     * after a successful upload.
     */
    public String listType;
    /**
     * Record being edited; supplies the pre-filled values and the original catalogue code sent
     * alongside the edited one.
     */
    public PhaPreCataListModel.DataBean resultBean;

    public TextView titleText;
    public ShapeEditText medListCodeInput;
    public ShapeEditText productNameInput;
    public ShapeTextView dosformText;
    public ShapeTextView usedFrequencyText;
    public ShapeTextView eachDoseText;
    public ShapeEditText amountInput;
    public ShapeTextView submitButton;
    public ShapeEditText supplierNameInput;
    public ShapeEditText batchNumberInput;
    public ShapeTextView rxFlagText;
    public ShapeLinearLayout productionDateLayout;
    public ShapeLinearLayout expiryDateLayout;
    public ShapeLinearLayout purchaseTimeLayout;
    public TextView productionDateText;
    public TextView expiryDateText;
    public TextView purchaseTimeText;
    public ShapeEditText purchaseQuantityInput;
    /**
     * One picker shared by all three date fields, created on first use; each show call passes its
     * own listener, so the chosen date goes to whichever field opened it.
     */
    public DatePicker datePicker;

    /**
     * The bean is read back with getParcelableExtra, so the DataBean passed here must be
     * Parcelable for initData to recover it.
     */
    public static void start(Context context, String listType, PhaPreCataListModel.DataBean resultObjBean) {
        Intent intent = new Intent(context, UpdatePhaPreCataActivity.class);
        intent.putExtra("list_type", listType);
        intent.putExtra("resultObjBean", resultObjBean);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Extras are read before super.initData; if no bean was passed, resultBean is null and the
        // setText calls below throw.
        listType = getIntent().getStringExtra("list_type");
        resultBean = getIntent().getParcelableExtra("resultObjBean");

        super.initData();
        submitButton.setText("上传");

        // The filter limits what can be typed, but submitForm still checks the final text with
        // PhoneUtils.isValidAmount.
        amountInput.setFilters(new InputFilter[]{new AmountInputFilter()});

        medListCodeInput.setText(StringUtils.nullToEmpty(resultBean.getMed_list_codg()));
        titleText.setText(StringUtils.nullToEmpty(resultBean.getDrug_prodname()));
        productNameInput.setText(StringUtils.nullToEmpty(resultBean.getDrug_prodname()));
        dosformText.setText(StringUtils.nullToEmpty(resultBean.getDosform()));
        usedFrequencyText.setText(StringUtils.nullToEmpty(resultBean.getUsed_frqu()));
        eachDoseText.setText(StringUtils.nullToEmpty(resultBean.getEach_dos()));
        supplierNameInput.setText(StringUtils.nullToEmpty(resultBean.getSpler_name()));
        // The tag keeps the raw code that is submitted, and the text shows its label: "0" shows 否
        // and "1" shows 是. Any other code leaves the text empty, so submitForm asks for the flag
        // even though a tag is set.
        if (!StringUtils.isEmpty(resultBean.getRx_flag())) {
            rxFlagText.setTag(resultBean.getRx_flag());
            rxFlagText.setText(
                    "0".equals(resultBean.getRx_flag()) ? "否" : "1".equals(resultBean.getRx_flag()) ? "是" : ""
            );
        }
    }

    /**
     * Only these five views get this activity as their listener; customClick switches on their
     * ids.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        submitButton.setOnClickListener(this);
        rxFlagText.setOnClickListener(this);
        productionDateLayout.setOnClickListener(this);
        expiryDateLayout.setOnClickListener(this);
        purchaseTimeLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The title view id comes from another module's R class, not this app's R.
        titleText = findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
        medListCodeInput = findViewById(R.id.seit_med_list_codg);
        productNameInput = findViewById(R.id.seit_product_name);
        dosformText = findViewById(R.id.stvt_dosform);
        usedFrequencyText = findViewById(R.id.stvt_used_frqu);
        eachDoseText = findViewById(R.id.stvt_each_dos);
        amountInput = findViewById(R.id.seit_amount);
        submitButton = findViewById(R.id.stvt_submit);
        supplierNameInput = findViewById(R.id.seit_spler_name);
        batchNumberInput = findViewById(R.id.seit_fixmedins_batno);
        rxFlagText = findViewById(R.id.stvt_rx_flag);
        productionDateLayout = findViewById(R.id.sll_production_date);
        productionDateText = findViewById(R.id.tv_production_date);
        expiryDateLayout = findViewById(R.id.sll_expiry_date);
        expiryDateText = findViewById(R.id.tv_expiry_date);
        purchaseTimeLayout = findViewById(R.id.sll_purchase_time);
        purchaseTimeText = findViewById(R.id.tv_purchase_time);
        purchaseQuantityInput = findViewById(R.id.seit_purchase_total_number);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.stvt_rx_flag:
                KeyboardUtils.hideSoftInput(this);
                // The popup is created once and reused. The tag "1" passed to refresh must match
                // the case in onSelect, or the selection is dropped.
                if (statusPop == null) {
                    statusPop = new CustomerBottomListPop<StoreStatusModel>(this, this);
                }
                statusPop.refresh("1", "", rxFlagText.getText().toString(), DictionaryOptions.getInstance().getNoYesOptions());
                statusPop.showPopupWindow();
                break;

            // A production date is checked against both other dates through setProductionDate,
            // since either may already be filled.
            case R.id.sll_production_date:
                KeyboardUtils.hideSoftInput(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }
                datePicker.show(this, "生产日期", new DatePicker.OnDateSelectListener() {

                    @Override
                    public void onDateSelected(String date) {
                        setProductionDate(productionDateText, date,
                                expiryDateText.getText().toString(),
                                purchaseTimeText.getText().toString());
                    }
                });
                break;

            // An expiry date is compared only with the production date; an empty production date
            // lets any value through.
            case R.id.sll_expiry_date:
                KeyboardUtils.hideSoftInput(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }
                datePicker.show(this, "终止日期", new DatePicker.OnDateSelectListener() {

                    @Override
                    public void onDateSelected(String date) {
                        if (isDateNotLater(productionDateText.getText().toString(), date)) {
                            expiryDateText.setText(StringUtils.nullToEmpty(date));
                        } else {
                            showShortToast("生产日期不能晚于终止日期");
                        }
                    }
                });
                break;

            // A purchase time is likewise compared only with the production date, not with the
            // expiry date.
            case R.id.sll_purchase_time:
                KeyboardUtils.hideSoftInput(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }
                datePicker.show(this, "采购时间", new DatePicker.OnDateSelectListener() {

                    @Override
                    public void onDateSelected(String date) {
                        if (isDateNotLater(productionDateText.getText().toString(), date)) {
                            purchaseTimeText.setText(StringUtils.nullToEmpty(date));
                        } else {
                            showShortToast("生产日期不能晚于采购时间");
                        }
                    }
                });
                break;

            case R.id.stvt_submit:
                submitForm();
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. Because initData and
     * onSelect both set the tag whenever they set a non-empty flag text, a non-empty flag text
     * means the tag holds a code.
     */
    public final void submitForm() {
        if (StringUtils.isEmpty(medListCodeInput.getText().toString())) {
            showShortToast("请输入医疗目录编码");
        } else if (StringUtils.isEmpty(productNameInput.getText().toString())) {
            showShortToast("请输入药品商品名");
        } else if (StringUtils.isEmpty(supplierNameInput.getText().toString())) {
            showShortToast("请输入供应商名称");
        } else if (StringUtils.isEmpty(batchNumberInput.getText().toString())) {
            showShortToast("请输入生产批号");
        } else if (StringUtils.isEmpty(rxFlagText.getText().toString())) {
            showShortToast("请选择处方药标志");
        } else if (StringUtils.isEmpty(productionDateText.getText().toString())) {
            showShortToast("请选择生产日期");
        } else if (StringUtils.isEmpty(expiryDateText.getText().toString())) {
            showShortToast("请选择终止日期");
        } else if (StringUtils.isEmpty(purchaseTimeText.getText().toString())) {
            showShortToast("请选择采购时间");
        } else if (StringUtils.isEmpty(purchaseQuantityInput.getText().toString())) {
            showShortToast("请输入采购数量");
        } else if (!PhoneUtils.isValidAmount(amountInput.getText().toString())) {
            showShortToast("请输入正确的金额");
        } else {
            showWaitDialog();
            // The request carries the edited catalogue code and also the record's original code,
            // plus the flag code from the view tag rather than its displayed label.
            BaseModel.sendContentsMatchRequest(TAG, listType,
                    medListCodeInput.getText().toString(),
                    productNameInput.getText().toString(),
                    StringUtils.nullToEmpty(resultBean.getMed_list_codg()),
                    amountInput.getText().toString(),
                    supplierNameInput.getText().toString(),
                    batchNumberInput.getText().toString(),
                    String.valueOf(rxFlagText.getTag()),
                    productionDateText.getText().toString(),
                    expiryDateText.getText().toString(),
                    purchaseTimeText.getText().toString(),
                    purchaseQuantityInput.getText().toString(),
                    new ResultCallback<BaseModel>() {

                        @Override
                        public void onSuccess(BaseModel result) {
                            // The dialog is closed before the event is posted and the screen
                            // finishes, so a success leaves no dialog open.
                            hideWaitDialog();
                            AppEventBus.getInstance().post(listType);
                            showShortToast("新增机构目录成功");
                            goFinish();
                        }

                        @Override
                        public void onResult(BaseModel result, String errorMsg) {
                            hideWaitDialog();
                            showShortToast(errorMsg);
                        }
                    });
        }
    }

    /**
     * Picks the comparison by which other dates exist: only purchase time, only expiry, both, or
     * neither. With neither filled, the date is set with no check. Hyphens are removed and the
     * rest parsed as doubles, so "10-05" becomes 1005 and "09-30" becomes 930, and 1005 > 930
     * rejects it. Text that is not numeric after removing hyphens makes Double.valueOf throw
     * NumberFormatException.
     */
    public final void setProductionDate(TextView textView, String newDate,
                                        String expiryDate, String purchaseTime) {
        if (StringUtils.isEmpty(expiryDate)) {
            if (!StringUtils.isEmpty(purchaseTime) &&
                    Double.valueOf(newDate.replace("-", "")) >
                            Double.valueOf(purchaseTime.replace("-", ""))) {
                showShortToast("生产日期不能晚于采购时间");
                return;
            }
        } else if (StringUtils.isEmpty(purchaseTime)) {
            if (Double.valueOf(newDate.replace("-", "")) >
                    Double.valueOf(expiryDate.replace("-", ""))) {
                showShortToast("生产日期不能晚于终止日期");
                return;
            }
        } else {
            // With both dates present, the expiry check runs first, so if both fail, only the
            // expiry message is shown.
            double production = Double.valueOf(newDate.replace("-", ""));
            double expiry = Double.valueOf(expiryDate.replace("-", ""));
            double purchase = Double.valueOf(purchaseTime.replace("-", ""));
            if (production > expiry) {
                showShortToast("生产日期不能晚于终止日期");
                return;
            } else if (production > purchase) {
                showShortToast("生产日期不能晚于采购时间");
                return;
            }
        }
        // Reached only when no check returned early; the field keeps its old value on any
        // rejection.
        textView.setText(StringUtils.nullToEmpty(newDate));
    }

    /**
     * Returns true when either date is empty, so a check is skipped until both are known. Equal
     * values also count as not later.
     */
    public final boolean isDateNotLater(String productionDate, String otherDate) {
        if (StringUtils.isEmpty(productionDate)) {
            return true;
        } else if (StringUtils.isEmpty(otherDate)) {
            return true;
        }
        // 日期去掉“-”后按数字比较先后
        return !(Double.valueOf(productionDate.replace("-", "")) >
                Double.valueOf(otherDate.replace("-", "")));
    }

    /**
     * Clears the bean reference and closes the picker and popup so they do not outlive the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        resultBean = null;
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
        // The popup gets both dismiss and its own onDestroy.
        if (statusPop != null) {
            statusPop.dismiss();
            statusPop.onDestroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pha_cata;
    }

    /**
     * Raw-typed popup field, created on the first flag click and reused afterwards.
     */
    public CustomerBottomListPop statusPop;

    /**
     * Callback from the popup; the tag string identifies which refresh call opened it.
     */
    @Override
    public void onSelect(String tag, StoreStatusModel node) {
        switch (tag) {
            case "1":
                // The id goes into the view tag and is later sent on submit, while the text is
                // only shown and checked for emptiness.
                rxFlagText.setTag(node.getId());
                rxFlagText.setText(StringUtils.nullToEmpty(node.getText()));
                break;
        }
    }
}
