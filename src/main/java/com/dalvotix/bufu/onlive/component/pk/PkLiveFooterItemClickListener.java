/*
 * Item click listener that passes its PkLiveFooter plus the adapter view, clicked row view, row
 * position and row id to PkLiveFooter.access$7700. Nothing is filtered or changed on the way.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.view.View;
import android.widget.AdapterView;

final class PkLiveFooterItemClickListener implements AdapterView.OnItemClickListener {
  private final PkLiveFooter footer;

  private PkLiveFooterItemClickListener(PkLiveFooter footer) {
    this.footer = footer;
  }

  public static AdapterView.OnItemClickListener create(PkLiveFooter footer) {
    return new PkLiveFooterItemClickListener(footer);
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    PkLiveFooter.access$7700(footer, parent, view, position, id);
  }
}
