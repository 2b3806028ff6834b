/*
 * Holds one history entry: a type, a key, a begin time string and an edit flag. The constructor
 * sets all four, and since no setters exist, they are only read after that.
 */
package com.valsano.zhyb_android.ui.home.model;

/**
 * 处方历史
 */
public class HistoryPrescrModel {

    private String type;
    private String key;
    private String begntime;
    private boolean isEditStatus;

    public HistoryPrescrModel (String type, String key, String begntime, boolean isEditStatus) {
        this.type = type;
        this.key = key;
        this.begntime = begntime;
        this.isEditStatus = isEditStatus;
    }

    public String getBegntime () {
        return begntime;
    }

    public String getKey () {
        return key;
    }

    public String getType () {
        return type;
    }

    public boolean isEditStatus () {
        return isEditStatus;
    }
}
