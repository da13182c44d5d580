/*
 * Single shared failure callback for requests: the error code and message are passed straight to
 * the static DetailShopDialog.onShopDetailError, which receives no dialog reference.
 */
package com.dalvotix.bufu.shop.activity;

import com.dalvotix.bufu.http.OnRequestFailListener;

final class DetailShopErrorListener implements OnRequestFailListener {

    private static final DetailShopErrorListener INSTANCE = new DetailShopErrorListener();

    private DetailShopErrorListener() {
    }

    public static OnRequestFailListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onError(int code, String message) {
        DetailShopDialog.onShopDetailError(code, message);
    }
}
