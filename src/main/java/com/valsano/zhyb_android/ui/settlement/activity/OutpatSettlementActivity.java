/*
 * Runs an outpatient settlement as a four-page wizard: patient details and registration,
 * diagnosis, fee details, then settlement. Registration fills mdtrtId and iptOtpNo, which every
 * later step requires. Uploading the fee details fills chrgBchno, and while it is non-empty most
 * edits to the fee page are refused until cancelFeeList clears it. catalogueList and the child
 * views of sllCatalogueList grow and shrink together, so index i in one is item i in the other,
 * and submitFeeDetail reads both by that index. medfeeSumamt is rebuilt by refreshTotal from
 * catalogueList plus the two prescription models, and is sent on to pre-settlement and settlement.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomViewPager;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.activity.ChronicDiseListActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaPrescrCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.ui.home.activity.ScanCataListActivtiy;
import com.valsano.zhyb_android.ui.home.activity.TreatmentActivity;
import com.valsano.zhyb_android.ui.home.model.ScanCataRefreshModel;
import com.valsano.zhyb_android.ui.home.model.ScanOrganModel;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.settlement.adapter.OutpSettAdapter;
import com.valsano.zhyb_android.ui.settlement.adapter.RlDiseAdapter;
import com.valsano.zhyb_android.ui.settlement.model.FeedetailModel;
import com.valsano.zhyb_android.ui.settlement.model.FeelistCommitModel;
import com.valsano.zhyb_android.ui.settlement.model.OutpatFeelistUpModel;
import com.valsano.zhyb_android.ui.settlement.model.OutpatMdtrtUpAParmaModel;
import com.valsano.zhyb_android.ui.settlement.model.OutpatRegModel;
import com.valsano.zhyb_android.ui.settlement.model.PriceEditModel;
import com.valsano.zhyb_android.ui.settlement.model.QueryPersonalInfoModel;
import com.valsano.zhyb_android.ui.settlement.model.SaveSettleModel;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;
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

import picker.DatePicker;

import app.presenter.MediaPickHelper;

/**
 * The activity is its own password listener, so a completed password reaches onComplete and then
 * saveSettle. It is also the upload callback for MediaPickHelper, so uploaded photos arrive in
 * onUploaded and the helper's loading state goes through showLoading and hideLoading.
 */
