/*
 * Result whose body is a bare list of Strings; getBody() returns null until set, and the list is
 * not copied.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import java.util.List;

public class DanmakuResult extends BaseResult {

    private List<String> body;

    public List<String> getBody() {
        return body;
    }

    public void setBody(List<String> body) {
        this.body = body;
    }
}
