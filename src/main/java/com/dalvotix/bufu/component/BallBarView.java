/*
 * Builds a title bar whose center holds two or three text buttons above a sliding dot row, and
 * animates which one is selected. BarView drives setup through three overridden hooks: initView
 * inflates the layout into this view, readAttributes copies XML attributes into fields, and
 * bindViews finds the children, loads colors and sizes, and selects the default button.
 * setCenterButtonView is the one entry for changing selection: it returns the old button to
 * normal, enlarges the new one and slides the dot, keeping currentIndex and the running dotOffset
 * between calls.
 */
package com.dalvotix.bufu.component;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;

public class BallBarView extends BarView {

    /*
     * State of the bar this view was written for. None has an initializer: readAttributes and
     * bindViews set them while BarView's constructor runs, before initializers would.
     * leftButton and rightButton are the center text buttons here (BarView's are images).
     */
    private int layoutStyle;
    private String subtitleText;
    private boolean rightImageEnabled;
    private boolean leftEnabled;
    private int menuIconRes;
    private int cameraIconRes;
    private int cameraSelectorRes;
    private int iconTint;
    private int defaultCenterIndex;
    private String leftButtonText;
    private String rightButtonText;
    private ImageView rightImage;
    private RelativeLayout centerButton;
    private TextView leftButton;
    private TextView centerButtonCenter;
    private TextView rightButton;
    private LinearLayout dotLayout;
    private int normalTextColor;
    private int pressedTextColor;
    private float normalTextSize;
    private float pressedTextSize;
    private float buttonWidth;
    private float dotOffset;
    private int currentIndex;

    public BallBarView(Context context) {
        super(context);
    }

    public BallBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initView() {
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById lookups in bindViews can reach them.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_ball_bar_view, this);
    }

    @Override
    protected void readAttributes(AttributeSet attrs) {
        // With no attributes every field keeps its Java default: defaultCenterIndex 0, null button
        // texts, false flags.
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BallBarView);

            this.titleText = ta.getString(5);

            this.layoutStyle = ta.getInt(10, 0);

            this.subtitleText = ta.getString(13);

            this.rightImageEnabled = ta.getBoolean(7, false);
            this.leftEnabled = ta.getBoolean(8, false);

            this.menuIconRes = ta.getResourceId(9, R.drawable.bar_red_menu_selector);
            this.cameraIconRes = ta.getResourceId(7, R.drawable.bar_red_camera_selector);
            this.cameraSelectorRes = ta.getResourceId(11, R.drawable.bar_red_camera_selector);
            this.iconTint = ta.getColor(6, getResources().getColor(R.color.darkGrey));


            this.defaultCenterIndex = ta.getInt(1, 0);


            this.leftButtonText = ta.getString(2);
            this.rightButtonText = ta.getString(4);

            ta.recycle();
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        rightImage = (ImageView) findViewById(R.id.right_image);

        centerButton = (RelativeLayout) findViewById(R.id.center_button);
        leftButton = (TextView) findViewById(R.id.center_button_left);
        centerButtonCenter = (TextView) findViewById(R.id.center_button_center);
        rightButton = (TextView) findViewById(R.id.center_button_right);
        dotLayout = (LinearLayout) findViewById(R.id.dotLay);


        normalTextColor = getResources().getColor(R.color.gray9c919a);
        pressedTextColor = getResources().getColor(R.color.white);

        // Only the ratio pressedTextSize / normalTextSize is used, as the scale target of the
        // selection animation; the TextViews' own text size is never changed here.
        normalTextSize = getContext().getResources().getDimension(R.dimen.textSize18sp);
        pressedTextSize = getContext().getResources().getDimension(R.dimen.textSize21sp);

        // One step of dot travel: moving the selection by n buttons shifts the dot by n times this
        // width.
        buttonWidth = getContext().getResources().getDimension(R.dimen.hlayout_center_btn_width);


        centerButton.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(leftButtonText)) {
            leftButton.setText(leftButtonText);
        }

        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
        }

        // -1 means nothing is selected yet, so the next call passes the index != currentIndex
        // check (unless the default index is also -1) and skips the dot slide. On that first call
        // setNormalAnim(-1) falls to getCenterButton's default branch, so the right button gets
        // the return-to-normal animation.
        currentIndex = -1;
        setCenterButtonView(defaultCenterIndex);
    }


    /**
     * Animates the button at index into the selected look over 350 ms: text color from normal to
     * pressed, and scaleX/scaleY from 1 to the size ratio, e.g. sizes 24 and 20 give 1.2. The
     * color animator and the scale set start separately and run side by side.
     */
    private void setPressedAnim(final int index) {
        TextView view = getCenterButton(index);

        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view, "textColor", new ArgbEvaluator(),normalTextColor, pressedTextColor).setDuration(350);
        objectAnimator.start();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1, pressedTextSize / normalTextSize), ObjectAnimator.ofFloat(view, "scaleY", 1, pressedTextSize / normalTextSize));
        animatorSet.setDuration(350);

        animatorSet.start();
    }

    /**
     * Reverse of setPressedAnim: it always starts from the pressed color and the size ratio,
     * whatever the view currently shows, and ends at the normal color and scale 1.
     */
    private void setNormalAnim(final int index) {
        TextView view = getCenterButton(index);

        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view, "textColor", new ArgbEvaluator(), pressedTextColor,normalTextColor).setDuration(350);
        objectAnimator.start();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", pressedTextSize / normalTextSize, 1), ObjectAnimator.ofFloat(view, "scaleY", pressedTextSize / normalTextSize, 1));
        animatorSet.setDuration(350);

        animatorSet.start();
    }

    /**
     * Only an end value is given, so ObjectAnimator slides the dot row from its current
     * translationX to the absolute offset from computeDotOffset. It must run before currentIndex
     * changes, since the offset is measured from it.
     */
    private void setDotAnim(final int index) {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(dotLayout, "translationX", computeDotOffset(index)));
        animatorSet.setDuration(350).start();
    }

    private TextView getCenterButton(int index) {
        TextView view;
        switch (index) {
            case 0:
                view = leftButton;
                break;
            case 1:
                // With a center button (three pages), index 1 is the center one and 2 the right.
                view = centerButtonCenter != null ? centerButtonCenter : rightButton;
                break;
            default:
                view = rightButton;
        }
        return view;
    }

    /**
     * Sign times absolute distance is just index - currentIndex, added as a multiple of
     * buttonWidth to the running total. E.g. with buttonWidth 100, moving 0→2 adds 200, then 2→1
     * subtracts 100, leaving 100. dotOffset starts at 0, the dot's laid-out position.
     */
    private float computeDotOffset(int index) {
        float distance = Math.abs(currentIndex - index);
        dotOffset += (index > currentIndex ? 1 : -1) * distance * buttonWidth;
        return dotOffset;
    }

    /**
     *
     * @param index center button index
     */
    public void setCenterButtonView(final int index) {

        if (index != currentIndex) {
            setNormalAnim(currentIndex);
            setPressedAnim(index);

            if (currentIndex != -1) {
                setDotAnim(index);
            }

            // Updated last, so setNormalAnim and computeDotOffset above still see the previous
            // selection.
            currentIndex = index;
        }
    }


    public TextView getCenterButtonLeft() {
        return leftButton;
    }

    public TextView getCenterButtonCenter() {
        return centerButtonCenter;
    }

    public TextView getCenterButtonRight() {
        return rightButton;
    }
}
