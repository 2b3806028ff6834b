/*
 * Shows one institution catalogue entry, passed in through the intent, and lets the user edit or
 * delete it. initView binds the widgets, initData fills them from the entry, and initEvent routes
 * clicks to customClick. Date fields open one shared picker, and the prescription flag opens one
 * shared bottom list. Pickers validate each date against production date before writing it. The
 * submit button checks the form and sends an edit request, while the right title button sends a
 * delete request; on success both post the entry's list type on AppEventBus and finish.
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
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.settlement.model.PriceEditModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import inputfilter.AmountInputFilter;

import app.event.AppEventBus;

import picker.DatePicker;

/**
 * 修改或删除机构目录
 */
public class UpdateMedSerEnaCataActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {

    private TextView titleView;
    private ShapeEditText catalogueCodeEdit;
    private TextView requiredMark1;
    private ShapeEditText productNameEdit;
    private TextView requiredMark2;
    private ShapeTextView packUnitView;
    private ShapeEditText priceEdit;
    private ShapeTextView submitView;

    private ShapeEditText supplierEdit;
    private ShapeEditText lotNumberEdit;
    private ShapeTextView rxFlagView;
    private ShapeLinearLayout productionDateLayout;
    private TextView productionDateView;
    private ShapeLinearLayout expiryDateLayout;
    private TextView expiryDateView;
    private ShapeLinearLayout purchaseTimeLayout;
    private TextView purchaseTimeView;
    private ShapeEditText quantityEdit;

    private TextView labelFirst;
    private TextView labelSecond;
    private TextView labelThird;
    private TextView labelFourth;
    private TextView labelFifth;
    private TextView labelSixth;
    private TextView labelSeventh;
    /**
     * Bottom list for the prescription flag, built on first use and reused; selections come back
     * through onSelect.
     */
    private CustomerBottomListPop bottomListPop;
    /**
     * Single DatePicker shared by the production, expiry and purchase date rows, created lazily by
     * whichever row is tapped first.
     */
    private DatePicker datePicker;
    /**
     * Entry being edited; it supplies the initial field values and the ids sent with both the edit
     * and the delete request, and is cleared in onDestroy.
     */
    private CatalogueModel catalogueModel;

    public static void start(Context context, CatalogueModel model) {
        Intent intent = new Intent(context, UpdateMedSerEnaCataActivity.class);
        // The extra key must match the one initData reads, or catalogueModel ends up null and
        // initData fails on its first getter.
        intent.putExtra("resultObjBean", model);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_med_ser_ena_cate;
    }

