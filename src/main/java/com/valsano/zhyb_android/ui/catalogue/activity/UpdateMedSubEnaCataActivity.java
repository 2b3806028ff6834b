/*
 * Edits one medical catalogue entry and either submits its changes or deletes its match through
 * remote requests. start passes a Parcelable CatalogueModel as the "resultObjBean" extra. initView
 * binds the views, initData reads the entry back and fills the form, and initEvent routes clicks
 * to customClick. The three date rows share one DatePicker and check the manufacture date against
 * the expiry and purchase dates by comparing yyyy-MM-dd strings as numbers, while the prescription
 * flag comes from a bottom list popup whose choice lands in onSelect. submitForm and
 * rightTitleViewClick each show a wait dialog and call the server; on success they post the
 * entry's list type on AppEventBus and close the screen.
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

import app.auth.DictionaryOptions;

import inputfilter.AmountInputFilter;

import app.event.AppEventBus;

import picker.DatePicker;

/**
 * 标签： 修改目录
 */
public class UpdateMedSubEnaCataActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {

    /**
     * Entry being edited. initData sets it from the intent before anything reads it; it fills the
     * form, supplies the ids for the update and delete requests, and is cleared in onDestroy.
     */
    public CatalogueModel catalogue;
    public android.widget.TextView titleView;
    public ShapeEditText hilistIdEdit;
    public android.widget.TextView hilistIdStar;
    public ShapeEditText genericNameEdit;
    public android.widget.TextView medNameStar;
    public ShapeTextView specView;
    public ShapeTextView specMolView;
    public ShapeTextView materialView;
    public ShapeTextView producerView;
    public ShapeTextView regNoView;
    public ShapeEditText priceEdit;
    public ShapeTextView submitButton;
    public ShapeEditText supplierEdit;
    public ShapeEditText batchNoEdit;
    public ShapeTextView rxFlagView;
    public ShapeLinearLayout manuDateLayout;
    public android.widget.TextView manuDateText;
    public ShapeLinearLayout expyEndLayout;
    public android.widget.TextView expyEndText;
    public ShapeLinearLayout purcTimeLayout;
    public android.widget.TextView purcTimeText;
    public ShapeEditText purchaseCountEdit;
    public android.widget.TextView auxTextView1;
    public android.widget.TextView auxTextView2;
    public android.widget.TextView auxTextView3;
    public android.widget.TextView auxTextView4;
    public android.widget.TextView auxTextView5;
    public android.widget.TextView auxTextView6;
    public android.widget.TextView auxTextView7;
    /**
     * Built on the first click of any of the three date rows and reused by all of them, each show
     * call passing its own title and callback. It is dismissed and cleared in onDestroy.
     */
    public DatePicker datePicker;
    /**
     * Prescription-flag chooser, built on the first click of that row with this activity as both
     * context and selection listener.
     */
    public CustomerBottomListPop statusPop;

    /**
     * Opens the editor for one entry. The model travels as a Parcelable under the "resultObjBean"
     * key, which initData reads back, so both keys must match.
     */
    public static void start(Context context, CatalogueModel catalogueModel) {
        Intent intent = new Intent(context, UpdateMedSubEnaCataActivity.class);
        intent.putExtra("resultObjBean", catalogueModel);
        context.startActivity(intent);
    }

