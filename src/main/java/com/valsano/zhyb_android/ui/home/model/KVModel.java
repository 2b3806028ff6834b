package com.valsano.zhyb_android.ui.home.model;

import model.ChooseItem;

/**
 * A label and the code that stands for it, as offered by the pickers.
 */
public class KVModel implements ChooseItem {
    private String text;
    private String code;

    public KVModel(String text, String code) {
        this.text = text;
        this.code = code;
    }

    @Override
    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }
}
