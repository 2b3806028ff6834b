package com.valsano.zhyb_android.ui.zhyf_user.model;

/**
 * A disease offered for an inquiry, and whether the user picked it.
 */
public class RelationDiseModel {
    private final String text;
    private boolean choose;

    public RelationDiseModel(String text, boolean choose) {
        this.text = text;
        this.choose = choose;
    }

    public String getText() {
        return text;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
