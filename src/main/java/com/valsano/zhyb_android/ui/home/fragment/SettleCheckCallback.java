/*
 * Handles the server's count of unuploaded settlement slips before the doctor entry (fromType 1)
 * or the pharmacy entry (fromType 2) of HomeFragment continues. A positive count shows a dialog
 * whose upload button is handled by UnuploadPromptListener; otherwise the matching next screen
 * opens.
 */
package com.valsano.zhyb_android.ui.home.fragment;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.home.model.GetSettleUnUploadNumModel;
import com.valsano.zhyb_android.ui.settlement.activity.QueryPersonalInfoActivity;
import com.valsano.zhyb_android.ui.settlement.activity.SettleTypeActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

import api.ResultCallback;

import app.dialog.CustomDialog;

public class SettleCheckCallback extends ResultCallback<GetSettleUnUploadNumModel>{
	public final HomeFragment fragment;
	public final int fromType;

	@Override
	public void onSuccess(GetSettleUnUploadNumModel data) {
		fragment.hideWaitDialog();

		GetSettleUnUploadNumModel.DataBean bean = data.getData();

		if (bean != null) {
			// 判断是否有未上传的小票
			BigDecimal unUpload = new BigDecimal(StringUtils.nullToDefault(bean.getUnUploadNum(), "0"));
			if (unUpload.intValue() > 0) {
				// The dialog is created once and stored on the fragment through HomeFragment's
				// static accessors, then reused.
				if (HomeFragment.getSettleDialog(fragment) == null) {
					HomeFragment.setSettleDialog(fragment, new CustomDialog());
				}
				HomeFragment.getSettleDialog(fragment).showWithTitleColor(
						fragment.getContext(), "提示", "您有未上传的小票，需要先去上传小票！",
						2, "关闭", "去上传",
						R.color.txt_color_666,
						R.color.color_f16b6f,
						new UnuploadPromptListener(this));

			} else {
				if (1 == fromType) {
					SettleTypeActivity.start(fragment.getContext());

				} else if (2 == fromType) {
					QueryPersonalInfoActivity.launch(fragment.getContext(), "2");
				}
			}

		} else {
			// A missing data bean is treated like a count of zero, and the same next screen opens.
			if (1 == fromType) {
				SettleTypeActivity.start(fragment.getContext());

			} else if (2 == fromType) {
				QueryPersonalInfoActivity.launch(fragment.getContext(), "2");
			}
		}

	}

	@Override
	public void onResult(GetSettleUnUploadNumModel data, String message) {
			fragment.hideWaitDialog();
			fragment.showShortToast(message);
	}

	public SettleCheckCallback(HomeFragment fragment, int fromType) {
		this.fragment = fragment;
		this.fromType = fromType;
	}

}
