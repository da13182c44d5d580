/*
 * Placeholder shown when no user is logged in. It inflates widget_not_login into itself, binds the
 * content, image and message views through ButterKnife, and sends login taps to UserUtils.toLogin.
 * The content starts pushed down by a top margin of 48dp plus one pixel. restorePadding moves that
 * space onto this view's top padding instead.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserUtils;

/**
 * 未登录
 */
public class NotLoginView extends RelativeLayout {

    @BindView(R.id.content)
    View mContentLayout;
    @BindView(R.id.img)
    ImageView mImgView;
    @BindView(R.id.msg)
    TextView mMsgView;
    private int contentTopMargin;

    public NotLoginView(Context context) {
        this(context, null);
    }

    public NotLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating must come before initViews, because binding looks up views in the inflated
        // layout.
        inflater.inflate(R.layout.widget_not_login, this);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        contentTopMargin = DensityUtils.dip2px(getContext(), 48f) + 1;
        setContentMargin(contentTopMargin);
    }


    @OnClick({R.id.login})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                UserUtils.toLogin();
                break;
        }
    }

    private void setContentMargin(int margin) {
        // The cast assumes the content view's parent is a FrameLayout; other layout params throw
        // ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentLayout.getLayoutParams();
        lp.topMargin = margin;
        mContentLayout.setLayoutParams(lp);
    }

    public void setImg(int resId) {
        mImgView.setImageResource(resId);
    }

    public void setMsg(String msg) {
        mMsgView.setText(msg);
    }

    /**
     * Replaces the content's top margin with an equal top padding on this view.
     */
    public void restorePadding() {
        this.setPadding(0, contentTopMargin, 0, 0);
        setContentMargin(0);
    }
}
