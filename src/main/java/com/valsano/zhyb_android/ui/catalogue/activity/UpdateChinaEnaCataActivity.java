/*
 * Shows one catalogue entry handed over through start, lets the user edit its price, supplier,
 * batch number, prescription flag, dates and purchase count, and sends either an update or a
 * delete request for it. initView binds the views, initData fills them from the CatalogueModel in
 * the intent, and initEvent makes the activity the click listener for the buttons. customClick
 * opens a shared bottom list or date picker; their results come back through onSelect or picker
 * callbacks that check the manufacture date against the other dates. A successful update or delete
 * posts a refresh for the entry's list type on AppEventBus and closes the screen.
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

import app.event.AppEventBus;

import inputfilter.AmountInputFilter;

import picker.DatePicker;

/**
 * 更新中药机构目录
 */
public class UpdateChinaEnaCataActivity extends BaseActivity implements CustomerBottomListPop.OnItemSelectListener<StoreStatusModel>{

    /**
     * The code and name fields are disabled in initData and only ever hold values from the passed
     * model, so they are submitted unchanged.
     */
    public TextView title_head_view;
    public ShapeTextView med_part_view;
    public ShapeTextView cnvl_used_view;
    public ShapeTextView natfla_serve_chara_view;
    public TextView manu_date_view;
    public TextView expy_end_view;
    public TextView purc_retn_stoin_time_view;
    public TextView commodity_code_mark_view;
    public TextView commodity_name_mark_view;
    public TextView manu_date_mark_view;
    public TextView expy_end_mark_view;
    public TextView price_mark_view;
    public TextView spler_name_mark_view;
    public TextView manu_lotnum_mark_view;
    public TextView purc_retn_stoin_time_mark_view;
    public TextView purc_retn_cnt_mark_view;
    public ShapeEditText code_commodity_edit;
    public ShapeEditText commodity_name_edit;
    public ShapeEditText price_edit;
    public ShapeTextView submit_apply_view;
    public ShapeEditText spler_name_edit;
    public ShapeEditText manu_lotnum_edit;
    /**
     * The tag holds the raw prescription flag that submitEdit sends, while the text holds the
     * label the user sees; both must be updated together.
     */
    public ShapeTextView rx_flag_btn;
    public ShapeLinearLayout manu_date_btn;
    public ShapeLinearLayout expy_end_btn;
    public ShapeLinearLayout purc_retn_stoin_time_btn;
    public ShapeEditText purc_retn_cnt_edit;
    /**
     * Created on the first prescription tap and reused afterwards; its selections arrive in
     * onSelect.
     */
    public CustomerBottomListPop listPop;
    /**
     * One picker is shared by all three date buttons; each tap passes its own title and callback,
     * so the callback decides which view receives the result.
     */
    public DatePicker datePicker;
    /**
     * Read from the intent in initData, and needed by submitEdit and the delete request for the
     * ids and list type that are sent back.
     */
    public CatalogueModel catalogueModel;

    /**
     * The model is stored under the same key that initData reads with getParcelableExtra, so both
     * sides must keep "resultObjBean" in step.
     */
    public static void start(Context context, CatalogueModel catalogueModel){
        Intent intent = new Intent(context, UpdateChinaEnaCataActivity.class);
        intent.putExtra("resultObjBean", catalogueModel);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        code_commodity_edit = findViewById(R.id.code_commodity_edit);
        commodity_code_mark_view = findViewById(R.id.commodity_code_mark_view);
        commodity_name_edit = findViewById(R.id.commodity_name_edit);
        commodity_name_mark_view = findViewById(R.id.commodity_name_mark_view);
        med_part_view = findViewById(R.id.med_part_view);
        cnvl_used_view = findViewById(R.id.cnvl_used_view);
        natfla_serve_chara_view = findViewById(R.id.natfla_serve_chara_view);
        price_edit = findViewById(R.id.price_edit);
        submit_apply_view = findViewById(R.id.submit_apply_view);
        spler_name_edit = findViewById(R.id.spler_name_edit);
        manu_lotnum_edit = findViewById(R.id.manu_lotnum_edit);
        rx_flag_btn = findViewById(R.id.rx_flag_btn);
        manu_date_btn = findViewById(R.id.manu_date_btn);
        manu_date_view = findViewById(R.id.manu_date_view);
        expy_end_btn = findViewById(R.id.expy_end_btn);
        expy_end_view = findViewById(R.id.expy_end_view);
        purc_retn_stoin_time_btn = findViewById(R.id.purc_retn_stoin_time_btn);
        purc_retn_stoin_time_view = findViewById(R.id.purc_retn_stoin_time_view);
        purc_retn_cnt_edit = findViewById(R.id.purc_retn_cnt_edit);
        manu_date_mark_view = findViewById(R.id.manu_date_mark_view);
        expy_end_mark_view = findViewById(R.id.expy_end_mark_view);
        price_mark_view = findViewById(R.id.price_mark_view);
        spler_name_mark_view = findViewById(R.id.spler_name_mark_view);
        manu_lotnum_mark_view = findViewById(R.id.manu_lotnum_mark_view);
        purc_retn_stoin_time_mark_view = findViewById(R.id.purc_retn_stoin_time_mark_view);
        purc_retn_cnt_mark_view = findViewById(R.id.purc_retn_cnt_mark_view);
        title_head_view = findViewById(R.id.tv_title);
    }

