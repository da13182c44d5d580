/*
 * Opens the screen that a message's JSON content points to. The first parse reads only type2,
 * which picks a case. That case parses the same string again into its own bean and builds an
 * Intent. Login, challenge and live cases instead hand off to UserUtils or ActivityInfoLauncher.
 * Any exception, from a null context, empty content or malformed JSON, is caught in route and
 * shown as one toast. Type values with no case open nothing.
 */
package com.dalvotix.bufu.message.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.message.activity.WebActivity;
import com.dalvotix.bufu.message.bean.messagegoto.MessageChallengeBean;
import com.dalvotix.bufu.message.bean.messagegoto.MessageGotoBean;
import com.dalvotix.bufu.message.bean.messagegoto.MessageH5Bean;
import com.dalvotix.bufu.message.bean.messagegoto.MessageLiveBean;
import com.dalvotix.bufu.message.bean.messagegoto.MessagePgcLiveBean;
import com.dalvotix.bufu.message.bean.messagegoto.MessageVideoBean;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.pgc.PgcLiveActivity;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 消息跳转路由
 */
public class MessageRouter {
    /**
     * These codes are matched against getType2 of the parsed message, for example 7 opens the web
     * page case.
     */
    private static final int TYPE_VIDEO = 1;// 视频详情页
    private static final int TYPE_H5 = 7;// H5页面
    private static final int TYPE_CHALLENGE = 10;
    private static final int TYPE_MAIN = 14;// 首页
    private static final int TYPE_LOGIN = 17;
    private static final int TYPE_LIVE = 18;
    private static final int TYPE_PGC_LIVE = 19;

    /**
     * This is the only public entry point. It never throws; every failure is logged and then
     * toasted.
     */
    public static void route(Context context, String content){
        try {
            // Throwing here sends bad arguments down the same catch path as parse failures, so the
            // user sees one message.
            if (null == context || TextUtils.isEmpty(content)) throw new DataErrorException();
            openTarget(context, content);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showShort("数据错误，跳转失败！");
        }
    }

    private static void openTarget(Context context, String content) {
        // Content that is not valid JSON throws here and ends in route's toast.
        MessageGotoBean messageGoto = JSON.parseObject(content, MessageGotoBean.class);
        // Dispatch uses type2. The live case later passes the bean's separate getType value on to
        // the launcher.
        int type = messageGoto.getType2();
        Intent intent = null;
        switch (type){
            case TYPE_VIDEO:
                MessageVideoBean videoBean = JSON.parseObject(content, MessageVideoBean.class);
                intent = new Intent(context, VideoDetailActivity.class);
                intent.putExtra("mediaId", videoBean.getId());
                break;
            case TYPE_H5:
                MessageH5Bean h5Bean = JSON.parseObject(content, MessageH5Bean.class);
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", h5Bean.getHref_url());
                intent.putExtra("share_url", h5Bean.getShare_url());
                intent.putExtra("share_title", h5Bean.getShare_title());
                intent.putExtra("share_content", h5Bean.getShare_content());
                intent.putExtra("share_image", h5Bean.getShare_image());
                intent.putExtra("need_call_js", h5Bean.getNeed_call_js());
                break;
            case TYPE_CHALLENGE:
                MessageChallengeBean challengeBean = JSON.parseObject(content, MessageChallengeBean.class);
                // The challenge page opens through the launcher's request, not through an Intent
                // here.
                new ActivityInfoLauncher(context,Long.valueOf(challengeBean.getId())).sendRequest();
                break;
            case TYPE_MAIN:
                intent = new Intent(context, MainActivity.class);
                break;
            case TYPE_LOGIN:
                // A signed-in user gets the main screen restarted with the login flag true; anyone
                // else gets the login prompt.
                if (UserUtils.isLoggedIn()) {
                    UserUtils.restartMainWithLogin(context, true);
                } else {
                    UserUtils.showLogin();
                }
                break;
            case TYPE_LIVE:
                MessageLiveBean liveBean = JSON.parseObject(content, MessageLiveBean.class);
                // The ten bean values are passed in the order of the LiveToActivityInfo
                // constructor's parameters, so keep that order when changing either side.
                ActivityInfoLauncher.joinLive(context,new LiveToActivityInfo(liveBean.getType(),liveBean.getIs_official(),liveBean.getStatus(),liveBean.getId(),liveBean.getUid(),liveBean.getImage(),liveBean.getPk_image(),liveBean.getPk_uid(),liveBean.getPk_nick_name(),liveBean.getPresenter_uid()));
                break;
            case TYPE_PGC_LIVE:
                MessagePgcLiveBean pgcLiveBean = JSON.parseObject(content, MessagePgcLiveBean.class);
                // Like the H5 case, these string keys must match what the target activity reads.
                // Renaming a key on one side only silently drops that value.
                intent = new Intent(context, PgcLiveActivity.class);
                intent.putExtra("url", pgcLiveBean.getH5_url());
                intent.putExtra("share_url", pgcLiveBean.getShare_url());
                intent.putExtra("share_title", pgcLiveBean.getShare_title());
                intent.putExtra("share_content", pgcLiveBean.getShare_content());
                intent.putExtra("share_image", pgcLiveBean.getShare_image());
                intent.putExtra("status", pgcLiveBean.getLive_status());
                intent.putExtra("title", pgcLiveBean.getLive_name());
                intent.putExtra("media_url", pgcLiveBean.getMedia_url());
                intent.putExtra("image_url", pgcLiveBean.getImage_url());
                intent.putExtra("duration_time", pgcLiveBean.getDuration_time());
                intent.putExtra("liveId", pgcLiveBean.getId());

                break;
        }

        // A matched case with an Intent opens its screen here.
        if (null != intent) context.startActivity(intent);
    }

}
