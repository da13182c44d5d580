/*
 * Defers metadata extraction until someone subscribes. As an Rx OnSubscribe, its call runs when a
 * subscriber attaches, and it passes the stored arguments plus that subscriber to
 * VideoEditActivity.onExtractMetadataSubscribed.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.bean.TagConfigCacheItem;

import rx.Observable;

final class VideoEditTagSubscriber implements Observable.OnSubscribe {
  private final VideoEditActivity activity;

  private final TagConfigCacheItem item;

  /**
   * Every value here is fixed at creation, so each new subscription repeats the activity call with
   * identical item, flags, keyword, tag and time.
   */
  private final String keyword, tag;

  private final long time;

  private final boolean firstFlag, secondFlag, thirdFlag;

  private VideoEditTagSubscriber(VideoEditActivity activity, TagConfigCacheItem item,
      boolean firstFlag, boolean secondFlag, boolean thirdFlag, String keyword, String tag,
      long time) {
    this.activity = activity;
    this.item = item;
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
    this.thirdFlag = thirdFlag;
    this.keyword = keyword;
    this.tag = tag;
    this.time = time;
  }

  /**
   * The parameter order (item, three flags, keyword, tag, time) matches the activity method, so
   * values pass through by position without reordering.
   */
  public static Observable.OnSubscribe create(VideoEditActivity activity, TagConfigCacheItem item, boolean firstFlag,
      boolean secondFlag, boolean thirdFlag, String keyword, String tag, long time) {
    return new VideoEditTagSubscriber(activity, item, firstFlag, secondFlag, thirdFlag, keyword,
        tag, time);
  }

  /**
   * The raw OnSubscribe supplies the subscriber as Object, so it is cast to rx.Subscriber before
   * the activity receives it.
   */
  @Override
  public void call(Object subscriber) {
    activity.onExtractMetadataSubscribed(item, firstFlag, secondFlag, thirdFlag, keyword, tag, time,
        (rx.Subscriber) subscriber);
  }
}
