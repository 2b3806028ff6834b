/*
 * Binds ShopDetailMoreModel entries into item_shop_detail_more rows, each an optional icon and a
 * text line.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopDetailMoreModel;

public class ShopDetailMoreAdapter extends BaseQuickAdapter<ShopDetailMoreModel, BaseViewHolder> {

    public ShopDetailMoreAdapter() {
        super(R.layout.item_shop_detail_more, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShopDetailMoreModel item) {
        ImageView imageView = holder.getView(R.id.iv);
        TextView tvText = holder.getView(R.id.tv_text);

        // 图标资源为 -1 时不显示图标
        if (item.getImg() == -1) {
            // Both branches set visibility, because a recycled row may come from an entry that
            // took the other branch. Any value other than -1 is used as a drawable resource id.
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(item.getImg());
        }
        tvText.setText(StringUtils.nullToEmpty(item.getText()));
    }
}
