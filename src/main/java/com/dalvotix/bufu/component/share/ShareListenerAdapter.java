/*
 * Makes Umeng share listeners shorter to write by giving onError and onCancel empty bodies.
 * onResult is declared abstract again, so each subclass must still implement it.
 */
package com.dalvotix.bufu.component.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareListenerAdapter implements UMShareListener {
    @Override
    public abstract void onResult(SHARE_MEDIA share_media);

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
