/*
 * Pairs a String live id with an Integer is_back value and returns '/ugc/SetBackRunning.action'
 * from requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/*
*  进入/退出后台
* */
public class LiveSwitchCSRequest extends BaseParamBean {
    private String live_id;
    /**
     * Boxed Integer, so any value, null included, is stored as given. Nothing here limits it to
     * two states.
     */
    private Integer is_back;

    public LiveSwitchCSRequest(String live_id, Integer is_back) {
        this.live_id = live_id;
        this.is_back = is_back;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public Integer getIs_back() {
        return is_back;
    }

    public void setIs_back(Integer is_back) {
        this.is_back = is_back;
    }


    @Override
    public String requestModelUrl() {
        return "/ugc/SetBackRunning.action";
    }
}
