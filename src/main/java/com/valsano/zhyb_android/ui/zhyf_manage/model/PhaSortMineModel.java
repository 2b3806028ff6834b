package com.valsano.zhyb_android.ui.zhyf_manage.model;

/**
 * A menu entry with a fixed id, a drawable resource and a text.
 */
public class PhaSortMineModel {

    private String id;
    private int img;
    private String text;

    public PhaSortMineModel(String id, int img, String text) {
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
