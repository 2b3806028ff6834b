/*
 * Opens the wallet screen's shared number popup to edit one row's unit price, registering a
 * UnitPriceInputCallback that holds this listener's bean and views.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.ui.catalogue.model.CatalogueEnableListModel_IW;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

public class UnitPriceClickListener implements View.OnClickListener {
    final InsuredWalletSettleActivity activity;
    final CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean item;
    final ShapeTextView unitPriceView;
    final TextView amountView;

    public UnitPriceClickListener(InsuredWalletSettleActivity activity, CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean item, ShapeTextView unitPriceView, TextView amountView) {
        this.activity = activity;
        this.item = item;
        this.unitPriceView = unitPriceView;
        this.amountView = amountView;
    }

    @Override
    public void onClick(View view) {
        // The popup is shared with the quantity listener, so setting the listener replaces the
        // previous one; the keyboard allows decimals, the field starts with the current price or
        // empty, and unlike the quantity tap there is no 500 ms guard.
        if (activity.numPop == null) {
            activity.numPop = new UpdateNumPop(activity);
        }
        activity.numPop.setListener(new UnitPriceInputCallback(this));
        activity.numPop.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        activity.numPop.setInputText(StringUtils.nullToEmpty(item.getUnitPrice()));
        activity.numPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.hideSoftInput(activity);
    }
}
