/*
 * Forwards plain view clicks to ChoiceFragment's static handleClick, passing the stored fragment
 * so the handler knows which instance the click belongs to.
 */
package com.dalvotix.bufu.fragment;

import android.view.View;

final class ChoiceClickListener implements View.OnClickListener {

  private final ChoiceFragment fragment;

  private ChoiceClickListener(ChoiceFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ChoiceFragment fragment) {
    return new ChoiceClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    ChoiceFragment.handleClick(fragment, view);
  }
}
