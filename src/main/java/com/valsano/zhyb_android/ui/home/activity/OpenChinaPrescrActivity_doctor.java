/*
 * Builds a Chinese-medicine prescription for one online inquiry and hands it to a preview screen
 * as a JSON string. On start it reads the inquiry number, and an optional other user id, from the
 * intent. It then fetches the inquiry and turns each inquiry item into a drug row whose day count
 * can be edited. The user picks one diagnosis from a catalogue screen that answers through
 * onActivityResult, sets the dose count and usage, and signs in a handwriting popup; the signature
 * bitmap is saved to a file, uploaded, and written back to the stored user record. Submitting
 * checks this shared state, requests an electronic prescription number, and only then assembles
 * the drug, patient, diagnosis and doctor fields for the preview.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaPrescrCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.home.model.ElectronicPrescriptionNoModel;
import com.valsano.zhyb_android.ui.home.model.OnlineInquiryModel;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;
import com.valsano.zhyb_android.widget.pop.HandWritePop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;
import api.SimpleResultCallback;

import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;
import app.presenter.BitmapSaver;

import storage.AppPaths;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 医生端中药处方页面
 */
public class OpenChinaPrescrActivity_doctor extends BaseActivity implements HandWritePop.BitmapCallback {

    public TextView patientInfoView;
    public ShapeEditText remarkEdit;
    public TextView addDiagnosisButton;
    public ShapeTextView diagnosisEmptyView;
    public LinearLayout diagnosisContainer;
    public ShapeTextView emptyTextView;
    public LinearLayout drugContainer;
    public RelativeLayout contentLayout;
    public ShapeFrameLayout minusButton;
    public ShapeTextView quantityView;
    public ShapeFrameLayout plusButton;
    public TextView labelView;
    public ShapeLinearLayout usageLayout;
    public TextView usageMethodView;
    public ShapeLinearLayout signatureLayout;
    public TextView signatureStatusView;
    public ShapeTextView submitButton;

    /**
     * Stored user loaded in initData; its accessoryUrl1 decides both the signature label and the
     * signature check in validateAndSubmit, and uploadSignature updates it in place.
     */
    public UserInfoModel userInfo;
    /**
     * Inquiry set only by fillInquiry once loadInquiry succeeds; it stays null until then, and
     * validateAndSubmit treats null as a missing patient name.
     */
    public OnlineInquiryModel.DataBean inquiry;
    /**
     * Drug entries built from the inquiry items, kept in the same order as the rows in
     * drugContainer; submitPrescription numbers them from 1 in that order.
     */
    public ArrayList<ChinaPrescrCataModel.DataBean> drugs = new ArrayList<>();
    /**
     * Chosen diagnoses; the add button refuses to open the catalogue once this holds one entry,
     * and submitPrescription reads only index 0.
     */
    public ArrayList<DiseCataModel.DataBean> diagnoses = new ArrayList<>();
    /**
     * Popup objects are created on first use and reused; onDestroy releases whichever of them
     * exist.
     */
    public HandWritePop handWritePop;
    public BitmapSaver bitmapSaver;
    public UpdateNumPop numPop;
    public DropDownDataPop dropDownPop;
    /**
     * File that onBitmap saves the drawn signature to and uploadSignature then reads and sends.
     */
    public String signaturePath = AppPaths.getSaveDir() + "doctor_signature.png";
    /**
     * Set only when the screen is opened through startWithOtherUser, otherwise null; it is passed
     * on only in the circulation branch of submitPrescription.
     */
    public String otherUserId;
    public String onlineInquiryNo;

    /**
     * Opens the screen without an other user id, so otherUserId stays null.
     */
    public static void start(Context context, String onlineInquiryNo) {
        Intent intent = new Intent(context,OpenChinaPrescrActivity_doctor.class);
        intent.putExtra("onlineInquiryNo",onlineInquiryNo);
        context.startActivity(intent);
    }

