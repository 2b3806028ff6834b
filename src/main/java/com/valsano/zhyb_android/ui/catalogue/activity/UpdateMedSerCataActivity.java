/*
 * Shows one existing medical service catalogue entry for editing and submits the edited values as
 * a contents-match request. The entry and a list type arrive as Intent extras. initData fills the
 * form from the entry, and initView binds the widgets. customClick opens either the yes/no bottom
 * list for the prescription flag or a shared DatePicker for one of three dates. Each date is
 * checked against the production date before it is shown. submit validates three fields, sends
 * every field plus the entry's original code, and on success posts the list type on AppEventBus
 * and closes the screen.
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
import com.valsano.zhyb_android.ui.catalogue.model.MedSerCataListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import inputfilter.AmountInputFilter;

import app.event.AppEventBus;

import picker.DatePicker;

/**
 * Summary: 修改医疗服务目录信息
 */
public class UpdateMedSerCataActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {
    /**
     * Created on the first date click and then reused by all three date rows; each show call
     * passes its own title and listener.
     */
    private DatePicker datePicker;
    private CustomerBottomListPop statusPop;
    private TextView title, produceDateView, expiryDateView, purchaseDateView;
    private ShapeEditText medListCode, productName, amount, supplierName, specification, remark;
    private ShapeTextView price, uploadButton, rxFlagView;
    private ShapeLinearLayout produceDateLayout, expiryDateLayout, purchaseDateLayout;

    /**
     * The catalogue entry this screen edits, read from the Intent. submit sends its med list code
     * as the original code, next to whatever the user typed into medListCode.
     */
    private MedSerCataListModel.DataBean resultBean;
    /**
     * Passed through unchanged, first as the request's list type and then as the event posted
     * after a successful upload.
     */
    private String listType;

