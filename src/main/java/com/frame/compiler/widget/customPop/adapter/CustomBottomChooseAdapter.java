/*
 * Binds each item, either a String or a ChooseItem, to the text of tv_choose. The row whose text
 * equals selectedText gets the accent colour and every other row gets the plain text colour. Each
 * new holder registers tv_choose as a child-click target, so taps go to whichever item-child
 * listener the owner installs.
 */
package com.frame.compiler.widget.customPop.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.R;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;

import model.ChooseItem;

/**
 * 可自定义数据的pop条目数据
 */
public class CustomBottomChooseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CustomerBottomListPop.OnItemSelectListener listener;
    public String selectedText;

    public CustomBottomChooseAdapter(CustomerBottomListPop.OnItemSelectListener listener) {
        // Starts with no data; the owner supplies it later through setNewData.
        super(R.layout.layout_bottom_choose_item2, null);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        TextView tv_choose = helper.getView(R.id.tv_choose);
        String text = "";
        if (item instanceof String)
            text = (String) item;
        else if (item instanceof ChooseItem)
            text = ((ChooseItem) item).getText();
        tv_choose.setText(StringUtils.nullToEmpty(text));
        // Null items and items of any other type show empty text. For example, with selectedText
        // "B" and items "A" and "B", only "B" gets colorAccent; an empty selection leaves every
        // row in the plain colour.
        if (StringUtils.isEmpty(selectedText) || !selectedText.equals(text))
            tv_choose.setTextColor(mContext.getResources().getColor(R.color.txt_color_1e1e1e));
        else
            tv_choose.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.addOnClickListener(R.id.tv_choose);
        return baseViewHolder;
    }

    /**
     * Takes effect only when rows are next bound, for example by a following setNewData call.
     */
    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }
}
