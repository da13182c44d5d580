/*
 * Binds VideoHeaderDetail's bottom row, center image and progress bar by id, and throws when any
 * of them is missing or has the wrong type. unbind clears those fields and throws if it is called
 * a second time.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.DefaultImageView;

public class VideoHeaderDetail_ViewBinding<T extends VideoHeaderDetail> implements Unbinder {
    protected T target;



    @UiThread
    public VideoHeaderDetail_ViewBinding(T target, View source) {
        this.target = target;

        target.mHeaderBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mHeaderBottom'", DetailHeaderBottom.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.center, "field 'mVideoLayout'", DefaultImageView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressView'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target becomes null at the end of unbind, so this check makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeaderBottom = null;
        target.mVideoLayout = null;
        target.mProgressView = null;


        this.target = null;
    }
}
