/*
 * Opens the ranking screen: each click on the home fragment's rank icon starts RankActivity, using
 * the fragment's host activity as the Intent context.
 */
package com.dalvotix.bufu.fragment;

import android.view.View;

import com.dalvotix.bufu.activity.RankActivity;
import android.content.Intent;

final class MainRankClickListener implements View.OnClickListener {

  private final MainHomeFragment fragment;

  private MainRankClickListener(MainHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MainHomeFragment fragment) {
    return new MainRankClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.startActivity(new Intent(fragment.getActivity(),RankActivity.class));
  }
}
