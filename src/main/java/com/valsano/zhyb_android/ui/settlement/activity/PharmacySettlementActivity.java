/*
 * Runs a pharmacy settlement screen. It takes a patient's base and insurance info from the
 * launching intent and shows it. The user then builds a list of catalogue items by scanning a
 * code, picking from the catalogue, or loading one electronic prescription. Each item is held
 * twice: once in catalogueModels and once as a child row of ll_medicine, and the two are kept at
 * the same index so validation can read model i against row i. Rows of list type 101 or 103 need
 * scanned trace codes or one photo per row. Types 102 and 301 need a shared group photo, whose
 * attachment id sits in tag_1 of iv_pic0 or iv_pic1. Settlement either hands a JSON payload to the
 * pre-settle screen, or sends the settle request directly once the password popup completes.
 * Prescription items and manually added items are kept apart by checks on electronicPrescriptionNo
 * and hasCata.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.text.InputType;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.swipeMenuLayout.SwipeMenuLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.activity.ChronicDiseListActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.valsano.zhyb_android.ui.home.activity.ScanCataListActivtiy;
import com.valsano.zhyb_android.ui.home.activity.TreatmentActivity;
import com.valsano.zhyb_android.ui.home.model.ScanCataRefreshModel;
import com.valsano.zhyb_android.ui.home.model.ScanOrganModel;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.settlement.model.PharmacySettleModel;
import com.valsano.zhyb_android.ui.settlement.model.PharmacySettleParmaModel;
import com.valsano.zhyb_android.ui.settlement.model.PriceEditModel;
import com.valsano.zhyb_android.ui.settlement.model.QueryPersonalInfoModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.auth.ConfirmCallback;
import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;
import app.auth.SecurePasswordPopup;
import app.auth.UserInfoStore;

import config.AppConfig;
import config.AppLocation;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import com.flyjingfish.openimagelib.enums.MediaType;

import picker.DataDicPickerDialog;

import app.presenter.MediaPickHelper;

/**
 * 功能描述：药房结算界面
 */
public class PharmacySettlementActivity extends BaseActivity implements SecurePasswordPopup.OnPasswordCompleteListener, MediaPickHelper.UploadCallback {
    /**
     * Patient base info read from the intent in initData. Name, gender, certificate number and
     * person number come from here, and both settle paths reuse it, so it must be non-null once
     * initData has run.
     */
    public QueryPersonalInfoModel.DataBean.BaseinfoBean baseinfoBean;
    public QueryPersonalInfoModel.DataBean.InsuinfoBean insuinfoBean;
    /**
     * Passed unchanged as the certificate type field of the settlement payload in both goPreSettle
     * and settle.
     */
    public String mdtrt_cert_type;
    /**
     * Compared with "9929" in several places. That value shows the disease selector and makes a
     * chosen disease code (the tag of tv_specialDiseases) mandatory before either settle path.
     */
    public String medType;
    public String medTypeName;
    /**
     * Registered disease entries from the intent. When exactly one entry is present, initData
     * preselects it and disables the selector; otherwise the list is handed to
     * ChronicDiseListActivity for a choice.
     */
    public ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> feedetailBeanList;

    /**
     * Models in display order. Index i must match child i of ll_medicine, because the validation
     * loops and updateNum address both by the same position.
     */
    public ArrayList<CatalogueModel> catalogueModels = new ArrayList<>();
    /**
     * Running total as a plain decimal string, rebuilt by calculateTotal. It starts at "0" so the
     * BigDecimal sum parses even for an empty list, and it is sent as the total amount in both
     * payloads.
     */
    public String psnTotlDrugdeclAmt = "0";
    /**
     * Created in initData and dismissed in onDestroy; nothing shown here opens it.
     */
    public DataDicPickerDialog chronicDiseListPop;
    // 安全密码弹窗
    public SecurePasswordPopup securePasswordPopup;
    // 修改数量弹窗
    public UpdateNumPop updateNumPop;
    // 处方号
    public String electronicPrescriptionNo = "";
    // 是否已添加目录
    public boolean hasCata = false;
    // 多媒体选择帮助类
    public MediaPickHelper mediaPickHelper;
    // 当前待上传图片的药品项
    public View attachView;

    /**
     * These view fields are bound in initView. Several field names differ from their layout ids:
     * tv_name is tv_psnName, iv_query is query_tv, iv_pic0 is iv_proof and iv_picDelete0 is
     * iv_picDelete1. Keep that mapping in mind when reading the id switch in customClick.
     */
    public TextView tv_name;
    public TextView tv_sex;
    public TextView tv_nation;
    public TextView tv_birthday;
    public TextView tv_age;
    public TextView tv_psnNo;
    public TextView tv_certType;
    public TextView tv_certNo;
    public TextView tv_balance;
    public TextView tv_psnType;
    public TextView tv_insutype;
    public TextView tv_cvlservFlag;
    public TextView tv_psnInsuStas;
    public TextView tv_insuplcAdmdvs;
    public TextView tv_psnInsuDate;
    public TextView tv_empName;
    public ImageView iv_query;
    public ImageView iv_selectCata;
    public ImageView iv_scan;
    public TextView tv_medType;
    public LinearLayout ll_specialDiseases;
    public TextView tv_specialDiseases;
    public EditText et_remark;
    public TextView tv_empty;
    public LinearLayout ll_medicine;
    public TextView tv_uploadTitle;
    /**
     * Three photo slots, numbered 0, 1 and 2. Each slot has a container, an upload button, the
     * image and a delete icon. On the image, tag_1 holds the uploaded attachment id and tag_2 its
     * URL; a null or empty tag_1 means the slot has no photo.
     */
    public FrameLayout fl_certificate0;
    public FrameLayout fl_certificate1;
    public FrameLayout fl_certificate2;
    public ShapeLinearLayout upload_ll0_04;
    public ShapeLinearLayout upload_ll1_04;
    public ShapeLinearLayout upload_ll2_04;
    public ImageView iv_pic0;
    public ImageView iv_picDelete0;
    public ImageView iv_pic1;
    public ImageView iv_picDelete1;
    public ImageView iv_pic2;
    public ImageView iv_picDelete2;
    /**
     * Shows "¥" followed by psnTotlDrugdeclAmt, written only by calculateTotal.
     */
    public TextView tv_totalAmount;
    /**
     * Bound to settlement_tv, whose click runs goPreSettle. stv_settle is bound to settle_tv,
     * whose click validates the rows and then opens the password popup.
     */
    public ShapeTextView stv_generalClinicCharges;
    public ShapeTextView stv_settle;

    /**
     * Puts the six values into extras under the same keys initData reads back. The two beans and
     * the list are read with the Parcelable getters, so they travel as Parcelables.
     */
    public static void launch(Context context, QueryPersonalInfoModel.DataBean.BaseinfoBean baseinfoBean
            , QueryPersonalInfoModel.DataBean.InsuinfoBean insuinfoBean, String mdtrt_cert_type, String medType
            , String medTypeName, ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> feedetailBeanList) {
        Intent intent = new Intent(context, PharmacySettlementActivity.class);
        intent.putExtra("baseinfoBean", baseinfoBean);
        intent.putExtra("insuinfoBean", insuinfoBean);
        intent.putExtra("mdtrt_cert_type", mdtrt_cert_type);
        intent.putExtra("medType", medType);
        intent.putExtra("medTypeName", medTypeName);
        intent.putParcelableArrayListExtra("feedetailBeanList", feedetailBeanList);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pharmacy_settlement_activity;
    }

