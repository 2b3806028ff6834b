/*
 * Shows a paged list of outpatient log records that can be filtered by name or ID number, or by
 * visit date, and in batch mode lets the user tick up to maxSelect records and save them as one
 * text file. Search input and button clicks set searchName or searchDate and then call onRefresh,
 * which leads to loadData requesting page pageIndex at 20 rows. Ticking state lives in each
 * DataBean's choose flag, and selectedCount is kept in step with it by hand in selectAll,
 * deselectAll, the batch and select-all clicks, onChildClicked and loadData. The download runs on
 * a background executor, then reports back on the UI thread.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.FileUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.settlement.adapter.OutpatLogListAdapter;
import com.valsano.zhyb_android.ui.settlement.model.OutpatLogListModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.List;

import config.AppConfig;

import api.ResultCallback;

import picker.DatePicker;

import app.auth.DictionaryOptions;

/**
 * Relies on the base class for refreshLayout, pageIndex, adapter and the click dispatch that
 * reaches customClick; the view fields stay null until initView runs.
 */
public class OutpatLogListActivtiy extends BaseRecyclerViewActivity {
    public AppCompatEditText searchEdit; // 搜索框(姓名/身份证号码)
    public TextView searchButton; // 搜索按钮
    public TextView dateText; // 就诊日期文本
    public TextView dateSearchButton; // 就诊日期搜索按钮
    public ShapeTextView batchButton; // 批量下载
    public ShapeLinearLayout dateLayout; // 就诊日期选择布局
    public View divider; // 分割线
    public LinearLayout bottomBar; // 底部布局
    public FrameLayout selectAllLayout; // 全选布局
    public CheckBox selectAllBox; // 全选多选框
    public TextView selectAllText; // 全选文本
    public ShapeTextView downloadButton; // 下载按钮
    public DatePicker datePicker; // 日期选择器
    /**
     * Flipped only by the batch button; true while the bottom bar and the adapter's checkboxes are
     * shown.
     */
    public boolean batchMode = false; // 是否进行批量选择的状态
    /**
     * Must equal the number of loaded rows whose choose flag is true; no path recounts the flags,
     * so any new path that ticks or unticks rows has to adjust it.
     */
    public int selectedCount = 0; // 已选择的数量
    /**
     * The search button clears searchDate, and the date search clears searchName, so those two
     * paths filter on one field only; the keyboard search action sets searchName without clearing
     * searchDate.
     */
    public String searchName = ""; // 查询名字
    public String searchDate = ""; // 查询就诊日期
    /**
     * Caps both select-all and single ticks; the toast text is built from this value, so it stays
     * correct if the cap changes.
     */
    public int maxSelect = 100; // 最大选择数量

    /**
     * Plain launcher with no extras; the screen loads its first page itself in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OutpatLogListActivtiy.class);
        context.startActivity(intent);
    }

    /**
     * 全选
     */
    public final void selectAll() {
        // Only rows already loaded into the adapter are ticked; pages loaded later are handled in
        // loadData.
        List<OutpatLogListModel.DataBean> listData = ((OutpatLogListAdapter) adapter).getData();

        if (listData.size() <= maxSelect){
            // 全选
            for (OutpatLogListModel.DataBean dataBean : listData) {
                dataBean.setChoose(true);
            }
            // Uses the full list size because every row was just ticked.
            selectedCount = adapter.getData().size();
        }else {
            // 超出上限
            showShortToast("一次最多只能选中" + maxSelect + "条日志下载");
            // 获取前maxSelect条数据并设置选中状态
            List<OutpatLogListModel.DataBean> firstHalf = listData.subList(0, maxSelect);
            // 获取后续部分数据并设置未选中状态
            List<OutpatLogListModel.DataBean> secondHalf = listData.subList(maxSelect, listData.size());
            // With more than maxSelect rows, say 130 rows and a cap of 100, rows 0 to 99 are
            // ticked and rows 100 to 129 are explicitly unticked, so earlier ticks past the cap
            // are cleared.
            for (OutpatLogListModel.DataBean dataBean : firstHalf) {
                dataBean.setChoose(true);
            }
            for (OutpatLogListModel.DataBean dataBean : secondHalf) {
                dataBean.setChoose(false);
            }
            // Both sublists are views of the adapter's own list, so the flags set above land on
            // the displayed beans.
            selectedCount = maxSelect;
        }
    }

