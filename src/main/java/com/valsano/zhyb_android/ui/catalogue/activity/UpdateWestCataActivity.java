/*
 * Edits one catalogue entry passed in through the launching intent: initView binds the form views,
 * initData fills them from the passed DataBean, initEvent wires clicks, and customClick routes
 * each click to a yes/no bottom list, a shared date picker or submission. Date choices are checked
 * so that the production date is never later than the expiry or purchase date already shown.
 * submitContents validates the required fields before sending one update request. On success the
 * screen either posts the list type on the app event bus or returns a refresh model to its caller,
 * depending on the "from" extra, and then finishes.
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.model.UpdateEnaCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.valsano.zhyb_android.ui.home.model.ScanCataRefreshModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import app.event.AppEventBus;

import inputfilter.AmountInputFilter;

import picker.DatePicker;

/**
 * 西药编辑
 */
public class UpdateWestCataActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {

    public TextView titleView;
    public com.hjq.shape.view.ShapeEditText medListCodeInput;
    public com.hjq.shape.view.ShapeEditText drugNameInput;
    public com.hjq.shape.view.ShapeTextView dosageFormView;
    public com.hjq.shape.view.ShapeTextView specView;
    public com.hjq.shape.view.ShapeTextView enterpriseView;
    public com.hjq.shape.view.ShapeTextView approvalNumberView;
    public com.hjq.shape.view.ShapeEditText amountInput;
    public com.hjq.shape.view.ShapeTextView uploadView;
    public com.hjq.shape.view.ShapeEditText supplierInput;
    public com.hjq.shape.view.ShapeEditText batchNumberInput;
    public com.hjq.shape.view.ShapeEditText purchaseQuantityInput;
    public com.hjq.shape.view.ShapeTextView rxFlagView;
    public com.hjq.shape.layout.ShapeLinearLayout productionDateLayout;
    public com.hjq.shape.layout.ShapeLinearLayout expiryDateLayout;
    public com.hjq.shape.layout.ShapeLinearLayout purchaseTimeLayout;
    public TextView productionDateText;
    public TextView expiryDateText;
    public TextView purchaseTimeText;
    /**
     * Created on the first tap of the rx flag field and reused after that; dismissed and destroyed
     * in onDestroy.
     */
    public CustomerBottomListPop bottomListPop;
    /**
     * One picker is shared by all three date rows and created lazily by whichever row is tapped
     * first; each show call supplies its own title and listener.
     */
    public DatePicker datePickerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upadte_west_cata;
    }

    /**
     * Passed unchanged into the update request and, when fromSource is 0, posted as the event-bus
     * payload on success.
     */
    public String listType;
    /**
     * The entry being edited; initData dereferences it without a null check, so the intent must
     * carry the resultObjBean extra, as launch does.
     */
    public WestCataListModel.DataBean resultBean;
    /**
     * Read from the "from" extra with default 0; launch never sets it, so screens opened through
     * launch take the event-bus path on success, while 1 makes the screen hand back a result
     * intent instead.
     */
    public int fromSource;

    /**
     * Starts the screen from any Context without a "from" extra; a caller that wants the result
     * path must build its own intent with from set to 1 and start it for a result, since setResult
     * only reaches a caller that asked for one.
     */
    public static void launch(Context mContext, String listType, WestCataListModel.DataBean resultBean) {
        Intent intent = new Intent(mContext, UpdateWestCataActivity.class);
        intent.putExtra("list_type", listType);
        intent.putExtra("resultObjBean", resultBean);
        mContext.startActivity(intent);
    }

    @Override
    public void initData() {
        // A missing list_type extra leaves null here, which is later passed on as is.
        this.listType = getIntent().getStringExtra("list_type");
        this.resultBean = getIntent().getParcelableExtra("resultObjBean");
        this.fromSource = getIntent().getIntExtra("from", 0);
        super.initData();
        uploadView.setText("上传");
        // The filter limits what can be typed; submitContents still checks the final text with
        // PhoneUtils.isValidAmount.
        amountInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        medListCodeInput.setText(StringUtils.nullToEmpty(resultBean.getMed_list_codg()));
        // The title shows the same reg_nam value that prefills the editable drug name and does not
        // follow later edits.
        titleView.setText(StringUtils.nullToEmpty(resultBean.getReg_nam()));
        drugNameInput.setText(StringUtils.nullToEmpty(resultBean.getReg_nam()));
        dosageFormView.setText(StringUtils.nullToEmpty(resultBean.getReg_dosform()));
        specView.setText(StringUtils.nullToEmpty(resultBean.getReg_spec()));
        enterpriseView.setText(StringUtils.nullToEmpty(resultBean.getEnterpriseName()));
        approvalNumberView.setText(StringUtils.nullToEmpty(resultBean.getApprovalNumber()));
        supplierInput.setText(StringUtils.nullToEmpty(resultBean.getSpler_name()));
        // The tag keeps the raw flag value that submission sends, while the text shows 否 for "0",
        // 是 for "1" and nothing for any other value, so an unknown value blocks submission until
        // the user picks from the list. With no flag at all, both tag and text stay unset.
        if (!StringUtils.isEmpty(resultBean.getRx_flag())) {
            rxFlagView.setTag(resultBean.getRx_flag());
            rxFlagView.setText("0".equals(resultBean.getRx_flag()) ? "否" : ("1".equals(resultBean.getRx_flag()) ? "是" : ""));
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only these five views get click handling here; the editable inputs are read only at
        // submit time.
        uploadView.setOnClickListener(this);
        rxFlagView.setOnClickListener(this);
        productionDateLayout.setOnClickListener(this);
        expiryDateLayout.setOnClickListener(this);
        purchaseTimeLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        titleView = (TextView) findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
        medListCodeInput = findViewById(R.id.et_med_list_codg);
        drugNameInput = findViewById(R.id.et_drug_name);
        dosageFormView = findViewById(R.id.sv_dosage_form);
        specView = findViewById(R.id.sv_spec);
        enterpriseView = findViewById(R.id.sv_enterprise);
        approvalNumberView = findViewById(R.id.sv_approval_number);
        amountInput = findViewById(R.id.et_amount_input);
        uploadView = findViewById(R.id.sv_upload);
        supplierInput = findViewById(R.id.et_supplier_name);
        batchNumberInput = findViewById(R.id.et_batch_number);
        rxFlagView = findViewById(R.id.sv_rx_flag);
        productionDateLayout = findViewById(R.id.sll_production_date);
        productionDateText = findViewById(R.id.tv_production_date);
        expiryDateLayout = findViewById(R.id.sll_expiry_date);
        expiryDateText = findViewById(R.id.tv_expiry_date);
        purchaseTimeLayout = findViewById(R.id.sll_purchase_time);
        purchaseTimeText = findViewById(R.id.tv_purchase_time);
        purchaseQuantityInput = findViewById(R.id.et_purchase_quantity);
    }


    @Override
    public void customClick(View view) {
        super.customClick(view);
        // Every branch except upload hides the soft keyboard before opening its popup.
        switch (view.getId()) {
            case R.id.sv_rx_flag:
                KeyboardUtils.hideSoftInput(this);
                if (this.bottomListPop == null) {
                    this.bottomListPop = new CustomerBottomListPop<>(this, this);
                }
                // Data code "1" is the code onSelect matches to write the choice back; the current
                // text and the no/yes options from DictionaryOptions are passed with it.
                this.bottomListPop.refresh("1", "", rxFlagView.getText().toString(), DictionaryOptions.getInstance().getNoYesOptions());
                this.bottomListPop.showPopupWindow();
                break;

            case R.id.sll_production_date:
                KeyboardUtils.hideSoftInput(this);
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePicker();
                    datePickerDialog.setDisplayFields(true, true, true, true, true, true);
                }
                // A production date goes through setProductionDate, which compares it with
                // whichever of the expiry and purchase dates are already shown and keeps the old
                // value on a conflict.
                datePickerDialog.show(this, "生产日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        UpdateWestCataActivity.this.setProductionDate(productionDateText, date, expiryDateText.getText().toString(), purchaseTimeText.getText().toString());
                    }
                });
                break;
            case R.id.sll_expiry_date:
                KeyboardUtils.hideSoftInput(this);
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePicker();
                    datePickerDialog.setDisplayFields(true, true, true, true, true, true);
                }
                datePickerDialog.show(this, "终止日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // Checked only against the production date: an empty production date
                        // accepts any value, and equal dates pass.
                        if (isDateOrderValid(productionDateText.getText().toString(), date)) {
                            expiryDateText.setText(StringUtils.nullToEmpty(date));
                        } else {
                            UpdateWestCataActivity.this.showShortToast("生产日期不能晚于终止日期");
                        }
                    }
                });
                break;
            case R.id.sll_purchase_time:
                KeyboardUtils.hideSoftInput(this);
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePicker();
                    datePickerDialog.setDisplayFields(true, true, true, true, true, true);
                }
                datePickerDialog.show(this, "采购时间", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // Purchase time is likewise compared only with the production date, never
                        // with the expiry date.
                        if (isDateOrderValid(productionDateText.getText().toString(), date)) {
                            purchaseTimeText.setText(StringUtils.nullToEmpty(date));
                        } else {
                            UpdateWestCataActivity.this.showShortToast("生产日期不能晚于采购时间");
                        }
                    }
                });
                break;
            case R.id.sv_upload:
                submitContents();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelect(String dataCode, StoreStatusModel itemData) {
        // Only data code "1", the rx flag list opened in customClick, is handled; the item's id
        // goes into the tag for submission and its text into the view.
        switch (dataCode) {
            case "1":
                rxFlagView.setTag(itemData.getId());
                rxFlagView.setText(StringUtils.nullToEmpty(itemData.getText()));
                break;
        }
    }

    public final void submitContents() {
        // Fields are checked in a fixed order and the first failure stops with its own toast, so
        // the user sees one message at a time; the amount comes last and is checked by format, not
        // only presence. The wait dialog and request happen only after every check passes.
        if (StringUtils.isEmpty(medListCodeInput.getText().toString())) {
            showShortToast("请输入医疗目录编码");
            return;
        }
        if (StringUtils.isEmpty(drugNameInput.getText().toString())) {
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
        // The text is tested rather than the tag; a flag shown by initData or picked from the list
        // both set the tag, so a non-empty text means a tag exists.
        if (StringUtils.isEmpty(rxFlagView.getText().toString())) {
            showShortToast("请选择处方药标志");
            return;
        }
        if (StringUtils.isEmpty(productionDateText.getText().toString())) {
            showShortToast("请选择生产日期");
            return;
        }
        if (StringUtils.isEmpty(expiryDateText.getText().toString())) {
            showShortToast("请选择终止日期");
            return;
        }
        if (StringUtils.isEmpty(purchaseTimeText.getText().toString())) {
            showShortToast("请选择采购时间");
            return;
        }
        if (StringUtils.isEmpty(purchaseQuantityInput.getText().toString())) {
            showShortToast("请输入采购数量");
            return;
        }
        if (!PhoneUtils.isValidAmount(amountInput.getText().toString())) {
            showShortToast("请输入正确的金额");
            return;
        }
        // Both the edited list code and the code the entry arrived with are sent, and the rx flag
        // goes as String.valueOf of the tag.
        showWaitDialog();
        UpdateEnaCataModel.sendContentsMatchRequest(this.TAG,
                this.listType,
                medListCodeInput.getText().toString(),
                drugNameInput.getText().toString(),
                StringUtils.nullToEmpty(resultBean.getMed_list_codg()),
                amountInput.getText().toString(),
                supplierInput.getText().toString(),
                batchNumberInput.getText().toString(),
                String.valueOf(rxFlagView.getTag()),
                productionDateText.getText().toString(),
                expiryDateText.getText().toString(),
                purchaseTimeText.getText().toString(),
                purchaseQuantityInput.getText().toString(),
                new ResultCallback<UpdateEnaCataModel>() {
                    @Override
                    public void onResult(UpdateEnaCataModel data, String message) {
                        // This callback hides the dialog and shows the returned message without
                        // finishing, so the form stays open for another try.
                        hideWaitDialog();
                        showShortToast(message);
                    }

                    @Override
                    public void onSuccess(UpdateEnaCataModel data) {
                        hideWaitDialog();
                        UpdateWestCataActivity.this.showShortToast("新增机构目录成功");
                        // fromSource 0 posts the list type on the event bus; 1 returns a
                        // ScanCataRefreshModel built from the returned CatalogueModel with
                        // RESULT_OK, and sets no result when that data is null. Any other value
                        // does neither, and the screen finishes in every case.
                        if (UpdateWestCataActivity.this.fromSource == 0) {
                            AppEventBus.getDefault().post(UpdateWestCataActivity.this.listType);
                        } else if (1 == UpdateWestCataActivity.this.fromSource) {
                            CatalogueModel bean = data.getData();
                            if (bean != null) {
                                Intent intent = new Intent();
                                intent.putExtra("data", new ScanCataRefreshModel(bean, 0));
                                setResult(Activity.RESULT_OK, intent);
                            }
                        }
                        UpdateWestCataActivity.this.goFinish();
                    }
                });
    }

    /**
     * 判断生产日期
     */
    public final void setProductionDate(TextView productionDateText, String productionDate,
                                        String expiryDate, String purchaseTime) {
        // Branches on which other dates are set: with neither, no check runs; with one, only that
        // one is compared; with both, expiry is checked before purchase, so when both conflict
        // only the expiry message appears. The text view changes only when no check fails.
        if (StringUtils.isEmpty(expiryDate)) {
            if (!StringUtils.isEmpty(purchaseTime)) {
                // Hyphens are removed and the rest parsed as a number, so a yyyy-MM-dd value
                // becomes yyyyMMdd; numeric order matches calendar order only while every part
                // keeps a fixed width. Equal values pass because only a strictly greater
                // production value fails.
                Double productionDateValue = Double.valueOf(productionDate.replace("-", ""));
                Double purchaseTimeValue = Double.valueOf(purchaseTime.replace("-", ""));
                if (productionDateValue > purchaseTimeValue) {
                    showShortToast("生产日期不能晚于采购时间");
                    return;
                }
            }
        } else {
            if (StringUtils.isEmpty(purchaseTime)) {
                Double productionDateValue = Double.valueOf(productionDate.replace("-", ""));
                Double expiryDateValue = Double.valueOf(expiryDate.replace("-", ""));
                if (productionDateValue > expiryDateValue) {
                    showShortToast("生产日期不能晚于终止日期");
                    return;
                }
            } else {
                Double productionDateValue = Double.valueOf(productionDate.replace("-", ""));
                Double expiryDateValue = Double.valueOf(expiryDate.replace("-", ""));
                Double purchaseTimeValue = Double.valueOf(purchaseTime.replace("-", ""));
                if (productionDateValue > expiryDateValue) {
                    showShortToast("生产日期不能晚于终止日期");
                    return;
                }
                if (productionDateValue > purchaseTimeValue) {
                    showShortToast("生产日期不能晚于采购时间");
                    return;
                }
            }
        }
        productionDateText.setText(StringUtils.nullToEmpty(productionDate));
    }

    /**
     * 判断时间前后
     */
    public final boolean isDateOrderValid(String startDate, String endDate) {
        // An empty side means there is nothing to compare yet, so the order counts as valid.
        if (StringUtils.isEmpty(startDate)) return true;
        if (StringUtils.isEmpty(endDate)) return true;
        // Same hyphen-stripping conversion as setProductionDate; only a strictly later start
        // returns false.
        Double start = Double.valueOf(startDate.replace("-", ""));
        Double end = Double.valueOf(endDate.replace("-", ""));
        if (start > end) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the entry and dismisses both popups so neither outlives the activity; the
        // picker reference is also cleared so a later call cannot reuse it.
        resultBean = null;
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }
        if (bottomListPop != null) {
            bottomListPop.dismiss();
            bottomListPop.onDestroy();
        }
    }
}
