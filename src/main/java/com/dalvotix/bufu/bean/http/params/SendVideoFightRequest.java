/*
 * Sets tempUrl to "/comtention_match/uploadMatchMedia.action"; SendVideoChallengeRequest inherits
 * this constructor.
 */
package com.dalvotix.bufu.bean.http.params;

public class SendVideoFightRequest extends SendVideoRequest {
    public SendVideoFightRequest() {
        super("/comtention_match/uploadMatchMedia.action");
    }
}
