package com.valsano.zhyb_android.base.baseRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.R;

/**
 * The list adapter a base list screen starts with until its subclass makes its own: rows show
 * each item's text.
 */
public class BaseAdapter_recyclerview extends BaseQuickAdapter<Object, BaseViewHolder> {

    public BaseAdapter_recyclerview() {
        super(R.layout.appcore_item_text);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.tv_item_text, String.valueOf(item));
    }
}