    /**
     * 取消全选
     */
    public final void deselectAll() {
        // Clears only the flags; callers reset selectedCount and refresh the list themselves.
        List<OutpatLogListModel.DataBean> listData = ((OutpatLogListAdapter) adapter).getData();
        for (OutpatLogListModel.DataBean dataBean : listData) {
            dataBean.setChoose(false);
        }
    }

    /**
     * 更新已选择的数量
     */
    public final void updateSelectAllText() {
        // Guarded because loadData can call this from a network callback.
        if (selectAllText != null) {
            selectAllText.setText("全选" + "(" + selectedCount + "条日志)");
        }
    }

    @Override
    public void initEvent() {
        // Called before the listeners are attached, which use refreshLayout.
        super.initEvent();

        initRefreshLayout();
        enableLoadMore();

        // 搜索框回车事件
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box is allowed here, unlike the search button, which then reloads
                    // without a name filter.
                    searchName = searchEdit.getText().toString();
                    KeyboardUtils.hideSoftInputFromView(searchEdit);
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });

        // 输入框监听事件
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // 输入框为空时触发刷新
                if (StringUtils.isEmpty(s.toString())) {
                    // Clearing the box resets the name filter and reloads at once; searchDate is
                    // left as it was.
                    searchName = "";
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });

        // 查询按钮点击事件(名字/身份证号码)
        searchButton.setOnClickListener(this);

        // 就诊日期选择点击事件
        dateLayout.setOnClickListener(this);

        // 查询按钮点击事件(就诊日期)
        dateSearchButton.setOnClickListener(this);

        // 批量下载点击事件
        batchButton.setOnClickListener(this);

        // Both batch-mode controls share the same click dispatch as the buttons above.
        selectAllLayout.setOnClickListener(this);

        downloadButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Cases are matched on view IDs from the layout loaded in getLayoutId.
        switch (v.getId()){
            case R.id.search_button:
                // 查询按钮点击事件(名字/身份证号码)
                if (StringUtils.isEmpty(searchEdit.getText().toString())) {
                    showShortToast("请输入名字/身份证号搜索");
                    return;
                }
                // The text is read again here rather than from searchName, so the field always
                // matches the box when this search runs.
                searchName = searchEdit.getText().toString();
                searchDate = "";
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.date_layout:
                // 就诊日期选择点击事件
                KeyboardUtils.hideSoftInput(this);
                // The picker is built once and reused on later taps, then dismissed in onDestroy.
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setType(true, true, true, true, true, true);
                }
                datePicker.show(this, "发病日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // Picking a date only fills the text; nothing is queried until the date
                        // search button is pressed.
                        dateText.setText(StringUtils.nullToEmpty(date));
                    }
                });
                break;
            case R.id.date_search_button:
                // 查询按钮点击事件(就诊日期)
                if(StringUtils.isEmpty(dateText.getText().toString())){
                    showShortToast("请选择就诊日期");
                    return;
                }
                // The date string is sent in the exact format the picker wrote into dateText.
                searchName = "";
                searchDate = dateText.getText().toString();
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.batch_button:
                // 批量下载
                if (batchMode) {
                    // 取消批量
                    batchButton.setText("下载");
                    // Leaving batch mode restores the filled button style, hides the bottom bar
                    // and clears every tick so none carries over into the next batch session.
                    batchButton.getShapeDrawableBuilder()
                            .setStrokeSize(0)
                            .setStrokeColor(getResources().getColor(R.color.bar_transparent))
                            .setSolidColor(getResources().getColor(R.color.color_4970e0))
                            .intoBackground();
                    batchButton.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
                    divider.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    deselectAll();
                    ((OutpatLogListAdapter) adapter).setSelectMode(false);
                    // 重置全选文本
                    selectAllBox.setChecked(false);
                    // Reset after deselectAll, so the label reads zero records.
                    selectedCount = 0;
                    updateSelectAllText();
                } else {
                    // 开启批量
                    batchButton.setText("取消");
                    // Entering batch mode swaps to an outlined style with a 1dp stroke and shows
                    // the select-all bar.
                    batchButton.getShapeDrawableBuilder()
                            .setStrokeSize(getResources().getDimensionPixelSize(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_1))
                            .setStrokeColor(getResources().getColor(R.color.color_4970e0))
                            .setSolidColor(getResources().getColor(R.color.bar_transparent))
                            .intoBackground();
                    batchButton.setTextColor(getResources().getColor(R.color.color_4970e0));
                    divider.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    // 启用 Adapter 的选择框显示
                    ((OutpatLogListAdapter) adapter).setSelectMode(true);
                }
                // Toggled after both branches, so each branch sees the state from before the
                // click.
                batchMode = !batchMode;
                break;
            case R.id.all_int:
                // 全选点击事件
                if (selectAllBox.isChecked()) {
                    // 取消全选
                    selectAllBox.setChecked(false);
                    // The checkbox is toggled by code, so a tap anywhere in the select-all layout
                    // flips it.
                    deselectAll();
                    selectedCount = 0;
                    adapter.notifyDataSetChanged();
                } else {
                    // 全选所有数据
                    selectAllBox.setChecked(true);
                    // selectAll sets selectedCount itself, capped at maxSelect.
                    selectAll();
                    adapter.notifyDataSetChanged();
                }
                updateSelectAllText();
                break;
            case R.id.download_button:
                // 下载按钮点击事件
                if (selectedCount == 0){
                    showShortToast("请选择要下载的日志");
                    return;
                }
                showWaitDialog("文件下载中");
                // File building and writing are kept off the main thread, with the wait dialog
                // shown until the result comes back.
                ThreadUtils.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // 文件名称
                        String fileName = "门诊日志-" + System.currentTimeMillis() + ".txt";
                        // The timestamp in the name gives each download its own file.
                        StringBuilder fileContent = new StringBuilder();
                        // Reads the adapter list from the worker thread while the user may still
                        // be on the screen.
                        List<OutpatLogListModel.DataBean> listData = ((OutpatLogListAdapter) adapter).getData();
                        // 标题患者信息（姓名）+（门诊号）
                        OutpatLogListModel.DataBean titleBean = listData.get(0);
                        // The header uses the first ticked row in list order, falling back to row
                        // 0 only if none is ticked.
                        for (OutpatLogListModel.DataBean bean : listData) {
                            if (bean.isChoose()) {
                                titleBean = bean;
                                break;
                            }
                        }
                        // Empty fields in the header are not replaced with "--", unlike the fields
                        // in each block below.
                        fileContent.append(titleBean.getPsn_name()).append("(").append(titleBean.getIpt_otp_no()).append(")");
                        fileContent.append("\n");
                        // Each ticked row becomes one block of labelled lines, with empty values
                        // shown as "--"; sex prints male only for the string "1" and female for
                        // any other value, including null.
                        for (OutpatLogListModel.DataBean dataBean : listData) {
                            if (dataBean.isChoose()){
                                // 门诊号
                                fileContent.append("门诊号：").append(StringUtils.defaultIfEmpty(dataBean.getIpt_otp_no(),"--")).append("\n");
                                // 就诊ID
                                fileContent.append("就诊ID：").append(StringUtils.defaultIfEmpty(dataBean.getMdtrt_id(),"--")).append("\n");
                                // 户主姓名
                                fileContent.append("户主姓名：").append(StringUtils.defaultIfEmpty(dataBean.getOuseholder(),"--")).append("\n");
                                // 就诊日期
                                fileContent.append("就诊日期：").append(StringUtils.defaultIfEmpty(dataBean.getCreateDT(),"--")).append("\n");

                                // 患者信息（姓名）+（证件号码）
                                fileContent.append("患者信息：").append(dataBean.getPsn_name()).append("(").append(dataBean.getMdtrt_cert_no()).append(")").append("\n");
                                // 性别
                                fileContent.append("性别：").append("1".equals(dataBean.getSex()) ? "男" : "女").append("\n");
                                // 年龄
                                fileContent.append("年龄：").append(StringUtils.defaultIfEmpty(dataBean.getAge(),"--")).append("\n");
                                // 职业
                                fileContent.append("职业：").append(StringUtils.defaultIfEmpty(dataBean.getOccupation(),"--")).append("\n");
                                // 居住地址
                                fileContent.append("居住地址：").append(StringUtils.defaultIfEmpty(dataBean.getAddress(),"--")).append("\n");
                                // 联系方式
                                fileContent.append("联系方式：").append(StringUtils.defaultIfEmpty(dataBean.getContact(),"--")).append("\n");
                                // 发病日期
                                fileContent.append("发病日期：").append(StringUtils.defaultIfEmpty(dataBean.getOnsetdate(),"--")).append("\n");

                                // 初步诊断
                                fileContent.append("初步诊断：").append(StringUtils.defaultIfEmpty(dataBean.getDise_name(),"--")).append("\n");
                                // 医师姓名
                                fileContent.append("医师姓名：").append(StringUtils.defaultIfEmpty(dataBean.getDr_name(),"--")).append("\n");
                                // 备注
                                fileContent.append("备注：").append(StringUtils.defaultIfEmpty(dataBean.getRemark(),"--"));

                                // Four newlines leave blank lines between blocks.
                                fileContent.append("\n\n\n\n");
                            }
                        }

                        // 写入文件
                        String result = FileUtils.appendToFile(fileContent.toString(), DictionaryOptions.getInstance().getOutpatientLogDir(), fileName);

                        // 确保 UI 更新在主线程中
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread because the dialog calls touch views.
                                hideWaitDialog();
                                // An empty string from appendToFile is treated as success and
                                // anything else is shown as the error text; the success path joins
                                // directory and file name with no separator added.
                                if (StringUtils.isEmpty(result)){
                                    showTipDialog("下载成功,存储地址:" + DictionaryOptions.getInstance().getOutpatientLogDir() + fileName);
                                }else {
                                    showTipDialog(result);
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // In debug builds the batch button is hidden, so batch mode cannot be entered there.
        if (AppConfig.isDebug){
            batchButton.setVisibility(View.GONE);
        }else {
            batchButton.setVisibility(View.VISIBLE);
        }
        // The first page is loaded as soon as the screen starts, using the empty name and date
        // filters.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.outpat_log_list;
    }

    @Override
    public void createAdapter() {
        // Built before initView, because other methods cast this field to the concrete adapter to
        // reach its data and select mode.
        adapter = new OutpatLogListAdapter();
    }

    /**
     * The empty view stays off until loadData gets an empty first page, so no empty state flashes
     * before the first response.
     */
    @Override
    public void enableEmptyView() {
        // 初始不显示空布局
        adapter.isUseEmpty(false);
    }

    @Override
    public void initView() {
        super.initView();
        // IDs must match the layout; all_int is the clickable select-all container and all_box is
        // its checkbox.
        searchEdit = findViewById(R.id.search_edit);
        searchButton = findViewById(R.id.search_button);
        dateLayout = findViewById(R.id.date_layout);
        dateText = findViewById(R.id.date_text);
        dateSearchButton = findViewById(R.id.date_search_button);
        batchButton = findViewById(R.id.batch_button);
        divider = findViewById(R.id.line);
        bottomBar = findViewById(R.id.bottom_bar);
        selectAllLayout = findViewById(R.id.all_int);
        selectAllBox = findViewById(R.id.all_box);
        selectAllText = findViewById(R.id.all_text);
        downloadButton = findViewById(R.id.download_button);
    }


    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // The adapter parameter shadows the field; the cap check further down uses this.adapter,
        // which is the same list.
        OutpatLogListModel.DataBean dataBean = ((OutpatLogListAdapter) adapter).getItem(position);
        switch (view.getId()) {
            case R.id.tv_next:
                // 跳转门诊日志详情
                OutpatLogDetailActivity.launch(this, dataBean.getMdtrtinfoId());
                break;

            case R.id.flt_select_mode:
                // 单条选中点击事件
                CheckBox individualCheckBox = view.findViewById(R.id.cb);
                // The checkbox is read from the clicked row view and then kept in step with the
                // bean flag and selectedCount.
                if (individualCheckBox.isChecked()) {
                    // 取消勾选
                    individualCheckBox.setChecked(false);
                    dataBean.setChoose(false);
                    // Unticking any row also clears select-all, because not every row is ticked
                    // any more.
                    selectedCount--;
                    selectAllBox.setChecked(false);
                } else {
                    // New ticks are refused once the count reaches the cap; unticking is still
                    // allowed.
                    if (selectedCount == maxSelect){
                        showShortToast("一次最多只能选中" + maxSelect + "条日志下载");
                        return;
                    }
                    // 勾选
                    individualCheckBox.setChecked(true);
                    dataBean.setChoose(true);
                    // Select-all is ticked once either the cap or the loaded row count is reached;
                    // for example, with 7 rows loaded, the 7th tick checks it.
                    selectedCount++;
                    // 判断是否所有项都被选中
                    if (selectedCount == maxSelect || selectedCount == this.adapter.getData().size()) {
                        selectAllBox.setChecked(true);
                    }
                }
                // 更新全选文本
                updateSelectAllText();
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Requests page pageIndex with a fixed page size of 20, passing the current filters as-is.
        OutpatLogListModel.sendOutpatLogListRequest(TAG, searchName, searchDate, String.valueOf(pageIndex), "20", new ResultCallback<OutpatLogListModel>() {
            @Override
            public void onResult(OutpatLogListModel listModel, String error) {
                // On the failure callback both the refresh spinner and load-more are stopped, and
                // the error text is shown.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(error);
            }

            @Override
            public void onSuccess(OutpatLogListModel listModel) {
                stopRefreshOrLoading();
                List<OutpatLogListModel.DataBean> dataBeanList = listModel.getData();
                // Returns with no change when the body has no data list.
                if (adapter == null || dataBeanList == null){
                    return;
                }
                // A zero pageIndex means a fresh load that replaces the list; other values append.
                if (pageIndex == 0) {
                    // 当前是否全选
                    if (selectAllBox != null && selectAllBox.isChecked()){
                        // If select-all is on during a refresh, the new first page is ticked up to
                        // the cap; for example, 20 rows with a cap of 100 ticks all 20 and sets
                        // the count to 20.
                        selectedCount = dataBeanList.size();
                        if (selectedCount >= maxSelect){
                            showShortToast("一次最多只能选中" + maxSelect + "条日志下载");
                            // Reached only when the page holds at least maxSelect rows, so the
                            // sublist bound is in range.
                            List<OutpatLogListModel.DataBean> firstHalf = dataBeanList.subList(0, maxSelect);
                            for (OutpatLogListModel.DataBean dataBean : firstHalf) {
                                dataBean.setChoose(true);
                            }
                            selectedCount = firstHalf.size();
                        }else {
                            // 全选
                            for (OutpatLogListModel.DataBean dataBean : dataBeanList) {
                                dataBean.setChoose(true);
                            }
                        }
                        // 更新全选文本
                        updateSelectAllText();
                    } else {
                        // Without select-all, a refresh drops all ticks, because the new beans
                        // arrive unticked.
                        selectedCount = 0;
                        updateSelectAllText();
                    }
                    // 数据列表
                    adapter.setNewData(dataBeanList);
                    // An empty first page now switches on the empty view that enableEmptyView left
                    // off.
                    if (dataBeanList.size() <= 0) {
                        adapter.isUseEmpty(true);
                    }
                } else {
                    // 当前是否全选且未达到上限
                    if (selectAllBox != null && selectAllBox.isChecked() && adapter.getData().size() < maxSelect){
                        // Appended rows are ticked only while select-all is on and the list is
                        // still under the cap; once the cap is reached, new pages arrive unticked
                        // and the count stays put.
                        selectedCount = adapter.getData().size() + dataBeanList.size();
                        if (selectedCount >= maxSelect){
                            showShortToast("一次最多只能选中" + maxSelect + "条日志下载");
                            // Only the remaining room is ticked; for example, with 90 rows loaded
                            // and 20 arriving, the total is 110, so the first 10 new rows are
                            // ticked and the count becomes 100.
                            List<OutpatLogListModel.DataBean> firstHalf = dataBeanList.subList(0, maxSelect - adapter.getData().size());
                            for (OutpatLogListModel.DataBean dataBean : firstHalf) {
                                dataBean.setChoose(true);
                            }
                            selectedCount = adapter.getData().size() + firstHalf.size();
                        }else {
                            // 全选
                            for (OutpatLogListModel.DataBean dataBean : dataBeanList) {
                                dataBean.setChoose(true);
                            }
                        }
                        // 更新全选文本
                        updateSelectAllText();
                    }
                    // Rows are ticked before being added, so the first bind already shows their
                    // state.
                    adapter.addData(dataBeanList);
                    adapter.loadMoreComplete();
                }
                // An empty page marks the end of paging.
                if (dataBeanList.isEmpty()){
                    // When fewer than 8 rows are loaded, true is passed so the end-of-list footer
                    // is hidden rather than shown.
                    if (adapter.getData().size() < 8){
                        adapter.loadMoreEnd(true);
                    }else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 释放日期选择器资源
        if (datePicker != null) {
            // The picker is dismissed and the field nulled so the picker is not kept after the
            // activity is destroyed.
            datePicker.dismiss();
            datePicker = null;
        }
    }
}
