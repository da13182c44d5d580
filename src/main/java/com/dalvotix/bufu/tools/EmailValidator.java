package com.dalvotix.bufu.tools;

/**
 * 输入校验，交给 {@link Validator}
 */
public class EmailValidator extends Validator {

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isQqNumber(String qq) {
        return isValidQq(qq);
    }
}
