/*
 * Shows the details of one agency record that arrives as a parcelable Intent extra. start() packs
 * the item under "itemData", and initData reads it back and fills the five text views that
 * initView bound. Tapping the underlined telephone view opens a confirm dialog, and its second
 * button dials the number.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.model.AgencyQueryModel;

import app.dialog.CustomDialog;

/**
 * 代办查询详情
 */
public class AgencyDetailActivity extends BaseActivity {


    private TextView nameText;
    private TextView workTimeText;
    private TextView telephoneText;
    private TextView addressText;
    private TextView remarkText;

    /**
     * Created on the first telephone tap and reused after that; onDestroy releases it and clears
     * the field.
     */
    private CustomDialog callDialog;

    @Override
    public void customClick(View v) {
        super.customClick(v);
        if (v.getId() == R.id.telephone_text) {
            // Only the telephone view triggers the dial prompt, and the number comes from the
            // record read in initData.
            showCallDialog(agencyData.getTelephone());
        }
    }

    private AgencyQueryModel.DataBean agencyData;

    public static void start(Context context,AgencyQueryModel.DataBean agencyData){
        Intent intent = new Intent(context,AgencyDetailActivity.class);
        intent.putExtra("itemData",agencyData);
        context.startActivity(intent);
    }

    /**
     * 显示拨打电话的弹窗
     */
    private void showCallDialog(String phone){
        if (callDialog==null){
            callDialog = new CustomDialog();
        }
        // The listener captures phone, so the number dialled is the one shown in the prompt; the
        // first button has an empty handler.
        callDialog.showSimple(this, "", "是否拨打客服电话" + phone + "?", "",
                "", new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        PhoneUtils.callPhone(AgencyDetailActivity.this,phone);
                    }
                });
    }

    @Override
    public void initData() {
        agencyData = getIntent().getParcelableExtra("itemData");
        super.initData();
        // Paint.setFlags replaces the whole flag set with just the underline, so anti-aliasing is
        // switched back on in the next line.
        telephoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        telephoneText.getPaint().setAntiAlias(true);
        nameText.setText(StringUtils.emptyIfNull(agencyData.getAgencyName()));
        // String concatenation renders a null value as the word "null" here and for address and
        // remark, whereas name and telephone use emptyIfNull and show empty text.
        workTimeText.setText(""+agencyData.getWorkTime());
        telephoneText.setText(StringUtils.emptyIfNull(agencyData.getTelephone()));
        addressText.setText(""+agencyData.getAddress());
        remarkText.setText(""+agencyData.getRemark());
    }

    @Override
    public void initEvent() {
        super.initEvent();
        telephoneText.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        nameText = findViewById(R.id.name_text);
        workTimeText = findViewById(R.id.workTime_text);
        telephoneText = findViewById(R.id.telephone_text);
        addressText = findViewById(R.id.address_text);
        remarkText = findViewById(R.id.remark_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agency_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tap after this point would build a fresh dialog, because showCallDialog recreates it
        // when the field is null.
        if (callDialog!=null){
            callDialog.clearView();
            callDialog = null;
        }
    }
}
