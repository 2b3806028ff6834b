/*
 * Loads the shop's logistics fee settings from the server, shows them in a form, and sends the
 * edited values back. The two checkboxes act as an either-or choice between one unified fee and
 * separate in-province and out-of-province fees, and the related rows are shown or hidden to
 * match. initData fits amount-only input filters, shows a wait dialog and calls loadData, whose
 * success callback passes the returned bean to fillForm. save checks the required fields for the
 * current checkbox and switch state, encodes the choices as "0", "1" or "2" strings, and sends the
 * request; on success the screen closes.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.switchButton.SwitchButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.LogisDeliveManageModel_v2;

import api.ResultCallback;

import inputfilter.AmountInputFilter;

/**
 * 物流运费管理
 */
public class LogisDeliveManageActivity_v2 extends BaseActivity {
    /**
     * Bound in initView; the listeners, fillForm and save all read these fields without null
     * checks.
     */
    public AppCompatCheckBox cbUnifiedFee;
    public AppCompatCheckBox cbRegionalFee;
    public TextView tvUnifiedFee;
    public LinearLayout layoutInProvince;
    public ShapeEditText etInProvinceFee;
    public LinearLayout layoutOutProvince;
    public ShapeEditText etOutProvinceFee;
    public SwitchButton switchErrand;
    public ShapeEditText etFreeAmount;
    public ShapeEditText etMaxDistance;
    public ShapeTextView btnSave;

    /**
     * No extras are passed; the screen gets all of its state from the server in loadData.
     */
    public static void launch(Context ctx) {
        ctx.startActivity(new Intent(ctx, LogisDeliveManageActivity_v2.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logis_delivemanage_v2;
    }

    @Override
    public void initView() {
        super.initView();

        cbUnifiedFee = (AppCompatCheckBox) findViewById(R.id.cb_unified_fee);//统一运费
        cbRegionalFee = (AppCompatCheckBox) findViewById(R.id.cb_regional_fee);//分地区运费
        tvUnifiedFee = (TextView) findViewById(R.id.tv_unified_fee);//统一运费
        layoutInProvince = (LinearLayout) findViewById(R.id.layout_in_province);//省内快递
        etInProvinceFee = (ShapeEditText) findViewById(R.id.et_in_province_fee);//省内快递运费
        layoutOutProvince = (LinearLayout) findViewById(R.id.layout_out_province);//省外快递
        etOutProvinceFee = (ShapeEditText) findViewById(R.id.et_out_province_fee);//省外快递运费
        switchErrand = (SwitchButton) findViewById(R.id.switch_errand);//免费配送跑腿费
        etFreeAmount = (ShapeEditText) findViewById(R.id.et_free_amount);//免费配送金额上限
        etMaxDistance = (ShapeEditText) findViewById(R.id.et_max_distance);//最大可运送距离
        btnSave = (ShapeTextView) findViewById(R.id.btn_save);//保存按钮
    }

    @Override
    public void initEvent() {
        super.initEvent();

        //统一运费
        cbUnifiedFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checkbox toggles itself before its click listener runs, so isChecked already
                // holds the new state here.
                if (cbUnifiedFee.isChecked()) {
                    // Clearing the other option keeps the two exclusive. Both can still end up
                    // unchecked, and save then sends template "0".
                    if (cbRegionalFee.isChecked()) {
                        cbRegionalFee.setChecked(false);
                        layoutInProvince.setVisibility(View.GONE);
                        layoutOutProvince.setVisibility(View.GONE);
                    }
                    tvUnifiedFee.setVisibility(View.VISIBLE);
                } else {
                    cbUnifiedFee.setChecked(false);
                    tvUnifiedFee.setVisibility(View.GONE);
                }
            }
        });

