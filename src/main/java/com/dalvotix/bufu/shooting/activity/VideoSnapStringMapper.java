package com.dalvotix.bufu.shooting.activity;

/**
 * Stateless, so one shared instance; each String is mapped through a static activity method.
 */
final class VideoSnapStringMapper implements rx.c.p {
  private static final VideoSnapStringMapper INSTANCE =
      new VideoSnapStringMapper();

  private VideoSnapStringMapper() {
  }

  public static rx.c.p getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object value) {
    return VideoSnapActivity.mapStringToObservable((String) value);
  }
}
