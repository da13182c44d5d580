/*
 * Shows combo gift animations in a fixed number of slots (two by default) and queues what does not
 * fit. A subclass supplies the layout, which must contain the item1/item2 and number1/number2
 * views. The constructor reads the slot count, inflates, pairs each item with its number view and
 * gives every slot a GiftQuitListener. addGift folds a gift into a playing slot or a queued entry
 * of the same series, or else starts it in an idle slot or queues it. When a slot leaves, its
 * listener feeds the next queued gift into that slot.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 连续礼物视图
 */
public abstract class SeriesGiftView extends RelativeLayout {
    /** 连击礼物动画(数组) */
    GiftItemView2[] items;
    /** 连击礼物数(数组) */
    private SeriesGiftNumberView[] numberViews;
    /** 等待队列 */
    List<LiveGiftBean> pendingGifts;
    /** 连击礼物动画的个数 */
    private int itemCount = 2;

    public SeriesGiftView(Context context) {
        this(context, null);
    }

    public SeriesGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeriesGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.SeriesGiftView);
            // Index 0 is the first attribute of the SeriesGiftView styleable. When it is absent,
            // the count stays at two slots.
            itemCount = ta.getInteger(0, 2);
            ta.recycle();
        }
        // Order matters: the layout must be inflated before initItems can look up children, and
        // items must be filled before listeners are attached to them.
        inflate(context, getLayoutId(), this);
        initItems();
        onViewsReady();
        setQuitListeners();
    }

    /** 获取布局资源 */
    protected abstract int getLayoutId();

    /** 初始化item */
    private void initItems() {
        items = new GiftItemView2[itemCount];
        numberViews = new SeriesGiftNumberView[itemCount];
        for (int i = 0; i < itemCount; i++) {
            // The casts require the subclass layout to hold a GiftItemView2 and a
            // SeriesGiftNumberView under these ids.
            items[i] = (GiftItemView2) findItemView(i);
            numberViews[i] = (SeriesGiftNumberView) findNumberView(i);
            items[i].setNumberView(numberViews[i]);
        }
        pendingGifts = new ArrayList<>();
    }

    /** 布局完毕 */
    private void onViewsReady() {
    }

    /** 获取item控件 */
    private View findItemView(int itemIndex) {
        // With one slot only item2 is used. Otherwise index 0 maps to item1 and every other index
        // to item2, so a count above two makes slots share item2.
        if (itemCount == 1) {
            return findViewById(R.id.item2);
        }
        return itemIndex == 0 ? findViewById(R.id.item1) : findViewById(R.id.item2);
    }

    /** 获取number控件 */
    private View findNumberView(int itemIndex) {
        if (itemCount == 1) {
            return findViewById(R.id.number2);
        }
        return itemIndex == 0 ? findViewById(R.id.number1) : findViewById(R.id.number2);
    }

    /** 更新房间信息 */
    public void updateRoomInfo(LiveRoomInfoBean roomInfo) {
        for (int i = 0; i < itemCount; i++) {
            items[i].setRoomInfo(roomInfo);
        }
    }

    /** 设置退场监听器 */
    private void setQuitListeners() {
        for (int i = 0; i < itemCount; i++) {
            // Each listener keeps its slot index, so a queued gift refills the slot that just left
            // rather than any free one.
            items[i].setOnQuitAnimListener(GiftQuitListener.create(this, i));
        }
    }

    /** 播放礼物动画 */
    public void addGift(LiveGiftBean gift) {
        // 特殊礼物
        if (gift.getData().config.getType() == 1) {
            return;
        }
        // Merging and queueing below work on the bean returned by obtain, not on the argument
        // itself.
        LiveGiftBean giftBean = LiveGiftBean.obtain(gift);
        // 不使用等待队列先判断同连击的
        if (pendingGifts.size() <= 1) {
            for (int i = 0; i < itemCount; i++) {
                // The slot must be showing a gift (not reset) and not sliding out, so a combo is
                // never added to an animation that is already leaving.
                if (!items[i].isReset()
                        && !items[i].isLeaving()
                        && isSameSeries(items[i].getData(), giftBean)) {
                    // The merge changes the data the slot is already showing, and updateNumber
                    // redraws its count.
                    mergeGift(items[i].getData(), giftBean);
                    items[i].updateNumber();
                    return;
                }
            }
        }
        // 空闲的动画
        GiftItemView2 idleItem = null;
        for (int i = 0; i < itemCount; i++) {
            if (items[i].isReset()) {
                idleItem = items[i];
                break;
            }
        }
        // 没有空闲动画,放进等待队列
        if (idleItem == null) {
            // A gift of the same series as a queued one is folded into that entry, so each series
            // takes at most one place in the queue.
            boolean added = false;
            for (LiveGiftBean item : pendingGifts) {
                if (isSameSeries(item, giftBean)) {
                    mergeGift(item, giftBean);
                    added = true;
                    break;
                }
            }
            if (!added) {
                pendingGifts.add(giftBean);
            }
            // 尝试开启独立的计数器
            for (int i = 0; i < itemCount; i++) {
                if (!items[i].isReset() && items[i].isAutoHide()) {
                    items[i].scheduleHide();
                    break;
                }
            }
            return;
        }
        // Passing true marks the idle-slot path; the quit listener passes true only when at most
        // one gift is left queued.
        idleItem.bindGift(giftBean, true);
        idleItem.slideIn();
    }

    /** 清除 */
    public void clearGifts() {
        // The queue is emptied before the slots are cancelled. If cancelling leads a quit listener
        // to run, it then finds nothing to slide in.
        pendingGifts.clear();
        for (int i = 0; i < itemCount; i++) {
            items[i].cancel();
        }
    }

    /**
     * 是否是在一次连送中(用户相同,礼物相同,Sid相同)
     */
    private boolean isSameSeries(LiveGiftBean first, LiveGiftBean now) {
        // A null on either side yields false. Otherwise sender uid, gift id and sid must all match
        // under ==.
        return first != null && now != null // 非空判断
                && first.getInfo().getUid() == now.getInfo().getUid() // 同一用戶
                && first.getData().getGiftId() == now.getData().getGiftId() // 同一礼物
                && first.getData().getSid() == now.getData().getSid();  // Sid相同

    }

    /**
     * 用后一个礼物叠加
     */
    private void mergeGift(LiveGiftBean first, LiveGiftBean now) {
        // The newer gift's time is taken, the larger seriesNum is kept, and newNum is summed but
        // capped at seriesNum. Example: first has seriesNum 5 and newNum 4, now has seriesNum 3
        // and newNum 3. seriesNum stays 5, and the sum 7 is capped to 5.
        first.getData().setTime(now.getData().getTime());
        int nowNum = now.getData().getSeriesNum();
        if (first.getData().getSeriesNum() < nowNum) {
            first.getData().setSeriesNum(nowNum);
        }
        int seriesNum = first.getData().getSeriesNum();
        int sum = first.getData().getNewNum() + now.getData().getNewNum();
        if (sum > seriesNum) {
            sum = seriesNum;
        }
        first.getData().setNewNum(sum);
    }
}
