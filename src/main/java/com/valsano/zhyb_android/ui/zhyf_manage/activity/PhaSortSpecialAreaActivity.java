/*
 * Lists the goods of one catalogue in a two-column grid with paging. A header shows the
 * catalogue's image. The catalogue id and name arrive as intent extras, and the search box text is
 * sent with every page request, so clearing or submitting a search simply refreshes from the first
 * page. An event-bus observer also triggers a refresh. When UserInfoStore.isTypeEmpty() is true,
 * an add button appears and tapping an item opens the edit screen. Otherwise, tapping an item
 * opens the read-only screen. A child button on each item takes the goods off the shelf after a
 * confirmation dialog.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ResultCallback;

import app.auth.UserInfoStore;
import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PhaSortSpecialAreaAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.DetailCatalogueModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import observer.ValueObserver;

import transform.RoundedCornersTransform;

import java.util.List;

import app.event.AppEventBus;

/**
 * 功能：专区
 */
public class PhaSortSpecialAreaActivity extends BaseRecyclerViewActivity {

    /**
     * The extras are read back in initData under these same keys.
     */
    public static void launch(Context context, String catalogueId,String catalogueName) {
        Intent starter = new Intent(context, PhaSortSpecialAreaActivity.class);
        starter.putExtra("catalogueId",catalogueId);
        starter.putExtra("catalogueName",catalogueName);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_pha;
    }

    @Override
    public void createAdapter() {
        adapter = new PhaSortSpecialAreaAdapter();
        // With this flag set, the header added in addHeaderView stays visible even when the list
        // is empty.
        adapter.setHeaderAndEmpty(true);
    }

    /*********************************************
     *  布局控件相关↓
     **********************************************/

