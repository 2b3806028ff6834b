/*
 * Sends a paged, name-filtered catalogue query to a path the caller chooses under a fixed base
 * URL, and describes the reply: a message, a code, a total count and a list of entries.
 * sendDiseCataRequest builds a JSON body and hands it, with the token and callback, to
 * InsuranceRequest.post, which uses this class as its result type. Each DataBean entry carries a
 * name, a code, two type fields and a selection flag, and can be written to a Parcel so entries
 * can move between Android components.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class DiseCataModel {

    private String msg;
    private String code;
    /**
     * Kept as a String, so a caller must parse it before using it to work out a page count.
     */
    private String totalItems;
    private List<DataBean> data;

    /**
     * indexUrl is appended directly after the base URL, which already ends in a slash, so a path
     * that starts with a slash gives a double slash. Page values are sent as JSON strings, not
     * numbers: pageIndex "1", pageSize "20" and qryCnd "flu" give a body with pageindex "1",
     * pagesize "20" and name "flu".
     */
    public static void sendDiseCataRequest(String token, String indexUrl, String pageIndex, String pageSize, String qryCnd, ResultCallback<DiseCataModel> callback) {
        JSONObject param = new JSONObject();
        param.put("pageindex", pageIndex);
        param.put("pagesize", pageSize);
        param.put("name", qryCnd);

        InsuranceRequest.post(token, "https://medical.example/" + indexUrl,
                param.toJSONString(), callback);
    }


    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String name;
        private String code;
        private String diag_type;
        private String diag_typename;
        /**
         * Selection state kept on the client. The four-argument constructor does not set it, so it
         * starts false there, but it is still parcelled.
         */
        private boolean isChoose;

        public DataBean() {

        }

        public DataBean(String name, String code, String diag_type, String diag_typename) {
            this.name = name;
            this.code = code;
            this.diag_type = diag_type;
            this.diag_typename = diag_typename;
        }



        // 实现Parcelable接口
        public DataBean(Parcel source) {
            // Reads the fields in exactly the order writeToParcel writes them. Adding or
            // reordering a field on one side only shifts every later value.
            name = source.readString();
            code = source.readString();
            diag_type = source.readString();
            diag_typename = source.readString();
            isChoose = source.readByte() != 0;
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };


        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getDiag_type() {
            return diag_type;
        }

        public String getDiag_typename() {
            return diag_typename;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDiag_type(String diag_type) {
            this.diag_type = diag_type;
        }

        public void setDiag_typename(String diag_typename) {
            this.diag_typename = diag_typename;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(code);
            dest.writeString(diag_type);
            dest.writeString(diag_typename);
            // The boolean is stored as one byte, 1 for true and 0 for false, and the Parcel
            // constructor turns it back with a != 0 test.
            dest.writeByte((byte) (isChoose ? 1:0));

        }
    }
}
