package com.dalvotix.bufu.find.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Hands the chosen work (its file path) back to the caller together with the video it answers,
 * then closes. Without a choice it only asks for one.
 */
final class SelectWorksConfirmClickListener implements View.OnClickListener {
  private final SelectWorksActivity activity;

  SelectWorksConfirmClickListener(SelectWorksActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    int position = activity.workAdapter.getSelectedPosition();
    if (position == -1) {
      ToastUtils.show("请选择作品");
      return;
    }
    SelectWorksActivity.WorkItem item = (SelectWorksActivity.WorkItem) activity.items.get(position);
    Intent data = new Intent();
    data.putExtra("path", item.title);
    data.putExtra("oldVideoId", activity.oldVideoId);
    data.putExtra("oldUserId", activity.oldUserId);
    activity.setResult(Activity.RESULT_OK, data);
    activity.finish();
  }
}
