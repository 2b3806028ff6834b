/*
 * Multi-type adapter for link-style blocks. View type 1 uses item_link_one, which shows a title
 * above three option areas. View type 2 uses item_link_two, a product-style card.
 * BaseMultiItemQuickAdapter takes each row's type from the item itself, and clicks on the
 * image-text, left, center and right areas are registered once per created holder and reach the
 * child-click listener.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.LinkViewModel;

import app.image.ImageLoadUtils;
import transform.RoundedCornersTransform;

/**
 * 链接样式 item
 */
public class LinkViewAdapter extends BaseMultiItemQuickAdapter<LinkViewModel, BaseViewHolder> {
    public LinkViewAdapter() {
        // Starts with no data; the two addItemType calls map type codes to layouts and must run
        // before any holder is created.
        super(null);
        addItemType(1, R.layout.item_link_one);
        addItemType(2, R.layout.item_link_two);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.addOnClickListener(R.id.ll_image_text, R.id.ll_left, R.id.ll_center, R.id.ll_right);
        return holder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LinkViewModel linkViewModel) {
        // The holder's view type matches the code registered in the constructor. A type other than
        // 1 or 2 is left unbound.
        int type = holder.getItemViewType();
        switch (type) {
            case 1:
                TextView tvTitleOne = holder.getView(R.id.tv_title);
                LinearLayout llLeft = holder.getView(R.id.ll_left);
                TextView tvZygh = holder.getView(R.id.tv_zygh);
                ShapeView svOne = holder.getView(R.id.svOne);
                LinearLayout llCenter = holder.getView(R.id.ll_center);
                TextView tvZygk = holder.getView(R.id.tv_zygk);
                ShapeView svTwo = holder.getView(R.id.svTwo);
                LinearLayout llRight = holder.getView(R.id.ll_right);
                TextView tvZypz = holder.getView(R.id.tv_zypz);
                ShapeView svThree = holder.getView(R.id.svThree);
                // For type 1, only the title comes from the model.
                tvTitleOne.setText(linkViewModel.getTitle());
                break;
            case 2:
                TextView tvTitleTwo = holder.getView(R.id.tv_title);
                TextView sales = holder.getView(R.id.tv_sales);
                ShapeTextView tvDrugType = holder.getView(R.id.tv_drugType);
                ImageView ivActivity = holder.getView(R.id.iv_activity);
                ImageView ivCover = holder.getView(R.id.iv_cover);
                ShapeTextView tvActivity = holder.getView(R.id.tv_activity);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tvPrice = holder.getView(R.id.tv_prick);
                // The type 2 cover is loaded from a fixed address string, not from the model, with
                // dp_16 rounding and a placeholder background.
                ImageLoadUtils.loadSquareWithTransform("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F5%2F57809651ee306.jpg&refer=http%3A%2F%2Fpic1.win4000.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1667885377&t=e3db802af6d34fcbae802c69242b5fec", ivCover,
                        R.drawable.ic_placeholder_bg, new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(R.dimen.dp_16), 0));
                // Replacing the paint flags with strike-through drops anti-aliasing, so it is
                // restored right after.
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.getPaint().setAntiAlias(true);
                break;
        }
    }

}
