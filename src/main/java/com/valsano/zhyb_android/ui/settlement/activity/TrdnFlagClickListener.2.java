package com.valsano.zhyb_android.ui.settlement.activity;

import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;

/**
 * Holds one row's views and data, so a split choice can update that row's flag label, quantity,
 * price and totals. Fields are package-private for TrdnFlagPopRunnable and TrdnFlagSelectCallback.
 */
class TrdnFlagClickListener implements View.OnClickListener {

        /** 西药处方 **/
        final                   WestPrescrActivity activity;
        /** 拆零选择 **/
        final                   ShapeLinearLayout layout;
        /** 药品信息 **/
        final                   CatalogueModel model;
        /** 是否拆零显示 **/
        final                   TextView       flagText;
        /** 数量 **/
        final                   ShapeTextView quantityView;
        /** 数据类 **/
        final                   WestPrescrCataModel.DataBean   bean;
        /** 价格 **/
        final                   ShapeTextView priceView;
        /** 计算后的数值 **/
        final                   TextView       totalView;

        TrdnFlagClickListener(WestPrescrActivity activity, ShapeLinearLayout layout,
                              CatalogueModel model, TextView flagText, ShapeTextView quantityView, WestPrescrCataModel.DataBean bean,
                              ShapeTextView priceView, TextView totalView) {
            this.activity = activity;
            this.layout = layout;
            this.model = model;
            this.flagText = flagText;
            this.quantityView = quantityView;
            this.bean = bean;
            this.priceView = priceView;
            this.totalView = totalView;
        }

        @Override
        public void onClick(View v) {
            if (!ClickUtils.isClickAllowed(500)) {
                return;
            }
            KeyboardUtils.hideSoftInput(activity);
            // The keyboard is asked to hide first, and the dropdown opens 250 ms later, the same
            // pattern as the other dropdowns in WestPrescrActivity.
            layout.postDelayed(new TrdnFlagPopRunnable(this), 250L);
        }
    }
