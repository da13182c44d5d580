/*
 * Shares one stateless failure listener across requests. Each error shows its message as a toast,
 * and the error code goes unused.
 */
package com.dalvotix.bufu.space.fragment;

import com.dalvotix.bufu.http.OnRequestFailListener;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Shared listener that shows the error message of a failed request.
 */
final class RequestFailListener implements OnRequestFailListener {

    private static final RequestFailListener INSTANCE= new RequestFailListener();

    private RequestFailListener(){}

    public static OnRequestFailListener getInstance(){
        return INSTANCE;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ToastUtils.show(errorMessage);
    }
}
