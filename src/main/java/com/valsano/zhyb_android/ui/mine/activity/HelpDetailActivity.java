/*
 * Shows one help article fetched by id. start puts the id into the intent, and initData reads it
 * back and calls loadDetail behind a wait dialog. The request callback fills the screen title and
 * three text views. The static getters expose the bound views to that anonymous callback.
 */
package com.valsano.zhyb_android.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.mine.model.HelpDetailModel;

import api.ResultCallback;

public class HelpDetailActivity extends BaseActivity {

    public String helpId = "";

    public TextView titleText, dateText, contentText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    public static void start(Context activity, String id){
        Intent intent = new Intent(activity, HelpDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Read before super.initData, so helpId is set before the rest of initData runs. If the
        // extra is missing, getStringExtra returns null, which replaces the empty default.
        helpId = getIntent().getStringExtra("id");
        super.initData();
        showWaitDialog();
        loadDetail();
    }

    @Override
    public void initView() {
        super.initView();
        titleText = findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
        dateText = findViewById(R.id.tv_date);
        contentText = findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_content);
    }

    // Accessors used by the anonymous request callback
    public static TextView getTitleText(HelpDetailActivity activity) {
        return activity.titleText;
    }

    public static TextView getDateText(HelpDetailActivity activity) {
        return activity.dateText;
    }

    public static TextView getContentText(HelpDetailActivity activity) {
        return activity.contentText;
    }

    public final void loadDetail() {
        HelpDetailModel.sendHelpDetailRequest(TAG, helpId, new ResultCallback<HelpDetailModel>() {
            @Override
            public void onResult(HelpDetailModel model, String error) {
                // Both outcomes hide the wait dialog. On error only the toast appears, and the
                // views stay as laid out.
                hideWaitDialog();
                showShortToast(error);
            }

            @Override
            public void onSuccess(HelpDetailModel model) {
                hideWaitDialog();
                HelpDetailModel.DataBean data = model.getData();
                // With no data, the views keep their layout text. Otherwise each value goes
                // through StringUtils.nullToEmpty, and the title is set both on the activity and
                // in titleText.
                if (data != null) {
                    setTitle(StringUtils.nullToEmpty(data.getTitle()));
                    getTitleText(HelpDetailActivity.this).setText(StringUtils.nullToEmpty(data.getTitle()));
                    getDateText(HelpDetailActivity.this).setText(StringUtils.nullToEmpty(data.getCreateDT()));
                    getContentText(HelpDetailActivity.this).setText(StringUtils.nullToEmpty(data.getContent()));
                }
            }
        });
    }
}
