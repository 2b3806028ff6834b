/*
 * Builds and submits a pharmacist's prescription request for Western and patent medicines. The
 * screen collects patient details, history answers and a drug list, posts them as one JSON
 * payload, then opens an image-text chat or places a call. On start it requests the account
 * balance and the circulation switches together and hides the wait dialog once both have answered.
 * Drugs come from the catalogue picker, a single barcode match or a scan result list, and every
 * path goes through addCatalogueItem, which keeps drugList and the rows of drugListLayout in the
 * same order. After a call is placed, onResume checks the prescription status once, and a
 * cancelled call leaves for the assistant screen.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectWestCataManageActivity2;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.ui.home.model.AddOnlineInQuiryModel;
import com.valsano.zhyb_android.ui.home.model.GetIsPrescriptionModel;
import com.valsano.zhyb_android.ui.home.model.GetPresCirculationSwitchModel;
import com.valsano.zhyb_android.ui.home.model.OnlineInquiryModel;
import com.valsano.zhyb_android.ui.home.model.SelectPatientModel;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MyAccountModel_mana;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import api.ResultCallback;

import app.auth.CallLoginManager;
import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;

public class OpenWestPrescrActivity_pharmacist extends BaseActivity {

    //当前账户余额
    private TextView balanceText;
    //患者姓名
    private EditText patientNameInput;
    //选择患者按钮
    private ShapeTextView selectPatientButton;
    //证件号
    private EditText certNoInput;
    //年龄
    private EditText ageInput;
    //性别
    private RadioGroup sexGroup;
    //流转
    private RadioGroup circulationGroup;
    //性别单选 男
    private AppCompatRadioButton maleRadio;
    //性别单选 女
    private AppCompatRadioButton femaleRadio;
    //电话
    private EditText phoneInput;
    //问诊方式1图标
    private ImageView consultationOneIcon;
    //问诊方式2图标
    private ImageView consultationTwoIcon;
    //内部流转
    private AppCompatRadioButton internalCirculationRadio;
    //外部流转
    private AppCompatRadioButton externalCirculationRadio;
    //内外部流转
    private AppCompatRadioButton bothCirculationRadio;
    //病症描述
    private ShapeEditText symptomInput;
    //添加药品按钮
    private TextView addDrugButton;
    //扫描
    private TextView scanButton;
    //空状态文案
    private ShapeTextView emptyText;
    //药品列表容器
    private LinearLayout drugListLayout;

    //药品列表头
    private RelativeLayout headerLayout;

    private TextView sectionTitleText;
    //数量减
    private ShapeFrameLayout decrementButton;
    //药品数量
    private ShapeTextView itemNumText;
    //数量加
    private ShapeFrameLayout incrementButton;
    private TextView labelOne;
    private ShapeLinearLayout sectionLayout;
    private TextView labelTwo;
    private TextView labelThree;
    //额外备注
    private ShapeEditText extraRemarkInput;
    //是否有服药史
    private RadioGroup takeMedicineGroup;
    //服药史
    private AppCompatRadioButton takeMedicineYesRadio;
    private AppCompatRadioButton takeMedicineNoRadio;
    //过敏史
    private RadioGroup allergyGroup;
    private AppCompatRadioButton allergyYesRadio;
    private AppCompatRadioButton allergyNoRadio;
    //肝肾功能异常
    private RadioGroup liverRenalGroup;
    private AppCompatRadioButton liverRenalYesRadio;
    private AppCompatRadioButton liverRenalNoRadio;
    //不良反应史
    private RadioGroup untowardReactionGroup;
    private AppCompatRadioButton untowardReactionYesRadio;
    private AppCompatRadioButton untowardReactionNoRadio;
    //提交处方
    private ShapeTextView submitButton;
    //更改数量弹窗
    private UpdateNumPop updateNumPop;
    //下拉弹窗
    private DropDownDataPop dropDownDataPop;

    /**
     * Chosen consultation method: "1" for image-text, "2" for a call. It starts at "1", which
     * matches the image-text icon being the selected one. After a successful submit it decides
     * which screen follows.
     */
    private String consultationMethod = "1";

    /**
     * Drugs on the prescription, one entry per catalogue id. Entry i is shown by child i of
     * drugListLayout, so both lists must be added to and removed from together.
     */
    private ArrayList<WestPrescrCataModel.DataBean> drugList = new ArrayList<>();

    /**
     * Balance string from the account request. It stays "0" until that request succeeds, so
     * submitting before then is refused as insufficient balance.
     */
    private String accountBalance = "0";

    /**
     * Set to "1" only after a call has been started, and read by onResume so the prescription
     * status is checked once when the user returns to this screen.
     */
    private String awaitingResult = "0";

    /**
     * Inquiry number returned by the submit request. onResume needs it to be non-empty before it
     * queries the status.
     */
    private String onlineInquiryNo = "";

    /**
     * Counts finished start-up requests. finishLoadStep hides the wait dialog when the count
     * reaches 2.
     */
    private int pendingLoadCount = 0;

    /**
     * Handles only the cancel callback: when a call is cancelled, the assistant screen opens and
     * this screen closes. Registered in initData and removed in onDestroy.
     */
    private TUICallObserver callObserver = new TUICallObserver() {
        @Override
        public void onCallCancelled(String callerId) {
            super.onCallCancelled(callerId);
            PrescrAssistantActivity.launch(OpenWestPrescrActivity_pharmacist.this);
            goFinish();
        }
    };

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OpenWestPrescrActivity_pharmacist.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_westprescr;
    }

    @Override
    public void initData() {
        // The observer is added before any request goes out, so a cancel that arrives at any point
        // while this screen is alive is handled.
        TUICallEngine.createInstance(this).addObserver(callObserver);
        super.initData();
        // The wait dialog shown here is hidden only by finishLoadStep, after both requests below
        // have called back, whether each one succeeded or failed.
        showWaitDialog();
        loadAccountBalance();
        loadCirculationSwitch();
    }

    @Override
    public void initView() {
        super.initView();
        balanceText                = findViewById(R.id.tv_balance);
        patientNameInput           = findViewById(R.id.et_name);
        selectPatientButton        = findViewById(R.id.stv_select_patient);
        certNoInput                = findViewById(R.id.et_cert_num);
        ageInput                   = findViewById(R.id.et_age);
        sexGroup                   = findViewById(R.id.rg_sex);
        maleRadio                  = findViewById(R.id.male_rb);
        femaleRadio                = findViewById(R.id.female_rb);
        phoneInput                 = findViewById(R.id.et_phone);
        consultationOneIcon        = findViewById(R.id.iv_img_text);
        consultationTwoIcon        = findViewById(R.id.iv_call);
        circulationGroup           = findViewById(R.id.rg_circulation);
        internalCirculationRadio   = findViewById(R.id.npn_circulation);
        externalCirculationRadio   = findViewById(R.id.nwn_circulation);
        bothCirculationRadio       = findViewById(R.id.both_circulation);
        symptomInput               = findViewById(R.id.et_symptom);
        addDrugButton              = findViewById(R.id.tv_add_drug);
        scanButton                 = findViewById(R.id.tv_scan);
        emptyText                  = findViewById(R.id.tv_empty_text);
        drugListLayout             = findViewById(R.id.ll_drug_list);
        headerLayout               = findViewById(R.id.rl_header);
        sectionTitleText           = findViewById(R.id.tv_section_title);
        decrementButton            = findViewById(R.id.fcl_num_sub);
        itemNumText                = findViewById(R.id.stv_item_num);
        incrementButton            = findViewById(R.id.fcl_num_add);
        labelOne                   = findViewById(R.id.tv_label_1);
        sectionLayout              = findViewById(R.id.scl_util);
        labelTwo                   = findViewById(R.id.tv_label_2);
        labelThree                 = findViewById(R.id.tv_label3);
        extraRemarkInput           = findViewById(R.id.et_ext_remart);
        takeMedicineGroup          = findViewById(R.id.rg_is_take);
        takeMedicineYesRadio       = findViewById(R.id.taken_rb);
        takeMedicineNoRadio        = findViewById(R.id.untaken_rb);
        allergyGroup               = findViewById(R.id.rg_allergy);
        allergyYesRadio            = findViewById(R.id.allergy_rb);
        allergyNoRadio             = findViewById(R.id.unallergy_rb);
        liverRenalGroup            = findViewById(R.id.rg_liver_renal_abnormal);
        liverRenalYesRadio         = findViewById(R.id.lra_rb);
        liverRenalNoRadio          = findViewById(R.id.lnl_rb);
        untowardReactionGroup      = findViewById(R.id.rg_untoward_adverse);
        untowardReactionYesRadio   = findViewById(R.id.uar_rb);
        untowardReactionNoRadio    = findViewById(R.id.unvar_rb);
        submitButton               = findViewById(R.id.stv_pay_confirm);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        selectPatientButton.setOnClickListener(this);
        consultationOneIcon.setOnClickListener(this);
        consultationTwoIcon.setOnClickListener(this);
        addDrugButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Fills age and sex from an ID number once it reaches 18 characters. Shorter or longer
        // input is ignored without a message.
        certNoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing the 18th character calls parseIdCard. If it returns a map,
                // age is taken from "age", and a "sex" value of "1" checks male while any other
                // value checks female. If it returns null, the invalid-ID toast is shown and the
                // fields are left as they were.
                if(editable.toString().length() == 18){
                    //判断身份证号码是否合法，如果合法解析性别、年龄
                    Map<String, String> map = DictionaryOptions.getInstance().parseIdCard(editable.toString());
                    if(map != null){
                        ageInput.setText(map.get("age"));
                        if("1".equals(String.valueOf(map.get("sex")))){
                            sexGroup.check(R.id.male_rb);
                        } else{
                            sexGroup.check(R.id.female_rb);
                        }
                    }else{
                        showShortToast("身份证不合法");
                    }
                }
            }
        });
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()){
            //选择就诊人
            case R.id.stv_select_patient:
                // Copies the chosen patient into the form. Setting certNoInput also fires the ID
                // watcher above, which may overwrite age and sex again from an 18-character
                // number. Sex "1" checks male and anything else checks female.
                startActivityForResult(SelectPatientActivity.class, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            SelectPatientModel.DataBean patientData = data.getParcelableExtra("patientData");
                            patientNameInput.setText(StringUtils.emptyIfNull(patientData.getPsn_name()));
                            certNoInput.setText(StringUtils.emptyIfNull(patientData.getMdtrt_cert_no()));
                            ageInput.setText(StringUtils.emptyIfNull(patientData.getAge()));
                            phoneInput.setText(StringUtils.emptyIfNull(patientData.getPhone()));
                            if("1".equals(patientData.getSex())){
                                sexGroup.check(R.id.male_rb);
                            }else{
                                sexGroup.check(R.id.female_rb);
                            }
                        }
                    }
                });
                break;

            //问诊方式-图文问诊
            case R.id.iv_img_text:
                // Swaps the two icons and records method "1". A tap on the already selected option
                // changes nothing.
                if(!"1".equals(consultationMethod)){
                    consultationOneIcon.setImageResource(R.mipmap.icon_radio_on);
                    consultationTwoIcon.setImageResource(R.mipmap.icon_phone_off);
                    consultationMethod = "1";
                }
                break;
            case R.id.iv_call:
                // Same toggle for the call option, recording method "2".
                if(!"2".equals(consultationMethod)){
                    consultationOneIcon.setImageResource(R.mipmap.icon_radio_off);
                    consultationTwoIcon.setImageResource(R.mipmap.icon_phone_on);
                    consultationMethod = "2";
                }
                break;
            //选择药品
            case R.id.tv_add_drug:
                // Request code 8015 is the one onActivityResult matches to add the picked
                // catalogue item.
                SelectWestCataManageActivity2.start(OpenWestPrescrActivity_pharmacist.this, "101", "西药中成药", 8015);
                break;
            //扫码
            case R.id.tv_scan:
                // 处理扫码
                openScanner();
                break;
            //提交处方
            case R.id.stv_pay_confirm:
                submitPrescription();
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker (8015) and the multi-match scan list (8012) return the item under
        // "catalogueModels", so both are handled the same way. A null extra is ignored.
        if(requestCode == 8015 && resultCode == Activity.RESULT_OK){
            //选择的目录数据
            CatalogueModel catalogueModel = data.getParcelableExtra("catalogueModels");
            if (catalogueModel != null) {
                addCatalogueItem(catalogueModel);
            }
        } else if(requestCode == 8012 && resultCode == Activity.RESULT_OK){
            //扫码选择的目录数据
            CatalogueModel catalogueModel = data.getParcelableExtra("catalogueModels");
            if (catalogueModel != null) {
                addCatalogueItem(catalogueModel);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer added in initData so the call engine no longer calls back into a
        // destroyed screen. The popups are released only if they were ever created.
        TUICallEngine.createInstance(OpenWestPrescrActivity_pharmacist.this).removeObserver(callObserver);
        if (updateNumPop != null) {
            updateNumPop.releaseListener();
            updateNumPop.onDestroy();
        }
        if (dropDownDataPop != null) {
            dropDownDataPop.clearListener();
            dropDownDataPop.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs when the user comes back from a call. awaitingResult is reset before the request
        // goes out, so one call leads to at most one status check. Only an isPrescription of "2"
        // moves on to the result screen and closes this one. Any other value keeps the user here.
        if("1".equals(awaitingResult) && !StringUtils.isEmpty(onlineInquiryNo)){
            awaitingResult = "0";
            // 请求处方单审方状态
            GetIsPrescriptionModel.sendGetIsPrescriptionRequest(TAG, onlineInquiryNo,
                    new ResultCallback<GetIsPrescriptionModel>() {
                        @Override
                        public void onSuccess(GetIsPrescriptionModel data) {
                            GetIsPrescriptionModel.DataBean dataBean = data.getData();
                            if ( dataBean != null) {
                                String isPrescription = dataBean.getIsPrescription();
                                if("2".equals(isPrescription)){
                                    OpenPrescrResultActivity.start(OpenWestPrescrActivity_pharmacist.this);
                                    goFinish();
                                }
                            }

                        }

                        @Override
                        public void onResult(GetIsPrescriptionModel result, String msg) {
                            showShortToast(msg);

                        }
                    });
        }
    }

    /**
     * Updates the count shown in the row at index. This relies on drugListLayout children being in
     * the same order as drugList.
     */
    private void refreshItemCount(int index, WestPrescrCataModel.DataBean drugBean) {
        View itemView = drugListLayout.getChildAt(index);
        ShapeTextView numText = itemView.findViewById(R.id.stv_item_num);
        numText.setText(String.valueOf(drugBean.getNum()));
    }

    /**
     * Inflates one drug row, binds it to drugDataBean, and wires delete, count edit, minus, plus
     * and unit selection. Every handler captures this bean and this row, so changes go straight
     * into the drugList entry. A bean without a catalogue model gets a toast and no row, even
     * though the caller has already put it in drugList.
     */
    private void addDrugRow(WestPrescrCataModel.DataBean drugDataBean) {
        CatalogueModel catalogueModel = drugDataBean.getCatalogueModel();
        if(catalogueModel == null){
            showShortToast("数据有误，请重新选择");
            return;
        }
        View itemView = LayoutInflater.from(OpenWestPrescrActivity_pharmacist.this)
                .inflate(R.layout.item_prescr_drug_row, drugListLayout, false);
        View lineView = itemView.findViewById(R.id.line);
        TextView drugNameText = itemView.findViewById(R.id.tv_drug_name);
        FrameLayout deleteLayout = itemView.findViewById(R.id.fcl_del);
        TextView drugTypeText = itemView.findViewById(R.id.tv_drug_type);
        FrameLayout numSubLayout = itemView.findViewById(R.id.fcl_num_sub);
        ShapeTextView itemNumText = itemView.findViewById(R.id.stv_item_num);
        FrameLayout numAddLayout = itemView.findViewById(R.id.fcl_num_add);
        ShapeLinearLayout bigSizeLayout = itemView.findViewById(R.id.slv_big_size);
        TextView numSizeCompanyText = itemView.findViewById(R.id.tv_num_size_company);
        drugNameText.setText("药品名称:  "+catalogueModel.getFixmedins_hilist_name());
        drugTypeText.setText(catalogueModel.getDrug_type_name());
        itemNumText.setText(String.valueOf(drugDataBean.getNum()));
        numSizeCompanyText.setText(StringUtils.emptyIfNull(drugDataBean.getNumCompany()));

        // Removes the view and the bean together, which keeps the index match that
        // refreshItemCount depends on.
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drugListLayout.removeView(itemView);
                drugList.remove(drugDataBean);
                refreshEmptyState();
            }
        });
        // Opens the shared number popup. The listener is set again on each open because a single
        // UpdateNumPop serves every row.
        itemNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                if(updateNumPop == null){
                    updateNumPop = new UpdateNumPop(OpenWestPrescrActivity_pharmacist.this);
                }
                updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String content) {
                        // The typed value is truncated to an int. For example "2.7" becomes 2,
                        // while "0.5" becomes 0 and is refused with a toast, leaving the count
                        // unchanged.
                        BigDecimal nu = new BigDecimal(content);
                        int num = nu.intValue();
                        if(num < 1){
                            showShortToast("请输入正确的数量");
                            return;
                        }
                        itemNumText.setText(String.valueOf(num));
                        drugDataBean.setNum(num);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                updateNumPop.setInputText(String.valueOf(drugDataBean.getNum()));
                updateNumPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(OpenWestPrescrActivity_pharmacist.this);
            }
        });
        // Lowers the count by one, with 1 as the floor. For example "3" becomes "2". At "1" a
        // toast is shown and the count is left as it is. An empty label is set to "1". The bean's
        // count is then parsed back from the label.
        numSubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWaitDialog();
                if(StringUtils.isEmpty(itemNumText.getText().toString())){
                    itemNumText.setText(String.valueOf("1"));
                } else{
                    BigDecimal nu = new BigDecimal(itemNumText.getText().toString());
                    if(nu.intValue() > 1){
                        BigDecimal number = nu.subtract(new BigDecimal("1"));
                        itemNumText.setText(number.toPlainString());
                    } else{
                        showShortToast("药品数量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                }
                drugDataBean.setNum(StringUtils.isEmpty(itemNumText.getText().toString()) ? 1 : Integer.valueOf(itemNumText.getText().toString()));
                hideWaitDialog();
            }
        });
        // Raises the count by one, for example "4" becomes "5". Clicks less than 500 ms apart are
        // dropped. The bean's count is then parsed back from the label.
        numAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                if(StringUtils.isEmpty(itemNumText.getText().toString())){
                    itemNumText.setText(String.valueOf("1"));
                } else{
                    BigDecimal nu = new BigDecimal(itemNumText.getText().toString());
                    BigDecimal number = nu.add(new BigDecimal("1"));
                    itemNumText.setText(number.toPlainString());
                }
                drugDataBean.setNum(StringUtils.isEmpty(itemNumText.getText().toString()) ? 1 : Integer.valueOf(itemNumText.getText().toString()));
                hideWaitDialog();
            }
        });
        // Picks the unit for this drug from the dosage form list. The list is read again each
        // time, so the shared popup always shows current data.
        bigSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(OpenWestPrescrActivity_pharmacist.this);
                // The soft keyboard is hidden first, and the popup is anchored to bigSizeLayout
                // 250 ms later.
                bigSizeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(dropDownDataPop == null){
                            dropDownDataPop = new DropDownDataPop(OpenWestPrescrActivity_pharmacist.this, DictionaryOptions.getInstance().getDosageForms());
                        }else{
                            dropDownDataPop.setData(DictionaryOptions.getInstance().getDosageForms());
                        }
                        dropDownDataPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String selecedValue) {
                                // The chosen unit is stored on the bean, and submitPrescription
                                // later sends it as "unt".
                                drugDataBean.setNumCompany(selecedValue);
                                numSizeCompanyText.setText(StringUtils.emptyIfNull(selecedValue));
                            }
                        });
                        dropDownDataPop.showPopupWindow(bigSizeLayout);
                    }
                },250);
            }
        });
        drugListLayout.addView(itemView);
    }

    private void refreshEmptyState() {
        if (drugList.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Called once by each start-up request, on success or failure. The dialog is hidden on the
     * second call. The counter is never reset, so this works for one round of start-up requests.
     */
    public void finishLoadStep() {
        pendingLoadCount++;
        if (pendingLoadCount >= 2) {
            hideWaitDialog();
        }
    }

    private void loadAccountBalance() {
        MyAccountModel_mana.sendMyAccountRequest_mana(TAG, new ResultCallback<MyAccountModel_mana>() {
            @Override
            public void onSuccess(MyAccountModel_mana myAccountData) {
                finishLoadStep();
                MyAccountModel_mana.DataBean accountDataBean = myAccountData.getData();
                if(accountDataBean != null){
                    // Stores the raw value, which may be empty. The label shows "0" for an empty
                    // value, and submitPrescription treats empty as "0" too.
                    accountBalance = accountDataBean.getAccountBalance();
                    balanceText.setText("账户余额："+StringUtils.defaultIfEmpty(accountDataBean.getAccountBalance(), "0"));
                }
            }

            @Override
            public void onResult(MyAccountModel_mana result, String msg) {
                finishLoadStep();
                showShortToast(msg);
            }
        });
    }

    private void loadCirculationSwitch() {
        GetPresCirculationSwitchModel.sendGetPresCirculationSwitchRequest(TAG, new ResultCallback<GetPresCirculationSwitchModel>() {
            @Override
            public void onSuccess(GetPresCirculationSwitchModel data) {
                finishLoadStep();
                GetPresCirculationSwitchModel.DataBean circulationDataBean = data.getData();
                if(circulationDataBean != null){
                    // Both switches on shows all three options with internal checked. Internal
                    // only hides the other two. External only hides internal and checks the
                    // external option. Any other combination leaves the layout as it is.
                    if("1".equals(circulationDataBean.getInternalCirculation()) && "1".equals(circulationDataBean.getExternalCirculation())){
                        internalCirculationRadio.setVisibility(View.VISIBLE);
                        externalCirculationRadio.setVisibility(View.VISIBLE);
                        bothCirculationRadio.setVisibility(View.VISIBLE);
                        internalCirculationRadio.setChecked(true);
                        externalCirculationRadio.setChecked(false);
                        bothCirculationRadio.setChecked(false);
                    } else if("1".equals(circulationDataBean.getInternalCirculation()) && "0".equals(circulationDataBean.getExternalCirculation())){
                        internalCirculationRadio.setVisibility(View.VISIBLE);
                        externalCirculationRadio.setVisibility(View.GONE);
                        bothCirculationRadio.setVisibility(View.GONE);
                        internalCirculationRadio.setChecked(true);
                        externalCirculationRadio.setChecked(false);
                        bothCirculationRadio.setChecked(false);
                    } else if("0".equals(circulationDataBean.getInternalCirculation()) && "1".equals(circulationDataBean.getExternalCirculation())){
                        internalCirculationRadio.setVisibility(View.GONE);
                        externalCirculationRadio.setVisibility(View.VISIBLE);
                        bothCirculationRadio.setVisibility(View.VISIBLE);
                        internalCirculationRadio.setChecked(false);
                        externalCirculationRadio.setChecked(true);
                        bothCirculationRadio.setChecked(false);
                    }
                }

            }

            @Override
            public void onResult(GetPresCirculationSwitchModel result, String msg) {
                finishLoadStep();
                showShortToast(msg);
            }
        });
    }

    /**
     * Opens the scanner. On RESULT_OK the wait dialog is shown, and requestScanCode hides it when
     * the lookup answers.
     */
    private void openScanner() {
        startActivityForResult(HwScanActivity.class, new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    showWaitDialog();
                    // 处理扫描结果
                    requestScanCode(scanResult);
                }
            }
        });
    }

    /**
     * Looks up catalogue entries by barcode. No match does nothing. Exactly one match is mapped
     * straight into a CatalogueModel and added. Two or more matches open a list screen whose
     * choice comes back through onActivityResult with request code 8012.
     */
    private void requestScanCode(String barCode) {
        WestCataListModel.sendScanCodeListRequest(TAG, barCode, new ResultCallback<WestCataListModel>() {

            @Override
            public void onSuccess(WestCataListModel westCataListModel) {
                hideWaitDialog();
                ArrayList<WestCataListModel.DataBean> catalogueModels = westCataListModel.getData();
                if (!catalogueModels.isEmpty()) {
                    if (catalogueModels.size() == 1) {
                        WestCataListModel.DataBean data = catalogueModels.get(0);
                        CatalogueModel catalogueModel = new CatalogueModel();
                        catalogueModel.setList_type(data.getListType());
                        catalogueModel.setMed_list_codg(data.getMed_list_codg());
                        // The id is filled with the medical list code, so a scanned drug counts as
                        // a duplicate of a listed entry whose id equals that code.
                        catalogueModel.setFixmedins_hilist_id(data.getMed_list_codg());
                        catalogueModel.setFixmedins_hilist_name(data.getReg_nam());
                        catalogueModel.setDrug_spec_code(data.getReg_dosform());
                        catalogueModel.setDrug_type_name(data.getReg_spec());
                        catalogueModel.setEnterpriseName(data.getEnterpriseName());
                        catalogueModel.setAprvno_begndate(data.getApprovalNumber());
                        catalogueModel.setPrice("1");
                        addCatalogueItem(catalogueModel);
                    } else {
                        ScanCataListActivtiy_medical.startForResult(OpenWestPrescrActivity_pharmacist.this, "101", catalogueModels, 8012);
                    }
                }
            }

            @Override
            public void onResult(WestCataListModel westCataListModel, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    private void addCatalogueItem(CatalogueModel catalogueModel) {
        boolean isExist = false;
        int foundIndex = 0;
        if(!drugList.isEmpty()){
            for(int i=0, size = drugList.size(); i< size; i++){
                WestPrescrCataModel.DataBean item = drugList.get(i);
                if (item.getCatalogueModel().getFixmedins_hilist_id().equals(catalogueModel.getFixmedins_hilist_id())) {
                    isExist = true;
                    foundIndex = i;
                    item.setNum(item.getNum() + 1);
                    break;
                }
            }
        }
        if(isExist){
            refreshItemCount(foundIndex, drugList.get(foundIndex));
        } else{
            WestPrescrCataModel.DataBean drugDataBean = new WestPrescrCataModel.DataBean();
            drugDataBean.setCatalogueModel(catalogueModel);
            drugList.add(drugDataBean);
            addDrugRow(drugDataBean);
        }
        refreshEmptyState();
    }

    //提交处方
    private void submitPrescription() {
        // Checks run in order and stop at the first failure. The balance must be above zero: for
        // example "0.00" or an empty balance is refused, while "0.01" passes.
        if(new BigDecimal(StringUtils.defaultIfEmpty(accountBalance, "0")).doubleValue() <= 0){
            showTipDialog("当前账户余额不足");
            return;
        }
        //患者姓名
        if(StringUtils.isEmpty(patientNameInput.getText().toString())){
            showShortToast("请输入姓名");
            return;
        }
        // Circulation type sent to the server: "2" when both is checked, "3" when external is
        // checked, and "1" otherwise, including internal or no choice. Types "2" and "3" also
        // require an ID number.
        String cirulationType = "1";
        if(R.id.both_circulation == circulationGroup.getCheckedRadioButtonId()){
            if(StringUtils.isEmpty(certNoInput.getText().toString())){
                showShortToast("统筹及慢病处方需外部流转到省医保平台，患者身份证号需必填");
                return;
            }
            cirulationType = "2";
        } else if(R.id.nwn_circulation == circulationGroup.getCheckedRadioButtonId()) {
            if(StringUtils.isEmpty(certNoInput.getText().toString())){
                showShortToast("统筹及慢病处方需外部流转到省医保平台，患者身份证号需必填");
                return;
            }
            cirulationType = "3";
        }
        //年龄
        if(StringUtils.isEmpty(ageInput.getText().toString())){
            showShortToast("请输入年龄");
            return;
        }
        //电话
        if(StringUtils.isEmpty(phoneInput.getText().toString().trim()) || phoneInput.getText().toString().length() < 11){
            showShortToast("手机号码格式不正确!");
            return;
        }
        //病症描述
        if(StringUtils.isEmpty(symptomInput.getText().toString())){
            showShortToast("请填写患者症状");
            return;
        }
        //处方药品列表
        if(drugList == null || drugList.isEmpty()){
            showShortToast("请选择药品");
            return;
        }
        //性别
        String sex = "2";
        if(R.id.female_rb != sexGroup.getCheckedRadioButtonId()){
            sex = "1";
        }
        //服药史
        String isTake = "1";
        if(R.id.taken_rb == takeMedicineGroup.getCheckedRadioButtonId()){
            isTake = "0";
        }
        //过敏史
        String isAllergy = "0";
        if(R.id.unallergy_rb == allergyGroup.getCheckedRadioButtonId()){
            isAllergy = "1";
        }
        //肝肾功能
        String isLiverRenal = "0";
        if(R.id.lra_rb == liverRenalGroup.getCheckedRadioButtonId()){
            isLiverRenal = "1";
        }
        //不良反应史
        String isUntowardReaction = "0";
        if(R.id.unvar_rb == untowardReactionGroup.getCheckedRadioButtonId()){
            isUntowardReaction = "1";
        }

        JSONObject submitParams = new JSONObject();
        submitParams.put("psn_name", patientNameInput.getText().toString());
        submitParams.put("mdtrt_cert_no", certNoInput.getText().toString());
        submitParams.put("sex", sex);
        submitParams.put("age", ageInput.getText().toString());
        submitParams.put("phone", phoneInput.getText().toString());
        submitParams.put("Symptom", symptomInput.getText().toString());
        submitParams.put("ConsultationMethod", consultationMethod);
        submitParams.put("IsTake", isTake);
        submitParams.put("IsAllergy", isAllergy);
        // "1" when liverRenalGroup answers 肝肾功能异常, as the field name and the doctor's screen read it.
        submitParams.put("IsLiverRenalFunctionAbnormity", isLiverRenal);
        submitParams.put("IsUntowardReaction", isUntowardReaction);
        submitParams.put("CirculationType", cirulationType);
        submitParams.put("PrescriptionType", "1");
        JSONArray jsonArray = new JSONArray();
        // One JSON object per drugList entry, in list order. DrugNum is the count as a string, and
        // unt is the chosen unit, or empty if none was picked.
        for (int i = 0, j = drugList.size(); i < j; i++) {
            WestPrescrCataModel.DataBean dataBean  = drugList.get(i);
            CatalogueModel catalogue = dataBean.getCatalogueModel();
            JSONObject catalog = new JSONObject();
            catalog.put("ItemCode", StringUtils.emptyIfNull(catalogue.getFixmedins_hilist_id()));
            catalog.put("ItemName", StringUtils.emptyIfNull(catalogue.getFixmedins_hilist_name()));
            catalog.put("MIC_Code", StringUtils.emptyIfNull(catalogue.getMed_list_codg()));
            catalog.put("DrugNum", String.valueOf(dataBean.getNum()));
            catalog.put("unt", StringUtils.emptyIfNull(dataBean.getNumCompany()));
            catalog.put("spec", StringUtils.emptyIfNull(catalogue.getDrug_type_name()));
            jsonArray.add(catalog);
        }
        submitParams.put("DrugFeedetails", jsonArray);
        showWaitDialog();
        AddOnlineInQuiryModel.sendAddOnlineInQuiryRequest(TAG, submitParams.toJSONString(), new ResultCallback<AddOnlineInQuiryModel>() {
            @Override
            public void onSuccess(AddOnlineInQuiryModel data) {
                hideWaitDialog();
                AddOnlineInQuiryModel.DataBean dataBean = data.getData();
                if(dataBean != null){
                    // Stored here so onResume can check the status after a call. Image-text
                    // consultation opens the chat and closes this screen. The call method goes on
                    // to request a callee and keeps this screen open.
                    onlineInquiryNo = dataBean.getOnlineInquiryNo();
                    if("1".equals(consultationMethod)){
                        //图文问诊
                        ImageTextActivity_pharmacist.start(OpenWestPrescrActivity_pharmacist.this, dataBean.getOnlineInquiryNo());
                        goFinish();
                    } else{
                        //通话问诊
                        requestOnlineInquiry(dataBean.getOnlineInquiryNo());
                    }
                }
            }

            @Override
            public void onResult(AddOnlineInQuiryModel result, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }
        });
    }

    /**
     * Asks for the callee of this inquiry and starts the call. An empty data block or an empty
     * login name returns without starting a call and without setting awaitingResult, so onResume
     * then runs no status check.
     */
    private void requestOnlineInquiry(String inquiryNo) {
        showWaitDialog();
        OnlineInquiryModel.sendOnlineInquiryRequest(TAG, inquiryNo,
                new ResultCallback<OnlineInquiryModel>() {
            @Override
            public void onSuccess(OnlineInquiryModel data) {
                hideWaitDialog();
                OnlineInquiryModel.DataBean dataBean = data.getData();
                if(dataBean == null || StringUtils.isEmpty(dataBean.getLoginName())){
                    return;
                }
                // Set before starting the call so that returning to this screen triggers the
                // one-time status check in onResume.
                awaitingResult = "1";
                JSONObject inviteData = new JSONObject();
                inviteData.put("orderNo", inquiryNo);
                inviteData.put("user_name", StringUtils.emptyIfNull(patientNameInput.getText().toString()));
                inviteData.put("user_headurl", "");
                inviteData.put("user_certno", StringUtils.emptyIfNull(certNoInput.getText().toString()));
                // The invite sends "男" only when male is checked and "女" otherwise, so its labels
                // follow the radio group and not the sex code sent on submit.
                inviteData.put("user_sex", R.id.male_rb == sexGroup.getCheckedRadioButtonId() ? "男" : "女");
                inviteData.put("user_age", StringUtils.emptyIfNull(ageInput.getText().toString()));
                inviteData.put("user_from", "3");
                JSONArray feedetails = new JSONArray();
                for (WestPrescrCataModel.DataBean itemBean : drugList) {
                    JSONObject feeObject = new JSONObject();
                    feeObject.put("BannerAccessoryUrl1", "");
                    feeObject.put("GoodsName", StringUtils.emptyIfNull(itemBean.getCatalogueModel().getFixmedins_hilist_name()));
                    feedetails.add(feeObject);
                }
                inviteData.put("drug_info", feedetails);

                JSONObject calleeData = new JSONObject();
                calleeData.put("dr_name", dataBean.getDr_name());
                calleeData.put("dr_headurl", "");
                calleeData.put("dr_type_name", "");
                calleeData.put("fixmedins_name", dataBean.getFixmedins_name());

                // Calls from the current user's login name to the callee's login name, passing the
                // invite JSON (patient and drug names) and the callee JSON (doctor and institution
                // names).
                CallLoginManager.startCall(OpenWestPrescrActivity_pharmacist.this,
                        dataBean.getLoginName(),
                        UserInfoStore.getLoginName(), inviteData.toJSONString(), calleeData.toJSONString());
            }

            @Override
            public void onResult(OnlineInquiryModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }
}
