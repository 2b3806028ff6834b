/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's settlement module that the
 * generic rules of BackendStandIn.route don't answer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SettlementRoutes {
    private SettlementRoutes() {
    }

    /** Answers a call of this module, or null to leave it to the generic rules. */
    static JsonObject route(String path, String lower, JsonObject header, JsonObject body, boolean sm) {
        String operator = String.valueOf(BackendStandIn.first(header, "username"));
        switch (lower) {
            case "outpatientregistration": {
                // A new visit: its record id, and step 1 of 4 (registered, diagnosed, fees uploaded, settled).
                JsonObject reply = BackendStandIn.settlement(lower, body);
                JsonObject visit = reply.getAsJsonObject("data");
                visit.addProperty("OutpatientRregistrationId", visit.get("mdtrt_id").getAsString().substring(5));
                visit.addProperty("step", 1);
                return reply;
            }
            case "outpatientmdtrtinfoupa": {
                // The visit log's record (MdtrtinfoId) carries the patient and date of its registration.
                JsonObject reply = BackendStandIn.settlement(lower, body);
                JsonObject record = reply.getAsJsonObject("data");
                record.addProperty("MdtrtinfoId", String.valueOf(++BackendStandIn.lastId));
                record.add("fixmedins_code", header.get("fixmedins_code"));
                JsonObject visit = visit(record);
                if (visit != null) {
                    for (String name : new String[]{"psn_name", "mdtrt_cert_no", "begntime", "sex", "age", "address", "contact", "ouseholder", "occupation", "dr_name", "remark", "isInitialDiagnosis", "onsetdate"}) {
                        if (visit.has(name) && !record.has(name)) {
                            record.add(name, visit.get(name));
                        }
                    }
                    record.add("CreateDT", visit.get("begntime"));
                    visit.addProperty("step", 2);
                }
                return reply;
            }
            case "outpatientdiagname": {
                // The diagnoses the visit's last upload of its visit information named.
                StringBuilder names = new StringBuilder();
                String visitNo = String.valueOf(BackendStandIn.first(body, "ipt_otp_no"));
                for (JsonObject info : BackendStandIn.records.computeIfAbsent("outpatientmdtrtinfo", k -> new ArrayList<>())) {
                    if ((visitNo.equals(BackendStandIn.first(info, "ipt_otp_no")) || visitNo.equals(BackendStandIn.first(info, "mdtrt_id"))) && info.get("diseinfo") != null && info.get("diseinfo").isJsonArray()) {
                        names.setLength(0);
                        for (com.google.gson.JsonElement dise : info.getAsJsonArray("diseinfo")) {
                            names.append(names.length() == 0 ? "" : ",").append(BackendStandIn.first(dise.getAsJsonObject(), "diag_name"));
                        }
                    }
                }
                if (names.length() == 0) {
                    return BackendStandIn.reply(false, false, "未查询到该就诊的诊断信息", null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("diagName", names.toString());
                return BackendStandIn.reply(false, true, "成功", data);
            }
            case "userelectronicprescriptionlist":
                // A pharmacy looks up the patient's (mdtrt_cert_no) e-prescriptions as the patient's own list holds them.
                return header.has("fixmedins_code") ? InsuredRoutes.prescriptions(body, sm) : null;
            case "electronicprescriptionapprove": {
                // The pharmacist approves the patient's e-prescription (its sheet's picture as
                // accessoryId); the answer is its drugs, which the settlement takes.
                for (JsonObject record : BackendStandIn.records.computeIfAbsent("userelectronicprescription", k -> new ArrayList<>())) {
                    JsonObject prescription = record.getAsJsonObject("ElectronicPrescriptions");
                    if (String.valueOf(BackendStandIn.first(body, "electronicPrescriptionNo")).equals(BackendStandIn.first(prescription, "electronicPrescriptionNo"))
                            && String.valueOf(BackendStandIn.first(body, "mdtrt_cert_no")).equals(BackendStandIn.first(prescription, "mdtrt_cert_no"))) {
                        prescription.add("ApproveStatus", body.get("approveStatus"));
                        for (String name : new String[]{"pharName", "pharCode", "accessoryId"}) {
                            prescription.add(name, body.get(name));
                        }
                        return BackendStandIn.reply(false, true, "审核成功", record.get("OrderGoods"));
                    }
                }
                return BackendStandIn.reply(false, false, "处方不存在", null);
            }
            case "addattachmentupload": {
                // A settlement's ticket (/api/TicketUpload/TicketUpload posts the setl_id as accessoryId):
                // the settlement is uploaded and its ticket shows the picture; the file is kept as an attachment too.
                for (String list : new String[]{"outpatientsetlinfo", "pharmacysetlinfo"}) {
                    for (JsonObject setl : BackendStandIn.records.computeIfAbsent(list, k -> new ArrayList<>())) {
                        if (String.valueOf(BackendStandIn.first(body, "accessoryId")).equals(BackendStandIn.first(setl, "setl_id"))) {
                            setl.addProperty("isUpload", "1");
                            setl.add("imgurl", body.get("accessoryUrl"));
                        }
                    }
                }
                return null;
            }
            case "outpatientfeelistup":
                step(body, 3);
                return null;
            case "outpatientfeelistupcancel":
                // The fee batch that chrg_bchno names is revoked; the visit is back at its diagnosis.
                if (!BackendStandIn.records.computeIfAbsent("outpatientfeelistup", k -> new ArrayList<>())
                        .removeIf(kept -> String.valueOf(BackendStandIn.first(body, "chrg_bchno")).equals(BackendStandIn.first(kept, "chrg_bchno")))) {
                    return BackendStandIn.reply(false, false, "费用明细不存在或已撤销", null);
                }
                step(body, 2);
                return BackendStandIn.reply(false, true, "撤销成功", null);
            case "unsettledoutpatientinfo": {
                // What a visit kept (its last fee upload): the fee rows, numbered by kind (...100
                // fees, ...200 western, ...300 herbal prescription items), named from the catalogue.
                JsonObject fees = null;
                for (JsonObject kept : BackendStandIn.records.computeIfAbsent("outpatientfeelistup", k -> new ArrayList<>())) {
                    fees = String.valueOf(BackendStandIn.first(body, "ipt_otp_no")).equals(BackendStandIn.first(kept, "ipt_otp_no")) ? kept : fees;
                }
                if (fees == null) {
                    return BackendStandIn.reply(false, false, "未查询到该就诊的费用信息", null);
                }
                JsonArray rows = new JsonArray();
                String[] kinds = {"feedetail", "wmcpmPrescription", "cmPrescription"};
                for (int kind = 0; kind < kinds.length; kind++) {
                    for (com.google.gson.JsonElement item : fees.has(kinds[kind]) ? fees.getAsJsonArray(kinds[kind]) : new JsonArray()) {
                        JsonObject row = item.getAsJsonObject().deepCopy();
                        row.addProperty("feedetl_sn", fees.get("chrg_bchno").getAsString() + String.format("%03d", rows.size() + 1) + (kind + 1) + "00");
                        row.add("chrg_bchno", fees.get("chrg_bchno"));
                        row.add("prd_days", fees.get("prd_days"));
                        named(row);
                        rows.add(row);
                    }
                }
                // The prescription headers the upload flagged: type 1 western, type 2 herbal.
                JsonArray headers = new JsonArray();
                String[][] heads = {{"isWMCPMPrescription", "1", "wmcpmDiagResults", "wmcpmAmount"},
                        {"isCMPrescription", "2", "cmDiagResults", "cmDrugNum", "unt", "cmused_mtd", "cmRemark", "cmAmount"}};
                for (String[] head : heads) {
                    if ("1".equals(BackendStandIn.first(fees, head[0]))) {
                        JsonObject prescription = new JsonObject();
                        prescription.addProperty("PrescriptionType", head[1]);
                        for (int i = 2; i < head.length; i++) {
                            prescription.add(head[i], fees.get(head[i]));
                        }
                        prescription.add("accessoryId", fees.get("accessoryId" + head[1]));
                        prescription.add("electronicPrescriptionNo", fees.get("electronicPrescriptionNo" + head[1]));
                        headers.add(prescription);
                    }
                }
                JsonObject reply = BackendStandIn.reply(false, true, "成功", headers);
                reply.add("feesdata", rows);
                return reply;
            }
            case "outpatientregistrationcancel": {
                JsonObject visit = visit(body);
                if (visit == null || visit.get("step").getAsInt() >= 4) {
                    return BackendStandIn.reply(false, false, "挂号记录不存在或已结算", null);
                }
                BackendStandIn.records.get("outpatientregistration").remove(visit);
                return BackendStandIn.reply(false, true, "撤销成功", null);
            }
            case "querybaseinfo": case "verifypwd": case "walletsettle": case "walletpay": {
                // The resident wallet (SM4 envelope, code 200): found by name and ID number, or by
                // the code its owner shows; a settlement pays from its balance, the rest in cash;
                // a payment (walletPay) pays the posted part of a settlement's cash.
                JsonObject wallet = null;
                for (JsonObject w : BackendStandIn.records.computeIfAbsent("smwallet", k -> new ArrayList<>())) {
                    boolean named = String.valueOf(BackendStandIn.first(body, "idNumber")).equals(BackendStandIn.first(w, "idNumber"))
                            && String.valueOf(BackendStandIn.first(body, "name")).equals(BackendStandIn.first(w, "name"));
                    wallet = named || lower.equals("verifypwd") && String.valueOf(BackendStandIn.first(body, "password")).equals(BackendStandIn.first(w, "code")) ? w : wallet;
                }
                if (wallet == null) {
                    return BackendStandIn.reply(true, false, "未查询到居民钱包信息", null);
                }
                JsonObject data = new JsonObject();
                for (String name : new String[]{"name", "idNumber", "accountBalance"}) {
                    data.add(name, wallet.get(name));
                }
                if (!lower.startsWith("wallet")) {
                    return BackendStandIn.reply(true, true, "成功", data);
                }
                if ("1".equals(BackendStandIn.first(body, "setlType")) && !java.util.Base64.getEncoder().encodeToString(
                        wallet.get("password").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8)).equals(BackendStandIn.first(body, "password"))) {
                    return BackendStandIn.reply(true, false, "密码错误", null);
                }
                java.math.BigDecimal total = new java.math.BigDecimal(BackendStandIn.first(body, "smMedfeeSumamt"));
                java.math.BigDecimal balance = new java.math.BigDecimal(wallet.get("accountBalance").getAsString());
                java.math.BigDecimal pay = (lower.equals("walletpay") ? new java.math.BigDecimal(BackendStandIn.first(body, "smAccountPay")) : total.min(balance)).setScale(2);
                if (pay.compareTo(balance) > 0) {
                    return BackendStandIn.reply(true, false, "账户余额不足", null);
                }
                wallet.addProperty("accountBalance", balance.subtract(pay).setScale(2).toPlainString());
                JsonObject setl = body.deepCopy();
                setl.remove("password");
                setl.addProperty("id", String.valueOf(++BackendStandIn.lastId));
                setl.addProperty("smSetlTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                setl.addProperty("smMedfeeSumamt", total.setScale(2).toPlainString());
                setl.addProperty("smAccountPay", pay.toPlainString());
                setl.addProperty("smBalance", wallet.get("accountBalance").getAsString());
                setl.addProperty("smPsnCashPay", total.subtract(pay).setScale(2).toPlainString());
                setl.addProperty("status", "1");
                BackendStandIn.records.computeIfAbsent("smsetlinfo", k -> new ArrayList<>()).add(setl);
                return BackendStandIn.reply(true, true, "结算成功", setl);
            }
            case "summaryform": {
                // The institution's wallet settlements not revoked, of the days from beginTime to endTime (both may be empty): counted and summed.
                String begin = String.valueOf(BackendStandIn.first(body, "beginTime"));
                String end = String.valueOf(BackendStandIn.first(body, "endTime"));
                int count = 0;
                java.math.BigDecimal medfee = java.math.BigDecimal.ZERO.setScale(2);
                java.math.BigDecimal paid = java.math.BigDecimal.ZERO.setScale(2);
                JsonObject data = new JsonObject();
                for (JsonObject setl : BackendStandIn.records.computeIfAbsent("smsetlinfo", k -> new ArrayList<>())) {
                    String day = setl.get("smSetlTime").getAsString().substring(0, 10);
                    if (String.valueOf(BackendStandIn.first(body, "hpcode")).equals(BackendStandIn.first(setl, "hpcode")) && "1".equals(BackendStandIn.first(setl, "status"))
                            && (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                        count++;
                        medfee = medfee.add(new java.math.BigDecimal(setl.get("smMedfeeSumamt").getAsString()));
                        paid = paid.add(new java.math.BigDecimal(setl.get("smAccountPay").getAsString()));
                        data.add("hpname", setl.get("hpname"));
                    }
                }
                data.add("hpcode", body.get("hpcode"));
                data.addProperty("beginTime", begin);
                data.addProperty("endTime", end);
                data.addProperty("settleTotal", String.valueOf(count));
                data.addProperty("medfeeSumamtTotal", medfee.toPlainString());
                data.addProperty("smAccountPayTotal", paid.toPlainString());
                return BackendStandIn.reply(true, true, "成功", data);
            }
            case "querysettlementdetails":
                // The settlement of the setl_id (outpatient or pharmacy).
                for (String list : new String[]{"outpatientsetlinfo", "pharmacysetlinfo"}) {
                    for (JsonObject setl : BackendStandIn.records.computeIfAbsent(list, k -> new ArrayList<>())) {
                        if (setl.get("setl_id").getAsString().equals(BackendStandIn.first(body, "setl_id"))) {
                            return BackendStandIn.reply(false, true, "成功", setl);
                        }
                    }
                }
                return BackendStandIn.reply(false, false, "结算记录不存在", null);
            case "setlinfoquery": {
                // The institution's wallet settlements of the status, a staff member's (type 2) only their own; pages from 1.
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject setl : BackendStandIn.records.computeIfAbsent("smsetlinfo", k -> new ArrayList<>())) {
                    if (String.valueOf(BackendStandIn.first(body, "hpcode")).equals(BackendStandIn.first(setl, "hpcode"))
                            && String.valueOf(BackendStandIn.first(body, "status")).equals(BackendStandIn.first(setl, "status"))
                            && (!"2".equals(BackendStandIn.first(body, "type")) || String.valueOf(BackendStandIn.first(body, "smSetlBy")).equals(BackendStandIn.first(setl, "smSetlBy")))) {
                        found.add(setl);
                    }
                }
                int size = BackendStandIn.intOf(body, "pageSizeN", 10);
                int from = BackendStandIn.pageFrom(body, size);
                JsonArray page = new JsonArray();
                found.subList(Math.min(from, found.size()), Math.min(found.size(), from + size)).forEach(page::add);
                JsonObject data = new JsonObject();
                data.addProperty("totalNum", String.valueOf(found.size()));
                data.add("setlInfoList", page);
                return BackendStandIn.reply(true, true, "成功", data);
            }
            case "setlinfocancel": {
                // Revoking a wallet settlement gives its wallet payment back.
                for (JsonObject setl : BackendStandIn.records.computeIfAbsent("smsetlinfo", k -> new ArrayList<>())) {
                    if (String.valueOf(BackendStandIn.first(body, "id")).equals(BackendStandIn.first(setl, "id")) && "1".equals(BackendStandIn.first(setl, "status"))) {
                        for (JsonObject wallet : BackendStandIn.records.computeIfAbsent("smwallet", k -> new ArrayList<>())) {
                            if (wallet.get("idNumber").equals(setl.get("idNumber"))) {
                                wallet.addProperty("accountBalance", new java.math.BigDecimal(wallet.get("accountBalance").getAsString())
                                        .add(new java.math.BigDecimal(setl.get("smAccountPay").getAsString())).setScale(2).toPlainString());
                            }
                        }
                        setl.addProperty("status", "2");
                        return BackendStandIn.reply(true, true, "撤销成功", null);
                    }
                }
                return BackendStandIn.reply(true, false, "结算记录不存在或已撤销", null);
            }
            case "presettletmenta": {
                JsonObject reply = BackendStandIn.settlement(lower, body);
                ownExpense(body, reply.getAsJsonObject("data"));
                return reply;
            }
            case "settletmenta": case "pharmacysettlement": {
                // The settlement is the caller's institution's (xHeader); its ticket the settling staff member's to upload.
                JsonObject reply = BackendStandIn.settlement(lower, body);
                JsonObject setl = reply.getAsJsonObject("data").getAsJsonObject("setlinfo");
                setl.addProperty("operator", operator);
                setl.add("fixmedins_code", header.get("fixmedins_code"));
                ownExpense(body, setl);
                step(body, 4);
                traceCodes(body, setl);
                return reply;
            }
            case "edittraceabilitycode": {
                // The posted nodes (one per code, or one per item with its image instead) replace the
                // settlement's trace codes item by item; codes of 20 to 30 characters are accepted
                // ("1"), others are to be scanned again ("2"). The settlement is uploaded when all are accepted.
                JsonArray nodes = body.has("list") ? body.getAsJsonArray("list") : new JsonArray();
                String setlId = nodes.size() == 0 ? "" : String.valueOf(BackendStandIn.first(nodes.get(0).getAsJsonObject(), "setl_id"));
                JsonObject trace = null;
                for (JsonObject t : BackendStandIn.records.computeIfAbsent("traceabilitycode", k -> new ArrayList<>())) {
                    trace = setlId.equals(BackendStandIn.first(t, "setl_id")) ? t : trace;
                }
                if (trace == null) {
                    return BackendStandIn.reply(false, false, "结算记录不存在", null);
                }
                String status = "1";
                for (com.google.gson.JsonElement fee : trace.getAsJsonArray("Feedetail")) {
                    JsonObject item = fee.getAsJsonObject();
                    JsonArray codes = new JsonArray();
                    for (com.google.gson.JsonElement n : nodes) {
                        JsonObject node = n.getAsJsonObject();
                        if (!String.valueOf(BackendStandIn.first(item, "MICComparisonItemId")).equals(BackendStandIn.first(node, "MICComparisonItemId"))) {
                            continue;
                        }
                        item.add("noTracAccessoryId", node.get("noTracAccessoryId"));
                        String code = String.valueOf(BackendStandIn.first(node, "drug_trac_codg"));
                        if (!code.isEmpty()) {
                            JsonObject c = new JsonObject();
                            c.addProperty("drug_trac_codg", code);
                            c.addProperty("Status", code.length() >= 20 && code.length() <= 30 ? "1" : "2");
                            status = c.get("Status").getAsString().equals("2") ? "2" : status;
                            codes.add(c);
                        }
                    }
                    if (item.has("TracCode")) {
                        item.add("TracCode", codes);
                    }
                }
                trace.addProperty("TracStatus", status);
                for (JsonObject setl : BackendStandIn.records.computeIfAbsent("outpatientsetlinfo", k -> new ArrayList<>())) {
                    if (setlId.equals(BackendStandIn.first(setl, "setl_id"))) {
                        setl.addProperty("tracStatus", status);
                    }
                }
                return BackendStandIn.reply(false, true, "提交成功", null);
            }
            case "getsettleunuploadnum": {
                // The caller's own tickets not uploaded yet.
                int count = 0;
                for (String list : new String[]{"outpatientsetlinfo", "pharmacysetlinfo"}) {
                    for (JsonObject setl : BackendStandIn.records.computeIfAbsent(list, k -> new ArrayList<>())) {
                        count += "0".equals(BackendStandIn.first(setl, "isUpload")) && operator.equals(BackendStandIn.first(setl, "operator")) ? 1 : 0;
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("unUploadNum", String.valueOf(count));
                return BackendStandIn.reply(false, true, "成功", data);
            }
            default:
                return null;
        }
    }

    /**
     * The trace codes of a settlement's items (its kept fee list, or the posted one), waiting to be
     * uploaded (TracStatus "0"), as the trace-code screen lists them; items named from the catalogue.
     */
    static void traceCodes(JsonObject body, JsonObject setl) {
        JsonObject fees = body;
        for (JsonObject kept : BackendStandIn.records.computeIfAbsent("outpatientfeelistup", k -> new ArrayList<>())) {
            fees = body.has("chrg_bchno") && body.get("chrg_bchno").equals(kept.get("chrg_bchno")) ? kept : fees;
        }
        JsonArray items = new JsonArray();
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> list : fees.entrySet()) {
            for (com.google.gson.JsonElement e : list.getValue().isJsonArray() ? list.getValue().getAsJsonArray() : new JsonArray()) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("det_item_fee_sumamt")) {
                    continue;
                }
                JsonObject fee = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("FeedetailId", String.valueOf(++BackendStandIn.lastId));
                for (String name : new String[]{"medins_list_codg", "MICComparisonItemId", "trdn_flag", "cnt", "pric", "det_item_fee_sumamt", "noTracAccessoryId"}) {
                    item.addProperty(name, java.util.Objects.toString(BackendStandIn.first(fee, name), ""));
                }
                named(item);
                String codes = BackendStandIn.first(fee, "drug_trac_codg");
                if (codes != null && !codes.isEmpty()) {
                    JsonArray trac = new JsonArray();
                    for (String code : codes.split(",")) {
                        JsonObject c = new JsonObject();
                        c.addProperty("FeedetailTraceabilityCodeId", String.valueOf(++BackendStandIn.lastId));
                        c.addProperty("drug_trac_codg", code);
                        c.addProperty("Status", "0");
                        trac.add(c);
                    }
                    item.add("TracCode", trac);
                }
                items.add(item);
            }
        }
        JsonObject trace = new JsonObject();
        for (String name : new String[]{"setl_id", "psn_name", "mdtrt_cert_no", "setl_time"}) {
            trace.add(name, setl.get(name));
        }
        trace.addProperty("Status", "1");
        trace.addProperty("StatusName", "已结算");
        trace.addProperty("TracStatus", "0");
        trace.add("Feedetail", items);
        BackendStandIn.records.computeIfAbsent("traceabilitycode", k -> new ArrayList<>()).add(trace);
    }

    /** A fee row named from the catalogue (its MICComparisonItemId): its name and item type. */
    static void named(JsonObject row) {
        for (JsonObject entry : BackendStandIn.records.computeIfAbsent("miccomparison", k -> new ArrayList<>())) {
            if (String.valueOf(BackendStandIn.first(row, "MICComparisonItemId")).equals(BackendStandIn.first(entry, "MICComparisonItemId"))) {
                row.add("medins_list_name", entry.get("ItemName"));
                row.add("ItemType", entry.get("ItemType"));
            }
        }
    }

    /** The visit (registration) that the posted mdtrt_id or ipt_otp_no names; own-expense visits go by their ipt_otp_no. */
    static JsonObject visit(JsonObject body) {
        for (JsonObject visit : BackendStandIn.records.computeIfAbsent("outpatientregistration", k -> new ArrayList<>())) {
            for (String name : new String[]{"mdtrt_id", "ipt_otp_no"}) {
                String id = BackendStandIn.first(body, name);
                if (id != null && !id.isEmpty() && visit.has("step") && (id.equals(BackendStandIn.first(visit, "mdtrt_id")) || id.equals(BackendStandIn.first(visit, "ipt_otp_no")))) {
                    return visit;
                }
            }
        }
        return null;
    }

    /** The visit has reached the step. */
    static void step(JsonObject body, int step) {
        JsonObject visit = body == null ? null : visit(body);
        if (visit != null) {
            visit.addProperty("step", step);
        }
    }

    /** An own-expense visit (settlementClassification "2"): neither fund nor account pays, the patient pays all in cash. */
    static void ownExpense(JsonObject body, JsonObject setl) {
        if (!"2".equals(BackendStandIn.first(body, "settlementClassification"))) {
            return;
        }
        String total = setl.get("medfee_sumamt").getAsString();
        setl.addProperty("fund_pay_sumamt", "0.00");
        setl.addProperty("acct_pay", "0.00");
        setl.addProperty("psn_cash_pay", total);
        setl.addProperty("content", "医疗费总额: " + total + "\n基金支付: 0.00\n个人账户支付: 0.00\n个人现金支付: " + total);
    }
}
