/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's zhyf_manage module (its account screens) that the
 * generic rules of BackendStandIn.route don't answer.
 */
package backend;

import static backend.BackendStandIn.first;
import static backend.BackendStandIn.records;
import static backend.BackendStandIn.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ZhyfManageAccountRoutes {
    private ZhyfManageAccountRoutes() {
    }

    /** Answers a call of this module, or null to leave it to the generic rules. */
    static JsonObject route(String path, String lower, JsonObject header, JsonObject body, boolean sm) {
        String user = String.valueOf(first(header, "username"));
        switch (lower) {
            case "cashaccount": case "doctorcashaccount": {
                // The caller's own account (xHeader username).
                JsonObject account = account(user);
                return account == null ? reply(false, false, "账户不存在", null) : reply(false, true, "成功", account);
            }
            case "takecash": case "doctortakecash":
                return takeCash(user, body);
            case "takerecordlist":
                return page(own("takerecord", user), body);
            case "deductionrecordlist":
                return page(own("deductionrecord", user), body);
            case "rechargerecordlist":
                return page(own("rechargerecord", user), body);
            case "rechargecash":
                return recharge(user, body);
            case "queryrechargecash": {
                JsonObject record = recharged(String.valueOf(first(body, "SerialNumber")));
                return record == null ? reply(false, false, "充值记录不存在", null) : reply(false, true, "成功", record);
            }
            case "cashflowlist": case "expenditurelist":
                return cashFlows(user, lower.startsWith("expenditure"), body);
            case "isreadmessage": {
                // One message (MessageId) or, with IsAll "1", all of the caller's institution read.
                int read = 0;
                for (JsonObject message : records.computeIfAbsent("message", k -> new ArrayList<>())) {
                    if ("1".equals(first(body, "IsAll")) ? String.valueOf(first(header, "fixmedins_code")).equals(first(message, "fixmedins_code"))
                            : String.valueOf(first(body, "MessageId")).equals(first(message, "MessageId"))) {
                        message.addProperty("IsRead", "1");
                        read++;
                    }
                }
                return read == 0 ? reply(false, false, "消息不存在", null) : reply(false, true, "操作成功", null);
            }
            case "setvoicenotification": {
                // The caller's institution (xHeader) keeps the setting.
                JsonObject edit = body.deepCopy();
                edit.add("fixmedins_code", header.get("fixmedins_code"));
                return BackendStandIn.route("/api/medinsinfo/editMedinsinfo", header, edit, sm);
            }
            case "getdoctorelectronicprescriptioncount": {
                JsonObject data = new JsonObject();
                data.addProperty("totalItems1", String.valueOf(prescriptions(user, "1", body).size()));
                data.addProperty("totalItems2", String.valueOf(prescriptions(user, "2", body).size()));
                return reply(false, true, "成功", data);
            }
            case "storeelectronicprescriptionlist": case "onlineelectronicprescriptionlist":
                return page(prescriptions(user, lower.startsWith("store") ? "1" : "2", body), body);
            case "userorderelecpresdetail":
                for (JsonObject prescription : records.computeIfAbsent("electronicprescription", k -> new ArrayList<>())) {
                    if (String.valueOf(first(body, "OrderNo")).equals(first(prescription, "OrderNo"))) {
                        JsonObject data = new JsonObject();
                        data.add("ElectronicPrescriptions", prescription);
                        data.add("OrderGoods", prescription.get("OrderGoods"));
                        return reply(false, true, "成功", data);
                    }
                }
                return reply(false, false, "处方不存在", null);
            case "querydoctorisonline": case "editdoctorisonline": {
                // The staff member's (doctorId: dr_code) online state, kept on the account.
                for (JsonObject account : records.computeIfAbsent("user", k -> new ArrayList<>())) {
                    if (String.valueOf(first(body, "doctorId")).equals(first(account, "dr_code"))) {
                        if (lower.startsWith("edit")) {
                            account.add("IsOnline", body.get("IsOnline"));
                        }
                        JsonObject data = new JsonObject();
                        data.addProperty("IsOnline", String.valueOf(first(account, "IsOnline")));
                        data.addProperty("dr_code", first(account, "dr_code"));
                        return reply(false, true, "成功", data);
                    }
                }
                return reply(false, false, "医生不存在", null);
            }
            case "orderwithprescriptionlist": {
                // The caller's store's orders waiting for a prescription (IsPrescription "1").
                List<JsonObject> found = new ArrayList<>();
                String search = String.valueOf(first(body, "searchname"));
                for (JsonObject order : records.computeIfAbsent("order", k -> new ArrayList<>())) {
                    if (String.valueOf(first(header, "fixmedins_code")).equals(first(order, "fixmedins_code")) && "1".equals(first(order, "IsPrescription"))
                            && (search.isEmpty() || search.equals("null") || String.valueOf(order.entrySet()).contains(search))) {
                        found.add(order);
                    }
                }
                return page(found, body);
            }
            case "queryonlineinquiry":
                // A mall order's inquiry, by its OrderNo (records of other inquiries have none); none
                // sent yet is no data, which the inquiry form and the prescribing page both expect.
                if (!path.contains("/pOnlineInquiry/") || first(body, "OrderNo") == null) {
                    return null;
                }
                for (JsonObject inquiry : records.computeIfAbsent("onlineinquiry", k -> new ArrayList<>())) {
                    if (first(body, "OrderNo").equals(first(inquiry, "OrderNo"))) {
                        return reply(false, true, "成功", inquiry);
                    }
                }
                return reply(false, true, "成功", null);
            case "updatepresstatus": {
                // The doctor (dr_code) takes the order's prescription.
                JsonObject order = order(header, body);
                if (order == null) {
                    return reply(false, false, "订单不存在", null);
                }
                order.add("dr_code", body.get("dr_code"));
                return reply(false, true, "成功", null);
            }
            case "addelectronicprescription":
                return path.contains("/pOrder/") ? prescribe(user, header, body) : null;
            case "approveorder": {
                // The pharmacist's review of an order awaiting it: "2" passes (the goods keep their
                // trace codes or the photo of their lack), "3" refuses with the posted reason.
                JsonObject order = order(header, body);
                if (order == null || !"1".equals(first(order, "IsApprove"))) {
                    return reply(false, false, "订单不存在或无需审核", null);
                }
                order.add("IsApprove", body.get("IsApprove"));
                order.add("FailureReason", body.get("FailureReason"));
                traceCodes(order, body);
                return reply(false, true, "2".equals(first(body, "IsApprove")) ? "审核通过" : "审核不通过", null);
            }
            case "pharmacistuploadstraceabilitycode": {
                // The trace codes (or photos of their lack) of a paid order's goods, before it ships.
                JsonObject order = order(header, body);
                if (order == null || !"2".equals(first(order, "OrderStatus"))) {
                    return reply(false, false, "订单不存在或不是待发货订单", null);
                }
                traceCodes(order, body);
                order.addProperty("IsUploadTracCodg", "1");
                return reply(false, true, "上传成功", null);
            }
            case "similarorderlist": {
                // The caller's store's other orders of the order's buyer (owner), created on the
                // posted days (begintime..endtime, yyyy-MM-dd; empty for any), newest first.
                JsonObject order = order(header, body);
                if (order == null) {
                    return reply(false, false, "订单不存在", null);
                }
                String from = String.valueOf(first(body, "begintime"));
                String to = String.valueOf(first(body, "endtime"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject other : records.computeIfAbsent("order", k -> new ArrayList<>())) {
                    String created = String.valueOf(first(other, "CreateDT"));
                    String day = created.substring(0, Math.min(10, created.length()));
                    if (other != order && String.valueOf(first(order, "owner")).equals(first(other, "owner")) && first(order, "fixmedins_code").equals(first(other, "fixmedins_code"))
                            && (from.isEmpty() || from.equals("null") || day.compareTo(from) >= 0) && (to.isEmpty() || to.equals("null") || day.compareTo(to) <= 0)) {
                        found.add(0, other);
                    }
                }
                return page(found, body);
            }
            case "getstorecredentials": case "updatestorecredentials": {
                // The caller's store's licences; a change names them by their uploads' ids.
                for (JsonObject credentials : records.computeIfAbsent("storecredentials", k -> new ArrayList<>())) {
                    if (String.valueOf(first(header, "fixmedins_code")).equals(first(credentials, "fixmedins_code"))) {
                        for (String licence : lower.startsWith("update") ? new String[]{"BusinessLicense", "DrugBL", "MedicalDeviceBL", "GSCertificate"} : new String[0]) {
                            String id = String.valueOf(first(body, licence + "AccessoryId"));
                            credentials.addProperty(licence + "AccessoryId", id);
                            credentials.addProperty(licence + "AccessoryUrl", "");
                            for (JsonObject upload : records.computeIfAbsent("attachmentupload", k -> new ArrayList<>())) {
                                if (id.equals(first(upload, "accessoryId"))) {
                                    credentials.add(licence + "AccessoryUrl", upload.get("accessoryUrl"));
                                }
                            }
                        }
                        return reply(false, true, "成功", credentials);
                    }
                }
                return reply(false, false, "门店不存在", null);
            }
            case "paynotify":
                // A recharge's notice; an order's (OrderNo) goes on to the mall's rules.
                return body.has("SerialNumber") ? paid(String.valueOf(first(body, "SerialNumber"))) : null;
            default:
                return null;
        }
    }

    static JsonObject account(String user) {
        for (JsonObject account : records.computeIfAbsent("cashaccount", k -> new ArrayList<>())) {
            if (user.equals(first(account, "UserName"))) {
                return account;
            }
        }
        return null;
    }

    /** The records of the resource that belong to the account, newest first. */
    static List<JsonObject> own(String resource, String user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records.computeIfAbsent(resource, k -> new ArrayList<>())) {
            if (user.equals(first(record, "UserName"))) {
                found.add(0, record);
            }
        }
        return found;
    }

    /** The posted page (pageindex from 0) of the records. */
    static JsonObject page(List<JsonObject> found, JsonObject body) {
        int size = BackendStandIn.intOf(body, "pagesize", found.size());
        int from = Math.min(found.size(), BackendStandIn.pageFrom(body, size));
        JsonArray page = new JsonArray();
        found.subList(from, Math.min(found.size(), from + size)).forEach(page::add);
        JsonObject reply = reply(false, true, "成功", page);
        reply.addProperty("totalItems", found.size());
        return reply;
    }

    /**
     * The account's cash flows (as payee or payer; its expenditures: as payer) of the posted month
     * (yyyy-MM) and, when posted, transaction and cash-flow type, newest first; totalSums is their sum.
     */
    static JsonObject cashFlows(String user, boolean paid, JsonObject body) {
        List<JsonObject> found = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject flow : records.computeIfAbsent("cashflow", k -> new ArrayList<>())) {
            boolean match = !paid && user.equals(first(flow, "Payee")) || user.equals(first(flow, "Payer"));
            match &= String.valueOf(first(flow, "TransactionTime")).startsWith(String.valueOf(first(body, "month")));
            for (String type : new String[]{"TransactionType", "CashFlowType"}) {
                String wanted = first(body, type);
                match &= wanted == null || wanted.isEmpty() || wanted.equals(first(flow, type));
            }
            if (match) {
                found.add(0, flow);
                sum = sum.add(new BigDecimal(String.valueOf(first(flow, "PaymentAmount"))));
            }
        }
        JsonObject reply = page(found, body);
        reply.addProperty("totalSums", sum.setScale(2).toPlainString());
        return reply;
    }

    /**
     * The prescriptions the account's doctor (dr_code of the user record) issued for store orders
     * (PrescriptionSource "1") or online inquiries ("2"), created on the posted days
     * (begntime..enddate, yyyy-MM-dd; empty for any), newest first.
     */
    static List<JsonObject> prescriptions(String user, String source, JsonObject body) {
        String doctor = null;
        for (JsonObject account : records.computeIfAbsent("user", k -> new ArrayList<>())) {
            doctor = user.equals(first(account, "username")) ? first(account, "dr_code") : doctor;
        }
        String from = String.valueOf(first(body, "begntime"));
        String to = String.valueOf(first(body, "enddate"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject prescription : records.computeIfAbsent("electronicprescription", k -> new ArrayList<>())) {
            String day = String.valueOf(first(prescription, "CreateDT")).substring(0, 10);
            if (String.valueOf(doctor).equals(first(prescription, "dr_code")) && source.equals(first(prescription, "PrescriptionSource"))
                    && (from.isEmpty() || from.equals("null") || day.compareTo(from) >= 0) && (to.isEmpty() || to.equals("null") || day.compareTo(to) <= 0)) {
                found.add(0, prescription);
            }
        }
        return found;
    }

    /** The order's goods keep the trace codes or photo ids the body posts for them (by GoodsNo). */
    static void traceCodes(JsonObject order, JsonObject body) {
        for (com.google.gson.JsonElement posted : body.getAsJsonArray("OrderGoods")) {
            for (com.google.gson.JsonElement goods : order.getAsJsonArray("OrderGoods")) {
                if (String.valueOf(first(posted.getAsJsonObject(), "GoodsNo")).equals(first(goods.getAsJsonObject(), "GoodsNo"))) {
                    goods.getAsJsonObject().add("drug_trac_codg", posted.getAsJsonObject().get("drug_trac_codg"));
                    goods.getAsJsonObject().add("noTracAccessoryId", posted.getAsJsonObject().get("noTracAccessoryId"));
                }
            }
        }
    }

    /** The caller's store's order the body names (OrderNo). */
    static JsonObject order(JsonObject header, JsonObject body) {
        for (JsonObject order : records.computeIfAbsent("order", k -> new ArrayList<>())) {
            if (String.valueOf(first(body, "OrderNo")).equals(first(order, "OrderNo"))
                    && String.valueOf(first(header, "fixmedins_code")).equals(first(order, "fixmedins_code"))) {
                return order;
            }
        }
        return null;
    }

    /**
     * The doctor's prescription for a store order awaiting one: a store prescription of the
     * order's patient (its inquiry) and goods, with the posted diagnosis; the order is prescribed
     * (IsPrescription "2") and waits for the pharmacist's review (IsApprove "1").
     */
    static JsonObject prescribe(String user, JsonObject header, JsonObject body) {
        JsonObject order = order(header, body);
        if (order == null || !"1".equals(first(order, "IsPrescription"))) {
            return reply(false, false, "订单不存在或无需开方", null);
        }
        JsonObject prescription = new JsonObject();
        for (JsonObject inquiry : records.computeIfAbsent("onlineinquiry", k -> new ArrayList<>())) {
            if (String.valueOf(first(body, "OrderNo")).equals(first(inquiry, "OrderNo"))) {
                for (String name : new String[]{"psn_name", "sex", "age", "mdtrt_cert_no"}) {
                    prescription.add(name, inquiry.get(name));
                }
                prescription.add("contact", inquiry.get("UserName"));
            }
        }
        String id = String.valueOf(++BackendStandIn.lastId);
        for (JsonObject account : records.computeIfAbsent("user", k -> new ArrayList<>())) {
            if (user.equals(first(account, "username"))) {
                prescription.add("dr_code", account.get("dr_code"));
                prescription.add("dept_name", account.get("hosp_dept_name"));
            }
        }
        prescription.addProperty("ElectronicPrescriptionId", id);
        prescription.addProperty("electronicPrescriptionNo", "EP" + id);
        prescription.addProperty("PrescriptionSource", "1");
        prescription.addProperty("PrescriptionType", "1");
        prescription.add("OrderNo", body.get("OrderNo"));
        prescription.add("diag_name", body.get("wmcpmDiagResults"));
        prescription.add("fixmedins_name", order.get("StoreName"));
        prescription.addProperty("CreateDT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        prescription.add("OrderGoods", order.get("OrderGoods"));
        records.computeIfAbsent("electronicprescription", k -> new ArrayList<>()).add(prescription);
        order.addProperty("IsPrescription", "2");
        order.addProperty("IsApprove", "1");
        return reply(false, true, "提交成功", prescription);
    }

    static JsonObject recharged(String serialNumber) {
        for (JsonObject record : records.computeIfAbsent("rechargerecord", k -> new ArrayList<>())) {
            if (serialNumber.equals(first(record, "SerialNumber"))) {
                return record;
            }
        }
        return null;
    }

    /**
     * A recharge awaiting payment (IsPaid "0"): its serial number beside data, and the order the
     * payment SDK takes (mpayInfo).
     */
    static JsonObject recharge(String user, JsonObject body) {
        if (account(user) == null) {
            return reply(false, false, "账户不存在", null);
        }
        JsonObject record = body.deepCopy();
        String serial = "RC" + (++BackendStandIn.lastId);
        record.addProperty("RechargeRecordId", String.valueOf(BackendStandIn.lastId));
        record.addProperty("SerialNumber", serial);
        record.addProperty("UserName", user);
        record.addProperty("IsPaid", "0");
        record.addProperty("RechargeStatus", "0");
        records.computeIfAbsent("rechargerecord", k -> new ArrayList<>()).add(record);
        JsonObject order = new JsonObject();
        order.addProperty("orderRequestKey", serial);
        JsonObject mpayInfo = new JsonObject();
        mpayInfo.addProperty("appletInfo", "");
        mpayInfo.add("orderRequestInfo", order);
        JsonObject data = new JsonObject();
        data.add("mpayInfo", mpayInfo);
        JsonObject reply = reply(false, true, "成功", data);
        reply.addProperty("SerialNumber", serial);
        return reply;
    }

    /**
     * The payment service's notice that a recharge was paid (posted by it, not by the app): the
     * record turns paid, and a deposit recharge (RechargeType "3") raises the deposit balance.
     */
    static JsonObject paid(String serialNumber) {
        JsonObject record = recharged(serialNumber);
        if (record == null || !"0".equals(first(record, "IsPaid"))) {
            return reply(false, false, "充值记录不存在或已支付", null);
        }
        record.addProperty("IsPaid", "1");
        record.addProperty("RechargeStatus", "1");
        record.addProperty("RechargeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject account = account(String.valueOf(first(record, "UserName")));
        if ("3".equals(first(record, "RechargeType")) && account != null) {
            account.addProperty("DepositBalance", new BigDecimal(String.valueOf(first(account, "DepositBalance")))
                    .add(new BigDecimal(String.valueOf(first(record, "RechargeAmount")))).setScale(2).toPlainString());
        }
        return reply(false, true, "成功", record);
    }

    /**
     * A withdrawal: TakeType "1" from the account balance, "2" from the deposit; refused beyond
     * the balance. The record lists as applied (TakeStatus "1").
     */
    static JsonObject takeCash(String user, JsonObject body) {
        JsonObject account = account(user);
        if (account == null) {
            return reply(false, false, "账户不存在", null);
        }
        String field = "2".equals(first(body, "TakeType")) ? "DepositBalance" : "AccountBalance";
        BigDecimal amount = new BigDecimal(String.valueOf(first(body, "TakeAmount")));
        BigDecimal balance = new BigDecimal(String.valueOf(first(account, field)));
        if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
            return reply(false, false, "账户余额不足", null);
        }
        account.addProperty(field, balance.subtract(amount).setScale(2).toPlainString());
        JsonObject record = body.deepCopy();
        record.addProperty("TakeRecordId", String.valueOf(++BackendStandIn.lastId));
        record.addProperty("UserName", user);
        record.addProperty("TakeStatus", "1");
        record.addProperty("ApplyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records.computeIfAbsent("takerecord", k -> new ArrayList<>()).add(record);
        return reply(false, true, "提现申请成功", record);
    }
}