        //分地区运费
        cbRegionalFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbRegionalFee.isChecked()) {
                    if (cbUnifiedFee.isChecked()) {
                        cbUnifiedFee.setChecked(false);
                        tvUnifiedFee.setVisibility(View.GONE);
                    }
                    layoutInProvince.setVisibility(View.VISIBLE);
                    layoutOutProvince.setVisibility(View.VISIBLE);
                } else {
                    cbRegionalFee.setChecked(false);
                    layoutInProvince.setVisibility(View.GONE);
                    layoutOutProvince.setVisibility(View.GONE);
                }
            }
        });

        // The save click is routed to customClick, which dispatches on the view id.
        btnSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        //只允许输入金额
        etInProvinceFee.setFilters(new InputFilter[]{new AmountInputFilter()});
        etOutProvinceFee.setFilters(new InputFilter[]{new AmountInputFilter()});
        etFreeAmount.setFilters(new InputFilter[]{new AmountInputFilter()});

        // The dialog is hidden by whichever loadData callback fires.
        showWaitDialog();
        loadData();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.btn_save://保存
                save();
                break;
        }
    }

    /**
     * 填充配置
     */
    public final void fillForm(LogisDeliveManageModel_v2.DataBean data) {
        // nullToEmpty is needed because a switch on a null String throws. Values other than "1" or
        // "2" leave the checkboxes and rows as they already are.
        switch (StringUtils.nullToEmpty(data.getIsExpress())) {
            case "1"://统一运费
                cbUnifiedFee.setChecked(true);
                tvUnifiedFee.setVisibility(View.VISIBLE);
                cbRegionalFee.setChecked(false);
                layoutInProvince.setVisibility(View.GONE);
                layoutOutProvince.setVisibility(View.GONE);
                break;
            case "2"://分地区运费
                cbUnifiedFee.setChecked(false);
                tvUnifiedFee.setVisibility(View.GONE);
                cbRegionalFee.setChecked(true);
                layoutInProvince.setVisibility(View.VISIBLE);
                layoutOutProvince.setVisibility(View.VISIBLE);

                // The province fee fields are filled only for template "2"; with "1" they keep
                // their current text.
                etInProvinceFee.setText(StringUtils.nullToEmpty(data.getInExpressAmount()));
                etOutProvinceFee.setText(StringUtils.nullToEmpty(data.getOutsideExpressAmount()));
                break;
        }

        //免费配送跑腿费
        if ("0".equals(data.getIsErrand())) {
            switchErrand.setCheckedImmediatelyNoEvent(false);
        } else {
            switchErrand.setCheckedImmediatelyNoEvent(true);
        }

        //免费配送金额上限
        etFreeAmount.setText(StringUtils.nullToEmpty(data.getFreeDeliveryAmount()));
        //最大可运送距离
        etMaxDistance.setText(StringUtils.nullToEmpty(data.getMaxDistance()));
    }

    /**
     * 保存
     */
    public final void save() {
        //1-统一运费   2-分地区运费
        String selectFreightTemplate = "0";
        // The unified option is checked first. The regional option is accepted only when both
        // province fees are non-blank. With neither checked, the value stays "0".
        if (cbUnifiedFee.isChecked()) {
            selectFreightTemplate = "1";
        } else if (cbRegionalFee.isChecked()) {
            if (StringUtils.isBlank(etInProvinceFee.getText().toString())) {
                showShortToast("请输入省内快递费用");
                return;
            }
            if (StringUtils.isBlank(etOutProvinceFee.getText().toString())) {
                showShortToast("请输入省外快递费用");
                return;
            }
            selectFreightTemplate = "2";
        }

        // The free amount and maximum distance are required only while the errand switch is on.
        String errandFeeSwitch = "0";
        if (switchErrand.isChecked()) {
            errandFeeSwitch = "1";
            if (StringUtils.isBlank(etFreeAmount.getText().toString())) {
                showShortToast("请输入免费配送费用最大金额");
                return;
            }
            if (StringUtils.isBlank(etMaxDistance.getText().toString())) {
                showShortToast("请输入达达最大可以配送的距离");
                return;
            }
        }

        showWaitDialog();
        // The province fee texts are sent whatever template is chosen. With template "1" they
        // carry whatever was last typed or loaded.
        BaseModel.sendSaveLogisCofigRequest_v2(TAG, selectFreightTemplate,
                StringUtils.nullToEmpty(etInProvinceFee.getText().toString()),
                StringUtils.nullToEmpty(etOutProvinceFee.getText().toString()),
                errandFeeSwitch,
                StringUtils.orDefault(etFreeAmount.getText().toString(), "0"),
                StringUtils.orDefault(etMaxDistance.getText().toString(), "0"), new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel obj, String errMsg) {
                        hideWaitDialog();
                        showShortToast(errMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel obj) {
                        hideWaitDialog();
                        showShortToast("保存成功");
                        goFinish();
                    }
                });
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        LogisDeliveManageModel_v2.sendLogisDeliveManage_v2Request(TAG, new ResultCallback<LogisDeliveManageModel_v2>() {
            @Override
            public void onResult(LogisDeliveManageModel_v2 obj, String errMsg) {
                hideWaitDialog();
                showShortToast(errMsg);
            }

            @Override
            public void onSuccess(LogisDeliveManageModel_v2 obj) {
                hideWaitDialog();
                // If data is null, the form keeps its layout defaults.
                if (null != obj.getData()) {
                    fillForm(obj.getData());
                }
            }
        });
    }
}
