/*
 * Shows one medical supply catalogue entry received through the start intent and lets the user
 * fill in supplier, batch, prescription flag, three dates, quantity and amount before uploading.
 * start packs the list type and entry into intent extras, and initData reads them back, fills the
 * display fields and seeds the prescription flag. Clicks on the date rows, flag text and upload
 * button are handled in customClick. The three date rows share one lazily created DatePicker, and
 * a pick is rejected when it would put the production date after the end date or purchase time.
 * submit validates fields in a fixed order, sends the request, and on success posts the list type
 * on the app event bus and closes the screen.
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
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.catalogue.model.MedSupCataListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import inputfilter.AmountInputFilter;

import app.event.AppEventBus;

import picker.DatePicker;

/**
 * 提交界面
 */

public class UpdateMedSubCataActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {
    /**
     * The extra keys list_type and resultObjBean must match the ones initData reads, and the entry
     * is read back with getParcelableExtra.
     */
    public static void start(Context context, String listType, MedSupCataListModel.DataBean model) {
        Intent starter = new Intent(context, UpdateMedSubCataActivity.class);
        starter.putExtra("list_type", listType);
        starter.putExtra("resultObjBean", model);
        context.startActivity(starter);
    }
    // 标题
    public TextView title;

    // 医疗目录编码
    public ShapeEditText medListCodeEdit;
    // 医保通用名
    public ShapeEditText genericNameEdit;
    // 规格
    public ShapeTextView specText;
    // 规格备注
    public ShapeTextView specMolText;
    // 材质
    public ShapeTextView materialText;
    // 生产厂家
    public ShapeTextView producerText;
    // 注册备案号
    public ShapeTextView regFileNoText;
    // 金额
    public ShapeEditText amountEdit;
    /**
     * Its label is set in initData, and a click on it runs submit.
     */
    public ShapeTextView uploadButton;

    // 供应商名称
    public ShapeEditText supplierNameEdit;
    // 生产批号
    public ShapeEditText batchNumberEdit;
    // 处方药标示
    public ShapeTextView rxFlagText;
    // 生产日期
    public ShapeLinearLayout produceDateLayout;
    /**
     * Holds the chosen production date; its text is both the value submitted and the reference the
     * end date and purchase time pickers compare against.
     */
    public TextView produceDateText;
    // 终止日期
    public ShapeLinearLayout endDateLayout;
    /**
     * Holds the chosen end date, which setProduceDate reads when a new production date is picked.
     */
    public TextView endDateText;
    // 采购时间
    public ShapeLinearLayout purchaseTimeLayout;
    /**
     * Holds the chosen purchase time, which setProduceDate also reads.
     */
    public TextView purchaseTimeText;
    // 采购数量
    public ShapeEditText purchaseQuantityEdit;

    // 界面数据
    public MedSupCataListModel.DataBean resultBean;
    /**
     * Sent with the upload request and posted on the event bus after a successful upload.
     */
    public String listType;
    // 时间选择器
    public DatePicker datePicker;
    // 状态弹窗
    public CustomerBottomListPop statusPop;

    @Override
    public int getLayoutId() {
        return 2131427577;
    }

