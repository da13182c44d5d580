/*
 * Grid tap handler for the works picker that passes the tapped position and row view to the
 * activity's work adapter.
 */
package com.dalvotix.bufu.find.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped work in SelectWorksActivity's grid.
 */
final class SelectWorksItemClickListener implements AdapterView.OnItemClickListener {
  private final SelectWorksActivity activity;

  SelectWorksItemClickListener(SelectWorksActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The adapter keeps this as its selected position, which the confirm button reads back and
    // treats as no choice while it is -1.
    activity.workAdapter.select(position, view);
  }
}
