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
        // key requests are signed with; k21 "1" lets the home list's hint ask for the phone's contacts.
        ApiServer.route("/sysconfig.action", true, call -> {
            JSONArray body = new JSONArray();
            body.add(config("k3", ApiServer.baseUrl() + UploadRoutes.FILES, "file host"));
            body.add(config("k14", ApiServer.STORE.signKey, "sign key"));
            body.add(config("k21", "1", "contacts upload"));
            return ApiServer.ok(body);
        });
        // No forced update is asked for.
        ApiServer.route("/update.action", true, call -> ApiServer.ok(new JSONObject()));
        // The version on offer (Store.publishRelease), when it is newer than the app's versionCode;
        // an empty body (no url) when there is none.
        ApiServer.route("/updateApp.action", true, call -> {
            JSONObject body = new JSONObject();
            JSONObject release = ApiServer.STORE.release;
            if (release != null && release.getIntValue("version") > Integer.parseInt(call.str("versionCode"))) {
                body.put("url", ApiServer.baseUrl() + UploadRoutes.FILES + release.getString("key"));
                body.put("version", release.getIntValue("version"));
                body.put("version_explain", release.getString("version_explain"));
                body.put("size", release.getIntValue("size"));
                body.put("is_patch", 0);
            }
            return ApiServer.ok(body);
        });
        // The newest hot-fix patch (Store.publishHotfix) as a path to fetch; none: no path.
        ApiServer.route("/androidUpdate.action", true, call -> {
            JSONObject body = new JSONObject();
            if (ApiServer.STORE.hotfixKey != null) {
                body.put("path", ApiServer.baseUrl() + UploadRoutes.FILES + ApiServer.STORE.hotfixKey);
            }
            return ApiServer.ok(body);
        });
        // A push message the user opened.
        ApiServer.route("/pushMessage.action", false, call -> {
            ApiServer.STORE.pushesOpened.add(new long[]{call.num("pushmsgid"), call.user.id});
            return ApiServer.ok(null);
        });
        // Time online, in seconds, added to the user's sum; a report without a login is dropped.
        ApiServer.route("/onlineTime.action", true, call -> {
            if (call.user != null) {
                ApiServer.STORE.onlineSeconds.merge(call.user.id, call.num("duration"), Long::sum);
            }
            return ApiServer.ok(null);
        });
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
