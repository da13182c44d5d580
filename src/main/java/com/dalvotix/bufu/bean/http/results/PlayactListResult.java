/*
 * Wraps a list of HandpickBean items as the reply body.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;

import java.util.List;

public class PlayactListResult extends BaseResultBean {

    private List<HandpickBean> body;

    public List<HandpickBean> getBody() {
        return body;
    }

    public void setBody(List<HandpickBean> body) {
        this.body = body;
    }

    /**
     * A null body is printed as "null".
     */
    @Override
    public String toString() {
        // Prints under the label HandpickListResult rather than this class's name, so log searches
        // need that label.
        return "HandpickListResult [body=" + body + "]";
    }

}
