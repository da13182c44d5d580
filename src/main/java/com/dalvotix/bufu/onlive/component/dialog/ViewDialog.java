/*
 * Base for full-screen dialogs whose content view comes from the subclass's createContentView and
 * which report the soft keyboard closing by watching that view's height. A global layout listener
 * compares successive heights while the window has focus and calls onKeyboardHidden on a large
 * growth. A key listener turns a Back press into a call to dismissListener, since the dialog
 * itself is not cancelable. dismiss cancels requests for the context and removes the layout
 * listener.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.listener.InitListener;
import com.dalvotix.bufu.tools.DensityUtils;

public abstract class ViewDialog<V extends View> extends Dialog {
    protected V contentView;
    /**
     * Package-private, like backPressed, because DialogKeyListener reads and writes both directly.
     */
    InitListener dismissListener;
    boolean backPressed;
    private boolean windowFocused;
    private int lastHeight;
    private boolean keyboardShown;
    private LayoutListener layoutListener;

    public ViewDialog(Context context) {
        super(context, R.style.ChatEditDialog);
        // createContentView runs inside this constructor, before any subclass field initialisers,
        // so implementations must not depend on subclass state.
        contentView = createContentView();
        setContentView(contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupWindow();
    }

    protected abstract V createContentView();

    private void setupWindow() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutListener = new LayoutListener();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        setOnKeyListener(DialogKeyListener.create(this));
    }

    public V getContentView() {
        return contentView;
    }

    public void setDismissListener(InitListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        VolleyClient.getInstance().cancelAll(getContext());
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
    }

    public abstract void setMessage(String message);

    public abstract void prepare();

    public abstract void setTitle(String title);

    public abstract void refresh();

    public abstract void load();

    public abstract void reset();

    public abstract void stop();

    public abstract void start();

    public abstract void pause();

    protected abstract void onKeyboardHidden();

    public abstract void showLoading();

    private class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            if (windowFocused) {
                int height = contentView.getHeight();
                // a height change of more than a third of the screen means the soft keyboard was shown or hidden
                if (lastHeight != height) {
                    // The first measured height only sets the baseline. For example, if
                    // getScreenHeight returns 1920, the threshold is 640: going from 1800 to 1000
                    // marks the keyboard shown without a callback, and going back to 1800 marks it
                    // hidden and calls onKeyboardHidden.
                    if (lastHeight != 0) {
                        if (Math.abs(lastHeight - height) > DensityUtils.getScreenHeight(getContext()) / 3) {
                            boolean shown = lastHeight > height;
                            if (keyboardShown != shown) {
                                keyboardShown = shown;
                                if (!shown) {
                                    onKeyboardHidden();
                                }
                            }
                        }
                    }
                }
                lastHeight = height;
            }
        }
    }
}
