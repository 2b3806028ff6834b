package com.frame.compiler.widget.customPop.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.R;

import java.util.List;

/**
 * Rows of a BottomListPop: each shows its text, the selected one in the accent colour. A tapped
 * row is handed to the choose listener with its text in tag_1 and its index in tag_2.
 */
public class BottomChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int selectedPosition;
    public View.OnClickListener chooseListener;

    public BottomChooseAdapter(List<String> items, int selectedPosition) {
        super(R.layout.layout_bottom_choose_item, items);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        TextView tvChoose = helper.getView(R.id.tv_choose);
        tvChoose.setText(item);
        tvChoose.setTextColor(mContext.getResources().getColor(position == selectedPosition
                ? R.color.colorAccent : R.color.txt_color_1e1e1e));
        tvChoose.setTag(R.id.tag_1, item);
        tvChoose.setTag(R.id.tag_2, position);
        tvChoose.setOnClickListener(chooseListener);
    }

    public void setOnChooseClickListener(View.OnClickListener listener) {
        this.chooseListener = listener;
    }
}
