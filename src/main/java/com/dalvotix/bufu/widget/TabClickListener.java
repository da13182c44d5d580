/*
 * Click handler bound to one tab index. A click calls PagerSlidingTabStrip.access$8000 with the
 * strip, the fixed position and the clicked view, so each tab needs its own instance.
 */
package com.dalvotix.bufu.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
  private final PagerSlidingTabStrip strip;
  private final int position;

  private TabClickListener(PagerSlidingTabStrip strip, int position) {
    this.strip = strip;
    this.position = position;
  }

  public static View.OnClickListener create(PagerSlidingTabStrip strip, int position) {
    return new TabClickListener(strip, position);
  }

  public void onClick(View view) {
    PagerSlidingTabStrip.access$8000(strip, position, view);
  }
}
