/*
 * Loads pages of messages for the signed-in account. There are two static senders: both send the
 * same paging body, but they post it to different endpoints through different request helpers,
 * InsuranceRequest.post and AuthRequest.postAuth. The reply envelope holds a List of DataBean, one
 * per message, so data may be null or empty when a page has nothing in it.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 消息管理
 */
public class MsgListModel {
    private String server_time;
    private String code;
    private String msg;
    private List<DataBean> data;

    /**
     * Goes through InsuranceRequest with the message list endpoint. pageindex and pagesize are
     * Strings, so they are written as quoted JSON strings, for example "1" and "20", not numbers.
     */
    public static void sendMsgListRequest(final String token, String pageindex, String pagesize,
                                          ResultCallback<MsgListModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        InsuranceRequest.post(token, "https://api.health.example/api/pMessage/messageList", jsonObject.toJSONString(), callback);
    }

    /**
     * 用户消息列表
     */
    public static void sendUserMsgListRequest(final String token, String pageindex, String pagesize,
                                              ResultCallback<MsgListModel> callback) {
        // Builds the same paging body as the sender above, but posts it to the user message
        // endpoint through AuthRequest.postAuth instead. Moving a caller between the two methods
        // therefore changes both the endpoint and the request helper.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        AuthRequest.postAuth(token, "https://api.health.example/api/pMessage/userMessageList",jsonObject.toJSONString(),callback);
    }


    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One message row. IsRead is kept as text, so it must be compared as a string, and no method
     * here changes the read state on the server.
     */
    public static class DataBean {
        private String MessageContent;

        private String MessageTitle;

        private String No;

        private String Type;

        private String IsRead;

        private String CreateDT;

        private String UserId;

        private String UserName;

        private String MessageId;

        private String fixmedins_code;

        public String getMessageContent() {
            return MessageContent;
        }

        public void setMessageContent(String MessageContent) {
            this.MessageContent = MessageContent;
        }

        public String getMessageTitle() {
            return MessageTitle;
        }

        public void setMessageTitle(String MessageTitle) {
            this.MessageTitle = MessageTitle;
        }

        public String getNo() {
            return No;
        }

        public void setNo(String No) {
            this.No = No;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getIsRead() {
            return IsRead;
        }

        /**
         * The parameter is lower-case isRead while the field is IsRead. The explicit this. makes
         * the field the target either way.
         */
        public void setIsRead(String isRead) {
            this.IsRead = isRead;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getMessageId() {
            return MessageId;
        }

        public void setMessageId(String MessageId) {
            this.MessageId = MessageId;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }
    }
}
