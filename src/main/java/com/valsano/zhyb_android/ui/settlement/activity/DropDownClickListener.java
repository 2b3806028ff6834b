package com.valsano.zhyb_android.ui.settlement.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;

/**
 * 下拉选择框的点击事件
 */
public class DropDownClickListener implements View.OnClickListener {
    public final OutpatSettlementActivity activity;
    public final ShapeLinearLayout anchorLayout;
    public final CatalogueModel model;
    public final TextView valueText;
    public final ShapeTextView numberText;
    public final LinearLayout itemsLayout;
    public final ShapeTextView priceText;
    public final TextView subtotalText;

    /**
     * Holds the row's model and views that DropDownSelectListener updates after a choice.
     */
    public DropDownClickListener(OutpatSettlementActivity activity, ShapeLinearLayout anchorLayout, CatalogueModel model, TextView valueText,
                                 ShapeTextView numberText, LinearLayout itemsLayout, ShapeTextView priceText, TextView subtotalText) {
        this.activity = activity;
        this.anchorLayout = anchorLayout;
        this.model = model;
        this.valueText = valueText;
        this.numberText = numberText;
        this.itemsLayout = itemsLayout;
        this.priceText = priceText;
        this.subtotalText = subtotalText;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isValidClick(500)) return;
        KeyboardUtils.hideSoftInput(activity);
        // The keyboard is hidden first, and the popup opens 250 ms later so the keyboard has time
        // to close before the popup anchors to anchorLayout.
        anchorLayout.postDelayed(new DropDownRunnable(this),
                250);
    }
}
