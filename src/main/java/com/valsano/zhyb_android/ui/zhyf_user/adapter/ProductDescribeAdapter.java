/*
 * Shows ProductDescribeModel entries, each an icon taken from a drawable resource plus a title and
 * a description line, with no click handling.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_user.model.ProductDescribeModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

/**
* 商品描述适配器
*/

public class ProductDescribeAdapter extends BaseQuickAdapter<ProductDescribeModel, BaseViewHolder> {

    public ProductDescribeAdapter() {
        super(R.layout.item_product_describe, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ProductDescribeModel model) {
        ImageView ivCover = holder.getView(R.id.iv);

        // getImg must return a drawable resource id, because setImageResource loads it directly
        // rather than from a URL.
        ivCover.setImageResource(model.getImg());
        holder.setText(R.id.tv_title, StringUtils.safeText(model.getTitle()));
        holder.setText(R.id.tv_describe, StringUtils.safeText(model.getDescribe()));
    }
}
