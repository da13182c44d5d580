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
        // Basic configuration as BasicInfoResult reads it: a list of cfg_key/cfg_value pairs.
        // k3 is where uploaded files are fetched (this server's file store, UploadRoutes); k14 the
        // key requests are signed with.
        ApiServer.route("/sysconfig.action", true, call -> {
            JSONArray body = new JSONArray();
            body.add(config("k3", ApiServer.baseUrl() + UploadRoutes.FILES, "file host"));
            body.add(config("k14", ApiServer.STORE.signKey, "sign key"));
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

    private static JSONObject config(String key, String value, String memo) {
        JSONObject item = new JSONObject();
        item.put("cfg_key", key);
        item.put("cfg_value", value);
        item.put("cfg_memo", memo);
        return item;
    }
}
