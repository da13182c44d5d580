package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

final class VideoMusicSnapLiveMusicMapper implements rx.c.p {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapLiveMusicMapper(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.c.p create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapLiveMusicMapper(activity);
  }

  @Override
  public Object a(Object bean) {
    // Maps each LiveMusicBean to whatever the activity returns; input of another type throws
    // ClassCastException.
    return activity.mapLiveMusicBeanToPath((LiveMusicBean) bean);
  }
}
