/*
 * Lets the user edit one catalogue entry passed in as a CatalogueModel, then either submit the
 * changes or delete the entry. initView binds the views, initData copies the model's fields into
 * them and locks the code and name fields, and initEvent routes clicks to customClick. customClick
 * opens a shared date picker or a yes/no list. A date choice is rejected when it would put the
 * production date after the end date or the purchase time. submitEdit checks every field before
 * calling UpdateEnaCataModel. After a save or a delete, the screen either posts the list type on
 * AppEventBus (from 0) or returns a ScanCataRefreshModel with the row position to the caller (from
 * 1).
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
import com.valsano.zhyb_android.ui.catalogue.model.UpdateEnaCataModel;
import com.valsano.zhyb_android.ui.home.model.ScanCataRefreshModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import inputfilter.AmountInputFilter;

import app.event.AppEventBus;

import picker.DatePicker;

public class UpdateWestEnaCataActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel>{
    /**
     * Puts only the model extra on the intent, so pos and from are absent. initData then falls
     * back to 0 for both, which takes the event bus branch after a save or delete.
     */
    public static void start(Context context,CatalogueModel resultObjBean){
        Intent intent = new Intent(context, UpdateWestEnaCataActivity.class);
        intent.putExtra("resultObjBean", resultObjBean);
        context.startActivity(intent);
    }

    public TextView titleView;
    public ShapeEditText hospitalCodeEdit;
    public ShapeEditText drugNameEdit;
    public ShapeTextView specCodeText;
    public ShapeTextView drugTypeText;
    public ShapeTextView enterpriseText;
    public ShapeTextView approvalDateText;
    public ShapeEditText priceEdit;
    public ShapeTextView submitButton;

    public ShapeEditText supplierEdit;
    public ShapeEditText batchEdit;
    public ShapeEditText quantityEdit;
    public ShapeTextView rxFlagText;
    public ShapeLinearLayout manuDateLayout;
    public TextView manuDateText;
    public ShapeLinearLayout expiryLayout;
    public TextView expiryDateText;
    public ShapeLinearLayout purchaseTimeLayout;
    public TextView purchaseTimeText;
    public TextView hospitalCodeStar,drugNameStar;
    public TextView hospitalCodeLabel,drugNameLabel,rxFlagLabel,manuDateLabel,expiryLabel,purchaseTimeLabel,quantityLabel;

    /**
     * Created lazily on the first date click and reused by all three date fields; dismissed in
     * onDestroy.
     */
    public DatePicker datePicker;
    /**
     * Created on the first rx-flag click with this activity as its select listener, so a pick
     * comes back through onSelect.
     */
    public CustomerBottomListPop bottomListPop;
    public CatalogueModel catalogueModel;
    /**
     * A value of 0 posts on AppEventBus after a save or delete, 1 returns a result Intent instead,
     * and any other value does neither.
     */
    public int from;
    /**
     * Row index returned inside ScanCataRefreshModel when from is 1.
     */
    public int position;

    @Override
    public int getLayoutId() {
        return 2131427585;
    }

    @Override
    public void initData() {
        // The extra must hold a CatalogueModel, because every later step dereferences
        // catalogueModel without a null check.
        catalogueModel = getIntent().getParcelableExtra("resultObjBean");
        position = getIntent().getIntExtra("pos", 0);
        from = getIntent().getIntExtra("from", 0);
        super.initData();
        // The right title action is the delete handled by rightTitleViewClick.
        setRightTitleView("删除");
        setTitle("更新目录");
        /**金额输入过滤器*/
        priceEdit.setFilters(new InputFilter[]{new AmountInputFilter()});
        // Code and name are shown read-only but are still required by submitEdit, so they are sent
        // back unchanged from the model.
        hospitalCodeEdit.setEnabled(false);
        hospitalCodeStar.setText("*");
        drugNameEdit.setEnabled(false);
        drugNameStar.setText("*");
        /**初始化数据*/
        hospitalCodeEdit.setText(StringUtils.nullToEmpty(catalogueModel.getFixmedins_hilist_id()));
        titleView.setText(StringUtils.nullToEmpty(catalogueModel.getFixmedins_hilist_name()));
        drugNameEdit.setText(StringUtils.nullToEmpty(catalogueModel.getFixmedins_hilist_name()));
        specCodeText.setText(StringUtils.nullToEmpty(catalogueModel.getDrug_spec_code()));
        drugTypeText.setText(StringUtils.nullToEmpty(catalogueModel.getDrug_type_name()));
        enterpriseText.setText(StringUtils.nullToEmpty(catalogueModel.getEnterpriseName()));
        approvalDateText.setText(StringUtils.nullToEmpty(catalogueModel.getAprvno_begndate()));
        priceEdit.setText(StringUtils.nullToEmpty(catalogueModel.getPrice()));

        supplierEdit.setText(StringUtils.nullToEmpty(catalogueModel.getSpler_name()));
        batchEdit.setText(StringUtils.nullToEmpty(catalogueModel.getManu_lotnum()));
        // The tag keeps the raw flag that submitEdit sends, while the text shows 否 for "0" and 是
        // for "1". Any other value leaves the text empty, so submitEdit refuses to save until a
        // flag is picked from the list.
        rxFlagText.setTag(catalogueModel.getRx_flag());
        rxFlagText.setText("0".equals(catalogueModel.getRx_flag()) ? "否" : "1".equals(catalogueModel.getRx_flag()) ? "是" : "");
        manuDateText.setText(StringUtils.nullToEmpty(catalogueModel.getManu_date()));
        expiryDateText.setText(StringUtils.nullToEmpty(catalogueModel.getExpy_end()));
        purchaseTimeText.setText(StringUtils.nullToEmpty(catalogueModel.getPurc_retn_stoin_time()));
        quantityEdit.setText(StringUtils.nullToEmpty(catalogueModel.getPurc_retn_cnt()));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Each listener is the activity itself, and the clicks are dispatched by view id in
        // customClick.
        submitButton.setOnClickListener(this);
        rxFlagText.setOnClickListener(this);
        manuDateLayout.setOnClickListener(this);
        expiryLayout.setOnClickListener(this);
        purchaseTimeLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Only the title uses a named R id; the clickable raw ids reappear as the case values in
        // customClick.
        titleView = findViewById(R.id.tv_title);
        hospitalCodeEdit = findViewById(2131231164);
        hospitalCodeStar = findViewById(2131233159);
        drugNameEdit = findViewById(2131231167);
        drugNameStar = findViewById(2131233188);
        specCodeText = findViewById(2131232978);
        drugTypeText = findViewById(2131232981);
        enterpriseText = findViewById(2131233291);
        approvalDateText = findViewById(2131232771);
        priceEdit = findViewById(2131231192);
        submitButton = findViewById(2131233521);

        supplierEdit = findViewById(2131231223);
        batchEdit = findViewById(2131231161);
        rxFlagText = findViewById(2131233372);
        manuDateLayout = findViewById(2131232392);
        manuDateText = findViewById(2131233147);
        expiryLayout = findViewById(2131232382);
        expiryDateText = findViewById(2131233006);
        purchaseTimeLayout = findViewById(2131232412);
        purchaseTimeText = findViewById(2131233320);
        quantityEdit = findViewById(2131231201);
        hospitalCodeLabel = findViewById(2131233443);
        drugNameLabel = findViewById(2131233150);
        rxFlagLabel = findViewById(2131233373);
        manuDateLabel = findViewById(2131233148);
        expiryLabel = findViewById(2131233007);
        purchaseTimeLabel = findViewById(2131233321);
        quantityLabel = findViewById(2131233319);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        // The cases are the ids bound in initView for manuDateLayout, submitButton, expiryLayout,
        // purchaseTimeLayout and rxFlagText, in that order.
        switch (view.getId()) {
            case 2131232392:
                KeyboardUtils.hide(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }

                datePicker.show(this, "生产日期", (dateTime) -> {
                    // The end date and purchase time are read from the views at pick time, so the
                    // check uses what is currently shown, not the original model values.
                    validateAndSetManuDate(manuDateText, dateTime, expiryDateText.getText().toString(), purchaseTimeText.getText().toString());
                });
                break;
            case 2131233521:
                /**校验合法性*/
                submitEdit();
                break;
            case 2131232382:

                KeyboardUtils.hide(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }

                datePicker.show(this, "终止日期", (dateTime) -> {
                    // Only the production date is compared, and an empty value on either side
                    // passes. The picked value is stored exactly as returned, without the
                    // date-only conversion applied to the production date.
                    if (isDateRangeValid(manuDateText.getText().toString(), dateTime)) {
                        expiryDateText.setText(StringUtils.nullToEmpty(dateTime));
                    } else {
                        showShortToast("生产日期不能晚于终止日期");
                    }
                });
                break;
            case 2131232412:
                KeyboardUtils.hide(this);
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }

                datePicker.show(this, "采购时间", (dateTime) -> {
                    // Same rule as the end date: checked only against the production date, stored
                    // as returned.
                    if (isDateRangeValid(manuDateText.getText().toString(), dateTime)) {
                        purchaseTimeText.setText(StringUtils.nullToEmpty(dateTime));
                    } else {
                        showShortToast("生产日期不能晚于采购时间");
                    }
                });

                break;
            case 2131233372:
                KeyboardUtils.hide(this);
                if (bottomListPop == null) {
                    bottomListPop = new CustomerBottomListPop<StoreStatusModel>(this, this);
                }
                // Tag "1" identifies this list when onSelect is called back; the current text goes
                // along with the yes/no options from DictionaryOptions.
                bottomListPop.refresh("1", "", rxFlagText.getText().toString(), DictionaryOptions.getInstance().getNoYesOptions());
                bottomListPop.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 设置处方药标志
     */
    @Override
    public void onSelect(String tag, StoreStatusModel data) {
        // Only tag "1" is handled. The id becomes the tag that submitEdit sends, and the text is
        // what submitEdit's empty check reads.
        switch (tag) {
            case "1":
                rxFlagText.setTag(data.getId());
                rxFlagText.setText(StringUtils.nullToEmpty(data.getText()));
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure with a single toast, so only one
     * problem is reported per tap, with price checked last. Identifiers come from the model,
     * edited values come from the views, and the rx flag is sent from the tag rather than the
     * text.
     */
    public final void submitEdit() {
        if (StringUtils.isEmpty(hospitalCodeEdit.getText().toString())) {
            showShortToast("请输入医疗目录编码");
            return;
        }
        if (StringUtils.isEmpty(drugNameEdit.getText().toString())) {
            showShortToast("请输入药品商品名");
            return;
        }
        if (StringUtils.isEmpty(supplierEdit.getText().toString())) {
            showShortToast("请输入供应商名称");
            return;
        }
        if (StringUtils.isEmpty(batchEdit.getText().toString())) {
            showShortToast("请输入生产批号");
            return;
        }
        if (StringUtils.isEmpty(rxFlagText.getText().toString())) {
            showShortToast("请选择处方药标志");
            return;
        }
        if (StringUtils.isEmpty(manuDateText.getText().toString())) {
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
        if (StringUtils.isEmpty(quantityEdit.getText().toString())) {
            showShortToast("请输入采购数量");
            return;
        }
        if (!PhoneUtils.isValidAmount(priceEdit.getText().toString())) {
            showShortToast("请输入正确的金额");
            return;
        }
        // Both callback paths hide this dialog.
        showWaitDialog();
        UpdateEnaCataModel.sendContentsEditRequest(
                TAG,
                catalogueModel.getMICComparisonItemId(),
                catalogueModel.getList_type(),
                hospitalCodeEdit.getText().toString(),
                drugNameEdit.getText().toString(),
                StringUtils.nullToEmpty(catalogueModel.getMed_list_codg()),
                priceEdit.getText().toString(),
                supplierEdit.getText().toString(),
                batchEdit.getText().toString(),
                String.valueOf(rxFlagText.getTag()),
                manuDateText.getText().toString(),
                expiryDateText.getText().toString(),
                purchaseTimeText.getText().toString(),
                quantityEdit.getText().toString(),
                new ResultCallback<UpdateEnaCataModel>() {
                    @Override
                    public void onResult(UpdateEnaCataModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(UpdateEnaCataModel result) {
                        //修改成功后将对应目录更新
                        hideWaitDialog();
                        // A from of 0 broadcasts the list type. A from of 1 hands the server's
                        // returned model back with position; if the response has no data, no
                        // result is set, yet the screen still closes.
                        if (from == 0) {
                            //通知目录刷新
                            AppEventBus.getDefault().post(catalogueModel.getList_type());
                        } else if (1 == from) {
                            // This local shadows the field and holds the copy returned in the
                            // response, not the values typed on screen.
                            CatalogueModel catalogueModel = result.getData();
                            if (catalogueModel != null) {
                                Intent intent = new Intent();
                                intent.putExtra("data", new ScanCataRefreshModel(catalogueModel, position));
                                setResult(RESULT_OK, intent);
                            }
                        }
                        showShortToast("更新机构目录成功");
                        goFinish();
                    }
                }
        );
    }

    /**
     * Cuts all three values to yyyy-MM-dd, strips the dashes and compares the resulting yyyyMMdd
     * numbers; since those digits grow with calendar order, a larger number means a later day. An
     * empty end date or purchase time is skipped, and the end date is checked before the purchase
     * time. On a failure a toast is shown and the text keeps its old value; on success the text
     * gets the date-only form, so a picked time part is dropped.
     */
    public final void validateAndSetManuDate(TextView textView, String newDate, String expiryDate, String purchaseTime) {
        /*规则:
         * 生产日期不能晚于采购时间,不能晚于终止日期*/

        /**比较日期大小*/
        String s0 = newDate;
        // Only values containing a colon are treated as yyyy-MM-dd HH:mm:ss and converted; others
        // are used as they stand.
        if (!StringUtils.isEmpty(s0) && s0.contains(":")) {
            s0 = DateUtils.convertDateFormat(s0, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        String s1 = expiryDate;
        if (!StringUtils.isEmpty(s1) && s1.contains(":")) {
            s1 = DateUtils.convertDateFormat(s1, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        String s2 = purchaseTime;
        if (!StringUtils.isEmpty(s2) && s2.contains(":")) {
            s2 = DateUtils.convertDateFormat(s2, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        // The three branches cover no end date (purchase time only), no purchase time (end date
        // only), and both, where the end date message wins if both fail.
        if (StringUtils.isEmpty(s1)) {
            //没有终止日期时只比较采购时间
            if (!StringUtils.isEmpty(s2)) {
                double d0 = Double.valueOf(s0.replace("-", ""));
                double d2 = Double.valueOf(s2.replace("-", ""));
                if (d0 > d2) {
                    showShortToast("生产日期不能晚于采购时间");
                    return;
                }
            }
        } else {
            if (StringUtils.isEmpty(s2)) {
                double d0 = Double.valueOf(s0.replace("-", ""));
                double d1 = Double.valueOf(s1.replace("-", ""));
                if (d0 > d1) {
                    showShortToast("生产日期不能晚于终止日期");
                    return;
                }
            } else {
                double d0 = Double.valueOf(s0.replace("-", ""));
                double d1 = Double.valueOf(s1.replace("-", ""));
                double d2 = Double.valueOf(s2.replace("-", ""));
                if (d0 > d1) {
                    showShortToast("生产日期不能晚于终止日期");
                    return;
                }
                if (d0 > d2) {
                    showShortToast("生产日期不能晚于采购时间");
                    return;
                }
            }
        }
        textView.setText(StringUtils.nullToEmpty(s0));
    }

    /**
     * Returns true when either value is empty, so a missing production date never blocks the end
     * date or purchase time. Otherwise both are cut to yyyy-MM-dd, their dashes removed, and
     * compared as numbers. A production number greater than the target's returns false, and an
     * equal day passes because the test is <=.
     */
    public final boolean isDateRangeValid(String manuDate, String targetDate) {
        String s0 = manuDate;
        if (StringUtils.isEmpty(s0)) {
            return true;
        }
        if (s0.contains(":")) {
            s0 = DateUtils.convertDateFormat(s0, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        String s1 = targetDate;
        if (StringUtils.isEmpty(s1)) {
            return true;
        }
        if (s1.contains(":")) {
            s1 = DateUtils.convertDateFormat(s1, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        double d0 = Double.valueOf(s0.replace("-", ""));
        double d1 = Double.valueOf(s1.replace("-", ""));
        return d0 <= d1;
    }

    @Override
    public void rightTitleViewClick() {
        showWaitDialog();
        BaseModel.sendDelMatchRequest(TAG, catalogueModel.getFixmedins_hilist_id(), catalogueModel.getList_type(), catalogueModel.getMed_list_codg(), catalogueModel.getMICComparisonItemId(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                showShortToast("删除机构目录成功");
                // Reports back the same way as submitEdit, except that from 1 puts a
                // ScanCataRefreshModel with a null model and the row position under "delete".
                if (from == 0) {
                    //通知目录刷新
                    AppEventBus.getDefault().post(catalogueModel.getList_type());
                } else if (1 == from) {
                    Intent intent = new Intent();
                    intent.putExtra("delete", new ScanCataRefreshModel(null, position));
                    setResult(RESULT_OK, intent);
                }
                goFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        catalogueModel = null;
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
        if (bottomListPop != null) {
            bottomListPop.dismiss();
            bottomListPop.onDestroy();
        }
    }
}
