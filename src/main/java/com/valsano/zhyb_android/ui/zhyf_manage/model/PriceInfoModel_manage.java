package com.valsano.zhyb_android.ui.zhyf_manage.model;

/**
 * A service-fee plan: the id is sent as the service type, with its title, price and the
 * original price shown struck through.
 */
public class PriceInfoModel_manage {

    private String id;
    private String title;
    private String price;
    private String original_price;
    private boolean choose;

    public PriceInfoModel_manage(String id, String title, String price, String original_price, boolean choose) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.original_price = original_price;
        this.choose = choose;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
