/*
 * Stacks three children vertically: a top spacer, a content area built by initView, and a bottom
 * spacer; the spacers start at height 0. In the default content a progress bar and a gray message
 * TextView take turns: loading shows the bar, text shows the message, and hideMessage blanks both.
 * A subclass may build other content in initView; then the bar and the message stay null, and only
 * contentView's visibility changes.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部：上下预留空白，中间为加载中（转圈）或一行说明文字。
 */
public class FooterView extends LinearLayout {

    private static final String END_TEXT = "没有更多了";

    private View reservedTopView;
    private View reservedBottomView;
    protected View contentView;
    private ProgressBar loadingView;
    private TextView messageView;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        reservedTopView = new View(context);
        addView(reservedTopView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // initView runs from this constructor, before a subclass's own field initializers, so an
        // override must not rely on those fields. This call order also places the content between
        // the two spacers.
        initView(context);
        reservedBottomView = new View(context);
        addView(reservedBottomView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** 建立中间的内容（子类可换成别的布局，并给出contentView） */
    protected void initView(Context context) {
        // 12 dp in pixels: the row's vertical padding, and twice that (24 dp) is the spinner's
        // width and height.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, padding, 0, padding);
        loadingView = new ProgressBar(context);
        int size = padding * 2;
        content.addView(loadingView, new LayoutParams(size, size));
        messageView = new TextView(context);
        messageView.setTextColor(0xFF999999);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        messageView.setGravity(Gravity.CENTER);
        // Hidden at first, so a new footer shows the spinner.
        messageView.setVisibility(GONE);
        content.addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A subclass's version must assign contentView, because every display method uses it
        // without a null check.
        contentView = content;
    }

    public void setReservedTopHeight(int height) {
        setHeight(reservedTopView, height);
    }

    public void setReservedBottomHeight(int height) {
        setHeight(reservedBottomView, height);
    }

    private static void setHeight(View view, int height) {
        // Negative heights are ignored; 0 collapses the spacer.
        if (height >= 0) {
            // The cast holds because the children of this LinearLayout carry LinearLayout params.
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** 加载中 */
    public void showLoading() {
        contentView.setVisibility(VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
        if (messageView != null) {
            messageView.setVisibility(GONE);
        }
    }

    /** 显示说明文字；null时为加载中 */
    public void setMessage(String message) {
        if (message == null) {
            showLoading();
        } else {
            showText(message);
        }
    }

    /** 显示说明文字；null时为空白 */
    public void showMessage(String message) {
        if (message == null) {
            hideMessage();
        } else {
            showText(message);
        }
    }

    /** 空白 */
    public void hideMessage() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (messageView != null) {
            messageView.setVisibility(GONE);
        }
        // Only custom content, with neither default view, is hidden as a whole; INVISIBLE keeps
        // its space, so the footer height does not change.
        if (loadingView == null && messageView == null) {
            contentView.setVisibility(INVISIBLE);
        }
    }

    /** 结束标记：没有更多了 */
    public void showEnd() {
        showText(END_TEXT);
    }

    /** 说明文字（如出错提示） */
    public void setText(String text) {
        showText(text);
    }

    /** 说明文字上方显示一张图（如没有内容） */
    public void setTextDrawable(int resId) {
        // showText clears compound drawables, so it must run before the drawable is set; the empty
        // text leaves only the image above.
        showText("");
        if (messageView != null) {
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        }
    }

    /** 回到常规的加载中 */
    public void reset() {
        showLoading();
    }

    private void showText(String text) {
        contentView.setVisibility(VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (messageView != null) {
            // Clearing drawables here drops any image left by setTextDrawable when plain text is
            // shown.
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            messageView.setText(text);
            messageView.setVisibility(VISIBLE);
        }
    }
}
