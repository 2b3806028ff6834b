/*
 * Shows the user's browsing history in a two-column grid grouped by day. loadData flattens each
 * page into one list in which a full-width header row (span 2, TITLE_TAG) comes before each run of
 * same-day items (span 1, CONTENT_TAG). Each item stores its header's adapter index in parentPos.
 * The title button switches a manage mode in which items, whole days or everything can be ticked.
 * The choose flags on the beans are the shared state that the select helpers, the select-all
 * checkbox and the delete flow all read. Deleting joins the ticked item ids into a comma-separated
 * string, asks for confirmation, sends the request and reloads through onRefresh.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.MyTracksAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.MyTracksModel;

import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.dialog.CustomDialog;

/**
 * 我的足迹
 */
public class MyTracksActivity extends BaseRecyclerViewActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyTracksActivity.class));
    }

    /**
     * Decides which way rightTitleViewClick switches; it starts false, so the screen opens in
     * browse mode.
     */
    public boolean manageMode = false;//当前是否为管理模式

    public View lineView;//标题栏-分隔线
    public LinearLayout manageLayout;//管理模式布局
    public FrameLayout selectAllLayout;//管理模式-全选-布局
    public CheckBox selectAllCheckBox;//管理模式-全选
    public TextView totalView;//管理模式-全选-总计数量
    public ShapeTextView deleteButton;//管理模式-删除按钮
    public CustomDialog dialog;
    /**
     * Built in customClick and read later in the dialog's confirm callback, so it must outlive
     * that click handler as a field.
     */
    public String selectedIds;

    /**
     * 返回RecyclerView使用的布局管理
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns; the span lookup set in createAdapter lets header rows fill a whole line.
        return new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
    }

    /**
     * 初始化适配器
     */
    @Override
    public void createAdapter() {
        adapter = new MyTracksAdapter();

        // The span comes from each bean: loadData gives headers 2 and items 1, so a header spans
        // the grid and items sit two per line.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                //这里在getSpanSize方法中根据当前位置来返回需要占得尺寸(网格的倍数)
                return ((MyTracksAdapter) adapter).getItem(position).getSpanSize();

            }
        });
    }

    /**
     * 初始不显示空布局
     */
    @Override
    public void enableEmptyView() {
        // Keeps the empty layout hidden while the first request is pending; loadData turns it on
        // only when page 0 comes back empty.
        adapter.isUseEmpty(false);
    }

    @Override
    public void initData() {
        super.initData();
        // The right button starts labelled "管理"; rightTitleViewClick swaps it between "管理" and
        // "完成".
        setRightTitleView("管理");

        showWaitDialog();
        //首次刷新请求
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        initRefreshLayout();
        enableLoadMore();

        // This activity is the listener for both views, and customClick below switches on their
        // ids.
        selectAllLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        lineView = findViewById(com.huawei.hms.scankit.R.id.line);
        manageLayout = (LinearLayout) findViewById(R.id.manageLayout);
        selectAllLayout = (FrameLayout) findViewById(R.id.selectAllLayout);
        selectAllCheckBox = (CheckBox) findViewById(R.id.selectAllCheckBox);
        totalView = (TextView) findViewById(R.id.totalView);
        deleteButton = (ShapeTextView) findViewById(R.id.deleteButton);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_tracks;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the id string built for deletion when the screen is destroyed.
        selectedIds = null;
    }

    /**
     * 标题栏右侧按钮-切换管理模式
     */
    @Override
    public void rightTitleViewClick() {
        // Leaving manage mode clears every choose flag and the select-all box, so the next time
        // the mode opens nothing is ticked. Entering the mode does not reset any flags.
        if (manageMode) {
            setRightTitleView("管理");
            manageMode = false;
            lineView.setVisibility(View.GONE);
            manageLayout.setVisibility(View.GONE);
            deselectAll();//取消全部选中
            ((MyTracksAdapter) adapter).setEditMode(false);
            selectAllCheckBox.setChecked(false);
        } else {
            setRightTitleView("完成");
            manageMode = true;
            lineView.setVisibility(View.VISIBLE);
            manageLayout.setVisibility(View.VISIBLE);
            ((MyTracksAdapter) adapter).setEditMode(true);
        }
    }

    /**
     * item中的控件被点击后处理
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);

        MyTracksModel.DataBean item = ((MyTracksAdapter) adapter).getItem(position);

        switch (view.getId()) {
            // Tick on a single item. Unticking it also unticks its day's header; ticking it ticks
            // the header only once every item of that day is ticked.
            case R.id.layout_delete_mask:

                // The clicked view's icon is swapped directly, while other affected rows are
                // redrawn through notifyItemChanged inside the helpers.
                ImageView ivCircle_p = view.findViewById(R.id.iv_delete_mask);
                if (item.isChoose()) {//选中

                    ivCircle_p.setImageResource(R.drawable.ic_unselect_blue_circle);
                    item.setChoose(false);
                    deselectHeaderItem(item.getTrackTime());//头item-取消选中
                    // Any untick means that not everything is chosen, so the select-all box is
                    // cleared without scanning the list.
                    selectAllCheckBox.setChecked(false);
                } else {//未选中

                    ivCircle_p.setImageResource(R.drawable.ic_selected_blue_circle);
                    item.setChoose(true);
                    selectHeaderItem(item.getTrackTime());//头item-选中
                    // Ticking could complete the set, so the whole list, headers included, is
                    // scanned.
                    syncSelectAllCheckBox();
                }
                break;

            // Tick on a header row, which applies the same state to every item of that day.
            case R.id.layout_item:

                ImageView ivCircle = view.findViewById(R.id.iv_choose);
                if (item.isChoose()) {//选中

                    ivCircle.setImageResource(R.drawable.ic_unselect_blue_circle);
                    item.setChoose(false);
                    deselectDayItems(item.getTrackTime());//头所有item-取消选中
                    selectAllCheckBox.setChecked(false);
                } else {//未选中

                    ivCircle.setImageResource(R.drawable.ic_selected_blue_circle);
                    item.setChoose(true);
                    selectDayItems(item.getTrackTime());//头所有item-选中
                    syncSelectAllCheckBox();
                }
                break;
        }
    }

    /**
     * item被点击后处理
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);

        // Passes the item's goods number, getFixmedins_code value and goods name to the detail
        // screen.
        MyTracksModel.DataBean item = ((MyTracksAdapter) adapter).getItem(position);

        //跳转-商品详情
        GoodDetailActivity.launch(this, item.getGoodsNo(), item.getFixmedins_code(),item.getGoodsName());
    }

    /**
     * 取消选中所有头item下的所有item
     */
    public final void deselectDayItems(String time) {

        //去掉日期时间间的“-”符号
        time = time.replaceAll("-", "");

        // Items belong to the header when their trackTime matches it after every "-" is removed
        // from both strings.
        List<MyTracksModel.DataBean> list = ((MyTracksAdapter) adapter).getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {

            MyTracksModel.DataBean item = list.get(i);
            String itemTime = item.getTrackTime().replaceAll("-", "");
            //头item所属日期的item
            if (time.equals(itemTime) && MyTracksModel.CONTENT_TAG == item.getItemType()) {

                //取消选中
                if (item.isChoose()) {
                    item.setChoose(false);
                    // Only rows whose flag actually changes are redrawn.
                    adapter.notifyItemChanged(i);//刷新
                }
            }
        }
    }

    /**
     * 取消选中头item
     */
    public final void deselectHeaderItem(String time) {

        //去掉日期时间间的“-”符号
        time = time.replaceAll("-", "");

        List<MyTracksModel.DataBean> list = ((MyTracksAdapter) adapter).getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {

            MyTracksModel.DataBean item = list.get(i);
            String itemTime = item.getTrackTime().replaceAll("-", "");
            //头item所属日期的item
            if (MyTracksModel.TITLE_TAG == item.getItemType() && time.equals(itemTime)) {

                //取消选中
                item.setChoose(false);
                adapter.notifyItemChanged(i);//刷新
                // Stops at the first header that matches the day.
                break;
            }
        }
    }

    /**
     * 选中所有头item下的所有item
     */
    public final void selectDayItems(String time) {

        //去掉日期时间间的“-”符号
        time = time.replaceAll("-", "");

        List<MyTracksModel.DataBean> list = ((MyTracksAdapter) adapter).getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {

            MyTracksModel.DataBean item = list.get(i);
            String itemTime = item.getTrackTime().replaceAll("-", "");
            //头item所属日期的item
            if (time.equals(itemTime) && MyTracksModel.CONTENT_TAG == item.getItemType()) {

                //设置为选中
                if (!item.isChoose()) {
                    item.setChoose(true);
                    adapter.notifyItemChanged(i);//刷新
                }
            }
        }
    }

    /**
     * 选中头item
     */
    public final void selectHeaderItem(String time) {

        // Starts as true and is cleared by any unticked item of that day. For example, with 3
        // items of which 2 are ticked, the flag ends false and the header is left as it is.
        boolean isAllSelect = true;//判断当前日期下的item是否全部选中
        int index = 0;
        MyTracksModel.DataBean headerItem = null;

        //去掉日期时间间的“-”符号
        time = time.replaceAll("-", "");

        List<MyTracksModel.DataBean> list = ((MyTracksAdapter) adapter).getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {

            MyTracksModel.DataBean item = list.get(i);
            String itemTime = item.getTrackTime().replaceAll("-", "");

            //若当前时间下的item存在未选中的，全部选中标志设为false
            if (time.equals(itemTime) && MyTracksModel.CONTENT_TAG == item.getItemType() && !item.isChoose()) {
                isAllSelect = false;
            }

            //头item所属日期的item
            if (MyTracksModel.TITLE_TAG == item.getItemType() && time.equals(itemTime)) {
                // If more than one header matches the day, the last one found is the one that gets
                // ticked.
                index = i;
                headerItem = item;
            }
        }

        //如果此日期下的所有item都已选中，则把头item置为已选中
        if (isAllSelect && headerItem != null) {
            headerItem.setChoose(true);
            // Only the header row is redrawn, because its items already carry the ticks.
            adapter.notifyItemChanged(index);//刷新
        }
    }

    /**
     * 删除足迹
     */
    public final void deleteTracks(String ids) {

        showWaitDialog();

        // ids is the comma-separated string built in customClick.
        BaseModel.sendDelTrackRequest(TAG, ids, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {

                showShortToast("删除成功");

                // Reloads the list through onRefresh instead of removing rows from the adapter.
                onRefresh(refreshLayout); //刷新数据
            }

            @Override
            public void onResult(BaseModel model, String msg) {

                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        switch (view.getId()) {

            case R.id.selectAllLayout://全选/取消全选

                // The checkbox state decides the direction, and the box is toggled here by hand
                // because the click arrives on the surrounding layout.
                if (selectAllCheckBox.isChecked()) {//当前为全选

                    selectAllCheckBox.setChecked(false);
                    deselectAll();//取消选中所有
                    // selectAll and deselectAll only change flags, so the whole list must be
                    // redrawn afterwards.
                    adapter.notifyDataSetChanged();
                } else {
                    selectAllCheckBox.setChecked(true);
                    selectAll();//全部选中
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.deleteButton://删除所有选中

                // Rebuilt from scratch on each press, so ids from an earlier press are not carried
                // over.
                selectedIds = "";
                List<MyTracksModel.DataBean> list = ((MyTracksAdapter) adapter).getData();
                for (MyTracksModel.DataBean item : list) {
                    // Header rows are skipped; only content items add ids.
                    if (MyTracksModel.CONTENT_TAG == item.getItemType()
                            && item.isChoose()) {
                        // Each id is followed by a comma. For example, ids 7 and 9 give "7,9,".
                        selectedIds += item.getTrackId() + ",";
                    }
                }

                // An empty string here means that no item is ticked.
                if (StringUtils.isEmpty(selectedIds)) {//未选择
                    showShortToast("请选择要删除的商品");
                    return;
                }

                // The dialog is created on first use and reused for later deletions.
                if (dialog == null) {
                    dialog = new CustomDialog();
                }
                dialog.showSimple(this, "提示", "确定删除所选产品吗？", "取消", "确定", new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {

                        // Cuts the final comma, so "7,9," becomes "7,9". The empty check above
                        // ensures there is at least one character to remove.
                        String ids = selectedIds.substring(0, selectedIds.length() - 1);//去掉最后一个逗号
                        deleteTracks(ids);
                    }
                });

                break;
        }
    }

    /**
     * 全部选中
     */
    public final void selectAll() {

        // Sets headers and items alike, and leaves redrawing to the caller.
        List<MyTracksModel.DataBean> list = ((MyTracksAdapter) adapter).getData();
        for (MyTracksModel.DataBean item : list) {
            item.setChoose(true);
        }
    }

    /**
     * 取消全部选中
     */
    public final void deselectAll() {

        List<MyTracksModel.DataBean> list = ((MyTracksAdapter) adapter).getData();
        for (MyTracksModel.DataBean item : list) {
            item.setChoose(false);
        }
    }

    /**
     * item选中后，判断是否需要更新【全选】状态
     */
    public final void syncSelectAllCheckBox() {

        // Headers are scanned too, so one unticked header is enough to keep the box cleared.
        boolean isSelectAll = true;
        List<MyTracksModel.DataBean> list = ((MyTracksAdapter) adapter).getData();
        for (MyTracksModel.DataBean item : list) {
            if (!item.isChoose()) {//只要有一个没选中，即可停止遍历

                isSelectAll = false;
                break;
            }
        }

        if (isSelectAll) {
            selectAllCheckBox.setChecked(true);
        } else {
            selectAllCheckBox.setChecked(false);
        }
    }

    /**
     * 子类实现-真正的数据请求
     */
    @Override
    public void loadData() {
        super.loadData();

        // Requests pages of "20" at the current pageIndex.
        MyTracksModel.sendMyTracksRequest_user(TAG, String.valueOf(pageIndex), "20", new ResultCallback<MyTracksModel>() {
            @Override
            public void onSuccess(MyTracksModel result) {

                // The indicator is stopped before the isFinishing check, and no rows are built
                // once the screen is closing.
                stopRefreshOrLoading();
                if (isFinishing()) {
                    return;
                }

                List<MyTracksModel.DataBean> list = result.getData();
                List<MyTracksModel.DataBean> dataBeanList = new ArrayList<>();
                // Headers are only built for a non-empty page; an empty or null page goes to the
                // else branch at the end.
                if (list != null && !list.isEmpty()) {

                    if (pageIndex == 0) {//刷新

                        //1.判断-第一个头item显示【今日】还是具体日期["****-**-**"]
                        String todayTime = DateUtils.formatNow("yyyyMMdd"); //今天-格式化-年月日
                        // The first item always gets a header. Its label is "今日" when its day,
                        // with "-" removed, equals today formatted as yyyyMMdd; otherwise the
                        // label is the raw trackTime. Headers copy the select-all state and span
                        // 2.
                        MyTracksModel.DataBean firstItem = list.get(0);
                        //1.1.格式化-获取头item的日期-年月日
                        String headerTime = firstItem.getTrackTime().replaceAll("-", "");

                        //1.2.头item为今日
                        if (todayTime.equals(headerTime)) {
                            //创建头item类,标记为【今日】
                            MyTracksModel.DataBean headerItem = new MyTracksModel.DataBean("今日", firstItem.getTrackTime(), selectAllCheckBox.isChecked(), 2, MyTracksModel.TITLE_TAG);
                            dataBeanList.add(headerItem);
                        } else {//头item不为今日:显示-具体日期["****-**-**"]

                            //创建头item类
                            MyTracksModel.DataBean headerItem = new MyTracksModel.DataBean(firstItem.getTrackTime(), firstItem.getTrackTime(), selectAllCheckBox.isChecked(), 2, MyTracksModel.TITLE_TAG);
                            dataBeanList.add(headerItem);
                        }
                        //2.设置第一个位置的item属性
                        if (selectAllCheckBox.isChecked()) {//全选—设置第一个位置item-选中
                            firstItem.setChoose(true);
                        }
                        // The first item's header was just added at index 0.
                        firstItem.setParentPos(0);
                        firstItem.setSpanSize(1);
                        //设置item显示样式类型
                        firstItem.setItemType(MyTracksModel.CONTENT_TAG);

                        dataBeanList.add(firstItem);

                        //3.遍历剩余的item数据
                        int size = list.size();
                        // Holds the dataBeanList index of the header for the current run of days;
                        // it starts at the header added at index 0.
                        int parentPos = 0;//父位置
                        for (int i = 1; i < size; i++) {

                            // Each item is compared with the item before it, so a new header is
                            // inserted whenever the day changes between neighbours.
                            MyTracksModel.DataBean dataBean = list.get(i - 1);
                            MyTracksModel.DataBean dataBean1 = list.get(i);

                            String time = dataBean.getTrackTime().replaceAll("-", "");
                            String time1 = dataBean1.getTrackTime().replaceAll("-", "");

                            //如果相临两个item不在同一天
                            if (!time.equals(time1)) {
                                //创建头item类
                                MyTracksModel.DataBean headerItem = new MyTracksModel.DataBean(dataBean1.getTrackTime(), dataBean1.getTrackTime(), selectAllCheckBox.isChecked(), 2, MyTracksModel.TITLE_TAG);
                                dataBeanList.add(headerItem);

                                // The index of the header just added. For example, items A, A, B
                                // become [H0, A, A, H3, B], and B gets parentPos 3.
                                parentPos = dataBeanList.size() - 1;
                            }
                            //如果是全选，则进行对象的选中状态进行设置
                            if (selectAllCheckBox.isChecked()) {
                                dataBean1.setChoose(true);
                            }

                            dataBean1.setParentPos(parentPos);
                            dataBean1.setSpanSize(1);
                            dataBean1.setItemType(MyTracksModel.CONTENT_TAG);

                            dataBeanList.add(dataBean1);
                        }

                        //设置数据
                        adapter.setNewData(dataBeanList);

                        //6.list为空
                        if (dataBeanList.size() <= 0) {

                            //显示空布局
                            ((MyTracksAdapter) adapter).isUseEmpty(true);
                        }
                    } else {//加载更多

                        //1.获取最后一个item
                        MyTracksModel.DataBean lastItem = ((MyTracksAdapter) adapter).getItem(adapter.getData().size() - 1);
                        // getItem at size − 1 needs at least one row already in the adapter; that
                        // row's parentPos points at its header.
                        int lastParentPos = lastItem.getParentPos();
                        //2.获取最后一个头item
                        MyTracksModel.DataBean lastHeadItem = ((MyTracksAdapter) adapter).getItem(lastParentPos);


                        // The first new item is compared with the last loaded item; when the day
                        // matches, it joins the existing header and no new header is added.
                        MyTracksModel.DataBean dataBean1 = list.get(0);
                        //2.1.判断是否是同一天
                        if (!lastItem.getTrackTime().replaceAll("-", "").equals(dataBean1.getTrackTime().replaceAll("-", ""))) {
                            //创建头item类
                            MyTracksModel.DataBean headerItem = new MyTracksModel.DataBean(dataBean1.getTrackTime(), dataBean1.getTrackTime(), selectAllCheckBox.isChecked(), 2, MyTracksModel.TITLE_TAG);
                            // The new header's adapter index is the rows already loaded plus the
                            // rows built so far, minus 1. For example, with 30 rows loaded and
                            // this header as the only new row, the index is 30.
                            dataBeanList.add(headerItem);

                            //更新为本次的父位置
                            lastParentPos = adapter.getData().size() + dataBeanList.size() - 1;
                        }

                        //3.如果是全选，则进行对象的选中状态进行设置
                        //3.1.全选
                        if (selectAllCheckBox.isChecked()) {
                            // With select-all off, an item inherits a tick only while
                            // lastParentPos is still the old header's index, that is, while the
                            // page continues the last loaded day.
                            dataBean1.setChoose(true);
                        } else {
                            //如果上一组同父位置-item为全选，且头item为选中，则自动选中第一个item
                            if (lastParentPos == lastItem.getParentPos() && lastHeadItem.isChoose()) {
                                dataBean1.setChoose(true);
                            }
                        }

                        dataBean1.setParentPos(lastParentPos);
                        dataBean1.setSpanSize(1);
                        dataBean1.setItemType(MyTracksModel.CONTENT_TAG);

                        dataBeanList.add(dataBean1);

                        //4.遍历剩余的item数据
                        int size = list.size();
                        // Same grouping loop as for page 0, but header indexes are shifted by the
                        // number of rows already in the adapter.
                        for (int i = 1; i < size; i++) {

                            MyTracksModel.DataBean dataBean = list.get(i - 1);
                            MyTracksModel.DataBean dataBean2 = list.get(i);

                            String time = dataBean.getTrackTime().replaceAll("-", "");
                            String time1 = dataBean2.getTrackTime().replaceAll("-", "");

                            //如果相临两个item不在同一天
                            if (!time.equals(time1)) {
                                //创建头item类
                                MyTracksModel.DataBean headerItem = new MyTracksModel.DataBean(dataBean2.getTrackTime(), dataBean2.getTrackTime(), selectAllCheckBox.isChecked(), 2, MyTracksModel.TITLE_TAG);
                                dataBeanList.add(headerItem);

                                // lastParentPos no longer equals lastItem's parentPos from here
                                // on, so items of later days stop inheriting the old header's
                                // tick.
                                lastParentPos = adapter.getData().size() + dataBeanList.size() - 1;
                            }

                            //如果是全选，则进行对象的选中状态进行设置
                            if (selectAllCheckBox.isChecked()) {
                                dataBean2.setChoose(true);
                            } else {
                                //如果上一组同父位置-item为全选，且头item为选中，则自动选中第一个item
                                if (lastParentPos == lastItem.getParentPos() && lastHeadItem.isChoose()) {
                                    dataBean2.setChoose(true);
                                }
                            }

                            dataBean2.setParentPos(lastParentPos);
                            dataBean2.setSpanSize(1);
                            dataBean2.setItemType(MyTracksModel.CONTENT_TAG);

                            dataBeanList.add(dataBean2);
                        }

                        //5.添加新一页-数据
                        adapter.addData(dataBeanList);

                        //加载更多完成
                        adapter.loadMoreComplete();
                    }
                } else {

                    // On the first page, an empty response clears the list and turns on the empty
                    // layout that enableEmptyView switched off.
                    if (pageIndex == 0) {//无数据
                        adapter.setNewData(dataBeanList);
                        //显示空布局
                        ((MyTracksAdapter) adapter).isUseEmpty(true);
                    }

                    //5.list为空-全部加载完成
                    adapter.loadMoreComplete();
                    // Any empty page ends load-more, so no further pages are requested.
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onResult(MyTracksModel result, String msg) {

                stopRefreshOrLoading();
                // Failure ends the refresh and marks load-more as failed before the message is
                // shown.
                onLoadMoreFail();

                showShortToast(msg);
            }
        });
    }
}
