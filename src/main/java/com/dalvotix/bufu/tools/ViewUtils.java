/*
 * Builds small views (dividers and setting gaps), sizes views and videos to the screen width, and
 * shows or hides the soft keyboard. The sizing helpers default to DensityUtils.getScreenWidth as
 * the width and derive height with integer arithmetic, which rounds down.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.VideoSizeBean;

/**
 * 类描述：  控件
 */
public class ViewUtils {
    /**
     * 创建一条分割线
     */
    public static View createDividerView(Context context) {
        Resources resources = context.getResources();
        // The dimension is truncated to whole pixels, and "E" takes the fixed grey branch of
        // createColoredDivider.
        int height = (int) resources.getDimension(R.dimen.view_line_size);

        return createColoredDivider(context, "E", height);
    }

    public static View createColoredDivider(Context context, String color, int size) {
        View line = new View(context);
        Resources resources = context.getResources();

        int colorId = resources.getColor(R.color.lineColor);
        // Only "A" uses listDividerA, and any other string uses 0xFFECEBEB. color must not be
        // null.
        if (color.equals("A")) {
            colorId = resources.getColor(R.color.listDividerA);
        } else {
            colorId = 0xFFECEBEB;
        }

        line.setBackgroundColor(colorId);
        // Only a minimum height is set, so the parent's layout params may make it taller.
        line.setMinimumHeight(size);
        return line;
    }

    /**
     * 创建设置项之间的间隔
     */
    public static View createSettingSpace(Context context) {
        View view = new View(context);
        Resources resources = context.getResources();
        int height = (int) resources.getDimension(R.dimen.setting_item_space_height);

        // Being clickable, the gap consumes taps instead of passing them to whatever lies behind
        // it.
        view.setClickable(true);
        view.setMinimumHeight(height);
        return view;
    }

    /**
     * 设置视图的长宽比例
     * @param view
     * @param width
     * @param height
     */
    public static void setViewRatio(View view, int width, int height) {
        // Stretches the view to screen width and keeps width to height; for 16:9 on a 1080 px
        // screen the height is 9*1080/16 = 607. The view must already have layout params, and
        // width must not be 0.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int viewWidth = DensityUtils.getScreenWidth();
        int viewHeight = height * viewWidth / width;

        layoutParams.height = viewHeight;
        layoutParams.width = viewWidth;
        view.setLayoutParams(layoutParams);
    }

    public static void hideKeyboard(final View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(final EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(editText, 1);
        }
    }

    /**
     * 计算视频宽高比
     *
     * @param width  视频宽度
     * @param height 视频高度
     */
    public static VideoSizeBean calcVideoSize(int width, int height) {
        return calcVideoSize(width, height, DensityUtils.getScreenWidth(), 0, 0);
    }

    /**
     * 计算视频宽高比
     *
     * @param width     视频宽度
     * @param height    视频高度
     * @param limitSize 宽度上限
     */
    public static VideoSizeBean calcVideoSize(int width, int height, int limitSize) {
        return calcVideoSize(width, height, limitSize, 0, 0);
    }

    /**
     * 计算视频宽高比
     *
     * @param width     视频宽度
     * @param height    视频高度
     * @param limitSize 宽度上限
     * @param ratioX    比例的宽
     * @param ratioY    比例的高
     */
    public static VideoSizeBean calcVideoSize(int width, int height, int limitSize, int ratioX, int ratioY) {
        // A zero dimension skips scaling and returns the input as is.
        if (width == 0 || height == 0) {
            return new VideoSizeBean(width, height);
        }

        if (limitSize == 0) {
            limitSize = DensityUtils.getScreenWidth();
        }
        int newWidth = limitSize;
        // Scales height to the limit width while keeping the video's aspect ratio.
        int newHeight = height * newWidth / width;

        // If the video is taller than ratioX:ratioY, height is capped at that ratio and width is
        // shrunk to match; with the default 0:0 both sides are 0 and no cap applies. Example
        // 720x1280, limit 1080, ratio 3:4: height 1920, then 3840 > 2880 caps height at 1440 and
        // width becomes 810.
        if (height * ratioX > width * ratioY) {
            newHeight = newWidth * ratioY / ratioX;
            newWidth = width * newHeight / height;
        }

        return new VideoSizeBean(newWidth, newHeight);
    }
}
