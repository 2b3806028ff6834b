package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SearchResultActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.SearchResultAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.SearchResultModel;

import java.util.List;

import api.ResultCallback;

public class ShopSearchResultActivity extends SearchResultActivity {
    public String fixmedins_code;
    public static void start(Context context, String searchText,String barCode,String fixmedins_code) {
        Intent intent = new Intent(context, ShopSearchResultActivity.class);
        intent.putExtra("searchText", searchText);
        intent.putExtra("barCode", barCode);
        intent.putExtra("fixmedins_code", fixmedins_code);
        context.startActivity(intent);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        SearchResultModel.DataBean dataBean = ((SearchResultAdapter)adapter).getItem(position);
        GoodDetailActivity.launch(this,dataBean.getGoodsNo(),dataBean.getFixmedins_code(),dataBean.getGoodsName());
    }

    @Override
    public void initData() {
        // Set before super.initData, because loadData sends this field with every request.
        fixmedins_code  = getIntent().getStringExtra("fixmedins_code");
        super.initData();
    }

    @Override
    public void loadData() {
        // The query sends the typed text together with the shop code and the barcode, so a
        // scan-started search sends empty text and the barcode.
        SearchResultModel.sendShopSearchResultRequest(TAG, String.valueOf(pageIndex),
                "20", searchInput.getText().toString(), "0", "0", fixmedins_code,barCode,new ResultCallback<SearchResultModel>() {
                    @Override
                    public void onSuccess(SearchResultModel result) {
                        stopRefreshOrLoading();
                        List<SearchResultModel.DataBean> dataList = result.getData();
                        // If the adapter or the returned list is null, only the refresh or loading
                        // indicator is stopped.
                        if (adapter != null && dataList != null) {
                            // 处理PageIndex为0的情况（重置数据）
                            if (pageIndex == 0) {
                                adapter.setNewData(dataList);
                            }
                            // 处理PageIndex非0的情况（添加数据）
                            else {
                                adapter.addData(dataList);
                                adapter.loadMoreComplete();
                            }
                            // 数据为空时标记加载完成
                            if (dataList.isEmpty()) {
                                // An empty page ends paging. Under 8 items in total passes true,
                                // which in this adapter library hides the end-of-list footer; 8 or
                                // more shows it. For example, a first page of 5 followed by an
                                // empty page gives total 5, so the footer is hidden.
                                if (adapter.getData().size() < 8) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult(SearchResultModel model, String error) {
                        // On failure the indicator is stopped, the base class's load-more failure
                        // handling runs, and the error text is shown as a toast.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showShortToast(error);
                    }
                });
    }
}
