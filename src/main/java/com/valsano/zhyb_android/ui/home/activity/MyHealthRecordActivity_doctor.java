/*
 * Shows a patient's medical record for the ID number passed under "user_certno". start puts the
 * number in the intent, initData reads it back into certNo and begins the query, and initView
 * binds the image and text views that the query's success callback later fills. The lookup is
 * asynchronous, and a wait dialog stays up until one of the two callbacks ends it.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.model.QueryDiseaseHistoryRecordModel;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.ScreenshotUtils;
import app.image.ImageLoadUtils;

import com.frame.compiler.utils.StringUtils;

import app.transform.ImageOptions;

import java.util.Map;

/**
 * 我的医护档案界面
 */
public class MyHealthRecordActivity_doctor extends BaseActivity {

    public static void start(Context act, String certNo) {
        Intent intent = new Intent(act, MyHealthRecordActivity_doctor.class);
        intent.putExtra("user_certno", certNo);
        act.startActivity(intent);
    }

    public String certNo;
    /**
     * Holds the last record returned; it stays null until a query succeeds with data.
     */
    public QueryDiseaseHistoryRecordModel.DataBean record;
    public ImageView photoView;
    public TextView nameView;
    public TextView sexAgeView;
    public TextView allergyView;
    public TextView pastHistoryView;
    public TextView familyHistoryView;
    public TextView surgicalHistoryView;
    public TextView liverFunctionView;
    public TextView renalFunctionView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_health_record_doctor;
    }

    @Override
    public void initData() {
        // Read before the request is sent, because loadRecord passes certNo to the query.
        certNo = getIntent().getStringExtra("user_certno");
        super.initData();
        ScreenshotUtils.showOverLockScreen(this, getWindow());

        // Both callbacks in loadRecord close the dialog opened here.
        showWaitDialog();
        loadRecord();
    }

    @Override
    public void initView() {
        super.initView();
        photoView = findViewById(R.id.iv_photo);
        nameView = findViewById(R.id.tv_name);
        sexAgeView = findViewById(R.id.tv_sex_age);
        allergyView = findViewById(R.id.tv_allergy);
        pastHistoryView = findViewById(R.id.tv_past_history);
        familyHistoryView = findViewById(R.id.tv_family_history);
        surgicalHistoryView = findViewById(R.id.tv_surgical_history);
        liverFunctionView = findViewById(R.id.tv_liver_function);
        renalFunctionView = findViewById(R.id.tv_renal_function);
    }

    public final void loadRecord() {
        QueryDiseaseHistoryRecordModel.sendQueryDiseaseHistoryRecordRequest2(TAG, certNo, new ResultCallback<QueryDiseaseHistoryRecordModel>() {
            @Override
            public void onResult(QueryDiseaseHistoryRecordModel result, String msg) {
                // Ends the wait and shows the returned message; the views keep their layout
                // content.
                hideWaitDialog();

                showShortToast(msg);
            }

            @Override
            public void onSuccess(QueryDiseaseHistoryRecordModel data) {
                hideWaitDialog();

                // When the response carries no data, every view keeps its layout content.
                record = data.getData();
                if (record != null) {
                    ImageLoadUtils.loadSquareWithTransform(record.getAccessoryUrl(), photoView, R.drawable.loader_bg, new ImageOptions());
                    nameView.setText(StringUtils.safeString(record.getName()));
                    // parseIdCard derives sex and age from the ID number. A null map leaves only
                    // the sex/age line unchanged, and the history fields below are still filled.
                    Map<String, String> m = DictionaryOptions.getInstance().parseIdCard(record.getId_card_no());
                    if (m != null) {
                        // A sex value of "1" shows 男 (male). Any other value shows 女, including a
                        // missing key, which String.valueOf turns into "null". Two spaces then
                        // separate it from the age and 岁, so sex "1" with age "35" gives "男  35岁".
                        sexAgeView.setText(("1".equals(String.valueOf(m.get("sex"))) ? "男" : "女") + "  " + m.get("age") + "岁");
                    }
                    // Each history field falls back to 无 ("none") through orDefault; orDefault
                    // decides which inputs count as absent.
                    allergyView.setText(StringUtils.orDefault(record.getAllergyHistory(), "无"));
                    pastHistoryView.setText(StringUtils.orDefault(record.getPastMedicalHistory(), "无"));
                    familyHistoryView.setText(StringUtils.orDefault(record.getFamilyMedicalHistory(), "无"));
                    surgicalHistoryView.setText(StringUtils.orDefault(record.getSurgicalHistory(), "无"));
                    liverFunctionView.setText(StringUtils.orDefault(record.getLiverFunction(), "无"));
                    renalFunctionView.setText(StringUtils.orDefault(record.getRenalFunction(), "无"));
                }
            }
        });
    }
}
