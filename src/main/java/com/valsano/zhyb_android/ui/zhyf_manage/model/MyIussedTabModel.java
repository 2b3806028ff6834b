package com.valsano.zhyb_android.ui.zhyf_manage.model;

/**
 * A tab of the issued-prescription pager: the id is the list type, the title is the text with
 * its count.
 */
public class MyIussedTabModel {

    private String id;
    private String text;
    private String num;

    public MyIussedTabModel(String id, String text, String num) {
        this.id = id;
        this.text = text;
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getNum() {
        return num;
    }
}
