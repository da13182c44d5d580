/*
 * Opens the personal space of the user behind a tapped PK message row, reading that row's bean
 * from the activity's messages list by position.
 */
package com.dalvotix.bufu.message.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.bean.tables.PKMessageBean;
import com.dalvotix.bufu.tools.UserUtils;

/**
 * 点击Pk消息打开发起人的个人空间
 */
final class PkMessageItemClickListener implements AdapterView.OnItemClickListener {
    private final PKMessageActivity activity;

    PkMessageItemClickListener(PKMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's footer has no item behind it.
        if (position < 0 || position >= activity.messages.size()) {
            return;
        }
        PKMessageBean bean = activity.messages.get(position);
        // A null or zero user id means there is no sender to open, so the tap does nothing.
        if (bean.getUserId() != null && bean.getUserId() != 0) {
            UserUtils.openSpace(activity, bean.getUserId());
        }
    }
}
