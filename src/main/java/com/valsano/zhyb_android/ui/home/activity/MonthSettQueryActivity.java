/*
 * Lets the user choose a recent month from a horizontal strip and a settlement type from tabs. It
 * fetches the monthly settlement text for that pair, shows it, and can print it from the title bar
 * when AppConfig.isPos is set. Clicking a month marks it chosen, restyles the previous and new
 * chips, and queries. Selecting a tab updates selectedType and queries again. queryMonthSettlement
 * does nothing until a month has been chosen, and the print button only prints text that is
 * currently shown. The previous and next buttons scroll the strip by three positions.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.tabLayout.CommonTabLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.adapter.MonthSettQueryAdapter;
import com.valsano.zhyb_android.ui.home.model.MonthSettModel;
import com.valsano.zhyb_android.ui.home.model.MonthSettTypeModel;
import com.valsano.zhyb_android.ui.home.model.QueryMonSetlModel;

import com.frame.compiler.widget.tabLayout.listener.TabEntity;
import com.frame.compiler.widget.tabLayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import config.AppConfig;

import device.DeviceConnector;
import device.Printer;

import api.ResultCallback;

import app.auth.DictionaryOptions;

/**
 *月结清算查询
 *
 */
public class MonthSettQueryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    public FrameLayout nextButton;
    public FrameLayout previousButton;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CommonTabLayout tabLayout;
    public ArrayList<TabEntity> tabList;
    /**
     * Starts empty and changes only in onTabSelect, so a query made before any tab selection sends
     * an empty type.
     */
    public String selectedType = "";
    public TextView contentText;
    /**
     * The month whose tag is sent with each query. It stays null until the first month click.
     */
    public MonthSettModel selectedItem;
    /**
     * The chip currently drawn as selected. It is restored to the default look when another month
     * is picked.
     */
    public ShapeTextView selectedView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MonthSettQueryActivity.class));
    }


    /**
     *@description 打印月结信息
     *
     */
    public final void printSettlement(String text) {
        // Both the print callback and the catch block hide this dialog.
        showWaitDialog("正在打印...");
        //显示等待框

        //调用打印方法
        try {
            // Any exception thrown while getting the printer or starting the print is caught
            // below. It is logged and shown to the user with its message.
            Printer p = DeviceConnector.getPrinter();
            p.printText(text, new Printer.PrintCallback() {
                @Override
                public void onResult(int status, String msg) {
                    //隐藏等待框
                    hideWaitDialog();
                    //判断返回结果
                    if (status != 9999) {
                        // Any status other than 9999 shows the printer's message as a toast.
                        // Status 9999 ends silently.
                        showShortToast(msg);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logError("=========================打印异常了" + e.getMessage());
            e.printStackTrace();
            hideWaitDialog();
            showShortToast("打印异常了:" + e.getMessage());
        }
    }

    /**
     * @description 查询所选月份的月结信息
     */
    public final void queryMonthSettlement() {

        // Without a chosen month no request is made, so switching tabs before picking a month does
        // nothing.
        if (selectedItem == null) {
            return;
        }

        showWaitDialog();

        // Sends the chosen month's tag together with the current selectedType.
        QueryMonSetlModel.sendQueryMonSetlRequest(TAG,
                selectedItem.getTag(),
                selectedType,
                new ResultCallback<QueryMonSetlModel>() {
                    @Override
                    public void onResult(QueryMonSetlModel data, String errorMsg) {
                        hideWaitDialog();
                        showShortToast(errorMsg);
                        // On failure the old result is cleared and hidden, so the print button
                        // then reports that the information is empty.
                        contentText.setText("");
                        contentText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(QueryMonSetlModel m) {
                        hideWaitDialog();
                        contentText.setVisibility(View.VISIBLE);
                        // A success with null data still shows the text view, but with empty text.
                        if (m.getData() != null) {
                            contentText.setText(StringUtils.nullToEmpty(m.getData().getContent()));
                        } else {
                            contentText.setText("");
                        }
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.double_activity_month_query;
    }

    @Override
    public void initView() {
        super.initView();
        nextButton = (FrameLayout) findViewById(R.id.fl_month_query_next);
        previousButton = (FrameLayout) findViewById(R.id.fl_month_query_previous);
        recyclerView = (RecyclerView) findViewById(R.id.rv_month_query);
        tabLayout = (CommonTabLayout) findViewById(R.id.tl_month_query);
        contentText = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int i) {

                TabEntity tabEntity = tabList.get(i);
                // Only MonthSettTypeModel tabs change selectedType. For any other tab entity the
                // previous type is kept, but a query still runs.
                if (tabEntity instanceof MonthSettTypeModel) {
                    selectedType = ((MonthSettTypeModel) tabEntity).type;
                }

                queryMonthSettlement();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        //设置右侧标题
        setRightTitleView("打印");

        //根据配置决定是否显示打印按钮
        if (AppConfig.isPos) {
            mTitleBar.getRightView().setVisibility(View.VISIBLE);
        } else {
            mTitleBar.getRightView().setVisibility(View.GONE);
        }

        // A horizontal list makes the month strip scroll sideways. The previous and next buttons
        // rely on this manager's visible positions.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        MonthSettQueryAdapter adapter = new MonthSettQueryAdapter();
        recyclerView.setAdapter(adapter);

        // Months and settlement types both come from DictionaryOptions. The tab list is kept in
        // tabList so onTabSelect can look up the type by index.
        adapter.setNewData(DictionaryOptions.getInstance().getRecentMonths());
        tabList = DictionaryOptions.getInstance().getSettlementTypes();
        tabLayout.setTabData(tabList);

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.fl_month_query_next:
                //左移
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Jumps three items past the last visible one. For example, if item 4 is the last
                // visible, it scrolls to position 7.
                recyclerView.smoothScrollToPosition(lastVisibleItem + 3);
                break;
            case R.id.fl_month_query_previous:
                //右移
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Moves back three items, clamped at zero. For example, if the first visible item
                // is 2, the target becomes -1 and is clamped to 0; a NO_POSITION result of -1 is
                // clamped the same way.
                firstVisibleItem = firstVisibleItem - 3;
                if (firstVisibleItem <= 0) {
                    firstVisibleItem = 0;
                }

                recyclerView.smoothScrollToPosition(firstVisibleItem);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to the chosen model and chip view when the screen is destroyed.
        if (selectedItem != null) {
            selectedItem = null;
        }
        if (selectedView != null) {
            selectedView = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks that come within 500 ms of the previous accepted click are ignored.
        if (!ClickUtils.canClick(500)) {
            return;
        }

        MonthSettModel monthSettModel = ((MonthSettQueryAdapter) adapter).getItem(position);

        // Clicking the month that is already chosen does nothing and does not query again.
        if (!monthSettModel.isChoose()) {
            if (selectedItem != null) {
                // Clears the chosen flag on the previous model so that only one month carries it.
                selectedItem.setChoose(false);
            }

            if (selectedView != null) {
                // Puts the previously selected chip back to the default stroke, transparent fill
                // and default text colour.
                selectedView.getShapeDrawableBuilder().setStrokeColor(getResources().getColor(R.color.color_333333))
                        .setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent)).intoBackground();
                selectedView.setTextColor(getResources().getColor(R.color.color_333333));
            }

            // The chip is looked up inside the clicked item's own view, so only that row is
            // restyled.
            selectedView = (ShapeTextView) view.findViewById(2131232715);

            selectedItem = monthSettModel;
            monthSettModel.setChoose(true);

            selectedView.getShapeDrawableBuilder().setStrokeColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                    .setSolidColor(getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0)).intoBackground();
            selectedView.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));

            // Queries using the newly chosen month and the current settlement type.
            queryMonthSettlement();
        }
    }

    @Override
    public void rightTitleViewClick() {
        // Prints only when the text view holds content from a successful query; otherwise a toast
        // says the information is empty.
        if (!StringUtils.isEmpty(contentText.getText().toString())) {
            printSettlement(contentText.getText().toString());
        } else {
            showShortToast("月结信息为空");
        }
    }
}
