/*
 * Custom RelativeLayout that runs the client side of a timed card-betting round in a live room. It
 * counts down a wait period, opens betting for a timed window and sends the user's chip bets to
 * the server. It then animates dealing and flipping four hands and, if the user bet, shows the win
 * or loss in a dialog. The host drives each round through resetRound, startBetting, showDeal,
 * showOtherBets and showBanker, or through getGameStatus to sync with the server, and calls
 * releaseResources when done. Click handlers, network callbacks and animation listeners share the
 * selected chip value, the canBet/betOpen flags, the running bet totals and the current dealBean.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.BettingRequest;
import com.dalvotix.bufu.bean.http.params.GameNiuResultRequest;
import com.dalvotix.bufu.bean.http.params.GameStatusRequest;
import com.dalvotix.bufu.bean.http.params.UserAppCoinRequest;
import com.dalvotix.bufu.bean.http.results.GameNiuResult;
import com.dalvotix.bufu.bean.http.results.GameStatusResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.UserAppCoinResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageBankerInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageDealBean;
import com.dalvotix.bufu.onlive.bean.json.MessageOtherBetBean;
import com.dalvotix.bufu.onlive.component.dialog.GameHelpDialog;
import com.dalvotix.bufu.onlive.component.dialog.LiveGameApplyDialog;
import com.dalvotix.bufu.onlive.component.dialog.LiveGameHistoryDialog;
import com.dalvotix.bufu.space.activity.MyspaceRecharge;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.HeaderView;

import java.io.IOException;

/**
 * Both constructors inflate game_niu_view into this layout, bind the views below with ButterKnife,
 * then run init and bindDealAnimations. Binding must come first because both of those methods
 * touch bound views.
 */
public class GameNiuView extends RelativeLayout {
    private static final String TAG = GameNiuView.class.getSimpleName();

