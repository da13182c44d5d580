package com.dalvotix.bufu.tools;

/**
 * 输入校验，交给 {@link Validator}
 */
public class MobileUtil extends Validator {

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static boolean isMobile(String mobile) {
        return isValidPhone(mobile);
    }

    public static boolean isPhone(String phone) {
        return isValidPhone(phone);
    }
}
