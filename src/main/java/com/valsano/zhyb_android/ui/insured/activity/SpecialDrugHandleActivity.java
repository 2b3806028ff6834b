/*
 * A menu screen for special-drug handling that sets itself as the click listener for five rows and
 * maps the clicks in customClick. The two notice rows open HandleNoticeActivity with "1" or "2" to
 * choose which notice it shows, and the registration-query row opens
 * SpecialDrugRegQueryListActivity.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

public class SpecialDrugHandleActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SpecialDrugHandleActivity.class);
        context.startActivity(intent);
    }

    public LinearLayout layoutNoticeOne;
    public LinearLayout layoutNoticeTwo;
    public LinearLayout layoutHandleThird;
    public LinearLayout layoutRegQuery;
    public LinearLayout layoutHandleFourth;


    @Override
    public int getLayoutId() {
        return R.layout.special_drug_handle_activity;
    }

    /**
     * Looks up the rows by id; initEvent relies on this running first, since it attaches listeners
     * to these fields.
     */
    @Override
    public void initView() {
        super.initView();
        layoutNoticeOne = findViewById(R.id.layout_for_handle_notice_one);
        layoutNoticeTwo = findViewById(R.id.layout_for_handle_notice_two);
        layoutHandleThird = findViewById(R.id.layout_for_handle_third);
        layoutRegQuery = findViewById(R.id.layout_for_handle_reg_query);
        layoutHandleFourth = findViewById(R.id.layout_for_handle_forth);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        layoutNoticeOne.setOnClickListener(this);
        layoutNoticeTwo.setOnClickListener(this);
        layoutHandleThird.setOnClickListener(this);
        layoutRegQuery.setOnClickListener(this);
        layoutHandleFourth.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.layout_for_handle_notice_one:
                // The string argument is the only thing that tells the two notice rows apart.
                HandleNoticeActivity.launch(this, "1");
                break;
            case R.id.layout_for_handle_notice_two:
                HandleNoticeActivity.launch(this, "2");
                break;
            case R.id.layout_for_handle_reg_query:
                SpecialDrugRegQueryListActivity.start(this);
                break;
            default:
                break;
        }
    }
}
