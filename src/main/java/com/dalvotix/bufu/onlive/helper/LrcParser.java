/*
 * Parses an LRC lyrics file line by line into a LyricBean. Header tags fill title, artist, album,
 * author, language and total time. Every other line containing a bracket pair becomes a
 * LyricDataBean with a start time and text, plus per-unit durations and text pieces when a
 * [speed:...] tag is present. parseTimestamp converts m:ss.fff into milliseconds and reports how
 * many fraction digits it saw, which parseFile uses to scale speed values. Lines without brackets
 * are dropped, and a first bracket that does not parse as a time throws and aborts the whole
 * parse.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.onlive.bean.LyricBean;
import com.dalvotix.bufu.onlive.bean.LyricDataBean;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class LrcParser {


    /**
     * 文件解析
     *
     * @param filePath 文件路径
     */
    public static LyricBean parseFile(String filePath) throws Exception {
        // The reader uses the platform default charset. Both streams are closed in the finally
        // block even when parsing throws.
        FileInputStream fis = new FileInputStream(filePath);
        // 转换流
        BufferedReader br = new BufferedReader(new InputStreamReader(fis));

        LyricBean lrcObj = new LyricBean();
        String currLine;

        try {
        while ((currLine = br.readLine()) != null) {
            // Each header value lies between the 4-character tag prefix and the last "]" on the
            // line.
            if (currLine.startsWith("[ti:")) {
                lrcObj.setTitle(currLine.substring(4,
                        currLine.lastIndexOf("]")));
            } else if (currLine.startsWith("[ar:")) {
                lrcObj.setArtist(currLine.substring(4,
                        currLine.lastIndexOf("]")));

            } else if (currLine.startsWith("[al:")) {
                lrcObj.setAlbum(currLine.substring(4, currLine.lastIndexOf("]")));

            } else if (currLine.startsWith("[by:")) {
                lrcObj.setAuthor(currLine.substring(4, currLine.lastIndexOf("]")));

            } else if (currLine.startsWith("[la:")) {
                lrcObj.setLanguage(currLine.substring(4, currLine.lastIndexOf("]")));

            } else if (currLine.startsWith("[t_time:")) {
                // "[t_time:(" is 9 characters long, so the parsed value is whatever lies between
                // it and the closing ")]".
                lrcObj.setTime(parseTimeMillis(currLine.substring(9, currLine.lastIndexOf(")]"))));

            } else {
                LyricDataBean data = new LyricDataBean();

                String lyric = currLine;

                // 处理 speed 标签（逐字时间）
                int speedStartIndex = lyric.indexOf("[speed:");
                int speedEndIndex = lyric.lastIndexOf("]");
                String speedStr = null;

                if (speedStartIndex >= 0 && speedEndIndex >= 0
                        && speedEndIndex > speedStartIndex) {
                    lyric = lyric.substring(0, speedStartIndex);
                    speedStr = currLine.substring(speedStartIndex + 7,
                            speedEndIndex);
                }

                // The first bracket pair left after cutting is taken as the line's start
                // timestamp.
                int startIndex = lyric.indexOf("[");
                int endIndex = startIndex >= 0 ? lyric.indexOf("]", startIndex) : -1;

                if (startIndex >= 0 && endIndex >= 0 && endIndex > startIndex) {

                    String timeStr = lyric.substring(startIndex + 1, endIndex);
                    ParsedTime msd = parseTimestamp(timeStr);
                    data.setStartTime(msd.millis);

                    if (null != speedStr) {
                        String[] speeds = speedStr.split(",");
                        long[] speedNumber = new long[speeds.length];

                        int i = 0;

                        for (i = 0; i < speeds.length; i++) {
                            long number = Long.valueOf(speeds[i]);

                            // When the timestamp has two or fewer fraction digits (including
                            // none), each speed value is divided by 10, with integer truncation.
                            if (msd.precision <= 2) {
                                number = number / 10;
                            }

                            speedNumber[i] = number;
                        }

                        data.setTimes(speedNumber);
                    }

                    String text = lyric
                            .substring(endIndex + 1, lyric.length()).trim();

                    if (null != data.getTimes()) {
                        // Splitting on "[" separates bracketed groups. For example, "我[ab]cd"
                        // gives pieces "我" and "ab]cd", so chars becomes 我, ab, c, d and the text
                        // becomes "我abcd". Each bracketed group is one unit and each other
                        // character is its own unit.
                        String[] otherTexts = text.split("\\[");

                        // Without any "[", the line is a plain sentence and chars stays unset.
                        if (otherTexts.length == 1) {// 为整句
                            data.setText(text);
                        } else {// 逐字
                            StringBuilder sb = new StringBuilder();
                            List<String> chars = new ArrayList<>();

                            int i = 0;

                            for (i = 0; i < otherTexts.length; i++) {
                                String str = otherTexts[i];

                                if (null == str || str.length() == 0) {
                                    continue;
                                }

                                int m = str.indexOf("]");

                                if (-1 == m) {
                                    int len = str.length();

                                    for (int j = 0; j < len; j++) {
                                        char ch = str.charAt(j);
                                        chars.add(String.valueOf(ch));
                                    }

                                    sb.append(str);
                                } else {
                                    String s = str.substring(0, m);
                                    chars.add(s);
                                    sb.append(s);

                                    m++;
                                    s = str.substring(m, str.length());

                                    if (s.length() > 0) {
                                        int len = s.length();

                                        for (int j = 0; j < len; j++) {
                                            char ch = s.charAt(j);
                                            chars.add(String.valueOf(ch));
                                        }

                                        sb.append(s);
                                    }
                                }
                            }

                            data.setChars(chars.toArray(new String[chars
                                    .size()]));

                            data.setText(sb.toString());
                        }
                    } else {
                        data.setText(text);
                    }

                    lrcObj.getLyrics().add(data);
                }
            }
        }

        } finally {
            fis.close();
            br.close();
        }

        return lrcObj;
    }

    /**
     * 分析时间戳 字符串为毫秒
     *
     * @param time 时间戳
     */
    private static long parseTimeMillis(String time) throws ParseException {
        return parseTimestamp(time).millis;
    }

    /**
     * 分析时间戳 字符串为毫秒及小数位数
     *
     * @param time 时间戳
     */
    private static ParsedTime parseTimestamp(String time) throws ParseException {
        // Works through these examples: "01:02.5" has precision 1, fraction 5 becomes 50, giving
        // 62050. "01:02.50" has precision 2, 50 becomes 500, giving 62500. "01:02.500" keeps 500,
        // giving 62500. "01:02" has precision 0, giving 62000. A string without ":" throws at this
        // substring.
        int minute = Integer.parseInt(time.substring(0, time.indexOf(":")));

        int second = 0;
        int millis = 0;

        int precision = 0;

        if (time.contains(".")) {
            second = Integer.parseInt(time.substring(time.indexOf(":") + 1,
                    time.indexOf(".")));

            int start = time.indexOf(".") + 1;
            millis = Integer.parseInt(time.substring(start, time.length()));

            precision = time.length() - start;

            if (precision <= 2) {
                millis = millis * 10;
            }

        } else {
            second = Integer.parseInt(time.substring(time.indexOf(":") + 1,
                    time.length()));
        }

        return new ParsedTime(precision, minute * 60 * 1000 + second * 1000
                + millis);
    }

    /**
     * Result of parseTimestamp: the total milliseconds plus the count of digits after the dot,
     * with 0 meaning there was no fraction.
     */
    private static class ParsedTime {
        // 小数部分的位数
        int precision;
        int millis;

        ParsedTime(int precision, int millis) {
            this.precision = precision;
            this.millis = millis;
        }
    }
}
