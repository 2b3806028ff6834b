/*
 * Shows a paged, searchable list of pharmacies narrowed by three picker filters and sent along
 * with the device's coordinates. initData asks LocationManager for a fix and calls onRefresh only
 * after the coordinates are stored, so the automatic first load never goes out before a fix
 * arrives. After that, a filter pick, the search key, the search button or clearing the search box
 * each calls onRefresh again. loadData builds every request from the search text, the filter codes
 * kept as view tags, pageIndex and the stored coordinates, then either replaces the list (page 0)
 * or appends to it.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.valsano.zhyb_android.ui.insured.adapter.SlowCarePharmacyAdapter;
import com.valsano.zhyb_android.ui.insured.model.SlowCarePharmacyModel;
import com.valsano.zhyb_android.utils.location.CustomLocationBean;

import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import picker.DataDicPickerDialog;

import location.LocationCallback;

import location.LocationManager;

public class SlowCarePharmacyActitiy extends BaseRecyclerViewActivity {
    public EditText etSearch;
    public TextView btnSearch;

    public LinearLayout layoutFirstFilter;
    public TextView tvFirstFilter;
    public LinearLayout layoutSecondFilter;
    public TextView tvSecondFilter;
    public LinearLayout layoutThirdFilter;
    public TextView tvThirdFilter;
    public TextView tvPlaceholder;
    public TextView tvTotalCount;

    /**
     * Position last chosen in each picker, passed back to the dialog so it reopens on the current
     * choice; all start at the first entry.
     */
    public int secondFilterIndex = 0;
    public int thirdFilterIndex = 0;
    public int firstFilterIndex = 0;

    /**
     * Stay 0 until a location fix succeeds; loadData sends them through String.valueOf, so an
     * unfixed position goes out as "0.0".
     */
    public double latitude = 0;
    public double longitude = 0;

    /**
     * One dialog shared by all three filters, created on the first filter click and dismissed in
     * onDestroy.
     */
    public DataDicPickerDialog filterPicker;

    public static void start(Context context) {
        Intent intent = new Intent(context, SlowCarePharmacyActitiy.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slow_care_pharmacy_activity;
    }

    @Override
    public void createAdapter() {
        adapter = new SlowCarePharmacyAdapter();
    }

    /**
     * The adapter's empty view starts off; loadData switches it on only when page 0 comes back
     * with no items, so it does not appear before the first answer.
     */
    @Override
    public void enableEmptyView() {
        adapter.isUseEmpty(false);
    }

    @Override
    public void initView() {
        super.initView();
        etSearch = findViewById(R.id.et_for_list_search);
        btnSearch = findViewById(R.id.tv_for_list_search_btn);
        layoutFirstFilter = findViewById(R.id.layout_for_filter_first);
        tvFirstFilter = findViewById(R.id.tv_for_filter_first);
        layoutSecondFilter = findViewById(R.id.layout_for_filter_second);
        tvSecondFilter = findViewById(R.id.tv_for_filter_second);
        layoutThirdFilter = findViewById(R.id.layout_for_filter_third);
        tvThirdFilter = findViewById(R.id.tv_for_filter_third);
        tvPlaceholder = findViewById(R.id.tv_for_list_placeholder);
        tvTotalCount = findViewById(R.id.tv_for_list_count);
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        //定位
        LocationManager.getInstance().startLocation(this, new LocationCallback() {
            @Override
            public void onLocationSuccess(CustomLocationBean bean) {
                latitude = bean.getLatitude();
                longitude = bean.getLongitude();
                Log.e("Location", "location.getLatitude()=======" + bean.getLatitude() + "==location.getLongitude()==" + bean.getLongitude());
                onRefresh(refreshLayout);
            }

            @Override
            public void onLocationFail(String msg) {
                // On failure no request is sent and the message is shown; a later refresh from the
                // search box or a filter will send coordinates of 0.
                stopRefreshOrLoading();
                showTipDialog(msg);
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves any other
                // action to default handling. Unlike the search button, this allows an empty
                // keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInputFromView(etSearch);
                    showWaitDialog();
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing sends no request; the list reloads only when an edit leaves the box
                // empty, for example deleting the last character, so clearing the keyword brings
                // back the unfiltered list.
                if (StringUtils.isEmpty(s.toString())) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });
        btnSearch.setOnClickListener(this);
        layoutFirstFilter.setOnClickListener(this);
        layoutSecondFilter.setOnClickListener(this);
        layoutThirdFilter.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Page size is fixed at "10". Until a pick is made, the first filter defaults to code "1"
        // and the other two to "", and each tag holds the code set by its picker.
        SlowCarePharmacyModel.sendSlowCarePharmacyRequest(TAG, String.valueOf(pageIndex), "10", etSearch.getText().toString(), tvFirstFilter.getTag() == null ? "1" : String.valueOf(tvFirstFilter.getTag()), tvSecondFilter.getTag() == null ? "" : String.valueOf(tvSecondFilter.getTag()), tvThirdFilter.getTag() == null ? "" : String.valueOf(tvThirdFilter.getTag()), String.valueOf(latitude), String.valueOf(longitude), new ResultCallback<SlowCarePharmacyModel>() {
            @Override
            public void onSuccess(SlowCarePharmacyModel data) {
                stopRefreshOrLoading();
                List<SlowCarePharmacyModel.DataBean> list = data.getData();
                if (adapter != null && list != null) {
                    // Page 0 replaces the data and updates the total, which falls back to "0" when
                    // the server gives none, e.g. "0家".
                    if (pageIndex == 0) {
                        if (tvTotalCount != null) {
                            tvTotalCount.setText(StringUtils.defaultIfEmpty(data.getTotalItems(), "0") + "家");
                        }
                        if (list.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }
                    // The end of the data is only detected when a page comes back empty. With
                    // fewer than 8 items loaded, loadMoreEnd(true) hides the end footer; otherwise
                    // the default end view shows.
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
            public void onResult(SlowCarePharmacyModel result, String errorCode) {
                stopRefreshOrLoading();
                showShortToast(errorCode);
            }
        });
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.layout_for_filter_first:
                KeyboardUtils.hideSoftInput(this);
                if (filterPicker == null) {
                    filterPicker = new DataDicPickerDialog();
                }
                // Each filter follows the same steps: hide the keyboard, show a dictionary list,
                // then on selection store the index, put the code in the tag and the text in the
                // label, and reload from page 0. Here the list is the distance sort options.
                filterPicker.show(SlowCarePharmacyActitiy.this, "", firstFilterIndex, DictionaryOptions.getInstance().getDistanceSortOptions(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int position, KVModel kvModel) {
                        firstFilterIndex = position;
                        tvFirstFilter.setTag(kvModel.getCode());
                        tvFirstFilter.setText(StringUtils.nullToEmpty(kvModel.getText()));
                        showWaitDialog();
                        onRefresh(refreshLayout);
                    }
                });
                break;
            case R.id.layout_for_filter_second:
                KeyboardUtils.hideSoftInput(this);
                if (filterPicker == null) {
                    filterPicker = new DataDicPickerDialog();
                }
                // Batch options feed the second filter's code.
                filterPicker.show(SlowCarePharmacyActitiy.this, "", secondFilterIndex, DictionaryOptions.getInstance().getBatchOptions(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int position, KVModel kvModel) {
                        secondFilterIndex = position;
                        tvSecondFilter.setTag(kvModel.getCode());
                        tvSecondFilter.setText(StringUtils.nullToEmpty(kvModel.getText()));
                        showWaitDialog();
                        onRefresh(refreshLayout);
                    }
                });
                break;
            case R.id.layout_for_filter_third:
                KeyboardUtils.hideSoftInput(this);
                if (filterPicker == null) {
                    filterPicker = new DataDicPickerDialog();
                }
                // City names feed the third filter's code.
                filterPicker.show(SlowCarePharmacyActitiy.this, "", thirdFilterIndex, DictionaryOptions.getInstance().getCityNames(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int position, KVModel kvModel) {
                        thirdFilterIndex = position;
                        tvThirdFilter.setTag(kvModel.getCode());
                        tvThirdFilter.setText(StringUtils.nullToEmpty(kvModel.getText()));
                        showWaitDialog();
                        onRefresh(refreshLayout);
                    }
                });
                break;
            case R.id.tv_for_list_search_btn:
                // The button refuses an empty keyword, while the keyboard search action and
                // clearing the box both reload with one.
                if (StringUtils.isEmpty(etSearch.getText().toString())) {
                    showShortToast("请输入搜索关键词");
                    return;
                }
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared picker and stops the location updates started in initData.
        if (filterPicker != null) {
            filterPicker.dismiss();
        }
        LocationManager.getInstance().stopLocation();
    }
}
