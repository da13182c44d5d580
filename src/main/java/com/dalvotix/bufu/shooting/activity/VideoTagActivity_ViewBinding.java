/*
 * Connects VideoTagActivity to the views in a source layout. The constructor finds each required
 * view by id, assigns it to an activity field, and gives clickable ones a debouncing listener that
 * forwards to target.onClick. Seven views get listeners. Five of them are also activity fields,
 * while send and right_image are reachable only through the private click-view fields. unbind
 * reverses this once: it nulls the activity fields, removes each listener and drops the target,
 * and a second call throws.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.widget.VideoLayout;
import com.dalvotix.bufu.widget.expert.ExpertEditThumbView;
import com.dalvotix.bufu.widget.expert.ExpertEditView;

public class VideoTagActivity_ViewBinding<T extends VideoTagActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; null means the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * Private references kept only so unbind can remove the listener from each clickable view.
     */
    private View starLayClickView;

    private View workLayClickView;

    private View bStyleClickView;

    private View iStyleClickView;

    private View uStyleClickView;

    private View sendClickView;

    private View rightImageClickView;

    /**
     * Runs on the UI thread. Any required id missing from source throws IllegalStateException,
     * naming the field or method in its message, so the layout must contain all of them.
     */
    @UiThread
    public VideoTagActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Typed lookups cast the view as well as finding it, so an id that points at a view of
        // another class also fails here.
        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.videoLay, "field 'mVideoLayout'", VideoLayout.class);
        target.mThumbView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mThumbView'", ImageView.class);
        target.mTagEditView = Utils.findRequiredViewAsType(source, R.id.tagEdit, "field 'mTagEditView'", ExpertEditView.class);
        // Reused for each clickable view: it is found, stored in the activity field where one
        // exists, saved for unbind, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.starLay, "field 'mStarLayout' and method 'onClick'");
        target.mStarLayout = view;
        starLayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Untyped lookups: these fields are plain View, so only the presence of the id is checked,
        // not the view's class.
        target.mStarLineView = Utils.findRequiredView(source, R.id.starLine, "field 'mStarLineView'");
        target.mStarView = Utils.findRequiredView(source, R.id.star, "field 'mStarView'");
        view = Utils.findRequiredView(source, R.id.workLay, "field 'mWorkLayout' and method 'onClick'");
        target.mWorkLayout = view;
        workLayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mWorkLineView = Utils.findRequiredView(source, R.id.workLine, "field 'mWorkLineView'");
        target.mWorkView = Utils.findRequiredView(source, R.id.work, "field 'mWorkView'");
        target.mEditLayout = Utils.findRequiredView(source, R.id.editLay, "field 'mEditLayout'");
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditText'", EditText.class);
        target.mTagThumbView = Utils.findRequiredViewAsType(source, R.id.editViewThumb, "field 'mTagThumbView'", ExpertEditThumbView.class);
        target.mThumbRecyclerView = Utils.findRequiredViewAsType(source, R.id.thumbRecycler, "field 'mThumbRecyclerView'", RecyclerView.class);
        target.mThumbSelectedView = Utils.findRequiredView(source, R.id.thumbSelected, "field 'mThumbSelectedView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mStyleLayout = Utils.findRequiredView(source, R.id.styleLay, "field 'mStyleLayout'");
        // The ids b, i and u each get their own field and listener but share target.onClick, which
        // has to branch on the view it receives.
        view = Utils.findRequiredView(source, R.id.b, "field 'mBStyleView' and method 'onClick'");
        target.mBStyleView = view;
        bStyleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.i, "field 'mIStyleView' and method 'onClick'");
        target.mIStyleView = view;
        iStyleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.u, "field 'mUStyleView' and method 'onClick'");
        target.mUStyleView = view;
        uStyleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.color, "field 'mColorRecyclerView'", RecyclerView.class);
        // send and right_image have no activity field, so the click-view field is the only handle
        // unbind has on them.
        view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
        sendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_image, "method 'onClick'");
        rightImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // Calling unbind after the bindings were cleared throws here rather than failing on a null
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor, typed or untyped, is reset so the activity
        // holds no views past unbind; a field added to the constructor needs a matching line here.
        target.mBarView = null;
        target.mVideoLayout = null;
        target.mThumbView = null;
        target.mTagEditView = null;
        target.mStarLayout = null;
        target.mStarLineView = null;
        target.mStarView = null;
        target.mWorkLayout = null;
        target.mWorkLineView = null;
        target.mWorkView = null;
        target.mEditLayout = null;
        target.mEditText = null;
        target.mTagThumbView = null;
        target.mThumbRecyclerView = null;
        target.mThumbSelectedView = null;
        target.mRecyclerView = null;
        target.mStyleLayout = null;
        target.mBStyleView = null;
        target.mIStyleView = null;
        target.mUStyleView = null;
        target.mColorRecyclerView = null;

        // The listeners are anonymous classes that hold target, so clearing them breaks the link
        // from the views back to the activity and stops later clicks from reaching it.
        starLayClickView.setOnClickListener(null);
        starLayClickView = null;
        workLayClickView.setOnClickListener(null);
        workLayClickView = null;
        bStyleClickView.setOnClickListener(null);
        bStyleClickView = null;
        iStyleClickView.setOnClickListener(null);
        iStyleClickView = null;
        uStyleClickView.setOnClickListener(null);
        uStyleClickView = null;
        sendClickView.setOnClickListener(null);
        sendClickView = null;
        rightImageClickView.setOnClickListener(null);
        rightImageClickView = null;

        // Set last; after this, any unbind call trips the check above.
        this.target = null;
    }
}
