/*
 * Turns a JSON message string into navigation. open checks its inputs, and dispatch reads the
 * numeric type2 field to pick a branch. Each branch that needs more data parses the same string
 * again into its own bean. Most branches build an Intent, which is started at the end. The
 * challenge, login and live branches hand off to other helpers and set no Intent. Any exception
 * thrown during checking, parsing or routing is caught in open and shown as a toast.
 */
package com.dalvotix.bufu.message.navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.activity.GameActivity;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.activity.VideoSpecialActivity;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.message.activity.WebActivity;
import com.dalvotix.bufu.message.bean.messagegoto.MessageChallengeBean;
import com.dalvotix.bufu.message.bean.messagegoto.MessageGotoBean;
import com.dalvotix.bufu.message.bean.messagegoto.MessageH5Bean;
import com.dalvotix.bufu.message.bean.messagegoto.MessageLiveBean;
import com.dalvotix.bufu.message.bean.messagegoto.MessagePgcLiveBean;
import com.dalvotix.bufu.message.bean.messagegoto.MessageTopicBean;
import com.dalvotix.bufu.message.bean.messagegoto.MessageVideoBean;
import com.dalvotix.bufu.onlive.activity.LiveMainActivity;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.shooting.activity.ChannelDetailActivity;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 消息路由器
 */
public class MessageRouter {

    /**
     * These are the type2 values that dispatch handles. Any other value matches no case, leaves
     * the intent null, and nothing opens.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_TOPIC = 2;
    private static final int TYPE_GAME = 3;
    private static final int TYPE_H5 = 7;
    private static final int TYPE_CHALLENGE = 10;
    private static final int TYPE_MAIN = 14;
    private static final int TYPE_LOGIN = 17;
    private static final int TYPE_LIVE = 18;
    private static final int TYPE_PGC_LIVE = 19;

    /**
     * 跳转到相应界面
     */
    public static void open(Context context, String messageStr) {
        try {
            // A null context or an empty string is thrown as DataErrorException, so it ends in the
            // same catch and toast as a parse failure.
            if (context == null || TextUtils.isEmpty(messageStr)) throw new DataErrorException();
            dispatch(context, messageStr);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("数据错误，跳转失败！");
        }

    }

    private static void dispatch(Context context, String messageStr) {
        // This parse is used only to read type2. Each branch parses messageStr again into the bean
        // type it needs.
        final MessageGotoBean messageGotoBean = JSON.parseObject(messageStr, MessageGotoBean.class);
        // The intent stays null for branches that start their own flow, so the final check skips
        // startActivity for them.
        Intent intent = null;
        switch (messageGotoBean.getType2()) {
            case TYPE_VIDEO:
                final MessageVideoBean videoBean = JSON.parseObject(messageStr, MessageVideoBean.class);
                final ArrayList<MediaInfoBean> mediaList = new ArrayList<>();
                final MediaInfoBean mediaInfoBean = new MediaInfoBean();
                mediaInfoBean.setId(videoBean.getId());
                mediaInfoBean.setSkit_type(1);
                mediaList.add(mediaInfoBean);

                intent = new Intent(context, VideoSpecialActivity.class);
                intent.putExtra("media_id", videoBean.getId());
                break;
            case TYPE_CHALLENGE:
                MessageChallengeBean messageChallengeBean = JSON.parseObject(messageStr, MessageChallengeBean.class);
                // The launcher gets the challenge id and sendRequest does the rest. No intent is
                // set here.
                new ActivityLauncher(context, messageChallengeBean.getId()).sendRequest();
                break;
            case TYPE_TOPIC:
                MessageTopicBean messageTopicBean = JSON.parseObject(messageStr, MessageTopicBean.class);
                intent = new Intent(context, ChannelDetailActivity.class);
                intent.putExtra("id", messageTopicBean.getId());
                break;
            case TYPE_GAME:
                intent = new Intent(context, GameActivity.class);
                break;
            case TYPE_H5:
                MessageH5Bean messageH5Bean = JSON.parseObject(messageStr, MessageH5Bean.class);
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", messageH5Bean.getHref_url());
                intent.putExtra("share_url", messageH5Bean.getShare_url());
                intent.putExtra("share_title", messageH5Bean.getShare_title());
                intent.putExtra("share_content", messageH5Bean.getShare_content());
                intent.putExtra("share_image", messageH5Bean.getShare_image());
                intent.putExtra("need_call_js", messageH5Bean.getNeed_call_js());
                break;
            case TYPE_MAIN:
                intent = new Intent(context, MainActivity.class);
                break;
            case TYPE_LOGIN:
                // If a login is needed, the login screen opens; otherwise the logged-in handling
                // runs. In both cases no intent is set.
                if(UserUtils.needLogin()) {
                    UserUtils.toLogin(context,true);
                }else {
                    UserUtils.handleLoggedIn();
                }
                break;
            case TYPE_LIVE:
                final MessageLiveBean messageLiveBean = JSON.parseObject(messageStr, MessageLiveBean.class);
                // The numeric id is turned into a String for LiveToActivityInfo, together with the
                // uid and image. ActivityLauncher.joinLive does the joining.
                ActivityLauncher.joinLive(context, new LiveToActivityInfo(String.valueOf(messageLiveBean.getId()), messageLiveBean.getUid(), messageLiveBean.getImage()));
                break;
            case TYPE_PGC_LIVE:
                final MessagePgcLiveBean pgcLiveBean = JSON.parseObject(messageStr, MessagePgcLiveBean.class);
                intent = new Intent(context, LiveMainActivity.class);
                intent.putExtra("uid", pgcLiveBean.getUid());
                // roomId is passed as a String, and type is always 1 in this branch.
                intent.putExtra("roomId", String.valueOf(pgcLiveBean.getId()));
                intent.putExtra("cover", pgcLiveBean.getCover_image());
                intent.putExtra("type", 1);
                intent.putExtra("pgcId", pgcLiveBean.getRelated_id());
                intent.putExtra("width", pgcLiveBean.getWidth());
                intent.putExtra("height", pgcLiveBean.getHeight());
                break;
        }
        // This skips branches that set no intent, including unmatched type values.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

}
