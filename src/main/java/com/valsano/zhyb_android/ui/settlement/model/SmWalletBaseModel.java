/*
 * Sends the resident-wallet write requests whose reply is only a code and a message. Adding and
 * editing a catalogue entry both build their body through directory. directory stamps the
 * institution code and name from MechanismInfoUtils onto the eight item fields, and editing then
 * adds the entry id. Cancelling sends just the institution code and the record id. Each request is
 * posted with JsonPoster.postEncrypted, and the reply is parsed into this class.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.JsonPoster;
import api.ResponseCallback;

import app.auth.MechanismInfoUtils;

/**
 * Reply of the resident-wallet calls that carry no data: code 200 and a msg. Used to add and edit
 * a wallet catalogue entry and to cancel a wallet settlement.
 */
public class SmWalletBaseModel {
    /**
     * An int, and the class comment gives 200 as the success value.
     */
    private int code;
    private String msg;

    public static void sendAddDirectoryMaintenanceRequest(String tag, String projectType, String projectNum, String projectName, String spec,
                                                          String form, String chargeUnit, String unitPrice, String remark,
                                                          ResponseCallback<SmWalletBaseModel> callBack) {
        // The add body carries no id, which is the only thing that sets it apart from the edit
        // body.
        JSONObject object = directory(projectType, projectNum, projectName, spec, form, chargeUnit, unitPrice, remark);
        JsonPoster.postEncrypted(tag, "http://drug-api.example:48848/sm/smInterface/addDirectoryMaintenance", object.toJSONString(), callBack);
    }

    public static void sendEditDirectoryMaintenanceRequest(String tag, String id, String projectType, String projectNum, String projectName, String spec,
                                                           String form, String chargeUnit, String unitPrice, String remark,
                                                           ResponseCallback<SmWalletBaseModel> callBack) {
        JSONObject object = directory(projectType, projectNum, projectName, spec, form, chargeUnit, unitPrice, remark);
        // Added after directory returns, so the shared helper stays free of an id for the add
        // path.
        object.put("id", id);
        JsonPoster.postEncrypted(tag, "http://drug-api.example:48848/sm/smInterface/editDirectoryMaintenance", object.toJSONString(), callBack);
    }

    /**
     * Cancels one wallet settlement by its record id; the wallet gets the paid amount back.
     */
    public static void sendSetlinfoCancelRequest(String tag, String id, ResponseCallback<SmWalletBaseModel> callBack) {
        JSONObject object = new JSONObject();
        object.put("hpcode", MechanismInfoUtils.getFixmedinsCode());
        // The id is a SetlInfoListBean id taken from the SettleRecordModel_IW list.
        object.put("id", id);
        JsonPoster.postEncrypted(tag, "http://drug-api.example:48848/sm/smInterface/setlinfoCancel", object.toJSONString(), callBack);
    }

    /**
     * Reads the institution code and name from MechanismInfoUtils on every call rather than
     * keeping them, so each request uses whatever values are current. unitPrice and the other
     * fields are put as given, with no check.
     */
    private static JSONObject directory(String projectType, String projectNum, String projectName, String spec,
                                        String form, String chargeUnit, String unitPrice, String remark) {
        JSONObject object = new JSONObject();
        object.put("hpcode", MechanismInfoUtils.getFixmedinsCode());
        object.put("hpname", MechanismInfoUtils.getFixmedinsName());
        object.put("projectType", projectType);
        object.put("projectNum", projectNum);
        object.put("projectName", projectName);
        object.put("spec", spec);
        object.put("form", form);
        object.put("chargeUnit", chargeUnit);
        object.put("unitPrice", unitPrice);
        object.put("remark", remark);
        return object;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
