package com.valsano.zhyb_android.ui.home.model;

/**
 * One tile of the home grid: a function id (1001–1015), its icon and its label.
 */
public class HomeSortModel {
    private String id;
    private int img;
    private String text;

    public HomeSortModel(String id, int img, String text) {
        this.id = id;
        this.img = img;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public int getImg() {
        return img;
    }

    public String getText() {
        return text;
    }
}
