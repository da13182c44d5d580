/*
 * Builds a clickable placeholder frame from a layout that holds a content block and a message
 * TextView. Callers can resize the block, set or clear the message, and put an icon above it. The
 * constructor calls initView, which subclasses override to inflate a different layout. initView
 * must set contentView, because setSize reads its layout params.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;

public class NoNetworkView extends FrameLayout {

    protected View contentView;
    protected TextView messageView;

    public NoNetworkView(Context context) {
        this(context, null);
    }

    public NoNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //  设置可点击，避免点击穿透
        setClickable(true);
        // initView runs inside the constructor, before any subclass field initialisers, so an
        // override can rely only on the context.
        initView(context);
    }

    protected void initView(Context context) {
        inflate(context, R.layout.widget_not_network, this);
        contentView = findViewById(R.id.contentLay);
        messageView = (TextView) findViewById(R.id.loading_text);
    }

    /**
     * 设置宽度
     *
     * @param width 宽度
     */
    public void setWidth(int width) {
        setSize(width, -1);
    }

    /**
     * 设置高度
     *
     * @param height 高度
     */
    public void setHeight(int height) {
        setSize(-1, height);
    }

    /**
     * 设置尺寸，-1表示保持不变
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setSize(int width, int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Here -1 means keep the current value, so MATCH_PARENT can't be set and negative values
        // such as WRAP_CONTENT (-2) are never written. Example with a block of 100x200:
        // setWidth(100) calls setSize(100,-1), which differs from the current pair, but the inner
        // test sees the width unchanged and skips setLayoutParams.
        if (params.width != width || params.height != height) {
            // 仅一项尺寸变化且另一项为-1时，判断是否确有改变
            if (!(width == -1 && params.height == height || params.width == width && height == -1)) {
                if (width > -1) {
                    params.width = width;
                }
                if (height > -1) {
                    params.height = height;
                }
                contentView.setLayoutParams(params);
            }
        }
    }

    /**
     * 设置文字
     *
     * @param message 文字
     */
    public void setText(String message) {
        // A null or empty message is ignored and the old text stays; clearText is the way to blank
        // it.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /**
     * 清除文字
     */
    public void clearText() {
        messageView.setText("");
    }

    public void setTextDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size; the icon goes in the top slot, above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            messageView.setCompoundDrawables(null, drawable, null, null);
        }
    }

}
