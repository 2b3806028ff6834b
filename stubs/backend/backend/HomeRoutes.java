/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's home module that the
 * generic rules of BackendStandIn.route don't answer.
 */
package backend;

import static backend.BackendStandIn.records;
import static backend.BackendStandIn.reply;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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
            default:
                return null;
        }
    }
}
