package com.valsano.zhyb_android.ui.settlement.model;

/**
 * A prescription picked for download: the image address and the file title.
 */
public class SelectOutpatPrescrModel {
    private final String url;
    private final String title;

    public SelectOutpatPrescrModel(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
