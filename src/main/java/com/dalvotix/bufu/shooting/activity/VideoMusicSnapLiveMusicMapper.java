/*
 * Rx map function that turns each LiveMusicBean into whatever
 * VideoMusicSnapActivity.mapLiveMusicBeanToPath returns.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

final class VideoMusicSnapLiveMusicMapper implements rx.functions.Func1 {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapLiveMusicMapper(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Func1 create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapLiveMusicMapper(activity);
  }

  /**
   * Downstream operators receive that result instead of the bean, and any input that is not a
   * LiveMusicBean fails at the cast.
   */
  @Override
  public Object call(Object bean) {
    return activity.mapLiveMusicBeanToPath((LiveMusicBean) bean);
  }
}
