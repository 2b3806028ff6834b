/*
 * Opens the yes/no split-selling picker for one drug row in either of two activities. Each
 * constructor fills the fields its screen uses and nulls the rest, so only one of activity and
 * owner is set, and onClick branches on owner. Both paths drop taps that ClickUtils rejects within
 * 500 ms and hide the keyboard. They then post the popup 250 ms later on the anchor layout, using
 * DropDownRunnable for the outpatient screen and ShowDropDownTask for the own-expense screen.
 */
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
 * 下拉选择框的点击事件 (OutpatSettlementActivity); 是否拆零监听 (OwnExpenseSettleActivity)
 */
public class DropDownClickListener implements View.OnClickListener {
    /**
     * Set only by the outpatient constructor, as are valueText, numberText, itemsLayout and
     * subtotalText, which DropDownSelectListener later reads through DropDownRunnable.
     */
    public final OutpatSettlementActivity activity;
    /**
     * Set only by the own-expense constructor, together with flagText, numText, listLayout and
     * amountText; anchorLayout, model and priceText are filled by both constructors.
     */
    public final OwnExpenseSettleActivity owner;
    public final ShapeLinearLayout anchorLayout;
    public final CatalogueModel model;
    public final TextView valueText;
    public final ShapeTextView numberText;
    public final LinearLayout itemsLayout;
    public final ShapeTextView priceText;
    public final TextView subtotalText;
    public final TextView flagText;
    public final ShapeTextView numText;
    public final LinearLayout listLayout;
    public final TextView amountText;

    public DropDownClickListener(OutpatSettlementActivity activity, ShapeLinearLayout anchorLayout, CatalogueModel model, TextView valueText,
                                 ShapeTextView numberText, LinearLayout itemsLayout, ShapeTextView priceText, TextView subtotalText) {
        this.activity = activity;
        this.owner = null;
        this.anchorLayout = anchorLayout;
        this.model = model;
        this.valueText = valueText;
        this.numberText = numberText;
        this.itemsLayout = itemsLayout;
        this.priceText = priceText;
        this.subtotalText = subtotalText;
        this.flagText = null;
        this.numText = null;
        this.listLayout = null;
        this.amountText = null;
    }

    public DropDownClickListener(OwnExpenseSettleActivity owner, ShapeLinearLayout anchorLayout,
                                 CatalogueModel model, TextView flagText, ShapeTextView numText,
                                 LinearLayout listLayout, ShapeTextView priceText, TextView amountText) {
        this.activity = null;
        this.owner = owner;
        this.anchorLayout = anchorLayout;
        this.model = model;
        this.flagText = flagText;
        this.numText = numText;
        this.listLayout = listLayout;
        this.priceText = priceText;
        this.amountText = amountText;
        this.valueText = null;
        this.numberText = null;
        this.itemsLayout = null;
        this.subtotalText = null;
    }

    @Override
    public void onClick(View v) {
        // owner is checked first because it is null in the outpatient case, where activity is set
        // instead.
        if (owner != null) {
            onOwnExpenseClick();
            return;
        }
        // ClickUtils.isValidClick(500) filters rapid repeat taps so the picker is not scheduled
        // twice.
        if (!ClickUtils.isValidClick(500)) return;
        KeyboardUtils.hideSoftInput(activity);
        // The popup is posted 250 ms after the keyboard is hidden rather than shown at once; the
        // runnable reads this listener's fields when it runs, not when it is posted.
        anchorLayout.postDelayed(new DropDownRunnable(this),
                250);
    }

    private void onOwnExpenseClick() {
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        KeyboardUtils.hideSoftInput(owner);
        anchorLayout.postDelayed(new ShowDropDownTask(this), 250);
    }
}
