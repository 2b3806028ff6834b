package com.valsano.zhyb_android.ui.zhyf_user.model;

/**
 * Event posted when a shopping cart changed: tag is the sender's TAG (screens skip their own
 * events), tag_value says which carts reload ("1" mall cart, "2" cart and goods pages, "3" the
 * scan-pay cart).
 */
public class ShopCarRefreshModel {
    private final String tag;
    private final String tag_value;

    public ShopCarRefreshModel(String tag, String tag_value) {
        this.tag = tag;
        this.tag_value = tag_value;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_value() {
        return tag_value;
    }
}
