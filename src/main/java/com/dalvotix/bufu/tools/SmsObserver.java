/*
 * Watches the SMS inbox as a ContentObserver. On every change it reads the newest message body and
 * puts the first run of 4 to 6 digits into the code field, posting the update through the handler.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听收到的短信，从最新一条短信里取出验证码（4 到 6 位数字）填到输入框
 */
public class SmsObserver extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * The lookarounds stop the match from being part of a longer number. "code 4821, valid 5 min"
     * yields 4821, while "1234567" yields nothing, because every 4 to 6 digit slice of it touches
     * another digit.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Context context;
    private final Handler handler;
    private final EditText codeView;

    public SmsObserver(Context context, Handler handler, EditText codeView) {
        super(handler);
        this.context = context;
        this.handler = handler;
        this.codeView = codeView;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            // Sorting by date descending makes the first row the newest message; only the body
            // column is read.
            cursor = context.getContentResolver().query(SMS_INBOX, new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(0);
                if (body != null) {
                    Matcher matcher = CODE_PATTERN.matcher(body);
                    if (matcher.find()) {
                        final String code = matcher.group(1);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                codeView.setText(code);
                                // Puts the cursor after the inserted code so that further typing
                                // continues at the end.
                                codeView.setSelection(code.length());
                            }
                        });
                    }
                }
            }
        } catch (SecurityException e) {
            // 没有读短信权限时不填
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
