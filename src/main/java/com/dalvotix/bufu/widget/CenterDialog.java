package com.dalvotix.bufu.widget;

import android.content.Context;
import android.view.View;

/**
 * 居中的删除确认对话框（delete_video_dialog），getView取得其内容以设置按钮。
 */
public class CenterDialog extends ShareMenuItem {

    public CenterDialog(Context context, int theme) {
        super(context, theme);
    }

    public View getView() {
        return getContentView();
    }
}
