/*
 * Adapts a BubbleView into a DelayedRunner.Callback: when the runner calls run(), the held view is
 * passed to BubbleView.access$4400.
 */
package com.dalvotix.bufu.onlive.component.pk;

import com.dalvotix.bufu.tools.DelayedRunner;

final class BubbleViewCallback implements DelayedRunner.Callback {
  private final BubbleView bubbleView;

  private BubbleViewCallback(BubbleView bubbleView) {
    this.bubbleView = bubbleView;
  }

  public static DelayedRunner.Callback create(BubbleView bubbleView) {
    return new BubbleViewCallback(bubbleView);
  }

  @Override public void run() {
    BubbleView.access$4400(bubbleView);
  }
}
