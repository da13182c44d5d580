/*
 * Part of the API server stand-in (see ApiServer): the list screens the home tab opens - the
 * activities (events) page by page, an activity's newest entries and its ranking, one user's entries
 * in an activity or a game, and one user's videos for a video PK. The activities are the contests the
 * server offers (ContestRoutes); their entries are the videos published into them (sub_match_id).
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class BrowseRoutes {

    private BrowseRoutes() {
    }

    static void register() {
        final Store store = ApiServer.STORE;

        // The activities, the latest offered first, page "page" (from 1) of pageSize; each with the
        // plays of its entries and its newest entry's cover (MoreEventResult.MoreEvent).
        ApiServer.route("/moreEvent.action", true, call -> {
            List<JSONObject> events = new ArrayList<>();
            for (JSONObject c : ContestRoutes.CONTESTS.values()) {
                JSONObject e = new JSONObject();
                int plays = 0;
                JSONObject cover = null;
                for (JSONObject m : entries(store, c.getLongValue("id"), call.user)) {
                    plays += m.getIntValue("bnumber");
                    cover = cover == null ? m : cover;
                }
                e.put("id", c.getLongValue("id"));
                e.put("title", c.getString("name"));
                e.put("content_short", c.getString("content"));
                e.put("view_count", plays);
                e.put("image", cover == null ? c.getString("bg_image_url") : cover.getString("images_url"));
                e.put("image_url", e.getString("image"));
                e.put("width", cover == null ? 0 : cover.getIntValue("width"));
                e.put("height", cover == null ? 0 : cover.getIntValue("height"));
                events.add(e);
            }
            Collections.reverse(events);
            long page = call.num("page") != 0 ? call.num("page") : call.num("pageIndex");
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.page(events, page, call.num("pageSize")))));
        });
        // An activity's entries, newest first, after lastid (HandpickListResult.HandpickList).
        ApiServer.route("/activity/newMedia.action", true, call ->
                ContestRoutes.videoList(store, Store.after(entries(store, call.num("activity_id"), call.user),
                        call.num("lastid"), call.num("pagesize")), call.user));
        // An activity's ranking: its entrants by the votes of their entries, page by page, with the
        // caller's own place (ActivityRankResult.ActivityRank).
        ApiServer.route("/activityRank.action", true, call -> {
            long activityId = call.num("activityId");
            final Map<Long, Integer> votes = new java.util.HashMap<>();
            for (JSONObject m : ContestRoutes.ranked(store, activityId)) {
                Integer v = votes.get(m.getLongValue("user_id"));
                votes.put(m.getLongValue("user_id"), (v == null ? 0 : v) + ContestRoutes.votes(m.getLongValue("id")));
            }
            List<Long> ranked = ContestRoutes.candidates(store, activityId);
            // Stable: equal votes keep the order of entering.
            Collections.sort(ranked, (a, b) -> votes.get(b) - votes.get(a));
            long me = call.user == null ? call.num("userId") : call.user.id;
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < ranked.size(); i++) {
                Store.User u = store.user(ranked.get(i));
                JSONObject row = new JSONObject();
                row.put("id", ranked.get(i));
                row.put("nick_name", u == null ? null : u.profile.getString("nick_name"));
                row.put("avatars_url", u == null ? null : u.profile.getString("avatars_url"));
                row.put("pnumber", votes.get(ranked.get(i)));
                row.put("rank_number", i + 1);
                row.put("is_self", ranked.get(i) == me ? 1 : 0);
                rows.add(row);
            }
            JSONObject mine = new JSONObject();
            int place = ranked.indexOf(me);
            mine.put("is_self", place >= 0 ? 1 : 0);
            mine.put("rank_number", place + 1);
            mine.put("pnumber", place >= 0 ? votes.get(me) : 0);
            mine.put("pnumber_distance", place > 0 ? votes.get(ranked.get(place - 1)) - votes.get(me) : 0);
            JSONObject body = new JSONObject();
            body.put("num", ranked.size());
            body.put("rank_100_num", Math.min(100, ranked.size()));
            body.put("my_rank_info", mine);
            body.put("rank_list", new JSONArray(new ArrayList<Object>(Store.page(rows, call.num("page"), call.num("pageSize")))));
            return ApiServer.ok(body);
        });
        // One user's entries in an activity, newest first, after lastid, with the user
        // (SomeMediaResult.SomeActivityMedia).
        ApiServer.route("/activity/userMediasList.action", true, call ->
                someMedia(store, call, call.num("activity_id"), call.num("pagesize")));
        // The same in a game (all of them: the request sends no page).
        ApiServer.route("/comtention_match/getHxMediaList.action", true, call ->
                someMedia(store, call, call.num("sub_match_id"), Integer.MAX_VALUE));
        // One user's videos to choose for a video PK, newest first, page by page (VideoPlaResultBean).
        ApiServer.route("/onlineVideo.action", true, call -> {
            long uid = call.num("userId") != 0 ? call.num("userId") : call.user == null ? 0 : call.user.id;
            return VideoRoutes.plaList(store.mediaViews(Store.page(store.userMedia(uid), call.num("page"),
                    call.num("pageSize")), call.user));
        });
    }

    /** The videos published into an activity, newest first. */
    static List<JSONObject> entries(Store store, long activityId, Store.User viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : store.newest(viewer)) {
            if (m.getLongValue("sub_match_id") == activityId) {
                out.add(m);
            }
        }
        return out;
    }

    private static JSONObject someMedia(Store store, ApiServer.Call call, long activityId, long pageSize) {
        Store.User u = store.user(call.num("buid"));
        if (u == null) {
            return ApiServer.fail("用户不存在");
        }
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject m : entries(store, activityId, call.user)) {
            if (m.getLongValue("user_id") == u.id) {
                own.add(m);
            }
        }
        JSONObject user = store.userItem(u, call.user);
        JSONObject body = new JSONObject();
        body.put("user", user);
        body.put("media", store.mediaViews(Store.after(own, call.num("lastid"), pageSize), call.user));
        return ApiServer.ok(body);
    }
}
