/*
 * Renders UnionsModel options as outlined text chips, giving selected items one stroke colour and
 * unselected items another, and remembers the last selected item and its view as they are bound.
 */
package com.valsano.zhyb_android.ui.mine.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.ui.mine.model.UnionsModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class UnionsAdapter extends BaseQuickAdapter<UnionsModel, BaseViewHolder> {

    /**
     * Set only by convert when a bound item is selected. Binding an unselected item never clears
     * it, so it holds the most recently bound selected item until a caller changes it.
     */
    public UnionsModel selectedItem;

    public ShapeTextView selectedView;

    public UnionsAdapter() {
        super(com.valsano.zhyb_android.R.layout.item_unions);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UnionsModel item) {
        ShapeTextView treatment = holder.getView(com.valsano.zhyb_android.R.id.treatment);
        treatment.setText(item.getText());
        if (item.isSelect()) {
            // Stroke colours come from the imported R class of another module, while the layout
            // and view ids use the app's own R.
            treatment.getShapeDrawableBuilder()
                    .setStrokeColor(mContext.getResources().getColor(R.color.ps_color_ff572e))
                    .intoBackground();
            selectedItem = item;
            selectedView = treatment;
        } else {
            treatment.getShapeDrawableBuilder()
                    .setStrokeColor(mContext.getResources().getColor(R.color.txt_color_666))
                    .intoBackground();
        }
    }

    public UnionsModel getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(UnionsModel selectedItem) {
        this.selectedItem = selectedItem;
    }

    public ShapeTextView getSelectedView() {
        return selectedView;
    }

    public void setSelectedView(ShapeTextView selectedView) {
        this.selectedView = selectedView;
    }
}