    @Override
    public void initData() {
        // Loaded first because every field assignment in the rest of this method reads from it.
        catalogueModel = getIntent().getParcelableExtra("resultObjBean");
        super.initData();

        // Labels the right title button, whose click handler rightTitleViewClick performs the
        // delete.
        setRightTitleView("删除");
        priceEdit.setFilters(new InputFilter[]{new AmountInputFilter()});
        // Code and name are shown but locked, yet submitEdit still checks them for emptiness and
        // sends them, so they only carry the stored values.
        catalogueCodeEdit.setEnabled(false);
        requiredMark1.setText("*");
        productNameEdit.setEnabled(false);
        requiredMark2.setText("*");

        catalogueCodeEdit.setText(StringUtils.emptyIfNull(catalogueModel.getFixmedins_hilist_id()));
        titleView.setText(StringUtils.emptyIfNull(catalogueModel.getFixmedins_hilist_name()));
        productNameEdit.setText(StringUtils.emptyIfNull(catalogueModel.getFixmedins_hilist_name()));
        packUnitView.setText(StringUtils.emptyIfNull(catalogueModel.getPrcunt()));
        priceEdit.setText(StringUtils.emptyIfNull(catalogueModel.getPrice()));
        supplierEdit.setText(StringUtils.emptyIfNull(catalogueModel.getSpler_name()));
        lotNumberEdit.setText(StringUtils.emptyIfNull(catalogueModel.getManu_lotnum()));
        // The tag keeps the raw flag code that submitEdit sends, while the text shows the label:
        // "0" shows 否 (no), "1" shows 是 (yes), and any other value shows blank but keeps its raw
        // code in the tag.
        rxFlagView.setTag(catalogueModel.getRx_flag());
        rxFlagView.setText("0".equals(catalogueModel.getRx_flag()) ?"否": "1".equals(catalogueModel.getRx_flag()) ? "是" : "");
        productionDateView.setText(StringUtils.emptyIfNull(catalogueModel.getManu_date()));
        expiryDateView.setText(StringUtils.emptyIfNull(catalogueModel.getExpy_end()));
        purchaseTimeView.setText(StringUtils.emptyIfNull(catalogueModel.getPurc_retn_stoin_time()));
        quantityEdit.setText(StringUtils.emptyIfNull(catalogueModel.getPurc_retn_cnt()));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        submitView.setOnClickListener(this);
        rxFlagView.setOnClickListener(this);
        productionDateLayout.setOnClickListener(this);
        expiryDateLayout.setOnClickListener(this);
        purchaseTimeLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        titleView = (TextView) findViewById(R.id.tv_title);
        catalogueCodeEdit = (ShapeEditText) findViewById(R.id.edt_catalogueCode);
        requiredMark1 = (TextView) findViewById(R.id.tv_requiredMark1);
        productNameEdit = (ShapeEditText) findViewById(R.id.edt_productName);
        requiredMark2 = (TextView) findViewById(R.id.tv_requiredMark2);
        packUnitView = (ShapeTextView) findViewById(R.id.stv_packUnit);
        priceEdit = (ShapeEditText) findViewById(R.id.edt_price);
        submitView = (ShapeTextView) findViewById(R.id.stv_submit);
        supplierEdit = (ShapeEditText) findViewById(R.id.edt_supplier);
        lotNumberEdit = (ShapeEditText) findViewById(R.id.edt_lotNumber);
        rxFlagView = (ShapeTextView) findViewById(R.id.stv_rxFlag);
        productionDateLayout = (ShapeLinearLayout) findViewById(R.id.sll_productionDate);
        productionDateView = (TextView) findViewById(R.id.tv_productionDate);
        expiryDateLayout = (ShapeLinearLayout) findViewById(R.id.sll_expiryDate);
        expiryDateView = (TextView) findViewById(R.id.tv_expiryDate);
        purchaseTimeLayout = (ShapeLinearLayout) findViewById(R.id.sll_purchaseTime);
        purchaseTimeView = (TextView) findViewById(R.id.tv_purchaseTime);
        quantityEdit = (ShapeEditText) findViewById(R.id.edt_quantity);
        labelFirst = (TextView) findViewById(R.id.label_first);
        labelSecond = (TextView) findViewById(R.id.label_second);
        labelThird = (TextView) findViewById(R.id.label_third);
        labelFourth = (TextView) findViewById(R.id.label_fourth);
        labelFifth = (TextView) findViewById(R.id.label_fifth);
        labelSixth = (TextView) findViewById(R.id.label_sixth);
        labelSeventh = (TextView) findViewById(R.id.label_seventh);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        if (v.getId() == R.id.sll_productionDate) {
            KeyboardUtils.hideSoftInput(this);
            // Each date row repeats this lazy setup so the shared picker exists no matter which
            // row is opened first.
            if (datePicker == null) {
                datePicker = new DatePicker();
                datePicker.setShowType(true, true, true, true, true, true);
            }
            datePicker.show(this, "生产日期", new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(String s) {
                    // Production date is checked against both other dates, which are read from the
                    // views at the moment of selection.
                    validateAndSetProductionDate(productionDateView, s, expiryDateView.getText().toString(), purchaseTimeView.getText().toString());
                }
            });
        } else if (v.getId() == R.id.sll_expiryDate) {
            KeyboardUtils.hideSoftInput(this);
            if (datePicker == null) {
                datePicker = new DatePicker();
                datePicker.setShowType(true, true, true, true, true, true);
            }
            datePicker.show(this, "终止日期", new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(String s) {
                    // Only production date is compared here; if production date is still blank,
                    // isDateNotAfter accepts any value.
                    if (isDateNotAfter(productionDateView.getText().toString(), s)) {
                        expiryDateView.setText(StringUtils.emptyIfNull(s));
                    } else {
                        showShortToast("生产日期不能晚于终止日期");
                    }
                }
            });
        } else if (v.getId() == R.id.sll_purchaseTime) {
            KeyboardUtils.hideSoftInput(this);
            if (datePicker == null) {
                datePicker = new DatePicker();
                datePicker.setShowType(true, true, true, true, true, true);
            }
            datePicker.show(this, "采购时间", new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(String s) {
                    // Same rule as the expiry row: the purchase time must not fall before the
                    // production date, and a blank production date lets any value through.
                    if (isDateNotAfter(productionDateView.getText().toString(), s)) {
                        purchaseTimeView.setText(StringUtils.emptyIfNull(s));
                    } else {
                        showShortToast("生产日期不能晚于采购时间");
                    }
                }
            });
        } else if (v.getId() == R.id.stv_rxFlag) {
            KeyboardUtils.hideSoftInput(this);
            if (bottomListPop == null) {
                // The list is built once and refreshed on every open. Type "1" is the key that
                // onSelect matches to write the result back to the prescription flag.
                bottomListPop = new CustomerBottomListPop<StoreStatusModel>(this, this);
            }
            // Passes the current label so the list can mark the existing choice, with the no/yes
            // options from DictionaryOptions as entries.
            bottomListPop.refresh("1", "", rxFlagView.getText().toString(), DictionaryOptions.getInstance().getNoYesOptions());
            bottomListPop.showPopupWindow();
        } else if (v.getId() == R.id.stv_submit) {
            submitEdit();
        }
    }

    private void validateAndSetProductionDate(TextView view, String productionDate,
                                              String expiryDateStr, String purchaseTimeStr) {
        // A picked value that contains a colon carries a time part and is reduced from yyyy-MM-dd
        // HH:mm:ss to yyyy-MM-dd, so all three dates share one format before comparing.
        if (!StringUtils.isEmpty(productionDate) && productionDate.contains(":")) {
            productionDate = DateUtils.convertDateFormat(productionDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        if (!StringUtils.isEmpty(expiryDateStr) && expiryDateStr.contains(":")) {
            expiryDateStr = DateUtils.convertDateFormat(expiryDateStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        if (!StringUtils.isEmpty(purchaseTimeStr) && purchaseTimeStr.contains(":")) {
            purchaseTimeStr = DateUtils.convertDateFormat(purchaseTimeStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        // Four cases by which other dates are filled: none, so the date is set unchecked; purchase
        // only; expiry only; or both, with expiry checked first so its message wins when both
        // fail.
        if (StringUtils.isEmpty(expiryDateStr)) {
            if (!StringUtils.isEmpty(purchaseTimeStr)) {
                // Stripping the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd number, so a
                // later day compares as larger; for example 2-03 in year 1 becomes 10203 and beats
                // 10202.
                if (Double.valueOf(productionDate.replace("-", "")) > Double.valueOf(purchaseTimeStr.replace("-", ""))) {
                    showShortToast("生产日期不能晚于采购时间");
                    return;
                }
            }
        } else {
            if (StringUtils.isEmpty(purchaseTimeStr)) {
                if (Double.valueOf(productionDate.replace("-", "")) > Double.valueOf(expiryDateStr.replace("-", ""))) {
                    showShortToast("生产日期不能晚于终止日期");
                    return;
                }
            } else {
                double empDate = Double.valueOf(productionDate.replace("-", ""));
                double endDate = Double.valueOf(expiryDateStr.replace("-", ""));
                double buyDate = Double.valueOf(purchaseTimeStr.replace("-", ""));
                if (empDate > endDate) {
                    showShortToast("生产日期不能晚于终止日期");
                    return;
                }
                if (empDate > buyDate) {
                    showShortToast("生产日期不能晚于采购时间");
                    return;
                }
            }
        }
        // Reached only when no comparison failed, and it stores the date-only form rather than the
        // raw picker string.
        view.setText(StringUtils.emptyIfNull(productionDate));
    }

    /**
     * Returns true when production date is on or before compareDate. An empty value on either side
     * counts as passing, and both sides are reduced to date-only form and compared as yyyyMMdd
     * numbers.
     */
    private boolean isDateNotAfter(String productionDate, String compareDate) {
        if (StringUtils.isEmpty(productionDate)) {
            return true;
        }
        if (productionDate.contains(":")) {
            productionDate = DateUtils.convertDateFormat(productionDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        if (StringUtils.isEmpty(compareDate)) {
            return true;
        }
        if (compareDate.contains(":")) {
            compareDate = DateUtils.convertDateFormat(compareDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        // An equal pair passes, because only a strictly larger production number fails.
        return !(Double.valueOf(productionDate.replace("-", "")) > Double.valueOf(compareDate.replace("-", "")));
    }

    @Override
    public void onSelect(String type, StoreStatusModel model) {
        // Only type "1", the key given when the list opens in customClick, is handled; any other
        // type leaves the views unchanged.
        switch (type) {
            case "1":
                // The option id goes into the tag and the option text into the label, keeping the
                // same split as initData so submitEdit sends the id.
                rxFlagView.setTag(model.getId());
                rxFlagView.setText(StringUtils.emptyIfNull(model.getText()));
                break;
        }
    }

    private void submitEdit() {
        // Checks run in form order and stop at the first failure, so only one toast shows and no
        // wait dialog opens.
        if (StringUtils.isEmpty(catalogueCodeEdit.getText().toString())) {
            showShortToast("请输入医疗目录编码");
            return;
        }

        if (StringUtils.isEmpty(productNameEdit.getText().toString())) {
            showShortToast("请输入药品商品名");
            return;
        }

        // Price must pass PhoneUtils.isValidAmount; the AmountInputFilter set in initData limits
        // what can be typed, but this check still runs on submit.
        if (!PhoneUtils.isValidAmount(priceEdit.getText().toString())) {
            showShortToast("请输入正确的金额");
            return;
        }
        showWaitDialog();
        // The item id, list type and medical list code come from the stored entry rather than the
        // form; the form gives the edited values, and a tag-less prescription flag is sent as an
        // empty string.
        PriceEditModel.sendContentsEditRequest(TAG, catalogueModel.getMICComparisonItemId(), catalogueModel.getList_type(),
                catalogueCodeEdit.getText().toString(), productNameEdit.getText().toString(), StringUtils.emptyIfNull(catalogueModel.getMed_list_codg()),
                priceEdit.getText().toString(), StringUtils.emptyIfNull(supplierEdit.getText().toString()), StringUtils.emptyIfNull(lotNumberEdit.getText().toString()),
                rxFlagView.getTag() == null ? "" : String.valueOf(rxFlagView.getTag()), StringUtils.emptyIfNull(productionDateView.getText().toString()), StringUtils.emptyIfNull(expiryDateView.getText().toString()), StringUtils.emptyIfNull(purchaseTimeView.getText().toString()), StringUtils.emptyIfNull(quantityEdit.getText().toString()), "0", new ResultCallback<PriceEditModel>() {
                    @Override
                    public void onResult(PriceEditModel result, String msg) {
                        // The wait dialog opened above is closed in both callbacks so it does not
                        // stay on screen.
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(PriceEditModel result) {
                        hideWaitDialog();
                        // Posts the list type so listeners on AppEventBus can tell which catalogue
                        // list was changed.
                        AppEventBus.getInstance().post(catalogueModel.getList_type());
                        showShortToast("更新机构目录成功");
                        goFinish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        catalogueModel = null;
        // The picker is dismissed before its reference is dropped so no dialog stays tied to the
        // destroyed activity.
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
        // The bottom list is dismissed and then has onDestroy called on it; unlike the picker, its
        // reference is kept.
        if (bottomListPop != null) {
            bottomListPop.dismiss();
            bottomListPop.onDestroy();
        }
    }

    @Override
    public void rightTitleViewClick() {
        // Deletion runs at once on tap with no confirmation step, sending the entry's institution
        // id, list type, medical list code and comparison item id.
        showWaitDialog();
        BaseModel.sendDelMatchRequest(TAG, catalogueModel.getFixmedins_hilist_id(),
                catalogueModel.getList_type(), catalogueModel.getMed_list_codg(),
                catalogueModel.getMICComparisonItemId(), new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        showShortToast("删除机构目录成功");
                        // Posts the same list type event as a successful edit, then finishes the
                        // screen.
                        AppEventBus.getInstance().post(catalogueModel.getList_type());
                        goFinish();
                    }
                });
    }
}