    @Override
    public void initData() {
        // The model is taken from the intent before super.initData() and before any view is
        // filled, because every following line reads from it.
        catalogueModel = getIntent().getParcelableExtra("resultObjBean");
        super.initData();
        setRightTitleView("删除");
        // The filter restricts what can be typed, but submitEdit still validates the final text
        // with PhoneUtils.isAmount before sending.
        price_edit.setFilters(new InputFilter[]{new AmountInputFilter()});
        // The code and its name are shown read-only with a "*" mark, so the entry's identity
        // cannot change during the edit.
        code_commodity_edit.setEnabled(false);
        commodity_code_mark_view.setText("*");
        commodity_name_edit.setEnabled(false);
        commodity_name_mark_view.setText("*");
        code_commodity_edit.setText(StringUtils.nullToEmpty(catalogueModel.getFixmedins_hilist_id()));
        title_head_view.setText(StringUtils.nullToEmpty(catalogueModel.getFixmedins_hilist_name()));
        commodity_name_edit.setText(StringUtils.nullToEmpty(catalogueModel.getFixmedins_hilist_name()));
        med_part_view.setText(StringUtils.nullToEmpty(catalogueModel.getMed_part()));
        cnvl_used_view.setText(StringUtils.nullToEmpty(catalogueModel.getCnvl_used()));
        natfla_serve_chara_view.setText(StringUtils.nullToEmpty(catalogueModel.getNatfla()));
        price_edit.setText(StringUtils.nullToEmpty(catalogueModel.getPrice()));
        spler_name_edit.setText(StringUtils.nullToEmpty(catalogueModel.getSpler_name()));
        manu_lotnum_edit.setText(StringUtils.nullToEmpty(catalogueModel.getManu_lotnum()));
        rx_flag_btn.setTag(catalogueModel.getRx_flag());
        // Flag "0" is shown as 否 and "1" as 是; any other value leaves the text empty, which makes
        // submitEdit refuse to send until the user picks a value in the list.
        rx_flag_btn.setText("0".equals(catalogueModel.getRx_flag()) ? "否" : "1".equals(catalogueModel.getRx_flag()) ? "是" : "");
        manu_date_view.setText(StringUtils.nullToEmpty(catalogueModel.getManu_date()));
        expy_end_view.setText(StringUtils.nullToEmpty(catalogueModel.getExpy_end()));
        purc_retn_stoin_time_view.setText(StringUtils.nullToEmpty(catalogueModel.getPurc_retn_stoin_time()));
        purc_retn_cnt_edit.setText(StringUtils.nullToEmpty(catalogueModel.getPurc_retn_cnt()));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        submit_apply_view.setOnClickListener(this);
        rx_flag_btn.setOnClickListener(this);
        manu_date_btn.setOnClickListener(this);
        expy_end_btn.setOnClickListener(this);
        purc_retn_stoin_time_btn.setOnClickListener(this);
    }

