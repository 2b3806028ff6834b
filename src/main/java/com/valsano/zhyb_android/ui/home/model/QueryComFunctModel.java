package com.valsano.zhyb_android.ui.home.model;

/**
 * One entry of a common-function list: an id (11xx–14xx), its icon and its label.
 */
public class QueryComFunctModel {
    private String id;
    private int img;
    private String text;

    public QueryComFunctModel(String id, int img, String text) {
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
