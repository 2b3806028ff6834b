package com.valsano.zhyb_android.ui.insured.model;

/**
 * One action button of a share panel: its id, icon and label.
 */
public class CrlBtnModel {
    private int id;
    private int imgRes;
    private String title;

    public CrlBtnModel(int id, int imgRes, String title) {
        this.id = id;
        this.imgRes = imgRes;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTitle() {
        return title;
    }
}