    /**
     * Dismisses the date picker and the prescription-flag popup if they were ever created, and
     * clears the bean and picker references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        resultBean = null;
        if (this.datePicker != null) {
            this.datePicker.dismiss();
            this.datePicker = null;
        }
        if (this.statusPop != null) {
            this.statusPop.dismiss();
            this.statusPop.onDestroy();
        }
    }

    @Override
    public void initData() {
        // The extras are read before super.initData. resultBean must not be null, because every
        // getter below is called on it directly.
        this.listType = getIntent().getStringExtra("list_type");
        this.resultBean = getIntent().getParcelableExtra("resultObjBean");


        super.initData();
        this.uploadButton.setText("上传");
        // Typing into the amount field is filtered, but submit still checks the final text with
        // PhoneUtils.isValidAmount.
        this.amountEdit.setFilters(new InputFilter[]{new AmountInputFilter()});

        this.medListCodeEdit.setText(StringUtils.nullToEmpty(resultBean.getMed_list_codg()));

        // The title and the generic name field both show hi_genname.
        this.title.setText(StringUtils.nullToEmpty(resultBean.getHi_genname()));
        this.genericNameEdit.setText(StringUtils.nullToEmpty(resultBean.getHi_genname()));
        this.specText.setText(StringUtils.nullToEmpty(resultBean.getSpec()));
        this.specMolText.setText(StringUtils.nullToEmpty(resultBean.getSpec_mol()));
        this.materialText.setText(StringUtils.nullToEmpty(resultBean.getMcs_matl()));
        this.producerText.setText(StringUtils.nullToEmpty(resultBean.getProdentp_name()));
        this.regFileNoText.setText(StringUtils.nullToEmpty(resultBean.getReg_fil_no()));
        this.supplierNameEdit.setText(StringUtils.nullToEmpty(resultBean.getSpler_name()));

        // The raw flag goes into the tag, which submit sends, while the text shows a label: "0"
        // shows 否 and "1" shows 是. Any other value leaves the text blank, so submit asks the user
        // to choose. An empty flag sets neither the tag nor the text.
        if (!StringUtils.isEmpty(resultBean.getRx_flag())) {
            this.rxFlagText.setTag(resultBean.getRx_flag());
            this.rxFlagText.setText("0".equals(resultBean.getRx_flag()) ? "否" : "1".equals(resultBean.getRx_flag()) ? "是" : "");
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // setOnClickListener(this) needs the activity to be a click listener through BaseActivity,
        // and customClick switches on these views' ids.
        this.uploadButton.setOnClickListener(this);
        this.rxFlagText.setOnClickListener(this);
        this.produceDateLayout.setOnClickListener(this);
        this.endDateLayout.setOnClickListener(this);
        this.purchaseTimeLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Only the title comes from the imported R class, and every other view is looked up by a
        // literal id. customClick's case labels reuse those same literals, so a changed id must be
        // changed in both places.
        this.title = findViewById(R.id.tv_title);

        this.medListCodeEdit = findViewById(2131231164);
        this.genericNameEdit = findViewById(2131231167);
        this.specText = findViewById(2131233437);
        this.specMolText = findViewById(2131233438);
        this.materialText = findViewById(2131233151);
        this.producerText = findViewById(2131233291);
        this.regFileNoText = findViewById(2131233348);
        this.amountEdit = findViewById(2131231192);
        this.uploadButton = findViewById(2131233521);

        this.supplierNameEdit = findViewById(2131231223);
        this.batchNumberEdit = findViewById(2131231161);
        this.rxFlagText = findViewById(2131233372);
        this.produceDateLayout = findViewById(2131232392);
        this.produceDateText = findViewById(2131233147);
        this.endDateLayout = findViewById(2131232382);
        this.endDateText = findViewById(2131233006);
        this.purchaseTimeLayout = findViewById(2131232412);
        this.purchaseTimeText = findViewById(2131233320);
        this.purchaseQuantityEdit = findViewById(2131231201);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            // 生产日期
            case 2131232392:
                KeyboardUtils.hideSoftInput(this);
                // One DatePicker is created on first use and reused by all three date rows. Each
                // show call passes its own title and listener.
                if (this.datePicker == null) {
                    this.datePicker = new DatePicker();
                    this.datePicker.setType(true, true, true, true, true, true);
                }
                this.datePicker.show(this, "生产日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateTime) {
                        // The picked production date is checked against whatever end date and
                        // purchase time are already shown.
                        setProduceDate(produceDateText, dateTime, endDateText.getText().toString(), purchaseTimeText.getText().toString());
                    }
                });
                break;
            // 终止日期
            case 2131232382:
                KeyboardUtils.hideSoftInput(this);
                if (this.datePicker == null) {
                    this.datePicker = new DatePicker();
                    this.datePicker.setType(true, true, true, true, true, true);
                }
                this.datePicker.show(this, "终止日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateTime) {
                        // The end date is compared only with the production date, so an empty
                        // production date lets any end date through.
                        if (isDateNotAfter(produceDateText.getText().toString(), dateTime)) {
                            endDateText.setText(StringUtils.nullToEmpty(dateTime));
                        } else {
                            showShortToast("生产日期不能晚于终止日期");
                        }

                    }
                });
                break;
            // 采购时间
            case 2131232412:
                KeyboardUtils.hideSoftInput(this);
                if (this.datePicker == null) {
                    this.datePicker = new DatePicker();
                    this.datePicker.setType(true, true, true, true, true, true);
                }
                this.datePicker.show(this, "采购时间", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateTime) {
                        // Like the end date, the purchase time is checked only against the
                        // production date.
                        if (isDateNotAfter(produceDateText.getText().toString(), dateTime)) {
                            purchaseTimeText.setText(StringUtils.nullToEmpty(dateTime));
                        } else {
                            showShortToast("生产日期不能晚于采购时间");
                        }

                    }
                });
                break;


            // 处方药标志
            case 2131233372:
                KeyboardUtils.hideSoftInput(this);
                if (statusPop == null) {
                    // The popup is created once, with this activity as both its context and its
                    // selection listener.
                    this.statusPop = new CustomerBottomListPop<>(this, this);
                }
                // Tag "1" is the value onSelect matches to update the prescription flag, and the
                // options are DictionaryOptions' no/yes list.
                this.statusPop.refresh("1", "", rxFlagText.getText().toString(), DictionaryOptions.getInstance().getNoYesOptions());
                this.statusPop.showPopupWindow();
                break;
            // 上传
            case 2131233521:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Sets dateText to produceText only when it is not later than endText or purchaseText,
     * ignoring whichever of those is empty. Dates are compared by dropping every dash and parsing
     * the rest as a double, so "20-5" becomes 205. This orders values correctly only when both
     * strings share one fixed-width layout. Example: produce "20-5" (205) and end "19-9" (199)
     * give 205 > 199, so the toast fires and the field keeps its old value. When both limits are
     * set, the end date is checked first, so only its message shows when both fail.
     */
    public final void setProduceDate(TextView dateText, String produceText, String endText, String purchaseText) {
        // 终止日期为空
        if (StringUtils.isEmpty(endText)) {
            // 采购时间为空
            if (StringUtils.isEmpty(purchaseText)) {
                // 那生产日期可为任意时间
                dateText.setText(StringUtils.nullToEmpty(produceText));
            } else {
                double d1 = Double.valueOf(produceText.replace("-", ""));
                // 采购时间
                double d2 = Double.valueOf(purchaseText.replace("-", ""));
                if (d1 > d2) {
                    showShortToast("生产日期不能晚于采购时间");
                } else {
                    dateText.setText(StringUtils.nullToEmpty(produceText));
                }
            }
        } else {
            if (StringUtils.isEmpty(purchaseText)) {
                // 以下为终止日期不为空
                double d1 = Double.valueOf(produceText.replace("-", ""));
                // 终止日期
                double d2 = Double.valueOf(endText.replace("-", ""));
                if (d1 > d2) {
                    showShortToast("生产日期不能晚于终止日期");
                } else {
                    dateText.setText(StringUtils.nullToEmpty(produceText));
                }
            } else {
                double d1 = Double.valueOf(produceText.replace("-", ""));
                double d2 = Double.valueOf(endText.replace("-", ""));
                double d3 = Double.valueOf(purchaseText.replace("-", ""));
                if (d1 > d2) {
                    showShortToast("生产日期不能晚于终止日期");
                } else if (d1 > d3) {
                    showShortToast("生产日期不能晚于采购时间");
                } else {
                    dateText.setText(StringUtils.nullToEmpty(produceText));
                }
            }
        }
    }

