/*
 * Sends each tag tap to the user space screen: onTagClick passes the tapped id and the header's
 * context to UserUtils.openSpace. The constructor is private, so create is the only way to build
 * one.
 */
package com.dalvotix.bufu.challenge.component;

import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.tagView.TagTextView;

final class ChallengeHeaderTagListener implements TagTextView.OnTagClickListener {
  private final ChallengeHeader header;

  private ChallengeHeaderTagListener(ChallengeHeader challengeHeader) {
    header = challengeHeader;
  }

  public static TagTextView.OnTagClickListener create(ChallengeHeader header) {
    return new ChallengeHeaderTagListener(header);
  }

  @Override
  public void onTagClick(long id) {
    UserUtils.openSpace(header.getContext(), id);
  }
}
