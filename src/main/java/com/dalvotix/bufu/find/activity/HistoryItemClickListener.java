package com.dalvotix.bufu.find.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.bean.PkMsgBean;
import com.dalvotix.bufu.pk.activity.PkDetailActivity;

/**
 * Opens the PK detail screen of the history record that was tapped. Rows that hold no record
 * (header or footer views) do nothing.
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
  private final HistoryRecordActivity activity;

  HistoryItemClickListener(HistoryRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Object item = parent.getItemAtPosition(position);
    if (item instanceof PkMsgBean) {
      Intent intent = new Intent(activity, PkDetailActivity.class);
      intent.putExtra("pkId", ((PkMsgBean) item).getId());
      activity.startActivity(intent);
    }
  }
}
