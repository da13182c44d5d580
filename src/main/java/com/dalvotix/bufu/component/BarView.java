/*
 * Builds a horizontal header bar from layout component_bar_view: a title, an optional left image
 * button and a right area that shows one image, one text, or two images plus a left spacer view.
 * The constructor runs initView, readAttributes and bindViews in that order, so the layout is
 * inflated and the XML attributes are read before any child view is looked up. The right area is
 * driven by rightMode together with rightImageRes, which holds a drawable in image modes and a
 * color resource in text modes. updateRightViews applies both and is rerun by the two setters that
 * switch mode.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;

/**
 * 头部条
 */
public class BarView extends LinearLayout {
    /**
     * The mode values overlap: MODE_IMAGE_AND_TEXT and MODE_IMAGE are both 0, and MODE_TEXT and
     * MODE_IMAGE_TWO are both 1, so a test against one name also matches the other.
     */
    public static final int MODE_IMAGE_AND_TEXT = 0;
    public static final int MODE_IMAGE = 0;
    public static final int MODE_TEXT = 1;
    public static final int MODE_IMAGE_TWO = 1;
    public static final int MODE_IMAGE_TWO_LEFT = 2;
    public static final int MODE_EXTRA = 3;
    protected String titleText;
    protected boolean showLeftButton;
    protected int leftImageRes;
    protected boolean showRightArea;
    protected int rightMode;
    protected int rightImageRes;
    protected int rightTwoImageRes;
    protected String rightTextValue;
    protected int titleColor;
    protected int rightStyleA;
    protected int rightStyleB;
    protected View leftView;
    protected RelativeLayout rightLayout;
    protected ImageView leftButton;
    protected ImageView rightButton;
    protected ImageView rightTwoButton;
    protected TextView rightText;
    protected TextView titleView;
    protected TextView leftText;
    protected TextView rightTextTwo;
    protected float widthA;
    protected float widthB;
    protected float heightA;
    protected float heightB;
    protected LinearLayout barContainer = null;
    protected int extraIndex = -1;
    protected String extraStringA;
    protected String extraStringB;
    protected int extraIntValue;

    public BarView(Context context) {
        // With no attributes, readAttributes returns at once and every flag keeps its Java
        // default, so only the title view is bound and neither the left button nor the right area
        // is shown.
        this(context, null);
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        readAttributes(attrs);
        bindViews();
    }

