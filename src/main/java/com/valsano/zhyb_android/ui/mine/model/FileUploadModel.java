/*
 * Uploads a file as a multipart POST and describes the reply: code, msg, server_time and a
 * DataBean holding the stored attachment's id and URL. Two static senders share the same endpoint,
 * form layout and callback type but attach different login identities. One sends the institution's
 * code and name with the staff credentials from UserInfoStore. The other sends only the insured
 * user's credentials from InsuredUserStore.
 */
package com.valsano.zhyb_android.ui.mine.model;

import cn.jpush.android.api.JPushInterface;

import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import api.SimpleResultCallback;

import app.auth.InsuredUserStore;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;

import config.AppConfig;

public class FileUploadModel {

    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    public static class DataBean {

        private String accessoryId;
        private String accessoryUrl;

        public String getAccessoryId() {
            return accessoryId;
        }

        public void setAccessoryId(String accessoryId) {
            this.accessoryId = accessoryId;
        }

        public String getAccessoryUrl() {
            return accessoryUrl;
        }

        public void setAccessoryUrl(String accessoryUrl) {
            this.accessoryUrl = accessoryUrl;
        }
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }


    /**
     * The institution name is URL-encoded as UTF-8 before it goes in a header. If encoding throws,
     * the exception is only printed, no request is sent and the callback is never called.
     */
    public static void sendFileUploadRequest(String tag, String type, File file, SimpleResultCallback<FileUploadModel> callback) {
        try {
            // The file goes in the form part named file under its own file name, and type travels
            // as a plain form field. A null push registration ID is sent as an empty string, and
            // insuplc_admdvs is always sent empty.
            OkHttpUtils.post()
                    .url("https://api.example/api/attachmentUpload/attachmentUpload")
                    .tag(tag)
                    .addHeader("fixmedins_code", MechanismInfoUtils.getFixmedinsCode())
                    .addHeader("fixmedins_name",  URLEncoder.encode(MechanismInfoUtils.getFixmedinsName(),"UTF-8"))
                    .addHeader("username", UserInfoStore.getUsername())
                    .addHeader("password", UserInfoStore.getPassword())
                    .addHeader("uni_code", StringUtils.nullToEmpty(JPushInterface.getRegistrationID(PhoneUtils.getAppContext())))
                    .addHeader("insuplc_admdvs", "")
                    .addHeader("phoneType", AppConfig.phoneType)
                    .addFile("file", file.getName(), file)
                    .addParams("type", type)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the same upload without the institution headers or the empty insuplc_admdvs header,
     * so no encoding step and no try block are needed.
     */
    public static void sendFileUploadRequest_insured(String tag, String type, File file, SimpleResultCallback<FileUploadModel> callback) {
        OkHttpUtils.post()
                .url("https://api.example/api/attachmentUpload/attachmentUpload")
                .tag(tag)
                .addHeader("username", InsuredUserStore.getUsername())
                .addHeader("password", InsuredUserStore.getPassword())
                .addHeader("uni_code", StringUtils.nullToEmpty(JPushInterface.getRegistrationID(PhoneUtils.getAppContext())))
                .addHeader("phoneType", AppConfig.phoneType)
                .addFile("file", file.getName(), file)
                .addParams("type", type)
                .build()
                .execute(callback);
    }

}
