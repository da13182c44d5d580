/*
 * A plain object, not a view. The constructor builds two view trees, headerLayout and tabLayout,
 * which the host adds where it needs them, plus a PopupWindow. setUserInfo fills the header and
 * keeps the bean for getUserInfo. The tabs track currentTab, which starts at 0, and report taps
 * through OnTabSelectListener. Every text is made by addText, which sizes it by its parent's
 * orientation. Listeners are read only when their events happen, so they may be set at any time
 * after construction.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.bean.UserOtherMediaInfoBean;
import com.dalvotix.bufu.tools.ImageLoader;

/**
 * Head of the older page of another user (fragment/OtherInfoFragment). headerLayout holds the
 * background picture, the avatar, name and signature, and the counts of follows (leftView), fans
 * (centerView) and likes (rightView); tabLayout holds the four tabs of the list below it: liked
 * works, contests, tagged works and topics. A tap on follows or fans opens popupWindow, whose two
 * rows go to the AttentionDialogListener; the back key closes it (OtherInfoFragment.handleKeyDown).
 */
public class UserInfoHeader {

    /**
     * Tab labels in index order. The index passed to onTabSelected and returned by getCurrentTab
     * follows this order, and tabViews holds one entry per label.
     */
    private static final String[] TAB_NAMES = {"喜欢", "比赛", "作品", "想法"};

    private final Context context;
    public final LinearLayout headerLayout;
    public final LinearLayout tabLayout;
    public final TextView leftView;
    public final TextView centerView;
    public final TextView rightView;
    public final PopupWindow popupWindow;
    private final ImageView backgroundImage;
    private final ImageView avatarImage;
    private final TextView nameText;
    private final TextView signatureText;
    private final TextView[] tabViews = new TextView[TAB_NAMES.length];

    /**
     * The last bean given to setUserInfo, including null.
     */
    private UserOtherMediaInfoBean userInfo;
    private int currentTab = 0;
    private OnTabSelectListener tabSelectListener;
    private OnUserInfoChangeListener userInfoChangeListener;
    private AttentionDialogListener attentionDialogListener;

    public UserInfoHeader(Context context) {
        this.context = context;
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        backgroundImage = new ImageView(context);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.setAdjustViewBounds(true);
        headerLayout.addView(backgroundImage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avatarImage = new ImageView(context);
        headerLayout.addView(avatarImage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nameText = addText(headerLayout);
        signatureText = addText(headerLayout);
        // Left at LinearLayout's default horizontal orientation, so addText shares the row's width
        // among the three counts.
        LinearLayout counts = new LinearLayout(context);
        headerLayout.addView(counts, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        leftView = addText(counts);
        centerView = addText(counts);
        rightView = addText(counts);
        // Every count starts at 0 until user data arrives.
        bindCounts(null);

        // Also horizontal by default, so the four tabs get equal widths.
        tabLayout = new LinearLayout(context);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            // Copied into a final local so that each click listener keeps its own tab index.
            final int index = i;
            tabViews[i] = addText(tabLayout);
            tabViews[i].setText(TAB_NAMES[i]);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // Marks tab 0, the starting currentTab.
        markTab();

        // 关注和粉丝的弹出框
        LinearLayout popupLayout = new LinearLayout(context);
        popupLayout.setOrientation(LinearLayout.VERTICAL);
        popupLayout.setBackgroundColor(Color.WHITE);
        // The last argument makes the popup focusable, so it takes focus and key input while it is
        // shown.
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, together with the outside-touchable flag, lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        TextView attentionRow = addText(popupLayout);
        attentionRow.setText("TA的关注");
        attentionRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row closes the popup before passing the tap on.
                popupWindow.dismiss();
                if (attentionDialogListener != null) {
                    attentionDialogListener.attentionListClick();
                }
            }
        });
        TextView fansRow = addText(popupLayout);
        fansRow.setText("TA的粉丝");
        fansRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (attentionDialogListener != null) {
                    attentionDialogListener.fansListClick();
                }
            }
        });
        View.OnClickListener showPopup = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup drops down beneath whichever count was tapped.
                popupWindow.showAsDropDown(v);
            }
        };
        // Only follows and fans open the popup; the likes count has no click action.
        leftView.setOnClickListener(showPopup);
        centerView.setOnClickListener(showPopup);
    }

    private TextView addText(LinearLayout parent) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // In a row the texts share the width; in a column each takes it all.
        parent.addView(text, parent.getOrientation() == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    /**
     * Shows the user's details and tells the OnUserInfoChangeListener, so the screen can pass them
     * on to the user's works it lists.
     */
    public void setUserInfo(UserOtherMediaInfoBean userInfo) {
        this.userInfo = userInfo;
        // A null bean, or a bean without user details, leaves the picture, avatar, name and
        // signature as they were. It sets the counts to 0 and notifies no listener.
        UserInfoBean user = userInfo == null ? null : userInfo.getUser_info();
        if (user != null) {
            ImageLoader.loadImage(context, user.getBg_url(), backgroundImage);
            ImageLoader.loadImage(context, user.getAvatars_url(), avatarImage);
            nameText.setText(user.getNick_name());
            signatureText.setText(user.getSignature());
            // The signature line collapses when it is null or empty.
            signatureText.setVisibility(user.getSignature() == null || user.getSignature().isEmpty() ? View.GONE : View.VISIBLE);
        }
        bindCounts(user);
        // The listener runs after the views are filled and the bean is stored, so getUserInfo
        // already returns the new details.
        if (user != null && userInfoChangeListener != null) {
            userInfoChangeListener.onUserInfoChanged();
        }
    }

    public UserOtherMediaInfoBean getUserInfo() {
        return userInfo;
    }

    private void bindCounts(UserInfoBean user) {
        // Each count is the number followed by its fixed label, and shows 0 when there is no user.
        leftView.setText((user == null ? 0 : user.getAnumber()) + " 关注");
        centerView.setText((user == null ? 0 : user.getFnumber()) + " 粉丝");
        rightView.setText((user == null ? 0 : user.getEnjoy_num()) + " 赞");
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Another tab becomes the current one and is reported; a tap on the current one is reported as reselected. */
    private void selectTab(int index) {
        // A tap on the current tab changes nothing and only reports a reselect.
        if (index == currentTab) {
            if (tabSelectListener != null) {
                tabSelectListener.onTabReselected();
            }
            return;
        }
        // currentTab is updated before markTab and the listener run, so both see the new index.
        currentTab = index;
        markTab();
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(index);
        }
    }

    private void markTab() {
        for (int i = 0; i < tabViews.length; i++) {
            // Exactly one tab is marked selected and drawn black; the rest are gray.
            tabViews[i].setSelected(i == currentTab);
            tabViews[i].setTextColor(i == currentTab ? Color.BLACK : Color.GRAY);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setOnUserInfoChangeListener(OnUserInfoChangeListener listener) {
        this.userInfoChangeListener = listener;
    }

    public void setAttentionDialogListener(AttentionDialogListener listener) {
        this.attentionDialogListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int index);

        void onTabReselected();
    }

    public interface OnUserInfoChangeListener {
        void onUserInfoChanged();
    }

    public interface AttentionDialogListener {
        void fansListClick();

        void attentionListClick();
    }
}
