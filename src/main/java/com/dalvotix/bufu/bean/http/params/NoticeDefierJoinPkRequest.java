/*
 * Pairs a live id with a uid and returns '/c2cRightDataUpdate.action' from requestModelUrl. Both
 * are boxed Longs that may be null. The constructor sets both, and the setters replace either one.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/*
*  通知服务器，让对方继续参与PK。
* */
public class NoticeDefierJoinPkRequest extends BaseParamBean {
    private Long live_id;
    private Long uid;

    public NoticeDefierJoinPkRequest(Long live_id, Long uid) {
        this.live_id = live_id;
        this.uid = uid;
    }

    public Long getLive_id() {
        return live_id;
    }

    public void setLive_id(Long live_id) {
        this.live_id = live_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/c2cRightDataUpdate.action";
    }
}
