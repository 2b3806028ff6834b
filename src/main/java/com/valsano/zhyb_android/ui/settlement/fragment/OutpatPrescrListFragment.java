/*
 * Loads a paged list of outpatient prescriptions from the server, filtered by either a typed
 * keyword or a picked issue date, and shows the rows in an adapter that picks each row's layout
 * from its item type. A manage button switches the list into a selection mode where rows and a
 * select-all box set each row's choose flag, capped at max chosen rows. The download button then
 * fetches each chosen row's attachment into a prescription directory one file at a time and adds
 * it to the media store. The choose flags, selectedCount and the select-all checkbox form shared
 * state that tapping, select-all, refreshing and loading more must keep consistent.
 */
package com.valsano.zhyb_android.ui.settlement.fragment;

import android.content.Context;
import android.provider.MediaStore;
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
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatChinaPrescrDetailActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatWestPrescrDetailActivtiy;
import com.valsano.zhyb_android.ui.settlement.adapter.OutpatPrescrListAdapter;
import com.valsano.zhyb_android.ui.settlement.model.OutpatPrescrListModel;
import com.valsano.zhyb_android.ui.settlement.model.SelectOutpatPrescrModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import config.AppConfig;

import picker.DatePicker;

import app.auth.DictionaryOptions;
import app.auth.FileDownloader;

/**
 * Builds on the shared recycler-view fragment, which supplies adapter, pageIndex, refreshLayout,
 * TAG and the refresh, load-more, toast and dialog hooks used below.
 */
public class OutpatPrescrListFragment extends BaseRecyclerViewFragment {

    /**
     * 是否处于选择下载状态
     */
    public boolean editMode = false;

    public AppCompatEditText searchEditText;
    public TextView searchButton,dateText,dateSearchButton;
    public ShapeLinearLayout dateLayout;
    public ShapeTextView manageButton;
    public DatePicker datePicker;

    /**
     * 已选择数量
     */
    public int selectedCount = 0;
    //搜索关键字/开具日期
    public  String searchKeyword = "",searchDate = "";
    //一次下载文件的最大数量
    public int max = 100;
    //存储选中的处方
    public ArrayList<SelectOutpatPrescrModel> selectedPrescriptions = new ArrayList<>();

    //编辑(下载处方)
    public View divider;
    public LinearLayout bottomBar;
    public FrameLayout selectAllLayout;
    public CheckBox selectAllCheckBox;
    public TextView selectAllText;
    public ShapeTextView downloadButton;

    public static OutpatPrescrListFragment newInstance() {
        return new OutpatPrescrListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settlement_outpat_prescr_list;
    }

    @Override
    public void createAdapter() {
        adapter = new OutpatPrescrListAdapter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        searchEditText = view.findViewById(R.id.et_search);
        searchButton = view.findViewById(R.id.tv_search);
        dateLayout = view.findViewById(R.id.ll_date);
        dateText = view.findViewById(R.id.tv_date);
        dateSearchButton = view.findViewById(R.id.tv_search_date);
        manageButton = view.findViewById(R.id.stv_manage);
        divider = view.findViewById(R.id.line);
        bottomBar = view.findViewById(R.id.ll_bottomBar);
        selectAllLayout = view.findViewById(R.id.fl_all);
        selectAllCheckBox = view.findViewById(R.id.checkbox);
        selectAllText = view.findViewById(R.id.tv_desc);
        downloadButton = view.findViewById(R.id.stv_download);
    }

