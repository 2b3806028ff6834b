package com.valsano.zhyb_android.ui.home.model;

/**
 * A label and the code that stands for it, as offered by the pickers.
 */
public class KVModel {
    private String text;
    private String code;

    public KVModel(String text, String code) {
        this.text = text;
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }
}
