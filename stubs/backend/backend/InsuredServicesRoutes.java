/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's insured module (its home's service entries) that the
 * generic rules of BackendStandIn.route don't answer.
 */
package backend;

import com.google.gson.JsonObject;

final class InsuredServicesRoutes {
    private InsuredServicesRoutes() {
    }

    /** Answers a call of this module, or null to leave it to the generic rules. */
    static JsonObject route(String path, String lower, JsonObject header, JsonObject body, boolean sm) {
        if (lower.equals("authurl")) {
            return nationalServicePage(header, body, sm);
        }
        if (lower.equals("insuredlist")) {
            // The insured person's view of a catalogue (/api/DiagCatalogue/insuredList): that folder's list.
            return BackendStandIn.route(path.replaceAll("insuredList/*$", "list"), header, body, sm);
        }
        if (lower.equals("insuredquery")) {
            // The person's insurance (personnelinfo) by the posted certificate number.
            java.util.List<JsonObject> found = BackendStandIn.matching(BackendStandIn.records.getOrDefault("personnelinfo", java.util.List.of()), body, "personnelinfo");
            return found.isEmpty() ? BackendStandIn.reply(sm, false, "未查询到参保信息", null) : BackendStandIn.reply(sm, true, "成功", found.get(0));
        }
        return null;
    }

    /**
     * The national insurance-service platform's page of a business code (nationalservice records)
     * for the insured person whose account the xHeader names; a code the region
     * has not opened answers no address.
     */
    static JsonObject nationalServicePage(JsonObject header, JsonObject body, boolean sm) {
        String phone = String.valueOf(BackendStandIn.first(header, "username"));
        if (BackendStandIn.records.getOrDefault("insured", java.util.List.of()).stream().noneMatch(p -> phone.equals(BackendStandIn.first(p, "phone")))) {
            return BackendStandIn.reply(sm, false, "请先登录", null);
        }
        JsonObject page = new JsonObject();
        for (JsonObject service : BackendStandIn.records.getOrDefault("nationalservice", java.util.List.of())) {
            if (String.valueOf(BackendStandIn.first(body, "bizCode")).equals(BackendStandIn.first(service, "bizCode"))) {
                page.add("url", service.get("url"));
            }
        }
        return BackendStandIn.reply(sm, true, "成功", page);
    }
}
