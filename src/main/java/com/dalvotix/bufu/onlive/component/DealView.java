/*
 * Animates a five-card deal inside a RelativeLayout. setData turns a CardsBean's card list into
 * image paths, and startDeal then slides five ImageViews in one after another, each slide starting
 * from the end callback of the one before. The first four cards show their faces at once; the
 * fifth shows the back image and calls the deal listener when it lands. startFlip later turns that
 * fifth card over, swaps in its face while it is edge-on, and calls the other listener. setData
 * must run before startDeal, and startFlip only after the fifth card exists.
 */
package com.dalvotix.bufu.onlive.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.onlive.bean.CardsBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.CardManager;

/**
 * 发牌效果
 */

public class DealView extends RelativeLayout {

    public static final String TAG = "DealView";
    private ImageView firstCardView;
    private ImageView secondCardView;
    private ImageView thirdCardView;
    private ImageView fourthCardView;
    /**
     * Called when startFlip's whole flip finishes; it is null-checked there, so it may be left
     * unset.
     */
    private AnimationEndListener animationEndListener;
    /**
     * Called when the fifth slide ends, with no null check, so it must be set before the deal
     * reaches the fifth card.
     */
    private AnimationEndListener dealAnimationEndListener;
    /**
     * One LayoutParams object is shared by all five cards, so every card starts at the same spot
     * and they differ only in their final translationX.
     */
    private RelativeLayout.LayoutParams cardLayoutParams;
    private ImageView fifthCardView;
    private int cardOverlap;//每张牌的重叠区域
    private String firstCardUrl;
    private String secondCardUrl;
    private String thirdCardUrl;
    private String fourthCardUrl;
    private String fifthCardUrl;
    private ObjectAnimator firstSlideAnimator;
    private ObjectAnimator secondSlideAnimator;
    private ObjectAnimator thirdSlideAnimator;
    private ObjectAnimator fourthSlideAnimator;
    private ObjectAnimator fifthSlideAnimator;
    private ObjectAnimator flipAnimator;
    /**
     * The leftward slide that lands the first card; each later card stops one dp2px(cardMargin)
     * less far.
     */
    private int slideDistance;
    /**
     * A dp value, passed through DensityUtils.dp2px wherever it is used, both for the start offset
     * and for the step between landing spots.
     */
    private final int cardMargin = 15;

    public DealView(Context context) {
        this(context, null);
    }

    public DealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public void setDealAnimationEnd(AnimationEndListener animationEndListener) {
        this.dealAnimationEndListener = animationEndListener;
    }


    public void setAnimationEnd(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;

    }



    public void startDeal() {
        startDealing();
    }

