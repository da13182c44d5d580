/*
 * Adds no fields of its own and only supplies a fixed endpoint path through requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class WhetherContactsRequest extends BaseRequest {

    @Override
    public String requestModelUrl() {
        return "/whetherContacts.action";
    }
}
