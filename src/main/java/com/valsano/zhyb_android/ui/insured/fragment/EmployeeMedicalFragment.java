/*
 * Shows a paged list of designated medical institutions near a point given by latitude and
 * longitude, with a keyword search and picker-based filters. newMedicalFragment stores the
 * coordinates in the arguments, and initData copies them into fields before it requests the first
 * page. Each filter picker writes its selected code into the matching TextView's tag. loadData
 * reads those tags and the search text whenever it builds a request. Every search, clear or filter
 * change sets pageIndex back to 0 and calls onRefresh, so the list is rebuilt from the first page.
 * The shared adapter then takes the results, either replacing its data or appending to it.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.valsano.zhyb_android.ui.insured.adapter.EmployeeMedicalAdapter;
import com.valsano.zhyb_android.ui.insured.model.SlowCarePharmacyModel;

import java.util.List;

import picker.DataDicPickerDialog;

import api.ResultCallback;

import app.auth.DictionaryOptions;

/**
 * description : 参保人身边的定点医药机构列表Fragment
 */
public class EmployeeMedicalFragment extends BaseRecyclerViewFragment {

    public EditText searchEdit;
    public TextView searchButton;
    public LinearLayout hospitalLayout;
    public LinearLayout categoryLayout;
    public TextView categoryTextView;
    public LinearLayout levelLayout;
    public TextView levelTextView;
    public LinearLayout regionLayout;
    public TextView regionTextView;
    public TextView titleTextView;
    public TextView resultCountTextView;
    /**
     * A single dialog is shared by the sort, level and region filters. onClick creates it on first
     * use, and onDestroyView dismisses it.
     */
    public DataDicPickerDialog pickerDialog;
    /**
     * Each index holds the position last chosen in its picker and is passed back to the picker the
     * next time it is shown.
     */
    public int categoryIndex = 0;
    public int levelIndex = 0;
    public int regionIndex = 0;
    /**
     * These stay 0 until initData reads them from the arguments, and loadData sends them as
     * strings.
     */
    public double latitude = 0;//纬度
    public double longitude = 0;//经度

