/*
 * Carries a result identified by a type string and a position. One of three constructors fills a
 * login name and phone, an accessory URL and id, or nothing more, and leaves the other fields
 * null.
 */
package com.valsano.zhyb_android.ui.home.model;

public class ApplyResultModel {
    private String type;
    private String loginName;
    private int pos;
    private String phone;

    private String accessoryUrl;
    private String accessoryId;

    /**
     * For example, new ApplyResultModel(t, 3, name, phone) leaves accessoryUrl and accessoryId
     * null.
     */
    public ApplyResultModel(String type, String loginName, int pos, String phone) {
        this.type = type;
        this.loginName = loginName;
        this.pos = pos;
        this.phone = phone;
    }

    /**
     * Only type and pos are set here, so all four String getters return null until their setters
     * are called.
     */
    public ApplyResultModel(String type,int pos) {
        this.type = type;
        this.pos = pos;
    }

    /**
     * Fills the accessory pair and leaves loginName and phone null.
     */
    public ApplyResultModel(String type, int pos, String accessoryUrl, String accessoryId) {
        this.type = type;
        this.pos = pos;
        this.accessoryUrl = accessoryUrl;
        this.accessoryId = accessoryId;
    }

    public String getAccessoryId() {
        return accessoryId;
    }

    public String getAccessoryUrl() {
        return accessoryUrl;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPhone() {
        return phone;
    }

    public int getPos() {
        return pos;
    }

    public String getType() {
        return type;
    }

    public void setAccessoryId(String accessoryId) {
        this.accessoryId = accessoryId;
    }

    public void setAccessoryUrl(String accessoryUrl) {
        this.accessoryUrl = accessoryUrl;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setType(String type) {
        this.type = type;
    }
}
