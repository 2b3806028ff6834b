/*
 * Manages a shop's delivery options on one screen: a self-delivery switch with courier name, phone
 * and area, and an express switch with up to five express company names, plus links to per-region
 * logistics settings. initData shows a wait dialog and queries the stored configuration, and
 * bindConfig copies it into the views and keeps it in config. Turning a switch off asks for
 * confirmation, and closeDelivery then saves at once. The save button runs saveConfig, which
 * validates the inputs, joins the company names with commas and saves both switches. Both save
 * paths need config to be loaded and stop with a toast otherwise.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.switchButton.SwitchButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.LogisDeliveManageModel;

import api.ResultCallback;

import app.auth.UserInfoStore;

import app.dialog.CustomDialog;

/**
 * The listeners and callbacks all use the view fields that initView fills, so these fields are
 * null until initView has run.
 */
public class LogisDeliveManageActivity extends BaseActivity {


    /**
     * Opens the screen with a plain Intent carrying no extras, since everything shown is fetched
     * in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LogisDeliveManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created lazily by whichever switch listener needs it first, then reused for both
     * confirmations; onDestroy clears its view and drops it.
     */
    public CustomDialog confirmDialog;
    public SwitchButton selfDeliverySwitch;
    public SwitchButton expressSwitch;
    public LinearLayout expressLayout;
    public LinearLayout companyListLayout;
    public ShapeEditText firstCompanyEdit;
    public TextView addCompanyButton;
    public LinearLayout provinceLayout;
    public LinearLayout northEastLayout;
    public LinearLayout eastLayout;
    public LinearLayout centralLayout;
    public LinearLayout southLayout;
    public LinearLayout northLayout;
    public LinearLayout northWestLayout;
    public LinearLayout southWestLayout;
    public ShapeTextView saveButton;
    public EditText selfDeliveryNameEdit;
    public EditText selfDeliveryPhoneEdit;
    public ShapeEditText selfDeliveryAreaEdit;
    /**
     * Last configuration returned by the server. It is null until bindConfig runs and again after
     * onDestroy. closeDelivery reads the saved name, phone, area and company list from it, and
     * saveConfig falls back to its company list when express is off.
     */
    public LogisDeliveManageModel.DataBean config;

    @Override
    public void initView() {
        super.initView();
        selfDeliverySwitch = findViewById(R.id.selfDeliverySwitch);
        selfDeliveryNameEdit = findViewById(R.id.selfDeliveryNameEdit);
        selfDeliveryPhoneEdit = findViewById(R.id.selfDeliveryPhoneEdit);
        selfDeliveryAreaEdit = findViewById(R.id.selfDeliveryAreaEdit);
        expressSwitch = findViewById(R.id.expressSwitch);
        expressLayout = findViewById(R.id.expressLayout);
        companyListLayout = findViewById(R.id.companyListLayout);
        firstCompanyEdit = findViewById(R.id.companyNameEdit);
        addCompanyButton = findViewById(R.id.addCompanyButton);
        provinceLayout = findViewById(R.id.provinceLayout);
        northEastLayout = findViewById(R.id.northEastLayout);
        eastLayout = findViewById(R.id.eastLayout);
        centralLayout = findViewById(R.id.centralLayout);
        southLayout = findViewById(R.id.southLayout);
        northLayout = findViewById(R.id.northLayout);
        northWestLayout = findViewById(R.id.northWestLayout);
        southWestLayout = findViewById(R.id.southWestLayout);
        saveButton = findViewById(R.id.saveButton);
    }

