/*
 * Drives the tip below the mark input from its focus. Gaining focus always shows the rules. Losing
 * focus shows the error text for a non-empty invalid value, and otherwise clears and hides the
 * tip.
 */
package com.dalvotix.bufu.myspace.activity;

import android.view.View;

import com.dalvotix.bufu.R;

/**
 * 不服号输入框：获得焦点时显示规则提示，失去焦点时输入不合规则则提示，合规则或为空则隐藏提示
 */
final class NumberFocusChangeListener implements View.OnFocusChangeListener {
    private final PersonEditActivity activity;

    NumberFocusChangeListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String number = activity.numberEdit.getText().toString();
        if (hasFocus) {
            activity.limitTipView.setText("不服号设置后不能修改，限6到10位字母或数字");
            activity.limitTipView.setVisibility(View.VISIBLE);
        } else if (number.length() > 0 && !activity.isValidNumber(number)) {
            activity.limitTipView.setText(activity.getResources().getString(R.string.point_bufu_num));
            activity.limitTipView.setVisibility(View.VISIBLE);
        } else {
            activity.limitTipView.setText("");
            // INVISIBLE rather than GONE keeps the space of the tip in the layout.
            activity.limitTipView.setVisibility(View.INVISIBLE);
        }
    }
}