    /**
     * Checks a picked manufacture date against the current expiry and purchase-time texts. It
     * writes the date to textView only if it is not later than either non-empty one; otherwise a
     * toast names the broken rule and the field keeps its old value.
     */
    public final void setValidatedDate(TextView textView, String manuDateText, String expyEndText, String purcTimeText) {
        // Any value with a time part is cut to yyyy-MM-dd first, so the comparison below sees
        // eight digits on every side; for example "2024-03-15 08:00:00" becomes "2024-03-15".
        if (!StringUtils.isEmpty(manuDateText) && manuDateText.contains(":"))
            manuDateText = DateUtils.convertDateFormat(manuDateText, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        if (!StringUtils.isEmpty(expyEndText) && expyEndText.contains(":"))
            expyEndText = DateUtils.convertDateFormat(expyEndText, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        if (!StringUtils.isEmpty(purcTimeText) && purcTimeText.contains(":"))
            purcTimeText = DateUtils.convertDateFormat(purcTimeText, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");

        // Three cases decide which comparisons run: no expiry checks purchase time only, no
        // purchase time checks expiry only, and both present checks both. With both empty nothing
        // is compared and the date is accepted.
        if (StringUtils.isEmpty(expyEndText)) {
            if (!StringUtils.isEmpty(purcTimeText)) {
                // Removing the dashes turns a yyyy-MM-dd date into a number whose order matches
                // the calendar. "2024-03-15" gives 20240315, which is greater than 20240102 from
                // "2024-01-02", so that pair is rejected.
                double startValue = Double.valueOf(manuDateText.replace("-", ""));
                double endValue = Double.valueOf(purcTimeText.replace("-", ""));

                // 生产日期晚于采购时间时提示
                if (startValue > endValue) {
                    showShortToast("生产日期不能晚于采购时间");
                    return;
                }
            }
        } else if (StringUtils.isEmpty(purcTimeText)) {
            double startValue = Double.valueOf(manuDateText.replace("-", ""));
            double endValue = Double.valueOf(expyEndText.replace("-", ""));

            // 生产日期晚于终止日期时提示
            if (startValue > endValue) {
                showShortToast("生产日期不能晚于终止日期");
                return;
            }
        } else {
            // Expiry is tested before purchase time, so when both are earlier than the manufacture
            // date only the expiry message shows.
            double startValue = Double.valueOf(manuDateText.replace("-", ""));
            double expyEndValue = Double.valueOf(expyEndText.replace("-", ""));
            double purcTimeValue = Double.valueOf(purcTimeText.replace("-", ""));

            // 生产日期晚于终止日期时提示
            if (startValue > expyEndValue) {
                showShortToast("生产日期不能晚于终止日期");
                return;
            }

            // 生产日期晚于采购时间时提示
            if (startValue > purcTimeValue) {
                showShortToast("生产日期不能晚于采购时间");
                return;
            }
        }

        // The stored text is the reduced yyyy-MM-dd form, not the picker's raw string.
        textView.setText(StringUtils.valueOrEmpty(manuDateText));
    }

    /**
     * 检查开始日期是否不晚于结束日期
     *
     * @param startDateStr 开始日期字符串
     * @param endDateStr   结束日期字符串
     * @return boolean 开始日期是否不晚于结束日期，true表示逻辑正确
     */
    public final boolean isDateOrderValid(String startDateStr, String endDateStr) {
        // 如果开始日期为空，逻辑正确
        if (StringUtils.isEmpty(startDateStr)) {
            return true;
        }

        // 标准化开始日期
        if (startDateStr.contains(":")) {
            startDateStr = DateUtils.convertDateFormat(startDateStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }

        // 如果结束日期为空，逻辑正确
        if (StringUtils.isEmpty(endDateStr)) {
            return true;
        }

        // 标准化结束日期
        if (endDateStr.contains(":")) {
            endDateStr = DateUtils.convertDateFormat(endDateStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }

        // 转换为数值进行比较
        double startValue = Double.valueOf(startDateStr.replace("-", ""));
        // Uses the same dash-stripping scheme as setValidatedDate. "2024-05-01" against
        // "2024-04-30" compares 20240501 with 20240430 and yields false; equal dates yield true.
        double endValue = Double.valueOf(endDateStr.replace("-", ""));

        // 开始日期值不大于结束日期值时为正确逻辑
        return !(startValue > endValue);
    }

    @Override
    public void onSelect(String id, StoreStatusModel bean) {
        // Only id "1" is handled, which is the id customClick passes to statusPop.refresh. The
        // option id goes to the tag, which submitForm sends, and its text goes to the label, which
        // submitForm checks for emptiness.
        switch (id) {
            case "1":
                rxFlagView.setTag(bean.getId());
                rxFlagView.setText(StringUtils.valueOrEmpty(bean.getText()));
                break;
        }
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            // Expiry-date row. The callback checks the picked value against the current
            // manufacture date and stores the picker string unchanged, so it may keep a time part.
            case R.id.goods_status_text:
                KeyboardUtils.hideSoftInput(this);
                // Lazy creation shared by all three date cases: whichever row is tapped first
                // builds the picker with all six display fields on.
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setDisplayFields(true, true, true, true, true, true);
                }
                datePicker.show(this, "终止日期", date -> {
                    if (isDateOrderValid(manuDateText.getText().toString(), date))
                        expyEndText.setText(StringUtils.valueOrEmpty(date));
                    else showShortToast("生产日期不能晚于终止日期");
                });
                break;
            // Manufacture-date row; the checks against both other dates live in setValidatedDate.
            case R.id.financialProd_text:
                KeyboardUtils.hideSoftInput(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setDisplayFields(true, true, true, true, true, true);
                }
                datePicker.show(this, "生产日期", date -> {
                    setValidatedDate(manuDateText, date, expyEndText.getText().toString(), purcTimeText.getText().toString());
                });
                break;
            // Purchase-time row, checked only against the manufacture date, like the expiry row.
            case R.id.purc_time_text:
                KeyboardUtils.hideSoftInput(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setDisplayFields(true, true, true, true, true, true);
                }
                datePicker.show(this, "采购时间", date -> {
                    if (isDateOrderValid(manuDateText.getText().toString(), date))
                        purcTimeText.setText(StringUtils.valueOrEmpty(date));
                    else showShortToast("生产日期不能晚于采购时间");
                });
                break;
            case R.id.rx_flag_text:
                KeyboardUtils.hideSoftInput(this);
                if (statusPop == null) statusPop = new CustomerBottomListPop(this, this);
                // The current label is passed along with the no/yes options from
                // DictionaryOptions, and id "1" ties the answer back to the case in onSelect.
                statusPop.refresh("1", "", rxFlagView.getText().toString(), DictionaryOptions.getInstance().getNoYesOptions());
                statusPop.showPopupWindow();
                break;
            case R.id.submit_button:
                submitForm();// 提交表单
                break;
        }
    }

    /**
     * 提交表单
     */
    public final void submitForm() {
        // Checks run in this fixed order and stop at the first failure, so each tap shows one
        // toast; the request goes out only when all of them pass.
        if (StringUtils.isEmpty(hilistIdEdit.getText().toString())) {
            showShortToast("请输入医疗目录编码");
            return;
        }
        if (StringUtils.isEmpty(genericNameEdit.getText().toString())) {
            showShortToast("请输入医保通用名");
            return;
        }
        if (StringUtils.isEmpty(supplierEdit.getText().toString())) {
            showShortToast("请输入供应商名称");
            return;
        }
        if (StringUtils.isEmpty(batchNoEdit.getText().toString())) {
            showShortToast("请输入生产批号");
            return;
        }
        // A non-empty flag label means the tag was set too, either in initData from a "0"/"1"
        // value or in onSelect, so the tag sent below holds a value.
        if (StringUtils.isEmpty(rxFlagView.getText().toString())) {
            showShortToast("请选择处方药标志");
            return;
        }
        if(StringUtils.isEmpty(manuDateText.getText().toString())){
            showShortToast("请选择生产日期");
            return;
        }
        if(StringUtils.isEmpty(expyEndText.getText().toString())){
            showShortToast("请选择终止日期");
            return;
        }
        if(StringUtils.isEmpty(purcTimeText.getText().toString())){
            showShortToast("请选择采购时间");
            return;
        }
        if(StringUtils.isEmpty(purchaseCountEdit.getText().toString())){
            showShortToast("请输入采购数量");
            return;
        }
        // The price is checked by content, not only for emptiness, through
        // PhoneUtils.isValidAmount; the AmountInputFilter set in initData already limits what can
        // be typed.
        if (!PhoneUtils.isValidAmount(priceEdit.getText().toString())) {
            showShortToast("请输入正确的金额");
            return;
        }
        // The wait dialog opened here is closed on both callback paths.
        showWaitDialog();
        // Ids and list type come from the original entry and the rest from the form. Dates are
        // sent as displayed, so the expiry and purchase texts may still carry a time part. The
        // trailing "0" is a fixed argument of the request.
        PriceEditModel.sendContentsEditRequest(TAG, catalogue.getMICComparisonItemId(), catalogue.getList_type(),  hilistIdEdit.getText().toString(),
                genericNameEdit.getText().toString(),
                StringUtils.valueOrEmpty(catalogue.getMed_list_codg()),
                priceEdit.getText().toString(),
                supplierEdit.getText().toString(),
                batchNoEdit.getText().toString(),
                String.valueOf(rxFlagView.getTag()),
                manuDateText.getText().toString(),
                expyEndText.getText().toString(),
                purcTimeText.getText().toString(),
                purchaseCountEdit.getText().toString(), "0",
                new ResultCallback<PriceEditModel>() {
                    @Override
                    public void onResult(PriceEditModel result, String error) {
                        hideWaitDialog();
                        showShortToast(error);
                    }

                    @Override
                    public void onSuccess(PriceEditModel result) {
                        hideWaitDialog();
                        // Posting the list type lets subscribers for that catalogue list react
                        // before this screen closes.
                        AppEventBus.getInstance().post(catalogue.getList_type());
                        showShortToast("更新机构目录成功");
                        goFinish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.update_med_sub_ena_cata_activity;
    }

    @Override
    public void initData() {
        // The entry must be read before the lines below use it. getParcelableExtra returns null
        // when the extra is absent, and every catalogue call here then fails.
        catalogue = getIntent().getParcelableExtra("resultObjBean");
        super.initData();
        // The right title becomes the delete action handled by rightTitleViewClick.
        setRightTitleView("删除");
        priceEdit.setFilters(new InputFilter[]{new AmountInputFilter()});

        // Code and generic name are shown read-only and starred as required. submitForm still
        // checks them, which can fail only if the entry held them empty.
        hilistIdEdit.setEnabled(false);
        hilistIdStar.setText("*");
        genericNameEdit.setEnabled(false);
        medNameStar.setText("*");

        hilistIdEdit.setText(StringUtils.valueOrEmpty(catalogue.getFixmedins_hilist_id()));
        titleView.setText(StringUtils.valueOrEmpty(catalogue.getFixmedins_hilist_name()));
        genericNameEdit.setText(StringUtils.valueOrEmpty(catalogue.getFixmedins_hilist_name()));
        specView.setText(StringUtils.valueOrEmpty(catalogue.getSpec()));
        specMolView.setText(StringUtils.valueOrEmpty(catalogue.getSpec_mol()));
        materialView.setText(StringUtils.valueOrEmpty(catalogue.getMcs_matl()));
        producerView.setText(StringUtils.valueOrEmpty(catalogue.getProdentp_name()));
        regNoView.setText(StringUtils.valueOrEmpty(catalogue.getReg_fil_no()));

        priceEdit.setText(StringUtils.valueOrEmpty(catalogue.getPrice()));
        supplierEdit.setText(StringUtils.valueOrEmpty(catalogue.getSpler_name()));
        batchNoEdit.setText(StringUtils.valueOrEmpty(catalogue.getManu_lotnum()));
        // The raw flag goes to the tag, and only "0" or "1" get a no/yes label. Any other value
        // leaves the label empty, so submitForm asks for a selection.
        rxFlagView.setTag(catalogue.getRx_flag());
        rxFlagView.setText("0".equals(catalogue.getRx_flag()) ? "否" : "1".equals(catalogue.getRx_flag()) ? "是" : "");
        manuDateText.setText(StringUtils.valueOrEmpty(catalogue.getManu_date()));
        expyEndText.setText(StringUtils.valueOrEmpty(catalogue.getExpy_end()));
        purcTimeText.setText(StringUtils.valueOrEmpty(catalogue.getPurc_retn_stoin_time()));

        purchaseCountEdit.setText(StringUtils.valueOrEmpty(catalogue.getPurc_retn_cnt()));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        submitButton.setOnClickListener(this);
        rxFlagView.setOnClickListener(this);
        // The three date rows register their layout containers. These layout ids
        // (financialProd_text, goods_status_text, purc_time_text) are the ones customClick
        // switches on, not the inner text views.
        manuDateLayout.setOnClickListener(this);
        expyEndLayout.setOnClickListener(this);
        purcTimeLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // These lookups must run before initData and initEvent, which dereference the fields.
        titleView = (android.widget.TextView) findViewById(R.id.tv_title);
        hilistIdEdit = (ShapeEditText) findViewById(R.id.hilist_id_edit);
        hilistIdStar = (android.widget.TextView) findViewById(R.id.med_name_subtitle);
        genericNameEdit = (ShapeEditText) findViewById(R.id.generic_name_edit);
        medNameStar = (android.widget.TextView) findViewById(R.id.financialProd_subtitle);
        specView = (ShapeTextView) findViewById(R.id.spec_text);
        specMolView = (ShapeTextView) findViewById(R.id.spec_mol_text);
        materialView = (ShapeTextView) findViewById(R.id.material_text);
        producerView = (ShapeTextView) findViewById(R.id.producer_text);
        regNoView = (ShapeTextView) findViewById(R.id.reg_no_text);
        priceEdit = (ShapeEditText) findViewById(R.id.price_edit);
        submitButton = (ShapeTextView) findViewById(R.id.submit_button);
        supplierEdit = (ShapeEditText) findViewById(R.id.supplier_edit);
        batchNoEdit = (ShapeEditText) findViewById(R.id.batch_no_edit);
        rxFlagView = (ShapeTextView) findViewById(R.id.rx_flag_text);
        manuDateLayout = (ShapeLinearLayout) findViewById(R.id.financialProd_text);
        manuDateText = (android.widget.TextView) findViewById(R.id.manu_date_text);
        expyEndLayout = (ShapeLinearLayout) findViewById(R.id.goods_status_text);
        expyEndText = (android.widget.TextView) findViewById(R.id.expy_end_text);
        purcTimeLayout = (ShapeLinearLayout) findViewById(R.id.purc_time_text);
        purcTimeText = (android.widget.TextView) findViewById(R.id.purc_time_date);
        purchaseCountEdit = (ShapeEditText) findViewById(R.id.purchase_count_edit);
        auxTextView1 = (android.widget.TextView) findViewById(R.id.auxiliary_text_1);
        auxTextView2 = (android.widget.TextView) findViewById(R.id.auxiliary_text_2);
        auxTextView3 = (android.widget.TextView) findViewById(R.id.auxiliary_text_3);
        auxTextView4 = (android.widget.TextView) findViewById(R.id.auxiliary_text_4);
        auxTextView5 = (android.widget.TextView) findViewById(R.id.auxiliary_text_5);
        auxTextView6 = (android.widget.TextView) findViewById(R.id.auxiliary_text_6);
        auxTextView7 = (android.widget.TextView) findViewById(R.id.auxiliary_text_7);

    }

    @Override
    public void onDestroy() {
        // Dismisses any open picker or popup and drops the entry reference; statusPop is torn down
        // through its own onDestroy.
        super.onDestroy();
        catalogue = null;
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
        if (statusPop != null) {
            statusPop.dismiss();
            statusPop.onDestroy();
        }
    }

    @Override
    public void rightTitleViewClick() {
        // Deletes the match using the entry's hilist id, list type, list code and comparison item
        // id. As in submitForm, both callbacks close the wait dialog, and only success posts the
        // list type and finishes.
        showWaitDialog();
        BaseModel.sendDelMatchRequest(TAG, catalogue.getFixmedins_hilist_id(), catalogue.getList_type(), catalogue.getMed_list_codg(), catalogue.getMICComparisonItemId(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String error) {
                hideWaitDialog();
                showShortToast(error);
            }

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                showShortToast("删除机构目录成功");
                AppEventBus.getInstance().post(catalogue.getList_type());
                goFinish();
            }
        });
    }
}
