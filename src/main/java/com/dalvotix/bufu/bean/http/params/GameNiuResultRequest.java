/*
 * Request for /game/niuniubalance.action carrying a live_id string plus two separate ids, user_id
 * and uid, all filled through setters since there is no constructor taking them.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**获取直播中牛牛的结果和输赢状态*/
public class GameNiuResultRequest extends BaseParamBean {

    private String live_id;
    /**
     * Both ids are primitive long, so an unset one reads as 0, while an unset live_id stays null.
     */
    private long user_id;
    private long uid;

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }



    @Override
    public String requestModelUrl() {
        return "/game/niuniubalance.action";
    }
}
