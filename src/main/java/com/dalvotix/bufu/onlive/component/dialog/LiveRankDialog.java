/*
 * Shows a LiveRankListView for the given uid in a dialog that cancels on outside touch. It closes
 * when the list reports completion through RankCloseListener.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;

import com.dalvotix.bufu.onlive.fragment.LiveRankListView;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;

public class LiveRankDialog extends BaseDialog {
    private LiveRankListView rankList;
    private long uid;

    public LiveRankDialog(Context context, long uid) {
        super(context);
        this.uid = uid;
        initRankList();
        configure();
        bindListeners();
    }

    private void initRankList() {
        rankList = new LiveRankListView(getContext());
        setContentView(rankList);
    }

    private void configure() {
        setCanceledOnTouchOutside(true);
        // uid must be stored before configure runs, since it is handed to the list here; the
        // constructor keeps that order.
        rankList.setState(1);
        rankList.setUid(uid);
    }

    private void bindListeners() {
        rankList.setOnCloseDialogListener(RankCloseListener.create(this));
    }
}
