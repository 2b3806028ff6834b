package com.valsano.zhyb_android.ui.settlement.activity;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * Opens the shared number popup to edit one row's price. Fields are package-private because
 * PriceInputCallback reads them after the popup confirms.
 */
class PriceClickListener implements View.OnClickListener {

    /**
     * 西药处方
     **/
    final WestPrescrActivity        activity;
    /**
     * 药品信息
     **/
    final CatalogueModel            model;
    /**
     * 数据类
     **/
    final WestPrescrCataModel.DataBean bean;
    /**
     * 价格
     **/
    final ShapeTextView             priceView;
    /**
     * 合计
     **/
    final TextView                  totalView;

    PriceClickListener(WestPrescrActivity activity, CatalogueModel model, WestPrescrCataModel.DataBean bean,
                       ShapeTextView priceView, TextView totalView) {
        this.activity = activity;
        this.model = model;
        this.bean = bean;
        this.priceView = priceView;
        this.totalView = totalView;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        if (activity.numPop == null) {
            activity.numPop = new UpdateNumPop(activity);
        }
        activity.numPop.setListener(new PriceInputCallback(this));
        // Decimal input is allowed for prices, unlike quantities and doses.
        activity.numPop.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Prefills the price the row currently charges: the package price when trdn_flag is "0",
        // otherwise the minimum unit price.
        activity.numPop.setInputText(StringUtils.emptyIfNull("0".equals(model.getTrdn_flag()) ? model.getPrice()
                : model.getMinUnitPrice()));
        activity.numPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(activity);
    }
}
