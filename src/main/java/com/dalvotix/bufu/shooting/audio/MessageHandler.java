/*
 * Routes text and completion notices to optional listeners. sendText and notifyDone post messages
 * that handleMessage delivers on the handler's looper thread, while dispatchText calls the text
 * listener at once on the caller's thread. The no-argument Handler constructor binds to the
 * creating thread's Looper, so an instance must be created on a thread that has one.
 */
package com.dalvotix.bufu.shooting.audio;

import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {
    private static final int MSG_TEXT = 0;
    private static final int MSG_DONE = 1;

    private DoneListener doneListener;
    private TextListener textListener;


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_TEXT:
                dispatchText((String) msg.obj);
                break;
            case MSG_DONE:
                if (doneListener != null) {
                    doneListener.onDone();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The done listener is read when the message is handled, so one set after posting still gets
     * the call.
     */
    public void notifyDone() {
        sendEmptyMessage(MSG_DONE);
    }

    public void setDoneListener(DoneListener listener){
        this.doneListener = listener;
    }

    public void sendText(String text) {
        Message msg = Message.obtain();
        msg.what = MSG_TEXT;
        msg.obj = text;
        sendMessage(msg);
    }

    public void dispatchText(String text) {
        if (textListener != null) {
            textListener.onText(text);
        }
    }

    public void setTextListener(TextListener listener) {
        this.textListener = listener;
    }

    public interface TextListener {
        void onText(String msg);
    }

    public interface DoneListener {
        void onDone();
    }
}
