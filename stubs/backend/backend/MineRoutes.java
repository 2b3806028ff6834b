/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's mine module
 * that the generic rules of BackendStandIn.route don't answer.
 */
package backend;

import static backend.BackendStandIn.first;
import static backend.BackendStandIn.records;
import static backend.BackendStandIn.reply;

import com.google.gson.JsonObject;

import java.util.List;

final class MineRoutes {
    private MineRoutes() {
    }

    /** Answers a call of this module, or null to leave it to the generic rules. */
    static JsonObject route(String path, String lower, JsonObject header, JsonObject body, boolean sm) {
        if (lower.equals("changepassword")) {
            // The logged-in account (the xHeader's username) takes the new password once the old one matches.
            for (JsonObject user : records.getOrDefault("user", List.of())) {
                if (String.valueOf(first(header, "username")).equals(first(user, "username"))) {
                    if (!String.valueOf(BackendStandIn.passwordDigest(user)).equals(String.valueOf(first(body, "oldPassword")))) {
                        return reply(sm, false, "旧密码错误", null);
                    }
                    user.add("passwordDigest", body.get("newPassword"));
                    return reply(sm, true, "密码修改成功", null);
                }
            }
            return reply(sm, false, "账号不存在", null);
        }
        return null;
    }
}
