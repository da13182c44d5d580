/*
 * Part of the API server stand-in (see ApiServer): sign-in by phone and SMS code, and the user's own
 * details.
 */
package apistub;

import com.alibaba.fastjson.JSONObject;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register() {
        ApiServer.route("/smsCode.action", true, call -> {
            String phone = call.str("phone");
            if (phone == null || phone.isEmpty()) {
                return ApiServer.fail("手机号不能为空");
            }
            ApiServer.STORE.newSmsCode(phone);
            return ApiServer.ok(null);
        });
        // A new phone signs up, a known one logs in; either way only with the code sent to it.
        ApiServer.route("/login.action", true, call -> {
            String phone = call.str("phone");
            String code = call.str("code");
            String sent = ApiServer.STORE.smsCodeFor(phone);
            if (sent == null || !sent.equals(code)) {
                return ApiServer.fail("验证码错误");
            }
            ApiServer.STORE.smsCodes.remove(phone);
            return ApiServer.ok(ApiServer.STORE.signIn(phone).info());
        });
        // A user's details with the counts the store holds, and their space: videos, live room,
        // gifts received and the relations to the caller (UserDetailBean and OtherUserDetailBean).
        ApiServer.route("/userDetail.action", false, call -> {
            long uid = call.num("buserId") != 0 ? call.num("buserId") : call.num("uid");
            Store.User user = uid == 0 ? call.user : ApiServer.STORE.user(uid);
            return user == null ? ApiServer.fail("用户不存在") : ApiServer.ok(SocialRoutes.space(user, call.user, 0, call.num("pagesize")));
        });
        ApiServer.route("/user/UserInfoDetail.action", false, call -> {
            long uid = call.num("buid") != 0 ? call.num("buid") : call.num("uid");
            Store.User user = uid == 0 ? call.user : ApiServer.STORE.user(uid);
            return user == null ? ApiServer.fail("用户不存在")
                    : ApiServer.ok(SocialRoutes.space(user, call.user, call.num("lastid"), call.num("pagesize")));
        });
        ApiServer.route("/getRongYunToken.action", false, call -> {
            JSONObject body = new JSONObject();
            body.put("code", 200);
            body.put("token", call.user.id + ":" + call.user.token);
            return ApiServer.ok(body);
        });
    }
}
