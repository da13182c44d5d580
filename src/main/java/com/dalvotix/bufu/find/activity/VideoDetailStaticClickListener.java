/*
 * One shared dialog click listener that forwards to VideoDetailActivity.handleStaticClick; it
 * holds no activity, so a single instance can serve every dialog.
 */
package com.dalvotix.bufu.find.activity;

import android.content.DialogInterface;

final class VideoDetailStaticClickListener implements DialogInterface.OnClickListener {
  /**
   * Created when the class loads, and getInstance hands back this same object on every call.
   */
  private static final VideoDetailStaticClickListener instance = new VideoDetailStaticClickListener();

  private VideoDetailStaticClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VideoDetailActivity.handleStaticClick(dialog, which);
  }
}
