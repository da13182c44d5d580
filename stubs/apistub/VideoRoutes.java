/*
 * Part of the API server stand-in (see ApiServer): videos - the upload token, publishing, the home
 * lists (newest or hottest, page by page), the detail, likes, comments, shares, reports and deletion.
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class VideoRoutes {

    private VideoRoutes() {
    }

    static void register() {
        final Store store = ApiServer.STORE;

        // A token for the file store (UploadRoutes); UploadTokenResult reads body.token.
        ApiServer.route("/uploadToken.action", false, call -> {
            String token = store.newToken();
            store.uploadTokens.add(token);
            JSONObject body = new JSONObject();
            body.put("token", token);
            JSONObject out = ApiServer.ok(body);
            out.put("token", token);
            return out;
        });
        // The app says it is about to publish: counted on the user.
        ApiServer.route("/pubMedia.action", false, call -> {
            call.user.profile.put("pub_count", call.user.profile.getIntValue("pub_count") + 1);
            return ApiServer.ok(null);
        });
        // How many videos the user may still publish this week (MediaNumResult.MediaNumBean).
        ApiServer.route("/mediaNum.action", false, call -> {
            int made = store.madeThisWeek(call.user);
            JSONObject body = new JSONObject();
            body.put("mcount", made);
            body.put("able_num", Math.max(0, Store.WEEKLY_VIDEOS - made));
            return ApiServer.ok(body);
        });
        // Publishing: the fields of SendVideoRequest are kept; SendVideoResult reads body.media_id.
        // Past the week's allowance it is refused.
        ApiServer.route("/media/addVideo.action", false, call -> {
            String url = call.str("media_url");
            if (url == null || url.isEmpty()) {
                return ApiServer.fail("视频地址为空");
            }
            if (store.madeThisWeek(call.user) >= Store.WEEKLY_VIDEOS) {
                return ApiServer.fail("本周发视频数已经不足，下周再来吧！");
            }
            JSONObject fields = new JSONObject();
            for (String key : Arrays.asList("title", "content", "media_url", "images_url", "cover_url", "width",
                    "height", "size", "back_color", "media_duration", "atlist", "is_acting", "tag_id",
                    "support_download", "sub_match_id", "group_id", "group_name")) {
                if (call.req.containsKey(key)) {
                    fields.put(key, call.req.get(key));
                }
            }
            JSONObject m = store.addMedia(call.user, fields);
            store.mentions(call.str("atlist"), call.user, "在视频中提到了你", m.getLongValue("id"));
            JSONObject body = new JSONObject();
            body.put("media_id", m.getLongValue("id"));
            body.put("uid", call.user.id);
            return ApiServer.ok(body);
        });
        // Whether others may make their own take of a video: only its owner sets it.
        ApiServer.route("/media/media_update_is_make.action", false, call -> {
            JSONObject m = store.media.get(call.num("id"));
            if (m == null) {
                return ApiServer.fail("视频不存在");
            }
            if (m.getLongValue("user_id") != call.user.id) {
                return ApiServer.fail("只能设置自己的视频");
            }
            m.put("isMake", call.num("isMake"));
            return ApiServer.ok(null);
        });

        // ---- lists ----

        // Hot: hottest first, page pageNumb of pageSize (VideoPlaResultBean reads data and ad).
        ApiServer.route("/media/media_index_list_opt.action", true, call ->
                plaList(store.mediaViews(Store.page(store.hottest(call.user), call.num("pageNumb"), call.num("pageSize")), call.user)));
        // One category (tag), newest first.
        ApiServer.route("/media/media_category_list_opt.action", true, call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : store.newest(call.user)) {
                if (call.num("tagId") == 0 || m.getLongValue("tag_id") == call.num("tagId")) {
                    list.add(m);
                }
            }
            return plaList(store.mediaViews(Store.page(list, call.num("pageNumb"), call.num("pageSize")), call.user));
        });
        // The home page: newest videos page p (a refresh, view_first "1": the newest page), the hottest
        // few and the open live rooms (IndexResult.Body).
        ApiServer.route("/313/index.action", true, call -> {
            JSONObject body = new JSONObject();
            long page = "1".equals(call.str("view_first")) ? 1 : call.num("p");
            body.put("media", store.mediaViews(Store.page(before(store.newest(call.user), call.num("time")),
                    page, call.num("pagesize")), call.user));
            body.put("hot_list", store.mediaViews(Store.page(store.hottest(call.user), 1, 5), call.user));
            body.put("live_list", LiveRoutes.openRooms());
            body.put("topic", new JSONArray());
            // The carousel: the hottest video, which opens its own page (BannerBean; type2 1 is a
            // video; sent without media_url, it shows as its cover).
            JSONArray lunbo = new JSONArray();
            List<JSONObject> hottest = store.hottest(call.user);
            if (!hottest.isEmpty()) {
                JSONObject banner = new JSONObject();
                banner.put("id", hottest.get(0).getLongValue("id"));
                banner.put("type2", 1);
                banner.put("image", hottest.get(0).getString("images_url"));
                banner.put("share_title", hottest.get(0).getString("title"));
                banner.put("share_content", hottest.get(0).getString("content"));
                lunbo.add(banner);
            }
            body.put("lunbo", lunbo);
            return ApiServer.ok(body);
        });
        // The handpicked list: videos older than "time" (HandpickListResult.HandpickList).
        ApiServer.route("/getActingMediaList.action", true, call -> {
            JSONObject body = new JSONObject();
            body.put("search_name", "");
            body.put("media", store.mediaViews(Store.page(before(store.hottest(call.user), call.num("time")), 1,
                    call.num("pagesize")), call.user));
            body.put("special", new JSONArray());
            return ApiServer.ok(body);
        });
        // More of a column, after lastid (ChoiceMoreResult.ChoiceMoreBody): the home list's hot row
        // (which names no column, col_id 0) goes on hottest first; a channel's column (its tag) newest first.
        ApiServer.route("/classmedia.action", true, call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : call.num("col_id") == 0 ? store.hottest(call.user) : store.newest(call.user)) {
                if (call.num("col_id") == 0 || m.getLongValue("tag_id") == call.num("col_id")) {
                    list.add(m);
                }
            }
            JSONObject body = new JSONObject();
            body.put("medias", store.mediaViews(Store.after(list, call.num("lastid"), call.num("pagesize")), call.user));
            return ApiServer.ok(body);
        });
        // A video with its owner's other videos and other users who post (VideoRecommendResult body).
        ApiServer.route("/videoRecommend.action", true, call -> {
            JSONObject m = store.media.get(call.num("media_id"));
            if (m == null) {
                return ApiServer.fail("视频不存在");
            }
            List<JSONObject> others = new ArrayList<>();
            for (JSONObject o : store.userMedia(m.getLongValue("user_id"))) {
                if (o != m) {
                    others.add(o);
                }
            }
            JSONArray users = new JSONArray();
            for (Store.User u : store.users.values()) {
                if (u.id != m.getLongValue("user_id") && !store.userMedia(u.id).isEmpty() && users.size() < 10) {
                    users.add(store.userItem(u, call.user));
                }
            }
            JSONObject body = new JSONObject();
            body.put("media_info", store.mediaView(m, call.user));
            body.put("recommend_users", users);
            body.put("history_media", store.mediaViews(Store.page(others, call.num("page_index"), call.num("page_size")), call.user));
            return ApiServer.ok(body);
        });
        // A channel (tag): type 1 hottest, else newest (ChannelDetailResult.Body).
        ApiServer.route("/topic/getTopicMedia.action", true, call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : call.num("type") == 1 ? store.hottest(call.user) : store.newest(call.user)) {
                if (m.getLongValue("tag_id") == call.num("tag_id")) {
                    list.add(m);
                }
            }
            JSONArray views = store.mediaViews(Store.page(list, call.num("page_index"), call.num("page_size")), call.user);
            for (int i = 0; i < views.size(); i++) {
                views.getJSONObject(i).put("rank", (int) ((Math.max(call.num("page_index"), 1) - 1) * Math.max(call.num("page_size"), 1)) + i + 1);
            }
            JSONObject body = new JSONObject();
            body.put("media_list", views);
            return ApiServer.ok(body);
        });
        // Users to follow: those who post (whose name holds search_name, when sent), most videos first,
        // with their fans, and the hottest video (RecommendUsersResult.RecommendUsers: media, users).
        ApiServer.route("/recommendUsers.action", true, call -> {
            String word = call.str("search_name");
            List<Store.User> posters = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                boolean named = word == null || word.isEmpty() || Store.matches(u.profile.getString("nick_name"), word);
                if (u.id != call.num("userId") && named && !store.userMedia(u.id).isEmpty()) {
                    posters.add(u);
                }
            }
            java.util.Collections.sort(posters, (a, b) -> store.userMedia(b.id).size() - store.userMedia(a.id).size());
            JSONArray users = new JSONArray();
            for (Store.User u : Store.page(posters, call.num("page"), call.num("pageSize"))) {
                JSONObject item = store.userItem(u, call.user);
                int fans = 0;
                for (Store.User f : store.users.values()) {
                    fans += store.followsOf(f.id).contains(u.id) ? 1 : 0;
                }
                item.put("fnumber", fans);
                users.add(item);
            }
            List<JSONObject> hottest = store.hottest(call.user);
            JSONObject body = new JSONObject();
            body.put("media", hottest.isEmpty() ? null : store.mediaView(hottest.get(0), call.user));
            body.put("users", users);
            return ApiServer.ok(body);
        });
        // A channel's head: its name, plays and newest cover, shared as its page (ChannelInfoResult.TagInfo).
        ApiServer.route("/channelInfo.action", true, call -> {
            long tagId = call.num("tag_id");
            String title = store.tags.get(tagId);
            if (title == null) {
                return ApiServer.fail("频道不存在");
            }
            JSONObject info = new JSONObject();
            int plays = 0;
            for (JSONObject m : store.newest(call.user)) {
                if (m.getLongValue("tag_id") == tagId) {
                    plays += m.getIntValue("bnumber");
                    if (!info.containsKey("images_url")) {
                        info.put("images_url", m.getString("images_url"));
                    }
                }
            }
            info.put("title", title);
            info.put("nick_name", title);
            info.put("memo", "");
            info.put("bnumber", String.valueOf(plays));
            info.put("status", 1);
            info.put("share_title", "#" + title + "#");
            info.put("share_content", title);
            info.put("share_image", info.getString("images_url"));
            JSONObject body = new JSONObject();
            body.put("tag_info", info);
            return ApiServer.ok(body);
        });
        // One user's videos, newest after lastid (MediaListByUserResult: body and list).
        ApiServer.route("/getMediaListByUid.action", true, call -> {
            long buid = call.num("buid") != 0 ? call.num("buid") : call.num("uid");
            JSONArray list = store.mediaViews(Store.after(store.userMedia(buid), call.num("lastid"), call.num("pagesize")), call.user);
            JSONObject out = ApiServer.ok(list);
            out.put("list", list);
            return out;
        });
        // The followed users' videos for the home tab, after lastId (VideoPlaResultBean).
        ApiServer.route("/homeAttention.action", false, call ->
                plaList(store.mediaViews(Store.after(followed(store, call.user), call.num("lastId"), call.num("pageSize")), call.user)));
        // The same by page (MediaListByUserResult).
        ApiServer.route("/attentionMedia.action", false, call -> {
            JSONArray list = store.mediaViews(Store.page(followed(store, call.user), call.num("pageindex"), 20), call.user);
            JSONObject out = ApiServer.ok(list);
            out.put("list", list);
            return out;
        });
        // The videos a user liked, latest like first, after lastid or by page (MediaListByUserResult).
        ApiServer.route("/likeMediaList.action", true, call -> {
            long of = call.num("buid") != 0 ? call.num("buid") : call.num("uid");
            List<JSONObject> liked = new ArrayList<>();
            for (JSONObject m : store.newest(call.user)) {
                if (store.likesOf(m.getLongValue("id")).contains(of)) {
                    liked.add(m);
                }
            }
            List<JSONObject> page = call.num("lastid") != 0 ? Store.after(liked, call.num("lastid"), call.num("pagesize"))
                    : Store.page(liked, call.num("pageindex"), call.num("pagesize"));
            JSONArray list = store.mediaViews(page, call.user);
            JSONObject out = ApiServer.ok(list);
            out.put("list", list);
            out.put("likedWorks", list);
            return out;
        });
        // A user's best (hottest) video (RecommendMediaResult: RecommendMediaBean).
        ApiServer.route("/user/bestMedia.action", true, call -> {
            JSONObject best = null;
            for (JSONObject m : store.hottest(call.user)) {
                if (m.getLongValue("user_id") == call.num("buid")) {
                    best = m;
                    break;
                }
            }
            if (best == null) {
                return ApiServer.fail("该用户还没有作品");
            }
            return ApiServer.ok(store.mediaView(best, call.user));
        });
        // The channels (tags) with their play counts and newest cover, and the users who post most
        // (TopicResult.ChannelBean: topic_list, user_list).
        ApiServer.route("/topic.action", true, call -> {
            List<JSONObject> channels = new ArrayList<>();
            for (java.util.Map.Entry<Long, String> e : store.tags.entrySet()) {
                JSONObject c = new JSONObject();
                int plays = 0;
                String cover = null;
                // The heads shown on a channel: the users who posted in it (TopicBean.view_users).
                JSONArray heads = new JSONArray();
                java.util.Set<Long> seen = new java.util.HashSet<>();
                for (JSONObject m : store.newest(call.user)) {
                    if (m.getLongValue("tag_id") == e.getKey()) {
                        plays += m.getIntValue("bnumber");
                        cover = cover == null ? m.getString("images_url") : cover;
                        Store.User poster = store.user(m.getLongValue("user_id"));
                        if (poster != null && seen.add(poster.id) && heads.size() < 3) {
                            JSONObject head = new JSONObject();
                            head.put("avatars_url", poster.profile.getString("avatars_url"));
                            heads.add(head);
                        }
                    }
                }
                c.put("view_users", heads);
                c.put("id", e.getKey());
                c.put("title", e.getValue());
                c.put("bnumber", plays);
                c.put("images_url", cover);
                // A channel runs no contest: status 0 shows it without reward or countdown.
                c.put("status", 0);
                channels.add(c);
            }
            List<Store.User> posters = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (!store.userMedia(u.id).isEmpty()) {
                    posters.add(u);
                }
            }
            java.util.Collections.sort(posters, (a, b) -> store.userMedia(b.id).size() - store.userMedia(a.id).size());
            JSONArray users = new JSONArray();
            for (Store.User u : posters.subList(0, Math.min(10, posters.size()))) {
                users.add(store.userItem(u, call.user));
            }
            JSONObject body = new JSONObject();
            body.put("topic_list", new JSONArray(new ArrayList<Object>(Store.page(channels, call.num("page_index"), call.num("page_size")))));
            body.put("user_list", users);
            return ApiServer.ok(body);
        });
        // Videos of the users one follows, newest first (CareListResult: CareItemBean, type 0 = video); the
        // main screen asks for them logged out too (after a logout), and then there are none.
        ApiServer.route("/careList.action", true, call -> call.user == null ? ApiServer.ok(new JSONArray()) :
                ApiServer.ok(store.mediaViews(Store.page(followed(store, call.user), call.num("pageindex"), call.num("pagesize")), call.user)));
        // The same after lastid (AttentionMediaListResult: AttentionMediaInfoBean).
        ApiServer.route("/attentionMediaList.action", false, call -> {
            JSONArray list = store.mediaViews(Store.after(followed(store, call.user), call.num("lastid"), 20), call.user);
            for (int i = 0; i < list.size(); i++) {
                JSONObject v = list.getJSONObject(i);
                Store.User owner = store.user(v.getLongValue("user_id"));
                v.put("auser_id", call.user.id);
                v.put("buser_id", v.getLongValue("user_id"));
                v.put("signature", owner == null ? null : owner.profile.getString("signature"));
            }
            return ApiServer.ok(list);
        });

        // ---- search (the screens' other tabs; "all", videos and users are in SocialRoutes) ----

        // The hot words before a search: the titles of the hottest videos (SearchVideoHomeResult: UserHisBean).
        ApiServer.route("/searchVideoHome.action", true, call -> {
            JSONArray hot = new JSONArray();
            for (JSONObject m : store.hottest(call.user)) {
                String title = m.getString("title");
                if (title != null && !title.trim().isEmpty() && hot.size() < 10) {
                    JSONObject word = new JSONObject();
                    word.put("search_name", title.trim());
                    if (!hot.contains(word)) {
                        hot.add(word);
                    }
                }
            }
            return ApiServer.ok(hot);
        });
        // The live tab: open rooms whose title or host's name holds the word, by page (SearchVideoResult.SearchVideo).
        ApiServer.route("/searchLive.action", true, call -> {
            JSONObject body = searchBody();
            body.put("live", new JSONArray(new ArrayList<Object>(Store.page(LiveRoutes.findRooms(call.str("search_name")),
                    call.num("pageindex"), call.num("pagesize")))));
            return ApiServer.ok(body);
        });
        // The events tab: the stand-in keeps no events, so none match.
        ApiServer.route("/searchActivity.action", true, call -> ApiServer.ok(searchBody()));

        // ---- one video ----

        // The detail (MediaDetailResult: MediaInfoBean).
        ApiServer.route("/media/viewMediaDetail.action", true, call -> {
            JSONObject m = store.media.get(call.num("media_id"));
            if (m == null) {
                return ApiServer.fail("视频不存在或已删除");
            }
            return ApiServer.ok(store.mediaView(m, call.user));
        });
        // A play is counted on the video.
        ApiServer.route("/media/playMedia.action", true, call -> {
            JSONObject m = store.media.get(call.num("media_id"));
            if (m == null) {
                return ApiServer.fail("视频不存在或已删除");
            }
            m.put("bnumber", m.getIntValue("bnumber") + 1);
            return ApiServer.ok(null);
        });
        // Liking toggles; SupportResult's body.code is 1 when now liked, 0 when taken back.
        ApiServer.Route support = call -> {
            long id = call.num("media_id") != 0 ? call.num("media_id") : call.num("mediaId");
            JSONObject m = store.media.get(id);
            if (m == null) {
                return ApiServer.fail("视频不存在或已删除");
            }
            boolean liked = toggleLike(store, m, call.user);
            JSONObject body = new JSONObject();
            body.put("code", liked ? 1 : 0);
            JSONObject out = ApiServer.ok(body);
            out.put("responseMessage", liked ? "点赞成功" : "已取消点赞");
            return out;
        };
        ApiServer.route("/media/support2.action", false, support);
        ApiServer.route("/media/media_user_support_opt.action", false, support);
        // Who liked a video, latest first, after lastId (SupportListResultBean: SupportListBean).
        ApiServer.route("/supportList.action", true, call -> {
            JSONObject m = store.media.get(call.num("mediaId"));
            if (m == null) {
                return ApiServer.fail("视频不存在或已删除");
            }
            List<Long> ids = new ArrayList<>(store.likesOf(m.getLongValue("id")));
            java.util.Collections.reverse(ids);
            List<JSONObject> items = new ArrayList<>();
            for (Long uid : ids) {
                Store.User u = store.user(uid);
                if (u != null) {
                    JSONObject item = store.userItem(u, call.user);
                    item.put("order_id", uid);
                    item.put("status_a", item.getIntValue("relation"));
                    item.put("status_b", item.getIntValue("unrelation"));
                    items.add(item);
                }
            }
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.after(items, call.num("lastId"), call.num("pageSize")))));
        });
        // The creators others rewarded, most coins received first, page by page (RewardUserlistResult:
        // RewardUserItemBean).
        ApiServer.route("/rewardUserList.action", true, call -> {
            List<Store.User> rewarded = new ArrayList<>();
            for (Long id : store.givers.keySet()) {
                Store.User u = store.user(id);
                if (u != null && !store.givers.get(id).isEmpty()) {
                    rewarded.add(u);
                }
            }
            java.util.Collections.sort(rewarded, (a, b) -> Long.compare(received(store, b.id), received(store, a.id)));
            JSONArray list = new JSONArray();
            for (Store.User u : Store.page(rewarded, call.num("page_index"), call.num("page_size"))) {
                list.add(store.userItem(u, call.user));
            }
            return ApiServer.ok(list);
        });
        // Comments, newest first, after lastid (MediaCommentResult: MediaCommentBean).
        ApiServer.route("/media/viewMediaComment.action", true, call -> {
            List<JSONObject> list = new ArrayList<>(store.commentsOf(call.num("media_id")));
            java.util.Collections.reverse(list);
            JSONArray out = new JSONArray();
            for (JSONObject c : Store.after(list, call.num("lastid"), call.num("pagesize"))) {
                out.add(commentView(store, c));
            }
            return ApiServer.ok(out);
        });
        // A comment or a reply (comment_id, buid); an empty one is refused. IdResult's body is the new id.
        ApiServer.route("/publishMediaComment.action", false, call -> {
            JSONObject m = store.media.get(call.num("media_id"));
            String content = call.str("content");
            if (m == null) {
                return ApiServer.fail("视频不存在或已删除");
            }
            if (content == null || content.trim().isEmpty()) {
                return ApiServer.fail("评论内容不能为空");
            }
            JSONObject c = store.addComment(call.user, m, content.trim(), call.num("comment_id"), call.num("buid"));
            store.notice(m.getLongValue("user_id"), call.user, 3, content.trim(), m.getLongValue("id"));
            if (call.num("buid") != 0 && call.num("buid") != m.getLongValue("user_id")) {
                store.notice(call.num("buid"), call.user, 3, content.trim(), m.getLongValue("id"));
            }
            store.mentions(call.str("atid"), call.user, content.trim(), m.getLongValue("id"));
            JSONObject id = new JSONObject();
            id.put("id", c.getLongValue("id"));
            return ApiServer.ok(id);
        });
        // A share is counted on the video.
        ApiServer.route("/media/share.action", true, call -> {
            JSONObject m = store.media.get(call.num("related_id"));
            if (m == null) {
                return ApiServer.fail("视频不存在或已删除");
            }
            m.put("rnumber", m.getIntValue("rnumber") + 1);
            return ApiServer.ok(null);
        });
        // A done share of a page the app built (ShareHelper.buildShareUrl): a video's page
        // ("...&media_id=N&uid=U") counts the share on that video.
        ApiServer.route("/h5ShareLog.action", true, call -> {
            java.util.regex.Matcher id = java.util.regex.Pattern.compile("[?&]media_id=(\\d+)").matcher(String.valueOf(call.str("h5_url")));
            JSONObject m = id.find() ? store.media.get(Long.parseLong(id.group(1))) : null;
            if (m != null) {
                m.put("rnumber", m.getIntValue("rnumber") + 1);
            }
            return ApiServer.ok(null);
        });
        // A report is kept (AttentionResult: body.code 0).
        ApiServer.route("/media/report.action", false, call -> {
            JSONObject m = store.media.get(call.num("media_id"));
            if (m == null) {
                return ApiServer.fail("视频不存在或已删除");
            }
            store.reports.add(new long[]{m.getLongValue("id"), call.user.id});
            JSONObject body = new JSONObject();
            body.put("code", 0);
            JSONObject out = ApiServer.ok(body);
            out.put("responseMessage", "举报成功");
            return out;
        });
        // Only the owner deletes a video.
        ApiServer.route("/media/delete.action", false, call -> {
            JSONObject m = store.media.get(call.num("media_id"));
            if (m == null) {
                return ApiServer.fail("视频不存在或已删除");
            }
            if (m.getLongValue("user_id") != call.user.id) {
                return ApiServer.fail("只能删除自己的视频");
            }
            store.removeMedia(m.getLongValue("id"));
            JSONObject body = new JSONObject();
            body.put("code", 0);
            return ApiServer.ok(body);
        });
    }

    /** Likes or takes the like back; true when the user now likes it. The owner hears of a like. */
    static boolean toggleLike(Store store, JSONObject m, Store.User user) {
        long id = m.getLongValue("id");
        boolean liked;
        if (store.likesOf(id).remove(user.id)) {
            liked = false;
        } else {
            store.likesOf(id).add(user.id);
            store.notice(m.getLongValue("user_id"), user, 4, "赞了你的视频", id);
            liked = true;
        }
        m.put("pnumber", store.likesOf(id).size());
        return liked;
    }

    static JSONObject plaList(JSONArray list) {
        JSONObject out = ApiServer.ok(list);
        out.put("data", list);
        out.put("ad", new JSONArray());
        out.put("resultCode", "0");
        return out;
    }

    /** The coins a user was given, by all givers. */
    static long received(Store store, long uid) {
        long sum = 0;
        for (Long coins : store.givers.get(uid).values()) {
            sum += coins;
        }
        return sum;
    }

    /** A search answer with its four lists empty. */
    static JSONObject searchBody() {
        JSONObject body = new JSONObject();
        body.put("media", new JSONArray());
        body.put("user", new JSONArray());
        body.put("special", new JSONArray());
        body.put("live", new JSONArray());
        return body;
    }

    /** The videos made before the given time (millis, or seconds; 0 = all). */
    static List<JSONObject> before(List<JSONObject> list, long time) {
        if (time <= 0) {
            return list;
        }
        long millis = time < 100000000000L ? time * 1000 : time;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : list) {
            if (m.getLongValue("created") <= millis) {
                out.add(m);
            }
        }
        return out;
    }

    static List<JSONObject> followed(Store store, Store.User user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : store.newest(user)) {
            if (store.followsOf(user.id).contains(m.getLongValue("user_id"))) {
                out.add(m);
            }
        }
        return out;
    }

    static JSONObject commentView(Store store, JSONObject c) {
        JSONObject out = c.clone();
        Store.User a = store.user(c.getLongValue("auser_id"));
        Store.User b = store.user(c.getLongValue("buser_id"));
        out.put("nick_name", a == null ? null : a.profile.getString("nick_name"));
        out.put("avatars_url", a == null ? null : a.profile.getString("avatars_url"));
        out.put("bnick_name", b == null ? null : b.profile.getString("nick_name"));
        out.put("create_time", Store.time(c.getLongValue("created")));
        out.put("type", c.getLongValue("comment_id") == 0 ? 0 : 1);
        out.put("status", 1);
        return out;
    }
}
