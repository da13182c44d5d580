/*
 * Lets the user search a music catalog by keyword, keep a short keyword history, and pick a song
 * for a video. One adapter shows either the history list or the search results, and switchState
 * swaps between them. A search records the keyword, shows a loading dialog and calls onRefresh,
 * which resets the page and sends a paged request. onLoadMore asks for the next page, and the
 * response handler appends converted beans and stops the matching loading indicator. Tapping a
 * song downloads it, then either opens VideoMusicSnapActivity or returns the song at once,
 * depending on the "type" extra; dismissOrFinish saves the history on the way out.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseNewActivity;
import com.dalvotix.bufu.bean.http.params.MoreMusicRequest;
import com.dalvotix.bufu.bean.http.results.LiveMusicResult;
import com.dalvotix.bufu.bean.http.results.MoreMusicResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.onlive.helper.LiveMusicManager;
import com.dalvotix.bufu.shooting.adapter.VideoMusicAdapter;
import com.dalvotix.bufu.shooting.audio.ShootingSession;
import com.dalvotix.bufu.shooting.control.DownloadListener;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ViewUtils;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserScopedStore;
import com.dalvotix.bufu.utils.DelayedLoadingDialog;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class VideoMusicSearchActivity extends BaseNewActivity implements RefreshRecyclerView.OnRefreshListener{

    /**
     * The two values of state, telling which list the adapter is currently showing.
     */
    private static final int STATE_HISTORY = 0;
    private static final int STATE_SEARCH = 1;

    @BindView(R.id.searchLayout)
    View mSearchLayout;
    @BindView(R.id.del)
    View mDelView;
    @BindView(R.id.edit)
    EditText mEditView;
    @BindView(R.id.recycler)
    RefreshRecyclerView mRecyclerView;

    /**
     * Keywords, newest first; when it is non-empty a trailing null element follows them, and
     * tapping that row clears the history.
     */
    List<Object> history;
    private List<Object> searchResults;
    VideoMusicAdapter adapter;
    /**
     * Starts as STATE_HISTORY because initData hands the adapter the history list.
     */
    private int state = STATE_HISTORY;
    private DelayedLoadingDialog loadingDialog;
    /**
     * The keyword read by the last search(); every page request reuses it, so typing without
     * searching does not change later load-more pages.
     */
    private String keyword;
    /**
     * One-based page of the latest request: onRefresh sets it to 1, onLoadMore increments it, and
     * a failed load-more rolls it back.
     */
    private int page;
    /**
     * Both values come from intent extras and default to 0; sourceType is sent with every request
     * and also decides what happens after a download.
     */
    long videoDuration;
    int sourceType;


    /**
     * initData must run first, because it binds the views and creates the adapter and dialog that
     * the other two steps use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_search);
        overridePendingTransition(R.anim.shade_open, R.anim.attonity);

        initData();
        initRecyclerView();
        initListeners();
    }

    private void initData() {
        ButterKnife.bind(this);

        videoDuration = getIntent().getLongExtra("videoDuration", 0);
        sourceType = getIntent().getIntExtra("type", 0);

        history = new ArrayList<>();
        // Unchecked cast of the stored value; it is null when nothing has been saved yet.
        List<String> temp = (List<String>) UserScopedStore.getUserData("videoMusicSearchHistory");
        if (temp != null && !temp.isEmpty()) {
            history.addAll(temp);
            // The null row is added only after at least one keyword, so an empty history shows no
            // clear row.
            history.add(null);
        }

        searchResults = new ArrayList<>();

        adapter = new VideoMusicAdapter(activityContext, history);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));

        loadingDialog = new DelayedLoadingDialog(this);

    }

    private void initRecyclerView() {
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(-3487030)
                .size(2)
                .margin(DensityUtils.dp2px(activityContext, 12.0F), DensityUtils.dp2px(activityContext, 12.0F))
                .build());
        mRecyclerView.setAdapter(adapter);
        // 默认关闭下拉刷新功能
        mRecyclerView.setPullRefreshEnable(false);

        mSearchLayout.setBackgroundColor(-1);
    }

    private void initListeners() {
        // 取消加载对话框时取消音乐网络请求
        loadingDialog.setCancelListener(() -> cancelRequests());

        // 清除按钮
        mEditView.addTextChangedListener(new StringHelper.SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box goes back to the history view and hides the delete button; a
                // non-empty box keeps the current view until a search is made.
                if (s.toString().isEmpty()) {
                    switchState(STATE_HISTORY);
                    mDelView.setVisibility(View.GONE);
                } else {
                    mDelView.setVisibility(View.VISIBLE);
                }
            }
        });

        // 搜索按键
        mEditView.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                ViewUtils.hideKeyboard((View) mEditView);
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });

        // 关闭键盘
        mRecyclerView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewUtils.hideKeyboard((View) mEditView);
            }
        });

        // Pull-to-refresh and load-more on the list call onRefresh and onLoadMore on this
        // activity.
        mRecyclerView.setOnRefreshListener(this);


        adapter.setOnItemClickListener((parent, holder, view, position) -> {
            // The item type decides the action: a LiveMusicBean is a search result, a String is a
            // history keyword, and anything else is the null clear row.
            Object item = adapter.getItem(position);
            if (item instanceof LiveMusicBean) {
                // The song is handed on once it is on disk, as on the music library's pages.
                ShootingSession.getMusicManager().downloadMusic((LiveMusicBean) item, new DownloadListener() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent();
                        // Type 0 opens VideoMusicSnapActivity with request code 10010, and its
                        // answer arrives in onActivityResult; any other type returns the bean as
                        // this activity's result right away.
                        if (sourceType == 0) {
                            intent.setClass(VideoMusicSearchActivity.this, VideoMusicSnapActivity.class);
                            intent.putExtra("musicData", (LiveMusicBean) item);
                            intent.putExtra("videoDuration", videoDuration);
                            startActivityForResult(intent, 10010);
                        } else {
                            intent.putExtra("musicData", (LiveMusicBean) item);
                            setResult(RESULT_OK, intent);
                            dismissOrFinish();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showShort(msg);
                    }
                });
            } else if (item instanceof String) {
                mEditView.setText((String) item);
                search();
            } else {
                // 清空搜索历史
                UserScopedStore.saveUserData("videoMusicSearchHistory", null);
                // Clearing also removes the null row, so the list is empty and dismissOrFinish
                // later saves nothing.
                history.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /*
     * 发送音乐网络请求
     */
    final void search() {
        // 准备关键字
        keyword = mEditView.getText().toString();

        // 保存关键字
        if (!TextUtils.isEmpty(keyword)) {
            // flag ends up true if any stored keyword equals the new one; a repeated keyword is
            // neither added again nor moved to the top.
            boolean flag = false;
            for (Object item : history) {
                if (item != null && item instanceof String) {
                    flag = ((String) item).equals(keyword) ? true : flag;
                }
            }
            // 如果历史没有关键字，保存它
            if (!flag) {
                // Example: 9 keywords plus the null row give size 10, so remove(8) drops the
                // oldest keyword just before the null, and add(0) brings the size back to 10. At
                // most 9 keywords are kept.
                int i = history.size();
                if (i >= 10) {
                    // 去掉最后一个关键字
                    history.remove(i - 2);
                }
                // 保存关键字
                history.add(0, keyword);
                // On the first keyword ever, the null clear row is appended after it.
                if (history.size() == 1)
                    history.add(null);
            }
        }

        // The refreshed history is drawn before the switch to results, and a search still runs
        // when the box is empty.
        adapter.notifyDataSetChanged();

        loadingDialog.show("正在搜索音乐中…");
        // 发送搜索请求
        switchState(STATE_SEARCH);
        // Starts at page 1 with the keyword just read.
        onRefresh();
    }

    /*
     * 关闭加载对话框
     */
    private void dismissLoading() {
        loadingDialog.dismiss();
    }

    /*
     * 取消所有的网络请求
     */
    final void cancelRequests() {
        VolleyClient.getInstance().cancelAll(this);
    }

    private void switchState(int newState) {
        // Does nothing when the requested state is already current.
        if (state != newState) {
            switch (newState) {
                case STATE_HISTORY:
                    // Puts the recycler back to state 0, the same value handleResult sets after a
                    // non-empty first page, replacing the state 2 that showError sets.
                    mRecyclerView.setState(0);
                    adapter.setItems(history);
                    break;
                case STATE_SEARCH:
                    adapter.setItems(searchResults);
                    break;
            }
            adapter.notifyDataSetChanged();
            state = newState;
        }
    }

    @OnClick({R.id.del, R.id.cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.del:
                // Setting the text to null fires the text watcher, which switches to history and
                // hides this button.
                mEditView.setText(null);
                break;
            case R.id.cancel:
                dismissOrFinish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadMusic(1);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadMusic(2);
    }

    /**
     * 加载音乐
     *
     * @param mode 1 刷新，2 加载更多
     */
    private void loadMusic(final int mode) {
        // A refresh empties the old results before sending the request, so pages of a new search
        // never mix with earlier ones.
        if (mode == 1) {
            searchResults.clear();
            adapter.notifyDataSetChanged();
        }

        MoreMusicRequest request = new MoreMusicRequest(keyword, page, null, sourceType);

        ObjectRequest<MoreMusicResult> objectRequest = new ObjectRequest<>(request, MoreMusicResult.class, new OnRequestSimpleListener<MoreMusicResult>() {


            @Override
            public void onRequestSuccess(MoreMusicResult result) {
                handleResult(result);
            }

            public void handleResult(MoreMusicResult result) {
                List<LiveMusicResult.LiveMusicBody> list = (List) result.getBody();
                if (list != null && !list.isEmpty()) {
                    // A non-empty first page re-enables load-more, since an earlier short or empty
                    // page may have turned it off.
                    if (mode == 1) {
                        // 没到底恢复加载更多
                        mRecyclerView.setPullLoadEnable(true);
                        mRecyclerView.setState(0);
                    }
                    // 到底了禁用加载功能
                    if (list.size() < 12) {
                        mRecyclerView.setPullLoadEnable(false);
                    }
                    for (LiveMusicResult.LiveMusicBody body : list) {
                        LiveMusicBean music = LiveMusicManager.fromBody(body);
                        searchResults.add(music);
                    }
                } else {
                    // An empty first page shows the error text in the list, while an empty later
                    // page shows a toast and stops load-more.
                    if (mode == 1) {
                        showError("没有搜索到音乐");
                    } else {
                        ToastHelper.showShort("没有更多数据！");
                        // 到底了停止加载
                        mRecyclerView.setPullLoadEnable(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Only a refresh closes the dialog opened by search(); load-more just stops its
                // own indicator.
                if (mode == 1) {
                    // 停止刷新
                    mRecyclerView.stopRefresh();
                    // 关闭加载对话框
                    dismissLoading();
                } else {
                    mRecyclerView.stopLoadMore();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastHelper.showShort(msg);
                if (mode == 1) {
                    showError(msg);
                    mRecyclerView.stopRefresh();
                    // 关闭加载对话框
                    dismissLoading();
                } else {
                    // Rolling back means the next load-more asks for the same page again.
                    page--;
                    mRecyclerView.setLoadMoreFailed(true);
                }
            }
        }, this);
        // The request takes this activity as its last argument, the same object cancelRequests and
        // onDestroy pass to cancelAll.
        VolleyClient.getInstance().addRequest(objectRequest);

    }

    private void showError(String msg) {
        mRecyclerView.setState(2);
        mRecyclerView.setErrorMsg(msg);

    }


    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is turned off, so leaving goes through cancel or a result and
        // dismissOrFinish.
        return false;
    }

    @Override
    public void dismissOrFinish() {
        // 清除历史的null
        Iterator<Object> it = history.iterator();
        // Removing through the iterator is needed, because removing from the list inside a
        // for-each loop would throw ConcurrentModificationException.
        while (it.hasNext()) {
            if (it.next() == null) {
                it.remove();
            }
        }
        // 保存历史
        if (history.size() > 0) {
            UserScopedStore.saveUserData("videoMusicSearchHistory", history);
        }

        finish();
        // The exit animations are the reverse of the pair set in onCreate.
        overridePendingTransition(R.anim.attonity, R.anim.shade_close);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从音乐截取界面返回，如果有数据携带，则说明是选中某一首歌曲了
        if (resultCode == RESULT_OK && data != null && requestCode == 10010) {
            Intent intent = new Intent();
            intent.putExtra("musicPath", data.getStringExtra("musicPath"));
            setResult(RESULT_OK, intent);

            dismissOrFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so that their callbacks do not run against this destroyed
        // activity's views.
        VolleyClient.getInstance().cancelAll(this);
    }

}
