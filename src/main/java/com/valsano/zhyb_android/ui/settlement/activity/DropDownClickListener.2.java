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
 * 是否拆零监听
 */
public class DropDownClickListener implements View.OnClickListener {

    public final OwnExpenseSettleActivity owner;
    public final ShapeLinearLayout anchorLayout;
    public final CatalogueModel model;
    public final TextView flagText;
    public final ShapeTextView numText;
    public final LinearLayout listLayout;
    public final ShapeTextView priceText;
    public final TextView amountText;

    public DropDownClickListener(OwnExpenseSettleActivity owner, ShapeLinearLayout anchorLayout,
                                 CatalogueModel model, TextView flagText, ShapeTextView numText,
                                 LinearLayout listLayout, ShapeTextView priceText, TextView amountText) {
        this.owner = owner;
        this.anchorLayout = anchorLayout;
        this.model = model;
        this.flagText = flagText;
        this.numText = numText;
        this.listLayout = listLayout;
        this.priceText = priceText;
        this.amountText = amountText;
    }

    @Override
    public void onClick(View view) {
        // Nothing opens when isValidClick(500) rejects the click.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        // The keyboard is hidden first. The popup is then posted 250 ms later on the anchor, so it
        // opens after the hide request, positioned under anchorLayout.
        KeyboardUtils.hideSoftInput(owner);
        anchorLayout.postDelayed(new ShowDropDownTask(this), 250);
    }
}
