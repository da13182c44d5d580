package com.dalvotix.bufu.message.action;

import android.content.Context;

import com.dalvotix.bufu.message.navigation.MessageRouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击一条带跳转信息的消息（或推荐位）：按消息里的type2打开对应页面
 */
public class MessageClickAction {
    private final String message;
    private final Context context;

    public MessageClickAction(String message, Context context) {
        this.message = message;
        this.context = context;
    }

    /**
     * @throws JSONException 消息不是JSON对象时
     */
    public void execute() throws JSONException {
        // Checked here so a malformed message reaches the caller's handler instead of the router.
        new JSONObject(message);
        MessageRouter.open(context, message);
    }
}
