package com.dalvotix.bufu.space.activity;

import android.view.View;

import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Save button of EditRealNameActivity. A non-empty trimmed name is sent as the real name; the
 * updater closes the screen once the server accepts it. An empty name only shows a prompt.
 */
final class SaveNameClickListener implements View.OnClickListener {
    private final EditRealNameActivity activity;

    SaveNameClickListener(EditRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show("姓名不能为空！");
            return;
        }
        activity.realNameManager.setNameZh(name);
        activity.realNameManager.submit();
    }
}
