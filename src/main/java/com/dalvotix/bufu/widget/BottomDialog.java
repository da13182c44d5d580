/*
 * Base for dialogs that slide up from the bottom edge. The constructor sets the window animation,
 * removes the decor padding, and makes the window full width, with its height taken from
 * getDialogHeight().
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;

/**
 * 底部弹出式对话框
 */
public abstract class BottomDialog extends BaseDialog{

    public BottomDialog(Context context) {
        this(context, R.style.Dialog);
    }

    /**
     * @param themeResId 样式资源id
     */
    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setWindowAnimations(R.style.DialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // getDialogHeight() is called from this constructor, so a subclass override runs before
        // the subclass's own fields are initialized and must not depend on them.
        layoutParams.height = getDialogHeight();
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 设置弹窗高度，默认为-2
     */
    protected int getDialogHeight(){
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }
}
