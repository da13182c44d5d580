/*
 * Scrolls gift notices across the screen one at a time. addGift appends to a list and, when idle,
 * showNextGift fills the avatar, giver name and gift text from the list's first entry and runs a
 * 9-second translationX animation. The end listener removes that entry and shows the next, so
 * while busy the first element is the gift on screen. Tapping the banner opens the live room the
 * gift came from, or shows a toast if it is the current room. clear, also run on detach, empties
 * the list and cancels the animation.
 */
package com.dalvotix.bufu.onlive.component;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveGiftAllBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftRunWay extends LinearLayout {

    /**
     * Must be set before a shown gift can be tapped, since the click handler reads its room id.
     */
    LiveRoomInfoBean roomInfo;

    /**
     * Non-null only between showNextGift and the end of its animation.
     */
    LiveGiftAllBean currentGift;

    private List<LiveGiftAllBean> pendingGifts;

    /**
     * True when no notice is animating. addGift uses it to decide whether to start showing.
     */
    private boolean idle = true;

    @BindView(R.id.giver_head)
    HeaderView mGiverHead;

    @BindView(R.id.giver_name)
    TextView mGiverName;

    @BindView(R.id.gift_name)
    TextView mGiftName;

    @BindView(R.id.gift_image)
    ImageView mGiftImgView;

    private ObjectAnimator animator;

    public LiveGiftRunWay(Context context) {
        this(context, null);
    }

    public LiveGiftRunWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.gift_notice_bg);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // Inflates into this layout before ButterKnife binds, so the bound ids exist.
        inflate(context, R.layout.component_live_gift_way, this);
        initViews();
        // Starts INVISIBLE; after each notice it is set GONE instead.
        hideView();
        bindClickListener();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        ButterKnife.bind(this);
        pendingGifts = new ArrayList<>();
    }

    /**
     * 隐藏view
     */
    private void hideView() {
        setVisibility(INVISIBLE);
    }

    /**
     * 绑定监听器
     */
    private void bindClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentGift != null) {
                    // Compares the gift's live id as a string with this room's id.
                    if (String.valueOf(currentGift.getData().getLive_id()).equals(roomInfo.getRoomId())) {
                        ToastHelper.showShort("亲，是同一个直播间哦！");
                    } else {
                        LiveToActivityInfo info = new LiveToActivityInfo(currentGift.getData().getType(),
                                currentGift.getData().getIs_official(), 0,
                                currentGift.getData().getLive_id(),
                                currentGift.getData().getLive_uid(),
                                currentGift.getData().getCover_image(),
                                currentGift.getData().getPkCover(),
                                currentGift.getData().getPkUid(),
                                currentGift.getData().getPkName(), 0L);
                        ActivityInfoLauncher.joinLive(getContext(),info);
                    }
                }
            }
        });
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * 新增送礼信息
     *
     * @param info 礼物信息
     */
    public void addGift(LiveGiftAllBean info) {
        // Always queued, even when the gift will be shown right away, because showNextGift reads
        // index 0 and the end listener removes it.
        pendingGifts.add(info);
        if (idle) {
            idle = false;
            showNextGift();
        }
    }

    /**
     * 显示下一个礼物
     */
    private void showNextGift() {
        currentGift = pendingGifts.get(0);
        mGiverHead.setHeadImg(currentGift.getInfo().getAvatars());
        mGiverHead.setSub(currentGift.getInfo().getAuthImage());
        String uName = currentGift.getInfo().getNickName();
        // Nicknames longer than 4 characters keep the first 4 plus an ellipsis: "abcdef" becomes
        // "abcd…".
        if (uName.length() > 4) {
            uName = uName.substring(0, 4) + "…";
        }
        mGiverName.setText(uName);

        String nick = currentGift.getData().getbUserName();
        String giftText;
        if (nick != null) {
            // Skips as many leading characters of the super gift word as "送给了" plus the full
            // nickname take up, then rebuilds the text with the shortened nickname. For a
            // 9-character nickname skipLen is 12, so a 14-character word keeps its last 2
            // characters. If the word is not longer than skipLen, it is appended whole.
            int skipLen = "送给了".length() + nick.length();
            String right = currentGift.getData().getSuperGiftWord();
            if (skipLen < right.length()) {
                right = right.substring(skipLen, right.length());
            }
            if (nick.length() > 4) {
                nick = nick.substring(0, 4) + "…";
            }
            giftText = "送给了" + nick + right;
        } else {
            giftText = currentGift.getData().getSuperGiftWord();
        }
        mGiftName.setText(giftText);

        ImageLoader.loadBitmapIntoViewNoPlaceholder(getContext(), currentGift.getData().getGiftUrl(), mGiftImgView);
        setVisibility(VISIBLE);
        if (animator != null) {
            animator.cancel();
        }
        // Moves from one own width to the right to one width to the left. Both ends come from the
        // current width, so before the first layout both are 0.
        animator = ObjectAnimator.ofFloat(this, "translationX", getWidth(), -getWidth());
        animator.setInterpolator(new SineInterpolator());
        animator.setDuration(9000);
        animator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cleared before showNextGift runs so that call does not cancel anything.
                animator = null;
                idle = true;
                mGiftImgView.setImageResource(0);
                setVisibility(GONE);
                if (!pendingGifts.isEmpty()) {
                    // Guarded because clear may already have emptied the list.
                    pendingGifts.remove(0);
                }
                currentGift = null;
                if (!pendingGifts.isEmpty()) {
                    showNextGift();
                    // Set after the call because showNextGift does not change idle itself.
                    idle = false;
                }
            }
        });
        animator.start();
    }

    public void clear() {
        // Empties the list first; cancelling an Animator also calls onAnimationEnd, which then
        // finds nothing to show next.
        pendingGifts.clear();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
    }

    /**
     * Maps 0→0, 0.25→≈0.354, 0.5→0.5, 0.75→≈0.646, 1→1. Its slope is zero at 0.5, where
     * translationX is 0, so the banner slows to a pause over its laid-out position halfway
     * through.
     */
    class SineInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            if (input <= 0.5) {
                return (float) (Math.sin(Math.PI * input) / 2);
            } else {
                return (float) ((2 - Math.sin(Math.PI * input)) / 2);
            }
        }
    }
}
