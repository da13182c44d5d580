package com.dalvotix.bufu.widget;

import android.view.View;

import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.interfaces.OnResizeListener;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

/**
 * Follows the soft keyboard through the size of the screen's root layout for a list with a
 * comment bar: when the keyboard comes up the list shows its last rows; when it goes down an
 * empty reply goes back to a plain comment and the optional shade over the list is hidden.
 */
public class ListKeyboardHelper implements OnResizeListener {

    private final RefreshListView listView;
    private final ChatEditView editView;
    private final View shade;
    private boolean released;

    public ListKeyboardHelper(RefreshListView listView, ResizeRelativeLayout rootLayout, ChatEditView editView, View shade) {
        this.listView = listView;
        this.editView = editView;
        this.shade = shade;
        rootLayout.addSizeListener(this);
    }

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        if (released || oldh == 0 || h == oldh) {
            return;
        }
        if (h < oldh) {
            listView.getListView().setSelection(listView.getListView().getCount() - 1);
        } else {
            if (editView.getChatState() == ChatEditView.STATE_REPLY && editView.getText().length() == 0) {
                editView.setChatStateWithHint(ChatEditView.STATE_DEFAULT, null);
            }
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
