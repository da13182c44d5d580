/*
 * Part of the API server stand-in (see ApiServer): a host's shop - goods put up, edited and taken
 * down, their detail, orders and shipping. Paying is the payment service's, which can't be had
 * here: an order is booked and stays unpaid (the answer says so with code 4, as for a short
 * balance), and only a paid order can be shipped.
 */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ShopRoutes {

    /** The code the app reads as "not paid, top up first". */
    static final int UNPAID = 4;
    /** The code the app reads as "out of stock". */
    static final int NO_STOCK = 3;

    private ShopRoutes() {
    }

    static void register() {
        final Store store = ApiServer.STORE;

        // Puts up goods or edits one's own (ShopIdResult: body.id); netPhoto is the pictures, comma-separated.
        ApiServer.Route save = call -> {
            String name = call.str("name");
            if (name == null || name.trim().isEmpty()) {
                return ApiServer.fail("请输入商品名称");
            }
            if (call.num("price") <= 0 || call.num("num") <= 0) {
                return ApiServer.fail("价格和数量须大于0");
            }
            JSONObject g;
            if (call.path.equals("/editShop.action")) {
                g = store.goods.get(call.num("id"));
                if (g == null || g.getLongValue("uid") != call.user.id) {
                    return ApiServer.fail("商品不存在");
                }
            } else {
                g = new JSONObject();
                g.put("id", store.nextGoodsId++);
                g.put("uid", call.user.id);
                g.put("sell_num", 0);
                store.goods.put(g.getLongValue("id"), g);
            }
            g.put("name", name.trim());
            g.put("price", call.num("price"));
            // An edit sends what is left to sell: the total keeps what was sold.
            g.put("total_num", call.num("num") + g.getLongValue("sell_num"));
            String photos = call.str("netPhoto");
            JSONArray keys = new JSONArray();
            for (String photo : photos == null || photos.isEmpty() ? new String[0] : photos.split(",")) {
                // A full address of this store's file (the app had no "k3" to strip) is kept as its key.
                String prefix = ApiServer.baseUrl() + UploadRoutes.FILES;
                keys.add(photo.startsWith(prefix) ? photo.substring(prefix.length()) : photo);
            }
            g.put("pics", keys);
            JSONObject body = new JSONObject();
            body.put("id", g.getLongValue("id"));
            return ApiServer.ok(body);
        };
        ApiServer.route("/addShop.action", false, save);
        ApiServer.route("/editShop.action", false, save);
        ApiServer.route("/deleteShop.action", false, call -> {
            JSONObject g = store.goods.get(call.num("shopId"));
            if (g == null || g.getLongValue("uid") != call.user.id) {
                return ApiServer.fail("商品不存在");
            }
            store.goods.remove(g.getLongValue("id"));
            return ApiServer.ok(null);
        });
        // A seller's goods, newest first, after lastid (SelfShopResult: ShopInfo).
        ApiServer.route("/getGoodsList.action", true, call -> {
            long seller = call.num("uid") != 0 ? call.num("uid") : call.user == null ? 0 : call.user.id;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : store.goods.values()) {
                if (g.getLongValue("uid") == seller) {
                    list.add(g);
                }
            }
            Collections.reverse(list);
            JSONArray page = new JSONArray();
            for (JSONObject g : Store.after(list, call.num("lastid"), call.num("pagesize"))) {
                page.add(withPictures(g));
            }
            return ApiServer.ok(page);
        });
        // One item, with the caller's address (ShopDetailResult: ShopDetailBean).
        ApiServer.route("/getMainGoods.action", false, call -> {
            JSONObject g = store.goods.get(call.num("goods_id"));
            if (g == null) {
                return ApiServer.fail("商品已下架");
            }
            JSONObject body = withPictures(g);
            JSONArray address = new JSONArray();
            if (call.user.profile.containsKey("address")) {
                address.add(call.user.profile.getJSONObject("address"));
            }
            body.put("address", address);
            return ApiServer.ok(body);
        });
        // An order: stock is checked and booked, and the order stays unpaid.
        ApiServer.route("/orderGoods.action", false, call -> {
            JSONObject g = store.goods.get(call.num("goods_id"));
            if (g == null) {
                return ApiServer.fail("商品已下架");
            }
            if (g.getLongValue("uid") == call.user.id) {
                return ApiServer.fail("不能购买自己的商品");
            }
            long count = Math.max(1, call.num("count"));
            if (g.getLongValue("sell_num") + count > g.getLongValue("total_num")) {
                return coded(ApiServer.fail("商品库存不足"), NO_STOCK);
            }
            JSONObject order = new JSONObject();
            order.put("id", store.nextOrderId++);
            order.put("goods_id", g.getLongValue("id"));
            order.put("seller_uid", g.getLongValue("uid"));
            order.put("buyer_uid", call.user.id);
            order.put("count", count);
            order.put("per_price", g.getLongValue("price"));
            order.put("goods_name", g.getString("name"));
            JSONArray pics = g.getJSONArray("pics");
            order.put("goods_pic", pics == null || pics.isEmpty() ? null : ApiServer.baseUrl() + UploadRoutes.FILES + pics.getString(0));
            for (String key : new String[]{"receiver_add", "receiver_mobile", "receiver_name", "comments"}) {
                order.put(key, call.str(key));
            }
            order.put("status", 0);
            store.orders.put(order.getLongValue("id"), order);
            g.put("sell_num", g.getLongValue("sell_num") + count);
            return coded(ApiServer.fail("订单未支付"), UNPAID);
        });
        // The caller's orders as seller (is_sell 1) or buyer, newest first (ShopOrderResult: ShopOrderBean).
        ApiServer.route("/getOrderList.action", false, call -> {
            boolean selling = call.num("is_sell") == 1;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : store.orders.values()) {
                if (o.getLongValue(selling ? "seller_uid" : "buyer_uid") == call.user.id) {
                    JSONObject item = o.clone();
                    Store.User other = store.user(o.getLongValue(selling ? "buyer_uid" : "seller_uid"));
                    item.put("nick_name", other == null ? null : other.profile.getString("nick_name"));
                    item.put("avatars_url", other == null ? null : other.profile.getString("avatars_url"));
                    list.add(item);
                }
            }
            Collections.reverse(list);
            return ApiServer.ok(new JSONArray(new ArrayList<Object>(Store.after(list, call.num("lastid"), call.num("pagesize")))));
        });
        // The seller ships a paid order.
        ApiServer.route("/sendOrder.action", false, call -> {
            JSONObject o = store.orders.get(call.num("id"));
            if (o == null || o.getLongValue("seller_uid") != call.user.id) {
                return ApiServer.fail("订单不存在");
            }
            if (o.getIntValue("status") != 1) {
                return ApiServer.fail(o.getIntValue("status") == 3 ? "订单已发货" : "订单未支付，不能发货");
            }
            o.put("status", 3);
            return ApiServer.ok(null);
        });
    }

    /**
     * The goods as the app reads them: pictures are kept as their keys in the file store and
     * answered as addresses under sysconfig's "k3", which the app's form strips again on an edit.
     */
    static JSONObject withPictures(JSONObject g) {
        JSONObject out = g.clone();
        JSONArray pics = new JSONArray();
        for (Object key : g.getJSONArray("pics")) {
            pics.add(ApiServer.baseUrl() + UploadRoutes.FILES + key);
        }
        out.put("pics", pics);
        return out;
    }

    static JSONObject coded(JSONObject answer, int code) {
        answer.put("responseCode", code);
        return answer;
    }
}
