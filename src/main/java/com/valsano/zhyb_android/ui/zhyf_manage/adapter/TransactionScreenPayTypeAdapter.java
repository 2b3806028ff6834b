/*
 * Binds each category entry into a shape text view used as a filter chip, labelled with its
 * catalogue name (null shown as empty). A choose value of "0" gets the unselected fill and dark
 * text. Any other value, null included, gets the selected fill and blue text, and the adapter then
 * remembers that row's view and item.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class TransactionScreenPayTypeAdapter extends BaseQuickAdapter<PhaSortModel.DataBean, BaseViewHolder> {

    /**
     * Both fields are written during binding and through the setters. After a bind pass they hold
     * the last chosen row that was bound, and they stay unchanged if no chosen row was bound.
     */
    public PhaSortModel.DataBean selectedItem;
    public ShapeTextView selectedView;

    public TransactionScreenPayTypeAdapter() {
        super(com.valsano.zhyb_android.R.layout.item_activity_transaction_screen_goods, null);
    }

    public PhaSortModel.DataBean getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PhaSortModel.DataBean item) {
        ShapeTextView textView = helper.getView(com.valsano.zhyb_android.R.id.tv_filter_item);
        textView.setText(StringUtils.nullToEmpty(item.getCatalogueName()));
        if ("0".equals(item.getChoose())) {
            textView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F7F6FB")).intoBackground();
            textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            textView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#ECF0FC")).intoBackground();
            textView.setTextColor(mContext.getResources().getColor(com.valsano.zhyb_android.R.color.blue_tx2));
            selectedView = textView;
            selectedItem = item;
        }
    }

    public ShapeTextView getSelectedView() {
        return selectedView;
    }

    public void setSelectedItem(PhaSortModel.DataBean selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setSelectedView(ShapeTextView selectedView) {
        this.selectedView = selectedView;
    }
}
