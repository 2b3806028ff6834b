/*
 * Wraps one image URL so it can serve as both a BannerItem<String> and a BannerMedia. The banner
 * URL, image URL and cover URL getters all return that same string. The type is always IMAGE, and
 * the title and video URL are always empty strings.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import media.BannerMedia;

import com.flyjingfish.openimagelib.enums.MediaType;

import banner.BannerItem;

/**
 * 图片轮播数据源及配置
 */
public  class  GoodsBannerModel   implements BannerItem<String>, BannerMedia {
      private   String imgurl;
      /**
       * Stays -1 unless the two-argument constructor or setOverlayResId supplies another value.
       */
      private  int overlayResId = -1;
    @Override
    public String getBannerUrl() {
        return this.imgurl;
    }

    public GoodsBannerModel(String imgurl) {
        this.imgurl = imgurl;
    }

    public GoodsBannerModel(String imgurl,int overlayResId) {
        this.imgurl = imgurl;
        this.overlayResId = overlayResId;
    }

    @Override
    public String getBannerTitle() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return this.imgurl;
    }
    @Override
    public String getCoverImageUrl() {
        return this.imgurl;
    }
    @Override
    public MediaType getType() { return MediaType.IMAGE; }
    @Override
    public String getVideoUrl() {
        return "";
    }
    @Override
    public int getOverlayResId() { return  overlayResId; }

    public void setOverlayResId(int overlayResId) {
        this.overlayResId = overlayResId;
    }
}
