/*
 * Rx Action1 that casts each emitted value to String and passes it, with the position fixed at
 * creation, to the activity's handleStringResult; a non-String value throws ClassCastException at
 * the cast.
 */
package com.dalvotix.bufu.space.activity;

import rx.functions.Action1;

    final class MyspaceSettingStringAction implements Action1 {
        private final MyspaceSettingActivity activity;
        private final int position;

        private MyspaceSettingStringAction(MyspaceSettingActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        public static Action1 create(MyspaceSettingActivity activity, int position) {
            return new MyspaceSettingStringAction(activity, position);
        }

        @Override
        public void call(Object arg1) {
            activity.handleStringResult(position, (String) arg1);
        }
    }
