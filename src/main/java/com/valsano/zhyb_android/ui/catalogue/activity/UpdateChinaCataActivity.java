/*
 * Edits one catalogue entry and uploads it as a contents-match request. start packs a list type
 * and a parcelable entry into the Intent; initData reads them back and pre-fills the form. Clicks
 * on the three date rows and the prescription flag open one shared lazily built DatePicker or
 * bottom list popup, and each picked value is checked against the others before it is shown.
 * submit checks the fields in a fixed order, sends them with the original catalogue code, and on
 * success posts the list type on the event bus and finishes.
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
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;

import api.ResultCallback;

import app.event.AppEventBus;

import inputfilter.AmountInputFilter;

import app.auth.DictionaryOptions;

import picker.DatePicker;

/**
 * Implements the popup's select listener, so a row picked in rxFlagPop comes back to onSelect with
 * the tag the popup was refreshed with.
 */
public class UpdateChinaCataActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {
    public TextView titleView;
    public ShapeEditText catalogueCodeInput, productNameInput;
    public ShapeTextView partView, cnvlUsedView, natflaView, uploadButton;
    public ShapeEditText amountInput, supplierInput, batchNumberInput, quantityInput;
    public ShapeTextView rxFlagView;
    public ShapeLinearLayout produceDateLayout, expiryDateLayout, purchaseDateLayout;
    public TextView produceDateView, expiryDateView, purchaseDateView;

    /**
     * Built on the first date-row click and reused for all three date fields; each show call
     * passes its own listener, so the target view depends on which row opened it.
     */
    public DatePicker datePicker;
    public CustomerBottomListPop rxFlagPop;

    /**
     * The entry passed to start; initData and submit both dereference it, so the activity needs
     * the extra to be present.
     */
    public ChinaCataListModel.DataBean dataBean;
    /**
     * Passed through unchanged to the upload request and posted as the event payload after a
     * successful upload.
     */
    public String listType;

