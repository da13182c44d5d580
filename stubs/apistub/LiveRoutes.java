/*
 * Part of the API server stand-in (see ApiServer): live rooms as the server books them (the video
 * stream itself is the live service's, not this server's) - opening and closing a room, the list of
 * open rooms, viewers coming and going, the gift list and gifts, which cost the sender coins the
 * store keeps (too few coins: refused) and count for the host; the host's heartbeat, room managers
 * and muting, chat lines (a barrage line costs coins), a viewer's entry and the live's end told to
 * the room through the live service's room messages, a live's totals, the stream address the live
 * service gives the host's room (for its playback); PK between two live rooms, or two hosts in one
 * PK room, scored by the gifts each side gets, with the winner; who is in a room; the songs a host
 * may play in the live.
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class LiveRoutes {

    private static final Map<Long, JSONObject> ROOMS = ApiServer.STORE.rooms;
    private static final Map<Long, LinkedHashSet<Long>> VIEWERS = ApiServer.STORE.viewers;
    private static final Map<Long, JSONObject> GIFTS = ApiServer.STORE.gifts;
    private static final Map<Long, Map<Long, Long>> GIVERS = ApiServer.STORE.givers;
    private static final Map<Long, JSONObject> ENDED = ApiServer.STORE.endedRooms;

    /** Coins one barrage line costs (the room footer says so). */
    private static final long BARRAGE_COST = 10;

    private LiveRoutes() {
    }

    /**
     * Tells everyone in the room through the live service's room messages that a user came in, in
     * the room's message form (userAction, actionParam: the user, body): 202 for a verified user,
     * else 203, a real user's entry (is_moke 0).
     */
    private static void announceEntry(JSONObject room, Store.User user) {
        JSONObject body = new JSONObject();
        body.put("is_moke", 0);
        JSONObject message = new JSONObject();
        message.put("userAction", user.profile.getIntValue("auth_type") == 1 ? 202 : 203);
        message.put("actionParam", sender(room, user).toJSONString());
        message.put("body", body.toJSONString());
        ZegoLiveRoom.sendRoomMessageFromServer(room.getString("id"), message.toJSONString());
    }

    /**
     * Tells everyone still in the room that the live is over, in the room's message form: 100 (the
     * room closed) from its host, with an empty body; a viewer's room then shows the live's result.
     */
    private static void announceClosed(JSONObject room) {
        JSONObject message = new JSONObject();
        message.put("userAction", 100);
        message.put("actionParam", sender(room, ApiServer.STORE.user(room.getLongValue("uid"))).toJSONString());
        message.put("body", "");
        ZegoLiveRoom.sendRoomMessageFromServer(room.getString("id"), message.toJSONString());
    }

    /** A room message's sender, its actionParam (MessageUserBean): the room and the user. */
    private static JSONObject sender(JSONObject room, Store.User user) {
        JSONObject who = new JSONObject();
        who.put("roomId", room.getString("id"));
        who.put("uid", user.id);
        who.put("level", user.profile.getIntValue("level"));
        who.put("avatars", user.profile.getString("avatars_url"));
        who.put("nickName", user.profile.getString("nick_name"));
        who.put("authImage", user.profile.getString("auth_image"));
        return who;
    }

    /**
     * A live's totals (LiveResultBean), the same for its host closing it and for a viewer asking
     * after it: how long it ran (s, until it closed), its most viewers at once, the coins its gifts
     * brought and its likes (the host's heartbeats count them).
     */
    private static JSONObject totals(JSONObject room) {
        long end = room.containsKey("ended") ? room.getLongValue("ended") : ApiServer.STORE.now();
        JSONObject body = new JSONObject();
        body.put("duration_time", (int) ((end - room.getLongValue("started")) / 1000));
        body.put("online_number", room.getIntValue("peak"));
        body.put("sum_card", room.getLongValue("coins"));
        body.put("support_num", room.getLongValue("likes"));
        return body;
    }

    static void register() {
        final Store store = ApiServer.STORE;

        // The live service's sign-in for this user (LiveIMUserResult): a signature made from the
        // user's id and session token; the live stand-ins only carry it.
        ApiServer.route("/generateSig.action", false, call -> {
            JSONObject body = new JSONObject();
            body.put("sig", Long.toHexString(call.user.id) + ":" + call.user.token);
            body.put("nick_name", call.user.profile.getString("nick_name"));
            body.put("avatars_url", call.user.profile.getString("avatars_url"));
            return ApiServer.ok(body);
        });
        // The video service's app id and key (ZegoTokenResult), hex as the app reads it.
        ApiServer.route("/ugc/getZegoToken.action", true, call -> {
            JSONObject body = new JSONObject();
            body.put("appid", 1L);
            body.put("app_secret", String.format("%064x", 0));
            return ApiServer.ok(body);
        });
        // Opens a room for the caller (closing any room of theirs still open) (CreateLiveRoomResult).
        ApiServer.route("/createLiveRoom.action", false, call -> {
            JSONObject room = newRoom(call, 0);
            long id = room.getLongValue("id");
            room.put("game", call.num("selectedGame"));
            JSONObject body = new JSONObject();
            body.put("live_id", id);
            body.put("fu_sum", call.user.profile.getIntValue("fu_sum"));
            body.put("is_special_uid", 0);
            body.put("share_data", share(room, call.user));
            return ApiServer.ok(body);
        });
        // The stream came up (or failed, with err_msg): the room goes live or is closed.
        ApiServer.Route ready = call -> {
            JSONObject room = ROOMS.get(call.num("live_id"));
            if (room == null || room.getLongValue("uid") != call.user.id) {
                return ApiServer.fail("直播间不存在");
            }
            String error = call.str("err_msg");
            if (call.path.equals("/ugc/liveErrorMessage.action") || (error != null && !error.isEmpty())) {
                close(room);
            } else {
                room.put("status", 1);
                // Without an address from the app, the live service's own for the host's stream.
                String hls = call.str("hls");
                room.put("hls", hls != null && !hls.isEmpty() ? hls
                        : ZegoLiveRoom.hlsUrlOf(room.getString("id"), room.getString("id")));
            }
            return ApiServer.ok(null);
        };
        ApiServer.route("/ugc/createOk.action", false, ready);
        ApiServer.route("/ugc/liveErrorMessage.action", false, ready);
        // The host closes the room: its totals (LiveResultResult: LiveResultBean).
        ApiServer.route("/destoryLiveRoom.action", false, call -> {
            JSONObject room = ROOMS.get(call.num("roomId"));
            if (room == null || room.getLongValue("uid") != call.user.id) {
                return ApiServer.fail("直播间不存在");
            }
            close(room);
            return ApiServer.ok(totals(room));
        });
        // A live's totals, as the result panel of a room asks for them once the live is over
        // (LiveResultResult: LiveResultBean): a past live's, or a room's still open so far.
        ApiServer.route("/liveResult.action", false, call -> {
            JSONObject room = ROOMS.get(call.num("roomId"));
            if (room == null) {
                room = ENDED.get(call.num("roomId"));
            }
            if (room == null) {
                return ApiServer.fail("直播间不存在");
            }
            return ApiServer.ok(totals(room));
        });
        // Open rooms, newest first (LiveNewListResult: LiveHotListBean; LiveListResult: LiveBody).
        ApiServer.route("/newLiveIndex.action", true, call -> {
            JSONObject body = new JSONObject();
            body.put("live", new JSONArray(new ArrayList<Object>(Store.after(roomViews(), call.num("lastid"), call.num("pagesize")))));
            body.put("lunbo", new JSONArray());
            body.put("match", new JSONArray());
            body.put("pk_live", new JSONArray());
            return ApiServer.ok(body);
        });
        ApiServer.route("/liveList.action", true, call -> {
            JSONObject body = new JSONObject();
            body.put("live_list", new JSONArray(new ArrayList<Object>(Store.page(roomViews(), call.num("page_index"), call.num("page_size")))));
            body.put("lunbo", new JSONArray());
            return ApiServer.ok(body);
        });
        // A viewer comes in (JoinLiveRoomResult: live_obj and share_data) or leaves.
        ApiServer.route("/ugc/livingRoom.action", false, call -> {
            JSONObject room = ROOMS.get(call.num("live_id"));
            if (room == null) {
                return ApiServer.fail("直播已结束");
            }
            Store.User host = store.user(room.getLongValue("uid"));
            if (host.id != call.user.id && VIEWERS.get(room.getLongValue("id")).add(call.user.id)) {
                room.put("peak", Math.max(room.getIntValue("peak"), VIEWERS.get(room.getLongValue("id")).size()));
                announceEntry(room, call.user);
            }
            JSONObject live = roomView(room);
            live.put("user_id", host.id);
            live.put("disagree_no", host.profile.getString("disagree_no"));
            live.put("name", host.profile.getString("nick_name"));
            live.put("level", host.profile.getIntValue("level"));
            live.put("fu_sum", host.profile.getIntValue("fu_sum"));
            live.put("is_attention", store.followsOf(call.user.id).contains(host.id) ? 0 : 1);
            live.put("is_forbidden", 0);
            live.put("live_duration", (int) ((store.now() - room.getLongValue("started")) / 1000));
            live.put("id", room.getLongValue("id"));
            JSONObject body = new JSONObject();
            body.put("live_obj", live);
            body.put("share_data", share(room, host));
            return ApiServer.ok(body);
        });
        ApiServer.route("/ugc/leaveRoom.action", false, call -> {
            LinkedHashSet<Long> viewers = VIEWERS.get(call.num("live_id"));
            if (viewers == null || !viewers.remove(call.user.id)) {
                return ApiServer.fail("不在该直播间");
            }
            return ApiServer.ok(null);
        });
        // Who is in a room now, newest first (LiveUserHeaderResult: LiveUserHeaderBody).
        ApiServer.route("/liveUserHeader.action", true, call -> {
            LinkedHashSet<Long> viewers = VIEWERS.get(call.num("roomId"));
            if (viewers == null) {
                return ApiServer.fail("直播已结束");
            }
            JSONArray users = new JSONArray();
            for (Long id : viewers) {
                Store.User u = store.user(id);
                JSONObject item = new JSONObject();
                item.put("id", u.id);
                item.put("tuid", String.valueOf(u.id));
                item.put("nick_name", u.profile.getString("nick_name"));
                item.put("level", u.profile.getIntValue("level"));
                item.put("avatars_url", u.profile.getString("avatars_url"));
                users.add(0, item);
            }
            JSONObject body = new JSONObject();
            body.put("online_users", users);
            body.put("online_number", viewers.size());
            return ApiServer.ok(body);
        });
        // The host's heartbeat: the room is still live; support_num likes since the last beat.
        ApiServer.route("/ugc/ugcHeartbeat.action", false, call -> {
            JSONObject room = ROOMS.get(call.num("live_id"));
            if (room == null || room.getLongValue("uid") != call.user.id) {
                return ApiServer.fail("直播间不存在");
            }
            room.put("beat", store.now());
            room.put("likes", room.getLongValue("likes") + Math.max(0, call.num("support_num")));
            return ApiServer.ok(null);
        });
        // The host names (or drops again) a room manager.
        ApiServer.route("/setLiveManager.action", false, call -> {
            JSONObject room = ROOMS.get(call.num("live_id"));
            if (room == null || room.getLongValue("uid") != call.user.id) {
                return ApiServer.fail("只有主播可以设置管理员");
            }
            JSONArray managers = managers(room);
            Long manager = call.num("manager_uid");
            if (!managers.remove(manager)) {
                managers.add(manager);
            }
            return ApiServer.ok(null);
        });
        // The host or a manager mutes a viewer for this room.
        ApiServer.route("/ugc/forbidMsg.action", false, call -> {
            JSONObject room = ROOMS.get(call.num("live_id"));
            if (room == null) {
                return ApiServer.fail("直播已结束");
            }
            if (room.getLongValue("uid") != call.user.id && !managers(room).contains(call.user.id)) {
                return ApiServer.fail("没有禁言权限");
            }
            JSONArray gagged = room.getJSONArray("gagged");
            if (gagged == null) {
                gagged = new JSONArray();
                room.put("gagged", gagged);
            }
            if (!gagged.contains(call.num("buid"))) {
                gagged.add(call.num("buid"));
            }
            return ApiServer.ok(null);
        });
        // A chat line in a room (LiveChatBarrageRequest; a PK room's footer sends room_id and
        // barrage_type): refused to a muted user; a barrage line costs 10 coins (too few: code 2).
        ApiServer.route("/liveChatBarrage.action", false, call -> {
            JSONObject room = ROOMS.get(call.num("roomId") != 0 ? call.num("roomId") : call.num("room_id"));
            if (room == null) {
                return ApiServer.fail("直播已结束");
            }
            JSONArray gagged = room.getJSONArray("gagged");
            if (gagged != null && gagged.contains(call.user.id)) {
                return ApiServer.fail("您已经被禁言");
            }
            String content = call.str("content");
            if (content == null || content.trim().isEmpty()) {
                return ApiServer.fail("消息不能为空");
            }
            if (call.num("fontType") == 1 || call.num("barrage_type") == 1) {
                if (store.coins(call.user) < BARRAGE_COST) {
                    JSONObject refused = ApiServer.fail("余额不足，请充值");
                    refused.put("responseCode", 2);
                    return refused;
                }
                store.addCoins(call.user, -BARRAGE_COST);
            }
            return ApiServer.ok(null);
        });
        // PK: a host opens or closes the room to PK invitations.
        ApiServer.route("/ugc/updateLiveAccept_pk.action", false, call -> {
            JSONObject room = ROOMS.get(call.num("live_id"));
            if (room == null || room.getLongValue("uid") != call.user.id) {
                return ApiServer.fail("直播间不存在");
            }
            room.put("accept_pk", (int) call.num("accept_pk"));
            return ApiServer.ok(null);
        });
        // Live rooms open to PK, other than the caller's (LivePKListResult: LivePkBean).
        ApiServer.route("/pkLiveIndex.action", false, call -> {
            JSONArray live = new JSONArray();
            for (JSONObject room : ROOMS.values()) {
                if (room.getIntValue("status") == 1 && room.getIntValue("accept_pk") == 1
                        && room.getLongValue("uid") != call.user.id) {
                    JSONObject view = roomView(room);
                    view.put("id", room.getLongValue("id"));
                    view.put("uname", view.getString("nick_name"));
                    view.put("cover_image", room.getString("cover"));
                    JSONObject pk = room.getJSONObject("pk");
                    view.put("pk_status", pk == null ? 0 : 1);
                    if (pk != null) {
                        JSONObject other = ROOMS.get(otherSide(pk, room));
                        view.put("pk_id", other == null ? 0 : other.getLongValue("id"));
                        view.put("pk_uid", other == null ? 0 : other.getLongValue("uid"));
                    }
                    live.add(view);
                }
            }
            JSONObject body = new JSONObject();
            body.put("live", live);
            body.put("match", new JSONArray());
            return ApiServer.ok(body);
        });
        // The caller's room (live_id, side a) starts a PK with the live room of host buid (side b),
        // which must be open to PK and not in one already. Both start at 0.
        ApiServer.route("/ugc/acceptPK.action", false, call -> {
            JSONObject a = ROOMS.get(call.num("live_id"));
            JSONObject b = roomOf(call.num("buid"));
            if (a == null || a.getLongValue("uid") != call.user.id) {
                return ApiServer.fail("直播间不存在");
            }
            if (b == null || b.getIntValue("status") != 1 || b.getIntValue("accept_pk") != 1) {
                return ApiServer.fail("对方不接受PK");
            }
            if (a.getJSONObject("pk") != null || b.getJSONObject("pk") != null) {
                return ApiServer.fail("正在PK中");
            }
            JSONObject pk = new JSONObject();
            pk.put("a", a.getLongValue("id"));
            pk.put("b", b.getLongValue("id"));
            pk.put("a_support", 0L);
            pk.put("b_support", 0L);
            pk.put("a_fu_card", 0L);
            pk.put("b_fu_card", 0L);
            pk.put("started", store.now());
            a.put("pk", pk);
            b.put("pk", pk);
            return ApiServer.ok(null);
        });
        // Either host ends the PK: the scores are frozen and the winner decided.
        ApiServer.route("/ugc/pkFinish.action", false, call -> {
            JSONObject room = ROOMS.get(call.num("live_id"));
            JSONObject pk = room == null ? null : room.getJSONObject("pk");
            if (pk == null || room.getLongValue("uid") != call.user.id) {
                return ApiServer.fail("没有进行中的PK");
            }
            pk.put("duration_time", (store.now() - pk.getLongValue("started")) / 1000);
            pk.put("winner", winner(pk));
            for (long id : new long[]{pk.getLongValue("a"), pk.getLongValue("b")}) {
                JSONObject side = ROOMS.get(id);
                if (side != null) {
                    side.remove("pk");
                    side.put("pk_result", pk);
                }
            }
            return ApiServer.ok(null);
        });
        // A room's last (or running) PK: both sides' gift coins and fu points, and the winner
        // (1 side a, 2 side b, 0 a draw) (LiveResultPkResult: LiveResultPkBody).
        ApiServer.route("/ugc/pkResult.action", false, call -> {
            JSONObject room = ROOMS.get(call.num("live_id"));
            JSONObject pk = room == null ? null : room.getJSONObject("pk");
            if (pk == null && room != null) {
                pk = room.getJSONObject("pk_result");
            }
            if (pk == null) {
                return ApiServer.fail("没有PK结果");
            }
            JSONObject body = new JSONObject();
            for (String key : new String[]{"a_support", "b_support", "a_fu_card", "b_fu_card"}) {
                body.put(key, pk.getLongValue(key));
            }
            body.put("online_number", VIEWERS.get(room.getLongValue("id")).size());
            body.put("duration_time", (store.now() - pk.getLongValue("started")) / 1000);
            body.put("winner", winner(pk));
            return ApiServer.ok(body);
        });
        // A simple PK room: the caller (side a) opens a room and challenges the host whose bufu
        // number is bdisagree_no (side b); both are shown in it and gifts score for the one they
        // are sent to (CreateLiveSimplePkRoomResult: the room and the challenged host).
        ApiServer.route("/createC2cLive.action", false, call -> {
            Store.User b = null;
            for (Store.User u : store.users.values()) {
                if (u.profile.getString("disagree_no") != null && u.profile.getString("disagree_no").equals(call.str("bdisagree_no"))) {
                    b = u;
                }
            }
            if (b == null) {
                return ApiServer.fail("该不服号不存在");
            }
            if (b.id == call.user.id) {
                return ApiServer.fail("不能和自己PK");
            }
            JSONObject room = newRoom(call, 1);
            long id = room.getLongValue("id");
            room.put("c2c", 1);
            JSONObject pk = new JSONObject();
            pk.put("a", id);
            pk.put("b", id);
            pk.put("a_uid", call.user.id);
            pk.put("b_uid", b.id);
            pk.put("percent", (int) call.num("percent"));
            for (String key : new String[]{"a_support", "b_support", "a_fu_card", "b_fu_card"}) {
                pk.put(key, 0L);
            }
            room.put("pk", pk);
            JSONObject body = new JSONObject();
            body.put("live_id", id);
            body.put("id", b.id);
            body.put("disagree_no", b.profile.getString("disagree_no"));
            body.put("nick_name", b.profile.getString("nick_name"));
            body.put("avatars_url", b.profile.getString("avatars_url"));
            return ApiServer.ok(body);
        });
        // Entering a simple PK room (JoinLiveSimplePkRoomResult): the challenged host's entry
        // starts the PK (pk_start_flag 202, else 101); anyone else watches. Its retry form answers
        // the same without counting anyone in.
        ApiServer.Route c2cRoom = call -> {
            JSONObject room = ROOMS.get(call.num("live_id"));
            JSONObject pk = room == null ? null : room.getJSONObject("pk");
            if (pk == null || room.getIntValue("c2c") != 1) {
                return ApiServer.fail("直播已结束");
            }
            if (call.path.equals("/c2cLivingRoom.action")) {
                if (call.user.id == pk.getLongValue("b_uid")) {
                    if (pk.getLongValue("started") == 0) {
                        pk.put("started", store.now());
                        pk.put("ends", store.now() + PK_DURATION * 1000L);
                    }
                } else if (call.user.id != pk.getLongValue("a_uid")) {
                    VIEWERS.get(room.getLongValue("id")).add(call.user.id);
                    room.put("peak", Math.max(room.getIntValue("peak"), VIEWERS.get(room.getLongValue("id")).size()));
                }
            }
            Store.User a = store.user(pk.getLongValue("a_uid"));
            JSONObject live = roomView(room);
            live.put("id", room.getLongValue("id"));
            live.put("user_id", a.id);
            live.put("live_uid", call.user.id);
            live.put("disagree_no", a.profile.getString("disagree_no"));
            live.put("percent", pk.getIntValue("percent"));
            live.put("pk_duration", PK_DURATION);
            live.put("pk_start_flag", pk.getLongValue("started") == 0 ? 101 : 202);
            live.put("is_pk_end", pkEnded(pk) ? 1 : 0);
            live.put("a_fu_card", pk.getLongValue("a_fu_card"));
            live.put("b_fu_card", pk.getLongValue("b_fu_card"));
            JSONObject body = new JSONObject();
            body.put("live_obj", live);
            body.put("auser_info", side(pk, "a"));
            body.put("buser_info", side(pk, "b"));
            body.put("share_data", share(room, a));
            return ApiServer.ok(body);
        };
        ApiServer.route("/c2cLivingRoom.action", false, c2cRoom);
        ApiServer.route("/c2cReLivingRoom.action", false, c2cRoom);
        ApiServer.route("/c2cLeaveRoom.action", false, call -> {
            LinkedHashSet<Long> viewers = VIEWERS.get(call.num("live_id"));
            if (viewers == null || !viewers.remove(call.user.id)) {
                return ApiServer.fail("不在该直播间");
            }
            return ApiServer.ok(null);
        });
        // The simple PK's result (LiveResultSimplePkResult: LiveResultSimplePkBody): each side's
        // coins and gift count, the viewers, how long it ran and the winner by coins (1 side a,
        // 2 side b, 0 a draw). "Halfway" is a host stopping the PK before its time is up: the
        // scores freeze there; closing the room (destory) stops it too and closes the room.
        ApiServer.Route c2cResult = call -> {
            long id = call.num("live_id") != 0 ? call.num("live_id") : call.num("roomId");
            JSONObject room = ROOMS.get(id);
            if (room == null) {
                room = ENDED.get(id);
            }
            JSONObject pk = room == null ? null : room.getJSONObject("pk");
            if (pk == null) {
                pk = room == null ? null : room.getJSONObject("pk_result");
            }
            if (pk == null || room.getIntValue("c2c") != 1) {
                return ApiServer.fail("没有PK结果");
            }
            boolean stop = !call.path.equals("/c2cResult.action");
            if (stop) {
                if (call.user.id != pk.getLongValue("a_uid") && call.user.id != pk.getLongValue("b_uid")) {
                    return ApiServer.fail("只有主播可以结束PK");
                }
                if (!pkEnded(pk)) {
                    pk.put("ends", store.now());
                }
            }
            JSONObject body = new JSONObject();
            body.put("auser_info", side(pk, "a"));
            body.put("buser_info", side(pk, "b"));
            LinkedHashSet<Long> viewers = VIEWERS.get(id);
            body.put("live_visitor", viewers == null ? room.getIntValue("peak") : viewers.size());
            long end = pkEnded(pk) ? pk.getLongValue("ends") : store.now();
            body.put("duration_time", pk.getLongValue("started") == 0 ? 0 : (end - pk.getLongValue("started")) / 1000);
            body.put("winner", winner(pk));
            if (call.path.equals("/destoryLiveSimplePkRoom.action")) {
                room.put("pk_result", pk);
                close(room);
            }
            return ApiServer.ok(body);
        };
        ApiServer.route("/c2cResult.action", false, c2cResult);
        ApiServer.route("/c2cHalfway.action", false, c2cResult);
        ApiServer.route("/destoryLiveSimplePkRoom.action", false, c2cResult);
        // A host's past live (PlaybackResult: PlaybackInfo): the ended room with its host, the
        // stream it was played from, its peak audience and who watched at the end.
        ApiServer.route("/ugc/getHistoryLive.action", true, call -> {
            JSONObject room = ENDED.get(call.num("live_id"));
            if (room == null || room.getLongValue("uid") != call.num("uid")) {
                return ApiServer.fail("该直播没有回放");
            }
            Store.User host = store.user(room.getLongValue("uid"));
            JSONObject body = new JSONObject();
            body.put("id", room.getLongValue("id"));
            body.put("user_id", host.id);
            body.put("tuid", String.valueOf(host.id));
            body.put("avatars_url", host.profile.getString("avatars_url"));
            body.put("nick_name", host.profile.getString("nick_name"));
            body.put("disagree_no", host.profile.getString("disagree_no"));
            body.put("level", host.profile.getIntValue("level"));
            body.put("fu_sum", host.profile.getIntValue("fu_sum"));
            body.put("hls", room.getString("hls"));
            body.put("online_number", room.getIntValue("peak"));
            body.put("share_data", share(room, host));
            JSONArray users = new JSONArray();
            for (Object id : room.getJSONArray("watched")) {
                Store.User u = store.user(((Number) id).longValue());
                if (u != null) {
                    JSONObject item = new JSONObject();
                    item.put("id", u.id);
                    item.put("nick_name", u.profile.getString("nick_name"));
                    item.put("level", u.profile.getIntValue("level"));
                    item.put("avatars_url", u.profile.getString("avatars_url"));
                    users.add(item);
                }
            }
            body.put("online_users", users);
            return ApiServer.ok(body);
        });
        // The live rankings (LiveRankNewResult: LiveRankNewBean), 12 a page: hosts by the fu
        // points their gifts brought, members by the fu points they gave; type 1 counts today's
        // gifts only, otherwise all.
        ApiServer.route("/liveRankNewHost.action", true, call -> ApiServer.ok(new JSONArray(new ArrayList<Object>(
                Store.page(ranking(call, true), call.num("page"), 12)))));
        ApiServer.route("/liveRankNewMember.action", true, call -> ApiServer.ok(new JSONArray(new ArrayList<Object>(
                Store.page(ranking(call, false), call.num("page"), 12)))));
        // The songs a host may play in the live (LiveMusicResult): the music catalogue, as the
        // video music list pages it, for the words asked for.
        ApiServer.route("/liveMusic.action", true, call -> ApiServer.ROUTES.get("/moreMusic.action").handle(call));
        // The gifts on offer (GiftListResult: GiftInfoBean).
        ApiServer.Route gifts = call -> ApiServer.ok(new JSONArray(new ArrayList<Object>(GIFTS.values())));
        // Asked with a PK room's live_id: the ids of the gifts each side may get (GiftConfigResult).
        ApiServer.route("/300/getGiftList.action", true, call -> {
            if (call.num("live_id") == 0) {
                return gifts.handle(call);
            }
            JSONObject sides = new JSONObject();
            sides.put("left", new JSONArray(new ArrayList<Object>(GIFTS.keySet())));
            sides.put("right", new JSONArray(new ArrayList<Object>(GIFTS.keySet())));
            return ApiServer.ok(sides);
        });
        ApiServer.route("/getGiftList.action", true, gifts);
        // The caller's coin balance, what gifts are paid from (UserAppCoinResult).
        ApiServer.route("/userAppCoin.action", false, call -> {
            JSONObject body = new JSONObject();
            body.put("app_coin_sum", store.coins(call.user));
            return ApiServer.ok(body);
        });
        // A gift: new_num of them cost the sender that many times the price; too few coins: refused.
        // The host gets the coins and fu points (SendGiftResult: body.level, the sender's level).
        ApiServer.route("/ugc/sendGift.action", false, call -> {
            JSONObject gift = GIFTS.get(call.num("gift_id"));
            JSONObject room = ROOMS.get(call.num("live_id"));
            if (gift == null) {
                return ApiServer.fail("礼物不存在");
            }
            if (room == null) {
                return ApiServer.fail("直播已结束");
            }
            Store.User host = store.user(room.getLongValue("uid"));
            JSONObject pk = room.getJSONObject("pk");
            if (room.getIntValue("c2c") == 1 && call.num("buid") == pk.getLongValue("b_uid")) {
                // In a simple PK room a gift goes to the host it is sent to.
                host = store.user(pk.getLongValue("b_uid"));
            }
            if (host.id == call.user.id) {
                return ApiServer.fail("不能给自己送礼物");
            }
            long count = Math.max(1, call.num("new_num"));
            long cost = gift.getLongValue("app_coin") * count;
            if (store.coins(call.user) < cost) {
                // Code 2: too few coins (the room offers a top-up on it).
                JSONObject refused = ApiServer.fail("余额不足，请充值");
                refused.put("responseCode", 2);
                return refused;
            }
            store.addCoins(call.user, -cost);
            call.user.profile.put("send_app_coin_sum", call.user.profile.getLongValue("send_app_coin_sum") + cost);
            call.user.profile.put("level", 1 + (int) (call.user.profile.getLongValue("send_app_coin_sum") / 100));
            host.profile.put("app_coin_sum", host.profile.getLongValue("app_coin_sum") + cost);
            host.profile.put("fu_sum", host.profile.getLongValue("fu_sum") + gift.getLongValue("fu_num") * count);
            room.put("coins", room.getLongValue("coins") + cost);
            // In a PK the gift counts for the host's side, until the PK is over.
            if (pk != null && !pkEnded(pk)) {
                String side = room.getIntValue("c2c") == 1 ? (host.id == pk.getLongValue("b_uid") ? "b" : "a")
                        : pk.getLongValue("a") == room.getLongValue("id") ? "a" : "b";
                pk.put(side + "_support", pk.getLongValue(side + "_support") + cost);
                pk.put(side + "_fu_card", pk.getLongValue(side + "_fu_card") + gift.getLongValue("fu_num") * count);
                pk.put(side + "_gifts", pk.getLongValue(side + "_gifts") + count);
            }
            Map<Long, Long> givers = GIVERS.get(host.id);
            if (givers == null) {
                givers = new LinkedHashMap<>();
                GIVERS.put(host.id, givers);
            }
            Long given = givers.get(call.user.id);
            givers.put(call.user.id, (given == null ? 0 : given) + cost);
            JSONObject sent = new JSONObject();
            sent.put("from", call.user.id);
            sent.put("to", host.id);
            sent.put("coins", cost);
            sent.put("fu", gift.getLongValue("fu_num") * count);
            sent.put("time", store.now());
            store.giftLog.add(sent);
            store.notice(host.id, call.user, 1, "送了你" + count + "个" + gift.getString("gift_name"), 0);
            JSONObject body = new JSONObject();
            body.put("level", call.user.profile.getIntValue("level"));
            return ApiServer.ok(body);
        });
    }

    /** Users by the fu points of the gifts they got (hosts) or gave (members), most first. */
    private static List<JSONObject> ranking(ApiServer.Call call, boolean hosts) {
        long since = 0;
        if (call.num("type") == 1) {
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(ApiServer.STORE.now());
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            since = today.getTimeInMillis();
        }
        Map<Long, Long> points = new LinkedHashMap<>();
        for (JSONObject sent : ApiServer.STORE.giftLog) {
            if (sent.getLongValue("time") >= since) {
                long uid = sent.getLongValue(hosts ? "to" : "from");
                Long sum = points.get(uid);
                points.put(uid, (sum == null ? 0 : sum) + sent.getLongValue("fu"));
            }
        }
        List<Map.Entry<Long, Long>> order = new ArrayList<>(points.entrySet());
        Collections.sort(order, (a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : order) {
            Store.User u = ApiServer.STORE.user(e.getKey());
            JSONObject row = new JSONObject();
            row.put("id", u.id);
            row.put("nick_name", u.profile.getString("nick_name"));
            row.put("avatars_url", u.profile.getString("avatars_url"));
            row.put("level", u.profile.getIntValue("level"));
            row.put(hosts ? "fu_sum" : "send_fu_sum", e.getValue());
            row.put("score", e.getValue());
            row.put("rank", out.size() + 1);
            out.add(row);
        }
        return out;
    }

    /** A new room of the caller in the given status, with no viewers; any room of theirs still open is closed. */
    private static JSONObject newRoom(ApiServer.Call call, int status) {
        JSONObject old = roomOf(call.user.id);
        if (old != null) {
            close(old);
        }
        JSONObject room = new JSONObject();
        long id = ApiServer.STORE.nextRoomId++;
        room.put("id", id);
        room.put("uid", call.user.id);
        room.put("title", call.str("description"));
        room.put("cover", call.str("cover"));
        room.put("city", call.str("city"));
        room.put("started", ApiServer.STORE.now());
        room.put("status", status);
        room.put("coins", 0L);
        room.put("peak", 0);
        ROOMS.put(id, room);
        VIEWERS.put(id, new LinkedHashSet<Long>());
        return room;
    }

    static JSONObject roomOf(long uid) {
        for (JSONObject room : ROOMS.values()) {
            if (room.getLongValue("uid") == uid) {
                return room;
            }
        }
        return null;
    }

    private static JSONArray managers(JSONObject room) {
        JSONArray managers = room.getJSONArray("managers");
        if (managers == null) {
            managers = new JSONArray();
            room.put("managers", managers);
        }
        return managers;
    }

    private static long otherSide(JSONObject pk, JSONObject room) {
        return pk.getLongValue("a") == room.getLongValue("id") ? pk.getLongValue("b") : pk.getLongValue("a");
    }

    /** How long a simple PK runs, in seconds. */
    private static final int PK_DURATION = 300;

    /** A simple PK is over once its time is up or a host stopped it. */
    private static boolean pkEnded(JSONObject pk) {
        return pk.getLongValue("ends") != 0 && ApiServer.STORE.now() >= pk.getLongValue("ends");
    }

    /** One side of a simple PK (LiveUserInfo, LiveResultSimplePkBody.InfoBean): its host and score. */
    private static JSONObject side(JSONObject pk, String side) {
        Store.User u = ApiServer.STORE.user(pk.getLongValue(side + "_uid"));
        JSONObject out = new JSONObject();
        out.put("id", u.id);
        out.put("tuid", String.valueOf(u.id));
        out.put("nick_name", u.profile.getString("nick_name"));
        out.put("avatars_url", u.profile.getString("avatars_url"));
        out.put("level", u.profile.getIntValue("level"));
        out.put("sum_picket", pk.getLongValue(side + "_support"));
        out.put("support_num", pk.getLongValue(side + "_gifts"));
        out.put("energy", pk.getLongValue(side + "_fu_card"));
        out.put("light_open_num", 0);
        return out;
    }

    /** The PK's winner by gift coins: 1 side a, 2 side b, 0 a draw. */
    static int winner(JSONObject pk) {
        int order = Long.compare(pk.getLongValue("a_support"), pk.getLongValue("b_support"));
        return order > 0 ? 1 : order < 0 ? 2 : 0;
    }

    /**
     * Closes a room, telling those still in it that the live is over; one that went live is kept,
     * with who watched at the end, as a past live.
     */
    private static void close(JSONObject room) {
        ROOMS.remove(room.getLongValue("id"));
        LinkedHashSet<Long> viewers = VIEWERS.remove(room.getLongValue("id"));
        announceClosed(room);
        if (room.getIntValue("status") == 1) {
            room.put("status", 2);
            room.put("ended", ApiServer.STORE.now());
            room.put("watched", new JSONArray(new ArrayList<Object>(viewers == null ? Collections.<Long>emptySet() : viewers)));
            ENDED.put(room.getLongValue("id"), room);
        }
    }

    /** A room under the names of the live list beans (LiveListBean, HandpickLiveBean, LiveInfoBean). */
    static JSONObject roomView(JSONObject room) {
        Store.User host = ApiServer.STORE.user(room.getLongValue("uid"));
        JSONObject out = new JSONObject();
        int online = VIEWERS.get(room.getLongValue("id")).size();
        out.put("id", String.valueOf(room.getLongValue("id")));
        out.put("uid", host.id);
        out.put("presenter_uid", host.id);
        out.put("nick_name", host.profile.getString("nick_name"));
        out.put("avatars_url", host.profile.getString("avatars_url"));
        out.put("title", room.getString("title"));
        out.put("cover", room.getString("cover"));
        out.put("cover_image", room.getString("cover"));
        out.put("city", room.getString("city"));
        out.put("position_city", room.getString("city"));
        out.put("game", room.getIntValue("game"));
        out.put("start_time", Store.time(room.getLongValue("started")));
        out.put("online_number", online);
        out.put("support_num", room.getLongValue("coins"));
        out.put("status", room.getIntValue("status"));
        out.put("type", 0);
        return out;
    }

    /** Rooms that are live, newest first. */
    static List<JSONObject> roomViews() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject room : ROOMS.values()) {
            if (room.getIntValue("status") == 1) {
                out.add(roomView(room));
            }
        }
        Collections.reverse(out);
        return out;
    }

    static JSONArray openRooms() {
        return new JSONArray(new ArrayList<Object>(roomViews()));
    }

    static JSONArray findRooms(String word) {
        JSONArray out = new JSONArray();
        for (JSONObject room : roomViews()) {
            if (Store.matches(room.getString("title"), word) || Store.matches(room.getString("nick_name"), word)) {
                out.add(room);
            }
        }
        return out;
    }

    /** Who gave this user gifts, most coins first (LiveUserCardBean.GuardUserBean). */
    static JSONArray giversOf(long uid) {
        List<Map.Entry<Long, Long>> list = new ArrayList<>();
        Map<Long, Long> givers = GIVERS.get(uid);
        if (givers != null) {
            list.addAll(givers.entrySet());
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getValue(), a.getValue()));
        JSONArray out = new JSONArray();
        for (Map.Entry<Long, Long> e : list) {
            Store.User u = ApiServer.STORE.user(e.getKey());
            if (u != null) {
                JSONObject item = new JSONObject();
                item.put("id", u.id);
                item.put("avatars_url", u.profile.getString("avatars_url"));
                item.put("is_manager", 0);
                out.add(item);
            }
        }
        return out;
    }

    /** The gifts a user got, one line per giver (UserGiftBean). */
    static JSONArray giftsTo(long uid) {
        JSONArray out = new JSONArray();
        Map<Long, Long> givers = GIVERS.get(uid);
        if (givers != null) {
            for (Map.Entry<Long, Long> e : givers.entrySet()) {
                Store.User u = ApiServer.STORE.user(e.getKey());
                JSONObject item = new JSONObject();
                item.put("id", e.getKey());
                item.put("from_uid", e.getKey());
                item.put("to_uid", uid);
                item.put("nick_name", u == null ? null : u.profile.getString("nick_name"));
                item.put("avatars_url", u == null ? null : u.profile.getString("avatars_url"));
                item.put("coin_sum", e.getValue());
                out.add(item);
            }
        }
        return out;
    }

    private static JSONObject share(JSONObject room, Store.User host) {
        JSONObject share = new JSONObject();
        share.put("share_title", host.profile.getString("nick_name") + "正在直播");
        share.put("share_content", room.getString("title"));
        share.put("share_image", room.getString("cover"));
        share.put("share_url", ApiServer.baseUrl() + "/live/" + room.getLongValue("id"));
        return share;
    }
}
