/*
 * Binds VideoHeaderList's top bar, player, bottom row and cover label by id, and throws when any
 * of them is missing or has the wrong type. unbind clears the four fields and throws if it is
 * called again.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.video.NiceVideoPlayer;

public class VideoHeaderList_ViewBinding<T extends VideoHeaderList> implements Unbinder {
    protected T target;



    @UiThread
    public VideoHeaderList_ViewBinding(T target, View source) {
        this.target = target;

        // Views are looked up inside source, so the layout inflated by the VideoHeaderList
        // constructor must contain top, play, bottom and tv_cover.
        target.mVideoTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mVideoTop'", VideoHeaderTop.class);
        target.mVideoPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mVideoPlay'", NiceVideoPlayer.class);
        target.mVideoBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mVideoBottom'", VideoDetailHeaderBottom.class);
        target.tv_cover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'tv_cover'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVideoTop = null;
        target.mVideoPlay = null;
        target.mVideoBottom = null;
        target.tv_cover = null;


        this.target = null;
    }
}
