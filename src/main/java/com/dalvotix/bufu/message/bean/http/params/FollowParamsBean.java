/*
 * Request parameters for the follow endpoint. requestModelUrl supplies the path, and the public
 * fields carry the id, a paging cursor, page size, search name and other id.
 */
package com.dalvotix.bufu.message.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class FollowParamsBean extends BaseRequest {

    public long id;
    public long lastId;
    public int pageSize;
    public String searchName;
    public long otherId;

    @Override
    public String requestModelUrl() {
        return "/follow.action";
    }
}
