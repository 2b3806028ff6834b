/*
 * Shows a paged list of prescriptions for one consultation method inside a parent fragment, and
 * lets the user tick up to maxSelectCount of them and download their attachment images one at a
 * time into the device gallery. Filters and batch mode are read from the parent fragment in
 * initData, then updated by events from the app event bus, which reset paging and reload.
 * Selection is held in two places that must agree: the choose flag on each adapter item and the
 * selectedCount field, which drives the select-all label. loadData fetches pages of 20, replaces
 * the list on page 0 and appends otherwise, and carries a ticked select-all onto new rows up to
 * the cap.
 */
package com.valsano.zhyb_android.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.huawei.hms.scankit.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.home.adapter.PharmacistPrescrListAdapter;
import com.valsano.zhyb_android.ui.home.model.HistoryPrescrModel;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatChinaPrescrDetailActivtiy2;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatWestPrescrDetailActivtiy2;
import com.valsano.zhyb_android.ui.settlement.model.NetPrescrListModel;
import com.valsano.zhyb_android.ui.settlement.model.SelectOutpatPrescrModel;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.FileDownloader;

import observer.ValueObserver;

import app.event.AppEventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PharmacistPrescrListFragment extends BaseRecyclerViewFragment {
    public View divider;
    public LinearLayout selectLayout;
    public FrameLayout checkAllLayout;
    public CheckBox checkAllBox;
    public TextView checkAllText;
    public ShapeTextView downloadButton;
    public String consultationMethod;
    /**
     * Kept in step with the items' choose flags by hand; callers refresh the label through
     * updateCheckAllText after changing it.
     */
    public int selectedCount = 0; // 已选择的数量，最大为100
    /**
     * Search keyword and start date sent with every page request; first taken from the parent
     * fragment, later replaced by filter events.
     */
    public String key="";
    public String beginTime="";
    /**
     * Compared with == when a single row is ticked, so selectedCount must never be allowed past
     * this value.
     */
    public int maxSelectCount = 100; // 最大选择数量
    /**
     * Rebuilt on each download click and then emptied from the front by saveImages as each file
     * finishes.
     */
    public ArrayList<SelectOutpatPrescrModel> selectedModels = new ArrayList<>(); // 存放已选择的处方


    /**
     * Stores the consultation method in the arguments bundle; initData reads it back under the
     * same key.
     */
    public static PharmacistPrescrListFragment newInstance(String consultationMethod) {
        PharmacistPrescrListFragment fragment = new PharmacistPrescrListFragment();
        Bundle args = new Bundle();
        args.putString("consultationMethod", consultationMethod);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
        checkAllLayout.setOnClickListener(this);
        // Both clicks are dispatched to onViewClick by view id.
        downloadButton.setOnClickListener(this);
    } // 事件绑定

    @Override
    public void enableEmptyView() {
        // The empty view starts off and is switched back on by loadData only when page 0 returns
        // no rows.
        adapter.isUseEmpty(false);
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        divider = v.findViewById(R.id.line);
        selectLayout = v.findViewById(2131231767);
        checkAllLayout = v.findViewById(2131231276);
        checkAllBox = v.findViewById(2131230946);
        checkAllText = v.findViewById(2131232758);
        downloadButton = v.findViewById(2131232957);
    } // 初始化界面

    @Override
    public void initData() {
        consultationMethod = getArguments().getString("consultationMethod");



        // The cast requires this fragment to be hosted by PharmacistPrescrFragment; any other
        // parent throws ClassCastException here.
        PharmacistPrescrFragment parentFragment = (PharmacistPrescrFragment) getParentFragment();
        key=parentFragment.getSearchKeyword();
        beginTime=parentFragment.getSearchDate();

        boolean isDownload=parentFragment.isDownloadMode();
        // Registers historyCallback before the first load, so later filter and batch-mode events
        // reach this list.
        AppEventBus.getInstance().observe(this, historyCallback);
        super.initData();
        if (isDownload) {
            enterBatchMode();
        } else {
            exitBatchMode();
        }
        // Resetting to page 0 makes onSuccess replace the list rather than append to it.
        pageIndex = 0;
        onRefresh(refreshLayout);
    } // 加载数据

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void createAdapter() {
        adapter = new PharmacistPrescrListAdapter();
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        PharmacistPrescrListAdapter listAdapter = (PharmacistPrescrListAdapter) adapter;
        NetPrescrListModel.DataBean item = listAdapter.getItem(position);
        switch (view.getId()) {
            // Unticking lowers the count and clears the select-all box. Ticking is refused once
            // the count equals the cap. Example: 3 rows loaded and 2 ticked; ticking the third
            // makes the count 3, equal to the data size, so the select-all box is ticked too.
            case 2131231275: //多选
                // The current state is read from the row's checkbox widget, not from
                // item.isChoose, so the two must match when rows are drawn.
                CheckBox itemCheckBox = view.findViewById(2131230945);
                if (itemCheckBox.isChecked()) {
                    itemCheckBox.setChecked(false);
                    item.setChoose(false); // 更新选项对象中的选择状态
                    selectedCount--;
                    checkAllBox.setChecked(false);
                } else {
                    if (selectedCount == maxSelectCount) {
                        showToast("一次最多只能选中" + maxSelectCount + "条日志下载");
                        return;
                    }
                    itemCheckBox.setChecked(true);
                    item.setChoose(true); // 更新选项对象中的选择状态
                    selectedCount++;
                    if (selectedCount == maxSelectCount || selectedCount == this.adapter.getData().size()) {
                        checkAllBox.setChecked(true);
                    }
                }
                updateCheckAllText();
                break;
            case 2131232922: //详情信息
                // Type "1" opens OutpatWestPrescrDetailActivtiy2 and "2" opens
                // OutpatChinaPrescrDetailActivtiy2, both by prescription number; any other type
                // does nothing.
                if("1".equals(item.getPrescriptionType())) {
                    OutpatWestPrescrDetailActivtiy2.start(getContext(), item.getElectronicPrescriptionNo());
                }
                else if("2".equals(item.getPrescriptionType())) {
                    OutpatChinaPrescrDetailActivtiy2.start(getContext(), item.getElectronicPrescriptionNo());
                }
                break;
            default:
                break;
        }
    }

    public final void updateCheckAllText() {
        checkAllText.setText("全选(" + selectedCount + "条处方)");
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case 2131231276: //全选点击
                // The box is flipped in code because the click arrives on its surrounding layout.
                // clearSelection does not touch the count, so it is zeroed here, while
                // selectAllPrescrs sets the count itself; notifyDataSetChanged redraws rows from
                // the new flags.
                if (checkAllBox.isChecked()) {
                    checkAllBox.setChecked(false);
                    clearSelection();
                    selectedCount = 0;
                    adapter.notifyDataSetChanged();
                } else {
                    checkAllBox.setChecked(true);
                    selectAllPrescrs();
                    adapter.notifyDataSetChanged();
                }
                updateCheckAllText();
                break;
            case 2131232957:
                downloadSelected();
                break;
        }
    }

    /**
     * Example with a cap of 100: with 40 rows loaded, all 40 are chosen and the count becomes 40.
     * With 130 rows, the first 100 are chosen, the last 30 are cleared, the count becomes 100, and
     * a toast reports the limit.
     */
    public final void selectAllPrescrs() {
        List<NetPrescrListModel.DataBean> data = ((PharmacistPrescrListAdapter) adapter).getData();

        if (data.size() <= maxSelectCount) {
            for (NetPrescrListModel.DataBean item : data) {
                item.setChoose(true); // 更新选项对象中的选择状态
            }
            selectedCount=adapter.getData().size();
        } else {
            showToast("一次最多只能选中" + maxSelectCount + "条处方下载");

            // subList returns views over the adapter's own list, so setChoose changes the items
            // the adapter shows.
            List<NetPrescrListModel.DataBean> prescrsToSelect = data.subList(0, maxSelectCount);
            List<NetPrescrListModel.DataBean> prescrsNotSelect = data.subList(maxSelectCount, data.size());

            for (NetPrescrListModel.DataBean item : prescrsToSelect) {
                item.setChoose(true); // 更新选项对象中的选择状态
            }

            for (NetPrescrListModel.DataBean item : prescrsNotSelect) {
                item.setChoose(false); // 更新选项对象中的选择状态
            }
            selectedCount = maxSelectCount;
        }
    }

    /**
     * Clears the flags only; the count, the box and the redraw are left to the caller.
     */
    public final void clearSelection() {
        for (NetPrescrListModel.DataBean item : ((PharmacistPrescrListAdapter) adapter).getData()) {
            item.setChoose(false); // 更新选项对象中的选择状态
        }
    }

    /**
     * Collects the download list from the items' choose flags rather than from selectedCount. Each
     * entry pairs the attachment URL with a title of patient name plus prescription number in
     * parentheses, which becomes the saved file name.
     */
    public final void downloadSelected() {
        selectedModels.clear();

        for (NetPrescrListModel.DataBean item : ((PharmacistPrescrListAdapter) adapter).getData()) {
            if (item.isChoose()) {
                SelectOutpatPrescrModel itemModel = new SelectOutpatPrescrModel(StringUtils.checkNull(item.getAccessoryUrl()), StringUtils.checkNull(item.getPsn_name() + "(" + item.getElectronicPrescriptionNo() + ")"));
                selectedModels.add(itemModel);
            }
        }

        // With nothing chosen, only a toast is shown and no wait dialog is opened.
        if (selectedModels.size() == 0) {
            showToast("请选择要下载的处方");
            return;
        }

        showWaitDialog("文件下载中");
        saveImages(selectedModels);
    }

    // 逐个下载并保存到相册，每处理完一个再处理下一个
    public final void saveImages(ArrayList<SelectOutpatPrescrModel> models) {
        // Each download callback removes the head and calls this method again, so files are
        // fetched strictly one after another in list order. The empty list ends the chain by
        // hiding the dialog and showing the target folder. A failed file shows its error and the
        // chain moves on.
        if (models.isEmpty()) {
            hideLoading();
            showToast("下载完成,存储地址:" + DictionaryOptions.getInstance().getElecPrescriptionDir());
            return;
        }

        SelectOutpatPrescrModel item = models.get(0);

        FileDownloader.download(item.getUrl(), TAG, DictionaryOptions.getInstance().getElecPrescriptionDir(), item.getTitle() + ".png", new FileDownloader.DownloadCallback() {
            @Override
            public void onFailure(String error) {
                showToast(error);
                models.remove(0);
                saveImages(models);
            }

            @Override
            public void onSuccess(File file, String savedPath) {
                try {
                    long time = System.currentTimeMillis();
                    // The downloaded file is also inserted into the device image store with a
                    // timestamped title and description; a FileNotFoundException is only logged,
                    // and the chain still continues.
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), "title" + time, "description" + time);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                models.remove(0);
                saveImages(models);
            }
        });
    }

    /**
     * Hides the selection bar and resets flags, box, count and label together. enterBatchMode
     * shows the bar and leaves any existing selection as it is.
     */
    public final void exitBatchMode() {
        divider.setVisibility(View.GONE);
        selectLayout.setVisibility(View.GONE);
        clearSelection();
        ((PharmacistPrescrListAdapter) adapter).setCheckMode(false);
        checkAllBox.setChecked(false);
        selectedCount = 0;
        updateCheckAllText();
    }

    public final void enterBatchMode() {
        divider.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.VISIBLE);
        ((PharmacistPrescrListAdapter) adapter).setCheckMode(true);
    }

    public ValueObserver<HistoryPrescrModel> historyCallback = new ValueObserver<HistoryPrescrModel>() {
        @Override
        public void onChanged(@Nullable HistoryPrescrModel object) {
            // Types "2" and "3" carry new filter values, reset to page 0 and reload. Type "1"
            // switches batch mode according to isEditStatus. Any other type is ignored.
            switch (object.getType()) {
                case "2":
                case "3":
                    key = object.getKey();
                    beginTime=object.getBegntime();
                    pageIndex = 0;
                    onRefresh(refreshLayout);
                    break;
                case "1":    //批量下载
                    if (object.isEditStatus()) {
                        enterBatchMode();
                    }
                    else
                    {
                        exitBatchMode();
                    }
                    break;
            }
        }
    };//筛选条件与批量模式变化监听

    @Override
    public void loadData() {
        super.loadData();
        // Page index and a page size of 20 are sent as strings with the current filters and
        // consultation method.
        NetPrescrListModel.sendOutpatPrescrListRequest2(TAG, String.valueOf(pageIndex), "20", key,beginTime,consultationMethod,new ResultCallback<NetPrescrListModel>() {
            @Override
            public void onResult(NetPrescrListModel object, String msg) {
                // Failure path: stops the refresh and loading indicators, marks load-more as
                // failed and shows the server message.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showToast(msg);
            }

            @Override
            public void onSuccess(NetPrescrListModel object) {
                stopRefreshOrLoading();
                List<NetPrescrListModel.DataBean> data = object.getData();
                // If the adapter is gone, the response is dropped after the indicators have been
                // stopped.
                if (adapter == null) {
                    return;
                }
                if (data != null) {
                    if (pageIndex == 0) {
                        // First page while select-all is ticked: the new rows are ticked up to the
                        // cap. Example: 20 rows arrive, 20 is below 100, so all are ticked and the
                        // count is 20. The subList branch runs only when at least the cap number
                        // of rows arrived, so its bounds hold.
                        if(checkAllBox!=null&&checkAllBox.isChecked())
                        {
                            selectedCount=data.size();
                            if(selectedCount>=maxSelectCount)
                            {
                                showToast("一次最多只能选中" + maxSelectCount + "条处方下载");

                                List<NetPrescrListModel.DataBean> prescrsToSelect = data.subList(0, maxSelectCount);
                                for (NetPrescrListModel.DataBean item : prescrsToSelect) {
                                    item.setChoose(true); // 更新选项对象中的选择状态
                                }

                                selectedCount = prescrsToSelect.size();
                            }
                            else
                            {
                                for (NetPrescrListModel.DataBean item : data) {
                                    item.setChoose(true); // 更新选项对象中的选择状态
                                }
                            }
                            updateCheckAllText();
                        }
                        else
                        {
                            // Without select-all the count restarts at 0, because setNewData
                            // replaces every row.
                            selectedCount = 0;
                            if (checkAllText != null) {
                                updateCheckAllText();
                            }
                        }
                        ((PharmacistPrescrListAdapter) adapter).setNewData(data);

                        if (data.size() <= 0) {
                            ((PharmacistPrescrListAdapter) adapter).isUseEmpty(true);
                        }
                    } else {
                        //核对选中剩余数量
                        if(checkAllBox!=null&&checkAllBox.isChecked()&&adapter.getData().size()<maxSelectCount)
                        {
                            // A later page with select-all ticked, when fewer rows than the cap
                            // are loaded, extends the ticks and assumes every loaded row is
                            // ticked. Example: 90 loaded and 20 arrive, 110 ≥ 100, so remain is
                            // 10, the first 10 new rows are ticked and the count is 100. After
                            // that the condition fails and new rows stay unticked.
                            selectedCount=adapter.getData().size()+data.size();
                            if(selectedCount>=maxSelectCount)
                            {
                                showToast("一次最多只能选中" + maxSelectCount + "条处方下载");

                                int remain=maxSelectCount-adapter.getData().size();
                                List<NetPrescrListModel.DataBean> prescrsToSelect = data.subList(0, remain);
                                for (NetPrescrListModel.DataBean item : prescrsToSelect) {
                                    item.setChoose(true); // 更新选项对象中的选择状态
                                }
                                selectedCount=adapter.getData().size()+prescrsToSelect.size();
                            }
                            else
                            {
                                for (NetPrescrListModel.DataBean item : data) {
                                    item.setChoose(true); // 更新选项对象中的选择状态
                                }
                            }
                            updateCheckAllText();
                        }
                        // Rows are added after their flags are set, so they are drawn already
                        // ticked.
                        adapter.addData(data);
                        adapter.loadMoreComplete();
                    }

                    // An empty page ends load-more. With fewer than 8 rows in total it passes
                    // true, which in BaseQuickAdapter hides the end-of-list footer.
                    if (data.isEmpty()) {
                        if (adapter.getData().size() < 8) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }
        });
    } // 加载数据

    @Override
    public int getLayoutId() {
        return 2131427664;
    }
}