    /**
     * The entry is read back with getParcelableExtra under the same key, so it has to travel as a
     * Parcelable. "list_type" and "resultObjBean" must stay in step with initData.
     */
    public static void open(Context context, String listType, MedSerCataListModel.DataBean obj) {
        context.startActivity(new Intent(context, UpdateMedSerCataActivity.class)
                .putExtra("list_type", listType)
                .putExtra("resultObjBean", obj)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_med_ser_cata;
    }

    @Override
    public void initData() {
        // Both extras are read before anything else in the method, because the form filling below
        // dereferences resultBean.
        listType = getIntent().getStringExtra("list_type");
        resultBean = getIntent().getParcelableExtra("resultObjBean");

        super.initData();
        uploadButton.setText("上传");
        amount.setFilters(new InputFilter[]{new AmountInputFilter()});

        medListCode.setText(StringUtils.nullToEmpty(resultBean.getMed_list_codg()));
        title.setText(StringUtils.nullToEmpty(resultBean.getMedicalServiceItemsName()));
        productName.setText(StringUtils.nullToEmpty(resultBean.getMedicalServiceItemsName()));
        price.setText(StringUtils.nullToEmpty(resultBean.getPrcunt()));
        supplierName.setText(StringUtils.nullToEmpty(resultBean.getSpler_name()));
        // The tag holds the raw flag that submit sends, and the text holds its label. "0" shows 否
        // and "1" shows 是. Any other non-empty flag still sets the tag but leaves the text empty,
        // so that value is uploaded unchanged.
        if (!StringUtils.isEmpty(resultBean.getRx_flag())) {
            rxFlagView.setTag(resultBean.getRx_flag());
            rxFlagView.setText("0".equals(resultBean.getRx_flag()) ? "否" : "1".equals(resultBean.getRx_flag()) ? "是" : "");
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // All five listeners go to this activity. customClick then routes each click by view id.
        uploadButton.setOnClickListener(this);
        rxFlagView.setOnClickListener(this);
        produceDateLayout.setOnClickListener(this);
        expiryDateLayout.setOnClickListener(this);
        purchaseDateLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        title = (TextView) findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
        medListCode = (ShapeEditText) findViewById(R.id.et_operate_num);
        productName = (ShapeEditText) findViewById(R.id.et_product);
        price = (ShapeTextView) findViewById(R.id.tv_price);
        amount = (ShapeEditText) findViewById(R.id.et_amount);
        uploadButton = (ShapeTextView) findViewById(R.id.stv_upload);
        supplierName = (ShapeEditText) findViewById(R.id.et_supplier);
        specification = (ShapeEditText) findViewById(R.id.et_specifications);
        rxFlagView = (ShapeTextView) findViewById(R.id.stv_need_prescription);
        produceDateLayout = (ShapeLinearLayout) findViewById(R.id.sll_production_date);
        produceDateView = (TextView) findViewById(R.id.tv_production_date);
        expiryDateLayout = (ShapeLinearLayout) findViewById(R.id.sll_expiry_date);
        expiryDateView = (TextView) findViewById(R.id.tv_expiry_date);
        purchaseDateLayout = (ShapeLinearLayout) findViewById(R.id.sll_purchase_time);
        purchaseDateView = (TextView) findViewById(R.id.tv_purchase_time);
        remark = (ShapeEditText) findViewById(R.id.et_remark);
    }

    @Override
    public void onSelect(String viewByTag, StoreStatusModel obj) {
        switch (viewByTag) {
            case "1":
                // The tag keeps the option id for upload. The text shows the option label, and the
                // next refresh passes that label back as the current choice.
                rxFlagView.setTag(obj.getId());
                rxFlagView.setText(StringUtils.nullToEmpty(obj.getText()));
                break;
        }
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.stv_need_prescription:
                // The keyboard is hidden before a popup opens, so it does not stay over the list
                // or picker.
                KeyboardUtils.hideSoftInput(this);
                if (statusPop == null) {
                    statusPop = new CustomerBottomListPop<>(this, this);
                }
                // The arguments are: the "1" tag that onSelect matches, an empty second value, the
                // label shown now, and the shared no/yes option list.
                statusPop.refresh(
                        "1",
                        "",
                        rxFlagView.getText().toString(),
                        DictionaryOptions.getInstance().getNoYesOptions()
                );
                statusPop.showPopupWindow();
                break;
            case R.id.sll_production_date:
                KeyboardUtils.hideSoftInput(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }
                datePicker.show(
                        this,
                        "生产日期",
                        new DatePicker.OnDateSelectListener() {
                            @Override
                            public void onDateSelected(String date) {
                                // The current expiry and purchase texts are read when the date is
                                // picked, not when the picker opens, so the check uses the latest
                                // values.
                                applyProduceDate(produceDateView, date, expiryDateView.getText().toString(), purchaseDateView.getText().toString());
                            }
                        }
                );
                break;
            case R.id.sll_expiry_date:
                KeyboardUtils.hideSoftInput(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }
                datePicker.show(
                        this,
                        "终止日期",
                        new DatePicker.OnDateSelectListener() {
                            @Override
                            public void onDateSelected(String date) {
                                // Only the production date limits the expiry date here; the
                                // purchase date is not compared. An empty production date lets any
                                // date through.
                                if (isDateNotLater(produceDateView.getText().toString(),date)) {
                                    expiryDateView.setText(StringUtils.nullToEmpty(date));
                                } else {
                                    showShortToast("生产日期不能晚于终止日期");
                                }
                            }
                        }
                );
                break;
            case R.id.sll_purchase_time:
                KeyboardUtils.hideSoftInput(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }
                datePicker.show(
                        this,
                        "采购时间",
                        new DatePicker.OnDateSelectListener() {
                            @Override
                            public void onDateSelected(String date) {
                                // The purchase date is likewise checked only against the
                                // production date, never against the expiry date.
                                if (isDateNotLater(produceDateView.getText().toString(),date)) {
                                    purchaseDateView.setText(StringUtils.nullToEmpty(date));
                                } else {
                                    showShortToast("生产日期不能晚于采购时间");
                                }
                            }
                        }
                );
                break;
            case R.id.stv_upload:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Summary: 提交信息
     */
    private void submit() {
        // Checks run in this order, and the first failure shows its message and stops the submit.
        // Only the code, the name and the amount are required; every other field may be empty.
        if (StringUtils.isEmpty(medListCode.getText().toString())) {
            showShortToast("请输入医疗目录编码");
            return;
        }

        if (StringUtils.isEmpty(productName.getText().toString())) {
            showShortToast("请输入药品商品名");
            return;
        }

        if (!PhoneUtils.isAmount(amount.getText().toString())) {
            showShortToast("请输入正确的金额");
            return;
        }

        // The wait dialog stays open until one of the two callbacks below hides it.
        showWaitDialog();
        BaseModel.sendContentsMatchRequest(TAG,
                listType,
                medListCode.getText().toString(),
                productName.getText().toString(),
                StringUtils.nullToEmpty(resultBean.getMed_list_codg()),
                amount.getText().toString(),
                StringUtils.nullToEmpty(supplierName.getText().toString()),
                StringUtils.nullToEmpty(specification.getText().toString()),
                rxFlagView.getTag() == null ? "" : String.valueOf(rxFlagView.getTag()),
                StringUtils.nullToEmpty(produceDateView.getText().toString()),
                StringUtils.nullToEmpty(expiryDateView.getText().toString()),
                StringUtils.nullToEmpty(purchaseDateView.getText().toString()),
                StringUtils.nullToEmpty(remark.getText().toString()),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        // Posting listType before goFinish lets subscribers to that list type
                        // react while this screen closes.
                        AppEventBus.getDefault().post(listType);
                        showShortToast("新增机构目录成功");
                        goFinish();
                    }

                    @Override
                    public void onResult(BaseModel result, String error) {
                        hideWaitDialog();
                        showShortToast(error);
                    }
                });
    }

    /**
     * A production date is accepted only if it is not later than either of the other dates that is
     * already set. An empty expiry or purchase text skips that comparison. If a check fails, a
     * message names the broken rule and the old date stays; otherwise the new date is written to
     * textView.
     */
    private void applyProduceDate(TextView textView, String text, String expiryDate, String purchaseDate) {
        if (StringUtils.isEmpty(expiryDate)) {
            //没有终止时间
            if (StringUtils.isEmpty(purchaseDate)) {
                //没有采购日期
            } else {
                // Removing the dashes turns a yyyy-MM-dd string into the number yyyyMMdd, and
                // numeric order then matches calendar order. That holds only while every date uses
                // the same fixed-width layout. Double.valueOf throws NumberFormatException if any
                // other character is left.
                if (Double.valueOf(text.replace("-", "")) > Double.valueOf(purchaseDate.replace("-", ""))) {
                    showShortToast("生产日期不能晚于采购时间");
                    return;
                }
            }
        } else {
            //有终止日期
            if (StringUtils.isEmpty(purchaseDate)) {
                //没有采购日期
                if (Double.valueOf(text.replace("-", "")) > Double.valueOf(expiryDate.replace("-", ""))) {
                    showShortToast("生产日期不能晚于终止日期");
                    return;
                }
            } else {
                //有采购日期
                double selected = Double.valueOf(text.replace("-", ""));
                double expiry = Double.valueOf(expiryDate.replace("-", ""));
                double purchase = Double.valueOf(purchaseDate.replace("-", ""));
                // When both dates are set, the expiry date is checked first, so a production date
                // later than both shows the expiry message.
                if (selected > expiry) {
                    showShortToast("生产日期不能晚于终止日期");
                    return;
                }
                if (selected > purchase) {
                    showShortToast("生产日期不能晚于采购时间");
                    return;
                }
            }
        }

        textView.setText(StringUtils.nullToEmpty(text));
    }

    /**
     * Summary: 判断D1的时间是否不晚于D2时间
     */
    private boolean isDateNotLater(String d1, String d2) {
        // An empty side counts as "not later", so a check against a date that is not set yet
        // always passes. Equal dates pass too, because only a strictly greater d1 fails.
        if(StringUtils.isEmpty(d1)) return true;
        if(StringUtils.isEmpty(d2)) return true;
        return !(Double.valueOf(d1.replace("-", "")) > Double.valueOf(d2.replace("-", "")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first. The picker and the popup are then dismissed, so neither
        // window outlives the activity.
        resultBean = null;
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
        if (statusPop != null) {
            statusPop.dismiss();
            // Unlike datePicker, statusPop keeps its reference after onDestroy.
            statusPop.onDestroy();
        }
    }

}
