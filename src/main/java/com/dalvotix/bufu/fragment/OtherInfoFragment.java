/*
 * Shows another user's profile: a header with that user's info and four tabs (liked works,
 * competition works, tagged works, topics) sits above one pull-down list and one MediaAdapter.
 * onCreateView builds everything once and calls onRefresh, which fetches the user detail and the
 * first page of the current tab. Tab switches, refresh and load-more all go through loadPage. For
 * tabs 0–2 it hands a request to sendMediaRequest, and for topics it handles the response inline.
 * Each tab keeps its own list, page counter and ended flag, and the adapter is pointed at
 * whichever list was last loaded or selected. The follow and chat buttons depend on the header's
 * user info, which is set only after the detail request succeeds.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.MediaAdapter;
import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.OtherUserDetailBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.params.CompetitionMediaListByUserRequest;
import com.dalvotix.bufu.bean.http.params.LikeMediaListRequest;
import com.dalvotix.bufu.bean.http.params.TagMediaListByUserRequest;
import com.dalvotix.bufu.bean.http.params.UserDetailRequest;
import com.dalvotix.bufu.bean.http.params.UserPublishTopicListRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.CircleTopicBean;
import com.dalvotix.bufu.bean.http.results.MediaListByUserResult;
import com.dalvotix.bufu.bean.http.results.TopicListResult;
import com.dalvotix.bufu.circle.activity.PostsMainActivity;
import com.dalvotix.bufu.component.UserInfoHeader;
import com.dalvotix.bufu.bean.http.BaseRequest;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.activity.ChatActivity;
import com.dalvotix.bufu.service.ScreenStateService;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.widget.refresh.PullDownListView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 个人中心not self
 */
public class OtherInfoFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		 PullDownListView.RefreshListener {

	private final String logTag = "OtherInfoFragment";
	/**一页多少个条目*/
	private final int pageSize = 8;
	/** view*/
	protected View rootView;
	private RelativeLayout otherLayout;
	RelativeLayout shadowLayout;
	/**
	 * Besides follow and unfollow, this button serves as the loading indicator during a pull-down
	 * (onPullDownScaled). It keeps spinning until refreshAttentionSelector or
	 * refreshAttentionWithBg clears its animation.
	 */
	ImageButton attentionButton;
	private ImageButton chatButton,settingButton,backButton;
	RelativeLayout hideBarLayout;
	/** 网络*/
	private VolleyClient httpClient = VolleyClient.getInstance();
	/** 播放器所在位置*/
	int playingIndex = -1;
	/** 加载中标志位*/
	boolean loading = false;
	/** 喜欢的作品分页索引计数器 */
	private int likePage = 1;
	/** 喜欢的作品*/
	protected LinkedList<Object> likeList;
	/** 参加比赛的作品分页索引计数器 */
	private int competitionPage = 1;
	/** 参加比赛的作品*/
	List<Object> competitionList;
	/** 标签作品分页索引计数器 */
	private int tagPage = 1;
	/** 标签作品*/
	protected List<Object> tagList;
	/** 话题分页索引计数器 */
	private int topicPage = 1;
	/** 话题*/
	List<Object> topicList;
	/** 喜欢列表是否已加载的标志位 */
	private boolean likeEnded = false;
	/** 参加列表是否已加载的标志位 */
	private boolean competitionEnded = false;
	/** 标签列表是否已加载的标志位 */
	private boolean tagEnded = false;
	/** 话题列表是否已加载的标志位 */
	private boolean topicEnded = false;
	/** 话题分页时每页的作品数*/
	private final int topicPageSize = 12;
	// 空数据状态提示文字
	/** 喜欢的作品为空的提示 */
	private String emptyLikeHint;
	/** 参加的比赛为空的提示 */
	private String emptyCompetitionHint;
	/** 想法为空的提示 */
	private String emptyTopicHint;
	/** 标签作品为空的提示 */
	private String emptyCircleHint;
	/** 没有更多内容的提示 */
	private String emptyMoreHint;
	boolean refreshPending = false;
	/** 个人信息(头像,标签)*/
	protected UserInfoHeader headerView;
	/** 作品列表*/
	PullDownListView listView;
	/** 作品列表adapter*/
	protected MediaAdapter mediaAdapter;
	/** 播放锁屏广播接受service*/
	private ScreenStateService screenReceiver;
	/** 被查看的人的id*/
	private Long userId;
	/** 刷新背景图时使用的临时文件*/
	protected File backgroundFile;
	/** media的holder*/
	ViewHolderVideo videoHolder;
	/** 点击关注按钮后的加载动画*/
    Animation loadingAnimation;
    /**当前关注状态*/
    protected int attentionState;
    
