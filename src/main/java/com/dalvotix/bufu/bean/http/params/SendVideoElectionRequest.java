/*
 * Fixes tempUrl to "/hx/add.action" at construction; setTempUrl can still replace it.
 */
package com.dalvotix.bufu.bean.http.params;

public class SendVideoElectionRequest extends SendVideoRequest {
    public SendVideoElectionRequest() {
        super("/hx/add.action");
    }
}
