/*
 * Connects VideoEditActivity to its layout. The constructor finds each required view in source and
 * stores most of them in the activity's fields, then routes clicks on six views to the activity's
 * single onClick, where the clicked view's id picks the action. Each clickable view is also kept
 * in a private field here so unbind can remove its listener later. unbind nulls the activity's
 * fields, detaches those listeners and clears target, so it must follow the constructor and can
 * run only once.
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
import com.dalvotix.bufu.widget.expert.ExpertEditView;
import com.dalvotix.bufu.widget.yuvplayer.GLVideoPlayer;

public class VideoEditActivity_ViewBinding<T extends VideoEditActivity> implements Unbinder {
    protected T target;

    /**
     * These private references exist only so unbind can detach listeners after the activity's own
     * fields are nulled.
     */
    private View viewPlay;

    private View viewFilterLay;

    private View viewMusicLay;

    private View viewTagLay;

    private View viewLeftImage;

    private View viewRightImage;

    @UiThread
    public VideoEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", GLVideoPlayer.class);
        target.mTagEditView = Utils.findRequiredViewAsType(source, R.id.editView, "field 'mTagEditView'", ExpertEditView.class);
        View view;
        // The description string names both the field and the onClick method so that a missing
        // view produces a clear error message.
        view = Utils.findRequiredView(source, R.id.play, "field 'mPlayView' and method 'onClick'");
        target.mPlayView = view;
        viewPlay = view;
        // The debouncing listener drops further clicks until the main thread has run again after a
        // handled click, then hands the clicked view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLoadVIew = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadVIew'", ProgressBar.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressView'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.filterLay, "field 'mFilterLayout' and method 'onClick'");
        target.mFilterLayout = view;
        viewFilterLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Looked up as plain View with no type check, because only View methods are needed on
        // these fields.
        target.mFilterLineView = Utils.findRequiredView(source, R.id.filterLine, "field 'mFilterLineView'");
        target.mFilterView = Utils.findRequiredView(source, R.id.filter, "field 'mFilterView'");
        view = Utils.findRequiredView(source, R.id.musicLay, "field 'mMusicLayout' and method 'onClick'");
        target.mMusicLayout = view;
        viewMusicLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mMusicLineView = Utils.findRequiredView(source, R.id.musicLine, "field 'mMusicLineView'");
        target.mMusicView = Utils.findRequiredView(source, R.id.music, "field 'mMusicView'");
        target.mTagSideView = Utils.findRequiredView(source, R.id.tagSide, "field 'mTagSideView'");
        view = Utils.findRequiredView(source, R.id.tagLay, "field 'mTagLayout' and method 'onClick'");
        target.mTagLayout = view;
        viewTagLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTagView = Utils.findRequiredView(source, R.id.tag, "field 'mTagView'");
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // left_image and right_image have no activity field; they only get onClick, so their views
        // are held only here.
        view = Utils.findRequiredView(source, R.id.left_image, "method 'onClick'");
        viewLeftImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_image, "method 'onClick'");
        viewRightImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBarView = null;
        target.mVideoView = null;
        target.mTagEditView = null;
        target.mPlayView = null;
        target.mLoadVIew = null;
        target.mProgressView = null;
        target.mFilterLayout = null;
        target.mFilterLineView = null;
        target.mFilterView = null;
        target.mMusicLayout = null;
        target.mMusicLineView = null;
        target.mMusicView = null;
        target.mTagSideView = null;
        target.mTagLayout = null;
        target.mTagView = null;
        target.mTimeView = null;
        target.mRecyclerView = null;

        // Listeners are removed through the private references, since the activity fields above
        // are already null.
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewFilterLay.setOnClickListener(null);
        viewFilterLay = null;
        viewMusicLay.setOnClickListener(null);
        viewMusicLay = null;
        viewTagLay.setOnClickListener(null);
        viewTagLay = null;
        viewLeftImage.setOnClickListener(null);
        viewLeftImage = null;
        viewRightImage.setOnClickListener(null);
        viewRightImage = null;

        this.target = null;
    }
}
