/*
 * Runs an outpatient flow from registration to settlement in one activity, as four pager pages:
 * patient form, diagnoses, prescriptions and drugs, and settlement, switched by selectTab. A
 * successful registration stores mdtrtId and a successful fee upload stores chargeBatchNo, and
 * most actions check these two fields first. A non-empty chargeBatchNo locks drug, day and
 * prescription edits until cancelFeeList empties it. drugList stays index-aligned with the rows of
 * drugContainer, and view tags carry per-row state that uploadFeeList reads back to build its
 * payload. Results return through onActivityResult, ActivityCallback lambdas and onUploaded.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dralero.cpay.ai.lib.IdInfo;
import com.dralero.cpay.ai.lib.OnResultCallbackListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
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
import com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaPrescrCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.ui.home.activity.ScanCataListActivtiy;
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
import java.util.Map;

import api.ResultCallback;
import app.auth.ConfirmCallback;
import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;
import config.AppConfig;
import device.DeviceConnector;
import device.IdCardReader;
import app.dialog.CustomDialog;
import app.dialog.ThemedDialog;
import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;
import picker.DatePicker;
import app.presenter.MediaPickHelper;

/**
 * Implements MediaPickHelper.UploadCallback so that photos started by pickPhoto report back
 * through onUploaded on this activity. Each upload's type string then picks the slot that receives
 * the photo.
 */
public class OwnExpenseSettleActivity extends BaseActivity implements MediaPickHelper.UploadCallback {
    /**
     * Step colors used by selectTab: labels and step numbers up to the selected index get
     * DARK_COLOR, and later ones get GRAY_COLOR.
     */
    public static final int GRAY_COLOR = Color.parseColor("#999999");
    public static final int DARK_COLOR = Color.parseColor("#333333");
    /**
     * Pixel margin subtracted from a tab's left edge when selectTab scrolls the strip, so the
     * chosen tab stops this far from the left edge instead of flush with it. It is read once from
     * application resources when the class is loaded.
     */
    public static final int TAB_OFFSET_PX = PhoneUtils.getApp().getResources()
            .getDimensionPixelOffset(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_30);

    /**
     * Header views bound in initView from the activity layout. selectTab restyles the four tabs
     * with their texts, step numbers and indicators as one group.
     */
    public HorizontalScrollView tabScrollView;
    public LinearLayout infoTab;
    public TextView infoTabText;
    public ImageView infoIndicator;
    public TextView diagnosisStepText;
    public TextView diagnosisTabText;
    public ImageView diagnosisIndicator;
    public LinearLayout diagnosisTab;
    public TextView prescStepText;
    public TextView prescTabText;
    public ImageView prescIndicator;
    public LinearLayout prescTab;
    public TextView settleStepText;
    public TextView settleTabText;
    public ImageView settleIndicator;
    public LinearLayout settleTab;
    /**
     * Pager holding the four pages built by initPages. Its item index is the same index that
     * selectTab takes.
     */
    public CustomViewPager viewPager;

    /**
     * 基本信息
     */
    public LinearLayout sexLayout;
    public LinearLayout birthdayLayout;
    public LinearLayout relationLayout;
    public TextView relationText;
    public LinearLayout onsetDateLayout;
    public TextView onsetDateText;
    public RadioGroup typeRadioGroup;
    public ShapeTextView recognizeButton;
    public ShapeTextView registerButton;
    public TextView sexText;
    public TextView birthdayText;
    public EditText nameEdit;
    public EditText idNumberEdit;
    public EditText ageEdit;
    public EditText parentNameEdit;
    public EditText addressEdit;
    public EditText phoneEdit;
    public EditText remarkEdit;

    /**
     * 门诊诊断
     */
    public LinearLayout diseaseLayout;
    public LinearLayout mainDiseaseLayout;
    public TextView mainDiseaseTitleText;
    public TextView mainDiseaseText;
    public View headerLine;
    public ShapeEditText mainConditionEdit;
    public TextView addDiseaseText;
    public ShapeTextView diseaseSubmitButton;
    public RlDiseAdapter diseAdapter;

    /**
     * 处方信息
     */
    public LinearLayout prescLayout;
    public ImageView addWestPrescImage;
    public ImageView addChinaPrescImage;
    public ShapeFrameLayout daysReduceLayout;
    public ShapeFrameLayout daysAddLayout;
    public EditText daysEdit;
    public TextView selectDrugText;
    public TextView scanDrugText;
    public TextView emptyText;
    public ShapeLinearLayout drugContainer;
    public ShapeLinearLayout westPrescContainer;
    public ShapeLinearLayout chinaPrescContainer;
    public ShapeLinearLayout chinaPrescInfoLayout;
    public View westPrescLine;
    public View chinaPrescLine;
    public ShapeRelativeLayout westPrescBottomLayout;
    public ShapeRelativeLayout chinaPrescBottomLayout;
    public ShapeRelativeLayout totalLayout;
    public TextView chinaPrescNumText;
    public TextView chinaPrescRemarkText;
    public TextView chinaPrescTotalText;
    public TextView westPrescTotalText;
    public TextView totalText;
    public ShapeTextView prescNextButton;
    public TextView photoTitleText;
    public FrameLayout herbPhotoLayout;
    public FrameLayout consumablePhotoLayout;
    public FrameLayout chinaPrescPhotoLayout;
    public ShapeLinearLayout herbPhotoAddLayout;
    public ShapeLinearLayout consumablePhotoAddLayout;
    public ShapeLinearLayout chinaPrescPhotoAddLayout;
    public ImageView herbImage;
    public ImageView herbDeleteImage;
    public ImageView consumableImage;
    public ImageView consumableDeleteImage;
    public ImageView chinaPrescImage;
    public ImageView chinaPrescDeleteImage;
    public ShapeTextView transferButton;
    public ShapeTextView uploadFeeButton;

    /**
     * 结算支付
     */
    public TextView settleTitleText;
    public LinearLayout settleInfoLayout;
    public TextView mdtrtLabelText;
    public TextView mdtrtIdText;
    public TextView chargeBatchNoText;
    public TextView cancelFeeText;
    public TextView settleWayText;
    public ShapeTextView preSettleButton;
    public ShapeTextView settleButton;

    /**
     * Certificate type sent unchanged in register, preSettle (as mdtrt_cert_type) and saveSettle.
     */
    public String certType = "02";
    /**
     * Set from the registration response. While it is empty, diagnosis upload, fee upload,
     * pre-settlement and settlement all stop with a toast. It is also passed to the prescription
     * screens and used as the visit id in every payload.
     */
    public String mdtrtId;//就诊ID
    /**
     * Set by a successful fee upload and emptied by cancelFeeList. While it is non-empty,
     * uploadFeeList refuses to run again, and the drug, day-count and prescription editors show a
     * cancel-first toast instead of acting.
     */
    public String chargeBatchNo;//全局交易流水号
    /**
     * Filled by initPages in pager order: form, diagnoses, prescriptions, settlement.
     */
    public List<View> pageViews = new ArrayList<>();//视图集合
    /**
     * Decimal string rebuilt from scratch by refreshTotal. preSettle sends it as medfee_sumamt and
     * saveSettle sends it as the amount, so both use whatever the last refresh produced.
     */
    public String totalPrice = "0";//总价
    /**
     * Loose drugs, index-aligned with drugContainer's children. addDrugModel appends to both, and
     * a row delete removes from both. uploadFeeList depends on this alignment, because it reads
     * row i's views for drugList.get(i).
     */
    public ArrayList<CatalogueModel> drugList = new ArrayList<>();//药品目录集合
    /**
     * Created anew on each tap of a quantity. onDestroy dismisses only the latest instance.
     */
    public UpdateNumPop updateNumPop;
    /**
     * Starts true. It controls the prescription tip layout, and it selects the reduced
     * registration form when fullInfoEnabled is false.
     */
    public boolean basicInfoEnabled = true;
    /**
     * Set in initData from MechanismInfoUtils.getFullInfoFlag() before initPages runs, because
     * createInfoPage reads it to choose which form rows to show.
     */
    public boolean fullInfoEnabled;
    /**
     * Created lazily and shared by the birthday and onset-date pickers. Each show call supplies
     * its own title and listener.
     */
    public DatePicker datePicker;
    /**
     * Western prescription returned from WestPrescrActivity. null means there is none, and
     * refreshTotal, refreshEmptyState and uploadFeeList then leave out the western part.
     */
    public WestPrescrCataModel westPrescModel;
    /**
     * Chinese prescription returned from ChinaPrescrActivity, used the same way: null means there
     * is none.
     */
    public ChinaPrescrCataModel chinaPrescModel;
    /**
     * One popup shared by the sex, relation and split pickers. Each caller replaces the data and
     * the listener before showing it, so only the most recent listener receives a selection.
     */
    public DropDownDataPop dropDownPop;
    /**
     * Fetched lazily from DeviceConnector on the first card read, and stopped in onDestroy.
     */
    public IdCardReader idCardReader;
    /**
     * Created on the first pickPhoto call with this activity as the upload callback, and released
     * in onDestroy.
     */
    public MediaPickHelper mediaPickHelper;
    /**
     * Drug row whose trace-photo button was tapped last. onUploaded carries no row reference, so
     * setTracePhoto writes the uploaded photo into this row.
     */
    public View traceItemView;

