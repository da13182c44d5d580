package com.dalvotix.bufu.circle.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 选中一个圈子：记下圈子id并关闭弹框
 */
final class TagItemClickListener implements AdapterView.OnItemClickListener {
    private final PostReleaseActivity activity;
    private final Dialog dialog;
    private final int from;

    TagItemClickListener(PostReleaseActivity activity, Dialog dialog, int from) {
        this.activity = activity;
        this.dialog = dialog;
        this.from = from;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        Map<String, String> tag = (Map<String, String>) parent.getItemAtPosition(position);
        String tagId = tag.get("id");
        if (tagId != null && tagId.length() > 0) {
            activity.tagId = Long.valueOf(tagId);
        }
        dialog.dismiss();
    }
}
