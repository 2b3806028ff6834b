package com.valsano.zhyb_android.ui.settlement.activity;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * Opens the shared number popup for one row's quantity. QuantityInputCallback reads these
 * package-private fields.
 */
class QuantityClickListener implements View.OnClickListener {

    /** 西药处方 **/
    final WestPrescrActivity                activity;
    /** 药品信息 **/
    final CatalogueModel                    model;
    /** 数量 **/
    final ShapeTextView                     quantityText;
    /** 数据类 **/
    final WestPrescrCataModel.DataBean                  bean;
    /** 计算后的数值 **/
    final TextView                          totalText;

    QuantityClickListener(WestPrescrActivity activity, CatalogueModel model, ShapeTextView quantityText, WestPrescrCataModel.DataBean bean,
                          TextView totalText) {
        this.activity = activity;
        this.model = model;
        this.quantityText = quantityText;
        this.bean = bean;
        this.totalText = totalText;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        if (activity.numPop == null) {
            activity.numPop = new UpdateNumPop(activity);
        }
        // The listener is replaced on each open because the popup is shared with price and dose
        // editing.
        activity.numPop.setListener(new QuantityInputCallback(this));
        // Whole numbers only.
        activity.numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Prefilled from the model's quantity, not the label text.
        activity.numPop.setInputText(String.valueOf(bean.getNum()));
        activity.numPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(activity);
    }
}
