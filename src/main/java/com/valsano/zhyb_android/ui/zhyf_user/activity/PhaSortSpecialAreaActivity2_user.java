package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.PhaSortSpecialAreaAdapter2_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.PhaSortSpecialAreaModel;

import api.ResultCallback;

import app.event.AppEventBus;

import java.util.List;

import config.AppLocation;

import observer.ValueObserver;

/**
 * 功能：专区&药品分类 列表
 */
public class PhaSortSpecialAreaActivity2_user extends BaseRecyclerViewActivity {

    public String catalogueId;// 类型ID
    public String catalogueName; // 类型名称

    /**
     * Redraws the existing rows with no request, for example after another screen changes shared
     * item state.
     */
    public ValueObserver<Integer> dataChangeListener = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer integer) {
            if (adapter != null){
                adapter.notifyDataSetChanged(); // 更新列表
            }
        }
    };

    @Override
    public void initData() {
        // The observer is registered before super.initData, and the extras are read before it.
        AppEventBus.listRefreshEvent().observe(this, dataChangeListener); // 订阅 观察者模式

        catalogueId = getIntent().getStringExtra("catalogueId");
        catalogueName = getIntent().getStringExtra("catalogueName");
        super.initData();
        // The title comes straight from the catalogueName extra.
        setTitle(catalogueName); // 设置标题
        showWaitDialog();
        // The first page is fetched through the same onRefresh path as pull-to-refresh, with the
        // wait dialog shown first.
        onRefresh(refreshLayout); // 刷新请求数据
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void createAdapter() {
        adapter = new PhaSortSpecialAreaAdapter2_user();
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        int viewId = view.getId();
        // 跳转详情
        if (viewId == R.id.cl_parentView){
            // The generic adapter parameter is cast to the concrete adapter to get the typed row
            // at this position.
            PhaSortSpecialAreaModel.DataBean item = ((PhaSortSpecialAreaAdapter2_user) adapter).getItem(position);
            PhaSortSpecialAreaActivity_user.start(this,catalogueId,catalogueName,item.getFixmedins_code()); //跳转门店页
        }
    }

    @Override
    public void loadData() {
        // Arguments in order: page index as text, page size "10", catalogue id, an empty string,
        // then latitude and longitude from AppLocation.
        PhaSortSpecialAreaModel.sendPhaSortSpecialAreaRequest_user(
                TAG,
                String.valueOf(pageIndex),
                "10",
                this.catalogueId,
                "",
                String.valueOf(AppLocation.latitude),
                String.valueOf(AppLocation.longitude),
                new ResultCallback<PhaSortSpecialAreaModel>() {
                    @Override
                    public void onResult(PhaSortSpecialAreaModel model, String errorMsg) {
                        stopRefreshOrLoading(); // 停止加载动画
                        // A failed request marks load-more as failed whether it was a refresh or a
                        // later page.
                        PhaSortSpecialAreaActivity2_user.this.onLoadMoreFail();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(PhaSortSpecialAreaModel model) {
                        stopRefreshOrLoading(); // 停止加载动画

                        // 获取数据
                        List<PhaSortSpecialAreaModel.DataBean> data = model.getData();

                        // If the adapter or the data is null, only the loading animation stops and
                        // the list is left untouched.
                        if (adapter != null && data != null) {
                            // 刷新时重置数据
                            if (pageIndex == 0) {
                                adapter.setNewData(data); // 替换数据
                                if (data.size() <= 0) {
                                    // An empty first page turns on the empty view that
                                    // enableEmptyView switched off at setup.
                                    adapter.isUseEmpty(true);  // 如果数据为空,则显示空视图
                                }
                            } else {
                                // 加载更多数据
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            }
                            // 判断是否加载完全部数据
                            if (data.isEmpty()){
                                // Example: 23 rows arrive as 10, 10 and 3, then an empty page; 23
                                // is not below 6, so plain loadMoreEnd() runs. With 4 rows in
                                // total, loadMoreEnd(true) runs instead, which hides the end
                                // footer.
                                if (adapter.getData().size() < 6){
                                    adapter.loadMoreEnd(true);
                                }else {
                                    adapter.loadMoreEnd(); // 标记加载完毕
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void enableEmptyView() {
        // The built-in empty layout is off from the start, so nothing shows before data arrives.
        // Only an empty first page turns it on.
        adapter.isUseEmpty(false); // 禁用内置空布局
    }


    public static void start(Context context, String catalogueId,String catalogueName) {
        Intent intent = new Intent(context, PhaSortSpecialAreaActivity2_user.class);
        intent.putExtra("catalogueId", catalogueId);
        intent.putExtra("catalogueName", catalogueName);
        context.startActivity(intent);
    }
}