    /**
     * Returns true when date1 is on or before date2, with equal values counting as not after. Also
     * returns true when either string is empty, so an unset field never blocks a pick. Values are
     * compared by the same dash-stripping conversion as setProduceDate.
     */
    public final boolean isDateNotAfter(String date1, String date2) {
        if (StringUtils.isEmpty(date1)) {
            return true;
        }
        if (StringUtils.isEmpty(date2)) {
            return true;
        }
        double d1 = Double.valueOf(date1.replace("-", ""));
        double d2 = Double.valueOf(date2.replace("-", ""));
        return d1 > d2 ? false : true;
    }

    @Override
    public void onSelect(String tag, StoreStatusModel model) {
        switch (tag) {
            case "1":
                this.rxFlagText.setTag(model.getId());
                this.rxFlagText.setText(StringUtils.nullToEmpty(model.getText()));
                break;
        }
    }

    /**
     * Checks the fields in this fixed order and shows only the first failure, with the amount
     * checked last.
     */
    public final void submit() {
        if (StringUtils.isEmpty(medListCodeEdit.getText().toString())) {
            showShortToast("请输入医疗目录编码");
        } else if (StringUtils.isEmpty(genericNameEdit.getText().toString())) {
            showShortToast("请输入医保通用名");
        } else if (StringUtils.isEmpty(supplierNameEdit.getText().toString())) {
            showShortToast("请输入供应商名称");
        } else if (StringUtils.isEmpty(batchNumberEdit.getText().toString())) {
            showShortToast("请输入生产批号");
        } else if (StringUtils.isEmpty(rxFlagText.getText().toString())) {
            showShortToast("请选择处方药标志");
        } else if (StringUtils.isEmpty(produceDateText.getText().toString())) {
            showShortToast("请选择生产日期");
        } else if (StringUtils.isEmpty(endDateText.getText().toString())) {
            showShortToast("请选择终止日期");
        } else if (StringUtils.isEmpty(purchaseTimeText.getText().toString())) {
            showShortToast("请选择采购时间");
        } else if (StringUtils.isEmpty(purchaseQuantityEdit.getText().toString())) {
            showShortToast("请输入采购数量");
        } else if (!PhoneUtils.isValidAmount(amountEdit.getText().toString())) {
            showShortToast("请输入正确的金额");
        } else {
            showWaitDialog();
            // Sends both the possibly edited catalogue code and the original code from resultBean.
            // The prescription flag is sent from the tag, not the visible label.
            BaseModel.sendContentsMatchRequest(TAG, listType, medListCodeEdit.getText().toString(), genericNameEdit.getText().toString(),
                    StringUtils.nullToEmpty(resultBean.getMed_list_codg()),
                    amountEdit.getText().toString(), supplierNameEdit.getText().toString(), batchNumberEdit.getText().toString(),
                    String.valueOf(rxFlagText.getTag()), produceDateText.getText().toString(), endDateText.getText().toString(),
                    purchaseTimeText.getText().toString(), purchaseQuantityEdit.getText().toString(), new ResultCallback<BaseModel>() {
                        // Hides the wait dialog and shows the message passed in, without finishing
                        // the screen.
                        @Override
                        public void onResult(BaseModel data, String msg) {
                            hideWaitDialog();
                            showShortToast(msg);
                        }

                        @Override
                        public void onSuccess(BaseModel data) {
                            hideWaitDialog();
                            // Only this path posts listType on the event bus and closes the screen
                            // with goFinish.
                            AppEventBus.getInstance().post(listType);
                            showShortToast("新增机构目录成功");
                            goFinish();
                        }
                    });
        }
    }
}
