/*
 * Builds its whole view tree in code: the picture first, then the name and signature, then a
 * horizontal row that splits its width among the like, follow and fan counts. setData fills
 * everything from a UserInfoBean, while the count setters let the host change a single number
 * later. A tap on the picture reaches the ProfileHeaderListener only while isOther is false. The
 * unChangeImage flag is read on each setData call, so it must be set before the data it should
 * affect.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.tools.ImageLoader;

/**
 * Head of the older profile page (fragment/MyinfoFragment): the user's background picture, name
 * and signature, and the counts of likes, follows and fans. On one's own page (setIsOther(false))
 * a tap on the picture asks the listener to change it. Once setUnChangeImage(true) is set, new
 * data leaves the picture shown as it is.
 */
public class ProfileHeaderView extends LinearLayout {

    /**
     * Public so the host can reach the picture and the three counts directly.
     */
    public final ImageView backgroundImage;
    public final TextView likesView;
    public final TextView attentionView;
    public final TextView fansView;
    private final TextView nameText;
    private final TextView signatureText;

    private boolean isOther;
    private boolean unChangeImage;
    private ProfileHeaderListener listener;

    public ProfileHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        backgroundImage = new ImageView(context);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.setAdjustViewBounds(true);
        backgroundImage.setOnClickListener(v -> {
            // isOther and listener are read at tap time, so both may be set after construction.
            if (!isOther && listener != null) {
                listener.onBackgroundClick();
            }
        });
        addView(backgroundImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nameText = addText(this);
        signatureText = addText(this);
        LinearLayout counts = new LinearLayout(context);
        counts.setOrientation(HORIZONTAL);
        addView(counts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        likesView = addText(counts);
        attentionView = addText(counts);
        fansView = addText(counts);
        // The counts read 0 until data arrives.
        setLikesNumber(0);
        setAttentionNum(0);
        setFansNumber(0);
    }

    private TextView addText(LinearLayout parent) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        // In the row of counts the three share the width; under the picture a text takes it all.
        parent.addView(text, parent == this ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return text;
    }

    public void setIsOther(boolean isOther) {
        this.isOther = isOther;
    }

    public void setUnChangeImage(boolean unChangeImage) {
        this.unChangeImage = unChangeImage;
    }

    public void setOnMyCilckListener(ProfileHeaderListener listener) {
        this.listener = listener;
    }

    public void setData(UserInfoBean userInfo) {
        // A null user leaves the header exactly as it was.
        if (userInfo == null) {
            return;
        }
        // With the flag set, only the picture is kept; the name, signature and counts still
        // change.
        if (!unChangeImage) {
            ImageLoader.loadImage(getContext(), userInfo.getBg_url(), backgroundImage);
        }
        nameText.setText(userInfo.getNick_name());
        signatureText.setText(userInfo.getSignature());
        // The signature line takes no space when the user has none, whether it is null or empty.
        signatureText.setVisibility(userInfo.getSignature() == null || userInfo.getSignature().isEmpty() ? View.GONE : View.VISIBLE);
        setLikesNumber(userInfo.getEnjoy_num());
        setAttentionNum(userInfo.getAnumber());
        setFansNumber(userInfo.getFnumber());
    }

    /**
     * Each count setter rewrites only its own text, so the setters may be called in any order.
     */
    public void setLikesNumber(int number) {
        likesView.setText(number + " 赞");
    }

    public void setAttentionNum(int number) {
        attentionView.setText(number + " 关注");
    }

    public void setFansNumber(int number) {
        fansView.setText(number + " 粉丝");
    }

    public interface ProfileHeaderListener {
        void onBackgroundClick();
    }
}
