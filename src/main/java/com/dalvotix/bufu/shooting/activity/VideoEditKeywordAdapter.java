/*
 * Pairs each Integer emitted by an Rx stream with a keyword fixed at creation and passes both to
 * VideoEditActivity.onExtractMetadataKeywordSubscribed.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoEditKeywordAdapter implements rx.functions.Action1 {
  private final VideoEditActivity activity;

  /**
   * Captured once per instance. For example, create(activity, "a") receiving 3 calls the activity
   * with ("a", 3), so each keyword needs its own adapter.
   */
  private final String keyword;

  private VideoEditKeywordAdapter(VideoEditActivity activity, String keyword) {
    this.activity = activity;
    this.keyword = keyword;
  }

  public static rx.functions.Action1 create(VideoEditActivity activity, String keyword) {
    return new VideoEditKeywordAdapter(activity, keyword);
  }

  @Override
  public void call(Object value) {
    activity.onExtractMetadataKeywordSubscribed(keyword, (Integer) value);
  }
}
