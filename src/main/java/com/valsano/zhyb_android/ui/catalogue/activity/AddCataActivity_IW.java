/*
 * A form for filing a request to add a drug catalogue entry. initView binds the views and initData
 * sets the title and limits price typing with AmountInputFilter. Taps on the catalogue row, the
 * unit row and the submit button are routed through initEvent to customClick. Both picker rows
 * share one DataDicPickerDialog: a selection stores the item's code as the row text view's tag and
 * shows its text. submit validates the fields and sends the two tag codes plus the typed values.
 * On success it announces the catalogue code on AppEventBus and closes the screen.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.valsano.zhyb_android.ui.settlement.model.SmWalletBaseModel;

import api.ResponseCallback;

import app.auth.DictionaryOptions;

import inputfilter.AmountInputFilter;

import app.event.AppEventBus;

import picker.DataDicPickerDialog;

public class AddCataActivity_IW extends BaseActivity {
    ShapeLinearLayout clCataLog;
    TextView tvCataLog;
    ShapeEditText etItemCode;
    ShapeEditText etItemName;
    ShapeEditText etStandard;
    ShapeEditText etItemType;
    ShapeLinearLayout clUnit;
    TextView tvUnit;
    ShapeTextView stvSubmit;
    ShapeEditText etPrice;
    ShapeEditText etDesc;

    /**
     * Launches the form with no extras, so every field starts empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddCataActivity_IW.class);
        context.startActivity(intent);
    }

     @Override
    public void initView() {
        super.initView();
        clCataLog =  findViewById(R.id.cla_autalog);
        tvCataLog =  findViewById(R.id.tv_cataLog);
        etItemCode =  findViewById(R.id.et_item_code);
        etItemName = findViewById(R.id.et_item_name);
        etStandard =  findViewById(R.id.et_standard);
        etItemType = findViewById(R.id.et_item_type);
        clUnit =  findViewById(R.id.cla_unit);
        tvUnit =  findViewById(R.id.tv_unit);
        etPrice =  findViewById(R.id.et_price);
        etDesc =  findViewById(R.id.et_desc);
        stvSubmit =  findViewById(R.id.stv_submit);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("药品新增");
        etPrice.setFilters(new InputFilter[] { new AmountInputFilter() });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        clCataLog.setOnClickListener(this);
        clUnit.setOnClickListener(this);
        stvSubmit.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_add_catalog;
    }

    private DataDicPickerDialog picker;
    /**
     * Last chosen positions in the two dictionary lists. Each is handed to show when its picker
     * opens and is overwritten on each selection. Both start at 0 before any choice is made.
     */
    private int catalogueIndex  = 0, unitIndex = 0;

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.stv_submit:
                //新增目录维护申请
                submit();
                break;
            case R.id.cla_autalog:
                KeyboardUtils.hideSoftInput(this);
                // The dialog is built on the first picker tap and reused for the unit list too.
                // Only the list, the index and the listener change between the two uses.
                if (picker == null) picker = new DataDicPickerDialog<>();
                picker.show(this, "", catalogueIndex, DictionaryOptions.getInstance().getDrugCategories(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int position, KVModel item) {
                        catalogueIndex = position;
                        // The code kept in the tag is what submit sends. The displayed text is
                        // what submit validates, and both are written here together.
                        tvCataLog.setTag(item.getCode());
                        tvCataLog.setText(StringUtils.nullToEmpty(item.getText()));
                    }
                });
                break;
            case R.id.cla_unit:
                KeyboardUtils.hideSoftInput(this);
                if (picker == null) picker = new DataDicPickerDialog<>();
                picker.show(this, "", unitIndex, DictionaryOptions.getInstance().getPackageUnits(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int position, KVModel item) {
                        unitIndex = position;
                        tvUnit.setTag(item.getCode());
                        tvUnit.setText(StringUtils.nullToEmpty(item.getText()));
                    }
                });
                break;

        }

    }

    //新增目录维护申请
    public void submit(){
        // Checks run top to bottom, and the first empty field stops submission with its own toast.
        // For example, with the catalogue chosen but the item code blank, only the item-code toast
        // appears. Description is never checked, so it may be sent empty.
        if (StringUtils.isEmpty(tvCataLog.getText().toString())){
            showShortToast("请输入药品目录");
            return;
        }
        if (StringUtils.isEmpty(etItemCode.getText().toString())){
            showShortToast("请输入项目编码");
            return;
        }
        if (StringUtils.isEmpty(etItemName.getText().toString())){
            showShortToast("请输入项目名称");
            return;
        }
        if (StringUtils.isEmpty(etStandard.getText().toString())){
            showShortToast("请输入项目规格");
            return;
        }
        if (StringUtils.isEmpty(etItemType.getText().toString())){
            showShortToast("请选择项目剂型");
            return;
        }
        if (StringUtils.isEmpty(tvUnit.getText().toString())){
            showShortToast("请选择计价单位");
            return;
        }
        // Price is checked with PhoneUtils.isAmount rather than for emptiness alone. The input
        // filter limits keystrokes, but this check still decides whether the final text is
        // accepted.
        if (!PhoneUtils.isAmount(etPrice.getText().toString())){
            showShortToast("请输入正确的金额");
            return;
        }
        // Each response callback below hides this dialog before showing its toast.
        showWaitDialog();

        // The catalogue and unit values come from the picker tags through String.valueOf. The
        // other arguments are the raw texts of the edit fields.
        SmWalletBaseModel.sendAddDirectoryMaintenanceRequest(TAG, String.valueOf(tvCataLog.getTag()), etItemCode.getText().toString(), etItemName.getText().toString()
                , etStandard.getText().toString(), etItemType.getText().toString(), String.valueOf(tvUnit.getTag()), etPrice.getText().toString()
                , etDesc.getText().toString(), new ResponseCallback<SmWalletBaseModel>() {
            @Override
            public void onResult(SmWalletBaseModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onData(SmWalletBaseModel data) {
                hideWaitDialog();
                showShortToast(StringUtils.nullToEmpty(data.getMsg()));
                // Posts the chosen catalogue code so subscribers to catalogueAdded can react
                // before this screen finishes.
                AppEventBus.catalogueAdded().post(String.valueOf(tvCataLog.getTag()));
                goFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The picker may still be showing when the activity is destroyed, so it is dismissed here.
        // That way its window does not outlive the activity.
        if (picker != null) picker.dismiss();
    }

}
