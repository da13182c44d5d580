/*
 * Bottom strip of a PK live room that holds two chat columns, two gift columns and an arrivals
 * view, all from one inflated layout. Gifts and chat messages are routed by message type: type 0
 * goes to the left pair and any other type to the right. Each gift also adds chat lines for its
 * new units. The show, hide and reset methods act on both sides at once.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.component.LiveUserInView;
import com.dalvotix.bufu.onlive.component.chat.LiveChatView;
import com.dalvotix.bufu.onlive.component.gift.SeriesLeftGiftView;
import com.dalvotix.bufu.onlive.component.gift.SeriesRightGiftView;

public class PkLiveMiddler extends LinearLayout {

	private LiveChatView leftChat;
	private LiveChatView rightChat;
	private SeriesLeftGiftView leftGift;
	private SeriesRightGiftView rightGift;
	private LiveUserInView userInView;

	public PkLiveMiddler(Context context) {
		this(context, null);
	}

	public PkLiveMiddler(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.BOTTOM);
		// The layout is inflated and its children looked up in the constructor, before any public
		// method can be called.
		inflate(context, R.layout.live_pk_middler, this);
		initViews();
	}

	private void initViews() {
		leftChat = (LiveChatView) findViewById(R.id.left_chat);
		leftGift = (SeriesLeftGiftView) findViewById(R.id.left_gift);
		rightChat = (LiveChatView) findViewById(R.id.right_chat);
		rightGift = (SeriesRightGiftView) findViewById(R.id.right_gift);
		userInView = (LiveUserInView) findViewById(R.id.in_room);

		// Only the right chat gets setState(1); the left one keeps its default.
		rightChat.setState(1);
	}

	public void setRoomInfo(LiveRoomInfoBean data) {
		leftChat.setRoomInfo(data);
		rightChat.setRoomInfo(data);
		leftGift.updateRoomInfo(data);
		rightGift.updateRoomInfo(data);
		userInView.setRoomInfo(data);
	}

	public void onGift(LiveGiftBean bean) {
		// Message type 0 routes to the left gift column, and any other type to the right.
		if (bean.getInfo().getMsgType() == 0) {
			leftGift.addGift(bean);
		} else {
			rightGift.addGift(bean);
		}

		// Adds one chat line per new unit, e.g. a newNum of 3 adds three identical lines carrying
		// the sender's name, level and the gift image, and a newNum of 0 adds none.
		for (int i = 0; i < bean.getData().getNewNum(); i++) {
			LiveMessageBean chat = new LiveMessageBean(3,
					bean.getInfo().getMsgType(),
					String.format("送了一个%s", bean.getData().config.getName()));
			chat.setName(bean.getInfo().getNickName());
			chat.setLevel(bean.getInfo().getLevel());
			chat.setUrl(bean.getData().config.getImg_path());
			chat.setMsgType(bean.getInfo().getMsgType());
			chat.userInfo = bean.getInfo();
			addMessage(chat);
		}
	}

	public void setHeaderUser(LiveHeaderUserBean bean) {
		userInView.addUser(bean);
	}

	/**
	 * Same routing as gifts: type 0 to the left chat and every other type to the right.
	 */
	public void addMessage(LiveMessageBean event) {
		if (event.getMsgType() == 0) {
			leftChat.addMessage(event);
		} else {
			rightChat.addMessage(event);
		}
	}

	public void showChats() {
		leftChat.setVisibility(View.VISIBLE);
		rightChat.setVisibility(View.VISIBLE);
	}

	public void hideChats() {
		// INVISIBLE keeps the chat columns' space in the horizontal layout, so the gift columns do
		// not shift.
		leftChat.setVisibility(View.INVISIBLE);
		rightChat.setVisibility(View.INVISIBLE);
	}

	public void resetChats() {
		// Empties both chats, both gift columns and the arrivals view without changing their
		// visibility.
		leftChat.clearMessages();
		rightChat.clearMessages();
		leftGift.clearGifts();
		rightGift.clearGifts();
		userInView.reset();
	}
}
