/*
 * Shows the insured user's profile: avatar, masked name, masked phone and masked ID card number
 * read from InsuredUserStore, plus whether face verification is done. initView binds the views and
 * initEvent wires the verification entry row. initData subscribes both observers through
 * AppEventBus, passing this activity, and then fills the views from the store. The observers later
 * rewrite the same text views when status or verification events arrive, so a value shown at start
 * can be replaced by an event.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseActivity;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import app.auth.InsuredUserStore;

import app.image.ImageLoadUtils;

import app.transform.ImageOptions;

import app.event.AppEventBus;

import observer.ValueObserver;

public class InsuredPersonalActivity extends BaseActivity {


	public TextView phoneText;
	public TextView nameText;
	public TextView authStatusText;
	public LinearLayout authEntryLayout;
	public LinearLayout authLayout;
	public LinearLayout infoLayout;

	public ImageView avatarImage;
	public TextView idNumberText;


	/**
	 * Status "3" refreshes only the masked name, and "4" only the masked ID card number shown in
	 * phoneText; any other value leaves the views unchanged.
	 */
	public ValueObserver<String> statusListener = new ValueObserver<String>() {
		@Override
		public void onChanged(@Nullable String status) {
			switch (status) {
				case "3":
					nameText.setText(StringUtils.maskName(InsuredUserStore.getName()));
					break;
				case "4":
					phoneText.setText(StringUtils.maskIdCard(InsuredUserStore.getIdCardNo()));
					break;
			}
		}
	};

	/** 认证成功观察者 */
	public ValueObserver<String> authResultListener = new ValueObserver<String>() {
		@Override
		public void onChanged(@Nullable String result) {
			// 仅 SUCCESS 分支有业务逻辑，无需判空
			if ("SUCCESS".equals(result)) {
				// Puts the page into the same verified state that initData shows for an isFace
				// other than "0", then re-reads the name and ID card from the store.
				authStatusText.setText("已认证");
				authLayout.setEnabled(false);
				nameText.setText(StringUtils.maskName(InsuredUserStore.getName()));
				phoneText.setText(StringUtils.maskIdCard(InsuredUserStore.getIdCardNo()));
			}
		}
	};

	public static void start(Context context) {
		context.startActivity(new Intent(context, InsuredPersonalActivity.class));
	}
	@Override
	public int getLayoutId() {
		return 2131427436;
	}

	@Override
	public void initView() {
		super.initView();
		avatarImage = (ImageView) findViewById(2131231573);
		authLayout = (LinearLayout) findViewById(2131231854);
		nameText = (TextView) findViewById(R.id.tv_name);
		idNumberText = (TextView) findViewById(2131233265);
		phoneText = (TextView) findViewById(2131232833);
		infoLayout = (LinearLayout) findViewById(2131231786);
		authStatusText = (TextView) findViewById(2131233432);
		authEntryLayout = (LinearLayout) findViewById(2131231966);
	}

	@Override
	public void customClick(View v) {
		super.customClick(v);
		int id = v.getId();
		if (id == 2131231966) {
			// An isFace of "1" opens the verification result page; any other value, null included,
			// opens the base-data input page.
			if ("1".equals(InsuredUserStore.getIsFace())){
				InsuredSmrzResultActivity.launch(this);
				return;
			}else {
				InputSmrzBaseDataActivity.start(this);
			}

		}
	}
	@Override
	public void initEvent() {
		super.initEvent();
		authEntryLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		// Both listeners write to views bound in initView, so those fields must be set before any
		// event is delivered.
		AppEventBus.statusEvents().observe(this, statusListener);
		AppEventBus.authEvents().observe(this, authResultListener);
		ImageLoadUtils.loadSquareWithTransform(
				InsuredUserStore.getAccessoryUrl(),
				avatarImage,
				2131165567,
				new ImageOptions()
		);
		nameText.setText(StringUtils.maskName(InsuredUserStore.getName()));
		// idNumberText receives the masked phone and phoneText the masked ID card number; the
		// observers above update phoneText in the same way.
		idNumberText.setText(StringUtils.maskPhone(InsuredUserStore.getPhone()));
		phoneText.setText(StringUtils.maskIdCard(InsuredUserStore.getIdCardNo()));
		// Only an isFace of exactly "0" counts as unverified and leaves authLayout enabled; any
		// other value, null included, shows the verified state.
		if ("0".equals(InsuredUserStore.getIsFace())){
			authStatusText.setText("未认证");
			authLayout.setEnabled(true);
		}else {
			authStatusText.setText("已认证");
			authLayout.setEnabled(false);
		}
	}

}