    /**
     * The extra keys here must match the ones initData reads back.
     */
    public static void start(Context context, String listType, ChinaCataListModel.DataBean dataBean) {
        Intent intent = new Intent(context, UpdateChinaCataActivity.class);
        intent.putExtra("list_type", listType);
        intent.putExtra("resultObjBean", dataBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_china_cata;
    }

    @Override
    public void initData() {
        // The extras are read before super.initData() runs; the views filled below are bound in
        // initView, which must already have run.
        listType = getIntent().getStringExtra("list_type");
        dataBean = getIntent().getParcelableExtra("resultObjBean");
        super.initData();

        uploadButton.setText("上传");

        // The filter only constrains typing; submit still rejects the amount unless
        // PhoneUtils.isAmount accepts it.
        amountInput.setFilters(new InputFilter[]{new AmountInputFilter()});

        catalogueCodeInput.setText(StringUtils.nullToEmpty(dataBean.getMed_list_codg()));
        // The title and the product name input both show ver_name.
        titleView.setText(StringUtils.nullToEmpty(dataBean.getVer_name()));
        productNameInput.setText(StringUtils.nullToEmpty(dataBean.getVer_name()));
        partView.setText(StringUtils.nullToEmpty(dataBean.getMed_part()));
        cnvlUsedView.setText(StringUtils.nullToEmpty(dataBean.getCnvl_used()));
        natflaView.setText(StringUtils.nullToEmpty(dataBean.getNatfla()));
        supplierInput.setText(StringUtils.nullToEmpty(dataBean.getSpler_name()));
        // The tag keeps the raw code that submit sends, and the text shows a label: "0" gives 否
        // and "1" gives 是. Any other code sets the tag but leaves the text empty, so submit asks
        // for the flag to be chosen again.
        if (!StringUtils.isEmpty(dataBean.getRx_flag())) {
            rxFlagView.setTag(dataBean.getRx_flag());
            rxFlagView.setText("0".equals(dataBean.getRx_flag()) ? "否" : "1".equals(dataBean.getRx_flag()) ? "是" : "");
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Each of these views has a branch in customClick below.
        uploadButton.setOnClickListener(this);
        rxFlagView.setOnClickListener(this);
        produceDateLayout.setOnClickListener(this);
        expiryDateLayout.setOnClickListener(this);
        purchaseDateLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        titleView = findViewById(R.id.tv_title);
        catalogueCodeInput = findViewById(R.id.input_catalogue_code);
        productNameInput = findViewById(R.id.input_product_name);
        partView = findViewById(R.id.view_part);
        cnvlUsedView = findViewById(R.id.view_cnvl_used);
        natflaView = findViewById(R.id.view_natfla);
        amountInput = findViewById(R.id.input_amount);
        uploadButton = findViewById(R.id.view_upload);
        supplierInput = findViewById(R.id.input_supplier);
        batchNumberInput = findViewById(R.id.input_batch_number);
        rxFlagView = findViewById(R.id.view_rx_flag);
        produceDateLayout = findViewById(R.id.layout_produce_date);
        produceDateView = findViewById(R.id.view_produce_date);
        expiryDateLayout = findViewById(R.id.layout_expiry_date);
        expiryDateView = findViewById(R.id.view_expiry_date);
        purchaseDateLayout = findViewById(R.id.layout_purchase_date);
        purchaseDateView = findViewById(R.id.view_purchase_date);
        quantityInput = findViewById(R.id.input_quantity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataBean = null;
        // The picker is dismissed and dropped; the popup is dismissed and destroyed but its
        // reference is kept.
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
        if (rxFlagPop != null) {
            rxFlagPop.dismiss();
            rxFlagPop.onDestroy();
        }
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.layout_produce_date:
                KeyboardUtils.hideSoftInput(this);
                // The picker is created once here or in either other date branch, whichever row is
                // clicked first.
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setShowFields(true, true, true, true, true, true);
                }
                datePicker.show(this, "生产日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // The picked date is passed as the production date and checked against
                        // whatever expiry and purchase dates are already shown.
                        setDateIfValid(produceDateView, date, expiryDateView.getText().toString(), purchaseDateView.getText().toString());
                    }
                });
                break;
            case R.id.layout_expiry_date:
                KeyboardUtils.hideSoftInput(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setShowFields(true, true, true, true, true, true);
                }
                datePicker.show(this, "终止日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // The picked expiry date is only checked against the production date. An
                        // empty production date always passes, and the expiry and purchase dates
                        // are never compared with each other.
                        if (checkDateOrder(produceDateView.getText().toString(), date)) {
                            expiryDateView.setText(StringUtils.nullToEmpty(date));
                        } else {
                            showShortToast("生产日期不能晚于终止日期");
                        }
                    }
                });
                break;
            case R.id.layout_purchase_date:
                KeyboardUtils.hideSoftInput(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setShowFields(true, true, true, true, true, true);
                }
                datePicker.show(this, "采购时间", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // Same check as the expiry branch, applied to the purchase date.
                        if (checkDateOrder(produceDateView.getText().toString(), date)) {
                            purchaseDateView.setText(StringUtils.nullToEmpty(date));
                        } else {
                            showShortToast("生产日期不能晚于采购时间");
                        }
                    }
                });
                break;
            case R.id.view_rx_flag:
                KeyboardUtils.hideSoftInput(this);
                if (rxFlagPop == null) {
                    rxFlagPop = new CustomerBottomListPop<>(this, this);
                }
                // Tag "1" is the one onSelect matches. The current label and the no/yes options
                // from DictionaryOptions are passed in on every open.
                rxFlagPop.refresh("1", "", rxFlagView.getText().toString(), DictionaryOptions.getInstance().getNoYesOptions());
                rxFlagPop.showPopupWindow();
                break;
            case R.id.view_upload:
                submit();
                break;
        }
    }

    /**
     * Shows produceDate in targetView only if it is not later than a non-empty expiry date or a
     * non-empty purchase date; an empty date imposes no limit. On a conflict it shows a toast and
     * leaves the view unchanged. If both limits are broken, only the expiry message appears,
     * because that check runs first.
     */
    public final void setDateIfValid(TextView targetView, String produceDate, String expiryDate, String purchaseDate) {
        if (StringUtils.isEmpty(expiryDate)) {
            if (StringUtils.isEmpty(purchaseDate)) {
                targetView.setText(StringUtils.nullToEmpty(produceDate));
            } else {
                // Example: "2024-03-10" becomes 20240310 and "2024-02-01" becomes 20240201. The
                // production date is larger, so the purchase-date toast shows. Equal dates pass,
                // because only a strictly greater value is rejected.
                Double produceDateNum = Double.valueOf(produceDate.replace("-", ""));
                Double purchaseDateNum = Double.valueOf(purchaseDate.replace("-", ""));
                if (produceDateNum > purchaseDateNum) {
                    showShortToast("生产日期不能晚于采购时间");
                } else {
                    targetView.setText(StringUtils.nullToEmpty(produceDate));
                }
            }
        } else {
            if (StringUtils.isEmpty(purchaseDate)) {
                Double produceDateNum = Double.valueOf(produceDate.replace("-", ""));
                Double expiryDateNum = Double.valueOf(expiryDate.replace("-", ""));
                if (produceDateNum > expiryDateNum) {
                    showShortToast("生产日期不能晚于终止日期");
                } else {
                    targetView.setText(StringUtils.nullToEmpty(produceDate));
                }
            } else {
                Double produceDateNum = Double.valueOf(produceDate.replace("-", ""));
                Double expiryDateNum = Double.valueOf(expiryDate.replace("-", ""));
                Double purchaseDateNum = Double.valueOf(purchaseDate.replace("-", ""));
                if (produceDateNum > expiryDateNum) {
                    showShortToast("生产日期不能晚于终止日期");
                } else if (produceDateNum > purchaseDateNum) {
                    showShortToast("生产日期不能晚于采购时间");
                } else {
                    targetView.setText(StringUtils.nullToEmpty(produceDate));
                }
            }
        }
    }

    /**
     * Returns true when either date is empty or firstDate is not after secondDate. The strings
     * must hold only digits and dashes, because Double.valueOf throws NumberFormatException on
     * anything else.
     */
    public final boolean checkDateOrder(String firstDate, String secondDate) {
        if (StringUtils.isEmpty(firstDate)) {
            return true;
        }
        if (StringUtils.isEmpty(secondDate)) {
            return true;
        }
        // Dates are compared as numbers once the dashes are stripped
        Double firstDateNum = Double.valueOf(firstDate.replace("-", ""));
        Double secondDateNum = Double.valueOf(secondDate.replace("-", ""));
        // Equal dates count as in order, so with "2024-01-05" for both dates the result is true.
        return !(firstDateNum > secondDateNum);
    }

    @Override
    public void onSelect(String tag, StoreStatusModel bean) {
        // Only tag "1" (the prescription flag popup) is handled; any other tag is ignored.
        switch (tag) {
            case "1":
                // The tag keeps the option's id for upload, and the text keeps its label for
                // display and for the empty check in submit.
                rxFlagView.setTag(bean.getId());
                rxFlagView.setText(StringUtils.nullToEmpty(bean.getText()));
                break;
        }
    }

    public final void submit() {
        // Checks run in this order and stop at the first failure with a toast. The amount is
        // checked last, and by format, not just for emptiness.
        if (StringUtils.isEmpty(catalogueCodeInput.getText().toString())) {
            showShortToast("请输入医疗目录编码");
            return;
        }
        if (StringUtils.isEmpty(productNameInput.getText().toString())) {
            showShortToast("请输入药品商品名");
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
        if (StringUtils.isEmpty(rxFlagView.getText().toString())) {
            showShortToast("请选择处方药标志");
            return;
        }
        if (StringUtils.isEmpty(produceDateView.getText().toString())) {
            showShortToast("请选择生产日期");
            return;
        }
        if (StringUtils.isEmpty(expiryDateView.getText().toString())) {
            showShortToast("请选择终止日期");
            return;
        }
        if (StringUtils.isEmpty(purchaseDateView.getText().toString())) {
            showShortToast("请选择采购时间");
            return;
        }
        if (StringUtils.isEmpty(quantityInput.getText().toString())) {
            showShortToast("请输入采购数量");
            return;
        }
        if (!PhoneUtils.isAmount(amountInput.getText().toString())) {
            showShortToast("请输入正确的金额");
            return;
        }
        showWaitDialog();
        // Sends the edited catalogue code and also the entry's original med_list_codg. The
        // prescription flag is sent as the code in the tag, not the displayed 是/否.
        BaseModel.sendContentsMatchRequest(TAG,
                listType,
                catalogueCodeInput.getText().toString(),
                productNameInput.getText().toString(),
                StringUtils.nullToEmpty(dataBean.getMed_list_codg()),
                amountInput.getText().toString(),
                supplierInput.getText().toString(),
                batchNumberInput.getText().toString(),
                String.valueOf(rxFlagView.getTag()),
                produceDateView.getText().toString(),
                expiryDateView.getText().toString(),
                purchaseDateView.getText().toString(),
                quantityInput.getText().toString(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String message) {
                        // Both callbacks hide the wait dialog that was shown before the request.
                        hideWaitDialog();
                        showShortToast(message);
                    }

                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        // Posts listType as the event and closes the screen only on success; other
                        // results just show the server message.
                        AppEventBus.getInstance().post(listType);
                        showShortToast("新增机构目录成功");
                        goFinish();
                    }
                });
    }
}