    public EditText searchInput;
    public ShapeTextView searchButton;

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // The search button is matched by id here because initEvent registers the activity as its
        // listener.
        if (v.getId() == R.id.tv_search_catalogue){
            //点击搜索
            searchGoods();

        }
    }

    @Override
    public void initData() {
        // The extras are read first, because the title, the detail request and every page request
        // use catalogueId or catalogueName.
        catalogueId = getIntent().getStringExtra("catalogueId");
        catalogueName = getIntent().getStringExtra("catalogueName");
        super.initData();

        // The observer is bound to this activity as owner. Any posted value triggers a full
        // refresh with the wait dialog.
        AppEventBus.getInstance().observe(this, refreshListener);
        setTitle(catalogueName+"专区");
        // Only users for whom isTypeEmpty() is true get the add button, which is handled by
        // rightTitleViewClick.
        if (UserInfoStore.isTypeEmpty())setRightTitleView("添加");
        // The header must be attached before loadCatalogueDetail, since its callback writes to
        // headerImage.
        addHeaderView();
        showWaitDialog();

        loadCatalogueDetail();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();


        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索框清空后重新加载列表
                if (StringUtils.isEmpty(s.toString())){
                        // Deleting the search text reloads from the first page, and because
                        // loadData sends the current text, an empty field returns the unfiltered
                        // list.
                        showWaitDialog();
                        onRefresh(refreshLayout);
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //进行按钮逻辑操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before searching. Returning true consumes the search
                    // action so the IME takes no default action.
                    KeyboardUtils.hideSoftInput(searchInput);
                        searchGoods();
                    return true;
                }
                return false;
            }
        });


        searchButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        searchInput = findViewById(R.id.et_search_organization);
        searchButton = findViewById(R.id.tv_search_catalogue);
    }

    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String bb) {
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    };

    public String catalogueId;

    @Override
    public void loadData() {
        // This requests page pageIndex with 20 items, the current search text and this catalogue
        // id, passing an empty string for the last filter.
        GoodsModel.sendGoodsRequest(TAG, String.valueOf(pageIndex), "20", searchInput.getText().toString(), catalogueId, "", new ResultCallback<GoodsModel>() {
            @Override
            public void onSuccess(GoodsModel mergeModel) {
                stopRefreshOrLoading();

                List<GoodsModel.DataBean> datas = mergeModel.getData();

                // If the data list is null, the method returns after the loading state has been
                // stopped, so the adapter is left as it was.
                if (adapter == null) return;
                if (datas == null) return;

                // Page 0 replaces the list, and later pages are appended and mark load-more
                // complete.
                if (pageIndex == 0) {
                    adapter.setNewData(datas);
                } else {
                    adapter.addData(datas);
                    adapter.loadMoreComplete();
                }
                //没有更多数据时结束加载更多
                if (datas.isEmpty() ) {
                    // An empty page ends load-more. If fewer than 8 items are shown in total,
                    // loadMoreEnd(true) hides the end footer. Otherwise, the no-more footer is
                    // shown.
                    if (adapter.getData().size()<8) adapter.loadMoreEnd(true);
                    else adapter.loadMoreEnd();
                }

            }

            @Override
            public void onResult(GoodsModel model, String msg) {
                // On failure the refresh state stops, paging steps back and the server message is
                // shown.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(msg);
            }
        });
    }


    /*********************************************
     *  格式化相关↓
     **********************************************/

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // There are two columns and vertical scrolling, so goods appear in pairs per row.
        return new GridLayoutManager(this, 2,  RecyclerView.VERTICAL,false);
    }

    /*********************************************
     *  自定义业务方法相关↓
     **********************************************/

    public String catalogueName;

    /**
     * The dialog is created lazily on the first off-shelf tap, reused afterwards, and released in
     * onDestroy.
     */
    public CustomDialog confirmDialog;

    public final void searchGoods() {
        // An empty query only shows a prompt and makes no request. A non-empty one refreshes, and
        // loadData reads the text from the field.
        if (StringUtils.isEmpty(searchInput.getText().toString())){
            showShortToast("请输入药品名称");
        }else {
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int pos) {
        super.onItemClicked(adapter, view, pos);
        GoodsModel.DataBean itemData;

        itemData = ((PhaSortSpecialAreaAdapter) adapter).getItem(pos);
        // Users for whom isTypeEmpty() is true open the edit screen. On RESULT_OK, the parcelable
        // returned under "itemData" replaces the item at the same position.
        if (UserInfoStore.isTypeEmpty()){
            Intent intent = new Intent(this, UpdateGoodsActivity.class);
            intent.putExtra("GoodsNo", itemData.getGoodsNo());
            intent.putExtra("isChoose", itemData.isChoose());
            intent.putExtra("from","1");
            startActivityForResult(intent, new ActivityCallback() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            GoodsModel.DataBean parcelableExtra = data.getParcelableExtra("itemData");
                            adapter.setData(pos, parcelableExtra);
                            break;
                    }
                }
            });
        }else {
            // Other users open the read-only screen. On RESULT_OK, the item at the clicked
            // position is removed from the list.
            Intent intent = new Intent(this, LookGoodsActivity.class);
            intent.putExtra("GoodsNo", itemData.getGoodsNo());
            startActivityForResult(intent, new ActivityCallback() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            PhaSortSpecialAreaActivity.this.adapter.remove(pos);
                            break;
                    }
                }
            });
        }


    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int pos) {
        super.onChildClicked(adapter, view, pos);
        GoodsModel.DataBean itemData = ((PhaSortSpecialAreaAdapter) adapter).getItem(pos);
        // Only the tv_select child starts the off-shelf flow. The first button just closes the
        // dialog, and the second sends the request for this item's goods number.
        if (view.getId() == R.id.tv_select){
            if (confirmDialog == null) {
                confirmDialog = new CustomDialog();
            }
            confirmDialog.showSimple(this, "确定下架所选产品吗？", "注意:有未完成订单的产品的不能下架!", "取消", "确定", new CustomDialog.DialogClickListener() {
                @Override
                public void onBtn01Click() {
                }

                @Override
                public void onBtn02Click() {

                    offShelfGoods(itemData.getGoodsNo(), pos);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearView and nulling the field let the dialog drop its references when the activity is
        // destroyed.
        if (confirmDialog != null) {
            confirmDialog.clearView();
            confirmDialog = null;
        }
    }



    @Override
    public void rightTitleViewClick() {
        // This opens the add screen for this catalogue, passing "1" first along with its id and
        // name.
        SpecialAreaAddGoodsActivity.launch(this,"1",catalogueId,catalogueName);
    }


    public View headerView;
    public ImageView headerImage;

    public final void addHeaderView() {
        // The layout is inflated against recyclerView without attaching, so it gets layout params
        // from the parent while the adapter owns it as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.header_special_pha, recyclerView, false);

        headerView = view.findViewById(R.id.ll_header_special);
        headerImage = view.findViewById(R.id.iv_main);

        adapter.addHeaderView(view);
    }

    /*********************************************
     *  aip调用相关↓
     **********************************************/


    public final void offShelfGoods(String id, int pos) {
        Log.e("666666", "id===" + id);
        showWaitDialog();
        // The status "2" is sent with the goods number. On success, the item at the position
        // captured when the button was tapped is removed locally instead of reloading the page.
        BaseModel.sendOnOffGoodsRequest(TAG, id, "2", new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("下架成功");
                adapter.remove(pos);
            }

            @Override
            public void onResult(BaseModel model, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }


    /**
     * 获取分类的详情
     */
    public final void loadCatalogueDetail() {

        DetailCatalogueModel.sendDetailCatalogueRequest_user(TAG, catalogueId, new ResultCallback<DetailCatalogueModel>() {

            @Override
            public void onSuccess(DetailCatalogueModel model) {
                // The header image is shown only when the detail has a non-empty sub-image URL,
                // loaded with 16dp rounded corners. Otherwise, it is hidden.
                if (model.getData() != null&&!StringUtils.isEmpty(model.getData().getSubAccessoryUrl())) {
                    headerImage.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadSquareWithTransform(model.getData().getSubAccessoryUrl(),headerImage, R.drawable.ic_placeholder_bg, new RoundedCornersTransform(getResources().getDimensionPixelSize(R.dimen.dp_16), 0));

                }else {
                    headerImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResult(DetailCatalogueModel model, String msg) {
                // A failed detail request only shows the message, and the header image keeps its
                // inflated visibility.
                showShortToast(msg);
            }
        });
    }

}
