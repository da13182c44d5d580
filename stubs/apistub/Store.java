/*
 * Part of the API server stand-in (see ApiServer): the data it keeps, in memory.
 */
package apistub;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONArray;

import java.security.SecureRandom;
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
import java.util.Set;

public final class Store {

    /** An account: its profile holds the fields of the app's UserInfoBean. */
    public static final class User {
        public final long id;
        public final JSONObject profile = new JSONObject();
        String token;

        User(long id) {
            this.id = id;
        }

        /** The profile as the app reads it, with this session's token. */
        public JSONObject info() {
            JSONObject out = profile.clone();
            out.put("id", id);
            out.put("token", token);
            out.put("avatars_url", ApiServer.STORE.avatarOf(this));
            return out;
        }
    }

    private final SecureRandom random = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<JSONObject> devices = new ArrayList<>();
    private long nextUserId = 10001;
    /** The key the app signs some requests with (sysconfig's k14), new for each server. */
    final String signKey = Long.toHexString(random.nextLong());

    /** The user whose uid and token the request carries, or null. */
    public synchronized User session(String uid, String token) {
        if (uid == null || token == null) {
            return null;
        }
        try {
            User user = users.get(Long.parseLong(uid));
            return user != null && token.equals(user.token) ? user : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The code that an SMS to this phone would carry (what a phone's inbox would show). */
    public synchronized String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    synchronized String newSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Signs a phone in: a new phone becomes a new account. Each sign-in gets a new token. */
    public synchronized User signIn(String phone) {
        User user = byPhone.get(phone);
        if (user == null) {
            user = newUser(new JSONObject());
            user.profile.put("nick_name", "user" + user.id);
            bindPhone(user, phone);
        } else {
            user.profile.put("is_new", 0);
            user.profile.put("is_newuser", 0);
        }
        user.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return user;
    }

    /** Where the avatar of accounts without one of their own is kept in the file store (a plain grey square). */
    static final String DEFAULT_AVATAR = "avatar/default.png";

    /** The account's avatar: its own, else the default one. */
    synchronized String avatarOf(User user) {
        String own = user.profile.getString("avatars_url");
        if (own != null && !own.isEmpty()) {
            return own;
        }
        if (!files.containsKey(DEFAULT_AVATAR)) {
            files.put(DEFAULT_AVATAR, UploadRoutes.solidPng(0x8899AA));
        }
        return ApiServer.baseUrl() + UploadRoutes.FILES + DEFAULT_AVATAR;
    }

    /**
     * A new account with the profile given: its own number (shown and searched as its 不服号) and
     * leave to go live (UserInfoBean's is_live).
     */
    private User newUser(JSONObject profile) {
        User user = new User(nextUserId++);
        user.profile.putAll(profile);
        user.profile.put("disagree_no", String.valueOf(100000 + user.id));
        user.profile.put("is_live", 1);
        user.profile.put("is_new", 1);
        user.profile.put("is_newuser", 1);
        user.profile.put("level", 1);
        users.put(user.id, user);
        return user;
    }

    /** The phone becomes the account's own, bound (mobile_status 1): it signs in with it from now on. */
    synchronized void bindPhone(User user, String phone) {
        byPhone.remove(user.profile.getString("mobile"));
        user.profile.put("mobile", phone);
        user.profile.put("mobile_status", 1);
        byPhone.put(phone, user);
    }

    /** Per account: its password as the app sends it (already digested by tools/Md5Utils). */
    final Map<Long, String> passwords = new HashMap<>();

    /** The stored password of the account with this phone, or null. */
    public synchronized String passwordOf(String phone) {
        User user = byPhone.get(phone);
        return user == null ? null : passwords.get(user.id);
    }

    /** Per third-party account ("type:sns_account"): its user. */
    final Map<String, User> bySns = new HashMap<>();

    /**
     * Signs a third-party account in: a new one becomes a new account (no phone) with the profile
     * the platform gave. Each sign-in gets a new token.
     */
    public synchronized User signInSns(String type, String account, JSONObject platformProfile) {
        String key = type + ":" + account;
        User user = bySns.get(key);
        if (user == null) {
            user = newUser(platformProfile);
            bySns.put(key, user);
        } else {
            user.profile.put("is_new", 0);
            user.profile.put("is_newuser", 0);
        }
        user.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return user;
    }

    synchronized String newToken() {
        // In Qiniu's form (access key, signature, URL-safe Base64 of the put policy), which the SDK
        // reads before it uploads: a policy without a scope and a deadline is refused.
        String policy = "{\"scope\":\"bufu\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        return "stand-in:" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()) + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    // ---- videos, likes, comments ----

    /** Published videos by id, in the order they came; each holds the fields the publish request sent. */
    final Map<Long, JSONObject> media = new LinkedHashMap<>();
    /** Per video: who liked it, in order. */
    final Map<Long, LinkedHashSet<Long>> likes = new HashMap<>();
    /** Per video: its comments, oldest first. */
    final Map<Long, List<JSONObject>> comments = new HashMap<>();
    /** Per user: when each video was published (deleting one gives no allowance back). */
    final Map<Long, List<Long>> published = new HashMap<>();
    /** Reports: video id and reporter. */
    final List<long[]> reports = new ArrayList<>();
    private long nextMediaId = 1;
    private long nextCommentId = 1;

    // ---- follows, blacklists, notices ----

    /** Per user: whom the user follows, in order. */
    final Map<Long, LinkedHashSet<Long>> follows = new HashMap<>();
    /** Per user: whom the user blacklisted. */
    final Map<Long, LinkedHashSet<Long>> blacks = new HashMap<>();
    /** Per user: notices of what other users did to them, oldest first. */
    final Map<Long, List<JSONObject>> notices = new HashMap<>();
    private long nextNoticeId = 1;
    /** Private messages: id, auser_id (from), buser_id (to), content, created, isRead. */
    final List<JSONObject> privates = new ArrayList<>();
    long nextPrivateId = 1;

    /** The video tags (channels) a video can be published under: server configuration. */
    final Map<Long, String> tags = new LinkedHashMap<>();

    {
        String[] names = {"搞笑", "音乐", "舞蹈", "生活", "游戏", "运动"};
        for (int i = 0; i < names.length; i++) {
            tags.put((long) (i + 1), names[i]);
        }
    }

    // ---- live rooms and gifts ----

    /** Rooms by id: uid, title, cover, city, started, status (0 opening, 1 live), coins, peak. */
    final Map<Long, JSONObject> rooms = new LinkedHashMap<>();
    /** Per room: who is watching. */
    final Map<Long, LinkedHashSet<Long>> viewers = new LinkedHashMap<>();
    /** The gifts on offer: server configuration (id, name, price in coins, fu points). */
    final Map<Long, JSONObject> gifts = new LinkedHashMap<>();
    /** Per host: coins each giver has given. */
    final Map<Long, Map<Long, Long>> givers = new LinkedHashMap<>();
    /** Rooms that went live and were closed since: their past lives, for playback. */
    final Map<Long, JSONObject> endedRooms = new LinkedHashMap<>();
    /** Every gift sent, in order: from, to (the host), coins, fu points, time. */
    final List<JSONObject> giftLog = new ArrayList<>();
    long nextRoomId = 1;

    {
        Object[][] offer = {{1L, "鲜花", 1, 1}, {2L, "掌声", 10, 10}, {3L, "跑车", 100, 100}, {4L, "火箭", 500, 500}};
        for (Object[] g : offer) {
            JSONObject gift = new JSONObject();
            gift.put("id", g[0]);
            gift.put("gift_name", g[1]);
            gift.put("app_coin", g[2]);
            gift.put("fu_num", g[3]);
            gift.put("status", 1);
            gift.put("sort", ((Long) g[0]).intValue());
            gift.put("type", 0);
            gift.put("gift_type", 0);
            gift.put("is_support_hits", 1);
            gifts.put((Long) g[0], gift);
        }
    }

    /** The open room of a host, or null. */
    public synchronized JSONObject roomOf(long hostId) {
        return LiveRoutes.roomOf(hostId);
    }

    /** Who is watching a room (empty when the room is closed). */
    public synchronized Set<Long> viewersOf(long roomId) {
        LinkedHashSet<Long> ids = viewers.get(roomId);
        return ids == null ? new LinkedHashSet<Long>() : new LinkedHashSet<>(ids);
    }

    /** Coins a giver has given a host in gifts. */
    public synchronized long coinsGivenTo(long hostId, long giverId) {
        Map<Long, Long> byGiver = givers.get(hostId);
        Long given = byGiver == null ? null : byGiver.get(giverId);
        return given == null ? 0 : given;
    }

    /** The user's coin balance (UserInfoBean's "coin"). */
    public synchronized long coins(User user) {
        return user.profile.getLongValue("coin");
    }

    /** Adds (or, negative, takes) coins: what a paid top-up would do. */
    public synchronized void addCoins(User user, long amount) {
        user.profile.put("coin", coins(user) + amount);
    }

    // ---- shop ----

    /** Goods by id: uid (seller), name, price, total_num, sell_num, pics. */
    final Map<Long, JSONObject> goods = new LinkedHashMap<>();
    /** Orders by id: goods_id, seller_uid, buyer_uid, count, per_price, status (0 unpaid, 1 paid, 3 sent)... */
    final Map<Long, JSONObject> orders = new LinkedHashMap<>();
    long nextGoodsId = 1;
    long nextOrderId = 1;

    /** The payment service's word, which can't be had here, that the buyer's unpaid orders are paid. */
    public synchronized void payOrdersOf(long buyerId) {
        for (JSONObject o : orders.values()) {
            if (o.getLongValue("buyer_uid") == buyerId && o.getIntValue("status") == 0) {
                o.put("status", 1);
            }
        }
    }

    // ---- circles ----

    /** Posts (topics) by id: uid, title, content, image, tag_id, created... */
    final Map<Long, JSONObject> topics = new LinkedHashMap<>();
    /** Per post: its comments (floors), oldest first. */
    final Map<Long, List<JSONObject>> topicComments = new HashMap<>();
    /** Reports of posts: post id and reporter. */
    final List<long[]> topicReports = new ArrayList<>();
    long nextTopicId = 1;
    long nextFloorId = 1;

    // ---- uploaded files (the file store the Qiniu SDK posts to) ----

    final Map<String, byte[]> files = new HashMap<>();
    /** Tokens given out by /uploadToken.action. */
    final Set<String> uploadTokens = new java.util.HashSet<>();
    /** Blocks of a block upload, by the context handed back for them. */
    final Map<String, java.io.ByteArrayOutputStream> blocks = new HashMap<>();
    long nextBlock = 1;
    /** Files whose fetches wait (true) or, let go to fail, are refused (false): a slow or failing host. */
    private final Map<String, Boolean> heldFiles = new HashMap<>();

    /** Keeps the fetches of the file under key waiting until letGo(key, ...), as a slow host does. */
    public synchronized void hold(String key) {
        heldFiles.put(key, true);
    }

    /** Lets the fetches of the held file under key go on: served, or refused (503) once when fail. */
    public synchronized void letGo(String key, boolean fail) {
        if (fail) {
            heldFiles.put(key, false);
        } else {
            heldFiles.remove(key);
        }
        notifyAll();
    }

    /** Waits while the file under key is held; false when it was let go to fail (once). */
    synchronized boolean awaitFile(String key) throws InterruptedException {
        while (Boolean.TRUE.equals(heldFiles.get(key))) {
            wait();
        }
        return heldFiles.remove(key) == null;
    }

    // ---- releases, hot fixes, pushes opened, time online (what runs in the background) ----

    /** The app version on offer (null: none): version, version_explain, key of its package in files, size. */
    JSONObject release;
    /** The key in files of the newest hot-fix patch (null: none). */
    String hotfixKey;
    /** Push messages the app reported as opened: push message id and uid. */
    final List<long[]> pushesOpened = new ArrayList<>();
    /** Per user: seconds online, summed over the app's reports. */
    final Map<Long, Long> onlineSeconds = new HashMap<>();

    /** Offers a new app version; its package is kept in the file store under key. */
    public synchronized void publishRelease(int version, String explain, String key, byte[] apk) {
        files.put(key, apk);
        release = new JSONObject();
        release.put("version", version);
        release.put("version_explain", explain);
        release.put("key", key);
        release.put("size", apk.length);
    }

    /** Offers a hot-fix patch; it is kept in the file store under key. */
    public synchronized void publishHotfix(String key, byte[] patch) {
        files.put(key, patch);
        hotfixKey = key;
    }

    /**
     * A video the user published a week ago (the publish request's fields), which takes none of this
     * week's allowance: for lists that run past a week's videos. Its id.
     */
    public synchronized long addEarlierVideo(User owner, JSONObject fields) {
        JSONObject m = addMedia(owner, fields);
        long weekAgo = now() - 7L * 24 * 3600 * 1000;
        m.put("created", weekAgo);
        List<Long> times = published.get(owner.id);
        times.set(times.size() - 1, weekAgo);
        return m.getLongValue("id");
    }

    /** The ids of the push messages this user opened, in order. */
    public synchronized List<Long> pushesOpenedBy(long uid) {
        List<Long> out = new ArrayList<>();
        for (long[] p : pushesOpened) {
            if (p[1] == uid) {
                out.add(p[0]);
            }
        }
        return out;
    }

    /** The seconds online the app reported for this user. */
    public synchronized long onlineSecondsOf(long uid) {
        Long s = onlineSeconds.get(uid);
        return s == null ? 0 : s;
    }

    synchronized long now() {
        return System.currentTimeMillis();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    synchronized JSONObject addMedia(User owner, JSONObject fields) {
        JSONObject m = new JSONObject();
        m.putAll(fields);
        long id = nextMediaId++;
        m.put("id", id);
        m.put("user_id", owner.id);
        m.put("created", now());
        m.put("bnumber", 0);
        m.put("pnumber", 0);
        m.put("cnumber", 0);
        m.put("rnumber", 0);
        m.put("status", 1);
        media.put(id, m);
        List<Long> times = published.get(owner.id);
        if (times == null) {
            times = new ArrayList<>();
            published.put(owner.id, times);
        }
        times.add(m.getLongValue("created"));
        return m;
    }

    synchronized void removeMedia(long id) {
        media.remove(id);
        likes.remove(id);
        comments.remove(id);
    }

    /** Videos newest first, those of blacklisted owners left out for the viewer. */
    synchronized List<JSONObject> newest(User viewer) {
        List<JSONObject> out = new ArrayList<>();
        Set<Long> hidden = viewer == null ? Collections.<Long>emptySet() : blacksOf(viewer.id);
        for (JSONObject m : media.values()) {
            if (!hidden.contains(m.getLongValue("user_id"))) {
                out.add(m);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** Videos hottest first: likes, then comments, then plays, then newer. */
    synchronized List<JSONObject> hottest(User viewer) {
        List<JSONObject> out = newest(viewer);
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                long d = heat(b) - heat(a);
                return d != 0 ? (d > 0 ? 1 : -1) : Long.compare(b.getLongValue("id"), a.getLongValue("id"));
            }
        });
        return out;
    }

    static long heat(JSONObject m) {
        return m.getLongValue("pnumber") * 1000000L + m.getLongValue("cnumber") * 1000L + m.getLongValue("bnumber");
    }

    /** Page pageIndex (from 1; 0 is taken as 1) of pageSize items. */
    static <T> List<T> page(List<T> list, long pageIndex, long pageSize) {
        int size = pageSize <= 0 ? 20 : (int) pageSize;
        int from = (int) Math.max(0, (Math.max(pageIndex, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** The items after the one whose id is lastid (0 or unknown: from the start), at most pageSize. */
    static List<JSONObject> after(List<JSONObject> list, long lastid, long pageSize) {
        int from = 0;
        if (lastid > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLongValue("id") == lastid) {
                    from = i + 1;
                    break;
                }
            }
        }
        int size = pageSize <= 0 ? 20 : (int) pageSize;
        return from >= list.size() ? new ArrayList<JSONObject>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    synchronized LinkedHashSet<Long> likesOf(long mediaId) {
        LinkedHashSet<Long> set = likes.get(mediaId);
        if (set == null) {
            set = new LinkedHashSet<>();
            likes.put(mediaId, set);
        }
        return set;
    }

    synchronized List<JSONObject> commentsOf(long mediaId) {
        List<JSONObject> list = comments.get(mediaId);
        if (list == null) {
            list = new ArrayList<>();
            comments.put(mediaId, list);
        }
        return list;
    }

    synchronized JSONObject addComment(User from, JSONObject m, String content, long replyTo, long buid) {
        JSONObject c = new JSONObject();
        c.put("id", nextCommentId++);
        c.put("media_id", m.getLongValue("id"));
        c.put("auser_id", from.id);
        c.put("buser_id", buid);
        c.put("comment_id", replyTo);
        c.put("content", content);
        c.put("created", now());
        commentsOf(m.getLongValue("id")).add(c);
        m.put("cnumber", commentsOf(m.getLongValue("id")).size());
        return c;
    }

    synchronized LinkedHashSet<Long> followsOf(long uid) {
        LinkedHashSet<Long> set = follows.get(uid);
        if (set == null) {
            set = new LinkedHashSet<>();
            follows.put(uid, set);
        }
        return set;
    }

    /** The users who follow uid, in the order they began. */
    synchronized List<Long> fansOf(long uid) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, LinkedHashSet<Long>> e : follows.entrySet()) {
            if (e.getValue().contains(uid)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    synchronized LinkedHashSet<Long> blacksOf(long uid) {
        LinkedHashSet<Long> set = blacks.get(uid);
        if (set == null) {
            set = new LinkedHashSet<>();
            blacks.put(uid, set);
        }
        return set;
    }

    synchronized List<JSONObject> noticesOf(long uid) {
        List<JSONObject> list = notices.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            notices.put(uid, list);
        }
        return list;
    }

    /**
     * Tells user "to" that "from" did something, under the kinds the message tab shows: 1 system
     * (a gift), 2 fans (a follow), 3 comment, 4 like, 5 at (a mention). None to oneself. The
     * notice made, or null.
     */
    public synchronized JSONObject notice(long to, User from, int type, String content, long mediaId) {
        if (from == null || to == from.id || users.get(to) == null) {
            return null;
        }
        JSONObject n = new JSONObject();
        n.put("id", nextNoticeId++);
        n.put("type", type);
        n.put("auser_id", from.id);
        n.put("content", content);
        n.put("media_id", mediaId);
        n.put("created", now());
        n.put("isRead", 0);
        noticesOf(to).add(n);
        return n;
    }

    /** Tells each user in a comma-separated id list (atlist, atid) that "from" mentioned them; the notices made. */
    synchronized List<JSONObject> mentions(String ids, User from, String content, long mediaId) {
        List<JSONObject> made = new ArrayList<>();
        if (ids == null) {
            return made;
        }
        for (String id : ids.split(",")) {
            try {
                JSONObject n = notice(Long.parseLong(id.trim()), from, 5, content, mediaId);
                if (n != null) {
                    made.add(n);
                }
            } catch (NumberFormatException e) {
                // not an id: no one to tell
            }
        }
        return made;
    }

    /** How many videos a user may publish in a week (Monday to Sunday). */
    static final int WEEKLY_VIDEOS = 10;

    synchronized int madeThisWeek(User user) {
        java.util.Calendar week = java.util.Calendar.getInstance(Locale.CHINA);
        week.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        week.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        week.set(java.util.Calendar.HOUR_OF_DAY, 0);
        week.set(java.util.Calendar.MINUTE, 0);
        week.set(java.util.Calendar.SECOND, 0);
        week.set(java.util.Calendar.MILLISECOND, 0);
        if (week.getTimeInMillis() > now()) {
            week.add(java.util.Calendar.DAY_OF_MONTH, -7);
        }
        int n = 0;
        List<Long> times = published.get(user.id);
        for (Long t : times == null ? Collections.<Long>emptyList() : times) {
            if (t >= week.getTimeInMillis()) {
                n++;
            }
        }
        return n;
    }

    synchronized List<JSONObject> userMedia(long uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : newest(null)) {
            if (m.getLongValue("user_id") == uid) {
                out.add(m);
            }
        }
        return out;
    }

    /** The user's public counts as UserInfoBean names them. */
    synchronized JSONObject withCounts(User u, User viewer) {
        JSONObject out = u.info();
        if (viewer == null || viewer.id != u.id) {
            out.remove("token");
            out.remove("mobile");
        }
        // As the app shows them: anumber whom the user follows, fnumber the fans, attention_num
        // the new fans (follow notices not yet read).
        int newFans = 0;
        for (JSONObject n : noticesOf(u.id)) {
            if (n.getIntValue("type") == 2 && n.getIntValue("isRead") == 0) {
                newFans++;
            }
        }
        out.put("fnumber", fansOf(u.id).size());
        out.put("attention_num", newFans);
        out.put("anumber", followsOf(u.id).size());
        out.put("mnumber", userMedia(u.id).size());
        int liked = 0;
        for (JSONObject m : userMedia(u.id)) {
            liked += m.getIntValue("pnumber");
        }
        out.put("pnumber", liked);
        out.put("is_attention", viewer != null && followsOf(viewer.id).contains(u.id) ? 0 : 1);
        // 1 once anyone has given the user a gift: the me tab's gift row then opens the givers.
        Map<Long, Long> given = givers.get(u.id);
        out.put("isGift", given != null && !given.isEmpty() ? 1 : 0);
        return out;
    }

    /** A user as the list beans name one (OtherUserItemInfoBean, MoreUser, SearchUserBean, SelectFriendBean...). */
    synchronized JSONObject userItem(User u, User viewer) {
        JSONObject out = new JSONObject();
        out.put("id", u.id);
        out.put("uid", u.id);
        out.put("lastid", u.id);
        out.put("nick_name", u.profile.getString("nick_name"));
        out.put("avatars_url", avatarOf(u));
        out.put("signature", u.profile.getString("signature"));
        out.put("sex", u.profile.getIntValue("sex"));
        out.put("level", u.profile.getIntValue("level"));
        boolean iFollow = viewer != null && followsOf(viewer.id).contains(u.id);
        boolean followsMe = viewer != null && followsOf(u.id).contains(viewer.id);
        boolean self = viewer != null && viewer.id == u.id;
        out.put("is_attention", iFollow ? 0 : 1);
        out.put("relation", self ? -1 : iFollow ? 0 : 1);
        out.put("unrelation", self ? -1 : followsMe ? 0 : 1);
        return out;
    }

    /**
     * A video as the app's video beans name it: MediaInfoBean's names, with the other beans'
     * names of the same things (VideoPlaBean, HandpickBean, RecommendMediaInfoBean, CareItemBean...).
     */
    synchronized JSONObject mediaView(JSONObject m, User viewer) {
        JSONObject out = new JSONObject();
        for (String key : new String[]{"id", "user_id", "title", "content", "media_url", "images_url", "cover_url",
                "width", "height", "size", "media_duration", "back_color", "tag_id", "support_download",
                "bnumber", "pnumber", "cnumber", "rnumber", "status", "match_id"}) {
            if (m.containsKey(key)) {
                out.put(key, m.get(key));
            }
        }
        long id = m.getLongValue("id");
        long owner = m.getLongValue("user_id");
        User u = users.get(owner);
        String nick = u == null ? null : u.profile.getString("nick_name");
        String avatar = u == null ? null : avatarOf(u);
        long created = m.getLongValue("created");
        out.put("media_id", id);
        out.put("lastid", id);
        out.put("uid", owner);
        out.put("userId", owner);
        out.put("nick_name", nick);
        out.put("avatars_url", avatar);
        out.put("avatarUrl", avatar);
        out.put("imgUrl", m.getString("images_url"));
        out.put("cover_image", m.getString("images_url"));
        out.put("width_height", m.getIntValue("width") + "_" + m.getIntValue("height"));
        out.put("snumber", m.getIntValue("pnumber"));
        out.put("create_time", time(created));
        out.put("issueTime", created);
        out.put("orderTime", created);
        out.put("type", 0);
        out.put("tag_title", tags.get(m.getLongValue("tag_id")));
        out.put("hot", (int) Math.min(Integer.MAX_VALUE, heat(m)));
        out.put("is_support", viewer != null && likesOf(id).contains(viewer.id) ? 0 : 1);
        out.put("is_attention", viewer != null && followsOf(viewer.id).contains(owner) ? 0 : 1);
        return out;
    }

    synchronized JSONArray mediaViews(List<JSONObject> list, User viewer) {
        JSONArray out = new JSONArray();
        for (JSONObject m : list) {
            out.add(mediaView(m, viewer));
        }
        return out;
    }

    /** How many reports a video got. */
    public synchronized int reportsOf(long mediaId) {
        int n = 0;
        for (long[] r : reports) {
            if (r[0] == mediaId) {
                n++;
            }
        }
        return n;
    }

    /** How many reports a post (topic) got. */
    public synchronized int topicReportsOf(long topicId) {
        int n = 0;
        for (long[] r : topicReports) {
            if (r[0] == topicId) {
                n++;
            }
        }
        return n;
    }

    /** The comment floors of a post (copies), oldest first; none for an unknown or deleted post. */
    public synchronized List<JSONObject> topicCommentsOf(long topicId) {
        List<JSONObject> out = new ArrayList<>();
        if (topicComments.get(topicId) != null) {
            for (JSONObject c : topicComments.get(topicId)) {
                out.add(c.clone());
            }
        }
        return out;
    }

    /** Feedback the app sent, oldest first: uid, email, proposal (SpaceRoutes). */
    public synchronized List<JSONObject> proposals() {
        return new ArrayList<>(SpaceRoutes.PROPOSALS);
    }

    /** Keeps a file in the file store under the key (fetched at the base URL + "/files/" + key). */
    public synchronized void putFile(String key, byte[] data) {
        files.put(key, data);
    }

    /** Whether the text holds the word, ignoring case (an empty word matches nothing). */
    static boolean matches(String text, String word) {
        return word != null && !word.trim().isEmpty() && text != null
                && text.toLowerCase(Locale.ROOT).contains(word.trim().toLowerCase(Locale.ROOT));
    }
}
