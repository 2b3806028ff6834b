/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's home module that the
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

final class HomeRoutes {
    private HomeRoutes() {
    }

    /** Answers a call of this module, or null to leave it to the generic rules. */
    static JsonObject route(String path, String lower, JsonObject header, JsonObject body, boolean sm) {
        switch (lower) {
            case "applyunbinding": {
                // The institution (xHeader) asks to unbind its device: the request is kept for review.
                JsonObject request = new JsonObject();
                request.add("fixmedins_code", header.get("fixmedins_code"));
                request.add("username", header.get("username"));
                request.addProperty("CreateDT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                records.computeIfAbsent("applyunbinding", k -> new ArrayList<>()).add(request);
                return reply(sm, true, "解绑申请已提交", request);
            }
            case "doctordetail": {
                // A staff member of any institution, by the login name an admin types in.
                JsonObject doctor = staff(first(body, "LoginName"));
                return doctor == null ? reply(sm, false, "人员不存在", null) : reply(sm, true, "成功", doctor);
            }
            case "prescribersdetail": {
                // The institution a doctor prescribes for: his own.
                JsonObject doctor = staff(first(body, "LoginName"));
                if (doctor == null) {
                    return reply(sm, false, "人员不存在", null);
                }
                JsonObject data = new JsonObject();
                data.add("PresFixmedinsCode", doctor.get("fixmedins_code"));
                data.add("PresFixmedinsName", doctor.get("fixmedins_name"));
                return reply(sm, true, "成功", data);
            }
            case "addprescribers": {
                // An affiliated prescriber: the staff member's record, enabled.
                JsonObject doctor = staff(first(body, "LoginName"));
                if (doctor == null) {
                    return reply(sm, false, "人员不存在", null);
                }
                body.entrySet().forEach(e -> doctor.add(e.getKey(), e.getValue()));
                doctor.addProperty("PrescribersId", String.valueOf(++BackendStandIn.lastId));
                doctor.addProperty("IsEnable", "1");
                records.computeIfAbsent("prescribers", k -> new ArrayList<>()).add(doctor);
                return reply(sm, true, "添加成功", doctor);
            }
            case "updateisenable":
                return BackendStandIn.route("/api/prescribers/editPrescribers", header, body, sm);
            case "getpresswitch": case "setpresswitch": {
                // The signed-in staff member's (xHeader) online switch for video consultations; off until set.
                List<JsonObject> switches = records.computeIfAbsent("presswitch", k -> new ArrayList<>());
                JsonObject own = null;
                for (JsonObject record : switches) {
                    own = String.valueOf(first(header, "username")).equals(first(record, "username")) ? record : own;
                }
                if (own == null) {
                    own = new JsonObject();
                    own.add("username", header.get("username"));
                    own.addProperty("IsIMVideo", "0");
                    switches.add(own);
                }
                if (lower.equals("setpresswitch")) {
                    own.add("IsIMVideo", body.get("IsIMVideo"));
                }
                return reply(sm, true, "成功", own);
            }
            case "scancodequery": {
                // A drug code scanned at the institution: its own catalogue entries first (type 1),
                // else the platform's western-drug catalogue (type 2).
                List<JsonObject> own = coded(records.computeIfAbsent("miccomparison", k -> new ArrayList<>()), first(body, "barCode"));
                List<JsonObject> platform = coded(records.computeIfAbsent("wmcpmcatalogue", k -> new ArrayList<>()), first(body, "barCode"));
                if (own.isEmpty() && platform.isEmpty()) {
                    return reply(sm, false, "目录中没有该药品", null);
                }
                JsonObject reply = reply(sm, true, "成功", null);
                reply.addProperty("type", own.isEmpty() ? "2" : "1");
                JsonArray data = new JsonArray();
                (own.isEmpty() ? platform : own).forEach(data::add);
                reply.add(own.isEmpty() ? "data2" : "data1", data);
                return reply;
            }
            case "merchantgoodslist": case "merchantlist": case "addmerchantshoppingcartgoods": case "delmerchantallshoppingcartgoods":
                // A store's counter sale: its goods, and a cart of the staff member's own (the mall's rules).
                return BackendStandIn.route(lower.equals("merchantgoodslist") ? "/api/pGoods/goodslist" : lower.equals("merchantlist")
                        ? "/api/pShoppingCart/list" : "/api/pShoppingCart/" + lower.replace("merchant", ""), header, body, sm);
            case "order": {
                // The counter sale's order (pOTO/order), awaiting the customer's payment like a mall order; a scan-to-pay order (OrderType "2").
                JsonObject reply = path.toLowerCase().endsWith("/poto/order") ? BackendStandIn.route("/api/newOrder/order", header, body, sm) : null;
                if (reply != null && reply.get("data").isJsonObject()) {
                    reply.getAsJsonObject("data").addProperty("OrderType", "2");
                }
                return reply;
            }
            case "queryorderstatus": {
                // The payment state of an order: "1" awaiting payment until a payment marks it otherwise.
                for (JsonObject order : records.computeIfAbsent("order", k -> new ArrayList<>())) {
                    if (String.valueOf(first(body, "OrderNo")).equals(first(order, "OrderNo"))) {
                        JsonObject data = new JsonObject();
                        data.add("OrderStatus", order.get("OrderStatus"));
                        return reply(sm, true, "成功", data);
                    }
                }
                return reply(sm, false, "订单不存在", null);
            }
            case "adddoctor": {
                // A new staff member of the caller's institution, with the login account they sign in with.
                JsonObject reply = BackendStandIn.route("/api/doctor/add", header, body, sm);
                JsonObject account = body.deepCopy();
                account.addProperty("username", first(body, "LoginName"));
                account.add("passwordDigest", account.remove("dr_pwd"));
                account.add("type", body.get("dr_type"));
                account.addProperty("ApproveStatus", "1");
                account.add("fixmedins_code", header.get("fixmedins_code"));
                account.add("fixmedins_name", header.get("fixmedins_name"));
                records.computeIfAbsent("user", k -> new ArrayList<>()).add(account);
                return reply;
            }
            case "regdoctor": {
                // A staff member's own application, kept under the institution they picked.
                JsonObject picked = header.deepCopy();
                picked.add("fixmedins_code", body.get("fixmedins_code"));
                return BackendStandIn.route("/api/doctor/add", picked, body, sm);
            }
            case "querymedinsinfo": {
                // The institution the caller names in the xHeader (the one its account belongs to).
                for (JsonObject medins : records.computeIfAbsent("medinsinfo", k -> new ArrayList<>())) {
                    if (String.valueOf(first(header, "fixmedins_code")).equals(first(medins, "fixmedins_code"))) {
                        return reply(sm, true, "成功", medins);
                    }
                }
                return null;
            }
            case "cashaccount":
                // The caller's own account (xHeader username).
                for (JsonObject account : records.computeIfAbsent("cashaccount", k -> new ArrayList<>())) {
                    if (String.valueOf(first(header, "username")).equals(first(account, "UserName"))) {
                        return reply(sm, true, "成功", account);
                    }
                }
                return reply(sm, false, "账户不存在", null);
            case "scancodelist": {
                // The platform's western-drug catalogue entries that carry the scanned code.
                JsonArray data = new JsonArray();
                coded(records.computeIfAbsent("wmcpmcatalogue", k -> new ArrayList<>()), first(body, "barCode")).forEach(data::add);
                JsonObject reply = reply(sm, true, "成功", data);
                reply.addProperty("totalItems", data.size());
                return reply;
            }
            case "addonlineinquiry": {
                // A pharmacy's request for a remote prescription, waiting for a doctor (IsPrescription "1");
                // the mall's (pOnlineInquiry) go on to the generic rules.
                if (!path.toLowerCase().contains("/pharmacy/")) {
                    return null;
                }
                JsonObject inquiry = body.deepCopy();
                inquiry.add("OnlineInquiryItem", inquiry.remove("DrugFeedetails"));
                // Each drug's packaging, which the form doesn't post, from the catalogue entries of its code.
                for (com.google.gson.JsonElement item : inquiry.getAsJsonArray("OnlineInquiryItem")) {
                    List<JsonObject> entries = coded(records.computeIfAbsent("miccomparison", k -> new ArrayList<>()), first(item.getAsJsonObject(), "MIC_Code"));
                    entries.addAll(coded(records.computeIfAbsent("wmcpmcatalogue", k -> new ArrayList<>()), first(item.getAsJsonObject(), "MIC_Code")));
                    for (JsonObject entry : entries) {
                        for (String name : new String[]{"minPackagingQuantity", "minPreparationUnt"}) {
                            if (!item.getAsJsonObject().has(name) && entry.has(name)) {
                                item.getAsJsonObject().add(name, entry.get(name));
                            }
                        }
                    }
                }
                inquiry.addProperty("OnlineInquiryId", String.valueOf(++BackendStandIn.lastId));
                inquiry.addProperty("OnlineInquiryNo", "WZ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + BackendStandIn.lastId);
                inquiry.addProperty("IsPrescription", "1");
                inquiry.addProperty("CreateDT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                inquiry.add("pharmacist", header.get("username"));
                for (JsonObject medins : records.computeIfAbsent("medinsinfo", k -> new ArrayList<>())) {
                    if (String.valueOf(first(header, "fixmedins_code")).equals(first(medins, "fixmedins_code"))) {
                        inquiry.add("fixmedins_code", medins.get("fixmedins_code"));
                        inquiry.add("fixmedins_name", medins.get("fixmedins_name"));
                    }
                }
                records.computeIfAbsent("onlineinquiry", k -> new ArrayList<>()).add(inquiry);
                return reply(sm, true, "提交成功", inquiry);
            }
            case "getisprescription": case "restartonlineinquiry": {
                // An inquiry's state; restarting puts it back to waiting for a doctor.
                JsonObject inquiry = inquiry(first(body, "OnlineInquiryNo"));
                if (inquiry == null) {
                    return reply(sm, false, "问诊单不存在", null);
                }
                if (lower.equals("restartonlineinquiry")) {
                    inquiry.addProperty("IsPrescription", "1");
                    inquiry.remove("cancel_flag");
                    return reply(sm, true, "成功", inquiry);
                }
                JsonObject data = new JsonObject();
                data.add("IsPrescription", inquiry.get("IsPrescription"));
                return reply(sm, true, "成功", data);
            }
            case "confirmonlineinquiry": {
                // A doctor (xHeader) takes a waiting inquiry and is now writing its prescription (IsPrescription "3").
                JsonObject inquiry = inquiry(first(body, "OnlineInquiryNo"));
                JsonObject doctor = staff(first(header, "username"));
                if (inquiry == null || !"1".equals(first(inquiry, "IsPrescription")) || "1".equals(first(inquiry, "cancel_flag"))) {
                    return reply(sm, false, "该问诊单已被接诊或撤销", null);
                }
                inquiry.addProperty("IsPrescription", "3");
                inquiry.addProperty("IsDoctor", "1");
                for (String name : new String[]{"LoginName", "dr_code", "dr_name"}) {
                    inquiry.add(name, doctor == null ? null : doctor.get(name));
                }
                return reply(sm, true, "接诊成功", inquiry);
            }
            case "getelectronicprescriptionno": {
                // A new prescription number for an inquiry the doctor has taken.
                if (inquiry(first(body, "OnlineInquiryNo")) == null) {
                    return reply(sm, false, "问诊单不存在", null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("electronicPrescriptionNo", "CF" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ++BackendStandIn.lastId);
                return reply(sm, true, "成功", data);
            }
            case "addelectronicprescription": {
                // The doctor's prescription for a pharmacy's inquiry he is writing it for, or for an order
                // on a video call: the inquiry or order is prescribed (IsPrescription "2"); the
                // prescription is kept by the generic rules.
                if (!path.toLowerCase().contains("/pharmacy/")) {
                    for (JsonObject order : records.computeIfAbsent("order", k -> new ArrayList<>())) {
                        if (path.toLowerCase().contains("/imvideo/") && String.valueOf(first(body, "OrderNo")).equals(first(order, "OrderNo"))) {
                            order.addProperty("IsPrescription", "2");
                        }
                    }
                    return null;
                }
                JsonObject inquiry = inquiry(first(body, "OnlineInquiryNo"));
                if (inquiry == null || !"3".equals(first(inquiry, "IsPrescription"))) {
                    return reply(sm, false, "该问诊单不在开方中", null);
                }
                inquiry.addProperty("IsPrescription", "2");
                inquiry.addProperty("ElectronicPrescriptionTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                inquiry.add("electronicPrescriptionNo", body.get("electronicPrescriptionNo"));
                return BackendStandIn.route("/api/electronicPrescription/addElectronicPrescription", header, prescription(header, body, inquiry), sm);
            }
            case "querydiseasehistoryrecordbyno":
                // A patient's health record, for the doctor on the call, by ID card number (none yet: no data).
                for (JsonObject record : records.computeIfAbsent("diseasehistoryrecord", k -> new ArrayList<>())) {
                    if (String.valueOf(first(body, "id_card_no")).equals(first(record, "id_card_no"))) {
                        return reply(sm, true, "成功", record);
                    }
                }
                return reply(sm, true, "成功", null);
            case "isquestionnaire": {
                // The first questionnaire for the caller's institution (xHeader) that the caller hasn't answered.
                JsonObject prompt = new JsonObject();
                prompt.addProperty("IsQuestionnaire", "0");
                for (JsonObject template : records.computeIfAbsent("questionnaire", k -> new ArrayList<>())) {
                    if (String.valueOf(first(header, "fixmedins_code")).equals(first(template, "fixmedins_code")) && answers(header, template).isEmpty()) {
                        prompt.addProperty("IsQuestionnaire", "1");
                        prompt.add("IsConstraint", template.get("IsConstraint"));
                        prompt.add("QuestionnaireTemplateCode", template.get("QuestionnaireTemplateCode"));
                        break;
                    }
                }
                return reply(sm, true, "成功", prompt);
            }
            case "queryquestionnaire":
                // A questionnaire's questions.
                for (JsonObject template : records.computeIfAbsent("questionnaire", k -> new ArrayList<>())) {
                    if (String.valueOf(first(body, "QuestionnaireTemplateCode")).equals(first(template, "QuestionnaireTemplateCode"))) {
                        return reply(sm, true, "成功", template.get("TemplateItem"));
                    }
                }
                return reply(sm, false, "问卷不存在", null);
            case "addquestionnaire": {
                // The caller's answers (a list), kept with the caller's name; names are read whatever
                // the case of their first letter.
                if (body.get("list") == null || body.getAsJsonArray("list").isEmpty()) {
                    return reply(sm, false, "请填写问卷", null);
                }
                for (com.google.gson.JsonElement answer : body.getAsJsonArray("list")) {
                    JsonObject kept = new JsonObject();
                    answer.getAsJsonObject().entrySet().forEach(e -> kept.add(e.getKey().substring(0, 1).toUpperCase() + e.getKey().substring(1), e.getValue()));
                    kept.add("username", header.get("username"));
                    records.computeIfAbsent("questionnaireanswer", k -> new ArrayList<>()).add(kept);
                }
                return reply(sm, true, "提交成功", null);
            }
            case "onlineinquirylist": {
                // The caller's institution's inquiries that are not withdrawn, newest first.
                List<JsonObject> own = new ArrayList<>();
                for (JsonObject inquiry : records.computeIfAbsent("onlineinquiry", k -> new ArrayList<>())) {
                    if (String.valueOf(first(header, "fixmedins_code")).equals(first(inquiry, "fixmedins_code")) && !"1".equals(first(inquiry, "cancel_flag"))) {
                        own.add(0, inquiry);
                    }
                }
                int size = BackendStandIn.intOf(body, "pagesize", own.size());
                int from = Math.min(own.size(), BackendStandIn.pageFrom(body, size));
                JsonArray page = new JsonArray();
                own.subList(from, Math.min(own.size(), from + size)).forEach(page::add);
                JsonObject reply = reply(sm, true, "成功", page);
                reply.addProperty("totalItems", own.size());
                return reply;
            }
            case "editdoctorisenable": {
                // A staff member enabled ("1") or disabled ("0"), by doctorId.
                JsonObject edit = new JsonObject();
                edit.add("doctorId", body.get("doctorId"));
                edit.add("IsEnable", body.get("IsEnable"));
                return BackendStandIn.route("/api/doctor/editdoctor", header, edit, sm);
            }
            case "updatedoctorinfo": {
                // The caller's (xHeader) own profile, in the staff list and the login account; the
                // account keeps its password and staff type.
                JsonObject change = body.deepCopy();
                for (String kept : new String[]{"dr_pwd", "dr_type", "dr_type_name", "LoginName", "dr_code"}) {
                    change.remove(kept);
                }
                for (JsonObject dept : records.computeIfAbsent("dept", k -> new ArrayList<>())) {
                    if (String.valueOf(first(body, "hosp_dept_codg")).equals(first(dept, "hosp_dept_codg"))) {
                        change.add("hosp_dept_name", dept.get("hosp_dept_name"));
                    }
                }
                JsonObject own = null;
                for (String list : new String[]{"user", "doctor"}) {
                    for (JsonObject record : records.computeIfAbsent(list, k -> new ArrayList<>())) {
                        if (String.valueOf(first(header, "username")).equals(first(record, "LoginName"))) {
                            change.entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
                            own = own == null ? record : own;
                        }
                    }
                }
                return own == null ? reply(sm, false, "账号不存在", null) : reply(sm, true, "修改成功", null);
            }
            case "updateorderdiscountamount": {
                // A counter sale's discount: the goods' total at the discount (percent), less the
                // amount off, never below zero.
                for (JsonObject order : records.computeIfAbsent("order", k -> new ArrayList<>())) {
                    if (String.valueOf(first(body, "OrderNo")).equals(first(order, "OrderNo"))) {
                        BigDecimal total = money(first(order, "OriginalTotalAmount", "TotalAmount")).multiply(money(first(body, "Discount")))
                                .divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_UP).subtract(money(first(body, "DiscountAmount"))).max(BigDecimal.ZERO);
                        order.add("Discount", body.get("Discount"));
                        order.add("DiscountAmount", body.get("DiscountAmount"));
                        order.addProperty("TotalAmount", total.toPlainString());
                        order.addProperty("OnlineAmount", total.toPlainString());
                        JsonObject data = new JsonObject();
                        data.addProperty("TotalAmount", total.toPlainString());
                        return reply(sm, true, "修改成功", data);
                    }
                }
                return reply(sm, false, "订单不存在", null);
            }
            case "medinsmonsetlappy": {
                // The institution's (xHeader) declaration of a month (begndate's): its settlements
                // summed, one declaration per insurance type (one of nothing for a month without).
                String month = String.valueOf(first(body, "begndate")).substring(0, 7);
                java.time.YearMonth ym = java.time.YearMonth.parse(month);
                JsonObject declaration = null;
                java.util.Map<String, List<JsonObject>> types = byInsutype(settlements(header, month, month, null, false));
                if (types.isEmpty()) {
                    types.put("", new ArrayList<>());
                }
                for (java.util.Map.Entry<String, List<JsonObject>> type : types.entrySet()) {
                    declaration = sums(type.getValue());
                    declaration.add("fund_appy_sum", declaration.remove("fund_pay_sumamt"));
                    declaration.add("cash_payamt", declaration.remove("psn_cash_pay"));
                    for (String name : new String[]{"clr_type", "clr_way", "clr_type_lv2"}) {
                        declaration.add(name, body.get(name));
                    }
                    declaration.addProperty("insutype", type.getKey());
                    declaration.addProperty("clr_appy_evt_id", String.valueOf(++BackendStandIn.lastId));
                    declaration.add("fixmedins_code", header.get("fixmedins_code"));
                    declaration.addProperty("fixmedins_name", medinsName(header));
                    declaration.addProperty("clr_ym", month.replace("-", ""));
                    declaration.addProperty("begndate", ym.atDay(1).toString());
                    declaration.addProperty("enddate", ym.atEndOfMonth().toString());
                    declaration.addProperty("clr_stas", "1");
                    declaration.addProperty("clr_stasname", "已申报");
                    declaration.addProperty("crte_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    declaration.addProperty("vali_flag", "1");
                    records.computeIfAbsent("monsetlappyinfo", k -> new ArrayList<>()).add(0, declaration);
                }
                return reply(sm, true, "申报成功", declaration);
            }
            case "stmttotallist": {
                // The institution's totals of the period to reconcile, by insurance type.
                JsonArray data = new JsonArray();
                byInsutype(settlements(header, first(body, "stmt_begndate"), first(body, "stmt_enddate"), first(body, "clr_type"), false)).forEach((type, setls) -> {
                    JsonObject total = sums(setls);
                    total.addProperty("insutype", type);
                    total.add("clr_type", body.get("clr_type"));
                    data.add(total);
                });
                return reply(sm, true, "成功", data);
            }
            case "stmttotal": {
                // Reconciles the posted totals against the settlements kept; the result is listed.
                JsonObject result = null;
                for (com.google.gson.JsonElement each : body.getAsJsonArray("stmtTotalInfo")) {
                    JsonObject posted = each.getAsJsonObject();
                    JsonObject kept = sums(period(header, posted, false));
                    boolean even = true;
                    for (String name : new String[]{"medfee_sumamt", "fund_pay_sumamt", "acct_pay"}) {
                        even &= money(first(posted, name)).compareTo(money(first(kept, name))) == 0;
                    }
                    even &= String.valueOf(first(posted, "fixmedins_setl_cnt")).equals(first(kept, "fixmedins_setl_cnt"));
                    result = posted.deepCopy();
                    // The period's days as the list reads them: from its first second to its last.
                    result.addProperty("stmt_begndate", String.valueOf(first(posted, "stmt_begndate")).substring(0, 10) + " 00:00:00");
                    result.addProperty("stmt_enddate", String.valueOf(first(posted, "stmt_enddate")).substring(0, 10) + " 23:59:59");
                    result.addProperty("StmtTotalId", String.valueOf(++BackendStandIn.lastId));
                    result.addProperty("stmt_rslt", even ? "0" : "1");
                    result.addProperty("stmt_rslt_name", even ? "平" : "不平");
                    result.addProperty("stmt_rslt_dscr", even ? "对账一致" : "对账不一致");
                    result.addProperty("isStmtDetail", "0");
                    result.add("fixmedins_code", header.get("fixmedins_code"));
                    result.addProperty("CreateDT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    records.computeIfAbsent("stmttotalresults", k -> new ArrayList<>()).add(0, result);
                }
                return result == null ? reply(sm, false, "请选择需要对账的数据项", null) : reply(sm, true, "成功", result);
            }
            case "stmtdetail": {
                // Reconciles a total's settlements one by one; a revoked one is a refund.
                for (JsonObject total : records.computeIfAbsent("stmttotalresults", k -> new ArrayList<>())) {
                    if (String.valueOf(first(body, "StmtTotalId")).equals(first(total, "StmtTotalId"))) {
                        List<JsonObject> details = records.computeIfAbsent("stmtdetail", k -> new ArrayList<>());
                        details.removeIf(d -> String.valueOf(first(body, "StmtTotalId")).equals(first(d, "StmtTotalId")));
                        for (JsonObject setl : period(header, total, true)) {
                            JsonObject detail = new JsonObject();
                            detail.add("StmtTotalId", total.get("StmtTotalId"));
                            detail.add("setl_id", setl.get("setl_id"));
                            detail.addProperty("refd_setl_flag", "0".equals(first(setl, "status")) ? "1" : "0");
                            detail.addProperty("stmt_rslt", "0");
                            detail.addProperty("stmt_rslt_name", "平");
                            detail.addProperty("memo", first(setl, "psn_name") + " " + first(setl, "medfee_sumamt"));
                            details.add(detail);
                        }
                        total.addProperty("isStmtDetail", "1");
                        return reply(sm, true, "对明细账成功", null);
                    }
                }
                return reply(sm, false, "对账记录不存在", null);
            }
            default:
                return null;
        }
    }

    /** The caller's institution's name (the xHeader carries it URL-encoded). */
    static String medinsName(JsonObject header) {
        return java.net.URLDecoder.decode(String.valueOf(first(header, "fixmedins_name")), java.nio.charset.StandardCharsets.UTF_8);
    }

    static BigDecimal money(String text) {
        return text == null || text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    /** The settlements a statement total covers (its period, insurance type and clearing type). */
    static List<JsonObject> period(JsonObject header, JsonObject total, boolean revoked) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject setl : settlements(header, first(total, "stmt_begndate"), first(total, "stmt_enddate"), first(total, "clr_type"), revoked)) {
            if (String.valueOf(first(total, "insutype")).equals(String.valueOf(first(setl, "insutype")))) {
                found.add(setl);
            }
        }
        return found;
    }

    /**
     * The caller's institution's settlements (where a record names one) settled from the day or
     * month from to the one to (each compared at its own length); pharmacy ones for clearing type
     * 41, outpatient ones for 11, both for none; revoked ones only when asked.
     */
    static List<JsonObject> settlements(JsonObject header, String from, String to, String clrType, boolean revoked) {
        List<JsonObject> found = new ArrayList<>();
        for (String list : new String[]{"outpatientsetlinfo", "pharmacysetlinfo"}) {
            if (clrType != null && !clrType.isEmpty() && !clrType.equals(list.startsWith("pharmacy") ? "41" : "11")) {
                continue;
            }
            for (JsonObject setl : records.computeIfAbsent(list, k -> new ArrayList<>())) {
                String time = String.valueOf(first(setl, "setl_time"));
                if ((setl.has("fixmedins_code") && !String.valueOf(first(header, "fixmedins_code")).equals(first(setl, "fixmedins_code")))
                        || from != null && time.compareTo(from) < 0 || to != null && time.substring(0, Math.min(time.length(), to.length())).compareTo(to) > 0
                        || !revoked && "0".equals(first(setl, "status"))) {
                    continue;
                }
                found.add(setl);
            }
        }
        return found;
    }

    static java.util.Map<String, List<JsonObject>> byInsutype(List<JsonObject> setls) {
        java.util.Map<String, List<JsonObject>> byType = new java.util.TreeMap<>();
        for (JsonObject setl : setls) {
            byType.computeIfAbsent(String.valueOf(first(setl, "insutype")), k -> new ArrayList<>()).add(setl);
        }
        return byType;
    }

    /** The settlements counted and their amounts summed. */
    static JsonObject sums(List<JsonObject> setls) {
        JsonObject total = new JsonObject();
        total.addProperty("fixmedins_setl_cnt", String.valueOf(setls.size()));
        for (String name : new String[]{"medfee_sumamt", "fund_pay_sumamt", "acct_pay", "psn_cash_pay"}) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject setl : setls) {
                sum = sum.add(money(first(setl, name)));
            }
            total.addProperty(name, sum.setScale(2).toPlainString());
        }
        return total;
    }

    /** The caller's (xHeader) answers to the questionnaire. */
    static List<JsonObject> answers(JsonObject header, JsonObject template) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject answer : records.computeIfAbsent("questionnaireanswer", k -> new ArrayList<>())) {
            if (String.valueOf(first(header, "username")).equals(first(answer, "username"))
                    && String.valueOf(first(template, "QuestionnaireTemplateCode")).equals(first(answer, "QuestionnaireTemplateCode"))) {
                found.add(answer);
            }
        }
        return found;
    }

    /**
     * The prescription as the pharmacy reads it (pharmacy/electronicPrescriptionDetail): its header
     * (ElectronicPrescriptions, of the prescribing institution), the drug rows named from the
     * inquiry's drugs or the platform's catalogue, the doctor (otherinfo), and the pharmacy it is for.
     */
    static JsonObject prescription(JsonObject header, JsonObject body, JsonObject inquiry) {
        JsonObject kept = body.deepCopy();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        kept.add("psn_name", body.get("fullname"));
        kept.addProperty("CreateDT", now);
        kept.add("fixmedins_code", inquiry.get("fixmedins_code"));
        JsonObject head = new JsonObject();
        for (String name : new String[]{"electronicPrescriptionNo", "PrescriptionType", "sex", "age", "dept_name", "diag_name", "mdtrt_cert_no",
                "Remark", "cmDiagResults", "cmDrugNum", "cmused_mtd"}) {
            head.add(name, body.get(name));
        }
        head.add("psn_name", body.get("fullname"));
        head.add("CirculationType", inquiry.get("CirculationType"));
        head.addProperty("fixmedins_name", medinsName(header));
        head.addProperty("CreateDT", now);
        kept.add("ElectronicPrescriptions", head);
        for (com.google.gson.JsonElement each : kept.has("DrugFeedetails") ? kept.getAsJsonArray("DrugFeedetails") : new JsonArray()) {
            JsonObject row = each.getAsJsonObject();
            List<JsonObject> named = new ArrayList<>();
            if (inquiry.has("OnlineInquiryItem")) {
                inquiry.getAsJsonArray("OnlineInquiryItem").forEach(item -> named.add(item.getAsJsonObject()));
            }
            named.addAll(records.computeIfAbsent("wmcpmcatalogue", k -> new ArrayList<>()));
            for (JsonObject drug : coded(named, first(row, "MIC_Code"))) {
                String[][] names = {{"ItemName", "ItemName", "reg_nam"}, {"spec", "spec", "reg_spec"},
                        {"minPackagingQuantity", "minPackagingQuantity"}, {"minPreparationUnt", "minPreparationUnt"}};
                for (String[] name : names) {
                    if (first(row, name[0]) == null || first(row, name[0]).isEmpty()) {
                        row.addProperty(name[0], first(drug, java.util.Arrays.copyOfRange(name, 1, name.length)));
                    }
                }
            }
        }
        JsonObject doctor = new JsonObject();
        doctor.add("dr_code", body.get("dr_code"));
        kept.add("otherinfo", doctor);
        return kept;
    }

    static JsonObject inquiry(String no) {
        for (JsonObject inquiry : records.computeIfAbsent("onlineinquiry", k -> new ArrayList<>())) {
            if (String.valueOf(no).equals(first(inquiry, "OnlineInquiryNo"))) {
                return inquiry;
            }
        }
        return null;
    }

    /** The catalogue entries that carry the code (their bar code, insurance code or own item code). */
    static List<JsonObject> coded(List<JsonObject> catalogue, String code) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : catalogue) {
            for (String name : new String[]{"barCode", "MIC_Code", "med_list_codg", "ItemCode"}) {
                if (code != null && code.equals(first(entry, name)) && !found.contains(entry)) {
                    found.add(entry);
                }
            }
        }
        return found;
    }

    /** The account record (less its password) of the staff member with the login name, or null. */
    static JsonObject staff(String loginName) {
        for (JsonObject user : records.computeIfAbsent("user", k -> new ArrayList<>())) {
            if (first(user, "LoginName") != null && first(user, "LoginName").equals(loginName) && first(user, "dr_code") != null
                    && !first(user, "dr_code").isEmpty()) {
                JsonObject doctor = user.deepCopy();
                doctor.remove("password");
                return doctor;
            }
        }
        return null;
    }
}
