/*
 * Collects patient details, a drug selection and screening answers on a pharmacist's screen,
 * checks them, and submits them as a new online inquiry with prescription details. On open it
 * registers a call observer and sends two requests, one for the account balance and one for the
 * circulation switches; a shared counter closes the wait dialog once both have answered. After
 * submission, the returned inquiry number either opens the image-text screen (method "1") or
 * fetches the inquiry and starts a call (method "2"). Starting a call sets callStarted, so a later
 * onResume asks whether a prescription now exists. A cancelled call, or a prescription status of
 * "2", replaces this screen with another one.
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
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectChinaCataManageActivity3;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;
import com.valsano.zhyb_android.ui.catalogue.model.SelectChinaCataManageModel3;
import com.valsano.zhyb_android.ui.home.model.AddOnlineInQuiryModel;
import com.valsano.zhyb_android.ui.home.model.GetIsPrescriptionModel;
import com.valsano.zhyb_android.ui.home.model.GetPresCirculationSwitchModel;
import com.valsano.zhyb_android.ui.home.model.OnlineInquiryModel;
import com.valsano.zhyb_android.ui.home.model.SelectPatientModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MyAccountModel_mana;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.ResultCallback;

import app.auth.CallLoginManager;
import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;

/**
 * 药师端接诊时，开具处方页面
 */
public class OpenChinaPrescrActivity_pharmacist extends BaseActivity {
    /**
     * Shows the balance label written by requestMyAccount.
     */
    public TextView tvBalance;

    public EditText etPsnName;
    public ShapeTextView tvSelectUser;
    public EditText etCertNo;
    public EditText etAge;
    public RadioGroup rgSex;
    /**
     * Its checked button decides CirculationType in createPrescription; requestCirculationSwitch
     * sets which buttons are visible and which one starts checked.
     */
    public RadioGroup rgIsWailiu;
    public AppCompatRadioButton rbNan;
    public AppCompatRadioButton rbNv;
    public EditText etPhone;
    public ImageView ivWenzhenfangshiDialog;
    public ImageView ivWenzhenfangshiImg;
    public ShapeEditText etChiefComplaint;
    public TextView tvSelect;
    public ShapeTextView tvEmptyText;
    public FrameLayout flLayout;
    public LinearLayout llLayoutItem;
    public RelativeLayout rlLayoutBottom;
    public ShapeFrameLayout flSub;
    /**
     * Text edited by the plus and minus buttons and by the number popup; those handlers reset an
     * empty value to 1 and refuse to go below 1.
     */
    public ShapeTextView tvNum;
    public ShapeFrameLayout flAdd;
    public RadioGroup rgIsTake;
    public AppCompatRadioButton rbYes;
    public AppCompatRadioButton rbNo;
    public AppCompatRadioButton rbWailiu;
    public AppCompatRadioButton rbBuwailiu;
    public AppCompatRadioButton rbZhuanzhen;

    public RadioGroup rgIsAllergy;
    public AppCompatRadioButton rbYes2;
    public AppCompatRadioButton rbNo2;
    public RadioGroup rgIsExtra;
    public AppCompatRadioButton rbYes3;
    public AppCompatRadioButton rbNo3;
    public RadioGroup rgIsReaction;
    public AppCompatRadioButton rbYes4;
    public AppCompatRadioButton rbNo4;
    public ShapeTextView tvCreat;
    //问诊方式
    public String consultationMethod = "1";
    //已选择的药品信息
    public ArrayList<SelectChinaCataManageModel3> selectedCatalogues = new ArrayList<>();
    //账户余额
    public String accountBalance = "0";
    //已发起呼叫时为"1"
    public String callStarted = "0";
    /**
     * Set from the submit response, and read by onResume to check the prescription status after a
     * call.
     */
    public String onlineInquiryNo = "";
    //已完成的初始化请求数
    public int requestCount = 0;
    /**
     * Created lazily on the first tap of the count and then reused; its listener is replaced on
     * each open and released in onDestroy.
     */
    public UpdateNumPop numPop;

