/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's insured module (jobs 86-92) that the
 * generic rules of BackendStandIn.route don't answer.
 */
package backend;

import com.google.gson.JsonObject;

final class InsuredServicesRoutes {
    private InsuredServicesRoutes() {
    }

    /** Answers a call of this module, or null to leave it to the generic rules. */
    static JsonObject route(String path, String lower, JsonObject header, JsonObject body, boolean sm) {
        return null;
    }
}
