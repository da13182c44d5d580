/*
 * Header for a user's space page showing avatar, name, sex, city, level, account number, badge,
 * fan, follow and video counts, signature and up to three gift-giver avatars, plus a follow
 * toggle. setData fills everything from a UserOtherMediaInfoBean. It also stores the user id, sex,
 * fan count, account number and gift flag that the click handlers read later, so those handlers
 * depend on it having run. setUpData refreshes only the profile fields. The follow button sends an
 * AttentionRequest through VolleyClient and, on success, adjusts the shown fan count, swaps the
 * button image and posts the change through EventBusPoster.
 */
package com.dalvotix.bufu.space.header;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;
import com.dalvotix.bufu.bean.http.bean.UserGiftBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.bean.UserOtherMediaInfoBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.space.activity.GiverListActivity;
import com.dalvotix.bufu.space.activity.SpaceAttentionList;
import com.dalvotix.bufu.space.activity.SpaceFansList;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.ThumbnailUrlBuilder;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;

public class OtherSpaceHeaderView extends RelativeLayout {
	private ImageView liveButton;
	private ImageView headImageView;
	private ScaleImageView authIconView;
	private TextView nameView;
	private ImageView sexView;
	private TextView levelView;
	private TextView authView;
	private ImageView attentionButton;
	
	private LinearLayout fansLayout;
	private TextView fansNumView;
	private LinearLayout attentionLayout;
	private TextView attentionNumView;
	private TextView bufuNumView;
	private TextView bufuNumUpView;
	
	private LinearLayout otherLayout;
	private TextView editView;
	private TextView addressView;
	private LinearLayout levelLayout;
	private LinearLayout authLayout;
	private TextView signView;
	private RelativeLayout giftLayout;
	/**
	 * Three fixed slots; setData fills them in list order and hides the unused ones.
	 */
	private HeaderView[] giftHeaders = new HeaderView[3];
	private TextView videoNumView;
	
	/**
	 * Null until setData runs; the list, gift and follow actions all send it.
	 */
	private Long userId;
	/**
	 * 0 for sex 0 and 1 for every other value, as set in setData; passed to the fans and follow
	 * lists.
	 */
	private int sex;
	/**
	 * Local copy of the fan count, so a follow or unfollow can adjust the shown number without
	 * refetching.
	 */
	private int fansCount;
	/**
	 * Copied to the clipboard by a long press on either number view.
	 */
	private String bufuNumber;
	/**
	 * Decides whether tapping the gift area opens the giver list or shows a toast.
	 */
	private boolean hasGifts;
	
	private LiveInfoBean liveInfo;
	
	private ClipboardManager clipboardManager;
	/**
	 * Package-visible so EditInfoClickListener can start an activity from it.
	 */
	Context context;
	
