/*
 * Shows one hospital's monthly settlement summary and lets the user narrow it by a start and end
 * date. The first load in initData and every later date pick both go through loadSummaryForm,
 * using the startDate/endDate fields as the filter. The fields begin empty, so the first request
 * carries no dates. A single DatePicker is created on first use, reused after that, and released
 * in onDestroy.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.settlement.model.SummaryFormModel;

import api.ResponseCallback;

import com.frame.compiler.utils.StringUtils;

import picker.DatePicker;

/**
 * <pre>
 *     desc   : 医院月结汇总
 * </pre>
 */
public class MonthSettQueryActivtiy_IW extends BaseActivity {

    /**
     * Adds no extras, so each new screen starts with an empty date range.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MonthSettQueryActivtiy_IW.class);
        context.startActivity(intent);
    }

    public TextView hpNameView;
    public TextView hpCodeView;
    public TextView beginTimeView;
    public TextView endTimeView;
    public TextView settleTotalView;
    public TextView medfeeTotalView;
    public TextView smAccountPayView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_sett_summary_iw;
    }

    @Override
    public void initView() {
        super.initView();
        hpNameView = findViewById(R.id.hp_name);
        hpCodeView = findViewById(R.id.hp_code);
        beginTimeView = findViewById(R.id.begin_time);
        endTimeView = findViewById(R.id.end_time);
        settleTotalView = findViewById(R.id.settle_total);
        medfeeTotalView = findViewById(R.id.medfee_total);
        smAccountPayView = findViewById(R.id.sm_account_pay);
    }

    @Override
    public void initData() {
        super.initData();
        setRightTitleView("时间筛选");

        // The dialog is opened here and closed by whichever callback in loadSummaryForm fires.
        showWaitDialog();
        loadSummaryForm();
    }

    /**
     * Empty until the user picks a range in rightTitleViewClick; the picker is preset with these
     * values and they are sent with every request.
     */
    public String startDate = "";
    public String endDate = "";

    @Override
    public void rightTitleViewClick() {
        if (timePicker == null) {
            timePicker = new DatePicker();
            timePicker.setType(true, false, true,
                    false, true, false);
        }
        // The lambda's parameters shadow the fields, so the fields must be set through this. The
        // current range is passed in so a reopened picker shows the last choice.
        timePicker.show(this, "开始时间 —— 结束时间", startDate, endDate, (startDate, endDate) -> { //startDate日期起始,endDate日期结束
            Log.e("66666", "startDate=" + startDate + "    endDate=" + endDate);
            this.startDate = startDate;
            this.endDate = endDate;
            showWaitDialog();
            loadSummaryForm();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing and dropping the picker keeps its dialog from outliving this activity.
        if (timePicker != null) {
            timePicker.dismiss();
            timePicker = null;
        }
    }

    public DatePicker timePicker;

    //------------------------------------------------------------------------------------------
    //-------------------------------------- 网络请求                           -------------------
    //------------------------------------------------------------------------------------------

    public final void loadSummaryForm() {
        SummaryFormModel.sendSummaryFormRequest(TAG, startDate, endDate, new ResponseCallback<SummaryFormModel>() {
            @Override
            public void onResult(SummaryFormModel data, String failMsg) {
                // Both callbacks close the wait dialog; a failure only shows the message and
                // leaves the previous values on screen.
                hideWaitDialog();
                showShortToast(failMsg);
            }

            @Override
            public void onData(SummaryFormModel data) {
                hideWaitDialog();
                SummaryFormModel.DataBean info = data.getData();
                // If the response has no data block, every view keeps what it showed before.
                if (info != null) {
                    hpNameView.setText(StringUtils.defaultIfEmpty(info.getHpname(), "--"));
                    hpCodeView.setText(StringUtils.defaultIfEmpty(info.getHpcode(), "--"));
                    beginTimeView.setText(StringUtils.defaultIfEmpty(info.getBeginTime(), "--"));
                    endTimeView.setText(StringUtils.defaultIfEmpty(info.getEndTime(), "--"));
                    settleTotalView.setText(StringUtils.defaultIfEmpty(info.getSettleTotal(), "--"));
                    // The amounts get no fallback and are concatenated as they are; for example,
                    // 12.5 is shown as ¥12.5元.
                    medfeeTotalView.setText("¥" + info.getMedfeeSumamtTotal() + "元");
                    smAccountPayView.setText("¥" + info.getSmAccountPayTotal() + "元");
                }
            }
        });
    }
}
