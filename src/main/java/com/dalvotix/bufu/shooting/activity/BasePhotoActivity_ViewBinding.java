/*
 * Connects BasePhotoActivity's view fields and its onClick method to views found under a source
 * view, and undoes that connection in unbind. The constructor looks up each id as required,
 * casting wherever the field's type is narrower than View, and gives the photoTitle view a
 * debouncing listener that forwards to target.onClick. unbind nulls every field, detaches that
 * listener and clears target, so calling it a second time throws IllegalStateException.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;

public class BasePhotoActivity_ViewBinding<T extends BasePhotoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on the title view.
     */
    private View titleClickView;

    @UiThread
    public BasePhotoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when the id is absent from
        // the source view.
        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
        target.mContentView = Utils.findRequiredView(source, R.id.contentLay, "field 'mContentView'");
        target.mNotView = Utils.findRequiredView(source, R.id.not, "field 'mNotView'");
        target.mSelectLayout = Utils.findRequiredView(source, R.id.selectLay, "field 'mSelectLayout'");
        target.mLineView1 = Utils.findRequiredView(source, R.id.line1, "field 'mLineView1'");
        target.mLineView2 = Utils.findRequiredView(source, R.id.line2, "field 'mLineView2'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mBtnView = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtnView'", TextView.class);
        target.mNumView = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNumView'", TextView.class);
        target.mDescribeView = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribeView'",
                TextView.class);

        View view;
        // One lookup serves both the mTitleView field and the onClick binding, hence the combined
        // description.
        view = Utils.findRequiredView(source, R.id.photoTitle, "field 'mTitleView' and method 'onClick'");
        // 標題點擊事件
        target.mTitleView = Utils.castView(view, R.id.photoTitle, "field 'mTitleView'", TextView.class);
        this.titleClickView = view;
        // The debouncing listener ignores rapid repeated clicks before forwarding to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mArrowView = Utils.findRequiredView(source, R.id.arrow, "field 'mArrowView'");
        target.mFolderView = Utils.findRequiredView(source, R.id.folderLay, "field 'mFolderView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mBarView = null;
        target.mContentView = null;
        target.mNotView = null;
        target.mSelectLayout = null;
        target.mLineView1 = null;
        target.mLineView2 = null;
        target.mRecyclerView = null;
        target.mBtnView = null;
        target.mNumView = null;
        target.mDescribeView = null;
        target.mTitleView = null;
        target.mArrowView = null;
        target.mFolderView = null;

        // Removing the listener drops the title view's reference to the target.
        this.titleClickView.setOnClickListener(null);
        this.titleClickView = null;

        this.target = null;
    }
}
