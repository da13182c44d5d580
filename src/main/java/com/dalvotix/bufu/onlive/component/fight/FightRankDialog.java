package com.dalvotix.bufu.onlive.component.fight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.fragment.LiveRankListView;

/**
 * The whole ranking of a live match's anchor, opened from the foot of its 榜单 tab: a bottom
 * sheet holding the live room's rank list.
 */
public class FightRankDialog extends Dialog {

    public FightRankDialog(Context context) {
        super(context, R.style.Dialog);
    }

    /** Shows the givers of this anchor. */
    public void show(long userId) {
        LiveRankListView rankView = new LiveRankListView(getContext());
        rankView.setOnCloseDialogListener(this::dismiss);
        rankView.setUid(userId);
        setContentView(rankView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        show();
    }
}
