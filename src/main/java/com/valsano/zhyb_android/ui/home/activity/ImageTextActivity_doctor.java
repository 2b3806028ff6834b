/*
 * Shows one online inquiry on a doctor-facing screen. The screen is opened with an inquiry number,
 * fetches that inquiry's record, and fills in the patient details, the requested items and a
 * status label. When the status is "2", it also shows a prescription card with its own drug list.
 * The main button and the prescription-view button open different screens depending on the stored
 * isPrescription and prescriptionType codes. Any value posted on the app event bus makes the
 * screen fetch and rebind again.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.model.OnlineInquiryModel;
import com.valsano.zhyb_android.ui.home.model.OnlineInquiryModel.DataBean;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatChinaPrescrDetailActivtiy2;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatWestPrescrDetailActivtiy2;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import api.ResultCallback;
import observer.ValueObserver;
import app.event.AppEventBus;

public class ImageTextActivity_doctor extends BaseActivity {
    /**
     * Read from the launch intent in initData. It is used as the request key and passed on to
     * every screen opened from here.
     */
    public String onlineInquiryNo;
    public ImageView iv_hospheadurl;
    public TextView tv_hospname;
    public ShapeLinearLayout ll_prescript;
    public TextView tv_status;
    public TextView tv_personname;
    public TextView tv_sysmptom;
    public LinearLayout ll_inquiryitem;
    public TextView bt_prescript;
    public TextView tv_createDT;
    public TextView tv_prescriptTime;
    public RelativeLayout rl_prescript;

    public ImageView iv_doctor_headurl;
    public TextView tv_doctor_name;
    public ShapeLinearLayout ll_doctor_prescript;
    public TextView bt_look_westprescript;
    public TextView tv_doctor_patientdetails;
    public TextView tv_doctor_diagnosis;
    public LinearLayout ll_doctor_drug;

    /**
     * Stays null until the first successful fetch that returns data. Each later fetch replaces it,
     * and the click handlers read it.
     */
    public DataBean inquiry;



    /**
     * The extra key must match the one read in initData, or the fetch runs with a null number.
     */
    public static void start(Context context, String onlineInquiryNo) {
        Intent intent = new Intent(context, ImageTextActivity_doctor.class);
        intent.putExtra("onlineInquiryNo" ,onlineInquiryNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_imagetext_doctor;
    }

    @Override
    public void initView() {
        // Every view field is null until this runs, so initEvent and bindInquiry depend on it
        // having run first.
        super.initView();
        tv_createDT = findViewById(R.id.tv_createDT);
        iv_hospheadurl = findViewById(R.id.iv_hospheadurl);
        tv_hospname = findViewById(R.id.tv_hospname);
        ll_prescript = findViewById(R.id.ll_prescript);
        tv_status = findViewById(R.id.tv_status);
        tv_personname = findViewById(R.id.tv_personname);
        tv_sysmptom = findViewById(R.id.tv_sysmptom);
        ll_inquiryitem = findViewById(R.id.ll_inquiryitem);
        // Bound to the bt_add_drug id, which is why customClick matches this button under that id.
        bt_prescript = findViewById(R.id.bt_add_drug);
        tv_prescriptTime = findViewById(2131233487);
        rl_prescript = findViewById(R.id.rl_prescript);
        iv_doctor_headurl = findViewById(R.id.iv_doctor_headurl);
        tv_doctor_name = findViewById(R.id.tv_doctor_name);
        ll_doctor_prescript = findViewById(R.id.ll_doctor_prescript);
        tv_doctor_patientdetails = findViewById(R.id.tv_doctor_patientdetails);
        tv_doctor_diagnosis = findViewById(R.id.tv_doctor_diagnosis);
        ll_doctor_drug = findViewById(R.id.ll_doctor_drug);
        bt_look_westprescript = findViewById(R.id.bt_look_westprescript);
    }

    @Override
    public void initData() {
        // Read before the fetch below so the request carries the number.
        onlineInquiryNo = getIntent().getStringExtra("onlineInquiryNo");
        super.initData();
        // Passes this activity as the owner. Whatever value is posted, valueObserver reloads the
        // inquiry.
        AppEventBus.getInstance().observe(ImageTextActivity_doctor.this,valueObserver);
        // Both callbacks of the request hide this dialog, so it does not stay on screen after
        // success or failure.
        showWaitDialog();
        sendOnlineInquiry();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // This activity is the listener for both buttons; customClick tells them apart by view id.
        bt_prescript.setOnClickListener(this);
        bt_look_westprescript.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()){
            case R.id.bt_look_westprescript:
                // prescriptionType "1" opens the western prescription detail and "2" the Chinese
                // one. Any other value does nothing.
                if("1".equals(inquiry.getPrescriptionType())){
                    //跳转西药处方详情
                    OutpatWestPrescrDetailActivtiy2.start(this, inquiry.getElectronicPrescriptionNo());
                }else if("2".equals(inquiry.getPrescriptionType())){
                    OutpatChinaPrescrDetailActivtiy2.start(this, inquiry.getElectronicPrescriptionNo());
                }
                break;
            case R.id.bt_add_drug:
                // Taps that arrive before a successful fetch are ignored.
                if(inquiry == null){
                    return;
                }
                // Statuses "1", "2" and "6" open the order detail. Status "3" goes on to a
                // prescribing editor, and any other status does nothing.
                if("1".equals(inquiry.getIsPrescription())
                        || "2".equals(inquiry.getIsPrescription())
                        || "6".equals(inquiry.getIsPrescription())
                ){
                    ConsultaOrderDetailActivity.start(this,onlineInquiryNo);
                }else if("3".equals(inquiry.getIsPrescription())){
                    // Type "1" opens the western editor. Every other type, including null, opens
                    // the Chinese editor.
                    if("1".equals(inquiry.getPrescriptionType())  ){
                        OpenWestPrescrActivity_doctor.start(this, onlineInquiryNo);
                    }else {
                        OpenChinaPrescrActivity_doctor.start(this, onlineInquiryNo);
                    }
                }
                break;
        }
    }

    public final void sendOnlineInquiry() {
        OnlineInquiryModel.sendOnlineInquiryRequest(TAG, onlineInquiryNo, new ResultCallback<OnlineInquiryModel>() {

            @Override
            public void onSuccess(OnlineInquiryModel onlineInquiryModel) {
                // When data is null the earlier binding stays as it was, but the dialog is still
                // dismissed.
                hideWaitDialog();
                OnlineInquiryModel.DataBean inquiry = onlineInquiryModel.getData();
                if (inquiry != null) {
                    bindInquiry(inquiry);
                }
            }

            @Override
            public void onResult(OnlineInquiryModel data, String errorMessage) {
                // This failure path ignores the data argument and only shows the message as a
                // toast.
                hideWaitDialog();
                showShortToast(errorMessage);
            }
        });
    }

    public final void bindInquiry(DataBean inquiry) {
        // Stored so the click handlers act on the record that is currently shown.
        this.inquiry = inquiry;

        setTitle(StringUtils.nonNull(inquiry.getFixmedins_name()));
        tv_createDT.setText(StringUtils.nonNull(inquiry.getCreateDT()));

        tv_hospname.setText(StringUtils.nonNull(inquiry.getPsn_name()));
        // Example: name "A", sex "1", age "30" gives "A｜男｜30岁". Any sex other than "1" shows 女.
        tv_personname.setText(StringUtils.nonNull(inquiry.getPsn_name()) + "｜" + ("1".equals(inquiry.getSex()) ? "男" : "女")
                 + "｜" + StringUtils.nonNull(inquiry.getAge()) + "岁");
        tv_sysmptom.setText(StringUtils.nonNull(inquiry.getSymptom()));
        // Cleared first so a refresh rebuilds the rows instead of appending duplicates.
        ll_inquiryitem.removeAllViews();
        if (inquiry.getOnlineInquiryItem() != null) {
            for (DataBean.OnlineInquiryItemBean insertDrug : inquiry.getOnlineInquiryItem()) {
                View insertDrugView = LayoutInflater.from(this).inflate(R.layout.item_inquiry_item, ll_inquiryitem, false);
                TextView tv_drug_name = (TextView) insertDrugView.findViewById(R.id.tv_drug_name);
                TextView tv_drug_specs = (TextView) insertDrugView.findViewById(R.id.tv_drug_specs);
                // For type "1", spec "10mg", quantity "20" and unit "tab" give "10mg*20tab" in the
                // specs line. For other types the quantity and unit follow the name after four
                // spaces, and the specs line is hidden.
                if("1".equals(inquiry.getPrescriptionType())  ){
                    tv_drug_name.setText(StringUtils.nonNull(insertDrug.getItemName()));
                    tv_drug_specs.setText(StringUtils.nonNull(insertDrug.getSpec())+"*"+StringUtils.nonNull(insertDrug.getMinPackagingQuantity())+StringUtils.nonNull(insertDrug.getMinPreparationUnt()));
                }else {
                    tv_drug_name.setText(StringUtils.nonNull(insertDrug.getItemName()) + "    "+ insertDrug.getDrugNum()+insertDrug.getUnt());
                    tv_drug_specs.setVisibility(View.GONE);

                }
                ll_inquiryitem.addView(insertDrugView);
            }
        }
        // Any status without a case, including an empty one, hides the status label and leaves the
        // button text unchanged.
        switch (StringUtils.nonNull(inquiry.getIsPrescription())) {
            default:
                tv_status.setVisibility(View.GONE);
                break;
            case "1":
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("待开方");
                tv_status.setTextColor(getResources().getColor(R.color.color_B86400));
                bt_prescript.setText("点击查看详情");
                break;
            // Only this status fills and shows the prescription card. No case here hides it again.
            case "2":
                tv_status.setVisibility(View.GONE);
                bt_prescript.setText("点击查看详情");

                rl_prescript.setVisibility(View.VISIBLE);
                tv_doctor_name.setText(StringUtils.nonNull(inquiry.getDr_name()));
                tv_prescriptTime.setText(StringUtils.nonNull(inquiry.getElectronicPrescriptionTime()));
                ll_doctor_prescript.setVisibility(View.VISIBLE);
                tv_doctor_patientdetails.setText(StringUtils.nonNull(inquiry.getPsn_name()) + "（" + ("1".equals(inquiry.getSex()) ? "男" : "女") + " " + StringUtils.nonNull(inquiry.getAge()) + "岁）");
                tv_doctor_diagnosis.setText(StringUtils.nonNull(inquiry.getWmcpmDiagResults()));
                // Cleared before rebuilding, for the same reason as the inquiry item list above.
                ll_doctor_drug.removeAllViews();
                if (inquiry.getOnlineInquiryItem() != null) {
                    for (DataBean.OnlineInquiryItemBean insertDrug : inquiry.getOnlineInquiryItem()) {
                        View doctor_drugView = LayoutInflater.from(this).inflate(R.layout.item_doctor_drug, ll_doctor_drug, false);
                        TextView tv_drug_name = (TextView) doctor_drugView.findViewById(R.id.tv_drug_name);
                        TextView tv_number = (TextView) doctor_drugView.findViewById(R.id.tv_number);
                        TextView tv_drug_specs = (TextView) doctor_drugView.findViewById(R.id.tv_drug_specs);
                        // For type "1", drugNum 2 shows as "x2", and the usage text fills the
                        // specs line. Other types put the quantity and unit beside the name and
                        // hide both extra fields.
                        if("1".equals(inquiry.getPrescriptionType())  ){
                            tv_drug_name.setText(StringUtils.nonNull(insertDrug.getItemName())+StringUtils.nonNull(insertDrug.getSpec())+"*"+StringUtils.nonNull(insertDrug.getMinPackagingQuantity())+StringUtils.nonNull(insertDrug.getMinPreparationUnt()));
                            tv_drug_specs.setText(StringUtils.nonNull(insertDrug.getUsageDosage()));
                            tv_number.setText ("x"+insertDrug.getDrugNum());
                        }else {
                            tv_drug_name.setText(StringUtils.nonNull(insertDrug.getItemName()) + "    "+ insertDrug.getDrugNum()+insertDrug.getUnt() );
                            tv_drug_specs.setVisibility(View.GONE);
                            tv_number.setVisibility(View.GONE);
                        }

                        ll_doctor_drug.addView(doctor_drugView);
                    }
                }

                break;
            // This button text matches the click path for status "3", which reopens an editor.
            case "3":
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("开方中");
                tv_status.setTextColor(getResources().getColor(R.color.color_0F7EE2));
                bt_prescript.setText("继续开方");
                break;
            // Status "6" keeps the details button text, which leads to the order detail screen in
            // customClick.
            case "6":
                bt_prescript.setText("点击查看详情");
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("已撤销");
                tv_status.setTextColor(getResources().getColor(R.color.color_B86400));

                break;
        }

    }

    /**
     * Ignores the posted value. Every post shows the wait dialog and runs a new fetch, which
     * rebinds through bindInquiry on success.
     */
    public ValueObserver<String> valueObserver = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String value) {
            showWaitDialog();
            sendOnlineInquiry();

        }
    };
}
