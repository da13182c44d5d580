/*
 * Runs a tap-the-mouse round game. Each nextRound call randomly shows or hides the mouse, rolls a
 * payout multiplier and shifts how long the mouse stays up. Tapping the mouse while coin covers
 * cost swings the hammer and posts a beat request with price, live id and multiplier. A win
 * response plays a sound and shows the win image; any other success response plays a sound and the
 * stun animation. The hit flag, set by the response, decides whether the reveal animation hides
 * the mouse when it ends. The balance is only set from outside and is never deducted here.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.BeatMouseRequest;
import com.dalvotix.bufu.bean.http.results.BeatMouseResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.utils.ToastUtils;

import java.io.IOException;
import java.util.Random;

public class BeatMouseView extends FrameLayout {
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.iv_mouse_img)
    ImageView iv_mouse_img;
    @BindView(R.id.fl_mouse)
    FrameLayout fl_mouse;
    @BindView(R.id.iv_mouse_house)
    ImageView iv_mouse_house;
    @BindView(R.id.iv_hammer)
    ImageView iv_hammer;
    @BindView(R.id.iv_win)
     ImageView iv_win;

    private BeatActionListener listener;
    private MediaPlayer mediaPlayer;

    /**
     * Balance as last given to setCoin. Every tap compares it with cost.
     */
    private int coin;
    /**
     * Price per tap, sent as the request price. Only 100, 1000 and 10000 change the hammer image
     * in setCost; any other value keeps the current one.
     */
    private int cost = 100;
    /**
     * Rolled by getRandomTimes each round and sent as t_num.
     */
    int multiplier;
    private String liveId;
    /**
     * Kept so a stun can cancel a running reveal and so a second stun is ignored while one runs.
     */
    private AnimatorSet revealAnimator;
    private AnimatorSet stunAnimator;

    /**
     * Drive the rise-and-fall hold time in milliseconds; nextRound walks delay through the cycle
     * described there.
     */
    int round = 0;
    int delay = 1000;
    /**
     * Set by any success response and cleared by nextRound. While true, the reveal end leaves the
     * mouse visibility to the win or stun path.
     */
    boolean hit = false;

    public BeatMouseView(@NonNull Context context) {
        this(context, null);
    }

    public BeatMouseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_beat_mouse,this);
        // Fills the @BindView fields from the children just inflated into this view, so it must
        // follow inflate.
        ButterKnife.bind(this, this);
        initMediaPlayer();
        setupClickListener();
    }

    public void setImage(int resId){
        iv_mouse_img.setImageResource(resId);
    }
    public void setHouse(int resId){
        iv_mouse_house.setImageResource(resId);
    }
    public void setCoin(int coin){
        this.coin = coin;
    }
    public void setCost(int cost){
        this.cost = cost;
        if (cost==100){
            iv_hammer.setImageResource(R.drawable.beat_hammer1);
        }else if (cost==1000){
            iv_hammer.setImageResource(R.drawable.beat_hammer2);
        }else if (cost==10000){
            iv_hammer.setImageResource(R.drawable.beat_hammer3);
        }
    }

    public void setLiveId(String liveId){
        this.liveId = liveId;
    }


    private void initMediaPlayer() {
        ButterKnife.bind(this);
        // Recreated in onAttachedToWindow, because detaching releases this player and nulls it.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            // After this, playSound finds null and plays nothing until the view is attached again.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setupClickListener() {
        fl_mouse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swing and the request happen only when coin is at least cost, but the
                // listener hears every tap, so it must be set before the first tap.
                if (coin>=cost){
                    iv_hammer.setVisibility(VISIBLE);
                    playHammerAnimation();
                    sendBeatRequest();
                }
                listener.onMouseClick();
            }
        });
    }

    private void playHammerAnimation() {
        // Tilts the hammer 15 degrees counter-clockwise about its bottom-right corner in 100 ms,
        // then hides it until the next tap.
        RotateAnimation rotate = new RotateAnimation(0,-15,Animation.RELATIVE_TO_SELF,1f,Animation.RELATIVE_TO_SELF,1f);
        rotate.setDuration(100);
        rotate.setAnimationListener(new AnimationListeners.AnimationEndCallback() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                iv_hammer.setVisibility(INVISIBLE);
            }
        });
        iv_hammer.startAnimation(rotate);
    }

    private void playRevealAnimation() {
           // A bottom pivot makes the mouse pop up and sink from its lower edge; pivotX keeps its
           // default.
           fl_mouse.setPivotY(fl_mouse.getHeight());
           // First half: grow 0 to 1.2424 (0–80 ms), squash to 0.7367 (80–160), back to 1
           // (160–240), dip to 0.8866 (240–360), settle at 1 (360–480). The second half starts at
           // 360 + delay, so with delay 1000 the mouse sinks to 0 by 1840 ms.
           ObjectAnimator s1 = ObjectAnimator.ofFloat(fl_mouse, "scaleX", 0f, 1.2424f);
           ObjectAnimator s2 = ObjectAnimator.ofFloat(fl_mouse, "scaleY", 0f, 1.2424f);
           ObjectAnimator s3 = ObjectAnimator.ofFloat(fl_mouse, "scaleX", 1.2424f,0.7367f);
           ObjectAnimator s4 = ObjectAnimator.ofFloat(fl_mouse, "scaleY", 1.2424f, 0.7367f);
           ObjectAnimator s5 = ObjectAnimator.ofFloat(fl_mouse, "scaleX", 0.7367f,1f);
           ObjectAnimator s6 = ObjectAnimator.ofFloat(fl_mouse, "scaleY", 0.7367f, 1f);
           ObjectAnimator s7 = ObjectAnimator.ofFloat(fl_mouse, "scaleX", 1f,0.8866f);
           ObjectAnimator s8 = ObjectAnimator.ofFloat(fl_mouse, "scaleY", 1f, 0.8866f);
           ObjectAnimator s9 = ObjectAnimator.ofFloat(fl_mouse, "scaleX", 0.8866f,1f);
           ObjectAnimator s10 = ObjectAnimator.ofFloat(fl_mouse, "scaleY", 0.8866f, 1f);

           ObjectAnimator s11 = ObjectAnimator.ofFloat(fl_mouse, "scaleX", 1f,1.2424f);
           ObjectAnimator s12 = ObjectAnimator.ofFloat(fl_mouse, "scaleY", 1f,1.2424f);
           ObjectAnimator s13 = ObjectAnimator.ofFloat(fl_mouse, "scaleX", 1.2424f,0.7367f);
           ObjectAnimator s14 = ObjectAnimator.ofFloat(fl_mouse, "scaleY", 1.2424f, 0.7367f);
           ObjectAnimator s15 = ObjectAnimator.ofFloat(fl_mouse, "scaleX", 0.7367f,1f);
           ObjectAnimator s16 = ObjectAnimator.ofFloat(fl_mouse, "scaleY", 0.7367f, 1f);
           ObjectAnimator s17 = ObjectAnimator.ofFloat(fl_mouse, "scaleX", 1f,0.8866f);
           ObjectAnimator s18 = ObjectAnimator.ofFloat(fl_mouse, "scaleY", 1f, 0.8866f);
           ObjectAnimator s19 = ObjectAnimator.ofFloat(fl_mouse, "scaleX", 0.8866f,0);
           ObjectAnimator s20 = ObjectAnimator.ofFloat(fl_mouse, "scaleY", 0.8866f,0);

        s1.setDuration(80);
        s2.setDuration(80);
        s3.setDuration(80);
        s4.setDuration(80);
        s5.setDuration(80);
        s6.setDuration(80);
        s7.setDuration(120);
        s8.setDuration(120);
        s9.setDuration(120);
        s10.setDuration(120);
        s11.setDuration(80);
        s12.setDuration(80);
        s13.setDuration(80);
        s14.setDuration(80);
        s15.setDuration(80);
        s16.setDuration(80);
        s17.setDuration(120);
        s18.setDuration(120);
        s19.setDuration(120);
        s20.setDuration(120);


        s3.setStartDelay(80);
        s4.setStartDelay(80);
        s5.setStartDelay(160);
        s6.setStartDelay(160);
        s7.setStartDelay(240);
        s8.setStartDelay(240);
        s9.setStartDelay(360);
        s10.setStartDelay(360);
        // Adding delay here sets the hold time between popping up and sinking. A delay below 120
        // would start this half before the first one ends.
        s11.setStartDelay(360+delay);
        s12.setStartDelay(360+delay);
        s13.setStartDelay(440+delay);
        s14.setStartDelay(440+delay);
        s15.setStartDelay(520+delay);
        s16.setStartDelay(520+delay);
        s17.setStartDelay(600+delay);
        s18.setStartDelay(600+delay);
        s19.setStartDelay(720+delay);
        s20.setStartDelay(720+delay);

        revealAnimator = new AnimatorSet();
        revealAnimator.playTogether(s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15,s16,s17,s18,s19,s20);
        revealAnimator .addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When hit is true, the win path has already hidden the mouse or the stun path
                // will hide it when its own animation ends.
                if (!hit){
                    fl_mouse.setVisibility(INVISIBLE);
                }
            }
        });
        revealAnimator .start();


    }
    private void hideMouse(){
        fl_mouse.setVisibility(INVISIBLE);
    }

     private void playStunAnimation() {
         // AnimatorSet.cancel also runs the reveal end listener. hit is already true here, so that
         // listener does not hide the mouse before the stun plays.
         if (revealAnimator!=null){
             if (revealAnimator.isRunning()){
                 revealAnimator.cancel();
             }
         }
         if (stunAnimator!=null){
             // A stun already in progress is not restarted by a second miss.
             if (stunAnimator.isRunning()){
                 return;
             }
         }
        ObjectAnimator s1 = ObjectAnimator.ofFloat(fl_mouse, "scaleX", 1f, 0f);
        ObjectAnimator s2 = ObjectAnimator.ofFloat(fl_mouse, "scaleY", 1f, 0f);
        // Wobbles through -10, 10, -5, 5 and 0 degrees while shrinking to nothing over one second,
        // then hides.
        ObjectAnimator s3 = ObjectAnimator.ofFloat(fl_mouse, "rotation", -10f, 10f,-5f,5f,0);
        s1.setDuration(1000);
        s2.setDuration(1000);
        s3.setDuration(1000);
        stunAnimator = new AnimatorSet();
        stunAnimator.playTogether(s1,s2,s3);
         stunAnimator .addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fl_mouse.setVisibility(INVISIBLE);
            }
        });
        stunAnimator.start();
    }


    public void nextRound(){
        iv_win.setVisibility(INVISIBLE);
        hit = false;
        Random random = new Random();
        // Gives 0 or 1 with equal chance; the mouse appears only on 1.
        int reveal = random.nextInt(2);
        // 前4轮逐渐缩短停留时间,第7到10轮再逐渐延长,第11轮重新开始
        if (round<4){
             delay-=100;
            round++;
        }else if (round>=7&&round<11){
            delay +=100;
            round++;
        }else if (round<7){
            round++;
        }else if (round==11){
            round=0;
        }
        if (reveal==1){
            fl_mouse.setVisibility(VISIBLE);
            playRevealAnimation();
        }else {
            fl_mouse.setVisibility(INVISIBLE);
        }
        // The multiplier is re-rolled every round, whether or not the mouse is shown.
        getRandomTimes();
    }

    private void sendBeatRequest() {
        BeatMouseRequest request = new BeatMouseRequest();
        request.setPrice(String.valueOf(cost));
        request.setLive_id(liveId);
        request.setT_num(String.valueOf(multiplier));
        ObjectRequest beatRequest = new ObjectRequest(request, BeatMouseResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleResult((BeatMouseResult) response);

            }

            public void handleResult(BeatMouseResult result) {
                // hit is set for every success response before the outcome is checked. A missing
                // body or a win amount of zero or less counts as a miss.
                hit =true;
                if (result.getBody()!=null&&result.getBody().getWin_amount()>0) {
                    listener.onWin( result.getBody().getWin_amount());
                    playSound("death.mp3");
                    hideMouse();
                    // The win path hides the mouse at once instead of animating it away.
                    iv_win.setVisibility(VISIBLE);
                }else {
                    playSound("stun.mp3");
                    playStunAnimation();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // hit stays false on error, so a running reveal still hides the mouse when it
                // ends.
                ToastUtils.show(errorMsg);
                listener.onError();
            }
        });
        VolleyClient.getInstance().addRequest(beatRequest);
    }

    private void playSound(String voiceName) {
        if (mediaPlayer == null) {
            return;
        }
        // The single player is reused for every sound, so it is reset before each new data source.
        // Sounds are read from the mousevoice asset folder, and an IOException is printed and the
        // sound skipped.
        mediaPlayer.reset();
        try {
            AssetFileDescriptor descriptor = getContext().getAssets().openFd("mousevoice/" + voiceName);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The descriptor can be closed once setDataSource has returned.
            descriptor.close();
            // prepare blocks until the clip is ready, so the sound starts on this thread right
            // after.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void getRandomTimes() {
        // Each of the six values is equally likely. Indexes 0–2 (2, 3, 4) use bg_num5, indexes 3–4
        // (5, 10) use bg_num10, and index 5 (20) uses bg_num20. Example: index 4 shows X10 on
        // bg_num10.
        int[] timesSet = new int[]{2, 3, 4, 5, 10, 20};
        Random random = new Random();
        int index = random.nextInt(timesSet.length);
        multiplier = timesSet[index];
        tv_times.setText("X" + multiplier);
        if (index < 3) {
            tv_times.setBackgroundResource(R.drawable.bg_num5);
        } else if (index == 3 || index == 4) {
            tv_times.setBackgroundResource(R.drawable.bg_num10);
        } else if (index > 4) {
            tv_times.setBackgroundResource(R.drawable.bg_num20);
        }
    }

    /**
     * The listener is used without a null check on taps and responses, so it must be set before
     * the view is used.
     */
    public void setLister(BeatActionListener listener) {
        this.listener = listener;
    }
    /**
     * onMouseClick fires on every tap, onWin with the server's win amount, and onError after the
     * error toast.
     */
    interface BeatActionListener{
        void onMouseClick();
        void onWin( int amount);
        void onError();
    }
}
