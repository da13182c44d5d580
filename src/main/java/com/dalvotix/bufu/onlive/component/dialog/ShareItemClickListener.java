/*
 * Handles a tap on a share list row: it closes the SharePopup, then reads the tapped ShareBean
 * from the popup's package-private adapter and posts its stored code through LiveEventPoster.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.onlive.LiveEventPoster;
import com.dalvotix.bufu.onlive.bean.ShareBean;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    private final SharePopup popup;

    private ShareItemClickListener(SharePopup popup) {
        this.popup = popup;
    }

    public static AdapterView.OnItemClickListener create(SharePopup popup) {
        return new ShareItemClickListener(popup);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        ShareBean shareBean = popup.adapter.getItem(position);
        // The posted value is the bean's stored code, not the row index; for example, row 2 posts
        // 4.
        LiveEventPoster.postLiveShare(Integer.valueOf(shareBean.getPosition()));
    }
}
