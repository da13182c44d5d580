package com.dalvotix.bufu.space.activity;

import rx.c.c_2;

    /**
     * Position is fixed at creation. The incoming value must be a String, or the cast throws.
     */
    final class MyspaceSettingStringAction implements c_2 {
        private final MyspaceSettingActivity activity;
        private final int position;

        private MyspaceSettingStringAction(MyspaceSettingActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        public static c_2 create(MyspaceSettingActivity activity, int position) {
            return new MyspaceSettingStringAction(activity, position);
        }

        @Override
        public void a(Object arg1) {
            MyspaceSettingActivity.handleStringResult(activity, position, (String) arg1);
        }
    }
