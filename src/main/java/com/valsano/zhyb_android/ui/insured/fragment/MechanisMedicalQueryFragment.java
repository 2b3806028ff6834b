/*
 * Shows a paged list of institutions near a given latitude and longitude, filtered by three
 * pickers (sort order, grade, type) and a search keyword. Each picker stores the chosen code as
 * the tag of its TextView, and loadData reads those tags when it builds a request. Every change of
 * filter or keyword sets pageIndex to 0 and calls onRefresh, so the list is requested again from
 * the first page. initData starts both the list request and an audit-status request, and
 * onRequestDone counts their responses before it stops the refresh indicator. The audit result
 * sets approvalEnabled, which decides whether tapping a row opens the shop detail screen.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.valsano.zhyb_android.ui.insured.adapter.MechanisQueryAdapter;
import com.valsano.zhyb_android.ui.insured.model.GetAPPAuditModel;
import com.valsano.zhyb_android.ui.insured.model.MechanisQueryModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ShopDetailActivity;

import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import picker.DataDicPickerDialog;

import location.LocationManager;
import location.MapNavigator;

/**
 * 名称：MechanisMedicalQueryFragment
 * 描述：参保机构查询fragment
 */
public class MechanisMedicalQueryFragment extends BaseRecyclerViewFragment {
    /**
     * Read from the arguments in initData; sent as the query origin and used as the start point
     * for navigation.
     */
    public double latitude, longitude;
    public AppCompatEditText searchInput;
    public FrameLayout searchContainer;
    public TextView searchButton;
    /**
     * typeText, levelText and gradeText hold the selected dictionary code in their tag and the
     * label in their text; countText shows the total from the first page.
     */
    public TextView typeText, levelText, gradeText, countText;
    public ImageView typeArrow, gradeArrow;
    public LinearLayout levelLayout, gradeLayout, typeLayout;

    /**
     * One dialog serves all three pickers. It is created on first use and dismissed in onDestroy.
     */
    public DataDicPickerDialog pickerDialog;
    /**
     * Each index is passed back to the picker as its initial position, so the picker reopens on
     * the last choice.
     */
    public int gradeIndex = 0; // 机构等级选中坐标
    public int typeIndex = 0; // 机构类型选中坐标
    public int levelIndex = 0; // 数据排序选中坐标

    /**
     * 获得fragment实例
     *
     * @param lat 纬度
     * @param lng 经度
     * @return fragment
     */
    public static MechanisMedicalQueryFragment newMedicalInstance(double lat, double lng) {
        MechanisMedicalQueryFragment fragment = new MechanisMedicalQueryFragment();
        Bundle bundle = new Bundle();
        // The keys "lat" and "lon" must match those read in initData; the pharmacy factory writes
        // the same keys.
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lng);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // getArguments() must be non-null, which the factory methods ensure. A missing key yields
        // 0.
        latitude = getArguments().getDouble("lat", 0);
        longitude = getArguments().getDouble("lon", 0);
        super.initData();

        // Sort code "1" is also the fallback that loadData sends when the tag is null.
        this.levelText.setTag("1"); // 默认排序方式

