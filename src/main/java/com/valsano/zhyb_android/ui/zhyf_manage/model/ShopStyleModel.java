/*
 * Describes the store-style reply and sends the request that fetches it. `sendShopStyleRequest`
 * posts an empty body with a callback typed to this class. The reply wraps one `DataBean` rather
 * than a list: three fixed banner id/URL slots, an integer `Intervaltime`, a list of
 * `ClassificationBean` categories and a `HomePage` list. `ClassificationBean` implements
 * `MultiItemEntity`, so a multi-type adapter from the chad library can pick each row's layout from
 * the bean itself.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class ShopStyleModel {

    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * No body parameters are sent, so the store whose style is returned is determined only by the
     * token.
     */
    public static void sendShopStyleRequest(String token, final ResultCallback<ShopStyleModel> callback) {
        InsuranceRequest.post(token, "https://api.health-portal.example/api/pStoreInformation/queryStoreStyle", "", callback);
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

    /**
     * Unlike the settle-in model, `data` is a single object, so callers test it for null rather
     * than for an empty list.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String IsOline;
        private String fixmedins_code;
        /**
         * Banners live in three numbered slots rather than a list, so there are never more than
         * three. A fourth banner would need new fields and accessors here.
         */
        private String BannerAccessoryId1;
        private String BannerAccessoryId2;
        private String BannerAccessoryId3;
        private String BannerAccessoryUrl1;
        private String BannerAccessoryUrl2;
        private String BannerAccessoryUrl3;
        /**
         * A primitive int, so it reads 0, not null, when never set; callers cannot tell "absent"
         * from an explicit 0.
         */
        private int Intervaltime;
        private List<ClassificationBean> Classification;
        /**
         * Reuses the record type from `PhaSortModel` rather than defining its own, so a change to
         * `PhaSortModel.DataBean` changes this field's shape too.
         */
        private List<PhaSortModel.DataBean> HomePage;

        public String getIsOline() {
            return IsOline;
        }

        public void setIsOline(String IsOline) {
            this.IsOline = IsOline;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getBannerAccessoryId1() {
            return BannerAccessoryId1;
        }

        public void setBannerAccessoryId1(String BannerAccessoryId1) {
            this.BannerAccessoryId1 = BannerAccessoryId1;
        }

        public String getBannerAccessoryId2() {
            return BannerAccessoryId2;
        }

        public void setBannerAccessoryId2(String BannerAccessoryId2) {
            this.BannerAccessoryId2 = BannerAccessoryId2;
        }

        public String getBannerAccessoryId3() {
            return BannerAccessoryId3;
        }

        public void setBannerAccessoryId3(String BannerAccessoryId3) {
            this.BannerAccessoryId3 = BannerAccessoryId3;
        }

        public String getBannerAccessoryUrl1() {
            return BannerAccessoryUrl1;
        }

        public void setBannerAccessoryUrl1(String BannerAccessoryUrl1) {
            this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
        }

        public String getBannerAccessoryUrl2() {
            return BannerAccessoryUrl2;
        }

        public void setBannerAccessoryUrl2(String BannerAccessoryUrl2) {
            this.BannerAccessoryUrl2 = BannerAccessoryUrl2;
        }

        public String getBannerAccessoryUrl3() {
            return BannerAccessoryUrl3;
        }

        public void setBannerAccessoryUrl3(String BannerAccessoryUrl3) {
            this.BannerAccessoryUrl3 = BannerAccessoryUrl3;
        }

        public int getIntervaltime() {
            return Intervaltime;
        }

        public void setIntervaltime(int Intervaltime) {
            this.Intervaltime = Intervaltime;
        }

        public List<ClassificationBean> getClassification() {
            return Classification;
        }

        public void setClassification(List<ClassificationBean> Classification) {
            this.Classification = Classification;
        }

        public List<PhaSortModel.DataBean> getHomePage() {
            return HomePage;
        }

        public void setHomePage(List<PhaSortModel.DataBean> HomePage) {
            this.HomePage = HomePage;
        }

        /**
         * One category row. Declaring only the three-argument constructor removes the implicit
         * no-argument one, so every instance must be built with all three values.
         */
        public static class ClassificationBean implements MultiItemEntity {

            private String CatalogueId;
            private String CatalogueName;
            private int IsSystem;

            public ClassificationBean(String catalogueId, String catalogueName, int isSystem) {
                CatalogueId = catalogueId;
                CatalogueName = catalogueName;
                IsSystem = isSystem;
            }

            public String getCatalogueId() {
                return CatalogueId;
            }

            public void setCatalogueId(String CatalogueId) {
                this.CatalogueId = CatalogueId;
            }

            public String getCatalogueName() {
                return CatalogueName;
            }

            public void setCatalogueName(String CatalogueName) {
                this.CatalogueName = CatalogueName;
            }

            public int getIsSystem() {
                return IsSystem;
            }

            public void setIsSystem(int IsSystem) {
                this.IsSystem = IsSystem;
            }

            @Override
            public int getItemType() {
                // The adapter's item type is the `IsSystem` value itself. For example, a bean
                // built with `IsSystem` 1 reports type 1, and one built with 0 reports type 0. Any
                // `IsSystem` value without a layout registered for it in the adapter has no
                // matching view type.
                return IsSystem;
            }
        }
    }
}
