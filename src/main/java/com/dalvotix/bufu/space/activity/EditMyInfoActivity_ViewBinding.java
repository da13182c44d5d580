/*
 * Binds EditMyInfoActivity's annotated fields and click handler to the views under a given root.
 * The constructor looks up each required view and stores it in the activity. It also gives the
 * name view and ten layout rows a debouncing listener that forwards to the activity's onClick.
 * unbind reverses this by clearing the activity's view fields, removing each listener and dropping
 * the target, and it may succeed only once.
 */
package com.dalvotix.bufu.space.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.space.header.MyspaceBarView;

/**
 * Generic on T, so it also binds a subclass of the activity. The target field holds the activity
 * until unbind clears it.
 */
public class EditMyInfoActivity_ViewBinding<T extends EditMyInfoActivity> implements Unbinder {
    protected T target;

    /**
     * These are click-target views kept only so unbind can detach their listeners. Apart from the
     * name view, they have no field in the activity.
     */
    private View nameLayout;
    private View headLayout;
    private View levelLayout;
    private View sexLayout;
    private View phoneLayout;
    private View signLayout;
    private View authLayout;
    private View addressLayout;
    private View birthdayLayout;
    private View heightLayout;
    private View weightLayout;

    /**
     * Must run on the main thread. A required view that is missing from source, or of the wrong
     * type, makes the lookup throw, and the quoted field or method description appears in the
     * message.
     */
    @UiThread
    public EditMyInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", MyspaceBarView.class);
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'mHeadImg'", ImageView.class);
        // The name view is both a field and a click target, so it is found once as a plain View
        // and then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onClick'");
        target.mName = Utils.castView(view, R.id.name, "field 'mName'", TextView.class);
        nameLayout = view;
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still pending, so a quick double tap on a row runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
        target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
        target.mHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeight'", TextView.class);
        target.mWeigh = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeigh'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", EditText.class);
        target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        // Each layout row from here on is looked up only to receive the same forwarding listener;
        // the activity keeps no reference to it.
        view = Utils.findRequiredView(source, R.id.headLay, "method 'onClick'");
        headLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.levelLay, "method 'onClick'");
        levelLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sexLay, "method 'onClick'");
        sexLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneLay, "method 'onClick'");
        phoneLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.signLay, "method 'onClick'");
        signLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.authLay, "method 'onClick'");
        authLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.addressLay, "method 'onClick'");
        addressLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthdayLay, "method 'onClick'");
        birthdayLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.heightLay, "method 'onClick'");
        heightLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.weightLay, "method 'onClick'");
        weightLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Subclasses that override this must call super.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls each view field set in the constructor, so code that reads them after unbind sees
        // null rather than a stale view.
        target.mBarView = null;
        target.mHeadImg = null;
        target.mName = null;
        target.mSex = null;
        target.mBirthday = null;
        target.mHeight = null;
        target.mWeigh = null;
        target.mPhone = null;
        target.mSign = null;
        target.mLevel = null;
        target.mAddress = null;

        // Each stored click view loses its listener before being dropped, because that listener
        // captures the target activity.
        nameLayout.setOnClickListener(null);
        nameLayout = null;
        headLayout.setOnClickListener(null);
        headLayout = null;
        levelLayout.setOnClickListener(null);
        levelLayout = null;
        sexLayout.setOnClickListener(null);
        sexLayout = null;
        phoneLayout.setOnClickListener(null);
        phoneLayout = null;
        signLayout.setOnClickListener(null);
        signLayout = null;
        authLayout.setOnClickListener(null);
        authLayout = null;
        addressLayout.setOnClickListener(null);
        addressLayout = null;
        birthdayLayout.setOnClickListener(null);
        birthdayLayout = null;
        heightLayout.setOnClickListener(null);
        heightLayout = null;
        weightLayout.setOnClickListener(null);
        weightLayout = null;

        // Clearing target last marks the binding as spent for the check at the top.
        this.target = null;
    }
}
