package com.dalvotix.bufu.tools;

/**
 * 输入校验，交给 {@link Validator}
 */
public class ValidateUtil extends Validator {

    public static boolean isValidMobile(String mobile) {
        return isValidPhone(mobile);
    }
}
