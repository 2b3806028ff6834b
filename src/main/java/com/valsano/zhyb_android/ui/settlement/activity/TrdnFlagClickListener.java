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
 * Opens the split-flag picker for one drug row and holds the views that the selection updates.
 */
class TrdnFlagClickListener implements View.OnClickListener {
    final OwnExpenseSettleActivity_incomplete activity;
    final ShapeLinearLayout trdnFlagLayout;
    final CatalogueModel model;
    final TextView trdnFlagText;
    final ShapeTextView quantityText;
    final LinearLayout traceCodeLayout;
    final ShapeTextView priceText;
    final TextView totalText;

    TrdnFlagClickListener(OwnExpenseSettleActivity_incomplete activity, ShapeLinearLayout trdnFlagLayout, CatalogueModel model, TextView trdnFlagText, ShapeTextView quantityText, LinearLayout traceCodeLayout, ShapeTextView priceText, TextView totalText) {
        this.activity = activity;
        this.trdnFlagLayout = trdnFlagLayout;
        this.model = model;
        this.trdnFlagText = trdnFlagText;
        this.quantityText = quantityText;
        this.traceCodeLayout = traceCodeLayout;
        this.priceText = priceText;
        this.totalText = totalText;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isClickAllowed(500)) return;
        KeyboardUtils.hideSoftInput(activity);
        // Clicks within 500 ms are ignored. The picker is shown 250 ms after the keyboard is asked
        // to hide.
        trdnFlagLayout.postDelayed(new TrdnFlagPopRunnable(this), 250L);
    }
}
