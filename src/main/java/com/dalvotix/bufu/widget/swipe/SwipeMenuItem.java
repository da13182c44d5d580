/*
 * Describes one menu button: the list shows the icon centred over the background, in a button
 * width pixels wide and as tall as the row. The resource setters load the drawable at once through
 * the stored context.
 */
package com.dalvotix.bufu.widget.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 滑动菜单的一项：背景、图标、宽度（像素）。
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private Drawable icon;
    /**
     * Defaults to 0, a button with no width; a menu whose widths sum to 0 cannot be swiped open.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int resId) {
        this.background = ContextCompat.getDrawable(context, resId);
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setIcon(int resId) {
        this.icon = ContextCompat.getDrawable(context, resId);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
