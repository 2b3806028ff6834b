package com.valsano.zhyb_android.ui.zhyf_user.model;

/**
 * One entry of the drop-down "more" menu (ShopDetailMorePop): an icon resource (-1 for none) and
 * the label that the listeners match on.
 */
public class ShopDetailMoreModel {

    private final int img;
    private final String text;

    public ShopDetailMoreModel(int img, String text) {
        this.img = img;
        this.text = text;
    }

    public int getImg() {
        return img;
    }

    public String getText() {
        return text;
    }
}
