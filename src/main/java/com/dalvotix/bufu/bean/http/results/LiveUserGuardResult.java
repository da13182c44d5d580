/*
 * Holds the reply whose body is a LiveUserGuardBody, and prints that body followed by the base
 * class's text.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveUserGuardBody;

public class LiveUserGuardResult extends BaseResultBean {


    private LiveUserGuardBody body;

    public LiveUserGuardBody getBody() {
        return body;
    }

    public void setBody(LiveUserGuardBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // A null body prints as null; super.toString() follows the closing brace.
        return "LiveUserGuardResult{" +
                "body=" + body +
                "} " + super.toString();
    }
}
