/*
 * Collects a reconciliation start date and end date, then opens the result screen with them.
 * initView looks up the two date fields and the query button. initData builds one DatePicker that
 * both fields reuse, and initEvent registers the activity itself as the click listener for all
 * three views. customClick branches on the clicked view's id: a date field opens the picker and
 * writes the chosen date into itself, and the query button forwards both fields' text once neither
 * is empty. onDestroy dismisses the picker.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

import picker.DatePicker;

/**
 * 对账查询：选择对账开始、结束日期后查询对账结果
 */
public class StmtQueryActvitiy extends BaseActivity {


    /**
     * 打开对账查询页面
     *
     * @param context 使用activity上下文跳转
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, StmtQueryActvitiy.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stmtquery;
    }

    public TextView startTimeView;
    public TextView endTimeView;
    public ShapeTextView queryButton;

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.queryButton:
                // The texts checked here are exactly what is forwarded below, so a blank field
                // stops the query with a toast before the result screen is opened.
                if (StringUtils.isEmpty(startTimeView.getText().toString())) {
                    showShortToast("请选择对账开始日期");
                    return;
                }
                if (StringUtils.isEmpty(endTimeView.getText().toString())) {
                    showShortToast("请选择对账结束日期");
                    return;
                }
                // The dates travel as the displayed text, so whatever format
                // StringUtils.toDisplayText produces is the format the result screen sends in its
                // request.
                StmtQueryResultActvitiy.openWithDates(this,startTimeView.getText().toString(),endTimeView.getText().toString());
                break;
            case R.id.startTimeView:
                // Both date fields share the one picker created in initData; only the title and
                // the target text view differ between the two callbacks.
                datePicker.show(this,"开始时间", new DatePicker.OnDateSelectListener(){
                    @Override
                    public void onDateSelected(String date)
                    {
                        startTimeView.setText(StringUtils.toDisplayText(date));
                    }
                });
                break;
            case R.id.endTimeView:
                datePicker.show(this,"结束时间", new DatePicker.OnDateSelectListener(){
                    @Override
                    public void onDateSelected(String date)
                    {
                        endTimeView.setText(StringUtils.toDisplayText(date));
                    }
                });
                break;
        }
    }

    public DatePicker datePicker;

    @Override
    public void initData() {
        super.initData();
        datePicker=new DatePicker();
        datePicker.setType(true,true,true,true,true,true);
    }

    /**
     * One listener serves all three views, so customClick has to tell them apart by view id.
     */
    private void  setOnClick(View.OnClickListener onClick){
        startTimeView.setOnClickListener(onClick);
        endTimeView.setOnClickListener(onClick);
        queryButton.setOnClickListener(onClick);
    }

    @Override
    public void initView() {
        super.initView();
        startTimeView=findViewById(R.id.startTimeView);
        endTimeView=findViewById(R.id.endTimeView);
        queryButton=findViewById(R.id.queryButton);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled after dismiss, so a second pass does nothing; the check also covers
        // a picker that was never created.
        if (datePicker!=null)
        {
            datePicker.dismiss();
            datePicker=null;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        setOnClick(this);
    }
}
