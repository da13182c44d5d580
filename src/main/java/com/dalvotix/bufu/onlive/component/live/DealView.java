/*
 * Deals five card images one after another into this layout, each sliding left to its own stop,
 * then flips the fifth card face-up on request. setData must run first to fill the five image
 * paths. start then begins a chain in which each slide animator's end callback adds and animates
 * the next card, and the end of the fifth card's slide fires the deal listener. flipCards relies
 * on the fifth card already existing, and removeCards and clearListeners tear down the card views
 * and the chained callbacks.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.onlive.bean.CardsBean;
import com.dalvotix.bufu.tools.CardManager;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;

public class DealView extends RelativeLayout {
    public static final String TAG = "DealView";
    private ImageView cardImage1;
    private ImageView cardImage2;
    private ImageView cardImage3;
    private ImageView cardImage4;
    private ImageView cardImage5;
    /**
     * One LayoutParams instance is created in dealFirstCard and reused for all five cards, so
     * every card is added at the same left margin and the cards differ only by translationX.
     */
    private RelativeLayout.LayoutParams cardLayoutParams;
    private String cardUrl1;
    private String cardUrl2;
    private String cardUrl3;
    private String cardUrl4;
    private String cardUrl5;
    /**
     * offset and stackOffset are computed once in dealFirstCard and read by every later deal step;
     * stackOffset is the distance the first card slides left.
     */
    private int offset;
    private int stackOffset;
    /**
     * animationEndListener is told when the flip finishes; dealAnimationEndListener is told when
     * the fifth card finishes sliding and must be set before start, since that callback calls it
     * directly.
     */
    private AnimationEndListener animationEndListener;
    private AnimationEndListener dealAnimationEndListener;
    /**
     * Gap in dp between neighbouring card stops; each later card stops this distance, converted to
     * px, short of the card before it.
     */
    private final int cardMargin = 15;
    private ObjectAnimator slideAnimator1;
    private ObjectAnimator slideAnimator2;
    private ObjectAnimator slideAnimator3;
    private ObjectAnimator slideAnimator4;
    private ObjectAnimator slideAnimator5;
    private ObjectAnimator flipAnimator;

    public void setDealAnimationEnd(AnimationEndListener animationEnd) {
        this.dealAnimationEndListener = animationEnd;
    }


    public void setAnimationEnd(AnimationEndListener animationEnd) {
        this.animationEndListener = animationEnd;
    }

    public DealView(Context context) {
        this(context, null);
    }

    public DealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(){
        dealFirstCard();
    }

    private void dealFirstCard() {
        // Without a context no views can be created, so the chain does not begin and no later step
        // runs.
        if (getContext() == null) {
            return;
        }
        cardImage1 = new ImageView(getContext());
        ImageLoader.loadSourceNoPlaceholder(getContext(), cardUrl1, cardImage1);
        // Width of one of three boxes across the screen with four 10dp gaps; for example a 1080 px
        // screen where dip2px(10) is 30 gives (1080 - 120) / 3 = 320.
        float boxWidth = (float) ((DensityUtils.getScreenWidth() - DensityUtils.dip2px((float) 10) * 4) / 3.0);
        cardLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px((float) 32), DensityUtils.dip2px((float) 44));
        // Every card starts one box width plus one margin from the left edge.
        cardLayoutParams.leftMargin = (int) (boxWidth + DensityUtils.dip2px((float) cardMargin));
        addView(cardImage1, cardLayoutParams);//底牌

        // Continuing the example with dip2px(15) = 45 and dip2px(35) = 105: offset = (320 - (180 +
        // 105)) / 2 = 17 and stackOffset = 320 - 17 + 45 = 348, so the five cards end at
        // translationX -348, -303, -258, -213 and -168.
        offset = (int) ((boxWidth - (DensityUtils.dip2px((float) cardMargin) * 4 + DensityUtils.dip2px((float) 35))) / 2);
        stackOffset = (int) (boxWidth - offset + DensityUtils.dip2px((float) cardMargin));//所有卡牌一左一右的偏移量

        // The view has just been added and not yet laid out, so getWidth() is 0 here and the slide
        // starts from translationX 0.
        slideAnimator1 = ObjectAnimator.ofFloat(cardImage1, "translationX", cardImage1.getWidth(), -stackOffset);
        slideAnimator1.setDuration(350);
        // The next card is dealt only when this slide ends, which keeps the deal strictly
        // sequential; removing this listener stops the chain.
        slideAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dealSecondCard();
            }
        });
        slideAnimator1.start();
    }

    private void dealSecondCard() {
        cardImage2 = new ImageView(getContext());
        addView(cardImage2, cardLayoutParams);//底牌
        ImageLoader.loadSourceNoPlaceholder(getContext(), cardUrl2, cardImage2);
        // Stops one margin short of the first card, so the cards fan out by cardMargin each.
        slideAnimator2 = ObjectAnimator.ofFloat(cardImage2, "translationX", cardImage2.getWidth(), -(stackOffset - 1 * DensityUtils.dip2px((float) cardMargin)));
        slideAnimator2.setDuration(350);
        slideAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dealThirdCard();
            }
        });
        slideAnimator2.start();
    }

    private void dealThirdCard() {
        cardImage3 = new ImageView(getContext());
        addView(cardImage3, cardLayoutParams);//底牌
        ImageLoader.loadSourceNoPlaceholder(getContext(), cardUrl3, cardImage3);
        slideAnimator3 = ObjectAnimator.ofFloat(cardImage3, "translationX", cardImage3.getWidth(), -(stackOffset - 2 * DensityUtils.dip2px((float) cardMargin)));
        slideAnimator3.setDuration(350);
        slideAnimator3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dealFourthCard();
            }
        });
        slideAnimator3.start();
    }

    private void dealFourthCard() {
        cardImage4 = new ImageView(getContext());
        addView(cardImage4, cardLayoutParams);//底牌
        ImageLoader.loadSourceNoPlaceholder(getContext(), cardUrl4, cardImage4);
        slideAnimator4 = ObjectAnimator.ofFloat(cardImage4, "translationX", cardImage4.getWidth(), -(stackOffset - 3 * DensityUtils.dip2px((float) cardMargin)));
        slideAnimator4.setDuration(350);
        slideAnimator4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dealFifthCard();
            }
        });
        slideAnimator4.start();
    }

    /**
     * 第五张牌先显示索引52的图片，翻转时再加载真实牌面
     */
    private void dealFifthCard() {
        cardImage5 = new ImageView(getContext());
        addView(cardImage5, cardLayoutParams);//底牌
        String overPath = CardManager.getInstance().getPathAt(52);
        ImageLoader.loadSourceNoPlaceholder(getContext(), overPath, cardImage5);
        slideAnimator5 = ObjectAnimator.ofFloat(cardImage5, "translationX", cardImage5.getWidth(), -(stackOffset - 4 * DensityUtils.dip2px((float) cardMargin)));
        // The last slide runs for 300 ms instead of the 350 ms used by the first four cards.
        slideAnimator5.setDuration(300);
        slideAnimator5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dealAnimationEndListener.onDealEnd(animation);
            }
        });
        slideAnimator5.start();
    }


    /**
     * Flips the fifth card about the vertical axis in two 300 ms halves after startDelay ms, so it
     * must be called after dealFifthCard has created cardImage5.
     */
    public void flipCards(int startDelay) {
        AnimatorSet animatorSet5 = new AnimatorSet();
        flipAnimator = ObjectAnimator.ofFloat(cardImage5, "rotationY", 180f, 270f);
        flipAnimator.setDuration(300);
        flipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At 270 degrees the card is edge-on, so the real face is loaded here where the
                // swap is not visible; the second half then turns the card on to 360.
                ImageLoader.loadSourceNoPlaceholder(getContext(), cardUrl5, cardImage5);
            }
        });
        ObjectAnimator flipAnimator2 = ObjectAnimator.ofFloat(cardImage5, "rotationY", 270f, 360f);
        flipAnimator2.setDuration(300);
        animatorSet5.playSequentially(flipAnimator, flipAnimator2);
        // Completion is reported only when the whole two-part set ends, and this listener is
        // checked for null before use.
        animatorSet5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.onDealEnd(animation);
                }
            }
        });
        animatorSet5.setStartDelay(startDelay);
        animatorSet5.start();
    }

    /**
     * Maps each card to a path at index (cardType - 1) * 13 + cardNum - 1, e.g. type 2, number 5
     * gives 13 + 4 = 17. The first four entries fill cardUrl1 to cardUrl4 and every later entry
     * overwrites cardUrl5, so the last one wins; a list shorter than five leaves the remaining
     * paths as they were. Call it before start, because each deal step reads its path as the card
     * is created.
     */
    public void setData(CardsBean bean) {
        for (int i = 0; i < bean.getCard_list().size(); i++){
            int cardNum = bean.getCard_list().get(i).getCard_num();
            int cardType = bean.getCard_list().get(i).getCard_type();
            String path = CardManager.getInstance().getPathAt((cardType - 1) * 13 + cardNum - 1);
            if (i == 0) {
                cardUrl1 = path;
            } else if (i == 1) {
                cardUrl2 = path;
            } else if (i == 2) {
                cardUrl3 = path;
            } else if (i == 3) {
                cardUrl4 = path;
            } else {
                cardUrl5 = path;
            }
        }
    }

    /**
     * 移除所有卡牌
     */
    public void removeCards(){
        // cardImage1 is the first view the deal creates, so a null here means start has never
        // dealt a card.
        if (cardImage1 != null) {
            removeView(cardImage1);
            removeView(cardImage2);
            removeView(cardImage3);
            removeView(cardImage4);
            removeView(cardImage5);
        }
    }

    /**
     * 清除动画的监听器
     */
    public void clearListeners(){
        // Removing these listeners stops any pending card from being dealt and the deal-end
        // callback from firing when the view is torn down mid-deal.
        if (slideAnimator1!= null) {
            slideAnimator1.removeAllListeners();
        }
        if (slideAnimator2 != null) {
            slideAnimator2.removeAllListeners();
        }
        if (slideAnimator3!= null) {
            slideAnimator3.removeAllListeners();
        }
        if (slideAnimator4!= null) {
            slideAnimator4.removeAllListeners();
        }
        if (slideAnimator5!= null) {
            slideAnimator5.removeAllListeners();
        }
        if (flipAnimator!= null) {
            flipAnimator.removeAllListeners();
        }
    }

    /**
     * 用于标识发牌是否结束的监听器
     */
    public interface AnimationEndListener {
        void onDealEnd(Animator animator);
    }
}