    /**
     * Starts the activity with no extras, so every state field begins at its default.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OwnExpenseSettleActivity.class));
    }

    /**
     * 第2个页面：处方信息
     */
    public final View createPrescPage() {
        // Builds page 2: the western and Chinese prescription sections, the loose-drug container,
        // the day-count stepper, the totals and the three group-photo slots. Only the photo views
        // get listeners here. The other buttons are wired in initEvent, which therefore needs this
        // page built first.
        View view = LayoutInflater.from(this).inflate(2131427846, null, false);
        LinearLayout tipLayout = (LinearLayout) view.findViewById(2131232407);
        prescLayout = (LinearLayout) view.findViewById(2131231958);
        addWestPrescImage = (ImageView) view.findViewById(2131231673);
        addChinaPrescImage = (ImageView) view.findViewById(2131231513);
        daysReduceLayout = (ShapeFrameLayout) view.findViewById(2131231289);
        daysEdit = (EditText) view.findViewById(2131231117);
        daysAddLayout = (ShapeFrameLayout) view.findViewById(2131231288);
        selectDrugText = (TextView) view.findViewById(2131233402);
        scanDrugText = (TextView) view.findViewById(2131233382);
        emptyText = (TextView) view.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_empty_text);
        drugContainer = (ShapeLinearLayout) view.findViewById(2131231826);
        westPrescLine = view.findViewById(2131231733);
        westPrescContainer = (ShapeLinearLayout) view.findViewById(2131231996);
        westPrescBottomLayout = (ShapeRelativeLayout) view.findViewById(2131232386);
        westPrescTotalText = (TextView) view.findViewById(2131233077);
        chinaPrescLine = view.findViewById(2131231714);
        chinaPrescContainer = (ShapeLinearLayout) view.findViewById(2131231788);
        chinaPrescInfoLayout = (ShapeLinearLayout) view.findViewById(2131231789);
        chinaPrescNumText = (TextView) view.findViewById(2131232837);
        chinaPrescRemarkText = (TextView) view.findViewById(2131232838);
        chinaPrescBottomLayout = (ShapeRelativeLayout) view.findViewById(2131232369);
        chinaPrescTotalText = (TextView) view.findViewById(2131232839);
        totalText = (TextView) view.findViewById(2131233498);
        totalLayout = (ShapeRelativeLayout) view.findViewById(2131232400);
        prescNextButton = (ShapeTextView) view.findViewById(2131233236);
        photoTitleText = (TextView) view.findViewById(2131232836);
        herbPhotoLayout = (FrameLayout) view.findViewById(2131231322);
        herbPhotoAddLayout = (ShapeLinearLayout) view.findViewById(2131231259);
        herbImage = (ImageView) view.findViewById(2131231507);
        herbDeleteImage = (ImageView) view.findViewById(2131231532);
        consumablePhotoLayout = (FrameLayout) view.findViewById(2131231323);
        consumablePhotoAddLayout = (ShapeLinearLayout) view.findViewById(2131231260);
        consumableImage = (ImageView) view.findViewById(2131231508);
        consumableDeleteImage = (ImageView) view.findViewById(2131231533);
        chinaPrescPhotoLayout = (FrameLayout) view.findViewById(2131231324);
        chinaPrescPhotoAddLayout = (ShapeLinearLayout) view.findViewById(2131231261);
        chinaPrescImage = (ImageView) view.findViewById(2131231509);
        chinaPrescDeleteImage = (ImageView) view.findViewById(2131231534);
        transferButton = (ShapeTextView) view.findViewById(2131232850);
        uploadFeeButton = (ShapeTextView) view.findViewById(2131233015);
        // The tip layout follows basicInfoEnabled alone, whatever fullInfoEnabled holds.
        if (basicInfoEnabled) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
        // Add, image and delete views of all three photo slots dispatch to customClick. Each
        // delete id resets only its own slot.
        herbPhotoAddLayout.setOnClickListener(this);
        herbImage.setOnClickListener(this);
        herbDeleteImage.setOnClickListener(this);
        consumablePhotoAddLayout.setOnClickListener(this);
        consumableImage.setOnClickListener(this);
        consumableDeleteImage.setOnClickListener(this);
        chinaPrescPhotoAddLayout.setOnClickListener(this);
        chinaPrescImage.setOnClickListener(this);
        chinaPrescDeleteImage.setOnClickListener(this);
        return view;
    }

    /**
     * 第0个页面：基本信息
     */
    public final View createInfoPage() {
        // Builds page 0, the patient form. Keyboard handling is switched on because this page
        // opens first, and selectTab(0) switches it on again when the user returns here.
        mImmersionBar.keyboardEnable(true).init();
        View view = LayoutInflater.from(this).inflate(2131427856, null, false);
        LinearLayout nameLayout = (LinearLayout) view.findViewById(2131231935);
        nameEdit = (EditText) view.findViewById(2131233310);
        LinearLayout idNumberLayout = (LinearLayout) view.findViewById(2131231881);
        idNumberEdit = (EditText) view.findViewById(2131233152);
        recognizeButton = (ShapeTextView) view.findViewById(2131233327);
        View idNumberLine = view.findViewById(2131231705);
        TextView idNumberTipText = (TextView) view.findViewById(2131233153);
        sexLayout = (LinearLayout) view.findViewById(2131231849);
        sexText = (TextView) view.findViewById(2131233053);
        View sexLine = view.findViewById(2131231706);
        birthdayLayout = (LinearLayout) view.findViewById(2131231769);
        birthdayText = (TextView) view.findViewById(2131232799);
        View birthdayLine = view.findViewById(2131231707);
        LinearLayout ageLayout = (LinearLayout) view.findViewById(2131231755);
        ageEdit = (EditText) view.findViewById(2131232750);
        View ageLine = view.findViewById(2131231708);
        LinearLayout parentNameLayout = (LinearLayout) view.findViewById(2131231858);
        parentNameEdit = (EditText) view.findViewById(2131231151);
        View parentNameLine = view.findViewById(2131231700);
        relationLayout = (LinearLayout) view.findViewById(2131231903);
        relationText = (TextView) view.findViewById(2131233204);
        View relationLine = view.findViewById(2131231701);
        LinearLayout addressLayout = (LinearLayout) view.findViewById(2131231750);
        TextView addressStarText = (TextView) view.findViewById(2131232748);
        addressEdit = (EditText) view.findViewById(2131231098);
        View addressLine = view.findViewById(2131231702);
        LinearLayout phoneLayout = (LinearLayout) view.findViewById(2131231923);
        TextView phoneStarText = (TextView) view.findViewById(2131233267);
        phoneEdit = (EditText) view.findViewById(2131231191);
        View phoneLine = view.findViewById(2131231703);
        onsetDateLayout = (LinearLayout) view.findViewById(2131231907);
        onsetDateText = (TextView) view.findViewById(2131233208);
        View onsetDateLine = view.findViewById(2131231704);
        RelativeLayout remarkLayout = (RelativeLayout) view.findViewById(2131231944);
        remarkEdit = (EditText) view.findViewById(2131231208);
        typeRadioGroup = (RadioGroup) view.findViewById(2131232466);
        TextView doctorText = (TextView) view.findViewById(2131232944);
        registerButton = (ShapeTextView) view.findViewById(2131233346);
        // Three form modes. With fullInfoEnabled every row is shown, with required stars on
        // address and phone. Otherwise, with basicInfoEnabled, ID, sex, age, address and phone are
        // shown, and the stars are INVISIBLE so they keep their space. Otherwise only rows this
        // method never touches stay visible (name, remark, doctor). register() validates to match
        // each mode.
        if (fullInfoEnabled) {
            idNumberLayout.setVisibility(View.VISIBLE);
            idNumberLine.setVisibility(View.VISIBLE);
            idNumberTipText.setVisibility(View.VISIBLE);
            sexLayout.setVisibility(View.VISIBLE);
            sexLine.setVisibility(View.VISIBLE);
            birthdayLayout.setVisibility(View.VISIBLE);
            birthdayLine.setVisibility(View.VISIBLE);
            ageLayout.setVisibility(View.VISIBLE);
            ageLine.setVisibility(View.VISIBLE);
            parentNameLayout.setVisibility(View.VISIBLE);
            parentNameLine.setVisibility(View.VISIBLE);
            relationLayout.setVisibility(View.VISIBLE);
            relationLine.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            addressStarText.setVisibility(View.VISIBLE);
            addressLine.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);
            phoneStarText.setVisibility(View.VISIBLE);
            phoneLine.setVisibility(View.VISIBLE);
            onsetDateLayout.setVisibility(View.VISIBLE);
            onsetDateLine.setVisibility(View.VISIBLE);
            typeRadioGroup.setVisibility(View.VISIBLE);
        } else if (basicInfoEnabled) {
            idNumberLayout.setVisibility(View.VISIBLE);
            idNumberLine.setVisibility(View.VISIBLE);
            idNumberTipText.setVisibility(View.VISIBLE);
            sexLayout.setVisibility(View.VISIBLE);
            sexText.setHint("请选择性别");
            sexLine.setVisibility(View.VISIBLE);
            birthdayLayout.setVisibility(View.GONE);
            birthdayLine.setVisibility(View.GONE);
            ageLayout.setVisibility(View.VISIBLE);
            ageEdit.setHint("请输入年龄");
            ageLine.setVisibility(View.VISIBLE);
            parentNameLayout.setVisibility(View.GONE);
            parentNameLine.setVisibility(View.GONE);
            relationLayout.setVisibility(View.GONE);
            relationLine.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressStarText.setVisibility(View.INVISIBLE);
            addressLine.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);
            phoneStarText.setVisibility(View.INVISIBLE);
            phoneLine.setVisibility(View.VISIBLE);
            onsetDateLayout.setVisibility(View.GONE);
            onsetDateLine.setVisibility(View.GONE);
            typeRadioGroup.setVisibility(View.GONE);
        } else {
            idNumberLayout.setVisibility(View.GONE);
            idNumberLine.setVisibility(View.GONE);
            idNumberTipText.setVisibility(View.GONE);
            sexLayout.setVisibility(View.GONE);
            sexLine.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.GONE);
            birthdayLine.setVisibility(View.GONE);
            ageLayout.setVisibility(View.GONE);
            ageLine.setVisibility(View.GONE);
            parentNameLayout.setVisibility(View.GONE);
            parentNameLine.setVisibility(View.GONE);
            relationLayout.setVisibility(View.GONE);
            relationLine.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            addressLine.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            phoneLine.setVisibility(View.GONE);
            onsetDateLayout.setVisibility(View.GONE);
            onsetDateLine.setVisibility(View.GONE);
            typeRadioGroup.setVisibility(View.GONE);
        }
        // When AppConfig.isPos is true the button reads a physical card through readIdCard.
        // Otherwise customClick parses the typed number with fillInfoByIdCard.
        if (AppConfig.isPos) {
            recognizeButton.setText("读卡识别");
        } else {
            recognizeButton.setText("证件识别");
        }
        // Display only: register sends the stored doctor code and name, not this text.
        doctorText.setText(UserInfoStore.getDoctorName());
        return view;
    }

    /**
     * 第3个页面：结算支付
     */
    public final View createSettlePage() {
        // Builds page 3, which shows mdtrtId and chargeBatchNo after a fee upload and holds the
        // cancel, pre-settle and settle buttons.
        View view = LayoutInflater.from(this).inflate(2131427848, null, false);
        settleTitleText = (TextView) view.findViewById(2131233016);
        settleInfoLayout = (LinearLayout) view.findViewById(2131231838);
        mdtrtLabelText = (TextView) view.findViewById(2131233014);
        mdtrtIdText = (TextView) view.findViewById(2131233013);
        chargeBatchNoText = (TextView) view.findViewById(2131232841);
        cancelFeeText = (TextView) view.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_cancle);
        settleWayText = (TextView) view.findViewById(2131233314);
        preSettleButton = (ShapeTextView) view.findViewById(2131233380);
        settleButton = (ShapeTextView) view.findViewById(2131233379);
        mdtrtLabelText.setText("门诊号");
        // The settlement way lives in settleWayText's tag. preSettle and the settle button only
        // check that the tag is non-empty, so this default of "01" lets both go ahead without the
        // user choosing.
        settleWayText.setTag("01");
        settleWayText.setText("按项目结算");
        return view;
    }

    /**
     * 第1个页面：门诊诊断
     */
    public final View createDiseasePage() {
        // Builds page 1: a list of added diagnoses whose header holds the main-diagnosis picker,
        // the condition text and the add link.
        View view = LayoutInflater.from(this).inflate(2131427849, null, false);
        diseaseLayout = (LinearLayout) view.findViewById(2131231959);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131232214);
        diseaseSubmitButton = (ShapeTextView) view.findViewById(2131233517);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        diseAdapter = new RlDiseAdapter();
        // Shows the header together with the empty view, so the main-diagnosis controls can be
        // reached before any diagnosis is added.
        diseAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(diseAdapter);
        View emptyView = LayoutInflater.from(this).inflate(2131427760, recyclerView, false);
        diseAdapter.setEmptyView(emptyView);

        View header = LayoutInflater.from(this).inflate(2131427850, recyclerView, false);
        mainDiseaseLayout = (LinearLayout) header.findViewById(2131231955);
        mainDiseaseTitleText = (TextView) header.findViewById(2131233401);
        mainDiseaseText = (TextView) header.findViewById(2131233400);
        headerLine = header.findViewById(2131231730);
        mainConditionEdit = (ShapeEditText) header.findViewById(2131231156);
        addDiseaseText = (TextView) header.findViewById(2131233399);

        diseAdapter.addHeaderView(header);

        // Row removal is the only child action handled, and a tap is ignored unless
        // ClickUtils.isValidClick(500) passes. Removing a row shifts the positions that
        // uploadDiagnosis later sends as sequence numbers.
        diseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                if (view.getId() == 2131232897) {
                    quickAdapter.remove(position);
                }
            }
        });
        return view;
    }

    /**
     * Clears and rebuilds all four pages in pager order. Each create* call reassigns its page
     * fields, and a new adapter replaces the old one.
     */
    public final void initPages() {
        pageViews.clear();
        pageViews.add(createInfoPage());
        pageViews.add(createDiseasePage());
        pageViews.add(createPrescPage());
        pageViews.add(createSettlePage());
        OutpSettAdapter adapter = new OutpSettAdapter(pageViews);
        viewPager.setAdapter(adapter);
    }

    /**
     * Reads an ID card through the device reader. The binder callback can run off the main thread,
     * so the Bundle is given this class's loader (needed to unparcel IdInfo) and the result is
     * handled on the UI thread.
     */
    public final void readIdCard() {
        showWaitDialog("正在识别身份证…");
        if (idCardReader == null) {
            idCardReader = DeviceConnector.getIdCardReader();
        }
        idCardReader.detectIdCard(new OnResultCallbackListener.Stub() {
            @Override
            public void onResult(int resultCode, Bundle resultObj) {
                resultObj.setClassLoader(getClass().getClassLoader());
                OwnExpenseSettleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Result code 15 takes no action here. Code 1 is handled as success and
                        // fills the ID field. Any other code hides the wait dialog and shows the
                        // reader's message for that code.
                        if (resultCode != 15) {
                            if (resultCode == 1) {
                                hideWaitDialog();
                                IdInfo idInfo = (IdInfo) resultObj.getParcelable("idInfo");
                                if (idInfo != null) {
                                    showShortToast("身份证识别成功");
                                    // setText fires the afterTextChanged watcher registered in
                                    // initEvent, which parses the number once it is 18 characters
                                    // long.
                                    idNumberEdit.setText(StringUtils.nullToEmpty(idInfo.idnum));
                                    PhoneUtils.moveCursorToEnd(idNumberEdit);
                                    // 18位号码由输入监听解析
                                    if (StringUtils.nullToEmpty(idInfo.idnum).length() == 15) {
                                        fillInfoByIdCard(StringUtils.nullToEmpty(idInfo.idnum));
                                    }
                                }
                            } else {
                                hideWaitDialog();
                                showShortToast(String.format("读卡失败: %s",
                                        idCardReader.getErrorMessage(resultCode)));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传门诊费用明细
     */
    public final void uploadFeeList(String type) {
        // Uploads fee details for the visit. type "1" comes from the transfer dialog and commits
        // right after the upload; type "2" comes from the upload button and moves on to
        // settlement. Both require a registration and no batch already uploaded.
        if (StringUtils.isEmpty(mdtrtId)) {
            showShortToast("请先挂号");
            return;
        }
        if (!StringUtils.isEmpty(chargeBatchNo)) {
            showShortToast("请先撤销门诊费用明细，再上传");
            return;
        }
        // The transfer path needs at least one prescription and skips all the per-row trace and
        // photo checks below.
        if ("1".equals(type)) {
            if (this.westPrescModel == null && this.chinaPrescModel == null) {
                showTipDialog("您的操作中未有符合的处方需要流转，如您要继续结算请点击下一步！");
                return;
            }
        } else {
            // With no prescription at least one loose drug is required. With a prescription, an
            // empty drug list is accepted.
            if (this.westPrescModel == null && this.chinaPrescModel == null) {
                ArrayList<CatalogueModel> list = drugList;
                if (list == null || list.isEmpty()) {
                    showShortToast("请选择药品");
                    return;
                }
            }
            // Walks drugContainer rows beside drugList by index. Rows of list type 101 or 103 must
            // be in trace-code mode (tag "1") or photo mode (tag "2"). 102 and 301 rows need the
            // shared herb or consumable group photo. Other types pass.
            LinearLayout drugLayout = drugContainer;
            if (drugLayout != null) {
                int childCount = drugLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    CatalogueModel model = drugList.get(i);
                    View childAt = drugContainer.getChildAt(i);
                    TextView nameText = (TextView) childAt.findViewById(2131233349);
                    String listType = model.getList_type();
                    switch (listType) {
                        case "101":
                        case "103": {
                            Object tag = childAt.getTag();
                            // A null or empty row tag means the user chose neither trace codes nor
                            // a photo for this row.
                            if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
                                showTipDialog_redContent(nameText.getText().toString()
                                        + "中有追溯码或者图片未上传,请上传!");
                                return;
                            }
                            // Trace-code mode: every code row must be filled. The codes are joined
                            // with commas and stored on the model, so rows "A" and "B" build
                            // "A,B," and are trimmed to "A,B".
                            if ("1".equals(tag.toString())) {
                                LinearLayout traceCodeLayout = (LinearLayout) childAt.findViewById(2131231983);
                                int codeCount = traceCodeLayout.getChildCount();
                                String codes = "";
                                for (int j = 0; j < codeCount; j++) {
                                    TextView codeText = (TextView) traceCodeLayout.getChildAt(j).findViewById(2131233504);
                                    if (StringUtils.isEmpty(codeText.getText().toString())) {
                                        showTipDialog_redContent(nameText.getText().toString()
                                                + "中有追溯码未上传,请上传!");
                                        return;
                                    }
                                    codes = codes + codeText.getText().toString() + ",";
                                }
                                // Removes the trailing comma. With zero code rows the string stays
                                // empty and is stored as empty.
                                if (!StringUtils.isEmpty(codes)) {
                                    codes = codes.substring(0, codes.length() - 1);
                                }
                                model.setDrug_trac_codg(codes);
                            } else if ("2".equals(tag.toString())) {
                                // Photo mode: tag_1 on the row image holds the upload path written
                                // by setTracePhoto, and that path is stored as the model's
                                // no-trace attachment id.
                                ImageView image = (ImageView) childAt.findViewById(2131231615);
                                if (image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null
                                        || StringUtils.isEmpty(String.valueOf(image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)))) {
                                    showTipDialog_redContent(nameText.getText().toString()
                                            + "中有图片未上传,请上传!");
                                    return;
                                }
                                model.setNoTracAccessoryId(String.valueOf(image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)));
                            }
                            break;
                        }
                        case "102":
                            if (herbImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null
                                    || StringUtils.isEmpty(String.valueOf(herbImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)))) {
                                showTipDialog_redContent("所有中药饮片请拍一张合照上传!");
                                return;
                            }
                            break;
                        case "301":
                            if (consumableImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null
                                    || StringUtils.isEmpty(String.valueOf(consumableImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)))) {
                                showTipDialog_redContent("所有医用耗材请拍一张合照上传!");
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Same trace-or-photo check for western rows, with no list-type filter. Row i matches
            // westPrescModel.getData().get(i) because showWestPrescr inflates one row per entry in
            // order.
            LinearLayout westLayout = westPrescContainer;
            if (westLayout != null) {
                int childCount = westLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    WestPrescrCataModel.DataBean bean = this.westPrescModel.getData().get(i);
                    View childAt = westPrescContainer.getChildAt(i);
                    TextView nameText = (TextView) childAt.findViewById(2131233349);
                    Object tag = childAt.getTag();
                    if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
                        showTipDialog_redContent(nameText.getText().toString()
                                + "中有追溯码或者图片未上传,请上传!");
                        return;
                    }
                    if ("1".equals(tag.toString())) {
                        LinearLayout traceCodeLayout = (LinearLayout) childAt.findViewById(2131231983);
                        int codeCount = traceCodeLayout.getChildCount();
                        String codes = "";
                        for (int j = 0; j < codeCount; j++) {
                            TextView codeText = (TextView) traceCodeLayout.getChildAt(j).findViewById(2131233504);
                            if (StringUtils.isEmpty(codeText.getText().toString())) {
                                showTipDialog_redContent(nameText.getText().toString()
                                        + "中有追溯码未上传,请上传!");
                                return;
                            }
                            codes = codes + codeText.getText().toString() + ",";
                        }
                        if (!StringUtils.isEmpty(codes)) {
                            codes = codes.substring(0, codes.length() - 1);
                        }
                        bean.getCatalogueModel().setDrug_trac_codg(codes);
                    } else if ("2".equals(tag.toString())) {
                        ImageView image = (ImageView) childAt.findViewById(2131231615);
                        if (image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null
                                || StringUtils.isEmpty(String.valueOf(image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)))) {
                            showTipDialog_redContent(nameText.getText().toString()
                                    + "中有图片未上传,请上传!");
                            return;
                        }
                        bean.getCatalogueModel()
                                .setNoTracAccessoryId(String.valueOf(image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)));
                    }
                }
            }
            // Any Chinese prescription row requires the Chinese group photo. The check does not
            // depend on the row, so a missing photo fails on the first row.
            LinearLayout chinaLayout = chinaPrescContainer;
            if (chinaLayout != null) {
                int childCount = chinaLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (chinaPrescImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null
                            || StringUtils.isEmpty(String.valueOf(chinaPrescImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)))) {
                        showTipDialog_redContent("中药处方请拍一张合照上传!");
                        return;
                    }
                }
            }
        }
        // Builds the western part of the payload. With no western prescription, the flag "0" and
        // empty strings are sent in place of its fields.
        ArrayList<FeedetailModel.WmcpmPrescriptionBean> westList = new ArrayList<>();
        WestPrescrCataModel westModel = this.westPrescModel;
        String diagResult;
        String hejiPrice;
        String prescr_accessoryId;
        String prescrNo;
        String westChecked;
        if (westModel != null) {
            diagResult = westModel.getDiagResult();
            hejiPrice = this.westPrescModel.getHejiPrice();
            prescr_accessoryId = this.westPrescModel.getPrescr_accessoryId();
            prescrNo = this.westPrescModel.getPrescrNo();
            for (WestPrescrCataModel.DataBean bean : this.westPrescModel.getData()) {
                CatalogueModel catalogueModel = bean.getCatalogueModel();
                // Line total = unit price × quantity, using price when trdn_flag is "0" and
                // minUnitPrice otherwise. For example, minUnitPrice 0.35 with num 4 gives "1.40".
                String itemTotal = new BigDecimal("0".equals(catalogueModel.getTrdn_flag()) ? catalogueModel.getPrice()
                        : catalogueModel.getMinUnitPrice()).multiply(new BigDecimal(bean.getNum())).toPlainString();
                // The dose text is "每次" followed by the amount and its unit. Every line takes its
                // day count from daysEdit and its department and doctor from UserInfoStore.
                FeedetailModel.WmcpmPrescriptionBean westBean = new FeedetailModel.WmcpmPrescriptionBean(
                        mdtrtId, "", "", "0", catalogueModel.getMed_list_codg(),
                        catalogueModel.getFixmedins_hilist_id(), itemTotal, String.valueOf(bean.getNum()),
                        "0".equals(catalogueModel.getTrdn_flag()) ? catalogueModel.getPrice()
                                : catalogueModel.getMinUnitPrice(), StringUtils.nullToEmpty(daysEdit.getText().toString()),
                        UserInfoStore.getDeptCode(), UserInfoStore.getDeptName(), UserInfoStore.getDoctorCode(),
                        UserInfoStore.getDoctorName(), "1", bean.getNumCompany(),
                        "每次" + bean.getConsump() + bean.getConsumpCompany(), bean.getFrequency(),
                        bean.getUsage(), bean.getRemarks(), catalogueModel.getDrug_type_name(),
                        StringUtils.nullToEmpty(catalogueModel.getDrug_trac_codg()),
                        catalogueModel.getMICComparisonItemId(),
                        StringUtils.nullToEmpty(catalogueModel.getNoTracAccessoryId()),
                        catalogueModel.getTrdn_flag());
                westList.add(westBean);
            }
            westChecked = "1";
        } else {
            westChecked = "0";
            diagResult = "";
            hejiPrice = "";
            prescr_accessoryId = "";
            prescrNo = "";
        }
        ArrayList<FeedetailModel.CmPrescriptionBean> chineseList = new ArrayList<>();
        ChinaPrescrCataModel chinaModel = this.chinaPrescModel;
        String numCompany;
        String usage;
        String chinaHejiPrice;
        String remarks;
        String chinaPrescr_accessoryId;
        String chinaPrescrNo;
        String chinaDiagResult;
        String chinaNum;
        String chinaChecked;
        // Chinese lines use weight as the quantity and always the full price, never minUnitPrice.
        // For example, price 0.20 with weight 15 gives "3.00".
        if (chinaModel != null) {
            chinaDiagResult = chinaModel.getDiagResult();
            chinaNum = String.valueOf(this.chinaPrescModel.getNum());
            numCompany = this.chinaPrescModel.getNumCompany();
            usage = this.chinaPrescModel.getUsage();
            chinaHejiPrice = this.chinaPrescModel.getHejiPrice();
            remarks = this.chinaPrescModel.getRemarks();
            chinaPrescr_accessoryId = this.chinaPrescModel.getPrescr_accessoryId();
            chinaPrescrNo = this.chinaPrescModel.getPrescrNo();
            for (ChinaPrescrCataModel.DataBean bean : this.chinaPrescModel.getData()) {
                CatalogueModel catalogueModel = bean.getCatalogueModel();
                String itemTotal = new BigDecimal(catalogueModel.getPrice()).multiply(new BigDecimal(bean.getWeight()))
                        .toPlainString();
                chineseList.add(new FeedetailModel.CmPrescriptionBean(mdtrtId, "", "", "0", catalogueModel.getMed_list_codg(),
                        catalogueModel.getFixmedins_hilist_id(), itemTotal, String.valueOf(bean.getWeight()),
                        catalogueModel.getPrice(), StringUtils.nullToEmpty(daysEdit.getText().toString()),
                        UserInfoStore.getDeptCode(), UserInfoStore.getDeptName(), UserInfoStore.getDoctorCode(),
                        UserInfoStore.getDoctorName(), "1", bean.getWeightCompany(),
                        catalogueModel.getMICComparisonItemId()));
            }
            chinaChecked = "1";
        } else {
            chinaChecked = "0";
            chinaDiagResult = "";
            chinaNum = "";
            numCompany = "";
            usage = "";
            chinaHejiPrice = "";
            remarks = "";
            chinaPrescr_accessoryId = "";
            chinaPrescrNo = "";
        }
        // Builds a fee line for every drugList entry, taking each line's remark from the matching
        // drugContainer child. This relies on the index alignment between the two.
        ArrayList<FeedetailModel.FeedetailBean> feeList = new ArrayList<>();
        for (int i = 0; i < drugList.size(); i++) {
            CatalogueModel model = drugList.get(i);
            EditText itemRemarkEdit = (ShapeEditText) drugContainer.getChildAt(i).findViewById(2131231208);
            String itemTotal = new BigDecimal("0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice())
                    .multiply(new BigDecimal(model.getNum())).toPlainString();
            FeedetailModel.FeedetailBean bean = new FeedetailModel.FeedetailBean(mdtrtId, "", "", "0", model.getMed_list_codg(),
                    model.getFixmedins_hilist_id(), itemTotal, String.valueOf(model.getNum()),
                    "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(),
                    StringUtils.nullToEmpty(daysEdit.getText().toString()), UserInfoStore.getDeptCode(),
                    UserInfoStore.getDeptName(), UserInfoStore.getDoctorCode(), UserInfoStore.getDoctorName(), "1",
                    itemRemarkEdit.getText().toString(), StringUtils.nullToEmpty(model.getDrug_trac_codg()),
                    model.getMICComparisonItemId(), StringUtils.nullToEmpty(model.getNoTracAccessoryId()),
                    model.getTrdn_flag());
            feeList.add(bean);
        }
        // Top-level payload. Each group photo is sent as the tag_1 path of its image, or as ""
        // when the tag was never set.
        FeedetailModel fm = new FeedetailModel(daysEdit.getText().toString(), westChecked, chinaChecked, "2", diagResult,
                hejiPrice, chinaDiagResult, chinaNum, numCompany, usage, chinaHejiPrice, remarks, prescr_accessoryId,
                chinaPrescr_accessoryId, mdtrtId, prescrNo, chinaPrescrNo,
                herbImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null ? ""
                        : herbImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1).toString(),
                chinaPrescImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null ? ""
                        : chinaPrescImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1).toString(),
                consumableImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1) == null ? ""
                        : consumableImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1).toString());
        fm.setWmcpmPrescription(westList);
        fm.setCmPrescription(chineseList);
        fm.setFeedetail(feeList);
        // On the transfer path this dialog stays up until commitFeeList finishes, and that method
        // hides it on every outcome.
        showWaitDialog();
        OutpatFeelistUpModel.sendOutpatFeelistUpRequest(TAG, JSON.toJSONString(fm), "",
                new ResultCallback<OutpatFeelistUpModel>() {
                    @Override
                    public void onResult(OutpatFeelistUpModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(OutpatFeelistUpModel data) {
                        // Storing the batch number locks further edits. The transfer path then
                        // commits. The upload path shows the visit and batch numbers and moves to
                        // the settlement page.
                        chargeBatchNo = data.getChrg_bchno();
                        if ("1".equals(type)) {
                            commitFeeList();
                        } else if ("2".equals(type)) {
                            hideWaitDialog();
                            showShortToast("门诊明细上传成功");
                            mdtrtIdText.setText(StringUtils.nullToEmpty(mdtrtId));
                            chargeBatchNoText.setText(StringUtils.nullToEmpty(chargeBatchNo));
                            selectTab(3);
                            onFeeUploaded();
                        }
                    }
                });
    }

    /**
     * Routes an upload by the type string given to pickPhoto: "1" goes to the row in
     * traceItemView, "2" to the herb slot, "3" to the consumable slot and "4" to the Chinese
     * prescription slot. Any other type is dropped.
     */
    @Override
    public void onUploaded(String type, String path, String thumbnailPath, int width, int height) {
        switch (type) {
            case "1":
                setTracePhoto(path, thumbnailPath, width, height);
                break;
            case "2":
                setHerbPhoto(path, thumbnailPath, width, height);
                break;
            case "3":
                setConsumablePhoto(path, thumbnailPath, width, height);
                break;
            case "4":
                setChinaPrescPhoto(path, thumbnailPath, width, height);
                break;
            default:
                break;
        }
    }

    /**
     * 预结算
     */
    public final void preSettle() {
        // Opens PreOutpatSettleActivity with a JSON request built from the current state; no
        // service is called here. It checks mdtrtId, then chargeBatchNo, then a non-empty
        // settlement-way tag, in that order.
        if (StringUtils.isEmpty(mdtrtId)) {
            showShortToast("请先挂号");
            return;
        }
        if (StringUtils.isEmpty(chargeBatchNo)) {
            showShortToast("请先上传门诊费用明细信息");
            return;
        }
        if (settleWayText.getTag() != null && !StringUtils.isEmpty(settleWayText.getTag().toString())) {
            // mdtrt_id and chrg_bchno come from registration and fee upload. medfee_sumamt is the
            // totalPrice from the last refreshTotal, and psn_setlway is the settleWayText tag.
            JSONObject data = new JSONObject();
            data.put("psn_no", "");
            data.put("mdtrt_cert_type", certType);
            data.put("mdtrt_cert_no", idNumberEdit.getText().toString());
            data.put("med_type", "");
            data.put("medfee_sumamt", totalPrice);
            data.put("psn_setlway", String.valueOf(settleWayText.getTag()));
            data.put("mdtrt_id", mdtrtId);
            data.put("chrg_bchno", chargeBatchNo);
            data.put("acct_used_flag", "1");
            data.put("insutype", "");
            data.put("settlementClassification", "2");
            PreOutpatSettleActivity.start(this, JSON.toJSONString(data), "");
            return;
        }
        showShortToast("请选择个人结算方式");
    }

    /**
     * 挂号
     */
    public final void register() {
        // Validates the form for the current mode and sends the registration. On success the
        // returned visit number becomes mdtrtId and the pager moves to diagnoses. The name is
        // checked in every mode.
        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            showShortToast("请填写姓名");
            return;
        }
        boolean fullInfo = this.fullInfoEnabled;
        String registerType = "2";
        String typeFlag;
        // registerType codes: full and basic gives "1", basic only keeps the initial "2", full
        // only gives "3", and neither gives "4". Full modes require the whole form. Basic mode
        // requires ID, sex and age, and checks the phone only when one is entered.
        if (fullInfo && basicInfoEnabled) {
            if (StringUtils.isEmpty(idNumberEdit.getText().toString())) {
                showShortToast("请输入证件号码");
                return;
            }
            // Only the length is checked here, 15 or 18 characters. Parsing happens in the watcher
            // or in fillInfoByIdCard.
            if (idNumberEdit.getText().length() != 15 && idNumberEdit.getText().length() != 18) {
                showShortToast("身份证号码为15位或者18位");
                return;
            }
            if (StringUtils.isEmpty(sexText.getText().toString())) {
                showShortToast("请选择性别");
                return;
            }
            if (StringUtils.isEmpty(birthdayText.getText().toString())) {
                showShortToast("请选择出生日期");
                return;
            }
            if (StringUtils.isEmpty(ageEdit.getText().toString())) {
                showShortToast("请输入年龄");
                return;
            }
            // The parent name is required when age − 14 ≤ 0. Age 14 gives 0 and needs it; age 15
            // gives 1 and does not. A non-numeric age makes the BigDecimal constructor throw.
            if (new BigDecimal(ageEdit.getText().toString()).subtract(new BigDecimal("14")).doubleValue() <= 0.0
                    && StringUtils.isEmpty(parentNameEdit.getText().toString())) {
                showShortToast("十四岁以下的儿童必须填写家长姓名");
                return;
            }
            if (StringUtils.isEmpty(addressEdit.getText().toString())) {
                showShortToast("请填写家庭住址");
                return;
            }
            if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
                showShortToast("请填写联系方式");
                return;
            }
            // A mobile number must start with 1 and be exactly 11 characters long. charAt(0)
            // cannot fail here because an empty phone was rejected just above.
            if (!"1".equals(String.valueOf(phoneEdit.getText().charAt(0))) || phoneEdit.getText().length() != 11) {
                showShortToast("请输入正确的手机号码");
                return;
            }
            if (StringUtils.isEmpty(onsetDateText.getText().toString())) {
                showShortToast("请选择发病日期");
                return;
            }
            // registerType still holds "2" here, so typeFlag becomes "2" when the radio button
            // with id 2131232462 is checked and "1" for any other choice. registerType changes to
            // "1" only after that.
            typeFlag = typeRadioGroup.getCheckedRadioButtonId() != 2131232462 ? "1" : registerType;
            registerType = "1";
        } else if (basicInfoEnabled) {
            if (StringUtils.isEmpty(idNumberEdit.getText().toString())) {
                showShortToast("请输入证件号码");
                return;
            }
            if (idNumberEdit.getText().length() != 15 && idNumberEdit.getText().length() != 18) {
                showShortToast("身份证号码为15位或者18位");
                return;
            }
            if (StringUtils.isEmpty(sexText.getText().toString())) {
                showShortToast("请选择性别");
                return;
            }
            if (StringUtils.isEmpty(ageEdit.getText().toString())) {
                showShortToast("请输入年龄");
                return;
            }
            // Phone is optional in this mode, but a phone that is entered gets the same
            // start-with-1 and 11-character check.
            if (!StringUtils.isEmpty(phoneEdit.getText().toString())
                    && (!"1".equals(String.valueOf(phoneEdit.getText().charAt(0))) || phoneEdit.getText().length() != 11)) {
                showShortToast("请输入正确的手机号码");
                return;
            }
            typeFlag = "";
        } else if (fullInfo) {
            if (StringUtils.isEmpty(idNumberEdit.getText().toString())) {
                showShortToast("请输入证件号码");
                return;
            }
            if (idNumberEdit.getText().length() != 15 && idNumberEdit.getText().length() != 18) {
                showShortToast("身份证号码为15位或者18位");
                return;
            }
            if (StringUtils.isEmpty(sexText.getText().toString())) {
                showShortToast("请选择性别");
                return;
            }
            if (StringUtils.isEmpty(birthdayText.getText().toString())) {
                showShortToast("请选择出生日期");
                return;
            }
            if (StringUtils.isEmpty(ageEdit.getText().toString())) {
                showShortToast("请输入年龄");
                return;
            }
            if (new BigDecimal(ageEdit.getText().toString()).subtract(new BigDecimal("14")).doubleValue() <= 0.0
                    && StringUtils.isEmpty(parentNameEdit.getText().toString())) {
                showShortToast("十四岁以下的儿童必须填写家长姓名");
                return;
            }
            if (StringUtils.isEmpty(addressEdit.getText().toString())) {
                showShortToast("请填写家庭住址");
                return;
            }
            if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
                showShortToast("请填写联系方式");
                return;
            }
            if (!"1".equals(String.valueOf(phoneEdit.getText().charAt(0))) || phoneEdit.getText().length() != 11) {
                showShortToast("请输入正确的手机号码");
                return;
            }
            if (StringUtils.isEmpty(onsetDateText.getText().toString())) {
                showShortToast("请选择发病日期");
                return;
            }
            typeFlag = typeRadioGroup.getCheckedRadioButtonId() != 2131232462 ? "1" : registerType;
            registerType = "3";
        } else {
            // No field beyond the name is validated, and the remaining form values are sent
            // exactly as they stand.
            registerType = "4";
            typeFlag = "";
        }
        showWaitDialog();
        // The sex value sent is sexText's tag, set by the sex picker or by ID parsing. With
        // neither, String.valueOf turns the null tag into "null".
        OutpatRegModel.sendOutpatRegRequest(TAG, "", nameEdit.getText().toString(), "", certType,
                idNumberEdit.getText().toString(), UserInfoStore.getDoctorCode(), UserInfoStore.getDoctorName(),
                UserInfoStore.getDeptCode(), UserInfoStore.getDeptName(), UserInfoStore.getDeptCategory(), "",
                String.valueOf(sexText.getTag()), ageEdit.getText().toString(), birthdayText.getText().toString(),
                parentNameEdit.getText().toString(), relationText.getText().toString(), addressEdit.getText().toString(),
                phoneEdit.getText().toString(), onsetDateText.getText().toString(), remarkEdit.getText().toString(),
                typeFlag, registerType, "2", "",
                new ResultCallback<OutpatRegModel>() {
                    @Override
                    public void onResult(OutpatRegModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(OutpatRegModel data) {
                        hideWaitDialog();
                        // A success with no data body counts as a failure and leaves mdtrtId
                        // unchanged.
                        OutpatRegModel.DataBean body = data.getData();
                        if (body != null) {
                            mdtrtId = body.getIpt_otp_no();
                            selectTab(1);
                        } else {
                            showShortToast("挂号数据返回错误，请重新挂号");
                        }
                    }
                });
    }

    /**
     * 移除追溯码行并清空剩余行的内容
     */
    public void removeTraceCodeRows(LinearLayout layout, int start, int count) {
        // Removes count rows starting at start, then clears the text of every remaining row. After
        // a quantity decrease, every code for that drug has to be scanned again.
        layout.removeViews(start, count);
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((TextView) layout.getChildAt(i).findViewById(2131233504)).setText("");
        }
    }

    /**
     * 结算保存
     */
    public final void saveSettle() {
        // Saves the settlement with the visit number, batch number, totalPrice and settlement-way
        // tag. This method checks nothing itself, so callers must check mdtrtId, chargeBatchNo and
        // the tag first, as customClick does. On success the onSaveSuccess hook runs, and only a
        // response carrying settlement info opens SmallTicketActivity with setl_id and finishes
        // this activity.
        showWaitDialog();
        SaveSettleModel.sendSaveSettleRequest(TAG, mdtrtId, "", certType, idNumberEdit.getText().toString(), "",
                totalPrice, String.valueOf(settleWayText.getTag()), mdtrtId, chargeBatchNo, "", "",
                nameEdit.getText().toString(), "", "2", "",
                new ResultCallback<SaveSettleModel>() {
                    @Override
                    public void onResult(SaveSettleModel data, String msg) {
                        hideWaitDialog();
                        showTipDialog(msg);
                    }

                    @Override
                    public void onSuccess(SaveSettleModel data) {
                        hideWaitDialog();
                        SaveSettleModel.DataBean body = data.getData();
                        onSaveSuccess();
                        if (body != null && body.getSetlinfo() != null) {
                            SaveSettleModel.DataBean.SetlinfoBean setlinfo = body.getSetlinfo();
                            SmallTicketActivity.startActivity(OwnExpenseSettleActivity.this, setlinfo.getSetl_id(), "1", "2");
                            goFinish();
                        }
                    }
                });
    }

    /**
     * Shows the shared date picker for the birth date and writes the result into birthdayText,
     * with null written as empty. register only checks that this text is non-empty.
     */
    public final void selectBirthday() {
        KeyboardUtils.hideSoftInput(this);
        if (datePicker == null) {
            (datePicker = new DatePicker()).setShowFields(true, true, true, true, true, true);
        }
        datePicker.show(this, "出生日期", new DatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(String result) {
                birthdayText.setText(StringUtils.nullToEmpty(result));
            }
        });
    }

    /**
     * Sets the tag to "1" for 男 and "2" for any other choice. register sends this tag, and ID
     * parsing also writes it from the parsed map.
     */
    public final void selectSex() {
        KeyboardUtils.hideSoftInput(this);
        DropDownDataPop pop = this.dropDownPop;
        if (pop == null) {
            this.dropDownPop = new DropDownDataPop(this, DictionaryOptions.getInstance().getGenderOptions());
        } else {
            pop.setData(DictionaryOptions.getInstance().getGenderOptions());
        }
        this.dropDownPop.setListener(new DropDownDataPop.SelectListener() {
            @Override
            public void onSelect(String name) {
                sexText.setTag("男".equals(name) ? "1" : "2");
                sexText.setText(StringUtils.nullToEmpty(name));
            }
        });
        this.dropDownPop.showPopupWindow(sexText);
    }

    /**
     * Only the text is kept; register sends relationText's text as the relation value.
     */
    public final void selectRelation() {
        KeyboardUtils.hideSoftInput(this);
        DropDownDataPop pop = this.dropDownPop;
        if (pop == null) {
            this.dropDownPop = new DropDownDataPop(this, DictionaryOptions.getInstance().getRelationList());
        } else {
            pop.setData(DictionaryOptions.getInstance().getRelationList());
        }
        this.dropDownPop.setListener(new DropDownDataPop.SelectListener() {
            @Override
            public void onSelect(String name) {
                relationText.setText(StringUtils.nullToEmpty(name));
            }
        });
        this.dropDownPop.showPopupWindow(relationText);
    }

    /**
     * Same shared picker as the birth date, writing into onsetDateText. Only the full form modes
     * require this field.
     */
    public final void selectOnsetDate() {
        KeyboardUtils.hideSoftInput(this);
        if (datePicker == null) {
            (datePicker = new DatePicker()).setShowFields(true, true, true, true, true, true);
        }
        datePicker.show(this, "发病日期", new DatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(String result) {
                onsetDateText.setText(StringUtils.nullToEmpty(result));
            }
        });
    }

    /**
     * Switches the row saved in traceItemView from trace-code entry to photo display. It stores
     * the upload path in tag_1 and the thumbnail in tag_2, and sets the row tag to "2" so that
     * uploadFeeList takes the photo branch.
     */
    public void setTracePhoto(String path, String thumbnailPath, int width, int height) {
        View itemView = this.traceItemView;
        // With no remembered row there is nowhere to put the photo, so the user is asked to take
        // it again.
        if (itemView == null) {
            showShortToast("数据有误，请重新拍照");
            return;
        }
        TextView addTraceButton = (ShapeTextView) itemView.findViewById(2131232601);
        TextView tracePhotoButton = (ShapeTextView) this.traceItemView.findViewById(2131232590);
        TextView traceTipText = (TextView) this.traceItemView.findViewById(2131232916);
        LinearLayout traceCodeLayout = (LinearLayout) this.traceItemView.findViewById(2131231983);
        FrameLayout photoLayout = (FrameLayout) this.traceItemView.findViewById(2131231321);
        ImageView image = (ImageView) this.traceItemView.findViewById(2131231615);
        addTraceButton.setVisibility(View.GONE);
        tracePhotoButton.setVisibility(View.GONE);
        traceTipText.setVisibility(View.GONE);
        traceCodeLayout.setVisibility(View.GONE);
        photoLayout.setVisibility(View.VISIBLE);
        image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, path);
        image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, thumbnailPath);
        ImageLoadUtils.load(thumbnailPath, image);
        View currentItem = this.traceItemView;
        if (currentItem != null) {
            currentItem.setTag("2");
        }
    }

    /**
     * Fills the herb group slot: hides the add layout, shows the image and delete button, and
     * stores the path (sent in the fee payload) in tag_1 and the thumbnail (used for preview) in
     * tag_2. The consumable and Chinese prescription setters below follow the same pattern.
     */
    public void setHerbPhoto(String path, String thumbnailPath, int width, int height) {
        herbPhotoAddLayout.setVisibility(View.GONE);
        herbImage.setVisibility(View.VISIBLE);
        herbDeleteImage.setVisibility(View.VISIBLE);
        herbImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, path);
        herbImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, thumbnailPath);
        ImageLoadUtils.load(thumbnailPath, herbImage);
    }

    public void setConsumablePhoto(String path, String thumbnailPath, int width, int height) {
        consumablePhotoAddLayout.setVisibility(View.GONE);
        consumableImage.setVisibility(View.VISIBLE);
        consumableDeleteImage.setVisibility(View.VISIBLE);
        consumableImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, path);
        consumableImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, thumbnailPath);
        ImageLoadUtils.load(thumbnailPath, consumableImage);
    }

    /**
     * uploadFeeList's Chinese prescription check reads the tag_1 path set here.
     */
    public void setChinaPrescPhoto(String path, String thumbnailPath, int width, int height) {
        chinaPrescPhotoAddLayout.setVisibility(View.GONE);
        chinaPrescImage.setVisibility(View.VISIBLE);
        chinaPrescDeleteImage.setVisibility(View.VISIBLE);
        chinaPrescImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, path);
        chinaPrescImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, thumbnailPath);
        ImageLoadUtils.load(thumbnailPath, chinaPrescImage);
    }

    /**
     * 中药处方
     *
     * @param model
     */
    public final void showChinaPrescr(ChinaPrescrCataModel model) {
        // Stores the model and rebuilds one read-only row per herb, with line amount = price ×
        // weight. It then shows the count, the remarks and the prescription total from
        // getHejiPrice, which refreshTotal adds as given rather than summing the rows.
        this.chinaPrescModel = model;
        chinaPrescContainer.removeAllViews();
        ArrayList<ChinaPrescrCataModel.DataBean> datas = model.getData();
        if (datas != null && !datas.isEmpty()) {
            chinaPrescContainer.setVisibility(View.VISIBLE);
            chinaPrescInfoLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < datas.size(); i++) {
                ChinaPrescrCataModel.DataBean dataBean = datas.get(i);
                View itemView = LayoutInflater.from(this).inflate(2131427907, chinaPrescContainer, false);
                View line = itemView.findViewById(com.huawei.hms.scankit.R.id.line);
                TextView nameText = (TextView) itemView.findViewById(2131233349);
                TextView weightText = (TextView) itemView.findViewById(2131233546);
                TextView priceText = (TextView) itemView.findViewById(2131233512);
                TextView amountText = (TextView) itemView.findViewById(2131233425);
                // Hides the divider on the first row only, so dividers appear between rows.
                if (i == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                nameText.setText("药品名称:  " + dataBean.getCatalogueModel().getFixmedins_hilist_name());
                weightText.setText(StringUtils.nullToEmpty(dataBean.getWeight() + dataBean.getWeightCompany()));
                priceText.setText("¥" + dataBean.getCatalogueModel().getPrice());
                amountText.setText("¥" + new BigDecimal(dataBean.getCatalogueModel().getPrice())
                        .multiply(new BigDecimal(String.valueOf(dataBean.getWeight()))).toPlainString());
                chinaPrescContainer.addView(itemView);
            }
            chinaPrescNumText.setText("药品数量:  " + model.getNum() + model.getNumCompany());
            chinaPrescRemarkText.setText("备" + getResources().getString(2131755968) + getResources().getString(2131755968)
                    + "注:  " + model.getRemarks());
            chinaPrescBottomLayout.setVisibility(View.VISIBLE);
            chinaPrescTotalText.setText("¥" + model.getHejiPrice());
            refreshTotal();
            refreshEmptyState();
        }
    }

    /**
     * 添加药品
     *
     * @param model
     */
    public final void addDrugModel(CatalogueModel model) {
        int index = 0;
        boolean isContains = false;
        if (!drugList.isEmpty()) {
            for (int i = 0, size = drugList.size(); i < size; i++) {
                CatalogueModel catalogueModel = drugList.get(i);
                if (catalogueModel.getFixmedins_hilist_id().equals(model.getFixmedins_hilist_id())) {
                    catalogueModel.setNum(catalogueModel.getNum() + 1);
                    isContains = true;
                    index = i;
                    break;
                }
            }
        }
        if (isContains) {
            updateDrugRow(index, drugList.get(index));
        } else {
            drugList.add(model);
            addDrugView(model);
            // The new row is appended last, and the first row's divider is hidden again in case
            // the list was empty before.
            hideFirstDrugLine();
        }
        refreshTotal();
        refreshEmptyState();
    }

    /**
     * 添加疾病信息
     */
    public final void addDisease(DiseCataModel.DataBean dataBean) {
        // Ignores a diagnosis whose code is already listed. The first diagnosis goes in through
        // setNewData and later ones through addData.
        if (!diseAdapter.getData().isEmpty()) {
            boolean isContains = false;
            for (DiseCataModel.DataBean bean : diseAdapter.getData()) {
                if (bean.getCode().equals(dataBean.getCode())) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                diseAdapter.addData(dataBean);
            }
            return;
        }
        ArrayList<DiseCataModel.DataBean> list = new ArrayList<>();
        list.add(dataBean);
        diseAdapter.setNewData(list);
    }

    /**
     * 设置金额
     *
     * @param tv
     * @param price
     * @param num
     */
    public void setAmountText(TextView tv, String price, String num) {
        // Writes ¥ followed by price × num computed with BigDecimal, so "2.50" and "3" show ¥7.50.
        // A null TextView is skipped, and a non-numeric price or count throws.
        if (tv != null) {
            tv.setText("¥" + new BigDecimal(price).multiply(new BigDecimal(num)).toPlainString());
        }
    }

    /**
     * 计算总价
     */
    public void refreshTotal() {
        // Recomputes totalPrice from scratch. Example: a drug at 12.50 × 2 with trdn_flag "0"
        // gives 25.00, another at minUnitPrice 0.50 × 6 gives 3.00, and a western total of 10 is
        // added, for 38.00.
        totalPrice = "0";
        for (CatalogueModel model : drugList) {
            String itemTotal = "0".equals(model.getTrdn_flag())
                    ? new BigDecimal(model.getPrice()).multiply(new BigDecimal(model.getNum())).toPlainString()
                    : new BigDecimal(model.getMinUnitPrice()).multiply(new BigDecimal(model.getNum())).toPlainString();
            totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(itemTotal)).toPlainString();
        }
        if (westPrescModel != null) {
            totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(westPrescModel.getHejiPrice())).toPlainString();
        }
        if (chinaPrescModel != null) {
            totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(chinaPrescModel.getHejiPrice())).toPlainString();
        }
        totalText.setText("总计: ¥" + totalPrice);
    }

    /**
     * 切换标签
     *
     * @param index
     *            0：基础信息录入 1：门诊诊断录入 2：门诊处方录入 3：结算
     */
    public final void selectTab(int index) {
        // For indexes 0 to 3, shows only the chosen tab's indicator, scrolls that tab near the
        // left edge, colors steps 1 to index dark and later ones gray, then pages the pager. For
        // index 2, diagnosis and prescription turn dark and settlement stays gray. The info tab's
        // color is not changed here.
        infoIndicator.setVisibility(View.GONE);
        diagnosisIndicator.setVisibility(View.GONE);
        prescIndicator.setVisibility(View.GONE);
        settleIndicator.setVisibility(View.GONE);
        switch (index) {
            case 0:
                // Keyboard handling is on for the form page and off for the diagnosis page.
                // Indexes 2 and 3 keep whichever setting was applied last.
                mImmersionBar.keyboardEnable(true).init();
                tabScrollView.fling(0);
                tabScrollView.smoothScrollTo(infoTab.getLeft() - TAB_OFFSET_PX, 0);
                infoIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                mImmersionBar.keyboardEnable(false).init();
                tabScrollView.fling(0);
                tabScrollView.smoothScrollTo(diagnosisTab.getLeft() - TAB_OFFSET_PX, 0);
                diagnosisIndicator.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabScrollView.fling(0);
                tabScrollView.smoothScrollTo(prescTab.getLeft() - TAB_OFFSET_PX, 0);
                prescIndicator.setVisibility(View.VISIBLE);
                break;
            case 3:
                tabScrollView.fling(0);
                tabScrollView.smoothScrollTo(settleTab.getLeft() - TAB_OFFSET_PX, 0);
                settleIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        diagnosisTabText.setTextColor(GRAY_COLOR);
        prescTabText.setTextColor(GRAY_COLOR);
        settleTabText.setTextColor(GRAY_COLOR);
        diagnosisStepText.setTextColor(GRAY_COLOR);
        prescStepText.setTextColor(GRAY_COLOR);
        settleStepText.setTextColor(GRAY_COLOR);
        if (index > 0) {
            diagnosisTabText.setTextColor(DARK_COLOR);
            diagnosisStepText.setTextColor(DARK_COLOR);
        }
        if (index > 1) {
            prescTabText.setTextColor(DARK_COLOR);
            prescStepText.setTextColor(DARK_COLOR);
        }
        if (index > 2) {
            settleTabText.setTextColor(DARK_COLOR);
            settleStepText.setTextColor(DARK_COLOR);
        }
        viewPager.setCurrentItem(index, true);
    }

    /**
     * 控件点击监听
     *
     * @param view
     */
    @Override
    public void customClick(View view) {
        // Central handler for views registered with this activity as click listener, keyed by view
        // id. Each id matches a field bound in initView or in a create*Page method. The drug,
        // day-count and prescription editors refuse to act while chargeBatchNo is set.
        super.customClick(view);
        switch (view.getId()) {
            case 2131231259:
                // pickPhoto's first argument selects which slot onUploaded fills. The second
                // is passed through unchanged.
                pickPhoto("2", "40");
                break;
            case 2131231260:
                pickPhoto("3", "42");
                break;
            case 2131231261:
                pickPhoto("4", "41");
                break;
            // Id of daysAddLayout: an empty day count becomes 1, otherwise the count rises by one.
            case 2131231288:
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再操作周期天数");
                    return;
                }
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再选择药品");
                    return;
                }
                if (StringUtils.isEmpty(daysEdit.getText().toString())) {
                    daysEdit.setText("1");
                } else {
                    daysEdit.setText(new BigDecimal(daysEdit.getText().toString())
                            .add(new BigDecimal("1")).toPlainString());
                }
                PhoneUtils.moveCursorToEnd(daysEdit);
                break;
            // Id of daysReduceLayout: the count cannot drop below 1, and at 1 or less it only
            // shows a toast. An empty field becomes 1.
            case 2131231289:
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再操作周期天数");
                    return;
                }
                if (StringUtils.isEmpty(daysEdit.getText().toString())) {
                    daysEdit.setText("1");
                } else {
                    // intValue truncates, so "1.5" counts as 1 and is refused.
                    if (new BigDecimal(daysEdit.getText().toString()).intValue() <= 1) {
                        showShortToast("数量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    daysEdit.setText(new BigDecimal(daysEdit.getText().toString())
                            .subtract(new BigDecimal("1")).toPlainString());
                }
                PhoneUtils.moveCursorToEnd(daysEdit);
                break;
            // Taps on the three group images preview the thumbnail path stored in tag_2.
            case 2131231507:
                previewImage(herbImage, String.valueOf(herbImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
                break;
            case 2131231508:
                previewImage(consumableImage, String.valueOf(consumableImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
                break;
            case 2131231509:
                previewImage(chinaPrescImage, String.valueOf(chinaPrescImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
                break;
            // Id of addChinaPrescImage: opens the Chinese prescription screen with the patient
            // fields and the current chinaPrescModel. Its result returns with request code 8018.
            case 2131231513:
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再进入中药处方");
                    return;
                }
                ChinaPrescrActivity.launch(this, mdtrtId, nameEdit.getText().toString(), sexText.getText().toString(),
                        ageEdit.getText().toString(), addressEdit.getText().toString(), phoneEdit.getText().toString(),
                        chinaPrescModel, 8018);
                break;
            // The delete buttons act only when a photo path is stored. The slot returns to its add
            // state only after the server delete succeeds.
            case 2131231532: {
                Object tag = herbImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
                if (tag != null && !StringUtils.isEmpty(String.valueOf(tag))) {
                    showDeleteImageDialog(String.valueOf(tag), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            herbImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                            herbImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                            herbPhotoAddLayout.setVisibility(View.VISIBLE);
                            herbImage.setVisibility(View.GONE);
                            herbDeleteImage.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            }
            case 2131231533: {
                Object tag = consumableImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
                if (tag != null && !StringUtils.isEmpty(String.valueOf(tag))) {
                    showDeleteImageDialog(String.valueOf(tag), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            consumableImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                            consumableImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                            consumablePhotoAddLayout.setVisibility(View.VISIBLE);
                            consumableImage.setVisibility(View.GONE);
                            consumableDeleteImage.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            }
            case 2131231534: {
                Object tag = chinaPrescImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
                if (tag != null && !StringUtils.isEmpty(String.valueOf(tag))) {
                    showDeleteImageDialog(String.valueOf(tag), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            chinaPrescImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                            chinaPrescImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                            chinaPrescPhotoAddLayout.setVisibility(View.VISIBLE);
                            chinaPrescImage.setVisibility(View.GONE);
                            chinaPrescDeleteImage.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            }
            // Id of addWestPrescImage: same as the Chinese case, returning with request code 8016.
            case 2131231673:
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再进入西药中成药处方");
                    return;
                }
                WestPrescrActivity.start(this, mdtrtId, nameEdit.getText().toString(), sexText.getText().toString(),
                        ageEdit.getText().toString(), addressEdit.getText().toString(), phoneEdit.getText().toString(),
                        westPrescModel, 8016);
                break;
            case 2131231769:
                selectBirthday();
                break;
            case 2131231849:
                selectSex();
                break;
            case 2131231903:
                selectRelation();
                break;
            case 2131231907:
                selectOnsetDate();
                break;
            // Id of mainDiseaseLayout: the disease catalogue opens with "2" and returns to 8013,
            // which sets the main diagnosis. addDiseaseText below uses "3" and 8008, which appends
            // a listed diagnosis.
            case 2131231955:
                DiseCataActivity.startForResult(this, "2", 8013);
                break;
            case com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_cancle:
                cancelFeeList();
                break;
            case 2131232850:
                showTransferDialog();
                break;
            case 2131233015:
                uploadFeeList("2");
                break;
            case 2131233236:
                selectTab(3);
                break;
            // Id of recognizeButton: reads the card when AppConfig.isPos is true, otherwise parses
            // the typed ID number.
            case 2131233327:
                if (AppConfig.isPos) {
                    readIdCard();
                    break;
                }
                fillInfoByIdCard(idNumberEdit.getText().toString());
                break;
            case 2131233346:
                register();
                break;
            // Id of settleButton: repeats preSettle's three checks, in the same order, because
            // saveSettle checks none of them itself.
            case 2131233379:
                if (StringUtils.isEmpty(mdtrtId)) {
                    showShortToast("请先挂号");
                    return;
                }
                if (StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先上传门诊费用明细信息");
                    return;
                }
                if (settleWayText.getTag() != null && !StringUtils.isEmpty(settleWayText.getTag().toString())) {
                    saveSettle();
                    break;
                }
                showShortToast("请选择个人结算方式");
                return;
            case 2131233380:
                preSettle();
                break;
            // Id of scanDrugText: uses the Zbar scanner when AppConfig.isPos is true and
            // HwScanActivity otherwise. Both hand the scanned text to queryScanResult.
            case 2131233382:
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再选择药品");
                    return;
                }
                if (AppConfig.isPos) {
                    scanWithZbar();
                    break;
                }
                scanWithHwCamera();
                break;
            case 2131233399:
                DiseCataActivity.startForResult(this, "3", 8008);
                break;
            // Id of selectDrugText: the catalogue result returns with request code 8005 and goes
            // through addDrugModel.
            case 2131233402:
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再选择药品");
                    return;
                }
                SelectCataManageActivity.startForResult(this, "2", 8005);
                break;
            case 2131233517:
                uploadDiagnosis();
                break;
            default:
                break;
        }
    }

    /**
     * 西药处方
     *
     * @param model
     */
    public final void showWestPrescr(WestPrescrCataModel model) {
        // Stores the model and rebuilds one row per medicine showing dosage, frequency, quantity,
        // unit price and line amount, each row with its own trace-code and photo controls. The
        // section total comes from getHejiPrice, not from the sum of the row amounts.
        this.westPrescModel = model;
        westPrescContainer.removeAllViews();
        ArrayList<WestPrescrCataModel.DataBean> datas = model.getData();
        if (datas != null && !datas.isEmpty()) {
            westPrescContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < datas.size(); i++) {
                WestPrescrCataModel.DataBean dataBean = datas.get(i);
                CatalogueModel catalogueModel = dataBean.getCatalogueModel();
                View itemView = LayoutInflater.from(this).inflate(2131427908, westPrescContainer, false);
                View line = itemView.findViewById(com.huawei.hms.scankit.R.id.line);
                TextView nameText = (TextView) itemView.findViewById(2131233349);
                TextView typeText = (TextView) itemView.findViewById(2131233437);
                TextView splitText = (TextView) itemView.findViewById(2131233444);
                TextView dosageText = (TextView) itemView.findViewById(2131232858);
                TextView frequencyText = (TextView) itemView.findViewById(2131233045);
                TextView numText = (TextView) itemView.findViewById(2131233200);
                TextView usageText = (TextView) itemView.findViewById(2131233522);
                TextView remarkText = (TextView) itemView.findViewById(2131233363);
                TextView priceText = (TextView) itemView.findViewById(2131233512);
                TextView amountText = (TextView) itemView.findViewById(2131233425);
                ShapeTextView addTraceButton = (ShapeTextView) itemView.findViewById(2131232601);
                ShapeTextView tracePhotoButton = (ShapeTextView) itemView.findViewById(2131232590);
                TextView traceTipText = (TextView) itemView.findViewById(2131232916);
                LinearLayout traceCodeLayout = (LinearLayout) itemView.findViewById(2131231983);
                FrameLayout photoLayout = (FrameLayout) itemView.findViewById(2131231321);
                ImageView image = (ImageView) itemView.findViewById(2131231615);
                ImageView deleteImage = (ImageView) itemView.findViewById(2131231531);
                if (i == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                nameText.setText("药品名称:  " + catalogueModel.getFixmedins_hilist_name());
                typeText.setText(catalogueModel.getDrug_type_name());
                // Shows 否 for trdn_flag "0" and 是 for any other value, the same test that chooses
                // price or minUnitPrice.
                splitText.setText("0".equals(catalogueModel.getTrdn_flag()) ? "否" : "是");
                dosageText.setText(dataBean.getConsump() + dataBean.getConsumpCompany());
                frequencyText.setText(StringUtils.nullToEmpty(dataBean.getFrequency()));
                numText.setText(dataBean.getNum() + dataBean.getNumCompany());
                usageText.setText(StringUtils.nullToEmpty(dataBean.getUsage()));
                remarkText.setText(StringUtils.nullToEmpty(dataBean.getRemarks()));
                priceText.setText("¥" + ("0".equals(catalogueModel.getTrdn_flag()) ? catalogueModel.getPrice()
                        : catalogueModel.getMinUnitPrice()));
                amountText.setText("¥" + new BigDecimal("0".equals(catalogueModel.getTrdn_flag())
                        ? catalogueModel.getPrice() : catalogueModel.getMinUnitPrice())
                        .multiply(new BigDecimal(String.valueOf(dataBean.getNum()))).toPlainString());
                // Choosing trace codes tags the row "1" and reveals its code rows, and hides the
                // photo button so the row holds one mode only.
                addTraceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemView.setTag("1");
                        addTraceButton.setVisibility(View.GONE);
                        tracePhotoButton.setVisibility(View.GONE);
                        traceTipText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                        traceCodeLayout.setVisibility(View.VISIBLE);
                    }
                });
                tracePhotoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is remembered before the photo flow starts because onUploaded
                        // does not say which row the photo belongs to.
                        traceItemView = itemView;
                        pickPhoto("1", "39");
                    }
                });
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(image, String.valueOf(image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
                    }
                });
                // Deleting the photo clears both path tags and the row tag, returning the row to
                // the state where neither mode is chosen. showDeleteImageDialog deletes the server
                // attachment before this reset runs.
                deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
                        if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
                            return;
                        }
                        showDeleteImageDialog(String.valueOf(tag), new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                                image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                                itemView.setTag(null);
                                photoLayout.setVisibility(View.GONE);
                                traceCodeLayout.setVisibility(View.GONE);
                                addTraceButton.setVisibility(View.VISIBLE);
                                tracePhotoButton.setVisibility(View.VISIBLE);
                                traceTipText.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                traceCodeLayout.removeAllViews();
                // One code row per unit when trdn_flag is "0", and a single row otherwise. For
                // example, num 3 without split gives three rows.
                int size = "0".equals(catalogueModel.getTrdn_flag()) ? dataBean.getNum() : 1;
                for (int j = 0; j < size; j++) {
                    addTraceCodeRow(traceCodeLayout);
                }
                westPrescContainer.addView(itemView);
            }
            westPrescBottomLayout.setVisibility(View.VISIBLE);
            westPrescTotalText.setText("¥" + model.getHejiPrice());
            refreshTotal();
            refreshEmptyState();
        }
    }

    /**
     * Opens the image viewer for one image, starting from the tapped view. Callers pass the
     * thumbnail path from tag_2.
     */
    public void previewImage(ImageView imageView, String url) {
        OpenImage.with(this)
                .setClickImageView(imageView)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    /**
     * 处方流转提示
     */
    public final void showTransferDialog() {
        // One-button dialog whose confirm button runs uploadFeeList("1"), which uploads and then
        // commits the fee list instead of moving on to settlement.
        if (errorDialog == null) {
            errorDialog = new ThemedDialog();
        }
        errorDialog.show(this, "处方流转", "非医保结算，处方可通过智慧医保内部流转使用！", 1, "确定", "",
                2131034257, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new ThemedDialog.ThemedDialogListener() {
                    @Override
                    public void onBtn01Click() {
                        uploadFeeList("1");
                    }

                    @Override
                    public void onBtn02Click() {
                    }
                });
    }

    /**
     * 上传门诊诊断信息
     */
    public final void uploadDiagnosis() {
        // Sends the main diagnosis (code from mainDiseaseText's tag, name from its text, plus the
        // condition text) and every listed diagnosis, numbered from 1 in list order. Unset main
        // fields go as empty strings. It needs a registration and at least one listed diagnosis,
        // and success moves to the prescription page.
        if (StringUtils.isEmpty(mdtrtId)) {
            showShortToast("请先挂号");
            return;
        }
        if (diseAdapter.getData() != null && !diseAdapter.getData().isEmpty()) {
            showWaitDialog();
            OutpatMdtrtUpAParmaModel mm = new OutpatMdtrtUpAParmaModel();
            OutpatMdtrtUpAParmaModel.MdtrtinfoBean dt = new OutpatMdtrtUpAParmaModel.MdtrtinfoBean(
                    mdtrtId, mdtrtId, "", "",
                    StringUtils.nullToEmpty(mainConditionEdit.getText().toString()),
                    mainDiseaseText.getTag() == null ? "" : mainDiseaseText.getTag().toString(),
                    StringUtils.nullToEmpty(mainDiseaseText.getText().toString()), "", "2");
            mm.setMdtrtinfo(dt);
            for (int i = 0, size = diseAdapter.getData().size(); i < size; i++) {
                DiseCataModel.DataBean bean = diseAdapter.getData().get(i);
                OutpatMdtrtUpAParmaModel.DiseinfoBean diseinfo = new OutpatMdtrtUpAParmaModel.DiseinfoBean(
                        bean.getDiag_type(), String.valueOf(i + 1), bean.getCode(), bean.getName(),
                        UserInfoStore.getDeptName(), UserInfoStore.getDoctorCode(), UserInfoStore.getDoctorName(), "1");
                mm.getDiseinfo().add(diseinfo);
            }
            BaseModel.sendOutpatMdtrtUpARequest(TAG, JSON.toJSONString(mm), "", new ResultCallback<BaseModel>() {
                @Override
                public void onResult(BaseModel data, String msg) {
                    hideWaitDialog();
                    showShortToast(msg);
                }

                @Override
                public void onSuccess(BaseModel data) {
                    hideWaitDialog();
                    selectTab(2);
                    onDiagnosisUploaded();
                }
            });
            return;
        }
        showShortToast("请选择诊断信息");
    }

    /**
     * 添加一行药品
     *
     * @param model
     */
    public void addDrugView(CatalogueModel model) {
        // Inflates one editable drug row and wires its controls to this model. The listeners
        // capture both model and itemView, so later edits change the model in place and
        // refreshTotal sees them without any lookup.
        View itemView = LayoutInflater.from(this).inflate(2131427855, drugContainer, false);
        TextView nameText = (TextView) itemView.findViewById(2131233349);
        FrameLayout deleteLayout = (FrameLayout) itemView.findViewById(2131231292);
        TextView splitLabelText = (TextView) itemView.findViewById(2131233445);
        ShapeLinearLayout splitLayout = (ShapeLinearLayout) itemView.findViewById(2131232423);
        TextView splitText = (TextView) itemView.findViewById(2131233444);
        FrameLayout reduceLayout = (FrameLayout) itemView.findViewById(2131231336);
        //药品数量
        ShapeTextView numText = (ShapeTextView) itemView.findViewById(2131231171);
        FrameLayout addLayout = (FrameLayout) itemView.findViewById(2131231255);
        ShapeTextView priceText = (ShapeTextView) itemView.findViewById(2131233512);
        TextView moneyText = (TextView) itemView.findViewById(2131233425);
        EditText itemRemarkEdit = (ShapeEditText) itemView.findViewById(2131231208);
        View traceLine = itemView.findViewById(2131231717);
        ShapeTextView addTraceButton = (ShapeTextView) itemView.findViewById(2131232601);
        ShapeTextView tracePhotoButton = (ShapeTextView) itemView.findViewById(2131232590);
        TextView traceTipText = (TextView) itemView.findViewById(2131232916);
        LinearLayout traceCodeLayout = (LinearLayout) itemView.findViewById(2131231983);
        FrameLayout photoLayout = (FrameLayout) itemView.findViewById(2131231321);
        ImageView image = (ImageView) itemView.findViewById(2131231615);
        ImageView deleteImage = (ImageView) itemView.findViewById(2131231531);
        String listType = model.getList_type();
        // By list type: 101 shows the split choice and trace controls, 103 shows trace controls
        // without split, 102 and 301 reveal the herb or consumable group slot, and 201 hides all
        // of these. The trace-photo button appears only when
        // MechanismInfoUtils.getTracePhotoFlag() is "1".
        switch (listType) {
            case "101":
                splitLabelText.setVisibility(View.VISIBLE);
                splitLayout.setVisibility(View.VISIBLE);
                traceLine.setVisibility(View.VISIBLE);
                addTraceButton.setVisibility(View.VISIBLE);
                tracePhotoButton.setVisibility("1".equals(MechanismInfoUtils.getTracePhotoFlag()) ? View.VISIBLE : View.GONE);
                traceTipText.setVisibility(View.VISIBLE);
                //添加追溯码
                traceCodeLayout.removeAllViews();
                addTraceCodeRow(traceCodeLayout);
                break;
            case "102":
                splitLabelText.setVisibility(View.GONE);
                splitLayout.setVisibility(View.GONE);
                traceLine.setVisibility(View.GONE);
                addTraceButton.setVisibility(View.GONE);
                tracePhotoButton.setVisibility(View.GONE);
                traceTipText.setVisibility(View.GONE);
                photoTitleText.setVisibility(View.VISIBLE);
                herbPhotoLayout.setVisibility(View.VISIBLE);
                break;
            case "103":
                splitLabelText.setVisibility(View.GONE);
                splitLayout.setVisibility(View.GONE);
                traceLine.setVisibility(View.VISIBLE);
                addTraceButton.setVisibility(View.VISIBLE);
                tracePhotoButton.setVisibility("1".equals(MechanismInfoUtils.getTracePhotoFlag()) ? View.VISIBLE : View.GONE);
                traceTipText.setVisibility(View.VISIBLE);
                //添加追溯码
                traceCodeLayout.removeAllViews();
                addTraceCodeRow(traceCodeLayout);
                break;
            case "201":
                splitLabelText.setVisibility(View.GONE);
                splitLayout.setVisibility(View.GONE);
                traceLine.setVisibility(View.GONE);
                addTraceButton.setVisibility(View.GONE);
                tracePhotoButton.setVisibility(View.GONE);
                traceTipText.setVisibility(View.GONE);
                break;
            case "301":
                splitLabelText.setVisibility(View.GONE);
                splitLayout.setVisibility(View.GONE);
                traceLine.setVisibility(View.GONE);
                addTraceButton.setVisibility(View.GONE);
                tracePhotoButton.setVisibility(View.GONE);
                traceTipText.setVisibility(View.GONE);
                photoTitleText.setVisibility(View.VISIBLE);
                consumablePhotoLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Suffix after the name: the drug type name if set, else the dosage form, else the spec,
        // else nothing.
        String drugTypeName = !StringUtils.isEmpty(model.getDrug_type_name()) ? "(" + model.getDrug_type_name() + ")"
                : !StringUtils.isEmpty(model.getDosforom()) ? "(" + model.getDosforom() + ")"
                : !StringUtils.isEmpty(model.getSpec()) ? "(" + model.getSpec() + ")" : "";
        nameText.setText("药品名称:  " + model.getFixmedins_hilist_name() + drugTypeName);
        priceText.setText(StringUtils.nullToEmpty("0".equals(model.getTrdn_flag()) ? model.getPrice()
                : model.getMinUnitPrice()));
        numText.setText(String.valueOf(model.getNum()));
        setAmountText(moneyText, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(),
                numText.getText().toString());
        itemRemarkEdit.setText(StringUtils.nullToEmpty(model.getRemark()));
        // 删除药品
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row and its model together so drugList stays aligned with
                // drugContainer. Removing a 102 or 301 item rechecks whether its group photo slot
                // is still needed.
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再选择药品");
                    return;
                }
                drugContainer.removeView(itemView);
                drugList.remove(model);
                if ("102".equals(model.getList_type()) || "301".equals(model.getList_type())) {
                    refreshPhotoLayouts();
                }
                refreshTotal();
                hideFirstDrugLine();
                refreshEmptyState();
            }
        });
        // 选择是否拆零
        splitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a split choice resets the count to 1, leaves a single empty trace row,
                // and reprices the row from price or minUnitPrice.
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再选择药品");
                    return;
                }
                KeyboardUtils.hideSoftInput(OwnExpenseSettleActivity.this);
                ArrayList<String> options = new ArrayList<>();
                options.add("否");
                options.add("是");
                if (dropDownPop == null) {
                    dropDownPop = new DropDownDataPop(OwnExpenseSettleActivity.this, options);
                } else {
                    dropDownPop.setData(options);
                }
                dropDownPop.setListener(new DropDownDataPop.SelectListener() {
                    @Override
                    public void onSelect(String name) {
                        model.setTrdn_flag("是".equals(name) ? "1" : "0");
                        splitText.setText(StringUtils.nullToEmpty(name));
                        model.setNum(1);
                        numText.setText("1");
                        traceCodeLayout.removeAllViews();
                        addTraceCodeRow(traceCodeLayout);
                        priceText.setText(StringUtils.nullToEmpty("0".equals(model.getTrdn_flag()) ? model.getPrice()
                                : model.getMinUnitPrice()));
                        setAmountText(moneyText, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(),
                                numText.getText().toString());
                        refreshTotal();
                    }
                });
                dropDownPop.showPopupWindow(splitLayout);
            }
        });
        // 修改数量
        numText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再选择药品");
                    return;
                }
                updateNumPop = new UpdateNumPop(OwnExpenseSettleActivity.this);
                updateNumPop.setListener(new UpdateNumPop.NumInputListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm(String num) {
                                // For non-split 101 or 103 items the code rows are rebuilt to
                                // match the new count, which discards codes already scanned.
                                // Integer.valueOf throws on an empty or non-numeric entry.
                                model.setNum(Integer.valueOf(num));
                                if ("0".equals(model.getTrdn_flag())
                                        && ("101".equals(model.getList_type()) || "103".equals(model.getList_type()))) {
                                    traceCodeLayout.removeAllViews();
                                    for (int i = 0, size = Integer.valueOf(num); i < size; i++) {
                                        addTraceCodeRow(traceCodeLayout);
                                    }
                                }
                                numText.setText(num);
                                setAmountText(moneyText, "0".equals(model.getTrdn_flag()) ? model.getPrice()
                                        : model.getMinUnitPrice(), num);
                                refreshTotal();
                            }
                        });
                updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
                updateNumPop.setInputText(numText.getText().toString());
                updateNumPop.showPopupWindow();
            }
        });
        // 减少数量
        reduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再选择药品");
                    return;
                }
                // Refuses to go below 1. For non-split 101 or 103 items it drops the last code row
                // and clears the rest through removeTraceCodeRows, so going from 3 to 2 leaves two
                // empty rows.
                showWaitDialog();
                if (StringUtils.isEmpty(numText.getText().toString())) {
                    numText.setText("1");
                } else {
                    if (new BigDecimal(numText.getText().toString()).intValue() <= 1) {
                        showShortToast("数量最低值为1");
                        hideWaitDialog();
                        return;
                    }
                    if ("0".equals(model.getTrdn_flag())
                            && ("101".equals(model.getList_type()) || "103".equals(model.getList_type()))) {
                        removeTraceCodeRows(traceCodeLayout, traceCodeLayout.getChildCount() - 1, 1);
                    }
                    numText.setText(new BigDecimal(numText.getText().toString()).subtract(new BigDecimal("1"))
                            .toPlainString());
                }
                model.setNum(!StringUtils.isEmpty(numText.getText().toString())
                        ? Integer.valueOf(numText.getText().toString()).intValue() : 1);
                setAmountText(moneyText, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(),
                        numText.getText().toString());
                refreshTotal();
                hideWaitDialog();
            }
        });
        // 增加数量
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                if (!StringUtils.isEmpty(chargeBatchNo)) {
                    showShortToast("请先撤销门诊费用明细，再选择药品");
                    return;
                }
                if (StringUtils.isEmpty(numText.getText().toString())) {
                    numText.setText("1");
                } else {
                    // Split items stop at the minimum packaging quantity. With 10 per pack, a
                    // count of 10 gives 10 − 10 = 0 and is refused, while 9 rises to 10. Non-split
                    // 101 or 103 items gain one code row per added unit.
                    if ("1".equals(model.getTrdn_flag()) && new BigDecimal(model.getMinPackagingQuantity())
                            .subtract(new BigDecimal(numText.getText().toString())).doubleValue() <= 0.0) {
                        showShortToast("已到达最大可选的数量");
                        return;
                    }
                    if ("0".equals(model.getTrdn_flag())
                            && ("101".equals(model.getList_type()) || "103".equals(model.getList_type()))) {
                        addTraceCodeRow(traceCodeLayout);
                    }
                    numText.setText(new BigDecimal(numText.getText().toString()).add(new BigDecimal("1")).toPlainString());
                }
                model.setNum(StringUtils.isEmpty(numText.getText().toString()) ? 1
                        : Integer.valueOf(numText.getText().toString()).intValue());
                setAmountText(moneyText, "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(),
                        numText.getText().toString());
                refreshTotal();
                hideWaitDialog();
            }
        });
        // 修改价格
        priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited price goes to the server through editDrugPrice, and the model changes
                // only on success. An empty entry is ignored.
                EditText priceEdit = new EditText(OwnExpenseSettleActivity.this);
                priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                priceEdit.setText(priceText.getText());
                new AlertDialog.Builder(OwnExpenseSettleActivity.this)
                        .setView(priceEdit)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String price = priceEdit.getText().toString();
                                if (!StringUtils.isEmpty(price)) {
                                    showWaitDialog();
                                    editDrugPrice(model, price, priceText, moneyText);
                                }
                            }
                        })
                        .show();
            }
        });
        // Same trace-code and photo handling as the western prescription rows. uploadFeeList reads
        // the row tag set here.
        addTraceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.setTag("1");
                addTraceButton.setVisibility(View.GONE);
                tracePhotoButton.setVisibility(View.GONE);
                traceTipText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,如是拆零药品,同一种药品只需上传一次即可!");
                traceCodeLayout.setVisibility(View.VISIBLE);
            }
        });
        tracePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                traceItemView = itemView;
                pickPhoto("1", "39");
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage(image, String.valueOf(image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
            }
        });
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = image.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
                if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
                    return;
                }
                showDeleteImageDialog(String.valueOf(tag), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                        image.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                        itemView.setTag(null);
                        photoLayout.setVisibility(View.GONE);
                        traceCodeLayout.setVisibility(View.GONE);
                        addTraceButton.setVisibility(View.VISIBLE);
                        tracePhotoButton.setVisibility(View.VISIBLE);
                        traceTipText.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        drugContainer.addView(itemView);
    }

    /**
     * Hides the divider on the first drug row, so the list starts without a line.
     */
    public void hideFirstDrugLine() {
        if (drugContainer.getChildCount() > 0) {
            drugContainer.getChildAt(0).findViewById(com.huawei.hms.scankit.R.id.line).setVisibility(View.GONE);
        }
    }

    /**
     * Reads the full-info flag before initPages, so createInfoPage chooses the right form mode.
     */
    @Override
    public void initData() {
        super.initData();
        fullInfoEnabled = "1".equals(MechanismInfoUtils.getFullInfoFlag());
        initPages();
    }

    /**
     * 设置监听
     */
    @Override
    public void initEvent() {
        // Registers this activity as click listener on controls bound by initView and the
        // create*Page methods, so initPages must already have run.
        super.initEvent();
        recognizeButton.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        relationLayout.setOnClickListener(this);
        onsetDateLayout.setOnClickListener(this);
        infoTab.setOnClickListener(this);
        diagnosisTab.setOnClickListener(this);
        prescTab.setOnClickListener(this);
        settleTab.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        addDiseaseText.setOnClickListener(this);
        diseaseSubmitButton.setOnClickListener(this);
        addWestPrescImage.setOnClickListener(this);
        addChinaPrescImage.setOnClickListener(this);
        daysReduceLayout.setOnClickListener(this);
        daysAddLayout.setOnClickListener(this);
        selectDrugText.setOnClickListener(this);
        scanDrugText.setOnClickListener(this);
        prescNextButton.setOnClickListener(this);
        cancelFeeText.setOnClickListener(this);
        uploadFeeButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        preSettleButton.setOnClickListener(this);
        settleButton.setOnClickListener(this);
        mainDiseaseLayout.setOnClickListener(this);
        // Parses the ID number as soon as it reaches 18 characters, whether typed or set by
        // readIdCard, and ignores other lengths. A failed parse only shows a toast, and earlier
        // sex, birthday and age values stay as they were.
        idNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 18) {
                    Map<String, String> map = DictionaryOptions.getInstance().parseIdCard(editable.toString());
                    if (map != null) {
                        sexText.setTag(map.get("sex"));
                        // Same sex mapping as fillInfoByIdCard: "1" shows 男 and any other code 女,
                        // and the tag keeps the parsed code for register.
                        sexText.setText("1".equals(String.valueOf(map.get("sex"))) ? "男" : "女");
                        birthdayText.setText(map.get("birthday"));
                        ageEdit.setText(map.get("age"));
                    } else {
                        showShortToast("身份证不合法");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        // Binds the tab strip and pager from the activity layout. Page views are bound later, by
        // initPages.
        super.initView();
        tabScrollView = (HorizontalScrollView) findViewById(2131231401);
        infoTab = (LinearLayout) findViewById(2131231913);
        infoTabText = (TextView) findViewById(2131233237);
        infoIndicator = (ImageView) findViewById(2131231608);
        diagnosisStepText = (TextView) findViewById(2131233479);
        diagnosisTabText = (TextView) findViewById(2131233238);
        diagnosisIndicator = (ImageView) findViewById(2131231609);
        diagnosisTab = (LinearLayout) findViewById(2131231914);
        prescStepText = (TextView) findViewById(2131233478);
        prescTabText = (TextView) findViewById(2131233017);
        prescIndicator = (ImageView) findViewById(2131231563);
        prescTab = (LinearLayout) findViewById(2131231839);
        settleStepText = (TextView) findViewById(2131233480);
        settleTabText = (TextView) findViewById(2131233376);
        settleIndicator = (ImageView) findViewById(2131231648);
        settleTab = (LinearLayout) findViewById(2131231948);
        viewPager = (CustomViewPager) findViewById(2131233596);
    }

    /**
     * 添加一行追溯码
     */
    public void addTraceCodeRow(LinearLayout traceCodeLayout) {
        // Appends one code row whose scan button fills that row's text, using the Zbar scanner
        // when AppConfig.isPos is true and HwScanActivity otherwise. Scans shorter than 20 or
        // longer than 30 characters are rejected.
        View itemView = LayoutInflater.from(this).inflate(2131427959, traceCodeLayout, false);
        TextView codeText = (TextView) itemView.findViewById(2131233504);
        ((TextView) itemView.findViewById(2131233057)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.isPos) {
                    scanZbarToTextView(codeText);
                } else {
                    scanToTextView(codeText);
                }
            }
        });
        traceCodeLayout.addView(itemView);
    }

    /**
     * Refreshes the count and amount of an existing row after addDrugModel raised its num. For
     * non-split 101 or 103 items it adds one code row, keeping one row per unit.
     */
    public final void updateDrugRow(int index, CatalogueModel model) {
        View itemView = drugContainer.getChildAt(index);
        ShapeTextView numText = (ShapeTextView) itemView.findViewById(2131231171);
        TextView moneyText = (TextView) itemView.findViewById(2131233425);
        LinearLayout traceCodeLayout = (LinearLayout) itemView.findViewById(2131231983);
        numText.setText(String.valueOf(model.getNum()));
        setAmountText(moneyText,
                StringUtils.nullToEmpty("0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice()),
                numText.getText().toString());
        if ("0".equals(model.getTrdn_flag())
                && ("101".equals(model.getList_type()) || "103".equals(model.getList_type()))) {
            addTraceCodeRow(traceCodeLayout);
        }
    }

    /**
     * Shows the empty text and hides the total only when there is no prescription and no loose
     * drug. Each prescription divider shows only while that prescription exists.
     */
    public void refreshEmptyState() {
        if (westPrescModel == null && chinaPrescModel == null && drugList.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            totalLayout.setVisibility(View.VISIBLE);
        }
        if (westPrescModel == null) {
            westPrescLine.setVisibility(View.GONE);
        } else {
            westPrescLine.setVisibility(View.VISIBLE);
        }
        if (chinaPrescModel == null) {
            chinaPrescLine.setVisibility(View.GONE);
        } else {
            chinaPrescLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The photo section title stays visible while any of the three group photo slots is visible.
     */
    public void refreshPhotoTitle() {
        if (herbPhotoLayout.getVisibility() != View.VISIBLE && consumablePhotoLayout.getVisibility() != View.VISIBLE
                && chinaPrescPhotoLayout.getVisibility() != View.VISIBLE) {
            photoTitleText.setVisibility(View.GONE);
        } else {
            photoTitleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears focus from the day-count field and from each drug row's remark field. It returns
     * early while drugContainer is null, before the page is built or after onDestroy.
     */
    public void clearInputFocus() {
        if (drugContainer == null) {
            return;
        }
        daysEdit.clearFocus();
        int childCount = drugContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((ShapeEditText) drugContainer.getChildAt(i).findViewById(2131231208)).clearFocus();
        }
    }

    /**
     * 删除对话框
     *
     * @param url
     * @param confirmCallback
     */
    public void showDeleteImageDialog(String url, ConfirmCallback confirmCallback) {
        // Asks for confirmation, then deletes the uploaded attachment on the server by its path.
        // The caller's local reset runs only after that request succeeds, so a failed delete
        // leaves the photo in place.
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showSimple(this, "提示", "是否确认删除图片?", "取消", "确定",
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendDelAttachmentUploadRequest(TAG, url, new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel data, String msg) {
                                hideWaitDialog();
                                showShortToast(msg);
                            }

                            @Override
                            public void onSuccess(BaseModel data) {
                                hideWaitDialog();
                                confirmCallback.onConfirm();
                            }
                        });
                    }

                    @Override
                    public void onBtn01Click() {
                    }
                });
    }

    /**
     * 根据身份证判断信息
     *
     * @param idCard
     */
    public final void fillInfoByIdCard(String idCard) {
        // Requires 15 or 18 characters, then fills sex (tag and text), birthday and age from
        // DictionaryOptions.parseIdCard. A null map means the number did not parse, and the fields
        // are left unchanged.
        if (StringUtils.isEmpty(idCard)) {
            showShortToast("请输入身份证号码");
            return;
        }
        if (idCard.length() != 15 && idCard.length() != 18) {
            showShortToast("请输入正确的身份证号码");
            return;
        }
        Map<String, String> map = DictionaryOptions.getInstance().parseIdCard(idCard);
        if (map != null) {
            sexText.setTag(map.get("sex"));
            sexText.setText("1".equals(String.valueOf(map.get("sex"))) ? "男" : "女");
            birthdayText.setText(map.get("birthday"));
            ageEdit.setText(map.get("age"));
        } else {
            showShortToast("身份证不合法");
        }
    }

    /**
     * Handles RESULT_OK results only, by request code: 8008 adds a listed diagnosis, 8013 and 8009
     * set the main diagnosis, 8005 and 8012 add a drug, and 8016 and 8018 apply or clear a
     * prescription.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8008 && resultCode == RESULT_OK) {
            DiseCataModel.DataBean model = (DiseCataModel.DataBean) data.getParcelableExtra("selectDatas");
            if (model != null) {
                addDisease(model);
            }
        } else if (requestCode == 8005 && resultCode == RESULT_OK) {
            CatalogueModel model = (CatalogueModel) data.getParcelableExtra("catalogueModels");
            if (model != null) {
                addDrugModel(model);
            }
        } else if (requestCode == 8009 && resultCode == RESULT_OK) {
            // Sets the main diagnosis code and name from the returned PsnOpspRegBean's disease
            // fields.
            QueryPersonalInfoModel.PsnOpspRegBean selectData = (QueryPersonalInfoModel.PsnOpspRegBean) data.getParcelableExtra("selectData");
            if (selectData != null) {
                mainDiseaseText.setTag(selectData.getOpsp_dise_code());
                mainDiseaseText.setText(StringUtils.nullToEmpty(selectData.getOpsp_dise_name()));
            }
        } else if (requestCode == 8013 && resultCode == RESULT_OK) {
            DiseCataModel.DataBean selectData = (DiseCataModel.DataBean) data.getParcelableExtra("selectDatas");
            if (selectData != null) {
                mainDiseaseText.setTag(selectData.getCode());
                mainDiseaseText.setText(StringUtils.nullToEmpty(selectData.getName()));
            }
        } else if (requestCode == 8012 && resultCode == RESULT_OK) {
            CatalogueModel catalogueModel = (CatalogueModel) data.getParcelableExtra("catalogueModels");
            if (catalogueModel != null) {
                addDrugModel(catalogueModel);
            }
        } else if (requestCode == 8016 && resultCode == RESULT_OK) {
            //选择西处方返回
            WestPrescrCataModel model = (WestPrescrCataModel) data.getParcelableExtra("westPrescrCataModel");
            // A null western prescription in the result clears it: the model, the rows, the
            // section total and the grand total.
            if (model != null) {
                showWestPrescr(model);
            } else {
                westPrescModel = null;
                westPrescContainer.removeAllViews();
                westPrescContainer.setVisibility(View.GONE);
                westPrescBottomLayout.setVisibility(View.GONE);
                westPrescTotalText.setText("¥0");
                refreshTotal();
                refreshEmptyState();
            }
        } else if (requestCode == 8018 && resultCode == RESULT_OK) {
            //选择中处方返回
            ChinaPrescrCataModel model = (ChinaPrescrCataModel) data.getParcelableExtra("chinaPrescrCataModel");
            if (model != null) {
                showChinaPrescr(model);
                // Applying a Chinese prescription shows its group photo slot. Clearing one also
                // resets any photo already stored there.
                chinaPrescPhotoLayout.setVisibility(View.VISIBLE);
            } else {
                chinaPrescModel = null;
                chinaPrescContainer.removeAllViews();
                chinaPrescContainer.setVisibility(View.GONE);
                chinaPrescInfoLayout.setVisibility(View.GONE);
                chinaPrescBottomLayout.setVisibility(View.GONE);
                chinaPrescTotalText.setText("¥0");
                refreshTotal();
                refreshEmptyState();
                chinaPrescPhotoLayout.setVisibility(View.GONE);
                chinaPrescImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
                chinaPrescImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
                chinaPrescPhotoAddLayout.setVisibility(View.VISIBLE);
                chinaPrescImage.setVisibility(View.GONE);
                chinaPrescDeleteImage.setVisibility(View.GONE);
            }
            refreshPhotoTitle();
        }
    }

    @Override
    public void onDestroy() {
        // Stops card detection before the base teardown, then empties the containers, drops the
        // adapter's listeners and data, and releases the popups, date picker and media helper.
        IdCardReader reader = this.idCardReader;
        if (reader != null) {
            reader.stopDetectIdCard();
        }
        super.onDestroy();
        LinearLayout layout = diseaseLayout;
        if (layout != null) {
            layout.removeAllViews();
            diseaseLayout = null;
        }
        BaseQuickAdapter adapter = diseAdapter;
        if (adapter != null) {
            adapter.getData().clear();
            diseAdapter.setOnItemClickListener(null);
            diseAdapter.setOnItemChildClickListener(null);
            diseAdapter.setOnLoadMoreListener(null, null);
            diseAdapter = null;
        }
        LinearLayout prescriptionLayout = prescLayout;
        if (prescriptionLayout != null) {
            prescriptionLayout.removeAllViews();
            prescLayout = null;
        }
        LinearLayout drugLayout = drugContainer;
        if (drugLayout != null) {
            drugLayout.removeAllViews();
            drugContainer = null;
        }
        UpdateNumPop numPop = updateNumPop;
        if (numPop != null) {
            numPop.dismiss();
            updateNumPop.onDestroy();
        }
        DropDownDataPop pop = this.dropDownPop;
        if (pop != null) {
            pop.dismiss();
            this.dropDownPop.onDestroy();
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
        if (traceItemView != null) {
            traceItemView = null;
        }
    }

    /**
     * 修改药品价格
     *
     * @param model
     * @param price
     * @param priceText
     * @param moneyText
     */
    public void editDrugPrice(CatalogueModel model, String price, TextView priceText, TextView moneyText) {
        // Sends the new price with the drug's catalogue fields. On success the model takes price
        // and minUnitPrice from the response, the row shows the typed price, and the amount and
        // total are recomputed from the model.
        PriceEditModel.sendContentsEditRequest(TAG, model.getMICComparisonItemId(), model.getList_type(),
                model.getFixmedins_hilist_id(), model.getFixmedins_hilist_name(), model.getMed_list_codg(), price,
                model.getSpler_name(), model.getManu_lotnum(), model.getRx_flag(), model.getManu_date(),
                model.getExpy_end(), model.getPurc_retn_stoin_time(), model.getPurc_retn_cnt(), model.getTrdn_flag(),
                new ResultCallback<PriceEditModel>() {
                    @Override
                    public void onResult(PriceEditModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(PriceEditModel data) {
                        hideWaitDialog();
                        PriceEditModel.DataBean body = data.getData();
                        if (body != null) {
                            model.setPrice(body.getPrice());
                            model.setMinUnitPrice(body.getMinUnitPrice());
                            priceText.setText(price);
                            setAmountText(moneyText, "0".equals(model.getTrdn_flag()) ? model.getPrice()
                                    : model.getMinUnitPrice(), String.valueOf(model.getNum()));
                            refreshTotal();
                            showShortToast("修改成功");
                        } else {
                            showShortToast("修改失败，请重试");
                        }
                    }
                });
    }

    /**
     * 撤销门诊费用明细
     */
    public final void cancelFeeList() {
        // Cancels the uploaded batch. On success chargeBatchNo is emptied, which unlocks the
        // editors, the settlement page fields are cleared, and the pager returns to prescriptions.
        showWaitDialog();
        BaseModel.sendOutpatFeeListUpCancelRequest(TAG, "", mdtrtId, chargeBatchNo, "2", "",
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("撤销门诊费用明细成功");
                        onCancelDone();
                        chargeBatchNo = "";
                        mdtrtIdText.setText("");
                        chargeBatchNoText.setText("");
                        selectTab(2);
                    }
                });
    }

    /**
     * 提交
     */
    public final void commitFeeList() {
        // Commits the uploaded fee list for the visit, then opens CommitSuccessActivity and
        // finishes. It is reached from uploadFeeList("1") with the wait dialog still up, which is
        // why every early return hides that dialog.
        if (StringUtils.isEmpty(mdtrtId)) {
            hideWaitDialog();
            showShortToast("请先挂号");
            return;
        }
        if (StringUtils.isEmpty(chargeBatchNo)) {
            hideWaitDialog();
            showShortToast("请先上传门诊费用明细信息");
            return;
        }
        FeelistCommitModel.sendFeelistCommitRequest(TAG, mdtrtId, "", "", "", "", "", "", "0", "1",
                new ResultCallback<FeelistCommitModel>() {
                    @Override
                    public void onResult(FeelistCommitModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(FeelistCommitModel data) {
                        hideWaitDialog();
                        onCommitDone();
                        showShortToast(StringUtils.nullToEmpty(data.getMsg()));
                        CommitSuccessActivity.launch(OwnExpenseSettleActivity.this);
                        goFinish();
                    }
                });
    }

    /**
     * Shows content in a dialog. Its second-button callback passes the same content to
     * onDialogSure.
     */
    @Override
    public void showTipDialog_redContent(String content) {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.show(this, "提示", content, 2131034257, 1, "关闭", "",
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        onDialogSure(content);
                    }
                });
    }

    /**
     * 拍照并上传图片
     */
    public void pickPhoto(String type, String bizType) {
        // Creates the helper once with this activity as upload callback. type returns unchanged in
        // onUploaded and chooses the slot there.
        if (mediaPickHelper == null) {
            (mediaPickHelper = new MediaPickHelper()).initDefault(this, true, this);
        }
        mediaPickHelper.takeTypedPhoto(type, bizType);
    }

    /**
     * Re-derives from drugList whether any 102 or 301 items remain. A slot with none left is
     * hidden and its stored photo tags are cleared, so uploadFeeList will not send an old photo
     * path.
     */
    public void refreshPhotoLayouts() {
        boolean hasHerb = false;
        boolean hasConsumable = false;
        for (CatalogueModel model : drugList) {
            if ("102".equals(model.getList_type())) {
                hasHerb = true;
            }
            if ("301".equals(model.getList_type())) {
                hasConsumable = true;
            }
        }
        if (hasHerb) {
            herbPhotoLayout.setVisibility(View.VISIBLE);
        } else {
            herbPhotoLayout.setVisibility(View.GONE);
            herbImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
            herbImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
            herbPhotoAddLayout.setVisibility(View.VISIBLE);
            herbImage.setVisibility(View.GONE);
            herbDeleteImage.setVisibility(View.GONE);
        }
        if (hasConsumable) {
            consumablePhotoLayout.setVisibility(View.VISIBLE);
        } else {
            consumablePhotoLayout.setVisibility(View.GONE);
            consumableImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, "");
            consumableImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, "");
            consumablePhotoAddLayout.setVisibility(View.VISIBLE);
            consumableImage.setVisibility(View.GONE);
            consumableDeleteImage.setVisibility(View.GONE);
        }
        refreshPhotoTitle();
    }

    /**
     * Empty hook, called after a type "2" fee upload succeeds.
     */
    public void onFeeUploaded() {
    }

    /**
     * Empty hook, called when saveSettle succeeds, before the settlement-info check.
     */
    public void onSaveSuccess() {
    }

    /**
     * 根据扫码结果查询药品
     */
    public final void queryScanResult(String code) {
        // Looks up a scanned code. For type "1", a single match is added directly unless its lot
        // number is empty or its stock is 0 or less; then a dialog offers to edit the entry first.
        // Several matches open a choice list. Type "2" opens UpdateWestCataActivity with the first
        // entry, and edited entries return as ScanCataRefreshModel and are added.
        ScanOrganModel.sendScanOrganRequest(TAG, code, new ResultCallback<ScanOrganModel>() {
            @Override
            public void onResult(ScanOrganModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(ScanOrganModel data) {
                hideWaitDialog();
                String type = data.getType();
                if ("1".equals(type)) {
                    ArrayList<CatalogueModel> models = data.getData1();
                    if (models != null && !models.isEmpty()) {
                        if (models.size() == 1) {
                            CatalogueModel model = models.get(0);
                            // Empty stock counts as 0. The lot-number check runs first, so an item
                            // missing both shows only the lot dialog.
                            double inventory = new BigDecimal(StringUtils.defaultIfEmpty(model.getInventoryQuantity(),
                                    "0")).doubleValue();
                            if (StringUtils.isEmpty(model.getManu_lotnum())) {
                                //缺少信息
                                if (customerDialogUtils == null) {
                                    customerDialogUtils = new CustomDialog();
                                }
                                customerDialogUtils.showWithTitleColor(OwnExpenseSettleActivity.this, "提示",
                                        "您的药品信息不齐全影响药品提交,请先到药品目录中修改信息,修改后再返回到费用明细页面继续操作！",
                                        2, "关闭", "确定",
                                        com.tencent.qcloud.tuikit.tuicallkit.R.color.color_f16b6f, 2131034188,
                                        new CustomDialog.DialogClickListener() {
                                            @Override
                                            public void onBtn02Click() {
                                                Intent intent = new Intent(OwnExpenseSettleActivity.this,
                                                        UpdateWestEnaCataActivity.class);
                                                intent.putExtra("resultObjBean", model);
                                                intent.putExtra("from", 1);
                                                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                                                    @Override
                                                    public void onResult(int resultCode, @Nullable Intent result) {
                                                        if (resultCode == RESULT_OK) {
                                                            ScanCataRefreshModel refreshModel = (ScanCataRefreshModel) result.getParcelableExtra("data");
                                                            if (refreshModel != null) {
                                                                addDrugModel(refreshModel.getCatalogueModel());
                                                            }
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onBtn01Click() {
                                            }
                                        });
                            } else if (inventory <= 0.0) {
                                //库存不足
                                if (customerDialogUtils == null) {
                                    customerDialogUtils = new CustomDialog();
                                }
                                customerDialogUtils.showWithTitleColor(OwnExpenseSettleActivity.this, "提示",
                                        "您所选择的药品库存不足，请到药品目录补充药品采购数量!",
                                        2, "关闭", "确定",
                                        com.tencent.qcloud.tuikit.tuicallkit.R.color.color_f16b6f, 2131034188,
                                        new CustomDialog.DialogClickListener() {
                                            @Override
                                            public void onBtn02Click() {
                                                // For low stock, a catalogue entry is built from the
                                                // scanned model for the edit screen, whereas the
                                                // missing-lot path passes the model itself.
                                                WestCataListModel.DataBean bean = new WestCataListModel.DataBean(
                                                        model.getMed_list_codg(), model.getFixmedins_hilist_name(),
                                                        model.getDrug_spec_code(), model.getDrug_type_name(),
                                                        model.getEnterpriseName(), model.getAprvno_begndate());
                                                bean.setListType(model.getList_type());
                                                bean.setSpler_name(model.getSpler_name());
                                                bean.setRx_flag(model.getRx_flag());
                                                Intent intent = new Intent(OwnExpenseSettleActivity.this,
                                                        UpdateWestCataActivity.class);
                                                intent.putExtra("resultObjBean", bean);
                                                intent.putExtra("list_type", bean.getListType());
                                                intent.putExtra("from", 1);
                                                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                                                    @Override
                                                    public void onResult(int resultCode, @Nullable Intent result) {
                                                        if (resultCode == RESULT_OK) {
                                                            ScanCataRefreshModel refreshModel = (ScanCataRefreshModel) result.getParcelableExtra("data");
                                                            if (refreshModel != null) {
                                                                addDrugModel(refreshModel.getCatalogueModel());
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
                                addDrugModel(model);
                            }
                        } else {
                            // Several matches go to a choice list, and the chosen item comes back
                            // through onActivityResult with 8012.
                            ScanCataListActivtiy.startForResult(OwnExpenseSettleActivity.this, "101", "2", models, 8012);
                        }
                    }
                } else if ("2".equals(type)) {
                    List<WestCataListModel.DataBean> dataBeanList = data.getData2();
                    if (dataBeanList != null && !dataBeanList.isEmpty()) {
                        WestCataListModel.DataBean bean = dataBeanList.get(0);
                        Intent intent = new Intent(OwnExpenseSettleActivity.this, UpdateWestCataActivity.class);
                        intent.putExtra("resultObjBean", bean);
                        intent.putExtra("list_type", bean.getListType());
                        intent.putExtra("from", 1);
                        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                            @Override
                            public void onResult(int resultCode, @Nullable Intent result) {
                                if (resultCode == RESULT_OK) {
                                    ScanCataRefreshModel refreshModel = (ScanCataRefreshModel) result.getParcelableExtra("data");
                                    if (refreshModel != null) {
                                        addDrugModel(refreshModel.getCatalogueModel());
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
     * The loading hooks show and hide the same wait dialog used everywhere else in this activity.
     */
    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public int getLayoutId() {
        return 2131427501;
    }

    /**
     * Empty hook, called after the diagnosis upload succeeds and the pager has moved to
     * prescriptions.
     */
    public void onDiagnosisUploaded() {
    }

    /**
     * Empty hook, called after the cancel succeeds and before chargeBatchNo is emptied.
     */
    public void onCancelDone() {
    }

    /**
     * Empty hook, called after the commit succeeds and before the success screen opens.
     */
    public void onCommitDone() {
    }

    /**
     * Opens HwScanActivity and queries the scanned text. The wait dialog shown here is hidden by
     * queryScanResult's callbacks.
     */
    public final void scanWithHwCamera() {
        startActivityForResult(HwScanActivity.class, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("scanResult");
                    showWaitDialog();
                    queryScanResult(result);
                }
            }
        });
    }

    /**
     * 扫码填入追溯码
     *
     * @param tv
     */
    public void scanToTextView(TextView tv) {
        // Accepts a scan of 20 to 30 characters, inclusive. A 19- or 31-character result shows the
        // retry toast and leaves the field unchanged.
        startActivityForResult(HwScanActivity.class, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("scanResult");
                    if (!StringUtils.isEmpty(result) && result.length() >= 20 && result.length() <= 30) {
                        tv.setText(StringUtils.nullToEmpty(result));
                    } else {
                        showShortToast("扫码有误，请重新扫码");
                    }
                }
            }
        });
    }

    /**
     * Same flow as scanWithHwCamera, through ZbarScanActivity. addTraceCodeRow and scanDrugText
     * choose it when AppConfig.isPos is true.
     */
    public final void scanWithZbar() {
        startActivityForResult(new Intent(this, ZbarScanActivity.class), new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("scanResult");
                    showWaitDialog();
                    queryScanResult(result);
                }
            }
        });
    }

    /**
     * Same 20 to 30 character rule as scanToTextView, through ZbarScanActivity.
     */
    public void scanZbarToTextView(TextView tv) {
        startActivityForResult(new Intent(this, ZbarScanActivity.class), new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("scanResult");
                    if (!StringUtils.isEmpty(result) && result.length() >= 20 && result.length() <= 30) {
                        tv.setText(StringUtils.nullToEmpty(result));
                    } else {
                        showShortToast("扫码有误，请重新扫码");
                    }
                }
            }
        });
    }
}
