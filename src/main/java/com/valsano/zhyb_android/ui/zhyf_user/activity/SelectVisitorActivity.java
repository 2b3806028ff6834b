/*
 * Shows the insured user's own details as the visitor choice and hands a VisitorModel back to the
 * screen that opened it. initView binds the views, initEvent registers clicks on five of them, and
 * initData fills the name, sex, age and masked ID number. Every field comes from InsuredUserStore,
 * and sex and age come from parsing the stored ID card number with DictionaryOptions. customClick
 * routes each click by view id: confirm returns the model, edit opens UpdateVisitorActivity, add
 * opens AddVisitorActivity, and cancel returns with no model.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_user.model.VisitorModel;

import java.util.Map;

import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;

/**
 * 描述: 选择就诊人界面
 */
public class SelectVisitorActivity extends BaseActivity {
    public ShapeRelativeLayout confirmLayout;
    public TextView infoText;
    public ShapeTextView hintButton;
    public TextView idNumberText;
    public FrameLayout visitorSelectLayout;
    public TextView visitorSelectText;
    /**
     * Bound to the view with id cancel_layout, so a tap on this card goes to the cancel branch of
     * customClick; the add-visitor callback makes it visible.
     */
    public ShapeRelativeLayout visitorInfoLayout;
    public TextView visitorNameText;
    public ShapeTextView addressButton;
    public TextView phoneText;
    public View divider;
    public FrameLayout emptyHintLayout;
    public TextView emptyHintText;
    public FrameLayout addVisitorLayout;
    public TextView addVisitorText;
    public ImageView addVisitorButton;
    /**
     * Builds the visitor from stored user data, returns it under the "visitorModel" extra with
     * RESULT_OK, and closes the screen.
     */
    public final void confirmSelection() {
        Intent intent = new Intent();
        java.util.Map<String, String> stringStringMap =
                DictionaryOptions.getInstance().parseIdCard(InsuredUserStore.getIdCardNo());
        // If the ID number cannot be parsed, nothing is returned and the screen stays open.
        if (stringStringMap != null) {
            // Only a parsed sex of "1" gives 男, and any other value gives 女; a missing entry
            // becomes the string "null" and so also gives 女. The raw code and the label are both
            // passed to the model.
            String sex = "1".equals(String.valueOf(stringStringMap.get("sex")))
                    ? "男"
                    : "女";
            intent.putExtra("visitorModel", new VisitorModel(InsuredUserStore.getName(), InsuredUserStore.getIdCardNo(),
                    String.valueOf(stringStringMap.get("sex")), sex,
                    stringStringMap.get("age"),
                    InsuredUserStore.getAccessoryId(),
                    InsuredUserStore.getAccessoryUrl(), "1"));
            setResult(RESULT_OK, intent);
            goFinish();
        }
    }

    /**
     * Returns RESULT_OK as well, but the intent has no "visitorModel" extra, so the caller can
     * only tell a cancel from a confirm by that extra being absent.
     */
    public final void cancelSelection() {
        setResult(RESULT_OK, new Intent());
        goFinish();
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        // The cases are the ids of the views registered in initEvent; the id names do not match
        // the field names, so match a case to its field through initView.
        switch (view.getId()) {
            case R.id.delete_layout:
                confirmSelection();
                break;
            case R.id.edit_layout:
            case R.id.visitor_select_text:

                // Builds the same model as confirmSelection; if parsing fails, the edit screen is
                // not opened.
                java.util.Map<String, String> stringStringMap = DictionaryOptions.getInstance().parseIdCard(InsuredUserStore.getIdCardNo());
                if (stringStringMap == null) break;
                String sex = "1".equals(String.valueOf(stringStringMap.get("sex")))
                        ? "男"
                        : "女";
                VisitorModel visitorModel = new VisitorModel(InsuredUserStore.getName(), InsuredUserStore.getIdCardNo(),
                        String.valueOf(stringStringMap.get("sex")), sex,
                        stringStringMap.get("age"), InsuredUserStore.getAccessoryId(),
                        InsuredUserStore.getAccessoryUrl(), "1");
                // The phone number is set only on this path, not on the model that
                // confirmSelection returns.
                visitorModel.setPhone(InsuredUserStore.getPhone());
                UpdateVisitorActivity.start(SelectVisitorActivity.this, visitorModel);
                break;

            case R.id.add_visitor_button:
                startActivityForResult(new Intent(SelectVisitorActivity.this, AddVisitorActivity.class), new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent intent) {
                        // Only a successful add changes the layout: the info card is shown and the
                        // add button is hidden. The returned intent is not read, so the name and
                        // phone views are not filled here.
                        if (resultCode == RESULT_OK) {
                            visitorInfoLayout.setVisibility(View.VISIBLE);
                            addVisitorButton.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.cancel_layout:
                cancelSelection();
                break;

        }
    }

    @Override
    public void initData() {
        super.initData();
        java.util.Map<String, String> stringStringMap = DictionaryOptions.getInstance().parseIdCard(InsuredUserStore.getIdCardNo());
        if (stringStringMap != null) {
            String sex = "1".equals(String.valueOf(stringStringMap.get("sex")))
                    ? "男"
                    : "女";
            // Shown as name, three spaces, sex, four spaces, age and 岁, for example "张三   男
            // 30岁"; if parsing fails, this text keeps its layout default.
            infoText.setText(InsuredUserStore.getName() + "   " + sex + "    " + stringStringMap.get("age") + "岁");
        }
        // Set whether or not the ID card parsed, using the masked form of the stored number.
        idNumberText.setText(com.frame.compiler.utils.StringUtils.maskIdCard(InsuredUserStore.getIdCardNo()));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        confirmLayout.setOnClickListener(this);
        visitorSelectLayout.setOnClickListener(this);
        visitorSelectText.setOnClickListener(this);
        visitorInfoLayout.setOnClickListener(this);
        addVisitorButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        confirmLayout = (ShapeRelativeLayout) findViewById(R.id.delete_layout);
        infoText = (TextView) findViewById(R.id.blood_type_text);
        hintButton = (ShapeTextView) findViewById(R.id.sos_button);
        idNumberText = (TextView) findViewById(2131233274);
        visitorSelectLayout = (FrameLayout) findViewById(R.id.edit_layout);
        visitorSelectText = (TextView) findViewById(R.id.visitor_select_text);
        visitorInfoLayout = (ShapeRelativeLayout) findViewById(R.id.cancel_layout);
        visitorNameText = (TextView) findViewById(R.id.visitor_name_text);
        addressButton = (ShapeTextView) findViewById(R.id.status_button);
        phoneText = (TextView) findViewById(R.id.phone_text);
        divider = findViewById(R.id.line);
        emptyHintLayout = (FrameLayout) findViewById(R.id.empty_hint_layout);
        emptyHintText = (TextView) findViewById(R.id.tips_text);
        addVisitorLayout = (FrameLayout) findViewById(R.id.add_visitor_layout);
        addVisitorText = (TextView) findViewById(R.id.add_visitor_text);
        addVisitorButton = (ImageView) findViewById(R.id.add_visitor_button);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_visitor;
    }

}
