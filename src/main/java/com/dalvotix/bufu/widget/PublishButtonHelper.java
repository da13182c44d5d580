package com.dalvotix.bufu.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Swaps the wide publish button for the small round one while a list scrolls down, and back when
 * it scrolls up.
 */
public class PublishButtonHelper {

    private static final long DURATION = 200;

    private final View publishButton;
    private final View smallButton;

    public PublishButtonHelper(Context context, View publishButton, View smallButton) {
        this.publishButton = publishButton;
        this.smallButton = smallButton;
    }

    /** Shows the small button in place of the wide one. */
    public void shrink() {
        swap(publishButton, smallButton);
    }

    /** Shows the wide button in place of the small one. */
    public void expand() {
        swap(smallButton, publishButton);
    }

    private static void swap(View hide, View show) {
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(DURATION);
        show.startAnimation(fadeIn);
    }
}
