/*
 * Shows a paged, two-column grid of goods for one catalogue, with a catalogue image as a list
 * header and a keyword search box above. newInstance packs the catalogue id, name, institution
 * code and item type into arguments, and initData reads them back before it fetches the header
 * image and the first page. Every page request sends the current search text, so the search
 * action, the search button and clearing the box all go through onRefresh to reload. Each page
 * request is tagged with TAG plus catalogueId plus itemType, and cancelRequests cancels that same
 * tag.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ResultCallback;

import app.image.ImageLoadUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.GoodDetailActivity2;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.DrugRecommendAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.DetailCatalogueModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;
import com.zhy.http.okhttp.OkHttpUtils;

import transform.RoundedCornersTransform;

import java.util.List;

public class PhaSortSpecialAreaFragment3_user extends BaseRecyclerViewFragment {

    public ImageView headerImage;
    public String catalogueId;
    public String catalogueName;
    public String fixmedinsCode;
    public String itemType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_detail;
    }

    public static PhaSortSpecialAreaFragment3_user newInstance(String catalogueId, String catalogueName, String fixmedinsCode, String itemType) {
        PhaSortSpecialAreaFragment3_user fragment = new PhaSortSpecialAreaFragment3_user();
        Bundle bundle = new Bundle();
        bundle.putString("catalogueId", catalogueId);
        bundle.putString("catalogueName", catalogueName);
        bundle.putString("fixmedins_code", fixmedinsCode);
        bundle.putString("ItemType", itemType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void initHeaderView() {
        // The header is inflated against recyclerView without being attached to it, so the adapter
        // owns it as a header row. headerImage is kept in a field because loadCatalogueDetail
        // fills it in later.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.phasort_special_item, recyclerView, false);
        headerImage = headerView.findViewById(R.id.headerImage);
        adapter.addHeaderView(headerView);
    }

    public EditText searchEdit;
    public ShapeTextView searchButton;

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
        // Requires initView to have run first, since searchEdit and searchButton are assigned only
        // there.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Reload the full list once the search text is cleared
                if (StringUtils.isEmpty(text)) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(searchEdit);
                    searchGoods();

                    return true;
                }
                return false;
            }
        });
        // The fragment itself is the listener. onViewClick checks for the searchButton id.
        searchButton.setOnClickListener(this);
    }

    public final void searchGoods() {

        // An empty box shows a toast and sends no request. A cleared box is instead handled by the
        // text watcher, which reloads without a keyword.
        if (StringUtils.isEmpty(searchEdit.getText().toString())) {
            showShortToast("\u8bf7\u8f93\u5165\u836f\u54c1\u540d\u79f0");
            return;
        }
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.searchButton) {
            searchGoods();
        }
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        searchEdit = v.findViewById(R.id.searchEdit);
        searchButton = v.findViewById(R.id.searchButton);
    }


    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        GoodsModel.DataBean bean = ((DrugRecommendAdapter) adapter).getItem(position);
        GoodDetailActivity2.start(getContext(), bean.getGoodsNo());
    }

    @Override
    public void createAdapter() {
        adapter = new DrugRecommendAdapter();
        // Lets the header stay visible when the empty view is shown, so the catalogue image
        // remains above an empty result.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off, so no empty state flashes before the first page arrives.
        // loadData switches it on only when page 0 comes back empty.
        adapter.isUseEmpty(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, scrolling vertically.
        return new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
    }

    @Override
    public void initData() {
        // Every value defaults to "" when absent, so the requests below never receive null for
        // these fields.
        catalogueId = getArguments().getString("catalogueId", "");
        catalogueName = getArguments().getString("catalogueName", "");
        fixmedinsCode = getArguments().getString("fixmedins_code", "");
        itemType = getArguments().getString("ItemType", "");

        // Order matters here. initHeaderView uses adapter and recyclerView after super.initData(),
        // and it must run before loadCatalogueDetail because that callback writes to headerImage.
        super.initData();
        initHeaderView();
        showWaitDialog();
        loadCatalogueDetail();
        onRefresh(refreshLayout);
    }

    public final void loadCatalogueDetail() {
        DetailCatalogueModel.sendDetailCatalogueRequest_user(TAG,
                catalogueId, new ResultCallback<DetailCatalogueModel>() {
                    @Override
                    public void onSuccess(DetailCatalogueModel model) {
                        // The header is shown only when the detail has a non-empty image URL.
                        // Otherwise it is set to GONE so that no blank space takes up the first
                        // row.
                        if (model.getData() != null && !StringUtils.isEmpty(model.getData().getSubAccessoryUrl())) {
                            headerImage.setVisibility(View.VISIBLE);
                            ImageLoadUtils.loadSquareWithTransform(model.getData().getSubAccessoryUrl(),
                                    headerImage, R.drawable.ic_placeholder_bg, new RoundedCornersTransform(
                                            getResources().getDimensionPixelSize(R.dimen.dp_16), 0));
                        } else {
                            headerImage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResult(DetailCatalogueModel model, String message) {
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void cancelRequests() {
        // This matches the tag built in loadData. For example, TAG "X", catalogueId "12" and
        // itemType "1" give "X121", so instances for different catalogues or types keep separate
        // tags.
        OkHttpUtils.getInstance().cancelTag(TAG + catalogueId + itemType);
    }

    @Override
    public void loadData() {
        // The request asks for page pageIndex with 10 items, using the current search text as the
        // keyword. The argument after catalogueId is always empty.
        GoodsModel.sendShopZoneGoodsRequest_user(TAG + catalogueId+itemType,String.valueOf(pageIndex), "10",
                searchEdit.getText().toString(),
                catalogueId, "", fixmedinsCode, itemType,new ResultCallback<GoodsModel>() {
                    @Override
                    public void onSuccess(GoodsModel model) {
                        stopRefreshOrLoading();
                        List<GoodsModel.DataBean> data = model.getData();

                        if (adapter == null || data == null)
                            return;
                        // Page 0 replaces the list and any later page is appended. An empty page 0
                        // also turns on the empty view that enableEmptyView kept off.
                        if (pageIndex == 0) {
                            adapter.setNewData(data);
                            if (data.size() <= 0) {
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            adapter.addData(data);
                            adapter.loadMoreComplete();
                        }
                        // An empty page ends load-more. With fewer than 8 items loaded in total
                        // (say 5), loadMoreEnd(true) hides the end footer. With 20 it shows the
                        // no-more footer instead.
                        if (data.isEmpty()) {
                            if (adapter.getData().size() < 8)
                                adapter.loadMoreEnd(true);
                            else
                                adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onResult(GoodsModel model, String message) {
                        // On failure, the refresh indicator is stopped and the load-more footer is
                        // marked failed so the user can retry. The server message is then shown.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showShortToast(message);
                    }
                }
        );
    }
}
