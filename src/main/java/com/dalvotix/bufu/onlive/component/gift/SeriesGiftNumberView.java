/*
 * Displays a positive count as up to four right-aligned digit images, with unused leading slots
 * cleared. setNumber fills the slots from the ones digit leftward, and resetToDefault shows a
 * single 1.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvotix.bufu.R;

public class SeriesGiftNumberView extends FrameLayout {
    private ImageView[] digitViews;
    private int[] digitIcons = new int[]{R.drawable.series_gift_item_0, R.drawable.series_gift_item_1, R.drawable.series_gift_item_2,
            R.drawable.series_gift_item_3, R.drawable.series_gift_item_4, R.drawable.series_gift_item_5,
            R.drawable.series_gift_item_6, R.drawable.series_gift_item_7, R.drawable.series_gift_item_8,
            R.drawable.series_gift_item_9};


    public SeriesGiftNumberView(Context context) {
        this(context, null);
    }

    public SeriesGiftNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeriesGiftNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutId(), this);
        initViews();
        initListeners();
        initAnimations();
    }

    /**
     * Subclasses may supply another layout, which must contain the four number_img ids.
     */
    protected int getLayoutId() {
        return R.layout.component_series_left_gift_number_view;
    }

    private void initViews() {
        // Slot 0 is the thousands place and slot 3 the ones place.
        digitViews = new ImageView[4];
        digitViews[0] = (ImageView) findViewById(R.id.number_img1);
        digitViews[1] = (ImageView) findViewById(R.id.number_img2);
        digitViews[2] = (ImageView) findViewById(R.id.number_img3);
        digitViews[3] = (ImageView) findViewById(R.id.number_img4);
    }

    private void initListeners() {

    }

    private void initAnimations() {

    }

    /**
     * @param number 必须大于等于1*/
    public void setNumber(int number) {
        // Zero or negative values leave the current digits unchanged.
        if (number>0){
            // Digits are taken off with % 10 and / 10. For example, 52 puts 2 in slot 3 and 5 in
            // slot 2 and clears slots 0 and 1. 12345 shows only 2345, because slot 0 takes the
            // remaining 12 % 10.
            digitViews[3].setImageResource(digitIcons[number%10]);
            number/=10;
            if (number<=0){
                // Resource id 0 leaves a slot with no image.
                digitViews[0].setImageResource(0);
                digitViews[1].setImageResource(0);
                digitViews[2].setImageResource(0);
            }else{
                digitViews[2].setImageResource(digitIcons[number%10]);
                number/=10;
                if (number<=0){
                    digitViews[0].setImageResource(0);
                    digitViews[1].setImageResource(0);
                }else{
                    digitViews[1].setImageResource(digitIcons[number%10]);
                    number/=10;
                    if (number<=0){
                        digitViews[0].setImageResource(0);
                    }else{
                        digitViews[0].setImageResource(digitIcons[number%10]);
                    }
                }
            }
        }
    }

    public void resetToDefault(){
        digitViews[0].setImageResource(0);
        digitViews[1].setImageResource(0);
        digitViews[2].setImageResource(0);
        digitViews[3].setImageResource(digitIcons[1]);
    }
}
