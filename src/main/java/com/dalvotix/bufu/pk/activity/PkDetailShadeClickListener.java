/*
 * Tapping the shade outside the input cancels a pending reply. It hides the keyboard, restores the
 * default hint, resets replyId to -1 and hides the shade, the same reset a successful post does.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

import com.dalvotix.bufu.component.ChatEditView;

/**
 * 点输入区外的遮罩：收起键盘，取消回复对象
 */
final class PkDetailShadeClickListener implements View.OnClickListener {
    private final PkDetailActivity activity;

    PkDetailShadeClickListener(PkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editView.hideKeyboard();
        activity.editView.setChatStateWithHint(ChatEditView.STATE_DEFAULT, null);
        activity.replyId = -1;
        activity.editShade.setVisibility(View.GONE);
    }
}
