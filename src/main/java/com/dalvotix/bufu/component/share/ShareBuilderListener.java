/*
 * Adapts SDK share callbacks to the builder's own listener by posting each one, wrapped in a
 * ResultRunnable, ErrorRunnable or CancelRunnable, onto the builder's handler, so the caller's
 * listener runs on that handler's thread. It relies on share() creating the handler before
 * installing this adapter.
 */
package com.dalvotix.bufu.component.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareBuilderListener implements UMShareListener {

    final ShareBuilder builder;

    ShareBuilderListener(ShareBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        builder.handler.post(ResultRunnable.create(this, share_media));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        builder.handler.post(ErrorRunnable.create(this, share_media, throwable));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        builder.handler.post(CancelRunnable.create(this, share_media));
    }
}
