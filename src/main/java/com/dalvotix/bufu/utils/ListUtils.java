/*
 * Builds one bracketed, comma-separated line of text from a list, turning each element into text
 * with a caller-supplied ItemFormatter.
 */
package com.dalvotix.bufu.utils;

import java.util.List;

/**
 * 列表转成日志用的文字
 */
public class ListUtils {

    public interface ItemFormatter {
        String formatItem(Object item);
    }

    /**
     * 形如 [a, b, c]，每项由 formatter 转成文字
     */
    public static String formatList(List<?> list, ItemFormatter formatter) {
        StringBuilder builder = new StringBuilder("[");
        // An empty list gives "[]". For elements a and b, the result is "[", then format(a), then
        // ", ", then format(b), then "]".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(formatter.formatItem(list.get(i)));
        }
        return builder.append(']').toString();
    }
}
