/*
 * Opens the search screen from the home fragment. Each click builds an Intent for SearchActivity
 * and starts it through the fragment's host activity, which must be attached or getActivity()
 * returns null.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.find.activity.SearchActivity;

final class MainSearchClickListener implements View.OnClickListener {

  private final MainHomeFragment fragment;

  private MainSearchClickListener(MainHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MainHomeFragment fragment) {
    return new MainSearchClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
    fragment.getActivity().startActivity(intent);
  }
}
