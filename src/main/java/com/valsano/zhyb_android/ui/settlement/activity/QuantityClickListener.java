package com.valsano.zhyb_android.ui.settlement.activity;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.ui.catalogue.model.CatalogueEnableListModel_IW;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * Opens the shared number popup to edit one row's quantity. It holds the row's views and bean so
 * the callback can update exactly that row.
 */
public class QuantityClickListener implements View.OnClickListener {
    final InsuredWalletSettleActivity activity;
    final ShapeTextView countView;
    final CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean item;
    final TextView amountView;

    public QuantityClickListener(InsuredWalletSettleActivity activity, ShapeTextView countView, CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean item, TextView amountView) {
        this.activity = activity;
        this.countView = countView;
        this.item = item;
        this.amountView = amountView;
    }

    @Override
    public void onClick(View view) {
        // Clicks within 500 ms of the last accepted one are ignored.
        if (!ClickUtils.isValidClick(500)) return;

        // Clears focus from the remark fields so none stays in edit while the popup is shown.
        activity.clearEditFocus();
        if (activity.numPop == null) {
            activity.numPop = new UpdateNumPop(activity);
        }
        // The popup is shared, so each click sets a new listener; a confirm then updates only the
        // row clicked last.
        activity.numPop.setListener(new QuantityInputCallback(this));
        activity.numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        activity.numPop.setInputText(String.valueOf(item.getQuantity()));
        activity.numPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.hideSoftInput(activity);
    }
}
