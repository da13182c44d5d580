/*
 * Binds VideoHeaderBottom's annotated fields to views in its inflated layout and routes clicks on
 * the support, comment and share views to its onClick. The constructor finds each view by id and
 * throws when one is missing or has the wrong type. unbind reverses this by clearing the fields
 * and the listeners, and it can run only once.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.tagView.TagTextView;

public class VideoHeaderBottom_ViewBinding<T extends VideoHeaderBottom> implements Unbinder {
    protected T target;

    /**
     * The click sources are kept so that unbind can remove the listeners set on them.
     */
    private View supportSource;
    private View commentSource;
    private View shareSource;


    @UiThread
    public VideoHeaderBottom_ViewBinding(final T target, View source) {
        this.target = target;

        target.mMsgView = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsgView'", TagTextView.class);
        View mSupportViewView = Utils.findRequiredView(source, R.id.support, "field 'mSupportView' and method 'onClick'");
        target.mSupportView = Utils.castView(mSupportViewView, R.id.support, "field 'mSupportView'", TextView.class);
        supportSource = mSupportViewView;
        // DebouncingOnClickListener drops a rapid repeat tap before forwarding it to
        // target.onClick, which then switches on the view id.
        mSupportViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View mCommentViewView = Utils.findRequiredView(source, R.id.comment, "field 'mCommentView' and method 'onClick'");
        target.mCommentView = Utils.castView(mCommentViewView, R.id.comment, "field 'mCommentView'", TextView.class);
        commentSource = mCommentViewView;
        mCommentViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View mShareViewView = Utils.findRequiredView(source, R.id.share, "field 'mShareView' and method 'onClick'");
        target.mShareView = Utils.castView(mShareViewView, R.id.share, "field 'mShareView'", TextView.class);
        shareSource = mShareViewView;
        mShareViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The line is bound as a plain View, so no cast is needed.
        target.mLineView = Utils.findRequiredView(source, R.id.line, "field 'mLineView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMsgView = null;
        target.mSupportView = null;
        target.mCommentView = null;
        target.mShareView = null;
        target.mLineView = null;


        // Only the three bound sources are cleared; listeners that setExtraViews put on the extra
        // views stay in place.
        supportSource.setOnClickListener(null);
        supportSource = null;
        commentSource.setOnClickListener(null);
        commentSource = null;
        shareSource.setOnClickListener(null);
        shareSource = null;

        this.target = null;
    }
}
