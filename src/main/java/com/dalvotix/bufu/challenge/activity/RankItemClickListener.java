/*
 * Turns a ChallengeAdapter item selection into a call to ChallengeActivity.playVideo, passing the
 * selected ChallengeBean and its position unchanged, so choosing a row in that adapter's list is
 * handled entirely by the activity.
 */
package com.dalvotix.bufu.challenge.activity;

import com.dalvotix.bufu.bean.http.bean.ChallengeBean;
import com.dalvotix.bufu.challenge.adapter.ChallengeAdapter;

final class RankItemClickListener implements ChallengeAdapter.OnItemSelectedListener {
  private final ChallengeActivity activity;

  private RankItemClickListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  public static ChallengeAdapter.OnItemSelectedListener create(ChallengeActivity activity) {
    return new RankItemClickListener(activity);
  }

  @Override public void onItemSelected(ChallengeBean challenge, int position) {
    activity.playVideo(challenge, position);
  }
}
