/*
 * Sends three paged, location-aware list queries. Each builds a flat fastjson JSONObject of string
 * fields and posts it with a token through AuthRequest.postAuth to its own endpoint path. All
 * three declare their callback with this same class, so one envelope (code, msg, totalItems,
 * server_time and a List of DataBean entries) serves every query. The methods share no state; the
 * model's fields change only through its setters. Each DataBean entry carries name, phone,
 * address, region name, coordinates, Batch and a numeric Distance.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class SlowCarePharmacyModel {

    private String code;
    private String msg;
    /**
     * totalItems is a String, so a paging caller must parse it first. For example, "25" items at
     * pagesize "10" needs three pages.
     */
    private String totalItems;
    private String server_time;
    /**
     * Holds the entries for whichever query filled this instance; it stays null until setData is
     * called.
     */
    private List<DataBean> data;

    /**
     * Sends the fullest key set of the three. Every argument is a String, so numbers travel as
     * JSON strings: pageindex "1" appears in the body as "pageindex":"1", not as a number.
     */
    public static void sendSlowCarePharmacyRequest(String token, String pageindex, String pagesize, String name, String sort, String Batch,
                                                   String admdvsName, String Latitude, String Longitude, ResultCallback<SlowCarePharmacyModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);
        jsonObject.put("sort", sort);
        // Batch is the one key this method sends that the other two request builders leave out.
        jsonObject.put("Batch", Batch);
        jsonObject.put("admdvsName", admdvsName);
        jsonObject.put("Latitude", Latitude);
        jsonObject.put("Longitude", Longitude);
        AuthRequest.postAuth(token, "https://api.medcare.example/api/pMedinsinfo/queryOpspDisePharmacyList", jsonObject.toJSONString(), callback);
    }

    /**
     * Same keys as the first builder minus Batch, posted to a different path. The remaining
     * parameters keep the same order, so moving a call between the two means dropping only the
     * Batch argument.
     */
    public static void sendQueryCoordinationMedinsListRequest(String token, String pageindex, String pagesize, String name, String sort,
                                                   String admdvsName, String Latitude, String Longitude, ResultCallback<SlowCarePharmacyModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);
        jsonObject.put("sort", sort);
        jsonObject.put("admdvsName", admdvsName);
        jsonObject.put("Latitude", Latitude);
        jsonObject.put("Longitude", Longitude);
        AuthRequest.postAuth(token, "https://api.medcare.example/api/pMedinsinfo/queryCoordinationMedinsList", jsonObject.toJSONString(), callback);
    }

    /**
     * Drops admdvsName as well as Batch, leaving only paging, name, sort and the two coordinates.
     */
    public static void sendQueryCoordinationPharmacyListRequest(String token, String pageindex, String pagesize, String name, String sort,
                                                   String Latitude, String Longitude, ResultCallback<SlowCarePharmacyModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);
        jsonObject.put("sort", sort);
        jsonObject.put("Latitude", Latitude);
        jsonObject.put("Longitude", Longitude);
        AuthRequest.postAuth(token, "https://api.medcare.example/api/pMedinsinfo/queryCoordinationPharmacyList", jsonObject.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalItems() {
        return totalItems;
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

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String OpspDisePharmacyId;
        private String fixmedins_name;
        private String fixmedins_phone;
        private String admdvsName;
        private String Address;
        private String Latitude;
        private String Longitude;
        private String Batch;
        /**
         * Distance is the only primitive field in the entry. If it is never set it reads as 0.0,
         * which getDistance cannot tell apart from a real zero. Latitude and Longitude stay
         * Strings and read as null when unset.
         */
        private double Distance;

        public String getOpspDisePharmacyId() {
            return OpspDisePharmacyId;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public String getFixmedins_phone() {
            return fixmedins_phone;
        }

        public String getAddress() {
            return Address;
        }

        public String getAdmdvsName() {
            return admdvsName;
        }


        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public String getBatch() {
            return Batch;
        }

        public double getDistance() {
            return Distance;
        }

        public void setOpspDisePharmacyId(String OpspDisePharmacyId) {
            this.OpspDisePharmacyId = OpspDisePharmacyId;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public void setFixmedins_phone(String fixmedins_phone) {
            this.fixmedins_phone = fixmedins_phone;
        }

        public void setAdmdvsName(String admdvsName) {
            this.admdvsName = admdvsName;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public void setBatch(String Batch) {
            this.Batch = Batch;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
        }
    }
}
