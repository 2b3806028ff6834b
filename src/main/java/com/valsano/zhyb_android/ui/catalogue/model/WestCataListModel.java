/*
 * Holds one page of the western-medicine catalogue reply and sends the two requests that fetch it:
 * a paged name search and a barcode lookup. Each static sender builds a small fastjson body, turns
 * it into text and passes it to InsuranceRequest.post together with the caller's tag and callback.
 * The callback's type parameter is this class, so a reply is expected in this shape. Each row is a
 * nested DataBean, which is Parcelable so that one catalogue entry can be handed between Android
 * components. Its write order and read order must stay in step.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 西药目录 列表
 */
public class WestCataListModel {

    /**
     * code : string
     * msg : string
     * server_time : string
     * totalItems : string
     * data : [{"listType":"string","rx_flag":"string","spler_name":"string","med_list_codg":"string","reg_nam":"string","reg_dosform":"string","reg_spec":"string","EnterpriseName":"string","ApprovalNumber":"string","minPreparationUnt":"string","minPackagingQuantity":"string"}]
     */
    private String code;
    private String msg;
    private String server_time;
    /**
     * Like every field here, totalItems is kept as a String, so a caller that needs a count must
     * parse it and handle null or non-numeric text itself.
     */
    private String totalItems;
    /**
     * Has no default value, so it stays null until it is set or filled from a reply; callers
     * should check for null before iterating.
     */
    private ArrayList<DataBean> data;

    /**
     * 西药目录列表
     */
    public static void sendCatalogueRequest(String tag, String pageindex, String pagesize, String searchName, ResultCallback<WestCataListModel> callback) {
        // The page index and size go into the body exactly as given, as strings, with no parsing
        // or range check here. Under fastjson's default serialization a null searchName is dropped
        // from the text rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", searchName);
        // The body sent is the compact JSON text of the three keys. The tag and callback are
        // passed through untouched to the request layer.
        InsuranceRequest.post(
                tag,
                "https://service.example/api/WMCPMCatalogue/list",
                jsonObject.toJSONString(),
                callback);
    }

    /**
     * 西药目录【扫码查询】列表
     */
    public static void sendScanCodeListRequest(String tag, String barCode, ResultCallback<WestCataListModel> callback) {
        // The barcode lookup sends only barCode, yet it reuses the same reply type, so its results
        // arrive as WestCataListModel with DataBean rows, just like the paged list.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("barCode", barCode);
        InsuranceRequest.post(
                tag,
                "https://service.example/api/WMCPMCatalogue/scancodelist",
                jsonObject.toJSONString(),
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

    public String getTotalItems() {
        return totalItems;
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

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One catalogue row. It implements Parcelable so a chosen entry can be put into an Intent or
     * Bundle and rebuilt on the other side through CREATOR.
     */
    public static class DataBean implements Parcelable {
        /**
         * listType : string
         * rx_flag : string
         * spler_name : string
         * med_list_codg : string
         * reg_nam : string
         * reg_dosform : string
         * reg_spec : string
         * EnterpriseName : string
         * ApprovalNumber : string
         * minPreparationUnt : string
         * minPackagingQuantity : string
         */
        private String med_list_codg;
        private String reg_nam;
        private String reg_dosform;
        private String reg_spec;
        private String EnterpriseName;
        private String ApprovalNumber;
        private String listType;
        /**
         * Declared before spler_name, but the parcel writes spler_name first. Only the parcel
         * order has to match between writeToParcel and the Parcel constructor; the declaration
         * order does not.
         */
        private String rx_flag;
        private String spler_name;
        private String minPreparationUnt;
        private String minPackagingQuantity;

        public DataBean() {
        }

        /**
         * Fills only med_list_codg, reg_nam, reg_dosform, reg_spec, EnterpriseName and
         * ApprovalNumber. listType, rx_flag, spler_name and the two min fields stay null until
         * their setters run.
         */
        public DataBean(String med_list_codg, String reg_nam, String reg_dosform, String reg_spec, String enterpriseName, String approvalNumber) {
            this.med_list_codg = med_list_codg;
            this.reg_nam = reg_nam;
            this.reg_dosform = reg_dosform;
            this.reg_spec = reg_spec;
            // The parameter names start lower-case while the fields start upper-case, so no this.
            // qualifier is needed. Renaming either one to match the other would silently turn
            // these lines into self-assignments.
            EnterpriseName = enterpriseName;
            ApprovalNumber = approvalNumber;
        }

        public String getListType() {
            return listType;
        }

        public String getRx_flag() {
            return rx_flag;
        }

        public String getSpler_name() {
            return spler_name;
        }

        public String getMed_list_codg() {
            return med_list_codg;
        }

        public String getReg_nam() {
            return reg_nam;
        }

        public String getReg_dosform() {
            return reg_dosform;
        }

        public String getReg_spec() {
            return reg_spec;
        }

        public String getEnterpriseName() {
            return EnterpriseName;
        }

        public String getApprovalNumber() {
            return ApprovalNumber;
        }

        public String getMinPreparationUnt() {
            return minPreparationUnt;
        }

        public String getMinPackagingQuantity() {
            return minPackagingQuantity;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        public void setRx_flag(String rx_flag) {
            this.rx_flag = rx_flag;
        }

        public void setSpler_name(String spler_name) {
            this.spler_name = spler_name;
        }

        public void setMed_list_codg(String med_list_codg) {
            this.med_list_codg = med_list_codg;
        }

        public void setReg_nam(String reg_nam) {
            this.reg_nam = reg_nam;
        }

        public void setReg_dosform(String reg_dosform) {
            this.reg_dosform = reg_dosform;
        }

        public void setReg_spec(String reg_spec) {
            this.reg_spec = reg_spec;
        }

        public void setEnterpriseName(String enterpriseName) {
            EnterpriseName = enterpriseName;
        }

        public void setApprovalNumber(String approvalNumber) {
            ApprovalNumber = approvalNumber;
        }

        public void setMinPreparationUnt(String minPreparationUnt) {
            this.minPreparationUnt = minPreparationUnt;
        }

        public void setMinPackagingQuantity(String minPackagingQuantity) {
            this.minPackagingQuantity = minPackagingQuantity;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the row holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all eleven strings in a fixed sequence; writeString accepts null. A new field
            // must be added at the same position here and in the Parcel constructor.
            dest.writeString(med_list_codg);
            dest.writeString(reg_nam);
            dest.writeString(reg_dosform);
            dest.writeString(reg_spec);
            dest.writeString(EnterpriseName);
            dest.writeString(ApprovalNumber);
            dest.writeString(listType);
            dest.writeString(spler_name);
            dest.writeString(rx_flag);
            dest.writeString(minPreparationUnt);
            dest.writeString(minPackagingQuantity);
        }

        /**
         * Reads back in exactly the order writeToParcel used. Because every value is a String, a
         * mismatch would not raise an error; it would quietly move values into the wrong fields.
         */
        public DataBean(Parcel in) {
            med_list_codg = in.readString();
            reg_nam = in.readString();
            reg_dosform = in.readString();
            reg_spec = in.readString();

            EnterpriseName = in.readString();
            ApprovalNumber = in.readString();
            listType = in.readString();
            spler_name = in.readString();

            rx_flag = in.readString();
            minPreparationUnt = in.readString();
            minPackagingQuantity = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild single rows and row arrays when unparceling, for example
         * from Intent extras.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
