/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's settlement module that the
 * generic rules of BackendStandIn.route don't answer.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;

final class SettlementRoutes {
    private SettlementRoutes() {
    }

    /** Answers a call of this module, or null to leave it to the generic rules. */
    static JsonObject route(String path, String lower, JsonObject header, JsonObject body, boolean sm) {
        String operator = String.valueOf(BackendStandIn.first(header, "username"));
        switch (lower) {
            case "presettletmenta": {
                JsonObject reply = BackendStandIn.settlement(lower, body);
                ownExpense(body, reply.getAsJsonObject("data"));
                return reply;
            }
            case "settletmenta": case "pharmacysettlement": {
                // The settlement's ticket is the settling staff member's (xHeader) to upload.
                JsonObject reply = BackendStandIn.settlement(lower, body);
                JsonObject setl = reply.getAsJsonObject("data").getAsJsonObject("setlinfo");
                setl.addProperty("operator", operator);
                ownExpense(body, setl);
                return reply;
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
