/*
 * Shows an order's attached report images in a three-column grid and opens them in a full-screen
 * image viewer when one is tapped. launch() starts the screen with the order number as an extra,
 * and initData() reads it back, shows a wait dialog and calls onRefresh(). loadData() requests the
 * order detail and collects up to six non-empty image URLs for the adapter. An item click passes
 * the adapter's URL list and the tapped position to OpenImage.
 */
package com.valsano.zhyb_android.ui.home.activity;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.openimagelib.enums.MediaType;

import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.adapter.LookInspectionReportAdapter;
import com.valsano.zhyb_android.ui.insured.model.OnlineConsultOrderDetailModel;
import com.frame.compiler.utils.StringUtils;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

//查看检查报告
public class LookInspectionReportActivity extends BaseRecyclerViewActivity {

    /**
     * Set from the intent in initData() and sent with each detail request; it is null if the
     * activity was started without the "OrderNo" extra.
     */
    public String orderNo;

    /**
     * The "OrderNo" key written here is the one initData() reads back.
     */
    public static void launch(Context context, String orderNo) {
        Intent intent = new Intent(context, LookInspectionReportActivity.class);
        intent.putExtra("OrderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // The adapter's data is the URL list built in loadData(), so the clicked position indexes
        // straight into the list handed to the viewer.
        List<String> images = ((LookInspectionReportAdapter)adapter).getData();
        OpenImage.with(this).setClickRecyclerView(recyclerView, new SourceImageViewIdGet<OpenImageUrl>() {
            @Override
            public int getImageViewId(OpenImageUrl parent, int position) {
                // Tells the viewer which view inside each grid item is the source image for the
                // tapped entry.
                return R.id.iv_photo;
            }
        }).setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP,true).setImageUrlList(images, MediaType.IMAGE).setClickPosition(position).show();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both callbacks stop the refresh or loading indicator first; onResult also shows the
        // returned message as a toast.
        OnlineConsultOrderDetailModel.sendOnlineConsultOrderDetailRequest_doctor(TAG, orderNo, new ResultCallback<OnlineConsultOrderDetailModel>() {
            @Override
            public void onResult(OnlineConsultOrderDetailModel baseBean, String message) {
                stopRefreshOrLoading();
                showShortToast(message);
            }
            @Override
            public void onSuccess(OnlineConsultOrderDetailModel model) {
                stopRefreshOrLoading();
                OnlineConsultOrderDetailModel.DataBean data = model.getData();
                if(data != null) {
                    // Collects up to six attachment URLs in slot order, skipping slots that
                    // StringUtils.isEmpty rejects. For example, if only slots 1, 3 and 6 are
                    // filled, the list holds three URLs in that order.
                    List<String> newData = new ArrayList<>();
                    if (!StringUtils.isEmpty(data.getOrderAccessoryIdUrl1()))
                        newData.add(data.getOrderAccessoryIdUrl1());
                    if (!StringUtils.isEmpty(data.getOrderAccessoryIdUrl2()))
                        newData.add(data.getOrderAccessoryIdUrl2());
                    if (!StringUtils.isEmpty(data.getOrderAccessoryIdUrl3()))
                        newData.add(data.getOrderAccessoryIdUrl3());
                    if (!StringUtils.isEmpty(data.getOrderAccessoryIdUrl4()))
                        newData.add(data.getOrderAccessoryIdUrl4());
                    if (!StringUtils.isEmpty(data.getOrderAccessoryIdUrl5()))
                        newData.add(data.getOrderAccessoryIdUrl5());
                    if (!StringUtils.isEmpty(data.getOrderAccessoryIdUrl6()))
                        newData.add(data.getOrderAccessoryIdUrl6());
                    if (adapter != null) {
                        // Page 0 replaces the list and, if it has no images, switches the
                        // adapter's empty view on. Later pages append their images and mark
                        // load-more complete.
                        if (pageIndex == 0) {
                            if (newData.size() <= 0)
                                adapter.isUseEmpty(true);
                            adapter.setNewData(newData);
                        } else {
                            adapter.addData(newData);
                            adapter.loadMoreComplete();
                        }
                        // An empty result ends load-more. With fewer than four items in total,
                        // loadMoreEnd(true) is used, for example after an empty first page;
                        // otherwise the default loadMoreEnd() is used.
                        if (newData.isEmpty()) {
                            if (adapter.getData().size() < 4)
                                adapter.loadMoreEnd(true);
                            else
                                adapter.loadMoreEnd();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Read before super.initData() and the refresh, because loadData() sends orderNo with
        // its request. The key must match the one used in launch().
        orderNo = getIntent().getStringExtra("OrderNo");

        super.initData();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Lays the thumbnails out in three columns, scrolling vertically, not reversed.
        return new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
    }

    @Override
    public void createAdapter() {
        adapter = new LookInspectionReportAdapter();
    }

    @Override
    public void enableEmptyView() {
        // Starts with the empty view off; loadData() turns it on only when the first page comes
        // back with no images.
        adapter.isUseEmpty(false);
    }
}
