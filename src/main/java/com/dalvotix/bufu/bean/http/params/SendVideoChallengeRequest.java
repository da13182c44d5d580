/*
 * Inherits every field from SendVideoFightRequest but returns
 * "/boxing_match/uploadMatchMedia.action", ignoring the inherited tempUrl.
 */
package com.dalvotix.bufu.bean.http.params;

public class SendVideoChallengeRequest extends SendVideoFightRequest {
    @Override
    public String requestModelUrl() {
        return "/boxing_match/uploadMatchMedia.action";
    }
}
