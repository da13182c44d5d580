package com.dalvotix.bufu.tools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {
    public static String decodeUnicode(String str) {
        Pattern pattern = Pattern.compile("\\\\u[a-fA-F0-9]{4}", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(unescapeUnicode("\\" + matcher.group())));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static String encodeEmoji(String str) {
        // The surrogate-pair classes compile as the code-point ranges U+1F000–U+1F3FF and
        // U+1F400–U+1F7FF, plus the BMP block U+2600–U+27FF.
        String emojiRegex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile(emojiRegex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            StringBuffer encodeGroup = new StringBuffer();
            char[] chars = matcher.group().toCharArray();
            for (char aChar : chars) {
                encodeGroup.append("\\\\u" + Integer.toHexString(aChar));
            }
            matcher.appendReplacement(sb, encodeGroup.toString());
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static String escapeUnicode(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            sb.append("\\u" + Integer.toHexString(str.charAt(i)));
        }
        return sb.toString();
    }

    public static String unescapeUnicode(String str) {
        StringBuffer sb = new StringBuffer();
        String[] escapeCharas = str.split("\\\\u");
        for (int i = 1; i < escapeCharas.length; i++) {
            String escapeChara = escapeCharas[i];
            sb.append((char) Integer.parseInt(escapeChara, 16));
        }
        return sb.toString();
    }

    /**
     * Keeps [0,start) and [end,length) around the new text, e.g. ("abcdef", "X", 1, 3) gives
     * "aXdef". Bounds outside the string make substring throw.
     */
    public static String replaceRange(String sourceString, String replacedString, int start, int end) {
        StringBuffer sb = new StringBuffer();
        String first = sourceString.substring(0, start);
        String last = sourceString.substring(end, sourceString.length());
        sb.append(first).append(replacedString).append(last);
        return sb.toString();
    }

    public static String formatTwoDecimals(float input) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(input);
    }

    public static String formatOneDecimal(float input) {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(input);
    }

    public static String insertBeforeExtension(String fileName, String insertString) {
        return insertBeforeExtensionWith(fileName, insertString, null);
    }

    /**
     * The last dot counts only when a character follows it: ("photo.jpg", "_s", null) gives
     * "photo_s.jpg". ("archive", "_s", ".zip") gives "archive_s.zip", so the default needs its own
     * dot. A null or empty name returns null.
     */
    public static String insertBeforeExtensionWith(String fileName, String insertString, String defaultExtension) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        int extensionIndex = fileName.lastIndexOf('.');
        String extension;
        if (extensionIndex > -1 && extensionIndex < fileName.length() - 1) {
            extension = fileName.substring(extensionIndex);
            fileName = fileName.substring(0, extensionIndex);
        } else {
            extension = defaultExtension;
            if (TextUtils.isEmpty(extension)) {
                extension = "";
            }
        }

        return fileName + insertString + extension;
    }

    /**
     * Returns the text after the last dot, e.g. "a.b.txt" gives "txt". With no dot or a trailing
     * dot the whole name comes back, and null or empty input is returned unchanged.
     */
    public static String getExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }

        int extensionIndex = fileName.lastIndexOf('.');
        String extension;
        if (extensionIndex > -1 && extensionIndex < fileName.length() - 1) {
            extension = fileName.substring(extensionIndex + 1);
        } else {
            extension = fileName;
        }
        return extension;
    }

    /**
     * Null or non-numeric input is caught and counted as 0, which gives "0".
     */
    public static String formatCountString(String input) {
        int count = 0;
        try {
            count = Integer.valueOf(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatCount(count);
    }

    public static String formatCount(int input) {
        String out;
        // Values below 100000 are shown as they are, and negative numbers also land here.
        if (input < 100000) {
            out = String.valueOf(input);
        } else if (input < 100000000) {
            // For example, 123456 / 10000 = 12.3456, shown as "12.3万". Values of 100 million and
            // up take the next branch, so 250000000 gives "2.5亿".
            out = formatOneDecimal(input / 10000f) + "万";
        } else {
            out = formatOneDecimal(input / 100000000f) + "亿";
        }
        return out;
    }

    /**
     * All three TextWatcher callbacks are empty, so a subclass overrides only the ones it needs.
     */
    public static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
