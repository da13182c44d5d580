/*
 * Forwards folder selections reported by AllFolderFragment to AllMusicActivity.onLoadedFolders,
 * handing over the chosen FolderBean exactly as received.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.bean.FolderBean;
import com.dalvotix.bufu.shooting.fragment.AllFolderFragment;

final class AllMusicFolderAdapter implements AllFolderFragment.OnFolderSelectListener {
  private final AllMusicActivity activity;

  private AllMusicFolderAdapter(AllMusicActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns the listener typed as the fragment interface, and the private constructor makes this
   * the sole entry point.
   */
  public static AllFolderFragment.OnFolderSelectListener create(AllMusicActivity activity) {
    return new AllMusicFolderAdapter(activity);
  }

  @Override
  public void onFolderSelected(FolderBean bean) {
    activity.onLoadedFolders(bean);
  }
}
