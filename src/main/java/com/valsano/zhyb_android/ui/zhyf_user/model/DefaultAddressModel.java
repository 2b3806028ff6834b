/*
 * Holds the reply of the default-address call. The static sender posts an empty body with insu_No
 * to the defaultAddress endpoint through AuthRequest.postAuth, and the result carries code, msg,
 * server_time and one address.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import api.AuthRequest;
import api.ResultCallback;

public class DefaultAddressModel {

    private String code;
    private String msg;
    /**
     * A single AddressManageModel.DataBean rather than a list, so the default address parcels with
     * the same code as list entries; null until set.
     */
    private AddressManageModel.DataBean data;
    private String server_time;

    public static void sendDefaultAddressRequest(String insu_No, ResultCallback<DefaultAddressModel> callback){
        String url = "https://api.example/api/pShipToAddress/defaultAddress";
        AuthRequest.postAuth(insu_No, url, "", callback);
    }

    public DefaultAddressModel(){

    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AddressManageModel.DataBean getData() {
        return data;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(AddressManageModel.DataBean data) {
        this.data = data;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

}
