/*
 * Lets the user pick a settlement year-month and submit a declaration that covers that whole
 * month. Clicking the month field creates a date picker on first use and writes the chosen value
 * into the field. Clicking submit builds the first day by appending "-01", derives the last day
 * with getMonthEndDate, and sends both dates to the server. On success it sets RESULT_OK and calls
 * goFinish; on failure it shows the error text and stays open.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import api.ResultCallback;

import com.frame.compiler.utils.StringUtils;

import picker.DatePicker;

/**
 *月结申报
 *
 */
public class MonthSettDeclarActivity extends BaseActivity {

    public TextView monthText;
    public ShapeTextView submitButton;

    public DatePicker datePicker;


    /**
     * Parses a yyyy-MM-dd string, moves the calendar to that month's actual last day, and formats
     * it back in the same pattern. For example, an April input ends in -30, and a February input
     * ends in -29 in a leap year and -28 otherwise. Input that cannot be parsed returns an empty
     * string.
     */
    public final String getMonthEndDate(String dateStr) {
        // 定义日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // 解析输入的日期字符串
            Date date = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // 获取当月的最后一天
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

            // 格式化并返回当月最后一天
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.double_activity_month_declar;
    }

    @Override
    public void initView() {
        super.initView();
        monthText = (TextView) findViewById(R.id.et_month_dec);
        submitButton = (ShapeTextView) findViewById(R.id.stv_month_submit);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        monthText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.et_month_dec:
                // The picker is built once and reused on later clicks, then dismissed and released
                // in onDestroy.
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setDisplayFields(true, true, true, true, false, false);
                }

                datePicker.show(this, "清算年月", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        monthText.setText(StringUtils.nullToEmpty(date));
                    }
                });
                break;
            case R.id.stv_month_submit:
                if (StringUtils.isEmpty(monthText.getText().toString())) {
                    showShortToast("请选择清算年月");
                    return;
                }
                // Expects the field to hold a yyyy-MM value, so adding "-01" gives the first day
                // of that month.
                String startTime = monthText.getText().toString() + "-01";
                String endTime = getMonthEndDate(startTime);
                // Both callbacks hide this dialog, so it never stays up after a response.
                showWaitDialog();
                BaseModel.sendMonthSettDeclarRequest(TAG, startTime, endTime, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String errorMsg) {
                        // Shows the error text from the callback and keeps the screen open, so the
                        // user can try again.
                        hideWaitDialog();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel m) {
                        hideWaitDialog();
                        showShortToast("申报成功");

                        // Sets the result before finishing so the list screen's ActivityCallback
                        // receives it and reloads.
                        setResult(RESULT_OK);
                        goFinish();
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
    }
}
