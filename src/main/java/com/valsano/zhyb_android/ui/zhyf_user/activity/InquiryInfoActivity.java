/*
 * Runs a form where a patient confirms a follow-up prescription inquiry for one order, then tracks
 * that prescription until it is issued or handed off to an external mini program. initData reads
 * the order, drug and disease extras from the launching intent. It builds the picture grid and the
 * disease chip list, fills in the logged-in insured person as the default visitor, then starts a
 * status query and a request for any inquiry already saved. submitInquiry checks the form and
 * posts it; on success a two-minute countdown runs on the submit button while
 * queryPrescriptionStatus polls every five seconds through mainHandler. The code kept in
 * prescriptionStatus sets the button label and enabled state, and a disabled submit button locks
 * the picture, disease, visitor, agreement and submit click handlers.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.SpanUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.R.id;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.InquiryInfoPicAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.RelationDiseAdapter_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.FreeBackPicModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.InquiryInfoModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.QueryPresStatusModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.RelationDiseModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.VisitorModel;
import com.valsano.zhyb_android.widget.MyFlexboxLayoutManager;
import com.valsano.zhyb_android.widget.pop.AddRelationDisePop;

import app.transform.ImageOptions;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.auth.MiniProgramLauncher;

import app.image.ImageLoadUtils;

import com.flyjingfish.openimagelib.enums.MediaType;

import app.presenter.MediaPickHelper;

import config.AppConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timer.CountDownTimerHelper;

/**
 * describe:问诊信息详情页
 */
public class InquiryInfoActivity extends BaseActivity implements MediaPickHelper.UploadCallback {

    public TextView takeNoticeTextView;              // 用药确认说明
    public TextView orderNoTextView;                 // 订单号
    public ImageView backIconImage;                  // 返回箭头
    public View visitorInfoLayout;                   // 就诊人信息布局
    public ImageView avatarImage;                    // 头像图片
    public TextView visitorNameText;                 // 就诊人姓名
    public ShapeTextView relationText;               // 本人或亲戚
    public TextView idCardText;                      // 身份证号
    public ShapeRelativeLayout selectVisitorLayout;  // 选择就诊人入口
    public FrameLayout addRelationDiseLayout;        // 添加相关疾病
    public CustomeRecyclerView relationDiseRecycler; // 相关疾病
    public AppCompatRadioButton takeYesRadio;        // 正在服用药物 是
    public AppCompatRadioButton takeNoRadio;         // 正在服用药物 否
    public RadioGroup takeRadioGroup;
    public AppCompatRadioButton allergyYesRadio;     // 对药品/食物过敏 是
    public AppCompatRadioButton allergyNoRadio;      // 对药品/食物过敏 否
    public RadioGroup allergyRadioGroup;
    public AppCompatRadioButton reactionYesRadio;    // 产生不良反应 是
    public AppCompatRadioButton reactionNoRadio;     // 产生不良反应 否
    public RadioGroup reactionRadioGroup;
    public EditText symptomEdit;                     // 症状描述
    public TextView wordCountText;                   // 字数统计
    public CustomeRecyclerView picRecycler;          // 图片上传
    public CheckBox agreementCheck;                  // 协议勾选框
    public FrameLayout agreementLayout;               // 协议布局(可点击整个区域)
    public TextView agreementText;                   // 协议文字
    public ShapeTextView submitButton;                  // 提交按钮

    /**
     * initAgreementText cuts this sentence at fixed character offsets: the first 45 chars are
     * plain text, 45 to 53 is the eight-char service notice title and 53 to 65 the twelve-char
     * rules title. Any edit to the wording must keep those offsets in step.
     */
    public String agreementContent = "确认已在线下就诊并使用过所选药品,且无不良反应,确认问诊信息真实用于复诊开方,已阅读并确认《服务使用须知》《敏感个人信息处理规则》";

    /**
     * Order number from the launching intent; it keys the status query, the inquiry detail
     * request, the submit call and the mini program launch.
     */
    public String orderNo;
    public String fixmedinsCode;
    /**
     * Appended unchanged to the mini program page path; when empty, jumpToThirdPartyPrescription
     * skips the launch.
     */
    public String drugListJson;
    /**
     * Disease names from the intent, joined by "∞#"; initData splits them into chips that start
     * unchosen.
     */
    public String associatedDiseases;
    public String subjectId;
    /**
     * Latest status code from queryPrescriptionStatus: "1" assigning a doctor, "2" finished, "3"
     * prescribing, "4" external prescribing, "5" may resubmit. It stays null until the first query
     * succeeds, and null lets back navigation through.
     */
    public String prescriptionStatus;

