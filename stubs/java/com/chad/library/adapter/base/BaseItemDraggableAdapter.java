// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseItemDraggableAdapter (not served here), written from the app's callers.
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.List;

/** A BaseQuickAdapter whose rows can be reordered by long-press dragging. */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final DraggableController draggableController = new DraggableController(this);

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        super.onBindViewHolder(holder, position);
        draggableController.initView(holder);
    }

    public DraggableController getDraggableController() {
        return draggableController;
    }

    public void enableDragItem(@NonNull ItemTouchHelper itemTouchHelper) {
        draggableController.enableDragItem(itemTouchHelper);
    }

    public void disableDragItem() {
        draggableController.disableDragItem();
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        draggableController.setOnItemDragListener(onItemDragListener);
    }
}