    @BindView(R.id.player1)
    RelativeLayout mPlayer1;
    @BindView(R.id.player2)
    RelativeLayout mPlayer2;
    @BindView(R.id.player3)
    RelativeLayout mPlayer3;
    @BindView(R.id.playerBet2)
    TextView mPlayerBet2;
    @BindView(R.id.playerBet3)
    TextView mPlayerBet3;
    @BindView(R.id.playerBet4)
    TextView mPlayerBet4;
    @BindView(R.id.bankerLay)
    RelativeLayout mBankerLay;
    @BindView(R.id.banker_sum)
    TextView mBankerSum;
    @BindView(R.id.banker_header)
    HeaderView mHeader;
    @BindView(R.id.banker_name)
    TextView mName;
    @BindView(R.id.coinsBet1)
    Button mCoinsBet1;
    @BindView(R.id.coinsBet2)
    Button mCoinsBet2;
    @BindView(R.id.coinsBet3)
    Button mCoinsBet3;
    @BindView(R.id.coinsBet4)
    Button mCoinsBet4;
    @BindView(R.id.coinsBet5)
    Button mCoinsBet5;
    @BindView(R.id.result)
    ImageView mResult;
    @BindView(R.id.result2)
    ImageView mResult2;
    @BindView(R.id.result3)
    ImageView mResult3;
    @BindView(R.id.result4)
    ImageView mResult4;
    @BindView(R.id.deal)
    DealView mDeal;
    @BindView(R.id.deal2)
    DealView mDeal2;
    @BindView(R.id.deal3)
    DealView mDeal3;
    @BindView(R.id.deal4)
    DealView mDeal4;
    @BindView(R.id.playerLay)
    LinearLayout mPlayerLay;
    @BindView(R.id.dealLay)
    RelativeLayout mDealLay;
    @BindView(R.id.resultLay)
    LinearLayout mResultLay;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.player1CoinLay)
    RelativeLayout mPlayer1CoinLay;
    @BindView(R.id.myBet1)
    TextView mMyBet1;
    @BindView(R.id.myBet2)
    TextView mMyBet2;
    @BindView(R.id.myBet3)
    TextView mMyBet3;
    @BindView(R.id.player2CoinLay)
    RelativeLayout mPlayer2CoinLay;
    @BindView(R.id.player3CoinLay)
    RelativeLayout mPlayer3CoinLay;
    @BindView(R.id.help)
    ImageView help;
    @BindView(R.id.applyBanker)
    ImageView applyBanker;
    @BindView(R.id.resultList)
    ImageView resultList;
    @BindView(R.id.coinGameNum)
    TextView mCoinGame;
    /**
     * One player reused for every sound. It is null after releaseResources, and playSound then
     * does nothing.
     */
    private MediaPlayer mediaPlayer;
    private CountDownTimer betCountDownTimer;
    /**
     * Ten dp in pixels; used for chip targets, deal positions and random chip offsets.
     */
    private int margin;
    /**
     * One eighth of the screen width; the start positions of the flying chips are centres of these
     * columns.
     */
    private int columnWidth;
    /**
     * Left position where a flying chip starts, moved by selectCoinBet so the chip leaves from the
     * chosen chip button.
     */
    private int coinStartX;
    private String[] betCoinValues;
    /**
     * Chip value sent with the next bet, parsed from betCoinValues.
     */
    private int currentBetCoin;
    /**
     * Set false only while a bet request is in flight, so taps are ignored and a second request
     * cannot start until the first answers.
     */
    boolean canBet = true;
    /**
     * Indexed in step with resultDrawables through resultToSoundIndex, so both arrays need the
     * same 15 entries.
     */
    String[] resultSounds;
    private int[] resultDrawables;
    /**
     * Kept so the flip-end listeners can read each hand's result after showDeal returns.
     */
    MessageDealBean dealBean;
    private AlertDialog gameOverDialog;
    /**
     * Posts dismissDialogTask; releaseResources removes any pending post.
     */
    Handler handler = new Handler();

    Runnable dismissDialogTask = new Runnable() {
        @Override
        public void run() {
            if (null != gameOverDialog) {
                gameOverDialog.dismiss();
            }
        }
    };
    /**
     * Local coin balance, loaded by requestAppCoins and lowered by each successful bet.
     */
    int appCoinSum;
    private boolean soundEnabled = true;
    private CountDownTimer waitCountDownTimer;
    /**
     * Set only by a successful bet and cleared by resetRound; getWinOrLoseResult shows the dialog
     * only when it is true.
     */
    boolean hasBet;
    private LiveRoomInfoBean roomInfo;
    /**
     * Sum of this round's accepted bets; while zero, the final flip makes no result request.
     */
    int totalMyBet;
    /**
     * True from startBetting until its countdown finishes; only while it is true do area taps send
     * a bet request.
     */
    private boolean betOpen;
    /**
     * Each area's total as of the last showOtherBets message, used to decide whether a new chip
     * icon is added.
     */
    private int lastPlayer1Coin, lastPlayer2Coin, lastPlayer3Coin;
    /**
     * Overwritten by every createCoinChip call and then passed to addView for that same chip.
     */
    private RelativeLayout.LayoutParams coinLayoutParams;

    public GameNiuView(Context context) {
        super(context);
        ButterKnife.bind(this, inflate(context, R.layout.game_niu_view, this));
        init();
        bindDealAnimations();
    }

    public GameNiuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, inflate(context, R.layout.game_niu_view, this));
        init();
        bindDealAnimations();
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    private void init() {
        // Loads the balance as soon as the view exists, so the balance label is filled before the
        // first round.
        requestAppCoins();
        mediaPlayer = new MediaPlayer();
        columnWidth = DensityUtils.getScreenWidth() / 8;
        margin = DensityUtils.dp2px(10.0F);
        // Example: on a 1080 px wide screen, columnWidth is 135 and the start is 945 / 2 = 472,
        // the centre of the fourth column.
        coinStartX = (columnWidth * 7) / 2;
        // Comma-separated chip values from config. Each entry must parse as an int, or parseInt
        // throws here.
        betCoinValues = ConfigManager.getInstance().getValue("k67").split(",");
        for (int i = 0; i < betCoinValues.length; i++) {
            String current;
            // Values of 1000 and above are shown in thousands with integer division, e.g. "5000"
            // becomes "5k" and "1500" becomes "1k". Only the first five values reach a button.
            if (Integer.parseInt(betCoinValues[i]) >= 1000) {
                current = Integer.parseInt(betCoinValues[i]) / 1000 + "k";
            } else {
                current = betCoinValues[i];
            }
            if (i == 0) {
                mCoinsBet1.setText(current);
            } else if (i == 1) {
                mCoinsBet2.setText(current);
            } else if (i == 2) {
                mCoinsBet3.setText(current);
            } else if (i == 3) {
                mCoinsBet4.setText(current);
            } else if (i == 4) {
                mCoinsBet5.setText(current);
            }
        }

        resultDrawables = new int[]{
                R.drawable.niu0,
                R.drawable.niu1,
                R.drawable.niu2,
                R.drawable.niu3,
                R.drawable.niu4,
                R.drawable.niu5,
                R.drawable.niu6,
                R.drawable.niu7,
                R.drawable.niu8,
                R.drawable.niu9,
                R.drawable.niuniu,
                R.drawable.niu_bomb,
                R.drawable.niu_wuhua,
                R.drawable.niu_wuxiao,
                R.drawable.niu_shunzi
        };

        resultSounds = new String[]{
                "niu_0.mp3",
                "niu_1.mp3",
                "niu_2.mp3",
                "niu_3.mp3",
                "niu_4.mp3",
                "niu_5.mp3",
                "niu_6.mp3",
                "niu_7.mp3",
                "niu_8.mp3",
                "niu_9.mp3",
                "niu_10.mp3",
                "niu_bomb.mp3",
                "niu_wuhua.mp3",
                "niu_wuxiao.mp3",
                "niu_shunzi"
        };
        // Starts with the first chip selected and its value as the bet amount, matching the
        // first-chip case in selectCoinBet.
        mCoinsBet1.setSelected(true);
        currentBetCoin = Integer.parseInt(betCoinValues[0]);
    }

    private void bindDealAnimations() {
        // Horizontal step between the three lower hands. Example: width 1080 and margin 30 give
        // (1080 - 120) / 3 = 320.
        final float spacing = (float) ((DensityUtils.getScreenWidth() - margin * 4.0) / 3);
        // Deal order is mDeal2, then mDeal3, then mDeal4, then mDeal. Each end listener positions
        // and starts the next hand, and mDeal's end begins the flip chain.
        mDeal2.setDealAnimationEnd(new DealView.AnimationEndListener() {
            @Override
            public void onDealEnd(Animator animator) {
                RelativeLayout.LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // With the example numbers, mDeal3 sits at 320 + 30 = 350 px and mDeal4 at 640 +
                // 60 = 700 px.
                layoutParams.leftMargin = (int) (spacing + margin);
                mDeal3.setLayoutParams(layoutParams);
                mDeal3.start();
            }
        });
        mDeal3.setDealAnimationEnd(new DealView.AnimationEndListener() {
            @Override
            public void onDealEnd(Animator animator) {
                RelativeLayout.LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) (spacing * 2 + margin * 2);
                mDeal4.setLayoutParams(layoutParams);
                mDeal4.start();
            }
        });
        mDeal4.setDealAnimationEnd(new DealView.AnimationEndListener() {
            @Override
            public void onDealEnd(Animator animator) {
                mDeal.start();
            }
        });
        // Flipping starts only after all four hands are dealt, beginning with mDeal2 and a value
        // of 200.
        mDeal.setDealAnimationEnd(animator -> mDeal2.flipCards(200));
        // each hand shows its result, then the next hand is opened after a delay that depends on that result
        mDeal2.setAnimationEnd(animator -> {
            mResult2.setVisibility(View.VISIBLE);
            // The result image for each hand was set in showDeal; it is only made visible here,
            // when its flip ends.
            int result = dealBean.getCards2().getResult();
            playSound(resultSounds[resultToSoundIndex(result)]);
            mDeal3.flipCards(resultToDealOffset(result));
        });
        mDeal3.setAnimationEnd(animator -> {
            mResult3.setVisibility(View.VISIBLE);
            int result = dealBean.getCards3().getResult();
            playSound(resultSounds[resultToSoundIndex(result)]);
            mDeal4.flipCards(resultToDealOffset(result));
        });
        mDeal4.setAnimationEnd(animator -> {
            mResult4.setVisibility(View.VISIBLE);
            int result = dealBean.getCards4().getResult();
            playSound(resultSounds[resultToSoundIndex(result)]);
            mDeal.flipCards(resultToDealOffset(result));
        });
        mDeal.setAnimationEnd(animator -> {
            mResult.setVisibility(View.VISIBLE);
            playSound(resultSounds[resultToSoundIndex(dealBean.getCards1().getResult())]);
            // The last flip requests the round result only if the user placed at least one
            // accepted bet this round.
            if (totalMyBet > 0) {
                getWinOrLoseResult();
            }
        });
    }

    @OnClick({R.id.payCoin, R.id.applyBanker, R.id.resultList, R.id.help,
            R.id.player1, R.id.player2, R.id.player3,
            R.id.coinsBet1, R.id.coinsBet2, R.id.coinsBet3, R.id.coinsBet4, R.id.coinsBet5
    })
    void onClick(View v) {
        // Area taps map player1, player2 and player3 to area codes 2, 3 and 4, which match cards2
        // to cards4 and myBet1 to myBet3.
        switch (v.getId()) {
            //充值币
            case R.id.payCoin:
                Intent intent = new Intent(getContext(), MyspaceRecharge.class);
                getContext().startActivity(intent);
                break;
            //申请上庄
            case R.id.applyBanker:
                new LiveGameApplyDialog(getContext()).show();
                break;
            //押注记录
            case R.id.resultList:
                new LiveGameHistoryDialog(getContext()).show();
                break;
            //游戏帮助
            case R.id.help:
                new GameHelpDialog(getContext()).show();
                break;
            //押注1
            case R.id.player1:
                // The sound and chip animation play whenever no bet is in flight. The request
                // itself is sent only while betOpen.
                if (canBet) {
                    playSound("bet.mp3");
                    // The chip target is the centre of the tapped area, counting margins between
                    // areas. With width w, the targets are w/2 + m, 3w/2 + 2m and 5w/2 + 3m.
                    flyCoinChip(v.getHeight(), v.getWidth() / 2 + margin);
                    if (betOpen) {
                        placeBet(currentBetCoin, 2);
                    }
                }
                break;
            //押注2
            case R.id.player2:
                if (canBet) {
                    playSound("bet.mp3");
                    flyCoinChip(v.getHeight(), v.getWidth() * 3 / 2 + margin * 2);
                    if (betOpen) {
                        placeBet(currentBetCoin, 3);
                    }
                }
                break;
            //押注3
            case R.id.player3:
                if (canBet) {
                    playSound("bet.mp3");
                    flyCoinChip(v.getHeight(), v.getWidth() * 5 / 2 + margin * 3);
                    if (betOpen) {
                        placeBet(currentBetCoin, 4);
                    }
                }
                break;
            case R.id.coinsBet1:
                selectCoinBet(v.getId());
                break;
            case R.id.coinsBet2:
                selectCoinBet(v.getId());
                break;
            case R.id.coinsBet3:
                selectCoinBet(v.getId());
                break;
            case R.id.coinsBet4:
                selectCoinBet(v.getId());
                break;
            case R.id.coinsBet5:
                selectCoinBet(v.getId());
                break;
        }
    }

    /**
     * Animates a coin from the selected chip button up to a betting area. v is the area height and
     * i is the target left position.
     */
    private void flyCoinChip(int v, int i) {
        final ImageView coin = new ImageView(getContext());
        coin.setImageResource(R.drawable.bufu_cion);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The coin starts near the bottom of the screen at the chosen button's column, 50 dp above
        // the screen's bottom edge.
        params.leftMargin = coinStartX;
        params.topMargin = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(50.0F);
        addView(coin, params);
        // A view added this way has not been laid out yet, so getWidth and getHeight are 0 here.
        // Each axis therefore runs from 0. The X end of -(coinStartX - i) puts the coin at i.
        // Example: start 472 and target 200 give -272.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(coin,
                "translationX", coin.getWidth(), -(coinStartX - i));
        ObjectAnimator translationY = ObjectAnimator.ofFloat(coin,
                "translationY", coin.getHeight(), -(v / 2 + DensityUtils.dp2px(5.0F)
                        + coin.getHeight()));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationX, translationY);
        set.setDuration(200);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the coin when the 200 ms animation ends stops flown chips from piling
                // up in the layout.
                removeView(coin);
            }
        });
        set.start();
    }

    /**
     * Highlights one chip button, sets the bet amount and moves the coin start to that button's
     * column. Button k needs entry k-1 in betCoinValues, or indexing throws.
     */
    private void selectCoinBet(int selected) {
        resetBetButtons();
        resetBetTextColors();
        switch (selected) {
            case R.id.coinsBet1:
                mCoinsBet1.setTextColor(0xFFFFFFFF);
                mCoinsBet1.setSelected(true);
                currentBetCoin = Integer.parseInt(betCoinValues[0]);
                // Starts are odd half-columns: 7/2, 9/2, 11/2, 13/2 and 15/2 columns. With a
                // column of 135 px these are 472, 607, 742, 877 and 1012 px.
                coinStartX = (columnWidth * 7) / 2;
                break;
            case R.id.coinsBet2:
                mCoinsBet2.setTextColor(0xFFFFFFFF);
                mCoinsBet2.setSelected(true);
                currentBetCoin = Integer.parseInt(betCoinValues[1]);
                coinStartX = (columnWidth * 9) / 2;
                break;
            case R.id.coinsBet3:
                mCoinsBet3.setTextColor(0xFFFFFFFF);
                mCoinsBet3.setSelected(true);
                currentBetCoin = Integer.parseInt(betCoinValues[2]);
                coinStartX = (columnWidth * 11) / 2;
                break;
            case R.id.coinsBet4:
                mCoinsBet4.setTextColor(0xFFFFFFFF);
                mCoinsBet4.setSelected(true);
                currentBetCoin = Integer.parseInt(betCoinValues[3]);
                coinStartX = (columnWidth * 13) / 2;
                break;
            case R.id.coinsBet5:
                mCoinsBet5.setTextColor(0xFFFFFFFF);
                mCoinsBet5.setSelected(true);
                currentBetCoin = Integer.parseInt(betCoinValues[4]);
                coinStartX = (columnWidth * 15) / 2;
                break;
        }
    }

    private void resetBetButtons() {
        mCoinsBet1.setSelected(false);
        mCoinsBet2.setSelected(false);
        mCoinsBet3.setSelected(false);
        mCoinsBet4.setSelected(false);
        mCoinsBet5.setSelected(false);
    }

    private void resetBetTextColors() {
        mCoinsBet1.setTextColor(0xFF814747);
        mCoinsBet2.setTextColor(0xFF814747);
        mCoinsBet3.setTextColor(0xFF814747);
        mCoinsBet4.setTextColor(0xFF814747);
        mCoinsBet5.setTextColor(0xFF814747);
    }

    /**
     * Starts the waiting phase for t seconds. It refreshes the balance, reselects the first chip
     * and hides all results. It clears cards, chips and per-area totals, and resets the bet flags
     * for the new round.
     */
    public void resetRound(int t) {
        requestAppCoins();
        resetBetButtons();
        resetBetTextColors();
        mCoinsBet1.setSelected(true);
        mCoinsBet1.setTextColor(0xFFFFFFFF);
        currentBetCoin = Integer.parseInt(betCoinValues[0]);
        mResult.setVisibility(View.INVISIBLE);
        mResult2.setVisibility(View.INVISIBLE);
        mResult3.setVisibility(View.INVISIBLE);
        mResult4.setVisibility(View.INVISIBLE);
        mResultLay.setVisibility(View.GONE);
        mPlayer1.setClickable(true);
        mPlayer2.setClickable(true);
        mPlayer3.setClickable(true);
        mDeal2.removeCards();
        mDeal3.removeCards();
        mDeal4.removeCards();
        mDeal.removeCards();
        mPlayerBet2.setText(String.valueOf(0));
        mPlayerBet3.setText(String.valueOf(0));
        mPlayerBet4.setText(String.valueOf(0));
        mMyBet1.setText(String.valueOf(0));
        mMyBet2.setText(String.valueOf(0));
        mMyBet3.setText(String.valueOf(0));
        mPlayer1CoinLay.removeAllViews();
        mPlayer2CoinLay.removeAllViews();
        mPlayer3CoinLay.removeAllViews();
        myBetSum1 = 0;
        myBetSum2 = 0;
        myBetSum3 = 0;
        // Zeroing these makes the next nonzero total from showOtherBets add a chip again.
        lastPlayer1Coin = 0;
        lastPlayer2Coin = 0;
        lastPlayer3Coin = 0;
        totalMyBet = 0;
        mTime.setVisibility(View.VISIBLE);
        hasBet = false;
        if (soundEnabled) {
            ToastUtils.showToast("等待下一局");
        }
        // Shows whole seconds left, e.g. 7500 ms remaining shows 7. onFinish does nothing, because
        // startBetting cancels this timer and takes over the label.
        waitCountDownTimer = new CountDownTimer(t * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTime.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Opens betting for t seconds. It stops the wait countdown and hides the timer label when time
     * runs out, which also closes betOpen.
     */
    public void startBetting(int t) {
        betOpen = true;
        cancelTimer(waitCountDownTimer);
        if (soundEnabled) {
            ToastUtils.showNotice("开始押注");
        }

        // Clears any guard left from the previous round so area taps work again.
        canBet = true;
        betCountDownTimer = new CountDownTimer(t * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTime.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                mTime.setVisibility(View.GONE);
                betOpen = false;
            }
        }.start();
    }

    /**
     * Stores the deal, locks the betting areas, loads each hand's cards and starts the deal chain
     * with mDeal2. The bean must stay set until the last flip ends, because the flip listeners
     * read it.
     */
    public void showDeal(MessageDealBean dealBean) {
        this.dealBean = dealBean;
        if (soundEnabled) {
            ToastUtils.showNotice("即将开牌");
        }
        playSound("time.mp3");
        mPlayer1.setClickable(false);
        mPlayer2.setClickable(false);
        mPlayer3.setClickable(false);
        //发牌
        mDeal2.setData(dealBean.getCards2());
        mDeal3.setData(dealBean.getCards3());
        mDeal4.setData(dealBean.getCards4());
        mDeal.setData(dealBean.getCards1());
        mDeal2.start();
        mResultLay.setVisibility(View.VISIBLE);
        // Result images use the same index mapping as the sounds. Example: result 0 maps to index
        // 10 and result -1 to index 0.
        mResult2.setImageResource(resultDrawables[resultToSoundIndex(dealBean.getCards2().getResult())]);
        mResult3.setImageResource(resultDrawables[resultToSoundIndex(dealBean.getCards3().getResult())]);
        mResult4.setImageResource(resultDrawables[resultToSoundIndex(dealBean.getCards4().getResult())]);
        mResult.setImageResource(resultDrawables[resultToSoundIndex(dealBean.getCards1().getResult())]);
    }

    /**
     * Shows every player's total per area and may add a chip icon to each area's pile.
     */
    public void showOtherBets(MessageOtherBetBean betBean) {
        mPlayerBet2.setText(String.valueOf(betBean.getCard2_coin()));
        mPlayerBet3.setText(String.valueOf(betBean.getCard3_coin()));
        mPlayerBet4.setText(String.valueOf(betBean.getCard4_coin()));
        addCoinChips(betBean);
    }

    public void showBanker(MessageBankerInfoBean bankerInfoBean) {
        mHeader.setHeadImg(bankerInfoBean.getAvatars_url());
        mName.setText(bankerInfoBean.getNick_name());
        // Shown in units of ten thousand with integer division, e.g. 125000 shows "12W".
        mBankerSum.setText(String.valueOf(bankerInfoBean.getCoin_sum() / 10000) + "W");
    }

    /**
     * Maps a hand result to an index in resultSounds and resultDrawables. -1 becomes 0 and 0
     * becomes 10, and any other value is used as is. The index must stay within 0 to 14.
     */
    final int resultToSoundIndex(int r) {
        if (r == -1) {
            r = 0;
        } else if (r == 0) {
            r = 10;
        }
        return r;
    }

    /**
     * Value passed to the next hand's flipCards. Results 0 and 11 give 450 and results above 11
     * give 550. Every other result, including -1 and 1 to 10, gives 300.
     */
    final int resultToDealOffset(int r) {
        if (r == 0 || r == 11) {
            return 450;
        }
        if (r > 11) {
            return 550;
        }
        return 300;
    }

    private void addCoinChips(MessageOtherBetBean betBean) {
        if (betBean != null) {
            // A chip is added when an area goes from 0 to nonzero, or grows by more than 1000
            // since the last message. Example: 500 to 1600 adds one chip, 500 to 1400 does not.
            // Because the total is still saved, growth in steps of 1000 or less adds no chip.
            if ((lastPlayer1Coin == 0 && betBean.getCard2_coin() != 0) || betBean.getCard2_coin() - lastPlayer1Coin > 1000) {
                // Java evaluates arguments left to right, so createCoinChip sets coinLayoutParams
                // before the field is read for this addView.
                mPlayer1CoinLay.addView(createCoinChip(), coinLayoutParams);
            }
            if ((lastPlayer2Coin == 0 && betBean.getCard3_coin() != 0) || betBean.getCard3_coin() - lastPlayer2Coin > 1000) {
                mPlayer2CoinLay.addView(createCoinChip(), coinLayoutParams);
            }
            if ((lastPlayer3Coin == 0 && betBean.getCard4_coin() != 0) || betBean.getCard4_coin() - lastPlayer3Coin > 1000) {
                mPlayer3CoinLay.addView(createCoinChip(), coinLayoutParams);
            }
            lastPlayer1Coin = betBean.getCard2_coin();
            lastPlayer2Coin = betBean.getCard3_coin();
            lastPlayer3Coin = betBean.getCard4_coin();
        }
    }

    /**
     * Makes a bet-coin icon and fills coinLayoutParams with a random spot. All three areas use
     * mPlayer1CoinLay's size.
     */
    private ImageView createCoinChip() {
        ImageView coin = new ImageView(getContext());
        coin.setImageResource(R.drawable.bet_coin);
        coinLayoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Takes a random spot r in [0, width) and subtracts two margins. If the result is not
        // positive, it goes back to r. Example: width 300, margin 30 and r = 40 give -20, then
        // back to 40. r = 200 gives 140.
        int left = (int) (Math.random() * mPlayer1CoinLay.getWidth()) - margin * 2;
        // margin / 2 * 3 uses integer division first, so margin 31 gives 15 * 3 = 45.
        int top = (int) (Math.random() * mPlayer1CoinLay.getHeight()) - margin / 2 * 3;
        coinLayoutParams.leftMargin = left > 0 ? left : left + margin * 2;
        coinLayoutParams.topMargin = top > 0 ? top : top + margin / 2 * 3;
        return coin;
    }

    private void playSound(String path) {
        if (soundEnabled && mediaPlayer != null) {
            // reset returns the shared player to its idle state so a new data source can be set.
            // Without it, a second sound would fail while the first is loaded.
            mediaPlayer.reset();
            try {
                // Sounds are read from the app assets under voice/. A missing file raises
                // IOException, which is printed and skipped, so no sound plays.
                AssetFileDescriptor afd = getContext().getAssets().openFd("voice/" + path);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                // prepare runs synchronously on the calling thread before start.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestGameStatus() {
        GameStatusRequest request = new GameStatusRequest();
        ObjectRequest<GameStatusResult> objectRequest = new ObjectRequest<>(request, GameStatusResult.class, new OnRequestSimpleListener<GameStatusResult>() {
            @Override
            public void onRequestSuccess(GameStatusResult result) {
                GameStatusResult.GameStatusBean gameStatusBean = result.getBody();
                if (gameStatusBean != null) {
                    // Status 0 starts the waiting phase and status 1 opens betting, each for
                    // time_left seconds. Any other status, or an empty body, changes nothing.
                    int gameStatus = gameStatusBean.getGame_status();
                    int timeLeft = gameStatusBean.getTime_left();
                    if (gameStatus == 0) {
                        resetRound(timeLeft);
                    } else if (gameStatus == 1) {
                        startBetting(timeLeft);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        }, getContext());
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    private void requestAppCoins() {
        UserAppCoinRequest request = new UserAppCoinRequest();
        request.setUid(UserUtils.getUid());
        ObjectRequest<UserAppCoinResult> objectRequest = new ObjectRequest<>(request, UserAppCoinResult.class, new OnRequestSimpleListener<UserAppCoinResult>() {
            @Override
            public void onRequestSuccess(UserAppCoinResult result) {
                // Keeps the field, the label and the cached user's balance in step.
                appCoinSum = result.getBody().getApp_coin_sum();
                mCoinGame.setText(String.valueOf(appCoinSum));
                UserUtils.getUser().setApp_coin_sum(appCoinSum);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        }, getContext());
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    private void placeBet(int price, int area) {
        // canBet serves as a lock: it is cleared before sending, and both the success and error
        // callbacks set it back.
        if (canBet) {
            canBet = false;
            BettingRequest request = new BettingRequest();
            request.setPrice(price);
            request.setCards(area);
            ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(request, NullResult.class,
                    (NullResult result) -> {
                        canBet = true;
                        if (result.isSuccess()) {
                            hasBet = true;
                            // Example: balance 10000 and a bet of 500 leave 9500, with totalMyBet
                            // at 500 and the area's own total raised by 500.
                            totalMyBet += price;
                            appCoinSum -= price;
                            UserUtils.getUser().setApp_coin_sum(appCoinSum);
                            mCoinGame.setText(String.valueOf(appCoinSum));
                            addMyBet(price, area);
                        } else {
                            ToastUtils.showToast("下注失败！请重新下注！");
                        }
                    },
                    (code, msg) -> {
                        canBet = true;
                        ToastUtils.showToast(msg);
                    },
                    getContext());
            VolleyClient.getInstance().addRequest(objectRequest);
        }
    }

    /**
     * Asks the server for this round's win amount and the other total shown in the dialog.
     * setRoomInfo must have been called first, because the request reads roomInfo.
     */
    final void getWinOrLoseResult() {
        GameNiuResultRequest request = new GameNiuResultRequest();
        request.setUid(UserUtils.getUid());
        request.setLive_id(roomInfo.getRoomId());
        request.setUser_id(roomInfo.getUserBean().getId());
        ObjectRequest<GameNiuResult> objectRequest = new ObjectRequest<>(request, GameNiuResult.class, new OnRequestSimpleListener<GameNiuResult>() {
            @Override
            public void onRequestSuccess(GameNiuResult result) {
                GameNiuResult.GameResult gameResult = result.getBody();
                // hasBet is checked again because the response can arrive after resetRound has
                // cleared it.
                if (gameResult != null && hasBet) {
                    showGameOverDialog(gameResult.getWin_amount(), gameResult.getZhuang_total_amount());
                    if (gameResult.getWin_amount() > 0) {
                        playSound("win.mp3");
                    } else if (gameResult.getWin_amount() < 0) {
                        playSound("fail.mp3");
                    }
                    if (totalMyBet > 0) {
                        // Only the label changes; appCoinSum stays lowered until the next
                        // requestAppCoins. Example: 9500 after betting 500, with a win of 1000,
                        // shows 11000.
                        mCoinGame.setText(String.valueOf(appCoinSum + totalMyBet + gameResult.getWin_amount()));
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showToast(msg);
            }
        }, getContext());
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    private int myBetSum1, myBetSum2, myBetSum3;

    /**
     * Adds coin to the per-area total and its label. Area 2 and area 3 have their own totals, and
     * any other code goes to the third total.
     */
    final void addMyBet(int coin, int area) {
        if (area == 2) {
            myBetSum1 += coin;
            mMyBet1.setText(String.valueOf(myBetSum1));
        } else if (area == 3) {
            myBetSum2 += coin;
            mMyBet2.setText(String.valueOf(myBetSum2));
        } else {
            myBetSum3 += coin;
            mMyBet3.setText(String.valueOf(myBetSum3));
        }
    }

    private void showGameOverDialog(int playerNum, int bankerNum) {
        // show comes before setContentView because the dialog's window content is replaced after
        // it is shown. The window is then pinned to the bottom with 40 px of bottom padding.
        gameOverDialog = new AlertDialog.Builder(getContext()).create();
        gameOverDialog.show();
        Window window = gameOverDialog.getWindow();
        window.setContentView(R.layout.dialog_game_over);
        window.getDecorView().setPadding(0, 0, 0, 40);
        window.setGravity(Gravity.BOTTOM);
        TextView playerNumView = (TextView) window.findViewById(R.id.playerNum);
        playerNumView.setText(String.valueOf(playerNum));
        TextView bankerNumView = (TextView) window.findViewById(R.id.bankerNum);
        bankerNumView.setText(String.valueOf(bankerNum));
        // Closes the dialog 2 seconds later. Each call replaces gameOverDialog, so the posted task
        // closes the latest dialog.
        handler.postDelayed(dismissDialogTask, 2000);
    }

    /**
     * Only affects later playSound calls and the round-start notices.
     */
    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    /**
     * Stops everything that can call back into this view later: deal listeners, the pending dialog
     * dismiss and both countdowns. It also frees the media player, and playSound does nothing
     * after that.
     */
    public void releaseResources() {
        mDeal.clearListeners();
        mDeal2.clearListeners();
        mDeal3.clearListeners();
        mDeal4.clearListeners();
        handler.removeCallbacks(dismissDialogTask);
        cancelTimer(waitCountDownTimer);
        cancelTimer(betCountDownTimer);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Either timer is null until its phase has started once.
     */
    private void cancelTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Public entry point that syncs the round phase from the server, e.g. when the view first
     * appears mid-round.
     */
    public void getGameStatus() {
        requestGameStatus();
    }
}
