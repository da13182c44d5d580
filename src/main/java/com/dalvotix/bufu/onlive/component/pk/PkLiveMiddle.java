/*
 * Horizontal, bottom-aligned row that inflates its own layout and routes live-room data to two
 * chat panes, two gift series views and an in-room user view. The child fields are filled by
 * ButterKnife from the ids in their @BindView annotations. Items with message type 0 go to the
 * left side and every other type to the right. setRoomInfo spreads one room bean to all five
 * children, and reset empties them.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.component.LiveUserInView;
import com.dalvotix.bufu.onlive.component.chat.LiveChatView;
import com.dalvotix.bufu.onlive.component.gift.SeriesLeftGiftView;
import com.dalvotix.bufu.onlive.component.gift.SeriesRightGiftView;

public class PkLiveMiddle extends LinearLayout {

    @BindView(R.id.left_chat)
    LiveChatView mLeftChatView;

    @BindView(R.id.right_chat)
    LiveChatView mRightChatView;

    @BindView(R.id.left_gift)
    SeriesLeftGiftView mLeftSeriesView;

    @BindView(R.id.right_gift)
    SeriesRightGiftView mRightSeriesView;

    @BindView(R.id.in_room)
    LiveUserInView mInRoomView;

    public PkLiveMiddle(Context context) {
        this(context, null);
    }

    public PkLiveMiddle(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);

        setGravity(Gravity.BOTTOM);

        // Inflating with this row as root attaches the layout's children directly here. Binding
        // must follow, because the id lookups need those children in place.
        inflate(context, R.layout.live_pk_middler, this);

        bindViews();
    }


    private void bindViews() {
        ButterKnife.bind(this);

        // The right pane gets state 1 right after binding, the first point at which its field is
        // non-null. The left pane is not given a state here.
        mRightChatView.setState(1);
    }

    /**
     * The same bean reaches both chats, both gift series views and the in-room view. Either side
     * is left with old room info only if this call is skipped.
     */
    public void setRoomInfo(LiveRoomInfoBean bean) {

        mLeftChatView.setRoomInfo(bean);
        mRightChatView.setRoomInfo(bean);

        mLeftSeriesView.updateRoomInfo(bean);
        mRightSeriesView.updateRoomInfo(bean);

        mInRoomView.setRoomInfo(bean);
    }

    public void clearChat() {
        mLeftChatView.loadSystemMessages();
    }

    public void showGift(LiveGiftBean bean) {

        // message type 0 belongs to the left side, anything else to the right
        if (bean.getInfo().getMsgType() == 0) {
            mLeftSeriesView.addGift(bean);
        } else {
            mRightSeriesView.addGift(bean);
        }
    }

    public void setInRoomUser(LiveHeaderUserBean head) {
        mInRoomView.addUser(head);
    }

    public void addMessage(LiveMessageBean info) {

        // Same side rule as showGift, but the type is read from the message bean itself. Type 0
        // goes left; for example type 1 or -1 goes right.
        if (info.getMsgType() == 0) {
            mLeftChatView.addMessage(info);
        } else {
            mRightChatView.addMessage(info);
        }

    }

    public void showChats() {
        mLeftChatView.setVisibility(View.VISIBLE);
        mRightChatView.setVisibility(View.VISIBLE);
    }

    public void hideChats() {
        // INVISIBLE, unlike GONE, keeps the panes' space, so the row does not shift when the chats
        // are hidden or shown.
        mLeftChatView.setVisibility(View.INVISIBLE);
        mRightChatView.setVisibility(View.INVISIBLE);
    }

    public void reset() {

        // Clears chats, gift series and in-room users on both sides, unlike clearChat, which
        // touches only the left chat.
        mLeftChatView.clearMessages();
        mRightChatView.clearMessages();
        mLeftSeriesView.clearGifts();
        mRightSeriesView.clearGifts();
        mInRoomView.reset();
    }
}
