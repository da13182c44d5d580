/*
 * Part of the API server stand-in (see ApiServer): the notices each user gets when others follow
 * them, comment on, like or mention them, or give them gifts (Store.notice), by kind as the message
 * tab shows them (1 system, 2 fans, 3 comment, 4 like, 5 at), the private messages users send each
 * other through the server, their unread counts, and the people one may write to.
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register() {
        final Store store = ApiServer.STORE;

        // The notices of one kind (system ones here; msgMyList's "type" there), newest first,
        // after lastid (MsgListResult: MsgListBean, the video in "media", where a tap leads in
        // "message"); listing reads them.
        ApiServer.Route byKind = call -> {
            int kind = call.path.equals("/getNoticeListBySys.action") ? 1 : (int) call.num("type");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject n : newestFirst(store, call.user)) {
                if (n.getIntValue("type") == kind) {
                    list.add(n);
                }
            }
            JSONArray out = new JSONArray();
            for (JSONObject n : Store.after(list, call.num("lastid"), call.num("pagesize"))) {
                JSONObject item = noticeView(store, n);
                JSONObject m = store.media.get(n.getLongValue("media_id"));
                JSONArray media = new JSONArray();
                if (m != null) {
                    media.add(store.mediaView(m, call.user));
                }
                item.put("media", media);
                item.put("images", m == null ? null : m.getString("images_url"));
                // (a notice without a video, as a gift's, leads nowhere: no type2, no arrow)
                item.put("message", m == null ? "{}" : target(m).toJSONString());
                out.add(item);
                n.put("isRead", 1);
            }
            return ApiServer.ok(out);
        };
        ApiServer.route("/getNoticeListBySys.action", false, byKind);
        ApiServer.route("/msgMyList.action", false, byKind);
        // The message tab: one line per kind of notice and the private conversations (MsgAllListResult.MsgList).
        ApiServer.route("/msgAllList.action", false, call -> {
            JSONObject body = new JSONObject();
            body.put("other", kinds(store, call.user));
            body.put("securet", conversations(store, call.user));
            return ApiServer.ok(body);
        });
        // The same as MessageListBean, type 1: "message" is where a tap leads (MessageRouter's type2
        // 1 and the video's id), a follow (type2 5) leads nowhere.
        ApiServer.route("/messageList.action", false, call -> {
            JSONArray out = new JSONArray();
            for (JSONObject n : Store.after(newestFirst(store, call.user), call.num("lastid"), call.num("pagesize"))) {
                JSONObject item = noticeView(store, n);
                JSONObject m = store.media.get(n.getLongValue("media_id"));
                JSONObject target = target(m);
                item.put("type", 1);
                item.put("type2", target.getIntValue("type2"));
                item.put("message", target.toJSONString());
                item.put("media", m == null ? null : store.mediaView(m, call.user));
                out.add(item);
                n.put("isRead", 1);
            }
            return ApiServer.ok(out);
        });
        // The number of unread notices and private messages (MessageCountResult: body.num).
        ApiServer.route("/messageCount.action", false, call -> {
            JSONObject count = new JSONObject();
            count.put("num", unread(store, call.user, 0) + unreadFrom(store, call.user, 0));
            return ApiServer.ok(count);
        });
        // One line per kind of notice: the latest text and how many are unread (MsgAllListResult.MsgOther).
        ApiServer.route("/systemMessageList.action", false, call -> ApiServer.ok(kinds(store, call.user)));
        // One line per person the user has private messages with (MsgAllListResult.MsgSecuret), page
        // pageindex of pagesize.
        ApiServer.route("/privateMessageList.action", false, call -> ApiServer.ok(new JSONArray(new ArrayList<Object>(
                Store.page(conversations(store, call.user), call.num("pageindex"), call.num("pagesize"))))));
        // A private message to buid; an empty one, or one to someone who blacklisted the sender, is refused.
        ApiServer.route("/msgAddNotice.action", false, call -> {
            Store.User to = store.user(call.num("buid"));
            String content = call.str("content");
            if (to == null || to.id == call.user.id) {
                return ApiServer.fail("用户不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                return ApiServer.fail("消息内容不能为空");
            }
            if (store.blacksOf(to.id).contains(call.user.id)) {
                return ApiServer.fail("对方已将你拉黑");
            }
            JSONObject msg = new JSONObject();
            msg.put("id", store.nextPrivateId++);
            msg.put("auser_id", call.user.id);
            msg.put("buser_id", to.id);
            msg.put("content", content);
            msg.put("created", store.now());
            msg.put("isRead", 0);
            store.privates.add(msg);
            return ApiServer.ok(null);
        });
        // The messages between the caller and buid, newest first, after lastid (MyFriendListResult: FriendListBean).
        ApiServer.route("/msgFriendList.action", false, call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject msg : between(store, call.user.id, call.num("buid"))) {
                JSONObject item = msg.clone();
                Store.User a = store.user(msg.getLongValue("auser_id"));
                Store.User b = store.user(msg.getLongValue("buser_id"));
                item.put("auser_nick_name", a.profile.getString("nick_name"));
                item.put("auser_avatars_url", a.profile.getString("avatars_url"));
                item.put("auser_disagree_no", a.profile.getString("disagree_no"));
                item.put("buser_avatars_url", b.profile.getString("avatars_url"));
                item.put("create_time", Store.time(msg.getLongValue("created")));
                item.put("status", String.valueOf(msg.getIntValue("isRead")));
                item.put("type", 0);
                list.add(item);
            }
            Collections.reverse(list);
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.after(list, call.num("lastid"), call.num("pagesize")))));
        });
        // The caller has read what buid sent.
        ApiServer.route("/readMessage.action", false, call -> {
            for (JSONObject msg : store.privates) {
                if (msg.getLongValue("buser_id") == call.user.id && msg.getLongValue("auser_id") == call.num("buid")) {
                    msg.put("isRead", 1);
                }
            }
            return ApiServer.ok(null);
        });
        // The people the caller follows, to write to (FollowResultBean: FollowUserBean), whose nick name
        // holds searchName when one is given, after lastId (-1: from the start).
        ApiServer.route("/follow.action", false, call -> {
            List<JSONObject> list = new ArrayList<>();
            for (Long uid : store.followsOf(call.user.id)) {
                Store.User u = store.user(uid);
                if (u != null && (call.str("searchName") == null || Store.matches(u.profile.getString("nick_name"), call.str("searchName")))) {
                    list.add(letterUser(u));
                }
            }
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.after(list, call.num("lastId"), call.num("pageSize")))));
        });
        // Users whose nick name holds search_name, to write to (RecommendUsersResult: body.users), after last_id.
        ApiServer.route("/recommendSearch.action", false, call -> {
            List<JSONObject> list = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (u.id != call.user.id && Store.matches(u.profile.getString("nick_name"), call.str("search_name"))) {
                    list.add(letterUser(u));
                }
            }
            JSONObject body = new JSONObject();
            body.put("users", new JSONArray(new ArrayList<Object>(Store.after(list, call.num("last_id"), call.num("pageSize")))));
            return ApiServer.ok(body);
        });
        // Removes the caller's conversation with buid (their private messages both ways).
        ApiServer.Route remove = call -> {
            List<JSONObject> gone = between(store, call.user.id, call.num("buid"));
            store.privates.removeAll(gone);
            JSONObject out = ApiServer.ok(null);
            out.put("ok", !gone.isEmpty());
            return out;
        };
        ApiServer.route("/deleteNotice.action", false, remove);
        ApiServer.route("/removeNotice.action", false, remove);
    }

    /** Where a tap on a notice leads (MessageRouter): type2 1 and the video's id, or 5 (nowhere) without one. */
    static JSONObject target(JSONObject m) {
        JSONObject target = new JSONObject();
        target.put("type2", m == null ? 5 : 1);
        if (m != null) {
            target.put("id", m.getLongValue("id"));
        }
        return target;
    }

    /** A user one may write to, under FollowUserBean's and RecommendUsersBean's names. */
    static JSONObject letterUser(Store.User u) {
        JSONObject item = new JSONObject();
        item.put("id", u.id);
        item.put("uid", u.id);
        item.put("order_id", u.id);
        item.put("nick_name", u.profile.getString("nick_name"));
        item.put("avatars_url", u.profile.getString("avatars_url"));
        return item;
    }

    /** One line per kind of notice: the latest text and how many are unread (MsgOther). */
    static JSONArray kinds(Store store, Store.User user) {
        Map<Integer, JSONObject> byType = new TreeMap<>();
        for (JSONObject n : newestFirst(store, user)) {
            int type = n.getIntValue("type");
            if (!byType.containsKey(type)) {
                JSONObject item = new JSONObject();
                item.put("type", type);
                item.put("content", noticeView(store, n).getString("auser_nick_name") + " " + n.getString("content"));
                item.put("cnt", unread(store, user, type));
                byType.put(type, item);
            }
        }
        return new JSONArray(new ArrayList<Object>(byType.values()));
    }

    /** The private messages between two users, oldest first. */
    static List<JSONObject> between(Store store, long a, long b) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject msg : store.privates) {
            long from = msg.getLongValue("auser_id");
            long to = msg.getLongValue("buser_id");
            if ((from == a && to == b) || (from == b && to == a)) {
                out.add(msg);
            }
        }
        return out;
    }

    /** Unread private messages to the user (from one sender, or 0 for all). */
    static int unreadFrom(Store store, Store.User user, long from) {
        int n = 0;
        for (JSONObject msg : store.privates) {
            if (msg.getLongValue("buser_id") == user.id && msg.getIntValue("isRead") == 0
                    && (from == 0 || msg.getLongValue("auser_id") == from)) {
                n++;
            }
        }
        return n;
    }

    /** The user's conversations, latest first: the last message with each person (MsgSecuret). */
    static JSONArray conversations(Store store, Store.User user) {
        Map<Long, JSONObject> last = new LinkedHashMap<>();
        for (JSONObject msg : store.privates) {
            long from = msg.getLongValue("auser_id");
            long to = msg.getLongValue("buser_id");
            if (from == user.id || to == user.id) {
                long other = from == user.id ? to : from;
                last.remove(other);
                last.put(other, msg);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Long, JSONObject> e : last.entrySet()) {
            JSONObject msg = e.getValue();
            Store.User other = store.user(e.getKey());
            JSONObject item = new JSONObject();
            item.put("auser_id", String.valueOf(user.id));
            item.put("auser_name", user.profile.getString("nick_name"));
            item.put("auser_avatars_url", user.profile.getString("avatars_url"));
            item.put("buser_id", String.valueOf(other.id));
            item.put("buser_name", other.profile.getString("nick_name"));
            item.put("buser_avatars_url", other.profile.getString("avatars_url"));
            item.put("avatars_url", other.profile.getString("avatars_url"));
            item.put("content", msg.getString("content"));
            item.put("create_time", Store.time(msg.getLongValue("created")));
            item.put("cnt", String.valueOf(unreadFrom(store, user, other.id)));
            item.put("merged_id", Math.min(user.id, other.id) + "_" + Math.max(user.id, other.id));
            list.add(item);
        }
        Collections.reverse(list);
        return new JSONArray(new ArrayList<Object>(list));
    }

    static List<JSONObject> newestFirst(Store store, Store.User user) {
        List<JSONObject> list = new ArrayList<>(store.noticesOf(user.id));
        Collections.reverse(list);
        return list;
    }

    static int unread(Store store, Store.User user, int type) {
        int n = 0;
        for (JSONObject notice : store.noticesOf(user.id)) {
            if (notice.getIntValue("isRead") == 0 && (type == 0 || notice.getIntValue("type") == type)) {
                n++;
            }
        }
        return n;
    }

    static JSONObject noticeView(Store store, JSONObject n) {
        JSONObject item = new JSONObject();
        Store.User from = store.user(n.getLongValue("auser_id"));
        item.put("id", n.getLongValue("id"));
        item.put("auser_id", n.getLongValue("auser_id"));
        item.put("auser_nick_name", from == null ? null : from.profile.getString("nick_name"));
        item.put("auser_avatars_url", from == null ? null : from.profile.getString("avatars_url"));
        item.put("content", n.getString("content"));
        item.put("create_time", Store.time(n.getLongValue("created")));
        item.put("media_id", n.getLongValue("media_id"));
        item.put("topic_id", n.getString("topic_id"));
        item.put("topic_name", n.getString("topic_name"));
        item.put("isRead", n.getIntValue("isRead"));
        return item;
    }
}
