/*
 * Shows a horizontal, paged list of users, either recommended or found by name, with one selected
 * user's video, header and follow button above it. onCreate binds the views, sets up the list and
 * fires the first search. requestUsers fetches pages: mode 1 replaces the list and picks the tab,
 * mode 2 appends. The first non-empty page is cached in recommendUsers so that clearing the search
 * box can restore it without a new request. Tapping a user fetches that user's media through
 * requestMedia, and the play button drives TextureVideoView through the static handle* callbacks.
 * currentTab, firstLoad, page, hasMore, loading and requestingMedia are state that the request
 * callbacks and listeners read and reset, and resetPlayer returns the player to its cover state
 * whenever the shown user changes or the screen is left.
 */
package com.dalvotix.bufu.find.activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaBean;
import com.dalvotix.bufu.bean.http.bean.RecommendUsersBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.params.RecommendMediaRequest;
import com.dalvotix.bufu.bean.http.params.RecommendUsersRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.RecommendMediaResult;
import com.dalvotix.bufu.bean.http.results.RecommendUsersResult;
import com.dalvotix.bufu.find.adapter.RecommendUserAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.ViewUtils;
import com.dalvotix.bufu.utils.ScreenEventManager;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.VideoLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {


    private View arrowView;
    EditText searchEdit;
    private View delView;
    private TextView attentionText;


    /**
     * Rebuilt by each showSearchDialog call, so dismissSearchDialog only ever reaches the latest
     * dialog.
     */
    private LoadingDialog.Builder searchDialog;

    private VideoLayout videoLayout;
    TextureVideoView videoView;
    ImageView coverImage;
    private View playButton;
    ProgressBar progressBar;
    SeekBar seekBar;
    private RelativeLayout noVideoLayout;

    private HeaderView headerView;
    private TextView titleView;
    private Button attentionButton;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    RecommendUserAdapter adapter;
    private List<RecommendUsersBean> users;

    private View contentView;
    private View notDataView;
    private TextView notDataText;

    private ScreenEventManager netHelper;

    /**
     * currentTab starts at TAB_SEARCH, the no-data layout. The first switch to any other tab
     * therefore runs the branch that reveals the content view and the header label.
     */
    private final int TAB_RECOMMEND = 0;
    private final int TAB_ATTENTION = 1;
    private final int TAB_SEARCH = 2;
    int currentTab = TAB_SEARCH;

    /**
     * Body of the first mode-1 page that had both media and users, kept for the life of the
     * activity. switchTab(TAB_RECOMMEND) re-shows it when the search box is emptied, and whether
     * it is null picks the no-data message.
     */
    private RecommendUsersResult.RecommendUsers recommendUsers;
    /**
     * True until the first successful user request. That first search shows no loading dialog and
     * lands on TAB_RECOMMEND; later searches show the dialog and land on TAB_ATTENTION.
     */
    private boolean firstLoad = true;

    /**
     * Uid of the user whose header is shown, set by showUserHeader and 0 until then. Item clicks
     * use it to skip re-requesting the same user, and the header click and follow button act on
     * it.
     */
    long currentUid = 0;
    private String videoUrl;
    /**
     * Set once the player reports prepared; handleStUpdated hides the cover only after that.
     */
    boolean videoPrepared = false;

    /**
     * Blocks further item clicks while a media request is in flight. It is cleared by the media
     * callbacks and by cancelRequests.
     */
    boolean requestingMedia = false;

    /**
     * page is 1-based and pages hold 12 users. hasMore goes false once a page returns fewer than
     * 12, and loading stops a second next-page request from starting. scrolling is true only while
     * the list is being dragged or is settling.
     */
    private int page;
    private boolean hasMore = true;
    private boolean loading = false, scrolling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        // initViews must come first, because initData attaches the adapter it creates and search()
        // touches the player views. Listeners are bound only after the first request has been
        // queued.
        initViews();

        initData();

        bindListeners();
    }

    private void initViews() {
        arrowView = findViewById(R.id.arrow);
        searchEdit = (EditText) findViewById(R.id.edit);
        delView = findViewById(R.id.del);

        attentionText = (TextView) findViewById(R.id.attentionText);

        videoLayout = (VideoLayout) findViewById(R.id.videoLayout);
        videoView = (TextureVideoView) findViewById(R.id.videoView);
        coverImage = (ImageView) findViewById(R.id.defaultImg);
        playButton = findViewById(R.id.playBtn);
        progressBar = (ProgressBar) findViewById(R.id.pbDownload);
        seekBar = (SeekBar) findViewById(R.id.pbPlay);
        noVideoLayout = (RelativeLayout) findViewById(R.id.noVideoLay);

        headerView = (HeaderView) findViewById(R.id.head);
        titleView = (TextView) findViewById(R.id.title);
        attentionButton = (Button) findViewById(R.id.attention);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Horizontal strip; the scroll listener's paging check reads this manager's last visible
        // position and item count.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        // The adapter is built on this list, so showUsers and appendUsers change it in place and
        // then notify the adapter.
        users = new ArrayList<RecommendUsersBean>();
        adapter = new RecommendUserAdapter(activityContext, users);

        contentView = findViewById(R.id.content);
        notDataView = findViewById(R.id.notData);

        notDataText = (TextView) notDataView.findViewById(R.id.text);
    }

    private void initData() {

        // Keeps the screen awake while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Screen on/off events; turning the screen off stops playback through NetListener.
        // Unregistered in onDestroy.
        netHelper = new ScreenEventManager(activityContext);
        netHelper.setListener(new NetListener());

        notDataText.setText("系统暂时没有推荐关注的用户");

        // First load: firstLoad is still true, so no dialog is shown, and the empty search box
        // makes this a plain recommendation request.
        search();
    }

    private void bindListeners() {
        arrowView.setOnClickListener(this);
        delView.setOnClickListener(this);
        headerView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);

        adapter.setOnItemClickListener(RecommendItemListener.create(this));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box returns to the cached recommendations without a request and
                // stops any playing video. Typing alone never searches; that waits for the IME
                // search action.
                if (TextUtils.isEmpty(searchEdit.getText())) {
                    switchTab(TAB_RECOMMEND);

                    delView.setVisibility(View.GONE);

                    resetPlayer();
                } else {
                    delView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setOnEditorActionListener(RecommendEditorActionListener.create(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 空闲
                        scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 正在滑动
                        scrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 惯性
                        scrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page when the last visible item is among the last three. With 12
                // items, positions 9, 10 and 11 are all greater than 12 - 4 = 8. scrolling keeps
                // layout-only calls from triggering a load, and loading keeps repeated onScrolled
                // calls from stacking requests.
                if (hasMore && !loading && scrolling && layoutManager.findLastVisibleItemPosition() > layoutManager.getItemCount() - 4) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * A click is ignored while a media request is pending (a toast is shown instead) and when the
     * clicked user is already the shown one. Otherwise playback stops and the clicked user's media
     * is fetched.
     */
    static void handleItemClick(RecommendActivity activity, ViewGroup group,
                                RecommendUserAdapter.RecommendViewHolder holder, View view, int position) {
        if (activity.requestingMedia) {
            ToastHelper.showShort("视频数据请求中，请稍后！");
        } else {
            RecommendUsersBean user = activity.adapter.getItem(position);
            if (user.getUid() != activity.currentUid) {
                activity.resetPlayer();
                activity.requestingMedia = true;
                activity.requestMedia(user);
            }
        }
    }

    /**
     * Runs a search only for the IME search action with non-empty text. It returns false in every
     * case, so the event is not marked as consumed.
     */
    static boolean handleEditorAction(RecommendActivity activity, TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(activity.searchEdit.getText())) {
                ToastHelper.showShort(activity.getResources().getString(R.string.tip_input_scarch_content));
            } else {
                activity.search();
                ViewUtils.hideKeyboard(activity.searchEdit);
            }
        }
        return false;
    }

    /**
     * Only screen-off has an effect here: it stops playback so no video keeps running with the
     * display off.
     */
    private class NetListener implements ScreenEventManager.ScreenListener {

        @Override
        public void onScreenOn() {
        }

        @Override
        public void onScreenOff() {
            resetPlayer();
        }

        @Override
        public void onUserPresent() {

        }
    }

    /**
     * Moves between three display modes in one pass. Leaving TAB_SEARCH (the no-data page)
     * restores the content view and header label, then the target tab sets its label or content. A
     * call for the current tab does nothing.
     */
    private void switchTab(int tab) {
        if (currentTab != tab) {
            switch (currentTab) {
                case TAB_SEARCH:
                    contentView.setVisibility(View.VISIBLE);
                    notDataView.setVisibility(View.GONE);
                    attentionText.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            switch (tab) {
                case TAB_RECOMMEND:
                    attentionText.setText("推荐关注");

                    // Restores the cached first page, video and header; a null cache leaves the
                    // current views as they are.
                    showUsers(recommendUsers);
                    break;
                case TAB_ATTENTION:
                    attentionText.setText("搜索用户");

                    break;
                case TAB_SEARCH:
                    // A null cache means the first recommendation call never returned users, so
                    // the message points at the system rather than at the search.
                    if (recommendUsers == null) {
                        notDataText.setText("系统暂时没有推荐关注的用户");
                    } else {
                        notDataText.setText("亲，无法找到您搜索的用户");
                    }

                    contentView.setVisibility(View.GONE);
                    notDataView.setVisibility(View.VISIBLE);
                    attentionText.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }
            currentTab = tab;
        }
    }

    private void showSearchDialog() {
        searchDialog = new LoadingDialog.Builder(this);
        searchDialog.setMessage("搜索中，请稍候！").build().show();
        // This listener fires both when the user cancels the dialog and when dismissSearchDialog
        // closes it.
        searchDialog.getDialog().setOnDismissListener(RecommendDismissListener.create(this));
    }

    /**
     * Cancels outstanding requests when the dialog goes away while TAB_RECOMMEND is current; on
     * other tabs the requests keep running.
     */
    static void handleDismiss(RecommendActivity activity, DialogInterface dialog) {
        if (activity.currentTab == activity.TAB_RECOMMEND) {
            activity.cancelRequests();
        }
    }

    /**
     * Called from both user-request callbacks. Besides closing the dialog, it runs cancelRequests,
     * which clears loading and requestingMedia and calls volleyClient.cancelAll(this).
     */
    private void dismissSearchDialog() {
        if (searchDialog != null) {
            searchDialog.getDialog().dismiss();
        }
        cancelRequests();
    }

    /**
     * Resetting loading here is what lets the scroll listener request another page after a page
     * completes or fails.
     */
    final void cancelRequests() {
        loading = false;
        requestingMedia = false;
        volleyClient.cancelAll(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.arrow:
                dismissOrFinish();
                break;
            case R.id.del:
                searchEdit.setText("");
                break;
            case R.id.head:
                // currentUid is 0 until a user header has been shown.
                UserUtils.openSpace(activityContext, this.currentUid);
                break;
            case R.id.playBtn:
                playButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                try {
                    // A missing URL is thrown and caught at once, which hides the progress bar
                    // again. The play button stays hidden until resetPlayer shows it.
                    if (videoUrl == null) {
                        throw new NullPointerException("错误，视频URL为Null！");
                    } else {
                        prepareVideo();
                    }
                } catch (NullPointerException e1) {
                    e1.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
                break;
            case R.id.attention:
                // Sends the follow request for the shown user; the button and cached state are
                // updated from the reply.
                requestAttention(currentUid);
                break;
        }
    }

    /**
     * Starts over from page 1 with the current search text. cancelAll(this) and resetPlayer run
     * before the new request is queued.
     */
    final void search() {
        if (!firstLoad) {
            showSearchDialog();
        }

        page = 1;
        hasMore = true;

        volleyClient.cancelAll(this);
        resetPlayer();

        requestUsers(1);
    }

    /**
     * page is advanced before the request and is rolled back if it fails.
     */
    private void loadNextPage() {
        loading = true;
        page += 1;

        requestUsers(2);
    }

    /**
     * mode 1 is a fresh search that replaces the list and picks the tab; mode 2 appends a further
     * page. The request asks for page `page` with 12 users and adds the search name only when the
     * box is non-empty.
     */
    private void requestUsers(final int mode) {

        RecommendUsersRequest request = new RecommendUsersRequest(
                UserUtils.getUserId(), page, 12);
        String query = searchEdit.getText().toString();
        if (!TextUtils.isEmpty(query)) {
            request.setSearch_name(query);
        }

        ObjectRequest<RecommendUsersResult> objectRequest = new ObjectRequest<>(request,
                RecommendUsersResult.class, new OnRequestSimpleListener<RecommendUsersResult>() {

            @Override
            public void onRequestSuccess(RecommendUsersResult result) {
                // Closes the dialog and, through cancelRequests, resets loading before the result
                // is handled.
                dismissSearchDialog();

                RecommendMediaBean media = result.getBody().getMedia();
                List<RecommendUsersBean> users = result.getBody().getUsers();
                // A page without media or users counts as empty. A fresh search then shows the
                // no-data layout, while an empty further page changes nothing on screen.
                if (media == null || users == null || users.isEmpty()) {
                    if (mode == 1) {
                        switchTab(TAB_SEARCH);
                    }
                } else {
                    if (mode == 1) {
                        // Only the first non-empty fresh result is cached; later searches never
                        // overwrite it.
                        if (recommendUsers == null) {
                            recommendUsers = result.getBody();
                        }
                        if (firstLoad) {
                            switchTab(TAB_RECOMMEND);
                        } else {
                            switchTab(TAB_ATTENTION);
                        }
                        showUsers(result.getBody());
                    } else {
                        appendUsers(result.getBody().getUsers());
                    }
                }

                // Fewer than 12 users marks the last page. A full page of 12 keeps hasMore true,
                // while a page of 7 ends paging.
                if (users == null || users.isEmpty() || users.size() < 12) {
                    hasMore = false;
                }
                if (firstLoad) {
                    firstLoad = false;
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper.showShort(message);
                if (mode == 2) {
                    page--;
                }

                dismissSearchDialog();
            }
        }, this);

        volleyClient.addRequest(objectRequest);
    }

    private void requestMedia(final RecommendUsersBean user) {

        RecommendMediaRequest request = new RecommendMediaRequest(
                UserUtils.getUserId(), user.getUid());

        ObjectRequest<RecommendMediaResult> objectRequest = new ObjectRequest<>(request,
                RecommendMediaResult.class, new OnRequestSimpleListener<RecommendMediaResult>() {
            @Override
            public void onRequestSuccess(RecommendMediaResult result) {

                // The header changes only on success. If the request fails, currentUid still names
                // the previous user, so clicking the same new user again retries.
                showUserHeader(user);
                showMedia(result.getBody());

                requestingMedia = false;
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper.showShort(message);

                requestingMedia = false;
            }
        }, this);

        volleyClient.addRequest(objectRequest);
    }

    private void requestAttention(long attentionUid) {
        AttentionRequest request = new AttentionRequest(
                UserUtils.getUserId(), attentionUid);

        ObjectRequest<AttentionResult> objectRequest = new ObjectRequest<>(
                request, AttentionResult.class, new OnRequestSimpleListener<AttentionResult>() {
            @Override
            public void onRequestSuccess(AttentionResult result) {

                int is_attention;
                // Result code 0 maps to is_attention 1 and any other code to 0 before the button
                // is redrawn.
                if (result.getBody().getCode() == 0) {
                    is_attention = 1;
                } else {
                    is_attention = 0;
                }

                updateAttentionButton(is_attention);

                // The cache holds the media of its first user. When that user is the one just
                // followed or unfollowed, the cached flag is updated so that a later return to
                // recommendations shows the new state.
                if (recommendUsers.getUsers().get(0).getUid() == currentUid) {
                    RecommendMediaBean media = recommendUsers.getMedia();
                    media.setIs_attention(is_attention);
                }

                ToastHelper.showShort(result.responseMessage);
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper.showShort(message);
            }
        }, this);

        volleyClient.addRequest(objectRequest);
    }

    /**
     * Shows the page's media and puts its first user in the header, then replaces the list
     * contents. A null body does nothing, and an empty user list still updates the media but keeps
     * the old list.
     */
    private void showUsers(RecommendUsersResult.RecommendUsers recommendUsers) {

        if (recommendUsers != null) {
            showMedia(recommendUsers.getMedia());

            List<RecommendUsersBean> users = recommendUsers.getUsers();
            if (users != null && !users.isEmpty()) {
                showUserHeader(recommendUsers.getUsers().get(0));

                this.users.clear();
                appendUsers(users);
            }
        }
    }

    private void appendUsers(List<RecommendUsersBean> list) {
        for (RecommendUsersBean user : list) {
            this.users.add(user);
        }
        // The whole data set is redrawn after each append, not only the inserted range.
        adapter.notifyDataSetChanged();
    }

    private void showMedia(RecommendMediaBean media) {
        updateAttentionButton(media.getIs_attention());

        videoUrl = media.getMedia_url();

        // A missing size falls back to 100 x 100, a square 1:1 frame, and is written back into the
        // bean.
        if (media.getWidth() == 0 || media.getHeight() == 0) {
            media.setWidth(100);
            media.setHeight(100);
            videoLayout.setAspectRatio(media.getWidth(),
                    media.getHeight());
        }else {
            videoLayout.setAspectRatio(media.getWidth(),
                    media.getHeight());
        }


        // Without a URL, the no-video layout replaces the cover and play button; videoUrl still
        // takes that empty value.
        if (TextUtils.isEmpty(media.getMedia_url())) {
            coverImage.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);

            noVideoLayout.setVisibility(View.VISIBLE);
        } else {
            noVideoLayout.setVisibility(View.GONE);

            ImageLoader.loadImageWithPlaceholder(activityContext,
                    media.getImages_url(), coverImage, R.drawable.image_load_bg_shape
            );

            playButton.setVisibility(View.VISIBLE);
        }
    }

    private void showUserHeader(RecommendUsersBean user) {
        currentUid = user.getUid();

        headerView.setHeadImg(user.getAvatars_url());
        headerView.setSub(user.getAuth_image());

        titleView.setText(user.getNick_name());
    }

    /**
     * 0 shows the selected button with the unfollow label; any other value shows the unselected
     * "+" follow label.
     */
    private void updateAttentionButton(int is_attention) {
        if (is_attention == 0) {
            attentionButton.setSelected(true);
            attentionButton.setText("取消关注");
        } else {
            attentionButton.setSelected(false);
            attentionButton.setText("+ 关注");
        }
    }

    /**
     * All listeners are attached before the path is set, and playback itself starts only from
     * handlePrepared.
     */
    private void prepareVideo() {

        videoView.setOnPreparedListener(RecommendPreparedListener.create(this));

        videoView.setOnCompletionListener(RecommendCompletionListener.create(this));

        videoView.setOnVideoErrorListener(RecommendVideoStartListener.create(this));

        // hide the cover once playback has really started and keep the progress in sync
        videoView.setOnSTUpdatedListener(RecommendVideoEndListener.create(this));

        videoView.setVideoPath(videoUrl);
    }

    /**
     * Starts playback and sizes the seek bar to the duration in milliseconds, so handleStUpdated
     * can feed it positions directly.
     */
    static void handlePrepared(RecommendActivity activity, MediaPlayer player) {
        activity.videoView.start();
        activity.seekBar.setMax(activity.videoView.getDuration());
        activity.videoPrepared = true;
    }

    static void handleCompletion(RecommendActivity activity, MediaPlayer player) {
        activity.resetPlayer();
    }

    /**
     * Shows a toast and returns the player to its cover state.
     */
    static void handleVideoError(RecommendActivity activity) {
        ToastHelper.showShort(activity.activityContext.getResources().getString(R.string.error_video_wait));
        activity.resetPlayer();
    }

    /**
     * Called repeatedly during playback. The first call after prepare hides the cover and spinner,
     * and every call moves the seek bar to the current position in milliseconds.
     */
    static void handleStUpdated(RecommendActivity activity) {
        if (activity.coverImage.getVisibility() != View.GONE && activity.videoPrepared) {
            activity.coverImage.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
        }
        int currentPosition = activity.videoView.getCurrentPosition();
        activity.seekBar.setProgress(currentPosition);
    }

    /**
     * Returns the player to idle: it stops playback, brings back the cover and play button, hides
     * the spinner and zeroes the seek bar. videoUrl is left as it is, so the play button replays
     * the same video.
     */
    final void resetPlayer() {
        videoPrepared = false;
        videoView.stopPlayback();
        playButton.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        seekBar.setProgress(0);
        seekBar.setMax(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the activity leaves the foreground.
        resetPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        resetPlayer();

        // Pairs with the listener registered in initData.
        netHelper.unregister();
    }
}