    /**
     * 扩展.
     */
    protected void initView() {
        setClickable(true);// 拦截事件, 只传递给子控件
        setOrientation(HORIZONTAL);
        // 设置默认背景
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.white));
        }
        // Height comes from the header_layout_height dimension, and the int cast truncates it to
        // whole pixels (48.75 px becomes 48).
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.header_layout_height)));
        // Inflating with this as root attaches the layout's children directly to the bar, so the
        // ids looked up in bindViews and updateRightViews must exist in component_bar_view.
        inflate(getContext(), R.layout.component_bar_view, this);
    }

    /**
     * 扩展.
     */
    protected void readAttributes(AttributeSet attrs) {
        if (attrs == null) return;
        // The indices passed to the getters below are positions in the R.styleable.BarView array,
        // so reordering that array changes which attribute each field reads.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BarView);
        titleText = a.getString(0);
        rightMode = a.getInt(5, MODE_IMAGE_AND_TEXT);
        rightTextValue = a.getString(8);
        showLeftButton = a.getBoolean(2, false);
        showRightArea = a.getBoolean(3, false);
        // Unset attributes fall back to these defaults; rightImageRes defaults to a color
        // resource, which fits the text modes where it is read as a text color.
        leftImageRes = a.getResourceId(4, R.drawable.bar_arrow_selector);
        rightTwoImageRes = a.getResourceId(7, R.drawable.bar_red_camera_selector);
        rightImageRes = a.getResourceId(6, R.color.titleColor);
        titleColor = a.getColor(1, 0);
        // recycle hands the TypedArray back to the framework, so it must come after the last read.
        a.recycle();
    }

    /**
     * 扩展.
     */
    protected void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
        if (titleView != null) {
            // A missing or empty title keeps the text from the layout, and a titleColor of 0 (the
            // unset default) is treated as no color, keeping the layout's color.
            if (!TextUtils.isEmpty(titleText)) {
                titleView.setText(titleText);
            }
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
            }
        }

        if (showLeftButton) {
            // leftButton is only looked up here, so it stays null when showLeftButton is false,
            // and setLeftVisibility then throws.
            leftButton = (ImageView) findViewById(R.id.left_image);
            leftButton.setVisibility(VISIBLE);
            leftButton.setImageResource(leftImageRes);
            // Only the three back-arrow drawables get a click handler; any other left image is
            // shown without one.
            if (leftImageRes == R.drawable.bar_red_arrow_selector
                    || leftImageRes == R.drawable.bar_white_arrow_selector
                    || leftImageRes == R.drawable.bar_arrow_selector) {
                // The click casts the context to BaseActivity, so a back arrow only works when the
                // bar sits in a BaseActivity; any other context throws ClassCastException on
                // click.
                leftButton.setOnClickListener(v -> ((BaseActivity) getContext()).dismissOrFinish());
            }
        }

        rightButton = (ImageView) findViewById(R.id.right_image);
        rightText = (TextView) findViewById(R.id.right_text);

        // Both right views are resolved before this call, which dereferences them whenever
        // showRightArea is true.
        updateRightViews();
    }

    /**
     * Each branch only sets what it touches. With MODE_IMAGE_TWO_LEFT the first branch shows the
     * image, and the third then hides it and shows the text, so the net result matches MODE_TEXT.
     * No branch hides right_image_two or left_view, so they stay as MODE_EXTRA left them after a
     * later mode change. A rightMode outside 0..3 changes nothing.
     */
    private void updateRightViews() {
        if (showRightArea) {
            if (rightMode == MODE_IMAGE
                    || rightMode == MODE_IMAGE_TWO_LEFT
                    || rightMode == MODE_EXTRA) {

                rightText.setVisibility(View.GONE);
                rightText.setText(null);

                rightButton.setImageResource(rightImageRes);
                rightButton.setVisibility(VISIBLE);
            }
            if (rightMode == MODE_EXTRA) {
                rightTwoButton = (ImageView) findViewById(R.id.right_image_two);
                rightTwoButton.setImageResource(rightTwoImageRes);
                rightTwoButton.setVisibility(VISIBLE);

                leftView = findViewById(R.id.left_view);
                leftView.setVisibility(VISIBLE);
            }

            if (rightMode == MODE_TEXT
                    || rightMode == MODE_IMAGE_TWO_LEFT) {

                rightButton.setVisibility(View.GONE);

                rightText.setText(rightTextValue);
                rightText.setVisibility(VISIBLE);
                // In the text modes rightImageRes must hold a color resource id, because it is
                // resolved as a color here.
                rightText.setTextColor(getContext().getResources().getColor(rightImageRes));
            }
        }
    }

    public ImageView getLeftButton() {
        return leftButton;
    }

    public ImageView getRightButton() {
        return rightButton;
    }

    /**
     * Looks up the second image on first use and makes it visible, so calling this getter alone
     * shows the second right image.
     */
    public ImageView getRightTwoButton() {
        if (rightTwoButton == null) {
            rightTwoButton = (ImageView) findViewById(R.id.right_image_two);
            rightTwoButton.setVisibility(VISIBLE);
        }
        return rightTwoButton;
    }

    public TextView getRightText() {
        return rightText;
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 设置右侧文字, 需要活动中确保右侧可见, 否则无效果.
     */
    public void setRightText(String s) {
        rightText.setText(s);
    }

    public void setRightVisibility(int visibility) {
        // Only the main right image is affected; right_text and right_image_two keep their
        // visibility.
        rightButton.setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    public int getRightVisibility() {
        return rightButton.getVisibility();
    }

    public void hideRightViews() {
        // leftView is only set once MODE_EXTRA has been applied, hence the null checks; right_text
        // and right_image_two are left as they are.
        if (leftView != null) leftView.setVisibility(View.GONE);
        if (rightButton != null) rightButton.setVisibility(View.GONE);
    }

    public void setRightImage(int right_icon) {
        // The change only happens when the right area is shown and the mode differs, so with
        // rightMode already 0 (MODE_IMAGE or MODE_IMAGE_AND_TEXT) a new icon is ignored.
        if (showRightArea && rightMode != MODE_IMAGE) {
            rightMode = MODE_IMAGE;
            rightImageRes = right_icon;
            updateRightViews();
        }
    }

    public void setRightTextAndColor(int right_text_color, String right_text_value) {
        // The color goes into rightImageRes, the field updateRightViews reads as the text color. A
        // bar already in MODE_TEXT (value 1) ignores new text and color here, while setRightText
        // changes the text in any mode.
        if (showRightArea && rightMode != MODE_TEXT) {
            rightMode = MODE_TEXT;
            rightImageRes = right_text_color;
            rightTextValue = right_text_value;
            updateRightViews();
        }
    }

}
