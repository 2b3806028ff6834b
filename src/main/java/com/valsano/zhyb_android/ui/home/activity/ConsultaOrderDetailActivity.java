/*
 * Shows one online consultation order, fetched by its number, and lets the doctor confirm it and
 * go on to write the prescription. initData reads the order number and an optional other user id
 * from the intent. loadDetail then fetches the order, and showDetail fills the views, builds one
 * row per drug and sets the status area. showDetail also keeps the order in inquiryData. After the
 * confirm request succeeds, confirmOrder reads it to choose the prescription screen, posts "3" on
 * AppEventBus and calls goFinish().
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.OnlineInquiryModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import api.ResultCallback;

import app.event.AppEventBus;

//问诊订单详情
public class ConsultaOrderDetailActivity extends BaseActivity {

    /**
     * This launcher sets no otherUserId, so that field stays null. confirmOrder passes it on only
     * when the consultation method is not "1".
     */
    public static void start(Context context, String inquiryNo) {
        Intent intent = new Intent(context, ConsultaOrderDetailActivity.class);
        intent.putExtra("onlineInquiryNo", inquiryNo);

        context.startActivity(intent);
    }

    public static void startWithUser(Context context, String otherUserId, String inquiryNo) {
        Intent intent = new Intent(context, ConsultaOrderDetailActivity.class);
        intent.putExtra("otherUserId", otherUserId);
        intent.putExtra("onlineInquiryNo", inquiryNo);

        context.startActivity(intent);
    }

    public TextView statusView;
    public TextView hintView;
    public TextView consultTypeView;
    public ShapeTextView drugstoreView;
    public TextView patientNameView;
    public TextView sexView;
    public TextView ageView;
    public TextView symptomView;
    public LinearLayout drugContainer;
    public TextView takeMedicineView;
    public TextView allergyView;
    public TextView liverRenalView;
    public TextView reactionView;
    public FrameLayout prescriptionContainer;
    public ShapeTextView confirmButton;

    public String otherUserId;
    public String inquiryNo;
    /**
     * Set by showDetail. It stays null until a detail request returns non-null data.
     */
    public OnlineInquiryModel.DataBean inquiryData;

    @Override
    public void initView() {
        super.initView();

        statusView = findViewById(2131233449);
        hintView = findViewById(2131232916);
        consultTypeView = findViewById(2131232857);
        drugstoreView = findViewById(2131233027);
        patientNameView = findViewById(2131233310);
        sexView = findViewById(2131233408);
        ageView = findViewById(2131232750);
        symptomView = findViewById(2131233472);
        drugContainer = findViewById(R.id.ll_drug_contain);
        takeMedicineView = findViewById(2131233115);
        allergyView = findViewById(2131233113);
        liverRenalView = findViewById(2131233114);
        reactionView = findViewById(2131233116);
        prescriptionContainer = findViewById(2131231273);
        confirmButton = findViewById(2131233211);
    }

    @Override
    public void initData() {
        // Both extras are read before super.initData() so they are set before the detail request
        // is sent.
        otherUserId = getIntent().getStringExtra("otherUserId");
        inquiryNo = getIntent().getStringExtra("onlineInquiryNo");

        super.initData();

        showWaitDialog();
        loadDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        int id = v.getId();
        if (id == 2131233211) {
            // 确认开方
            confirmOrder();
        }
    }

    public final void loadDetail() {
        OnlineInquiryModel.sendOnlineInquiryRequest(TAG, inquiryNo, new ResultCallback<OnlineInquiryModel>() {
            @Override
            public void onSuccess(OnlineInquiryModel data) {
                hideWaitDialog();

                OnlineInquiryModel.DataBean detail = data.getData();
                // If the data is null, the wait dialog closes but the views stay unfilled and
                // inquiryData stays null.
                if (detail != null) {
                    showDetail(detail);
                }
            }

            @Override
            public void onResult(OnlineInquiryModel data, String msg) {
                hideWaitDialog();

                showShortToast(msg);
            }
        });
    }

    public final void showDetail(OnlineInquiryModel.DataBean detail) {
        inquiryData = detail;

        // Method "1" shows the image-and-text label. Any other value, null included, shows the
        // video label.
        consultTypeView.setText("问诊类型：" + ("1".equals(detail.getConsultationMethod()) ? "图文问诊" : "视频问诊"));
        drugstoreView.setText("问诊药店：" + StringUtils.emptyIfNull(detail.getFixmedins_name()));
        patientNameView.setText(StringUtils.emptyIfNull(detail.getPsn_name()));
        // Only "1" shows male; any other value, null included, shows female.
        sexView.setText("1".equals(detail.getSex()) ? "男" : "女");
        ageView.setText(StringUtils.emptyIfNull(detail.getAge()));
        symptomView.setText(StringUtils.emptyIfNull(detail.getSymptom()));

        // 药品列表
        drugContainer.removeAllViews();
        // The container is cleared before rows are added so a repeat call does not duplicate them.
        // A null item list leaves it empty.
        if(detail.getOnlineInquiryItem() != null){
            for(OnlineInquiryModel.DataBean.OnlineInquiryItemBean itemBean : detail.getOnlineInquiryItem()){
                // The row is inflated with attachToRoot false and then added explicitly by addView
                // below.
                View itemView = LayoutInflater.from(this).inflate(2131427727, drugContainer, false);
                TextView nameView = itemView.findViewById(R.id.tv_drug_name);
                TextView numView = itemView.findViewById(2131232975);

                // Prescription type "1" (Western) joins name, spec, quantity and unit. For
                // example, name X, spec 0.25g, quantity 24 and unit box give "X  0.25g*24box". Any
                // other type shows the name alone.
                if("1".equals(detail.getPrescriptionType())){
                    //西药
                    String drugName = StringUtils.emptyIfNull(itemBean.getItemName());
                    String drugSpec = StringUtils.emptyIfNull(itemBean.getSpec());
                    String packageName = StringUtils.emptyIfNull(itemBean.getMinPackagingQuantity());
                    String packageUnit = StringUtils.emptyIfNull(itemBean.getMinPreparationUnt());

                    nameView.setText(drugName + "  " + drugSpec + "*" + packageName + packageUnit);
                }else{
                    //中药
                    nameView.setText(StringUtils.emptyIfNull(itemBean.getItemName()));
                }

                // The drug count follows an "x", so a count of 2 reads "x2".
                numView.setText("x" + itemBean.getDrugNum());
                drugContainer.addView(itemView);
            }
        }

        //是否取药
        takeMedicineView.setText("1".equals(detail.getIsTake()) ? "是" : "否");
        //对药品是否过敏
        allergyView.setText("1".equals(detail.getIsAllergy()) ? "是" : "否");
        //是否有肝/肾功能异常
        liverRenalView.setText("1".equals(detail.getIsLiverRenalFunctionAbnormity()) ? "是" : "否");
        //是否辨证出不良反应
        reactionView.setText("1".equals(detail.getIsUntowardReaction()) ? "是" : "否");

        // emptyIfNull sends a null status to the default branch.
        String status = StringUtils.emptyIfNull(detail.getIsPrescription());
        // "1" means waiting, with the prescription area shown. "2" hides both the hint and that
        // area. "6" shows the revoked hint. Any other value reads as waiting but keeps the
        // prescription area hidden, unlike "1".
        switch (status) {
            case "1":
                //待开方
                statusView.setText("待开方");

                hintView.setVisibility(View.VISIBLE);
                hintView.setText("等待医生开方...");
                prescriptionContainer.setVisibility(View.VISIBLE);
                break;
            case "2":
                //已开方
                statusView.setText("已开方");

                hintView.setVisibility(View.GONE);
                prescriptionContainer.setVisibility(View.GONE);
                break;
            case "6":
                //已撤销
                statusView.setText("已撤销");

                hintView.setVisibility(View.VISIBLE);
                hintView.setText("药店已撤销处方订单...");
                prescriptionContainer.setVisibility(View.GONE);
                break;
            default:
                statusView.setText("待开方");

                hintView.setVisibility(View.VISIBLE);
                hintView.setText("等待医生开方...");
                prescriptionContainer.setVisibility(View.GONE);
                break;
        }
    }

    public final void confirmOrder() {
        showWaitDialog();
        BaseModel.sendConfirmOnlineInquiryRequest(TAG, inquiryNo, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();

                // "3" is posted on the app event bus before moving to the prescription screen.
                AppEventBus.getDefault().post("3");

                // The prescription type picks the screen: "1" goes to the Western one and anything
                // else to the Chinese one. Method "1" launches with the order number only. Other
                // methods also pass otherUserId.
                if("1".equals(inquiryData.getPrescriptionType())) {
                    //西药
                    if ("1".equals(inquiryData.getConsultationMethod())) {
                        OpenWestPrescrActivity_doctor.start(ConsultaOrderDetailActivity.this, inquiryNo);
                    } else {
                        OpenWestPrescrActivity_doctor.startWithOtherUser(ConsultaOrderDetailActivity.this, otherUserId, inquiryNo);
                    }
                }else{
                    //中药
                    if ("1".equals(inquiryData.getConsultationMethod())) {
                        OpenChinaPrescrActivity_doctor.start(ConsultaOrderDetailActivity.this, inquiryNo);
                    } else {
                        OpenChinaPrescrActivity_doctor.startWithOtherUser(ConsultaOrderDetailActivity.this, otherUserId, inquiryNo);
                    }
                }

                // This screen closes after the prescription screen is launched, so it does not
                // stay behind it.
                goFinish();
            }

            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();

                // Failures here use a tip dialog rather than the toast used by loadDetail.
                showTipDialog(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131427394;
    }
}
