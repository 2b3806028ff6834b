/*
 * Runs a form for adding one patient. When the ID-card field reaches 18 characters,
 * DictionaryOptions.parseIdCard fills in the age and gender from it. Submitting checks the name,
 * age and phone, takes the gender from the radio group, and sends one add request. On success the
 * screen returns RESULT_OK and closes, and on failure the server message is shown in a tip dialog.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import java.util.Map;

public class AddPatientActivity extends BaseActivity {
    public EditText nameEdit;
    public ShapeTextView actionButton;
    public EditText idCardEdit;
    public EditText ageEdit;
    public RadioGroup genderGroup;
    public AppCompatRadioButton maleRadio;
    public AppCompatRadioButton femaleRadio;
    public EditText phoneEdit;
    public ShapeTextView submitButton;

    @Override
    public int getLayoutId() {
        return com.valsano.zhyb_android.R.layout.activity_add_patient;
    }

    @Override
    public void initView() {
        super.initView();
        nameEdit = findViewById(com.valsano.zhyb_android.R.id.name_edit);
        actionButton = findViewById(com.valsano.zhyb_android.R.id.action_button);
        idCardEdit = findViewById(com.valsano.zhyb_android.R.id.id_card_edit);
        ageEdit = findViewById(com.valsano.zhyb_android.R.id.age_edit);
        genderGroup = findViewById(com.valsano.zhyb_android.R.id.gender_group);
        maleRadio = findViewById(com.valsano.zhyb_android.R.id.male_radio);
        femaleRadio = findViewById(com.valsano.zhyb_android.R.id.female_radio);
        phoneEdit = findViewById(com.valsano.zhyb_android.R.id.phone_edit);
        submitButton = findViewById(com.valsano.zhyb_android.R.id.confirm_button);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        submitButton.setOnClickListener(this);
        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit but only parses at exactly 18 characters. A shorter or
                // longer value leaves age and gender as they are.
                String id = s.toString();
                if (id.length() == 18) {
                    Map<String, String> map = DictionaryOptions.getInstance().parseIdCard(s.toString());
                    // A null result means the number did not parse. A toast is shown and the
                    // fields are not changed.
                    if (map != null) {
                        ageEdit.setText(map.get("age"));
                        // A sex value of "1" checks male, and any other value checks female.
                        if ("1".equals(String.valueOf(map.get("sex")))) {
                            genderGroup.check(com.valsano.zhyb_android.R.id.male_radio);
                        } else {
                            genderGroup.check(com.valsano.zhyb_android.R.id.female_radio);
                        }
                    } else {
                        showShortToast("身份证不合法");
                    }
                }
            }
        });
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case com.valsano.zhyb_android.R.id.confirm_button:
                submitPatient();
                break;
        }
    }

    /**
     * The ID card is not checked here, so it can be sent empty or partial. Only the name, age and
     * phone can block submission.
     */
    public void submitPatient() {
        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            showShortToast("请输入姓名");
            return;
        }
        if (StringUtils.isEmpty(ageEdit.getText().toString())) {
            showShortToast("请输入年龄");
            return;
        }
        // The phone must be non-blank with at least 11 characters. Its first digit and any extra
        // length are not checked.
        if (StringUtils.isEmpty(phoneEdit.getText().toString().trim()) || phoneEdit.getText().toString().length() < 11) {
            showShortToast("手机号码格式不正确!");
            return;
        }
        // Gender defaults to "1" and becomes "2" only when the female radio is checked, so no
        // selection sends "1".
        String gender = "1";
        if (com.valsano.zhyb_android.R.id.female_radio == genderGroup.getCheckedRadioButtonId()) {
            gender = "2";
        }
        showWaitDialog();
        BaseModel.sendAddPatientRequest(TAG, nameEdit.getText().toString(), idCardEdit.getText().toString(), gender, ageEdit.getText().toString(), phoneEdit.getText().toString(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                setResult(RESULT_OK);
                goFinish();
            }
        });
    }
}
