/*
 * Part of the API server stand-in (see ApiServer): one's own space - level, tasks, tickets (fu
 * points) and their exchange for coins, recharge orders, withdrawal applications, the identity
 * check, one's past live shows, feedback, the invite page and the Weibo account it keeps, the
 * space's settings in the basic configuration (k31, k1), and the works screen's video upload.
 * Paying is the payment service's, which can't be had here: a recharge order is booked and stays
 * unpaid, so the coins don't change.
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SpaceRoutes {

    /** Tickets (fu points) to one yuan, for the income page's money figure. */
    static final int FU_PER_YUAN = 10;
    /** The fewest tickets a withdrawal takes (sysconfig's "k31"). */
    static final int MIN_WITHDRAW = 100;
    /** Experience a level spans: level n starts at (n - 1) * 100 (as the gift route levels users up). */
    static final int LEVEL_SPAN = 100;

    /** Coin packages on sale (exchange_type 1): id, price in yuan, coins. */
    private static final Object[][] RECHARGE = {{1L, 6f, 60}, {2L, 30f, 300}, {3L, 98f, 980}, {4L, 298f, 2980}};
    /** Ticket-to-coin exchanges (exchange_type 2): id, price in tickets, coins. */
    private static final Object[][] EXCHANGE = {{11L, 10f, 10}, {12L, 50f, 55}, {13L, 100f, 120}, {14L, 500f, 650}};

    /** Per user: ticket changes, oldest first (TicketBean: change_time, fu_change, type, change_text). */
    static final Map<Long, List<JSONObject>> FU_LOG = new HashMap<>();
    /** Per user: exchanges and withdrawals, oldest first (ApplyDetailBean). */
    static final Map<Long, List<JSONObject>> APPLIES = new HashMap<>();
    /** Recharge orders by trade number: uid, yuan, channel, status (0 unpaid). */
    static final Map<String, JSONObject> RECHARGES = new LinkedHashMap<>();
    /** Identity checks by biz number: uid, cert_name, cert_no, pictures, status (0 waiting). */
    static final Map<String, JSONObject> ID_CHECKS = new LinkedHashMap<>();
    /** Where the works screen's upload (a multipart POST of "file") goes, off the app's wire format. */
    static final String UPLOAD_TMP = "/example-app/upload/upload_tmp.action";
    /** Feedback as sent. */
    static final List<JSONObject> PROPOSALS = new ArrayList<>();
    private static long nextTrade = 1;

    private SpaceRoutes() {
    }

    static void register() {
        final Store store = ApiServer.STORE;

        // The space's settings in the basic configuration: k31 the fewest tickets a withdrawal
        // takes, k1 the about page.
        final ApiServer.Route config = ApiServer.ROUTES.get("/sysconfig.action");
        ApiServer.route("/sysconfig.action", true, call -> {
            JSONObject out = config.handle(call);
            JSONArray body = out.getJSONArray("body");
            body.add(config("k31", String.valueOf(MIN_WITHDRAW), "least tickets to withdraw"));
            body.add(config("k1", ApiServer.baseUrl() + "/about.html", "about page"));
            return out;
        });

        // Level and experience (UserLevelResult): experience is the coins the user has given.
        ApiServer.route("/userLevel.action", false, call -> {
            Store.User u = call.num("id") != 0 ? store.user(call.num("id")) : call.user;
            if (u == null) {
                return ApiServer.fail("用户不存在");
            }
            int level = Math.max(1, u.profile.getIntValue("level"));
            JSONObject user = new JSONObject();
            user.put("level", level);
            user.put("experience", u.profile.getIntValue("send_app_coin_sum"));
            user.put("level_experience", (level - 1) * LEVEL_SPAN);
            JSONObject next = new JSONObject();
            next.put("level", level + 1);
            next.put("level_experience", level * LEVEL_SPAN);
            JSONObject body = new JSONObject();
            body.put("user", user);
            body.put("next_level", next);
            return ApiServer.ok(body);
        });

        // Tasks (TaskStatusResult): 1-5 the daily ones, 6 a bound phone, 7 a video of one's own.
        ApiServer.route("/taskStatus.action", false, call -> {
            JSONArray tasks = new JSONArray();
            boolean recharged = false;
            for (JSONObject order : RECHARGES.values()) {
                recharged |= order.getLongValue("uid") == call.user.id && order.getIntValue("status") == 1;
            }
            tasks.add(task(1, 0, 0));
            tasks.add(task(2, recharged ? 1 : 0, 0));
            tasks.add(task(3, 0, 0));
            tasks.add(task(4, 0, 0));
            tasks.add(task(5, 0, 0));
            String phone = call.user.profile.getString("contact_mobile");
            tasks.add(task(6, phone == null || phone.isEmpty() ? 0 : 1, 0));
            tasks.add(task(7, store.userMedia(call.user.id).isEmpty() ? 0 : 1, 0));
            JSONObject body = new JSONObject();
            body.put("task_list", tasks);
            body.put("share_first_time", 0);
            return ApiServer.ok(body);
        });

        // Tickets and what they are worth (TicketNumResult).
        ApiServer.route("/ticketNum.action", false, call -> {
            int fu = call.user.profile.getIntValue("fu_sum");
            JSONObject body = new JSONObject();
            body.put("fu_sum", fu);
            body.put("rmb_sum", fu / FU_PER_YUAN);
            return ApiServer.ok(body);
        });
        // Ticket changes, newest first, page by page (TicketDetailResult); goods income has none here.
        ApiServer.Route ticketDetail = call -> {
            List<JSONObject> log = call.path.equals("/ticketDetail.action") ? logOf(FU_LOG, call.user.id) : new ArrayList<JSONObject>();
            List<JSONObject> list = new ArrayList<>(log);
            Collections.reverse(list);
            JSONObject body = new JSONObject();
            body.put("fu_sum", call.user.profile.getIntValue("fu_sum"));
            body.put("fu_list", new JSONArray(new ArrayList<Object>(Store.page(list, call.num("pageindex"), call.num("pagesize")))));
            return ApiServer.ok(body);
        };
        ApiServer.route("/ticketDetail.action", false, ticketDetail);
        ApiServer.route("/commodityDetail.action", false, ticketDetail);
        // Exchanges and withdrawals, newest first (ApplyDetailResult: coin_sum the tickets they took).
        ApiServer.route("/applyDetail.action", false, call -> {
            List<JSONObject> list = new ArrayList<>(logOf(APPLIES, call.user.id));
            Collections.reverse(list);
            float taken = 0;
            for (JSONObject a : list) {
                taken += a.getIntValue("fu_change");
            }
            JSONObject body = new JSONObject();
            body.put("coin_sum", taken);
            body.put("coin_list", new JSONArray(new ArrayList<Object>(Store.page(list, call.num("pageIndex"), call.num("pageSize")))));
            return ApiServer.ok(body);
        });

        // Coin packages (1) with the coin balance, or ticket exchanges (2) with the tickets (AppCoinResult).
        ApiServer.route("/300/getAppCoinList.action", false, call -> {
            boolean exchange = call.num("exchange_type") == 2;
            JSONArray list = new JSONArray();
            for (Object[] p : exchange ? EXCHANGE : RECHARGE) {
                JSONObject coin = new JSONObject();
                coin.put("id", p[0]);
                coin.put("price_coin", p[1]);
                coin.put("text", p[2] + "不服币");
                coin.put("flag", 0);
                list.add(coin);
            }
            JSONObject body = new JSONObject();
            body.put("coin_sum", exchange ? call.user.profile.getIntValue("fu_sum") : (int) store.coins(call.user));
            body.put("coinlist", list);
            return ApiServer.ok(body);
        });
        // Tickets for coins (CodeResult: the tickets and coins left).
        ApiServer.route("/exchange.action", false, call -> {
            Object[] p = find(EXCHANGE, call.num("id"));
            if (p == null) {
                return ApiServer.fail("兑换项不存在");
            }
            int price = (int) (float) (Float) p[1];
            int coins = (Integer) p[2];
            int fu = call.user.profile.getIntValue("fu_sum");
            if (fu < price) {
                return ApiServer.fail("不服票不足");
            }
            call.user.profile.put("fu_sum", fu - price);
            store.addCoins(call.user, coins);
            long now = store.now();
            logOf(FU_LOG, call.user.id).add(fuChange(now, -price, 2, "兑换" + coins + "不服币"));
            JSONObject apply = new JSONObject();
            apply.put("fu_change", -price);
            apply.put("coin_change", coins);
            apply.put("coin_after", String.valueOf(store.coins(call.user)));
            apply.put("type", 1);
            apply.put("status", 1);
            apply.put("change_time", Store.time(now));
            logOf(APPLIES, call.user.id).add(apply);
            JSONObject body = new JSONObject();
            body.put("fu_sum", fu - price);
            body.put("coin_sum", (int) store.coins(call.user));
            return ApiServer.ok(body);
        });
        // Withdrawals of tickets to Alipay or WeChat: the tickets are held and the application waits.
        ApiServer.Route withdraw = call -> {
            int fu = (int) call.num("fu_coin");
            if (fu <= 0) {
                return ApiServer.fail("请输入提现的不服票数");
            }
            if (call.path.equals("/aliPayTrans.do")) {
                String account = call.str("ali_account");
                String name = call.str("ali_name");
                if (account == null || account.trim().isEmpty() || name == null || name.trim().isEmpty()) {
                    return ApiServer.fail("请填写支付宝账号和姓名");
                }
            }
            if (fu < MIN_WITHDRAW) {
                return ApiServer.fail("不服票余额满" + MIN_WITHDRAW + "票才可提现");
            }
            int have = call.user.profile.getIntValue("fu_sum");
            if (fu > have) {
                return ApiServer.fail("不服票不足");
            }
            call.user.profile.put("fu_sum", have - fu);
            long now = store.now();
            logOf(FU_LOG, call.user.id).add(fuChange(now, -fu, 3, "提现"));
            JSONObject apply = new JSONObject();
            apply.put("fu_change", -fu);
            apply.put("coin_change", (float) fu / FU_PER_YUAN);
            apply.put("type", 2);
            apply.put("status", 0);
            apply.put("change_time", Store.time(now));
            logOf(APPLIES, call.user.id).add(apply);
            JSONObject out = ApiServer.ok(null);
            out.put("responseMsg", "提现申请已提交，请等待审核");
            return out;
        };
        ApiServer.route("/aliPayTrans.do", false, withdraw);
        ApiServer.route("/wxpayMoney.action", false, withdraw);

        // A recharge order to pay through Alipay (AlipayResult) or WeChat (WxInfoResult). It is
        // booked unpaid; only the payment service's notice would pay it, and none comes here.
        ApiServer.Route recharge = call -> {
            float yuan = call.req.getFloatValue("total_fee");
            Object[] p = null;
            for (Object[] r : RECHARGE) {
                if ((Float) r[1] == yuan) {
                    p = r;
                }
            }
            if (p == null) {
                return ApiServer.fail("充值金额不正确");
            }
            String trade = "R" + store.now() + "-" + nextTrade++;
            JSONObject order = new JSONObject();
            order.put("uid", call.user.id);
            order.put("yuan", yuan);
            order.put("coins", p[2]);
            order.put("channel", call.path.equals("/alipay.action") ? "alipay" : "wxpay");
            order.put("status", 0);
            RECHARGES.put(trade, order);
            JSONObject body = new JSONObject();
            if (call.path.equals("/alipay.action")) {
                body.put("partner", "stand-in");
                body.put("seller_id", "stand-in");
                body.put("out_trade_no", trade);
                body.put("subject", p[2] + "不服币");
                body.put("body", p[2] + "不服币");
                body.put("total_fee", String.valueOf(yuan));
                body.put("notify_url", ApiServer.baseUrl() + "/alipayNotify.action");
                body.put("it_b_pay", "30m");
                body.put("sign", Long.toHexString(trade.hashCode()));
            } else {
                body.put("partnerid", 1);
                body.put("prepayid", nextTrade);
                body.put("noncestr", Long.toHexString(store.now()));
                body.put("timestamp", String.valueOf(store.now() / 1000));
                body.put("packageValue", "Sign=WXPay");
                body.put("sign", Long.toHexString(trade.hashCode()));
            }
            return ApiServer.ok(body);
        };
        ApiServer.route("/alipay.action", false, recharge);
        ApiServer.route("/wxPay.action", false, recharge);

        // The identity check: name, number and pictures are kept; the check itself is the identity
        // service's (IDAuthResult: biz_no and merchantID to start it with).
        ApiServer.route("/iDAuth.action", false, call -> {
            String name = call.str("cert_name");
            String no = call.str("cert_no");
            if (name == null || name.trim().isEmpty() || no == null || !no.trim().matches("\\d{17}[\\dXx]")) {
                return ApiServer.fail("请填写正确的姓名和身份证号");
            }
            String biz = "ZM" + store.now() + "-" + nextTrade++;
            JSONObject check = new JSONObject();
            check.putAll(call.req);
            check.put("uid", call.user.id);
            check.put("status", 0);
            ID_CHECKS.put(biz, check);
            call.user.profile.put("name_zh", name.trim());
            JSONObject body = new JSONObject();
            body.put("biz_no", biz);
            body.put("merchantID", "stand-in");
            return ApiServer.ok(body);
        });

        // One's live shows, newest first (MyspaceLiveResult: LiveInfoBean).
        ApiServer.route("/myspaceLive.action", false, call -> {
            long uid = call.num("uid") != 0 ? call.num("uid") : call.user.id;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject room : store.rooms.values()) {
                if (room.getLongValue("uid") == uid) {
                    list.add(LiveRoutes.roomView(room));
                }
            }
            Collections.reverse(list);
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.page(list, call.num("pageindex"), call.num("pagesize")))));
        });

        // Feedback is kept as sent.
        ApiServer.route("/proposal.action", false, call -> {
            // The settings screen's feedback names it "proposal", the older screen "content".
            String text = call.str("proposal") != null ? call.str("proposal") : call.str("content");
            if (text == null || text.trim().isEmpty()) {
                return ApiServer.fail("请输入您的意见");
            }
            JSONObject p = new JSONObject();
            p.put("uid", call.user.id);
            p.put("email", call.str("email"));
            p.put("proposal", text.trim());
            p.put("created", store.now());
            PROPOSALS.add(p);
            return ApiServer.ok(null);
        });

        // A bufu number is free when no other user holds it.
        ApiServer.route("/user/user_check_disagree_no.action", false, call -> {
            String no = call.str("disagreeNo");
            if (no == null || no.trim().isEmpty()) {
                return ApiServer.fail("不服号不能为空");
            }
            for (Store.User u : store.users.values()) {
                if (u.id != call.user.id && no.trim().equals(u.profile.getString("disagree_no"))) {
                    return ApiServer.fail("该不服号已被使用");
                }
            }
            return ApiServer.ok(null);
        });

        // Who gave a user gifts, most coins first, a page of 12 (GiverListResult: LiveRankNewBean).
        ApiServer.route("/giverList.action", true, call -> {
            long uid = call.num("mUid") != 0 ? call.num("mUid") : call.num("MUid") != 0 ? call.num("MUid") : call.num("userid");
            Store.User to = store.user(uid);
            if (to == null) {
                return ApiServer.fail("用户不存在");
            }
            List<Map.Entry<Long, Long>> ranked = new ArrayList<>();
            Map<Long, Long> givers = store.givers.get(uid);
            if (givers != null) {
                ranked.addAll(givers.entrySet());
            }
            Collections.sort(ranked, (a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<Long, Long> e : ranked) {
                Store.User u = store.user(e.getKey());
                JSONObject item = new JSONObject();
                item.put("id", e.getKey());
                item.put("nick_name", u == null ? null : u.profile.getString("nick_name"));
                item.put("avatars_url", u == null ? null : u.profile.getString("avatars_url"));
                item.put("level", u == null ? 1 : u.profile.getIntValue("level"));
                item.put("send_fu_sum", e.getValue());
                item.put("score", e.getValue());
                item.put("rank", list.size() + 1);
                list.add(item);
            }
            long page = call.num("mPage") != 0 ? call.num("mPage") : call.num("MPage") != 0 ? call.num("MPage") : call.num("pageindex");
            JSONObject body = new JSONObject();
            body.put("fu_sum", to.profile.getIntValue("fu_sum"));
            body.put("giverlist", new JSONArray(new ArrayList<Object>(Store.page(list, page, 12))));
            return ApiServer.ok(body);
        });

        // The user's Weibo account, for inviting Weibo friends: kept on the profile.
        ApiServer.route("/221/updateWeiBoFriends.action", false, call -> {
            String token = call.str("weibo_token");
            String account = call.str("weibo_account");
            if (token == null || token.isEmpty() || account == null || account.isEmpty()) {
                return ApiServer.fail("微博授权失败");
            }
            call.user.profile.put("weibo_account", account);
            call.user.profile.put("weibo_token", token);
            return ApiServer.ok(null);
        });

        // The invite page's share texts (InviteShareResult), naming the inviting user.
        ApiServer.route("/221/recomIndex.action", false, call -> {
            String nick = call.user.profile.getString("nick_name");
            String url = ApiServer.baseUrl() + "/invite?uid=" + call.user.id;
            JSONObject wx = new JSONObject();
            wx.put("share_title", nick + "邀请你来不服");
            wx.put("share_content", "来不服，看" + nick + "的视频");
            wx.put("share_url", url);
            wx.put("share_image", call.user.profile.getString("avatars_url"));
            JSONObject body = new JSONObject();
            body.put("invite_wx", wx);
            body.put("invite_qq", wx.clone());
            return ApiServer.ok(body);
        });
    }

    /**
     * Answers the works screen's upload if the exchange is one: the "file" part is kept in the file
     * store under "upload_tmp/" plus the MD5 of its bytes, answered in plain JSON with its key and
     * address. False leaves the exchange to the API routes.
     */
    static boolean handles(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals(UPLOAD_TMP)) {
            return false;
        }
        byte[] body = ApiServer.readAll(ex.getRequestBody());
        byte[] file = UploadRoutes.multipart(ex.getRequestHeaders().getFirst("Content-Type"), body).get("file");
        JSONObject answer = new JSONObject();
        int status = 200;
        if (file == null || file.length == 0) {
            answer.put("error", "no file");
            status = 400;
        } else {
            String key = "upload_tmp/" + md5(file);
            ApiServer.STORE.putFile(key, file);
            answer.put("key", key);
            answer.put("url", ApiServer.baseUrl() + UploadRoutes.FILES + key);
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream stream = ex.getResponseBody()) {
            stream.write(out);
        }
        return true;
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records a change of a user's tickets (for the gifts a host receives, and the like). */
    static void logFu(long uid, int change, int type, String text) {
        logOf(FU_LOG, uid).add(fuChange(ApiServer.STORE.now(), change, type, text));
    }

    private static JSONObject fuChange(long time, int change, int type, String text) {
        JSONObject t = new JSONObject();
        t.put("change_time", Store.time(time));
        t.put("fu_change", change);
        t.put("type", type);
        t.put("change_text", text);
        return t;
    }

    private static List<JSONObject> logOf(Map<Long, List<JSONObject>> logs, long uid) {
        List<JSONObject> list = logs.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            logs.put(uid, list);
        }
        return list;
    }

    private static JSONObject config(String key, String value, String memo) {
        JSONObject item = new JSONObject();
        item.put("cfg_key", key);
        item.put("cfg_value", value);
        item.put("cfg_memo", memo);
        return item;
    }

    private static JSONObject task(int id, int status, int count) {
        JSONObject t = new JSONObject();
        t.put("id", id);
        t.put("status", status);
        t.put("f_sum", count);
        return t;
    }

    private static Object[] find(Object[][] table, long id) {
        for (Object[] p : table) {
            if ((Long) p[0] == id) {
                return p;
            }
        }
        return null;
    }
}
