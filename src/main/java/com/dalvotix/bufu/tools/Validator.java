/*
 * Checks input strings against fixed regular expressions for password, nickname, QQ number, phone
 * and email; each method builds its pattern on every call and returns whether the whole string
 * matches.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.utils.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用正则表达式
 */
public class Validator {
    static Pattern pattern;
    static Matcher matcher;

    /**
     * 6到18位的英文字母、数字或常用符号
     */
    public static boolean isValidPassword(String string){
        String regex = "^[a-zA-Z0-9\\.\\~\\-\\*\\?\\!\\#\\=\\+&\\^\\$\\(\\)\\\\<\\>\\|\\[\\]\\{\\}\"_',:@/;%]{6,18}$";
        pattern = Pattern.compile(regex);//Pattern 对象   编译正则表达式
        matcher = pattern.matcher(string);//查找正则表达式的匹配关系
        boolean flag = matcher.matches();//判断整个字符串是否符合正则表达式
        Logger.logDebug("xxxxx", "flag:" + flag);
        return matcher.matches();
    }

    public static boolean isValidNickname(String string){
        // Word characters or characters in the given CJK range, 1 to 12 of them; matches() checks
        // the whole string, so the missing end anchor changes nothing.
        String rule = "^[\\w\u4e00-\u9fa5]{1,12}";
        return Pattern.compile(rule).matcher(string).matches();
    }

    public static boolean isValidQq(String string){
        String rule = "^\\d{5,12}$";
        return Pattern.compile(rule).matcher(string).matches();
    }

    public static boolean isValidPhone(String string){
        // A 1 followed by ten digits, eleven digits in all.
        String rule = "^[1][0-9][0-9]{9}$";
        return Pattern.compile(rule).matcher(string).matches();
    }

    public static boolean isValidEmail(String string){
        String rule = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        return Pattern.compile(rule).matcher(string).matches();
    }
}
