package com.valsano.zhyb_android.ui.zhyf_manage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.widget.wheel.entity.IWheelEntity;

import java.util.List;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * The reply envelope has the same code, data, msg and server_time fields as OrderListModel, but no
 * totalItems count.
 */
public class PhaSortModel {
    private String code;
    private List<PhaSortModel.DataBean> data;
    private String msg;
    private String server_time;

    public String getCode() {
        return code;
    }

    public List<PhaSortModel.DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<PhaSortModel.DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Fetches the category list filtered by the IsClassification text it is given. Nothing is
     * returned; the reply goes only to resultCallback.
     */
    public static void sendSortRequest(String tag, String isClassification,
                                       ResultCallback<PhaSortModel> resultCallback){
        JSONObject json = new JSONObject();
        json.put("IsClassification", isClassification);
        InsuranceRequest.post(tag, "https://api.example/api/pCatalogue/classificationList",
                json.toJSONString(), resultCallback);
    }

    //前端首页的分类数据
    public static void sendHomeSortRequest(String tag, String isHomePage,
                                       ResultCallback<PhaSortModel> resultCallback){
        // Same shape as sendSortRequest, but the single key is IsHomePage and the endpoint is the
        // home-page list.
        JSONObject json = new JSONObject();
        json.put("IsHomePage", isHomePage);
        InsuranceRequest.post(tag, "https://api.example/api/pCatalogue/homePageList",
                json.toJSONString(), resultCallback);
    }
    //药店首页的分类数据
    public static void sendShopSortRequest_user(String tag, String fixmedins_code,
                                           ResultCallback<PhaSortModel> resultCallback){
        JSONObject json = new JSONObject();
        json.put("fixmedins_code", fixmedins_code);
        AuthRequest.postAuth(tag, "https://api.example/api/pCatalogue/userHomePageList",
                json.toJSONString(), resultCallback);
    }
    //药店全部分类的分类数据
    public static void sendShopClassifyRequest_user(String tag, String fixmedins_code,
                                                ResultCallback<PhaSortModel> resultCallback){
        // Same body as the store home-page request, sent to the store's full classification
        // endpoint.
        JSONObject json = new JSONObject();
        json.put("fixmedins_code", fixmedins_code);
        AuthRequest.postAuth(tag, "https://api.example/api/pCatalogue/userClassificationList",
                json.toJSONString(), resultCallback);
    }

    /**
     * One category. It declares no no-argument constructor, only the two convenience constructors
     * and the Parcel one, so code that builds it must supply at least IsSystem and CatalogueName,
     * or a Parcel.
     */
    public static class DataBean implements IWheelEntity, Parcelable {

        private int selfTag = 0;//自定义编辑状态
        /**
         * Starts at -1 rather than 0, so a real index of 0 can be told apart from one never set.
         */
        private int pos = -1;//自定义编辑状态下标
        /**
         * A string rather than a boolean, so checks must compare against text such as "0".
         */
        private String choose = "0";//是否被选中

        private String CatalogueId;
        private String CatalogueName;
        private String AccessoryId;
        private String AccessoryUrl;
        private String SubAccessoryId;
        private String SubAccessoryUrl;
        private String Sort;
        private String IsClassification;
        private String IsHomePage;
        private String IsSystem;
        private String fixmedins_code;

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        /**
         * Sets only IsSystem, CatalogueId and CatalogueName. The URLs, Sort and the other flags
         * stay null, while selfTag, pos and choose keep their defaults 0, -1 and "0".
         */
        public DataBean(String isSystem, String catalogueId, String catalogueName) {
            IsSystem = isSystem;
            CatalogueId = catalogueId;
            CatalogueName = catalogueName;
        }
        /**
         * Also leaves CatalogueId null, so code that looks up or sends the id must handle
         * categories made this way.
         */
        public DataBean(String isSystem, String catalogueName) {
            IsSystem = isSystem;
            CatalogueName = catalogueName;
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

        public String getAccessoryId() {
            return AccessoryId;
        }

        public void setAccessoryId(String AccessoryId) {
            this.AccessoryId = AccessoryId;
        }

        public String getAccessoryUrl() {
            return AccessoryUrl;
        }

        public void setAccessoryUrl(String AccessoryUrl) {
            this.AccessoryUrl = AccessoryUrl;
        }

        public String getSubAccessoryId() {
            return SubAccessoryId;
        }

        public void setSubAccessoryId(String SubAccessoryId) {
            this.SubAccessoryId = SubAccessoryId;
        }

        public String getSubAccessoryUrl() {
            return SubAccessoryUrl;
        }

        public void setSubAccessoryUrl(String SubAccessoryUrl) {
            this.SubAccessoryUrl = SubAccessoryUrl;
        }

        public String getSort() {
            return Sort;
        }

        public void setSort(String Sort) {
            this.Sort = Sort;
        }

        public String getIsClassification() {
            return IsClassification;
        }

        public void setIsClassification(String IsClassification) {
            this.IsClassification = IsClassification;
        }

        public String getIsHomePage() {
            return IsHomePage;
        }

        public void setIsHomePage(String IsHomePage) {
            this.IsHomePage = IsHomePage;
        }

        public String getIsSystem() {
            return IsSystem;
        }

        public void setIsSystem(String IsSystem) {
            this.IsSystem = IsSystem;
        }

        public int getSelfTag() {
            return selfTag;
        }

        public void setSelfTag(int selfTag) {
            this.selfTag = selfTag;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public String getChoose() {
            return choose;
        }

        public void setChoose(String choose) {
            this.choose = choose;
        }

        /**
         * The wheel text is CatalogueName, passed through unchanged even when it is null.
         */
        @Override
        public String getWheelText() {
            return CatalogueName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fourteen values: eleven strings of category data, then selfTag and pos as ints,
         * then choose as a string, so the edit and selection state survives a Parcel round trip.
         * This order puts the ids before the URLs, differs from the field declarations and must
         * match the Parcel constructor exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.CatalogueId);
            dest.writeString(this.CatalogueName);
            dest.writeString(this.AccessoryId);
            dest.writeString(this.SubAccessoryId);
            dest.writeString(this.fixmedins_code);
            dest.writeString(this.IsHomePage);
            dest.writeString(this.IsClassification);
            dest.writeString(this.Sort);
            dest.writeString(this.IsSystem);
            dest.writeString(this.AccessoryUrl);
            dest.writeString(this.SubAccessoryUrl);
            dest.writeInt(this.selfTag);
            dest.writeInt(this.pos);
            dest.writeString(this.choose);
        }

        /**
         * Reads back in the write order. For example, the tenth read fills AccessoryUrl and the
         * eleventh SubAccessoryUrl, so moving either write would put each value in the other's
         * field.
         */
        public DataBean(Parcel in) {
            this.CatalogueId = in.readString();
            this.CatalogueName = in.readString();
            this.AccessoryId = in.readString();
            this.SubAccessoryId = in.readString();
            this.fixmedins_code = in.readString();
            this.IsHomePage = in.readString();
            this.IsClassification = in.readString();
            this.Sort = in.readString();
            this.IsSystem = in.readString();
            this.AccessoryUrl = in.readString();
            this.SubAccessoryUrl = in.readString();
            // The two readInt calls must stay between SubAccessoryUrl and choose to line up with
            // the writeInt calls.
            this.selfTag = in.readInt();
            this.pos = in.readInt();
            this.choose = in.readString();
        }

        /**
         * Android rebuilds DataBean through this public static final field, which hands the Parcel
         * to the Parcel constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
