/*
 * Turns an online inquiry into a Western-medicine prescription draft that a doctor can edit and
 * sign. initData reads the inquiry number from the intent and fetches the inquiry. setInquiryData
 * keeps the result in dataBean, fills the patient header and remark, and adds one editable row per
 * inquiry drug to shoppingCartDateLists. Each row's controls write straight into that row's bean.
 * The doctor picks one diagnosis on the catalogue screen and draws a signature, which is saved to
 * a local file and uploaded. On submit, the inputs are checked, a prescription number is
 * requested, and on success a JSON payload built from dataBean, the first diagnosis and the cart
 * is handed to the preview screen.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.ui.home.model.ElectronicPrescriptionNoModel;
import com.valsano.zhyb_android.ui.home.model.OnlineInquiryModel;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;
import com.valsano.zhyb_android.widget.pop.HandWritePop;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import api.ResultCallback;
import api.SimpleResultCallback;

import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;
import app.presenter.BitmapSaver;

import storage.AppPaths;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

public class OpenWestPrescrActivity_doctor extends BaseActivity implements HandWritePop.BitmapCallback {

    private TextView mNameTv;
    /**
     * Only forwarded to the preview screen when the consultation method is not "1"; it stays null
     * when the activity was opened through start().
     */
    private String otherUserId;
    /**
     * One bean per drug row, appended by setInquiryData. Each row's listeners hold the same bean
     * object, so edits made in a row are what requestPrescriptionNo later reads into the payload.
     */
    private ArrayList<WestPrescrCataModel.DataBean> shoppingCartDateLists = new ArrayList<>();
    /**
     * Holds at most one diagnosis, because the add button refuses a second one; the payload reads
     * only index 0.
     */
    private ArrayList<DiseCataModel.DataBean> selectDiseDateLists = new ArrayList<>();

    private ShapeEditText mRemarkSet;
    private TextView mAddDiseTv;
    private ShapeTextView mDiseEmptyTv;
    private LinearLayout mDiseContain;
    private ShapeTextView mHintDrugTv;
    private LinearLayout mDrugContain;
    private ShapeLinearLayout mSignLayout;
    private TextView mSignSubTv;
    private ShapeTextView mSubmitTv;
    /**
     * Created lazily and shared by every row's per-dose and days editors; each open replaces its
     * listener, so a confirm writes to the row that opened it.
     */
    private UpdateNumPop mUpdateNumPop;
    /**
     * One instance serves the unit, frequency and usage selectors of every row; whichever opens
     * first constructs it, and later opens swap its data list with setData.
     */
    private DropDownDataPop mDropDownDataPop;
    private HandWritePop mHandWritePop;

    // 问诊单号
    private String onlineInquiryNo;
    // app本地医生签名位图保存路径
    private String localSignBitmapPath = AppPaths.getRootDir() + "doctor_signature.png";
    /**
     * Null until the inquiry request succeeds with data; onClickSendForm refuses to go on while it
     * is null.
     */
    private OnlineInquiryModel.DataBean dataBean;
    private BitmapSaver bitmapSaver;
    /**
     * Read once in initData. Its accessory URL decides the signed label and gates submit, and
     * uploadSignature updates it in memory, so signing on this screen unlocks submit without a
     * reload.
     */
    private UserInfoModel userInfo;

    /**
     * Opens the screen with only the inquiry number, so otherUserId is read back as null in
     * initData.
     */
    public static void start(Context context, String str) {
        Intent intent = new Intent(context, OpenWestPrescrActivity_doctor.class);
        intent.putExtra("onlineInquiryNo", str);
        context.startActivity(intent);
    }


    /**
     * Same as start, but also passes otherUserId through for the non-"1" consultation branch of
     * the preview launch.
     */
    public static void startWithOtherUser(Context context, String otherUserId, String str) {
        Intent intent = new Intent(context, OpenWestPrescrActivity_doctor.class);
        intent.putExtra("otherUserId", otherUserId);
        intent.putExtra("onlineInquiryNo", str);
        context.startActivity(intent);
    }

    /**
     * Dispatches by view id for the three views that initEvent registers on this activity.
     */
    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();

        if (id == R.id.ll_sign_layout) {
            // Built once, with this activity as both host and BitmapCallback, so the drawn
            // signature comes back through onBitmap.
            if (mHandWritePop == null) {
                mHandWritePop = new HandWritePop(this, this);
            }
            mHandWritePop.showPopupWindow();

        } else if (id == R.id.btn_add_dise) {
            // Stops a second diagnosis before the picker is opened; onDiseSelected separately
            // ignores a code that is already present.
            if (selectDiseDateLists.size() >= 1) {
                showShortToast("\u53ea\u80fd\u9009\u62e9\u4e00\u4e2a\u8bca\u65ad\u4fe1\u606f");
                return;
            }
            // Request code 8008 must match the check in onActivityResult, or the picked diagnosis
            // is dropped.
            DiseCataActivity.startForResult(this, "3", 8008);

        } else if (id == R.id.user_submit) {
            onClickSendForm();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_west_prescr_doctor;
    }

    /**
     * Reads both extras into fields, runs the base init, then shows the signed state from the
     * stored user and starts the inquiry fetch under a wait dialog that both request callbacks
     * hide.
     */
    @Override
    public void initData() {
        otherUserId = getIntent().getStringExtra("otherUserId");
        // 问诊单号
        onlineInquiryNo = getIntent().getStringExtra("onlineInquiryNo");
        super.initData();
        userInfo = UserInfoStore.getUser();
        // An empty accessory URL counts as unsigned; a successful upload later switches this label
        // to the signed text.
        mSignSubTv.setText(StringUtils.isEmpty(userInfo.getAccessoryUrl1()) ? "\u672a\u7b7e" : "\u5df2\u7b7e");
        showWaitDialog();
        requestOnlineInquiry();
    }

    /**
     * Only the add-diagnosis, signature and submit views go through customClick; drug rows get
     * their own listeners in addDrugView.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        mAddDiseTv.setOnClickListener(this);
        mSignLayout.setOnClickListener(this);
        mSubmitTv.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        mNameTv = findViewById(R.id.name_tv);
        mRemarkSet = findViewById(R.id.remark_edit);
        mAddDiseTv = findViewById(R.id.btn_add_dise);
        mDiseEmptyTv = findViewById(R.id.tv_dise_empty);
        mDiseContain = findViewById(R.id.ll_dise_select_contain);
        mHintDrugTv = findViewById(R.id.tv_empty_text);
        mDrugContain = findViewById(R.id.ll_drug_contain);
        mSignLayout = findViewById(R.id.ll_sign_layout);
        mSignSubTv = findViewById(R.id.sign_sub_tv);
        mSubmitTv = findViewById(R.id.user_submit);
        // The drug hint is hidden here and never made visible anywhere in this class, since drug
        // rows come only from the inquiry.
        mHintDrugTv.setVisibility(View.GONE);
    }

    /**
     * Loads the inquiry for onlineInquiryNo. If onSuccess arrives without data, the screen stays
     * empty and submit is later refused because dataBean is still null.
     */
    private void requestOnlineInquiry() {
        OnlineInquiryModel.sendOnlineInquiryRequest(TAG, onlineInquiryNo, new ResultCallback<OnlineInquiryModel>() {
            @Override
            public void onResult(OnlineInquiryModel onlineInquiryModel, String errorMsg) {
                // Failure path: it closes the dialog opened in initData and shows the server
                // message as a toast.
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(OnlineInquiryModel onlineInquiryModel) {
                hideWaitDialog();
                OnlineInquiryModel.DataBean bean = onlineInquiryModel.getData();
                if (bean != null) {
                    setInquiryData(bean);
                }
            }
        });
    }

    /**
     * Fills the screen from one inquiry and converts each inquiry item into a cart bean plus a row
     * view. Per-dose amount, frequency, usage and days are not set here, so rows start from
     * whatever defaults the bean has until the doctor edits them.
     */
    private void setInquiryData(OnlineInquiryModel.DataBean data) {
        dataBean = data;
        // Header is name, three spaces, sex label, separator, age, suffix; sex "1" picks the first
        // label, and any other value, including null, picks the second.
        String sb = (StringUtils.valueOrEmpty(data.getPsn_name())) +
                "   " +
                //1男 其余为女
                ("1".equals(data.getSex()) ? "\u7537" : "\u5973") +
                "\uff5c" +
                StringUtils.valueOrEmpty(data.getAge()) +
                "\u5c81";
        mNameTv.setText(sb);
        mRemarkSet.setText(StringUtils.valueOrEmpty(data.getSymptom()));
        mDrugContain.removeAllViews();
        if (data.getOnlineInquiryItem() != null) {
            int size = data.getOnlineInquiryItem().size();
            for (int i = 0; i < size; i++) {
                OnlineInquiryModel.DataBean.OnlineInquiryItemBean itemBean = data.getOnlineInquiryItem().get(i);
                CatalogueModel add = new CatalogueModel();
                // List type "101" and the blank spec code, maker and approval date are fixed for
                // every drug built from an inquiry item.
                add.setList_type("101");
                add.setMed_list_codg(itemBean.getMIC_Code());
                add.setFixmedins_hilist_id(itemBean.getItemCode());
                add.setFixmedins_hilist_name(itemBean.getItemName());
                add.setDrug_spec_code("");
                add.setDrug_type_name(itemBean.getSpec()); //规格
                add.setEnterpriseName(""); //生产厂家
                add.setAprvno_begndate("");
                // Every row gets the unit price "1" no matter the item, and that value is what
                // goes out as Price in the payload.
                add.setPrice("1"); //单价
                add.setMinPackagingQuantity(itemBean.getMinPackagingQuantity());
                add.setMinPreparationUnt(itemBean.getMinPreparationUnt());

                WestPrescrCataModel.DataBean child = new WestPrescrCataModel.DataBean();
                child.setCatalogueModel(add);
                // Quantity and its unit come from the inquiry item; the row later shows them
                // joined, for example 2 and "box" as "2box".
                child.setNum(itemBean.getDrugNum());
                child.setNumCompany(StringUtils.valueOrEmpty(itemBean.getUnt()));
                shoppingCartDateLists.add(child);
                // The loop index is passed so that only the first row hides its top divider.
                addDrugView(i, child);
            }
        }
    }

    /**
     * 选择病种信息的回调事件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 8008 with RESULT_OK is handled; the picker returns a single parcelable
        // bean under "selectDatas", and a null bean is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8008) {
            if (resultCode == RESULT_OK) {
                DiseCataModel.DataBean selectDatas =
                        data.getParcelableExtra("selectDatas");

                if (selectDatas != null) {
                    onDiseSelected(selectDatas);
                }
            }
        }
    }

    /**
     * 针对单条，已选过的诊断不重复添加
     */
    private void onDiseSelected(DiseCataModel.DataBean selectDatas) {
        // Matches by diagnosis code. A repeat, for example a second pick with code "A01" when
        // "A01" is already listed, adds nothing, and in every case the empty hint is refreshed
        // afterwards.
        boolean isContain = false;
        if (!selectDiseDateLists.isEmpty()) {
            for (DiseCataModel.DataBean dataBean : selectDiseDateLists) {
                if (dataBean.getCode().equals(selectDatas.getCode())) {
                    isContain = true;
                    break;
                }
            }
            addDiseView(selectDatas, isContain);
        } else {
            addDiseView(selectDatas, false);
        }
        updateDiseEmptyView();
    }

    /**
     * Keeps the empty-diagnosis hint in sync with the list; it runs after each add attempt and
     * after each remove.
     */
    private void updateDiseEmptyView() {
        //说明有布局数据 此布局不显示
        if (selectDiseDateLists.isEmpty()) {
            mDiseEmptyTv.setVisibility(View.VISIBLE);
        } else {
            mDiseEmptyTv.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the bean to the list and its view to the container together, and does nothing when
     * isContain is true.
     */
    private void addDiseView(DiseCataModel.DataBean value, boolean isContain) {
        if (!isContain) {
            selectDiseDateLists.add(value);
            View selectView =
                    LayoutInflater.from(this).inflate(R.layout.item_dise_select, mDiseContain, false);
            TextView categoryTypeTv = selectView.findViewById(R.id.tv_category_type_hint);
            TextView diseNameTv = selectView.findViewById(R.id.tv_title);
            TextView removeTv = selectView.findViewById(R.id.tv_title_right);
            String category = "\u8bca\u65ad\u7c7b\u522b:" + value.getDiag_typename();
            String diseName = "\u8bca\u65ad\u540d\u79f0:" + value.getName();
            categoryTypeTv.setText(category);
            diseNameTv.setText(diseName);
            // Removing uses the same bean and view captured here, so the list and the container
            // stay paired one to one.
            removeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDiseDateLists.remove(value);
                    mDiseContain.removeView(selectView);
                    updateDiseEmptyView();
                }
            });
            mDiseContain.addView(selectView);
        }
    }

    private void onClickSendForm() {
        // Checks run in a fixed order: name, sex, age, diagnosis, drugs, signature. The first one
        // that fails shows a toast and stops, so only one message appears per tap.
        if (dataBean == null || StringUtils.isEmpty(dataBean.getPsn_name())) {
            showShortToast("\u60a3\u8005\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (StringUtils.isEmpty(dataBean.getSex())) {
            showShortToast("\u60a3\u8005\u6027\u522b\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (StringUtils.isEmpty(dataBean.getAge())) {
            showShortToast("\u60a3\u8005\u5e74\u9f84\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (selectDiseDateLists.isEmpty()) {
            showShortToast("\u8bf7\u9009\u62e9\u8bca\u65ad");
            return;
        }
        if (shoppingCartDateLists.isEmpty()) {
            showShortToast("\u836f\u54c1\u6570\u636e\u6709\u8bef");
            return;
        }
        // Uses the in-memory userInfo, which uploadSignature updates, so a signature drawn on this
        // screen is enough.
        if (StringUtils.isEmpty(userInfo.getAccessoryUrl1())) {
            showShortToast("\u8bf7\u5148\u7b7e\u540d");
            return;
        }
        //获取处方单号
        showWaitDialog();
        // The dialog shown just above is hidden by either callback of the number request.
        requestPrescriptionNo();
    }

    /**
     * 获取处方笺编号
     */
    private void requestPrescriptionNo() {
        // Asks for a prescription number for this inquiry. Failure shows a tip dialog; success
        // builds the full payload and opens the preview screen.
        ElectronicPrescriptionNoModel.sendElectronicPrescriptionNoRequest(TAG, onlineInquiryNo, new ResultCallback<ElectronicPrescriptionNoModel>() {
            @Override
            public void onResult(ElectronicPrescriptionNoModel electronicPrescriptionNoModels, String errorMsg) {
                hideWaitDialog();
                showTipDialog(errorMsg);
            }

            @Override
            public void onSuccess(ElectronicPrescriptionNoModel electronicPrescriptionNoModels) {
                hideWaitDialog();
                ElectronicPrescriptionNoModel.DataBean prescriptionNoModel =
                        electronicPrescriptionNoModels.getData();
                if (prescriptionNoModel != null) {
                    //药品信息
                    JSONObject jsonObject = new JSONObject();
                    JSONArray billDetailArray = new JSONArray();
                    int shoppingCartSize = shoppingCartDateLists.size();
                    WestPrescrCataModel.DataBean drugBean;
                    CatalogueModel drug;
                    for (int i = 0; i < shoppingCartSize; i++) {
                        drugBean = shoppingCartDateLists.get(i);
                        drug = drugBean.getCatalogueModel();
                        // Per-dose text is the escaped prefix followed by amount, unit, frequency
                        // and usage. For example 2, "tablet", "tid", "oral" gives
                        // prefix+"2tablet,tid,oral". Unset values are joined as the text "null" by
                        // string concatenation.
                        String usageMethod = "\u6bcf\u6b21" + drugBean.getConsump() +
                                drugBean.getConsumpCompany() +
                                "," +
                                drugBean.getFrequency() +
                                "," +
                                drugBean.getUsage();

                        // Summary line, for example i=0, name "Aspirin", spec "100mg", pack 30,
                        // unit "tablet", num 2, unit "box" gives "1.Aspirin    100mg/30tablet
                        // *2box    " then the escaped prefix and "2box", so quantity and unit
                        // appear twice.
                        String drugName = (i + 1) + "." + drug.getFixmedins_hilist_name() +
                                "    " +
                                drug.getDrug_type_name() +
                                "/" + drug.getMinPackagingQuantity() + drug.getMinPreparationUnt() +
                                "    *" + drugBean.getNum() + drugBean.getNumCompany() +
                                "    \u5171" + drugBean.getNum() + drugBean.getNumCompany();
                        JSONObject drugJson = new JSONObject();
                        drugJson.put("ItemCode", StringUtils.valueOrEmpty(drug.getFixmedins_hilist_id()));
                        drugJson.put("MIC_Code", StringUtils.valueOrEmpty(drug.getMed_list_codg()));
                        drugJson.put("Price", StringUtils.valueOrEmpty(drug.getPrice())); // 单价
                        // Quantity is sent as a string while per-dose amount and frequency go in
                        // as their raw values.
                        drugJson.put("DrugNum", String.valueOf(drugBean.getNum())); // 数量
                        drugJson.put("unt", StringUtils.valueOrEmpty(drugBean.getNumCompany())); // 计量单位
                        drugJson.put("prd_days", StringUtils.valueOrEmpty(drugBean.getPrd_days())); // 天数
                        drugJson.put("usageDosage", usageMethod); //用法用量
                        drugJson.put("used_frqu_dscr", drugBean.getFrequency()); // 用药频次
                        drugJson.put("sinDoscnt", drugBean.getConsump()); // 每次用量
                        drugJson.put("sinDosunt", drugBean.getConsumpCompany()); // 每次用量单位
                        drugJson.put("drugTitle", drugName); //药品信息汇总
                        billDetailArray.add(drugJson);
                    }

                    // Patient fields fall back to "-" when empty, while department and doctor code
                    // come from UserInfoStore and fall back to an empty string.
                    jsonObject.put("electronicPrescriptionNo",
                            prescriptionNoModel.getElectronicPrescriptionNo());

                    jsonObject.put("fullname",
                            StringUtils.defaultIfEmpty(dataBean.getPsn_name(), "-"));
                    jsonObject.put("mdtrt_cert_no",
                            StringUtils.defaultIfEmpty(dataBean.getMdtrt_cert_no(), "-"));
                    jsonObject.put("phone",
                            StringUtils.defaultIfEmpty(dataBean.getPhone(), "-"));
                    jsonObject.put("sex",
                            StringUtils.defaultIfEmpty(dataBean.getSex(), "-"));
                    jsonObject.put("age",
                            StringUtils.defaultIfEmpty(dataBean.getAge(), "-"));
                    jsonObject.put("dept_name",
                            StringUtils.valueOrEmpty(UserInfoStore.getDeptIdName()));
                    // Index 0 exists because onClickSendForm refused to send an empty diagnosis
                    // list; both the diagnosis name and the Western diagnosis result take that
                    // same name.
                    jsonObject.put("diag_code",
                            StringUtils.valueOrEmpty(selectDiseDateLists.get(0).getCode()));
                    jsonObject.put("diag_name",
                            StringUtils.valueOrEmpty(selectDiseDateLists.get(0).getName()));
                    jsonObject.put("dr_code",
                            StringUtils.valueOrEmpty(UserInfoStore.getUserId()));
                    jsonObject.put("wmcpmDiagResults",
                            StringUtils.valueOrEmpty(selectDiseDateLists.get(0).getName()));
                    // PrescriptionType is fixed at "1", and the three cm fields are sent empty.
                    jsonObject.put("PrescriptionType", "1"); //处方类型
                    jsonObject.put("cmDiagResults", "");
                    jsonObject.put("cmDrugNum", "");
                    jsonObject.put("cmused_mtd", "");
                    jsonObject.put("Remark", StringUtils.valueOrEmpty(mRemarkSet.getText().toString()));
                    jsonObject.put("ConsultationMethod", StringUtils.valueOrEmpty(dataBean.getConsultationMethod())); //问诊方式
                    jsonObject.put("OnlineInquiryNo", onlineInquiryNo);
                    jsonObject.put("DrugFeedetails", billDetailArray);

                    // Consultation method "1" opens the preview through startWithJson without
                    // otherUserId; any other value, including null, uses start with otherUserId.
                    // Both branches pass the payload string and the circulation type.
                    if ("1".equals(dataBean.getConsultationMethod())) {
                        OpenWestPrescrPreviewActivity2.startWithJson(
                                OpenWestPrescrActivity_doctor.this,
                                jsonObject.toJSONString(),
                                dataBean.getCirculationType());
                    } else {
                        OpenWestPrescrPreviewActivity2.start(
                                OpenWestPrescrActivity_doctor.this,
                                otherUserId,
                                jsonObject.toJSONString(),
                                dataBean.getCirculationType());
                    }
                } else {
                    // A successful response without data is treated as an error and no preview is
                    // opened.
                    showTipDialog("\u8fd4\u56de\u6570\u636e\u6709\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * Inflates one row and binds every control to the captured data bean, so edits land in the
     * bean held by shoppingCartDateLists. If the bean has no catalogue model, a toast is shown and
     * no row is added, but the bean stays in the list.
     */
    private void addDrugView(int position, WestPrescrCataModel.DataBean data) {
        CatalogueModel catalogueModel = data.getCatalogueModel();
        if (catalogueModel == null) {
            showShortToast("\u6570\u636e\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            return;
        }
        View drugView = LayoutInflater.from(this).inflate(R.layout.item_drug_select, mDrugContain, false);
        View lineView = drugView.findViewById(R.id.line);
        TextView drugNameTv = drugView.findViewById(R.id.tv_drug_name);
        FrameLayout removeFl = drugView.findViewById(R.id.fl_remove);
        TextView formTv = drugView.findViewById(R.id.tv_form);
        TextView drugNumTv = drugView.findViewById(R.id.tv_drug_num);
        FrameLayout cutFl = drugView.findViewById(R.id.fl_cut);
        ShapeTextView frequencyNumTv = drugView.findViewById(R.id.tv_frequency_num);
        FrameLayout addFl = drugView.findViewById(R.id.fl_add);
        ShapeLinearLayout drugTypeLayout = drugView.findViewById(R.id.fl_drug_type);
        TextView drugTypeTv = drugView.findViewById(R.id.tv_drug_type);
        ShapeLinearLayout timeLayout = drugView.findViewById(R.id.fl_time);
        TextView timeTv = drugView.findViewById(R.id.tv_time);
        ShapeLinearLayout methodLayout = drugView.findViewById(R.id.fl_method);
        TextView methodTv = drugView.findViewById(R.id.tv_method);
        ShapeTextView dayNumTv = drugView.findViewById(R.id.tv_day_num);

        //处理部分数据
        if (position == 0) {
            // The divider separates a row from the one above it, so the first row hides it.
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        String drugName = "\u836f\u54c1\u540d\u79f0: " + " " + catalogueModel.getFixmedins_hilist_name();
        drugNameTv.setText(drugName);

        formTv.setText(catalogueModel.getDrug_type_name());
        // Per-dose amount is an int shown as text; the minus and plus buttons parse it back from
        // this view, not from the bean.
        frequencyNumTv.setText(String.valueOf(data.getConsump()));
        drugTypeTv.setText(StringUtils.valueOrEmpty(data.getConsumpCompany()));
        timeTv.setText(StringUtils.valueOrEmpty(data.getFrequency()));
        drugNumTv.setText(data.getNum() + StringUtils.valueOrEmpty(data.getNumCompany()));
        methodTv.setText(StringUtils.valueOrEmpty(data.getUsage()));
        dayNumTv.setText(StringUtils.valueOrEmpty(data.getPrd_days()));

        // The remove control is hidden, so the drug rows always match the inquiry items.
        removeFl.setVisibility(View.GONE);

        //设置监听
        frequencyNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handler continues only when ClickUtils.isClickAllowed(500) returns true. The
                // same guard sits on every row control except the minus button.
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                // Shared with the days editor below. The input type, text and listener are set
                // again on each open, so leftovers from the other editor do not carry over.
                if (mUpdateNumPop == null) {
                    mUpdateNumPop = new UpdateNumPop(OpenWestPrescrActivity_doctor.this);
                }
                mUpdateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String num) {
                        // intValue truncates, so "2.7" is stored as 2 and "0.5" becomes 0 and is
                        // rejected by the check below.
                        BigDecimal itemBigDecimal = new BigDecimal(num);
                        if (itemBigDecimal.intValue() < 1) {
                            showShortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6570\u91cf");
                            return;
                        }
                        frequencyNumTv.setText(String.valueOf(itemBigDecimal.intValue()));
                        data.setConsump(itemBigDecimal.intValue());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                mUpdateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                mUpdateNumPop.setInputText(String.valueOf(data.getConsump()));
                mUpdateNumPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(OpenWestPrescrActivity_doctor.this);
            }
        });

        // Minus button: empty text becomes "1"; a value of 1 or less shows a toast and stops;
        // otherwise one is subtracted, for example "3" becomes "2". The bean is then set from the
        // text, and the wait dialog opens and closes within the same click.
        cutFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                if (StringUtils.isEmpty(frequencyNumTv.getText().toString())) {
                    frequencyNumTv.setText("1");

                } else {
                    BigDecimal itemBigDecimal = new BigDecimal(frequencyNumTv.getText().toString());
                    // Enforces a minimum of 1 per dose, so the value never goes down to 0.
                    if (itemBigDecimal.intValue() <= 1) {
                        showShortToast("\u6bcf\u6b21\u7528\u91cf\u6700\u4f4e\u503c\u4e3a1");
                        hideWaitDialog();
                        return;
                    }
                    BigDecimal subBigDecimal = itemBigDecimal.subtract(new BigDecimal("1"));
                    frequencyNumTv.setText(subBigDecimal.toPlainString());
                }
                data.setConsump(StringUtils.isEmpty(frequencyNumTv.getText().toString()) ? 1 : Integer.valueOf(frequencyNumTv.getText().toString()));
                hideWaitDialog();
            }
        });

        // Plus button: empty text becomes "1", otherwise one is added, for example "3" becomes
        // "4". There is no upper bound, and the bean is set from the resulting text.
        addFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                if (StringUtils.isEmpty(frequencyNumTv.getText().toString())) {
                    frequencyNumTv.setText("1");

                } else {
                    BigDecimal itemBigDecimal = new BigDecimal(frequencyNumTv.getText().toString());
                    BigDecimal addBigDecimal = itemBigDecimal.add(new BigDecimal("1"));
                    frequencyNumTv.setText(addBigDecimal.toPlainString());
                }
                data.setConsump(StringUtils.isEmpty(frequencyNumTv.getText().toString()) ? 1 : Integer.valueOf(frequencyNumTv.getText().toString()));
                hideWaitDialog();
            }
        });

        drugTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(OpenWestPrescrActivity_doctor.this);
                // The keyboard is hidden first, and the pop-up opens 250 ms later through
                // postDelayed, anchored to the tapped layout.
                drugTypeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Construction or setData picks the unit list for this open, because the
                        // same pop-up also serves frequencies and usages.
                        if (mDropDownDataPop == null) {
                            mDropDownDataPop = new DropDownDataPop(OpenWestPrescrActivity_doctor.this,
                                    DictionaryOptions
                                            .getInstance()
                                            .getDrugUnits());
                        } else {
                            mDropDownDataPop.setData(DictionaryOptions.getInstance().getDrugUnits());
                        }
                        // The listener is replaced on every open, so the selected key goes to this
                        // row's unit and not to the last row or field that used the pop-up.
                        mDropDownDataPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String key) {
                                // The key is stored in the bean as it is and read later for both
                                // the per-dose text and sinDosunt in the payload.
                                data.setConsumpCompany(key);
                                drugTypeTv.setText(StringUtils.valueOrEmpty(key));

                            }
                        });
                        mDropDownDataPop.showPopupWindow(drugTypeLayout);
                    }
                }, 250);
            }
        });

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(OpenWestPrescrActivity_doctor.this);
                timeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same shared pop-up as the unit selector, loaded with the frequency list;
                        // the choice ends up in used_frqu_dscr and the per-dose text.
                        if (mDropDownDataPop == null) {
                            mDropDownDataPop = new DropDownDataPop(OpenWestPrescrActivity_doctor.this,
                                    DictionaryOptions
                                            .getInstance()
                                            .getFrequencies());
                        } else {
                            mDropDownDataPop.setData(DictionaryOptions.getInstance().getFrequencies());
                        }
                        mDropDownDataPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String key) {
                                data.setFrequency(key);
                                timeTv.setText(StringUtils.valueOrEmpty(key));
                            }
                        });
                        mDropDownDataPop.showPopupWindow(timeLayout);
                    }
                }, 250);
            }
        });

        methodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(OpenWestPrescrActivity_doctor.this);

                methodLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same shared pop-up, loaded with the usage list; the choice only feeds
                        // the per-dose text of the payload.
                        if (mDropDownDataPop == null) {
                            mDropDownDataPop = new DropDownDataPop(OpenWestPrescrActivity_doctor.this,
                                    DictionaryOptions
                                            .getInstance()
                                            .getMedicationUsages());
                        } else {
                            mDropDownDataPop.setData(DictionaryOptions.getInstance().getMedicationUsages());
                        }
                        mDropDownDataPop.setListener(new DropDownDataPop.SelectListener() {
                            @Override
                            public void onSelect(String key) {
                                data.setUsage(key);
                                methodTv.setText(StringUtils.valueOrEmpty(key));
                            }
                        });
                        mDropDownDataPop.showPopupWindow(methodLayout);
                    }
                }, 250);

            }
        });

        // Days editor: reuses the shared number pop-up and applies the same
        // truncate-and-reject-below-1 rule as the per-dose editor.
        dayNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }
                if (mUpdateNumPop == null) {
                    mUpdateNumPop = new UpdateNumPop(OpenWestPrescrActivity_doctor.this);
                }
                mUpdateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                    @Override
                    public void onConfirm(String num) {
                        BigDecimal itemBigDecimal = new BigDecimal(num);
                        if (itemBigDecimal.intValue() < 1) {
                            showShortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6570\u91cf");
                            return;
                        }
                        dayNumTv.setText(String.valueOf(itemBigDecimal.intValue()));

                        // Days are kept as a string in the bean and sent as prd_days.
                        data.setPrd_days(String.valueOf(itemBigDecimal.intValue()));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                mUpdateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                mUpdateNumPop.setInputText(String.valueOf(data.getPrd_days()));
                mUpdateNumPop.setOutSideDismiss(false).showPopupWindow();
                KeyboardUtils.showSoftInput(OpenWestPrescrActivity_doctor.this);
            }
        });


        // Rows are appended in call order, so their on-screen order matches the inquiry item
        // order.
        mDrugContain.addView(drugView);
    }

    /**
     * Each pop-up is created lazily, so each is null-checked before its listener is cleared and it
     * is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandWritePop != null) {
            mHandWritePop.release();
        }
        if (mUpdateNumPop != null) {
            mUpdateNumPop.releaseListener();
            mUpdateNumPop.onDestroy();
        }
        if (mDropDownDataPop != null) {
            mDropDownDataPop.clearListener();
            mDropDownDataPop.onDestroy();
        }
    }

    /**
     * 上传签名
     */
    private void uploadSignature() {
        // Uploads the file at localSignBitmapPath with upload type "3". Both callbacks hide the
        // dialog opened in onSaveStart.
        File file = new File(localSignBitmapPath);
        FileUploadModel.sendFileUploadRequest(TAG, "3", file,
                new SimpleResultCallback<FileUploadModel>() {
                    @Override
                    public void onResult(FileUploadModel fileUploadModel, String errorMsg) {
                        hideWaitDialog();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(FileUploadModel fileUploadModel) {
                        hideWaitDialog();
                        FileUploadModel.DataBean bean = fileUploadModel.getData();
                        // Only a non-null data bean counts as uploaded; a success response without
                        // data shows the failure toast instead.
                        if (bean != null) {
                            showShortToast("\u4e0a\u4f20\u6210\u529f");
                            mSignSubTv.setText("\u5df2\u7b7e");
                            if (userInfo != null) {
                                // The accessory id and URL are written to the cached user and
                                // persisted with update. The URL being non-empty is what initData
                                // and onClickSendForm treat as signed.
                                userInfo.setSubAccessoryId(bean.getAccessoryId());
                                userInfo.setAccessoryUrl1(bean.getAccessoryUrl());
                                userInfo.update(userInfo.getId());
                            }
                        } else {
                            showShortToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
                        }
                    }
                });
    }

    /**
     * 保存手写签名后上传
     */
    @Override
    public void onBitmap(Bitmap value) {
        // Called by HandWritePop with the drawn signature; it saves the bitmap to
        // localSignBitmapPath, then uploads it.
        if (bitmapSaver == null) {
            bitmapSaver = new BitmapSaver();
        }
        bitmapSaver.saveBitmap(
                this,
                false,
                localSignBitmapPath,
                value,
                "",
                "",
                new BitmapSaver.BitmapSaveCallback() {
                    @Override
                    public void onSaveStart() {
                        // The dialog shown here is hidden by the upload callbacks or when saving fails.
                        showWaitDialog("\u56fe\u7247\u5904\u7406\u4e2d");
                    }

                    @Override
                    public void onSaved() {
                        // The upload starts only after the save callback reports success, so it
                        // reads a file that was just written.
                        uploadSignature();
                    }

                    @Override
                    public void onSaveFailed() {
                        // On a failed save no upload is made, so the dialog from onSaveStart must
                        // be hidden here.
                        hideWaitDialog();
                        showShortToast("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4fdd\u5b58");
                    }
                });
    }
}
