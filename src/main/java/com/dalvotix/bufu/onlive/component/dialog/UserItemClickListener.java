/*
 * Routes taps on the PK user list. A tap on a valid row opens a visitor dialog when the user's uid
 * is 0, and otherwise opens a horizontal user-info dialog with the room info.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;

final class UserItemClickListener implements OnItemClickListener {

    private final PkUserListDialog dialog;

    private UserItemClickListener(PkUserListDialog dialog) {
        this.dialog = dialog;
    }

    public static OnItemClickListener create(PkUserListDialog dialog) {
        return new UserItemClickListener(dialog);
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // Positions outside the adapter are ignored, for example -1 or the item count itself.
        if (position >= 0 && position < dialog.adapter.getItemCount()) {
            LiveUserBean user = (LiveUserBean) dialog.adapter.getItem(position);
            if (user.getUid() == 0) {
                //点击游客，显示游客信息的对话框
                new VisitorInfoDialog(dialog.getContext(), user.getNickName(), user.getAvatars()).show();
            } else {
                //点击普通用户
                new HorizontalUserInfoDialog(dialog.getContext(), user, dialog.roomInfo).show();
            }
        }
    }

}