        pageIndex = 0;
        // Two requests start here. onRequestDone stops the refresh only after the second of the
        // two responses arrives.
        loadAuditStatus(); // 加载审核状态
        onRefresh(refreshLayout);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // These fields are dereferenced without null checks in initEvent, loadData and
        // onViewClick, so they must be bound before those run.
        searchInput = view.findViewById(R.id.et_search_input);
        searchContainer = view.findViewById(R.id.fl_search_container);
        searchButton = view.findViewById(R.id.tv_search_button);
        levelLayout = view.findViewById(R.id.level_layout);
        levelText = view.findViewById(R.id.level_tv);
        gradeLayout = view.findViewById(R.id.grade_layout);
        gradeText = view.findViewById(R.id.grade_tv);
        gradeArrow = view.findViewById(R.id.grade_arrow);
        typeLayout = view.findViewById(R.id.type_layout);
        typeText = view.findViewById(R.id.type_tv);
        typeArrow = view.findViewById(R.id.type_arrow);
        countText = view.findViewById(R.id.count_tv);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action reloads from page 0 with the current text. It
                // returns true to consume the action; any other action returns false and is left
                // to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.closeKeyboard(searchInput);
                    pageIndex = 0;
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field reloads the list without a keyword. Typed text takes effect
                // only on the search action or the search button.
                if (StringUtils.isEmpty(s.toString())) {
                    pageIndex = 0;
                    onRefresh(refreshLayout);
                }
            }
        });

        // These views report clicks to this fragment; onViewClick below chooses the action by view
        // id.
        searchButton.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);

        // Enables pull-to-refresh and paging; paging calls loadData again with the next pageIndex.
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mechanis_medical_query;
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        MechanisQueryModel.DataBean item = ((MechanisQueryAdapter) adapter).getItem(position);
        // Only the navigation button inside a row does anything here. A tap on the row itself goes
        // to onItemClicked.
        if (view.getId() == R.id.tv_navigation) {
            openNavigation(item);
        }
    }

    /**
     * Created on the first navigation request and reused after that; released in onDestroy.
     */
    public MapNavigator navigator;

    /**
     * 打开导航
     *
     * @param item 目标机构
     */
    public final void openNavigation(MechanisQueryModel.DataBean item) {
        if (navigator == null) {
            navigator = new MapNavigator();
        }

        // Navigates from the fragment's own coordinates, with an empty start name, to the row's
        // coordinates. A null address is passed as "".
        navigator.openNavigation(getContext(), latitude, longitude, "",
                item.getLatitude(),
                item.getLongitude(),
                StringUtils.orDefault(item.getAddress(), ""));
    }

    // 已返回的请求数
    public int pendingRequests = 0;
    // 是否允许进入店铺详情
    public boolean approvalEnabled = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();

    }

    @Override
    public void createAdapter() {
        this.adapter = new MechanisQueryAdapter();
    }


    @Override
    public void onItemClicked (BaseQuickAdapter adapter, View view, int position){
        super.onItemClicked(adapter, view, position);
        MechanisQueryModel.DataBean item = ((MechanisQueryAdapter) adapter).getItem(position);
        // A row opens shop detail only when approval is enabled and its approve status is exactly
        // "5". Calling equals on the literal means a null status simply fails the check.
        if(approvalEnabled && "5".equals(item.getApproveStatus())){

            ShopDetailActivity.launch(getContext(),item.getFixmedins_code());
        }
    }

    @Override
    public void loadData () {
        super.loadData();
        // Page size is fixed at "10". A null type or grade tag is sent as "" and a null sort tag
        // as "1". For example, with no pickers used and no keyword, the query is page 0, "", "",
        // "", lat, lng, "1".
        MechanisQueryModel.sendMechanisQueryRequest(TAG,
                String.valueOf(pageIndex),
                "10",
                typeText.getTag() == null ? "" : String.valueOf(typeText.getTag()),
                gradeText.getTag() == null ? "" : String.valueOf(gradeText.getTag()),
                searchInput.getText().toString(),
                String.valueOf(latitude),
                String.valueOf(longitude),
                levelText.getTag() == null ? "1" : String.valueOf(levelText.getTag()),
                new ResultCallback<MechanisQueryModel>() {

                    @Override
                    public void onSuccess(MechanisQueryModel data) {
                        // Counts toward the two responses that onRequestDone waits for. This runs
                        // even when the list is null.
                        onRequestDone();
                        List<MechanisQueryModel.DataBean> list = data.getData();
                        if (adapter != null && list != null) {
                            // 更新级别文本
                            for (MechanisQueryModel.DataBean item : list) {
                                // Looks up a display label for each row's hospital level in the
                                // "HOSP_LV" dictionary; a null label becomes "".
                                item.setHospLvText(StringUtils.nullToEmpty(DictionaryOptions.getInstance().getDictLabel("HOSP_LV", item.getHosp_lv())));
                            }

                            // 更新数据或加载更多
                            if (pageIndex == 0) {
                                if (null != countText) {
                                    countText.setText(StringUtils.orDefault(data.getTotalItems(), "0"));
                                }
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                                adapter.loadMoreComplete();
                            }

                            // 没有更多数据时结束加载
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
                    public void onResult(MechanisQueryModel r, String msg) {
                        // Non-success path: still counts as a response so the refresh can stop,
                        // and shows the server message.
                        onRequestDone();
                        showToast(msg);
                    }
                });
    }

    /**
     * 资源销毁操作
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared picker, stops location updates and releases the navigator, if one
        // was created.
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
        LocationManager.getInstance().stopLocation();
        if (navigator != null) {
            navigator.release();
        }
    }

    /**
     * 点击事件
     *
     * @param view 被点击的控件
     */
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            default:
                break;
            case R.id.level_layout:
                // Hides the keyboard so the picker isn't covered by it.
                KeyboardUtils.hideKeyboard(getActivity());

                if (pickerDialog == null) {
                    pickerDialog = new DataDicPickerDialog<>();
                }

                pickerDialog.show(getContext(), "", levelIndex,
                        DictionaryOptions.getInstance().getSortOptions(),
                        new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                            @Override
                            public void onItemSelected(int index, KVModel options) {
                                levelIndex = index;
                                // The code goes into the tag for loadData, and the label goes into
                                // the visible text.
                                levelText.setTag(options.getCode());
                                levelText.setText(StringUtils.nullToEmpty(options.getText()));

                                pageIndex = 0;
                                onRefresh(refreshLayout);
                            }
                        });
                break;
            case R.id.grade_layout:
                KeyboardUtils.hideKeyboard(getActivity());

                if (pickerDialog == null) {
                    pickerDialog = new DataDicPickerDialog<>();
                }

                // The grade picker lists hospital levels from the dictionary.
                pickerDialog.show(getContext(), "", gradeIndex,
                        DictionaryOptions.getInstance().getHospitalLevels(),
                        new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                            @Override
                            public void onItemSelected(int index, KVModel options) {
                                gradeIndex = index;
                                gradeText.setTag(options.getCode());
                                gradeText.setText(StringUtils.nullToEmpty(options.getText()));

                                pageIndex = 0;
                                onRefresh(refreshLayout);
                            }
                        });
                break;
            case R.id.type_layout:
                KeyboardUtils.hideKeyboard(getActivity());

                if (pickerDialog == null) {
                    pickerDialog = new DataDicPickerDialog<>();
                }

                // The type picker is filled from the dictionary's city codes, and the selected
                // code is sent in the type position of the request.
                pickerDialog.show(getContext(), "", typeIndex,
                        DictionaryOptions.getInstance().getCityCodes(),
                        new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                            @Override
                            public void onItemSelected(int index, KVModel options) {
                                typeIndex = index;
                                typeText.setTag(options.getCode());
                                typeText.setText(StringUtils.nullToEmpty(options.getText()));

                                pageIndex = 0;
                                onRefresh(refreshLayout);
                            }
                        });
                break;
            case R.id.tv_search_button:
                // An empty keyword shows a toast and sends no request.
                if (StringUtils.isEmpty(searchInput.getText().toString())) {
                    showToast("请输入搜索关键词");
                    return;
                }
                pageIndex = 0;
                onRefresh(refreshLayout);
                break;
        }
    }

    // 列表请求和审核请求都返回后才结束刷新
    public void onRequestDone() {
        // The counter only ever increases. For example, after initData the first response (list or
        // audit) leaves the refresh running and the second stops it; once the count reaches 2,
        // every later response stops the refresh at once.
        pendingRequests++;
        if (pendingRequests >= 2) {
            stopRefreshOrLoading();
        }

    }

    /**
     * 加载审核状态
     */
    public final void loadAuditStatus() {
        GetAPPAuditModel.sendGetAPPAuditRequest(TAG,
                new ResultCallback<GetAPPAuditModel>() {

                    @Override
                    public void onSuccess(GetAPPAuditModel data) {
                        onRequestDone();
                        GetAPPAuditModel.DataBean item = data.getData();
                        if(item != null) {
                            // If the installed version code is below the server's interior version
                            // number, approval stays enabled whatever the status. For example,
                            // version 12 against 15 enables it. Otherwise a status of 0 disables
                            // it and any other value enables it.
                            int versionNum = PhoneUtils.getVersionCode(getContext());
                            if(versionNum < item.getInteriorVersionNum()){
                                approvalEnabled = true;
                                return;
                            }
                            if(item.getAPPApprovalStatus() == 0){
                                approvalEnabled = false;
                            }else {
                                approvalEnabled = true;
                            }
                        } else {
                            // No data means approval is enabled. A failed request goes to
                            // onResult, which leaves approvalEnabled at its last value, true by
                            // default.
                            approvalEnabled = true;
                        }
                    }

                    @Override
                    public void onResult(GetAPPAuditModel r, String msg) {
                        onRequestDone();
                        showToast(msg);
                    }
                });
    }
}