    @Override
    public void enableEmptyView() {
        // Keeps the empty placeholder off at creation; loadData turns it on only when a refresh
        // returns no rows.
        adapter.isUseEmpty(false);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // Looked up before the switch because both branches need the row's data.
        OutpatPrescrListModel.DataBean bean = ((OutpatPrescrListAdapter) adapter).getItem(position);
        switch (view.getId()){
            case R.id.flt_select_mode://点击条目
                // The tick is read from the row's own checkbox, and the bean's flag is set to
                // match it.
                CheckBox checkBox = (CheckBox)view.findViewById(R.id.cb);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    bean.setChoose(false);
                    // Unticking any row means not everything is chosen, so the select-all box is
                    // cleared too.
                    selectedCount--;
                    selectAllCheckBox.setChecked(false);
                } else {
                    // An equality test is enough here because this path changes the count by one
                    // at a time.
                    if (selectedCount==max) {
                        showShortToast("一次最多只能选中"+max+"条日志下载");
                        return;
                    }
                    checkBox.setChecked(true);
                    bean.setChoose(true);
                    selectedCount++;
                    // The select-all box ticks itself when either the cap is reached or every
                    // loaded row is chosen, e.g. with 20 rows loaded the 20th tick sets it.
                    if(selectedCount==max||selectedCount==this.adapter.getData().size()){
                        selectAllCheckBox.setChecked(true);

                    }
                }
                updateSelectedCount();
                break;
            case R.id.tv_next://查看处方详情
                // Type "1" opens the West detail screen and "2" the China detail screen; any other
                // value does nothing.
                if ("1".equals(bean.getPrescriptionType())) {
                    OutpatWestPrescrDetailActivtiy.start(getContext(),bean.getElectronicPrescriptionId());
                } else if ("2".equals(bean.getPrescriptionType())) {
                    OutpatChinaPrescrDetailActivtiy.start(getContext(),bean.getElectronicPrescriptionId());
                }
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Page size is fixed at 20 and pageIndex comes from the base class; keyword and date are
        // sent as they stand, empty when unused.
        OutpatPrescrListModel.sendOutpatPrescrListRequest(TAG, searchKeyword, searchDate, String.valueOf(pageIndex), "20", new ResultCallback<OutpatPrescrListModel>() {


            @Override
            public void onSuccess(OutpatPrescrListModel bean) {
                // Runs before the null check so the spinner stops even when the response has no
                // list.
                stopRefreshOrLoading();
                List<OutpatPrescrListModel.DataBean> list = bean.getData();
                if (adapter != null && list != null) {
                    //设置item显示类型
                    for (OutpatPrescrListModel.DataBean item : list) {
                        if ("5".equals(item.getConsultationType())) {
                            item.setItemType(2);
                        } else {
                            item.setItemType(1);
                        }
                    }

                    // Page zero means a refresh that replaces the data; any other page is
                    // appended.
                    if (pageIndex == 0) {
                        //处理全选
                        if (selectAllCheckBox != null && selectAllCheckBox.isChecked()) {
                            selectedCount = list.size();
                            if (selectedCount >= max) {//超限
                                showShortToast("一次最多只能选中" + max + "条处方下载");
                                //限制全选,不全选
                                List<OutpatPrescrListModel.DataBean> selectedItems = list.subList(0, max);
                                for (OutpatPrescrListModel.DataBean item : selectedItems) {
                                    item.setChoose(true);
                                }
                                selectedCount = selectedItems.size();
                            } else {
                                //全选都能下载
                                for (OutpatPrescrListModel.DataBean item : list) {
                                    item.setChoose(true);
                                }
                            }
                            updateSelectedCount();
                        } else if (selectAllCheckBox != null) {
                            selectedCount = 0;
                            updateSelectedCount();
                        }

                        adapter.setNewData(list);
                        // The empty placeholder is enabled only here, when a refresh comes back
                        // with no rows.
                        if (list.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }
                    } else {
                        //处理全选
                        if (selectAllCheckBox != null && selectAllCheckBox.isChecked() && adapter.getData().size() < max) {
                            selectedCount = adapter.getData().size() + list.size();
                            if (selectedCount >= max) {//超限
                                showShortToast("一次最多只能选中" + max + "条处方下载");
                                //限制全选,不全选
                                List<OutpatPrescrListModel.DataBean> selectedItems = list.subList(0, max - adapter.getData().size());
                                for (OutpatPrescrListModel.DataBean item : selectedItems) {
                                    item.setChoose(true);
                                }
                                selectedCount = adapter.getData().size() + selectedItems.size();
                            } else {
                                //全选都能下载
                                for (OutpatPrescrListModel.DataBean item : list) {
                                    item.setChoose(true);
                                }
                            }
                            updateSelectedCount();
                        }

                        // Appended only after the flags and count are set, because the count above
                        // uses the old adapter size; swapping the order would count the new rows
                        // twice.
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }

                    // An empty page ends load-more; with fewer than 8 rows in total it passes
                    // true, which in BaseQuickAdapter hides the end footer.
                    if (list.isEmpty()) {
                        if (adapter.getData().size() < 8) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onResult(OutpatPrescrListModel bean, String msg) {
                // Failure path: ends the refresh, marks load-more as failed so it can be retried,
                // and shows the server message.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(msg);
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Refresh and load-more are set up before the search listeners that call onRefresh.
        initRefreshLayout();
        enableLoadMore();
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action takes the typed text but, unlike the search button,
                // keeps any date filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 监听搜索动作
                    searchKeyword = searchEditText.getText().toString();
                    KeyboardUtils.hideSoftInput(searchEditText);
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });

        //搜索框文本监听
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field drops the keyword filter and reloads at once; the date filter
                // stays.
                if(StringUtils.isEmpty(s.toString())){
                    searchKeyword = "";
                    showLoading();
                    onRefresh(refreshLayout);
                }
            }
        });
        // All these clicks are routed to onViewClick through this fragment.
        searchButton.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        dateSearchButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // When the config flag hides the manage button, selection mode and downloading cannot be
        // reached.
        if (AppConfig.hideDownload) {
            manageButton.setVisibility(View.GONE);
        } else {
            manageButton.setVisibility(View.VISIBLE);
        }
        // The first page is requested once the views and listeners exist.
        showLoading();
        onRefresh(refreshLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the picker dialog from outliving the fragment; nulling it lets a
        // later tap build a fresh one.
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            // The frame, not the checkbox, takes the click, so the box is toggled by hand;
            // notifyDataSetChanged redraws rows whose flags were changed directly.
            case R.id.fl_all://全选
                if (selectAllCheckBox.isChecked()) {
                    selectAllCheckBox.setChecked(false);
                    deselectAllPrescriptions();
                    selectedCount = 0;
                    adapter.notifyDataSetChanged();
                } else {
                    selectAllCheckBox.setChecked(true);
                    selectAllPrescriptions();
                    adapter.notifyDataSetChanged();
                }
                updateSelectedCount();
                break;
            case R.id.stv_download: /**编辑(下载处方)*/
                // Builds the queue from chosen rows in list order; each title is the name followed
                // by the prescription number in brackets and later becomes the file name.
                selectedPrescriptions.clear();
                for (OutpatPrescrListModel.DataBean bean : ((OutpatPrescrListAdapter) adapter).getData()) {
                    if (bean.isChoose()) {
                        SelectOutpatPrescrModel selected = new SelectOutpatPrescrModel(
                                StringUtils.nullToEmpty(bean.getAccessoryUrl()),
                                StringUtils.nullToEmpty(bean.getPsn_name()+"("+bean.getElectronicPrescriptionNo()+")")
                        );
                        selectedPrescriptions.add(selected);
                    }
                }
                // With nothing chosen, only a toast is shown and no wait dialog is opened.
                if (selectedPrescriptions.size() == 0) {
                    showShortToast("请选择要下载的处方");
                    return;
                }
                // The dialog opened here is closed by downloadImages once the queue is empty.
                showWaitDialog("文件下载中");
                downloadImages(selectedPrescriptions);
                break;
            case R.id.stv_manage://管理(编辑)
                // editMode is read before it flips below, so the true branch leaves selection mode
                // and the false branch enters it.
                divider.setVisibility(editMode ? View.GONE : View.VISIBLE);
                // Leaving selection mode restores the filled button, hides the bottom bar and
                // clears every choice, the select-all box and the count together.
                if(editMode){
                    manageButton.setText("下载");
                    manageButton.getShapeDrawableBuilder()
                            .setStrokeSize(0)
                            .setStrokeColor(getResources().getColor(R.color.bar_transparent))
                            .setSolidColor(getResources().getColor(R.color.color_4970e0))
                            .intoBackground();
                    manageButton.setTextColor(getResources().getColor(R.color.white));
                    bottomBar.setVisibility(View.GONE);
                    deselectAllPrescriptions();
                    ((OutpatPrescrListAdapter) adapter).setSelectMode(false);
                    selectAllCheckBox.setChecked(false);
                    selectedCount = 0;
                    updateSelectedCount();
                }else{
                    // Entering selection mode switches the button to an outlined style and shows
                    // the bottom bar.
                    manageButton.setText("取消");
                    manageButton.getShapeDrawableBuilder()
                            .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                            .setStrokeColor(getResources().getColor(R.color.color_4970e0))
                            .setSolidColor(getResources().getColor(R.color.bar_transparent))
                            .intoBackground();
                    manageButton.setTextColor(getResources().getColor(R.color.color_4970e0));
                    ((OutpatPrescrListAdapter) adapter).setSelectMode(true);
                    bottomBar.setVisibility(View.VISIBLE);
                }
                editMode = !editMode;
                break;
            case R.id.tv_search://搜索
                // The search button needs non-empty text and clears any date filter before
                // reloading.
                if(StringUtils.isEmpty(searchEditText.getText().toString())){
                    showShortToast("输入处方编号/姓名/门诊号/电话");
                    return;
                }else{
                    searchKeyword = searchEditText.getText().toString();
                    searchDate = "";
                    showLoading();
                    onRefresh(refreshLayout);
                }
                break;
            case R.id.ll_date://点击开具日期
                KeyboardUtils.hideActivitySoftInput(getActivity());
                // The picker is created once and reused on later taps.
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setType(true, true,
                            true, true, true, true);
                }
                datePicker.show(getContext(), "开具日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String s) {
                        // Picking a date only fills the label; the list reloads when the date
                        // search button is tapped.
                        dateText.setText(StringUtils.nullToEmpty(s));
                    }
                });
                break;
            case R.id.tv_search_date:
                // Date search uses the label text as the date and clears the keyword filter.
                if(StringUtils.isEmpty(dateText.getText().toString())){
                    showShortToast("选择开具日期");
                    return;
                }else{
                    searchKeyword = "";
                    searchDate = dateText.getText().toString();
                    showLoading();
                    onRefresh(refreshLayout);
                }
                break;
        }
    }

    /**
     * 选中所有的处方单
     */
    public final void selectAllPrescriptions() {
        // Chooses every loaded row when there are at most max; otherwise the first max are chosen
        // and the rest cleared, e.g. 150 rows gives rows 0 to 99 chosen, 100 to 149 cleared, count
        // 100. The caller must refresh the adapter.
        List<OutpatPrescrListModel.DataBean> allPrescriptions = ((OutpatPrescrListAdapter) adapter).getData();
        if (allPrescriptions.size() <= max) {
            for (OutpatPrescrListModel.DataBean bean : allPrescriptions) {
                bean.setChoose(true);
            }
            selectedCount = adapter.getData().size();
        } else {
            showShortToast("一次最多只能选中" + max + "条处方下载");
            List<OutpatPrescrListModel.DataBean> selected = allPrescriptions.subList(0, max);
            List<OutpatPrescrListModel.DataBean> notSelected = allPrescriptions.subList(max, allPrescriptions.size());

            for (OutpatPrescrListModel.DataBean bean : selected) {
                bean.setChoose(true);
            }
            for (OutpatPrescrListModel.DataBean bean : notSelected) {
                bean.setChoose(false);
            }
            selectedCount = max;
        }
    }
    /**
     * 取消选中所有的处方单
     */
    public final void deselectAllPrescriptions() {
        // Clears the flags only; the count, the select-all box and the redraw are left to the
        // caller.
        List<OutpatPrescrListModel.DataBean> allPrescriptions = ((OutpatPrescrListAdapter) adapter).getData();
        for (OutpatPrescrListModel.DataBean bean : allPrescriptions) {
            bean.setChoose(false);
        }
    }
    /**
     * 依次下载选中的处方图片,每次取列表中的第一个
     */
    public final void downloadImages(ArrayList<SelectOutpatPrescrModel> selectedPrescriptions) {
        // Works as a queue: each callback removes the head and calls this again, so files are
        // fetched one after another and the empty list ends the chain by closing the dialog and
        // showing the save directory.
        if (selectedPrescriptions.isEmpty()) {
            hideWaitDialog();
            showLongToast("下载完成,存储地址:" + DictionaryOptions.getInstance().getElecPrescriptionDir());
            return;
        }
        SelectOutpatPrescrModel prescription = selectedPrescriptions.get(0);
        // Each file is saved as its title plus ".png" in the directory given by DictionaryOptions.
        FileDownloader.download(prescription.getUrl(), TAG, DictionaryOptions.getInstance().getElecPrescriptionDir(), prescription.getTitle()+ ".png", new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(File file, String filePath) {
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Adds the downloaded file to the device image store under a time-based title;
                    // a missing file is only logged and the chain goes on.
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), "title" + currentTimeMillis, "description" + currentTimeMillis);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The head is removed before recursing so the next call starts on the next
                // prescription.
                selectedPrescriptions.remove(0);
                downloadImages(selectedPrescriptions);
            }

            @Override
            public void onFailure(String error) {
                showShortToast(error);
                // A failed download shows its error and is skipped, so one failure does not stop
                // the rest.
                selectedPrescriptions.remove(0);
                downloadImages(selectedPrescriptions);
            }
        });
    }
    /**
     * Only refreshes the label; callers must update selectedCount first.
     */
    public final void updateSelectedCount() {
        selectAllText.setText("全选(" + selectedCount + "条处方)");
    }
}
