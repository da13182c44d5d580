/*
 * Part of the API server stand-in (see ApiServer): what the app asks at its start.
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register() {
        // Basic configuration: report reasons, video tags, the PK schedule and the reckoning config.
        ApiServer.route("/sysconfig.action", true, call -> {
            JSONObject body = new JSONObject();
            body.put("reportLis", new JSONArray());
            body.put("tagList", new JSONArray());
            return ApiServer.ok(body);
        });
        // No newer version or patch is offered: the answer carries the app's own version code.
        ApiServer.route("/update.action", true, call -> ApiServer.ok(new JSONObject()));
        ApiServer.route("/updateApp.action", true, call -> ApiServer.ok(new JSONObject()));
        ApiServer.route("/androidUpdate.action", true, call -> ApiServer.ok(new JSONObject()));
        ApiServer.route("/flashPage.action", true, call -> ApiServer.ok(new JSONObject()));
        // Device records are kept as sent.
        ApiServer.Route device = call -> {
            ApiServer.STORE.devices.add(call.req);
            return ApiServer.ok(new JSONObject());
        };
        ApiServer.route("/user/record_user_device_opt.action", true, device);
        ApiServer.route("/activateDevice.action", true, device);
        ApiServer.route("/openApp.action", true, device);
    }
}
