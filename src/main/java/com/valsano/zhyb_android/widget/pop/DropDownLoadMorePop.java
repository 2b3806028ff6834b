/*
 * Drop-down list popup that can page its content: when loadMoreEnabled is true, the adapter shows
 * a footer and asks for the next page. Each request increases pageIndex and calls
 * LoadMoreListener.onLoadMore. The caller answers through setData, which replaces the rows for
 * page 0 and appends them for later pages. An empty page ends paging. Tapping a row reports it
 * through onSelect and closes the popup, and onPopupLayout picks slide animations by where the
 * popup lands.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import loadmore.LoadMoreFooterView;

import razerdp.basepopup.BasePopupWindow;

public class DropDownLoadMorePop extends BasePopupWindow
    implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  public interface LoadMoreListener {
    void onSelect(String value);

    void onLoadMore(int pageIndex);
  }

  public RecyclerView recyclerView;
  public DropDownLoadMoreAdapter adapter;
  public List<String> data;
  public LoadMoreListener listener;
  public boolean loadMoreEnabled;
  /**
   * Starts at 0, and only onLoadMoreRequested changes it, adding one per request; setData uses it
   * to choose between replacing and appending.
   */
  public int pageIndex = 0;

  public DropDownLoadMorePop(Context context, List<String> data, boolean loadMoreEnabled) {
    super(context);
    this.data = data;
    // Read once in onViewCreated, so changing it later neither adds nor removes the footer.
    this.loadMoreEnabled = loadMoreEnabled;

    setContentView(2131427748);
    setWidthAsAnchorView(true);
    setAutoMirrorEnable(true);
    setBackgroundColor(context.getResources().getColor(R.color.bar_transparent));
  }

  public void clearListener() {
    if (listener != null) {
      listener = null;
    }
  }

  @Override
  public void onViewCreated(@NonNull View contentView) {
    super.onViewCreated(contentView);

    recyclerView = contentView.findViewById(2131232235);
    adapter = new DropDownLoadMoreAdapter();
    recyclerView.setLayoutManager(
        new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    if (loadMoreEnabled) {
      adapter.setLoadMoreView(new LoadMoreFooterView());
      adapter.setEnableLoadMore(true);
      adapter.setOnLoadMoreListener(this, recyclerView);
    }
    adapter.setOnItemClickListener(this);

    adapter.setNewData(data);
  }

  public void setListener(LoadMoreListener listener) {
    this.listener = listener;
  }

  /**
   * Must be called with each page's result: for pages after 0 it also calls loadMoreComplete,
   * which ends the loading state started by onLoadMoreRequested.
   */
  public void setData(List<String> data) {
    this.data = data;

    if (adapter != null) {
      if (pageIndex == 0) {
        adapter.setNewData(data);
      } else {
        adapter.addData(data);
        adapter.loadMoreComplete();
      }

      // A non-null empty page means there is no more data. Example: page 0 brought 5 rows and page
      // 1 is empty, so 5 < 8 and loadMoreEnd(true) also hides the footer. With 20 rows loaded,
      // loadMoreEnd() keeps the footer in its end state.
      if (data != null && data.isEmpty()) {
        if (adapter.getData().size() < 8) {
          adapter.loadMoreEnd(true);
        } else {
          adapter.loadMoreEnd();
        }
      }
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (!ClickUtils.isValidClick(500)) return;

    DropDownLoadMoreAdapter dropDownLoadMoreAdapter = (DropDownLoadMoreAdapter) adapter;
    String currentData = dropDownLoadMoreAdapter.getItem(position);

    if (listener != null) {
      listener.onSelect(currentData);
    }
    dismiss();
  }

  @Override
  public void onLoadMoreRequested() {
    // Incremented before notifying, so the first request asks for page 1, since page 0 is the
    // initial data.
    pageIndex += 1;

    if (listener != null) {
      listener.onLoadMore(pageIndex);
    }
  }

  @Override
  public void onPopupLayout(@NonNull Rect anchorViewRect, @NonNull Rect popupRect) {
    final int computeGravity = computeGravity(anchorViewRect, popupRect);

    // Slide direction depends on which side of the anchor the popup ends up on.
    switch (computeGravity & Gravity.VERTICAL_GRAVITY_MASK) {
      case Gravity.TOP:
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        break;

      case Gravity.BOTTOM:
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss());
        break;

      default:
        break;
    }
  }
}
