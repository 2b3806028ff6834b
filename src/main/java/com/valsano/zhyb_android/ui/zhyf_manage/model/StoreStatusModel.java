package com.valsano.zhyb_android.ui.zhyf_manage.model;

import model.ChooseItem;

/**
 * One choice of a bottom list pop (store status, refresh interval, yes/no...): the id is sent,
 * the text is shown.
 */
public class StoreStatusModel implements ChooseItem {

    private String id;
    private String text;

    public StoreStatusModel(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }
}
