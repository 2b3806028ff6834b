/*
 * Screen where a user enters a family member's name, ID card number and phone, picks the
 * relationship, and submits them. initView binds the views and initEvent routes clicks on the
 * relationship field and the submit button to customClick, which either opens the relationship
 * picker or runs submitForm. submitForm checks the four fields, then calls
 * BaseModel.sendAddFamilyAccountRequest behind a wait dialog; on success it returns RESULT_OK to
 * the caller and closes the screen. The picker is created on first use, kept for reuse and
 * dismissed in onDestroy.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.KVModel;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import picker.DataDicPickerDialog;

public class AddFamilyAccountActivity extends BaseActivity {
    public EditText    nameEdit,    idCardEdit,phoneEdit;       //姓名、身份证号、电话号码
    public TextView relationText;   //与您的关系
    public ShapeTextView submitView;
    public DataDicPickerDialog relationPicker;
    /**
     * Position last chosen in the picker, passed back to show so reopening starts there; 0 before
     * any choice.
     */
    public int selectedIndex = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family;
    }
    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()){
            case R.id.submitView:  //提交
                submitForm();//提交
                break;

            case R.id.relationText:  //关系
                // The keyboard is hidden first so it does not stay over the picker while an edit
                // field has focus.
                KeyboardUtils.hideSoftInput(AddFamilyAccountActivity.this);
                // Created on the first tap and reused afterwards, which is why onDestroy checks it
                // for null.
                if (relationPicker == null) {
                    relationPicker = new DataDicPickerDialog<>();
                }
                relationPicker.show(this, "", selectedIndex,
                        DictionaryOptions.getInstance().getRelationshipTypes(),
                        new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                            @Override
                            public void onItemSelected(int pos, KVModel item) {
                                selectedIndex = pos;
                                // The relationship is kept only as the displayed text; submitForm
                                // sends that text, not the item's key or index.
                                relationText.setText(StringUtils.nullToEmpty(item.getText()));
                            }
                        });
                break;
        }
    }

    /**
     * Checks run in screen order and stop at the first empty field, e.g. a filled name with an
     * empty ID card shows only the ID card toast and sends nothing.
     */
    public void submitForm() {
        if(StringUtils.isEmpty(nameEdit.getText().toString())){
            showShortToast("请输入姓名");
            return;
        }

        if(StringUtils.isEmpty(idCardEdit.getText().toString())){
            showShortToast("请输入输入身份证号");
            return;
        }

        if(StringUtils.isEmpty(phoneEdit.getText().toString())){
            showShortToast("请输入电话号码");
            return;
        }

        if(StringUtils.isEmpty(relationText.getText().toString())){
            showShortToast("请选择与您的关系");
            return;
        }

        showWaitDialog();

        BaseModel.sendAddFamilyAccountRequest(
                TAG,
                nameEdit.getText().toString(),
                idCardEdit.getText().toString(),
                phoneEdit.getText().toString(),
                relationText.getText().toString(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        // Falls back to the fixed success text when the reply's msg is empty.
                        showShortToast(StringUtils.defaultIfEmpty(data.getMsg(),"添加成功"));
                        // RESULT_OK tells the opening screen a member was added before this screen
                        // closes.
                        setResult(RESULT_OK);
                        goFinish();
                    }
                });
    }


    @Override
    public void initView() {
        super.initView();
        nameEdit = findViewById(R.id.nameEdit);
        idCardEdit = findViewById(R.id.idCardEdit);
        phoneEdit = findViewById(R.id.phoneEdit);
        relationText = findViewById(R.id.relationText);
        submitView = findViewById(R.id.submitView);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        relationText.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (relationPicker != null) {
            relationPicker.dismiss();
        }
    }
}
