/*
 * Shows a paged list of online prescriptions, fetched 20 at a time and filtered by a keyword or by
 * an issue date. A manage mode lets the user tick up to maxSelectCount rows and download each
 * chosen row's attachment as an image. Searches restart the list through onRefresh, and loadData
 * requests the page at pageIndex. loadData replaces or appends rows and, while select-all is
 * ticked, extends the choose flags to new rows within the cap. selectedCount is kept by hand
 * beside the items' choose flags and the count label, so every path that changes one must update
 * the others. Downloads run one at a time: each callback starts the next, and each saved file is
 * also inserted into the media store.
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

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.FileDownloader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.settlement.adapter.NetPrescrListAdapter;
import com.valsano.zhyb_android.ui.settlement.model.NetPrescrListModel;
import com.valsano.zhyb_android.ui.settlement.model.SelectOutpatPrescrModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ElectPrescActivity2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

import picker.DatePicker;

public class NetPrescrListFragment extends BaseRecyclerViewFragment {
    /**
     * These view fields are assigned in initView and stay null before it runs.
     */
    public ShapeLinearLayout dateLayout;
    public TextView dateText, dateSearchButton, selectedCountText, searchButton;
    public ShapeTextView manageButton, downloadButton;
    public CheckBox selectAllBox;
    public FrameLayout selectAllLayout;
    public LinearLayout bottomBar;
    public AppCompatEditText searchEdit;
    public View divider;

    public DatePicker datePicker;
    /**
     * Flipped by the manage button; it is true while the selection bar and row checkboxes are
     * shown.
     */
    public boolean editMode = false;
    /**
     * Never recounted from the data. Each selection path adjusts it directly, and it must not
     * exceed maxSelectCount, because the tap handler refuses a new tick only when the count equals
     * the cap.
     */
    public int selectedCount = 0;
    /**
     * Both filters are sent with every page request. The search button clears searchDate and the
     * date search clears searchKeyword, so those two actions apply only one filter at a time.
     */
    public String searchKeyword = "";
    public String searchDate = "";
    public int maxSelectCount = 100;

    /**
     * Reused buffer: it is cleared at each download tap, and downloadPrescrs empties it as it
     * works through the items.
     */
    public ArrayList<SelectOutpatPrescrModel> selectedPrescrs = new ArrayList<>();


    public static NetPrescrListFragment newInstance() {
        return new NetPrescrListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_net_prescr_list;
    }

    @Override
    public void enableEmptyView() {
        // The empty view stays off until a first page actually comes back empty; the first-page
        // branch of loadData turns it on then.
        adapter.isUseEmpty(false);
    }

    @Override
    public void createAdapter() {
        adapter = new NetPrescrListAdapter();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        initRefreshLayout();
        enableLoadMore();

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves other
                // actions to default handling. Unlike the search button, this path accepts empty
                // text and keeps searchDate.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = searchEdit.getText().toString();
                    KeyboardUtils.hideKeyboard(searchEdit);
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field reloads the list at once, without a search tap, dropping only
                // the keyword filter while any date filter stays.
                if (StringUtils.isEmpty(editable.toString())) {
                    searchKeyword = "";
                    showLoading();
                    onRefresh(refreshLayout);
                }
            }
        });
        searchButton.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        dateSearchButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    @Override
    public void initView(View mView) {
        super.initView(mView);

        searchEdit = mView.findViewById(R.id.edit);
        searchButton = mView.findViewById(R.id.btn_search);
        dateLayout = mView.findViewById(R.id.layout_date);
        dateText = mView.findViewById(R.id.tv_date);
        dateSearchButton = mView.findViewById(R.id.btn_search_date);
        manageButton = mView.findViewById(R.id.btn_manage);
        divider = mView.findViewById(R.id.line);
        bottomBar = mView.findViewById(R.id.layout_options);
        selectAllLayout = mView.findViewById(R.id.layout_select_all);
        selectAllBox = mView.findViewById(R.id.ck_select);
        selectedCountText = mView.findViewById(R.id.tv_count);
        downloadButton = mView.findViewById(R.id.btn_download);
    }

    @Override
    public void initData() {
        super.initData();

        searchEdit.setHint("输入处方编号/姓名/电话");
        // When AppConfig.hideDownload is set, the manage button that leads into download selection
        // is hidden.
        if (AppConfig.hideDownload) {
            manageButton.setVisibility(View.GONE);
        } else {
            manageButton.setVisibility(View.VISIBLE);
        }

        showLoading();
        onRefresh(refreshLayout);
    }

    @Override
    public void loadData() {
        super.loadData();

        // pageIndex 0 is treated below as the first page, and each request asks for 20 rows.
        NetPrescrListModel.sendOutpatPrescrListRequest(TAG,
                searchKeyword, searchDate,
                String.valueOf(pageIndex), "20",
                new ResultCallback<NetPrescrListModel>() {
                    @Override
                    public void onResult(NetPrescrListModel pageModel, String message) {
                        // Called when the request does not succeed: it stops the indicators, marks
                        // load-more as failed and shows the server message.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showShortToast(message);
                    }

                    @Override
                    public void onSuccess(NetPrescrListModel pageModel) {
                        stopRefreshOrLoading();

                        List<NetPrescrListModel.DataBean> data = pageModel.getData();
                        // With no data, the indicators are already stopped and the current list is
                        // left as it is.
                        if (adapter == null || data == null) {
                            return;
                        }
                        // A first page replaces the list, so the selection count is rebuilt from
                        // the new rows only.
                        if (pageIndex == 0) {
                            // If select-all is still ticked from an earlier list, the new rows are
                            // chosen up to the cap. Example: a page of 120 rows with a cap of 100
                            // gets rows 0 to 99 chosen and a count of 100.
                            if (selectAllBox != null && selectAllBox.isChecked()) {
                                selectedCount = data.size();
                                if (selectedCount >= maxSelectCount) {
                                    showShortToast("一次最多只能选中" + maxSelectCount + "条处方下载");
                                    List<NetPrescrListModel.DataBean> subData = data.subList(0, maxSelectCount);
                                    for (NetPrescrListModel.DataBean item : subData) {
                                        item.setChoose(true);
                                    }
                                    selectedCount = subData.size();
                                } else {
                                    for (NetPrescrListModel.DataBean item : data) {
                                        item.setChoose(true);
                                    }
                                }

                                updateSelectedCount();
                            } else {
                                // Without select-all, the count starts again at 0 for the new
                                // list.
                                selectedCount = 0;
                                updateSelectedCount();
                            }

                            adapter.setNewData(data);
                            if (data.size() <= 0) {
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            // adapter.getData() still holds only the earlier pages here. Example:
                            // with 90 rows loaded, a page of 20 gives 110, which reaches 100, so
                            // the first 10 new rows (100 - 90) are chosen and the count becomes
                            // 100. Once 100 rows are loaded, select-all no longer extends to later
                            // pages.
                            if (selectAllBox != null && selectAllBox.isChecked()
                                    && adapter.getData().size() < maxSelectCount) {
                                selectedCount = adapter.getData().size() + data.size();
                                if (selectedCount >= maxSelectCount) {
                                    showShortToast("一次最多只能选中" + maxSelectCount + "条处方下载");
                                    List<NetPrescrListModel.DataBean> subData = data.subList(
                                            0, maxSelectCount - adapter.getData().size());
                                    for (NetPrescrListModel.DataBean item : subData) {
                                        item.setChoose(true);
                                    }
                                    selectedCount = adapter.getData().size() + subData.size();
                                } else {
                                    for (NetPrescrListModel.DataBean item : data) {
                                        item.setChoose(true);
                                    }
                                }

                                updateSelectedCount();
                            }

                            // Rows are added after their choose flags are set, so they bind with
                            // the right checkbox state.
                            adapter.addData(data);

                            adapter.loadMoreComplete();
                        }

                        // Paging ends only when an empty page arrives. Under 8 rows, the library's
                        // gone flag is passed so a short list shows no end footer.
                        if (data.isEmpty()) {
                            if (adapter.getData().size() < 8) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);

        // The row is looked up by position before the switch, because both cases use it.
        NetPrescrListModel.DataBean item = ((NetPrescrListAdapter) adapter).getItem(position);
        switch (view.getId()) {
            // The checkbox is flipped in code along with the item flag. Unticking any row also
            // clears select-all. Ticking is refused at the cap, and select-all ticks itself when
            // the count reaches the cap or every loaded row. Example: 5 loaded rows with 4 ticked;
            // ticking the fifth makes the count 5, which equals the row count.
            case R.id.flt_select_mode:
                CheckBox checkBox = view.findViewById(R.id.cb);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    item.setChoose(false);
                    selectedCount--;
                    selectAllBox.setChecked(false);
                } else {
                    if (selectedCount == maxSelectCount) {
                        showShortToast("一次最多只能选中" + maxSelectCount + "条日志下载");
                        return;
                    }
                    checkBox.setChecked(true);
                    item.setChoose(true);
                    selectedCount++;

                    if (selectedCount == maxSelectCount
                            || selectedCount == this.adapter.getData().size()) {
                        selectAllBox.setChecked(true);
                    }
                }
                updateSelectedCount();
                break;
            case R.id.tv_next:
                // Opens ElectPrescActivity2 for the row's order number.
                ElectPrescActivity2.start(getContext(), item.getOrderNo());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The picker is created lazily, so it may be null. It is dismissed and released here so it
        // does not outlive the fragment.
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);

        switch (view.getId()) {
            case R.id.btn_search:
                // A keyword search needs non-empty text, and it drops the date filter.
                if (StringUtils.isEmpty(searchEdit.getText().toString())) {
                    showShortToast("输入处方编号/姓名/电话");
                    return;
                }
                searchKeyword = searchEdit.getText().toString();
                searchDate = "";
                showLoading();
                onRefresh(refreshLayout);
                break;
            case R.id.layout_date:
                KeyboardUtils.hideActivityKeyboard(getActivity());

                // The picker is built once and reused. Choosing a date only fills dateText; the
                // list is filtered only when the date search button is tapped.
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    datePicker.setDisplayFields(true, true, true, true, true, true);
                }
                datePicker.show(getContext(), "开具日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dateText.setText(StringUtils.nullToEmpty(date));
                    }
                });
                break;
            case R.id.btn_search_date:
                // A date search needs a chosen date and drops the keyword filter, though the typed
                // text stays in the field.
                if (StringUtils.isEmpty(dateText.getText().toString())) {
                    showShortToast("选择开具日期");
                    return;
                }
                searchKeyword = "";
                searchDate = dateText.getText().toString();
                showLoading();
                onRefresh(refreshLayout);
                break;
            case R.id.btn_manage:
                // Entering manage mode switches the button to an outlined style, shows the bottom
                // bar and puts the adapter in select mode. Leaving it restores the filled style
                // and resets all selection state.
                if (!editMode) {
                    manageButton.setText("取消");
                    manageButton.getShapeDrawableBuilder()
                            .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                            .setStrokeColor(getResources().getColor(R.color.color_4970e0))
                            .setSolidColor(getResources().getColor(R.color.bar_transparent))
                            .intoBackground();
                    manageButton.setTextColor(getResources().getColor(R.color.color_4970e0));
                    divider.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);

                    ((NetPrescrListAdapter) adapter).setSelectMode(true);
                } else {
                    manageButton.setText("下载");
                    manageButton.getShapeDrawableBuilder()
                            .setStrokeSize(0)
                            .setStrokeColor(getResources().getColor(R.color.bar_transparent))
                            .setSolidColor(getResources().getColor(R.color.color_4970e0))
                            .intoBackground();
                    manageButton.setTextColor(getResources().getColor(R.color.white));
                    divider.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);

                    // All choose flags are cleared before leaving select mode, so re-entering
                    // starts with nothing chosen.
                    clearSelection();
                    ((NetPrescrListAdapter) adapter).setSelectMode(false);
                    selectAllBox.setChecked(false);

                    selectedCount = 0;
                    updateSelectedCount();
                }
                // Flipped after either branch, so the check above always sees the mode that was
                // active before the tap.
                editMode = !editMode;
                break;
            case R.id.layout_select_all:
                // The choose flags are changed on the data objects directly, so
                // notifyDataSetChanged is needed to redraw every checkbox.
                if (selectAllBox.isChecked()) {
                    selectAllBox.setChecked(false);
                    clearSelection();
                    selectedCount = 0;
                    adapter.notifyDataSetChanged();
                } else {
                    selectAllBox.setChecked(true);
                    // selectAllItems() sets selectedCount, capped at maxSelectCount
                    selectAllItems();
                    adapter.notifyDataSetChanged();
                }
                updateSelectedCount();
                break;
            case R.id.btn_download:
                // Only rows whose choose flag is set are collected. Each title is the person's
                // name followed by the prescription number in brackets, and it becomes the file
                // name with ".png" added.
                selectedPrescrs.clear();

                List<NetPrescrListModel.DataBean> list = ((NetPrescrListAdapter) adapter).getData();
                for (NetPrescrListModel.DataBean item : list) {
                    if (item.isChoose()) {
                        SelectOutpatPrescrModel model = new SelectOutpatPrescrModel(
                                StringUtils.nullToEmpty(item.getAccessoryUrl()),
                                StringUtils.nullToEmpty(item.getPsn_name() + "(" + item.getElectronicPrescriptionNo() + ")"));
                        selectedPrescrs.add(model);
                    }
                }
                if (selectedPrescrs.size() == 0) {
                    showShortToast("请选择要下载的处方");
                    return;
                }

                // The wait dialog is closed by downloadPrescrs once its list runs empty.
                showWaitDialog("文件下载中");

                downloadPrescrs(selectedPrescrs);
                break;
        }
    }

    /**
     * Selects the loaded items, at most maxSelectCount of them.
     */
    public final void selectAllItems() {
        // Example: with 130 rows loaded and a cap of 100, rows 0 to 99 are chosen, rows 100 to 129
        // are unticked, and the count becomes 100. With 40 rows, all 40 are chosen and the count
        // is 40.
        List<NetPrescrListModel.DataBean> list = ((NetPrescrListAdapter) adapter).getData();
        if (list.size() <= maxSelectCount) {
            for (NetPrescrListModel.DataBean item : list) {
                item.setChoose(true);
            }
            selectedCount = adapter.getData().size();
        } else {
            showShortToast("一次最多只能选中" + maxSelectCount + "条处方下载");
            List<NetPrescrListModel.DataBean> subData = list.subList(0, maxSelectCount);
            List<NetPrescrListModel.DataBean> subData2 = list.subList(maxSelectCount, list.size());

            for (NetPrescrListModel.DataBean item : subData) {
                item.setChoose(true);
            }
            for (NetPrescrListModel.DataBean item : subData2) {
                item.setChoose(false);
            }

            selectedCount = maxSelectCount;
        }
    }

    /**
     * Only the flags change here. Callers must reset selectedCount and refresh the rows and the
     * label themselves.
     */
    public final void clearSelection() {
        List<NetPrescrListModel.DataBean> list = ((NetPrescrListAdapter) adapter).getData();
        for (NetPrescrListModel.DataBean item : list) {
            item.setChoose(false);
        }
    }

    /**
     * Must be called after every change to selectedCount, because nothing else refreshes the
     * label.
     */
    public final void updateSelectedCount() {
        selectedCountText.setText("全选(" + selectedCount + "条处方)");
    }

    /**
     * Downloads the prescriptions one after another, removing each from the list when done.
     */
    public final void downloadPrescrs(ArrayList<SelectOutpatPrescrModel> prescrs) {
        // An empty list ends the chain: the dialog is closed and the target folder is shown. This
        // also runs on the first call if nothing is queued.
        if (prescrs.isEmpty()) {
            hideWaitDialog();
            showLongToast("下载完成,存储地址:" + DictionaryOptions.getInstance().getElecPrescriptionDir());
            return;
        }
        // Always takes the head item. Each callback removes it and recurses, so the passed list is
        // emptied as downloads finish.
        SelectOutpatPrescrModel model = prescrs.get(0);
        FileDownloader.download(model.getUrl(), TAG,
                DictionaryOptions.getInstance().getElecPrescriptionDir(),
                model.getTitle() + ".png", new FileDownloader.DownloadCallback() {
                    @Override
                    public void onFailure(String message) {
                        // A failure is reported and then skipped, so the remaining downloads still
                        // run, and the final message still reports completion.
                        showShortToast(message);
                        prescrs.remove(0);
                        downloadPrescrs(prescrs);
                    }

                    @Override
                    public void onSuccess(File file, String type) {
                        try {
                            // The timestamp gives each media-store entry its own title and
                            // description. If the file cannot be found, the error is only logged
                            // and the chain continues.
                            long time = System.currentTimeMillis();
                            MediaStore.Images.Media.insertImage(getContext()
                                            .getContentResolver(),
                                    file.getAbsolutePath(), "title" + time,
                                    "description" + time);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        prescrs.remove(0);
                        downloadPrescrs(prescrs);
                    }
                });
    }
}
