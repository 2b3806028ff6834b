package com.valsano.zhyb_android.ui.zhyf_manage.model;

/**
 * A payment way shown in SelectPayTypePop: the id is sent as the pay way, the text and the icon
 * (a drawable resource) are shown.
 */
public class PayTypeModel {

    private String id;
    private String text;
    private int img;

    public PayTypeModel(String id, String text, int img) {
        this.id = id;
        this.text = text;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getImg() {
        return img;
    }
}
