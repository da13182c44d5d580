package com.dalvotix.bufu.widget;

import android.view.View;

import com.dalvotix.bufu.interfaces.OnResizeListener;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

/**
 * Follows the soft keyboard through the size of the screen's root layout: when the layout shrinks
 * the keyboard is up and the input bar is told so; when it grows back the keyboard is down, the
 * input bar is told and the optional shade over the list is hidden.
 */
public class KeyboardResizeHelper implements OnResizeListener {

    private final RefreshListView listView;
    private final ChatPostsView inputView;
    private final View shade;
    private boolean released;

    public KeyboardResizeHelper(RefreshListView listView, ResizeRelativeLayout rootLayout, ChatPostsView inputView, View shade) {
        this.listView = listView;
        this.inputView = inputView;
        this.shade = shade;
        rootLayout.addSizeListener(this);
    }

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        if (released || oldh == 0 || h == oldh) {
            return;
        }
        if (h < oldh) {
            inputView.setIskeyboard(true);
            // keeps the last rows in sight above the keyboard
            listView.getListView().setSelection(listView.getListView().getCount() - 1);
        } else {
            inputView.setIskeyboard(false);
            if (shade != null) {
                shade.setVisibility(View.GONE);
            }
        }
    }

    /** Stops following the layout (the screen is going away). */
    public void release() {
        released = true;
    }
}
