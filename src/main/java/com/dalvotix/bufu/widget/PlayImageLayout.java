/*
 * A framed row for a PK group: an image filling the width, with a state label on its top end
 * corner. setPromoteImage only stores the image address. setPkMsgBean decides what is shown, so
 * the address must be set before the group to take effect.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.bean.PkMsgBean;
import com.dalvotix.bufu.tools.ImageLoader;

/**
 * One row of the PK group list. A group shown as a promotion (showType) carries the promotion
 * image; a finished group (done) is marked so. The row keeps its group for the click handler.
 */
public class PlayImageLayout extends FrameLayout {

    private final ImageView imageView;
    private final TextView stateView;
    /**
     * Kept so click handlers can read the group back through getPkMsgBean.
     */
    private PkMsgBean pkMsgBean;
    private String promoteImage;

    public PlayImageLayout(Context context) {
        this(context, null);
    }

    public PlayImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With WRAP_CONTENT height, the row takes the image's aspect ratio.
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        // The state label is white text on a translucent dark background, so it stays readable
        // over the image.
        stateView.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        // A horizontal padding of 6 dp and half of that vertically, converted to pixels with the
        // screen density.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        stateView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    public void setPromoteImage(String promoteImage) {
        this.promoteImage = promoteImage;
    }

    public void setPkMsgBean(PkMsgBean pkMsgBean) {
        this.pkMsgBean = pkMsgBean;
        // The promotion image is loaded only when the group's show type is set and an address was
        // given.
        if (pkMsgBean.getShowType() && promoteImage != null) {
            ImageLoader.loadImage(getContext(), promoteImage, imageView);
        } else {
            // Otherwise the image is cleared, so a reused row does not keep a previous group's
            // picture.
            imageView.setImageDrawable(null);
        }
        // The label shows one text for a finished group and another for a group still running.
        stateView.setText(pkMsgBean.getDone() ? "已结束" : "进行中");
    }

    public PkMsgBean getPkMsgBean() {
        return pkMsgBean;
    }
}