	/**
	 * Only a code constructor exists, so this header cannot be inflated from XML.
	 */
	public OtherSpaceHeaderView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.other_space_header_view, this);
		initViews();
	}
	
	private void initViews() {
		liveButton = (ImageView) findViewById(R.id.live);
		headImageView = (ImageView) findViewById(R.id.headView);
		authIconView = (ScaleImageView) findViewById(R.id.authIcon);
		nameView = (TextView) findViewById(R.id.name);
		sexView = (ImageView) findViewById(R.id.sex);
		levelView = (TextView) findViewById(R.id.level);
		authView = (TextView) findViewById(R.id.auth);
		attentionButton = (ImageView) findViewById(R.id.attentionBtn);
		
		fansLayout = (LinearLayout) findViewById(R.id.fansLay);
		fansNumView = (TextView) findViewById(R.id.fansNum);
		attentionLayout = (LinearLayout) findViewById(R.id.attentionLay);
		attentionNumView = (TextView) findViewById(R.id.attentionNum);
		bufuNumView = (TextView) findViewById(R.id.bufuNum);
		bufuNumUpView = (TextView) findViewById(R.id.bufuNumUp);
		
		signView = (TextView) findViewById(R.id.sign);
		otherLayout = (LinearLayout) findViewById(R.id.otherLay);
		editView = (TextView) findViewById(R.id.edit);
		addressView = (TextView) findViewById(R.id.address);
		levelLayout = (LinearLayout) findViewById(R.id.levelLay);
		authLayout = (LinearLayout) findViewById(R.id.authLay);
		
		giftLayout = (RelativeLayout) findViewById(R.id.giftLay);
		giftHeaders[0] = (HeaderView) findViewById(R.id.gifter1);
		giftHeaders[1] = (HeaderView) findViewById(R.id.gifter2);
		giftHeaders[2] = (HeaderView) findViewById(R.id.gifter3);
		videoNumView = (TextView) findViewById(R.id.videoNum);
		
		bindListeners();
	}
	
	/**
	 * Replaces the displayed fields and the cached state the handlers use. bean and its user info
	 * are read directly and must not be null. An empty signature leaves the sign view's current
	 * text untouched.
	 */
	public void setData(final UserOtherMediaInfoBean bean) {
		setAttentionStatus(bean.getIs_attention());
		
		UserInfoBean user_info = bean.getUser_info();
		
		// The id and account number are cached for the click handlers and the follow request; the
		// avatar is then loaded from a thumbnail URL built with size argument 200.
		userId = user_info.getId();
		bufuNumber = user_info.getDisagree_no();
		// Head
		ImageLoader.loadAvatar(context, ThumbnailUrlBuilder.buildThumbnailUrl(user_info.getAvatars_url(), 200), headImageView);
		
		// Name
		nameView.setText(user_info.getNick_name());
		
		// Sex
		if(user_info.getSex() == 0) {
			// Sex 0 shows the male icon and caches 0; every other value shows the female icon and
			// caches 1, so the cached value is always 0 or 1.
			sexView.setImageResource(R.drawable.space_man);
			sex = 0;
		} else {
			sexView.setImageResource(R.drawable.space_woman);
			sex = 1;
		}
		
		// Address
		if(!TextUtils.isEmpty(user_info.getCity_name())) {
			addressView.setText(user_info.getCity_name());
		} else {
			// Fixed fallback text used when the city name is null or empty.
			addressView.setText("不在地球");
		}
		
		// Level
		levelView.setText(String.valueOf(user_info.getLevel()));
		
		// BufuNum
		bufuNumView.setText(user_info.getDisagree_no());
		
		// Auth
		if(!TextUtils.isEmpty(user_info.getAuth())) {
			// Auth layout
			authLayout.setVisibility(View.VISIBLE);
			
			// Auth text
			authView.setText(user_info.getAuth());
			
			// Auth icon
			authIconView.setAspectRatio(25, 20);
			// The badge view's aspect ratio is fixed at 25:20 just before the icon loads into it;
			// with no auth text, the whole badge row is hidden instead.
			ImageLoader.loadDefault(getContext(), user_info.getAuth_icon(), authIconView);
		} else {
			authLayout.setVisibility(View.GONE);
		}
		
		// AttentionNum
		attentionNumView.setText(String.valueOf(user_info.getAnumber()));
		
		// FansNum
		fansNumView.setText(String.valueOf(user_info.getFnumber()));
		// Seeds the local fan counter that requestAttention increments or decrements.
		fansCount = user_info.getFnumber();
		
		// Sign
		if(user_info.getSignature() !=  null && !TextUtils.isEmpty(user_info.getSignature())) {
			signView.setText(user_info.getSignature());
		}
		
		// Gifter and gift num
		for(HeaderView header : giftHeaders) {
			// All three slots are hidden first, so a shorter list after an earlier call leaves no
			// extra avatars showing.
			header.setVisibility(View.GONE);
		}
		if(bean.getGiftlist() != null && bean.getGiftlist().size() > 0) {
			
			// Any non-empty list sets the flag, even though at most three avatars are shown.
			hasGifts = true;
			
			// Stops at the smaller of the list size and the three slots; e.g. five givers fill all
			// three slots, while two givers leave the third hidden.
			for(int i = 0; i < bean.getGiftlist().size() && i < giftHeaders.length; i++) {
				UserGiftBean item = bean.getGiftlist().get(i);
				giftHeaders[i].setVisibility(View.VISIBLE);
				giftHeaders[i].setHeadImg(item.getAvatars_url());
			}
		} else {
			
			hasGifts = false;
		}
		
		// Video num
		videoNumView.setText(String.valueOf(user_info.getMnumber()));
	}
	
	/**
	 * Refreshes only avatar, name, sex icon, city and signature from a UserInfoBean. Unlike
	 * setData, it leaves the cached id, sex, counts, follow button and gift state unchanged.
	 */
	public void setUpData(UserInfoBean bean) {
		// Head
		ImageLoader.loadAvatar(context, ThumbnailUrlBuilder.buildThumbnailUrl(bean.getAvatars_url(), 200), headImageView);
		
		// Name
		nameView.setText(bean.getNick_name());
		
		// Sex
		if(bean.getSex() == 0) {
			sexView.setImageResource(R.drawable.space_man);
		} else {
			sexView.setImageResource(R.drawable.space_woman);
		}
		
		// Address
		if(!TextUtils.isEmpty(bean.getCity_name())) {
			addressView.setText(bean.getCity_name());
		} else {
			addressView.setText("不在地球");
		}

		// Sign
		if(bean.getSignature() !=  null && !TextUtils.isEmpty(bean.getSignature())) {
			signView.setText(bean.getSignature());
		}
		
	}
	
	/**
	 * Suppresses the warning for the deprecated single-argument getDrawable. With no logged-in
	 * user nothing changes. Status 1 selects other_attention_no and any other value selects
	 * other_attention_yes; requestAttention passes 0 after a follow and 1 after an unfollow.
	 */
	@SuppressWarnings("deprecation")
	private void setAttentionStatus(int attentionStatus) {
		if(UserUtils.isLoggedIn()) {
			if(attentionStatus == 1) {
				attentionButton.setImageDrawable(context.getResources().getDrawable(R.drawable.other_attention_no));
			} else {
				attentionButton.setImageDrawable(context.getResources().getDrawable(R.drawable.other_attention_yes));
			}
		}
	}
	
	/**
	 * Runs once from initViews. Every handler reads fields at click time, so values set later by
	 * setData are seen. The clipboard manager fetched here serves both long-press copies.
	 */
	private void bindListeners() {
		clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		
		liveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without live info the tap is ignored.
				if(liveInfo == null) {
					return;
				}
				ActivityLauncher.joinLive(context, new LiveToActivityInfo(
						liveInfo.getId(), liveInfo.getUid(), liveInfo.getCover_image()));
			}

		});
		
		attentionButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				requestAttention();
			}
		});
		
		fansLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both list screens get the cached user id and sex under the extras "id" and
				// "sex".
				Intent i = new Intent(context, SpaceFansList.class);
				i.putExtra("id", userId);
				i.putExtra("sex", sex);
				context.startActivity(i);
			}
		});
		
		attentionLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, SpaceAttentionList.class);
				i.putExtra("id", userId);
				i.putExtra("sex", sex);
				context.startActivity(i);
			}
		});
		
		giftLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The giver list opens only if the last setData saw at least one gift; otherwise a
				// toast explains there are none.
				if(hasGifts) {
					Intent i = new Intent(context, GiverListActivity.class);
					i.putExtra("id", userId);
					context.startActivity(i);
				} else {
					ToastUtils.show("他还没有收到礼物哦~");
				}
				
			}
		});
		
		// Both number views copy the same cached account number. Returning true consumes the long
		// press, so no click follows it.
		bufuNumView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				ClipData clipData = ClipData.newPlainText("bufuNum", bufuNumber);
				clipboardManager.setPrimaryClip(clipData);
				ToastUtils.show("不服号已成功复制！");
				return true;
			}
		});
		
		// Same copy behavior as the view above, for the second number view.
		bufuNumUpView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				ClipData clipData = ClipData.newPlainText("bufuNum", bufuNumber);
				clipboardManager.setPrimaryClip(clipData);
				ToastUtils.show("不服号已成功复制！");
				return true;
			}
		});
		
		editView.setOnClickListener(EditInfoClickListener.create(this));
	}
	
	/**
	 * The request carries only the logged-in user as auser and this space's user as buser, with no
	 * direction. The reply's body code decides whether the UI treats it as a follow or an
	 * unfollow. This view is passed as the last ObjectRequest argument.
	 */
	private void requestAttention() {
		AttentionRequest request = new AttentionRequest();
		request.setAuser_id(UserUtils.getUserId());
		request.setBuser_id(userId);
		
		ObjectRequest<AttentionResult> objectRequest = new ObjectRequest<>(
				request, AttentionResult.class, new RequestListener<AttentionResult>() {

					@Override
					public void onRequestPrepare() {
					}

					@Override
					public void onRequestSuccess(AttentionResult result) {
						AttentionResult.Attention body = result.getBody();
						// Only response code 0 updates the UI; any other code leaves the counter
						// and button alone, and the toast then gets an empty string.
						int code = result.responseCode;

						StringBuffer sBuffer = new StringBuffer();

						switch (code) {
						case 0:
							sBuffer.append(result.responseMessage).append("!");
							// Body code 1 counts as a follow: e.g. 10 fans become 11, the button
							// gets status 0 and the event carries 0. Any other body code counts as
							// an unfollow: 10 becomes 9 and status 1 is used.
							if(body.getCode() == 1) {
								Logger.i("attention_change", "attention_change__" + body.getCode() + result.responseMessage + "true");
								
								// The prefix operator updates the cached count before it is shown,
								// so repeated toggles keep the display and the counter equal.
								fansNumView.setText("" + ++fansCount);
								setAttentionStatus(0);
								
								EventBusPoster.postAttention(new EventBusAttentionBean(userId, 0));
							} else {
								Logger.i("attention_change", "attention_change__" + body.getCode() + result.responseMessage + "false");
								
								fansNumView.setText("" + --fansCount);
								setAttentionStatus(1);
								
								EventBusPoster.postAttention(new EventBusAttentionBean(userId, 1));
							}
							break;

						default:

							break;
						}

						ToastUtils.show(sBuffer.toString());
					}

					@Override
					public void onRequestError(int errorCode, String errorMsg) {
						// Errors and failures only show the message; the count and button stay as
						// they were.
						ToastUtils.show(errorMsg);
					}

					@Override
					public void onRequestFail(int errorCode, String errorMsg) {
						ToastUtils.show(errorMsg);
					}

				}, this);

		VolleyClient.getInstance().addRequest(objectRequest);
	}
	
	/**
	 * Hides the level, other and gift sections and shows the edit link; showOtherMode does the
	 * exact reverse, and neither touches the data.
	 */
	public void showSelfMode() {
		levelLayout.setVisibility(View.GONE);
		otherLayout.setVisibility(View.GONE);
		editView.setVisibility(View.VISIBLE);
		giftLayout.setVisibility(View.GONE);
	}
	
	public void showOtherMode() {
		levelLayout.setVisibility(View.VISIBLE);
		otherLayout.setVisibility(View.VISIBLE);
		editView.setVisibility(View.GONE);
		giftLayout.setVisibility(View.VISIBLE);
	}
}
