/*
 * Item click listener for LiveMoreMenuPopup that closes the popup and then forwards the click,
 * with all its arguments, to the popup's itemClickListener if one is set.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击事件转发
 */
final class PopupItemClickForwarder implements AdapterView.OnItemClickListener {

    private final LiveMoreMenuPopup popup;

    private PopupItemClickForwarder(LiveMoreMenuPopup popup) {
        this.popup = popup;
    }

    public static AdapterView.OnItemClickListener create(LiveMoreMenuPopup popup) {
        return new PopupItemClickForwarder(popup);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The popup closes on every item click, even when no listener is set.
        popup.dismiss();

        if (popup.itemClickListener != null) {
            popup.itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
