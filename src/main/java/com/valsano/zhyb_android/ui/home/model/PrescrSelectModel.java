package com.valsano.zhyb_android.ui.home.model;

/**
 * One choice on the prescription entry screen: an icon and its label.
 */
public class PrescrSelectModel {
    private int imgRes;
    private String text;

    public PrescrSelectModel(int imgRes, String text) {
        this.imgRes = imgRes;
        this.text = text;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getText() {
        return text;
    }
}
