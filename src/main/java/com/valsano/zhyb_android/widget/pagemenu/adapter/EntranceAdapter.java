/*
 * A RecyclerView adapter for one page of the menu. It holds the whole item list and maps each
 * position on the page to position + pageIndex × pageSize. Views are inflated from the
 * HolderFactory's layout id and wrapped by its createHolder, and binding is passed to the holder's
 * bindData.
 */
package com.valsano.zhyb_android.widget.pagemenu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsano.zhyb_android.widget.pagemenu.holder.AbstractHolder;

import java.util.List;

import pagemenu.HolderFactory;

/**
 * <功能描述>
 * 图标适配器
 */
public class EntranceAdapter<T> extends RecyclerView.Adapter<AbstractHolder>  {
    public int pageSize;
    public List<T> items;
    public int pageIndex;
    public HolderFactory holderFactory;

    public EntranceAdapter(HolderFactory holderFactory, List<T> items, int pageIndex, int pageSize) {
        this.items = items;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.holderFactory = holderFactory;
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractHolder holder, int position) {
        // For example, position 3 on page 2 with pageSize 10 binds item 23.
        int pos = position + pageIndex * pageSize;
        holder.bindData(holder, items.get(pos), pos);
    }

    @NonNull
    @Override
    public AbstractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(holderFactory.getLayoutId()
                , parent, false);
        return holderFactory.createHolder(view);
    }

    @Override
    public int getItemCount() {
        //如果总条目不够一页的容量，则就按总条目大小
        if(items.size()<=(pageIndex+1)*pageSize){
            return items.size()-pageIndex*pageSize;
        }else{
            return pageSize;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the whole list, not its position on the page.
        return position + pageIndex * pageSize;
    }


}
