/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's insured module that the
 * generic rules of BackendStandIn.route don't answer.
 */
package backend;

import static backend.BackendStandIn.first;
import static backend.BackendStandIn.records;
import static backend.BackendStandIn.reply;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class InsuredRoutes {
    private InsuredRoutes() {
    }

    /** Answers a call of this module, or null to leave it to the generic rules. */
    static JsonObject route(String path, String lower, JsonObject header, JsonObject body, boolean sm) {
        String caller = String.valueOf(first(header, "username"));
        if (path.endsWith("/pOTO/orderEnterpriseFundPay")) {
            return scanPay(caller, header, body, sm);
        }
        if (path.contains("/specialDrug/")) {
            return specialDrug(lower, caller, header, body, sm);
        }
        if (lower.equals("querydiseasehistoryrecord") || lower.equals("updatediseasehistoryrecord")) {
            return healthRecord(lower, body, sm);
        }
        if (lower.equals("getappaudit")) {
            return appAudit(sm);
        }
        if (lower.equals("querydoctorissamelogin") || lower.equals("queryinsuredissamelogin")) {
            return sameLogin(lower.contains("insured") ? "insured" : "user", header, sm);
        }
        switch (lower) {
            case "newfacecertify":
                return newCertify(caller, body, sm);
            case "queryfacecertify": case "newresetpaymentpwd": {
                // The face check itself runs in Alipay's app; its certify id must be one issued to the caller.
                JsonObject certify = certify(caller, first(body, "certify_id"));
                if (certify == null) {
                    return reply(sm, false, "认证记录不存在", null);
                }
                JsonObject change = new JsonObject();
                if (lower.equals("queryfacecertify")) {
                    change.addProperty("isFace", "1");
                    change.add("name", certify.get("cert_name"));
                    change.add("id_card_no", certify.get("cert_no"));
                } else {
                    change.add("PaymentPwd", body.get("PaymentPwd"));
                    change.addProperty("IsSetPaymentPwd", "1");
                }
                JsonObject done = BackendStandIn.insuredAccount("edit", header, change, sm);
                if (lower.equals("queryfacecertify") && "1".equals(first(done, "code"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("passed", "SUCCESS");
                    done.add("data", data);
                }
                return done;
            }
            case "setpaymentpwd": case "changepaymentpwd":
                return paymentPassword(lower, caller, header, body, sm);
            case "querydoctors":
                // The doctors who take video consultations, by name.
                return BackendStandIn.route("/api/imVideoDoctor/list", header, body, sm);
            case "querydoctordetail":
                // An insured person asks for a doctor's page (LoginName); staff ask for their own record.
                if (records.computeIfAbsent("insured", k -> new ArrayList<>()).stream().noneMatch(r -> caller.equals(first(r, "phone")))
                        || first(body, "LoginName") == null) {
                    return null;
                }
                return BackendStandIn.route("/api/imVideoDoctor/detail", header, body, sm);
            case "addimvideoorder": {
                // A video consultation order of the caller, awaiting payment, with the doctor's login and page.
                JsonObject order = body.deepCopy();
                order.addProperty("OrderNo", "SP" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + (++BackendStandIn.lastId));
                order.addProperty("owner", caller);
                order.addProperty("OrderStatus", "1");
                order.addProperty("CreateDT", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                JsonObject doctor = videoDoctor("dr_code", first(body, "dr_code"));
                for (String name : new String[]{"LoginName", "ProfessionalTitle", "ThrAccessoryUrl"}) {
                    if (doctor != null && doctor.has(name)) {
                        order.add(name, doctor.get(name));
                    }
                }
                records.computeIfAbsent("imvideoorder", k -> new ArrayList<>()).add(order);
                return reply(sm, true, "下单成功", order);
            }
            case "imvideoorderpay": case "queryimvideoorderpay": case "refundimvideoorder": case "paynotify":
                return videoOrder(lower, caller, body, sm);
            case "imvideoorderlist": {
                // The caller's consultation orders of the posted status ("0": all), newest first, with their doctor's state.
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject order : records.computeIfAbsent("imvideoorder", k -> new ArrayList<>())) {
                    String status = String.valueOf(first(body, "OrderStatus"));
                    if (caller.equals(first(order, "owner")) && (status.equals("0") || status.equals(first(order, "OrderStatus")))) {
                        JsonObject doctor = videoDoctor("LoginName", first(order, "LoginName"));
                        order.addProperty("IsOnline", doctor == null ? "0" : first(doctor, "IsOnline"));
                        found.add(0, order);
                    }
                }
                return page(found, body, sm);
            }
            case "querydoctorisonlinebycode": {
                JsonObject doctor = videoDoctor("LoginName", first(body, "LoginName"));
                JsonObject data = new JsonObject();
                data.addProperty("IsOnline", doctor == null ? "0" : first(doctor, "IsOnline"));
                return doctor == null ? reply(sm, false, "医生不存在", null) : reply(sm, true, "成功", data);
            }
            case "consultationprescriptiondetail": case "orderelectronicprescriptiondetail": {
                // A prescription of a consultation, by its number or by the consultation's order.
                if (!path.contains("/imVideo/")) {
                    return null;
                }
                String key = lower.startsWith("order") ? "OrderNo" : "electronicPrescriptionNo";
                for (JsonObject record : records.computeIfAbsent("userelectronicprescription", k -> new ArrayList<>())) {
                    if (String.valueOf(first(body, key)).equals(first(record.getAsJsonObject("ElectronicPrescriptions"), key))) {
                        return reply(sm, true, "成功", record);
                    }
                }
                return null;
            }
            case "userelectronicprescriptionlist":
                // The insured person's own; an institution's call (xHeader fixmedins_code) goes to the generic rules.
                return header.has("fixmedins_code") ? null : prescriptions(body, sm);
            default:
                return null;
        }
    }

    static JsonObject videoDoctor(String key, String value) {
        for (JsonObject doctor : records.computeIfAbsent("imvideodoctor", k -> new ArrayList<>())) {
            if (String.valueOf(value).equals(first(doctor, key))) {
                return doctor;
            }
        }
        return null;
    }

    /**
     * The caller's consultation order (OrderNo): paid through Kuaiqian (imVideoOrderPay hands the
     * order to the payment SDK, and the payment service's notice, posted by it and not by the app,
     * marks it paid, "2"), its payment state, and its refund while paid and not yet held ("3").
     */
    static JsonObject videoOrder(String call, String caller, JsonObject body, boolean sm) {
        JsonObject order = null;
        for (JsonObject record : records.computeIfAbsent("imvideoorder", k -> new ArrayList<>())) {
            order = String.valueOf(first(body, "OrderNo")).equals(first(record, "OrderNo")) ? record : order;
        }
        if (order == null || !call.equals("paynotify") && !caller.equals(first(order, "owner"))) {
            return call.equals("paynotify") ? null : reply(sm, false, "订单不存在", null);
        }
        String status = first(order, "OrderStatus");
        switch (call) {
            case "imvideoorderpay": {
                if (!"1".equals(status)) {
                    return reply(sm, false, "订单已支付或已取消", null);
                }
                JsonObject request = new JsonObject();
                request.add("orderRequestKey", order.get("OrderNo"));
                JsonObject mpayInfo = new JsonObject();
                mpayInfo.addProperty("appletInfo", "");
                mpayInfo.add("orderRequestInfo", request);
                JsonObject data = new JsonObject();
                data.add("mpayInfo", mpayInfo);
                return reply(sm, true, "成功", data);
            }
            case "paynotify":
                if (!"1".equals(status)) {
                    return reply(sm, false, "订单已支付或已取消", null);
                }
                order.addProperty("OrderStatus", "2");
                return reply(sm, true, "成功", order);
            case "refundimvideoorder":
                if (!"2".equals(status)) {
                    return reply(sm, false, "订单未支付或已问诊，不能退款", null);
                }
                order.addProperty("OrderStatus", "3");
                return reply(sm, true, "申请退款成功", null);
            default: {
                JsonObject data = new JsonObject();
                data.add("OrderNo", order.get("OrderNo"));
                data.addProperty("OrderStatus", status);
                return reply(sm, true, "成功", data);
            }
        }
    }

    /** Starts a face check for the posted name and ID number: a certify id and the page of the check. */
    static JsonObject newCertify(String caller, JsonObject body, boolean sm) {
        String name = first(body, "cert_name");
        String idNo = first(body, "cert_no");
        if (name == null || name.isEmpty() || idNo == null || !idNo.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return reply(sm, false, "姓名或证件号码有误", null);
        }
        JsonObject certify = new JsonObject();
        certify.addProperty("certify_id", "CERT" + (++BackendStandIn.lastId));
        certify.addProperty("certify_url", "https://verify.example/face/" + certify.get("certify_id").getAsString());
        certify.addProperty("phone", caller);
        certify.addProperty("cert_name", name);
        certify.addProperty("cert_no", idNo);
        records.computeIfAbsent("facecertify", k -> new ArrayList<>()).add(certify);
        return reply(sm, true, "成功", certify);
    }

    static JsonObject certify(String caller, String certifyId) {
        for (JsonObject certify : records.computeIfAbsent("facecertify", k -> new ArrayList<>())) {
            if (caller.equals(first(certify, "phone")) && String.valueOf(certifyId).equals(first(certify, "certify_id"))) {
                return certify;
            }
        }
        return null;
    }

    /**
     * Sets or changes the enterprise-fund payment password of the caller's account: the posted ID
     * number and phone must be the account's, the code the last one sent to the phone, and for a
     * change the original password the one kept.
     */
    static JsonObject paymentPassword(String call, String caller, JsonObject header, JsonObject body, boolean sm) {
        JsonObject account = null;
        for (JsonObject record : records.computeIfAbsent("insured", k -> new ArrayList<>())) {
            account = caller.equals(first(record, "phone")) ? record : account;
        }
        if (account == null) {
            return reply(sm, false, "账号不存在", null);
        }
        if (!String.valueOf(first(body, "id_card_no")).equals(first(account, "id_card_no")) || !caller.equals(first(body, "phone"))) {
            return reply(sm, false, "证件号码或手机号与账号不符", null);
        }
        if (!BackendStandIn.smsChecked(caller, first(body, "verificationCode"))) {
            return reply(sm, false, "验证码错误", null);
        }
        if (call.equals("changepaymentpwd") && !String.valueOf(first(body, "OriginalPaymentPwd")).equals(String.valueOf(first(account, "PaymentPwd")))) {
            return reply(sm, false, "原交易密码错误", null);
        }
        JsonObject change = new JsonObject();
        change.add("PaymentPwd", body.get("PaymentPwd"));
        change.addProperty("IsSetPaymentPwd", "1");
        return BackendStandIn.insuredAccount("edit", header, change, sm);
    }

    /**
     * Pays a store's scan-to-pay order (OrderNo) from the caller's enterprise fund: the store and the
     * person take the fund, the password is the one kept, the order awaits payment and the fund
     * (EnterpriseFundAmount) covers what is to be paid online; the paid order becomes the caller's,
     * and the payment is listed among the caller's transactions.
     */
    static JsonObject scanPay(String caller, JsonObject header, JsonObject body, boolean sm) {
        JsonObject order = null;
        for (JsonObject record : records.computeIfAbsent("order", k -> new ArrayList<>())) {
            order = String.valueOf(first(body, "OrderNo")).equals(first(record, "OrderNo")) ? record : order;
        }
        JsonObject account = null;
        for (JsonObject record : records.computeIfAbsent("insured", k -> new ArrayList<>())) {
            account = caller.equals(first(record, "phone")) ? record : account;
        }
        if (order == null || account == null) {
            return reply(sm, false, "订单不存在", null);
        } else if (!"1".equals(first(order, "OrderStatus"))) {
            return reply(sm, false, "订单已支付或已取消", null);
        } else if (!"1".equals(first(order, "IsEnterpriseFundPay")) || !"1".equals(first(account, "IsEnterpriseFundPay"))) {
            return reply(sm, false, "不支持企业基金支付", null);
        } else if (!"1".equals(first(account, "IsSetPaymentPwd"))) {
            return reply(sm, false, "请先设置企业基金交易密码", null);
        } else if (!String.valueOf(first(body, "PaymentPwd")).equals(String.valueOf(first(account, "PaymentPwd")))) {
            return reply(sm, false, "交易密码错误", null);
        }
        java.math.BigDecimal amount = new java.math.BigDecimal(first(order, "OnlineAmount"));
        java.math.BigDecimal fund = new java.math.BigDecimal(first(order, "EnterpriseFundAmount"));
        if (fund.compareTo(amount) < 0) {
            return reply(sm, false, "企业基金余额不足", null);
        }
        order.addProperty("owner", caller);
        order.addProperty("OrderStatus", "4");
        order.addProperty("EnterpriseFundPayStatus", "1");
        order.addProperty("EnterpriseFundAmount", fund.subtract(amount).toPlainString());
        order.addProperty("PayTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        records.computeIfAbsent("usersharingrecord", k -> new ArrayList<>()).add(sale(order));
        JsonObject data = new JsonObject();
        data.add("OrderNo", order.get("OrderNo"));
        data.addProperty("EnterpriseFundPay", amount.toPlainString());
        return reply(sm, true, "支付成功", data);
    }

    /**
     * A paid scan-to-pay order as a transaction: its amount, goods, payment, time, store and payer,
     * and what the store's account (the one holding its deposit) holds after the sale, which it takes once.
     */
    static JsonObject sale(JsonObject order) {
        StringBuilder goods = new StringBuilder();
        for (com.google.gson.JsonElement line : order.has("OrderGoods") ? order.getAsJsonArray("OrderGoods") : new com.google.gson.JsonArray()) {
            goods.append(goods.length() > 0 ? "，" : "").append(first(line.getAsJsonObject(), "GoodsName")).append("×").append(first(line.getAsJsonObject(), "GoodsNum"));
        }
        boolean fund = "1".equals(first(order, "EnterpriseFundPayStatus"));
        JsonObject sale = new JsonObject();
        sale.add("SharingRecordId", order.get("OrderNo"));
        for (String name : new String[]{"OrderNo", "TotalAmount", "fixmedins_code", "owner"}) {
            sale.add(name, order.get(name));
        }
        sale.addProperty("OrderDesc", goods.toString());
        sale.addProperty("PayDesc", fund ? "企业基金支付" : "扫码支付");
        sale.addProperty("PayType", fund ? "4" : "");
        sale.addProperty("TransactionTime", first(order, "PayTime", "CreateDT"));
        sale.addProperty("SharingStatus", "1");
        for (JsonObject account : records.computeIfAbsent("cashaccount", k -> new ArrayList<>())) {
            if (!order.has("AccountBalance") && account.has("DepositBalance") && account.get("fixmedins_code").equals(order.get("fixmedins_code"))) {
                account.addProperty("AccountBalance", new java.math.BigDecimal(first(account, "AccountBalance"))
                        .add(new java.math.BigDecimal(first(order, "TotalAmount"))).setScale(2).toPlainString());
                order.add("AccountBalance", account.get("AccountBalance"));
            }
        }
        sale.add("AccountBalance", order.get("AccountBalance"));
        return sale;
    }

    /**
     * The person's electronic prescriptions (mdtrt_cert_no), newest first, of the posted state
     * (IsSubmitted) and approval (approveStatus) when given, paged.
     */
    static JsonObject prescriptions(JsonObject body, boolean sm) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records.computeIfAbsent("userelectronicprescription", k -> new ArrayList<>())) {
            JsonObject prescription = record.getAsJsonObject("ElectronicPrescriptions");
            boolean match = true;
            for (String[] names : new String[][]{{"mdtrt_cert_no", "mdtrt_cert_no"}, {"IsSubmitted", "IsSubmitted"}, {"approveStatus", "ApproveStatus"}}) {
                String want = first(body, names[0]);
                match &= want == null || want.isEmpty() && !names[0].equals("mdtrt_cert_no") || want.equals(first(prescription, names[1]));
            }
            if (match && searched(record, body)) {
                found.add(0, record);
            }
        }
        return page(found, body, sm);
    }

    /**
     * The list's search: the drug name (key) among the prescription's drugs, and its day
     * (CreateDT) within the posted begntime..endtime, each compared to the length given.
     */
    static boolean searched(JsonObject record, JsonObject body) {
        String key = first(body, "key");
        String from = first(body, "begntime");
        String to = first(body, "endtime");
        String created = String.valueOf(first(record.getAsJsonObject("ElectronicPrescriptions"), "CreateDT"));
        boolean match = from == null || from.isEmpty() || created.compareTo(from) >= 0;
        match &= to == null || to.isEmpty() || created.substring(0, Math.min(created.length(), to.length())).compareTo(to) <= 0;
        if (key == null || key.isEmpty()) {
            return match;
        }
        boolean drug = false;
        if (record.has("OrderGoods") && record.get("OrderGoods").isJsonArray()) {
            for (com.google.gson.JsonElement goods : record.getAsJsonArray("OrderGoods")) {
                drug |= String.valueOf(first(goods.getAsJsonObject(), "GoodsName")).contains(key);
            }
        }
        return match && drug;
    }

    /**
     * The health record of the insured person of the posted phone: made from the person's account
     * on first use, and updateDiseaseHistoryRecord keeps the posted history in it.
     */
    static JsonObject healthRecord(String call, JsonObject body, boolean sm) {
        String phone = String.valueOf(first(body, "phone"));
        JsonObject account = null;
        for (JsonObject record : records.computeIfAbsent("insured", k -> new ArrayList<>())) {
            account = phone.equals(first(record, "phone")) ? record : account;
        }
        List<JsonObject> kept = records.computeIfAbsent("diseasehistoryrecord", k -> new ArrayList<>());
        JsonObject health = null;
        for (JsonObject record : kept) {
            health = phone.equals(first(record, "phone")) ? record : health;
        }
        if (health == null && account == null) {
            return reply(sm, false, "记录不存在", null);
        }
        if (health == null) {
            health = new JsonObject();
            health.addProperty("DiseaseHistoryRecordId", String.valueOf(++BackendStandIn.lastId));
            for (String name : new String[]{"UserID", "phone", "name", "id_card_no"}) {
                health.add(name, account.get(name));
            }
            kept.add(health);
        }
        if (call.startsWith("update")) {
            for (String name : new String[]{"AllergyHistory", "PastMedicalHistory", "FamilyMedicalHistory", "SurgicalHistory", "LiverFunction", "RenalFunction"}) {
                if (body.has(name)) {
                    health.add(name, body.get(name));
                }
            }
            return reply(sm, true, "保存成功", health);
        }
        return reply(sm, true, "成功", health);
    }

    /**
     * The app-store review of the newest published version (appversion: interiorVersionNum,
     * APPApprovalStatus 0 while in review); none published answers no data.
     */
    static JsonObject appAudit(boolean sm) {
        JsonObject newest = null;
        for (JsonObject version : records.computeIfAbsent("appversion", k -> new ArrayList<>())) {
            if (newest == null || version.get("interiorVersionNum").getAsInt() > newest.get("interiorVersionNum").getAsInt()) {
                newest = version;
            }
        }
        if (newest == null) {
            return reply(sm, true, "成功", null);
        }
        JsonObject data = new JsonObject();
        data.add("interiorVersionNum", newest.get("interiorVersionNum"));
        data.addProperty("APPApprovalStatus", newest.has("APPApprovalStatus") ? newest.get("APPApprovalStatus").getAsInt() : 1);
        return reply(sm, true, "成功", data);
    }

    /**
     * Whether the staff (user) or insured session of the xHeader is still the account's own login
     * ("1"): the account exists and was last logged in from this device (uni_code), where one is
     * kept; else "0", logged in elsewhere.
     */
    static JsonObject sameLogin(String accounts, JsonObject header, boolean sm) {
        String same = "0";
        for (JsonObject user : records.computeIfAbsent(accounts, k -> new ArrayList<>())) {
            if (String.valueOf(first(header, "username")).equals(first(user, "username", "phone"))) {
                same = !user.has("uni_code") || String.valueOf(first(header, "uni_code")).equals(first(user, "uni_code")) ? "1" : "0";
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("IsSameLogin", same);
        data.add("username", header.get("username"));
        return reply(sm, true, "成功", data);
    }

    /** The posted page (pageindex, pagesize) of the records. */
    static JsonObject page(List<JsonObject> found, JsonObject body, boolean sm) {
        int size = BackendStandIn.intOf(body, "pagesize", found.size());
        int from = Math.min(found.size(), BackendStandIn.pageFrom(body, size));
        com.google.gson.JsonArray page = new com.google.gson.JsonArray();
        found.subList(from, Math.min(found.size(), from + size)).forEach(page::add);
        JsonObject reply = reply(sm, true, "成功", page);
        reply.addProperty("totalItems", found.size());
        return reply;
    }

    /**
     * Special-drug filing: the drug catalogue (specialDrugList) and the doctors who may prescribe
     * (doctorlist) are lists of their own; the filings (SpecialDrugFilingId) are the caller's, a new
     * one under review (FilingStatus 1), listed by the posted status, revoked while under review
     * (5) and filed again after a failed review (3).
     */
    static JsonObject specialDrug(String lower, String caller, JsonObject header, JsonObject body, boolean sm) {
        if (lower.equals("specialdruglist") || lower.equals("doctorlist")) {
            return BackendStandIn.route(lower.equals("doctorlist") ? "/api/specialDrugDoctor/list" : "/api/specialDrugData/list", header, body, sm);
        }
        if (lower.equals("addspecialdrug")) {
            if (body.getAsJsonArray("med_insu_dir_list") == null || body.getAsJsonArray("med_insu_dir_list").isEmpty()
                    || String.valueOf(first(body, "PrescriptionAccessoryId1")).isEmpty()) {
                return reply(sm, false, "药品信息和处方为必填项", null);
            }
            JsonObject filing = body.deepCopy();
            filing.addProperty("SpecialDrugFilingId", String.valueOf(++BackendStandIn.lastId));
            filing.addProperty("owner", caller);
            filing.addProperty("ApproveStatus", "0");
            filing.addProperty("FilingStatus", "1");
            filing.addProperty("CreateDT", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            JsonObject drug = body.getAsJsonArray("med_insu_dir_list").get(0).getAsJsonObject();
            filing.add("MIC_Code", drug.get("MIC_Code"));
            filing.add("ItemName", drug.get("ItemName"));
            records.computeIfAbsent("specialdrugfiling", k -> new ArrayList<>()).add(filing);
            return reply(sm, true, "提交成功", filing);
        }
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject filing : records.computeIfAbsent("specialdrugfiling", k -> new ArrayList<>())) {
            String status = first(body, "FilingStatus");
            if (caller.equals(first(filing, "owner")) && (status == null || status.isEmpty() || status.equals(first(filing, "FilingStatus")))) {
                own.add(0, filing);
            }
        }
        if (lower.equals("queryspecialdrug")) {
            return page(own, body, sm);
        }
        JsonObject filing = null;
        for (JsonObject record : own) {
            filing = String.valueOf(first(body, "SpecialDrugFilingId")).equals(first(record, "SpecialDrugFilingId")) ? record : filing;
        }
        if (filing == null) {
            return reply(sm, false, "备案记录不存在", null);
        }
        String status = first(filing, "FilingStatus");
        switch (lower) {
            case "specialdrugdetail": {
                // The attachments of each kind as the list of their ids and paths.
                JsonObject detail = filing.deepCopy();
                for (String kind : new String[]{"ApplicationForm", "Prescription", "Diagnosis", "Case"}) {
                    com.google.gson.JsonArray pictures = new com.google.gson.JsonArray();
                    for (String id : String.valueOf(first(filing, kind + "AccessoryId1")).split(",")) {
                        JsonObject picture = new JsonObject();
                        picture.addProperty("AccessoryId", id);
                        for (JsonObject upload : records.computeIfAbsent("attachmentupload", k -> new ArrayList<>())) {
                            if (id.equals(first(upload, "accessoryId"))) {
                                picture.addProperty("AccessoryUrl", String.valueOf(first(upload, "accessoryUrl")).replaceFirst("^https?://[^/]+/", ""));
                            }
                        }
                        if (!id.isEmpty() && !id.equals("null")) {
                            pictures.add(picture);
                        }
                    }
                    detail.add(kind + "AccessoryUrl1", pictures);
                }
                return reply(sm, true, "成功", detail);
            }
            case "revokespecialdrug":
                // Revoked while under review.
                if (!"1".equals(status) && !"4".equals(status)) {
                    return reply(sm, false, "备案已审核，不能撤销", null);
                }
                filing.addProperty("FilingStatus", "5");
                filing.addProperty("RevokeStatus", "1");
                return reply(sm, true, "撤销成功", null);
            case "editspecialdrug":
                // A failed filing is filed again with the posted details, under review once more.
                if (!"3".equals(status)) {
                    return reply(sm, false, "备案审核中或已备案，不能重新备案", null);
                }
                for (String name : body.keySet()) {
                    filing.add(name, body.get(name));
                }
                filing.addProperty("FilingStatus", "1");
                filing.addProperty("ReviewComments", "");
                return reply(sm, true, "提交成功", null);
            default:
                return null;
        }
    }
}
