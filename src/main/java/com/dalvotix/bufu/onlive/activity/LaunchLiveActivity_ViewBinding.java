/*
 * Connects a LaunchLiveActivity's view fields and click handling to a view hierarchy. The
 * constructor looks up each required view in source by resource id and stores it in a target
 * field, cast where needed. It also gives some of those views, and four others, a debouncing click
 * listener that forwards to target.OnClick. Those clickable views are also kept in private fields
 * so that unbind can detach the listeners. The constructor runs once before unbind, and unbind
 * clears everything; calling unbind a second time throws.
 */
package com.dalvotix.bufu.onlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.dispatch.DispatchRelativeLayout;

public class LaunchLiveActivity_ViewBinding<T extends LaunchLiveActivity> implements Unbinder {
    /**
     * Stays set from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each clickable view is kept here so unbind can remove its listener, since close, camera,
     * coverLay and launch have no field on target to reach them through.
     */
    private View localClick;

    private View friendShareClick;

    private View weixinShareClick;

    private View sinaShareClick;

    private View qqShareClick;

    private View spaceShareClick;

    private View game1Click;

    private View game2Click;

    private View closeClick;

    private View cameraClick;

    private View coverLayClick;

    private View launchClick;

    @UiThread
    public LaunchLiveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted description goes into that error message.
        target.mTextureView = Utils.findRequiredViewAsType(source, R.id.textureView,
                "field 'mTextureView'", TextureView.class);
        target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.coverImg,
                "field 'mCoverImg'", ImageView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLay,
                "field 'mContentLayout'", DispatchRelativeLayout.class);

        // Reused as scratch for every clickable lookup, so each listener field must be assigned
        // before view is overwritten by the next lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.local, "field 'mLocalView' and method 'OnClick'");
        // The description names both the field and the method, so a missing view reports
        // everything that depended on it; castView then checks that it really is a TextView.
        target.mLocalView = Utils.castView(
                view, R.id.local, "field 'mLocalView'", TextView.class);
        localClick = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a fast double tap yields one OnClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener calls the same OnClick with the clicked view, so OnClick must
                // tell the buttons apart from that view, for example by its id.
                target.OnClick(clicked);
            }
        });

        target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit,
                "field 'mEditView'", EditText.class);

        view = Utils.findRequiredView(source, R.id.friend,
                "field 'mFriendShare' and method 'OnClick'");
        // The share views are stored as plain View, so no cast check is made for them.
        target.mFriendShare = view;
        friendShareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.weixin,
                "field 'mWeixinShare' and method 'OnClick'");
        target.mWeixinShare = view;
        weixinShareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.sina, "field 'mSinaShare' and method 'OnClick'");
        target.mSinaShare = view;
        sinaShareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.qq, "field 'mQqShare' and method 'OnClick'");
        target.mQqShare = view;
        qqShareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.space, "field 'mSpaceShare' and method 'OnClick'");
        target.mSpaceShare = view;
        spaceShareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        // The assignment inside the call sets view for the listener lines below while castView
        // checks that the view is an ImageView for the field.
        target.iv_game1 = Utils.castView(
                view = Utils.findRequiredView(source, R.id.iv_game1, "field 'iv_game1' and method 'OnClick'"), R.id.iv_game1, "field 'iv_game1'", ImageView.class);
        game1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.iv_game2 = Utils.castView(
                view = Utils.findRequiredView(source, R.id.iv_game2, "field 'iv_game2' and method 'OnClick'"), R.id.iv_game2, "field 'iv_game2'", ImageView.class);
        game2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // Not clickable, so it has no listener field and only its target field is cleared in
        // unbind.
        target.ll_game_choose = Utils.findRequiredViewAsType(source, R.id.ll_game_choose, "field 'll_game_choose'", LinearLayout.class);

        // These four views have no target field, so the description mentions only the method and
        // the private field is the sole reference kept.
        view = Utils.findRequiredView(source, R.id.close, "method 'OnClick'");
        closeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.camera, "method 'OnClick'");
        cameraClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.coverLay, "method 'OnClick'");
        coverLayClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.launch, "method 'OnClick'");
        launchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing below read one value.
        T target = this.target;
        // A second unbind, or one after a failed clear, stops here instead of dereferencing nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields stops the activity from holding views after unbinding, so
        // the view tree can be released while the activity object still exists.
        target.mTextureView = null;

        target.mCoverImg = null;

        target.mContentLayout = null;

        target.mLocalView = null;

        target.mEditView = null;

        target.mFriendShare = null;

        target.mWeixinShare = null;

        target.mSinaShare = null;

        target.mQqShare = null;

        target.mSpaceShare = null;

        target.iv_game1 = null;

        target.iv_game2 = null;

        target.ll_game_choose = null;

        // The anonymous listeners capture target, so they are removed from each view before the
        // reference to the view is dropped.
        localClick.setOnClickListener(null);
        localClick = null;

        friendShareClick.setOnClickListener(null);
        friendShareClick = null;

        weixinShareClick.setOnClickListener(null);
        weixinShareClick = null;

        sinaShareClick.setOnClickListener(null);
        sinaShareClick = null;

        qqShareClick.setOnClickListener(null);
        qqShareClick = null;

        spaceShareClick.setOnClickListener(null);
        spaceShareClick = null;

        game1Click.setOnClickListener(null);
        game1Click = null;

        game2Click.setOnClickListener(null);
        game2Click = null;

        closeClick.setOnClickListener(null);
        closeClick = null;

        cameraClick.setOnClickListener(null);
        cameraClick = null;

        coverLayClick.setOnClickListener(null);
        coverLayClick = null;

        launchClick.setOnClickListener(null);
        launchClick = null;


        // Cleared last, after all fields and listeners, so the guard above only trips once
        // unbinding has fully finished.
        this.target = null;
    }
}
