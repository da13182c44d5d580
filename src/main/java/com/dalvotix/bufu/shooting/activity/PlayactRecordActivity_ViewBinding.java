/*
 * Looks up the record screen's views in a source view, stores them in the activity's fields, and
 * sends taps on eight controls to the activity's single onClick(View) method. The constructor must
 * run before the activity touches any of those fields. unbind() reverses it by nulling the fields,
 * detaching every click listener and dropping the target, and a second unbind() throws. The
 * private view fields exist so unbind() can still reach the listened views, including the two
 * image views that have no activity field.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.shooting.component.SurfaceRecordView;
import com.dalvotix.bufu.widget.RecordProgressBar;
import com.dalvotix.bufu.widget.TimeCountDownView;
import com.dalvotix.bufu.widget.yuvplayer.GLVideoPlayer;

public class PlayactRecordActivity_ViewBinding<T extends PlayactRecordActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; it is null after unbind(), which is how a repeated
     * call is detected.
     */
    protected T target;

    /**
     * This and the next seven fields hold the views that get click listeners, so unbind() can
     * detach them; each is written in the constructor and nulled in unbind().
     */
    private View viewMusic;

    private View viewChangeCamera;

    private View viewLight;

    private View viewDel;

    private View viewPlayAll;

    private View viewRecord;

    private View viewLeftImage;

    private View viewRightImage;

    @UiThread
    public PlayactRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted description in its message, when the id is not found
        // under source, so a layout lacking any of these ids stops binding here; the AsType
        // variant also casts the view to the given class.
        target.mVideoLay = Utils.findRequiredView(source, R.id.videoLay, "field 'mVideoLay'");
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", GLVideoPlayer.class);
        target.mPbDownload = Utils.findRequiredViewAsType(source, R.id.pbDownload, "field 'mPbDownload'", ProgressBar.class);
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'mCountdownView'", TimeCountDownView.class);
        target.mSurfaceRecord = Utils.findRequiredViewAsType(source, R.id.surfaceRecord, "field 'mSurfaceRecord'", SurfaceRecordView.class);
        target.mFocusView = Utils.findRequiredView(source, R.id.focus, "field 'mFocusView'");
        target.mCameraLay = Utils.findRequiredView(source, R.id.cameraLay, "field 'mCameraLay'");
        target.mOptionLay = Utils.findRequiredView(source, R.id.optionLay, "field 'mOptionLay'");
        // The view is kept both here and in the activity field because unbind() nulls the activity
        // field first and then still needs this reference to remove the listener.
        viewChangeCamera = Utils.findRequiredView(source, R.id.changecamera, "field 'mChangeCameraView' and method 'onClick'");
        target.mChangeCameraView = viewChangeCamera;
        // DebouncingOnClickListener suppresses rapid repeat taps and then passes the tapped view
        // to onClick, so onClick must tell the controls apart by that view; a tap on R.id.music,
        // for example, reaches onClick with viewMusic.
        viewChangeCamera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewMusic = Utils.findRequiredView(source, R.id.music, "field 'mMusicView' and method 'onClick'");
        target.mMusicView = viewMusic;
        viewMusic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewLight = Utils.findRequiredView(source, R.id.light, "field 'mLightView' and method 'onClick'");
        target.mLightView = viewLight;
        viewLight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.pbPlay, "field 'mProgressView'", RecordProgressBar.class);
        target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTipView'", TextView.class);
        viewRecord = Utils.findRequiredView(source, R.id.record, "field 'mRecordBtn' and method 'onClick'");
        target.mRecordBtn = viewRecord;
        viewRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewDel = Utils.findRequiredView(source, R.id.del, "field 'mDelBtn' and method 'onClick'");
        target.mDelBtn = viewDel;
        viewDel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewPlayAll = Utils.findRequiredView(source, R.id.playall, "field 'mPlayAllBtn' and method 'onClick'");
        target.mPlayAllBtn = viewPlayAll;
        viewPlayAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Only a listener is bound for the two image views, and the activity gets no field for
        // them, so unbind() only removes their listeners.
        viewLeftImage = Utils.findRequiredView(source, R.id.left_image, "method 'onClick'");
        viewLeftImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRightImage = Utils.findRequiredView(source, R.id.right_image, "method 'onClick'");
        viewRightImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind(), since the first one leaves this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity drop its view references; any code that reads them
        // after unbinding sees null.
        target.mVideoLay = null;
        target.mVideoView = null;
        target.mPbDownload = null;
        target.mCountdownView = null;
        target.mSurfaceRecord = null;
        target.mFocusView = null;
        target.mCameraLay = null;
        target.mOptionLay = null;
        target.mChangeCameraView = null;
        target.mMusicView = null;
        target.mLightView = null;
        target.mBarView = null;
        target.mProgressView = null;
        target.mTipView = null;
        target.mRecordBtn = null;
        target.mDelBtn = null;
        target.mPlayAllBtn = null;
        target.mRecyclerView = null;

        // Each anonymous listener holds the target, so a view that outlived the binding would
        // otherwise keep the activity reachable through its listener.
        viewChangeCamera.setOnClickListener(null);
        viewChangeCamera = null;
        viewMusic.setOnClickListener(null);
        viewMusic = null;
        viewLight.setOnClickListener(null);
        viewLight = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;
        viewDel.setOnClickListener(null);
        viewDel = null;
        viewPlayAll.setOnClickListener(null);
        viewPlayAll = null;
        viewLeftImage.setOnClickListener(null);
        viewLeftImage = null;
        viewRightImage.setOnClickListener(null);
        viewRightImage = null;

        // Cleared last, which arms the guard at the top for any later call.
        this.target = null;
    }
}
