/*
 * Shows one catalogue list, chosen by value and fetched from apiUrl, as a paged list with
 * pull-to-refresh and load-more, and can hand a tapped row back to its host activity as a result.
 * newInstance packs the three arguments into a bundle, and initData unpacks them, registers
 * refreshListener on AppEventBus and starts the first refresh. loadData asks for page pageIndex in
 * pages of 20, filtered by the host DiseCataActivity's search text. It writes the total into
 * countView on page 0 and then replaces or appends the adapter rows.
 */
package com.valsano.zhyb_android.ui.catalogue.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.DiseCataAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;

import observer.ValueObserver;

import java.util.List;

import api.ResultCallback;
import app.event.AppEventBus;

public class DiseCataFragment extends BaseRecyclerViewFragment {
    public String value;
    public String apiUrl;//数据请求接口
    public String from;//DiseCataFragment是从哪儿打开的
    public DiseCataActivity activity;
    public TextView labelView, countView;

    /**
     * The bundle keys "value", "api" and "from" must match the keys initData reads back, or the
     * fields fall back to empty strings.
     */
    public static DiseCataFragment newInstance(String value, String apiUrl, String from) {
        DiseCataFragment fragment = new DiseCataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("api", apiUrl);
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        labelView = view.findViewById(R.id.label_view);
        countView = view.findViewById(R.id.count_view);

        // The label text is fixed; only countView changes, and only when page 0 loads or fails.
        labelView.setText("目录条数");
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);

        // A tap returns a result only when from is "2" or "3"; for any other value only the base
        // click handling runs. The tapped row goes back under "selectDatas" with RESULT_OK and the
        // host is finished, so in these modes getActivity() must be a DiseCataActivity.
        if ("2".equals(from) || "3".equals(from)) {
            Intent intent = new Intent();
            intent.putExtra("selectDatas", ((DiseCataAdapter) adapter).getItem(position));
            ((DiseCataActivity) getActivity()).setResult(Activity.RESULT_OK, intent);
            ((DiseCataActivity) getActivity()).finish();
        }
    }

    @Override
    public void createAdapter() {
        adapter = new DiseCataAdapter();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The request tag is TAG with the catalogue value appended; the endpoint is apiUrl.
        String url = TAG + value;
        // activity stays null until initData assigns it, and a null activity sends an empty search
        // string.
        DiseCataModel.sendDiseCataRequest(url, apiUrl, String.valueOf(pageIndex), "20",
                activity == null ? "" : activity.getSearchText(), new ResultCallback<DiseCataModel>() {
                    @Override
                    public void onResult(DiseCataModel diseCataModel, String errContent) {
                        // On failure the refresh and load-more states are ended, page 0 shows a
                        // zero count, and errContent is shown as a toast.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        if(pageIndex==0){
                            if(countView!=null){
                                countView.setText("0条");
                            }
                        }
                        showShortToast(errContent);
                    }

                    @Override
                    public void onSuccess(DiseCataModel diseCataModel) {
                        stopRefreshOrLoading();
                        if(pageIndex==0){
                            if(countView!=null){
                                countView.setText(diseCataModel.getTotalItems()+"条");
                            }
                        }
                        List<DiseCataModel.DataBean> beanList = diseCataModel.getData();
                        if(adapter!=null&&beanList!=null) {
                            // Page 0 replaces the rows, as a refresh does; later pages append and
                            // mark that load-more step complete.
                            if (pageIndex == 0) {
                                adapter.setNewData(beanList);
                            } else {
                                adapter.addData(beanList);
                                adapter.loadMoreComplete();
                            }

                            // An empty page ends paging, and loadMoreEnd(true) hides the end
                            // footer while fewer than 8 rows are loaded. For example, 5 rows and
                            // then an empty page 1 give loadMoreEnd(true), while 40 rows give
                            // loadMoreEnd().
                            if (beanList.isEmpty()) {
                                if (adapter.getData().size() < 8) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void initData() {
        // The arguments and activity are set before the first onRefresh because loadData reads
        // value, apiUrl and activity.
        value = getArguments().getString("value", "");
        apiUrl = getArguments().getString("api", "");
        from = getArguments().getString("from", "");
        super.initData();
        AppEventBus.getInstance().register(this, refreshListener);
        activity = (DiseCataActivity) getActivity();
        showLoading();//显示加载试图
        onRefresh(refreshLayout);
    }

    /**
     * Any event on this observer reloads from the start with the loading view shown; the event
     * string itself is ignored.
     */
    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String event) {
            showLoading();//显示加载试图
            onRefresh(refreshLayout);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.base_recyclerview_layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
