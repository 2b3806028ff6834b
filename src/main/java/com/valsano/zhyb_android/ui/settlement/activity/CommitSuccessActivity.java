/*
 * Shows a confirmation screen with two exits. One calls MainActivity.startWithTab with tab 0; the
 * other opens OutpatRegListActivtiy and closes this screen.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;

public class CommitSuccessActivity extends BaseActivity {

    public ShapeTextView homeButton, listButton;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CommitSuccessActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_success;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        // Going home does not call goFinish, so this screen is not finished here. The list path
        // finishes it explicitly.
        if (id == R.id.homeButton) {
            MainActivity.startWithTab(this, 0);
        } else if (id == R.id.listButton) {
            OutpatRegListActivtiy.start(this);
            goFinish();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Both buttons are assigned in initView, so they must be found before this runs or these
        // calls fail on null.
        homeButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        homeButton = (ShapeTextView) findViewById(R.id.homeButton);
        listButton = (ShapeTextView) findViewById(R.id.listButton);
    }
}