    @Override
    public void initData() {
        super.initData();
        // The wait dialog opened here is hidden by both callbacks in queryConfig.
        showWaitDialog();
        queryConfig();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 自配送
        selfDeliverySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only switching off is handled here; switching self delivery on sends nothing,
                // and the new state goes out later through saveConfig.
                if (!isChecked) {
                    if (null == confirmDialog) {
                        confirmDialog = new CustomDialog();
                    }
                    confirmDialog.showSimple(LogisDeliveManageActivity.this, "确认关闭吗？",
                            "注意:关闭商家自配,用户下单后商家将不能自己配送;关闭快递物流,用户下单后不能走快递物流配送,系统将不会产生快递物流费用;如果全部关闭,系统将不支持配送,用户只能选择自提,谨慎操作!",
                            "取消", "确定", new CustomDialog.DialogClickListener() {
                        // Cancel turns the switch back on, undoing the change the user made.
                        @Override
                        public void onBtn01Click() {
                            // 取消
                            selfDeliverySwitch.setCheckedImmediatelyNoEvent(true);
                        }

                        // Confirm passes type 1, which closeDelivery saves as self delivery off.
                        @Override
                        public void onBtn02Click() {
                            // 确定
                            closeDelivery(1);
                        }
                    });
                }
            }
        });
        // 快递物流
        expressSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching express on only reveals the company section; nothing is sent until
                // saveConfig.
                if (isChecked) {
                    expressLayout.setVisibility(View.VISIBLE);
                } else {
                    if (null == confirmDialog) {
                        confirmDialog = new CustomDialog();
                    }
                    confirmDialog.showSimple(LogisDeliveManageActivity.this, "确认关闭吗？",
                            "注意:关闭商家自配,用户下单后商家将不能自己配送;关闭快递物流,用户下单后不能走快递物流配送,系统将不会产生快递物流费用;如果全部关闭,系统将不支持配送,用户只能选择自提,谨慎操作!",
                            "取消", "确定", new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {
                            // 取消
                            expressSwitch.setCheckedImmediatelyNoEvent(true);
                        }

                        // Confirm passes type 2, so the express flag is saved as off; the company
                        // section is hidden only when that save reaches onSuccess.
                        @Override
                        public void onBtn02Click() {
                            // 确定
                            closeDelivery(2);
                        }
                    });
                }
            }
        });
        // 添加物流公司
        addCompanyButton.setOnClickListener(this);
        // 设置省内物流
        provinceLayout.setOnClickListener(this);
        // 东北-物流配置
        northEastLayout.setOnClickListener(this);
        // 华东-物流配置
        eastLayout.setOnClickListener(this);
        // 华中-物流配置
        centralLayout.setOnClickListener(this);
        // 华南-物流配置
        southLayout.setOnClickListener(this);
        // 华北-物流配置
        northLayout.setOnClickListener(this);
        // 西北-物流配置
        northWestLayout.setOnClickListener(this);
        // 西南-物流配置
        southWestLayout.setOnClickListener(this);
        // 保存
        saveButton.setOnClickListener(this);
    }

    /**
     * Releases the shared dialog and the loaded config together with the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != confirmDialog) {
            confirmDialog.clearView();
            confirmDialog = null;
        }
        this.config = null;
    }

    public final void queryConfig() {
        LogisDeliveManageModel.sendQueryLogisCofigRequest(TAG, new ResultCallback<LogisDeliveManageModel>() {
            @Override
            public void onSuccess(LogisDeliveManageModel model) {
                hideWaitDialog();
                // With null data, config stays null, the views keep their layout defaults, and
                // both save paths later refuse with a toast.
                if (null != model.getData()) {
                    LogisDeliveManageActivity.this.bindConfig(model.getData());
                }
            }

            // The onResult path hides the wait dialog and shows the message; config is not set
            // here, so saving stays blocked.
            @Override
            public void onResult(LogisDeliveManageModel result, String msg) {
                hideWaitDialog();
                LogisDeliveManageActivity.this.showShortToast(msg);
            }
        });
    }

    /**
     * Writes one loaded configuration into the views. A flag counts as on only when it equals "1";
     * any other value, including null, is off. An empty name or phone falls back to the logged-in
     * user's name or phone, and a null area becomes empty text.
     */
    public final void bindConfig(LogisDeliveManageModel.DataBean config) {
        this.config = config;

        // 自配送
        selfDeliverySwitch.setCheckedImmediatelyNoEvent("1".equals(config.getIsSelfDelivery()));
        // 配送人员姓名
        selfDeliveryNameEdit.setText(StringUtils.defaultIfEmpty(config.getSelfDeliveryName(), UserInfoStore.getUserName()));
        // 配送人员电话
        selfDeliveryPhoneEdit.setText(StringUtils.defaultIfEmpty(config.getSelfDeliveryPhone(), UserInfoStore.getDrPhone()));
        // 自配区域
        selfDeliveryAreaEdit.setText(StringUtils.nullToEmpty(config.getSelfDeliveryArea()));
        // 快递物流
        expressSwitch.setCheckedImmediatelyNoEvent("1".equals(config.getIsExpress()));
        // Visibility is set from the same flag that drives the switch, so the company section
        // matches the switch after loading.
        if ("1".equals(config.getIsExpress())) {
            expressLayout.setVisibility(View.VISIBLE);
        } else {
            expressLayout.setVisibility(View.GONE);
        }
        // 物流公司
        if (!StringUtils.isEmpty(config.getExpressCompany())) {
            String expressCompany = config.getExpressCompany();
            // The stored list is comma-separated. For "A,B,C" the first edit gets A, and two
            // removable rows are added for B and C. An empty or null value leaves both the first
            // edit and any existing rows untouched.
            String[] logiNames = expressCompany.split(",");
            // Existing rows are removed first, so binding a second time does not duplicate them.
            companyListLayout.removeAllViews();
            for (int i = 0, len = logiNames.length; i < len; ++i) {
                String logiName = logiNames[i];
                if (0 == i) {
                    firstCompanyEdit.setText(logiName);
                } else {
                    // Rows built here match the ones customClick adds, each with a delete button
                    // that removes only its own row; this path does not apply the four-row limit.
                    View itemView = LayoutInflater.from(this).inflate(R.layout.add_company_item_layout, companyListLayout, false);
                    EditText itemCompanyEdit = itemView.findViewById(R.id.companyNameEdit);
                    FrameLayout deleteButton = itemView.findViewById(R.id.deleteButton);
                    itemCompanyEdit.setText(logiName);
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            companyListLayout.removeView(itemView);
                        }
                    });
                    companyListLayout.addView(itemView);
                }
            }
        }
    }

    /**
     * Saves with one delivery type forced off. Type 1 sends self delivery as "0", type 2 sends
     * express as "0", and the other flag follows its switch; for example, type 2 with self
     * delivery on sends "1" and "0". Name, phone, area and company list are taken from config
     * rather than from the edit fields, so unsaved edits are not sent.
     */
    public final void closeDelivery(int type) {
        // 1:自配送,2:快递物流;
        if (null == this.config) {
            showShortToast("页面数据有问题,请重新进入页面");
            return;
        }
        showWaitDialog();
        BaseModel.sendSaveLogisCofigRequest(TAG, 1 == type || !selfDeliverySwitch.isChecked() ? "0" : "1",
                this.config.getSelfDeliveryName(), this.config.getSelfDeliveryPhone(), this.config.getSelfDeliveryArea(),
                2 == type || !expressSwitch.isChecked() ? "0" : "1", this.config.getExpressCompany(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        showShortToast("关闭成功");
                        // Only the express section is hidden here, because no section is tied to
                        // the self-delivery switch.
                        if (2 == type) {
                            expressLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                        // On this path the closed switch is turned back on, so the screen again
                        // shows the option as enabled.
                        if (1 == type) {
                            selfDeliverySwitch.setCheckedImmediatelyNoEvent(true);
                        } else if (2 == type) {
                            expressSwitch.setCheckedImmediatelyNoEvent(true);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logis_delive_manage;
    }

    /**
     * Dispatches clicks by view id for the views registered with this in initEvent.
     */
    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            // Extra rows are capped at four, which together with the fixed first edit gives the
            // five names the toast mentions.
            case R.id.addCompanyButton:
                // 添加物流公司
                if (companyListLayout.getChildCount() >= 4) {
                    showShortToast("快递物流公司,最多设置五个");
                    return;
                }
                View itemView = LayoutInflater.from(this).inflate(R.layout.add_company_item_layout, companyListLayout, false);
                FrameLayout deleteButton = itemView.findViewById(R.id.deleteButton);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        companyListLayout.removeView(itemView);
                    }
                });
                companyListLayout.addView(itemView);
                break;
            // Each region row opens LogisSettingActivity with a region code from "1" to "8" and a
            // title. South-west uses "7" and north-west uses "8", which is the reverse of their
            // order in initEvent.
            case R.id.provinceLayout:
                // 设置省内物流
                LogisSettingActivity.start(this, "1", "省内（陕西省）");
                break;
            case R.id.northEastLayout:
                // 东北-物流配置
                LogisSettingActivity.start(this, "2", "东北");
                break;
            case R.id.eastLayout:
                // 华东-物流配置
                LogisSettingActivity.start(this, "3", "华东");
                break;
            case R.id.centralLayout:
                // 华中-物流配置
                LogisSettingActivity.start(this, "4", "华中");
                break;
            case R.id.southLayout:
                // 华南-物流配置
                LogisSettingActivity.start(this, "5", "华南");
                break;
            case R.id.northLayout:
                // 华北-物流配置
                LogisSettingActivity.start(this, "6", "华北");
                break;
            case R.id.southWestLayout:
                // 西南-物流配置
                LogisSettingActivity.start(this, "7", "西南");
                break;
            case R.id.northWestLayout:
                // 西北-物流配置
                LogisSettingActivity.start(this, "8", "西北");
                break;
            case R.id.saveButton:
                // 保存
                saveConfig();
                break;
            default:
                break;
        }
    }

    /**
     * Validates what is on screen, saves both switches, and closes the screen on success.
     */
    public final void saveConfig() {
        // With both switches off there is nothing to save; switching either one off is handled by
        // closeDelivery instead.
        if (!selfDeliverySwitch.isChecked() && !expressSwitch.isChecked()) {
            showShortToast("暂无需要保存的数据");
            return;
        }
        // The three self-delivery fields are required only while self delivery is on. They are
        // checked in the order name, phone, area, and the first empty one stops the save with its
        // own toast.
        if (selfDeliverySwitch.isChecked()) {
            if (StringUtils.isEmpty(selfDeliveryNameEdit.getText().toString())) {
                showShortToast("请输入配送人姓名");
                return;
            } else if (StringUtils.isEmpty(selfDeliveryPhoneEdit.getText().toString())) {
                showShortToast("请输入配送人电话");
                return;
            } else if (StringUtils.isEmpty(selfDeliveryAreaEdit.getText().toString())) {
                showShortToast("请输入自配区域");
                return;
            }
        }
        // Checked after the self-delivery fields, so an unloaded config still blocks the save even
        // when those fields are valid.
        if (null == this.config) {
            showShortToast("页面数据有问题,请重新进入页面");
            return;
        }
        // Kept as the stored list when express is off, so saving with express off keeps the
        // company names already saved.
        String logiNames = this.config.getExpressCompany();
        if (expressSwitch.isChecked()) {
            if (StringUtils.isEmpty(firstCompanyEdit.getText().toString())) {
                showShortToast("请输入快递物流公司名称");
                return;
            }
            // A trailing comma is added only when extra rows follow, so a single name gives "A"
            // with no comma.
            if (0 == companyListLayout.getChildCount()) {
                logiNames = firstCompanyEdit.getText().toString();
            } else {
                logiNames = firstCompanyEdit.getText().toString() + ",";
            }
            // Appends each row's trimmed name with commas between all but the last; first "A" with
            // rows "B" and " C " gives "A,B,C". The first edit is not trimmed. A row without a
            // company edit is skipped, and an empty row stops the save with a toast.
            for (int i = 0, len = companyListLayout.getChildCount(); i < len; ++i) {
                View child = companyListLayout.getChildAt(i);
                ShapeEditText companyEdit = child.findViewById(R.id.companyNameEdit);
                if (null != companyEdit) {
                    if (StringUtils.isEmpty(companyEdit.getText().toString())) {
                        showShortToast("请输入快递物流公司名称");
                        return;
                    }
                    if (i == len - 1) {
                        logiNames += companyEdit.getText().toString().trim();
                    } else {
                        logiNames += companyEdit.getText().toString().trim() + ",";
                    }
                }
            }
            Log.e("6666666", "logiNames===" + logiNames);
        }
        // Sends each switch state as "1" or "0" along with the current text of the edit fields.
        // onSuccess shows a toast and finishes the screen, while onResult only shows the message
        // and leaves the screen open.
        showWaitDialog();
        BaseModel.sendSaveLogisCofigRequest(TAG, selfDeliverySwitch.isChecked() ? "1" : "0",
                selfDeliveryNameEdit.getText().toString(), selfDeliveryPhoneEdit.getText().toString(),
                selfDeliveryAreaEdit.getText().toString(), expressSwitch.isChecked() ? "1" : "0",
                logiNames, new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        showShortToast("保存成功");
                        goFinish();
                    }

                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
    }

}
