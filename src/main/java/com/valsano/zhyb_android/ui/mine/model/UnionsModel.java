package com.valsano.zhyb_android.ui.mine.model;

/**
 * One union option of the institution, shown as a tag that can be selected.
 */
public class UnionsModel {

    private String text;
    private boolean select;

    public UnionsModel(String text, boolean select) {
        this.text = text;
        this.select = select;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
