/*
 * Part of the API server stand-in (see ApiServer): circles - posts (topics) under a tag, with text,
 * a picture or a video, their comment floors, reports and deletion, the caller's videos to insert into
 * a post, and a user's videos in a circle.
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CircleRoutes {

    private CircleRoutes() {
    }

    static void register() {
        final Store store = ApiServer.STORE;

        // A new post; one with neither title, text, picture nor video is refused (SendTopicResult).
        ApiServer.route("/addTopic.action", false, call -> {
            String title = trim(call.str("title"));
            String content = trim(call.str("content"));
            if (title.isEmpty() && content.isEmpty() && trim(call.str("image")).isEmpty() && trim(call.str("media_url")).isEmpty()) {
                return ApiServer.fail("内容不能为空");
            }
            JSONObject topic = new JSONObject();
            topic.putAll(call.req);
            topic.put("id", store.nextTopicId++);
            topic.put("uid", call.user.id);
            topic.put("title", title);
            topic.put("content", content);
            topic.put("tag_id", call.num("tag_id"));
            topic.put("created", store.now());
            store.topics.put(topic.getLongValue("id"), topic);
            // The notices name the post, as a comment's does.
            for (JSONObject n : store.mentions(call.str("atlist"), call.user, "在帖子中提到了你", 0)) {
                n.put("topic_id", String.valueOf(topic.getLongValue("id")));
                n.put("topic_name", title);
            }
            JSONObject out = ApiServer.ok(null);
            out.put("id", topic.getLongValue("id"));
            return out;
        });
        // A user's posts, newest first, after lastid (TopicListResult: CircleTopicBean in body, data, list).
        ApiServer.Route userTopics = call -> {
            long of = call.num("buid") != 0 ? call.num("buid") : call.num("uid");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : store.topics.values()) {
                if (t.getLongValue("uid") == of) {
                    list.add(topicView(t));
                }
            }
            Collections.reverse(list);
            long size = call.num("pagesize") != 0 ? call.num("pagesize") : call.num("pageSize");
            JSONArray page = new JSONArray(new ArrayList<Object>(Store.after(list, call.num("lastid"), size)));
            JSONObject out = ApiServer.ok(page);
            out.put("data", page);
            out.put("list", page);
            return out;
        };
        ApiServer.route("/userPublishTopicList.action", true, userTopics);
        ApiServer.route("/getTagMediaListByUid.action", true, userTopics);
        // A post with its floors, after lastid (TopicCommentResult: body.basicinfo, rows of PostItemBean's
        // names); the first floor (id 0) is the post itself, by its author.
        ApiServer.route("/topicComment.action", true, call -> {
            JSONObject t = store.topics.get(call.num("topic_id"));
            if (t == null) {
                return ApiServer.fail("帖子不存在或已删除");
            }
            List<JSONObject> floors = new ArrayList<>();
            JSONObject first = new JSONObject();
            first.put("id", 0);
            first.put("floorid", "0");
            first.put("uid", t.getLongValue("uid"));
            first.put("body", t.getString("title").isEmpty() ? t.getString("content")
                    : t.getString("content").isEmpty() ? t.getString("title") : t.getString("title") + "\n" + t.getString("content"));
            first.put("relation", call.user != null && store.followsOf(call.user.id).contains(t.getLongValue("uid")) ? 0 : 1);
            floors.add(first);
            for (JSONObject c : commentsOf(store, t.getLongValue("id"))) {
                JSONObject row = new JSONObject();
                row.put("id", c.getLongValue("id"));
                row.put("floorid", String.valueOf(c.getLongValue("id")));
                row.put("uid", c.getLongValue("uid"));
                row.put("body", c.getString("content"));
                row.put("relation", call.user != null && store.followsOf(call.user.id).contains(c.getLongValue("uid")) ? 0 : 1);
                floors.add(row);
            }
            List<JSONObject> page = Store.after(floors, call.num("lastid"), call.num("pagesize"));
            JSONObject body = new JSONObject();
            body.put("basicinfo", topicView(t));
            body.put("comments", new JSONArray(new ArrayList<Object>(page)));
            JSONObject out = ApiServer.ok(body);
            out.put("rows", new JSONArray(new ArrayList<Object>(page)));
            return out;
        });
        // A comment floor on a post; an empty one is refused. The post's author hears of it.
        ApiServer.route("/topic/addTopicComment.action", false, call -> {
            JSONObject t = store.topics.get(call.num("topic_id"));
            String content = trim(call.str("content"));
            if (t == null) {
                return ApiServer.fail("帖子不存在或已删除");
            }
            if (content.isEmpty() && trim(call.str("image")).isEmpty() && trim(call.str("media_url")).isEmpty() && call.num("media_id") == 0) {
                return ApiServer.fail("评论内容不能为空");
            }
            JSONObject c = new JSONObject();
            c.put("id", store.nextFloorId++);
            c.put("uid", call.user.id);
            c.put("content", content);
            c.put("image", call.str("image"));
            c.put("media_url", call.str("media_url"));
            // A work of the commenter's inserted into the floor.
            c.put("media_id", call.num("media_id"));
            c.put("created", store.now());
            commentsOf(store, t.getLongValue("id")).add(c);
            // The notice names the post, so that the author's comment list opens it.
            List<JSONObject> heard = store.noticesOf(t.getLongValue("uid"));
            int before = heard.size();
            store.notice(t.getLongValue("uid"), call.user, 3, content, 0);
            if (heard.size() > before) {
                heard.get(heard.size() - 1).put("topic_id", String.valueOf(t.getLongValue("id")));
                heard.get(heard.size() - 1).put("topic_name", t.getString("title"));
            }
            store.mentions(call.str("atid"), call.user, content, 0);
            return ApiServer.ok(null);
        });
        ApiServer.route("/topic/report.action", false, call -> {
            if (store.topics.get(call.num("topic_id")) == null) {
                return ApiServer.fail("帖子不存在或已删除");
            }
            store.topicReports.add(new long[]{call.num("topic_id"), call.user.id});
            return ApiServer.ok(null);
        });
        // Only the author deletes a post.
        ApiServer.route("/topicDelect.action", false, call -> {
            JSONObject t = store.topics.get(call.num("topic_id"));
            if (t == null) {
                return ApiServer.fail("帖子不存在或已删除");
            }
            if (t.getLongValue("uid") != call.user.id) {
                return ApiServer.fail("只能删除自己的帖子");
            }
            store.topics.remove(t.getLongValue("id"));
            store.topicComments.remove(t.getLongValue("id"));
            return ApiServer.ok(null);
        });
        // The caller's own videos to insert into a post or a comment, by page (MediaListByUserResult).
        ApiServer.route("/importVideo.action", false, call -> {
            JSONArray list = store.mediaViews(Store.page(store.userMedia(call.user.id), call.num("pageindex"), call.num("pagesize")), call.user);
            JSONObject out = ApiServer.ok(list);
            out.put("list", list);
            return out;
        });
        // A user's videos in one circle (tag), newest after lastid (SomeMediaResult.SomeActivityMedia).
        ApiServer.route("/getMediasListByUid.action", true, call -> {
            Store.User u = store.user(call.num("buid"));
            if (u == null) {
                return ApiServer.fail("用户不存在");
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : store.userMedia(u.id)) {
                if (call.num("tag_id") == 0 || m.getLongValue("tag_id") == call.num("tag_id")) {
                    list.add(m);
                }
            }
            JSONObject user = store.userItem(u, call.user);
            user.put("register_time", u.profile.getString("register_time"));
            JSONObject body = new JSONObject();
            body.put("media", store.mediaViews(Store.after(list, call.num("lastid"), call.num("pagesize")), call.user));
            body.put("user", user);
            return ApiServer.ok(body);
        });
    }

    static List<JSONObject> commentsOf(Store store, long topicId) {
        List<JSONObject> list = store.topicComments.get(topicId);
        if (list == null) {
            list = new ArrayList<>();
            store.topicComments.put(topicId, list);
        }
        return list;
    }

    /** A post under CircleTopicBean's names. */
    static JSONObject topicView(JSONObject t) {
        JSONObject out = new JSONObject();
        out.put("id", t.getLongValue("id"));
        out.put("uid", t.getLongValue("uid"));
        out.put("title", t.getString("title"));
        out.put("describe", t.getString("content"));
        String image = t.getString("image");
        out.put("img", image != null && !image.isEmpty() ? image : t.getString("media_images_url"));
        out.put("tag_id", t.getLongValue("tag_id"));
        out.put("create_time", Store.time(t.getLongValue("created")));
        return out;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
