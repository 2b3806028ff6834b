package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A storefront link block: item type 1 (three links) or 2 (a product), with its title.
 */
public class LinkViewModel implements MultiItemEntity {

    private int itemType;
    private String title;

    public LinkViewModel(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }
}
