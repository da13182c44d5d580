/*
 * Shows a number from 0 to 999 as up to three digit images, without leading zeros. setNumber
 * always sets the ones digit and shows the tens and hundreds images only when the number reaches
 * them. Views are bound by ButterKnife from the inflated layout.
 */
package com.dalvotix.bufu.shooting.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;

public class TagNumberView extends LinearLayout {

    @BindView(R.id.index1)
    ImageView mIndex1;
    @BindView(R.id.index2)
    ImageView mIndex2;
    @BindView(R.id.index3)
    ImageView mIndex3;

    /**
     * Indexed by digit value, so digitDrawables[d] is the image for the digit d.
     */
    private int[] digitDrawables = new int[]{
            R.drawable.video_tag_number_0, R.drawable.video_tag_number_1,
            R.drawable.video_tag_number_2, R.drawable.video_tag_number_3,
            R.drawable.video_tag_number_4, R.drawable.video_tag_number_5,
            R.drawable.video_tag_number_6, R.drawable.video_tag_number_7,
            R.drawable.video_tag_number_8, R.drawable.video_tag_number_9
    };

    public TagNumberView(Context context) {
        this(context, null);
    }

    public TagNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_video_tag_number, this);
        ButterKnife.bind(this);
    }

    public void setNumber(int number) {

        // Hides the higher digits first, so a smaller number does not keep the digits of an
        // earlier one.
        mIndex2.setVisibility(GONE);
        mIndex1.setVisibility(GONE);

        // A negative number hides the tens and hundreds but leaves the ones image as it was.
        if (number < 0) {
            return;
        }

        if (number > 999) {
            number = 999;
        }

        mIndex3.setImageResource(digitDrawables[number % 10]);

        // The tens image shows whenever the number is at least 10, even when that digit is 0. For
        // example, 305 shows 3, 0 and 5, while 47 shows only 4 and 7.
        int tens = number / 10;
        if (tens > 0) {
            mIndex2.setImageResource(digitDrawables[tens % 10]);
            mIndex2.setVisibility(VISIBLE);

            int hundreds = tens / 10;
            if (hundreds > 0) {
                mIndex1.setImageResource(digitDrawables[hundreds % 10]);
                mIndex1.setVisibility(VISIBLE);
            }
        }
    }
}
