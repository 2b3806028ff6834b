package com.valsano.zhyb_android.ui.zhyf_manage.model;

/**
 * A tag drawn in front of a title by TagTextView: its text and the colour resource of its
 * background.
 */
public class TagTextBean {

    private String text;
    private int colorRes;

    public TagTextBean(String text, int colorRes) {
        this.text = text;
        this.colorRes = colorRes;
    }

    public String getText() {
        return text;
    }

    public int getColorRes() {
        return colorRes;
    }
}