    /**
     * 开始发牌 首先是第一张牌
     */
    private void startDealing() {
        // With no context no views can be made, so the deal does not start and neither listener
        // fires.
        if (getContext() == null) {
            return;
        }
        firstCardView = new ImageView(getContext());
        ImageLoader.loadImage(getContext(), firstCardUrl, firstCardView);
        // v is a third of the screen width left after four dp2px(10) gaps; for example, width 1080
        // with dp2px(10)=30 gives v=(1080-120)/3=320.
        float v = (float) ((DensityUtils.getScreenWidth() - 4 * DensityUtils.dp2px(10)) / 3.0);
        //卡片
        cardLayoutParams = new LayoutParams(DensityUtils.dp2px(32), DensityUtils.dp2px(44));
        // Cards start one v plus one margin in from the left; with v=320 and dp2px(15)=45,
        // leftMargin is 365.
        cardLayoutParams.leftMargin = (int) (DensityUtils.dp2px(cardMargin) + v);//开始起点的位置
        addView(firstCardView, cardLayoutParams);

        //重叠区域
        cardOverlap = (int) ((v - (DensityUtils.dp2px(cardMargin) * 4 + DensityUtils.dp2px(35))) / 2f);
        // With v=320, dp2px(15)=45 and dp2px(35)=105, cardOverlap is (int)((320-285)/2)=17 and
        // slideDistance is (int)(320-17+45)=348, so the first card comes to rest at 365-348=17.
        slideDistance = ((int) (v - cardOverlap + DensityUtils.dp2px(cardMargin)));//滑动距离

        // A view that was just added has not been laid out yet, so getWidth() is 0 here and the
        // slide starts at the card's layout position.
        firstSlideAnimator = ObjectAnimator.ofFloat(firstCardView, "translationX", firstCardView.getWidth(), -slideDistance);
        firstSlideAnimator.setDuration(350);
        firstSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The next card is dealt only from this end callback, so removing the listeners
                // stops the rest of the deal.
                dealSecondCard();
            }
        });
        firstSlideAnimator.start();
    }

    private void dealSecondCard() {
        secondCardView = new ImageView(getContext());
        addView(secondCardView, cardLayoutParams);
        ImageLoader.loadImage(getContext(), secondCardUrl, secondCardView);

        // Stops one margin short of the first card; in the example the end value is -303, resting
        // at 62, so the five cards land 45 px apart at 17, 62, 107, 152 and 197.
        secondSlideAnimator = ObjectAnimator.ofFloat(secondCardView, "translationX", secondCardView.getWidth(), -(slideDistance - DensityUtils.dp2px(cardMargin) * 1));
        secondSlideAnimator.setDuration(350);
        secondSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dealThirdCard();
            }
        });
        secondSlideAnimator.start();
    }

    private void dealThirdCard() {
        thirdCardView = new ImageView(getContext());
        addView(thirdCardView, cardLayoutParams);
        ImageLoader.loadImage(getContext(), thirdCardUrl, thirdCardView);

        thirdSlideAnimator = ObjectAnimator.ofFloat(thirdCardView, "translationX", thirdCardView.getWidth(), -(slideDistance - DensityUtils.dp2px(cardMargin) * 2));
        thirdSlideAnimator.setDuration(350);
        thirdSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dealFourthCard();
            }
        });
        thirdSlideAnimator.start();
    }

    private void dealFourthCard() {
        fourthCardView = new ImageView(getContext());
        addView(fourthCardView, cardLayoutParams);
        ImageLoader.loadImage(getContext(), fourthCardUrl, fourthCardView);

        fourthSlideAnimator = ObjectAnimator.ofFloat(fourthCardView, "translationX", fourthCardView.getWidth(), -(slideDistance - DensityUtils.dp2px(cardMargin) * 3));
        fourthSlideAnimator.setDuration(350);
        fourthSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dealFifthCard();
            }
        });
        fourthSlideAnimator.start();
    }

    private void dealFifthCard() {
        fifthCardView = new ImageView(getContext());
        addView(fifthCardView, cardLayoutParams);
        // The fifth card is dealt face down; its face URL from setData is loaded only during
        // startFlip.
        String cardUrl = CardManager.getInstance().getPathAt(52);//生成一个背景牌
        ImageLoader.loadImage(getContext(), cardUrl, fifthCardView);

        fifthSlideAnimator = ObjectAnimator.ofFloat(fifthCardView, "translationX", fifthCardView.getWidth(), -(slideDistance - DensityUtils.dp2px(cardMargin) * 4));
        fifthSlideAnimator.setDuration(300);
        fifthSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends the deal chain; startFlip can only run after this point because it animates
                // fifthCardView.
                dealAnimationEndListener.onAnimationEnd(animation);
            }
        });
        fifthSlideAnimator.start();
    }

    /**
     * 第五张牌翻转
     * @param delay
     */
    public void startFlip(int delay) {
        final AnimatorSet animatorSet = new AnimatorSet();
        // The first half turns the card from 180° to 270°, where it is edge-on, so loading the
        // face at that moment hides the image swap; the second half turns it on to 360°, face up.
        flipAnimator = ObjectAnimator.ofFloat(fifthCardView, "rotationY", 180, 270);
        flipAnimator.setDuration(300);
        flipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs between the two halves, because playSequentially starts flipAnimator2 only
                // after this animator ends.
                ImageLoader.loadImage(getContext(), fifthCardUrl, fifthCardView);
            }
        });
        ObjectAnimator flipAnimator2 = ObjectAnimator.ofFloat(fifthCardView, "rotationY", 270, 360);
        flipAnimator2.setDuration(300);

        animatorSet.playSequentially(flipAnimator, flipAnimator2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Fires once both halves have finished, after the face image load has been
                // requested.
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(animation);
                }
            }
        });
        // Holds off the whole flip, both halves, by delay milliseconds.
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }

    /**
     * Fills the five URL fields that the deal reads, so it must run before startDeal; an empty
     * list leaves the URLs from an earlier call in place.
     */
    public void setData(CardsBean cardsBean) {
        int cardNum;
        for (int i = 0; i < cardsBean.getCard_list().size(); i++) {
            cardNum = cardsBean.getCard_list().get(i).getCard_num();
            int cardType = cardsBean.getCard_list().get(i).getCard_type();

            // 13 cards per suit
            int type = (cardType - 1) * 13 + cardNum - 1;
            String cardUrl = CardManager.getInstance().getPathAt(type);
            if (i == 0) {
                firstCardUrl = cardUrl;
            } else if (i == 1) {
                secondCardUrl = cardUrl;
            } else if (i == 2) {
                thirdCardUrl = cardUrl;
            } else if (i == 3) {
                fourthCardUrl = cardUrl;
            } else {
                fifthCardUrl = cardUrl;
            }
        }
    }

    public void clearCards() {
        // Only firstCardView is checked; startDealing sets it first, so a non-null value means a
        // deal has begun.
        if (firstCardView != null) {
            removeView(firstCardView);
            removeView(secondCardView);
            removeView(thirdCardView);
            removeView(fourthCardView);
            removeView(fifthCardView);
        }

    }

    public interface AnimationEndListener {
        void onAnimationEnd(Animator animation);
    }

    /**
     * Detaches callbacks but cancels nothing. A running slide still finishes, but it no longer
     * deals the next card or calls the deal listener, and a running flip keeps showing the back
     * image.
     */
    public void removeAnimatorListeners() {
        if (firstSlideAnimator != null) {
            firstSlideAnimator.removeAllListeners();
        }
        if (secondSlideAnimator != null) {
            secondSlideAnimator.removeAllListeners();
        }
        if (thirdSlideAnimator != null) {
            thirdSlideAnimator.removeAllListeners();
        }
        if (fourthSlideAnimator != null) {
            fourthSlideAnimator.removeAllListeners();
        }
        if (fifthSlideAnimator != null) {
            fifthSlideAnimator.removeAllListeners();
        }
        if (flipAnimator != null) {
            flipAnimator.removeAllListeners();
        }

    }
}
