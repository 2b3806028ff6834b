/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's zhyf_manage module (jobs 61-71) that the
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
            case "cashflowlist":
                return cashFlows(user, body);
            case "paynotify":
                return paid(String.valueOf(first(body, "SerialNumber")));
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
     * The account's cash flows (as payee or payer) of the posted month (yyyy-MM) and, when posted,
     * transaction and cash-flow type, newest first; totalSums is their sum.
     */
    static JsonObject cashFlows(String user, JsonObject body) {
        List<JsonObject> found = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject flow : records.computeIfAbsent("cashflow", k -> new ArrayList<>())) {
            boolean match = user.equals(first(flow, "Payee")) || user.equals(first(flow, "Payer"));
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
