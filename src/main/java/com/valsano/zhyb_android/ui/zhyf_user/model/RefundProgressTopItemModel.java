package com.valsano.zhyb_android.ui.zhyf_user.model;

/**
 * One refunded amount: where it goes back to (describe) and how much (price).
 */
public class RefundProgressTopItemModel {
    private final String describe;
    private final String price;

    public RefundProgressTopItemModel(String describe, String price) {
        this.describe = describe;
        this.price = price;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPrice() {
        return price;
    }
}
