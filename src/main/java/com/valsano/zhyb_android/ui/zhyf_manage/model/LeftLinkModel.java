/*
 * Holds one entry of a left-hand category list: an id, a title and a choose marker, each set
 * together in the only constructor.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

public class LeftLinkModel {
    private String classifyId;//分类id
    private String title;//分类标题
    /**
     * Held as a String, unlike the boolean choose on GoodsModel.DataBean, so comparisons must be
     * done on text.
     */
    private String choose;

    /**
     * No no-arg constructor exists, so each entry must be built with all three values at once.
     */
    public LeftLinkModel(String classifyId,String title,String choose){
        this.classifyId = classifyId;
        this.title = title;
        this.choose = choose;
    }

    public String getChoose() {
        return choose;
    }

    public void setChoose(String choose) {
        this.choose = choose;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
