/*
 * Paged request for /topic/getTopicMedia.action, filtered by tag_id and type. It has no
 * constructor of its own, so callers create it empty and fill tag_id, page_index and type through
 * setters.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;
import com.dalvotix.bufu.tools.UserUtils;

public class ChannelDetailRequest extends BaseParamBean {

    /**
     * Read from UserUtils once, when the object is built; a later change of the current user is
     * not reflected unless setUser_id is called.
     */
    private Long user_id = UserUtils.getUserId();

    /**
     * Defaults to 20 per page. Until they are set, page_index and type stay null and tag_id stays
     * 0.
     */
    private Integer page_size=20;
    private long tag_id;
    private Integer page_index;
    private Integer type; //请求类型

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }

    public Integer getPage_index() {
        return page_index;
    }

    public void setPage_index(Integer page_index) {
        this.page_index = page_index;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String requestModelUrl() {
        return "/topic/getTopicMedia.action";
    }
}