    @Override
    public void rightTitleViewClick() {
        // Opens TreatmentActivity with the person number, insurance type, medType and insured
        // area. It relies on initData having already filled both beans.
        TreatmentActivity.launch(this, baseinfoBean.getPsn_no(), insuinfoBean.getInsutype(), medType, insuinfoBean.getInsuplc_admdvs());
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Switches on the ids of the views registered in initEvent. Each upload button passes an
        // event code and a request code to takePhoto. The event code returns through onUploaded
        // and chooses which slot shows the picture.
        switch (v.getId()) {
            case R.id.upload_ll0_04:
                // Event "2" comes back to showHerbPic, which fills slot 0 (iv_pic0).
                takePhoto("2", "40");
                break;
            case R.id.upload_ll0_04_1:
                // Event "3" comes back to showConsumablePic, which fills slot 1 (iv_pic1).
                takePhoto("3", "42");
                break;
            case R.id.upload_ll0_04_2:
                // Event "4" comes back to showOtherPic, which fills slot 2 (iv_pic2).
                takePhoto("4", "41");
                break;
            case R.id.iv_proof:
                // Previews by the URL in tag_2. When that tag is null, String.valueOf passes the
                // text "null" to the viewer.
                previewPic(iv_pic0, String.valueOf(iv_pic0.getTag(R.id.tag_2)));
                break;
            case R.id.iv_proof1:
                previewPic(iv_pic1, String.valueOf(iv_pic1.getTag(R.id.tag_2)));
                break;
            case R.id.iv_proof2:
                previewPic(iv_pic2, String.valueOf(iv_pic2.getTag(R.id.tag_2)));
                break;
            // Delete ids are one higher than their slot index: iv_picDelete1 clears slot 0,
            // iv_picDelete2 clears slot 1 and iv_picDelete3 clears slot 2. Nothing happens when
            // the slot's tag_1 is empty.
            case R.id.iv_picDelete1: {
                Object picUrl = iv_pic0.getTag(R.id.tag_1);
                if (picUrl != null && !StringUtils.isEmpty(String.valueOf(picUrl))) {
                    deletePic(String.valueOf(picUrl), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Runs only after the server delete succeeds. Blanking tag_1 makes the
                            // 102 check in goPreSettle and customClick ask for the group photo
                            // again; the upload button is shown and the image hidden.
                            iv_pic0.setTag(R.id.tag_1, "");
                            iv_pic0.setTag(R.id.tag_2, "");
                            upload_ll0_04.setVisibility(View.VISIBLE);
                            iv_pic0.setVisibility(View.GONE);
                            iv_picDelete0.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            }
            case R.id.iv_picDelete2: {
                Object picUrl1 = iv_pic1.getTag(R.id.tag_1);
                if (picUrl1 != null && !StringUtils.isEmpty(String.valueOf(picUrl1))) {
                    deletePic(String.valueOf(picUrl1), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            iv_pic1.setTag(R.id.tag_1, "");
                            iv_pic1.setTag(R.id.tag_2, "");
                            upload_ll1_04.setVisibility(View.VISIBLE);
                            iv_pic1.setVisibility(View.GONE);
                            iv_picDelete1.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            }
            case R.id.iv_picDelete3: {
                Object picUrl2 = iv_pic2.getTag(R.id.tag_1);
                if (picUrl2 != null && !StringUtils.isEmpty(String.valueOf(picUrl2))) {
                    deletePic(String.valueOf(picUrl2), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            iv_pic2.setTag(R.id.tag_1, "");
                            iv_pic2.setTag(R.id.tag_2, "");
                            upload_ll2_04.setVisibility(View.VISIBLE);
                            iv_pic2.setVisibility(View.GONE);
                            iv_picDelete2.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            }
            //门特病种
            case R.id.specialDiseases_ll:
                // The chosen disease returns to onActivityResult under request code 8009, which
                // sets the tag and text of tv_specialDiseases.
                ChronicDiseListActivity.startForResult(this, feedetailBeanList, 8009);
                break;
            //结算
            case R.id.settlement_tv:
                goPreSettle();
                break;
            //扫描
            case R.id.enterpriseScan_tv:
                // Scanning is refused while a prescription is loaded, because setPrescData has
                // replaced the whole list with that prescription's items.
                if (!StringUtils.isEmpty(electronicPrescriptionNo)) {
                    showTipDialog("已选处方药品，请先完成处方药品结算在选择其他药品！");
                    return;
                }
                // AppConfig.useZbarScan picks the scanner screen. Both hwScan and zbarScan end in
                // queryScanResult with the scanned text.
                if (AppConfig.useZbarScan) {
                    zbarScan();
                    break;
                }
                hwScan();
                break;
            //查询
            case R.id.query_tv: {
                // Prescription lookup is refused once addCatalogue has set hasCata. Deleting the
                // last manual row clears that flag again.
                if (hasCata) {
                    showTipDialog("已选药品，请先完成药品结算在选择处方药品！");
                    return;
                }
                // Lists prescriptions for this certificate number with status STATUS_ONE and an
                // empty approval status. A RESULT_OK carries the picked item under "itemData", and
                // setPrescData renders it.
                Intent intent = new Intent(this, LookPrescrListActivity.class);
                intent.putExtra("mdtrt_cert_no", baseinfoBean.getCertno());
                intent.putExtra("IsSubmitted", LookPrescrListActivity.STATUS_ONE);
                intent.putExtra("approveStatus", "");// 处方单状态
                startActivityForResult(intent, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            // Reads from data without a null check, so any caller returning
                            // RESULT_OK must supply the intent.
                            ElectPrescModel.DataBean dataBean = data.getParcelableExtra("itemData");
                            setPrescData(dataBean);
                        }
                    }
                });
                break;
            }
            // 选择目录
            case R.id.scan_tv:
                if (!StringUtils.isEmpty(electronicPrescriptionNo)) {
                    showTipDialog("已选处方药品，请先完成处方药品结算在选择其他药品！");
                    return;
                }
                // Catalogue picking is blocked by the same prescription check as scanning. The
                // picked model returns to onActivityResult under request code 8005.
                SelectCataManageActivity.startForResult(this, "2", 8005);
                break;
            // 输入密码直接结算
            case R.id.settle_tv: {
                // Runs the same checks as goPreSettle, writing trace codes and photo ids into the
                // models, before opening the password popup. onComplete then passes the password
                // to settle.
                if ("9929".equals(medType) && tv_specialDiseases.getTag() == null) {
                    showShortToast("请选择病种");
                    return;
                }
                if (catalogueModels == null || catalogueModels.isEmpty()) {
                    showShortToast("请选择药品");
                    return;
                }
                // Rows are read by index: catalogueModels.get(i) is paired with
                // ll_medicine.getChildAt(i). The loop runs over the row count, so the list must
                // have at least as many entries as there are rows, in the same order.
                if (ll_medicine != null) {
                    int childViewNum = ll_medicine.getChildCount();
                    View childView;
                    CatalogueModel catalogueModel;
                    TextView nameTV;
                    for (int i = 0; i < childViewNum; i++) {
                        catalogueModel = catalogueModels.get(i);
                        childView = ll_medicine.getChildAt(i);
                        nameTV = childView.findViewById(R.id.tv_name);
                        // list_type must be non-null here, because a switch on a null String
                        // throws NullPointerException. Types other than 101, 102, 103 and 301 pass
                        // without any check.
                        String type = catalogueModel.getList_type();
                        switch (type) {
                            case "101":
                            case "103": {
                                // The row tag records the proof mode the user chose. "1" is set by
                                // the trace-code button, "2" by the photo button, and "" after a
                                // row photo is deleted. A null or empty tag stops settlement with
                                // a prompt naming the item.
                                Object o = childView.getTag();
                                if (o == null || StringUtils.isEmpty(String.valueOf(o))) {
                                    showTipDialog_redContent(nameTV.getText().toString() + "中有追溯码或者图片未上传,请上传!");
                                    return;
                                }
                                if ("1".equals(o.toString())) {
                                    LinearLayout ll_code = childView.findViewById(R.id.ll_code);
                                    int childCodeViews = ll_code.getChildCount();
                                    View childCodeView;
                                    TextView tv_code;
                                    // Every trace row must hold a code. The codes are joined with
                                    // commas, for example A, B and C build "A,B,C," and the last
                                    // comma is then cut to give "A,B,C".
                                    String drug_trac_codg = "";
                                    for (int j = 0; j < childCodeViews; j++) {
                                        childCodeView = ll_code.getChildAt(j);
                                        tv_code = childCodeView.findViewById(R.id.tv_code);
                                        if (StringUtils.isEmpty(tv_code.getText().toString())) {
                                            showTipDialog_redContent(nameTV.getText().toString() + "中有追溯码未上传,请上传!");
                                            return;
                                        } else {
                                            drug_trac_codg += tv_code.getText().toString() + ",";
                                        }
                                    }
                                    // With no trace rows the string stays empty and nothing is
                                    // cut, since substring on an empty string with length minus
                                    // one would throw.
                                    if (!StringUtils.isEmpty(drug_trac_codg)) {
                                        drug_trac_codg = drug_trac_codg.substring(0, drug_trac_codg.length() - 1);
                                    }
                                    catalogueModel.setDrug_trac_codg(drug_trac_codg);
                                } else if ("2".equals(o.toString())) {
                                    ImageView iv_pic = childView.findViewById(R.id.iv_pic);
                                    if (iv_pic.getTag(R.id.tag_1) == null
                                            || StringUtils.isEmpty(String.valueOf(iv_pic.getTag(R.id.tag_1)))) {
                                        showTipDialog_redContent(nameTV.getText().toString() + "中有图片未上传,请上传!");
                                        return;
                                    }
                                    // In photo mode, the row image's attachment id in tag_1
                                    // becomes the item's noTracAccessoryId in the payload.
                                    catalogueModel.setNoTracAccessoryId(String.valueOf(iv_pic.getTag(R.id.tag_1)));
                                }
                                break;
                            }
                            // Every 102 row checks the same shared slot 0, so one group photo
                            // covers all of them. Type 301 likewise checks slot 1.
                            case "102":
                                if (iv_pic0.getTag(R.id.tag_1) == null
                                        || StringUtils.isEmpty(String.valueOf(iv_pic0.getTag(R.id.tag_1)))) {
                                    showTipDialog_redContent("所有中药饮片请拍一张合照上传!");
                                    return;
                                }
                                break;
                            case "301":
                                if (iv_pic1.getTag(R.id.tag_1) == null
                                        || StringUtils.isEmpty(String.valueOf(iv_pic1.getTag(R.id.tag_1)))) {
                                    showTipDialog_redContent("所有医用耗材请拍一张合照上传!");
                                    return;
                                }
                                break;
                        }
                    }
                }
                // This activity is passed as the completion listener, so the entered password
                // arrives in onComplete.
                securePasswordPopup.show(this, this);
                break;
            }
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Reads the extras under the keys written by launch.
        baseinfoBean = intent.getParcelableExtra("baseinfoBean");
        insuinfoBean = intent.getParcelableExtra("insuinfoBean");
        mdtrt_cert_type = getIntent().getStringExtra("mdtrt_cert_type");
        medType = intent.getStringExtra("medType");
        medTypeName = intent.getStringExtra("medTypeName");
        feedetailBeanList = intent.getParcelableArrayListExtra("feedetailBeanList");
        super.initData();
        // Sets the right title text; its click is handled by rightTitleViewClick.
        setRightTitleView("人员待遇查询");

        // 密码弹窗
        securePasswordPopup = new SecurePasswordPopup();

        // 患者信息
        String psnSex = DictionaryOptions.getInstance().getDictLabel("GEND", baseinfoBean.getGend());
        // Each getDictLabel call turns a raw code from the beans into its display label in the
        // named dictionary, such as NATY for nation or AREA_ADMVS for the insured area.
        String nation = DictionaryOptions.getInstance().getDictLabel("NATY", baseinfoBean.getNaty());
        String psnCertType = DictionaryOptions.getInstance().getDictLabel("PSN_CERT_TYPE", baseinfoBean.getPsn_cert_type());
        String psnType = DictionaryOptions.getInstance().getDictLabel("PSN_TYPE", insuinfoBean.getPsn_type());
        String insutype = DictionaryOptions.getInstance().getDictLabel("INSUTYPE", insuinfoBean.getInsutype());
        String cvlservFlag = DictionaryOptions.getInstance().getDictLabel("CVLSERV_FLAG", insuinfoBean.getCvlserv_flag());
        String psnInsuStas = DictionaryOptions.getInstance().getDictLabel("PSN_INSU_STAS", insuinfoBean.getPsn_insu_stas());
        String insuplcAdmdvsName = DictionaryOptions.getInstance().getDictLabel("AREA_ADMVS", insuinfoBean.getInsuplc_admdvs());

        // 基本信息
        tv_name.setText(StringUtils.nullToEmpty(baseinfoBean.getPsn_name()));
        tv_sex.setText(psnSex);
        tv_nation.setText(nation);
        tv_birthday.setText(StringUtils.nullToEmpty(baseinfoBean.getBrdy()));
        tv_age.setText(StringUtils.nullToEmpty(baseinfoBean.getAge()));
        tv_psnNo.setText(StringUtils.nullToEmpty(baseinfoBean.getPsn_no()));
        tv_certType.setText(psnCertType);
        // Only the displayed certificate number goes through maskIdCard; both payloads send the
        // unmasked value from getCertno.
        tv_certNo.setText(StringUtils.maskIdCard(baseinfoBean.getCertno()));
        tv_balance.setText(StringUtils.nullToEmpty(insuinfoBean.getBalc()));
        tv_psnType.setText(psnType);
        tv_insutype.setText(insutype);
        tv_cvlservFlag.setText(cvlservFlag);
        tv_psnInsuStas.setText(psnInsuStas);
        tv_insuplcAdmdvs.setText(insuplcAdmdvsName);
        tv_psnInsuDate.setText(StringUtils.nullToEmpty(insuinfoBean.getPsn_insu_date()));
        tv_empName.setText(StringUtils.nullToEmpty(insuinfoBean.getEmp_name()));
        tv_medType.setText(StringUtils.nullToEmpty(medTypeName));

        // For medType "9929" the disease row is shown; for any other value it is hidden, and the
        // payloads send empty disease fields.
        if ("9929".equals(medType)) {
            // 门特病种
            ll_specialDiseases.setVisibility(View.VISIBLE);
            tv_specialDiseases.setVisibility(View.VISIBLE);
            if (feedetailBeanList != null && !feedetailBeanList.isEmpty()) {
                // With a single registered disease, its code is stored as the tag, which the
                // settle checks read, and the row is disabled so it cannot be changed. With two or
                // more, the tag stays null until the user picks one.
                if (feedetailBeanList.size() == 1) {
                    ll_specialDiseases.setEnabled(false);
                    tv_specialDiseases.setTag(feedetailBeanList.get(0).getOpsp_dise_code());
                    tv_specialDiseases.setText(StringUtils.nullToEmpty(feedetailBeanList.get(0).getOpsp_dise_name()));
                }
            }
        } else {
            ll_specialDiseases.setVisibility(View.GONE);
            tv_specialDiseases.setVisibility(View.GONE);
        }

        // Created here with a type inferred by the diamond operator; it is released in onDestroy.
        chronicDiseListPop = new DataDicPickerDialog<>();

        // 处方查询按钮
        if ("2".equals(UserInfoStore.getDrType())) {
            // The prescription query button is visible only when UserInfoStore.getDrType() returns
            // "2".
            iv_query.setVisibility(View.VISIBLE);
        } else {
            iv_query.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        tv_name = findViewById(R.id.tv_psnName);
        tv_sex = findViewById(R.id.tv_sex);
        tv_nation = findViewById(R.id.tv_nation);
        tv_birthday = findViewById(R.id.tv_birthday);
        tv_age = findViewById(R.id.tv_age);
        tv_psnNo = findViewById(R.id.tv_psnNo);
        tv_certType = findViewById(R.id.tv_certType);
        tv_certNo = findViewById(R.id.tv_certNo);
        tv_balance = findViewById(R.id.tv_balance);
        tv_psnType = findViewById(R.id.tv_psnType);
        tv_insutype = findViewById(R.id.tv_insutype);
        tv_cvlservFlag = findViewById(R.id.tv_cvlservFlag);
        tv_psnInsuStas = findViewById(R.id.tv_psnInsuStas);
        tv_insuplcAdmdvs = findViewById(R.id.tv_insuplcAdmdvs);
        tv_psnInsuDate = findViewById(R.id.tv_psnInsuDate);
        tv_empName = findViewById(R.id.tv_empName);
        tv_medType = findViewById(R.id.tv_medType);
        // The field is bound to specialDiseases_ll, which is the id customClick matches to open
        // the disease list.
        ll_specialDiseases = findViewById(R.id.specialDiseases_ll);
        tv_specialDiseases = findViewById(R.id.tv_specialDiseases);
        et_remark = findViewById(R.id.et_remark);
        tv_empty = findViewById(R.id.tv_empty_text);
        iv_query = findViewById(R.id.query_tv);
        iv_selectCata = findViewById(R.id.scan_tv);
        iv_scan = findViewById(R.id.enterpriseScan_tv);
        ll_medicine = findViewById(R.id.ll_medicine);
        tv_uploadTitle = findViewById(R.id.tv_uploadTitle);
        fl_certificate0 = findViewById(R.id.fl_certificate);
        // Slot 0 pairs upload_ll0_04, iv_proof and iv_picDelete1. Slot 1 pairs upload_ll0_04_1,
        // iv_proof1 and iv_picDelete2. Slot 2 pairs upload_ll0_04_2, iv_proof2 and iv_picDelete3.
        upload_ll0_04 = findViewById(R.id.upload_ll0_04);
        iv_pic0 = findViewById(R.id.iv_proof);
        iv_picDelete0 = findViewById(R.id.iv_picDelete1);
        fl_certificate1 = findViewById(R.id.fl_certificate1);
        upload_ll1_04 = findViewById(R.id.upload_ll0_04_1);
        iv_pic1 = findViewById(R.id.iv_proof1);
        iv_picDelete1 = findViewById(R.id.iv_picDelete2);
        fl_certificate2 = findViewById(R.id.fl_certificate2);
        upload_ll2_04 = findViewById(R.id.upload_ll0_04_2);
        iv_pic2 = findViewById(R.id.iv_proof2);
        iv_picDelete2 = findViewById(R.id.iv_picDelete3);
        tv_totalAmount = findViewById(R.id.tv_totalAmount);
        // settlement_tv leads to the pre-settle screen and settle_tv to password settlement; the
        // fields hold ShapeTextView instances.
        stv_generalClinicCharges = findViewById(R.id.settlement_tv);
        stv_settle = findViewById(R.id.settle_tv);
    }

    @Override
    public void initEvent() {
        // Registers the activity as click listener on each view whose id appears in the
        // customClick switch. Row buttons inside ll_medicine get their own listeners in
        // addDrugView and addPrescDrugView.
        super.initEvent();
        ll_specialDiseases.setOnClickListener(this);
        iv_query.setOnClickListener(this);
        iv_selectCata.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        stv_generalClinicCharges.setOnClickListener(this);
        stv_settle.setOnClickListener(this);
        upload_ll0_04.setOnClickListener(this);
        iv_pic0.setOnClickListener(this);
        iv_picDelete0.setOnClickListener(this);
        upload_ll1_04.setOnClickListener(this);
        iv_pic1.setOnClickListener(this);
        iv_picDelete1.setOnClickListener(this);
        upload_ll2_04.setOnClickListener(this);
        iv_pic2.setOnClickListener(this);
        iv_picDelete2.setOnClickListener(this);
    }

    /**
     * 跳转到HwScanActivity扫描目录
     */
    public final void hwScan() {
        // The scanned text comes back in the "scanResult" extra. The wait dialog is shown before
        // the lookup, and both callbacks of queryScanResult hide it.
        startActivityForResult(HwScanActivity.class, new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    showWaitDialog();
                    queryScanResult(scanResult);
                }
            }
        });
    }

    /**
     * 跳转到HwScanActivity扫描追溯码
     */
    public void hwScanTraceCode(TextView textView) {
        startActivityForResult(HwScanActivity.class, new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    // A trace code is accepted only if it is 20 to 30 characters long, inclusive.
                    // A 20-character scan fills the given text view; a 19- or 31-character scan
                    // shows a retry toast and leaves the old text as it was.
                    if (!StringUtils.isEmpty(scanResult)
                            && scanResult.length() >= 20 && scanResult.length() <= 30) {
                        textView.setText(StringUtils.nullToEmpty(scanResult));
                    } else {
                        showShortToast("扫码有误，请重新扫码");
                    }
                }
            }
        });
    }

    /**
     * 跳转到ZbarScanActivity扫描目录
     */
    public final void zbarScan() {
        // Same flow as hwScan, but it starts ZbarScanActivity through an explicit Intent.
        startActivityForResult(new Intent(this, ZbarScanActivity.class), new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    showWaitDialog();
                    queryScanResult(scanResult);
                }
            }
        });
    }

    /**
     * 跳转到ZbarScanActivity扫描追溯码
     */
    public void zbarScanTraceCode(TextView textView) {
        startActivityForResult(new Intent(this, ZbarScanActivity.class), new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    // Same 20-to-30-character rule as hwScanTraceCode, applied to the
                    // ZbarScanActivity result.
                    if (!StringUtils.isEmpty(scanResult)
                            && scanResult.length() >= 20 && scanResult.length() <= 30) {
                        textView.setText(StringUtils.nullToEmpty(scanResult));
                    } else {
                        showShortToast("扫码有误，请重新扫码");
                    }
                }
            }
        });
    }

    /**
     * 根据扫码结果查询目录
     **/
    public final void queryScanResult(String code) {
        // Looks up the scanned code on the server. onResult handles failure by showing the
        // message, and onSuccess branches on the result type; a type other than "1" or "2" adds
        // nothing.
        ScanOrganModel.sendScanOrganRequest(TAG, code, new ResultCallback<ScanOrganModel>() {
            @Override
            public void onResult(ScanOrganModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(ScanOrganModel result) {
                hideWaitDialog();
                String type = result.getType();
                // Type "1" returns matching catalogue models in data1. A single match is checked
                // for lot number and stock first; several matches open ScanCataListActivtiy, whose
                // pick returns under request code 8012.
                if ("1".equals(type)) {
                    ArrayList<CatalogueModel> data1 = result.getData1();
                    if (data1 != null && !data1.isEmpty()) {
                        if (data1.size() == 1) {
                            CatalogueModel resultObjBean = data1.get(0);
                            // Missing stock counts as "0". The value is parsed through BigDecimal,
                            // so "0.00" gives 0.0 and is treated as out of stock.
                            double inventoryQuantityD = new BigDecimal(
                                    StringUtils.valueOrDefault(resultObjBean.getInventoryQuantity(), "0")).doubleValue();
                            // A missing lot number is checked before stock, so an item lacking
                            // both only gets the lot-number dialog.
                            if (StringUtils.isEmpty(resultObjBean.getManu_lotnum())) {
                                // 生产批号为空
                                if (customerDialogUtils == null) {
                                    customerDialogUtils = new CustomDialog();
                                }
                                customerDialogUtils.showWithTitleColor(PharmacySettlementActivity.this, "提示"
                                        , "您的药品信息不齐全影响药品提交,请先到药品目录中修改信息,修改后再返回到费用明细页面继续操作！"
                                        , 2, "关闭", "确定"
                                        , R.color.color_f16b6f, R.color.color_1379ff, new CustomDialog.DialogClickListener() {
                                            @Override
                                            public void onBtn02Click() {
                                                // Opens UpdateWestEnaCataActivity on the scanned
                                                // model with from set to 1. On RESULT_OK the
                                                // refreshed model in the "data" extra is added
                                                // through addCatalogue.
                                                Intent intent = new Intent(PharmacySettlementActivity.this, UpdateWestEnaCataActivity.class);
                                                intent.putExtra("resultObjBean", resultObjBean);
                                                intent.putExtra("from", 1);
                                                startActivityForResult(intent, new ActivityCallback() {
                                                    @Override
                                                    public void onResult(int resultCode, @Nullable Intent data) {
                                                        if (resultCode == RESULT_OK) {
                                                            ScanCataRefreshModel scanCataRefreshModel = data.getParcelableExtra("data");
                                                            if (scanCataRefreshModel != null) {
                                                                addCatalogue(scanCataRefreshModel.getCatalogueModel());
                                                            }
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onBtn01Click() {
                                            }
                                        });
                            } else if (inventoryQuantityD <= 0) {
                                // 库存为空
                                if (customerDialogUtils == null) {
                                    customerDialogUtils = new CustomDialog();
                                }
                                customerDialogUtils.showWithTitleColor(PharmacySettlementActivity.this, "提示"
                                        , "您所选择的药品库存不足，请到药品目录补充药品采购数量!"
                                        , 2, "关闭", "确定"
                                        , R.color.color_f16b6f, R.color.color_1379ff, new CustomDialog.DialogClickListener() {
                                            @Override
                                            public void onBtn02Click() {
                                                // Builds a WestCataListModel.DataBean from the
                                                // scanned model's fields, because
                                                // UpdateWestCataActivity takes that type rather than
                                                // CatalogueModel.
                                                WestCataListModel.DataBean bean = new WestCataListModel.DataBean(resultObjBean.getMed_list_codg()
                                                        , resultObjBean.getFixmedins_hilist_name(), resultObjBean.getDrug_spec_code()
                                                        , resultObjBean.getDrug_type_name(), resultObjBean.getEnterpriseName()
                                                        , resultObjBean.getAprvno_begndate());
                                                bean.setListType(resultObjBean.getList_type());
                                                bean.setSpler_name(resultObjBean.getSpler_name());
                                                bean.setRx_flag(resultObjBean.getRx_flag());
                                                Intent intent = new Intent(PharmacySettlementActivity.this, UpdateWestCataActivity.class);
                                                intent.putExtra("resultObjBean", bean);
                                                intent.putExtra("list_type", bean.getListType());
                                                intent.putExtra("from", 1);
                                                startActivityForResult(intent, new ActivityCallback() {
                                                    @Override
                                                    public void onResult(int resultCode, @Nullable Intent data) {
                                                        if (resultCode == RESULT_OK) {
                                                            ScanCataRefreshModel scanCataRefreshModel = data.getParcelableExtra("data");
                                                            if (scanCataRefreshModel != null) {
                                                                addCatalogue(scanCataRefreshModel.getCatalogueModel());
                                                            }
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onBtn01Click() {
                                            }
                                        });
                            } else {
                                // An item with a lot number and positive stock is added at once.
                                addCatalogue(resultObjBean);
                            }
                        } else {
                            ScanCataListActivtiy.startForResult(PharmacySettlementActivity.this, "101", "2", data1, 8012);
                        }
                    }
                } else if ("2".equals(type)) {
                    List<WestCataListModel.DataBean> data2 = result.getData2();
                    if (data2 != null && !data2.isEmpty()) {
                        WestCataListModel.DataBean resultObjBean = data2.get(0);
                        Intent intent = new Intent(PharmacySettlementActivity.this, UpdateWestCataActivity.class);
                        intent.putExtra("resultObjBean", resultObjBean);
                        intent.putExtra("list_type", resultObjBean.getListType());
                        intent.putExtra("from", 1);
                        startActivityForResult(intent, new ActivityCallback() {
                            @Override
                            public void onResult(int resultCode, @Nullable Intent data) {
                                if (resultCode == RESULT_OK) {
                                    ScanCataRefreshModel scanCataRefreshModel = data.getParcelableExtra("data");
                                    if (scanCataRefreshModel != null) {
                                        addCatalogue(scanCataRefreshModel.getCatalogueModel());
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Checks whether any 102 or 301 item is still in the list. A slot whose type no longer appears
     * is hidden and its tags are blanked locally, without a server delete, so a later item of that
     * type needs a fresh photo. Slot 2 is not touched here.
     */
    public final void refreshCertificateViews() {
        boolean isHave102 = false;
        boolean isHave301 = false;
        for (CatalogueModel catalogueModel : catalogueModels) {
            if ("102".equals(catalogueModel.getList_type())) {
                isHave102 = true;
            }
            if ("301".equals(catalogueModel.getList_type())) {
                isHave301 = true;
            }
        }
        if (isHave102) {
            fl_certificate0.setVisibility(View.VISIBLE);
        } else {
            fl_certificate0.setVisibility(View.GONE);
            iv_pic0.setTag(R.id.tag_1, "");
            iv_pic0.setTag(R.id.tag_2, "");
            upload_ll0_04.setVisibility(View.VISIBLE);
            iv_pic0.setVisibility(View.GONE);
            iv_picDelete0.setVisibility(View.GONE);
        }
        if (isHave301) {
            fl_certificate1.setVisibility(View.VISIBLE);
        } else {
            fl_certificate1.setVisibility(View.GONE);
            iv_pic1.setTag(R.id.tag_1, "");
            iv_pic1.setTag(R.id.tag_2, "");
            upload_ll1_04.setVisibility(View.VISIBLE);
            iv_pic1.setVisibility(View.GONE);
            iv_picDelete1.setVisibility(View.GONE);
        }
        // Runs after both slot visibilities are set, since the title depends on them.
        updateCertificateTitle();
    }

    public final void goPreSettle() {
        // A null tag means no disease has been chosen: either none was selected, or there were
        // zero or several registered entries.
        if ("9929".equals(medType) && tv_specialDiseases.getTag() == null) {
            showShortToast("请选择病种");
            return;
        }
        if (catalogueModels == null || catalogueModels.isEmpty()) {
            showShortToast("请选择药品");
            return;
        }
        if (ll_medicine != null) {
            int childViewNum = ll_medicine.getChildCount();
            View childView;
            CatalogueModel catalogueModel;
            TextView nameTV;
            // Same per-row rules as in the settle_tv branch of customClick. It returns at the
            // first failing row, so only one problem is reported at a time.
            for (int i = 0; i < childViewNum; i++) {
                catalogueModel = catalogueModels.get(i);
                childView = ll_medicine.getChildAt(i);
                nameTV = childView.findViewById(R.id.tv_name);
                String type = catalogueModel.getList_type();
                switch (type) {
                    case "101":
                    case "103": {
                        Object o = childView.getTag();
                        if (o == null || StringUtils.isEmpty(String.valueOf(o))) {
                            showTipDialog_redContent(nameTV.getText().toString() + "中有追溯码或者图片未上传,请上传!");
                            return;
                        } else {
                            if ("1".equals(o.toString())) {
                                LinearLayout ll_code = childView.findViewById(R.id.ll_code);
                                int childCodeViews = ll_code.getChildCount();
                                View childCodeView;
                                TextView tv_code;
                                String drug_trac_codg = "";
                                for (int j = 0; j < childCodeViews; j++) {
                                    childCodeView = ll_code.getChildAt(j);
                                    tv_code = childCodeView.findViewById(R.id.tv_code);
                                    if (StringUtils.isEmpty(tv_code.getText().toString())) {
                                        showTipDialog_redContent(nameTV.getText().toString() + "中有追溯码未上传,请上传!");
                                        return;
                                    } else {
                                        drug_trac_codg += tv_code.getText().toString() + ",";
                                    }
                                }
                                if (!StringUtils.isEmpty(drug_trac_codg)) {
                                    drug_trac_codg = drug_trac_codg.substring(0, drug_trac_codg.length() - 1);
                                }
                                // Writes the joined codes back to the model, because the payload
                                // loop below reads drug_trac_codg from the models, not from the
                                // views.
                                catalogueModel.setDrug_trac_codg(drug_trac_codg);
                            } else if ("2".equals(o.toString())) {
                                ImageView iv_pic = childView.findViewById(R.id.iv_pic);
                                Object tag = iv_pic.getTag(R.id.tag_1);
                                if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
                                    showTipDialog_redContent(nameTV.getText().toString() + "中有图片未上传,请上传!");
                                    return;
                                } else {
                                    catalogueModel.setNoTracAccessoryId(String.valueOf(tag));
                                }
                            }
                        }
                        break;
                    }
                    // One group photo in slot 0 satisfies every 102 row; the check simply repeats
                    // for each one.
                    case "102": {
                        Object picUrl = iv_pic0.getTag(R.id.tag_1);
                        if (picUrl == null || StringUtils.isEmpty(String.valueOf(picUrl))) {
                            showTipDialog_redContent("所有中药饮片请拍一张合照上传!");
                            return;
                        }
                        break;
                    }
                    case "301": {
                        Object picUrl2 = iv_pic1.getTag(R.id.tag_1);
                        if (picUrl2 == null || StringUtils.isEmpty(String.valueOf(picUrl2))) {
                            showTipDialog_redContent("所有医用耗材请拍一张合照上传!");
                            return;
                        }
                        break;
                    }
                }
            }
        }

        // Any non-null tag is sent as it stands, so a slot blanked to "" contributes an empty id.
        String herbPicId = "";
        if (iv_pic0.getTag(R.id.tag_1) != null) {
            herbPicId = iv_pic0.getTag(R.id.tag_1).toString();
        }
        String consumablePicId = "";
        if (iv_pic1.getTag(R.id.tag_1) != null) {
            consumablePicId = iv_pic1.getTag(R.id.tag_1).toString();
        }
        // The certificate number fills two arguments and the patient name fills two more. The
        // password argument is empty here. For medType 9929 the check at the top has already
        // ensured the disease tag is non-null before toString is called.
        PharmacySettleParmaModel pharmacySettleParmaModel = new PharmacySettleParmaModel(
                insuinfoBean.getInsuplc_admdvs()
                , baseinfoBean.getPsn_no()
                , mdtrt_cert_type
                , baseinfoBean.getCertno()
                , baseinfoBean.getCertno()
                , psnTotlDrugdeclAmt
                , insuinfoBean.getInsutype()
                , medType
                , "9929".equals(medType) ? tv_specialDiseases.getTag().toString() : ""// 门特病种
                , "9929".equals(medType) ? tv_specialDiseases.getText().toString() : ""
                , baseinfoBean.getPsn_name()
                , baseinfoBean.getPsn_name()
                , ""
                , herbPicId
                , consumablePicId
                , electronicPrescriptionNo
        );

        PharmacySettleParmaModel.DrugdetailBean drugdetailBean;
        String payAmount;
        for (CatalogueModel catalogueModel : catalogueModels) {
            // Amount per item is price times count, for example "12.50" times 3 gives "37.50". The
            // price must parse as a decimal, or BigDecimal throws NumberFormatException.
            payAmount = new BigDecimal(catalogueModel.getPrice()).multiply(new BigDecimal(catalogueModel.getNum())).toPlainString();
            // The same remark text from et_remark goes on every item. The third field is fixed at
            // "0".
            drugdetailBean = new PharmacySettleParmaModel.DrugdetailBean(catalogueModel.getFixmedins_hilist_id()
                    , String.valueOf(catalogueModel.getNum())
                    , "0"
                    , payAmount
                    , StringUtils.nullToEmpty(et_remark.getText().toString())
                    , StringUtils.nullToEmpty(catalogueModel.getDrug_trac_codg())
                    , catalogueModel.getMICComparisonItemId()
                    , StringUtils.nullToEmpty(catalogueModel.getNoTracAccessoryId())
            );
            pharmacySettleParmaModel.getDrugdetail().add(drugdetailBean);
        }
        // No request is sent here. The serialized payload and the insured area are handed to
        // PrePharmacySettleActivity, and this screen stays open.
        PrePharmacySettleActivity.start(this, JSON.toJSONString(pharmacySettleParmaModel), insuinfoBean.getInsuplc_admdvs());
    }

    /**
     * 安全密码输入完成后直接结算
     */
    @Override
    public void onComplete(String code) {
        // Reached only through the popup opened in customClick, after its row checks have passed.
        settle(code);
    }

    /**
     * 移除追溯码输入项并清空剩余项的追溯码
     *
     * @param startIndex 移除的起始位置
     * @param num        移除的数量
     */
    public void removeTraceCodeViews(LinearLayout ll_code, int startIndex, int num) {
        // Removes num rows starting at startIndex, then blanks every remaining code. After any
        // decrease the user must rescan all codes for that item. For example, with 4 rows,
        // startIndex 3 and num 1, three rows remain and all are empty.
        ll_code.removeViews(startIndex, num);
        int childViewNum = ll_code.getChildCount();
        View childView;
        TextView tv_code;
        for (int i = 0; i < childViewNum; i++) {
            childView = ll_code.getChildAt(i);
            tv_code = childView.findViewById(R.id.tv_code);
            tv_code.setText("");
        }
    }

    @Override
    public void onUploaded(String event, String id, String url, int width, int height) {
        // The event is the first argument passed to takePhoto. "1" fills the row in attachView,
        // and "2", "3" and "4" fill slots 0, 1 and 2. Any other value is ignored.
        switch (event) {
            case "1":
                showDrugPic(id, url, width, height);
                break;
            case "2":
                showHerbPic(id, url, width, height);
                break;
            case "3":
                showConsumablePic(id, url, width, height);
                break;
            case "4":
                showOtherPic(id, url, width, height);
                break;
        }
    }

    // 单个药品图片
    public final void showDrugPic(String id, String url, int width, int height) {
        // attachView is set by a row's photo button and cleared when that row's photo is deleted.
        // If the upload finishes while it is null, the picture is dropped and the user is asked to
        // retake it.
        if (attachView == null) {
            showShortToast("数据有误，请重新拍照");
            return;
        }
        TextView textView = attachView.findViewById(R.id.traceCode_tv);
        TextView picTV = attachView.findViewById(R.id.pic_tv);
        TextView tips = attachView.findViewById(R.id.tips);
        LinearLayout ll_code = attachView.findViewById(R.id.ll_code);
        FrameLayout iv_certificate = attachView.findViewById(R.id.iv_certificate);
        ImageView iv_pic = attachView.findViewById(R.id.iv_pic);

        // Hides the trace-code and photo choices and shows the image. tag_1 is the id the settle
        // checks read as noTracAccessoryId.
        textView.setVisibility(View.GONE);
        picTV.setVisibility(View.GONE);
        tips.setVisibility(View.GONE);
        ll_code.setVisibility(View.GONE);
        iv_certificate.setVisibility(View.VISIBLE);
        iv_pic.setTag(R.id.tag_1, id);
        iv_pic.setTag(R.id.tag_2, url);
        ImageLoadUtils.load(url, iv_pic);
    }

    // 中药饮片合照
    public final void showHerbPic(String id, String url, int width, int height) {
        // Shows the image in place of the upload button. The id in tag_1 becomes herbPicId in both
        // payloads.
        upload_ll0_04.setVisibility(View.GONE);
        iv_pic0.setVisibility(View.VISIBLE);
        iv_picDelete0.setVisibility(View.VISIBLE);
        iv_pic0.setTag(R.id.tag_1, id);
        iv_pic0.setTag(R.id.tag_2, url);
        ImageLoadUtils.load(url, iv_pic0);
    }

    // 耗材
    public final void showConsumablePic(String id, String url, int width, int height) {
        // Fills slot 1. Its tag_1 id becomes consumablePicId in both payloads and satisfies the
        // 301 check.
        upload_ll1_04.setVisibility(View.GONE);
        iv_pic1.setVisibility(View.VISIBLE);
        iv_picDelete1.setVisibility(View.VISIBLE);
        iv_pic1.setTag(R.id.tag_1, id);
        iv_pic1.setTag(R.id.tag_2, url);
        ImageLoadUtils.load(url, iv_pic1);
    }

    public void showOtherPic(String id, String url, int width, int height) {
        // Fills slot 2. Neither settle path reads slot 2's tags; here they serve only preview and
        // delete.
        upload_ll2_04.setVisibility(View.GONE);
        iv_pic2.setVisibility(View.VISIBLE);
        iv_picDelete2.setVisibility(View.VISIBLE);
        iv_pic2.setTag(R.id.tag_1, id);
        iv_pic2.setTag(R.id.tag_2, url);
        ImageLoadUtils.load(url, iv_pic2);
    }

    /**
     * 选择处方后的数据展示
     */
    public final void setPrescData(ElectPrescModel.DataBean dataBean) {
        // A null item from the prescription list only shows a toast and changes nothing.
        if (dataBean == null) {
            showShortToast("处方数据有误,请重新选择");
            return;
        }
        // The upload title and slot 0 are hidden before the items are built, but a 102 item below
        // shows them again through addPrescDrugView.
        tv_uploadTitle.setVisibility(View.GONE);
        fl_certificate0.setVisibility(View.GONE);
        ElectPrescModel.DataBean.ElectronicPrescriptionsBean electronicPrescriptions = dataBean.getElectronicPrescriptions();
        String prescriptionType = "";
        if (electronicPrescriptions != null) {
            // A non-empty number blocks scanning and catalogue picking, and it is sent as the
            // prescription number in both payloads.
            electronicPrescriptionNo = electronicPrescriptions.getElectronicPrescriptionNo();
            prescriptionType = electronicPrescriptions.getPrescriptionType();
        }
        List<ElectPrescModel.DataBean.OrderGoodsBean> orderGoods = dataBean.getOrderGoods();
        // With null goods the current rows and models stay, but the prescription number above may
        // already have been replaced.
        if (orderGoods != null) {
            // Rows and models are cleared together so that their indexes start aligned again.
            ll_medicine.removeAllViews();
            catalogueModels.clear();
            for (ElectPrescModel.DataBean.OrderGoodsBean orderGoodsBean : orderGoods) {
                CatalogueModel catalogueModel = new CatalogueModel();
                catalogueModel.setFixmedins_hilist_id(StringUtils.nullToEmpty(orderGoodsBean.getMedins_list_codg()));
                catalogueModel.setFixmedins_hilist_name(StringUtils.nullToEmpty(orderGoodsBean.getGoodsName()));
                catalogueModel.setList_type(StringUtils.nullToEmpty(orderGoodsBean.getDrugType()));
                catalogueModel.setPrice(StringUtils.nullToEmpty(orderGoodsBean.getPrice()));
                // Without prescription details, or with prescription type "1", the goods count is
                // used as it is. Otherwise the count is multiplied by getCmDrugNum and intValue
                // drops any fraction: 10 times 7 gives 70, and 3 times 1.5 gives 4.5, stored as 4.
                if (electronicPrescriptions == null || "1".equals(prescriptionType)) {
                    //西药中成药
                    catalogueModel.setNum(orderGoodsBean.getGoodsNum());
                } else {
                    //草药
                    catalogueModel.setNum(new BigDecimal(orderGoodsBean.getGoodsNum()).multiply(new BigDecimal(electronicPrescriptions.getCmDrugNum())).intValue());
                }
                catalogueModel.setMICComparisonItemId(StringUtils.nullToEmpty(orderGoodsBean.getMICComparisonItemId()));
                catalogueModels.add(catalogueModel);
                // Prescription rows use the fixed-quantity layout, which has no add, reduce or
                // delete controls.
                addPrescDrugView(catalogueModel, prescriptionType);
                // Hides the divider of row 0 only; calling it after each add keeps the top row
                // without a divider.
                hideFirstLine();
            }
        }
        calculateTotal();
        updateEmptyView();
    }

    /**
     * 添加目录，已存在则数量加一
     */
    public final void addCatalogue(CatalogueModel catalogueModel) {
        // Set before the duplicate check, so merging into an existing row also marks the list as
        // holding manually added items.
        hasCata = true;
        boolean isHave = false;
        int checkPosition = 0;
        if (!catalogueModels.isEmpty()) {
            int len = catalogueModels.size();
            CatalogueModel date;
            for (int i = 0; i < len; i++) {
                date = catalogueModels.get(i);
                if (date.getFixmedins_hilist_id().equals(catalogueModel.getFixmedins_hilist_id())) {
                    isHave = true;
                    checkPosition = i;
                    date.setNum(date.getNum() + 1);
                    break;
                }
            }
        }
        if (isHave) {
            // Refreshes the count and subtotal on the row at that index, and adds one more trace
            // row for types 101 and 103.
            updateNum(checkPosition, catalogueModels.get(checkPosition));
        } else {
            // A new item goes to the end of both the list and the rows, which keeps them at the
            // same index.
            catalogueModels.add(catalogueModel);
            addDrugView(catalogueModel);
            hideFirstLine();
        }
        calculateTotal();
        updateEmptyView();
    }

    /**
     * 计算小计
     **/
    public final void setSubTotal(TextView subTotal, String price, String num) {
        // Both strings must parse as decimals. An empty price or count throws
        // NumberFormatException. For example, "8.5" and "4" show "¥34.0".
        BigDecimal bigDecimal1 = new BigDecimal(price);
        BigDecimal bigDecimal2 = new BigDecimal(num);
        subTotal.setText("¥" + bigDecimal1.multiply(bigDecimal2).toPlainString());
    }

    /**
     * 统计费用
     */
    public final void calculateTotal() {
        // Resets to "0" and then adds each price times count. For example, 2.00 times 3 plus 1.5
        // times 2 gives 6.00 plus 3.0, shown as "¥9.00". An empty list shows "¥0".
        psnTotlDrugdeclAmt = "0";
        String subTotal;
        for (CatalogueModel catalogueModel : catalogueModels) {
            subTotal = new BigDecimal(catalogueModel.getPrice()).multiply(new BigDecimal(catalogueModel.getNum())).toPlainString();
            psnTotlDrugdeclAmt = new BigDecimal(psnTotlDrugdeclAmt).add(new BigDecimal(subTotal)).toPlainString();
        }
        tv_totalAmount.setText("¥" + psnTotlDrugdeclAmt);
    }

    /**
     * 直接结算
     */
    public final void settle(String psw) {
        // Copies the field into a local, so the disease code uses the local while the disease name
        // reads this.medType; both hold the same value.
        String medType;
        medType = this.medType;
        // Same payload as goPreSettle, except that the password is filled in. Row checks and
        // trace-code joining have already run in customClick before the popup opened.
        PharmacySettleParmaModel pharmacySettleModel = new PharmacySettleParmaModel(
                insuinfoBean.getInsuplc_admdvs()
                , baseinfoBean.getPsn_no()
                , mdtrt_cert_type
                , baseinfoBean.getCertno()
                , baseinfoBean.getCertno()
                , psnTotlDrugdeclAmt
                , insuinfoBean.getInsutype()
                , medType
                , "9929".equals(medType) ? tv_specialDiseases.getTag().toString() : ""
                , "9929".equals(this.medType) ? tv_specialDiseases.getText().toString() : ""
                , baseinfoBean.getPsn_name()
                , baseinfoBean.getPsn_name()
                , psw
                , iv_pic0.getTag(R.id.tag_1) == null ? "" : iv_pic0.getTag(R.id.tag_1).toString()
                , iv_pic1.getTag(R.id.tag_1) == null ? "" : iv_pic1.getTag(R.id.tag_1).toString()
                , electronicPrescriptionNo
        );
        PharmacySettleParmaModel.DrugdetailBean drugdetailBean;
        String payAmount;
        for (CatalogueModel catalogueModel : catalogueModels) {
            payAmount = new BigDecimal(catalogueModel.getPrice()).multiply(new BigDecimal(catalogueModel.getNum())).toPlainString();
            drugdetailBean = new PharmacySettleParmaModel.DrugdetailBean(catalogueModel.getFixmedins_hilist_id()
                    , String.valueOf(catalogueModel.getNum())
                    , "0"
                    , payAmount
                    , StringUtils.nullToEmpty(et_remark.getText().toString())
                    , StringUtils.nullToEmpty(catalogueModel.getDrug_trac_codg())
                    , catalogueModel.getMICComparisonItemId()
                    , StringUtils.nullToEmpty(catalogueModel.getNoTracAccessoryId())
            );
            pharmacySettleModel.getDrugdetail().add(drugdetailBean);
        }
        // The wait dialog stays open until either callback hides it.
        showWaitDialog();
        PharmacySettleModel.sendPharmacySettleRequest(this.TAG, JSON.toJSONString(pharmacySettleModel), insuinfoBean.getInsuplc_admdvs(), new ResultCallback<PharmacySettleModel>() {
            @Override
            public void onResult(PharmacySettleModel result, String msg) {
                hideWaitDialog();
                // Failure messages are shown in a red-content dialog rather than a toast, so the
                // user has to dismiss them.
                showTipDialog_redContent(msg);
            }

            @Override
            public void onSuccess(PharmacySettleModel result) {
                hideWaitDialog();
                PharmacySettleModel.DataBean data = result.getData();
                // Cleared on every successful response, even one without settlement info.
                AppLocation.lastIdNumber = "";
                // The ticket screen opens and this activity finishes only when setlinfo is
                // present. Otherwise the screen stays open and shows nothing further.
                if (data != null && data.getSetlinfo() != null) {
                    PharmacySettleModel.DataBean.SetlinfoBean setlinfo = data.getSetlinfo();
                    // 跳转小票结算成功页
                    SmallTicketActivity.startActivity(PharmacySettlementActivity.this
                            , setlinfo.getSetl_id(), "1", "2");
                    goFinish();
                }
            }
        });
    }

    /**
     * Opens a single image, at position 0, from the tapped view using the given URL, cropping the
     * source view's scale type for the transition.
     */
    public final void previewPic(ImageView iv_pic, String picUrl) {
        OpenImage.with(this)
                .setClickImageView(iv_pic)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(picUrl, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    /**
     * 有合照区域显示时展示上传标题
     */
    public final void updateCertificateTitle() {
        // The title shows if slot 0 or slot 1 is visible; slot 2 does not count.
        if (fl_certificate0.getVisibility() != View.VISIBLE
                && fl_certificate1.getVisibility() != View.VISIBLE) {
            tv_uploadTitle.setVisibility(View.GONE);
        } else {
            tv_uploadTitle.setVisibility(View.VISIBLE);
        }
    }

    // 隐藏第一项的分割线
    public final void hideFirstLine() {
        // Both row layouts must contain a view with id line. After a deletion, whichever row has
        // moved to index 0 gets its divider hidden.
        if (ll_medicine.getChildCount() > 0) {
            View first = ll_medicine.getChildAt(0);
            View divider = first.findViewById(R.id.line);
            divider.setVisibility(View.GONE);
        }
    }

    // 更新数量
    public final void updateNum(int position, CatalogueModel catalogueModel) {
        // The position comes from the list, so it must also be the row's index in ll_medicine.
        View childView = ll_medicine.getChildAt(position);
        TextView num = childView.findViewById(R.id.numET);
        TextView subTotal = childView.findViewById(R.id.tv_subTotal);
        LinearLayout medicine_ll = childView.findViewById(R.id.ll_code);
        num.setText(String.valueOf(catalogueModel.getNum()));
        // The subtotal is computed from the text just set, which equals the model's new count.
        setSubTotal(subTotal, catalogueModel.getPrice(), num.getText().toString());

        // Called after addCatalogue has raised the count by exactly one, so one trace row is added
        // to match.
        if ("101".equals(catalogueModel.getList_type()) || "103".equals(catalogueModel.getList_type())) {
            addTraceCodeView(medicine_ll);
        }
    }

    /**
     * Returns early once onDestroy has nulled ll_medicine. The cast requires that any et_input in
     * a row is a ShapeEditText; rows without one are skipped.
     */
    public void clearInputFocus() {
        if (ll_medicine == null) {
            return;
        }
        et_remark.clearFocus();
        int childViewNum = ll_medicine.getChildCount();
        for (int i = 0; i < childViewNum; i++) {
            EditText editText = (ShapeEditText) ll_medicine.getChildAt(i).findViewById(R.id.et_input);
            if (editText != null) {
                editText.clearFocus();
            }
        }
    }

    public final void addDrugView(CatalogueModel catalogueModel) {
        // Inflated without attaching, configured, and then appended at the end by the final
        // addView, so its index matches the model just added to the list.
        View makeOrderView = LayoutInflater.from(this).inflate(R.layout.medicine_list_item, ll_medicine, false);
        SwipeMenuLayout swipeMenuLayout = makeOrderView.findViewById(R.id.swipe_menu_layout);
        TextView deleteTV = makeOrderView.findViewById(R.id.tv_delete);
        TextView tv_code = makeOrderView.findViewById(R.id.tv_id);
        TextView nameTV = makeOrderView.findViewById(R.id.tv_name);

        EditText priceET = makeOrderView.findViewById(R.id.priceET);
        TextView confirmBtn = makeOrderView.findViewById(R.id.confirmBtn);

        FrameLayout reduceFL = makeOrderView.findViewById(R.id.reduceFL);
        ShapeTextView numTV = makeOrderView.findViewById(R.id.numET);
        FrameLayout addFL = makeOrderView.findViewById(R.id.addFL);
        TextView subTotal = makeOrderView.findViewById(R.id.tv_subTotal);
        View tv_bottomLine = makeOrderView.findViewById(R.id.traceLine);
        ShapeTextView tv_code0 = makeOrderView.findViewById(R.id.traceCode_tv);
        ShapeTextView tv_pic = makeOrderView.findViewById(R.id.pic_tv);
        TextView tips = makeOrderView.findViewById(R.id.tips);
        LinearLayout medicine_ll = makeOrderView.findViewById(R.id.ll_code);
        FrameLayout iv_certificate = makeOrderView.findViewById(R.id.iv_certificate);
        ImageView iv_pic = makeOrderView.findViewById(R.id.iv_pic);
        ImageView iv_picDelete = makeOrderView.findViewById(R.id.iv_picDelete);

        String type = catalogueModel.getList_type();
        switch (type) {
            case "101":
            case "103":
                tv_bottomLine.setVisibility(View.VISIBLE);
                tv_code0.setVisibility(View.VISIBLE);
                // The per-row photo option appears only when MechanismInfoUtils.getFixmedinsType()
                // returns "1"; otherwise the row must use trace codes.
                tv_pic.setVisibility("1".equals(MechanismInfoUtils.getFixmedinsType())
                        ? View.VISIBLE : View.GONE);
                tips.setVisibility(View.VISIBLE);
                // Exactly one trace row is created here, whatever the model's count is. Later
                // count changes add or remove rows from this starting point.
                medicine_ll.removeAllViews();
                addTraceCodeView(medicine_ll);
                break;
            case "102":
                tv_bottomLine.setVisibility(View.GONE);
                tv_code0.setVisibility(View.GONE);
                tv_pic.setVisibility(View.GONE);
                tips.setVisibility(View.GONE);
                // Type 102 reveals slot 0 and the upload title, and 301 does the same for slot 1.
                // Type 201 and any other type need no proof at all.
                tv_uploadTitle.setVisibility(View.VISIBLE);
                fl_certificate0.setVisibility(View.VISIBLE);
                break;
            case "201":
                tv_bottomLine.setVisibility(View.GONE);
                tv_code0.setVisibility(View.GONE);
                tv_pic.setVisibility(View.GONE);
                tips.setVisibility(View.GONE);
                break;
            case "301":
                tv_bottomLine.setVisibility(View.GONE);
                tv_code0.setVisibility(View.GONE);
                tv_pic.setVisibility(View.GONE);
                tips.setVisibility(View.GONE);
                tv_uploadTitle.setVisibility(View.VISIBLE);
                fl_certificate1.setVisibility(View.VISIBLE);
                break;
        }
        tv_code.setText("药品编码:  " + catalogueModel.getFixmedins_hilist_id());
        nameTV.setText("药品名称:  " + catalogueModel.getFixmedins_hilist_name());
        priceET.setText(StringUtils.nullToEmpty(catalogueModel.getPrice()));
        numTV.setText(String.valueOf(catalogueModel.getNum()));
        // The subtotal uses the count text just set on numTV.
        setSubTotal(subTotal, catalogueModel.getPrice(), numTV.getText().toString());

        // 更新数量
        numTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // One popup is shared by all rows. The listener is replaced on every open, so a
                // confirm applies only to the row that opened it.
                if (updateNumPop == null) {
                    updateNumPop = new UpdateNumPop(PharmacySettlementActivity.this);
                }
                updateNumPop
                        .setListener(new UpdateNumPop.NumInputListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm(String num) {
                                // Empty or unchanged input is ignored. The input type is numeric,
                                // and Integer.valueOf would throw on anything else.
                                if (!StringUtils.isEmpty(num)) {
                                    if (!num.equals(numTV.getText().toString())) {
                                        // 数量发生修改
                                        int oldNum = 0;
                                        if (!StringUtils.isEmpty(numTV.getText().toString())) {
                                            oldNum = Integer.valueOf(numTV.getText().toString());
                                        }
                                        int newNum = Integer.valueOf(num);
                                        // The index is taken at confirm time, so rows deleted
                                        // before this one are already accounted for.
                                        int targetIndex = ll_medicine.indexOfChild(makeOrderView);
                                        // An increase adds one trace entry per added unit, and a
                                        // decrease removes entries from the end, matching the add
                                        // and reduce buttons.
                                        if (newNum > oldNum) {
                                            // 增
                                            if ("101".equals(catalogueModel.getList_type())
                                                    || "103".equals(catalogueModel.getList_type())) {
                                                for (int i = oldNum; i < newNum; i++) {
                                                    addTraceCodeView(medicine_ll);
                                                }
                                            }
                                        } else if (newNum < oldNum && oldNum > 1) {
                                            // 减
                                            if ("101".equals(catalogueModel.getList_type())
                                                    || "103".equals(catalogueModel.getList_type())) {
                                                // For example, going from 4 to 2 gives removeNum 2,
                                                // which removes the last two trace rows and blanks
                                                // the rest. Going from 3 to 0 gives removeNum 2 and
                                                // leaves one row, matching the stored minimum of 1.
                                                int removeNum = oldNum - Math.max(newNum, 1);
                                                removeTraceCodeViews(medicine_ll, medicine_ll.getChildCount() - removeNum, removeNum);
                                            }
                                        }
                                        // Counts below 1 are stored in the model as 1, and the
                                        // popup minimum is set back to 1.
                                        if (newNum >= 1) {
                                            catalogueModel.setNum(newNum);
                                        } else {
                                            showShortToast("数量最低值为1");
                                            num = "1";
                                            catalogueModel.setNum(1);
                                        }
                                        numTV.setText(num);
                                        // Writes the same object back at the row's index; the
                                        // model was already changed in place.
                                        catalogueModels.set(targetIndex, catalogueModel);
                                        setSubTotal(subTotal, catalogueModel.getPrice(), numTV.getText().toString());
                                        calculateTotal();
                                    }
                                }
                            }
                        });
                updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                updateNumPop.setInputText(numTV.getText().toString());
                updateNumPop.showPopupWindow();
            }
        });

        // 减
        reduceFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reduce stops at 1. Above that, for types 101 and 103, it removes the last trace
                // row and, through removeTraceCodeViews, blanks every remaining code.
                showWaitDialog();
                if (StringUtils.isEmpty(numTV.getText().toString())) {
                    numTV.setText("1");
                } else {
                    if (new BigDecimal(numTV.getText().toString()).intValue() <= 1) {
                        showShortToast("数量最低值为1");
                        hideWaitDialog();
                        return;
                    } else {
                        if ("101".equals(catalogueModel.getList_type())
                                || "103".equals(catalogueModel.getList_type())) {
                            removeTraceCodeViews(medicine_ll, medicine_ll.getChildCount() - 1, 1);
                        }
                    }
                    // An empty count is set to "1" without decrementing; otherwise the count drops
                    // by one.
                    numTV.setText(new BigDecimal(numTV.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
                }
                // Stores the shown count in the model before the subtotal and total are
                // recomputed.
                catalogueModel.setNum(StringUtils.isEmpty(numTV.getText().toString())
                        ? 1 : Integer.valueOf(numTV.getText().toString()));
                setSubTotal(subTotal, catalogueModel.getPrice(), numTV.getText().toString());
                calculateTotal();
                hideWaitDialog();
            }
        });

        // 增
        addFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps closer together than 500 ms are ignored. Each accepted tap adds one trace
                // row for types 101 and 103 and raises the count by one.
                if (!ClickUtils.isClickAllowed(500)) return;
                if (StringUtils.isEmpty(numTV.getText().toString())) {
                    numTV.setText("1");
                } else {
                    if ("101".equals(catalogueModel.getList_type())
                            || "103".equals(catalogueModel.getList_type())) {
                        addTraceCodeView(medicine_ll);
                    }
                    numTV.setText(new BigDecimal(numTV.getText().toString()).add(new BigDecimal("1")).toPlainString());
                }
                catalogueModel.setNum(StringUtils.isEmpty(numTV.getText().toString())
                        ? 1 : Integer.valueOf(numTV.getText().toString()));
                setSubTotal(subTotal, catalogueModel.getPrice(), numTV.getText().toString());
                calculateTotal();
                hideWaitDialog();
            }
        });

        // 移除
        deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and the model are removed together. ArrayList.remove(Object) drops the
                // first element equal to this model.
                ll_medicine.removeView(makeOrderView);
                catalogueModels.remove(catalogueModel);
                swipeMenuLayout.close();
                // Only removing a 102 or 301 item can leave a shared photo slot without any owner,
                // so only those types refresh the slots.
                if ("102".equals(catalogueModel.getList_type()) || "301".equals(catalogueModel.getList_type())) {
                    refreshCertificateViews();
                }
                if (catalogueModels == null || catalogueModels.isEmpty()) {
                    // Clearing the flag lets the prescription query button work again once no
                    // manual items remain.
                    hasCata = false;
                }
                calculateTotal();
                hideFirstLine();
                updateEmptyView();
            }
        });

        // 价格编辑
        priceET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss, an emptied price field gets the model's price back. Typed prices
                // have no effect until confirmBtn succeeds.
                if (!hasFocus) {
                    if (StringUtils.isEmpty(priceET.getText().toString())) {
                        priceET.setText(StringUtils.nullToEmpty(catalogueModel.getPrice()));
                    }
                }
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount must pass PhoneUtils.isValidAmount before the request is sent.
                // editPrice changes the model price only after the server accepts it.
                if (!PhoneUtils.isValidAmount(priceET.getText().toString())) {
                    showShortToast("请输入正确的金额");
                    return;
                }
                showWaitDialog();
                editPrice(catalogueModel, priceET.getText().toString(), subTotal);
            }
        });

        tv_code0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "1" selects trace-code mode. Both choice buttons are hidden and the trace
                // rows shown, and nothing here switches the row back.
                makeOrderView.setTag("1");
                tv_code0.setVisibility(View.GONE);
                tv_pic.setVisibility(View.GONE);
                tips.setText("追溯码上传后请仔细核对,如有错误及时重新上传,结算后不支持再修改!");
                medicine_ll.setVisibility(View.VISIBLE);
            }
        });

        tv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag and attachView are set before the camera opens, so showDrugPic knows
                // which row receives the uploaded picture.
                makeOrderView.setTag("2");
                attachView = makeOrderView;
                takePhoto("1", "39");
            }
        });

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewPic(iv_pic, String.valueOf(iv_pic.getTag(R.id.tag_2)));
            }
        });

        iv_picDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the server delete succeeds, the row tag is blanked so the settle checks
                // ask for proof again, and both choice buttons reappear.
                Object picUrl = iv_pic.getTag(R.id.tag_1);
                if (picUrl != null && !StringUtils.isEmpty(String.valueOf(picUrl))) {
                    deletePic(String.valueOf(picUrl), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            makeOrderView.setTag("");
                            attachView = null;
                            iv_pic.setTag(R.id.tag_1, "");
                            iv_pic.setTag(R.id.tag_2, "");
                            tv_code0.setVisibility(View.VISIBLE);
                            tv_pic.setVisibility(View.VISIBLE);
                            tips.setVisibility(View.VISIBLE);
                            medicine_ll.setVisibility(View.GONE);
                            iv_certificate.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        ll_medicine.addView(makeOrderView);
    }

    /**
     * Builds a prescription row whose count is fixed by the prescription. There are no add, reduce
     * or delete controls, but price editing and proof capture work as in addDrugView.
     */
    public final void addPrescDrugView(CatalogueModel catalogueModel, String prescriptionType) {
        ShapeTextView tv_pic;
        View makeOrderView = LayoutInflater.from(this).inflate(R.layout.medicine_list_item1, ll_medicine, false);
        TextView tv_code = makeOrderView.findViewById(R.id.tv_id);
        TextView nameTV = makeOrderView.findViewById(R.id.tv_name);
        TextView numTV = makeOrderView.findViewById(R.id.numTV);

        EditText priceET = makeOrderView.findViewById(R.id.priceET);
        TextView confirmBtn = makeOrderView.findViewById(R.id.confirmBtn);

        TextView subTotal = makeOrderView.findViewById(R.id.tv_subTotal);
        View tv_bottomLine = makeOrderView.findViewById(R.id.traceLine);
        ShapeTextView tv_code0 = makeOrderView.findViewById(R.id.traceCode_tv);
        tv_pic = makeOrderView.findViewById(R.id.pic_tv);
        TextView tips = makeOrderView.findViewById(R.id.tips);
        LinearLayout medicine_ll = makeOrderView.findViewById(R.id.ll_code);
        FrameLayout iv_certificate = makeOrderView.findViewById(R.id.iv_certificate);
        ImageView iv_pic = makeOrderView.findViewById(R.id.iv_pic);
        ImageView iv_picDelete = makeOrderView.findViewById(R.id.iv_picDelete);

        String type = catalogueModel.getList_type();
        switch (type) {
            case "101":
            case "103":
                tv_bottomLine.setVisibility(View.VISIBLE);
                tv_code0.setVisibility(View.VISIBLE);
                tv_pic.setVisibility("1".equals(MechanismInfoUtils.getFixmedinsType())
                        ? View.VISIBLE : View.GONE);
                tips.setVisibility(View.VISIBLE);
                medicine_ll.removeAllViews();
                // One trace row per unit, so a count of 3 creates three rows that must all be
                // scanned.
                int num = catalogueModel.getNum();
                for (int i = 0; i < num; i++) {
                    addTraceCodeView(medicine_ll);
                }
                break;
            case "102":
                tv_bottomLine.setVisibility(View.GONE);
                tv_code0.setVisibility(View.GONE);
                tv_pic.setVisibility(View.GONE);
                tips.setVisibility(View.GONE);
                tv_uploadTitle.setVisibility(View.VISIBLE);
                fl_certificate0.setVisibility(View.VISIBLE);
                break;
            case "201":
                tv_bottomLine.setVisibility(View.GONE);
                tv_code0.setVisibility(View.GONE);
                tv_pic.setVisibility(View.GONE);
                tips.setVisibility(View.GONE);
                break;
            case "301":
                tv_bottomLine.setVisibility(View.GONE);
                tv_code0.setVisibility(View.GONE);
                tv_pic.setVisibility(View.GONE);
                tips.setVisibility(View.GONE);
                tv_uploadTitle.setVisibility(View.VISIBLE);
                fl_certificate1.setVisibility(View.VISIBLE);
                break;
        }
        tv_code.setText("药品编码:  " + catalogueModel.getFixmedins_hilist_id());
        nameTV.setText("药品名称:  " + catalogueModel.getFixmedins_hilist_name());
        numTV.setText("药品数量:  " + catalogueModel.getNum());
        priceET.setText(StringUtils.nullToEmpty(catalogueModel.getPrice()));
        // The count is taken from the model, because numTV holds a label prefix that BigDecimal
        // could not parse.
        setSubTotal(subTotal, catalogueModel.getPrice(), String.valueOf(catalogueModel.getNum()));

        // 价格编辑
        priceET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringUtils.isEmpty(priceET.getText().toString())) {
                        priceET.setText(StringUtils.nullToEmpty(catalogueModel.getPrice()));
                    }
                }
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PhoneUtils.isValidAmount(priceET.getText().toString())) {
                    showShortToast("请输入正确的金额");
                    return;
                } else {
                    showWaitDialog();
                    editPrice(catalogueModel, priceET.getText().toString(), subTotal);
                }
            }
        });
        tv_code0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeOrderView.setTag("1");
                tv_code0.setVisibility(View.GONE);
                tv_pic.setVisibility(View.GONE);
                tips.setText("追溯码上传后请仔细核对,如有错误及时重新上传,结算后不支持再修改!");
                medicine_ll.setVisibility(View.VISIBLE);
            }
        });
        tv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeOrderView.setTag("2");
                attachView = makeOrderView;
                takePhoto("1", "39");
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewPic(iv_pic, String.valueOf(iv_pic.getTag(R.id.tag_2)));
            }
        });
        iv_picDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object picUrl = iv_pic.getTag(R.id.tag_1);
                if (picUrl != null && !StringUtils.isEmpty(String.valueOf(picUrl))) {
                    deletePic(String.valueOf(picUrl), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            makeOrderView.setTag("");
                            attachView = null;
                            iv_pic.setTag(R.id.tag_1, "");
                            iv_pic.setTag(R.id.tag_2, "");
                            tv_code0.setVisibility(View.VISIBLE);
                            tv_pic.setVisibility(View.VISIBLE);
                            tips.setVisibility(View.VISIBLE);
                            medicine_ll.setVisibility(View.GONE);
                            iv_certificate.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        ll_medicine.addView(makeOrderView);
    }

    // 编辑金额
    public final void editPrice(CatalogueModel catalogueModel, String price, TextView subTotal) {
        // Sends the item's full catalogue fields with the new price. On success the model price,
        // the row subtotal and the total are updated; on failure only the message is shown.
        PriceEditModel.sendContentsEditRequest(this.TAG
                , catalogueModel.getMICComparisonItemId()
                , catalogueModel.getList_type()
                , catalogueModel.getFixmedins_hilist_id()
                , catalogueModel.getFixmedins_hilist_name()
                , catalogueModel.getMed_list_codg()
                , price
                , catalogueModel.getSpler_name()
                , catalogueModel.getManu_lotnum()
                , catalogueModel.getRx_flag()
                , catalogueModel.getManu_date()
                , catalogueModel.getExpy_end()
                , catalogueModel.getPurc_retn_stoin_time()
                , catalogueModel.getPurc_retn_cnt()
                , catalogueModel.getTrdn_flag()
                , new ResultCallback<PriceEditModel>() {
                    @Override
                    public void onResult(PriceEditModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(PriceEditModel result) {
                        hideWaitDialog();
                        catalogueModel.setPrice(price);
                        setSubTotal(subTotal, catalogueModel.getPrice(), String.valueOf(catalogueModel.getNum()));
                        calculateTotal();
                        showShortToast("修改成功");
                    }
                });
    }

    // 拍照
    public void takePhoto(String event, String requestCode) {
        // The helper is created on first use with this activity as its upload callback. Every
        // later photo request reuses it until onDestroy releases it.
        if (mediaPickHelper == null) {
            mediaPickHelper = new MediaPickHelper();
            mediaPickHelper.initDefault(this, true, this);
        }
        mediaPickHelper.takeTypedPhoto(event, requestCode);
    }

    public final void updateEmptyView() {
        // Shows the empty hint whenever the list has no models.
        if (catalogueModels.isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
    }

    // 添加一条追溯码录入项
    public void addTraceCodeView(LinearLayout medicine_ll) {
        // Each entry scans into its own tv_code. The scanner is chosen by AppConfig.useZbarScan, the
        // same way as for the catalogue scan.
        View childAttachView = LayoutInflater.from(this).inflate(R.layout.medicine_list_item0, medicine_ll, false);
        TextView tracCode = childAttachView.findViewById(R.id.tv_code);
        TextView scanTV = childAttachView.findViewById(R.id.tv_scan);
        scanTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.useZbarScan) {
                    zbarScanTraceCode(tracCode);
                } else {
                    hwScanTraceCode(tracCode);
                }
            }
        });
        // New trace rows are appended at the end, which is where removeTraceCodeViews removes them
        // from.
        medicine_ll.addView(childAttachView);
    }

    /**
     * Asks for confirmation before deleting. The second button sends the delete request with the
     * given value, and callers pass the attachment id from tag_1. The callback runs only on server
     * success, so on failure the view keeps its photo.
     */
    public final void deletePic(String picUrl, ConfirmCallback callback) {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showSimple(this, "提示", "是否确认删除图片?", "取消"
                , "确定", new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendDelAttachmentUploadRequest(TAG, picUrl, new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel result, String msg) {
                                hideWaitDialog();
                                showShortToast(msg);
                            }

                            @Override
                            public void onSuccess(BaseModel result) {
                                hideWaitDialog();
                                callback.onConfirm();
                            }
                        });
                    }

                    @Override
                    public void onBtn01Click() {
                    }
                });
    }

    /**
     * 处理选择目录或门特病种的返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request codes 8005 and 8012 both add a single model from the "catalogueModels" extra
        // through addCatalogue. Code 8009 stores the chosen disease code as the tag and its name
        // as the text. With RESULT_OK, data is assumed to be non-null.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8005 && resultCode == RESULT_OK) {
            CatalogueModel catalogueModel = data.getParcelableExtra("catalogueModels");
            if (catalogueModel != null) {
                addCatalogue(catalogueModel);
            }
        } else if (requestCode == 8009 && resultCode == RESULT_OK) {
            QueryPersonalInfoModel.PsnOpspRegBean selectData = data.getParcelableExtra("selectData");
            if (selectData != null) {
                tv_specialDiseases.setTag(selectData.getOpsp_dise_code());
                tv_specialDiseases.setText(StringUtils.nullToEmpty(selectData.getOpsp_dise_name()));
            }
        } else if (requestCode == 8012 && resultCode == RESULT_OK) {
            CatalogueModel results = data.getParcelableExtra("catalogueModels");
            if (results != null) {
                addCatalogue(results);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the popups and empties the rows. ll_medicine is nulled, which clearInputFocus
        // checks for. The number popup's listener and the media helper are released, and the row
        // reference in attachView is dropped.
        super.onDestroy();
        if (securePasswordPopup != null) {
            securePasswordPopup.dismiss();
        }
        if (chronicDiseListPop != null) {
            chronicDiseListPop.dismiss();
        }
        if (ll_medicine != null) {
            ll_medicine.removeAllViews();
            ll_medicine = null;
        }
        // 清理PopupWindow资源
        if (updateNumPop != null) {
            updateNumPop.releaseListener();
            updateNumPop.onDestroy();
        }
        // 多媒体选择帮助类释放
        if (mediaPickHelper != null) {
            mediaPickHelper.release();
        }
        if (attachView != null) {
            attachView = null;
        }
    }
}
