/*
 * Supplies its path to the SendVideoRequest constructor and adds nothing else.
 */
package com.dalvotix.bufu.bean.http.params;

public class AddVideoRequest extends SendVideoRequest {

    public AddVideoRequest() {
        super("/media/addVideo.action");
    }
}
