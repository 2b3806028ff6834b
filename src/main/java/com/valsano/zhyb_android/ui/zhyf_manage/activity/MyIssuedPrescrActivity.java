/*
 * Lists the prescriptions the user has issued in two tabs, store and online, each built with a
 * count from the server. initData creates the date picker, shows the wait dialog and loads counts
 * for the current date texts. Every successful load goes through setupTabs, which creates the
 * pager adapter the first time and only updates tabs afterwards. The search button checks the
 * chosen range, reloads the counts and posts "1" on the app event bus for listeners to refresh.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.MyIussuedPrescrTabsAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.MyIssuedPrescrFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MyIssuedPrescrCountModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MyIussedTabModel;

import java.math.BigDecimal;
import java.util.ArrayList;

import api.ResultCallback;

import app.event.AppEventBus;

import picker.DatePicker;

/**
 * 我开具的处方
 */
public class MyIssuedPrescrActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyIssuedPrescrActivity.class);
        context.startActivity(intent);
    }

    /**
     * 开始日期
     */
    public ShapeLinearLayout startDateLayout;
    public TextView startDateView;
    /**
     * 结束日期
     */
    public ShapeLinearLayout endDateLayout;
    public TextView endDateView;
    /**
     * 搜索按钮
     */
    public ShapeTextView searchButton;

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * One picker serves both date rows; it is created in initData and released in onDestroy.
     */
    public DatePicker datePicker;

    /**
     * Stays null until the first successful count load, and setupTabs uses that null to choose
     * between building and updating.
     */
    public MyIussuedPrescrTabsAdapter tabsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myissuedprescr;
    }

    @Override
    public void initView() {
        super.initView();

        startDateLayout = (ShapeLinearLayout) findViewById(R.id.ll_start_date);
        startDateView = (TextView) findViewById(R.id.tv_start_date);
        endDateLayout = (ShapeLinearLayout) findViewById(R.id.ll_end_date);
        endDateView = (TextView) findViewById(R.id.tv_end_date);
        searchButton = (ShapeTextView) findViewById(R.id.stv_search);

        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.vp_viewPager);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);

    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        switch (view.getId()) {
            case R.id.ll_start_date:
                // The chosen date is kept only as the row's text, and submitQuery and getStartDate
                // read it back from there.
                datePicker.show(this, "开始日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        startDateView.setText(StringUtils.toDisplayText(date));
                    }
                });

                break;
            case R.id.ll_end_date:
                datePicker.show(this, "结束日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        endDateView.setText(StringUtils.toDisplayText(date));
                    }
                });

                break;
            case R.id.stv_search:

                submitQuery();

                break;
        }
    }

    @Override
    public void initData() {
        super.initData();

        datePicker = new DatePicker();
        datePicker.setShowFields(true, true, true, true, true, true);

        // Either callback of loadPrescrCount hides this dialog.
        showWaitDialog();
        // The first load sends the date texts as they are, which are empty unless the layout gives
        // them text.
        loadPrescrCount();
    }


    public final void setupTabs(ArrayList<MyIussedTabModel> tabs) {
        if (tabsAdapter == null) {
            // Each branch, including the default for unknown ids, makes the same newInstance call,
            // so the tab id passed in is the only thing that tells the tab fragments apart.
            tabsAdapter = new MyIussuedPrescrTabsAdapter(this.getSupportFragmentManager()) {
                @Override
                public Fragment createFragment(String tabId, int count) {
                    Fragment fragment = null;
                    switch (tabId) {
                        case "1":
                            fragment = MyIssuedPrescrFragment.newInstance(tabId);
                            break;
                        case "2":
                            fragment = MyIssuedPrescrFragment.newInstance(tabId);
                            break;
                        default:
                            fragment = MyIssuedPrescrFragment.newInstance(tabId);
                    }
                    return fragment;
                }
            };

            // Tabs are set before the adapter is attached, so the pager and tab strip see the
            // titles and counts from the start.
            tabsAdapter.setTabs(tabs);
            viewPager.setAdapter(tabsAdapter);
            tabLayout.setViewPager(viewPager);
        } else {
            // Later loads replace the tab list and redraw the tab strip so the titles show the new
            // counts.
            tabsAdapter.setTabs(tabs);
            tabLayout.notifyDataSetChanged();
        }
    }


    public final void submitQuery() {
        if (StringUtils.isEmpty(this.startDateView.getText().toString())) {
            showShortToast("请选择开始日期");
            return;
        }

        if (StringUtils.isEmpty(this.endDateView.getText().toString())) {
            showShortToast("请选择结束日期");
            return;
        }

        // Removing dashes makes each date a plain number, and start minus end must not be
        // positive; for example, start 105 and end 103 give 2 and are rejected, while equal dates
        // give 0 and pass.
        BigDecimal decimal = new BigDecimal(this.startDateView.getText().toString().replaceAll("-", "")).subtract(new BigDecimal(this.endDateView.getText().toString().replaceAll("-", "")));
        if (decimal.intValue() > 0) {
            showShortToast("开始日期不能大于结束日期");
            return;
        }

        // Counts for the new range are requested first, and then "1" is posted so listeners on the
        // event bus can reload their lists.
        loadPrescrCount();

        // 通过事件总线发送刷新通知
        AppEventBus.getDefault().post("1");

    }


    /**
     * 获取各类处方数量
     */
    public void loadPrescrCount() {
        // Both bounds are sent as the raw text of the date views.
        MyIssuedPrescrCountModel.sendDoctorElectronicPrescriptionCountRequest(TAG, getStartDate(), getEndDate(), new ResultCallback<MyIssuedPrescrCountModel>() {
            @Override
            public void onResult(MyIssuedPrescrCountModel response, String error) {
                hideWaitDialog();
                showShortToast(error);
            }

            @Override
            public void onSuccess(MyIssuedPrescrCountModel response) {
                hideWaitDialog();

                MyIssuedPrescrCountModel.DataBean dataBean = response.getData();

                ArrayList<MyIussedTabModel> tabs = new ArrayList<>();
                // Ids "1" and "2" must match the cases in createFragment; each title is paired
                // with its count, getTotalItems1 for store and getTotalItems2 for online.
                tabs.add(new MyIussedTabModel("1", "店铺处方", dataBean.getTotalItems1()));//店铺处方
                tabs.add(new MyIussedTabModel("2", "在线处方", dataBean.getTotalItems2()));//在线处方

                // 绑定数据
                setupTabs(tabs);

            }
        });
    }


    /**
     * Reads the live view text, so it reflects the latest picker choice even before search is
     * pressed.
     */
    public String getStartDate() {
        return this.startDateView.getText().toString();
    }

    public String getEndDate() {
        return this.endDateView.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing and clearing the picker keeps an open date dialog from outliving the
        // activity.
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
    }
}
