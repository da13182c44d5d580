/*
 * Plays gift animations as frame sequences in a view that queues incoming gifts and shows them one
 * at a time. enqueueGift adds type-1 gifts to the tail and prependGift puts type-2 gifts at the
 * head; either starts playback at once when the queue is empty, nothing is playing and playNext is
 * true. Player callbacks then call playNextGift, which pops the head of pendingGifts, so playback
 * drains the list in order. The view also subscribes to the event bus for combo gifts, which are
 * prepared through GiftManager and prepended.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvotix.bufu.onlive.component.player.AnimatedPlayerView;
import com.dalvotix.bufu.onlive.bean.GiftBean;
import com.dalvotix.bufu.onlive.bean.GiftGifBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.helper.GiftManager;
import com.dalvotix.bufu.onlive.listener.CountdownListener;
import com.dalvotix.bufu.onlive.listener.GiftSendListener;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GiftGifView extends AnimatedPlayerView {

    /**
     * 是否继续播放下一个
     */
    private boolean playNext = true;

    /**
     * 待播放的列表
     */
    private List<LiveGiftBean> pendingGifts = new ArrayList<>();

    /**
     * 播放监听
     */
    private CountdownListener giftViewStartListener;

    /**
     * 礼物层所在的一侧：0 左侧（默认），1 右侧（PK时对方的礼物）
     */
    private int state;

    /**
     * Registers with the bus again whenever the view returns to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registers, so unregistering first keeps a reattached view from
        // being registered twice.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Drops the bus reference once the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public GiftGifView(Context context) {
        this(context, null);
    }

    public GiftGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftGifView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onNext advances the queue, while onEnd only tells the countdown listener that the
        // animation finished.
        setOnChangeListener(new OnChangeListener() {
            @Override
            public void onNext() {
                playNextGift();
            }

            @Override
            public void onEnd() {
                if (giftViewStartListener != null) {
                    giftViewStartListener.onFinish();
                }
            }
        });
        setOnPlayerListener(new OnPlayerListener() {
            @Override
            public void onComplete() {
                // A paused player does not advance the queue, so pending gifts wait until playback
                // resumes.
                if (!isPaused()) {
                    playNextGift();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.log("PlayPngSurfaceView", errorMsg);
            }
        });
        EventBus.getDefault().register(this);
    }

    public void clearGifts() {
        pendingGifts.clear();
        stopPlay();
    }

    /**
     * Zero-pads number to as many digits as length has, e.g. length 169 gives "%03d" and 5 becomes
     * "005", so file names sort and match the numbered frames.
     */
    private static String padNumber(int length, int number) {
        int maxNumLength = length;
        final String format = "%0" + String.valueOf(maxNumLength).length() + "d";
        return String.format(format, number);
    }

    /**
     * 预加载logo
     */
    private void preloadLottieLogo() {
        final String fileFormat = "LottieLogo%s.png";
        String[] files = new String[169];
        for (int i = 0; i < 169; i++) {
            // Builds names LottieLogo001.png through LottieLogo169.png, numbered from 1.
            files[i] = String.format(fileFormat, padNumber(169, i + 1));
        }

        play(AppFileUtils.getBufuDir("LottieLogo"), files, 11266);
    }

    public void playNextGift() {
        // Nothing happens when the queue is empty or playNext is false; the head is read before
        // removal so the gift that plays is the oldest queued one.
        if (!pendingGifts.isEmpty() && playNext) {
            playGift(pendingGifts.get(0));
            pendingGifts.remove(0);
        }
    }

    public void setPlayNext(boolean playNext) {
        this.playNext = playNext;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 入队
     *
     * @param liveGiftBean
     */
    public void enqueueGift(LiveGiftBean liveGiftBean) {
        // Only gifts that pass isValidGift and have type 1 are accepted here; other types are
        // silently dropped.
        if (isValidGift(liveGiftBean) && liveGiftBean.getData().config.getType() == 1) {
            if (pendingGifts.isEmpty() && !isPlaying() && playNext) {
                playGift(liveGiftBean);
            } else {
                pendingGifts.add(liveGiftBean);
            }
        }
    }

    /**
     * 插入队列头
     *
     * @param liveGiftBean
     */
    public void prependGift(LiveGiftBean liveGiftBean) {
        // Mirrors enqueueGift but accepts only type 2 and inserts at index 0, so the newest
        // prepended gift plays before everything queued.
        if (isValidGift(liveGiftBean) && liveGiftBean.getData().config.getType() == 2) {
            if (pendingGifts.isEmpty() && !isPlaying() && playNext) {
                playGift(liveGiftBean);
            } else {
                // 优先插队，最高优先级
                pendingGifts.add(0, liveGiftBean);
            }
        }
    }

    private boolean isValidGift(LiveGiftBean liveGiftBean) {
        boolean valid = false;
        if (null != liveGiftBean) {
            // A null bean gives false, but getData() is assumed non-null for a non-null bean.
            GiftBean currGift = liveGiftBean.getData().config;
            valid = currGift != null && currGift.gifConfig != null;
        }
        return valid;
    }


    /**
     * 播放礼物动画
     *
     * @param liveGiftBean
     */
    private void playGift(LiveGiftBean liveGiftBean) {
        GiftBean currGift = liveGiftBean.getData().config;
        GiftGifBean gifConfig = currGift.gifConfig;
        int numFrames = gifConfig.getFrame_count();
        String[] files = new String[numFrames];
        // Total duration in milliseconds from frame count and frame rate, in integer math: 24
        // frames at 12 per second gives 2000; the frame rate must be nonzero.
        long delay = numFrames * 1000 / gifConfig.getFrame();
        for (int i = 0; i < numFrames; i++) {
            // Frames are numbered from 0, so fname "rose" with 12 frames gives rose_00.png through
            // rose_11.png.
            files[i] = String.format(gifConfig.getFname() + "_%s.png", padNumber(numFrames, i));
        }

        play(AppFileUtils.getGiftDir() + "/" + currGift.getFolder(), files, delay);

        // 假如用户名超过7个字符展示...前自截取的前7位
        if (giftViewStartListener != null) {
            String userNickName = liveGiftBean.getInfo().getNickName();
            if (userNickName.length() > 7) {
                userNickName = userNickName.substring(0, 7) + "...";
            }
            // The label is the possibly shortened nickname directly followed by the gift's content
            // text, passed with the duration so the listener can count down.
            String content = String.format("%s%s", userNickName, currGift.getContent());
            giftViewStartListener.onTick(content, delay);
        }
    }

    public void setOnGiftViewStartListener(CountdownListener giftViewStartListener) {
        this.giftViewStartListener = giftViewStartListener;
    }

    /**
     * 播放连击礼物
     */
    @Subscriber(tag = "playExplodeGift")
    private void receivePlayExplodeGift(final LiveGiftBean bean) {
        // On success the same bean is prepended count times; each copy goes to the head, and after
        // the first one starts playing the rest wait in the queue. Failures are ignored.
        GiftManager.getInstance().prepareGift(bean.getData().config, 1, new GiftSendListener() {
            @Override
            public void onGiftSend(GiftBean giftInfoBean, int count) {
                for (int i = 0; i < count; i++) {
                    prependGift(bean);
                }
            }

            @Override
            public void onGiftFailed(String errorMessage) {

            }
        });

        final String msg = "接收播放连击礼物动画成功 " + bean.toString();
        Logger.log("EventBus", msg);
    }
}