    /**
     * 获取EmployeeMedicalFragment实例
     */
    public static EmployeeMedicalFragment newMedicalFragment(double lat, double lon) {
        EmployeeMedicalFragment fragment = new EmployeeMedicalFragment();
        // The keys "lat" and "lon" must match the ones initData reads, or the request falls back
        // to 0 for both coordinates.
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 监听键盘搜索动作回调
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action reloads from page 0 and consumes the event. Any
            // other action returns false and is left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏键盘
                KeyboardUtils.hideSoftInput(searchEdit);
                pageIndex = 0;
                onRefresh(refreshLayout);
                return true;
            }
            return false;
        });
        // 搜索框内容监听
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果输入框无任何内容就执行刷新操作
                if (StringUtils.isEmpty(s.toString())) {
                    pageIndex = 0;
                    onRefresh(refreshLayout);
                }
            }
        });
        // All four views route to the single onClick below, which switches on the view id.
        searchButton.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        searchEdit = view.findViewById(R.id.et_activity_catalogue);
        searchButton = view.findViewById(R.id.tv_activity_catalogue_search);
        hospitalLayout = view.findViewById(R.id.linear_filter_sort);
        categoryLayout = view.findViewById(R.id.linear_filter_orderType);
        categoryTextView = view.findViewById(R.id.tv_filter_sort);
        levelLayout = view.findViewById(R.id.linear_filter_level);
        levelTextView = view.findViewById(R.id.tv_filter_level);
        regionLayout = view.findViewById(R.id.linear_filter_region);
        regionTextView = view.findViewById(R.id.tv_filter_region);
        titleTextView = view.findViewById(R.id.tv_fragment_title);
        resultCountTextView = view.findViewById(R.id.tv_fragment_title_right);
        // The layout's own title bar is hidden, and initData fills titleTextView in its place.
        view.findViewById(R.id.title_bar).setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The request sends the page index, a page size of "10", the keyword, the sort code, the
        // region code and the coordinates. Before any picker choice both tags are null, so the
        // sort code falls back to "1" and the region code to "".
        SlowCarePharmacyModel.sendQueryCoordinationMedinsListRequest(TAG, String.valueOf(pageIndex),
                "10", searchEdit.getText().toString(), categoryTextView.getTag() == null ?
                        "1" : String.valueOf(categoryTextView.getTag()), regionTextView.getTag() == null ?
                        "" : String.valueOf(regionTextView.getTag()), String.valueOf(latitude),
                String.valueOf(longitude), new ResultCallback<SlowCarePharmacyModel>() {
                    @Override
                    public void onResult(SlowCarePharmacyModel data, String errorMsg) {
                        // On the error path the refresh or load-more indicator is stopped and
                        // errorMsg is shown as a toast.
                        stopRefreshOrLoading();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(SlowCarePharmacyModel model) {
                        stopRefreshOrLoading();
                        List<SlowCarePharmacyModel.DataBean> list = model.getData();
                        // The indicator has already been stopped here, so returning early leaves
                        // the list unchanged without a spinner still showing.
                        if (adapter == null || list == null) return;
                        // Only the first page replaces the data and updates the count label,
                        // showing "0家" when totalItems is missing. An empty first page also turns
                        // the empty view on, which enableEmptyView turns off.
                        if (pageIndex == 0) {
                            if (resultCountTextView != null) {
                                resultCountTextView.setText(StringUtils.valueOrDefault(model.getTotalItems(), "0") + "家");
                            }
                            //初始显示Empty_Layout
                            if (list.size() <= 0) adapter.isUseEmpty(true);
                            adapter.setNewData(list);
                        } else {
                            // Later pages are appended to what is already shown.
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                        // An empty page ends paging. With 5 rows loaded, which is under 8,
                        // loadMoreEnd(true) is called and no "no more data" footer appears. With
                        // 20 rows loaded, the footer is shown.
                        if (list.isEmpty()) {
                            if (adapter.getData().size() < 8) {
                                //当数据不足一页时不显示"没有更多数据"
                                adapter.loadMoreEnd(true);
                            } else {
                                //显示"没有更多数据"布局
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // The coordinates are read before the refresh at the end of this method, so that the first
        // request carries them.
        latitude = getArguments().getDouble("lat", 0);
        longitude = getArguments().getDouble("lon", 0);
        super.initData();
        // The level filter is hidden, and loadData never reads the level tag.
        levelLayout.setVisibility(View.GONE);
        titleTextView.setText("定点医药机构");
        pageIndex = 0;
        onRefresh(refreshLayout);
    }

    @Override
    public void createAdapter() {
        adapter = new EmployeeMedicalAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off, and onSuccess turns it on only when the first page comes back
        // empty.
        adapter.isUseEmpty(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared picker is dismissed so that it does not stay open after the view is gone.
        if (pickerDialog != null) pickerDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The sort picker's code becomes the tag that loadData sends as the sort parameter,
            // after which the list reloads from page 0.
            case R.id.linear_filter_orderType://排序方式
                KeyboardUtils.hideKeyboard(getActivity());
                // The dialog is created lazily and then reused by every filter case.
                if (pickerDialog == null) pickerDialog = new DataDicPickerDialog<KVModel>();
                pickerDialog.show(getContext(), "", categoryIndex, DictionaryOptions.getInstance().getDistanceSortOptions(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int cp, KVModel selectObj) {
                        categoryIndex = cp;
                        categoryTextView.setTag(selectObj.getCode());
                        categoryTextView.setText(StringUtils.safeText(selectObj.getText()));
                        pageIndex = 0;
                        onRefresh(refreshLayout);
                    }
                });
                break;
            // The level picker stores a tag and index like the other pickers, but neither loadData
            // in these files sends that tag.
            case R.id.linear_filter_level://行政级别
                KeyboardUtils.hideKeyboard(getActivity());
                if (pickerDialog == null) pickerDialog = new DataDicPickerDialog<KVModel>();
                pickerDialog.show(getContext(), "", levelIndex, DictionaryOptions.getInstance().getBatchOptions(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int cp, KVModel selectObj) {
                        levelIndex = cp;
                        levelTextView.setTag(selectObj.getCode());
                        levelTextView.setText(StringUtils.safeText(selectObj.getText()));
                        pageIndex = 0;
                        onRefresh(refreshLayout);
                    }
                });
                break;
            // The region picker's code is sent by loadData as the region parameter.
            case R.id.linear_filter_region://行政区域
                KeyboardUtils.hideKeyboard(getActivity());
                if (pickerDialog == null) pickerDialog = new DataDicPickerDialog<KVModel>();
                pickerDialog.show(getContext(), "", regionIndex, DictionaryOptions.getInstance().getCityNames(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int cp, KVModel selectObj) {
                        regionIndex = cp;
                        regionTextView.setTag(selectObj.getCode());
                        regionTextView.setText(StringUtils.safeText(selectObj.getText()));
                        pageIndex = 0;
                        onRefresh(refreshLayout);
                    }
                });
                break;
            case R.id.tv_activity_catalogue_search:
                // An empty keyword only shows a toast and returns, so no refresh happens. Clearing
                // the box already reloads through the text watcher.
                if (StringUtils.isEmpty(searchEdit.getText().toString())) {
                    showToast("请输入搜索关键词");
                    return;
                }
                pageIndex = 0;
                onRefresh(refreshLayout);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_catalogue;
    }
}
