/*
 * Holds page_size and page_index for the reward user list endpoint. With only the implicit default
 * constructor, both start at 0 and change only through their setters; requestModelUrl gives the
 * fixed path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class RewardUserListRequest extends BaseRequest {

    private int page_size;
    private int page_index;

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPage_index() {
        return page_index;
    }

    @Override
    public String requestModelUrl() {
        return "/rewardUserList.action";
    }
}
