/*
 * Shows a searchable, paged list of patients and hands the tapped patient back to the screen that
 * opened it. Each page request sends the page index, a page size of "10" and the current search
 * text, so load-more pages keep the same filter while the text is unchanged. A search key, the
 * search button, clearing the field or returning from a successful add all start a fresh reload.
 * Editing a row opens UpdatePatientActivity, and its result removes or replaces that row in place
 * without a reload.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.adapter.SelectPatientAdapter;
import com.valsano.zhyb_android.ui.home.model.SelectPatientModel;

import java.util.List;

import api.ResultCallback;

public class SelectPatientActivity extends BaseRecyclerViewActivity {

    /**
     * loadData reads this field's text on every request, so it must be bound before any load runs.
     */
    public AppCompatEditText searchEditText;
    public FrameLayout contentLayout;
    public TextView searchButton;
    public ShapeLinearLayout addPatientLayout;
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_patient;
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // The position goes out as "pos" and is read back from the result, so the row that changes
        // is decided by the returned value, not by this captured position.
        SelectPatientModel.DataBean item = ((SelectPatientAdapter) adapter).getItem(position);
        switch (view.getId()) {
            case R.id.item_select_callPhone: {
                //编辑患者
                Intent intent = new Intent(this,UpdatePatientActivity.class);
                intent.putExtra("pos",position);
                intent.putExtra("patientData",item);
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode==RESULT_OK){
                            //编辑成功
                            String type = data.getStringExtra("type");
                            int pos = data.getIntExtra("pos",-1);
                            // Type "0" deletes the row and "1" replaces it with the parcelable
                            // "data"; any other type leaves the list untouched. For example, type
                            // "1" with pos 2 replaces the third row.
                            switch (type){
                                case "0":{
                                    //删除
                                    if (pos!=-1){
                                        SelectPatientActivity.this.adapter.remove(pos);
                                    }
                                }
                                break;
                                case "1":{
                                    //修改
                                    SelectPatientModel.DataBean resultObjBean = data.getParcelableExtra("data");
                                    // Setting an element in the backing list does not redraw
                                    // anything, so only that row is refreshed through
                                    // notifyItemChanged.
                                    SelectPatientActivity.this.adapter.getData().set(pos, resultObjBean);
                                    SelectPatientActivity.this.adapter.notifyItemChanged(pos);
                                }
                                break;
                                default:break;
                            }
                        }
                    }
                });
            }
            break;
            default:break;
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The chosen bean goes back under "patientData" with RESULT_OK, and the screen then
        // closes, so a plain row tap always ends this screen.
        super.onItemClicked(adapter, view, position);
        //返回详情
        SelectPatientModel.DataBean resultObjBean = ((SelectPatientAdapter) adapter).getItem(position);
        Intent result = new Intent();
        result.putExtra("patientData",resultObjBean);
        setResult(RESULT_OK,result);
        goFinish();
    }
    @Override
    public void enableEmptyView() {
        // The empty view stays off so that nothing shows while the first request is in flight.
        // loadData turns it on only when the first page comes back empty.
        adapter.isUseEmpty(false);
    }
    @Override
    public void initView(){
        super.initView();
        searchEditText = findViewById(R.id.search_AppCompatEditText);
        contentLayout = findViewById(R.id.content_FrameLayout);
        searchButton = findViewById(R.id.search_TextView);
        //患者信息列表页面的添加入口
        addPatientLayout = findViewById(R.id.addPatient_ShapeLinearLayout);
    }
    @Override
    public void createAdapter() {
        adapter = new SelectPatientAdapter();

    }
    @Override
    public void initEvent(){
        super.initEvent();
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (true). Other actions return false, so the
                // editor's default handling still runs.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(searchEditText);
                    showWaitDialog();
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field, whether by typing or by code, reloads the unfiltered list
                // straight away. Non-empty edits do nothing until a search is triggered.
                if (StringUtils.isEmpty(s.toString())){
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });
        // Both views are routed to customClick through this activity's click listener.
        searchButton.setOnClickListener(this);
        addPatientLayout.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }
    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()){
            default:break;
            case R.id.search_TextView:{
                // An empty keyword only shows a toast and sends no request, because clearing the
                // field already reloads the list through the text watcher.
                if (StringUtils.isEmpty(searchEditText.getText().toString())){
                    showShortToast("请输入搜索关键词");
                }else {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
            break;
            case R.id.addPatient_ShapeLinearLayout:{
                //添加患者信息
                startActivityForResult(AddPatientActivity.class, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        // The add screen's data is ignored. On RESULT_OK the whole list is
                        // reloaded so the new patient appears.
                        if (resultCode==RESULT_OK){
                            //刷新列表
                            showWaitDialog();
                            onRefresh(refreshLayout);
                        }
                    }
                });
            }
            break;
        }
    }
    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        onRefresh(refreshLayout);
    }
    @Override
    public void loadData() {
        // The page size is sent as the string "10", and pageIndex is read when the request is
        // made.
        SelectPatientModel.sendPatientListRequest(TAG, String.valueOf(pageIndex), "10", searchEditText.getText().toString(), new ResultCallback<SelectPatientModel>() {
            @Override
            public void onResult(SelectPatientModel model, String message) {
                // On failure the indicators are stopped and the message is shown. The list is left
                // as it was.
                stopRefreshOrLoading();
                showShortToast(message);
            }
            @Override
            public void onSuccess(SelectPatientModel model) {
                stopRefreshOrLoading();
                List<SelectPatientModel.DataBean> resultObj = model.getData();
                // If the response has no data list, nothing changes apart from stopping the
                // indicators.
                if (adapter!=null&&resultObj!=null){
                    // Page 0 replaces the whole list and shows the empty view if no rows came
                    // back. Later pages are appended and the load-more state is marked complete.
                    if (pageIndex==0){
                        if (resultObj.size() <= 0) adapter.isUseEmpty(true);
                        adapter.setNewData(resultObj);
                    }else {
                        adapter.addData(resultObj);
                        adapter.loadMoreComplete();
                    }
                    // An empty page ends paging. For example, with 3 rows loaded loadMoreEnd(true)
                    // is used, and with 12 rows loadMoreEnd() is used.
                    if (resultObj.isEmpty()){
                        //数据不足一屏时隐藏加载完毕提示
                        if (adapter.getData().size() < 4) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }
        });
    }
}
