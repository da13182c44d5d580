package com.dalvotix.bufu.tools;

/**
 * 当前用户，交给 {@link UserManager}
 */
public class AccountManager extends UserManager {
}
