/*
 * Passes each page scroll offset from a PagerSlidingTabStrip on to the PagerSlidingLines it was
 * created for, through PagerSlidingLines.access$4400.
 */
package com.dalvotix.bufu.widget;

final class LinesScrollListener implements PagerSlidingTabStrip.PageScrollListener {
  private final PagerSlidingLines lines;

  private LinesScrollListener(PagerSlidingLines lines) {
    this.lines = lines;
  }

  public static PagerSlidingTabStrip.PageScrollListener create(PagerSlidingLines lines) {
    return new LinesScrollListener(lines);
  }

  @Override
	public void onPageScrolled(float offset) {
    PagerSlidingLines.access$4400(lines, offset);
  }
}
