/*
 * Shows the signed-in user's health record and lets them edit six history fields, with
 * consultation, medication and prescription lists in tabs below. initData shows a wait dialog and
 * calls loadRecord, which queries the record by the stored phone and fills the header and fields,
 * using 无 when a field has no value. Only a non-null record builds the tabs, so the prescription
 * tab gets the record's ID card number. Tapping a field opens one shared popup prefilled with that
 * field's text. A confirmed entry is written into record, the whole record is sent as an update,
 * and the matching text view is refreshed only when that request succeeds.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.fragment.LookPrescrListFragment_user2;
import com.valsano.zhyb_android.ui.insured.fragment.OnlineConsultOrderListFragment2;
import com.valsano.zhyb_android.ui.insured.fragment.OrderListFragment_user2;
import com.valsano.zhyb_android.ui.insured.model.QueryDiseaseHistoryRecordModel;
import com.valsano.zhyb_android.ui.settlement.activity.LookPrescrListActivity;
import com.valsano.zhyb_android.widget.pop.AddRelationDisePop;
import com.valsano.zhyb_android.widget.pop.AllergyHistoryPop;

import app.transform.ImageOptions;

import java.util.Arrays;
import java.util.Map;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.image.ImageLoadUtils;

//我的健康档案
public class MyHealthRecordActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MyHealthRecordActivity.class);

        context.startActivity(starter);
    }

    /**
     * Null until loadRecord receives data; the popup edits this same object before updateHistory
     * sends it, so the request carries the newly entered value.
     */
    public QueryDiseaseHistoryRecordModel.DataBean record;

    //标题
    public AppBarLayout appBarLayout;
    //头像
    public ImageView avatarImage;
    //姓名
    public TextView nameText;
    //性别&年龄
    public TextView sexAgeText;
    //过敏史
    public ShapeRelativeLayout allergyLayout;
    public TextView allergyText;
    /**
     * Created on first use and reused afterwards; showHistoryPop resets its title and listener
     * each time, so one instance serves all six fields.
     */
    public AllergyHistoryPop historyPop;
    //过往病史
    public ShapeRelativeLayout pastHistoryLayout;
    public TextView pastHistoryText;
    //家族病史
    public ShapeRelativeLayout familyHistoryLayout;
    public TextView familyHistoryText;
    //手术史
    public ShapeRelativeLayout surgicalHistoryLayout;
    public TextView surgicalHistoryText;
    //肝功能
    public ShapeRelativeLayout liverFunctionLayout;
    public TextView liverFunctionText;
    //肾功能
    public ShapeRelativeLayout renalFunctionLayout;
    public TextView renalFunctionText;
    //tabs
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Positions match getItem: 0 consultations, 1 medication orders, 2 prescriptions.
     */
    public String[] titles = new String[]{"问诊记录", "用药记录", "处方记录"};

    /**
     * 设置viewpager
     */
    public final void setupTabs() {
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                switch (position) {
                    case 0:
                    // Any unexpected position falls back to the consultation list, so getItem
                    // never returns null.
                    default:
                        fragment = OnlineConsultOrderListFragment2.newInstanceForStatus("5");
                        break;
                    case 1:
                        fragment = OrderListFragment_user2.newInstance("4", "0");
                        break;
                    case 2:
                        // The ID card number is read from record when the page is created; the
                        // null guard passes an empty string, although setupTabs is only called
                        // after a non-null record was stored.
                        fragment = LookPrescrListFragment_user2.newInstance((record == null) ? "" : record.getId_card_no(), LookPrescrListActivity.STATUS_DEFAULT, "");
                        break;
                }
                return fragment;
            }
        };
        // With three pages, a limit of 2 keeps every page within two of the current one. From any
        // page that covers all three, so switching tabs does not recreate the fragments.
        viewPager.setOffscreenPageLimit(2);
        adapter.setTitles(Arrays.asList(titles));
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return 2131427466;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        // The dialog is closed in both the success and the result callback of loadRecord.
        showWaitDialog();
        loadRecord();
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initEvent() {
        super.initEvent();
        // The activity is the listener for all six rows, and customClick below switches on these
        // same six view ids.
        allergyLayout.setOnClickListener(this);
        pastHistoryLayout.setOnClickListener(this);
        familyHistoryLayout.setOnClickListener(this);
        surgicalHistoryLayout.setOnClickListener(this);
        liverFunctionLayout.setOnClickListener(this);
        renalFunctionLayout.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        super.initView();
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        avatarImage = (ImageView) findViewById(R.id.avatarImage);
        nameText = (TextView) findViewById(R.id.nameText);
        sexAgeText = (TextView) findViewById(R.id.sexAgeText);
        allergyLayout = (ShapeRelativeLayout) findViewById(R.id.allergyLayout);
        allergyText = (TextView) findViewById(R.id.allergyText);
        pastHistoryLayout = (ShapeRelativeLayout) findViewById(R.id.pastHistoryLayout);
        pastHistoryText = (TextView) findViewById(R.id.pastHistoryText);
        familyHistoryLayout = findViewById(R.id.familyHistoryLayout);
        familyHistoryText = findViewById(R.id.familyHistoryText);
        surgicalHistoryLayout = findViewById(R.id.surgicalHistoryLayout);
        surgicalHistoryText = findViewById(R.id.surgicalHistoryText);
        liverFunctionLayout = findViewById(R.id.liverFunctionLayout);
        liverFunctionText = findViewById(R.id.liverFunctionText);
        renalFunctionLayout = findViewById(R.id.renalFunctionLayout);
        renalFunctionText = findViewById(R.id.renalFunctionText);
        tabLayout = (SlidingTabLayout) findViewById(R.id.recordTabLayout);
        viewPager = (ViewPager) findViewById(R.id.recordViewPager);
    }

    /**
     * 更新病史项
     */
    public final void updateHistory(String title, String value) {
        showWaitDialog();
        // The request sends the full record, not just the edited field, together with the phone
        // from InsuredUserStore. The title only chooses which text view to refresh afterwards.
        BaseModel.sendUpdateDiseaseHistoryRecordRequest(TAG, InsuredUserStore.getPhone(), record, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                // The server's message is shown even on success; a null message becomes an empty
                // toast instead of throwing.
                showShortToast(StringUtils.nullToEmpty(model.getMsg()));
                // Titles must match the exact strings passed from customClick; an unmatched title
                // refreshes no view.
                switch (title) {
                    case "过敏史":
                        allergyText.setText(StringUtils.nullToEmpty(value));
                        break;
                    case "过往病史":
                        pastHistoryText.setText(StringUtils.nullToEmpty(value));
                        break;
                    case "家族病史":
                        familyHistoryText.setText(StringUtils.nullToEmpty(value));
                        break;
                    case "手术史":
                        surgicalHistoryText.setText(StringUtils.nullToEmpty(value));
                        break;
                    case "肝功能":
                        liverFunctionText.setText(StringUtils.nullToEmpty(value));
                        break;
                    case "肾功能":
                        renalFunctionText.setText(StringUtils.nullToEmpty(value));
                        break;
                }
            }

            @Override
            public void onResult(BaseModel model, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * 显示病史pop
     */
    public final void showHistoryPop(String title, String content) {
        // The first title is given only to the constructor; later calls rely on setTitle below to
        // relabel the popup.
        if (historyPop == null) {
            historyPop = new AllergyHistoryPop(this, title);
        }
        // The listener is replaced on every call, so the captured title always names the field
        // that was just tapped.
        historyPop.setListener(new AddRelationDisePop.RelationListener() {
            @Override
            public void onConfirm(String inputString) {
                // Empty input keeps the popup open with a prompt, so nothing is saved.
                if (StringUtils.isEmpty(inputString)) {
                    showShortToast("请输入");
                    return;
                }
                historyPop.dismiss();

                // Without a loaded record the popup still closes, but nothing is stored or sent.
                if (record == null) {
                    return;
                }
                switch (title) {
                    case "过敏史":
                        record.setAllergyHistory(inputString);
                        break;
                    case "过往病史":
                        record.setPastMedicalHistory(inputString);
                        break;
                    case "家族病史":
                        record.setFamilyMedicalHistory(inputString);
                        break;
                    case "手术史":
                        record.setSurgicalHistory(inputString);
                        break;
                    case "肝功能":
                        record.setLiverFunction(inputString);
                        break;
                    case "肾功能":
                        record.setRenalFunction(inputString);
                        break;
                }
                // The field must be set on record before this call, since updateHistory sends
                // record as it stands.
                updateHistory(title, inputString);
            }

            @Override
            public void onCancel() {
            }
        });
        historyPop.setTitle(StringUtils.nullToEmpty(title));
        // content comes from getText().toString(), so it is never null here. The placeholder 无 is
        // turned into an empty input, so the user does not have to delete it; for example, a field
        // showing 无 opens blank.
        historyPop.fillInput(content.equals("无") ? "" : StringUtils.nullToEmpty(content));
        // Taps outside the popup do not close it; it closes through the listener path or its own
        // controls.
        historyPop.setOutSideDismiss(false).showPopupWindow();
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        // Each row passes its label and the text it currently shows, which may be the placeholder
        // 无.
        switch (view.getId()) {
            case R.id.allergyLayout://过敏史
                showHistoryPop("过敏史", allergyText.getText().toString());
                break;
            case R.id.pastHistoryLayout://过往病史
                showHistoryPop("过往病史", pastHistoryText.getText().toString());
                break;
            case R.id.familyHistoryLayout://家族病史
                showHistoryPop("家族病史", familyHistoryText.getText().toString());
                break;
            case R.id.surgicalHistoryLayout://手术史
                showHistoryPop("手术史", surgicalHistoryText.getText().toString());
                break;
            case R.id.liverFunctionLayout://肝功能
                showHistoryPop("肝功能", liverFunctionText.getText().toString());
                break;
            case R.id.renalFunctionLayout://肾功能
                showHistoryPop("肾功能", renalFunctionText.getText().toString());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup exists only if a field was tapped; its listener is cleared before it is
        // destroyed.
        if (historyPop != null) {
            historyPop.clearListener();
            historyPop.onDestroy();
        }
    }


    /**
     * 加载档案
     */
    public final void loadRecord() {
        QueryDiseaseHistoryRecordModel.sendQueryDiseaseHistoryRecordRequest(TAG, InsuredUserStore.getPhone(), new ResultCallback<QueryDiseaseHistoryRecordModel>() {
            @Override
            public void onSuccess(QueryDiseaseHistoryRecordModel model) {
                hideWaitDialog();
                // This replaces any earlier record; later edits and the prescription tab read from
                // this object.
                record = model.getData();

                // A response without data hides the dialog but fills nothing and builds no tabs.
                if (record != null) {
                    ImageLoadUtils.loadSquareWithTransform(record.getAccessoryUrl(),
                            avatarImage,
                            2131165567,
                            new ImageOptions());
                    nameText.setText(StringUtils.nullToEmpty(record.getName()));

                    // When parsing gives no map, the sex and age text is left as it is.
                    Map<String, String> params = DictionaryOptions.getInstance().parseIdCard(record.getId_card_no());
                    if (params != null) {
                        // A sex value of "1" shows 男 and any other value shows 女. For example, sex
                        // "1" and age "30" give "男  30岁", with two spaces between the parts.
                        sexAgeText.setText(("1".equals(String.valueOf(params.get("sex"))) ? "男" : "女") + "  " + params.get("age") + "岁");
                    }
                    // Each of the six fields shows 无 as its default; showHistoryPop later treats
                    // that text as an empty entry.
                    allergyText.setText(StringUtils.orDefault(record.getAllergyHistory(), "无"));
                    pastHistoryText.setText(StringUtils.orDefault(record.getPastMedicalHistory(), "无"));
                    familyHistoryText.setText(StringUtils.orDefault(record.getFamilyMedicalHistory(), "无"));
                    surgicalHistoryText.setText(StringUtils.orDefault(record.getSurgicalHistory(), "无"));
                    liverFunctionText.setText(StringUtils.orDefault(record.getLiverFunction(), "无"));
                    renalFunctionText.setText(StringUtils.orDefault(record.getRenalFunction(), "无"));

                    // The tabs are built only here, after record is stored, so the prescription
                    // page can read its ID card number.
                    setupTabs();
                }
            }

            @Override
            public void onResult(QueryDiseaseHistoryRecordModel model, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }
}
