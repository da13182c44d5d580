/*
 * Turns the ViewPager's horizontal paging into a vertical slide with a fade, as a page
 * transformer.
 */
package com.dalvotix.bufu.find.component;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        float alpha = 0;
        // Pages fade linearly with distance from the centre. For example, a position of 0.25 gives
        // alpha 0.75, and -0.25 also gives 0.75. Pages at ±1 or beyond get alpha 0.
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }
        view.setAlpha(alpha);

        // 抵消ViewPager默认的水平位移，改为垂直方向位移
        view.setTranslationX(view.getWidth() * -position);
        // A position of 1 moves the page down by one full height, so the next page comes in from
        // below.
        float yPosition = position * view.getHeight();
        view.setTranslationY(yPosition);
    }
}
