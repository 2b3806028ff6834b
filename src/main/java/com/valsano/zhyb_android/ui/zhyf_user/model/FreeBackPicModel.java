package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of a picture grid: an uploaded picture (type 1: its attachment id and image URL or
 * path) or the "add" cell (type 2, id "-1").
 */
public class FreeBackPicModel implements MultiItemEntity {
    private final String id;
    private final String img;
    private final int itemType;

    public FreeBackPicModel(String id, String img, int itemType) {
        this.id = id;
        this.img = img;
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
