/*
 * Shows incoming live-room gifts in a fixed number of slot views, merging repeats of a gift that
 * is on screen or queued and queuing the rest. addGift is the entry point: it first tries to fold
 * the gift into a showing slot, then to place it in a free slot. Otherwise it appends the gift to
 * pendingGifts, or merges it there, and asks one auto-hide slot to hide. Each slot carries a
 * QuitAnimListenerImpl that pulls the head of pendingGifts into that slot when its exit animation
 * ends. The constructor must inflate the subclass layout before the slot views are looked up, and
 * the listeners are attached only after the arrays are filled.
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

public abstract class SeriesGiftView2 extends RelativeLayout {
    /**
     * Slot views, indexed 0 to giftCount-1; package-visible and read directly by
     * QuitAnimListenerImpl.
     */
    GiftItemView2[] itemViews;
    private SeriesGiftNumberView[] numberViews;
    /**
     * FIFO queue of gifts waiting for a slot; the quit listener always takes index 0 first.
     */
    List<LiveGiftBean> pendingGifts;
    private int giftCount;

    public SeriesGiftView2(Context context) {
        this(context, null);
    }

    public SeriesGiftView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeriesGiftView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SeriesGiftView);
            // Slot count comes from the first attribute of the SeriesGiftView styleable, and is 2
            // when that attribute is absent from the XML.
            giftCount = ta.getInteger(0, 2);
            ta.recycle();
        }
        // The children must exist before initViews resolves the slots by id.
        inflate(context, getLayoutId(), this);
        initViews();
        initExtra();
        bindQuitListeners();
    }

    private void initViews() {
        itemViews = new GiftItemView2[giftCount];
        numberViews = new SeriesGiftNumberView[giftCount];
        for (int i = 0; i < giftCount; i++) {
            itemViews[i] = (GiftItemView2) findItemView(i);
            numberViews[i] = (SeriesGiftNumberView) findNumberView(i);
            itemViews[i].setNumberView(numberViews[i]);
        }
        pendingGifts = new ArrayList<>();
    }

    private void initExtra() {

    }

    private void bindQuitListeners() {
        for (int i = 0; i < giftCount; i++) {
            itemViews[i].setOnQuitAnimListener(QuitAnimListenerImpl.create(this, i));
        }
    }

    /**
     * With one slot it uses item2; otherwise index 0 maps to item1 and every other index maps to
     * item2.
     */
    private View findItemView(int index) {
        if (giftCount == 1) {
            return findViewById(R.id.item2);
        } else {
            return index == 0 ? findViewById(R.id.item1)
                    : findViewById(R.id.item2);
        }
    }

    /**
     * Follows the same index mapping as findItemView, so each slot is paired with the number view
     * beside it.
     */
    private View findNumberView(int index) {
        if (giftCount == 1) {
            return findViewById(R.id.number2);
        } else {
            return index == 0 ? findViewById(R.id.number1)
                    : findViewById(R.id.number2);
        }
    }

    protected abstract int getLayoutId();

    public void updateRoomInfo(LiveRoomInfoBean roomInfo) {
        for (int i = 0; i < giftCount; i++) {
            itemViews[i].setRoomInfo(roomInfo);
        }
    }

    public void clearGifts() {
        pendingGifts.clear();
        for (int i = 0; i < giftCount; i++) {
            itemViews[i].cancel();
        }
    }

    public void addGift(LiveGiftBean gift) {
        // 类型为1的礼物不在此展示
        if (gift.getData().config.getType() == 1)
            return;
        // From here on, the object stored or merged is the one LiveGiftBean.obtain returns, not
        // the caller's instance.
        gift = LiveGiftBean.obtain(gift);

        // 待定的礼物列表中的礼物数小于2时做检测 不在待定列表中添加浏览过的礼物
        if (pendingGifts.size() <= 1) {
            // 判断待定的礼物是否正好是正在展示的礼物 如果是正在展示的礼物则更新其数量
            for (int i = 0; i < giftCount; i++) {
                // A slot qualifies only if it holds a gift and is not already leaving, so a gift
                // on its way out is never updated.
                if (!itemViews[i].isReset() && !itemViews[i].isLeaving() && isSameGift(itemViews[i].getData(), gift)) {
                    mergeGift(itemViews[i].getData(), gift);
                    itemViews[i].updateNumber();
                    return;
                }
            }
        }

        // 查找是否存在空闲的礼物视图展示礼物
        GiftItemView2 freeView = null;
        for (int i = 0; i < giftCount; i++) {
            if (itemViews[i].isReset()) {
                freeView = itemViews[i];
                break;
            }
        }

        if (freeView != null) {
            // 有空闲则展示
            freeView.bindGift(gift, true);
            freeView.slideIn();
        } else {
            // 都展示了的话备用 检测备用礼物中是否有一样的 有则将数量合并到该备用礼物上
            boolean isCombo = false;
            int count = pendingGifts.size();
            LiveGiftBean pendingGift;
            for (int i = 0; i < count; i++) {
                pendingGift = pendingGifts.get(i);
                if (isSameGift(pendingGift, gift)) {
                    mergeGift(pendingGift, gift);
                    isCombo = true;
                    break;
                }
            }
            // 备用礼物中没有当前礼物
            if (!isCombo) {
                pendingGifts.add(gift);
            }
            // Only the first showing slot that allows auto-hide is asked to hide, so at most one
            // slot is asked per call.
            for (int i = 0; i < giftCount; i++) {
                if (!itemViews[i].isReset()) {
                    // 让一个可自动隐藏的已展示礼物开始消失
                    if (itemViews[i].isAutoHide()) {
                        itemViews[i].scheduleHide();
                        break;
                    }
                }
            }
        }

    }

    private void mergeGift(LiveGiftBean existGift, LiveGiftBean comboGift) {
        // 合并礼物时 显示时间采用后一次的 最高数值取两者较大值 当前数值采用合计但不超过最高数值
        existGift.getData().setTime(comboGift.getData().getTime());
        int newSerialNum = comboGift.getData().getSeriesNum();
        if (existGift.getData().getSeriesNum() < newSerialNum) {
            existGift.getData().setSeriesNum(newSerialNum);
        }
        int maxNum = existGift.getData().getSeriesNum();
        // Example: existing seriesNum 10 and newNum 3, incoming seriesNum 8 and newNum 9, gives
        // seriesNum 10 and newNum min(12, 10) = 10.
        int currentNum = existGift.getData().getNewNum() + comboGift.getData().getNewNum();
        if (currentNum > maxNum)
            currentNum = maxNum;
        existGift.getData().setNewNum(currentNum);
    }

    /**
     * Gifts match when recipient tuid, gift id and sid are all equal; a null on either side never
     * matches, and equals is called on the first gift's tuid.
     */
    private boolean isSameGift(LiveGiftBean gift1, LiveGiftBean gift2) {
        return (gift1 != null
                && gift2 != null
                && gift1.getInfo().getTuid().equals(gift2.getInfo().getTuid())
                && gift1.getData().getGiftId() == gift2.getData().getGiftId() && gift1.getData().getSid() == gift2.getData().getSid());
    }
}
