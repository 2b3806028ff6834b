/*
 * A plain in-memory holder for an int image value, a title and a description. The constructor
 * fills all three and the setters change them; it sends no request.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

public class ProductDescribeModel {
    private int img;
    private String title;
    private String describe;




    public ProductDescribeModel(int img, String title, String describe) {
        this.img = img;
        this.title = title;
        this.describe = describe;

    }



    public String getDescribe() {
        return describe;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * img is left out of the text, so two instances that differ only in their image print
     * identically.
     */
    @Override
    public String toString() {
        return "ProductDescribeModel{" +
                "title='" + title + '\'' +
                ", describe='" + describe + '\'' +
                '}';
    }
}