    @Override
    public void customClick(View v){
        super.customClick(v);
        switch (v.getId()){
            case R.id.rx_flag_btn://处方
                // The keyboard is hidden first so the bottom list is not covered by an open input
                // method.
                KeyboardUtils.hideSoftInput(this);
                if(listPop == null){
                    listPop = new CustomerBottomListPop(this, this);
                }
                // Tag "1" is what routes the chosen item back to the matching case in
                // onSelect.
                listPop.refresh("1", "", rx_flag_btn.getText().toString(), DictionaryOptions.getInstance().getNoYesOptions());
                listPop.showPopupWindow();
                break;
            case R.id.manu_date_btn://生产日期
                KeyboardUtils.hideSoftInput(this);
                if(datePicker == null){
                    datePicker = new DatePicker();
                    // Type settings are applied only when the shared picker is first created, so
                    // all three date fields use the same picker setup.
                    datePicker.setType(true, true, true, true, true, true);
                }
                datePicker.show(this, "生产日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateTimes) {
                        // The manufacture date is checked against both the expiry and purchase
                        // dates currently on screen; setFormattedDate writes it only if it is not
                        // later than either.
                        setFormattedDate(manu_date_view, dateTimes, expy_end_view.getText().toString(), purc_retn_stoin_time_view.getText().toString());
                    }
                });
                break;
            case R.id.expy_end_btn://终止日期
                KeyboardUtils.hideSoftInput(this);
                if(datePicker == null){
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }
                datePicker.show(this, "终止日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateTimes) {
                        // Only the manufacture date is compared here; expiry and purchase dates
                        // are not checked against each other, and the picked text is stored as
                        // returned.
                        if(isStartNotAfterEnd(manu_date_view.getText().toString(), dateTimes)){
                            expy_end_view.setText(StringUtils.nullToEmpty(dateTimes));
                        }else {
                            showShortToast("生产日期不能晚于终止日期");
                        }
                    }
                });
                break;
            case R.id.purc_retn_stoin_time_btn://采购时间
                KeyboardUtils.hideSoftInput(this);
                if(datePicker == null){
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }
                datePicker.show(this, "采购时间", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateTimes) {
                        // The purchase time uses the same rule as the expiry date: it may equal
                        // the manufacture date but not come before it.
                        if(isStartNotAfterEnd(manu_date_view.getText().toString(), dateTimes)) {
                            purc_retn_stoin_time_view.setText(StringUtils.nullToEmpty(dateTimes));
                        }else {
                            showShortToast("生产日期不能晚于采购时间");
                        }
                    }
                });
                break;
            case R.id.submit_apply_view:
                submitEdit();
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first empty field shows its own prompt and stops, so the
     * user fixes one problem per tap; the price format is checked last.
     */
    public final void submitEdit(){
        if(StringUtils.isEmpty(code_commodity_edit.getText().toString())){
            showShortToast("请输入医疗目录编码");
            return;
        }
        if(StringUtils.isEmpty(commodity_name_edit.getText().toString())){
            showShortToast("请输入药品商品名");
            return;
        }
        if(StringUtils.isEmpty(spler_name_edit.getText().toString())){
            showShortToast("请输入供应商名称");
            return;
        }
        if(StringUtils.isEmpty(manu_lotnum_edit.getText().toString())){
            showShortToast("请输入生产批号");
            return;
        }
        if(StringUtils.isEmpty(rx_flag_btn.getText().toString())){
            showShortToast("请选择处方药标志");
            return;
        }
        if(StringUtils.isEmpty(manu_date_view.getText().toString())){
            showShortToast("请选择生产日期");
            return;
        }
        if(StringUtils.isEmpty(expy_end_view.getText().toString())){
            showShortToast("请选择终止日期");
            return;
        }
        if(StringUtils.isEmpty(purc_retn_stoin_time_view.getText().toString())){
            showShortToast("请选择采购时间");
            return;
        }
        if(StringUtils.isEmpty(purc_retn_cnt_edit.getText().toString())){
            showShortToast("请输入采购数量");
            return;
        }
        if(!PhoneUtils.isAmount(price_edit.getText().toString())){
            showShortToast("请输入正确的金额");
            return;
        }
        // The wait dialog is shown before the request and both callbacks hide it, so every outcome
        // clears it.
        showWaitDialog();
        // The request sends the comparison item id and list type from the model, the edited field
        // values, the prescription flag taken from the button's tag rather than its label, and a
        // fixed "0" as the final value.
        PriceEditModel.sendContentsEditRequest(TAG, catalogueModel.getMICComparisonItemId(), catalogueModel.getList_type(),
                code_commodity_edit.getText().toString(), commodity_name_edit.getText().toString(),
                StringUtils.nullToEmpty(catalogueModel.getMed_list_codg()), price_edit.getText().toString(),
                spler_name_edit.getText().toString(), manu_lotnum_edit.getText().toString(),
                String.valueOf(rx_flag_btn.getTag()), manu_date_view.getText().toString(),
                expy_end_view.getText().toString(), purc_retn_stoin_time_view.getText().toString(),
                purc_retn_cnt_edit.getText().toString(), "0", new ResultCallback<PriceEditModel>() {
                    @Override
                    public void onResult(PriceEditModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(PriceEditModel object) {
                        hideWaitDialog();
                        // The refresh is keyed by the entry's list type so listeners for that
                        // catalogue list can reload before this screen closes.
                        AppEventBus.getInstance().notifyRefresh(catalogueModel.getList_type());
                        showShortToast("更新机构目录成功");
                        goFinish();
                    }
                });
    }

    /**
     * 生产日期不晚于终止日期和采购时间时才显示
     */
    public final void setFormattedDate(TextView view, String date1, String date2, String date3){
        // 将日期格式从 yyyy-MM-dd HH:mm:ss 转换为 yyyy-MM-dd
        if(!StringUtils.isEmpty(date1) && date1.contains(":")){
            // Dates that contain a time part are cut to yyyy-MM-dd first, so all three values
            // share one format before they are compared.
            date1 = DateUtils.convertDateFormat(date1, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        if(!StringUtils.isEmpty(date2) && date2.contains(":")){
            date2 = DateUtils.convertDateFormat(date2, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        if(!StringUtils.isEmpty(date3) && date3.contains(":")){
            date3 = DateUtils.convertDateFormat(date3, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        // Four cases follow from which of the expiry and purchase dates are present; with neither,
        // the manufacture date is shown without any check.
        if (StringUtils.isEmpty(date2)) {
            if(StringUtils.isEmpty(date3)){
                view.setText(StringUtils.nullToEmpty(date1));
            }else {
                // Removing the dashes turns a yyyy-MM-dd date into an eight-digit yyyyMMdd number;
                // since year, month and day are padded and ordered from largest to smallest unit,
                // a later day always gives a larger number.
                if (Double.valueOf(date1.replace("-", "")) > Double.valueOf(date3.replace("-", ""))){
                    showShortToast("生产日期不能晚于采购时间");
                    return;
                }
                view.setText(StringUtils.nullToEmpty(date1));
            }
        }else {
            if(StringUtils.isEmpty(date3)){
                // Only the expiry date is present here, so the manufacture date is compared with
                // it alone.
                if (Double.valueOf(date1.replace("-", "")) > Double.valueOf(date2.replace("-", ""))){
                    showShortToast("生产日期不能晚于终止日期");
                    return;
                }
                view.setText(StringUtils.nullToEmpty(date1));
            }else {
                // All three dates are present: the expiry check runs first, so if both fail only
                // the expiry message is shown.
                double notT1 = Double.valueOf(date1.replace("-", ""));
                double notT2 = Double.valueOf(date2.replace("-", ""));
                double notT3 = Double.valueOf(date3.replace("-", ""));
                if (notT1 > notT2){
                    showShortToast("生产日期不能晚于终止日期");
                    return;
                }
                if (notT1 > notT3){
                    showShortToast("生产日期不能晚于采购时间");
                    return;
                }
                // The view gets the trimmed date1, so a time part from the picker is dropped from
                // the manufacture date field.
                view.setText(StringUtils.nullToEmpty(date1));
            }
        }
    }

    /**
     * 开始日期不能晚于结束日期
     */
    public final boolean isStartNotAfterEnd(String start, String end){
        // An empty start or an empty end skips the comparison and the method returns true, so a
        // missing date never blocks the other date from being set.
        if(!StringUtils.isEmpty(start)){
            // 将日期格式从 yyyy-MM-dd HH:mm:ss 转换为 yyyy-MM-dd
            if(start.contains(":")){
                start = DateUtils.convertDateFormat(start, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            }
            if(!StringUtils.isEmpty(end)){
                // 将日期格式从 yyyy-MM-dd HH:mm:ss 转换为 yyyy-MM-dd
                if(end.contains(":")){
                    end = DateUtils.convertDateFormat(end, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                }
                // Both dates become yyyyMMdd numbers; equal dates pass, and only a start that is
                // strictly later returns false.
                return !(Double.valueOf(start.replace("-", "")) > Double.valueOf(end.replace("-", "")));
            }
        }
        return true;
    }

    @Override
    public void onSelect(String tag, StoreStatusModel storeStatusModel) {
        // Tag "1" is the only tag passed to refresh in customClick, so it is the only case handled
        // here.
        switch (tag){
            case "1"://处方
                // The item's id becomes the flag that submitEdit sends, and its text becomes the
                // label shown on the button.
                rx_flag_btn.setTag(storeStatusModel.getId());
                rx_flag_btn.setText(StringUtils.nullToEmpty(storeStatusModel.getText()));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that initView looks up.
        return R.layout.activity_update_enazine_cata_app;
    }

    @Override
    public void rightTitleViewClick() {
        // Deletion needs no field checks; it identifies the entry only by the model's list id,
        // list type, list code and comparison item id.
        showWaitDialog();
        BaseModel.sendDelMatchRequest(TAG, catalogueModel.getFixmedins_hilist_id(), catalogueModel.getList_type(),
                catalogueModel.getMed_list_codg(), catalogueModel.getMICComparisonItemId(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel object) {
                hideWaitDialog();
                showShortToast("删除机构目录成功");
                // As with the update, the refresh for this list type is posted before the screen
                // closes, so the list can drop the deleted entry.
                AppEventBus.getInstance().notifyRefresh(catalogueModel.getList_type());
                goFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The model is released and the picker is dismissed so no dialog stays attached to the
        // destroyed activity.
        super.onDestroy();
        catalogueModel = null;
        if(datePicker != null){
            datePicker.dismiss();
            datePicker = null;
        }
        if(listPop != null){
            listPop.dismiss();
            listPop.onDestroy();
        }
    }
}
