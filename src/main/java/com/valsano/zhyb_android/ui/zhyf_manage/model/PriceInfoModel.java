/*
 * Holds one preset amount for a selectable grid; id and price are fixed, and only choose changes.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

/**
 * A preset amount of the recharge or withdrawal grid.
 */
public class PriceInfoModel {

    private String id;
    private String price;
    private boolean choose;

    public PriceInfoModel(String id, String price, boolean choose) {
        this.id = id;
        this.price = price;
        this.choose = choose;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * Changes this item only, so keeping a single item chosen is up to the code that holds the
     * list.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
