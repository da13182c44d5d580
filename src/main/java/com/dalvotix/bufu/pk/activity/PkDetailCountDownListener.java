/*
 * Receives the header's countdown ticks in PkDetailActivity. Each positive second is shown and
 * animated in the centre view. Zero or less hides that view and reloads the PK group.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

import com.dalvotix.bufu.component.PkDetailHeaderView;

/**
 * 头部倒计时：最后几秒在页面中间放大显示秒数，结束后隐藏并刷新PK组
 */
final class PkDetailCountDownListener implements PkDetailHeaderView.OnCountDownListener {
    private final PkDetailActivity activity;

    PkDetailCountDownListener(PkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountDown(int seconds) {
        if (seconds > 0) {
            activity.countDownView.setVisibility(View.VISIBLE);
            activity.countDownView.setText(String.valueOf(seconds));
            // The same animation is restarted on every tick, so each number plays it again.
            activity.countDownView.startAnimation(activity.countDownAnim);
        } else {
            activity.countDownView.clearAnimation();
            activity.countDownView.setVisibility(View.GONE);
            activity.reloadPkGroup(activity.pkId);
        }
    }
}
