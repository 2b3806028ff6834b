/*
 * Pairs a tag with its display text and a selection flag. The constructor sets only tag and text,
 * so choose starts false until setChoose is called. All three fields can be changed afterwards.
 */
package com.valsano.zhyb_android.ui.home.model;

/**
 * 月结
 */
public class MonthSettModel {

    private String tag;
    private String showText;
    private boolean choose;

    public MonthSettModel (String tag, String showText) {
        this.tag = tag;
        this.showText = showText;
    }

    public String getShowText () {
        return showText;
    }

    public String getTag () {
        return tag;
    }

    public boolean isChoose () {
        return choose;
    }

    public void setChoose (boolean choose) {
        this.choose = choose;
    }

    public void setShowText (String showText) {
        this.showText = showText;
    }

    public void setTag (String tag) {
        this.tag = tag;
    }
}