    /**
     * Set to the viewed user's nick name once the detail request returns error code 0.
     */
    TextView titleView;
    /**
	 * @return true表示并没有关闭页面,而是隐藏了pop window
	 */
	public boolean handleKeyDown(int keyCode){
		// Returns true only for the back key while the header's popup window is showing; the popup
		// is then dismissed so the caller can treat the key as consumed. Any other key, or a
		// missing header or popup, returns false.
		boolean result = false;
		if(keyCode == KeyEvent.KEYCODE_BACK && headerView != null && headerView.popupWindow != null && headerView.popupWindow.isShowing() ){
			headerView.popupWindow.dismiss();
			result = true;
		}
		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept between view creations, so most setup below runs only the first time the
		// view is built.
		if (rootView == null) {
			// 初始化视图
			initViews(inflater, container);
			// Arguments must have been set on the fragment; a missing "id" key makes
			// Bundle.getLong return 0, which is then sent as the viewed user's id.
			Bundle bundle = getArguments();
			userId = bundle.getLong("id");
			// 列表
			listView = (PullDownListView) rootView.findViewById(R.id.mListView);
			titleView = (TextView) rootView.findViewById(R.id.tv_otherinfo_title);

			// 刷新监听
			listView.setOnRefreshListener(this);
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

			// 个人信息头
			headerView = new UserInfoHeader(getActivity());
			// 设置用户信息变化监听器
			headerView.setOnUserInfoChangeListener(new UserInfoHeader.OnUserInfoChangeListener() {
				@Override
				public void onUserInfoChanged() {
					syncUserInfoToMedia();
				}
			});
			// 设置关注和粉丝点击监听器
			headerView.setAttentionDialogListener(new AttentionListener());
			View[] userInfoViews = { headerView.leftView, headerView.centerView, headerView.rightView };

			listView.setHeaderViews(headerView.headerLayout, headerView.tabLayout, userInfoViews, true);

			// The four lists are created once and afterwards only cleared and appended to, so the
			// adapter can be switched between them with setData without losing any tab's data.
			likeList = new LinkedList<Object>();
			topicList = new ArrayList<Object>();
			tagList = new ArrayList<Object>();
			competitionList = new ArrayList<Object>();

			// 作品适配器
			mediaAdapter = new MediaAdapter(getActivity(), tagList);

			// The adapter starts on tagList, the list for tab 2.
			listView.setAdapter(mediaAdapter);

			// 作品条目点击监听器
			listView.setOnItemClickListener(this);
			// 滚动监听
			listView.setOnScroll(new ListViewScrollHandler());

			// 绑定监听器
			bindListeners();
			// 载入空数据提示
			loadEmptyHints();
			// 监听锁屏的service
			screenReceiver = new ScreenStateService(getActivity());
			// The handler releases any playing video when the screen turns off.
			screenReceiver.setListener(new ScreenEventHandler());
			
			//EventBus注册
			EventBus.getDefault().register(this);
			//获取loading动画
			loadingAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.gray_process_small);
			
			//首次加载数据
			onRefresh();
		} else {
			// onDestroyView unregisters the EventBus subscriber and the screen receiver, so a
			// reused rootView must register both again. Lists, counters, adapter and listeners are
			// kept as they were.
			EventBus.getDefault().register(this);
			screenReceiver = new ScreenStateService(getActivity());
			screenReceiver.setListener(new ScreenEventHandler());
		}
		return rootView;
	}

	/**
	 * Reads the hint strings once; showEmptyHint picks one of them according to the current tab
	 * and whether its list is empty.
	 */
	private void loadEmptyHints() {
		emptyLikeHint = getActivity().getResources().getString(R.string.not_love_work);
		emptyTopicHint = getActivity().getResources().getString(R.string.not_topics);
		emptyCircleHint = getActivity().getResources().getString(R.string.not_circle);
		emptyCompetitionHint = getActivity().getResources().getString(R.string.not_competition);
		emptyMoreHint = getActivity().getResources().getString(R.string.not_more_content);

	}
	/**
	 * 初始化各个视图
	 *
	 * @param inflater
	 * @param container
	 */
	protected void initViews(LayoutInflater inflater, ViewGroup container) {
		// 加载该Fragment视图
		rootView = inflater.inflate(R.layout.fragment_main_myinfo, container,false);
		settingButton = (ImageButton) rootView.findViewById(R.id.imgbtn_setting);
		backButton =  (ImageButton) rootView.findViewById(R.id.imgbtn_back);
		chatButton = (ImageButton) rootView.findViewById(R.id.imgbtn_chat);
		attentionButton = (ImageButton) rootView.findViewById(R.id.imgbtn_attention);
		otherLayout = (RelativeLayout) rootView.findViewById(R.id.relay_other);
		hideBarLayout = (RelativeLayout) rootView.findViewById(R.id.relay_hidebar);
		shadowLayout = (RelativeLayout) rootView.findViewById(R.id.relay_shadow);
		shadowLayout.setVisibility(View.INVISIBLE);//默认不能显示
		settingButton.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.VISIBLE);
		chatButton.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
		otherLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 以无背景样式刷新关注和聊天按钮
	 */
	final void refreshAttentionWithBg(){
		// Clears the loading spin first. The follow image depends on two flags: is_attention 0
		// with is_attentioned 0 gives attention_each_nobg, is_attention 0 with any other
		// is_attentioned gives attention_nobg, and any non-zero is_attention gives
		// unattention_nobg. attentionState caches is_attention for onClick.
		attentionButton.clearAnimation();
		if(headerView.getUserInfo() != null){
		Logger.debug(logTag, "setAttentions_nobg_"+headerView.getUserInfo().getIs_attention()+"__"+headerView.getUserInfo().getIs_attentioned());
		chatButton.setImageResource(R.drawable.pd_chat_nobg);
		attentionButton.setPadding(2, 2, 2, 2);
		chatButton.setPadding(2, 2, 2, 2);
		attentionState = headerView.getUserInfo().getIs_attention();
			if(headerView.getUserInfo().getIs_attentioned()==0){
				if(attentionState==0){
					attentionButton.setImageResource(R.drawable.attention_each_nobg);
				}else{
					attentionButton.setImageResource(R.drawable.unattention_nobg);
				}
			}else{
				if(attentionState==0){
					attentionButton.setImageResource(R.drawable.attention_nobg);
				}else{
					attentionButton.setImageResource(R.drawable.unattention_nobg);
				}
			}
		}
	}
	/**
	 * 以selector样式刷新关注和聊天按钮
	 */
	final void refreshAttentionSelector(){
		// Clears the spin that onPullDownScaled started. The images and padding change only when
		// the header holds user info; otherwise only the animation is stopped.
		attentionButton.clearAnimation();
		if(headerView.getUserInfo() != null){
			Logger.debug(logTag, "setAttentions__"+headerView.getUserInfo().getIs_attention()+"__"+headerView.getUserInfo().getIs_attentioned());
		attentionButton.setPadding(0, 0, 0, 0);
		chatButton.setPadding(0, 0, 0, 0);
		chatButton.setImageResource(R.drawable.pd_chat_selector);
		attentionState = headerView.getUserInfo().getIs_attention();
			// Example: is_attentioned 0 and is_attention 0 gives pd_attentioneach_selector.
			// is_attentioned 1 and is_attention 0 gives pd_attention_selector. Any non-zero
			// is_attention gives pd_unattention_selector, whatever is_attentioned holds.
			if(headerView.getUserInfo().getIs_attentioned()==0){
				if(attentionState==0){
					attentionButton.setImageResource(R.drawable.pd_attentioneach_selector);
				}else{
					attentionButton.setImageResource(R.drawable.pd_unattention_selector);
				}
			}else{
				if(attentionState==0){
					attentionButton.setImageResource(R.drawable.pd_attention_selector);
				}else{
					attentionButton.setImageResource(R.drawable.pd_unattention_selector);
				}
			}
		}
	}
	
	/**
	 * 取消或者添加关注 
	 */
    public void requestAttention(int state){
    	if (headerView.getUserInfo() == null) {
    		return;
    	}
    	// auser is the signed-in session user and buser is the user shown in the header.
    	AttentionRequest request = new AttentionRequest();
    	request.setAuser_id(UserSession.getUserId());
    	// Needs the header's user info, which is only set after requestUserDetail succeeds;
    	// calling this earlier does nothing.
    	request.setBuser_id(headerView.getUserInfo().getUser_info().getId());
    	// The success listener is empty, so neither the button image nor attentionState changes
    	// when the call returns. The fragment passed as the last argument is the same object that
    	// onDestroy hands to cancelAll.
    	ObjectRequest<AttentionResult> requestData = new ObjectRequest<AttentionResult>(request, AttentionResult.class, 
        		new OnRequestSuccessListener<AttentionResult>(){
					@Override
					public void onRequestSuccess(AttentionResult response) {
					}
				}, this);
        
        VolleyClient.getInstance().addRequest(requestData);
    }
	/**
	 * 更新了用户信息后调用的方法
	 */
	protected void refreshUserData() {
		// 重置用户信息
		backgroundFile = new File(AppFileUtils.getBufuDir("images"), "bkg.jpg");
		// Deletes the cached background image at images/bkg.jpg when it exists, ignoring the
		// result of delete. It then re-applies the header's own user info and asks the adapter to
		// refresh that user's works, so header info must be non-null here.
		if (backgroundFile.exists()) {
			backgroundFile.delete();
		}
		// 发出用户信息改变的通知
		headerView.setUserInfo(headerView.getUserInfo());
		// 作品列表中对应这个人的作品的信息也要变
		mediaAdapter.refreshUserMedia(headerView.getUserInfo().getUser_info().getId());
	}

	/**
	 * 绑定各个监听器
	 */
	protected void bindListeners() {
		// 设置tab切换监听器
		headerView.setOnTabSelectListener(new TabChangeHandler());
		// Leaving this screen finishes the whole hosting activity.
		backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		// 作品列表中播放按钮的监听器
		mediaAdapter.setOnPlayListener(new PlayHandler());
		if (headerView.getUserInfo() != null) {
			if (headerView.getUserInfo().getUser_info().getId() != UserSession.getUserId())
					;
		}
	}

	/**
	 * 作品列表条目点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 获取被点击条目的实体数据
		Object item = parent.getAdapter().getItem(position);
		// Only CircleTopicBean items, which the topic tab holds, open anything. Media items, and
		// any null item the list reports at a header position, are ignored. The extras are the
		// topic id, the publisher's uid as "floorid", and share set to true.
		if (item instanceof CircleTopicBean) {
			CircleTopicBean topicBean = (CircleTopicBean) item;
			// 跳转到帖子最外层
			Intent intent = new Intent(getActivity(), PostsMainActivity.class);
			intent.putExtra("topicId", topicBean.getId());// 话题id
			intent.putExtra("floorid", topicBean.getUid());// 话题发布者id
			intent.putExtra("share", true);
			getActivity().startActivity(intent);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Safe to call at any time; releaseVideo does nothing when no holder is stored.
	 */
	public void stopVideoIfPlaying() {
		if (videoHolder != null) {
			releaseVideo();
		}
	}

	@Override
	public void onPause() {
		// Stops playback before the fragment leaves the foreground, so no video keeps playing
		// behind another screen.
		if (videoHolder != null) {
			releaseVideo();
		}
		super.onPause();
	}
	
	/**
	 * 结束播放
	 */
	final void releaseVideo() {
		// 当前有在播放的视频
		if (videoHolder != null) {
			// 结束当前视频的播放
			videoHolder.content.stop();
			// Clearing the holder lets PlayHandler treat the next play as the first one, with
			// nothing to stop.
			videoHolder = null;
			playingIndex = -1;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// 当前有在播放的视频
		if (videoHolder != null) {
			// 结束当前视频的播放
			videoHolder.content.stop();
		}
		
		// This matches the registrations made in both branches of onCreateView, where
		// screenReceiver is created anew each time.
		EventBus.getDefault().unregister(this);
		
		// 取消广播注册
		screenReceiver.unregister();
		
	}
	
	/**
	 * Tab 0 is likes, 1 competitions, 2 tags and 3 topics. An empty list shows that tab's own
	 * hint, and a non-empty one shows the "no more content" hint. Any other index leaves the hint
	 * text unchanged.
	 */
	final void showEmptyHint() {
		switch (headerView.getCurrentTab()) {
		// 喜欢
		case 0:
			if (likeList.isEmpty()) {
				listView.setHintText(emptyLikeHint);
			} else {
				listView.setHintText(emptyMoreHint);
			}
			break;
		// 比赛
		case 1:
			if (competitionList.isEmpty()) {
				listView.setHintText(emptyCompetitionHint);
			} else {
				listView.setHintText(emptyMoreHint);
			}
			break;
		// 标签
		case 2:
			if (tagList.isEmpty()) {
				listView.setHintText(emptyCircleHint);
			} else {
				listView.setHintText(emptyMoreHint);
			}
			break;
		// 话题
		case 3:
			if (topicList.isEmpty()) {
				listView.setHintText(emptyTopicHint);
			} else {
				listView.setHintText(emptyMoreHint);
			}

			break;
		}
	}
	/**
	 * Resets every tab's counter to 1 and its ended flag to false, then requests page one in
	 * refresh mode for the current tab only. That tab's flag is set to true right away, before the
	 * response arrives. As a result TabChangeHandler will not fetch it again, while every other
	 * tab fetches on its next selection.
	 */
	private void resetAndLoadFirstPage() {
		// 清除分页计数器
		likePage = competitionPage = tagPage = topicPage = 1;
		likeEnded = competitionEnded = topicEnded = tagEnded = false;

		switch (headerView.getCurrentTab()) {
		
		case 0:
			// 喜欢
			loadPage(0, 1);
			likeEnded = true;
			break;
		case 1:
			// 参加
			loadPage(1, 1);
			competitionEnded = true;
			break;
		case 2:
			// 标签
			loadPage(2, 1);
			tagEnded = true;
			break;
		case 3:
			// 想法
			loadPage(3, 1);
			topicEnded = true;
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		// Cancels pending requests that carry this fragment as their key.
		httpClient.cancelAll(this);
		super.onDestroy();
	}

	/**
	 * Copies the header's avatar URL and nick name into every item of tagList, the tab treated
	 * here as the viewed user's own works. The double cast means any element that is not a
	 * MediaInfoBean throws ClassCastException. The header's user info must already be set. The
	 * adapter is notified only when tab 2 is showing, because other tabs display other lists.
	 */
	final void syncUserInfoToMedia() {
		if (tagList != null) {
			for (MediaInfoBean bean : (List<MediaInfoBean>) (List<?>) tagList) {
				bean.setAvatars_url(headerView.getUserInfo().getUser_info().getAvatars_url());
				bean.setNick_name(headerView.getUserInfo().getUser_info().getNick_name());
			}
		}
		if (headerView.getCurrentTab() == 2) {
			mediaAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 更新用户信息
	 */
	private void requestUserDetail() {
			// auser is the session user and buser is the profile's userId taken from the
			// arguments.
			UserDetailRequest requestParams = new UserDetailRequest();
			// 请求参数
			requestParams.setAuserId(UserSession.getUserId());
			requestParams.setBuserId(userId);
			requestParams.setType("1");
			requestParams.setPagesize(8);
			// 请求该接口
			ObjectRequest<OtherUserDetailBean> r = new ObjectRequest<OtherUserDetailBean>(requestParams,
					OtherUserDetailBean.class, new OnRequestSuccessListener<OtherUserDetailBean>() {
						@Override
						public void onRequestSuccess(OtherUserDetailBean response) {
							// 请求成功
							if (response != null) {
								// Only error code 0 updates the header and title. Every outcome,
								// including a null response, calls refreshAttentionSelector, which
								// stops the pull-down spin on the follow button.
								if (response.getError_code() == 0) {
									// 更新用户信息
									headerView.setUserInfo(response.getBody());
									refreshAttentionSelector();
									//设置标题
									titleView.setText(response.getBody().getUser_info().getNick_name());
								} else {
									refreshAttentionSelector();
								}
							} else {
								refreshAttentionSelector();
							}
						}
					});
			// 添加到请求队列
			httpClient.addRequest(r);
	}
	/**
	 * 依据类型请求数据
	 * 
	 * @param type 内容类型
	 * @param mode 加载模式
	 */
	private void loadPage(final int type, final int mode) {
		// mode 1 replaces the tab's list when the response arrives, and mode 2 appends to it. Only
		// mode 2 sends a cursor, and only when the list already has items.
		int page = 1;
		if (type == 0) {
			page = likePage;
		} else if (type == 1) {
			page = competitionPage;
		} else if (type == 2) {
			page = tagPage;
		} else if (type == 3) {
			page = topicPage;
		} 

		// 作品请求参数
		switch (type) {
		// 喜欢
		case 0:
			LikeMediaListRequest likeParam = new LikeMediaListRequest();
			// 表示上拉，加载更多
			if (mode == 2 && likeList.size() > 0) {

				// The id of the last item is sent as the cursor for the next page.
				MediaInfoBean mediaInfoBean = (MediaInfoBean) likeList.get(likeList.size() - 1);

				likeParam.setLastid(mediaInfoBean.getId() + "");
			}
			// For media tabs, buid is the viewed user and uid is the session user.
			likeParam.setBuid(userId);
			likeParam.setPagesize(pageSize);
			likeParam.setUid(UserSession.getUserId());
			sendMediaRequest(likeParam, type, mode);
			break;
		// 参加比赛
		case 1:
			CompetitionMediaListByUserRequest competitionmediaListParam = new CompetitionMediaListByUserRequest();
			// 表示上拉，加载更多
			if (mode == 2 && competitionList.size() > 0) {
				MediaInfoBean mediaInfoBean = (MediaInfoBean) competitionList.get(competitionList.size() - 1);
				// This request's setter takes the id itself rather than its string form.
				competitionmediaListParam.setLastid(mediaInfoBean.getId());
			}
			competitionmediaListParam.setBuid(userId);
			competitionmediaListParam.setPageSize(pageSize);
			competitionmediaListParam.setUid(UserSession.getUserId());
			sendMediaRequest(competitionmediaListParam, type, mode);
			break;
		// 标签作品
		case 2:
			TagMediaListByUserRequest taggedParam = new TagMediaListByUserRequest();
			// 表示上拉，加载更多
			if (mode == 2 && tagList.size() > 0) {

				// Same cursor rule as the liked list.
				MediaInfoBean mediaInfoBean = (MediaInfoBean) tagList.get(tagList.size() - 1);

				taggedParam.setLastid(mediaInfoBean.getId() + "");
			}
			taggedParam.setBuid(userId);
			taggedParam.setPagesize(pageSize);
			taggedParam.setUid(UserSession.getUserId());
			sendMediaRequest(taggedParam, type, mode);
			break;
		// 想法(出帖)
		case 3:
			UserPublishTopicListRequest topicParams = new UserPublishTopicListRequest();
			// 表示上拉，加载更多
			if (mode == 2 && topicList.size() > 0) {

				CircleTopicBean circleTopicBean = (CircleTopicBean) topicList.get(topicList.size() - 1);

				topicParams.setLastid(circleTopicBean.getId() + "");
			}

			// Topics use topicPageSize (12) instead of pageSize (8), and uid here is the viewed
			// user; no session id is sent.
			topicParams.setPageSize(topicPageSize);
			// 哪一个人发布的话题
			topicParams.setUid(userId);
			// The list is put into state 1 before the topic request is sent. The media requests
			// leave the state alone until their response arrives.
			listView.setState(1);
			ObjectRequest<TopicListResult> request = new ObjectRequest<TopicListResult>(topicParams, TopicListResult.class,
					new OnRequestSuccessListener<TopicListResult>() {
						@Override
						public void onRequestSuccess(TopicListResult response) {

							if (response != null) {
								// 成功
								if (response.getError_code() == 0) {
									// Refresh mode clears the old topics only once a successful
									// response is in hand, so a failed refresh keeps what was
									// shown.
									if (mode == 1) {
										// 刷新模式,清空数据
										topicList.clear();

									}
									/***
									 * 一次采集到的条目数
									 */
									int fetchedSize = 0;
									if (response.getData() != null) {
										fetchedSize = response.getData().size();
									}
									// ,刷新列表
									if (response.getData() != null) {
										topicList.addAll(response.getData());
									}
									// Example: 12 topics fetched means a full page, so topicPage
									// advances and state 0 allows more loading. 5 fetched, or a
									// null data list counted as 0, means state 3 and topicEnded
									// becomes true.
									if (fetchedSize < topicPageSize) {
										listView.setState(3);
										topicEnded = true;

									} else {
										topicPage++;
										listView.setState(0);
									}
									mediaAdapter.setData(topicList);
									// Unlike the media path, the topic path refreshes the hint
									// only when the list ended up empty.
									if (topicList.isEmpty()) {
										showEmptyHint();
									}
								}
							}
						}
					});
			VolleyClient.getInstance().addRequest(request);
			break;

		}

	}
	
	/**
	 * 发送加载作品列表的请求
	 */
	private void sendMediaRequest(BaseRequest infoRequest, final int type, final int mode) {
		ObjectRequest<MediaListByUserResult> request = new ObjectRequest<MediaListByUserResult>(infoRequest,
				MediaListByUserResult.class, new OnRequestSuccessListener<MediaListByUserResult>() {
					@Override
					public void onRequestSuccess(MediaListByUserResult response) {

						if (response != null) {
							// 成功
							if (response.getError_code() == 0) {

								// 需要清空数据
								if (mode == 1) {
									// Clearing waits for a successful response, so a failed
									// refresh leaves the current items in place.
									if (type == 0) {
										likeList.clear();
									} else if (type == 1) {
										competitionList.clear();
									} else if (type == 2) {
										tagList.clear();
									}
								}
								/***
								 * 一次采集到的条目数
								 */
								int fetchedSize = 0;
								// The result field read depends only on type: likes come from
								// getLikedWorks, competitions from getTaggedWorks and tags from
								// getRecentWorks.
								if (type == 0) {
									if (response.getLikedWorks() != null) {
										fetchedSize = response.getLikedWorks().size();
									}
									if (response.getLikedWorks() != null) {
										likeList.addAll(response.getLikedWorks());
									}
									// 当前喜欢分页没有正常数量的作品了
									if (fetchedSize < pageSize) {
										listView.setState(3);
										likeEnded = true;
									} else {
										listView.setState(0);
										likePage++;
									}
									mediaAdapter.setData(likeList);

								}
								// 更新"最近比赛"
								else if (type == 1) {
									if (response.getTaggedWorks() != null) {
										fetchedSize = response.getTaggedWorks().size();
									}
									if (response.getTaggedWorks() != null) {
										competitionList.addAll(response.getTaggedWorks());
									}

									// 当前比赛分页没有正常数量的作品了
									if (fetchedSize < pageSize) {
										listView.setState(3);
										competitionEnded = true;
									} else {
										listView.setState(0);
										competitionPage++;
									}
									mediaAdapter.setData(competitionList);
								}
								// 更新"最近发布"
								else if (type == 2) {
									if (response.getRecentWorks() != null) {
										fetchedSize = response.getRecentWorks().size();
									}
									if (response.getRecentWorks() != null) {
										tagList.addAll(response.getRecentWorks());
									}

									// 没有拿到正常数量的"最近发布",说明已在最后一页
									if (fetchedSize < pageSize) {
										listView.setState(3);
										tagEnded = true;
									} else {
										listView.setState(0);
										tagPage++;
									}
									
									mediaAdapter.setData(tagList);
								}
								// 刷新空数据提示
								showEmptyHint();
							}
							// 服务端错误,按无数据处理
							else {
								// A non-zero error code leaves the list unchanged and only resets
								// the list state to 0.
								listView.setState(0);
							}
						}
						// 出错
						else {
							// On a null response, only load-more resets the state to 0; a refresh
							// leaves the list state as it was.
							if (mode == 2) {
								listView.setState(0);
							}
						}
					}

				});
		VolleyClient.getInstance().addRequest(request);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 点击关注按钮
		case R.id.imgbtn_attention:
                // Sends the state cached by the last refreshAttention call; nothing happens until
                // the header holds user info.
                requestAttention(attentionState);
			break;
		// 打开聊天界面
		case R.id.imgbtn_chat:
			// Chat needs the viewed user's id, avatar and nick name from the header, so the button
			// does nothing before the detail request succeeds.
			if (headerView.getUserInfo() == null) {
				break;
			}
			// 打开聊天界面
			Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
			// buid
			chatIntent.putExtra("buid", headerView.getUserInfo().getUser_info().getId());
			// 设置用户头像
			chatIntent.putExtra("imageUrl", headerView.getUserInfo().getUser_info().getAvatars_url());
			// 设置用户昵称
			chatIntent.putExtra("userName", headerView.getUserInfo().getUser_info().getNick_name());
			// 打开聊天界面
			getActivity().startActivity(chatIntent);
			break;
		}
	}
	
	/**
	 * 用于监听tab切换事件的监听器
	 */
	private class TabChangeHandler implements UserInfoHeader.OnTabSelectListener {

		@Override
		public void onTabSelected(int index) {

			// Every tab first stops any playing video and points the adapter at its list. It loads
			// page one only while its ended flag is false, otherwise it just refreshes the hint.
			// It then sets state 3 when the list holds less than one page. loadPage here does not
			// set the flag, so a tab whose pages come back full is fetched again on each
			// selection.
			listView.setState(0);

			switch (index) {
			case 0:
				// 停止视频
				stopVideoIfPlaying();

				// 此例中切换列表的代码
				mediaAdapter.setData(likeList);

				// 判断是否需要加在更多
				if (!likeEnded) {
					// 列表请求正常条目的时机可决定其中是否有数据
					loadPage(0, 1);
					
				} else {
					// 不需要加在更多也要刷新空数据
					showEmptyHint();
				}

				// 小于一页数据，关闭自动加载
				if (likeList.size() < pageSize) {
					// This size check uses the list as it is now, before any response from the
					// loadPage call above. Example: 5 liked items gives state 3; 16 leaves state
					// 0.
					listView.setState(3);
				}
				
				break;
			case 1:
				// 停止视频
				stopVideoIfPlaying();

				// 此例中切换列表的代码
				mediaAdapter.setData(competitionList);

				// 未完数据自动加载的情况下
				if (!competitionEnded) {
					// 列表请求正常条目的时机可决定其中是否有数据
					loadPage(1, 1);
					
				} else {
					// 不需要加在更多也要刷新空数据
					showEmptyHint();
				}

				// 小于一页数据，关闭自动加载
				if (competitionList.size() < pageSize) {
					listView.setState(3);
				}
				
				break;
			case 2:
				// 停止视频
				stopVideoIfPlaying();

				// 此例中切换列表的代码
				mediaAdapter.setData(tagList);

				// 未完数据自动加载的情况下
				if (!tagEnded) {
					// 列表请求正常条目的时机可决定其中是否有数据
					loadPage(2, 1);
					
				} else {
					// 不需要加在更多也要刷新空数据
					showEmptyHint();
				}

				// 小于一页数据，关闭自动加载
				if (tagList.size() < pageSize) {
					listView.setState(3);
				}
				
				break;
			case 3:
				// 停止视频
				stopVideoIfPlaying();

				// 此例中切换列表的代码
				mediaAdapter.setData(topicList);

				// 未完数据自动加载的情况下
				if (!topicEnded) {
					Logger.debug("TOPICS", "TOPICS_fresh");
					// 依据当前加载进度,加载话题
					loadPage(3, 1);

				} else {
					// 不需要加在更多也要刷新空数据
					showEmptyHint();
				}

				// 小于一页数据，关闭自动加载
				if (topicList.size() < topicPageSize) {
					// The topic tab compares against topicPageSize (12) instead of pageSize.
					listView.setState(3);
				}
				break;
			}
		}
		@Override
		public void onTabReselected() {
		}
	}

	/**
	 * 作品列表播放键被点击的监听器
	 */
	private class PlayHandler implements MediaAdapter.OnPlayListener {

		@Override
		public void onVideoPlay(ViewHolderVideo videoHolder) {

			// The first play only stores the holder. A later play stops the stored holder's video
			// before storing the new one, so at most one video is tracked as playing.
			if (OtherInfoFragment.this.videoHolder == null) {
				// 保存当前video的参数
				OtherInfoFragment.this.videoHolder = videoHolder;
			}
			// 之前有其他视频在播放，停止它
			else {
				OtherInfoFragment.this.videoHolder.content.stop();
				OtherInfoFragment.this.videoHolder = videoHolder;
				
			}
		}
	}
	/**
	 * 列表滚动监听
	 **/
	private class ListViewScrollHandler implements PullDownListView.ScrollListener {

		/**
		 * 停止滚动
		 **/
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		/**
		 * 开始滚动
		 **/
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}

	}
	
	/**
	 * 锁屏解锁事件处理
	 */
	private class ScreenEventHandler implements ScreenStateService.ScreenStateListener {

		@Override
		public void onScreenOn() {
			// 开屏
			Logger.info(logTag, "开屏");
		}

		@Override
		public void onScreenOff() {
			// Only screen-off acts, releasing any playing video; screen-on and user-present just
			// log.
			Logger.info(logTag, "锁屏");

			// 锁屏事件
			if (videoHolder != null) {
				// 当前有视频播放

				releaseVideo();
			}
		}

		@Override
		public void onUserPresent() {
			// 解锁
			Logger.info(logTag, "解锁");
		}

	}
	
	/**
	 * 点击关注和粉丝后弹出的pop window对应的监听器
	 */
	private class AttentionListener implements UserInfoHeader.AttentionDialogListener {

		/**
		 * Both callbacks are empty, so the header's attention and fans callbacks are received and
		 * ignored here.
		 */
		@Override
		public void fansListClick() {
		}
		@Override
		public void attentionListClick() {
		}
	}
	
	@Override
	public void onRefresh() {
		//先刷新个人资料
		requestUserDetail();
		// 当前不是标签作品列时,重新加载第一页
		if (headerView != null) {
			// The profile is always re-requested. The current tab's first page is reloaded only
			// when that tab is not 2, so on the tag tab a pull-down refreshes only the header.
			if (headerView.getCurrentTab() != 2) {
				resetAndLoadFirstPage();
			}
		}
		
	}
	
	@Override
	public void onLoadMore() {
		// Load-more is skipped in states 2 and 3; state 3 is set once a short page has arrived.
		// The counter advances here before the request, and the response handlers advance it again
		// when a full page comes back.
		if (listView.getCurrentState() != 2 && listView.getCurrentState() != 3) {
			// 依据当前tab加载下一页
			switch (headerView.getCurrentTab()) {
			case 0:
				likePage++;
				loadPage(0,2);
				break;
			case 1:
				competitionPage++;
				loadPage(1,2);
				break;
			case 2:
				tagPage++;
				loadPage(2,2);
				break;
			case 3:
				topicPage++;
				loadPage(3,2);
				break;
			}
		}
	}
	
	/**
	 * 显示加载中的图标
	 */
	@Override
	public void onPullDownScaled() {
		// Shows a spinning loading image on the follow button. It stays until
		// refreshAttentionSelector or refreshAttentionWithBg clears the animation, which happens
		// once requestUserDetail answers.
		attentionButton.setImageResource(R.drawable.inloading_gray);
        attentionButton.startAnimation(loadingAnimation);
	}

	/**
	 * 接收删除视频的消息
	 */
	@Subscriber(tag = "EventBususerInfodelVideo")
	private void receiveSendVideo(Long id) {

		// 在界面上删除历史视频
		List<Object> mediaList = mediaAdapter.getItems();
		// Searches only the items the adapter currently holds and removes at most the first
		// MediaInfoBean whose id equals the event's value. The loop stops right after that
		// removal.
		for (Object object : mediaList) {
			if (object instanceof MediaInfoBean) {
				if (((MediaInfoBean) object).getId() == id.longValue()) {
					mediaAdapter.remove(object);
					mediaAdapter.notifyDataSetChanged();
					break;
				}
			}
		}

		Logger.info("EventBus", "OtherInfoFragment接收删除视频消息成功=" + id);

	}

}