    /**
     * Starts the screen with no extras, so all state begins from field defaults and the two
     * requests sent in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OpenChinaPrescrActivity_pharmacist.class);
        context.startActivity(intent);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tvSelectUser.setOnClickListener(this);
        ivWenzhenfangshiDialog.setOnClickListener(this);
        ivWenzhenfangshiImg.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        flSub.setOnClickListener(this);
        tvNum.setOnClickListener(this);
        flAdd.setOnClickListener(this);
        tvCreat.setOnClickListener(this);
        etCertNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an 18-character entry is parsed. 17 or 19 characters leave age and sex as
                // they are, and each later edit that keeps the length at 18 parses the text again.
                if(editable.toString().length()==18){
                    Map<String,String>params= DictionaryOptions.getInstance().parseIdCard(editable.toString());
                    if(params!=null){
                        etAge.setText(params.get("age"));
                        // String.valueOf makes the comparison work whatever the map's value type
                        // is. Any sex value other than "1", null included, checks rb_nv.
                        if("1".equals(String.valueOf(params.get("sex")))){
                            rgSex.check(R.id.rb_nan);
                        }else{
                            rgSex.check(R.id.rb_nv);
                        }
                    }else{
                        showShortToast("身份证不合法");
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        tvBalance = findViewById(R.id.tv_balance);
        etPsnName = findViewById(R.id.et_psn_name);
        tvSelectUser = findViewById(R.id.tv_select_user);
        etCertNo = findViewById(R.id.et_cert_no);
        etAge = findViewById(R.id.et_age);
        rgSex = findViewById(R.id.rg_sex);
        rbNan = findViewById(R.id.rb_nan);
        rbNv = findViewById(R.id.rb_nv);
        etPhone = findViewById(R.id.et_phone);
        ivWenzhenfangshiDialog = findViewById(R.id.iv_wenzhenfangshi_dialog);
        ivWenzhenfangshiImg = findViewById(R.id.iv_wenzhenfangshi_img);
        rgIsWailiu = findViewById(R.id.rg_is_wailiu);
        rbWailiu = findViewById(R.id.rb_wailiu);
        rbBuwailiu = findViewById(R.id.rb_buwailiu);
        rbZhuanzhen = findViewById(R.id.rb_zhuanzhen);
        etChiefComplaint = findViewById(R.id.et_ChiefComplaint);
        tvSelect = findViewById(R.id.tv_select);
        tvEmptyText = findViewById(R.id.tv_empty_text);
        flLayout = findViewById(R.id.layout);
        llLayoutItem = findViewById(R.id.layout_item);
        rlLayoutBottom = findViewById(R.id.layout_bottom);
        flSub = findViewById(R.id.fl_sub);
        tvNum = findViewById(R.id.tv_num);
        flAdd = findViewById(R.id.fl_add);
        rgIsTake = findViewById(R.id.rg_is_take);
        rbYes = findViewById(R.id.rb_yes);
        rbNo = findViewById(R.id.rb_no);
        rgIsAllergy = findViewById(R.id.rg_is_allergy);
        rbYes2 = findViewById(R.id.rb_yes2);
        rbNo2 = findViewById(R.id.rb_no2);
        rgIsExtra = findViewById(R.id.rg_is_extra);
        rbYes3 = findViewById(R.id.rb_yes3);
        rbNo3 = findViewById(R.id.rb_no3);
        rgIsReaction = findViewById(R.id.rg_is_reaction);
        rbYes4 = findViewById(R.id.rb_yes4);
        rbNo4 = findViewById(R.id.rb_no4);
        tvCreat = findViewById(R.id.tv_creat);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.tv_select://多选
                // The current list is passed in so the selector can start from it. On RESULT_OK
                // the returned list replaces the current one instead of being added to it.
                Intent intent = new Intent(this, SelectChinaCataManageActivity3.class);
                intent.putParcelableArrayListExtra("catalogueListDatas", selectedCatalogues);
                startActivityForResult(intent, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            // Rows and list are cleared together so that each row in llLayoutItem
                            // matches one entry in selectedCatalogues. addDrugView refills both
                            // and skips beans that have no catalogue data.
                            llLayoutItem.removeAllViews();
                            selectedCatalogues.clear();
                            List<SelectChinaCataManageModel3> datas = data.getParcelableArrayListExtra("selectDatas");
                            for (SelectChinaCataManageModel3 bean : datas) {
                                addDrugView(bean);
                            }
                            // Called once after the whole batch. For example, an empty returned
                            // list shows tvEmptyText and hides the list and the bottom bar.
                            refreshDrugLayout();
                        }
                    }
                });
                break;
            case R.id.tv_num://药品数量
                clearEditFocus();
                // The popup instance is kept, but a new listener is attached each time so that its
                // confirm writes to tvNum.
                if(numPop==null){
                    numPop = new UpdateNumPop(this);
                }
                numPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String newContent) {
                        // intValue drops the fraction, so "2.7" becomes 2 and "0.5" becomes 0,
                        // which is rejected with a toast. Only values of 1 or more replace the
                        // count.
                        int num = new BigDecimal(newContent).intValue();
                        if (num < 1) {
                            showShortToast("请输入正确的数量");
                            return;
                        }
                        tvNum.setText(String.valueOf(num));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                numPop.setInputText(tvNum.getText().toString());
                numPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(this);
                break;
            case R.id.fl_add:
                showWaitDialog();
                // An empty count is reset to 1 instead of being increased. Otherwise "3" becomes
                // "4", and toPlainString keeps the text out of exponent form.
                if (StringUtils.isEmpty(tvNum.getText().toString())) {
                    tvNum.setText("1");
                } else {
                    BigDecimal bigDecimal = new BigDecimal(tvNum.getText().toString());
                    bigDecimal = bigDecimal.add(new BigDecimal("1"));
                    tvNum.setText(bigDecimal.toPlainString());
                }
                hideWaitDialog();
                break;
            case R.id.fl_sub:
                showWaitDialog();
                // Decrementing stops at 1: "2" becomes "1", while "1" shows a toast and keeps its
                // text. The wait dialog is hidden before the early return so it does not stay
                // open.
                if (StringUtils.isEmpty(tvNum.getText().toString())) {
                    tvNum.setText("1");
                } else {
                    int num = new BigDecimal(tvNum.getText().toString()).intValue();
                    if (num <= 1) {
                        showShortToast("药品数量最低值为1");
                        hideWaitDialog();
                        return;
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(tvNum.getText().toString());
                        bigDecimal = bigDecimal.subtract(new BigDecimal("1"));
                        tvNum.setText(bigDecimal.toPlainString());
                    }
                }
                hideWaitDialog();
                break;
            case R.id.iv_wenzhenfangshi_dialog:
                // The two images swap only when the method really changes, so repeated taps on the
                // current choice do nothing. Method "1" later leads to
                // ImageTextActivity_pharmacist.
                if (!"1".equals(consultationMethod)) {
                    ivWenzhenfangshiDialog.setImageResource(R.drawable.img_wzfs_xz);
                    ivWenzhenfangshiImg.setImageResource(R.drawable.img_tw_wz);
                    consultationMethod = "1";
                }
                break;
            case R.id.iv_wenzhenfangshi_img:
                // With method "2", a successful submit goes on to requestOnlineInquiry and a call
                // instead of the image-text screen.
                if (!"2".equals(consultationMethod)) {
                    ivWenzhenfangshiDialog.setImageResource(R.drawable.img_wzfs_wxz);
                    ivWenzhenfangshiImg.setImageResource(R.drawable.img_sp_xz);
                    consultationMethod = "2";
                }
                break;
            case R.id.tv_select_user:
                // Setting etCertNo below also fires its watcher, so an 18-character number is
                // parsed and may set age and sex. The patient's own age and sex, written
                // afterwards, then overwrite those values.
                startActivityForResult(SelectPatientActivity.class, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            SelectPatientModel.DataBean patientData = data.getParcelableExtra("patientData");
                            etPsnName.setText(StringUtils.nullToEmpty(patientData.getPsn_name()));
                            etCertNo.setText(StringUtils.nullToEmpty(patientData.getMdtrt_cert_no()));
                            etAge.setText(StringUtils.nullToEmpty(patientData.getAge()));
                            etPhone.setText(StringUtils.nullToEmpty(patientData.getPhone()));
                            // Any sex value other than "1" checks rb_nv.
                            if ("1".equals(patientData.getSex())) {
                                rgSex.check(R.id.rb_nan);
                            } else {
                                rgSex.check(R.id.rb_nv);
                            }

                        }
                    }
                });
                break;
            case R.id.tv_creat:
                createPrescription();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_openprescr_china_pharmacis;
    }

    @Override
    public void initData() {
        // The observer is added before the two requests and removed in onDestroy. The wait dialog
        // shown here closes in onRequestComplete only after both requests have answered.
        TUICallEngine.createInstance(this).addObserver(callObserver);
        super.initData();
        showWaitDialog();
        requestMyAccount();
        requestCirculationSwitch();
    }

    /**
     * Beans without catalogue data get a toast and are never stored. This lets createPrescription
     * and requestOnlineInquiry call getChinaCata() on every stored entry without a null check.
     * Each stored bean gets one row with its name and amount, and "--" is shown for empty values.
     */
    public final void addDrugView(SelectChinaCataManageModel3 bean) {
        ChinaCataListModel.DataBean chinaCata = bean.getChinaCata();
        if (chinaCata == null) {
            showShortToast("数据有误，请重新选择");
            return;
        }
        selectedCatalogues.add(bean);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_gxh_date_item, llLayoutItem, false);
        TextView nameTv = inflate.findViewById(R.id.tv_name);
        TextView numTv = inflate.findViewById(R.id.tv_drug_num);
        nameTv.setText(StringUtils.orDefault(chinaCata.getVer_name(), "--"));
        // For example, an amount of 10 shows as "10g" and a missing amount shows as "--g".
        numTv.setText(StringUtils.orDefault(bean.getDrugNum(), "--") + "g");
        llLayoutItem.addView(inflate);
    }

    /**
     * Both the selection result and the empty state go through here, so the list and the bottom
     * bar are shown together and hidden together.
     */
    public final void refreshDrugLayout() {
        if (selectedCatalogues.isEmpty()) {
            tvEmptyText.setVisibility(View.VISIBLE);
            flLayout.setVisibility(View.GONE);
            rlLayoutBottom.setVisibility(View.GONE);
        } else {
            tvEmptyText.setVisibility(View.GONE);
            flLayout.setVisibility(View.VISIBLE);
            rlLayoutBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called before the count popup opens, so none of the form's five text fields keeps focus.
     */
    public void clearEditFocus() {
        etPsnName.clearFocus();
        etCertNo.clearFocus();
        etAge.clearFocus();
        etPhone.clearFocus();
        etChiefComplaint.clearFocus();
    }

    //两个初始化请求都结束后关闭等待框
    public void onRequestComplete() {
        // The success and failure callbacks of both requests call this, so a failed request still
        // counts. For example, if the balance answers first the count is 1 and the dialog stays;
        // the switch answer then makes it 2 and hides the dialog. The counter is never reset.
        this.requestCount++;
        if (this.requestCount >= 2) {
            this.hideWaitDialog();
        }
    }

    /**
     * When the engine reports a cancelled call, this screen is replaced by
     * PrescrAssistantActivity.
     */
    public TUICallObserver callObserver = new TUICallObserver() {
        @Override
        public void onCallCancelled(String user) {
            super.onCallCancelled(user);
            PrescrAssistantActivity.launch(OpenChinaPrescrActivity_pharmacist.this);
            goFinish();
        }
    };

    @Override
    public void onDestroy() {
        // Removing the observer keeps later cancel events from launching screens out of this
        // finished activity. Releasing the popup's listener drops its anonymous class, which holds
        // a reference to this activity.
        super.onDestroy();
        TUICallEngine.createInstance(this).removeObserver(callObserver);
        if (numPop != null) {
            numPop.releaseListener();
            numPop.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per started call: callStarted is reset before the request, so later resumes
        // send no request until another call starts. Only a status of "2" moves to
        // OpenPrescrResultActivity; any other status leaves the form open.
        if ("1".equals(this.callStarted) && !StringUtils.isEmpty(this.onlineInquiryNo)) {
            this.callStarted = "0";
            GetIsPrescriptionModel.sendGetIsPrescriptionRequest(
                    this.TAG,
                    this.onlineInquiryNo,
                    new ResultCallback<GetIsPrescriptionModel>() {
                        @Override
                        public void onSuccess(GetIsPrescriptionModel data) {
                            GetIsPrescriptionModel.DataBean bean = data.getData();
                            if (bean != null) {
                                if ("2".equals(bean.getIsPrescription())) {
                                    OpenPrescrResultActivity.start(OpenChinaPrescrActivity_pharmacist.this);
                                    goFinish();
                                }

                            }
                        }

                        @Override
                        public void onResult(GetIsPrescriptionModel data, String msg) {
                            showShortToast(msg);
                        }
                    }
            );
        }
    }

    /**
     * Fetches the inquiry just created. If the response has a login name, it builds two JSON
     * payloads and starts a call. An empty login name only closes the dialog, with no call and no
     * change to callStarted.
     */
    public final void requestOnlineInquiry(final String onlineInquiryNo) {
        showWaitDialog();
        OnlineInquiryModel.sendOnlineInquiryRequest(this.TAG,
                onlineInquiryNo,
                new ResultCallback<OnlineInquiryModel>() {
                    @Override
                    public void onSuccess(OnlineInquiryModel data) {
                        hideWaitDialog();
                        OnlineInquiryModel.DataBean bean = data.getData();
                        if (bean != null) {
                            if (!StringUtils.isEmpty(bean.getLoginName())) {
                                // Set before startCall so that coming back to this screen triggers
                                // the prescription check in onResume.
                                callStarted = "1";

                                // inviteInfo carries the order number and the patient fields as
                                // they read on the form at this moment. Sex comes from the radio
                                // group: rb_nan gives 男 and anything else gives 女.
                                JSONObject inviteInfo = new JSONObject();
                                inviteInfo.put("orderNo", onlineInquiryNo);
                                inviteInfo.put("user_name", StringUtils.nullToEmpty(etPsnName.getText().toString()));
                                inviteInfo.put("user_headurl", "");
                                inviteInfo.put("user_certno", StringUtils.nullToEmpty(etCertNo.getText().toString()));
                                inviteInfo.put("user_sex", R.id.rb_nan == rgSex.getCheckedRadioButtonId() ? "男" : "女");
                                inviteInfo.put("user_age", StringUtils.nullToEmpty(etAge.getText().toString()));
                                inviteInfo.put("user_from", "3");

                                // One entry per stored catalogue, holding only its name. For
                                // example, two selected drugs give a drug_info array of two
                                // elements.
                                JSONArray drug_info = new JSONArray();
                                for (SelectChinaCataManageModel3 model : selectedCatalogues) {
                                    JSONObject baby = new JSONObject();
                                    baby.put("BannerAccessoryUrl1", "");
                                    baby.put("GoodsName", StringUtils.nullToEmpty(model.getChinaCata().getVer_name()));
                                    drug_info.add(baby);
                                }
                                inviteInfo.put("drug_info", drug_info);

                                JSONObject callerInfo = new JSONObject();
                                callerInfo.put("dr_name", bean.getDr_name());
                                callerInfo.put("dr_headurl", "");
                                callerInfo.put("dr_type_name", "");
                                callerInfo.put("fixmedins_name", bean.getFixmedins_name());


                                // The callee is the login name from the response and the caller is
                                // the stored login name. Both payloads are sent as JSON strings.
                                CallLoginManager.startCall(
                                        OpenChinaPrescrActivity_pharmacist.this,
                                        bean.getLoginName(),
                                        UserInfoStore.getLoginName(),
                                        inviteInfo.toJSONString(),
                                        callerInfo.toJSONString()
                                );
                            }
                        }

                    }

                    @Override
                    public void onResult(OnlineInquiryModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                }
        );
    }


    /**
     * The checks run in a fixed order and stop at the first failure with a toast or tip: balance,
     * name, ID number when required, age, phone, symptom, then drugs. Only after all of them pass
     * is the body built and sent.
     */
    public final void createPrescription() {
        // accountBalance starts as "0" and changes only when requestMyAccount succeeds. Submitting
        // before that answers, or after it fails, therefore shows the balance tip. "12.50" passes;
        // "0" or "-1" does not.
        BigDecimal bigDecimal = new BigDecimal(this.accountBalance);
        if (bigDecimal.doubleValue() <= 0) {
            showTipDialog("当前账户余额不足");
            return;
        }
        if (StringUtils.isEmpty(etPsnName.getText().toString())) {
            showShortToast("请输入姓名");
            return;
        }

        // rb_zhuanzhen gives "2" and rb_buwailiu gives "3"; both need a non-empty ID number.
        // rb_wailiu or no selection gives "1" with no ID check.
        String circulationType = "1";
        if (R.id.rb_zhuanzhen == rgIsWailiu.getCheckedRadioButtonId()) {
            if (StringUtils.isEmpty(etCertNo.getText().toString())) {
                showShortToast("统筹及慢病处方需外部流转到省医保平台，患者身份证号需必填");
                return;
            }
            circulationType = "2";
        } else if (R.id.rb_buwailiu == rgIsWailiu.getCheckedRadioButtonId()) {
            if (StringUtils.isEmpty(etCertNo.getText().toString())) {
                showShortToast("统筹及慢病处方需外部流转到省医保平台，患者身份证号需必填");
                return;
            }
            circulationType = "3";
        }

        if (StringUtils.isEmpty(etAge.getText().toString())) {
            showShortToast("请输入年龄");
            return;
        }


        // The empty check uses the trimmed text, but the length check uses the raw text. A
        // 10-character entry fails, while any entry of 11 or more characters that is not all
        // blanks passes.
        if (StringUtils.isEmpty(etPhone.getText().toString().trim()) || etPhone.getText().toString().length() < 11) {
            showShortToast("手机号码格式不正确!");
            return;
        }

        if (StringUtils.isEmpty(etChiefComplaint.getText().toString())) {
            showShortToast("请填写患者症状");
            return;
        }

        if (null == selectedCatalogues || selectedCatalogues.isEmpty()) {
            showShortToast("请选择药品");
            return;
        }

        // The radio answers become codes: sex "2" for rb_nv, IsAllergy "1" for rb_no2, the liver
        // and kidney flag "1" for rb_yes3, IsTake "0" for rb_yes, and IsUntowardReaction "1" for
        // rb_no4. Any other choice, including an unchecked group, keeps the initial value.
        String sex = "1";
        if (R.id.rb_nv == rgSex.getCheckedRadioButtonId()) {
            sex = "2";
        }

        String isAllergy = "0";
        if (R.id.rb_no2 == rgIsAllergy.getCheckedRadioButtonId()) {
            isAllergy = "1";
        }
        String isExtra = "0";
        if (R.id.rb_yes3 == rgIsExtra.getCheckedRadioButtonId()) {
            isExtra = "1";
        }

        String IsTake = "1";
        if (R.id.rb_yes == rgIsTake.getCheckedRadioButtonId()) {
            IsTake = "0";
        }

        String IsUntowardReaction = "0";
        if (R.id.rb_no4 == rgIsReaction.getCheckedRadioButtonId()) {
            IsUntowardReaction = "1";
        }

        // Age and phone are sent exactly as typed, not trimmed. The key names and their casing are
        // the ones this request sends.
        JSONObject reqbodyJson = new JSONObject();
        reqbodyJson.put("psn_name", etPsnName.getText().toString());
        reqbodyJson.put("mdtrt_cert_no", etCertNo.getText().toString());
        reqbodyJson.put("sex", sex);
        reqbodyJson.put("age", etAge.getText().toString());
        reqbodyJson.put("phone", etPhone.getText().toString());
        reqbodyJson.put("Symptom", etChiefComplaint.getText().toString());
        reqbodyJson.put("ConsultationMethod", consultationMethod);
        reqbodyJson.put("IsTake", IsTake);
        reqbodyJson.put("IsAllergy", isAllergy);
        // "1" when the extra-condition (liver/kidney) question is answered 是, as the doctor's screen reads it.
        reqbodyJson.put("IsLiverRenalFunctionAbnormity", isExtra);
        reqbodyJson.put("IsUntowardReaction", IsUntowardReaction);
        reqbodyJson.put("CirculationType", circulationType);
        reqbodyJson.put("PrescriptionType", "2");

        JSONArray Drugsdetails = new JSONArray();
        // Each stored entry becomes one detail row. Its med_list_codg fills both ItemCode and
        // MIC_Code, the unit is always "g", and spec is always empty.
        for (int a = 0, len = selectedCatalogues.size(); a < len; a++) {
            SelectChinaCataManageModel3 bean = selectedCatalogues.get(a);
            ChinaCataListModel.DataBean chinaCata = bean.getChinaCata();
            JSONObject drugDetail = new JSONObject();
            drugDetail.put("ItemCode", StringUtils.nullToEmpty(chinaCata.getMed_list_codg()));
            drugDetail.put("ItemName", StringUtils.nullToEmpty(chinaCata.getVer_name()));
            drugDetail.put("MIC_Code", StringUtils.nullToEmpty(chinaCata.getMed_list_codg()));
            // The amount comes from each selected bean, not from tvNum.
            drugDetail.put("DrugNum", String.valueOf(bean.getDrugNum()));//数量
            drugDetail.put("unt", "g");
            drugDetail.put("spec", "");
            Drugsdetails.add(drugDetail);
        }

        reqbodyJson.put("DrugFeedetails", Drugsdetails);

        // Both callbacks close this dialog, and the failure message appears as a tip dialog
        // instead of a toast.
        showWaitDialog();
        AddOnlineInQuiryModel.sendAddOnlineInQuiryRequest(this.TAG,
                reqbodyJson.toJSONString(),
                new ResultCallback<AddOnlineInQuiryModel>() {
                    @Override
                    public void onSuccess(AddOnlineInQuiryModel bean) {
                        hideWaitDialog();

                        AddOnlineInQuiryModel.DataBean data = bean.getData();
                        if (data != null) {

                            // Stored before branching so that onResume can check this inquiry
                            // after a call.
                            onlineInquiryNo = data.getOnlineInquiryNo();

                            // Method "1" leaves for the image-text screen right away. Any other
                            // method starts the call flow, and this screen stays open.
                            if ("1".equals(consultationMethod)) {//图文问诊，进入图文页面
                                ImageTextActivity_pharmacist.start(OpenChinaPrescrActivity_pharmacist.this, data.getOnlineInquiryNo());
                                goFinish();
                            } else {
                                requestOnlineInquiry(data.getOnlineInquiryNo());
                            }
                        }

                    }

                    @Override
                    public void onResult(AddOnlineInQuiryModel bean, String msg) {
                        hideWaitDialog();
                        showTipDialog(msg);
                    }
                });


    }

    /**
     * Counts toward the two start-up requests whether it succeeds or fails. On success, both the
     * field that createPrescription checks and the label get the balance, or "0" when it is empty.
     */
    public final void requestMyAccount() {
        MyAccountModel_mana.sendMyAccountRequest_mana(this.TAG, new ResultCallback<MyAccountModel_mana>() {
            @Override
            public void onSuccess(MyAccountModel_mana data) {
                onRequestComplete();
                MyAccountModel_mana.DataBean bean = data.getData();
                if (bean != null) {
                    accountBalance = StringUtils.orDefault(bean.getAccountBalance(), "0");
                    tvBalance.setText("账户余额：" + StringUtils.orDefault(bean.getAccountBalance(), "0"));
                }
            }

            @Override
            public void onResult(MyAccountModel_mana data, String msg) {
                onRequestComplete();
                showShortToast(msg);
            }
        });
    }

    public final void requestCirculationSwitch() {
        // Shows only the circulation options the switches allow and preselects one. With both
        // switches "1", all three buttons show and rb_wailiu is checked. With internal only,
        // rb_wailiu shows alone. With external only, the other two show and rb_buwailiu is
        // checked. Any other pair, such as both "0", leaves the buttons as the layout defines
        // them.
        GetPresCirculationSwitchModel.sendGetPresCirculationSwitchRequest(this.TAG, new ResultCallback<GetPresCirculationSwitchModel>() {
            @Override
            public void onSuccess(GetPresCirculationSwitchModel data) {
                onRequestComplete();
                GetPresCirculationSwitchModel.DataBean bean = data.getData();
                if (bean != null) {
                    String internalCirculation = bean.getInternalCirculation();
                    String externalCirculation = bean.getExternalCirculation();
                    if ("1".equals(internalCirculation) && "1".equals(externalCirculation)) {//三个选择都有
                        rbWailiu.setVisibility(View.VISIBLE);
                        rbBuwailiu.setVisibility(View.VISIBLE);
                        rbZhuanzhen.setVisibility(View.VISIBLE);

                        // The checked button set here is what createPrescription reads from
                        // rgIsWailiu if the user changes nothing.
                        rbWailiu.setChecked(true);
                        rbBuwailiu.setChecked(false);
                        rbZhuanzhen.setChecked(false);
                    } else if ("1".equals(internalCirculation) && "0".equals(externalCirculation)) {//只有内部
                        rbWailiu.setVisibility(View.VISIBLE);
                        rbBuwailiu.setVisibility(View.GONE);
                        rbZhuanzhen.setVisibility(View.GONE);

                        rbWailiu.setChecked(true);
                        rbBuwailiu.setChecked(false);
                        rbZhuanzhen.setChecked(false);
                    } else if ("0".equals(internalCirculation) && "1".equals(externalCirculation)) {//只有外部
                        rbWailiu.setVisibility(View.GONE);
                        rbBuwailiu.setVisibility(View.VISIBLE);
                        rbZhuanzhen.setVisibility(View.VISIBLE);

                        rbWailiu.setChecked(false);
                        rbBuwailiu.setChecked(true);
                        rbZhuanzhen.setChecked(false);
                    }
                }
            }

            @Override
            public void onResult(GetPresCirculationSwitchModel data, String msg) {
                // A failed switch request still counts toward closing the dialog and leaves the
                // buttons in their layout state.
                onRequestComplete();
                showShortToast(msg);
            }
        });
    }

}
