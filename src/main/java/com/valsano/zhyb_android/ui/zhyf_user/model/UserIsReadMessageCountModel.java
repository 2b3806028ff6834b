/*
 * Asks for the insured user's unread message count and models the reply. The static sender posts
 * through AuthRequest.postAuth under the caller's tag, and the typed callback receives this class,
 * with code, msg, server_time and a DataBean holding MessageCount.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import api.AuthRequest;
import api.ResultCallback;

/**
 * Count of the insured user's unread mall messages (text, "0" when none).
 */
public class UserIsReadMessageCountModel {
    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * The body is an empty string, so the request carries no parameters of its own.
     */
    public static void sendUserIsReadMessageCountRequest(String tag, ResultCallback<UserIsReadMessageCountModel> callback) {
        AuthRequest.postAuth(tag, "https://api.medins.example/api/pMessage/userIsReadMessageCount", "", callback);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String MessageCount;

        /**
         * MessageCount is text, so a badge must parse it before comparing it with zero.
         */
        public String getMessageCount() {
            return MessageCount;
        }

        public void setMessageCount(String MessageCount) {
            this.MessageCount = MessageCount;
        }
    }
}
