/*
 * Collects six configuration values, checks that each is filled in, and sends them with the
 * intent's otpNo through FeelistCommitModel. On success it returns RESULT_OK to the caller and
 * closes. MedicalRoamActivity_setting reuses these views and overrides submit and initData, so the
 * fields are public and bound in initView.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.settlement.model.FeelistCommitModel;

import api.ResultCallback;

/**
 * 参数配置
 */
public class MedicalRoamActivity extends BaseActivity {
	public ShapeEditText secretIdInput;// secretid
	public ShapeEditText secretKeyInput;// secretKey
	public ShapeEditText privateKeyInput;// 定点医药机构私钥
	public ShapeEditText publicKeyInput;// 医保电子处方中心公钥
	public EditText pharmacistNameInput;// 药师名称
	public EditText pharmacistCodeInput;// 药师编码

	public ShapeTextView submitButton;// 保存按钮

	public String otpNo;

	@Override
	public int getLayoutId() {
		return R.layout.activity_medical_roam;
	}

	@Override
	public void initData() {
		// Null if the caller gave no "ipt_otp_no" extra; it is sent as read.
		otpNo = getIntent().getStringExtra("ipt_otp_no");
		// This notice is shown each time the screen opens.
		showShortToast("首次使用处方医保平台流转，请先上传该页面数据");
		super.initData();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		submitButton.setOnClickListener(this);
	}

	@Override
	public void initView() {
		super.initView();
		secretIdInput = findViewById(R.id.secretIdInput);
		secretKeyInput = findViewById(R.id.secretKeyInput);
		privateKeyInput = findViewById(R.id.privateKeyInput);
		publicKeyInput = findViewById(R.id.publicKeyInput);
		pharmacistNameInput = findViewById(R.id.pharmacistNameInput);
		pharmacistCodeInput = findViewById(R.id.pharmacistCodeInput);
		submitButton = findViewById(R.id.submitButton);
	}

	@Override
	public void customClick(View view) {
		super.customClick(view);
		if (view.getId() == R.id.submitButton) {
			submit();
		}
	}

	// 提交
	public void submit() {
		// Checks run in form order and stop at the first empty field, so one toast names one
		// missing value per tap.
		if (StringUtils.isEmpty(secretIdInput.getText().toString())) {
			showShortToast("请输入密钥id");
			return;
		}
		if (StringUtils.isEmpty(secretKeyInput.getText().toString())) {
			showShortToast("请输入密钥key");
			return;
		}
		if (StringUtils.isEmpty(privateKeyInput.getText().toString())) {
			showShortToast("请输入定点医药机构私钥");
			return;
		}
		if (StringUtils.isEmpty(publicKeyInput.getText().toString())) {
			showShortToast("请输入医保电子处方中心公钥");
			return;
		}
		if (StringUtils.isEmpty(pharmacistNameInput.getText().toString())) {
			showShortToast("请输入药师名称");
			return;
		}
		if (StringUtils.isEmpty(pharmacistCodeInput.getText().toString())) {
			showShortToast("请输入药师编码");
			return;
		}

		showWaitDialog();

		// Besides otpNo and the six fields, two fixed strings, "1" and "2", are sent on every
		// submit.
		FeelistCommitModel.sendFeelistCommitRequest(TAG, otpNo, secretIdInput.getText().toString(), secretKeyInput.getText().toString(), privateKeyInput.getText().toString(), publicKeyInput.getText().toString(), pharmacistNameInput.getText().toString(), pharmacistCodeInput.getText().toString(), "1", "2", new ResultCallback<FeelistCommitModel>() {
			@Override
			public void onResult(FeelistCommitModel model, String message) {
				// The screen stays open here, with the entered values kept, so the user can submit
				// again.
				hideWaitDialog();
				showShortToast(message);
			}

			@Override
			public void onSuccess(FeelistCommitModel model) {
				hideWaitDialog();
				showShortToast(StringUtils.nullToEmpty(model.getMsg()));
				// RESULT_OK is set with no data intent before closing.
				MedicalRoamActivity.this.setResult(Activity.RESULT_OK);
				MedicalRoamActivity.this.goFinish();
			}
		});
	}

}
