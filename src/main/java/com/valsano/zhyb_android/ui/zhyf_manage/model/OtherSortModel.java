package com.valsano.zhyb_android.ui.zhyf_manage.model;

/**
 * A menu entry with a fixed id, a drawable resource, a text and the count of its red badge.
 */
public class OtherSortModel {

    private String id;
    private int img;
    private String text;
    private int redPointNum;

    public OtherSortModel(String id, int img, String text, int redPointNum) {
        this.id = id;
        this.img = img;
        this.text = text;
        this.redPointNum = redPointNum;
    }

    public String getId() {
        return id;
    }

    public int getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public int getRedPointNum() {
        return redPointNum;
    }

    public void setRedPointNum(int redPointNum) {
        this.redPointNum = redPointNum;
    }
}
