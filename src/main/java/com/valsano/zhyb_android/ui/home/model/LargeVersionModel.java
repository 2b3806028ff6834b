package com.valsano.zhyb_android.ui.home.model;

/**
 * One tile of the large-font home menu: a function id and its picture.
 */
public class LargeVersionModel {
    private String id;
    private int img;

    public LargeVersionModel(String id, int img) {
        this.id = id;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public int getImg() {
        return img;
    }
}
