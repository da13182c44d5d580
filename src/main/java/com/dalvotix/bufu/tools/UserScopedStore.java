/*
 * Stores values in Hawk under keys suffixed with the current user id, so each user reads only
 * their own entries.
 */
package com.dalvotix.bufu.tools;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

/**
 * 类描述：  按用户隔离用户自定义信息存储，提供保存/读取功能，用户需要通过调用静态响应方法来保存/读取，
 */
public class UserScopedStore {

    public static <T> void saveUserData(String dataKey, T t) {
        Hawk.put(buildUserKey(dataKey), t);
    }

    public static <T> T getUserData(String dataKey) {
        return Hawk.get(buildUserKey(dataKey));
    }

    public static <T> T getUserDataOrDefault(String dataKey, T t) {
        return Hawk.get(buildUserKey(dataKey), t);
    }

    /**
     * For key "draft" and user 42 this yields "draft_42"; the id is read on each call, so
     * switching users changes which entry is used.
     */
    private static String buildUserKey(String dataKey) {
        return String.format(Locale.getDefault(), "%s_%d", dataKey, UserUtils.getUserId());
    }
}
