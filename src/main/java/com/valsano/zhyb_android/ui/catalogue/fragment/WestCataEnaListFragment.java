/*
 * Shows one list type of the enabled catalogue as a paged, refreshable list, and lets the user
 * either open an item for editing or pick it and hand it back to SelectCataManageActivity.
 * initData reads the arguments, hooks the host activity and two event-bus observers, sets the
 * title and triggers the first refresh. loadData then fetches pages of 20 using the activity's
 * search text, tagged with TAG plus listType so cancelRequests can drop them. The from argument
 * chooses the click behaviour, and the observers reload the list until onDestroy removes them.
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
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.WestCataEnaListAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.CatalogueEnableListModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;
import com.zhy.http.okhttp.OkHttpUtils;

import observer.ValueObserver;

import java.math.BigDecimal;
import java.util.List;

import app.event.AppEventBus;

import api.ResultCallback;

import app.dialog.CustomDialog;

public class WestCataEnaListFragment extends BaseRecyclerViewFragment {
    /**
     * Set in initData and supplies the search text for each request; it is null until then.
     */
    public SelectCataManageActivity activity;
    public TextView title;
    /**
     * Shows the total item count and is written only when page 0 loads or fails.
     */
    public TextView countView;
    /**
     * Request key that forms part of the request tag and is the value matched against list-type
     * events.
     */
    public String listType;
    /**
     * With "1" a click opens the editor, with "2" it selects and returns the item, and other
     * values leave clicks unhandled here.
     */
    public String from;
    public String listTypeName;

    /**
     * The requestTag argument goes under listType and the listType argument under listTypeName,
     * which is only used in the title.
     */
    public static WestCataEnaListFragment newInstance(String requestTag, String msg, String listType) {
        WestCataEnaListFragment moreFragment = new WestCataEnaListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", requestTag);
        bundle.putString("from", msg);
        bundle.putString("listTypeName", listType);
        moreFragment.setArguments(bundle);
        return moreFragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        title = rootView.findViewById(2131233202);
        countView = rootView.findViewById(2131233200);
    }

    @Override
    public void enableEmptyView() {
        // Keeps the empty view off by default; loadData turns it on only when a first page comes
        // back with zero items.
        adapter.isUseEmpty(false);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter baseAdapter, View view, int position) {
        super.onItemClicked(baseAdapter, view, position);
        final CatalogueModel dataBean = ((WestCataEnaListAdapter) baseAdapter).getItem(position);
        if ("1".equals(from)) {
            UpdateWestEnaCataActivity.start(getContext(), dataBean);
        } else if ("2".equals(from)) {//选择
            // An empty quantity defaults to "0". For example, "" becomes 0.0 and "12.5" becomes
            // 12.5, so only a positive value passes the stock check.
            double inventoryNum = new BigDecimal(StringUtils.emptyToDefault(dataBean.getInventoryQuantity(), "0")).doubleValue();

            // The batch-number check runs first, so an item missing both a batch number and stock
            // shows only this prompt, whose confirm button opens the enabled-item editor.
            if (StringUtils.isEmpty(dataBean.getManu_lotnum())) {//判断生成批号为空
                if (customDialog == null) {
                    customDialog = new CustomDialog();
                }
                customDialog.showWithTitleColor(getContext(), "提示", "您的药品信息不齐全影响药品提交,请先到药品目录中修改信息,修改后再返回到费用明细页面继续操作！", 2, "关闭", "确定", R.color.color_f16b6f, 2131034188, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {//跳转编辑页面
                        UpdateWestEnaCataActivity.start(getContext(), dataBean);
                    }
                });
            } else if (inventoryNum <= 0) {
                if (customDialog == null) {
                    customDialog = new CustomDialog();
                }
                customDialog.showWithTitleColor(getContext(), "提示", "您所选择的药品库存不足，请到药品目录补充药品采购数量!", 2, "关闭", "确定", R.color.color_f16b6f, 2131034188, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    // Confirming rebuilds a WestCataListModel.DataBean from the clicked item and
                    // opens UpdateWestCataActivity, the catalogue editor, rather than the
                    // enabled-item editor.
                    @Override
                    public void onBtn02Click() {
                        final WestCataListModel.DataBean westCata = new WestCataListModel.DataBean(dataBean.getMed_list_codg(), dataBean.getFixmedins_hilist_name(), dataBean.getDrug_spec_code(), dataBean.getDrug_type_name(), dataBean.getEnterpriseName(), dataBean.getAprvno_begndate());
                        westCata.setListType(dataBean.getList_type());
                        westCata.setSpler_name(dataBean.getSpler_name());
                        westCata.setRx_flag(dataBean.getRx_flag());
                        UpdateWestCataActivity.launch(getContext(), dataBean.getList_type(), westCata);
                    }
                });
            } else {
                //返回数据
                Intent intent = new Intent();
                // A valid item is handed back under the catalogueModels key with RESULT_OK, and
                // then the host closes; the cast requires the fragment to sit in
                // SelectCataManageActivity.
                intent.putExtra("catalogueModels", dataBean);
                ((SelectCataManageActivity) getActivity()).setResult(Activity.RESULT_OK, intent);
                ((SelectCataManageActivity) getActivity()).finish();
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The tag passed here matches the one in cancelRequests; the page size is 20.
        CatalogueEnableListModel.sendCatalogueEnableListRequest(TAG + listType, listType, activity == null ? "" : activity.getSearchText(), String.valueOf(pageIndex), "20",
                new ResultCallback<CatalogueEnableListModel>() {
                    // Failure path: loading stops, load-more is marked failed, the first page
                    // shows a zero count, and then the message is toasted.
                    @Override
                    public void onResult(CatalogueEnableListModel o, String msg) {
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        if (pageIndex == 0 && countView != null) {
                            countView.setText("0条");
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(CatalogueEnableListModel o) {
                        stopRefreshOrLoading();
                        if (pageIndex == 0 && countView != null) {
                            countView.setText(o.getTotalItems() + "条");
                        }
                        final List<CatalogueModel> itemData = o.getData();
                        if (adapter != null && itemData != null) {
                            if (pageIndex == 0) {
                                adapter.setNewData(itemData);
                                if (itemData.size() <= 0) {
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                adapter.addData(itemData);
                                adapter.loadMoreComplete();
                            }
                            // Only an empty page ends paging: with fewer than 8 rows in total,
                            // loadMoreEnd(true) hides the footer, otherwise the end footer stays
                            // visible.
                            if (itemData.isEmpty()) {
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
        // Arguments are read before the base setup so that listType and from hold their values for
        // the request tag and for createAdapter; listTypeName has no default.
        listType = getArguments().getString("listType", "");
        from = getArguments().getString("from", "");
        listTypeName = getArguments().getString("listTypeName");
        super.initData();
        activity = (SelectCataManageActivity) getActivity();
        // Both observers stay registered until onDestroy removes them.
        AppEventBus.refreshChannel().observe(refreshListener);
        AppEventBus.getInstance().observe(listTypeListener);
        title.setText("医药机构目录-" + listTypeName);
        showLoading();
        // The first page is loaded through onRefresh, the same call the observers make.
        onRefresh(refreshLayout);
    }

    @Override
    public int getLayoutId() {
        return 2131427655;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the exact observer instances added in initData, so events no longer reload this
        // fragment after it is destroyed.
        AppEventBus.refreshChannel().removeObserver(refreshListener);
        AppEventBus.getInstance().removeObserver(listTypeListener);
    }

    @Override
    public void cancelRequests() {
        // Uses the same TAG plus listType as loadData, so that fragment's pending list requests
        // are cancelled.
        OkHttpUtils.getInstance().cancelTag(TAG + listType);
    }

    @Override
    public void createAdapter() {
        adapter = new WestCataEnaListAdapter(from);
    }

    /**
     * Reloads on every refresh-channel event, ignoring the value.
     */
    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String click) {
            showLoading();
            onRefresh(refreshLayout);
        }
    };

    // Reloads only when the event names this fragment's list type
    public ValueObserver<String> listTypeListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String click) {
            // Compares against listType, the request key, not listTypeName.
            if (click.equals(listType)) {
                showLoading();
                onRefresh(refreshLayout);
            }
        }
    };
}
