/*
 * Rx map function that casts each value to String and returns the result of the static
 * VideoSnapActivity.mapStringToObservable.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoSnapStringMapper implements rx.functions.Func1 {
  /**
   * Needs no activity reference, so a single shared instance serves every stream.
   */
  private static final VideoSnapStringMapper INSTANCE =
      new VideoSnapStringMapper();

  private VideoSnapStringMapper() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object value) {
    return VideoSnapActivity.mapStringToObservable((String) value);
  }
}
