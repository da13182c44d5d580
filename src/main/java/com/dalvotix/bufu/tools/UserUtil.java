package com.dalvotix.bufu.tools;

/**
 * 用户信息工具，交给 {@link UserUtils}
 */
public class UserUtil extends UserUtils {
}
