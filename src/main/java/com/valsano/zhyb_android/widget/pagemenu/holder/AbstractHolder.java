/*
 * RecyclerView holder base: the constructor hands the item view to initView, where subclasses find
 * their child views, and bindData then fills them for each item.
 */
package com.valsano.zhyb_android.widget.pagemenu.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {

    public AbstractHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void bindData(RecyclerView.ViewHolder holder, T data, int position);
}
