/*
 * Reuses the MedicalRoamActivity form to edit stored configuration. On open it requests the saved
 * values and fills the fields. Submit runs the same six empty-field checks, then saves through
 * BaseModel.sendSaveSecretKeyRequest and closes. It sends no otpNo and sets no activity result.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.mine.model.MedicalRoamModel_setting;

import api.ResultCallback;

/**
 * 参数配置
 */
public class MedicalRoamActivity_setting extends MedicalRoamActivity {

	/**
	 * Adds no extras, and initData here does not read "ipt_otp_no" anyway.
	 */
	public static void launch(Context mContext) {
		Intent mIntent = new Intent(mContext, MedicalRoamActivity_setting.class);
		mContext.startActivity(mIntent);
	}

	@Override
	public void submit() {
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
		// Only the six field values are sent, with no otpNo and none of the fixed strings the
		// parent sends.
		BaseModel.sendSaveSecretKeyRequest(TAG, secretIdInput.getText().toString(), secretKeyInput.getText().toString(), privateKeyInput.getText().toString(), publicKeyInput.getText().toString(), pharmacistNameInput.getText().toString(), pharmacistCodeInput.getText().toString(), new ResultCallback<BaseModel>() {
			@Override
			public void onResult(BaseModel model, String message) {
				hideWaitDialog();
				showShortToast(message);
			}

			@Override
			public void onSuccess(BaseModel model) {
				hideWaitDialog();
				showShortToast(StringUtils.nullToEmpty(model.getMsg()));
				// Closes without setResult, so a caller waiting for a result gets none from this
				// path.
				MedicalRoamActivity_setting.this.goFinish();
			}
		});

	}

	// 填充配置参数
	public final void fillForm(MedicalRoamModel_setting.DataBean data) {
		// nullToEmpty turns fields missing from the server into empty text.
		secretIdInput.setText(StringUtils.nullToEmpty(data.getSecretid()));
		secretKeyInput.setText(StringUtils.nullToEmpty(data.getSecretKey()));
		privateKeyInput.setText(StringUtils.nullToEmpty(data.getPrivateKey()));
		publicKeyInput.setText(StringUtils.nullToEmpty(data.getPublicKey()));
		pharmacistNameInput.setText(StringUtils.nullToEmpty(data.getPharmacistName()));
		pharmacistCodeInput.setText(StringUtils.nullToEmpty(data.getPharmacistCode()));
	}

	@Override
	public void initData() {
		// super.initData is not called, so the parent's otpNo read and notice toast are skipped
		// here.
		showWaitDialog();
		loadSettings();
	}

	// 请求配置参数
	public final void loadSettings() {
		MedicalRoamModel_setting.sendMedicalRoam_settingRequest(TAG, new ResultCallback<MedicalRoamModel_setting>() {
			@Override
			public void onResult(MedicalRoamModel_setting model, String message) {
				hideWaitDialog();
				// A tip dialog is shown instead of a toast, and the form stays empty.
				showTipDialog(message);
			}

			@Override
			public void onSuccess(MedicalRoamModel_setting model) {
				hideWaitDialog();
				MedicalRoamModel_setting.DataBean data = model.getData();
				// With null data the fields stay empty and the user fills them in.
				if (data != null) {
					fillForm(data);
				}
			}
		});
	}

}
