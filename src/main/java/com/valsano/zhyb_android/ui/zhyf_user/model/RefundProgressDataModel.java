package com.valsano.zhyb_android.ui.zhyf_user.model;

/**
 * One step of the refund timeline: its title (status), detail text and time.
 */
public class RefundProgressDataModel {
    private final String status;
    private final String content;
    private final String date;

    public RefundProgressDataModel(String status, String content, String date) {
        this.status = status;
        this.content = content;
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