    public static void startWithOtherUser(Context context, String otherUserId, String onlineInquiryNo) {
        Intent intent = new Intent(context,OpenChinaPrescrActivity_doctor.class);
        intent.putExtra("otherUserId",otherUserId);
        intent.putExtra("onlineInquiryNo",onlineInquiryNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131427485;
    }

    @Override
    public void initData() {
        // Extras are read before the rest of initData runs, so loadInquiry below already has
        // onlineInquiryNo to send.
        otherUserId = getIntent().getStringExtra("otherUserId");
        onlineInquiryNo = getIntent().getStringExtra("onlineInquiryNo");
        super.initData();
        userInfo = UserInfoStore.getUser();
        // The label follows the same stored value that validateAndSubmit checks, so "已签" shows
        // exactly when submitting will pass the signature step.
        signatureStatusView.setText(StringUtils.isEmpty(userInfo.getAccessoryUrl1()) ? "未签":"已签");
        // Default usage text; the usage dropdown can replace it, and whatever is shown is sent as
        // cmused_mtd.
        usageMethodView.setText("每日一剂  水煎服  每日两次");
        // The wait dialog shown here is hidden in either callback of loadInquiry.
        showWaitDialog();
        loadInquiry();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Every listener is the activity itself; clicks arrive in customClick, which dispatches on
        // the view id.
        addDiagnosisButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        quantityView.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        usageLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        patientInfoView = (TextView) findViewById(2131233530);
        remarkEdit = (ShapeEditText) findViewById(2131231124);
        addDiagnosisButton = (TextView) findViewById(2131233399);
        diagnosisEmptyView = (ShapeTextView) findViewById(2131232991);
        diagnosisContainer = (LinearLayout) findViewById(2131231954);
        emptyTextView = (ShapeTextView) findViewById(R.id.tv_empty_text);
        drugContainer = (LinearLayout) findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.ll_drug_contain);
        contentLayout = (RelativeLayout) findViewById(2131232230);
        minusButton = (ShapeFrameLayout) findViewById(2131231336);
        quantityView = (ShapeTextView) findViewById(2131231171);
        plusButton = (ShapeFrameLayout) findViewById(2131231255);
        labelView = (TextView) findViewById(2131233523);
        usageLayout = (ShapeLinearLayout) findViewById(2131232430);
        usageMethodView = (TextView) findViewById(2131233522);
        signatureLayout = (ShapeLinearLayout) findViewById(2131232422);
        signatureStatusView = (TextView) findViewById(2131233423);
        submitButton = (ShapeTextView) findViewById(2131233376);
        // Content is made visible and the empty placeholder hidden before any data arrives.
        contentLayout.setVisibility(View.VISIBLE);
        emptyTextView.setVisibility(View.GONE);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        // The ids compared below are those of signatureLayout, usageLayout, addDiagnosisButton and
        // submitButton as bound in initView, then the quantity, plus and minus views inside the
        // switch.
        int id = view.getId();
        if (id != 2131232422) {
            if (id != 2131232430) {
                if (id != 2131233399) {
                    if (id != 2131233376) {
                        switch (id) {
                            // Tapping the dose count opens the number popup, which is shared with
                            // the drug day rows, so its listener is replaced on each open.
                            case 2131231171:
                                if (numPop == null) {
                                    numPop = new UpdateNumPop(this);
                                }
                                numPop.setListener(new UpdateNumPop.NumInputListener() {
                                    @Override
                                    public void onConfirm(String s) {
                                        // intValue drops the fraction, so "2.7" becomes 2 and
                                        // "0.5" becomes 0, which is then rejected by the check
                                        // below.
                                        int num = new BigDecimal(s).intValue();
                                        if (num < 1) {
                                            showShortToast("请输入正确的数量");
                                            return;
                                        }
                                        quantityView.setText(String.valueOf(num));
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                                numPop.setInputText(quantityView.getText().toString());
                                numPop.setOutSideDismiss(false).showPopupWindow();
                                KeyboardUtils.showSoftInput(this);
                                break;
                            // Plus button: an empty count becomes "1", otherwise the count grows
                            // by one, e.g. "3" to "4"; toPlainString keeps the text free of
                            // exponent notation.
                            case 2131231255:
                                showWaitDialog();
                                if (StringUtils.isEmpty(quantityView.getText().toString())) {
                                    quantityView.setText("1");
                                } else {
                                    quantityView.setText(new BigDecimal(quantityView.getText().toString()).add(new BigDecimal("1")).toPlainString());
                                }
                                hideWaitDialog();
                                break;
                            // Minus button keeps the count at least 1: "3" becomes "2", while "1"
                            // only shows a toast; an empty count is set to "1".
                            case 2131231336:
                                showWaitDialog();
                                if (StringUtils.isEmpty(quantityView.getText().toString())) {
                                    quantityView.setText("1");
                                } else {
                                    int num1 = new BigDecimal(quantityView.getText().toString()).intValue();
                                    if (num1 <= 1) {
                                        showShortToast("药品数量最低值为1");
                                        // The dialog is hidden before this early return, since the
                                        // break below is skipped.
                                        hideWaitDialog();
                                        return;
                                    }
                                    quantityView.setText(new BigDecimal(quantityView.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
                                }
                                hideWaitDialog();
                                break;
                        }
                    } else {
                        validateAndSubmit();
                    }
                } else {
                    // Only one diagnosis can be picked; request code 8008 is matched again in
                    // onActivityResult.
                    if (diagnoses.size() >= 1) {
                        showShortToast("只能选择一个诊断信息");
                        return;
                    }
                    DiseCataActivity.startForResult(this,"3", 8008);
                }
            } else {
                // The keyboard is hidden first and the dropdown is shown 250 ms after that
                // request, anchored to usageLayout.
                KeyboardUtils.hideSoftInput(this);
                usageLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dropdown is built once and then refreshed with the current
                        // dosage-frequency list on each later open.
                        if (dropDownPop == null) {
                            dropDownPop = new DropDownDataPop(OpenChinaPrescrActivity_doctor.this, DictionaryOptions.getInstance().getDosageFrequencies());
                        } else {
                            dropDownPop.setData(DictionaryOptions.getInstance().getDosageFrequencies());
                        }
                        dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String s) {
                                // A null selection is shown as empty text rather than as the word
                                // "null".
                                usageMethodView.setText(StringUtils.emptyIfNull(s));
                            }
                        });
                        dropDownPop.showPopupWindow(usageLayout);
                    }
                }, 250);
            }
        } else {
            // The activity is both the context and the BitmapCallback, so a finished drawing comes
            // back through onBitmap.
            if (this.handWritePop == null) {
                this.handWritePop = new HandWritePop(this, this);
            }
            this.handWritePop.showPopupWindow();
        }
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (this.bitmapSaver == null) {
            this.bitmapSaver = new BitmapSaver();
        }
        this.bitmapSaver.saveBitmap(this, false, this.signaturePath, bitmap, "", "", new BitmapSaver.BitmapSaveCallback() {
            @Override
            public void onSaveFailed() {
                hideWaitDialog();
                showShortToast("图片保存失败，请重新保存");
            }

            @Override
            public void onSaved() {
                uploadSignature();
            }

            @Override
            public void onSaveStart() {
                showWaitDialog("图片处理中");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the diagnosis request (8008) with RESULT_OK is handled; a result without a
        // "selectDatas" entry adds nothing.
        if (requestCode == 8008 && resultCode == Activity.RESULT_OK) {
            DiseCataModel.DataBean dataBean = data.getParcelableExtra("selectDatas");
            if (dataBean != null) {
                addSelectedDiagnosis(dataBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HandWritePop handWritePop2 = this.handWritePop;
        if (handWritePop2 != null) {
            handWritePop2.release();
        }
        UpdateNumPop updateNumPop = this.numPop;
        if (updateNumPop != null) {
            updateNumPop.releaseListener();
            this.numPop.onDestroy();
        }
        DropDownDataPop dropDownDataPop = this.dropDownPop;
        if (dropDownDataPop != null) {
            dropDownDataPop.clearListener();
            this.dropDownPop.onDestroy();
        }
    }

    /**
     * Checks run in this order and the first failure shows its toast and sends nothing. For
     * example, pressing submit before the inquiry has loaded reports a missing patient name. The
     * wait dialog shown on success is hidden by the callbacks in submitPrescription.
     */
    public final void validateAndSubmit() {
        if (inquiry == null || StringUtils.isEmpty(inquiry.getPsn_name())) {
            showShortToast("患者姓名不能为空");
        } else if (StringUtils.isEmpty(inquiry.getSex())) {
            showShortToast("患者性别不能为空");
        } else if (StringUtils.isEmpty(inquiry.getAge())) {
            showShortToast("患者年龄不能为空");
        } else if (diagnoses.isEmpty()) {
            showShortToast("请选择诊断");
        } else if (drugs.isEmpty()) {
            showShortToast("药品数据有误");
        } else if (StringUtils.isEmpty(userInfo.getAccessoryUrl1())) {
            showShortToast("请先签名");
        } else {
            showWaitDialog();
            submitPrescription();
        }
    }

    public final void fillInquiry(OnlineInquiryModel.DataBean dataBean) {
        this.inquiry = dataBean;
        // Patient line: sex "1" shows 男 and any other value, null included, shows 女, and an age of
        // "30" ends the line with "｜30岁".
        this.patientInfoView.setText(StringUtils.emptyIfNull(dataBean.getPsn_name())
                + "   "
                + ("1".equals(dataBean.getSex()) ? "男" : "女")
                + "｜"
                + StringUtils.emptyIfNull(dataBean.getAge())
                + "岁");
        this.remarkEdit.setText(StringUtils.emptyIfNull(dataBean.getSymptom()));
        // Rows are cleared before rebuilding, and each rebuilt row's index matches its position in
        // drugs.
        this.drugContainer.removeAllViews();
        if (dataBean.getOnlineInquiryItem() != null) {
            int size = dataBean.getOnlineInquiryItem().size();
            for (int i = 0; i < size; i++) {
                OnlineInquiryModel.DataBean.OnlineInquiryItemBean itemBean = dataBean.getOnlineInquiryItem().get(i);
                CatalogueModel catalogueModel = new CatalogueModel();
                // Each inquiry item becomes a catalogue entry with list type "102", blank part,
                // usage and natfla fields, and price "1"; that price is what submitPrescription
                // later sends as Price.
                catalogueModel.setList_type("102");
                catalogueModel.setMed_list_codg(itemBean.getMIC_Code());//中心
                catalogueModel.setFixmedins_hilist_id(itemBean.getItemCode());//医院
                catalogueModel.setFixmedins_hilist_name(itemBean.getItemName());
                catalogueModel.setMed_part("");
                catalogueModel.setCnvl_used("");
                catalogueModel.setNatfla("");
                catalogueModel.setPrice("1");//单价
                ChinaPrescrCataModel.DataBean dataBean1 = new ChinaPrescrCataModel.DataBean();
                dataBean1.setCatalogueModel(catalogueModel);
                // Weight and unit come from the item's drug count and unit; the day count is left
                // unset, so the row starts empty until edited.
                dataBean1.setWeight(itemBean.getDrugNum());
                dataBean1.setWeightCompany(StringUtils.emptyIfNull(itemBean.getUnt()));
                this.drugs.add(dataBean1);
                addDrugView(i, dataBean1);
            }
        }
    }

    /**
     * Inflates one drug row into drugContainer; an entry without a catalogue model gets a toast
     * and no row.
     */
    public final void addDrugView(final int index, final ChinaPrescrCataModel.DataBean dataBean) {
        final CatalogueModel catalogueModel = dataBean.getCatalogueModel();
        if (catalogueModel == null) {
            showShortToast("数据有误，请重新选择");
            return;
        }
        final View itemView = LayoutInflater.from(this).inflate(2131427724, this.drugContainer, false);
        TextView drugNameView = (TextView) itemView.findViewById(2131233349);
        TextView weightView = (TextView) itemView.findViewById(2131233546);
        final ShapeTextView dayView = (ShapeTextView) itemView.findViewById(2131231118);
        drugNameView.setText("药品名称:  "+catalogueModel.getFixmedins_hilist_name());
        // Weight and unit are joined without a space, e.g. weight 10 with unit "g" shows "10g".
        weightView.setText("重　　量:  "+dataBean.getWeight() + StringUtils.emptyIfNull(dataBean.getWeightCompany()));
        dayView.setText(StringUtils.emptyIfNull(dataBean.getPrd_days()));
        dayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isValidClick(500) rejects do nothing.
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                if (numPop == null) {
                    numPop = new UpdateNumPop(OpenChinaPrescrActivity_doctor.this);
                }
                // The shared popup gets a listener bound to this row's dayView and dataBean, so a
                // confirm updates only the row tapped last, both on screen and in prd_days, which
                // submit sends.
                numPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String s) {
                        int num = new BigDecimal(s).intValue();
                        if (num < 1) {
                            showShortToast("请输入正确的数量");
                            return;
                        }
                        dayView.setText(String.valueOf(num));
                        dataBean.setPrd_days(String.valueOf(num));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                numPop.setInputText(String.valueOf(dataBean.getPrd_days()));
                numPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(OpenChinaPrescrActivity_doctor.this);
            }
        });
        this.drugContainer.addView(itemView);
    }

    /**
     * When exists is true nothing happens; otherwise the diagnosis is added to the list and gets a
     * row whose delete button removes both the list entry and the row, then refreshes the empty
     * hint.
     */
    public final void addDiagnosisView(final DiseCataModel.DataBean diagnosis, boolean exists) {
        if (!exists) {
            this.diagnoses.add(diagnosis);
            final View itemView = LayoutInflater.from(this).inflate(2131427839, this.diagnosisContainer, false);
            TextView typeView = (TextView) itemView.findViewById(2131232926);
            TextView nameView = (TextView) itemView.findViewById(2131232924);
            TextView deleteView = (TextView) itemView.findViewById(2131232897);
            typeView.setText("诊断类别:" + diagnosis.getDiag_typename());
            nameView.setText("诊断名称:" + diagnosis.getName());
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    diagnoses.remove(diagnosis);
                    diagnosisContainer.removeView(itemView);
                    refreshDiagnosisEmpty();
                }
            });
            this.diagnosisContainer.addView(itemView);
        }
    }

    /**
     * Duplicates are detected by code, so picking a diagnosis already in the list adds no second
     * row; the empty hint is refreshed in both branches.
     */
    public final void addSelectedDiagnosis(DiseCataModel.DataBean dataBean) {
        if (!diagnoses.isEmpty()) {
            boolean exist = false;
            for (DiseCataModel.DataBean data : diagnoses) {
                if (data.getCode().equals(dataBean.getCode())) {
                    exist = true;
                    break;
                }
            }
            addDiagnosisView(dataBean,exist);
        } else {
            addDiagnosisView(dataBean,false);
        }
        refreshDiagnosisEmpty();
    }

    /**
     * The hint is visible exactly when no diagnosis is chosen, after adds and deletes alike.
     */
    public final void refreshDiagnosisEmpty() {
        if (this.diagnoses.isEmpty()) {
            this.diagnosisEmptyView.setVisibility(View.VISIBLE);
        } else {
            this.diagnosisEmptyView.setVisibility(View.GONE);
        }
    }

    public final void loadInquiry() {
        // onSuccess fills the screen only when data is present, and a null payload just closes the
        // dialog; onResult closes it and toasts the message.
        OnlineInquiryModel.sendOnlineInquiryRequest(TAG, onlineInquiryNo, new ResultCallback<OnlineInquiryModel>() {
            @Override
            public void onSuccess(OnlineInquiryModel dataModel) {
                hideWaitDialog();
                OnlineInquiryModel.DataBean dataBean = dataModel.getData();
                if (dataBean != null) {
                    fillInquiry(dataBean);
                }
            }

            @Override
            public void onResult(OnlineInquiryModel resultModel, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    public final void submitPrescription() {
        // The prescription number is fetched first, and the JSON is built only from its response,
        // so the drugs and screen values read below are those present when the response arrives.
        ElectronicPrescriptionNoModel.sendElectronicPrescriptionNoRequest(TAG, onlineInquiryNo, new ResultCallback<ElectronicPrescriptionNoModel>() {
            @Override
            public void onSuccess(ElectronicPrescriptionNoModel dataModel) {
                hideWaitDialog();
                ElectronicPrescriptionNoModel.DataBean dataBean = dataModel.getData();
                if (dataBean != null) {
                    JSONObject jSONObject = new JSONObject();
                    JSONArray jSONArray = new JSONArray();
                    int size = drugs.size();
                    for (int i = 0; i < size; i++) {
                        ChinaPrescrCataModel.DataBean drugDataBean = drugs.get(i);
                        CatalogueModel catalogueModel = drugDataBean.getCatalogueModel();
                        StringBuilder sb = new StringBuilder();
                        // Each title numbers the drug and repeats the shared dose count, e.g. the
                        // first drug with weight 10, unit "g" and count 7 reads "<name>    规格:10g
                        // 配7付".
                        sb.append(i + 1);
                        sb.append(".");
                        sb.append(catalogueModel.getFixmedins_hilist_name());
                        sb.append("    规格:");
                        sb.append(drugDataBean.getWeight());
                        sb.append(drugDataBean.getWeightCompany());
                        sb.append("    配");
                        sb.append(quantityView.getText().toString());
                        sb.append("付");
                        String drugTitle = sb.toString();
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("ItemCode", StringUtils.emptyIfNull(catalogueModel.getFixmedins_hilist_id()));
                        jSONObject2.put("MIC_Code", StringUtils.emptyIfNull(catalogueModel.getMed_list_codg()));
                        jSONObject2.put("Price", StringUtils.emptyIfNull(catalogueModel.getPrice()));
                        // DrugNum carries the weight as text and prd_days the day count set on
                        // that row, empty when never edited.
                        jSONObject2.put("DrugNum", String.valueOf(drugDataBean.getWeight()));
                        jSONObject2.put("unt", StringUtils.emptyIfNull(drugDataBean.getWeightCompany()));
                        jSONObject2.put("prd_days", StringUtils.emptyIfNull(drugDataBean.getPrd_days()));
                        // These four dosage fields are always sent empty for this prescription.
                        jSONObject2.put("usageDosage", "");
                        jSONObject2.put("used_frqu_dscr", "");
                        jSONObject2.put("sinDoscnt", "");
                        jSONObject2.put("sinDosunt", "");
                        jSONObject2.put("drugTitle", drugTitle);
                        jSONArray.add(jSONObject2);
                    }
                    jSONObject.put("electronicPrescriptionNo", dataBean.getElectronicPrescriptionNo());
                    // Blank patient fields are sent as "-", e.g. an empty phone becomes "-", while
                    // the doctor and department fields fall back to an empty string.
                    jSONObject.put("fullname", StringUtils.defaultIfEmpty(inquiry.getPsn_name(), "-"));
                    jSONObject.put("mdtrt_cert_no", StringUtils.defaultIfEmpty(inquiry.getMdtrt_cert_no(), "-"));
                    jSONObject.put("phone", StringUtils.defaultIfEmpty(inquiry.getPhone(), "-"));
                    jSONObject.put("sex", StringUtils.defaultIfEmpty(inquiry.getSex(), "-"));
                    jSONObject.put("age", StringUtils.defaultIfEmpty(inquiry.getAge(), "-"));
                    jSONObject.put("dept_name", StringUtils.emptyIfNull(UserInfoStore.getDeptIdName()));//科室名称
                    // validateAndSubmit has already required a non-empty list, and the add button
                    // allows at most one entry, so index 0 is the chosen diagnosis.
                    jSONObject.put("diag_code", StringUtils.emptyIfNull(diagnoses.get(0).getCode()));//诊断code
                    jSONObject.put("diag_name", StringUtils.emptyIfNull(diagnoses.get(0).getName()));//诊断名称
                    jSONObject.put("dr_code", StringUtils.emptyIfNull(UserInfoStore.getUserId()));
                    jSONObject.put("wmcpmDiagResults", "");
                    jSONObject.put("PrescriptionType", "2");
                    jSONObject.put("cmDiagResults", StringUtils.emptyIfNull(diagnoses.get(0).getName()));//诊断名称
                    // The same dose count shown in each drugTitle is also sent alone as cmDrugNum.
                    jSONObject.put("cmDrugNum", StringUtils.emptyIfNull(quantityView.getText().toString()));
                    jSONObject.put("cmused_mtd", StringUtils.emptyIfNull(usageMethodView.getText().toString()));
                    jSONObject.put("Remark", StringUtils.emptyIfNull(remarkEdit.getText().toString()));

                    jSONObject.put("ConsultationMethod", StringUtils.emptyIfNull(inquiry.getConsultationMethod()));
                    jSONObject.put("OnlineInquiryNo", onlineInquiryNo);
                    jSONObject.put("DrugFeedetails", jSONArray);
                    // ConsultationMethod "1" opens the plain preview; any other value, null
                    // included, opens the circulation preview with otherUserId.
                    if ("1".equals(inquiry.getConsultationMethod())) {
                        OpenChinaPrescrPreviewActivity2.startPreview(OpenChinaPrescrActivity_doctor.this, jSONObject.toJSONString(), inquiry.getCirculationType());
                    } else {
                        OpenChinaPrescrPreviewActivity2.startForCirculation(OpenChinaPrescrActivity_doctor.this, otherUserId,jSONObject.toJSONString(), inquiry.getCirculationType());
                    }
                } else {
                    // A response without data shows a tip dialog and opens no preview.
                    showTipDialog("返回数据有误，请重试");
                }
            }

            @Override
            public void onResult(ElectronicPrescriptionNoModel resultModel, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }
        });
    }

    /**
     * Uploads the saved signature file with type "3". On success with data it marks the label
     * signed and writes the returned id and URL into the stored user, so the signature check in
     * validateAndSubmit then passes; missing data or an error message only shows a toast.
     */
    public final void uploadSignature() {
        FileUploadModel.sendFileUploadRequest(this.TAG, "3", new File(this.signaturePath), new SimpleResultCallback<FileUploadModel>() {
            @Override
            public void onSuccess(FileUploadModel fileUploadModel) {
                hideWaitDialog();
                FileUploadModel.DataBean dataBean = fileUploadModel.getData();
                if (dataBean != null) {
                    showShortToast("上传成功");
                    signatureStatusView.setText("已签");
                    if (userInfo != null) {
                        userInfo.setSubAccessoryId(dataBean.getAccessoryId());
                        userInfo.setAccessoryUrl1(dataBean.getAccessoryUrl());
                        userInfo.update(userInfo.getId());
                    }
                } else {
                    showShortToast("图片上传失败，请重新上传");
                }
            }

            @Override
            public void onResult(FileUploadModel fileUploadModel, String str) {
                hideWaitDialog();
                showShortToast(str);
            }
        });
    }

}
