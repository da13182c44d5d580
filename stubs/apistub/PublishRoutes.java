/*
 * Part of the API server stand-in (see ApiServer): the publish requests that enter a video into a
 * challenge (SendVideoChallengeRequest), a fight (SendVideoFightRequest) or an election
 * (SendVideoElectionRequest). Each is published as any other video (VideoRoutes'
 * /media/addVideo.action, registered before these), the match or group it enters kept with it
 * (sub_match_id, group_id, group_name); SendVideoResult reads body.media_id.
 */
package apistub;

import com.alibaba.fastjson.JSONObject;

final class PublishRoutes {

    private PublishRoutes() {
    }

    static void register() {
        final ApiServer.Route publish = ApiServer.ROUTES.get("/media/addVideo.action");
        ApiServer.Route enter = call -> {
            JSONObject answer = publish.handle(call);
            JSONObject body = answer.getJSONObject("body");
            if (body != null) {
                // The video shows the match it is in (MediaInfoBean's match_id).
                ApiServer.STORE.media.get(body.getLongValue("media_id")).put("match_id", call.num("sub_match_id"));
            }
            return answer;
        };
        ApiServer.route("/boxing_match/uploadMatchMedia.action", false, enter);
        ApiServer.route("/comtention_match/uploadMatchMedia.action", false, enter);
        ApiServer.route("/hx/add.action", false, enter);
    }
}