public class OutpatSettlementActivity extends BaseActivity
        implements SecurePasswordPopup.OnPasswordCompleteListener, MediaPickHelper.UploadCallback {
    /**
     * Grey marks wizard steps not yet reached and dark marks steps reached; switchStep applies
     * both to the step titles and the connector lines.
     */
    public static final int greyColor = Color.parseColor("#999999");
    public static final int darkColor = Color.parseColor("#333333");
    /**
     * Pixel offset subtracted from a step's left edge when switchStep scrolls the step bar, so the
     * current step does not sit flush against the left edge. It is read from app resources when
     * the class is first loaded, so PhoneUtils.getApp() must already return the application by
     * then.
     */
    public static final int scrollOffset = PhoneUtils.getApp().getResources()
            .getDimensionPixelOffset(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_30);
    public EditText etGuardianName;
    public FrameLayout flChinaPrescrPhoto;
    public EditText etAddress;
    public ShapeLinearLayout sllHerbPhotoUpload;
    public EditText etPhone;
    public ShapeLinearLayout sllConsumablePhotoUpload;
    public EditText etRemark;
    public ShapeLinearLayout sllChinaPrescrPhotoUpload;
    public LinearLayout llDiseaseRoot;
    public ImageView ivHerbPhoto;
    public LinearLayout llSpecialDisease;
    public ImageView ivHerbPhotoDelete;
    public TextView tvSpecialDiseaseLabel;
    public ImageView ivConsumablePhoto;
    public TextView tvSpecialDisease;
    public ImageView ivConsumablePhotoDelete;
    public View vSpecialDiseaseLine;
    public ImageView ivChinaPrescrPhoto;
    public ShapeEditText etDiagnosisDesc;
    public ImageView ivChinaPrescrPhotoDelete;
    public TextView tvAddDiagnosis;
    /**
     * Person and insurance records taken from the launch intent in initData; most requests take
     * psn_no, certno, insutype and insuplc_admdvs from these two beans.
     */
    public QueryPersonalInfoModel.DataBean.BaseinfoBean baseinfoBean;
    public ShapeTextView stvSubmitDiagnosis;
    public QueryPersonalInfoModel.DataBean.InsuinfoBean insuinfoBean;
    public RlDiseAdapter diseAdapter;
    /**
     * medType "9901" or "14" switches the diagnosis page to its special-disease flow: the label
     * shows, the picker opens ChronicDiseListActivity, and submitDiagnosis requires a chosen
     * disease.
     */
    public String mdtrtCertType;
    public LinearLayout llFeeRoot;
    public String medType;
    public ImageView ivWestPrescr;
    public String medTypeName;
    public ImageView ivChinaPrescr;
    /**
     * Extra list passed in under the key "feedetailBeanList". For medType "9901" with no entries,
     * initData fills it from the dictionary's chronic disease list.
     */
    public ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> psnOpspRegList;
    public ShapeFrameLayout sflMinus;
    /**
     * Empty until register() succeeds. submitFeeDetail, startPreSettle, submitDiagnosis,
     * commitFeelist and the settle button all refuse to run while it is empty.
     */
    public String mdtrtId;
    public ShapeFrameLayout sflPlus;
    /**
     * Set together with mdtrtId on registration; it is passed to the prescription screens, the fee
     * upload, the fee commit and settlement.
     */
    public String iptOtpNo;
    public EditText etCycleDays;
    /**
     * Batch number returned by a successful fee upload. While it is non-empty, adding, removing or
     * re-counting items, changing cycle days and opening the prescription screens all show a toast
     * and stop. cancelFeeList sets it back to "".
     */
    public String chrgBchno;
    public TextView tvAddCatalogue;
    public TextView tvScanAdd;
    public TextView tvEmpty;
    public ShapeLinearLayout sllCatalogueList;
    public SecurePasswordPopup passwordPopup;
    public ShapeLinearLayout sllWestPrescrList;
    public UpdateNumPop updateNumPop;
    public ShapeLinearLayout sllChinaPrescrList;
    public ShapeLinearLayout sllChinaPrescrInfo;
    /**
     * Set in initData from MechanismInfoUtils before initPages runs. Together with showExtraInfo
     * it picks which patient fields show and which registration rules and mode register() uses.
     */
    public boolean needMdtrtInfo;
    public HorizontalScrollView hsvSteps;
    public View vWestSpace;
    public DatePicker datePicker;
    public LinearLayout llStepRegister;
    public View vChinaSpace;
    /**
     * Null until a prescription screen returns a model through onActivityResult; a null result
     * sets it back to null. refreshTotal adds its hejiPrice to the total.
     */
    public WestPrescrCataModel westPrescrCataModel;
    public TextView tvStepRegister;
    public ShapeRelativeLayout srlWestSummary;
    /**
     * Same lifecycle as westPrescrCataModel, but filled through request code 8018; while it is
     * set, the China prescription group photo frame is shown.
     */
    public ChinaPrescrCataModel chinaPrescrCataModel;
    public ImageView ivStepRegister;
    public DropDownDataPop dropDownDataPop;
    public TextView tvLineDiagnosis;
    public MediaPickHelper mediaPickHelper;
    public TextView tvStepDiagnosis;
    /**
     * Row that requested a trace photo. It is set just before takePhoto("1", ...) so that
     * setTracePhoto, called from onUploaded, knows which row to fill in.
     */
    public View currentTraceView;
    public ImageView ivStepDiagnosis;
    public LinearLayout llStepDiagnosis;
    public ShapeRelativeLayout srlChinaSummary;
    public TextView tvLineFee;
    public ShapeRelativeLayout srlTotalSummary;
    public TextView tvStepFee;
    public TextView tvChinaNum;
    public ImageView ivStepFee;
    public TextView tvChinaRemark;
    public LinearLayout llStepFee;
    public TextView tvChinaTotal;
    public TextView tvLineSettle;
    public TextView tvWestTotal;
    public TextView tvStepSettle;
    public TextView tvTotal;
    public ImageView ivStepSettle;
    public ShapeTextView stvNextStep;
    public LinearLayout llStepSettle;
    public TextView tvMdtrtId;
    public CustomViewPager viewPager;
    public TextView tvChrgBchno;
    public LinearLayout llOptionSelect;
    public TextView tvCancel;
    public TextView tvOptionSelect;
    public ShapeTextView stvTransfer;
    public LinearLayout llOnsetDate;
    public ShapeTextView stvUploadFee;
    public TextView tvOnsetDate;
    public TextView tvSetlway;
    public RadioGroup rgType;
    public ShapeTextView stvPreSettle;
    public ShapeTextView stvRegister;
    public ShapeTextView stvSettle;
    public TextView tvPsnName;
    public TextView tvPhotoTitle;
    public TextView tvGend;
    public FrameLayout flHerbPhoto;
    public TextView tvAge;
    public FrameLayout flConsumablePhoto;
    /**
     * Page order is fixed by initPages: index 0 patient, 1 diagnosis, 2 fees, 3 settlement.
     * switchStep passes its step number straight to the pager, so the two orders must match.
     */
    public List<View> pageViews = new ArrayList<>();
    /**
     * Decimal total kept as a plain string. It is sent unchanged as medfee_sumamt, so it must be
     * refreshed with refreshTotal after any price, count or prescription change.
     */
    public String medfeeSumamt = "0";
    /**
     * One entry per child view of sllCatalogueList, in the same order. addCatalogue and the row
     * delete button always change both, and submitFeeDetail looks up the row view for list index
     * i.
     */
    public ArrayList<CatalogueModel> catalogueList = new ArrayList<>();
    /**
     * Defaults to true. When false, createPatientInfoView hides address and phone (unless
     * needMdtrtInfo), createFeeView hides the photo upload section, and register() skips the phone
     * check.
     */
    public boolean showExtraInfo = true;

    /**
     * The extra keys written here must match the ones initData reads back; the special-disease
     * registrations travel under "feedetailBeanList".
     */
    public static void launch(Context context, QueryPersonalInfoModel.DataBean.BaseinfoBean baseinfoBean,
            QueryPersonalInfoModel.DataBean.InsuinfoBean insuinfoBean, String mdtrtCertType, String medType,
            String medTypeName, ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> psnOpspRegList) {
        Intent intent = new Intent(context, OutpatSettlementActivity.class);
        intent.putExtra("baseinfoBean", baseinfoBean);
        intent.putExtra("insuinfoBean", insuinfoBean);
        intent.putExtra("mdtrt_cert_type", mdtrtCertType);
        intent.putExtra("medType", medType);
        intent.putExtra("medTypeName", medTypeName);
        intent.putExtra("feedetailBeanList", psnOpspRegList);
        context.startActivity(intent);
    }

    /**
     * Builds wizard page 0 and keeps the fields that register() and the prescription screens read
     * later. Field visibility follows needMdtrtInfo and showExtraInfo, so both must be set before
     * this runs. The keyboard is enabled on the immersion bar because this page has text input;
     * switchStep turns it off again at the diagnosis step.
     */
    public final View createPatientInfoView() {
        mImmersionBar.keyboardEnable(true).init();
        View view = LayoutInflater.from(this).inflate(2131427847, null, false);
        LinearLayout llPsnName = (LinearLayout) view.findViewById(2131231935);
        tvPsnName = (TextView) view.findViewById(2131233310);
        LinearLayout llCertType = (LinearLayout) view.findViewById(2131231934);
        TextView tvCertType = (TextView) view.findViewById(2131233304);
        LinearLayout llCertno = (LinearLayout) view.findViewById(2131231881);
        TextView tvCertno = (TextView) view.findViewById(2131233152);
        LinearLayout llBrdy = (LinearLayout) view.findViewById(2131231769);
        TextView tvBrdy = (TextView) view.findViewById(2131232799);
        LinearLayout llGend = (LinearLayout) view.findViewById(2131231849);
        tvGend = (TextView) view.findViewById(2131233053);
        LinearLayout llAge = (LinearLayout) view.findViewById(2131231755);
        tvAge = (TextView) view.findViewById(2131232750);
        LinearLayout llGuardianName = (LinearLayout) view.findViewById(2131231858);
        etGuardianName = (EditText) view.findViewById(2131231151);
        View vGuardianLine = view.findViewById(2131231700);
        llOptionSelect = (LinearLayout) view.findViewById(2131231903);
        tvOptionSelect = (TextView) view.findViewById(2131233204);
        View vOptionLine = view.findViewById(2131231701);
        LinearLayout llAddress = (LinearLayout) view.findViewById(2131231750);
        TextView tvAddressStar = (TextView) view.findViewById(2131232748);
        etAddress = (EditText) view.findViewById(2131231098);
        View vAddressLine = view.findViewById(2131231702);
        LinearLayout llPhone = (LinearLayout) view.findViewById(2131231923);
        TextView tvPhoneStar = (TextView) view.findViewById(2131233267);
        etPhone = (EditText) view.findViewById(2131231191);
        View vPhoneLine = view.findViewById(2131231703);
        llOnsetDate = (LinearLayout) view.findViewById(2131231907);
        tvOnsetDate = (TextView) view.findViewById(2131233208);
        View vOnsetDateLine = view.findViewById(2131231704);
        etRemark = (EditText) view.findViewById(2131231208);
        TextView tvBalc = (TextView) view.findViewById(2131232784);
        TextView tvPsnType = (TextView) view.findViewById(2131233315);
        TextView tvInsutype = (TextView) view.findViewById(2131233107);
        TextView tvCvlservFlag = (TextView) view.findViewById(2131232872);
        TextView tvPsnInsuStas = (TextView) view.findViewById(2131233308);
        TextView tvInsuplcAdmdvs = (TextView) view.findViewById(2131233094);
        TextView tvPsnInsuDate = (TextView) view.findViewById(2131233306);
        TextView tvEmpName = (TextView) view.findViewById(2131232989);
        TextView tvDoctorName = (TextView) view.findViewById(2131232944);
        rgType = (RadioGroup) view.findViewById(2131232466);
        stvRegister = (ShapeTextView) view.findViewById(2131233346);
        // Three layouts. With needMdtrtInfo, every registration field shows and address and phone
        // carry their required stars. With only showExtraInfo, address and phone show with the
        // stars hidden. Otherwise only the read-only insurance details remain.
        if (needMdtrtInfo) {
            llGuardianName.setVisibility(View.VISIBLE);
            vGuardianLine.setVisibility(View.VISIBLE);
            llOptionSelect.setVisibility(View.VISIBLE);
            vOptionLine.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvAddressStar.setVisibility(View.VISIBLE);
            vAddressLine.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.VISIBLE);
            tvPhoneStar.setVisibility(View.VISIBLE);
            vPhoneLine.setVisibility(View.VISIBLE);
            llOnsetDate.setVisibility(View.VISIBLE);
            vOnsetDateLine.setVisibility(View.VISIBLE);
            rgType.setVisibility(View.VISIBLE);
        } else if (showExtraInfo) {
            // Address and phone stay visible but their stars are INVISIBLE rather than GONE, so
            // the row keeps its alignment. register() treats the phone as optional in this case
            // and checks its format only when it is filled in.
            llGuardianName.setVisibility(View.GONE);
            vGuardianLine.setVisibility(View.GONE);
            llOptionSelect.setVisibility(View.GONE);
            vOptionLine.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            tvAddressStar.setVisibility(View.INVISIBLE);
            vAddressLine.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.VISIBLE);
            tvPhoneStar.setVisibility(View.INVISIBLE);
            vPhoneLine.setVisibility(View.VISIBLE);
            llOnsetDate.setVisibility(View.GONE);
            vOnsetDateLine.setVisibility(View.GONE);
            rgType.setVisibility(View.GONE);
        } else {
            // Nothing editable is shown in this layout, and register() sends mode "4" with an
            // empty option.
            llGuardianName.setVisibility(View.GONE);
            vGuardianLine.setVisibility(View.GONE);
            llOptionSelect.setVisibility(View.GONE);
            vOptionLine.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            vAddressLine.setVisibility(View.GONE);
            llPhone.setVisibility(View.GONE);
            vPhoneLine.setVisibility(View.GONE);
            llOnsetDate.setVisibility(View.GONE);
            vOnsetDateLine.setVisibility(View.GONE);
            rgType.setVisibility(View.GONE);
        }
        // Codes from the two beans are turned into display labels through the shared dictionary,
        // one dictionary key per field.
        String gend = DictionaryOptions.getInstance().getDictLabel("GEND", baseinfoBean.getGend());
        String certType = DictionaryOptions.getInstance().getDictLabel("PSN_CERT_TYPE", baseinfoBean.getPsn_cert_type());
        String psnType = DictionaryOptions.getInstance().getDictLabel("PSN_TYPE", insuinfoBean.getPsn_type());
        String insutype = DictionaryOptions.getInstance().getDictLabel("INSUTYPE", insuinfoBean.getInsutype());
        String cvlservFlag = DictionaryOptions.getInstance().getDictLabel("CVLSERV_FLAG", insuinfoBean.getCvlserv_flag());
        String psnInsuStas = DictionaryOptions.getInstance().getDictLabel("PSN_INSU_STAS", insuinfoBean.getPsn_insu_stas());
        String insuplcAdmdvs = DictionaryOptions.getInstance().getDictLabel("AREA_ADMVS", insuinfoBean.getInsuplc_admdvs());
        tvPsnName.setText(StringUtils.nullToEmpty(baseinfoBean.getPsn_name()));
        tvCertType.setText(StringUtils.nullToEmpty(certType));
        // The ID number is shown masked. Requests still send the full certno from baseinfoBean,
        // not this text.
        tvCertno.setText(StringUtils.maskIdCard(baseinfoBean.getCertno()));
        tvBrdy.setText(StringUtils.nullToEmpty(baseinfoBean.getBrdy()));
        tvGend.setText(gend);
        tvAge.setText(StringUtils.nullToEmpty(baseinfoBean.getAge()));
        tvBalc.setText(StringUtils.nullToEmpty(insuinfoBean.getBalc()));
        tvPsnType.setText(StringUtils.nullToEmpty(psnType));
        // Unlike the fields above, these labels are set without nullToEmpty, so whatever
        // getDictLabel returns is shown as is.
        tvInsutype.setText(insutype);
        tvCvlservFlag.setText(cvlservFlag);
        tvPsnInsuStas.setText(psnInsuStas);
        tvInsuplcAdmdvs.setText(insuplcAdmdvs);
        tvPsnInsuDate.setText(StringUtils.nullToEmpty(insuinfoBean.getPsn_insu_date()));
        tvEmpName.setText(StringUtils.nullToEmpty(insuinfoBean.getEmp_name()));
        // The doctor shown is the logged-in user from UserInfoStore; registration and fee uploads
        // send the same user's codes.
        tvDoctorName.setText(UserInfoStore.getDrName());
        return view;
    }

    /**
     * Builds wizard page 3. Its pre-settle and settle buttons both depend on the tag placed on
     * tvSetlway here.
     */
    public final View createSettleView() {
        View view = LayoutInflater.from(this).inflate(2131427848, null, false);
        tvMdtrtId = (TextView) view.findViewById(2131233013);
        tvChrgBchno = (TextView) view.findViewById(2131232841);
        tvCancel = (TextView) view.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_cancle);
        tvSetlway = (TextView) view.findViewById(2131233314);
        stvPreSettle = (ShapeTextView) view.findViewById(2131233380);
        stvSettle = (ShapeTextView) view.findViewById(2131233379);
        // The tag, not the visible text, is what startPreSettle sends as psn_setlway and
        // saveSettle sends as the settlement way. Both refuse to continue if the tag is missing or
        // empty.
        tvSetlway.setTag("01");
        tvSetlway.setText("\u6309\u9879\u76ee\u7ed3\u7b97");
        return view;
    }

    /**
     * Builds wizard page 1: a list of chosen diagnoses with a header row for the description and
     * the special disease. submitDiagnosis reads from the adapter and the header views kept here.
     */
    public final View createDiseaseView() {
        View view = LayoutInflater.from(this).inflate(2131427849, null, false);
        llDiseaseRoot = (LinearLayout) view.findViewById(2131231959);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131232214);
        stvSubmitDiagnosis = (ShapeTextView) view.findViewById(2131233517);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        diseAdapter = new RlDiseAdapter();
        // Keeps the header visible while the list is empty, so the description field and the add
        // button can be reached before any diagnosis is added.
        diseAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(diseAdapter);
        View emptyView = LayoutInflater.from(this).inflate(2131427760, recyclerView, false);
        diseAdapter.setEmptyView(emptyView);
        View headerView = LayoutInflater.from(this).inflate(2131427850, recyclerView, false);
        llSpecialDisease = (LinearLayout) headerView.findViewById(2131231955);
        tvSpecialDiseaseLabel = (TextView) headerView.findViewById(2131233401);
        tvSpecialDisease = (TextView) headerView.findViewById(2131233400);
        vSpecialDiseaseLine = headerView.findViewById(2131231730);
        etDiagnosisDesc = (ShapeEditText) headerView.findViewById(2131231156);
        tvAddDiagnosis = (TextView) headerView.findViewById(2131233399);
        // The special disease label shows only for medType "9901" or "14", matching the picker
        // branch in customClick and the check in submitDiagnosis.
        if (!"9901".equals(medType) && !"14".equals(medType)) {
            tvSpecialDiseaseLabel.setVisibility(View.GONE);
        } else {
            tvSpecialDiseaseLabel.setVisibility(View.VISIBLE);
        }
        ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> list = psnOpspRegList;
        // With exactly one registered special disease, that disease is filled in and the header
        // row is disabled, so the click handler cannot replace it. With zero or several, the user
        // picks one through customClick.
        if (list != null && !list.isEmpty() && psnOpspRegList.size() == 1) {
            llSpecialDisease.setEnabled(false);
            // The code goes on the tag and the name into the text. submitDiagnosis treats a
            // non-null tag as "special disease chosen" and sends both values.
            tvSpecialDisease.setTag(psnOpspRegList.get(0).getOpsp_dise_code());
            tvSpecialDisease.setText(StringUtils.nullToEmpty(psnOpspRegList.get(0).getOpsp_dise_name()));
        }
        diseAdapter.addHeaderView(headerView);
        diseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks closer than 500 ms apart are ignored, so a double tap cannot remove two
                // rows.
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                // Only the row's delete child removes an entry; other child views of the row do
                // nothing here.
                if (view.getId() == 2131232897) {
                    adapter.remove(position);
                }
            }
        });
        return view;
    }

    /**
     * Builds the four pages in the order that switchStep indexes. It needs viewPager from initView
     * and the flags from initData, and must run before initEvent, which attaches listeners to
     * views created here.
     */
    public final void initPages() {
        pageViews.clear();
        pageViews.add(createPatientInfoView());
        pageViews.add(createDiseaseView());
        pageViews.add(createFeeView());
        pageViews.add(createSettleView());
        OutpSettAdapter adapter = new OutpSettAdapter(pageViews);
        viewPager.setAdapter(adapter);
    }

    /**
     * Uploads the fee details. type "3" comes from the upload button and only moves the wizard on
     * to settlement. "1" and "2" come from showTransferDialog and, after a successful upload, go
     * straight to commitFeelist with the same type. Checks run in order: registered, not already
     * uploaded, then per-type checks, and the first failure stops the method.
     */
    public final void submitFeeDetail(String type) {
        // Without a registration there is no mdtrtId to attach the fee details to, so the method
        // shows a toast and stops.
        if (StringUtils.isEmpty(mdtrtId)) {
            showShortToast("\u8bf7\u5148\u6302\u53f7");
            return;
        }
        // Fee details cannot be uploaded twice. The existing batch must be cancelled first, which
        // clears chrgBchno.
        if (!StringUtils.isEmpty(chrgBchno)) {
            showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u4e0a\u4f20");
            return;
        }
        // For type "3" (and any value other than "1" or "2") at least one prescription is
        // required, and then every catalogue row and prescription row must have its trace codes or
        // photos. Types "1" and "2" skip those row checks and only need a prescription.
        if (!"1".equals(type) && !"2".equals(type)) {
            // With no prescription at all, a two-button dialog offers the west/patent-medicine
            // screen (button 1, request 8016) or the China prescription screen (button 2, request
            // 8018).
            if (this.westPrescrCataModel == null && this.chinaPrescrCataModel == null) {
                if (customerDialogUtils == null) {
                    customerDialogUtils = new CustomDialog();
                }
                customerDialogUtils.showWithTitleColor(this, "\u63d0\u793a",
                        "\u6839\u636e\u533b\u4fdd\u5c40\u6700\u65b0\u89c4\u5b9a\uff0c\u9700\u8981\u5f00\u5904\u65b9\u624d\u80fd\u7ee7\u7eed\u7ed3\u7b97\u3002\u8bf7\u5148\u5f00\u5904\u65b9\uff01",
                        2, "\u897f\u836f\u4e2d\u6210\u836f\u5904\u65b9", "\u4e2d\u836f\u5904\u65b9", 2131034257,
                        2131034257, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                        // chrgBchno is checked again when the button is tapped, because the state
                        // can change while the dialog is open.
                        if (!StringUtils.isEmpty(OutpatSettlementActivity.this.chrgBchno)) {
                            OutpatSettlementActivity.this.showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u8fdb\u5165\u897f\u836f\u4e2d\u6210\u836f\u5904\u65b9");
                            return;
                        }
                        OutpatSettlementActivity activity = OutpatSettlementActivity.this;
                        // Patient name, gender and age are read from the page 0 text views, so a
                        // prescription screen opened from here shows what page 0 shows. The
                        // current model is passed in so it can be edited.
                        WestPrescrActivity.start(activity, activity.iptOtpNo,
                                OutpatSettlementActivity.getPsnNameView(activity).getText().toString(),
                                OutpatSettlementActivity.getGendView(OutpatSettlementActivity.this).getText().toString(),
                                OutpatSettlementActivity.getAgeView(OutpatSettlementActivity.this).getText().toString(),
                                OutpatSettlementActivity.this.etAddress.getText().toString(),
                                OutpatSettlementActivity.this.etPhone.getText().toString(),
                                OutpatSettlementActivity.this.westPrescrCataModel, 8016);
                    }

                    @Override
                    public void onBtn02Click() {
                        if (!StringUtils.isEmpty(OutpatSettlementActivity.this.chrgBchno)) {
                            OutpatSettlementActivity.this.showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u8fdb\u5165\u4e2d\u836f\u5904\u65b9");
                            return;
                        }
                        OutpatSettlementActivity activity = OutpatSettlementActivity.this;
                        ChinaPrescrActivity.launch(activity, activity.iptOtpNo,
                                OutpatSettlementActivity.getPsnNameView(activity).getText().toString(),
                                OutpatSettlementActivity.getGendView(OutpatSettlementActivity.this).getText().toString(),
                                OutpatSettlementActivity.getAgeView(OutpatSettlementActivity.this).getText().toString(),
                                OutpatSettlementActivity.this.etAddress.getText().toString(),
                                OutpatSettlementActivity.this.etPhone.getText().toString(),
                                OutpatSettlementActivity.this.chinaPrescrCataModel, 8018);
                    }
                });
                return;
            }
            // Checks the catalogue rows. The model comes from catalogueList and the view from
            // sllCatalogueList at the same index, which only works while both stay in step.
            LinearLayout catalogueLayout = sllCatalogueList;
            if (catalogueLayout != null) {
                int childCount = catalogueLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    CatalogueModel model = catalogueList.get(i);
                    View itemView = sllCatalogueList.getChildAt(i);
                    TextView tvName = (TextView) itemView.findViewById(2131233349);
                    // 101/103 need trace codes or a photo per item, 102 and 301 need one group photo
                    switch (model.getList_type()) {
                        case "101":
                        case "103": {
                            // A row's tag is "1" after its trace-upload button is tapped and "2"
                            // after a trace photo is uploaded. A null or empty tag means neither
                            // was done, so the item is reported by name and upload stops.
                            Object tag = itemView.getTag();
                            if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
                                showTipDialog_redContent(tvName.getText().toString()
                                        + "\u4e2d\u6709\u8ffd\u6eaf\u7801\u6216\u8005\u56fe\u7247\u672a\u4e0a\u4f20,\u8bf7\u4e0a\u4f20!");
                                return;
                            }
                            // Trace codes are joined with commas and the trailing comma is cut
                            // off. With rows A, B and C the loop builds "A,B,C," and the result is
                            // "A,B,C". An empty row stops the whole upload.
                            if ("1".equals(tag.toString())) {
                                LinearLayout llTrace = (LinearLayout) itemView.findViewById(2131231983);
                                int traceCount = llTrace.getChildCount();
                                String tracCodes = "";
                                for (int j = 0; j < traceCount; j++) {
                                    TextView tvTracCode = (TextView) llTrace.getChildAt(j).findViewById(2131233504);
                                    if (StringUtils.isEmpty(tvTracCode.getText().toString())) {
                                        showTipDialog_redContent(tvName.getText().toString()
                                                + "\u4e2d\u6709\u8ffd\u6eaf\u7801\u672a\u4e0a\u4f20,\u8bf7\u4e0a\u4f20!");
                                        return;
                                    }
                                    tracCodes = tracCodes + tvTracCode.getText().toString() + ",";
                                }
                                // With no trace rows the string stays empty and is stored as is,
                                // because there is no trailing comma to cut.
                                if (!StringUtils.isEmpty(tracCodes)) {
                                    tracCodes = tracCodes.substring(0, tracCodes.length() - 1);
                                }
                                model.setDrug_trac_codg(tracCodes);
                            } else if ("2".equals(tag.toString())) {
                                // A trace photo's attachment id sits on the image's tag_1; it is
                                // copied to the model as noTracAccessoryId.
                                ImageView ivImage = (ImageView) itemView.findViewById(2131231615);
                                if (ivImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null
                                        || StringUtils.isEmpty(String.valueOf(ivImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)))) {
                                    showTipDialog_redContent(tvName.getText().toString()
                                            + "\u4e2d\u6709\u56fe\u7247\u672a\u4e0a\u4f20,\u8bf7\u4e0a\u4f20!");
                                    return;
                                }
                                model.setNoTracAccessoryId(String.valueOf(ivImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)));
                            }
                            break;
                        }
                        // Herb items ("102") share one group photo. The check repeats for each
                        // such row, but it always inspects the same ivHerbPhoto.
                        case "102":
                            if (ivHerbPhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null
                                    || StringUtils.isEmpty(String.valueOf(ivHerbPhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)))) {
                                showTipDialog_redContent("\u6240\u6709\u4e2d\u836f\u996e\u7247\u8bf7\u62cd\u4e00\u5f20\u5408\u7167\u4e0a\u4f20!");
                                return;
                            }
                            break;
                        // Consumables ("301") share one group photo in the same way, held on
                        // ivConsumablePhoto.
                        case "301":
                            if (ivConsumablePhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null
                                    || StringUtils.isEmpty(String.valueOf(ivConsumablePhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)))) {
                                showTipDialog_redContent("\u6240\u6709\u533b\u7528\u8017\u6750\u8bf7\u62cd\u4e00\u5f20\u5408\u7167\u4e0a\u4f20!");
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Same trace and photo checks for the west prescription rows. Rows are matched to
            // westPrescrCataModel.getData() by index, so the views must have been built by
            // showWestPrescr from that same list.
            LinearLayout westLayout = sllWestPrescrList;
            if (westLayout != null) {
                int childCount = westLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    WestPrescrCataModel.DataBean bean = this.westPrescrCataModel.getData().get(i);
                    View itemView = sllWestPrescrList.getChildAt(i);
                    TextView tvName = (TextView) itemView.findViewById(2131233349);
                    Object tag = itemView.getTag();
                    if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
                        showTipDialog_redContent(tvName.getText().toString()
                                + "\u4e2d\u6709\u8ffd\u6eaf\u7801\u6216\u8005\u56fe\u7247\u672a\u4e0a\u4f20,\u8bf7\u4e0a\u4f20!");
                        return;
                    }
                    if ("1".equals(tag.toString())) {
                        LinearLayout llTrace = (LinearLayout) itemView.findViewById(2131231983);
                        int traceCount = llTrace.getChildCount();
                        String tracCodes = "";
                        for (int j = 0; j < traceCount; j++) {
                            TextView tvTracCode = (TextView) llTrace.getChildAt(j).findViewById(2131233504);
                            if (StringUtils.isEmpty(tvTracCode.getText().toString())) {
                                showTipDialog_redContent(tvName.getText().toString()
                                        + "\u4e2d\u6709\u8ffd\u6eaf\u7801\u672a\u4e0a\u4f20,\u8bf7\u4e0a\u4f20!");
                                return;
                            }
                            tracCodes = tracCodes + tvTracCode.getText().toString() + ",";
                        }
                        if (!StringUtils.isEmpty(tracCodes)) {
                            tracCodes = tracCodes.substring(0, tracCodes.length() - 1);
                        }
                        // Codes are written back into the prescription bean's CatalogueModel,
                        // which the west list built below reads from.
                        bean.getCatalogueModel().setDrug_trac_codg(tracCodes);
                    } else if ("2".equals(tag.toString())) {
                        ImageView ivImage = (ImageView) itemView.findViewById(2131231615);
                        if (ivImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null
                                || StringUtils.isEmpty(String.valueOf(ivImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)))) {
                            showTipDialog_redContent(tvName.getText().toString()
                                    + "\u4e2d\u6709\u56fe\u7247\u672a\u4e0a\u4f20,\u8bf7\u4e0a\u4f20!");
                            return;
                        }
                        bean.getCatalogueModel()
                                .setNoTracAccessoryId(String.valueOf(ivImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)));
                    }
                }
            }
            // Any China prescription row needs the single China prescription group photo. The loop
            // checks the same tag once per row, so any row count above zero gives the same answer.
            LinearLayout chinaLayout = sllChinaPrescrList;
            if (chinaLayout != null) {
                int childCount = chinaLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (ivChinaPrescrPhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null
                            || StringUtils.isEmpty(String.valueOf(ivChinaPrescrPhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)))) {
                        showTipDialog_redContent("\u4e2d\u836f\u5904\u65b9\u8bf7\u62cd\u4e00\u5f20\u5408\u7167\u4e0a\u4f20!");
                        return;
                    }
                }
            }
        } else if (this.westPrescrCataModel == null && this.chinaPrescrCataModel == null) {
            // Transfer types ("1", "2") need something to transfer. With no prescription, a tip is
            // shown and nothing is uploaded.
            showTipDialog("\u60a8\u7684\u64cd\u4f5c\u4e2d\u672a\u6709\u7b26\u5408\u7684\u5904\u65b9\u9700\u8981\u6d41\u8f6c\uff0c\u5982\u60a8\u8981\u7ee7\u7eed\u7ed3\u7b97\u8bf7\u70b9\u51fb\u4e0b\u4e00\u6b65\uff01");
            return;
        }
        // Builds the west prescription part of the request. When there is no west prescription,
        // its header values become "" and westFlag becomes "0".
        ArrayList<FeedetailModel.WmcpmPrescriptionBean> westList = new ArrayList<>();
        WestPrescrCataModel westPrescr = this.westPrescrCataModel;
        String diagResult;
        String hejiPrice;
        String prescrAccessoryId;
        String prescrNo;
        String westFlag;
        if (westPrescr != null) {
            diagResult = westPrescr.getDiagResult();
            hejiPrice = this.westPrescrCataModel.getHejiPrice();
            prescrAccessoryId = this.westPrescrCataModel.getPrescr_accessoryId();
            prescrNo = this.westPrescrCataModel.getPrescrNo();
            for (WestPrescrCataModel.DataBean bean : this.westPrescrCataModel.getData()) {
                CatalogueModel catalogueModel = bean.getCatalogueModel();
                // Whole-package items (trdn_flag "0") are priced by price, split items by
                // minUnitPrice. For example, price "12.50" × num 3 gives "37.50"; toPlainString
                // keeps the text free of exponent notation.
                String amount = new BigDecimal("0".equals(catalogueModel.getTrdn_flag()) ? catalogueModel.getPrice()
                        : catalogueModel.getMinUnitPrice()).multiply(new BigDecimal(bean.getNum())).toPlainString();
                FeedetailModel.WmcpmPrescriptionBean prescriptionBean;
                // Arguments are positional and must keep the order of the
                // FeedetailModel.WmcpmPrescriptionBean constructor. Dosage text is built from the
                // literal prefix plus consump and consumpCompany.
                prescriptionBean = new FeedetailModel.WmcpmPrescriptionBean(mdtrtId, baseinfoBean.getPsn_no(), "", "0",
                        catalogueModel.getMed_list_codg(), catalogueModel.getFixmedins_hilist_id(), amount,
                        String.valueOf(bean.getNum()),
                        "0".equals(catalogueModel.getTrdn_flag()) ? catalogueModel.getPrice()
                        : catalogueModel.getMinUnitPrice(), StringUtils.nullToEmpty(etCycleDays.getText().toString()),
                        UserInfoStore.getDeptCode(), UserInfoStore.getDeptName(), UserInfoStore.getDrCode(),
                        UserInfoStore.getDrName(), "1", bean.getNumCompany(),
                        "\u6bcf\u6b21" + bean.getConsump() + bean.getConsumpCompany(), bean.getFrequency(),
                        bean.getUsage(), bean.getRemarks(), catalogueModel.getDrug_type_name(),
                        StringUtils.nullToEmpty(catalogueModel.getDrug_trac_codg()),
                        catalogueModel.getMICComparisonItemId(),
                        StringUtils.nullToEmpty(catalogueModel.getNoTracAccessoryId()),
                        catalogueModel.getTrdn_flag());
                westList.add(prescriptionBean);
            }
            // westFlag and chinaFlag tell the request which prescription sections are filled in:
            // "1" when present, "0" when absent.
            westFlag = "1";
        } else {
            westFlag = "0";
            diagResult = "";
            hejiPrice = "";
            prescrAccessoryId = "";
            prescrNo = "";
        }
        ArrayList<FeedetailModel.CmPrescriptionBean> chinaList = new ArrayList<>();
        ChinaPrescrCataModel chinaPrescr = this.chinaPrescrCataModel;
        String numCompany;
        String usage;
        String chinaHejiPrice;
        String remarks;
        String chinaPrescrAccessoryId;
        String chinaPrescrNo;
        String chinaDiagResult;
        String chinaNum;
        String chinaFlag;
        if (chinaPrescr != null) {
            chinaDiagResult = chinaPrescr.getDiagResult();
            chinaNum = String.valueOf(this.chinaPrescrCataModel.getNum());
            numCompany = this.chinaPrescrCataModel.getNumCompany();
            usage = this.chinaPrescrCataModel.getUsage();
            chinaHejiPrice = this.chinaPrescrCataModel.getHejiPrice();
            remarks = this.chinaPrescrCataModel.getRemarks();
            chinaPrescrAccessoryId = this.chinaPrescrCataModel.getPrescr_accessoryId();
            chinaPrescrNo = this.chinaPrescrCataModel.getPrescrNo();
            for (ChinaPrescrCataModel.DataBean bean : this.chinaPrescrCataModel.getData()) {
                CatalogueModel catalogueModel = bean.getCatalogueModel();
                // A China prescription amount is always price × weight, with no split-price case;
                // for example 0.35 × 10 gives "3.50".
                String amount = new BigDecimal(catalogueModel.getPrice()).multiply(new BigDecimal(bean.getWeight()))
                        .toPlainString();
                chinaList.add(new FeedetailModel.CmPrescriptionBean(mdtrtId, baseinfoBean.getPsn_no(), "", "0",
                        catalogueModel.getMed_list_codg(), catalogueModel.getFixmedins_hilist_id(), amount,
                        String.valueOf(bean.getWeight()), catalogueModel.getPrice(),
                        StringUtils.nullToEmpty(etCycleDays.getText().toString()), UserInfoStore.getDeptCode(),
                        UserInfoStore.getDeptName(), UserInfoStore.getDrCode(), UserInfoStore.getDrName(), "1",
                        bean.getWeightCompany(), catalogueModel.getMICComparisonItemId()));
            }
            chinaFlag = "1";
        } else {
            chinaFlag = "0";
            chinaDiagResult = "";
            chinaNum = "";
            numCompany = "";
            usage = "";
            chinaHejiPrice = "";
            remarks = "";
            chinaPrescrAccessoryId = "";
            chinaPrescrNo = "";
        }
        // Builds one fee line per catalogue item. The remark comes from the row view at the same
        // index, so catalogueList and sllCatalogueList must still match here.
        ArrayList<FeedetailModel.FeedetailBean> feedetailList = new ArrayList<>();
        for (int i = 0; i < catalogueList.size(); i++) {
            CatalogueModel model = catalogueList.get(i);
            AppCompatEditText etItemRemark = (ShapeEditText) sllCatalogueList.getChildAt(i).findViewById(2131231208);
            String amount = new BigDecimal("0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice())
                    .multiply(new BigDecimal(model.getNum())).toPlainString();
            FeedetailModel.FeedetailBean bean;
            bean = new FeedetailModel.FeedetailBean(mdtrtId, baseinfoBean.getPsn_no(), "", "0", model.getMed_list_codg(),
                    model.getFixmedins_hilist_id(), amount, String.valueOf(model.getNum()),
                    "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(),
                    StringUtils.nullToEmpty(etCycleDays.getText().toString()), UserInfoStore.getDeptCode(),
                    UserInfoStore.getDeptName(), UserInfoStore.getDrCode(), UserInfoStore.getDrName(), "1",
                    etItemRemark.getText().toString(), StringUtils.nullToEmpty(model.getDrug_trac_codg()),
                    model.getMICComparisonItemId(), StringUtils.nullToEmpty(model.getNoTracAccessoryId()),
                    model.getTrdn_flag());
            feedetailList.add(bean);
        }
        FeedetailModel feedetailModel;
        // Assembles the whole upload. Each group photo id is taken from its image's tag_1, or ""
        // when the tag is null; a tag cleared to "" by a delete is also sent as "".
        feedetailModel = new FeedetailModel(etCycleDays.getText().toString(), westFlag, chinaFlag, "1", diagResult,
                hejiPrice, chinaDiagResult, chinaNum, numCompany, usage, chinaHejiPrice, remarks, prescrAccessoryId,
                chinaPrescrAccessoryId, iptOtpNo, prescrNo, chinaPrescrNo,
                ivHerbPhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null ? ""
                : ivHerbPhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1).toString(),
                ivChinaPrescrPhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null ? ""
                : ivChinaPrescrPhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1).toString(),
                ivConsumablePhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null ? ""
                : ivConsumablePhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1).toString());
        feedetailModel.setWmcpmPrescription(westList);
        feedetailModel.setCmPrescription(chinaList);
        feedetailModel.setFeedetail(feedetailList);
        // The full request JSON is logged before it is sent.
        LogUtils.logJson("66666", JSON.toJSONString(feedetailModel));
        showWaitDialog();
        // The wait dialog opened above is closed in both callbacks. The request is routed with the
        // insured person's insuplc_admdvs.
        OutpatFeelistUpModel.sendOutpatFeelistUpRequest(TAG, JSON.toJSONString(feedetailModel),
                insuinfoBean.getInsuplc_admdvs(), new ResultCallback<OutpatFeelistUpModel>() {
            @Override
            public void onResult(OutpatFeelistUpModel model, String msg) {
                OutpatSettlementActivity.this.hideWaitDialog();
                OutpatSettlementActivity.this.showTipDialog_redContent(msg);
            }

            @Override
            public void onSuccess(OutpatFeelistUpModel model) {
                OutpatSettlementActivity.this.hideWaitDialog();
                // The returned batch number is stored right away; from now on the fee page is
                // locked until cancelFeeList succeeds.
                OutpatSettlementActivity.this.chrgBchno = model.getChrg_bchno();
                AppLocation.lastIdNumber = "";
                // Type "3" shows mdtrtId and chrgBchno on the settlement page, moves to step 3 and
                // calls the onFeeUploaded hook. Types "1" and "2" commit the fee list with the
                // same type instead.
                if (!"1".equals(type) && !"2".equals(type)) {
                    if ("3".equals(type)) {
                        OutpatSettlementActivity.this.showShortToast("\u95e8\u8bca\u660e\u7ec6\u4e0a\u4f20\u6210\u529f");
                        OutpatSettlementActivity activity = OutpatSettlementActivity.this;
                        activity.tvMdtrtId.setText(StringUtils.nullToEmpty(activity.mdtrtId));
                        OutpatSettlementActivity activity1 = OutpatSettlementActivity.this;
                        activity1.tvChrgBchno.setText(StringUtils.nullToEmpty(activity1.chrgBchno));
                        OutpatSettlementActivity.this.switchStep(3);
                        OutpatSettlementActivity.this.onFeeUploaded();
                    }
                } else {
                    OutpatSettlementActivity.callCommitFeelist(OutpatSettlementActivity.this, type);
                }
            }
        });
    }

    /**
     * Opens pre-settlement only after registration, a medical type and an uploaded fee batch
     * exist, in that order. It sends the settlement way from tvSetlway's tag and the current
     * medfeeSumamt.
     */
    public final void startPreSettle() {
        if (StringUtils.isEmpty(mdtrtId)) {
            showShortToast("\u8bf7\u5148\u6302\u53f7");
            return;
        }
        if (StringUtils.isEmpty(medType)) {
            showShortToast("\u8bf7\u9009\u62e9\u533b\u7597\u7c7b\u522b");
            return;
        }
        if (StringUtils.isEmpty(chrgBchno)) {
            showShortToast("\u8bf7\u5148\u4e0a\u4f20\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\u4fe1\u606f");
            return;
        }
        // The JSON is built only when the settlement way tag is set; createSettleView always sets
        // it to "01".
        if (tvSetlway.getTag() != null && !StringUtils.isEmpty(tvSetlway.getTag().toString())) {
            JSONObject object = new JSONObject();
            object.put("psn_no", baseinfoBean.getPsn_no());
            object.put("mdtrt_cert_type", mdtrtCertType);
            object.put("mdtrt_cert_no", baseinfoBean.getCertno());
            object.put("med_type", medType);
            // This is the total from the last refreshTotal, which should match the uploaded lines
            // because edits are locked after upload.
            object.put("medfee_sumamt", medfeeSumamt);
            object.put("psn_setlway", String.valueOf(tvSetlway.getTag()));
            object.put("mdtrt_id", mdtrtId);
            object.put("chrg_bchno", chrgBchno);
            object.put("acct_used_flag", "1");
            object.put("insutype", insuinfoBean.getInsutype());
            object.put("settlementClassification", "1");
            PreOutpatSettleActivity.start(this, JSON.toJSONString(object), insuinfoBean.getInsuplc_admdvs());
            return;
        }
        // Reached only when the settlement way tag is missing or empty.
        showShortToast("\u8bf7\u9009\u62e9\u4e2a\u4eba\u7ed3\u7b97\u65b9\u5f0f");
    }

    @Override
    public void onUploaded(String type, String attachmentId, String url, int width, int height) {
        switch (type) {
            case "1":
                setTracePhoto(attachmentId, url, width, height);
                break;
            case "2":
                setHerbPhoto(attachmentId, url, width, height);
                break;
            case "3":
                setConsumablePhoto(attachmentId, url, width, height);
                break;
            case "4":
                setChinaPhoto(attachmentId, url, width, height);
                break;
            default:
                break;
        }
    }

    /**
     * Validates the page 0 fields and registers the visit. mode comes from the flag case: "1" with
     * both flags, "2" with only showExtraInfo, "3" with only needMdtrtInfo, "4" with neither.
     * option comes from the radio group when needMdtrtInfo is set and is "" otherwise.
     */
    public final void register() {
        boolean mdtrtInfo = needMdtrtInfo;
        String mode = "2";
        String option;
        if (mdtrtInfo && showExtraInfo) {
            // Age 14 or under needs a guardian name: age "14" gives 14 − 14 = 0 ≤ 0, so the name
            // is required, while "15" gives 1 and passes. A non-numeric age makes new BigDecimal
            // throw.
            if (new BigDecimal(baseinfoBean.getAge()).subtract(new BigDecimal("14")).doubleValue() <= 0.0
                    && StringUtils.isEmpty(etGuardianName.getText().toString())) {
                showShortToast("\u5341\u56db\u5c81\u4ee5\u4e0b\u7684\u513f\u7ae5\u5fc5\u987b\u586b\u5199\u5bb6\u957f\u59d3\u540d");
                return;
            }
            if (StringUtils.isEmpty(etAddress.getText().toString())) {
                showShortToast("\u8bf7\u586b\u5199\u5bb6\u5ead\u4f4f\u5740");
                return;
            }
            if (StringUtils.isEmpty(etPhone.getText().toString())) {
                showShortToast("\u8bf7\u586b\u5199\u8054\u7cfb\u65b9\u5f0f");
                return;
            }
            // A phone number must be 11 characters long and start with "1". charAt(0) is reached
            // only after the empty check above, so it cannot go past the end of the text.
            if (!"1".equals(String.valueOf(etPhone.getText().charAt(0))) || etPhone.getText().length() != 11) {
                showShortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
                return;
            }
            if (StringUtils.isEmpty(tvOnsetDate.getText().toString())) {
                showShortToast("\u8bf7\u9009\u62e9\u53d1\u75c5\u65e5\u671f");
                return;
            }
            // option is read while mode still holds "2": the radio with the checked id gives "2",
            // anything else gives "1". mode is then set to "1".
            option = rgType.getCheckedRadioButtonId() != 2131232462 ? "1" : mode;
            mode = "1";
        } else if (showExtraInfo) {
            // Here the phone is optional and is checked only when it is filled in; option stays ""
            // and mode keeps "2".
            if (!StringUtils.isEmpty(etPhone.getText().toString())
                    && (!"1".equals(String.valueOf(etPhone.getText().charAt(0))) || etPhone.getText().length() != 11)) {
                showShortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
                return;
            }
            option = "";
        } else if (mdtrtInfo) {
            // Same required-field checks as the first case, but mode becomes "3".
            if (new BigDecimal(baseinfoBean.getAge()).subtract(new BigDecimal("14")).doubleValue() <= 0.0
                    && StringUtils.isEmpty(etGuardianName.getText().toString())) {
                showShortToast("\u5341\u56db\u5c81\u4ee5\u4e0b\u7684\u513f\u7ae5\u5fc5\u987b\u586b\u5199\u5bb6\u957f\u59d3\u540d");
                return;
            }
            if (StringUtils.isEmpty(etAddress.getText().toString())) {
                showShortToast("\u8bf7\u586b\u5199\u5bb6\u5ead\u4f4f\u5740");
                return;
            }
            if (StringUtils.isEmpty(etPhone.getText().toString())) {
                showShortToast("\u8bf7\u586b\u5199\u8054\u7cfb\u65b9\u5f0f");
                return;
            }
            if (!"1".equals(String.valueOf(etPhone.getText().charAt(0))) || etPhone.getText().length() != 11) {
                showShortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
                return;
            }
            if (StringUtils.isEmpty(tvOnsetDate.getText().toString())) {
                showShortToast("\u8bf7\u9009\u62e9\u53d1\u75c5\u65e5\u671f");
                return;
            }
            option = rgType.getCheckedRadioButtonId() != 2131232462 ? "1" : mode;
            mode = "3";
        } else {
            // With neither flag set nothing is validated; hidden fields are still sent with
            // whatever text they hold.
            mode = "4";
            option = "";
        }
        showWaitDialog();
        // Every field is sent positionally, including the hidden ones. The literal "1" before
        // medType is a fixed argument of sendOutpatRegRequest.
        OutpatRegModel.sendOutpatRegRequest(TAG, baseinfoBean.getPsn_no(), baseinfoBean.getPsn_name(),
                insuinfoBean.getInsutype(), mdtrtCertType, baseinfoBean.getCertno(), UserInfoStore.getDrCode(),
                UserInfoStore.getDrName(), UserInfoStore.getDeptCode(), UserInfoStore.getDeptName(),
                UserInfoStore.getCaty(), insuinfoBean.getInsuplc_admdvs(), baseinfoBean.getGend(),
                baseinfoBean.getAge(), baseinfoBean.getBrdy(), etGuardianName.getText().toString(),
                tvOptionSelect.getText().toString(), etAddress.getText().toString(), etPhone.getText().toString(),
                tvOnsetDate.getText().toString(), etRemark.getText().toString(), option, mode, "1", medType,
                new ResultCallback<OutpatRegModel>() {
            @Override
            public void onResult(OutpatRegModel model, String msg) {
                OutpatSettlementActivity.this.hideWaitDialog();
                OutpatSettlementActivity.this.showShortToast(msg);
            }

            @Override
            public void onSuccess(OutpatRegModel model) {
                OutpatSettlementActivity.this.hideWaitDialog();
                OutpatRegModel.DataBean data = model.getData();
                if (data != null) {
                    // A successful registration fills mdtrtId and iptOtpNo and moves to the
                    // diagnosis step. Without data, neither is set and the wizard stays on page 0.
                    OutpatSettlementActivity.this.mdtrtId = data.getMdtrt_id();
                    OutpatSettlementActivity.this.iptOtpNo = data.getIpt_otp_no();
                    OutpatSettlementActivity.this.switchStep(1);
                } else {
                    OutpatSettlementActivity.this.showShortToast("\u6302\u53f7\u6570\u636e\u8fd4\u56de\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u6302\u53f7");
                }
            }
        });
    }

    /**
     * Removes count rows starting at start, then blanks the code text in every row that is left.
     * After a decrement from 3 scanned rows to 2, both remaining rows are empty and must be
     * scanned again before submitFeeDetail accepts them.
     */
    public void removeTraceRows(LinearLayout layout, int start, int count) {
        layout.removeViews(start, count);
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((TextView) layout.getChildAt(i).findViewById(2131233504)).setText("");
        }
    }

    /**
     * Settles with the password from the popup. The onSettleSuccess hook runs on every success.
     * The receipt opens and the activity finishes only when the response holds setlinfo; otherwise
     * the activity stays open.
     */
    public final void saveSettle(String password) {
        showWaitDialog();
        SaveSettleModel.sendSaveSettleRequest(TAG, iptOtpNo, baseinfoBean.getPsn_no(), mdtrtCertType,
                baseinfoBean.getCertno(), medType, medfeeSumamt, String.valueOf(tvSetlway.getTag()), mdtrtId,
                chrgBchno, insuinfoBean.getInsutype(), "", baseinfoBean.getPsn_name(), password, "1",
                insuinfoBean.getInsuplc_admdvs(), new ResultCallback<SaveSettleModel>() {
            @Override
            public void onResult(SaveSettleModel model, String msg) {
                OutpatSettlementActivity.this.hideWaitDialog();
                // Failure shows the message in a tip dialog; chrgBchno and mdtrtId stay, so
                // settlement can be tried again.
                OutpatSettlementActivity.this.showTipDialog(msg);
            }

            @Override
            public void onSuccess(SaveSettleModel model) {
                OutpatSettlementActivity.this.hideWaitDialog();
                SaveSettleModel.DataBean data = model.getData();
                OutpatSettlementActivity.this.onSettleSuccess();
                if (data != null && data.getSetlinfo() != null) {
                    SaveSettleModel.DataBean.SetlinfoBean setlinfo = data.getSetlinfo();
                    SmallTicketActivity.startActivity(OutpatSettlementActivity.this, setlinfo.getSetl_id(), "1", "1");
                    OutpatSettlementActivity.this.goFinish();
                }
            }
        });
    }

    /**
     * The popup is created once and then reused, with its data refreshed from the dictionary's
     * relation list on every open. The keyboard is hidden first so it does not cover the popup.
     */
    public final void showDropDown() {
        KeyboardUtils.hideSoftInput(this);
        DropDownDataPop pop = this.dropDownDataPop;
        if (pop == null) {
            this.dropDownDataPop = new DropDownDataPop(this, DictionaryOptions.getInstance().getRelationList());
        } else {
            pop.setData(DictionaryOptions.getInstance().getRelationList());
        }
        this.dropDownDataPop.setListener(new DropDownDataPop.SelectListener() {
            @Override
            public void onSelect(String text) {
                // The chosen text goes into tvOptionSelect, which register() sends as is.
                OutpatSettlementActivity.getOptionTextView(OutpatSettlementActivity.this)
                        .setText(StringUtils.nullToEmpty(text));
            }
        });
        this.dropDownDataPop.showPopupWindow(tvOptionSelect);
    }

    /**
     * The picker is created and set up once, then reused. The chosen date goes into tvOnsetDate,
     * which register() requires when needMdtrtInfo is set.
     */
    public final void showDatePicker() {
        KeyboardUtils.hideSoftInput(this);
        if (datePicker == null) {
            datePicker = new DatePicker();
            datePicker.setType(true, true, true, true, true, true);
        }
        datePicker.show(this, "\u53d1\u75c5\u65e5\u671f", new DatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                OutpatSettlementActivity.getOnsetDateView(OutpatSettlementActivity.this)
                        .setText(StringUtils.nullToEmpty(date));
            }
        });
    }

    /**
     * Fills the row in currentTraceView with its uploaded trace photo. It hides the trace
     * controls, shows the image, keeps the attachment id on tag_1 and the URL on tag_2, and sets
     * the row tag to "2", so submitFeeDetail then checks the photo instead of trace codes.
     */
    public final void setTracePhoto(String attachmentId, String url, int width, int height) {
        View traceView = this.currentTraceView;
        if (traceView == null) {
            // Without a pending row there is nowhere to put the photo, so only a toast is shown
            // and the upload result is not kept.
            showShortToast("\u6570\u636e\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u62cd\u7167");
            return;
        }
        TextView stvUploadTrace = (ShapeTextView) traceView.findViewById(2131232601);
        TextView stvUploadImage = (ShapeTextView) this.currentTraceView.findViewById(2131232590);
        TextView tvHint = (TextView) this.currentTraceView.findViewById(2131232916);
        LinearLayout llTrace = (LinearLayout) this.currentTraceView.findViewById(2131231983);
        FrameLayout flImage = (FrameLayout) this.currentTraceView.findViewById(2131231321);
        ImageView ivImage = (ImageView) this.currentTraceView.findViewById(2131231615);
        stvUploadTrace.setVisibility(View.GONE);
        stvUploadImage.setVisibility(View.GONE);
        tvHint.setVisibility(View.GONE);
        llTrace.setVisibility(View.GONE);
        flImage.setVisibility(View.VISIBLE);
        ivImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, attachmentId);
        ivImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, url);
        ImageLoadUtils.load(url, ivImage);
        View traceView1 = this.currentTraceView;
        if (traceView1 != null) {
            traceView1.setTag("2");
        }
    }

    /**
     * The herb group photo: tag_1 holds the attachment id that submitFeeDetail requires for "102"
     * items and sends as the herb photo, and tag_2 holds the URL used for preview.
     */
    public void setHerbPhoto(String attachmentId, String url, int width, int height) {
        sllHerbPhotoUpload.setVisibility(View.GONE);
        ivHerbPhoto.setVisibility(View.VISIBLE);
        ivHerbPhotoDelete.setVisibility(View.VISIBLE);
        ivHerbPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, attachmentId);
        ivHerbPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, url);
        ImageLoadUtils.load(url, ivHerbPhoto);
    }

    /**
     * The consumable group photo, set up the same way as the herb photo and checked for "301"
     * items.
     */
    public void setConsumablePhoto(String attachmentId, String url, int width, int height) {
        sllConsumablePhotoUpload.setVisibility(View.GONE);
        ivConsumablePhoto.setVisibility(View.VISIBLE);
        ivConsumablePhotoDelete.setVisibility(View.VISIBLE);
        ivConsumablePhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, attachmentId);
        ivConsumablePhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, url);
        ImageLoadUtils.load(url, ivConsumablePhoto);
    }

    /**
     * The China prescription group photo, checked for every China prescription row and sent as the
     * prescription photo.
     */
    public void setChinaPhoto(String attachmentId, String url, int width, int height) {
        sllChinaPrescrPhotoUpload.setVisibility(View.GONE);
        ivChinaPrescrPhoto.setVisibility(View.VISIBLE);
        ivChinaPrescrPhotoDelete.setVisibility(View.VISIBLE);
        ivChinaPrescrPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, attachmentId);
        ivChinaPrescrPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, url);
        ImageLoadUtils.load(url, ivChinaPrescrPhoto);
    }

    /**
     * Stores the model first, then rebuilds the China prescription rows. If the model's data is
     * null or empty, the list is left empty and the summary, totals and empty state are not
     * updated here.
     */
    public void showChinaPrescr(ChinaPrescrCataModel chinaPrescrCataModel) {
        this.chinaPrescrCataModel = chinaPrescrCataModel;
        sllChinaPrescrList.removeAllViews();
        ArrayList<ChinaPrescrCataModel.DataBean> data = chinaPrescrCataModel.getData();
        if (data != null && !data.isEmpty()) {
            sllChinaPrescrList.setVisibility(View.VISIBLE);
            sllChinaPrescrInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                ChinaPrescrCataModel.DataBean bean = data.get(i);
                View view = LayoutInflater.from(this).inflate(2131427907, sllChinaPrescrList, false);
                View vLine = view.findViewById(com.huawei.hms.scankit.R.id.line);
                TextView tvName = (TextView) view.findViewById(2131233349);
                TextView tvWeight = (TextView) view.findViewById(2131233546);
                TextView tvPrice = (TextView) view.findViewById(2131233512);
                TextView tvSubtotal = (TextView) view.findViewById(2131233425);
                // Only the first row hides its divider, so dividers appear only between rows.
                if (i == 0) {
                    vLine.setVisibility(View.GONE);
                } else {
                    vLine.setVisibility(View.VISIBLE);
                }
                tvName.setText("\u836f\u54c1\u540d\u79f0:  " + bean.getCatalogueModel().getFixmedins_hilist_name());
                tvWeight.setText(StringUtils.nullToEmpty(bean.getWeight() + bean.getWeightCompany()));
                tvPrice.setText("\u00a5" + bean.getCatalogueModel().getPrice());
                // Subtotal is price × weight, the same rule submitFeeDetail uses for China
                // prescription lines.
                tvSubtotal.setText("\u00a5" + new BigDecimal(bean.getCatalogueModel().getPrice())
                        .multiply(new BigDecimal(String.valueOf(bean.getWeight()))).toPlainString());
                sllChinaPrescrList.addView(view);
            }
            tvChinaNum.setText("\u836f\u54c1\u6570\u91cf:  " + chinaPrescrCataModel.getNum() + chinaPrescrCataModel.getNumCompany());
            tvChinaRemark.setText("\u5907" + getResources().getString(2131755968) + getResources().getString(2131755968)
                    + "\u6ce8:  " + chinaPrescrCataModel.getRemarks());
            srlChinaSummary.setVisibility(View.VISIBLE);
            tvChinaTotal.setText("\u00a5" + chinaPrescrCataModel.getHejiPrice());
            // Totals and the empty state are refreshed only after every row is added, so the
            // summary counts the whole prescription.
            refreshTotal();
            refreshEmptyState();
        }
    }

    public final void addCatalogue(CatalogueModel model) {
        boolean found = false;
        int index = 0;
        if (!catalogueList.isEmpty()) {
            int size = catalogueList.size();
            for (int i = 0; i < size; i++) {
                CatalogueModel item = catalogueList.get(i);
                if (item.getFixmedins_hilist_id().equals(model.getFixmedins_hilist_id())) {
                    item.setNum(item.getNum() + 1);
                    index = i;
                    found = true;
                    break;
                }
            }
        }
        if (found) {
            // For example, adding the same item twice takes its num from 1 to 2 and adds a trace
            // row when the item needs one.
            updateCatalogueItem(index, catalogueList.get(index));
        } else {
            catalogueList.add(model);
            addCatalogueView(model);
            // A new row may be the first child, so its divider is hidden again each time.
            hideFirstDivider();
        }
        refreshTotal();
        refreshEmptyState();
    }

    /**
     * Adds a diagnosis unless one with the same code is already listed. The first diagnosis goes
     * in through setNewData with a fresh list; later ones are appended with addData.
     */
    public final void addDisease(DiseCataModel.DataBean bean) {
        if (!diseAdapter.getData().isEmpty()) {
            boolean exists = false;
            for (DiseCataModel.DataBean item : diseAdapter.getData()) {
                if (item.getCode().equals(bean.getCode())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                diseAdapter.addData(bean);
            }
            return;
        }
        ArrayList<DiseCataModel.DataBean> list = new ArrayList<>();
        list.add(bean);
        diseAdapter.setNewData(list);
    }

    /**
     * Writes price × num as a yen amount, e.g. "2.5" × "4" gives "¥10.0". A null view is ignored;
     * a non-numeric price or count makes new BigDecimal throw.
     */
    public void setSubtotal(TextView view, String price, String num) {
        if (view != null) {
            view.setText("\u00a5" + new BigDecimal(price).multiply(new BigDecimal(num)).toPlainString());
        }
    }

    /**
     * Rebuilds medfeeSumamt from zero. For example, item A at price 10 × 2 (trdn_flag "0") plus
     * item B at minUnitPrice 0.5 × 3, plus a west hejiPrice of 30, gives 20 + 1.5 + 30 = 51.5.
     */
    public void refreshTotal() {
        medfeeSumamt = "0";
        for (CatalogueModel model : catalogueList) {
            String amount = "0".equals(model.getTrdn_flag())
                    ? new BigDecimal(model.getPrice()).multiply(new BigDecimal(model.getNum())).toPlainString()
                    : new BigDecimal(model.getMinUnitPrice()).multiply(new BigDecimal(model.getNum())).toPlainString();
            medfeeSumamt = new BigDecimal(medfeeSumamt).add(new BigDecimal(amount)).toPlainString();
        }
        if (westPrescrCataModel != null) {
            // Prescriptions add their hejiPrice totals rather than being summed line by line, so
            // those totals must already be correct in the returned models.
            medfeeSumamt = new BigDecimal(medfeeSumamt).add(new BigDecimal(westPrescrCataModel.getHejiPrice())).toPlainString();
        }
        if (chinaPrescrCataModel != null) {
            medfeeSumamt = new BigDecimal(medfeeSumamt).add(new BigDecimal(chinaPrescrCataModel.getHejiPrice())).toPlainString();
        }
        tvTotal.setText("\u603b\u8ba1: \u00a5" + medfeeSumamt);
    }

    /**
     * Moves the wizard to step 0–3: shows only that step's marker, scrolls the step bar to it,
     * darkens the titles and lines up to that step, and switches the pager page. For step 2,
     * diagnosis and fee are dark and settle stays grey.
     */
    public void switchStep(int step) {
        ivStepRegister.setVisibility(View.GONE);
        ivStepDiagnosis.setVisibility(View.GONE);
        ivStepFee.setVisibility(View.GONE);
        ivStepSettle.setVisibility(View.GONE);
        // Step 0 turns keyboard handling on and step 1 turns it off; steps 2 and 3 leave the last
        // setting in place.
        if (step == 0) {
            mImmersionBar.keyboardEnable(true).init();
            // fling(0) stops any running fling before the smooth scroll, so the two motions do not
            // fight.
            hsvSteps.fling(0);
            hsvSteps.smoothScrollTo(llStepRegister.getLeft() - OutpatSettlementActivity.scrollOffset, 0);
            ivStepRegister.setVisibility(View.VISIBLE);
        } else if (step == 1) {
            mImmersionBar.keyboardEnable(false).init();
            hsvSteps.fling(0);
            hsvSteps.smoothScrollTo(llStepDiagnosis.getLeft() - OutpatSettlementActivity.scrollOffset, 0);
            ivStepDiagnosis.setVisibility(View.VISIBLE);
        } else if (step == 2) {
            hsvSteps.fling(0);
            hsvSteps.smoothScrollTo(llStepFee.getLeft() - OutpatSettlementActivity.scrollOffset, 0);
            ivStepFee.setVisibility(View.VISIBLE);
        } else if (step == 3) {
            hsvSteps.fling(0);
            hsvSteps.smoothScrollTo(llStepSettle.getLeft() - OutpatSettlementActivity.scrollOffset, 0);
            ivStepSettle.setVisibility(View.VISIBLE);
        }
        tvStepDiagnosis.setTextColor(greyColor);
        tvStepFee.setTextColor(greyColor);
        tvStepSettle.setTextColor(greyColor);
        tvLineDiagnosis.setTextColor(greyColor);
        tvLineFee.setTextColor(greyColor);
        tvLineSettle.setTextColor(greyColor);
        if (step > 0) {
            tvStepDiagnosis.setTextColor(darkColor);
            tvLineDiagnosis.setTextColor(darkColor);
        }
        if (step > 1) {
            tvStepFee.setTextColor(darkColor);
            tvLineFee.setTextColor(darkColor);
        }
        if (step > 2) {
            tvStepSettle.setTextColor(darkColor);
            tvLineSettle.setTextColor(darkColor);
        }
        // Any other step value shows no marker but is still passed to the pager.
        viewPager.setCurrentItem(step, true);
    }

    /**
     * Rebuilds the west prescription rows from the model. Each row gets its own trace and photo
     * controls, which submitFeeDetail later reads by row index. With null or empty data the list
     * is left cleared and the totals are not refreshed.
     */
    public void showWestPrescr(WestPrescrCataModel westPrescrCataModel) {
        this.westPrescrCataModel = westPrescrCataModel;
        sllWestPrescrList.removeAllViews();
        ArrayList<WestPrescrCataModel.DataBean> data = westPrescrCataModel.getData();
        if (data != null && !data.isEmpty()) {
            sllWestPrescrList.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                WestPrescrCataModel.DataBean bean = data.get(i);
                CatalogueModel catalogueModel = bean.getCatalogueModel();
                View itemView = LayoutInflater.from(this).inflate(2131427908, sllWestPrescrList, false);
                View vLine = itemView.findViewById(com.huawei.hms.scankit.R.id.line);
                TextView tvName = (TextView) itemView.findViewById(2131233349);
                TextView tvDrugType = (TextView) itemView.findViewById(2131233437);
                TextView tvTrdn = (TextView) itemView.findViewById(2131233444);
                TextView tvConsump = (TextView) itemView.findViewById(2131232858);
                TextView tvFrequency = (TextView) itemView.findViewById(2131233045);
                TextView tvNum = (TextView) itemView.findViewById(2131233200);
                TextView tvUsage = (TextView) itemView.findViewById(2131233522);
                TextView tvRemarks = (TextView) itemView.findViewById(2131233363);
                TextView tvPrice = (TextView) itemView.findViewById(2131233512);
                TextView tvSubtotal = (TextView) itemView.findViewById(2131233425);
                ShapeTextView stvUploadTrace = (ShapeTextView) itemView.findViewById(2131232601);
                ShapeTextView stvUploadImage = (ShapeTextView) itemView.findViewById(2131232590);
                TextView tvHint = (TextView) itemView.findViewById(2131232916);
                LinearLayout llTrace = (LinearLayout) itemView.findViewById(2131231983);
                FrameLayout flImage = (FrameLayout) itemView.findViewById(2131231321);
                ImageView ivImage = (ImageView) itemView.findViewById(2131231615);
                ImageView ivImageDelete = (ImageView) itemView.findViewById(2131231531);
                if (i == 0) {
                    vLine.setVisibility(View.GONE);
                } else {
                    vLine.setVisibility(View.VISIBLE);
                }
                tvName.setText("\u836f\u54c1\u540d\u79f0:  " + catalogueModel.getFixmedins_hilist_name());
                tvDrugType.setText(catalogueModel.getDrug_type_name());
                // trdn_flag "0" shows one label and any other value the other. The same flag picks
                // price or minUnitPrice for the price and subtotal below.
                tvTrdn.setText("0".equals(catalogueModel.getTrdn_flag()) ? "\u5426" : "\u662f");
                tvConsump.setText(bean.getConsump() + bean.getConsumpCompany());
                tvFrequency.setText(StringUtils.nullToEmpty(bean.getFrequency()));
                tvNum.setText(bean.getNum() + bean.getNumCompany());
                tvUsage.setText(StringUtils.nullToEmpty(bean.getUsage()));
                tvRemarks.setText(StringUtils.nullToEmpty(bean.getRemarks()));
                tvPrice.setText(new StringBuilder().append("\u00a5")
                        .append("0".equals(catalogueModel.getTrdn_flag()) ? catalogueModel.getPrice()
                        : catalogueModel.getMinUnitPrice()).toString());
                tvSubtotal.setText("\u00a5" + new BigDecimal("0".equals(catalogueModel.getTrdn_flag())
                        ? catalogueModel.getPrice() : catalogueModel.getMinUnitPrice())
                        .multiply(new BigDecimal(String.valueOf(bean.getNum()))).toPlainString());
                stvUploadTrace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks this row as using trace codes, which submitFeeDetail checks for;
                        // tapping it hides both upload choices and shows the scan rows.
                        itemView.setTag("1");
                        stvUploadTrace.setVisibility(View.GONE);
                        stvUploadImage.setVisibility(View.GONE);
                        tvHint.setText("\u8ffd\u6eaf\u7801\u4e0a\u4f20\u540e\u8bf7\u4ed4\u7ec6\u6838\u5bf9,\u5982\u6709\u9519\u8bef\u53ca\u65f6\u91cd\u65b0\u4e0a\u4f20,\u5982\u662f\u62c6\u96f6\u836f\u54c1,\u540c\u4e00\u79cd\u836f\u54c1\u53ea\u9700\u4e0a\u4f20\u4e00\u6b21\u5373\u53ef!");
                        llTrace.setVisibility(View.VISIBLE);
                    }
                });
                stvUploadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OutpatSettlementActivity activity = OutpatSettlementActivity.this;
                        // The row must be stored before the photo starts, because the upload
                        // result reaches setTracePhoto through onUploaded with no row attached.
                        activity.currentTraceView = itemView;
                        activity.takePhoto("1", "39");
                    }
                });
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Previews the row's photo from the URL on tag_2.
                        OutpatSettlementActivity.this.showPhoto(ivImage,
                                String.valueOf(ivImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
                    }
                });
                ivImageDelete.setOnClickListener(new TagResetClickListener(this, ivImage, itemView,
                        stvUploadTrace, stvUploadImage, tvHint, llTrace, flImage));
                llTrace.removeAllViews();
                // Whole-package drugs get one trace row per unit and split drugs get a single row;
                // num 3 with trdn_flag "0" gives 3 rows.
                int rowCount = "0".equals(catalogueModel.getTrdn_flag()) ? bean.getNum() : 1;
                for (int j = 0; j < rowCount; j++) {
                    addTraceRow(llTrace);
                }
                sllWestPrescrList.addView(itemView);
            }
            // The summary shows the model's hejiPrice, and refreshTotal adds that same value to
            // the total.
            srlWestSummary.setVisibility(View.VISIBLE);
            tvWestTotal.setText("\u00a5" + westPrescrCataModel.getHejiPrice());
            refreshTotal();
            refreshEmptyState();
        }
    }

    /**
     * Opens a full-screen preview of one image that starts from the tapped view; any URL text is
     * passed through, including "null" when tag_2 is unset.
     */
    public void showPhoto(ImageView view, String url) {
        OpenImage.with(this).setClickImageView(view).setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url, MediaType.IMAGE).setClickPosition(0).show();
    }

    /**
     * Asks where the prescription should go. Button 1 submits with type "2" and button 2 with type
     * "1"; either way submitFeeDetail uploads and then commitFeelist commits with the same type.
     */
    public final void showTransferDialog() {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showWithTitleColor(this, "\u5904\u65b9\u6d41\u8f6c",
                "\u8bf7\u95ee\u60a8\u7684\u5904\u65b9\u662f\u8981\u6d41\u8f6c\u5230\u5916\u90e8\u533b\u4fdd\u5904\u65b9\u5e73\u53f0\uff0c\u8fd8\u662f\u667a\u6167\u533b\u4fdd\u4e2d\u5185\u90e8\u4f7f\u7528\uff1f\n\u6ce8\u610f\uff1a\u533b\u4fdd\u5e73\u53f0\u6d41\u8f6c\u5c31\u662f\u6d41\u8f6c\u5230\u4efb\u4f55\u4e00\u5bb6\u836f\u5e97\u53ef\u4ee5\u4f7f\u7528\uff1b\u667a\u6167\u533b\u4fdd\u6d41\u8f6c\u5c31\u662f\u652f\u6301\u901a\u8fc7\u6211\u4eec\u667a\u6167\u533b\u4fdd\u5e73\u53f0\u5165\u9a7b\u7684\u836f\u5e97\u7ebf\u4e0a\u4ee5\u53ca\u7ebf\u4e0b\u7684\u4f7f\u7528\u3002",
                2, "\u533b\u4fdd\u5e73\u53f0\u6d41\u8f6c", "\u667a\u6167\u533b\u4fdd\u6d41\u8f6c", 2131034257,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {
                OutpatSettlementActivity.callSubmitFeeDetail(OutpatSettlementActivity.this, "2");
            }

            @Override
            public void onBtn02Click() {
                OutpatSettlementActivity.callSubmitFeeDetail(OutpatSettlementActivity.this, "1");
            }
        });
    }

    /**
     * Uploads the visit details and the diagnosis list, then moves to the fee step. Special
     * medTypes ("9901", "14") also need a special disease chosen, and every medType needs at least
     * one diagnosis.
     */
    public final void submitDiagnosis() {
        if (StringUtils.isEmpty(mdtrtId)) {
            showShortToast("\u8bf7\u5148\u6302\u53f7");
            return;
        }
        if (StringUtils.isEmpty(medType)) {
            showShortToast("\u8bf7\u9009\u62e9\u533b\u7597\u7c7b\u522b");
            return;
        }
        // Passes when medType is not special, or when the special disease tag is set; otherwise
        // falls through to the toast at the end.
        if (!"9901".equals(medType) && !"14".equals(medType) || tvSpecialDisease.getTag() != null) {
            if (diseAdapter.getData() != null && !diseAdapter.getData().isEmpty()) {
                showWaitDialog();
                OutpatMdtrtUpAParmaModel model = new OutpatMdtrtUpAParmaModel();
                OutpatMdtrtUpAParmaModel.MdtrtinfoBean mdtrtinfoBean;
                // The special disease code comes from the tag and the name from the text; with no
                // tag an empty code is sent.
                mdtrtinfoBean = new OutpatMdtrtUpAParmaModel.MdtrtinfoBean(iptOtpNo, mdtrtId, baseinfoBean.getPsn_no(),
                        medType, StringUtils.nullToEmpty(etDiagnosisDesc.getText().toString()),
                        tvSpecialDisease.getTag() == null ? "" : tvSpecialDisease.getTag().toString(),
                        StringUtils.nullToEmpty(tvSpecialDisease.getText().toString()), insuinfoBean.getInsuplc_admdvs(),
                        "1");
                model.setMdtrtinfo(mdtrtinfoBean);
                int i = 0;
                int size = diseAdapter.getData().size();
                while (i < size) {
                    DiseCataModel.DataBean item = diseAdapter.getData().get(i);
                    // ++i both numbers the diagnoses from "1" and moves the loop on: three
                    // diagnoses are sent as "1", "2" and "3".
                    OutpatMdtrtUpAParmaModel.DiseinfoBean diseinfoBean = new OutpatMdtrtUpAParmaModel.DiseinfoBean(
                            item.getDiag_type(), String.valueOf(++i), item.getCode(), item.getName(),
                            UserInfoStore.getDeptName(), UserInfoStore.getDrCode(), UserInfoStore.getDrName(), "1");
                    model.getDiseinfo().add(diseinfoBean);
                }
                BaseModel.sendOutpatMdtrtUpARequest(TAG, JSON.toJSONString(model), insuinfoBean.getInsuplc_admdvs(),
                        new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String msg) {
                        OutpatSettlementActivity.this.hideWaitDialog();
                        OutpatSettlementActivity.this.showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        OutpatSettlementActivity.this.hideWaitDialog();
                        // Only a successful upload moves the wizard on; the onDiagnosisUploaded
                        // hook runs after the page switch.
                        OutpatSettlementActivity.this.switchStep(2);
                        OutpatSettlementActivity.this.onDiagnosisUploaded();
                    }
                });
                return;
            }
            showShortToast("\u8bf7\u9009\u62e9\u8bca\u65ad\u4fe1\u606f");
            return;
        }
        showShortToast("\u8bf7\u9009\u62e9\u75c5\u79cd");
    }

    /**
     * One click handler for the views registered in initEvent and createFeeView, matched by
     * resource id. Many cases first refuse to act while chrgBchno is set. Ids without a case, such
     * as the step headers, do nothing after super.customClick.
     */
    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            // Upload buttons for the three group photos. The first argument to takePhoto decides
            // which setter onUploaded calls; the second is passed on as the upload type.
            case 2131231259:
                takePhoto("2", "40");
                break;
            case 2131231260:
                takePhoto("3", "42");
                break;
            case 2131231261:
                takePhoto("4", "41");
                break;
            // Cycle days plus button: empty text becomes "1" and a number goes up by one, e.g. "3"
            // becomes "4". It is blocked after upload because the value is part of every uploaded
            // line.
            case 2131231288:
                if (!StringUtils.isEmpty(chrgBchno)) {
                    showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u64cd\u4f5c\u5468\u671f\u5929\u6570");
                    return;
                }
                if (!StringUtils.isEmpty(chrgBchno)) {
                    showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u9009\u62e9\u836f\u54c1");
                    return;
                }
                if (StringUtils.isEmpty(etCycleDays.getText().toString())) {
                    etCycleDays.setText("1");
                } else {
                    etCycleDays.setText(new BigDecimal(etCycleDays.getText().toString()).add(new BigDecimal("1")).toPlainString());
                }
                PhoneUtils.moveCursorToEnd(etCycleDays);
                break;
            // Cycle days minus button: empty text becomes "1", and values of 1 or less refuse to
            // go lower, e.g. "5" becomes "4" but "1" stays "1".
            case 2131231289:
                if (!StringUtils.isEmpty(chrgBchno)) {
                    showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u64cd\u4f5c\u5468\u671f\u5929\u6570");
                    return;
                }
                if (StringUtils.isEmpty(etCycleDays.getText().toString())) {
                    etCycleDays.setText("1");
                } else {
                    if (new BigDecimal(etCycleDays.getText().toString()).intValue() <= 1) {
                        showShortToast("\u6570\u91cf\u6700\u4f4e\u503c\u4e3a1");
                        hideWaitDialog();
                        return;
                    }
                    etCycleDays.setText(new BigDecimal(etCycleDays.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
                }
                PhoneUtils.moveCursorToEnd(etCycleDays);
                break;
            // Tapping a group photo previews it from its tag_2 URL.
            case 2131231507: {
                ImageView photo = ivHerbPhoto;
                showPhoto(photo, String.valueOf(photo.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
                break;
            }
            case 2131231508: {
                ImageView photo = ivConsumablePhoto;
                showPhoto(photo, String.valueOf(photo.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
                break;
            }
            case 2131231509: {
                ImageView photo = ivChinaPrescrPhoto;
                showPhoto(photo, String.valueOf(photo.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
                break;
            }
            // Opens the China prescription screen with the current model so it can be edited; the
            // result comes back through request code 8018.
            case 2131231513:
                if (!StringUtils.isEmpty(chrgBchno)) {
                    showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u8fdb\u5165\u4e2d\u836f\u5904\u65b9");
                    return;
                }
                ChinaPrescrActivity.launch(this, iptOtpNo, tvPsnName.getText().toString(), tvGend.getText().toString(),
                        tvAge.getText().toString(), etAddress.getText().toString(), etPhone.getText().toString(),
                        chinaPrescrCataModel, 8018);
                break;
            // Deletes the herb photo only when an attachment id is present. After confirmation and
            // a successful server delete, the tags are set to "" and the upload button comes back,
            // so submitFeeDetail asks for the photo again.
            case 2131231532: {
                Object tag = ivHerbPhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
                if (tag != null && !StringUtils.isEmpty(String.valueOf(tag))) {
                    deleteImage(String.valueOf(tag), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            OutpatSettlementActivity.this.ivHerbPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                            OutpatSettlementActivity.this.ivHerbPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                            OutpatSettlementActivity.this.sllHerbPhotoUpload.setVisibility(View.VISIBLE);
                            OutpatSettlementActivity.this.ivHerbPhoto.setVisibility(View.GONE);
                            OutpatSettlementActivity.this.ivHerbPhotoDelete.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            }
            case 2131231533: {
                Object tag = ivConsumablePhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
                if (tag != null && !StringUtils.isEmpty(String.valueOf(tag))) {
                    deleteImage(String.valueOf(tag), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            OutpatSettlementActivity.this.ivConsumablePhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                            OutpatSettlementActivity.this.ivConsumablePhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                            OutpatSettlementActivity.this.sllConsumablePhotoUpload.setVisibility(View.VISIBLE);
                            OutpatSettlementActivity.this.ivConsumablePhoto.setVisibility(View.GONE);
                            OutpatSettlementActivity.this.ivConsumablePhotoDelete.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            }
            case 2131231534: {
                Object tag = ivChinaPrescrPhoto.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
                if (tag != null && !StringUtils.isEmpty(String.valueOf(tag))) {
                    deleteImage(String.valueOf(tag), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            OutpatSettlementActivity.this.ivChinaPrescrPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                            OutpatSettlementActivity.this.ivChinaPrescrPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                            OutpatSettlementActivity.this.sllChinaPrescrPhotoUpload.setVisibility(View.VISIBLE);
                            OutpatSettlementActivity.this.ivChinaPrescrPhoto.setVisibility(View.GONE);
                            OutpatSettlementActivity.this.ivChinaPrescrPhotoDelete.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            }
            // Opens the west prescription screen; the result comes back through request code 8016.
            case 2131231673:
                if (!StringUtils.isEmpty(chrgBchno)) {
                    showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u8fdb\u5165\u897f\u836f\u4e2d\u6210\u836f\u5904\u65b9");
                    return;
                }
                WestPrescrActivity.start(this, iptOtpNo, tvPsnName.getText().toString(), tvGend.getText().toString(),
                        tvAge.getText().toString(), etAddress.getText().toString(), etPhone.getText().toString(),
                        westPrescrCataModel, 8016);
                break;
            case 2131231903:
                showDropDown();
                break;
            case 2131231907:
                showDatePicker();
                break;
            // Non-special types pick the disease from the disease catalogue (8013). "9901" and
            // "14" pick from the registered special diseases (8009). Both results fill
            // tvSpecialDisease.
            case 2131231955:
                if (!"9901".equals(medType) && !"14".equals(medType)) {
                    DiseCataActivity.startForResult(this, "2", 8013);
                    break;
                }
                ChronicDiseListActivity.startForResult(this, psnOpspRegList, 8009);
                break;
            case com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_cancle:
                cancelFeeList();
                break;
            case 2131232850:
                showTransferDialog();
                break;
            // The upload button submits with type "3", which on success moves to the settlement
            // step.
            case 2131233015:
                submitFeeDetail("3");
                break;
            // Moves straight to the settlement page without uploading; the settle buttons still
            // check for chrgBchno.
            case 2131233236:
                switchStep(3);
                break;
            case 2131233346:
                register();
                break;
            // Settle button: runs the same gates as startPreSettle, then asks for the password.
            // onComplete continues into saveSettle.
            case 2131233379:
                if (StringUtils.isEmpty(mdtrtId)) {
                    showShortToast("\u8bf7\u5148\u6302\u53f7");
                    return;
                }
                if (StringUtils.isEmpty(medType)) {
                    showShortToast("\u8bf7\u9009\u62e9\u533b\u7597\u7c7b\u522b");
                    return;
                }
                if (StringUtils.isEmpty(chrgBchno)) {
                    showShortToast("\u8bf7\u5148\u4e0a\u4f20\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\u4fe1\u606f");
                    return;
                }
                if (tvSetlway.getTag() != null && !StringUtils.isEmpty(tvSetlway.getTag().toString())) {
                    if (passwordPopup == null) {
                        passwordPopup = new SecurePasswordPopup();
                    }
                    passwordPopup.show(this, this);
                    break;
                }
                showShortToast("\u8bf7\u9009\u62e9\u4e2a\u4eba\u7ed3\u7b97\u65b9\u5f0f");
                return;
            case 2131233380:
                startPreSettle();
                break;
            // Product scan uses the Zbar or Hw scanner according to AppConfig; both routes end in
            // scanOrgan.
            case 2131233382:
                if (!StringUtils.isEmpty(chrgBchno)) {
                    showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u9009\u62e9\u836f\u54c1");
                    return;
                }
                if (AppConfig.useZbarScan) {
                    startZbarScan();
                    break;
                }
                startHwScan();
                break;
            // Adds a diagnosis from the disease catalogue with type "3"; onActivityResult passes
            // it to addDisease.
            case 2131233399:
                DiseCataActivity.startForResult(this, "3", 8008);
                break;
            // Adds an item from the catalogue manager; onActivityResult passes it to addCatalogue.
            case 2131233402:
                if (!StringUtils.isEmpty(chrgBchno)) {
                    showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u9009\u62e9\u836f\u54c1");
                    return;
                }
                SelectCataManageActivity.startForResult(this, "2", 8005);
                break;
            case 2131233517:
                submitDiagnosis();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the divider of whichever row is now first, which matters after adding or removing the
     * first row.
     */
    public void hideFirstDivider() {
        if (sllCatalogueList.getChildCount() > 0) {
            sllCatalogueList.getChildAt(0).findViewById(com.huawei.hms.scankit.R.id.line).setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes an existing row after addCatalogue raised its count. Whole-package "101"/"103"
     * items get one more trace row, keeping one trace row per unit.
     */
    public final void updateCatalogueItem(int index, CatalogueModel model) {
        View itemView = sllCatalogueList.getChildAt(index);
        ShapeTextView stvNum = (ShapeTextView) itemView.findViewById(2131231171);
        TextView tvSubtotal = (TextView) itemView.findViewById(2131233425);
        LinearLayout llTrace = (LinearLayout) itemView.findViewById(2131231983);
        stvNum.setText(String.valueOf(model.getNum()));
        // nullToEmpty turns a missing price into "", which setSubtotal cannot parse.
        setSubtotal(tvSubtotal,
                StringUtils.nullToEmpty("0".equals(model.getTrdn_flag()) ? model.getPrice()
                : model.getMinUnitPrice()), stvNum.getText().toString());
        if ("0".equals(model.getTrdn_flag())
                && ("101".equals(model.getList_type()) || "103".equals(model.getList_type()))) {
            addTraceRow(llTrace);
        }
    }

    /**
     * Inflates one catalogue row, sets its controls by list_type, and attaches its handlers. It
     * must be called in the same order the model is added to catalogueList, because the view is
     * appended at the end of sllCatalogueList.
     */
    public void addCatalogueView(CatalogueModel model) {
        View itemView = LayoutInflater.from(this).inflate(2131427855, sllCatalogueList, false);
        TextView tvName = (TextView) itemView.findViewById(2131233349);
        FrameLayout flDelete = (FrameLayout) itemView.findViewById(2131231292);
        TextView tvDrugType = (TextView) itemView.findViewById(2131233445);
        ShapeLinearLayout sllOption = (ShapeLinearLayout) itemView.findViewById(2131232423);
        TextView tvOption = (TextView) itemView.findViewById(2131233444);
        FrameLayout flMinus = (FrameLayout) itemView.findViewById(2131231336);
        ShapeTextView stvNum = (ShapeTextView) itemView.findViewById(2131231171);
        FrameLayout flPlus = (FrameLayout) itemView.findViewById(2131231255);
        ShapeTextView stvPrice = (ShapeTextView) itemView.findViewById(2131233512);
        TextView tvSubtotal = (TextView) itemView.findViewById(2131233425);
        EditText etItemRemark = (ShapeEditText) itemView.findViewById(2131231208);
        View vTraceLine = itemView.findViewById(2131231717);
        ShapeTextView stvUploadTrace = (ShapeTextView) itemView.findViewById(2131232601);
        ShapeTextView stvUploadImage = (ShapeTextView) itemView.findViewById(2131232590);
        TextView tvTraceHint = (TextView) itemView.findViewById(2131232916);
        LinearLayout llTrace = (LinearLayout) itemView.findViewById(2131231983);
        FrameLayout flImage = (FrameLayout) itemView.findViewById(2131231321);
        ImageView ivImage = (ImageView) itemView.findViewById(2131231615);
        ImageView ivImageDelete = (ImageView) itemView.findViewById(2131231531);
        String listType = model.getList_type();
        switch (listType) {
            case "101":
                tvDrugType.setVisibility(View.VISIBLE);
                sllOption.setVisibility(View.VISIBLE);
                vTraceLine.setVisibility(View.VISIBLE);
                stvUploadTrace.setVisibility(View.VISIBLE);
                stvUploadImage.setVisibility("1".equals(MechanismInfoUtils.getFixmedinsType()) ? View.VISIBLE : View.GONE);
                tvTraceHint.setVisibility(View.VISIBLE);
                llTrace.removeAllViews();
                addTraceRow(llTrace);
                break;
            case "102":
                tvDrugType.setVisibility(View.GONE);
                sllOption.setVisibility(View.GONE);
                vTraceLine.setVisibility(View.GONE);
                stvUploadTrace.setVisibility(View.GONE);
                stvUploadImage.setVisibility(View.GONE);
                tvTraceHint.setVisibility(View.GONE);
                // "102" and "301" rows have no per-row trace controls; instead they reveal the
                // shared photo title and their group photo frame.
                tvPhotoTitle.setVisibility(View.VISIBLE);
                flHerbPhoto.setVisibility(View.VISIBLE);
                break;
            case "103":
                tvDrugType.setVisibility(View.GONE);
                sllOption.setVisibility(View.GONE);
                vTraceLine.setVisibility(View.VISIBLE);
                stvUploadTrace.setVisibility(View.VISIBLE);
                stvUploadImage.setVisibility("1".equals(MechanismInfoUtils.getFixmedinsType()) ? View.VISIBLE : View.GONE);
                tvTraceHint.setVisibility(View.VISIBLE);
                llTrace.removeAllViews();
                addTraceRow(llTrace);
                break;
            // "201" rows need neither trace codes nor photos, and submitFeeDetail has no check for
            // them either.
            case "201":
                tvDrugType.setVisibility(View.GONE);
                sllOption.setVisibility(View.GONE);
                vTraceLine.setVisibility(View.GONE);
                stvUploadTrace.setVisibility(View.GONE);
                stvUploadImage.setVisibility(View.GONE);
                tvTraceHint.setVisibility(View.GONE);
                break;
            case "301":
                tvDrugType.setVisibility(View.GONE);
                sllOption.setVisibility(View.GONE);
                vTraceLine.setVisibility(View.GONE);
                stvUploadTrace.setVisibility(View.GONE);
                stvUploadImage.setVisibility(View.GONE);
                tvTraceHint.setVisibility(View.GONE);
                tvPhotoTitle.setVisibility(View.VISIBLE);
                flConsumablePhoto.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The name suffix uses the first non-empty of drug type name, dosage form and spec, in
        // brackets; when all three are empty there is no suffix.
        String typeSuffix = !StringUtils.isEmpty(model.getDrug_type_name()) ? "(" + model.getDrug_type_name() + ")"
                : !StringUtils.isEmpty(model.getDosforom()) ? "(" + model.getDosforom() + ")"
                : !StringUtils.isEmpty(model.getSpec()) ? "(" + model.getSpec() + ")" : "";
        tvName.setText("\u836f\u54c1\u540d\u79f0:  " + model.getFixmedins_hilist_name() + typeSuffix);
        // The price field always shows price, even for split items whose subtotal uses
        // minUnitPrice.
        stvPrice.setText(StringUtils.nullToEmpty(model.getPrice()));
        stvNum.setText(String.valueOf(model.getNum()));
        // The initial subtotal uses the usual trdn_flag price rule and the model's current count.
        setSubtotal(tvSubtotal, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(),
                stvNum.getText().toString());
        etItemRemark.setText(StringUtils.nullToEmpty(model.getRemark()));
        // Removing a row drops the view and the model together to keep indices aligned. Removing a
        // "102" or "301" row re-runs updatePhotoViews, which hides that group photo and clears it
        // once no item of the type is left.
        flDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(OutpatSettlementActivity.this.chrgBchno)) {
                    OutpatSettlementActivity.this.showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u9009\u62e9\u836f\u54c1");
                    return;
                }
                OutpatSettlementActivity.this.sllCatalogueList.removeView(itemView);
                OutpatSettlementActivity.this.catalogueList.remove(model);
                if ("102".equals(model.getList_type()) || "301".equals(model.getList_type())) {
                    OutpatSettlementActivity.this.updatePhotoViews();
                }
                OutpatSettlementActivity.this.refreshTotal();
                OutpatSettlementActivity.this.hideFirstDivider();
                OutpatSettlementActivity.this.refreshEmptyState();
            }
        });
        sllOption.setOnClickListener(new DropDownClickListener(this, sllOption, model, tvOption, stvNum,
                llTrace, stvPrice, tvSubtotal));
        stvNum.setOnClickListener(new QuantityClickListener(this, model, llTrace, stvNum, tvSubtotal));
        // Minus button: stops at 1. Whole-package "101"/"103" items first drop their last trace
        // row, and removeTraceRows blanks the rest. The model's num is then taken from the new
        // text so the subtotal and total match.
        flMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(OutpatSettlementActivity.this.chrgBchno)) {
                    OutpatSettlementActivity.this.showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u9009\u62e9\u836f\u54c1");
                    return;
                }
                OutpatSettlementActivity.this.showWaitDialog();
                boolean empty = StringUtils.isEmpty(stvNum.getText().toString());
                if (empty) {
                    stvNum.setText("1");
                } else {
                    if (new BigDecimal(stvNum.getText().toString()).intValue() <= 1) {
                        OutpatSettlementActivity.this.showShortToast("\u6570\u91cf\u6700\u4f4e\u503c\u4e3a1");
                        OutpatSettlementActivity.this.hideWaitDialog();
                        return;
                    }
                    if ("0".equals(model.getTrdn_flag())
                            && ("101".equals(model.getList_type()) || "103".equals(model.getList_type()))) {
                        OutpatSettlementActivity.this.removeTraceRows(llTrace, llTrace.getChildCount() - 1, 1);
                    }
                    stvNum.setText(new BigDecimal(stvNum.getText().toString()).subtract(new BigDecimal("1"))
                            .toPlainString());
                }
                model.setNum(!StringUtils.isEmpty(stvNum.getText().toString())
                        ? Integer.valueOf(stvNum.getText().toString()).intValue() : 1);
                OutpatSettlementActivity.this.setSubtotal(tvSubtotal,
                        "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(),
                        stvNum.getText().toString());
                OutpatSettlementActivity.this.refreshTotal();
                OutpatSettlementActivity.this.hideWaitDialog();
            }
        });
        // Plus button with a 500 ms debounce. Split items (trdn_flag "1") stop at
        // minPackagingQuantity: with 10 per pack, a count of 10 gives 10 − 10 = 0 ≤ 0 and is
        // refused, while 9 may go up to 10. Whole-package "101"/"103" items add one trace row per
        // unit.
        flPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                if (!StringUtils.isEmpty(OutpatSettlementActivity.this.chrgBchno)) {
                    OutpatSettlementActivity.this.showShortToast("\u8bf7\u5148\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\uff0c\u518d\u9009\u62e9\u836f\u54c1");
                    return;
                }
                if (StringUtils.isEmpty(stvNum.getText().toString())) {
                    stvNum.setText("1");
                } else {
                    if ("1".equals(model.getTrdn_flag()) && new BigDecimal(model.getMinPackagingQuantity())
                            .subtract(new BigDecimal(stvNum.getText().toString())).doubleValue() <= 0.0) {
                        OutpatSettlementActivity.this.showShortToast("\u5df2\u5230\u8fbe\u6700\u5927\u53ef\u9009\u7684\u6570\u91cf");
                        return;
                    }
                    if ("0".equals(model.getTrdn_flag())
                            && ("101".equals(model.getList_type()) || "103".equals(model.getList_type()))) {
                        OutpatSettlementActivity.this.addTraceRow(llTrace);
                    }
                    stvNum.setText(new BigDecimal(stvNum.getText().toString()).add(new BigDecimal("1")).toPlainString());
                }
                // An empty count is stored as 1; the text has already been set to "1" in that
                // case, so model and view agree.
                model.setNum(StringUtils.isEmpty(stvNum.getText().toString()) ? 1
                        : Integer.valueOf(stvNum.getText().toString()).intValue());
                OutpatSettlementActivity.this.setSubtotal(tvSubtotal,
                        "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(),
                        stvNum.getText().toString());
                OutpatSettlementActivity.this.refreshTotal();
                OutpatSettlementActivity.this.hideWaitDialog();
            }
        });
        stvPrice.setOnClickListener(new AmountClickListener(this, stvPrice, model, tvSubtotal));
        stvUploadTrace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same trace-code choice as on west prescription rows: the row tag becomes "1" and
                // the scan rows show.
                itemView.setTag("1");
                stvUploadTrace.setVisibility(View.GONE);
                stvUploadImage.setVisibility(View.GONE);
                tvTraceHint.setText("\u8ffd\u6eaf\u7801\u4e0a\u4f20\u540e\u8bf7\u4ed4\u7ec6\u6838\u5bf9,\u5982\u6709\u9519\u8bef\u53ca\u65f6\u91cd\u65b0\u4e0a\u4f20,\u5982\u662f\u62c6\u96f6\u836f\u54c1,\u540c\u4e00\u79cd\u836f\u54c1\u53ea\u9700\u4e0a\u4f20\u4e00\u6b21\u5373\u53ef!");
                llTrace.setVisibility(View.VISIBLE);
            }
        });
        stvUploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutpatSettlementActivity activity = OutpatSettlementActivity.this;
                // The row is stored before the photo starts so that setTracePhoto fills this row
                // when the upload returns.
                activity.currentTraceView = itemView;
                activity.takePhoto("1", "39");
            }
        });
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutpatSettlementActivity.this.showPhoto(ivImage,
                        String.valueOf(ivImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
            }
        });
        ivImageDelete.setOnClickListener(new CataloguePhotoDeleteListener(this, ivImage, itemView, stvUploadTrace,
                stvUploadImage, tvTraceHint, llTrace, flImage));
        sllCatalogueList.addView(itemView);
    }

    /**
     * Reads the launch extras, fills the special-disease list from the dictionary for "9901" when
     * none was passed, works out needMdtrtInfo and then builds the pages. needMdtrtInfo must be
     * set before initPages because createPatientInfoView reads it.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        baseinfoBean = (QueryPersonalInfoModel.DataBean.BaseinfoBean) intent.getParcelableExtra("baseinfoBean");
        insuinfoBean = (QueryPersonalInfoModel.DataBean.InsuinfoBean) intent.getParcelableExtra("insuinfoBean");
        mdtrtCertType = intent.getStringExtra("mdtrt_cert_type");
        medType = intent.getStringExtra("medType");
        medTypeName = intent.getStringExtra("medTypeName");
        psnOpspRegList = intent.getParcelableArrayListExtra("feedetailBeanList");
        // Without a registered list, a "9901" visit still gets chronic disease choices for
        // ChronicDiseListActivity; if the dictionary holds exactly one, createDiseaseView
        // preselects it.
        if ("9901".equals(medType)) {
            ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> list = psnOpspRegList;
            if (list == null || list.isEmpty()) {
                psnOpspRegList = new ArrayList<>();
                psnOpspRegList.addAll(DictionaryOptions.getInstance().getChronicDiseaseBeans());
            }
        }
        super.initData();
        needMdtrtInfo = "1".equals(MechanismInfoUtils.getOutpatientMdtrtinfo());
        setRightTitleView("\u4eba\u5458\u5f85\u9047\u67e5\u8be2");
        initPages();
    }

    /**
     * Attaches the shared click handler to views that initPages created, so it would fail with
     * null fields if called before initData. The photo views are registered separately in
     * createFeeView.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        llOptionSelect.setOnClickListener(this);
        llOnsetDate.setOnClickListener(this);
        llStepRegister.setOnClickListener(this);
        llStepDiagnosis.setOnClickListener(this);
        llStepFee.setOnClickListener(this);
        llStepSettle.setOnClickListener(this);
        stvRegister.setOnClickListener(this);
        tvAddDiagnosis.setOnClickListener(this);
        stvSubmitDiagnosis.setOnClickListener(this);
        ivWestPrescr.setOnClickListener(this);
        ivChinaPrescr.setOnClickListener(this);
        sflMinus.setOnClickListener(this);
        sflPlus.setOnClickListener(this);
        tvAddCatalogue.setOnClickListener(this);
        tvScanAdd.setOnClickListener(this);
        stvNextStep.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        stvUploadFee.setOnClickListener(this);
        stvTransfer.setOnClickListener(this);
        stvPreSettle.setOnClickListener(this);
        stvSettle.setOnClickListener(this);
        llSpecialDisease.setOnClickListener(this);
    }

    /**
     * Finds the step bar and the pager in the activity layout. initPages needs viewPager, so this
     * must run before initData.
     */
    @Override
    public void initView() {
        super.initView();
        hsvSteps = (HorizontalScrollView) findViewById(2131231401);
        llStepRegister = (LinearLayout) findViewById(2131231913);
        tvStepRegister = (TextView) findViewById(2131233237);
        ivStepRegister = (ImageView) findViewById(2131231608);
        tvLineDiagnosis = (TextView) findViewById(2131233479);
        tvStepDiagnosis = (TextView) findViewById(2131233238);
        ivStepDiagnosis = (ImageView) findViewById(2131231609);
        llStepDiagnosis = (LinearLayout) findViewById(2131231914);
        tvLineFee = (TextView) findViewById(2131233478);
        tvStepFee = (TextView) findViewById(2131233017);
        ivStepFee = (ImageView) findViewById(2131231563);
        llStepFee = (LinearLayout) findViewById(2131231839);
        tvLineSettle = (TextView) findViewById(2131233480);
        tvStepSettle = (TextView) findViewById(2131233376);
        ivStepSettle = (ImageView) findViewById(2131231648);
        llStepSettle = (LinearLayout) findViewById(2131231948);
        viewPager = (CustomViewPager) findViewById(2131233596);
    }

    /**
     * Appends one scan row. Its scan button writes the result only into that row's code text,
     * which submitFeeDetail later joins with the others.
     */
    public void addTraceRow(LinearLayout layout) {
        View view = LayoutInflater.from(this).inflate(2131427959, layout, false);
        TextView tvTracCode = (TextView) view.findViewById(2131233504);
        ((TextView) view.findViewById(2131233057)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.useZbarScan) {
                    OutpatSettlementActivity.this.scanTracCodeZbar(tvTracCode);
                } else {
                    OutpatSettlementActivity.this.scanTracCodeHw(tvTracCode);
                }
            }
        });
        layout.addView(view);
    }

    /**
     * The empty hint shows only when there is no catalogue item and no prescription of either
     * kind; the total summary shows otherwise. The two spacers follow their prescriptions.
     */
    public void refreshEmptyState() {
        if (westPrescrCataModel == null && chinaPrescrCataModel == null && catalogueList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            srlTotalSummary.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            srlTotalSummary.setVisibility(View.VISIBLE);
        }
        if (westPrescrCataModel == null) {
            vWestSpace.setVisibility(View.GONE);
        } else {
            vWestSpace.setVisibility(View.VISIBLE);
        }
        if (chinaPrescrCataModel == null) {
            vChinaSpace.setVisibility(View.GONE);
        } else {
            vChinaSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The shared photo title stays visible while any of the three group photo frames is visible.
     */
    public void updatePhotoTitleVisibility() {
        if (flHerbPhoto.getVisibility() != View.VISIBLE && flConsumablePhoto.getVisibility() != View.VISIBLE
                && flChinaPrescrPhoto.getVisibility() != View.VISIBLE) {
            tvPhotoTitle.setVisibility(View.GONE);
        } else {
            tvPhotoTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears focus from the cycle days field and every row remark. It returns early once onDestroy
     * has set sllCatalogueList to null.
     */
    public void clearFocuses() {
        if (sllCatalogueList == null) {
            return;
        }
        etCycleDays.clearFocus();
        int childCount = sllCatalogueList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            EditText etItemRemark = (ShapeEditText) sllCatalogueList.getChildAt(i).findViewById(2131231208);
            if (etItemRemark != null) {
                etItemRemark.clearFocus();
            }
        }
    }

    /**
     * Deletes an uploaded attachment after a confirm dialog. The callback, which resets the image
     * views, runs only after the server confirms the delete, so a failed delete leaves the photo
     * in place.
     */
    public void deleteImage(String attachmentId, ConfirmCallback callback) {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showSimple(this, "\u63d0\u793a", "\u662f\u5426\u786e\u8ba4\u5220\u9664\u56fe\u7247?",
                "\u53d6\u6d88", "\u786e\u5b9a", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn02Click() {
                OutpatSettlementActivity.this.showWaitDialog();
                BaseModel.sendDelAttachmentUploadRequest(OutpatSettlementActivity.this.TAG, attachmentId,
                        new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String msg) {
                        OutpatSettlementActivity.this.hideWaitDialog();
                        OutpatSettlementActivity.this.showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        OutpatSettlementActivity.this.hideWaitDialog();
                        callback.onConfirm();
                    }
                });
            }

            @Override
            public void onBtn01Click() {}
        });
    }

    /**
     * Sends a price change for the catalogue item with all its details. On success both price and
     * minUnitPrice are taken from the response, the typed price is shown, and the subtotal and
     * total are recomputed with the item's current num.
     */
    public void updatePrice(CatalogueModel model, String price, TextView tvPrice, TextView tvSubtotal) {
        PriceEditModel.sendContentsEditRequest(TAG, model.getMICComparisonItemId(), model.getList_type(),
                model.getFixmedins_hilist_id(), model.getFixmedins_hilist_name(), model.getMed_list_codg(), price,
                model.getSpler_name(), model.getManu_lotnum(), model.getRx_flag(), model.getManu_date(),
                model.getExpy_end(), model.getPurc_retn_stoin_time(), model.getPurc_retn_cnt(), model.getTrdn_flag(),
                new ResultCallback<PriceEditModel>() {
            @Override
            public void onResult(PriceEditModel result, String msg) {
                OutpatSettlementActivity.this.hideWaitDialog();
                OutpatSettlementActivity.this.showShortToast(msg);
            }

            @Override
            public void onSuccess(PriceEditModel result) {
                OutpatSettlementActivity.this.hideWaitDialog();
                PriceEditModel.DataBean data = result.getData();
                if (data != null) {
                    model.setPrice(data.getPrice());
                    model.setMinUnitPrice(data.getMinUnitPrice());
                    tvPrice.setText(price);
                    OutpatSettlementActivity.this.setSubtotal(tvSubtotal,
                            "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(),
                            String.valueOf(model.getNum()));
                    OutpatSettlementActivity.this.refreshTotal();
                    OutpatSettlementActivity.this.showShortToast("\u4fee\u6539\u6210\u529f");
                } else {
                    // A success without data changes nothing and only reports failure.
                    OutpatSettlementActivity.this.showShortToast("\u4fee\u6539\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * Routes results from the screens started in customClick and scanOrgan by request code. Only
     * RESULT_OK is handled, and each branch reads its own extra key.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 8008 && resultCode == Activity.RESULT_OK) {
            DiseCataModel.DataBean bean = (DiseCataModel.DataBean) intent.getParcelableExtra("selectDatas");
            if (bean != null) {
                addDisease(bean);
            }
        } else if (requestCode == 8005 && resultCode == Activity.RESULT_OK) {
            CatalogueModel model = (CatalogueModel) intent.getParcelableExtra("catalogueModels");
            if (model != null) {
                addCatalogue(model);
            }
        } else if (requestCode == 8009 && resultCode == Activity.RESULT_OK) {
            // Both special-disease routes (8009 and 8013) write the code to the tag and the name
            // to the text, the form submitDiagnosis expects.
            QueryPersonalInfoModel.PsnOpspRegBean bean = (QueryPersonalInfoModel.PsnOpspRegBean) intent.getParcelableExtra("selectData");
            if (bean != null) {
                tvSpecialDisease.setTag(bean.getOpsp_dise_code());
                tvSpecialDisease.setText(StringUtils.nullToEmpty(bean.getOpsp_dise_name()));
            }
        } else if (requestCode == 8013 && resultCode == Activity.RESULT_OK) {
            DiseCataModel.DataBean bean = (DiseCataModel.DataBean) intent.getParcelableExtra("selectDatas");
            if (bean != null) {
                tvSpecialDisease.setTag(bean.getCode());
                tvSpecialDisease.setText(StringUtils.nullToEmpty(bean.getName()));
            }
        } else if (requestCode == 8012 && resultCode == Activity.RESULT_OK) {
            // 8012 comes from ScanCataListActivtiy when one scan matched several catalogue items.
            CatalogueModel model = (CatalogueModel) intent.getParcelableExtra("catalogueModels");
            if (model != null) {
                addCatalogue(model);
            }
        } else if (requestCode == 8016 && resultCode == Activity.RESULT_OK) {
            WestPrescrCataModel model = (WestPrescrCataModel) intent.getParcelableExtra("westPrescrCataModel");
            if (model != null) {
                showWestPrescr(model);
            } else {
                // A null model means the prescription was cleared: the model, rows, summary and
                // total are reset so refreshTotal stops adding its price.
                westPrescrCataModel = null;
                sllWestPrescrList.removeAllViews();
                sllWestPrescrList.setVisibility(View.GONE);
                srlWestSummary.setVisibility(View.GONE);
                tvWestTotal.setText("\u00a50");
                refreshTotal();
                refreshEmptyState();
            }
        } else if (requestCode == 8018 && resultCode == Activity.RESULT_OK) {
            ChinaPrescrCataModel model = (ChinaPrescrCataModel) intent.getParcelableExtra("chinaPrescrCataModel");
            if (model != null) {
                showChinaPrescr(model);
                // A China prescription needs its own group photo, so the upload frame shows
                // whenever the prescription does.
                flChinaPrescrPhoto.setVisibility(View.VISIBLE);
            } else {
                chinaPrescrCataModel = null;
                sllChinaPrescrList.removeAllViews();
                sllChinaPrescrList.setVisibility(View.GONE);
                sllChinaPrescrInfo.setVisibility(View.GONE);
                srlChinaSummary.setVisibility(View.GONE);
                tvChinaTotal.setText("\u00a50");
                refreshTotal();
                refreshEmptyState();
                // On clearing, the China photo ids are reset as well; an old photo id cannot be
                // sent with a later prescription.
                flChinaPrescrPhoto.setVisibility(View.GONE);
                ivChinaPrescrPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                ivChinaPrescrPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                sllChinaPrescrPhotoUpload.setVisibility(View.VISIBLE);
                ivChinaPrescrPhoto.setVisibility(View.GONE);
                ivChinaPrescrPhotoDelete.setVisibility(View.GONE);
            }
            updatePhotoTitleVisibility();
        }
    }

    /**
     * Dismisses the popups and pickers, detaches adapter listeners, empties the list containers,
     * and lets go of the photo helper and the pending trace row.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SecurePasswordPopup popup = passwordPopup;
        if (popup != null) {
            popup.dismiss();
        }
        LinearLayout diseaseRoot = llDiseaseRoot;
        if (diseaseRoot != null) {
            diseaseRoot.removeAllViews();
            llDiseaseRoot = null;
        }
        BaseQuickAdapter adapter = diseAdapter;
        if (adapter != null) {
            // The adapter's data is cleared and its listeners removed before the field is set to
            // null.
            adapter.getData().clear();
            diseAdapter.setOnItemClickListener(null);
            diseAdapter.setOnItemChildClickListener(null);
            diseAdapter.setOnLoadMoreListener(null, null);
            diseAdapter = null;
        }
        LinearLayout feeRoot = llFeeRoot;
        if (feeRoot != null) {
            feeRoot.removeAllViews();
            llFeeRoot = null;
        }
        LinearLayout catalogueLayout = sllCatalogueList;
        if (catalogueLayout != null) {
            catalogueLayout.removeAllViews();
            sllCatalogueList = null;
        }
        UpdateNumPop numPop = updateNumPop;
        if (numPop != null) {
            numPop.releaseListener();
            updateNumPop.onDestroy();
        }
        DropDownDataPop pop = this.dropDownDataPop;
        if (pop != null) {
            pop.clearListener();
            this.dropDownDataPop.onDestroy();
        }
        DatePicker picker = this.datePicker;
        if (picker != null) {
            picker.dismiss();
            this.datePicker = null;
        }
        MediaPickHelper helper = this.mediaPickHelper;
        if (helper != null) {
            helper.release();
        }
        if (currentTraceView != null) {
            currentTraceView = null;
        }
    }

    /**
     * Cancels the uploaded fee batch. On success chrgBchno becomes "" (unlocking the fee page),
     * the shown ids are cleared and the wizard returns to the fee step; mdtrtId itself is kept.
     */
    public final void cancelFeeList() {
        showWaitDialog();
        BaseModel.sendOutpatFeeListUpCancelRequest(TAG, baseinfoBean.getPsn_no(), mdtrtId, chrgBchno, "1",
                insuinfoBean.getInsuplc_admdvs(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String msg) {
                OutpatSettlementActivity.this.hideWaitDialog();
                OutpatSettlementActivity.this.showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                OutpatSettlementActivity.this.hideWaitDialog();
                OutpatSettlementActivity.this.showShortToast("\u64a4\u9500\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\u6210\u529f");
                OutpatSettlementActivity.this.onCancelSucceeded();
                OutpatSettlementActivity activity = OutpatSettlementActivity.this;
                activity.chrgBchno = "";
                activity.tvMdtrtId.setText("");
                OutpatSettlementActivity.this.tvChrgBchno.setText("");
                OutpatSettlementActivity.this.switchStep(2);
            }
        });
    }

    /**
     * Commits the uploaded fee list for prescription transfer with the type chosen in
     * showTransferDialog. Success runs the commit hook, opens the success screen and finishes.
     */
    public final void commitFeelist(String type) {
        if (StringUtils.isEmpty(mdtrtId)) {
            showShortToast("\u8bf7\u5148\u6302\u53f7");
            return;
        }
        if (StringUtils.isEmpty(chrgBchno)) {
            showShortToast("\u8bf7\u5148\u4e0a\u4f20\u95e8\u8bca\u8d39\u7528\u660e\u7ec6\u4fe1\u606f");
            return;
        }
        showWaitDialog();
        FeelistCommitModel.sendFeelistCommitRequest(TAG, iptOtpNo, "", "", "", "", "", "", "0", type,
                new ResultCallback<FeelistCommitModel>() {
            @Override
            public void onResult(FeelistCommitModel model, String msg) {
                OutpatSettlementActivity.this.hideWaitDialog();
                FeelistCommitModel.DataBean data = model.getData();
                // A failure whose data has isUploadKeys "2" is sent on to MedicalRoamActivity with
                // iptOtpNo; only an OK result there completes the commit. Other failures are shown
                // in red.
                if (data != null && "2".equals(data.getIsUploadKeys())) {
                    Intent intent = new Intent(OutpatSettlementActivity.this, MedicalRoamActivity.class);
                    intent.putExtra("ipt_otp_no", OutpatSettlementActivity.this.iptOtpNo);
                    OutpatSettlementActivity.this.startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                OutpatSettlementActivity.this.onCommitHook();
                                CommitSuccessActivity.launch(OutpatSettlementActivity.this);
                                OutpatSettlementActivity.this.goFinish();
                            }
                        }
                    });
                } else {
                    OutpatSettlementActivity.this.showTipDialog_redContent(msg);
                }
            }

            @Override
            public void onSuccess(FeelistCommitModel model) {
                OutpatSettlementActivity.this.hideWaitDialog();
                OutpatSettlementActivity.this.onCommitHook();
                OutpatSettlementActivity.this.showShortToast(StringUtils.nullToEmpty(model.getMsg()));
                CommitSuccessActivity.launch(OutpatSettlementActivity.this);
                OutpatSettlementActivity.this.goFinish();
            }
        });
    }

    /**
     * The helper is created on first use and reused. The activity is its upload callback, so
     * results arrive in onUploaded, showLoading and hideLoading.
     */
    public void takePhoto(String photoType, String uploadType) {
        // A helper built on an earlier call keeps its first setup; only the photo type and upload
        // type change per call.
        if (mediaPickHelper == null) {
            mediaPickHelper = new MediaPickHelper();
            mediaPickHelper.initDefault(this, true, this);
        }
        mediaPickHelper.takeTypedPhoto(photoType, uploadType);
    }

    /**
     * Shows the herb and consumable photo frames only while catalogueList holds an item of that
     * type. A frame with no items left is hidden and its photo ids reset, so a stale id is not
     * uploaded.
     */
    public void updatePhotoViews() {
        boolean hasHerb = false;
        boolean hasConsumable = false;
        for (CatalogueModel model : catalogueList) {
            if ("102".equals(model.getList_type())) {
                hasHerb = true;
            }
            if ("301".equals(model.getList_type())) {
                hasConsumable = true;
            }
        }
        if (hasHerb) {
            flHerbPhoto.setVisibility(View.VISIBLE);
        } else {
            flHerbPhoto.setVisibility(View.GONE);
            ivHerbPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
            ivHerbPhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
            sllHerbPhotoUpload.setVisibility(View.VISIBLE);
            ivHerbPhoto.setVisibility(View.GONE);
            ivHerbPhotoDelete.setVisibility(View.GONE);
        }
        if (hasConsumable) {
            flConsumablePhoto.setVisibility(View.VISIBLE);
        } else {
            flConsumablePhoto.setVisibility(View.GONE);
            ivConsumablePhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
            ivConsumablePhoto.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
            sllConsumablePhotoUpload.setVisibility(View.VISIBLE);
            ivConsumablePhoto.setVisibility(View.GONE);
            ivConsumablePhotoDelete.setVisibility(View.GONE);
        }
        updatePhotoTitleVisibility();
    }

    /**
     * Builds wizard page 2 and keeps the fields for the catalogue, prescriptions, totals and
     * photos. The photo views get their click handlers here rather than in initEvent. With
     * showExtraInfo false the whole photo upload section is hidden.
     */
    public final View createFeeView() {
        View view = LayoutInflater.from(this).inflate(2131427846, null, false);
        LinearLayout llUploadImage = (LinearLayout) view.findViewById(2131232407);
        llFeeRoot = (LinearLayout) view.findViewById(2131231958);
        ivWestPrescr = (ImageView) view.findViewById(2131231673);
        ivChinaPrescr = (ImageView) view.findViewById(2131231513);
        sflMinus = (ShapeFrameLayout) view.findViewById(2131231289);
        etCycleDays = (EditText) view.findViewById(2131231117);
        sflPlus = (ShapeFrameLayout) view.findViewById(2131231288);
        tvAddCatalogue = (TextView) view.findViewById(2131233402);
        tvScanAdd = (TextView) view.findViewById(2131233382);
        tvEmpty = (TextView) view.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_empty_text);
        sllCatalogueList = (ShapeLinearLayout) view.findViewById(2131231826);
        vWestSpace = view.findViewById(2131231733);
        sllWestPrescrList = (ShapeLinearLayout) view.findViewById(2131231996);
        srlWestSummary = (ShapeRelativeLayout) view.findViewById(2131232386);
        tvWestTotal = (TextView) view.findViewById(2131233077);
        vChinaSpace = view.findViewById(2131231714);
        sllChinaPrescrList = (ShapeLinearLayout) view.findViewById(2131231788);
        sllChinaPrescrInfo = (ShapeLinearLayout) view.findViewById(2131231789);
        tvChinaNum = (TextView) view.findViewById(2131232837);
        tvChinaRemark = (TextView) view.findViewById(2131232838);
        srlChinaSummary = (ShapeRelativeLayout) view.findViewById(2131232369);
        tvChinaTotal = (TextView) view.findViewById(2131232839);
        tvTotal = (TextView) view.findViewById(2131233498);
        srlTotalSummary = (ShapeRelativeLayout) view.findViewById(2131232400);
        stvNextStep = (ShapeTextView) view.findViewById(2131233236);
        tvPhotoTitle = (TextView) view.findViewById(2131232836);
        flHerbPhoto = (FrameLayout) view.findViewById(2131231322);
        sllHerbPhotoUpload = (ShapeLinearLayout) view.findViewById(2131231259);
        ivHerbPhoto = (ImageView) view.findViewById(2131231507);
        ivHerbPhotoDelete = (ImageView) view.findViewById(2131231532);
        flConsumablePhoto = (FrameLayout) view.findViewById(2131231323);
        sllConsumablePhotoUpload = (ShapeLinearLayout) view.findViewById(2131231260);
        ivConsumablePhoto = (ImageView) view.findViewById(2131231508);
        ivConsumablePhotoDelete = (ImageView) view.findViewById(2131231533);
        flChinaPrescrPhoto = (FrameLayout) view.findViewById(2131231324);
        sllChinaPrescrPhotoUpload = (ShapeLinearLayout) view.findViewById(2131231261);
        ivChinaPrescrPhoto = (ImageView) view.findViewById(2131231509);
        ivChinaPrescrPhotoDelete = (ImageView) view.findViewById(2131231534);
        stvTransfer = (ShapeTextView) view.findViewById(2131232850);
        stvUploadFee = (ShapeTextView) view.findViewById(2131233015);
        if (showExtraInfo) {
            llUploadImage.setVisibility(View.VISIBLE);
        } else {
            llUploadImage.setVisibility(View.GONE);
        }
        sllHerbPhotoUpload.setOnClickListener(this);
        ivHerbPhoto.setOnClickListener(this);
        ivHerbPhotoDelete.setOnClickListener(this);
        sllConsumablePhotoUpload.setOnClickListener(this);
        ivConsumablePhoto.setOnClickListener(this);
        ivConsumablePhotoDelete.setOnClickListener(this);
        sllChinaPrescrPhotoUpload.setOnClickListener(this);
        ivChinaPrescrPhoto.setOnClickListener(this);
        ivChinaPrescrPhotoDelete.setOnClickListener(this);
        return view;
    }

    /**
     * Static accessors used by the anonymous callbacks to reach activity fields and methods.
     */
    public static TextView getOptionTextView(OutpatSettlementActivity activity) {
        return activity.tvOptionSelect;
    }

    public static TextView getOnsetDateView(OutpatSettlementActivity activity) {
        return activity.tvOnsetDate;
    }

    public static void callAddCatalogue(OutpatSettlementActivity activity, CatalogueModel model) {
        activity.addCatalogue(model);
    }

    /**
     * Several accessors read or set the same customerDialogUtils field, so scanOrgan's lot-number
     * and stock prompts share one dialog object with the rest of the activity.
     */
    public static CustomDialog getDialogUtilsForLotnum(OutpatSettlementActivity activity) {
        return activity.customerDialogUtils;
    }

    public static CustomDialog getDialogUtilsForStockCheck(OutpatSettlementActivity activity) {
        return activity.customerDialogUtils;
    }

    public static CustomDialog setDialogUtilsForStock(OutpatSettlementActivity activity, CustomDialog customerDialogUtils) {
        activity.customerDialogUtils = customerDialogUtils;
        return customerDialogUtils;
    }

    public static CustomDialog getDialogUtilsForStock(OutpatSettlementActivity activity) {
        return activity.customerDialogUtils;
    }

    public static void callSubmitFeeDetail(OutpatSettlementActivity activity, String type) {
        activity.submitFeeDetail(type);
    }

    public static TextView getPsnNameView(OutpatSettlementActivity activity) {
        return activity.tvPsnName;
    }

    public static TextView getGendView(OutpatSettlementActivity activity) {
        return activity.tvGend;
    }

    public static TextView getAgeView(OutpatSettlementActivity activity) {
        return activity.tvAge;
    }

    public static void callCommitFeelist(OutpatSettlementActivity activity, String type) {
        activity.commitFeelist(type);
    }

    public static void callScanOrgan(OutpatSettlementActivity activity, String code) {
        activity.scanOrgan(code);
    }

    public static CustomDialog getDialogUtilsForLotnumCheck(OutpatSettlementActivity activity) {
        return activity.customerDialogUtils;
    }

    public static CustomDialog setDialogUtilsForLotnum(OutpatSettlementActivity activity, CustomDialog customerDialogUtils) {
        activity.customerDialogUtils = customerDialogUtils;
        return customerDialogUtils;
    }

    /**
     * Empty hooks called after fee upload, settlement, diagnosis upload, cancel and commit; a
     * subclass can override them to add behaviour at those points.
     */
    public void onFeeUploaded() {}

    public void onSettleSuccess() {}

    /**
     * Looks up a scanned code. Type "1" gives catalogue items: a single item is checked for a lot
     * number and then stock before being added, and several items open a picker (8012). Type "2"
     * opens the first returned item for editing, and the edited item comes back through
     * addCatalogue. The caller opens the wait dialog; both callbacks close it.
     */
    public final void scanOrgan(String code) {
        ScanOrganModel.sendScanOrganRequest(TAG, code, new ResultCallback<ScanOrganModel>() {
            @Override
            public void onResult(ScanOrganModel model, String msg) {
                OutpatSettlementActivity.this.hideWaitDialog();
                OutpatSettlementActivity.this.showShortToast(msg);
            }

            @Override
            public void onSuccess(ScanOrganModel model) {
                OutpatSettlementActivity.this.hideWaitDialog();
                String type = model.getType();
                if ("1".equals(type)) {
                    ArrayList<CatalogueModel> data1 = model.getData1();
                    if (data1 != null && !data1.isEmpty()) {
                        if (data1.size() == 1) {
                            CatalogueModel catalogueModel = data1.get(0);
                            // An empty inventory counts as "0", so it leads to the stock prompt.
                            // The lot-number check comes first, so an item missing both only gets
                            // the lot-number prompt.
                            double inventory = new BigDecimal(StringUtils.defaultIfEmpty(catalogueModel.getInventoryQuantity(),
                                    "0")).doubleValue();
                            if (StringUtils.isEmpty(catalogueModel.getManu_lotnum())) {
                                if (OutpatSettlementActivity.getDialogUtilsForLotnumCheck(OutpatSettlementActivity.this) == null) {
                                    OutpatSettlementActivity.setDialogUtilsForLotnum(OutpatSettlementActivity.this, new CustomDialog());
                                }
                                // Confirming opens the item editor; an edited item that comes back
                                // is added through addCatalogue.
                                OutpatSettlementActivity.getDialogUtilsForLotnum(OutpatSettlementActivity.this)
                                        .showWithTitleColor(OutpatSettlementActivity.this, "\u63d0\u793a",
                                        "\u60a8\u7684\u836f\u54c1\u4fe1\u606f\u4e0d\u9f50\u5168\u5f71\u54cd\u836f\u54c1\u63d0\u4ea4,\u8bf7\u5148\u5230\u836f\u54c1\u76ee\u5f55\u4e2d\u4fee\u6539\u4fe1\u606f,\u4fee\u6539\u540e\u518d\u8fd4\u56de\u5230\u8d39\u7528\u660e\u7ec6\u9875\u9762\u7ee7\u7eed\u64cd\u4f5c\uff01",
                                        2, "\u5173\u95ed", "\u786e\u5b9a",
                                        com.tencent.qcloud.tuikit.tuicallkit.R.color.color_f16b6f, 2131034188,
                                        new CustomDialog.DialogClickListener() {
                                    @Override
                                    public void onBtn02Click() {
                                        Intent intent = new Intent(OutpatSettlementActivity.this,
                                                UpdateWestEnaCataActivity.class);
                                        intent.putExtra("resultObjBean", catalogueModel);
                                        intent.putExtra("from", 1);
                                        OutpatSettlementActivity.this.startActivityForResult(intent,
                                                new BaseActivity.ActivityCallback() {
                                            @Override
                                            public void onResult(int resultCode, @Nullable Intent data) {
                                                if (resultCode == Activity.RESULT_OK) {
                                                    ScanCataRefreshModel refreshModel = (ScanCataRefreshModel) data.getParcelableExtra("data");
                                                    if (refreshModel != null) {
                                                        OutpatSettlementActivity.callAddCatalogue(OutpatSettlementActivity.this,
                                                                refreshModel.getCatalogueModel());
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onBtn01Click() {}
                                });
                            } else if (inventory <= 0.0) {
                                if (OutpatSettlementActivity.getDialogUtilsForStockCheck(OutpatSettlementActivity.this) == null) {
                                    OutpatSettlementActivity.setDialogUtilsForStock(OutpatSettlementActivity.this, new CustomDialog());
                                }
                                OutpatSettlementActivity.getDialogUtilsForStock(OutpatSettlementActivity.this)
                                        .showWithTitleColor(OutpatSettlementActivity.this, "\u63d0\u793a",
                                        "\u60a8\u6240\u9009\u62e9\u7684\u836f\u54c1\u5e93\u5b58\u4e0d\u8db3\uff0c\u8bf7\u5230\u836f\u54c1\u76ee\u5f55\u8865\u5145\u836f\u54c1\u91c7\u8d2d\u6570\u91cf!",
                                        2, "\u5173\u95ed", "\u786e\u5b9a",
                                        com.tencent.qcloud.tuikit.tuicallkit.R.color.color_f16b6f, 2131034188,
                                        new CustomDialog.DialogClickListener() {
                                    @Override
                                    public void onBtn02Click() {
                                        // The stock prompt passes a WestCataListModel.DataBean
                                        // built from the scanned item, not the CatalogueModel, to
                                        // the catalogue editor.
                                        WestCataListModel.DataBean bean = new WestCataListModel.DataBean(catalogueModel.getMed_list_codg(),
                                                catalogueModel.getFixmedins_hilist_name(), catalogueModel.getDrug_spec_code(),
                                                catalogueModel.getDrug_type_name(), catalogueModel.getEnterpriseName(),
                                                catalogueModel.getAprvno_begndate());
                                        bean.setListType(catalogueModel.getList_type());
                                        bean.setSpler_name(catalogueModel.getSpler_name());
                                        bean.setRx_flag(catalogueModel.getRx_flag());
                                        Intent intent = new Intent(OutpatSettlementActivity.this,
                                                UpdateWestCataActivity.class);
                                        intent.putExtra("resultObjBean", bean);
                                        intent.putExtra("list_type", bean.getListType());
                                        intent.putExtra("from", 1);
                                        OutpatSettlementActivity.this.startActivityForResult(intent,
                                                new BaseActivity.ActivityCallback() {
                                            @Override
                                            public void onResult(int resultCode, @Nullable Intent data) {
                                                if (resultCode == Activity.RESULT_OK) {
                                                    ScanCataRefreshModel refreshModel = (ScanCataRefreshModel) data.getParcelableExtra("data");
                                                    if (refreshModel != null) {
                                                        OutpatSettlementActivity.callAddCatalogue(OutpatSettlementActivity.this,
                                                                refreshModel.getCatalogueModel());
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onBtn01Click() {}
                                });
                            } else {
                                OutpatSettlementActivity.callAddCatalogue(OutpatSettlementActivity.this, catalogueModel);
                            }
                        } else {
                            // Several matches go to a picker with list type "101"; its choice
                            // returns through onActivityResult under 8012.
                            ScanCataListActivtiy.startForResult(OutpatSettlementActivity.this, "101", "2", data1, 8012);
                        }
                    }
                } else if ("2".equals(type)) {
                    List<WestCataListModel.DataBean> data2 = model.getData2();
                    if (data2 != null && !data2.isEmpty()) {
                        WestCataListModel.DataBean bean = data2.get(0);
                        Intent intent = new Intent(OutpatSettlementActivity.this, UpdateWestCataActivity.class);
                        intent.putExtra("resultObjBean", bean);
                        intent.putExtra("list_type", bean.getListType());
                        intent.putExtra("from", 1);
                        OutpatSettlementActivity.this.startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                            @Override
                            public void onResult(int resultCode, @Nullable Intent data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    ScanCataRefreshModel refreshModel = (ScanCataRefreshModel) data.getParcelableExtra("data");
                                    if (refreshModel != null) {
                                        OutpatSettlementActivity.callAddCatalogue(OutpatSettlementActivity.this,
                                                refreshModel.getCatalogueModel());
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
     * Called by MediaPickHelper during uploads; mapped onto the activity's wait dialog.
     */
    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    public void onDiagnosisUploaded() {}

    @Override
    public int getLayoutId() {
        return 2131427501;
    }

    /**
     * Called by SecurePasswordPopup once the password is entered; settlement starts right away
     * with it.
     */
    @Override
    public void onComplete(String password) {
        saveSettle(password);
    }

    public void onCancelSucceeded() {}

    /**
     * The title-bar button opens the person's benefit query for the current insurance type and
     * medType.
     */
    @Override
    public void rightTitleViewClick() {
        TreatmentActivity.launch(this, baseinfoBean.getPsn_no(), insuinfoBean.getInsutype(), medType,
                insuinfoBean.getInsuplc_admdvs());
    }

    public void onCommitHook() {}

    /**
     * Hw scanner for product codes; the wait dialog opens here and scanOrgan's callbacks close it.
     */
    public final void startHwScan() {
        startActivityForResult(HwScanActivity.class, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    OutpatSettlementActivity.this.showWaitDialog();
                    OutpatSettlementActivity.callScanOrgan(OutpatSettlementActivity.this, scanResult);
                }
            }
        });
    }

    /**
     * A trace code is accepted only when it is 20 to 30 characters long, inclusive: 20 passes and
     * 19 or 31 gets a toast. An accepted code replaces the row's text.
     */
    public void scanTracCodeHw(TextView tvTracCode) {
        startActivityForResult(HwScanActivity.class, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    if (!StringUtils.isEmpty(scanResult) && scanResult.length() >= 20
                            && scanResult.length() <= 30) {
                        tvTracCode.setText(StringUtils.nullToEmpty(scanResult));
                    } else {
                        OutpatSettlementActivity.this.showShortToast("\u626b\u7801\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u626b\u7801");
                    }
                }
            }
        });
    }

    /**
     * Zbar scanner route for product codes, the same as startHwScan apart from the scanner
     * activity.
     */
    public final void startZbarScan() {
        startActivityForResult(new Intent(this, ZbarScanActivity.class), new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    OutpatSettlementActivity.this.showWaitDialog();
                    OutpatSettlementActivity.callScanOrgan(OutpatSettlementActivity.this, scanResult);
                }
            }
        });
    }

    /**
     * Zbar route for trace codes, with the same 20–30 character rule as scanTracCodeHw.
     */
    public void scanTracCodeZbar(TextView tvTracCode) {
        startActivityForResult(new Intent(this, ZbarScanActivity.class), new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    if (!StringUtils.isEmpty(scanResult) && scanResult.length() >= 20
                            && scanResult.length() <= 30) {
                        tvTracCode.setText(StringUtils.nullToEmpty(scanResult));
                    } else {
                        OutpatSettlementActivity.this.showShortToast("\u626b\u7801\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u626b\u7801");
                    }
                }
            }
        });
    }
}
