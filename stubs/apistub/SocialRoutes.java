/*
 * Part of the API server stand-in (see ApiServer): search, follows and the friends a new video may @,
 * blacklists, another user's card, friends from the phone's contacts, invites, the popularity rank and the
 * edits of one's own profile.
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SocialRoutes {

    /** Per user: the contacts (name, mobiles) the phone last sent, in its order. */
    static final Map<Long, List<JSONObject>> CONTACTS = new HashMap<>();
    /** How many contacts to invite one page holds (PhoneInviteActivity's page). */
    private static final int INVITE_PAGE = 12;

    private SocialRoutes() {
    }

    static void register() {
        final Store store = ApiServer.STORE;

        // ---- search ----

        // Videos whose title, text or owner's name holds the word, and users whose name does
        // (SearchVideoResult.SearchVideo: media, user, special, live).
        ApiServer.Route search = call -> {
            String word = call.str("search_name");
            JSONObject body = new JSONObject();
            body.put("media", store.mediaViews(Store.page(findMedia(store, call.user, word), call.num("pageindex"), call.num("pagesize")), call.user));
            body.put("user", call.path.equals("/searchMedia.action") ? new JSONArray()
                    : new JSONArray(new ArrayList<Object>(Store.page(findUsers(store, call.user, word), call.num("pageindex"), call.num("pagesize")))));
            body.put("special", new JSONArray());
            body.put("live", LiveRoutes.findRooms(word));
            return ApiServer.ok(body);
        };
        ApiServer.route("/search/search.action", true, search);
        ApiServer.route("/searchAll.action", true, search);
        ApiServer.route("/searchMedia.action", true, search);
        // Users whose name or id holds the word (MoreUserResult: MoreUser), by page or after lastid.
        // Without a word (the recommended users' list) it answers the other users, most videos first.
        ApiServer.route("/searchUser.action", true, call -> {
            String word = call.str("search_name");
            List<JSONObject> users = findUsers(store, call.user, word);
            if (word == null || word.trim().isEmpty()) {
                List<Store.User> others = new ArrayList<>();
                for (Store.User u : store.users.values()) {
                    if (u.id != call.num("uid")) {
                        others.add(u);
                    }
                }
                java.util.Collections.sort(others, (a, b) -> store.userMedia(b.id).size() - store.userMedia(a.id).size());
                for (Store.User u : others) {
                    users.add(store.userItem(u, call.user));
                }
            }
            List<JSONObject> page = call.num("lastid") != 0 ? Store.after(users, call.num("lastid"), call.num("pagesize"))
                    : Store.page(users, call.num("pageindex"), call.num("pagesize"));
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(page)));
        });
        // The tags a video can be published under (TagListResult: TagBean).
        ApiServer.route("/topic/viewMediaTopic.action", true, call -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<Long, String> e : store.tags.entrySet()) {
                JSONObject tag = new JSONObject();
                tag.put("id", e.getKey());
                tag.put("title", e.getValue());
                list.add(tag);
            }
            return ApiServer.ok(list);
        });

        // ---- follows ----

        // Following toggles; AttentionResult's body.code is 1 when now followed, 0 when not.
        ApiServer.route("/user/attention.action", false, call -> {
            Store.User other = store.user(call.num("buser_id"));
            if (other == null) {
                return ApiServer.fail("用户不存在");
            }
            if (other.id == call.user.id) {
                return ApiServer.fail("不能关注自己");
            }
            if (store.blacksOf(other.id).contains(call.user.id)) {
                return ApiServer.fail("对方已将你拉黑");
            }
            boolean followed;
            if (store.followsOf(call.user.id).remove(other.id)) {
                followed = false;
            } else {
                store.followsOf(call.user.id).add(other.id);
                store.notice(other.id, call.user, 2, "关注了你", 0);
                followed = true;
            }
            JSONObject body = new JSONObject();
            body.put("code", followed ? 1 : 0);
            JSONObject out = ApiServer.ok(body);
            out.put("responseMessage", followed ? "关注成功" : "已取消关注");
            out.put("responseMsg", out.getString("responseMessage"));
            return out;
        });
        ApiServer.route("/userAttention/update_user_attention_opt.action", false, call -> {
            if (!store.followsOf(call.user.id).remove(call.num("buserId"))) {
                return ApiServer.fail("未关注该用户");
            }
            return ApiServer.ok(null);
        });
        // A user's fans, latest first, after lastid (FansListResult: OtherUserItemInfoBean).
        ApiServer.route("/getFansListByUid.action", true, call -> {
            long of = call.num("buid") != 0 ? call.num("buid") : call.num("uid");
            List<Long> ids = store.fansOf(of);
            Collections.reverse(ids);
            return ApiServer.ok(userList(store, ids, call.user, call.num("lastid"), call.num("pagesize")));
        });
        // Whom a user follows, latest first, after lastid (OtherAttentionListResult).
        ApiServer.route("/otherAttentionList.action", true, call -> {
            long of = call.num("buid") != 0 ? call.num("buid") : call.num("uid");
            List<Long> ids = new ArrayList<>(store.followsOf(of));
            Collections.reverse(ids);
            return ApiServer.ok(userList(store, ids, call.user, call.num("lastid"), call.num("pageSize")));
        });
        // The friends a new video's @ may name (SelectFriendRequest, SelectFriendResult): the users the
        // caller follows. nearest (page 1 only): those of them the caller @'d in its videos, latest
        // video first, at most pageSize; rest: the others, latest follow first, page of pageSize.
        // Each as SelectFriendBean (id, nick_name, avatars_url, signature, order_id: its place in
        // its list; no mobile, as no other user's phone is given out).
        ApiServer.route("/selectFriend.action", false, call -> {
            List<Long> follows = new ArrayList<>(store.followsOf(call.user.id));
            Collections.reverse(follows);
            int size = call.num("pageSize") <= 0 ? 20 : (int) call.num("pageSize");
            long page = Math.max(1, call.num("page"));
            List<Long> nearest = new ArrayList<>();
            for (JSONObject m : store.userMedia(call.user.id)) {
                String atlist = m.getString("atlist");
                for (String id : atlist == null ? new String[0] : atlist.split(",")) {
                    try {
                        Long uid = Long.valueOf(id.trim());
                        if (follows.contains(uid) && !nearest.contains(uid) && nearest.size() < size) {
                            nearest.add(uid);
                        }
                    } catch (NumberFormatException e) {
                        // not an id
                    }
                }
            }
            List<Long> rest = new ArrayList<>(follows);
            rest.removeAll(nearest);
            JSONObject body = new JSONObject();
            body.put("nearest", page > 1 ? new JSONArray() : friendRows(store, nearest, 0));
            body.put("rest", friendRows(store, Store.page(rest, page, size), (int) (page - 1) * size));
            return ApiServer.ok(body);
        });
        // What is new from the followed users since "time" (AttentionNumResult.Body).
        ApiServer.route("/attentionNum.action", false, call -> {
            long since = 0;
            try {
                since = Long.parseLong(call.str("time"));
            } catch (RuntimeException e) {
                // no time: everything counts
            }
            if (since > 0 && since < 100000000000L) {
                since *= 1000;
            }
            int media = 0;
            for (JSONObject m : VideoRoutes.followed(store, call.user)) {
                if (m.getLongValue("created") > since) {
                    media++;
                }
            }
            int live = 0;
            for (Long uid : store.followsOf(call.user.id)) {
                if (LiveRoutes.roomOf(uid) != null) {
                    live++;
                }
            }
            JSONObject body = new JSONObject();
            body.put("num", media + live);
            body.put("media_num", media);
            body.put("live_num", live);
            return ApiServer.ok(body);
        });

        // ---- blacklist ----

        ApiServer.Route black = call -> {
            long other = call.num("buid") != 0 ? call.num("buid") : call.num("buserId");
            if (store.user(other) == null) {
                return ApiServer.fail("用户不存在");
            }
            if (other == call.user.id) {
                return ApiServer.fail("不能拉黑自己");
            }
            store.blacksOf(call.user.id).add(other);
            store.followsOf(call.user.id).remove(other);
            store.followsOf(other).remove(call.user.id);
            return ApiServer.ok(null);
        };
        ApiServer.route("/addBlacklist.action", false, black);
        ApiServer.route("/userBlack/insert_user_black.action", false, black);
        ApiServer.route("/deleteBlacklist.action", false, call -> {
            if (!store.blacksOf(call.user.id).remove(call.num("buid"))) {
                return ApiServer.fail("该用户不在黑名单中");
            }
            return ApiServer.ok(null);
        });
        // The blacklist, latest first (BlacklistResult: BlacklistBean).
        ApiServer.route("/blacklist.action", false, call -> {
            List<Long> ids = new ArrayList<>(store.blacksOf(call.user.id));
            Collections.reverse(ids);
            JSONArray out = new JSONArray();
            for (Long id : Store.page(ids, call.num("pageindex"), call.num("pagesize"))) {
                Store.User u = store.user(id);
                JSONObject item = new JSONObject();
                item.put("buid", id);
                item.put("buname", u.profile.getString("nick_name"));
                item.put("buavatars_url", u.profile.getString("avatars_url"));
                item.put("busignature", u.profile.getString("signature"));
                out.add(item);
            }
            return ApiServer.ok(out);
        });

        // The old screen's blacklist (BlackListParamBean): FansItemBean rows whose order_id is the
        // place in the list, latest first, after last_id.
        ApiServer.route("/blackList.action", false, call -> {
            List<Long> ids = new ArrayList<>(store.blacksOf(call.user.id));
            Collections.reverse(ids);
            List<JSONObject> items = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                Store.User u = store.user(ids.get(i));
                JSONObject item = store.userItem(u, call.user);
                item.put("id", i + 1);
                item.put("order_id", i + 1);
                items.add(item);
            }
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.after(items, call.num("last_id"), call.num("pageSize")))));
        });

        // ---- friends from the phone's contacts, invites ----

        // Whether the phone should send its contacts: until it has once (WhetherContactsResult).
        ApiServer.route("/whetherContacts.action", false, call -> {
            JSONObject body = new JSONObject();
            body.put("need_upload_contact", CONTACTS.containsKey(call.user.id) ? 0 : 1);
            return ApiServer.ok(body);
        });
        // The contacts (ContactsPushRequest): the app's users among them (ContactsBean), and how many
        // of those the caller does not follow yet.
        ApiServer.route("/contactsPush.action", false, call -> {
            List<JSONObject> contacts = contacts(call);
            CONTACTS.put(call.user.id, contacts);
            JSONArray users = new JSONArray();
            int await = 0;
            for (Store.User u : usersAmong(store, contacts, call.user)) {
                JSONObject item = store.userItem(u, call.user);
                item.put("relation", String.valueOf(item.getIntValue("relation")));
                users.add(item);
                if (item.getIntValue("is_attention") != 0) {
                    await++;
                }
            }
            JSONObject body = new JSONObject();
            body.put("await_attention_num", await);
            body.put("app_users", users);
            return ApiServer.ok(body);
        });
        // The contacts (ContactsRelationRequest): the app's users among them (PhoneAttentionUser)
        // and the first page of those to invite (PhoneInviteUser).
        ApiServer.route("/contactsRelation.action", false, call -> {
            List<JSONObject> contacts = contacts(call);
            CONTACTS.put(call.user.id, contacts);
            JSONArray users = new JSONArray();
            int await = 0;
            for (Store.User u : usersAmong(store, contacts, call.user)) {
                JSONObject item = store.userItem(u, call.user);
                boolean followed = item.getIntValue("is_attention") == 0;
                item.put("isAttention", followed);
                users.add(item);
                if (!followed) {
                    await++;
                }
            }
            List<JSONObject> invite = toInvite(store, contacts);
            JSONObject body = new JSONObject();
            body.put("await_attention_num", await);
            body.put("await_invite_num", invite.size());
            body.put("invite_message", inviteText(call.user));
            body.put("app_users", users);
            body.put("f_not_in_app", new JSONArray(new ArrayList<Object>(Store.page(invite, 1, INVITE_PAGE))));
            return ApiServer.ok(body);
        });
        ApiServer.route("/contactsRelationMore.action", false, call -> {
            List<JSONObject> contacts = CONTACTS.get(call.user.id);
            List<JSONObject> invite = contacts == null ? new ArrayList<JSONObject>() : toInvite(store, contacts);
            JSONObject body = new JSONObject();
            body.put("f_not_in_app", new JSONArray(new ArrayList<Object>(Store.page(invite, call.num("page"), INVITE_PAGE))));
            return ApiServer.ok(body);
        });
        // Weibo's friend graph can't be had here: no Weibo friend is known to be in the app.
        ApiServer.route("/weiBoFriends.action", false, call -> {
            JSONObject body = new JSONObject();
            body.put("wb_f_in_app", new JSONArray());
            return ApiServer.ok(body);
        });
        // What an invite shares to WeChat and QQ (InviteShareResult), naming the caller.
        ApiServer.route("/221/recomIndex.action", false, call -> {
            JSONObject share = new JSONObject();
            share.put("share_title", "来不服和我一起玩");
            share.put("share_content", inviteText(call.user));
            share.put("share_url", ApiServer.baseUrl() + "/invite?uid=" + call.user.id);
            share.put("share_image", call.user.profile.getString("avatars_url"));
            JSONObject body = new JSONObject();
            body.put("invite_wx", share);
            body.put("invite_qq", share.clone());
            return ApiServer.ok(body);
        });

        // ---- the popularity rank ----

        // Users by popularity (UserMonthRankResult: UserRankBean): score is fans plus likes
        // received; ties by the earlier account. Users with no score are left out.
        ApiServer.route("/userMonthRank.action", true, call -> {
            List<JSONObject> ranked = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                JSONObject counts = store.withCounts(u, call.user);
                int score = counts.getIntValue("fnumber") + counts.getIntValue("pnumber");
                if (score > 0) {
                    JSONObject item = store.userItem(u, call.user);
                    item.put("score", score);
                    ranked.add(item);
                }
            }
            Collections.sort(ranked, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    int d = b.getIntValue("score") - a.getIntValue("score");
                    return d != 0 ? d : Long.compare(a.getLongValue("id"), b.getLongValue("id"));
                }
            });
            JSONObject body = new JSONObject();
            body.put("rank_list", new JSONArray(new ArrayList<Object>(Store.page(ranked, call.num("pageindex"), call.num("pagesize")))));
            return ApiServer.ok(body);
        });

        // ---- another user's card ----

        // UserCardInfoResult: LiveUserCardBean, counts from the store; giverlist are the users
        // who gave this user gifts, most coins first.
        ApiServer.route("/300/getUserObj.action", true, call -> {
            Store.User u = store.user(call.num("buid") != 0 ? call.num("buid") : call.num("uid"));
            if (u == null) {
                return ApiServer.fail("用户不存在");
            }
            JSONObject card = store.withCounts(u, call.user);
            card.put("giverlist", LiveRoutes.giversOf(u.id));
            card.put("is_limited", 0);
            return ApiServer.ok(card);
        });

        // ---- one's own profile ----

        // UpdateUserInfoRequest: empty strings leave a field as it was (as the app's own copy does);
        // a new contact phone needs the SMS code sent to it; the push switches come alone.
        ApiServer.route("/updateUserInfo.action", false, call -> {
            boolean any = false;
            for (String key : new String[]{"avatars_url", "birthday", "disagree_no", "nick_name", "name_zh",
                    "province_name", "city_name", "signature", "bg_url", "height", "weight"}) {
                String value = call.str(key);
                if (value != null && !value.isEmpty()) {
                    call.user.profile.put(key, value);
                    any = true;
                }
            }
            String mobile = call.str("mobile");
            if (mobile != null && !mobile.isEmpty()) {
                String sent = store.smsCodeFor(mobile);
                if (sent == null || !sent.equals(call.str("code"))) {
                    return ApiServer.fail("验证码错误");
                }
                Store.User owner = store.byPhone.get(mobile);
                if (owner != null && owner != call.user) {
                    return ApiServer.fail("该手机号已绑定其他账号");
                }
                store.smsCodes.remove(mobile);
                store.bindPhone(call.user, mobile);
                call.user.profile.put("contact_mobile", mobile);
                any = true;
            }
            // Every request carries sex (0 male, 1 female) and both push switches, set or not. One that
            // names no other field and turns a push switch is the settings screen's: it keeps the sex;
            // any other request is an edit of the profile, which takes the sex it sends, 0 too.
            boolean pushSwitch = !any && (call.num("push_status") != call.user.profile.getLongValue("push_status")
                    || call.num("push_live_status") != call.user.profile.getLongValue("push_live_status"));
            if (pushSwitch) {
                call.user.profile.put("push_status", call.num("push_status"));
                call.user.profile.put("push_live_status", call.num("push_live_status"));
            } else if (call.req.containsKey("sex")) {
                call.user.profile.put("sex", call.num("sex"));
            }
            return ApiServer.ok(store.withCounts(call.user, call.user));
        });
        ApiServer.route("/updateUserSignature.action", false, call -> {
            String signature = call.str("signature");
            call.user.profile.put("signature", signature == null ? "" : signature.trim());
            return ApiServer.ok(null);
        });
        // EditUserInfoRequest / SettingUserRequest: the fields they carry, under UserInfoBean's names.
        ApiServer.Route edit = call -> {
            String[][] names = {{"bgUrl", "bg_url"}, {"avatarsUrl", "avatars_url"}, {"signature", "signature"},
                    {"nickName", "nick_name"}, {"disagreeNo", "disagree_no"}, {"birthday", "birthday"}};
            for (String[] n : names) {
                String value = call.str(n[0]);
                if (value != null && !value.isEmpty()) {
                    call.user.profile.put(n[1], value);
                }
            }
            // EditUserInfoRequest carries sex (0 male, 1 female) set or not and takes the sex it sends,
            // 0 too; SettingUserRequest carries none and keeps it.
            if (call.req.containsKey("sex")) {
                call.user.profile.put("sex", call.num("sex"));
            }
            for (String key : new String[]{"isMake", "isMsearch", "isDsearch", "isWifip"}) {
                if (call.req.containsKey(key)) {
                    call.user.profile.put(key, call.num(key));
                }
            }
            return ApiServer.ok(store.withCounts(call.user, call.user));
        };
        ApiServer.route("/user/user_update_opt.action", false, edit);
        ApiServer.route("/user/user_update.action", false, edit);
        // The space's cover picture (BKGResult: body.bgimg_url).
        ApiServer.route("/updateUserBg.action", false, call -> {
            String bg = call.str("bg");
            if (bg == null || bg.isEmpty()) {
                return ApiServer.fail("图片地址为空");
            }
            call.user.profile.put("bg_url", bg);
            JSONObject body = new JSONObject();
            body.put("bgimg_url", bg);
            return ApiServer.ok(body);
        });
        // The address prizes and goods are sent to.
        ApiServer.route("/setUserAddress.action", false, call -> {
            for (String key : new String[]{"receiver_mobile", "receiver_add", "receiver_name", "receiver_city"}) {
                String value = call.str(key);
                if (value == null || value.trim().isEmpty()) {
                    return ApiServer.fail("请填写完整的收货信息");
                }
            }
            JSONObject address = new JSONObject();
            for (String key : new String[]{"receiver_mobile", "receiver_add", "receiver_name", "receiver_city"}) {
                address.put(key, call.str(key).trim());
            }
            call.user.profile.put("address", address);
            return ApiServer.ok(null);
        });
        // A contact phone, proved by the SMS code sent to it.
        ApiServer.route("/writeSelfInfo.action", false, call -> {
            String phone = call.str("phone");
            String sent = store.smsCodeFor(phone);
            if (phone == null || sent == null || !sent.equals(call.str("code"))) {
                return ApiServer.fail("验证码错误");
            }
            store.smsCodes.remove(phone);
            call.user.profile.put("contact_mobile", phone);
            return ApiServer.ok(null);
        });
    }

    static List<JSONObject> findMedia(Store store, Store.User viewer, String word) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : store.newest(viewer)) {
            Store.User owner = store.user(m.getLongValue("user_id"));
            if (Store.matches(m.getString("title"), word) || Store.matches(m.getString("content"), word)
                    || (owner != null && Store.matches(owner.profile.getString("nick_name"), word))) {
                out.add(m);
            }
        }
        return out;
    }

    static List<JSONObject> findUsers(Store store, Store.User viewer, String word) {
        List<JSONObject> out = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (Store.matches(u.profile.getString("nick_name"), word) || Store.matches(String.valueOf(u.id), word)) {
                out.add(store.userItem(u, viewer));
            }
        }
        return out;
    }

    /** The contacts a request carries (contacts or phoneList2: name, mobiles). */
    static List<JSONObject> contacts(ApiServer.Call call) {
        JSONArray list = call.req.getJSONArray(call.req.containsKey("contacts") ? "contacts" : "phoneList2");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            out.add(list.getJSONObject(i));
        }
        return out;
    }

    /** The app's users whose phone is among the contacts, the caller left out. */
    static List<Store.User> usersAmong(Store store, List<JSONObject> contacts, Store.User caller) {
        List<Store.User> out = new ArrayList<>();
        for (JSONObject c : contacts) {
            JSONArray mobiles = c.getJSONArray("mobiles");
            for (int i = 0; mobiles != null && i < mobiles.size(); i++) {
                Store.User u = store.byPhone.get(mobiles.getString(i));
                if (u != null && u.id != caller.id && !out.contains(u)) {
                    out.add(u);
                }
            }
        }
        return out;
    }

    /** The contacts none of whose phones is an account: one row (f_name, f_mobile) each. */
    static List<JSONObject> toInvite(Store store, List<JSONObject> contacts) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : contacts) {
            JSONArray mobiles = c.getJSONArray("mobiles");
            if (mobiles == null || mobiles.isEmpty()) {
                continue;
            }
            boolean member = false;
            for (int i = 0; i < mobiles.size(); i++) {
                member |= store.byPhone.containsKey(mobiles.getString(i));
            }
            if (!member) {
                JSONObject row = new JSONObject();
                row.put("f_name", c.getString("name"));
                row.put("f_mobile", mobiles.getString(0));
                out.add(row);
            }
        }
        return out;
    }

    static String inviteText(Store.User user) {
        return user.profile.getString("nick_name") + "邀请你来不服，一起拍短视频、看直播";
    }

    /** SelectFriendBean rows of the users, order_id counting on from "before". */
    static JSONArray friendRows(Store store, List<Long> ids, int before) {
        JSONArray out = new JSONArray();
        for (Long id : ids) {
            Store.User u = store.user(id);
            if (u == null) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.put("id", u.id);
            row.put("nick_name", u.profile.getString("nick_name"));
            row.put("avatars_url", store.avatarOf(u));
            row.put("signature", u.profile.getString("signature"));
            row.put("order_id", before + out.size() + 1);
            out.add(row);
        }
        return out;
    }

    static JSONArray userList(Store store, List<Long> ids, Store.User viewer, long lastid, long pageSize) {
        List<JSONObject> items = new ArrayList<>();
        for (Long id : ids) {
            Store.User u = store.user(id);
            if (u != null) {
                items.add(store.userItem(u, viewer));
            }
        }
        return new JSONArray(new ArrayList<Object>(Store.after(items, lastid, pageSize)));
    }

    /**
     * A user's space: UserInfoBean's fields with the store's counts, and UserOtherMediaInfoBean's
     * medialist (newest after lastid), live, user_info, giftlist and the relations to the viewer
     * (0 = yes: is_attention the viewer follows, is_attentioned is followed back, is_black 0 blacklisted).
     */
    static JSONObject space(Store.User u, Store.User viewer, long lastid, long pageSize) {
        Store store = ApiServer.STORE;
        JSONObject info = store.withCounts(u, viewer);
        JSONObject out = info.clone();
        out.put("user_info", info);
        out.put("medialist", store.mediaViews(Store.after(store.userMedia(u.id), lastid, pageSize), viewer));
        JSONObject room = LiveRoutes.roomOf(u.id);
        out.put("live", room == null || room.getIntValue("status") != 1 ? null : LiveRoutes.roomView(room));
        out.put("giftlist", LiveRoutes.giftsTo(u.id));
        boolean followsBack = viewer != null && store.followsOf(u.id).contains(viewer.id);
        out.put("is_attentioned", followsBack ? 0 : 1);
        out.put("is_black", viewer != null && store.blacksOf(viewer.id).contains(u.id) ? 0 : 1);
        return out;
    }
}
