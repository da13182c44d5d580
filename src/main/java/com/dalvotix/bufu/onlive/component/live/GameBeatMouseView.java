/*
 * Runs a whack-a-mole style game panel: six BeatMouseView tiles advance a round on a repeating
 * timer, the player picks one of three hammers to set the stake, and a coin balance is kept
 * locally. The balance is fetched from the server at construction, pushed to every tile and to the
 * label, then adjusted through the tiles' callbacks: onMouseClick deducts the stake, onWin adds
 * winnings and onError adds a stake back. The timer runnable reposts itself on a Handler, so
 * attaching removes it before reposting and detaching removes it, keeping a single loop alive.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.UserAppCoinRequest;
import com.dalvotix.bufu.bean.http.results.UserAppCoinResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.component.dialog.GameHelpDialog;
import com.dalvotix.bufu.space.activity.MyspaceRecharge;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;

public class GameBeatMouseView extends RelativeLayout implements BeatMouseView.BeatActionListener {
    @BindView(R.id.view_mouse1)
    BeatMouseView view_mouse1;
    @BindView(R.id.view_mouse2)
    BeatMouseView view_mouse2;
    @BindView(R.id.view_mouse3)
    BeatMouseView view_mouse3;
    @BindView(R.id.view_mouse4)
    BeatMouseView view_mouse4;
    @BindView(R.id.view_mouse5)
    BeatMouseView view_mouse5;
    @BindView(R.id.view_mouse6)
    BeatMouseView view_mouse6;

    @BindView(R.id.coinGameNum)
    TextView mCoinGame;

    @BindView(R.id.iv_hammer1)
    ImageView iv_hammer1;
    @BindView(R.id.iv_hammer2)
    ImageView iv_hammer2;
    @BindView(R.id.iv_hammer3)
    ImageView iv_hammer3;

    /**
     * Created on the constructing thread, so the round loop runs on that thread's looper, normally
     * the main thread.
     */
    Handler handler = new Handler();
    /**
     * Stake per hit; the three hammers set it to 100, 1000 or 10000, and applyHammerCost pushes it
     * to every tile.
     */
    private int hammerCost = 100;//默认锤子消耗为100

    /**
     * Local copy of the balance; it stays 0 until the server reply arrives, so a hit before then
     * goes to the recharge branch of onMouseClick.
     */
    private int coinBalance; //用户的硬币数量
    LiveRoomInfoBean roomInfo;
    int beatDelay = 5000;//地松鼠移动的初始间隔时间
    /**
     * Position in the 12-run delay cycle driven by beatRunnable.
     */
    int beatStep = 0;
    Runnable beatRunnable = new Runnable() {
        @Override
        public void run() {
            // Delay cycle starting at 5000 ms: the first four runs shorten it by 500 to 3000, the
            // next three keep 3000, the next four lengthen it back to 5000, and the twelfth run
            // resets beatStep without changing the delay, so the gaps go 4500, 4000, 3500, 3000,
            // 3000, 3000, 3000, 3500, 4000, 4500, 5000, 5000 and then repeat.
            if (beatStep < 4) {
                beatDelay -= 500;
                beatStep++;
            } else if (beatStep < 7) {
                beatStep++;
            } else if (beatStep >= 7 && beatStep < 11) {
                beatDelay += 500;
                beatStep++;
            } else if (beatStep == 11) {
                beatStep = 0;
            }
            view_mouse1.nextRound();
            view_mouse2.nextRound();
            view_mouse3.nextRound();
            view_mouse4.nextRound();
            view_mouse5.nextRound();
            view_mouse6.nextRound();
            // The runnable reposts itself, so the loop continues until removeCallbacks is called.
            handler.postDelayed(beatRunnable, beatDelay);
        }
    };

    /**
     * Kept so that a new hammer click can cancel the previous hammer's animation.
     */
    private AnimatorSet hammerAnimatorSet;
    /**
     * Counts completed plays of hammerAnimatorSet; the set restarts until it has played three
     * times.
     */
    int hammerClickCount = 0;

    public GameBeatMouseView(Context context) {
        super(context);
        // The layout is inflated and the fields bound before anything else, because the following
        // calls use the tile fields.
        View view = inflate(context, R.layout.game_beat_mouse_view, this);
        ButterKnife.bind(this, view);
        setMouseImages();
        bindMouseListeners();
        // Starts the round loop at once; onAttachedToWindow later replaces this post.
        handler.post(beatRunnable);
        loadCoinBalance();
    }


    public GameBeatMouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.game_beat_mouse_view, this);
        ButterKnife.bind(this, view);
        setMouseImages();
        bindMouseListeners();
        // Like the one-argument constructor, this loads the balance from the server.
        handler.post(beatRunnable);
        loadCoinBalance();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first drops the post made by the constructor or by an earlier attach, so
        // reattaching never starts a second self-reposting loop.
        handler.removeCallbacks(beatRunnable);
        handler.post(beatRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while detached; otherwise the queued runnable would keep running and keep
        // this view reachable.
        handler.removeCallbacks(beatRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * 加载个人硬币数量
     */
    private void loadCoinBalance() {
        UserAppCoinRequest params = new UserAppCoinRequest();
        params.setUid(UserUtils.getUid());
        // The response replaces the local balance outright, discarding any deductions or wins
        // applied before it arrived.
        ObjectRequest mCoinRequest = new ObjectRequest(params, UserAppCoinResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                updateCoinBalance((UserAppCoinResult) result);
            }

            @Override
            public void onError(int status, String msg) {
                // On failure the balance stays as it was and only the server message is shown.
                ToastUtils.show(msg);
            }

            public void updateCoinBalance(UserAppCoinResult result) {
                coinBalance = result.getBody().getApp_coin_sum();
                setMouseCoins(coinBalance);
                mCoinGame.setText(String.valueOf(coinBalance));
                UserUtils.getUser().setApp_coin_sum(coinBalance);//更新缓存中的硬币
            }
        }, getContext());
        VolleyClient.getInstance().addRequest(mCoinRequest);
    }

    /**
     * 设置打地鼠的硬币余额
     */
    private void setMouseCoins(int balance) {
        view_mouse1.setCoin(balance);
        view_mouse2.setCoin(balance);
        view_mouse3.setCoin(balance);
        view_mouse4.setCoin(balance);
        view_mouse5.setCoin(balance);
        view_mouse6.setCoin(balance);
    }

    private void bindMouseListeners() {
        view_mouse1.setLister(this);
        view_mouse2.setLister(this);
        view_mouse3.setLister(this);
        view_mouse4.setLister(this);
        view_mouse5.setLister(this);
        view_mouse6.setLister(this);
    }

    /**
     * Each hammer sets its stake, shows itself as selected and the other two as plain, plays its
     * animation and pushes the stake to the tiles; the other two ids open the help dialog or the
     * recharge screen.
     */
    @OnClick({R.id.iv_hammer1, R.id.iv_hammer2, R.id.iv_hammer3, R.id.iv_question, R.id.payCoin})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_hammer1:
                hammerCost = 100;
                iv_hammer1.setImageResource(R.drawable.select_hammer1);
                iv_hammer2.setImageResource(R.drawable.hammer2);
                iv_hammer3.setImageResource(R.drawable.hammer3);
                animateHammer(iv_hammer1);
                applyHammerCost();
                break;
            case R.id.iv_hammer2:
                hammerCost = 1000;
                iv_hammer1.setImageResource(R.drawable.hammer1);
                iv_hammer2.setImageResource(R.drawable.select_hammer2);
                iv_hammer3.setImageResource(R.drawable.hammer3);
                animateHammer(iv_hammer2);
                applyHammerCost();
                break;
            case R.id.iv_hammer3:
                iv_hammer1.setImageResource(R.drawable.hammer1);
                iv_hammer2.setImageResource(R.drawable.hammer2);
                iv_hammer3.setImageResource(R.drawable.select_hammer3);
                hammerCost = 10000;
                animateHammer(iv_hammer3);
                applyHammerCost();
                break;
            case R.id.iv_question:
                GameHelpDialog ruleDialog = new GameHelpDialog(getContext());
                ruleDialog.show();
                break;
            case R.id.payCoin:
                Intent intent = new Intent(getContext(), MyspaceRecharge.class);
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * 对点击过的锤子应用缩放动画
     */
    private void animateHammer(View view) {
        // Listeners are removed before cancel because cancel also calls onAnimationEnd, which
        // would otherwise count as a play and restart the old set.
        if (hammerAnimatorSet != null && hammerAnimatorSet.isRunning()) {
            hammerAnimatorSet.removeAllListeners();
            hammerAnimatorSet.cancel();
        }
        // Reset so that the new set plays three full times.
        hammerClickCount = 0;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.3f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.3f);
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 10);
        ObjectAnimator resetScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1.0f);
        ObjectAnimator resetScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1.0f);
        ObjectAnimator resetRotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 10, 0);

        // Grow to 1.3 and tilt 10 degrees over 350 ms, then from 400 ms shrink and untilt over
        // another 350 ms, so one play lasts 750 ms.
        scaleXAnimator.setDuration(350);
        scaleYAnimator.setDuration(350);
        rotationAnimator.setDuration(350);
        resetScaleXAnimator.setDuration(350);
        resetScaleYAnimator.setDuration(350);
        resetRotationAnimator.setDuration(350);
        resetScaleXAnimator.setStartDelay(400);
        resetScaleYAnimator.setStartDelay(400);
        resetRotationAnimator.setStartDelay(400);
        hammerAnimatorSet = new AnimatorSet();
        hammerAnimatorSet.playTogether(
                scaleXAnimator,
                scaleYAnimator,
                rotationAnimator,
                resetScaleXAnimator,
                resetScaleYAnimator,
                resetRotationAnimator);
        hammerAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the first and second ends the set starts again; the third end resets the
                // counter, so each click gives three plays.
                hammerClickCount++;
                if (hammerClickCount < 3) {
                    hammerAnimatorSet.start();
                } else {
                    hammerClickCount = 0;
                }
            }
        });
        hammerAnimatorSet.start();
    }

    /**
     * 应用锤子的下注总量hammerCost
     */
    private void applyHammerCost() {
        view_mouse1.setCost(hammerCost);
        view_mouse2.setCost(hammerCost);
        view_mouse3.setCost(hammerCost);
        view_mouse4.setCost(hammerCost);
        view_mouse5.setCost(hammerCost);
        view_mouse6.setCost(hammerCost);
    }

    private void setMouseImages() {
        view_mouse1.setImage(R.drawable.mouse1);
        view_mouse2.setImage(R.drawable.mouse2);
        view_mouse3.setImage(R.drawable.mouse3);
        view_mouse4.setImage(R.drawable.mouse4);
        view_mouse5.setImage(R.drawable.mouse5);
        view_mouse6.setImage(R.drawable.mouse6);
        view_mouse1.setHouse(R.drawable.mouse_house1);
        view_mouse2.setHouse(R.drawable.mouse_house2);
        view_mouse3.setHouse(R.drawable.mouse_house3);
        view_mouse4.setHouse(R.drawable.mouse_house4);
        view_mouse5.setHouse(R.drawable.mouse_house5);
        view_mouse6.setHouse(R.drawable.mouse_house6);
    }

    /**
     * Every tile receives the same room id; the bean itself is kept in roomInfo.
     */
    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
        view_mouse1.setLiveId(roomInfo.getRoomId());
        view_mouse2.setLiveId(roomInfo.getRoomId());
        view_mouse3.setLiveId(roomInfo.getRoomId());
        view_mouse4.setLiveId(roomInfo.getRoomId());
        view_mouse5.setLiveId(roomInfo.getRoomId());
        view_mouse6.setLiveId(roomInfo.getRoomId());
    }

    @Override
    public void onMouseClick() {
        // The stake is deducted locally before the tile's result is known; e.g. 150 coins with a
        // stake of 100 leaves 50, and the next hit at 50 is refused.
        if (coinBalance >= hammerCost) {
            coinBalance -= hammerCost;
            setMouseCoins(coinBalance);
            mCoinGame.setText(String.valueOf(coinBalance));
        } else {
            ToastUtils.show("不服币不足，请充值！");
            Intent intent = new Intent(getContext(), MyspaceRecharge.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onWin(int winCoins) {
        // Adds the tile's winnings and mirrors the new balance to the tiles and the label.
        coinBalance += winCoins;
        setMouseCoins(coinBalance);
        mCoinGame.setText(String.valueOf(coinBalance));
    }

    /**
     * 退还一次锤子消耗的硬币
     */
    @Override
    public void onError() {
        // Adds back hammerCost as it stands now, then updates the tiles and label in the same way
        // as onWin.
        coinBalance += hammerCost;
        setMouseCoins(coinBalance);
        mCoinGame.setText(String.valueOf(coinBalance));
    }
}
