/*
 * Part of the API server stand-in (see ApiServer): contests - challenges, elections, fights, PGC live
 * votes and video PKs. The contests on offer are server configuration (kept here); their entries are
 * the videos published into them (PublishRoutes keeps each video's sub_match_id), the votes and
 * flowers are kept as they come, and every list is ranked from them when it is asked for.
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ContestRoutes {

    /** The activity type of a plain event (tools/ActivityLauncher's TYPE_NORMAL, event/activity/EventActivity). */
    static final int TYPE_NORMAL = 0;
    /** The activity type of a challenge (tools/ActivityLauncher's TYPE_CHALLENGE). */
    static final int TYPE_CHALLENGE = 4;
    /** The activity type of a web page (tools/ActivityLauncher's TYPE_H5, message/activity/WebActivity). */
    static final int TYPE_PAGE = 6;
    /** The stand-in's own kinds for elections (entries in rooms) and fights (entries in groups). */
    static final int TYPE_ELECTION = 10;
    static final int TYPE_FIGHT = 11;
    /** Contest states as the app reads them: 1 open (entries and votes), 2 not started, 4 ended. */
    public static final int OPEN = 1;
    public static final int NOT_STARTED = 2;
    public static final int ENDED = 4;
    /** How many entries one user may make in a contest. */
    static final int ENTRIES_EACH = 3;

    /** Contests by id: name, content, type, status, pool (prize coins), share_title, bg_image_url. */
    static final Map<Long, JSONObject> CONTESTS = new LinkedHashMap<>();
    /** Per entry (video id): who voted for it, in order. */
    static final Map<Long, LinkedHashSet<Long>> VOTES = new HashMap<>();
    /** Per PGC live: per candidate (uid) who voted for them. */
    static final Map<Long, Map<Long, LinkedHashSet<Long>>> PGC_VOTES = new HashMap<>();
    /** Video PKs by id: media ids a and b, created, clicks. */
    static final Map<Long, JSONObject> PKS = new LinkedHashMap<>();
    /** Per PK: its comments, oldest first. */
    static final Map<Long, List<JSONObject>> PK_COMMENTS = new HashMap<>();
    /** Flowers given in PKs: pkgroup_id, media_id, uid, number, order_id. */
    static final List<JSONObject> FLOWERS = new ArrayList<>();
    private static long nextPkId = 1;
    private static long nextPkCommentId = 1;
    private static long nextFlowerId = 1;
    private static long nextContestId = 1;

    static {
        contest(1, TYPE_CHALLENGE, OPEN, "不服擂台赛", "上传你的视频参加擂台赛，票数最多的前三名瓜分奖池。", 10000);
        contest(2, TYPE_CHALLENGE, NOT_STARTED, "新人擂台赛", "即将开始，敬请期待。", 5000);
        contest(3, TYPE_CHALLENGE, ENDED, "夏日擂台赛", "本届擂台赛已结束。", 8000);
        group(contest(10, TYPE_ELECTION, OPEN, "校园海选", "在房间里上传视频，人气最高的晋级。", 0), 1001, "一号房间");
        group(10, 1002, "二号房间");
        group(contest(20, TYPE_FIGHT, OPEN, "擂台对决", "每组票数前一半的选手晋级。", 0), 2001, "A组");
        group(20, 2002, "B组");
    }

    private ContestRoutes() {
    }

    private static long contest(long id, int type, int status, String name, String content, long pool) {
        nextContestId = Math.max(nextContestId, id + 1);
        JSONObject c = new JSONObject();
        c.put("id", id);
        c.put("type", type);
        c.put("status", status);
        c.put("name", name);
        c.put("content", content);
        c.put("pool", pool);
        c.put("share_title", name);
        c.put("start_time", Store.time(System.currentTimeMillis()));
        c.put("end_time", Store.time(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        c.put("groups", new JSONArray());
        CONTESTS.put(id, c);
        return id;
    }

    /** A room (election) or group (fight) of a contest. */
    private static void group(long contestId, long id, String name) {
        JSONObject g = new JSONObject();
        g.put("id", id);
        g.put("sub_match_id", contestId);
        g.put("name", name);
        g.put("group_name", name);
        g.put("content", CONTESTS.get(contestId).getString("content"));
        // No explain picture of its own: the app's square default size (RoomListResult width, height).
        g.put("width", 1);
        g.put("height", 1);
        CONTESTS.get(contestId).getJSONArray("groups").add(g);
    }

    static void register() {
        final Store store = ApiServer.STORE;

        // What an activity (a banner, a notice) leads to: a plain event or a challenge opens its screen, a web page
        // its address (ActivityResult).
        ApiServer.route("/activityInfo.action", true, call -> {
            JSONObject c = CONTESTS.get(call.num("activityId"));
            if (c == null) {
                return ApiServer.fail("活动不存在");
            }
            JSONObject body = new JSONObject();
            body.put("id", c.getLongValue("id"));
            body.put("type", c.getIntValue("type"));
            body.put("status", c.getIntValue("status"));
            body.put("title", c.getString("name"));
            body.put("content", c.getString("content"));
            body.put("share_title", c.getString("share_title"));
            body.put("share_content", c.getString("content"));
            body.put("share_url", ApiServer.baseUrl() + "/share/challenge.html?id=" + c.getLongValue("id"));
            body.put("is_coin_show", "1");
            body.put("h5_url", c.getString("h5_url"));
            return ApiServer.ok(body);
        });
        // A challenge's entries, most votes first, page pageindex of pagesize (ChallengeNewResult).
        ApiServer.route("/234/boxing_match/getIndex.action", true, call -> {
            JSONObject c = CONTESTS.get(call.num("sub_match_id"));
            if (c == null) {
                return ApiServer.fail("赛事不存在");
            }
            List<JSONObject> ranked = ranked(store, c.getLongValue("id"));
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < ranked.size(); i++) {
                rows.add(entryView(store, c, ranked.get(i), i + 1, call.user));
            }
            JSONObject match = new JSONObject();
            for (String key : new String[]{"name", "content", "status", "share_title", "bg_image_url"}) {
                match.put(key, c.get(key));
            }
            JSONObject body = new JSONObject();
            body.put("match", match);
            body.put("playerlist", new JSONArray(new ArrayList<Object>(Store.page(rows, call.num("pageindex"), call.num("pagesize")))));
            return ApiServer.ok(body);
        });
        // A vote for an entry: one a user for each entry, only while its contest is open (VoteResult).
        ApiServer.route("/fightVote.action", false, call -> {
            JSONObject m = store.media.get(call.num("media_id"));
            if (m == null) {
                return ApiServer.fail("视频不存在");
            }
            if (isEmpty(call.str("nonc")) || isEmpty(call.str("sign"))) {
                return ApiServer.fail("签名错误");
            }
            JSONObject c = CONTESTS.get(m.getLongValue("sub_match_id"));
            if (c != null && c.getIntValue("status") == ENDED) {
                return ApiServer.fail("赛事已结束！");
            }
            if (c != null && c.getIntValue("status") == NOT_STARTED) {
                return ApiServer.fail("赛事未开始！");
            }
            if (!votesOf(m.getLongValue("id")).add(call.user.id)) {
                return ApiServer.fail("您已经投过票了！");
            }
            JSONObject body = new JSONObject();
            body.put("media_id", m.getLongValue("id"));
            JSONObject out = ApiServer.ok(body);
            out.put("responseMessage", "投票成功");
            return out;
        });
        // The prize pool and its players, most votes first; each player's coins are their share of
        // the pool by votes (ChallengeBonusResult).
        ApiServer.route("/boxing_match/getRank.action", true, call -> {
            JSONObject c = CONTESTS.get(call.num("sub_match_id"));
            if (c == null) {
                return ApiServer.fail("赛事不存在");
            }
            List<JSONObject> players = players(store, c);
            JSONObject body = new JSONObject();
            body.put("count", c.getLongValue("pool"));
            body.put("content", c.getString("content"));
            body.put("image_url", c.getString("bg_image_url"));
            body.put("playerList", new JSONArray(new ArrayList<Object>(Store.page(players, call.num("pageindex"), call.num("pagesize")))));
            return ApiServer.ok(body);
        });

        // ---- PGC live votes ----

        // The candidates of a PGC live (the users with entries in it), most votes first (PgcVoteListResult).
        ApiServer.route("/pgcVoteList.action", true, call -> {
            long liveId = parse(call.str("live_id"));
            if (CONTESTS.get(liveId) == null) {
                return ApiServer.fail("直播不存在");
            }
            final Map<Long, LinkedHashSet<Long>> votes = pgcVotesOf(liveId);
            List<JSONObject> rows = new ArrayList<>();
            for (Long uid : candidates(store, liveId)) {
                Store.User u = store.user(uid);
                LinkedHashSet<Long> voters = votes.get(uid);
                JSONObject row = new JSONObject();
                row.put("uid", uid);
                row.put("nick_name", u.profile.getString("nick_name"));
                row.put("avatars_url", u.profile.getString("avatars_url"));
                row.put("signature", u.profile.getString("signature"));
                row.put("vote_num", voters == null ? 0 : voters.size());
                row.put("is_support", voters != null && call.user != null && voters.contains(call.user.id) ? 1 : 0);
                rows.add(row);
            }
            Collections.sort(rows, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return b.getIntValue("vote_num") - a.getIntValue("vote_num");
                }
            });
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(rows)));
        });
        // A vote for a candidate, signed as PgcVoteAdapter signs it with the day's key (k14); one a
        // voter for each candidate.
        ApiServer.route("/pgcLiveSupport.action", false, call -> {
            long liveId = parse(call.str("live_id"));
            if (CONTESTS.get(liveId) == null) {
                return ApiServer.fail("直播不存在");
            }
            String expected = md5("uid=" + call.user.id + "&xykj&nonce_str=" + call.str("nonce_str") + "&bufukey="
                    + store.signKey + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
            if (!expected.equals(call.str("signcode"))) {
                return ApiServer.fail("签名错误");
            }
            if (!candidates(store, liveId).contains(call.num("buid"))) {
                return ApiServer.fail("该选手不在本场直播中");
            }
            Map<Long, LinkedHashSet<Long>> votes = pgcVotesOf(liveId);
            LinkedHashSet<Long> voters = votes.get(call.num("buid"));
            if (voters == null) {
                voters = new LinkedHashSet<>();
                votes.put(call.num("buid"), voters);
            }
            if (!voters.add(call.user.id)) {
                return ApiServer.fail("不能重复投票");
            }
            return ApiServer.ok(null);
        });

        // ---- video PKs ----

        // A PK of two videos (OnlineVideoPKReslutBean reads body.pkId).
        ApiServer.route("/pk_pkgroup/insert_pkgroup.action", false, call -> {
            JSONObject a = store.media.get(call.num("oldMediaId"));
            JSONObject b = store.media.get(call.num("newMediaId"));
            if (a == null || b == null) {
                return ApiServer.fail("视频不存在");
            }
            if (a == b) {
                return ApiServer.fail("不能和自己的视频PK");
            }
            JSONObject pk = new JSONObject();
            pk.put("id", nextPkId++);
            pk.put("a_media_id", a.getLongValue("id"));
            pk.put("b_media_id", b.getLongValue("id"));
            pk.put("uid", call.user.id);
            pk.put("created", store.now());
            pk.put("end_time", call.num("endTime"));
            pk.put("clicks", 0);
            PKS.put(pk.getLongValue("id"), pk);
            JSONObject body = new JSONObject();
            body.put("pkId", pk.getLongValue("id"));
            return ApiServer.ok(body);
        });
        // One PK (PkgroupDyInfoResult reads body as PkgroupMsg).
        ApiServer.route("/pk_pkgroup/pkgroup_one_opt.action", true, call -> {
            JSONObject pk = PKS.get(call.num("pkgroupId"));
            if (pk == null) {
                return ApiServer.fail("PK不存在");
            }
            JSONObject body = pk.clone();
            body.put("flowers", flowersIn(pk.getLongValue("id"), 0));
            return ApiServer.ok(body);
        });
        // Each opening of a PK counts.
        ApiServer.route("/pk_pkgroup/addPkgroupClickNumb.action", true, call -> {
            JSONObject pk = PKS.get(call.num("pkgroupId"));
            if (pk == null) {
                return ApiServer.fail("PK不存在");
            }
            pk.put("clicks", pk.getIntValue("clicks") + 1);
            return ApiServer.ok(null);
        });
        // A PK's comments after the one with id commentCursorId (-1: from the start) (PkCommentPJResult).
        ApiServer.route("/pkCommentPJ.action", true, call -> {
            if (PKS.get(call.num("pkgroupId")) == null) {
                return ApiServer.fail("PK不存在");
            }
            List<JSONObject> all = pkCommentsOf(call.num("pkgroupId"));
            JSONObject body = new JSONObject();
            body.put("commentTotal", all.size());
            body.put("pkCommentPJList", new JSONArray(new ArrayList<Object>(Store.after(all, call.num("commentCursorId"), call.num("pageSize")))));
            return ApiServer.ok(body);
        });
        // A comment on a PK, or a reply to a user in it; an empty one is refused (PkCommentResult).
        ApiServer.route("/pk_comment/insertPkgroupComment.action", false, call -> {
            if (PKS.get(call.num("pkgroupId")) == null) {
                return ApiServer.fail("PK不存在");
            }
            if (isEmpty(call.str("content")) || call.str("content").trim().isEmpty()) {
                return ApiServer.fail("评论内容不能为空");
            }
            JSONObject c = new JSONObject();
            c.put("id", nextPkCommentId++);
            c.put("pkGroupId", call.num("pkgroupId"));
            c.put("auserId", call.user.id);
            c.put("anickName", call.user.profile.getString("nick_name"));
            c.put("avatarsUrl", call.user.profile.getString("avatars_url"));
            Store.User to = store.user(call.num("buserId"));
            c.put("buserId", to == null ? 0 : to.id);
            c.put("bnickName", to == null ? null : to.profile.getString("nick_name"));
            c.put("type", call.num("type"));
            c.put("content", call.str("content"));
            c.put("createTime", store.now());
            pkCommentsOf(call.num("pkgroupId")).add(c);
            return ApiServer.ok(c);
        });
        // Who gave flowers in a PK (to one of its videos when mediaId is given), most first, after
        // the giver whose order_id is orderId (-1: from the start) (PkFlowerListResult).
        ApiServer.route("/pkFlowerList.action", true, call -> {
            if (PKS.get(call.num("pkGroupId")) == null) {
                return ApiServer.fail("PK不存在");
            }
            final Map<Long, Long> given = new LinkedHashMap<>();
            for (JSONObject f : FLOWERS) {
                if (f.getLongValue("pkgroup_id") == call.num("pkGroupId")
                        && (call.num("mediaId") <= 0 || f.getLongValue("media_id") == call.num("mediaId"))) {
                    Long n = given.get(f.getLongValue("uid"));
                    given.put(f.getLongValue("uid"), (n == null ? 0 : n) + f.getLongValue("number"));
                }
            }
            List<Long> givers = new ArrayList<>(given.keySet());
            Collections.sort(givers, new Comparator<Long>() {
                @Override
                public int compare(Long a, Long b) {
                    return Long.compare(given.get(b), given.get(a));
                }
            });
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < givers.size(); i++) {
                Store.User u = store.user(givers.get(i));
                JSONObject row = new JSONObject();
                // order_id is the row's place: the app pages on from the last one it holds.
                row.put("id", i + 1);
                row.put("order_id", i + 1);
                row.put("uid", u.id);
                row.put("nick_name", u.profile.getString("nick_name"));
                row.put("avatars_url", u.profile.getString("avatars_url"));
                row.put("number", String.valueOf(given.get(u.id)));
                rows.add(row);
            }
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.after(rows, call.num("orderId"), call.num("pageSize")))));
        });
        registerGroups();
    }

    /** Elections, fights, promotions, notices and the slot game. */
    static void registerGroups() {
        final Store store = ApiServer.STORE;

        // An election's page: its detail, its rooms and how many entries it has (ElectionHomeResult).
        ApiServer.route("/hx/matchIndex.action", true, call -> {
            JSONObject c = CONTESTS.get(call.num("id"));
            if (c == null) {
                return ApiServer.fail("赛事不存在");
            }
            JSONObject detail = new JSONObject();
            for (String key : new String[]{"name", "content", "end_time", "bg_image_url"}) {
                detail.put(key, c.get(key));
            }
            detail.put("image_url", c.getString("bg_image_url"));
            JSONObject body = new JSONObject();
            body.put("detail", detail);
            body.put("group", c.getJSONArray("groups"));
            body.put("media_num", ranked(store, c.getLongValue("id")).size());
            return ApiServer.ok(body);
        });
        // Whether the caller may enter the contest (videoId), in the group asked for (topicId) or theirs
        // (SendVideoCheckResult): code 1 yes, 9 first a contact phone (WriteSelfInfoActivity); count
        // their entries, maxnum how many one may make, number how many are left.
        ApiServer.route("/sendVideoCheck.action", false, call -> {
            JSONObject c = CONTESTS.get(call.num("videoId"));
            if (c == null) {
                return ApiServer.fail("赛事不存在");
            }
            if (c.getIntValue("status") != OPEN) {
                return ApiServer.fail(c.getIntValue("status") == ENDED ? "赛事已结束！" : "赛事未开始！");
            }
            int count = 0;
            for (JSONObject m : ranked(store, c.getLongValue("id"))) {
                count += m.getLongValue("user_id") == call.user.id ? 1 : 0;
            }
            JSONObject g = groupOf(store, c.getLongValue("id"), call.user.id);
            boolean reachable = !isEmpty(call.user.profile.getString("mobile"))
                    || !isEmpty(call.user.profile.getString("contact_mobile"));
            JSONObject body = new JSONObject();
            body.put("code", reachable ? 1 : 9);
            body.put("tips", reachable ? "" : "请留下联系电话，获奖后方便联系您");
            body.put("count", count);
            body.put("maxnum", ENTRIES_EACH);
            body.put("number", Math.max(0, ENTRIES_EACH - count));
            body.put("group_id", call.num("topicId") != 0 ? call.num("topicId") : g == null ? 0 : g.getLongValue("id"));
            return ApiServer.ok(body);
        });
        // The room a user is in: the room of their entry, else the one with fewest entries.
        ApiServer.route("/hx/joinGroup.action", false, call -> {
            JSONObject g = groupOf(store, call.num("sub_match_id"), call.user.id);
            return g == null ? ApiServer.fail("赛事不存在") : ApiServer.ok(g);
        });
        // A room's users by popularity (the votes of their entries in it), with the caller's place
        // (RoomRankResult): pnumber_distance is the gap to the one above; rank_100_num the share
        // of the room the caller is ahead of, in percent.
        ApiServer.route("/hx/groupRank.action", true, call -> {
            List<JSONObject> rows = groupRanking(store, call.num("sub_match_id"), call.num("group_id"), call.user);
            JSONObject mine = null;
            for (JSONObject r : rows) {
                if (r.getIntValue("is_self") == 1) {
                    mine = r;
                }
            }
            JSONObject body = new JSONObject();
            body.put("rank_list", new JSONArray(new ArrayList<Object>(Store.page(rows, call.num("pageindex"), call.num("pagesize")))));
            body.put("my_rank_info", mine);
            body.put("num", mine == null ? 0 : mine.getIntValue("pnumber"));
            body.put("rank_100_num", mine == null || rows.size() < 2 ? 0 : (rows.size() - mine.getIntValue("rank_number")) * 100 / (rows.size() - 1));
            return ApiServer.ok(body);
        });
        // A room's entries, most votes first (ElectionVideoListResult).
        ApiServer.route("/hx/groupMedia.action", true, call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : ranked(store, call.num("sub_match_id"))) {
                if (m.getLongValue("group_id") == call.num("group_id")) {
                    list.add(m);
                }
            }
            return videoList(store, Store.page(list, call.num("pageindex"), call.num("pagesize")), call.user);
        });
        // The caller's own entries in an election, newest first, each with its votes (hot) and place
        // (pnumber) in the election (SendElectionResult: ok, code 100, result).
        ApiServer.route("/hx/upLoadedMedia.action", true, call -> {
            List<JSONObject> all = ranked(store, call.num("sub_match_id"));
            JSONArray mine = new JSONArray();
            for (int i = 0; i < all.size(); i++) {
                JSONObject m = all.get(i);
                if (m.getLongValue("user_id") != call.num("user_id")) {
                    continue;
                }
                JSONObject e = new JSONObject();
                for (String key : new String[]{"id", "user_id", "title", "content", "media_url", "images_url",
                        "width", "height", "status", "back_color", "media_duration"}) {
                    e.put(key, m.get(key));
                }
                e.put("match_id", call.num("sub_match_id"));
                e.put("create_time", Store.time(m.getLongValue("created")));
                e.put("hot", votesOf(m.getLongValue("id")).size());
                e.put("pnumber", i + 1);
                mine.add(0, e);
            }
            JSONObject out = ApiServer.ok(null);
            out.put("ok", true);
            out.put("code", 100);
            out.put("result", mine);
            return out;
        });
        // All of an election's entries, newest first.
        ApiServer.route("/electionVideo.action", true, call -> {
            List<JSONObject> list = ranked(store, call.num("matchId"));
            Collections.sort(list, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Long.compare(b.getLongValue("id"), a.getLongValue("id"));
                }
            });
            return videoList(store, Store.page(list, call.num("page"), call.num("pageSize")), call.user);
        });

        // The posts written for a contest (circle posts that carry its sub_match_id), newest first (TopicListResult).
        ApiServer.route("/hx/topic.action", true, call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : store.topics.values()) {
                if (t.getLongValue("sub_match_id") == call.num("sub_match_id")) {
                    list.add(CircleRoutes.topicView(t));
                }
            }
            Collections.reverse(list);
            JSONArray page = new JSONArray(new ArrayList<Object>(Store.page(list, call.num("pageindex"), call.num("pagesize"))));
            JSONObject out = ApiServer.ok(page);
            out.put("data", page);
            out.put("list", page);
            return out;
        });
        // Joining a fight's chat room: the member is kept with the contest.
        ApiServer.route("/comtention_match/addChatroomUser.action", false, call -> {
            JSONObject c = CONTESTS.get(call.num("chatroom_id"));
            if (c == null) {
                return ApiServer.fail("聊天室不存在");
            }
            JSONArray members = c.getJSONArray("chat_members");
            if (members == null) {
                members = new JSONArray();
                c.put("chat_members", members);
            }
            if (!members.contains(call.user.id)) {
                members.add(call.user.id);
            }
            return ApiServer.ok(null);
        });
        // The caller's fight group with its players, most votes first (FightMainStartResult).
        ApiServer.route("/comtention_match/getStartIndex.action", true, call -> {
            JSONObject c = CONTESTS.get(call.num("sub_match_id"));
            JSONObject g = groupOf(store, call.num("sub_match_id"), call.user == null ? 0 : call.user.id);
            if (c == null || g == null) {
                return ApiServer.fail("赛事不存在");
            }
            JSONObject body = groupView(store, c, g, call.user, Store.page(groupPlayers(store, c, g, call.user),
                    call.num("pageindex"), call.num("pagesize")));
            return ApiServer.ok(body);
        });
        // Every group of a fight with its players (FightMainEndResult.grouplist).
        ApiServer.route("/comtention_match/getEndIndex.action", true, call -> {
            JSONObject c = CONTESTS.get(call.num("sub_match_id"));
            if (c == null) {
                return ApiServer.fail("赛事不存在");
            }
            JSONObject body = new JSONObject();
            body.put("grouplist", groups(store, c, call.user, call.num("pagesize")));
            return ApiServer.ok(body);
        });
        // A fight's main page: its name and every group with its players (FightMainResult).
        ApiServer.route("/fightMain.action", true, call -> {
            JSONObject c = CONTESTS.get(call.num("sub_match_id"));
            if (c == null) {
                return ApiServer.fail("赛事不存在");
            }
            JSONObject sub = new JSONObject();
            sub.put("name", c.getString("name"));
            JSONObject body = new JSONObject();
            body.put("sub_match", sub);
            body.put("grouplist", groups(store, c, call.user, call.num("pagesize")));
            return ApiServer.ok(body);
        });
        // The same groups as a list (FightPromotionListResult).
        ApiServer.route("/comtention_match/getMatchGroup.action", true, call -> {
            JSONObject c = CONTESTS.get(call.num("sub_match_id"));
            return c == null ? ApiServer.fail("赛事不存在") : ApiServer.ok(groups(store, c, call.user, call.num("pagesize")));
        });
        // More players of one group (FightPromotionLoadResult).
        ApiServer.route("/fightPromotionLoad.action", true, call -> {
            for (JSONObject c : CONTESTS.values()) {
                for (Object o : c.getJSONArray("groups")) {
                    if (((JSONObject) o).getLongValue("id") == call.num("id")) {
                        return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.page(
                                groupPlayers(store, c, (JSONObject) o, call.user), call.num("page"), call.num("arg2")))));
                    }
                }
            }
            return ApiServer.fail("分组不存在");
        });
        // A user's entry in a group (FightGetMediaResult).
        ApiServer.route("/comtention_match/getMatchMediaByUid.action", true, call -> {
            for (JSONObject m : store.media.values()) {
                if (m.getLongValue("group_id") == call.num("group_id") && m.getLongValue("user_id") == call.num("uid")) {
                    return ApiServer.ok(fightMedia(store, m, store.user(call.num("login_uid"))));
                }
            }
            return ApiServer.fail("该选手还没有作品");
        });

        // Who goes on: the first half (rounded up) of a contest's entrants by votes, page by page (RiseRankResult).
        ApiServer.route("/riseRank.action", true, call -> {
            List<JSONObject> users = entrants(store, call.num("matchId"));
            List<JSONObject> risen = new ArrayList<>(users.subList(0, (users.size() + 1) / 2));
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.page(risen, call.num("page"), call.num("pageSize")))));
        });
        // The final ranking of a contest's entrants (FinalRiseRankResult).
        ApiServer.route("/220/finalRiseRank.action", true, call ->
                ApiServer.ok(new JSONArray(new ArrayList<Object>(entrants(store, call.num("sub_match_id"))))));

        // The challenges, open ones first, each with its three leading entries (HomeChallengeResult);
        // relatedId or challengeId asks for one. Its status here: 0 not started, 1 running, 2 ended.
        ApiServer.route("/homeChallenge.action", true, call -> {
            long only = call.num("challengeId") != 0 ? call.num("challengeId") : call.num("relatedId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : CONTESTS.values()) {
                if (c.getIntValue("type") != TYPE_CHALLENGE || (only != 0 && c.getLongValue("id") != only)) {
                    continue;
                }
                JSONObject row = new JSONObject();
                for (String key : new String[]{"id", "name", "content", "end_time", "bg_image_url", "share_title"}) {
                    row.put(key, c.get(key));
                }
                row.put("type", TYPE_CHALLENGE);
                row.put("status", c.getIntValue("status") == OPEN ? 1 : c.getIntValue("status") == NOT_STARTED ? 0 : 2);
                row.put("coin_pool", c.getLongValue("pool"));
                row.put("pool_init_coin", c.getLongValue("pool"));
                row.put("is_coin_show", 1);
                List<JSONObject> ranked = ranked(store, c.getLongValue("id"));
                row.put("player_count", candidates(store, c.getLongValue("id")).size());
                JSONArray players = new JSONArray();
                for (int i = 0; i < Math.min(3, ranked.size()); i++) {
                    JSONObject e = entryView(store, c, ranked.get(i), i + 1, call.user);
                    JSONObject p = new JSONObject();
                    p.put("media_id", String.valueOf(e.getLongValue("media_id")));
                    p.put("image_url", e.getString("images_url"));
                    p.put("media_url", e.getString("media_url"));
                    p.put("width", e.getIntValue("width"));
                    p.put("height", e.getIntValue("height"));
                    p.put("vote_num", e.getIntValue("vote_num"));
                    p.put("coin", String.valueOf(e.getDoubleValue("coin")));
                    p.put("is_vote", e.getIntValue("is_vote"));
                    p.put("is_champion", i == 0 && c.getIntValue("status") == ENDED ? 1 : 0);
                    p.put("is_coin_show", 1);
                    players.add(p);
                }
                row.put("players_media", players);
                rows.add(row);
            }
            Collections.sort(rows, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return (a.getIntValue("status") == 1 ? 0 : 1) - (b.getIntValue("status") == 1 ? 0 : 1);
                }
            });
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.page(rows, call.num("pageIndex"), call.num("pageSize")))));
        });
        // A fight group's players, page by page (FightWorkListResult; FightUserListResult reads uid and nick_name).
        ApiServer.route("/fightWorkList.action", true, call -> {
            long groupId = call.num("groupId") != 0 ? call.num("groupId") : call.num("id");
            long page = call.num("page") != 0 ? call.num("page") : call.num("pageIndex");
            for (JSONObject c : CONTESTS.values()) {
                for (Object o : c.getJSONArray("groups")) {
                    if (((JSONObject) o).getLongValue("id") == groupId) {
                        List<JSONObject> rows = groupPlayers(store, c, (JSONObject) o, call.user);
                        for (JSONObject r : rows) {
                            r.put("uid", r.getLongValue("id"));
                        }
                        return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.page(rows, page, call.num("pageSize")))));
                    }
                }
            }
            return ApiServer.fail("分组不存在");
        });
        // A match's page (MatchHomeResult): the match itself as its round, its prize pool, and its
        // entries most votes first.
        ApiServer.route("/matchHome.action", true, call -> {
            JSONObject c = CONTESTS.get(call.num("id"));
            if (c == null) {
                return ApiServer.fail("赛事不存在");
            }
            JSONObject round = new JSONObject();
            round.put("name", c.getString("name"));
            round.put("start_time", c.getString("start_time"));
            JSONArray prize = new JSONArray();
            if (c.getLongValue("pool") > 0) {
                JSONObject p = new JSONObject();
                p.put("prize_name", "奖池");
                p.put("prize_content", c.getLongValue("pool") + "币");
                prize.add(p);
            }
            JSONArray media = new JSONArray();
            for (JSONObject m : ranked(store, c.getLongValue("id"))) {
                Store.User owner = store.user(m.getLongValue("user_id"));
                JSONObject v = new JSONObject();
                v.put("media_id", m.getLongValue("id"));
                v.put("cover_image", m.getString("images_url"));
                v.put("nick_name", owner == null ? null : owner.profile.getString("nick_name"));
                v.put("content", m.getString("content"));
                media.add(v);
            }
            JSONArray rounds = new JSONArray();
            rounds.add(round);
            JSONObject body = new JSONObject();
            body.put("matchs", rounds);
            body.put("prize", prize);
            body.put("media", media);
            return ApiServer.ok(body);
        });
        // A live match (LiveMatchResult): its rule, and the live rooms in it (rooms here are not
        // entered in matches, so none).
        ApiServer.route("/getLiveMatchIndex.action", true, call -> {
            JSONObject c = CONTESTS.get(call.num("sub_match_id"));
            if (c == null) {
                return ApiServer.fail("赛事不存在");
            }
            JSONObject match = new JSONObject();
            match.put("name", c.getString("name"));
            match.put("content", c.getString("content"));
            match.put("image_url", c.getString("bg_image_url"));
            match.put("status", c.getIntValue("status"));
            match.put("start_time", c.getString("start_time"));
            match.put("end_time", c.getString("end_time"));
            match.put("player_num", candidates(store, c.getLongValue("id")).size());
            JSONObject body = new JSONObject();
            body.put("match", match);
            body.put("live", new JSONArray());
            return ApiServer.ok(body);
        });
        // The notice of a contest (GameNoticeResult): its id, name and picture.
        ApiServer.route("/gameNotice.action", true, call -> {
            JSONObject c = CONTESTS.get(call.num("id"));
            if (c == null) {
                return ApiServer.fail("活动不存在");
            }
            JSONObject body = new JSONObject();
            body.put("id", c.getLongValue("id"));
            body.put("name", c.getString("name"));
            body.put("image_url", c.getString("bg_image_url"));
            return ApiServer.ok(body);
        });
        // The slot game: the bet is taken from the coins; three equal wheels win ten times it,
        // two equal twice it, else nothing (GameResult).
        ApiServer.route("/gameResult.action", false, call -> {
            long price = call.num("price");
            if (price != 100 && price != 200 && price != 500) {
                return ApiServer.fail("投币金额不对");
            }
            if (store.coins(call.user) < price) {
                return ApiServer.fail("金币不足");
            }
            store.addCoins(call.user, -price);
            int[] r = {RANDOM.nextInt(10), RANDOM.nextInt(10), RANDOM.nextInt(10)};
            long win = winOf(price, r);
            store.addCoins(call.user, win);
            JSONObject result = new JSONObject();
            result.put("round1", r[0]);
            result.put("round2", r[1]);
            result.put("round3", r[2]);
            JSONObject body = new JSONObject();
            body.put("win_amount", String.valueOf(win));
            body.put("result", result);
            return ApiServer.ok(body);
        });
    }

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    /** What a slot round pays: three equal wheels ten times the bet, two equal twice, else 0. */
    static long winOf(long price, int[] r) {
        if (r[0] == r[1] && r[1] == r[2]) {
            return price * 10;
        }
        if (r[0] == r[1] || r[1] == r[2] || r[0] == r[2]) {
            return price * 2;
        }
        return 0;
    }

    /** The group of a contest that holds the user's entry, else the one with fewest entries. */
    static JSONObject groupOf(Store store, long contestId, long uid) {
        JSONObject c = CONTESTS.get(contestId);
        if (c == null || c.getJSONArray("groups").isEmpty()) {
            return null;
        }
        JSONObject fewest = null;
        int least = Integer.MAX_VALUE;
        for (Object o : c.getJSONArray("groups")) {
            JSONObject g = (JSONObject) o;
            int n = 0;
            for (JSONObject m : ranked(store, contestId)) {
                if (m.getLongValue("group_id") == g.getLongValue("id")) {
                    if (m.getLongValue("user_id") == uid) {
                        return g;
                    }
                    n++;
                }
            }
            if (n < least) {
                least = n;
                fewest = g;
            }
        }
        return fewest;
    }

    /** The users of a room by their votes there, under RoomRankListBean's names. */
    static List<JSONObject> groupRanking(Store store, long contestId, long groupId, Store.User viewer) {
        final Map<Long, Integer> byUser = new LinkedHashMap<>();
        for (JSONObject m : ranked(store, contestId)) {
            if (m.getLongValue("group_id") == groupId) {
                Integer n = byUser.get(m.getLongValue("user_id"));
                byUser.put(m.getLongValue("user_id"), (n == null ? 0 : n) + votesOf(m.getLongValue("id")).size());
            }
        }
        List<Long> uids = sortedByCount(byUser);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < uids.size(); i++) {
            Store.User u = store.user(uids.get(i));
            JSONObject row = new JSONObject();
            row.put("id", u.id);
            row.put("nick_name", u.profile.getString("nick_name"));
            row.put("avatars_url", u.profile.getString("avatars_url"));
            row.put("pnumber", byUser.get(u.id));
            row.put("rank_number", i + 1);
            row.put("pnumber_distance", i == 0 ? 0 : byUser.get(uids.get(i - 1)) - byUser.get(u.id));
            row.put("is_self", viewer != null && viewer.id == u.id ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    /** A contest's entrants by their votes, under RiseRank's and FinalRiseRank's names. */
    static List<JSONObject> entrants(Store store, long contestId) {
        final Map<Long, Integer> byUser = new LinkedHashMap<>();
        for (JSONObject m : ranked(store, contestId)) {
            Integer n = byUser.get(m.getLongValue("user_id"));
            byUser.put(m.getLongValue("user_id"), (n == null ? 0 : n) + votesOf(m.getLongValue("id")).size());
        }
        List<JSONObject> out = new ArrayList<>();
        List<Long> uids = sortedByCount(byUser);
        for (int i = 0; i < uids.size(); i++) {
            Store.User u = store.user(uids.get(i));
            JSONObject row = new JSONObject();
            row.put("uid", u.id);
            row.put("nick_name", u.profile.getString("nick_name"));
            row.put("avatars_url", u.profile.getString("avatars_url"));
            row.put("rank", i + 1);
            out.add(row);
        }
        return out;
    }

    private static List<Long> sortedByCount(final Map<Long, Integer> counts) {
        List<Long> keys = new ArrayList<>(counts.keySet());
        Collections.sort(keys, new Comparator<Long>() {
            @Override
            public int compare(Long a, Long b) {
                return counts.get(b) - counts.get(a);
            }
        });
        return keys;
    }

    /** Videos under HandpickBean's names with their votes (ElectionVideoListResult.HandpickList). */
    static JSONObject videoList(Store store, List<JSONObject> list, Store.User viewer) {
        JSONArray media = new JSONArray();
        for (JSONObject m : list) {
            JSONObject v = store.mediaView(m, viewer);
            v.put("vote_num", votesOf(m.getLongValue("id")).size());
            media.add(v);
        }
        JSONObject body = new JSONObject();
        body.put("search_name", "");
        body.put("media", media);
        body.put("special", new JSONArray());
        return ApiServer.ok(body);
    }

    /** An entry under FightMainMediaBean's names. */
    static JSONObject fightMedia(Store store, JSONObject m, Store.User viewer) {
        JSONObject v = store.mediaView(m, viewer);
        v.put("sub_match_id", m.getLongValue("sub_match_id"));
        v.put("group_id", m.getLongValue("group_id"));
        v.put("vote_num", votesOf(m.getLongValue("id")).size());
        v.put("is_vote", viewer != null && votesOf(m.getLongValue("id")).contains(viewer.id) ? 1 : 0);
        return v;
    }

    /** A group's players (one row per entry), most votes first; the first half (rounded up) pass. */
    static List<JSONObject> groupPlayers(Store store, JSONObject c, JSONObject g, Store.User viewer) {
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject m : ranked(store, c.getLongValue("id"))) {
            if (m.getLongValue("group_id") == g.getLongValue("id")) {
                entries.add(m);
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            JSONObject m = entries.get(i);
            Store.User u = store.user(m.getLongValue("user_id"));
            JSONObject row = new JSONObject();
            row.put("id", u.id);
            row.put("nick_name", u.profile.getString("nick_name"));
            row.put("avatars_url", u.profile.getString("avatars_url"));
            row.put("signature", u.profile.getString("signature"));
            row.put("status", m.getIntValue("status"));
            row.put("is_pass", i < (entries.size() + 1) / 2 ? 1 : 0);
            row.put("media", fightMedia(store, m, viewer));
            out.add(row);
        }
        return out;
    }

    static JSONObject groupView(Store store, JSONObject c, JSONObject g, Store.User viewer, List<JSONObject> players) {
        JSONObject out = new JSONObject();
        out.put("id", g.getLongValue("id"));
        out.put("sub_match_id", c.getLongValue("id"));
        out.put("group_name", g.getString("name"));
        out.put("status", c.getIntValue("status"));
        out.put("start_time", c.getString("start_time"));
        out.put("end_time", c.getString("end_time"));
        out.put("signature", c.getString("content"));
        // The contest's picture stands for the group's (none: empty, FightMainStartBean copies no nulls).
        String picture = c.getString("bg_image_url") == null ? "" : c.getString("bg_image_url");
        out.put("avatars_url", picture);
        out.put("group_image", picture);
        out.put("background_color", "");
        out.put("playerlist", new JSONArray(new ArrayList<Object>(players)));
        return out;
    }

    static JSONArray groups(Store store, JSONObject c, Store.User viewer, long size) {
        JSONArray out = new JSONArray();
        for (Object o : c.getJSONArray("groups")) {
            JSONObject g = (JSONObject) o;
            out.add(groupView(store, c, g, viewer, Store.page(groupPlayers(store, c, g, viewer), 1, size)));
        }
        return out;
    }

    // ---- what the tests and the start walk read or do at the server ----

    /** Offers a new challenge (what the server's staff do): status OPEN, NOT_STARTED or ENDED. Returns its id. */
    public static long addChallenge(String name, String content, long pool, int status) {
        synchronized (ApiServer.STORE) {
            return contest(nextContestId, TYPE_CHALLENGE, status, name, content, pool);
        }
    }

    /** Offers a new open plain event (entries and a ranking, no prize pool); returns its id. */
    public static long addEvent(String name, String content) {
        synchronized (ApiServer.STORE) {
            return contest(nextContestId, TYPE_NORMAL, OPEN, name, content, 0);
        }
    }

    /** Offers a new open activity that is a web page at url; returns its id. */
    public static long addPage(String name, String url) {
        synchronized (ApiServer.STORE) {
            long id = contest(nextContestId, TYPE_PAGE, OPEN, name, name, 0);
            CONTESTS.get(id).put("h5_url", url);
            return id;
        }
    }

    /**
     * Offers a new open election (its groups are rooms) or fight (its groups are fight groups); the
     * groups get the ids id*100+1, id*100+2, ... in the order named. Returns its id.
     */
    public static long addGrouped(boolean fight, String name, String content, String... groupNames) {
        synchronized (ApiServer.STORE) {
            long id = contest(nextContestId, fight ? TYPE_FIGHT : TYPE_ELECTION, OPEN, name, content, 0);
            for (int i = 0; i < groupNames.length; i++) {
                group(id, id * 100 + i + 1, groupNames[i]);
            }
            return id;
        }
    }

    /** How many votes an entry has. */
    public static int votes(long mediaId) {
        synchronized (ApiServer.STORE) {
            return votesOf(mediaId).size();
        }
    }

    /** How many votes a candidate has in a PGC live. */
    public static int pgcVotes(long liveId, long uid) {
        synchronized (ApiServer.STORE) {
            LinkedHashSet<Long> voters = pgcVotesOf(liveId).get(uid);
            return voters == null ? 0 : voters.size();
        }
    }

    /** Flowers a user gives to a video in a PK (sent from the PK's web page, which the app only shows). */
    public static void giveFlowers(long pkId, long mediaId, long uid, int number) {
        synchronized (ApiServer.STORE) {
            JSONObject f = new JSONObject();
            f.put("id", nextFlowerId++);
            f.put("pkgroup_id", pkId);
            f.put("media_id", mediaId);
            f.put("uid", uid);
            f.put("number", number);
            FLOWERS.add(f);
        }
    }

    // ---- ranking ----

    static LinkedHashSet<Long> votesOf(long mediaId) {
        LinkedHashSet<Long> set = VOTES.get(mediaId);
        if (set == null) {
            set = new LinkedHashSet<>();
            VOTES.put(mediaId, set);
        }
        return set;
    }

    static Map<Long, LinkedHashSet<Long>> pgcVotesOf(long liveId) {
        Map<Long, LinkedHashSet<Long>> map = PGC_VOTES.get(liveId);
        if (map == null) {
            map = new LinkedHashMap<>();
            PGC_VOTES.put(liveId, map);
        }
        return map;
    }

    static List<JSONObject> pkCommentsOf(long pkId) {
        List<JSONObject> list = PK_COMMENTS.get(pkId);
        if (list == null) {
            list = new ArrayList<>();
            PK_COMMENTS.put(pkId, list);
        }
        return list;
    }

    static long flowersIn(long pkId, long mediaId) {
        long n = 0;
        for (JSONObject f : FLOWERS) {
            if (f.getLongValue("pkgroup_id") == pkId && (mediaId == 0 || f.getLongValue("media_id") == mediaId)) {
                n += f.getLongValue("number");
            }
        }
        return n;
    }

    /** A contest's entries, most votes first; equal votes: the earlier entry first. */
    static List<JSONObject> ranked(Store store, long contestId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : store.media.values()) {
            if (m.getLongValue("sub_match_id") == contestId) {
                out.add(m);
            }
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int d = votesOf(b.getLongValue("id")).size() - votesOf(a.getLongValue("id")).size();
                return d != 0 ? d : Long.compare(a.getLongValue("id"), b.getLongValue("id"));
            }
        });
        return out;
    }

    /** The users with entries in a contest, in the order they entered. */
    static List<Long> candidates(Store store, long contestId) {
        LinkedHashSet<Long> out = new LinkedHashSet<>();
        for (JSONObject m : store.media.values()) {
            if (m.getLongValue("sub_match_id") == contestId) {
                out.add(m.getLongValue("user_id"));
            }
        }
        return new ArrayList<>(out);
    }

    /** A share of the pool by votes, to two decimals: pool × votes / all votes. */
    static double share(long pool, int votes, int allVotes) {
        return allVotes == 0 ? 0 : Math.floor(pool * 100.0 * votes / allVotes) / 100;
    }

    static int allVotes(Store store, long contestId) {
        int n = 0;
        for (JSONObject m : ranked(store, contestId)) {
            n += votesOf(m.getLongValue("id")).size();
        }
        return n;
    }

    /** An entry under ChallengeBean's names, at its place in the ranking. */
    static JSONObject entryView(Store store, JSONObject contest, JSONObject m, int rank, Store.User viewer) {
        long id = m.getLongValue("id");
        Store.User owner = store.user(m.getLongValue("user_id"));
        int votes = votesOf(id).size();
        double coin = share(contest.getLongValue("pool"), votes, allVotes(store, contest.getLongValue("id")));
        JSONObject out = new JSONObject();
        out.put("id", id);
        out.put("media_id", id);
        for (String key : new String[]{"title", "content", "media_url", "images_url", "width", "height", "status", "is_acting"}) {
            out.put(key, m.get(key));
        }
        out.put("nick_name", owner == null ? null : owner.profile.getString("nick_name"));
        out.put("avatars_url", owner == null ? null : owner.profile.getString("avatars_url"));
        out.put("vote_num", votes);
        out.put("rank", rank);
        out.put("coin", coin);
        out.put("coin_yesterday", coin);
        out.put("match_status", contest.getIntValue("status"));
        out.put("is_vote", viewer != null && votesOf(id).contains(viewer.id) ? 1 : 0);
        out.put("is_self", viewer != null && owner != null && viewer.id == owner.id ? 1 : 0);
        return out;
    }

    /** A contest's players (an entrant's votes summed over their entries), most votes first, with their pool share. */
    static List<JSONObject> players(Store store, JSONObject contest) {
        final Map<Long, Integer> byUser = new LinkedHashMap<>();
        for (JSONObject m : ranked(store, contest.getLongValue("id"))) {
            Integer n = byUser.get(m.getLongValue("user_id"));
            byUser.put(m.getLongValue("user_id"), (n == null ? 0 : n) + votesOf(m.getLongValue("id")).size());
        }
        List<Long> uids = new ArrayList<>(byUser.keySet());
        Collections.sort(uids, new Comparator<Long>() {
            @Override
            public int compare(Long a, Long b) {
                return byUser.get(b) - byUser.get(a);
            }
        });
        int all = allVotes(store, contest.getLongValue("id"));
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < uids.size(); i++) {
            Store.User u = store.user(uids.get(i));
            JSONObject row = new JSONObject();
            row.put("uid", u.id);
            row.put("nick_name", u.profile.getString("nick_name"));
            row.put("avatars_url", u.profile.getString("avatars_url"));
            row.put("signature", u.profile.getString("signature"));
            row.put("sex", u.profile.getIntValue("sex"));
            row.put("level", u.profile.getIntValue("level"));
            row.put("vote_num", byUser.get(u.id));
            row.put("rowno", i + 1);
            row.put("coin", share(contest.getLongValue("pool"), byUser.get(u.id), all));
            out.add(row);
        }
        return out;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