    /**
     * Patient sent with the inquiry, set from the login identity or from SelectVisitorActivity;
     * submitInquiry refuses to post while it is null.
     */
    public VisitorModel visitor;
    /**
     * Non-null while the two-minute countdown runs; submit success and the "1" status branch start
     * one only when this is null, so repeated results don't restart it.
     */
    public CountDownTimerHelper countDownTimer;
    public InquiryInfoPicAdapter picAdapter;
    public RelationDiseAdapter_user relationDiseAdapter;
    public MediaPickHelper imageUploadHelper;
    public AddRelationDisePop addRelationDisePop;
    /**
     * Main-looper handler for delayed status polls; onDestroy clears it and sets it to null so
     * scheduleStatusQuery stops posting.
     */
    public Handler mainHandler;
    public SpannableStringBuilder agreementBuilder;
    public ClickableSpan serviceTermsSpan;
    public ClickableSpan privacyRulesSpan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inquiry_info;
    }

    @Override
    public void initData() {
        // Extras are read first; a missing extra leaves its field null.
        Intent intent = getIntent();
        orderNo=intent.getStringExtra("orderNo");
        fixmedinsCode=intent.getStringExtra("fixmedins_code");
        associatedDiseases=intent.getStringExtra("associatedDiseases");
        drugListJson=intent.getStringExtra("drugListJson");

        super.initData();
        // Bound to the main looper so delayed polls run on the UI thread, where their results
        // change views.
        mainHandler = new Handler(getMainLooper());

        //初始化图片上传类
        imageUploadHelper = new MediaPickHelper();
        // This activity is passed as the upload callback, so finished uploads come back through
        // onUploaded.
        imageUploadHelper.initDefault(this,true,this);

        //初始化图片列表
        picRecycler.setHasFixedSize(true);
        // Four-column vertical grid of picture tiles.
        picRecycler.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        picAdapter = new InquiryInfoPicAdapter();
        picRecycler.setAdapter(picAdapter);
        List<FreeBackPicModel> defaultData = new ArrayList<>();
        // The list always ends with one type 2 add tile; uploaded pictures are type 1 and are
        // inserted before it, so the data size is the picture count plus one.
        defaultData.add(new FreeBackPicModel("-1", "",2));  //新增占位
        picAdapter.setNewData(defaultData);

        relationDiseRecycler.setHasFixedSize(true);
        relationDiseRecycler.setLayoutManager(createLayoutManager());
        relationDiseAdapter = new RelationDiseAdapter_user();
        relationDiseRecycler.setAdapter(relationDiseAdapter);

        if(!StringUtils.isEmpty(associatedDiseases)){
            // For example "A∞#B" gives two chips, A and B, neither chosen; the user must tap one
            // before submitting.
            String[] split = associatedDiseases.split("∞#");
            List<RelationDiseModel> relationDiseModels = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                relationDiseModels.add(new RelationDiseModel(split[i], false));
            }
            relationDiseAdapter.setNewData(relationDiseModels);
        }

        initAgreementText();

        // 默认填充当前登录人为就诊人
        Map<String, String> map = DictionaryOptions.getInstance().parseIdCard(InsuredUserStore.getIdCardNo());
        // An ID card that cannot be parsed leaves no default visitor; submit then asks for one.
        if (map != null) {
            // Sex code "1" maps to 男 and any other value to 女; the default visitor is flagged "1",
            // meaning the user themselves.
            String sexStr="1".equals(String.valueOf(map.get("sex")))?"男":"女";
            VisitorModel defaultVisitor=new VisitorModel(InsuredUserStore.getName(),InsuredUserStore.getIdCardNo(),String.valueOf(map.get("sex")),sexStr,map.get("age"),InsuredUserStore.getAccessoryId(),InsuredUserStore.getAccessoryUrl(),"1");
            visitor=defaultVisitor;
            showVisitor(defaultVisitor);
        }

        // Only the status query's callbacks close this wait dialog; the inquiry detail request
        // does not hide it.
        showWaitDialog();
        queryPrescriptionStatus();  //查询下处方状态
        requestInquiryInfo();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 图片列表：点击加号弹出选择图片，点击item预览,点击子控件是删除；
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps within 500 ms of the previous one are dropped, so the preview or picker
                // cannot open twice.
                if (!ClickUtils.isNotFastClick(500)) {
                    return;
                }
                FreeBackPicModel itemModel = picAdapter.getItem(position);
                // A type 1 picture opens a full-screen preview; a type 2 add tile opens the
                // picker.
                if (1 == itemModel.getItemType()) {
                    ImageView imgView = view.findViewById(R.id.iv_photo);
                    OpenImage.with(InquiryInfoActivity.this)
                            .setClickImageView(imgView)
                            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true) // 适应裁剪方式
                            .setImageUrl(itemModel.getImg(), MediaType.IMAGE)
                            .setClickPosition(0)
                            .show();
                } else if (2 == itemModel.getItemType()) {
                    // A disabled submit button means the inquiry is locked, so no new picture may
                    // be added.
                    if(!submitButton.isEnabled()){
                        showShortToast("问诊信息已提交，不能在修改数据");
                        return;
                    }
                    KeyboardUtils.hideKeyboard(InquiryInfoActivity.this);
                    if (picAdapter.getData().size() >= 6) {//最多5张图片,另有一项为新增占位
                        showShortToast("最多上传5张图片");
                        return;
                    }

                    // 按已有图片数量选择上传业务编号
                    String bizId = "23";
                    // The slot code follows the list size, add tile included: size 1 (no pictures)
                    // keeps "23", size 3 (two pictures) gives "25", and size 5 (four pictures)
                    // gives "27".
                    if (picAdapter.getData().size() == 2) {
                        bizId = "24";
                    } else if (picAdapter.getData().size() == 3) {
                        bizId = "25";
                    } else if (picAdapter.getData().size() == 4) {
                        bizId = "26";
                    } else if (picAdapter.getData().size() == 5) {
                        bizId = "27";
                    }

                    // The upload finishes asynchronously and returns through onUploaded with
                    // bizType "1".
                    imageUploadHelper.showPopup("1", bizId);

                }
            }
        });

        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtils.isNotFastClick(500)) {
                    return;
                }
                if(!submitButton.isEnabled()){
                    showShortToast("问诊信息已提交，不能在修改数据");
                    return;
                }
                int id = view.getId();
                if (id == R.id.iv_del) {
                    // Removing by adapter position shifts later pictures forward, so submitInquiry
                    // maps them to earlier attachment slots on the next submit.
                    picAdapter.getData().remove(position);
                    picAdapter.notifyDataSetChanged();
                }
            }
        });

        // 监听症状描述字数，显示剩余可输入字数
        symptomEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 35 typed chars show "165/200".
                int maxLen = 200;
                int remaining = maxLen - s.length();
                wordCountText.setText(remaining + "/" + maxLen);
            }
            @Override public void afterTextChanged(Editable s) { }
        });

        //添加相关疾病
        addRelationDiseLayout.setOnClickListener(this);

        //疾病item点击监听
        relationDiseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!ClickUtils.isNotFastClick(500)){
                    return;
                }
                if (!submitButton.isEnabled()) {
                    showShortToast("问诊信息已提交，不能在修改数据");
                    return;
                }

                RelationDiseModel relationDiseModel = relationDiseAdapter.getItem(position);
                TextView tvDiseasesRelations = view.findViewById(R.id.tv_text);
                // The row's selected state and the model's choose flag are both flipped from the
                // model's old value. This keeps the chip's look and the value submitInquiry reads
                // in step without redrawing the list.
                tvDiseasesRelations.setSelected(!relationDiseModel.isChoose());
                relationDiseModel.setChoose(!relationDiseModel.isChoose());
            }
        });

        // 选择就诊人/亲戚
        selectVisitorLayout.setOnClickListener(this);

        agreementLayout.setOnClickListener(this);
        // 提交问诊信息
        submitButton.setOnClickListener(this);

    }


    // 初始化沉浸式
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(mTitleBar)
                .keyboardEnable(true);

        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        // View binding; initData uses these fields directly, so this must run before it.
        takeNoticeTextView = findViewById(id.tv_user_insurance_forhzhuoshu);
        orderNoTextView = findViewById(id.tv_order_no);
        backIconImage = findViewById(id.icon_back_green);
        visitorInfoLayout = findViewById(id.ll_ds_doctor_ifo);
        avatarImage = findViewById(id.iv_avatar_temp);
        visitorNameText = findViewById(id.tv_name_temp);
        relationText = findViewById(id.tv_relations_myself);
        idCardText = findViewById(id.tv_doctor_hosname);
        selectVisitorLayout = findViewById(id.icon_back_home);
        addRelationDiseLayout = findViewById(id.cl_select_test_layout);
        relationDiseRecycler = findViewById(id.rl_relaton_disease);
        takeYesRadio = findViewById(id.rb_monadic_taglist_yes);
        takeNoRadio = findViewById(id.rb_monadic_taglist_no);
        takeRadioGroup = findViewById(id.rg_monadic_taglist);
        allergyYesRadio = findViewById(id.rb_monadic_taglist_allergy_yes);
        allergyNoRadio = findViewById(id.rb_monadic_taglist_allergy_no);
        allergyRadioGroup = findViewById(id.rg_monadic_taglist_allergy);
        reactionYesRadio = findViewById(id.rb_monadic_taglist_reaction_yes);
        reactionNoRadio = findViewById(id.rb_monadic_taglist_reaction_no);
        reactionRadioGroup = findViewById(id.rg_monadic_taglist_reaction);
        symptomEdit = findViewById(id.et_diagnosis_symptom_zhuji_condition_detail);
        wordCountText = findViewById(id.tv_monadic_num);
        picRecycler = findViewById(id.doctor_work_add_pic_rv);
        agreementCheck = findViewById(id.cb_partner_agreement);
        agreementLayout= findViewById(id.icon_run_web);
        agreementText = findViewById(id.doctor_work_patient_search_keywords);
        submitButton = findViewById(id.tv_call_name);
    }

    //创建 RecyclerView 的布局管理器
    public RecyclerView.LayoutManager createLayoutManager() {
        // Flexbox lets disease chips of different widths flow left to right and wrap onto new
        // rows.
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this);
        // 主轴方向：水平（从左往右排）
        layoutManager.setFlexDirection(FlexDirection.ROW);
        // 换行方式：自动换行（超出父容器换行）
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // 内容对齐：主轴起点对齐
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        // Once the submit button is disabled (after submit, during the countdown or while
        // prescribing), every click routed here is refused.
        if(!submitButton.isEnabled()){
            showShortToast("问诊信息已提交，不能在修改数据");
            return;
        }
        switch (view.getId()){
            case id.icon_back_home:     //选择就诊人
                Intent intent = new Intent(InquiryInfoActivity.this, SelectVisitorActivity.class);
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            // On RESULT_OK the returned Parcelable becomes the visitor that
                            // submitInquiry sends, and the card is redrawn.
                            VisitorModel selectVisitor = data.getParcelableExtra("visitorModel");
                            visitor=selectVisitor;
                            showVisitor(visitor);
                        }
                    }
                });
                break;
            case id.icon_run_web:   //切换协议勾选状态
                // The whole layout toggles the checkbox, so a tap anywhere on the agreement row
                // flips it.
                boolean flag = agreementCheck.isChecked();
                if(flag){
                    agreementCheck.setChecked(false);
                }else{
                    agreementCheck.setChecked(true);
                }
                break;
            case id.cl_select_test_layout:      //添加相关疾病
                if(relationDiseAdapter == null){
                    showShortToast("数据初始化错误,请重新进入页面");
                    return;
                }
                // The popup is built once and reused; its listener adds chips to this activity's
                // adapter.
                if(addRelationDisePop == null){
                    addRelationDisePop = new AddRelationDisePop(this, "添加已确诊疾病");
                    addRelationDisePop.setListener(new AddRelationDisePop.RelationListener() {
                        @Override
                        public void onConfirm(String disease) {
                            // An empty name keeps the popup open with a toast.
                            if(StringUtils.isEmpty(disease)){
                                showShortToast("请输入疾病名称");
                                return;
                            }

                            addRelationDisePop.dismiss();

                            //逻辑：列表已有10个及以上时,将最新输入的插入到第一个并移除最后一个;不足十个时,将最新数据插入到第一个
                            if(relationDiseAdapter.getData().size() >= 10){
                                List<RelationDiseModel> data = relationDiseAdapter.getData();
                                data.add(0, new RelationDiseModel(disease, true));
                                // With exactly 10 chips a new one makes 11, and the last is
                                // dropped to keep 10; each new chip starts chosen.
                                data.remove(data.size()-1);
                                relationDiseAdapter.setNewData(data);
                            }else{
                                relationDiseAdapter.getData().add(0, new RelationDiseModel(disease, true));
                                relationDiseAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

                // Input is cleared each time so the reused popup opens empty, and outside taps
                // don't dismiss it.
                addRelationDisePop.clearInput();
                addRelationDisePop.setOutSideDismiss(false).showPopupWindow();
                break;
            case id.tv_call_name:   //提交按钮
                String buttonText = submitButton.getText().toString();
                // The action follows the button label, which jumpToThirdPartyPrescription and the
                // status "5" branch set; any other label, such as the countdown text, does
                // nothing.
                switch (buttonText){
                    case "提交问诊信息":
                        submitInquiry();
                        break;
                    case "跳转第三方开处方":
                        jumpToThirdPartyPrescription();
                        break;
                }
                break;
        }
    }

    public final void initAgreementText() {
        // 设置 TextView 支持点击链接（不设置无法点击）
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // 去除点击链接时的背景高亮
        agreementText.setHighlightColor(ContextCompat.getColor(PhoneUtils.getContext(), android.R.color.transparent));

        // 拆分文字片段
        String beforeTerms = agreementContent.substring(0, 45); // 前置文字
        String serviceTerms = agreementContent.substring(45, 53); // 《服务使用须知》
        String privacyRules = agreementContent.substring(53, 65); // 《敏感个人信息处理规则》


        // Span1：服务使用须知
        serviceTermsSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets the link color and removes the underline that ClickableSpan draws by
                // default.
                ds.setColor(Color.parseColor("#4870E0"));//字体颜色
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                // 跳转到服务使用须知页面
                MyWebViewActivity.newIntance(InquiryInfoActivity.this, "服务使用须知", "https://portal.example/StoreServiceInstructions.html", true, false);
            }
        };

        // Span2：敏感个人信息处理规则
        privacyRulesSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4870E0"));//字体颜色
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                // 跳转到敏感个人信息处理规则页面
                MyWebViewActivity.newIntance(InquiryInfoActivity.this, "敏感个人信息处理规则", "https://portal.example/StoreSensitiveRules.html", true, false);
            }
        };

        // 用SpanUtils构建SpannableString（字体大小、颜色、点击）
        int fontSize = getResources().getDimensionPixelSize(R.dimen.dp_24);
        agreementBuilder = new SpanUtils()
                // 拼接不可点击的前置文字
                .append(beforeTerms).setFontSize(fontSize, false)
                // 拼接可点击的【服务使用须知】
                .append(serviceTerms)
                .setFontSize(fontSize, false)
                .setForegroundColor(Color.parseColor("#4870E0"))
                .setClickSpan(serviceTermsSpan)
                // 拼接可点击的【敏感个人信息处理规则】
                .append(privacyRules).setFontSize(fontSize, false)
                .setForegroundColor(Color.parseColor("#4870E0"))
                .setClickSpan(privacyRulesSpan)
                .create();

        // 为TextView设置富文本
        agreementText.setText(agreementBuilder);
    }

    //提交问诊信息
    public final void submitInquiry() {
        //1.校验
        if(visitor == null){
            // Checks run in order (visitor, at least one chosen disease, agreement); the first one
            // that fails shows a toast and stops.
            showShortToast("请选择就诊人");
            return;
        }

        List<RelationDiseModel> relations = relationDiseAdapter.getData();
        int size = relations.size();
        String disease="";
        for(int i=0 ;i<size; i++){
            RelationDiseModel diseModel = relations.get(i);
            // Each chosen chip adds its text and the two-char separator, e.g. chosen A and B build
            // "A∞#B∞#".
            if(diseModel.isChoose()) disease += diseModel.getText() + "∞#";
        }
        if(StringUtils.isEmpty(disease)){
            showShortToast("请选择已确诊的相关疾病");
            return;
        }
        // Drops the trailing separator, so "A∞#B∞#" becomes "A∞#B"; the empty check above ensures
        // the string is long enough.
        final String associatedDiseases = disease.substring(0, disease.length() - 2);

        if(!agreementCheck.isChecked()){
            showShortToast("请阅读并勾选底部协议");
            return;
        }

        //isTake	是否服用药品; 0=不是,1=是
        String isTake = takeRadioGroup.getCheckedRadioButtonId() == id.rb_monadic_taglist_no ? "0" : "1";
        //isAllergy	是否过敏; 0=不是,1=是
        String isAllergy = allergyRadioGroup.getCheckedRadioButtonId() == id.rb_monadic_taglist_allergy_yes ? "1" : "0";
        //是否存在不良反应; 0=不是,1=是
        String isUntowardReaction = reactionRadioGroup.getCheckedRadioButtonId() == id.rb_monadic_taglist_reaction_yes ? "1" : "0";

        // 图片列表最后一项为新增占位
        List<FreeBackPicModel> piclist = picAdapter.getData();

        showWaitDialog();
        BaseModel.sendAddOnlineInquiryRequest_user(TAG, orderNo,
                visitor.getName(),
                visitor.getIdCardNo(),
                visitor.getSex(),
                visitor.getAge(),
                associatedDiseases,
                isTake,
                isAllergy,
                isUntowardReaction,
                symptomEdit.getText().toString(),
                piclist == null || piclist.size() <= 1 ? "" : piclist.get(0).getId(),//病历附件1
                piclist == null || piclist.size() <= 2 ? "" : piclist.get(1).getId(),//病历附件2
                piclist == null || piclist.size() <= 3 ? "" : piclist.get(2).getId(), //病历附件3
                piclist == null || piclist.size() <= 4 ? "" : piclist.get(3).getId(),//病历附件4
                piclist == null || piclist.size() <= 5 ? "" : piclist.get(4).getId(), //病历附件5
                subjectId,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel baseModel, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast(data.getMsg());
                        // Starts the two-minute (120 000 ms) countdown unless one is already
                        // running, and disables the button, which locks the form.
                        if(countDownTimer == null){
                            startCountDown(2*60*1000L);
                            submitButton.setEnabled(false);
                        }
                        // Starts the five-second status polling that moves the screen on from
                        // "assigning doctor".
                        scheduleStatusQuery();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        //分配医师或处方开立中时,禁止返回
        if("1".equals(prescriptionStatus)){
            showTipDialog("正在分配医师，请稍等");
            return;
        }
        if("3".equals(prescriptionStatus)){
            showTipDialog("处方开立中，请稍等");
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放图片上传辅助对象
        if (imageUploadHelper != null) {
            imageUploadHelper.release();
        }
        //取消延迟的状态查询
        if(mainHandler != null){
            // Drops all pending polls; nulling the handler also makes scheduleStatusQuery do
            // nothing if a request still in flight returns after destroy.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        // 释放倒计时器资源
        if (countDownTimer != null) {
            // Cancelling stops onFinish from launching the mini program after the screen is gone.
            countDownTimer.cancel();
            countDownTimer=null;
        }
        // 释放弹窗相关资源
        if (addRelationDisePop != null) {
            // Clearing the listener drops the popup's hold on this activity's adapter.
            addRelationDisePop.clearListener();
            addRelationDisePop.onDestroy();
        }
        // 释放Span资源
        if (serviceTermsSpan != null) {
            serviceTermsSpan = null;
        }
        if (privacyRulesSpan != null) {
            privacyRulesSpan = null;
        }
        // 释放SpannableStringBuilder资源
        if (agreementBuilder != null) {
            // Empties the agreement text and its spans, which point back to this activity.
            agreementBuilder.clear();
            agreementBuilder.clearSpans();
        }
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    public final void requestInquiryInfo() {
        // Loads any inquiry already saved for this order; onResult shows the server message in a
        // tip dialog, and onSuccess copies the data into the form.
        InquiryInfoModel.sendInquiryInfoRequest(TAG, orderNo, new ResultCallback<InquiryInfoModel>() {
            @Override
            public void onResult(InquiryInfoModel baseModel, String msg) {
                showTipDialog(msg);
            }

            @Override
            public void onSuccess(InquiryInfoModel data) {
                fillInquiryInfo(data.getData());
            }
        });
    }

    //开始分配医师倒计时
    public void startCountDown( long timeOut) {
        // A running timer is cancelled first, so only one countdown drives the button label.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
        countDownTimer = new CountDownTimerHelper(timeOut, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 更新倒计时显示
                long seconds = millisUntilFinished / 1000;
                // Integer division floors: 89 999 ms left shows "正在分配医师 89s".
                submitButton.setText("正在分配医师 " + seconds + "s");
            }

            @Override
            public void onFinish() {
                // When the countdown ends without a status change, the button switches to external
                // prescribing and launches it.
                jumpToThirdPartyPrescription();
            }
        };
        countDownTimer.start();
    }

    //跳转第三方开具处方
    public final void jumpToThirdPartyPrescription() {
        // Label and enabled state are set before the checks, so on a POS build or with no drug
        // list the button is still re-enabled, and a later tap retries through customClick.
        submitButton.setText("跳转第三方开处方");
        submitButton.setEnabled(true);
        if(AppConfig.isPos){
            showShortToast("pos机不支持跳转微信小程序开处方");
            return;
        }
        if(!StringUtils.isEmpty(drugListJson)){
            // The order id and the drug list JSON are added to the page path as query values.
            MiniProgramLauncher.launch(this, "MINI_PROGRAM_ID", "pages/navigate/index/index?ftAppId=FT_APP_ID&orderId=" + orderNo + "&drugList=" + drugListJson);
        }
    }

    //查询处方状态
    public final void queryPrescriptionStatus() {
        // Each call is one poll; within this method only statuses "1" and "3" schedule another, so
        // "2", "4" and "5" end the chain here.
        QueryPresStatusModel.sendQueryPresStatusRequest(TAG, orderNo, new ResultCallback<QueryPresStatusModel>() {
            @Override
            public void onResult(QueryPresStatusModel queryPresStatusModel, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(QueryPresStatusModel data) {
                // Both callbacks close the wait dialog opened in initData.
                hideWaitDialog();
                QueryPresStatusModel.DataBean dataBean = data.getData();
                if(dataBean != null){
                    prescriptionStatus = dataBean.getIsPrescription();

                    if("2".equals(prescriptionStatus)){//返回结果并关闭页面
                        // Status "2": the caller gets RESULT_OK and the screen closes.
                        setResult(Activity.RESULT_OK);
                        goFinish();
                        return;
                    }

                    if("1".equals(prescriptionStatus)){//正在分配医师
                        scheduleStatusQuery();
                        // The countdown is resumed only when none is running, for example when the
                        // screen is reopened while a doctor is still being assigned.
                        if(countDownTimer == null){
                            //计算公式是:服务器时间 - 提交时间
                            //服务器接口时间
                            String serverTime = data.getServer_time();

                            //下单时间
                            String createTime = dataBean.getCreateDT();

                            // Time elapsed since the order was created, measured on the server
                            // clock: a server time 30 s after createDT gives 30 000 ms, so
                            // leftTime is 90 000 ms.
                            long timeDifference = new BigDecimal(DateUtils.parseDateTimeToMillis(serverTime)).subtract(new BigDecimal(DateUtils.parseDateTimeToMillis(createTime))).longValue();
                            long leftTime = 2*60*1000L - timeDifference;
                            startCountDown(leftTime);
                            submitButton.setEnabled(false);
                        }
                    }else if("3".equals(prescriptionStatus)){//处方开立中
                        // 5秒后再次查询处方状态
                        scheduleStatusQuery();
                        //关闭倒计时器 - 提交按钮无法点击
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                            countDownTimer=null;
                        }
                        submitButton.setText("处方开立中");
                        // The button stays disabled while the prescription is being written, which
                        // locks the form.
                        submitButton.setEnabled(false);
                    } else if("4".equals(prescriptionStatus)){//跳转第三方开处方
                        //关闭倒计时器
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                            countDownTimer=null;
                        }
                        // Status "4" goes straight to the external prescribing path.
                        jumpToThirdPartyPrescription();
                    }else if("5".equals(prescriptionStatus)){//可以重新提交问诊信息
                        //关闭已结束的倒计时器，重新提交时重新开始倒计时
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                            countDownTimer=null;
                        }
                        submitButton.setText("提交问诊信息");
                        // Status "5" restores the submit label; a new submit starts a fresh
                        // countdown because the timer was cleared above.
                        submitButton.setEnabled(true);
                    }
                }

            }
        });
    }

    //5秒后再次查询处方状态
    public final void scheduleStatusQuery() {
        // Returns without posting once onDestroy has cleared the handler.
        if (mainHandler == null) return;
        // Posts a single query after 5000 ms; that query decides whether to schedule the next one.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPrescriptionStatus();
            }
        }, 5000);
    }

    public final void addUploadedPic(String accessoryId, String filePath, int width, int height) {
        if (!StringUtils.isEmpty(filePath)) {
            FreeBackPicModel picModel = new FreeBackPicModel(accessoryId, filePath, 1);
            // Inserts just before the add tile: with two pictures (size 3) the new one goes to
            // index 2.
            picAdapter.addData(picAdapter.getData().size()-1, picModel);
        } else {
            // An empty file path counts as a failed upload and adds no tile.
            showShortToast("图片上传失败，请重新上传");
        }
    }

    @Override
    public void onUploaded(String bizType, String accessoryId, String filePath, int width, int height) {
        // Only bizType "1" (pictures) is handled; other types are ignored.
        switch (bizType) {
            case "1":   //图片类型
                addUploadedPic(accessoryId, filePath, width, height);
                break;
        }
    }

    public final void showVisitor(VisitorModel visitor){
        //设置就诊人信息
        ImageLoadUtils.loadSquareWithTransform(visitor.getAccessoryUrl(), avatarImage, R.drawable.img_default,new ImageOptions());
        // Name, sex text and age with 岁, separated by spaces.
        visitorNameText.setText(visitor.getName() + "   " + visitor.getSexText() + "    " + visitor.getAge() + "岁");
        // The id number is shown masked by StringUtils.maskIdCard.
        idCardText.setText(StringUtils.maskIdCard(visitor.getIdCardNo()));

        //1=本人,其他为亲戚
        if("1".equals(visitor.getIsOneself())){
            relationText.setText("本人");
        }else{
            relationText.setText("亲戚");
        }

        // Every visitor view is made visible on each call, so the card appears once any visitor is
        // set.
        visitorInfoLayout.setVisibility(View.VISIBLE);
        avatarImage.setVisibility(View.VISIBLE);
        visitorNameText.setVisibility(View.VISIBLE);
        relationText.setVisibility(View.VISIBLE);
        idCardText.setVisibility(View.VISIBLE);
    }

    public final void fillInquiryInfo(InquiryInfoModel.DataBean data) {
        // Null data leaves the form as initData built it.
        if (data == null) {
            return;
        }

        // 填充相关疾病，用“∞#”进行分割
        String diseases = data.getAssociatedDiseases();
        if (!StringUtils.isEmpty(diseases)) {
            String[] split = diseases.split("∞#");
            List<RelationDiseModel> originalData = relationDiseAdapter.getData();
            if (originalData != null && !originalData.isEmpty()) {
                // Each saved name either marks a matching chip chosen or is appended as a chosen
                // chip. For chips [A, B] and saved "B∞#C": B matches at index 1; for C, i reaches
                // 2 after A and B, so C is appended.
                for (String s : split) {
                    int i = 0;
                    for (RelationDiseModel relationDiseModel : originalData) {
                        //如果内容一致，则将选中变成selected，并且跳出循环
                        if(s.equals(relationDiseModel.getText())){
                            relationDiseModel.setChoose(true);
                            break;
                        }
                        i++;

                        //如果当前界面中没有相同内容的疾病，则重新添加一条带选中的疾病。
                        if(i >= relationDiseAdapter.getData().size()){
                            // The break right after the add stops the for-each before it advances
                            // over the grown list; later names are also compared against the
                            // appended chip.
                            relationDiseAdapter.getData().add(new RelationDiseModel(s, true));
                            break;
                        }
                    }
                }
                relationDiseAdapter.notifyDataSetChanged();
            } else {
                // With no chips yet, every saved name becomes a chosen chip.
                List<RelationDiseModel> diseList = new ArrayList<>();
                for (String s : split) {
                    diseList.add(new RelationDiseModel(s, true));
                }
                relationDiseAdapter.setNewData(diseList);
            }
        }

        // 是否服用药品
        if ("1".equals(data.getIsTake())) {
            // "1" checks Yes; any other value, including null, checks No.
            takeYesRadio.setChecked(true);
            takeNoRadio.setChecked(false);
        } else {
            takeYesRadio.setChecked(false);
            takeNoRadio.setChecked(true);
        }

        // 是否过敏
        if ("1".equals(data.getIsAllergy())) {
            allergyYesRadio.setChecked(true);
            allergyNoRadio.setChecked(false);
        } else {
            allergyYesRadio.setChecked(false);
            allergyNoRadio.setChecked(true);
        }

        // 是否存在不良反应
        if ("1".equals(data.getIsUntowardReaction())) {
            reactionYesRadio.setChecked(true);
            reactionNoRadio.setChecked(false);
        } else {
            reactionYesRadio.setChecked(false);
            reactionNoRadio.setChecked(true);
        }

        // 症状描述
        symptomEdit.setText(StringUtils.safeText(data.getSymptom()));
        // The symptom field is locked once a saved inquiry is loaded.
        symptomEdit.setEnabled(false);

        // 图片列表
        List<FreeBackPicModel> picModelList = new ArrayList<>();
        // Only slots with a non-empty URL become pictures, in slot order, so gaps close up: slots
        // 1 and 3 filled give two pictures.
        if(!StringUtils.isEmpty(data.getMedicalRecordAccessoryUrl1())){
            picModelList.add(new FreeBackPicModel(data.getMedicalRecordAccessory1(), data.getMedicalRecordAccessoryUrl1(), 1));
        }
        if(!StringUtils.isEmpty(data.getMedicalRecordAccessoryUrl2())){
            picModelList.add(new FreeBackPicModel(data.getMedicalRecordAccessory2(), data.getMedicalRecordAccessoryUrl2(), 1));
        }
        if(!StringUtils.isEmpty(data.getMedicalRecordAccessoryUrl3())){
            picModelList.add(new FreeBackPicModel(data.getMedicalRecordAccessory3(), data.getMedicalRecordAccessoryUrl3(), 1));
        }
        if(!StringUtils.isEmpty(data.getMedicalRecordAccessoryUrl4())){
            picModelList.add(new FreeBackPicModel(data.getMedicalRecordAccessory4(), data.getMedicalRecordAccessoryUrl4(), 1));
        }
        if(!StringUtils.isEmpty(data.getMedicalRecordAccessoryUrl5())){
            picModelList.add(new FreeBackPicModel(data.getMedicalRecordAccessory5(), data.getMedicalRecordAccessoryUrl5(), 1));
        }
        // Inserted before the add tile, which stays last; pictures already in the grid stay ahead
        // of these.
        picAdapter.addData(picAdapter.getData().size()-1, picModelList);

        // The agreement is pre-checked, so a resubmit passes submitInquiry's agreement check.
        agreementCheck.setChecked(true);
    }
}
