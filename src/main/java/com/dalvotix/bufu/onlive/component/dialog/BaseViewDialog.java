/*
 * Base class for full-screen dialogs whose content view comes from the subclass and that detect
 * the soft keyboard from jumps in layout height. The constructor builds and installs the view,
 * turns off normal cancelling, then initWindow() adds the layout listener and
 * BaseDialogKeyListener. That key listener reads and writes the package-visible keyDown and
 * closeListener fields. dismiss() removes the layout listener again.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.listener.ConfirmCallback;
import com.dalvotix.bufu.tools.DensityUtils;

public abstract class BaseViewDialog<V extends View> extends Dialog {

    protected V contentView;
    ConfirmCallback closeListener;
    /**
     * Set on a Back key-down by BaseDialogKeyListener and cleared on any other key event, so
     * onConfirm only fires for a complete Back press.
     */
    boolean keyDown;

    /**
     * Content height seen at the previous focused layout pass. It stays 0 until the first one, and
     * 0 turns off detection for that pass.
     */
    private int lastHeight;
    private boolean keyboardShown;
    private boolean windowFocused;
    private BaseViewDialog<V>.LayoutChangeListener layoutListener;

    public BaseViewDialog(Context context) {
        super(context, R.style.ChatEditDialog);
        // This runs inside the superclass constructor, so subclass fields are not yet assigned
        // when createContentView() executes.
        contentView = createContentView();
        setContentView(contentView);
        // Back is handled by the key listener added in initWindow(), not by normal cancelling.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow();
    }

    /**
     * 创建contentView
     *
     * @return contentView
     */
    protected abstract V createContentView();

    /**
     * 设置窗口参数
     */
    private void initWindow() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutListener = new LayoutChangeListener();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        setOnKeyListener(BaseDialogKeyListener.create(this));
    }

    public V getContentView() {
        return contentView;
    }

    public void setCloseListener(ConfirmCallback listener) {
        this.closeListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        VolleyClient.getInstance().cancelAll(getContext());
        // The listener is an inner class that holds this dialog, so it is removed here after every
        // dismiss.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public abstract void setStatus(int status);

    public abstract void setTitle(String title);

    public abstract void setLoadImage(String url, String user);

    public abstract void initLiveView();

    public abstract void setLevel(int level);

    public abstract void resetView();

    public abstract void startView();

    public abstract void stopView();

    public abstract void releaseView();

    protected abstract void onKeyboardHidden();
    
    public abstract void refreshView();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
    }


    /**
     * 窗口布局变化事件
     */
    private class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // lastHeight is not updated while unfocused, so the first focused pass compares
            // against the last height seen while focused.
            if (!windowFocused) return;
            int oldHeight = lastHeight;
            int currentHeight = contentView.getHeight();
            // Only a change larger than a third of the screen counts. For example, with a 1920 px
            // screen the threshold is 640. A change from 1800 to 1000 (800) counts as the keyboard
            // showing, and a change from 1000 back to 1800 counts as hiding.
            if (oldHeight != currentHeight && oldHeight != 0 && Math.abs(oldHeight - currentHeight) > DensityUtils.getScreenHeight(getContext()) / 3) {
                boolean shown = oldHeight > currentHeight;
                boolean changed = keyboardShown != shown;
                if (changed) {
                    keyboardShown = shown;
                    // Fires only on the shown-to-hidden change. A repeated hide, or a show, does
                    // not call it.
                    if (!keyboardShown) onKeyboardHidden();
                }
            }
            lastHeight = currentHeight;
        }
    }
}
