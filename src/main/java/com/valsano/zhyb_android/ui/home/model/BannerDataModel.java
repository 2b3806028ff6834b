/*
 * Requests banner data and holds the list it returns. Each list item also serves as a banner entry
 * and as an image entry for the openimagelib viewer. There are two request paths: a general list
 * posted through InsuranceRequest, and an insured list posted through AuthRequest.postAuth. Both
 * send an empty body. On the item side, all three image accessors return the same imgurl, and
 * every item is reported as an image.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.google.gson.annotations.SerializedName;

import com.flyjingfish.openimagelib.enums.MediaType;

import java.util.List;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

import banner.BannerItem;

/**
 * Its callback is typed with this class, and data holds one DataBean per banner.
 */
public class BannerDataModel {

    private String code;
    private String msg;
    private String server_time;
    private List<DataBean> data;

    /**
     * Posts an empty string as the body and relies on the token alone to select the data.
     */
    public static void sendBannerDataRequest(String token,
                                             ResultCallback<BannerDataModel> callback) {
        InsuranceRequest.post(token, "https://api.service.example/api/RotatePictures/list",
                "",
                callback);
    }

    /**
     * Differs from sendBannerDataRequest only in using AuthRequest.postAuth and the insured list
     * URL.
     */
    public static void sendInsuredBannerDataRequest(String token,
                                                    ResultCallback<BannerDataModel> callback) {
        AuthRequest.postAuth(token, "https://api.service.example/api/RotatePictures/insuredList",
                "",
                callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements BannerItem<String> and OpenImageUrl, so a single object can feed both the banner
     * and the image viewer.
     */
    public static class DataBean implements BannerItem<String>, OpenImageUrl {

        private String imgurl;
        private String title;
        /**
         * The JSON keys "type" and "url" are bound to typeX and urlX. A plain type field would
         * collide with getType(), which must return MediaType for OpenImageUrl.
         */
        @SerializedName(value = "type")
        private String typeX;
        @SerializedName(value = "url")
        private String urlX;
        /**
         * Starts at -1 and keeps that value until setOverlayResId is called.
         */
        private int overlayResId = -1;

        @Override
        public String getBannerUrl() {
            return imgurl;
        }

        /**
         * Returns null whatever the title field holds. The title is read only through getTitle.
         */
        @Override
        public String getBannerTitle() {
            return null;
        }

        /**
         * Always returns MediaType.IMAGE, so the viewer treats every item as a still image.
         */
        @Override
        public MediaType getType() {
            return MediaType.IMAGE;
        }

        /**
         * The cover, image and banner URLs are all imgurl, so changing that one field changes all
         * three.
         */
        @Override
        public String getCoverImageUrl() {
            return imgurl;
        }

        /**
         * Returns an empty string because no item carries a video.
         */
        @Override
        public String getVideoUrl() {
            return "";
        }

        @Override
        public String getImageUrl() {
            return imgurl;
        }

        public String getImgurl() {
            return imgurl;
        }

        public int getOverlayResId() {
            return overlayResId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the raw type string from the JSON. It is kept apart from getType, which returns
         * the library's MediaType.
         */
        public String getTypeX() {
            return typeX;
        }

        public String getUrlX() {
            return urlX;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setOverlayResId(int overlayResId) {
            this.overlayResId = overlayResId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * urlX has a setter but typeX has none, so typeX can only be filled from JSON.
         */
        public void setUrlX(String urlX) {
            this.urlX = urlX;
        }
    }
}
