/*
 * Shows a list of strings in a popup as wide as its anchor and reports the tapped entry to a
 * SelectListener before closing. The list is kept in data and only reaches the adapter once
 * onViewCreated has built the RecyclerView. setData updates both, so it may be called before or
 * after the view exists. onPopupLayout swaps the show and dismiss animations once the popup's
 * final position is known.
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

import razerdp.basepopup.BasePopupWindow;

public class DropDownDataPop extends BasePopupWindow
    implements BaseQuickAdapter.OnItemClickListener {

  public interface SelectListener {
    void onSelect(String value);
  }

  public RecyclerView recyclerView;
  public DropDownDataAdapter adapter;
  public List<String> data;
  public SelectListener listener;

  /**
   * The list is only stored here; the views that show it do not exist until onViewCreated.
   */
  public DropDownDataPop(Context context, List<String> data) {
    super(context);
    this.data = data;

    setContentView(2131427748);
    setWidthAsAnchorView(true);
    // Lets the library mirror the popup to the anchor's other side when needed, so the final side
    // is only known in onPopupLayout.
    setAutoMirrorEnable(true);
    setBackgroundColor(context.getResources().getColor(R.color.bar_transparent));
  }

  /**
   * After this, taps still close the popup but report nothing.
   */
  public void clearListener() {
    if (listener != null) {
      listener = null;
    }
  }

  @Override
  public void onViewCreated(@NonNull View contentView) {
    super.onViewCreated(contentView);

    recyclerView = contentView.findViewById(2131232235);
    adapter = new DropDownDataAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
    adapter.setNewData(data);
  }

  public void setListener(SelectListener listener) {
    this.listener = listener;
  }

  /**
   * With no adapter yet, the new list waits in data for onViewCreated; after that, the shown rows
   * are replaced at once.
   */
  public void setData(List<String> data) {
      this.data = data;

      if (adapter != null){
          adapter.setNewData(data);
      }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // A tap rejected by ClickUtils.isValidClick(500) neither reports nor closes.
    if (!ClickUtils.isValidClick(500)) return;

    DropDownDataAdapter dropDownDataAdapter = (DropDownDataAdapter) adapter;
    String currentData = dropDownDataAdapter.getItem(position);

    // The listener runs before dismiss, while the popup is still showing.
    if (listener != null) {
      listener.onSelect(currentData);
    }
    dismiss();
  }

  @Override
  public void onPopupLayout(@NonNull Rect anchorViewRect, @NonNull Rect popupRect) {
      final int computeGravity = computeGravity(anchorViewRect, popupRect);

      // Slide direction depends on which side of the anchor the popup ends up on.
      switch (computeGravity & Gravity.VERTICAL_GRAVITY_MASK) {
        // Vertical gravities other than TOP and BOTTOM match no case and keep whatever animations
        // were set earlier.
        case Gravity.TOP:
          setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
          setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
          break;

        case Gravity.BOTTOM:
          setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow());
          setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss());
          break;
      }
    }
}
