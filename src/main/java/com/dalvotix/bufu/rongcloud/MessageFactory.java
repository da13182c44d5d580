/*
 * Builds RongCloud message bodies for text and voice, each stamped with the current user's id,
 * nickname and avatar from UserUtils so receivers can show the sender.
 */
package com.dalvotix.bufu.rongcloud;

import android.net.Uri;

import com.dalvotix.bufu.tools.UserUtils;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;

/**
 * 消息工厂类
 */
public class MessageFactory {

    /**
     * Type codes for createTextMessage; only TYPE_TEXT produces a message there.
     */
    public static int TYPE_TEXT = 0;
    public static int TYPE_VOICE = 1;
    public static int TYPE_IMAGE = 2;


    /**
     * 创建文本消息
     *
     * @param msgType 消息类型
     */
    public static MessageContent createTextMessage(int msgType, String text) {
        /**文本消息正文*/
        TextMessage myTextMessage = null;

        Uri pic = Uri.parse(UserUtils.getUserInfo().getAvatars_url());
        if (msgType == TYPE_TEXT) {
            // setContent replaces the timestamped text given to obtain, so the body sent is the
            // plain text.
            myTextMessage = TextMessage.obtain(text + System.currentTimeMillis());
            myTextMessage.setContent(text);

            myTextMessage.setUserInfo(new io.rong.imlib.model.UserInfo(String.valueOf(UserUtils.getUserId()),
                    UserUtils.getNickName(), pic));
        }
        // Null for any msgType other than TYPE_TEXT.
        return myTextMessage;
    }


    /**
     * 创建语音消息
     */
    public static MessageContent createVoiceMessage(String path, float duration) {

        Uri pic = Uri.parse(UserUtils.getUserInfo().getAvatars_url());

      //把文件转换成uri
        Uri localsUri = Uri.fromFile(new File(path));
        // The float duration is rounded to the nearest whole number, e.g. 2.6 becomes 3.
        VoiceMessage myVoiceMessage = VoiceMessage.obtain(localsUri, Math.round(duration));
        myVoiceMessage.setUserInfo(new io.rong.imlib.model.UserInfo(String.valueOf(UserUtils.getUserId()),
                UserUtils.getNickName(), pic));
        return myVoiceMessage;
    }


}
