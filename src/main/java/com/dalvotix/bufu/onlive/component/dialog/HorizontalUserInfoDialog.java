/*
 * User info dialog variant that only supplies the horizontal layout resource. It passes the user
 * and room beans unchanged to LiveBaseUserInfoDialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;

public class HorizontalUserInfoDialog extends LiveBaseUserInfoDialog {
    public HorizontalUserInfoDialog(Context context, LiveUserBean user,LiveRoomInfoBean roomInfo) {
        super(context, user,roomInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_live_horizontal_user_info;
    }
}
