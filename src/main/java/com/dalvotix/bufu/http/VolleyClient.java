/*
 * Process-wide holder of one Volley RequestQueue, built lazily from the application context with
 * an OkHttp3Stack transport. getInstance uses double-checked locking on the volatile field so only
 * one queue is created across threads. addRequest notifies the listener, fixes the retry policy
 * and queues the request, while cancelAll matches the tag each ObjectRequest stores.
 */
package com.dalvotix.bufu.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.tools.LoginConfigManager;
import com.dalvotix.bufu.tools.UserUtils;

public final class VolleyClient {


    private volatile static VolleyClient instance = null;
    /**
     * 请求队列
     */
    private RequestQueue mQueue;


    public static VolleyClient getInstance() {

        if (instance == null) {
            synchronized (VolleyClient.class) {
                if (instance == null) {
                    instance = new VolleyClient(CustomApplication.getAppContext());
                }
            }
        }

        return instance;
    }

    private VolleyClient(Context ctx) {
        mQueue = Volley.newRequestQueue(ctx, new OkHttp3Stack());
    }

    public void addRequest(ObjectRequest<?> request) {

        request.onRequestPrepare();

        // 8000 ms timeout, zero retries and a backoff multiplier of 1, so a slow request fails
        // once with a TimeoutError.
        request.setRetryPolicy(new DefaultRetryPolicy(8000, 0, 1.0f));
        mQueue.add(request);
    }

    private static boolean verifyLogin(String requestName) {
        return LoginConfigManager.getInstance().isRequestLoginFree(requestName) || UserUtils.checkLoggedIn(true);
    }

    /**
     * 取消tag的请求
     */
    public void cancelAll(Object tag) {
        mQueue.cancelAll(tag);
    }

    public void cancelFilter(RequestQueue.RequestFilter filter) {
        mQueue.cancelAll(filter);
    }

    public RequestQueue getRequestQueue() {
        return mQueue;
    }


}
