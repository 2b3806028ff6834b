/*
 * Shows one order's store and goods, loads the online inquiry for that order, and lets the user
 * sign by hand and submit a diagnosis as an electronic prescription. initView binds the views.
 * initData reads the intent extras, draws the goods rows, sets up the three lists, then starts
 * loadInquiry and updatePresStatus. A successful inquiry fills inquiryData; fillDetails and the
 * patient-info button both read it. The signature path runs from signLayout to HandWritePop, then
 * to onBitmap, which saves to signaturePath, and then to uploadSignature. That upload stores the
 * new URL on userInfo, which both the "已签" label and the submit check read.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.frame.compiler.widget.RatioImageView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.OpenprescRelationDiseAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.QueryOnlineInquiryModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.CertPicAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.VisitorDiseaseHistoryModel;
import com.valsano.zhyb_android.widget.MyFlexboxLayoutManager;
import com.valsano.zhyb_android.widget.TagTextView;
import com.valsano.zhyb_android.widget.pop.HandWritePop;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import api.ResultCallback;

import api.SimpleResultCallback;

import app.image.ImageLoadUtils;

import com.flyjingfish.openimagelib.enums.MediaType;

import app.auth.UserInfoStore;

import app.presenter.BitmapSaver;

import app.transform.ImageOptions;

import storage.AppPaths;

import transform.RoundedCornersTransform;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpenPrescActivity extends BaseActivity implements HandWritePop.BitmapCallback{

    /**
     * Order key from the intent; the same value goes to the inquiry query, the status update and
     * the prescription submit.
     */
    public String orderNo;
    public String storeAccessoryUrl;
    public String storeName;
    /**
     * Null when the intent carries no such extra; both loops that render goods check for null
     * first.
     */
    public ArrayList<OrderDetailModel.DataBean.OrderGoodsBean> orderGoods;

    public ShapeLinearLayout footerLayout;
    public ImageView storeImage;
    public TextView storeNameText;
    public LinearLayout goodsContainer;
    public TextView patientInfoText;
    public ShapeTextView relationText;
    public TextView certNoText;
    public CustomeRecyclerView diseaseRecycler;
    public CustomeRecyclerView associatedDiseaseRecycler;
    public TextView takeText;
    public TextView allergyText;
    public TextView reactionText;
    public TextView symptomText;
    public CustomeRecyclerView certPicRecycler;
    public TextView patientInfoButton;
    public TextView nameText;
    public TextView sexText;
    public TextView ageText;
    public TextView phoneText;
    public LinearLayout orderGoodsContainer;
    public TextView totalText;
    public ShapeEditText diagnosisEdit;
    public ShapeLinearLayout signLayout;
    public TextView signStatusText;
    public ShapeTextView submitButton;

    public OpenprescRelationDiseAdapter diseaseAdapter;
    public OpenprescRelationDiseAdapter associatedDiseaseAdapter;
    public CertPicAdapter certPicAdapter;
    public UserInfoModel userInfo;
    /**
     * Stays null until loadInquiry succeeds with data; until then the patient-info button does
     * nothing.
     */
    public QueryOnlineInquiryModel.DataBean inquiryData;

    /**
     * Created on the first tap on signLayout, reused on later taps, and released in onDestroy.
     */
    public HandWritePop handWritePop;
    public BitmapSaver signatureSaver;
    /**
     * Fixed file that each new signature overwrites; uploadSignature reads the file back from this
     * same path.
     */
    public String signaturePath = AppPaths.getFileDir() + "doctor_signature.png";

    /**
     * One list reused for every goods row and cleared before each row, so a row without the
     * platform flag gets an empty tag list.
     */
    public List<TagTextBean> tagList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_presc;
    }

    @Override
    public void initView() {
        super.initView();
        footerLayout = findViewById(R.id.footerLayout);
        storeImage = findViewById(R.id.storeImage);
        storeNameText = findViewById(R.id.storeNameText);
        goodsContainer = findViewById(R.id.goodsContainer);
        patientInfoText = findViewById(R.id.patientInfoText);
        relationText = findViewById(R.id.relationText);
        certNoText = findViewById(R.id.certNoText);
        diseaseRecycler = findViewById(R.id.diseaseRecycler);
        associatedDiseaseRecycler = findViewById(R.id.associatedDiseaseRecycler);
        takeText = findViewById(R.id.takeText);
        allergyText = findViewById(R.id.allergyText);
        reactionText = findViewById(R.id.reactionText);
        symptomText = findViewById(R.id.symptomText);
        certPicRecycler = findViewById(R.id.certPicRecycler);
        patientInfoButton = findViewById(R.id.patientInfoButton);
        nameText = findViewById(R.id.patientNameText);
        sexText = findViewById(R.id.patientSexText);
        ageText = findViewById(R.id.patientAgeText);
        phoneText = findViewById(R.id.patientPhoneText);
        orderGoodsContainer = findViewById(R.id.orderGoodsContainer);
        totalText = findViewById(R.id.totalText);
        diagnosisEdit = findViewById(R.id.diagnosisEdit);
        signLayout = findViewById(R.id.signLayout);
        signStatusText = findViewById(R.id.signStatusText);
        submitButton = findViewById(R.id.submitButton);
    }

    @Override
    public void initData() {

        Intent intent = getIntent() ;
        orderNo = intent.getStringExtra("orderNo");
        storeAccessoryUrl = intent.getStringExtra("storeAccessoryUrl");
        storeName = intent.getStringExtra("storeName");
        orderGoods = intent.getParcelableArrayListExtra("orderGoods");

        super.initData();

        // Its accessoryUrl1 decides both the signed label here and whether submitPrescription may
        // proceed.
        userInfo = UserInfoStore.getUser();

        ImageLoadUtils.loadSquareWithTransform(
                storeAccessoryUrl,
                storeImage,
                R.drawable.ic_placeholder_bg,
                new ImageOptions());
        storeNameText.setText(StringUtils.safeString(storeName));

        // Clearing first means a second run of initData does not append duplicate goods rows.
        goodsContainer.removeAllViews();
        if(orderGoods != null){
            int size = orderGoods.size();

            for (int i = 0; i < size; i++) {
                OrderDetailModel.DataBean.OrderGoodsBean bean = orderGoods.get(i);
                // Inflated with attachToRoot false so the parent's layout params apply; the row is
                // added explicitly at the end of the loop.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_open_presc_goods, goodsContainer, false);
                ImageView iconImage = itemView.findViewById(R.id.iconImage);
                ImageView tagImage = itemView.findViewById(R.id.tagImage);
                ShapeTextView tagText = itemView.findViewById(R.id.tagText);
                ShapeTextView fundTagText = itemView.findViewById(R.id.fundTagText);
                TagTextView titleText = itemView.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
                TextView priceText = itemView.findViewById(R.id.priceText);
                TextView buyNumText = itemView.findViewById(R.id.buyNumText);
                View divider = itemView.findViewById(R.id.divider);

                ImageLoadUtils.loadSquareWithTransform(
                        bean.getBannerAccessoryUrl1(),
                        iconImage,
                        R.drawable.ic_placeholder_bg,
                        new RoundedCornersTransform(getResources().getDimensionPixelSize(R.dimen.dp_16), 0));

                // Item type "1" shows the OTC label without the tag image, "2" shows the
                // prescription label with the image, and any other value hides both.
                if ("1".equals(bean.getItemType())) {
                    //商品类型 1：OTC 2：处方药
                    tagImage.setVisibility(View.GONE);
                    tagText.setText("OTC");
                    tagText.setVisibility(View.VISIBLE);
                }
                else if ("2".equals(bean.getItemType())) {
                    tagImage.setVisibility(View.VISIBLE);
                    tagText.setText("处方药");
                    tagText.setVisibility(View.VISIBLE);
                }
                else{
                    tagImage.setVisibility(View.GONE);
                    tagText.setVisibility(View.GONE);
                }

                // Both branches call setTagText with the same name; they differ only in whether
                // the list holds the single "医保" tag.
                tagList.clear();
                if ("1".equals(bean.getIsPlatformDrug())) {
                    //是否平台药 0：否 1：是
                    tagList.add(new TagTextBean("医保", R.color.color_0760EE));
                    titleText.setTagText(StringUtils.safeString(bean.getGoodsName()), tagList);
                } else {
                    titleText.setTagText(StringUtils.safeString(bean.getGoodsName()), tagList);
                }
                if ("1".equals(bean.getIsEnterpriseFundPay())) {
                    //是否企业维度资金支付 0：否，1：是
                    fundTagText.setVisibility(View.VISIBLE);
                }
                else{
                    fundTagText.setVisibility(View.GONE);
                }

                priceText.setText(StringUtils.safeString(MoneyFormat.format(bean.getPrice())));
                buyNumText.setText("x" + bean.getGoodsNum());

                // Only the last row hides its divider: with 3 goods, rows 0 and 1 show it and row
                // 2 does not.
                if(i == size - 1){
                    divider.setVisibility(View.GONE);
                }
                else{
                    divider.setVisibility(View.VISIBLE);
                }
                goodsContainer.addView(itemView);
            }
        }

        // Signed status depends only on whether the stored user already has a signature URL;
        // uploadSignature switches it to "已签" later.
        signStatusText.setText(StringUtils.isEmpty(userInfo.getAccessoryUrl1())?"未签":"已签");

        diseaseRecycler.setHasFixedSize(true);
        // Each list gets its own flex manager from createFlexLayoutManager, so labels of different
        // widths wrap onto new lines.
        diseaseRecycler.setLayoutManager(createFlexLayoutManager());
        diseaseAdapter = new OpenprescRelationDiseAdapter(2);
        diseaseRecycler.setAdapter(diseaseAdapter);

        associatedDiseaseRecycler.setHasFixedSize(true);
        associatedDiseaseRecycler.setLayoutManager(createFlexLayoutManager());
        associatedDiseaseAdapter = new OpenprescRelationDiseAdapter(1);
        associatedDiseaseRecycler.setAdapter(associatedDiseaseAdapter);

        certPicRecycler.setHasFixedSize(true);
        // Medical-record pictures appear in a 3-column vertical grid.
        certPicRecycler.setLayoutManager(new GridLayoutManager(OpenPrescActivity.this,3,RecyclerView.VERTICAL,false));
        certPicAdapter = new CertPicAdapter();
        certPicRecycler.setAdapter(certPicAdapter);

        // The wait dialog is hidden by loadInquiry's callbacks; updatePresStatus runs alongside
        // and does not touch the dialog.
        showWaitDialog();
        loadInquiry();
        updatePresStatus();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // All three clicks come to this activity's listener and are told apart by view id in
        // customClick.
        patientInfoButton.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The viewer is given only the tapped picture's URL, so its click position is always 0 and
        // not the adapter position.
        certPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                RatioImageView iconImage = view.findViewById(R.id.ivPic);

                String picUrl = certPicAdapter.getItem(position);

                OpenImage
                        .with(OpenPrescActivity.this)
                        .setClickImageView(iconImage)
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrl(picUrl, MediaType.IMAGE)
                        .setClickPosition(0)
                        .show();

            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void customClick(View view){
        super.customClick(view);

        switch (view.getId()){

            // Drawing a signature in the popup comes back through onBitmap, since this activity is
            // passed as the callback.
            case R.id.signLayout:
                if(handWritePop == null){
                    handWritePop = new HandWritePop(this, this);
                }
                handWritePop.showPopupWindow();
                break;
            case R.id.submitButton:
                submitPrescription();
                break;
            case R.id.patientInfoButton:
                // A tap before the inquiry has loaded changes nothing.
                if (inquiryData == null) {
                    break;
                }
                nameText.setText("姓名:" + StringUtils.maskName(inquiryData.getPsn_name()));
                sexText.setText("1".equals(inquiryData.getSex()) ?"性别:男":"性别:女");
                ageText.setText("年龄:"+inquiryData.getAge() + "岁");
                phoneText.setText("电话:"+inquiryData.getUserName());
                if(orderGoods != null){
                    orderGoodsContainer.removeAllViews();
                    // The total is kept as a BigDecimal string and summed as price times quantity.
                    // Prices 12.5 x2 and 3 x1 give 0+25.0=25.0, then 25.0+3=28.0, shown as
                    // "¥28.0". toPlainString keeps exponent notation out of the text.
                    String total = "0";
                    for (int i = 0; i < orderGoods.size(); i++) {

                        OrderDetailModel.DataBean.OrderGoodsBean bean = orderGoods.get(i);
                        View itemView = LayoutInflater.from(this).inflate(R.layout.item_open_presc_otc_drug, orderGoodsContainer, false);
                        TextView nameText = itemView.findViewById(R.id.nameText);
                        TextView specText = itemView.findViewById(R.id.specText);
                        TextView numText = itemView.findViewById(R.id.numText);
                        TextView usageText = itemView.findViewById(R.id.usageText);
                        TextView remarkText = itemView.findViewById(R.id.remarkText);

                        nameText.setText("药品名称:" + bean.getGoodsName());
                        specText.setText("规格:"+bean.getSpec());
                        numText.setText("数量:"+bean.getGoodsNum());
                        usageText.setText("用法用量:"+bean.getUsageDosage());
                        remarkText.setText("备注:"+bean.getRemark());

                        orderGoodsContainer.addView(itemView);

                        total = new BigDecimal(total).add(new BigDecimal(bean.getPrice()).multiply(new BigDecimal(String.valueOf(bean.getGoodsNum())))).toPlainString();
                    }
                    totalText.setText("¥" + total);
                }
                break;
        }
    }

    /**
     * 提交处方
     */
    public final void submitPrescription(){

        // The diagnosis is checked before the signature, and either failure returns before any
        // request is sent.
        if(StringUtils.isEmpty(diagnosisEdit.getText().toString())){
            showShortToast("请填写诊断结果");
            return;
        }

        if(StringUtils.isEmpty(userInfo.getAccessoryUrl1())){
            showShortToast("请先签名");
            return;
        }

        showWaitDialog();
        BaseModel.sendAddElectronicPrescriptionRequest(TAG
                , orderNo
                , diagnosisEdit.getText().toString()
                , new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String err) {
                hideWaitDialog();
                showShortToast(err);
            }

            // On success the caller gets RESULT_OK, the success screen opens, and this screen
            // finishes.
            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                setResult(Activity.RESULT_OK);

                SuccessActivity.start(OpenPrescActivity.this,
                        "提交成功!",
                        "稍后可查看处方");

                goFinish();
            }
        });
    }

    public final void loadInquiry() {
        QueryOnlineInquiryModel.sendQueryOnlineInquiryRequest(TAG, orderNo, new ResultCallback<QueryOnlineInquiryModel>()
        {
            @Override
            public void onResult(QueryOnlineInquiryModel data, String errmsg)
            {
                hideWaitDialog();
                showShortToast(errmsg);
            }
            @Override
            public void onSuccess(QueryOnlineInquiryModel data)
            {
                hideWaitDialog();
                // The dialog is hidden first, so it does not linger even when the screen is
                // closing and the view updates are skipped.
                if (isFinishing()){
                    return;
                }
                inquiryData = data.getData();

                if(inquiryData != null){
                    fillDetails();
                }
                else {
                    // A response without data leaves the details blank and the patient-info button
                    // inert.
                    showShortToast("数据返回有误，请重新进入页面");
                }
            }
        });
    }

    public final void fillDetails() {
        String realNameStr = inquiryData.getPsn_name();
        // Only "1" shows 男; any other value, including null, shows 女.
        String sexValueStr = "1".equals(inquiryData.getSex()) ? "男" : "女";
        String ageValueStr = inquiryData.getAge() + "岁";

        patientInfoText.setText(StringUtils.maskName(realNameStr) + " " + sexValueStr + " " + ageValueStr);
        relationText.setText("本人");
        certNoText.setText(StringUtils.maskIdCard(inquiryData.getMdtrt_cert_no()));

        List<String> diseaseLabels = new ArrayList<>();

        // associatedDiseases1 holds JSON history choices. Each category is added only when its
        // select flag is "1", and its label joins the chosen and typed text through mergeText.
        // "高血压" plus "糖尿病" gives "过往病史:高血压,糖尿病", and both empty give a bare "过往病史". The liver,
        // kidney and pregnancy flags add fixed labels.
        String pastMedicalJson = inquiryData.getAssociatedDiseases1();
        if(!StringUtils.isEmpty(pastMedicalJson)){
            VisitorDiseaseHistoryModel historyModel = JSON.parseObject(pastMedicalJson, VisitorDiseaseHistoryModel.class);

            String pastMedicalRecord = historyModel.getSelectPastMedical();
            String pastMedicalRecord2 = historyModel.getEtPastMedical();
            if("1".equals(historyModel.getIsSelectPastMedical())){
                String pastMedicalRecordStr = mergeText(pastMedicalRecord, pastMedicalRecord2);
                diseaseLabels.add(StringUtils.isEmpty(pastMedicalRecordStr) ? "过往病史" : "过往病史:" + pastMedicalRecordStr);
            }

            String allergyHistory = historyModel.getSelectAllergy();
            String allergyHistory2 = historyModel.getEtAllergy();
            if("1".equals(historyModel.getIsSelectAllergy())){
                String allergyHistoryStr = mergeText(allergyHistory, allergyHistory2);
                diseaseLabels.add(StringUtils.isEmpty(allergyHistoryStr) ? "过敏史" : "过敏史:" + allergyHistoryStr);
            }

            String familyMedicalHistory = historyModel.getSelectFamily();
            String familyMedicalHistory2 = historyModel.getEtFamily();
            if("1".equals(historyModel.getIsSelectFamily())){
                String familyMedicalHistoryStr = mergeText(familyMedicalHistory, familyMedicalHistory2);
                diseaseLabels.add(StringUtils.isEmpty(familyMedicalHistoryStr) ? "家族病史" : "家族病史:" + familyMedicalHistoryStr);
            }
            if("1".equals(historyModel.getIsSelectLiver())){
                diseaseLabels.add("肝功能异常");
            }
            if("1".equals(historyModel.getIsSelectKidney())){
                diseaseLabels.add("肾功能异常");
            }
            if("1".equals(historyModel.getIsSelectPregnancyLactation())){
                diseaseLabels.add("妊娠哺乳期");
            }

        }

        diseaseAdapter.setNewData(diseaseLabels);
        // The associated diseases arrive as one string joined by "∞#", which is split here into
        // labels; null gives an empty list.
        associatedDiseaseAdapter.setNewData(inquiryData.getAssociatedDiseases() == null ? new ArrayList<String>() : Arrays.asList(inquiryData.getAssociatedDiseases().split("∞#")));

        takeText.setText(("1".equals(inquiryData.getIsTake())) ? "是" : "否");
        allergyText.setText(("1".equals(inquiryData.getIsAllergy())) ? "是" : "否");

        reactionText.setText(("1".equals(inquiryData.getIsUntowardReaction())) ? "是" : "否");
        symptomText.setText("描述确诊疾病症状:" + inquiryData.getSymptom());

        // Up to five record URLs are collected, and empty ones are skipped so the grid has no
        // blank cells.
        List<String> medicalRecordAccessoryUrls = new ArrayList<>();
        if(!StringUtils.isEmpty(inquiryData.getMedicalRecordAccessoryUrl1())) medicalRecordAccessoryUrls.add(inquiryData.getMedicalRecordAccessoryUrl1());
        if(!StringUtils.isEmpty(inquiryData.getMedicalRecordAccessoryUrl2())) medicalRecordAccessoryUrls.add(inquiryData.getMedicalRecordAccessoryUrl2());
        if(!StringUtils.isEmpty(inquiryData.getMedicalRecordAccessoryUrl3())) medicalRecordAccessoryUrls.add(inquiryData.getMedicalRecordAccessoryUrl3());
        if(!StringUtils.isEmpty(inquiryData.getMedicalRecordAccessoryUrl4())) medicalRecordAccessoryUrls.add(inquiryData.getMedicalRecordAccessoryUrl4());
        if(!StringUtils.isEmpty(inquiryData.getMedicalRecordAccessoryUrl5())) medicalRecordAccessoryUrls.add(inquiryData.getMedicalRecordAccessoryUrl5());

        certPicAdapter.setNewData(medicalRecordAccessoryUrls);
    }

    /**
     * Joins two texts with a comma when both are present: ("a","b") gives "a,b". If source is
     * empty, extra is returned as is, even when it is empty too; if only extra is empty, source is
     * returned.
     */
    public String mergeText(String source, String extra) {
        if (StringUtils.isEmpty(source)) {
            return extra;
        }
        if (StringUtils.isEmpty(extra)) {
            return source;
        }
        return source + "," + extra;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (signatureSaver == null) {
            signatureSaver = new BitmapSaver();
        }
        signatureSaver.saveBitmap(
                this,
                false,
                signaturePath,
                bitmap,
                "",
                "",
                new BitmapSaver.BitmapSaveCallback() {
                    @Override
                    public void onSaveStart() {
                        showWaitDialog("图片处理中");
                    }

                    @Override
                    public void onSaved() {
                        uploadSignature();
                    }

                    @Override
                    public void onSaveFailed() {
                        hideWaitDialog();
                        showShortToast("图片保存失败，请重新保存");
                    }
                });
    }

    public final void uploadSignature() {
        // On success with a body, the returned accessory id and URL are written onto userInfo and
        // saved with update, so later submit checks see the signature. On an empty body, the label
        // stays unchanged.
        FileUploadModel.sendFileUploadRequest(TAG, "3", new File(signaturePath), new SimpleResultCallback<FileUploadModel>() {
            @Override
            public void onResult(FileUploadModel data, String errmsg) {
                hideWaitDialog();
                showShortToast(errmsg);
            }

            @Override
            public void onSuccess(FileUploadModel data) {
                hideWaitDialog();
                FileUploadModel.DataBean body = data.getData();
                if (body != null) {
                    showShortToast("上传成功");
                    signStatusText.setText("已签");
                    if (userInfo != null) {
                        userInfo.setSubAccessoryId(body.getAccessoryId());
                        userInfo.setAccessoryUrl1(body.getAccessoryUrl());
                        userInfo.update(userInfo.getId());
                    }
                } else {
                    showShortToast("图片上传失败，请重新上传");
                }
            }
        });
    }

    public final void updatePresStatus() {
        // Sends the order number with the current user id once per initData; only the onResult
        // message is shown, as a tip dialog, and success does nothing.
        BaseModel.sendUpdatePresStatusRequest_mana(TAG
                , orderNo
                , UserInfoStore.getUserId()
                , new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String errmsg) {
                        showTipDialog(errmsg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {

                    }
                });
    }

    /**
     * 创建流式布局 FlexboxLayoutManager
     * 适用于需要让 FlexboxLayoutManager 自动换行、靠左排列的 RecyclerView
     */

    public RecyclerView.LayoutManager createFlexLayoutManager() {
        // Each call returns a new instance, because a RecyclerView LayoutManager can be attached
        // to only one RecyclerView.
        FlexboxLayoutManager manager = new MyFlexboxLayoutManager(this);
        // 主轴排列方式：从左到右
        manager.setFlexDirection(FlexDirection.ROW);
        // 换行：允许自动换行
        manager.setFlexWrap(FlexWrap.WRAP);
        // Item 在一行里靠左排列
        manager.setJustifyContent(JustifyContent.FLEX_START);
        return manager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup exists only if the user opened the signature pad at least once.
        if (handWritePop != null) {
            handWritePop.release();
        }
    }
}
