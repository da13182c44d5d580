/*
 * Binds the four row views of a music ViewHolder (song and singer text, image and
 * FadeProgressView) from the inflated item and nulls them again on unbind. A second unbind throws
 * IllegalStateException because the first one clears target.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.FadeProgressView;

public class LiveMusicAdapter$ViewHolder_ViewBinding<T extends LiveMusicAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LiveMusicAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails binding if the id is missing from the layout or the view has a
        // different type.
        target.songView = Utils.findRequiredViewAsType(source, R.id.song, "field 'songView'", TextView.class);
        target.singerView = Utils.findRequiredViewAsType(source, R.id.singer, "field 'singerView'", TextView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgView'", ImageView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", FadeProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.songView = null;
        target.singerView = null;
        target.imgView = null;
        target.progressView = null;

        this.target = null;
    }
}
