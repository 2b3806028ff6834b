/*
 * Binds each function entry to a row with an icon and a name, reading both from the model.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.model.QueryComFunctModel;

public class QueryComFunctAdapter extends BaseQuickAdapter<QueryComFunctModel, BaseViewHolder> {
    public QueryComFunctAdapter() {
        super(2131427882, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QueryComFunctModel item) {
        ImageView iv = helper.getView(R.id.iv);

        // getImg has to return a drawable resource id; only the text goes through valueOrDash.
        iv.setImageResource(item.getImg());
        helper.setText(R.id.item_name, StringUtils.valueOrDash(item.getText()));
    }
}
