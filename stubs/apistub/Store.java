/*
 * Part of the API server stand-in (see ApiServer): the data it keeps, in memory.
 */
package apistub;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
            JSONObject out = (JSONObject) profile.clone();
            out.put("id", id);
            out.put("token", token);
            return out;
        }
    }

    private final SecureRandom random = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<JSONObject> devices = new ArrayList<>();
    private long nextUserId = 10001;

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
    synchronized User signIn(String phone) {
        User user = byPhone.get(phone);
        if (user == null) {
            user = new User(nextUserId++);
            user.profile.put("mobile", phone);
            user.profile.put("nick_name", "user" + user.id);
            user.profile.put("is_new", 1);
            user.profile.put("is_newuser", 1);
            user.profile.put("level", 1);
            users.put(user.id, user);
            byPhone.put(phone, user);
        } else {
            user.profile.put("is_new", 0);
            user.profile.put("is_newuser", 0);
        }
        user.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return user;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }
}
