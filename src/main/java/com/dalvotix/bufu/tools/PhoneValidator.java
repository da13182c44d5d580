package com.dalvotix.bufu.tools;

/**
 * 输入校验，交给 {@link Validator}
 */
public class PhoneValidator extends Validator {

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }
}
