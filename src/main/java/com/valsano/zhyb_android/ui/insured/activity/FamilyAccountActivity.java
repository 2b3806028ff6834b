/*
 * Shows a paged list of the user's family accounts with pull-to-refresh and load-more, requesting
 * 10 per page. Tapping a row opens the edit screen with that row's id and position, then applies
 * the returned "edit" or "del" result to that row in place. Adding an account instead triggers a
 * full refresh. The first load also goes through onRefresh behind a wait dialog. pageIndex,
 * refreshLayout and adapter come from the base class, which decides when pageIndex changes.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.insured.adapter.FamilyAccountAdapter;
import com.valsano.zhyb_android.ui.insured.model.FamilyAccountModel;

import java.util.List;

import api.ResultCallback;

/**
 * 家庭账户列表界面
 */
public class FamilyAccountActivity extends BaseRecyclerViewActivity {

    public ShapeLinearLayout searchLayout;

    public ShapeLinearLayout addLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, FamilyAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_account;
    }

    @Override
    public void createAdapter() {
        adapter = new FamilyAccountAdapter();
    }

    @Override
    public void initView() {
        super.initView();

        searchLayout = findViewById(R.id.searchLayout);

        addLayout = findViewById(R.id.addLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        initRefreshLayout();
        enableLoadMore();

        searchLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
    }

    // 请求网络数据
    @Override
    public void loadData() {
        super.loadData();

        // Sends the current pageIndex as a string with a fixed page size of "10".
        FamilyAccountModel.sendFamilyAccountRequest(TAG, String.valueOf(pageIndex), "10", new ResultCallback<FamilyAccountModel>() {

            @Override
            public void onSuccess(final FamilyAccountModel result) {
                stopRefreshOrLoading();

                List<FamilyAccountModel.DataBean> dataList = result.getData();
                // A success with null data stops the spinners but leaves the list unchanged.
                if (adapter == null || dataList == null) {
                    return;
                }

                // Page 0 replaces the whole list, as after a refresh. Later pages append and clear
                // the load-more state.
                if (pageIndex == 0) {
                    adapter.setNewData(dataList);
                } else {
                    adapter.addData(dataList);
                    adapter.loadMoreComplete();
                }

                // Only an empty page ends paging, so a short page still triggers one more request.
                // loadMoreEnd(true) hides the end footer: for example, 3 items followed by an
                // empty page gives 3 < 8, and the footer is hidden. With 8 or more items, the end
                // footer is shown.
                if (dataList.isEmpty()) {
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onResult(FamilyAccountModel result, String msg) {
                stopRefreshOrLoading();
                // One failure callback serves both refresh and load-more, so it stops the refresh
                // spinner and also marks load-more as failed.
                onLoadMoreFail();

                showShortToast(msg);
            }
        });
    }

    @Override
    public void onItemClicked(final BaseQuickAdapter adapter, View view, final int position) {
        super.onItemClicked(adapter, view, position);

        FamilyAccountAdapter theAdapter = (FamilyAccountAdapter) adapter;
        // The adapter returns null for an out-of-range position, in which case nothing opens.
        FamilyAccountModel.DataBean item = theAdapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(this, EditFamilyAccountActivity.class);
            intent.putExtra("familyAccountId", item.getFamilyAccountId());
            intent.putExtra("pos", position);
            startActivityForResult(intent, new BaseActivity.ActivityCallback() {

                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The result is matched on the "type" extra set by the edit screen.
                        String type = data.getStringExtra("type");
                        int pos = data.getIntExtra("pos", 0);
                        switch (type) {
                            case "edit":
                                final FamilyAccountModel.DataBean dataBean = data.getParcelableExtra("dataBean");
                                if (dataBean != null) {
                                    // Replaces the entry at the position captured when the edit
                                    // screen was opened. This relies on the rows not having
                                    // shifted while that screen was open.
                                    FamilyAccountActivity.this.adapter.getData().set(pos, dataBean);
                                    FamilyAccountActivity.this.adapter.notifyItemChanged(pos);
                                }
                                break;

                            case "del":
                                if (pos != -1) {
                                    // remove drops the item from the adapter's data and updates
                                    // the displayed rows.
                                    FamilyAccountActivity.this.adapter.remove(pos);
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        if (v.getId() == R.id.addLayout) {
            startActivityForResult(AddFamilyAccountActivity.class, new BaseActivity.ActivityCallback() {

                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        showWaitDialog();
                        // After a successful add, the list is reloaded from the first page rather
                        // than inserted into locally.
                        onRefresh(refreshLayout);
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();

        showWaitDialog();
        // The first load reuses the refresh path, so it starts at the first page.
        onRefresh(refreshLayout);
    }
}
