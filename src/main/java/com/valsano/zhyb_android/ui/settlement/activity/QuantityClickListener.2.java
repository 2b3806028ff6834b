package com.valsano.zhyb_android.ui.settlement.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * 数量框的点击事件
 */
public class QuantityClickListener implements View.OnClickListener {
    public final OutpatSettlementActivity activity;
    public final CatalogueModel model;
    public final LinearLayout itemsLayout;
    public final ShapeTextView numberText;
    public final TextView subtotalText;

    /**
     * Holds the row's model and views that QuantityInputCallback updates.
     */
    public QuantityClickListener(OutpatSettlementActivity activity, CatalogueModel model, LinearLayout itemsLayout,
                                 ShapeTextView numberText, TextView subtotalText) {
        this.activity = activity;
        this.model = model;
        this.itemsLayout = itemsLayout;
        this.numberText = numberText;
        this.subtotalText = subtotalText;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isValidClick(500)) return;
        // 已有费用明细时不允许修改
        if (!StringUtils.isEmpty(activity.chrgBchno)) {
            activity.showShortToast("请先撤销门诊费用明细，再选择药品");
            return;
        }
        activity.clearFocuses();
        // This UpdateNumPop is shared with the amount dialog. The listener, input type and text
        // are reset on every open because the amount click sets its own.
        if (activity.numPop == null) {
            activity.numPop = new UpdateNumPop(activity);
        }
        activity.numPop.setListener(new QuantityInputCallback(this));
        activity.numPop.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        activity.numPop.setInputText(String.valueOf(model.getNum()));
        activity.numPop.setOutSideDismiss(false)
                .showPopupWindow();
        KeyboardUtils.showSoftInput(activity);
    }

}
