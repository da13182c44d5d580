package com.dalvotix.bufu.message.activity;

final class ChatKeyboardStateListener implements cn.dreamtobe.kpswitch.b.a_2.b_2 {
  private final ChatActivity activity;

  private ChatKeyboardStateListener(final ChatActivity activity) {
    this.activity = activity;
  }

  public static cn.dreamtobe.kpswitch.b.a_2.b_2 create(final ChatActivity activity) {
    return new ChatKeyboardStateListener(activity);
  }

  @Override
  public void a(final boolean isOpen) {
    ChatActivity.handleKeyboardState(activity, isOpen);
  }
}
