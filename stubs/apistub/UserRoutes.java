/*
 * Part of the API server stand-in (see ApiServer): sign-in by phone and SMS code or by a third-party
 * account, a forgotten password reset by SMS code, the check of a phone's code, and the user's own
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
        // A third-party account (LoginOtherRequest): a new one signs up with the platform's profile.
        ApiServer.route("/user/loginBySns2.action", true, call -> {
            String type = call.str("type");
            String account = call.str("sns_account");
            if (type == null || type.isEmpty() || account == null || account.isEmpty()) {
                return ApiServer.fail("第三方账号信息不完整");
            }
            JSONObject profile = new JSONObject();
            profile.put("nick_name", call.str("nick_name"));
            profile.put("avatars_url", call.str("sns_avatars_url"));
            profile.put("signature", call.str("sns_signature"));
            profile.put("province_name", call.str("province_name"));
            profile.put("city_name", call.str("city"));
            // 0 male, 1 female, as the app reads it; absent when the platform gave none.
            if (call.req.get("sex") != null) {
                profile.put("sex", call.num("sex"));
            }
            return ApiServer.ok(ApiServer.STORE.signInSns(type, account, profile).info());
        });
        // A forgotten password: an SMS code goes to the phone of a known account.
        ApiServer.route("/user/forget_opt.action", true, call -> {
            String mobile = call.str("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return ApiServer.fail("手机号不能为空");
            }
            if (!ApiServer.STORE.byPhone.containsKey(mobile)) {
                return ApiServer.fail("该手机号尚未注册");
            }
            ApiServer.STORE.newSmsCode(mobile);
            return ApiServer.ok(null);
        });
        // The new password (ChangePwdParamBean: userBean.tel, userBean.encodeNewPwd), with that code.
        ApiServer.route("/changePwd.action", true, call -> {
            JSONObject bean = call.req.getJSONObject("userBean");
            String tel = bean == null ? null : bean.getString("tel");
            String pwd = bean == null ? null : bean.getString("encodeNewPwd");
            Store.User user = tel == null ? null : ApiServer.STORE.byPhone.get(tel);
            if (user == null) {
                return ApiServer.fail("该手机号尚未注册");
            }
            String sent = ApiServer.STORE.smsCodeFor(tel);
            if (sent == null || !sent.equals(call.str("validate"))) {
                return ApiServer.fail("验证码错误");
            }
            if (pwd == null || pwd.isEmpty()) {
                return ApiServer.fail("密码不能为空");
            }
            ApiServer.STORE.smsCodes.remove(tel);
            ApiServer.STORE.passwords.put(user.id, pwd);
            return ApiServer.ok(null);
        });
        // The code sent to a phone (CheckCodeRequest), e.g. the old phone before it is changed.
        ApiServer.route("/checkCode.action", false, call -> {
            String mobile = call.str("mobile");
            String sent = mobile == null ? null : ApiServer.STORE.smsCodeFor(mobile);
            if (sent == null || !sent.equals(call.str("code"))) {
                return ApiServer.fail("验证码错误");
            }
            ApiServer.STORE.smsCodes.remove(mobile);
            return ApiServer.ok(null);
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
