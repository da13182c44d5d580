/*
 * Shows a list of music tracks that can be downloaded, played and deleted, working with the
 * LiveMusicManager singleton. In TYPE_LOCAL mode refresh and load-more fetch keyword-filtered
 * pages from the server through VolleyClient; in TYPE_SEARCH mode the list is rebuilt from the
 * manager's local tracks. Tapping a track that is not downloaded downloads and unzips it through
 * DownloadCallback, then registers it with the manager, while tapping a downloaded one hands it to
 * musicSelectListener. searchTime stamps every search so download callbacks can tell whether the
 * list was rebuilt.
 */
package com.dalvotix.bufu.onlive.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.LiveMusicRequest;
import com.dalvotix.bufu.bean.http.results.LiveMusicResult;
import com.dalvotix.bufu.find.fragment.SearchFragment;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.adapter.LiveMusicAdapter;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.onlive.helper.LiveMusicManager;
import com.dalvotix.bufu.onlive.listener.MusicPlayCallback;
import com.dalvotix.bufu.shooting.listener.DownloadListener;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.ZipUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.CustomDialog;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.io.File;
import java.util.List;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class LiveMusicFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {

    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_SEARCH = 1;
    RefreshRecyclerView recyclerView;
    LiveMusicAdapter adapter;

    String keyword;
    /**
     * Server page number: set to 1 on refresh, raised on load-more and rolled back when a
     * load-more request fails.
     */
    private int page;

    private VolleyClient client = VolleyClient.getInstance();

    private SearchFragment.OnSearchResultListener searchListener;

    /**
     * Time in milliseconds of the latest search(); each download captures it to detect whether
     * rows were replaced by the time it ends.
     */
    long searchTime;

    LiveMusicManager localMusicManager;

    MusicPlayCallback musicSelectListener;
    /**
     * Starts as TYPE_LOCAL unless the mode constructor or the saved arguments set it.
     */
    int mode = 0;

    public LiveMusicFragment() {

    }

    /**
     * mode also goes into the arguments, which the system hands back to the no-arg constructor's
     * fragment when it re-creates this one.
     */
    @SuppressLint("ValidFragment")
    public LiveMusicFragment(int mode) {
        this.mode = mode;
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_music;
    }

    /**
     * A fragment re-created by the system reads its mode back from the arguments and takes the
     * listeners it was not given from the host screen.
     */
    @Override
    protected void onInitView() {
        if (getArguments() != null) {
            // The field value is the fallback, so a mode set by the constructor survives when the
            // arguments lack the key.
            mode = getArguments().getInt("mode", mode);
        }
        // The activity fills in only the listeners not already given through the setters.
        if (searchListener == null && getActivity() instanceof SearchFragment.OnSearchResultListener) {
            searchListener = (SearchFragment.OnSearchResultListener) getActivity();
        }
        if (musicSelectListener == null && getActivity() instanceof MusicPlayCallback) {
            musicSelectListener = (MusicPlayCallback) getActivity();
        }
        initRecyclerView();
    }

    @Override
    protected void onInitData() {
        setupList();
        bindListeners();
    }

    private void initRecyclerView() {
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.list);
        adapter = new LiveMusicAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With no item animator, the frequent notifyItemChanged calls from download progress
        // redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(0xFFCACACA).size(2).margin(DensityUtils.dip2px(context, 12.0F), DensityUtils.dip2px(context, 12.0F)).build());
        localMusicManager = LiveMusicManager.getInstance();
    }

    private void setupList() {
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        // Starts the first load at once with no keyword, through search and onRefresh.
        lazyLoadIfReady();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(MusicItemClickListener.create(this));
        adapter.setOnItemLongClickListener(MusicItemLongClickListener.create(this));
        // Search mode has no pull refresh or load-more, and only this mode registers an add
        // listener, which onDestroy clears.
        if (mode == TYPE_SEARCH) {
            recyclerView.setPullRefreshEnable(false);
            recyclerView.setPullLoadEnable(false);
            localMusicManager.setAddListener(MusicBeanActionListener.create(this));
        }
        localMusicManager.addDeleteListener(MusicPositionActionListener.create(this));
    }

    // Music state: 0 = not downloaded, 1 = downloaded, 2 = downloading
    void onItemClick(ViewGroup parent, LiveMusicAdapter.ViewHolder holder, View view, int position) {
        // Positions outside the adapter are ignored, so a stale position does nothing.
        if (position >= 0 && position < adapter.getItemCount()) {
            LiveMusicBean music = adapter.getItem(position);
            if (music.state == 0) {
                // Marking the row as downloading before the call makes a second tap show the toast
                // instead of starting another download.
                music.state = 2;
                // The callback keeps the row position and the current searchTime to check at
                // completion.
                localMusicManager.download(music, new DownloadCallback(music, position, searchTime));
            } else if (music.state == 2) {
                ToastHelper.showShort(music.getSongName() + "正在下载中！");
            } else if (musicSelectListener != null) {
                musicSelectListener.onMusicPlay(music);
            }
        }
    }

    /**
     * Returns true only when a delete confirmation dialog is shown for a valid row.
     */
    boolean onItemLongClick(ViewGroup parent, LiveMusicAdapter.ViewHolder holder, View view, int position) {
        boolean handled;
        if (position >= 0 && position < adapter.getItemCount()) {
            LiveMusicBean music = adapter.getItem(position);
            new CustomDialog.CustomDialogBuilder(context)
                    .setMessage("是否删除" + music.getSongName() + "？")
                    .setPositiveButton("确定", MusicDialogClickListener.create(this, music, position))
                    .setNegativeButton("取消", MusicDialogCancelListener.getInstance()).create().show();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    void onDeleteConfirmed(LiveMusicBean music, int position, DialogInterface dialog, int which) {
        // Deletion is refused for the track the manager reports as selected, and the dialog stays
        // open.
        if (localMusicManager.isSelected(music)) {
            ToastHelper.showShort("该音乐正在播放中！");
        } else {
            // In TYPE_LOCAL the row comes from server results, so it stays and only returns to not
            // downloaded; in search mode the row is removed.
            if (mode == TYPE_LOCAL) {
                music.state = 0;
                adapter.notifyItemChanged(position);
            } else {
                removeItem(position);
            }
            // The manager drops the track only after the list has been updated, and the dialog
            // closes last.
            localMusicManager.removeMusic(mode, music);
            dialog.dismiss();
        }
    }

    /**
     * Static because cancelling needs no fragment state.
     */
    static void onDeleteCanceled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    void onMusicAdded(LiveMusicBean music, int position) {
        // With a keyword set, a track is shown only when its name contains the keyword, matched
        // case-sensitively.
        if (TextUtils.isEmpty(keyword) || music.getSongName().contains(keyword)) {
            // Clears any empty-list error state before inserting.
            recyclerView.setState(0);
            // A negative position inserts at the top and one past the end appends; with 3 rows,
            // position 5 appends at index 3.
            if (position < 0) {
                adapter.insert(music, 0);
                adapter.notifyItemInserted(0);
            } else if (position >= adapter.getItemCount()) {
                adapter.add(music);
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
            } else {
                adapter.insert(music, position);
                adapter.notifyItemInserted(position);
            }
        }
    }

    /**
     * Only two pairs act: action 1 in TYPE_LOCAL resets the first row with the same zip name to
     * not downloaded, and action 0 in search mode removes the matching row; any other pair is
     * ignored.
     */
    void onMusicAction(int action, LiveMusicBean music) {
        int itemCount = adapter.getItemCount();
        if (action == 1 && mode == TYPE_LOCAL) {
            for (int i = 0; i < itemCount; i++) {
                LiveMusicBean one = adapter.getItem(i);
                if (one.getZipName().equals(music.getZipName())) {
                    one.state = 0;
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
            return;
        }
        if (action == 0 && mode == TYPE_SEARCH) {
            int position = LiveMusicManager.indexOfMusic(adapter.getData(), music);
            if (position != -1) {
                removeItem(position);
            }
        }
    }

    /**
     * Removing the last row switches to the error state with a full refresh; otherwise only the
     * removed row is animated out.
     */
    private void removeItem(final int position) {
        adapter.removeAt(position);
        if (adapter.isDataEmpty()) {
            // List state: 0 = normal, 2 = error
            recyclerView.setState(2);
            recyclerView.setErrorMsg("本地暂时无音乐，快去下载哦！");
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Every refresh starts from page 1, even in search mode where the page is not used.
        page = 1;
        if (mode == TYPE_LOCAL) {
            requestMusic(1);
        } else {
            loadLocalMusic();
        }
    }

    @Override
    public void onLoadMore() {
        // In search mode load-more rebuilds the whole local list instead of adding a page.
        page = page + 1;
        if (mode == TYPE_LOCAL) {
            requestMusic(2);
        } else {
            loadLocalMusic();
        }
    }

    public void lazyLoadIfReady() {
        // A null keyword means no filter: empty on the server side and the full list locally.
        search((String) null);
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // searchTime is updated before reloading, so downloads started before this search find it
        // changed when they complete.
        searchTime = System.currentTimeMillis();
        onRefresh();
    }


    public void initialize() {
        // Cancels pending requests registered under this fragment, the same tag passed when each
        // request is built.
        client.cancelAll(this);
    }

    public void setSearchListener(SearchFragment.OnSearchResultListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setMusicSelectListener(MusicPlayCallback listener) {
        this.musicSelectListener = listener;
    }

    // action: 1 = refresh, 2 = load more
    private void requestMusic(final int action) {
        // A null keyword is sent as an empty string.
        final LiveMusicRequest params = new LiveMusicRequest(this.keyword == null ? "" : this.keyword, page);
        ObjectRequest request = new ObjectRequest<>(params, LiveMusicResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object object) {
                LiveMusicResult result = (LiveMusicResult) object;
                handleResult(result);
            }

            @Override
            public void onError(int status, String message) {
                ToastHelper.showShort(message);
                if (action == 2) {
                    // A failed load-more rolls the page back, so if page 3 fails it returns to 2
                    // and the next load-more asks for 3 again.
                    page = page - 1;
                }
                // The error state replaces the list only when it is empty, so rows already loaded
                // stay visible after a failed load-more.
                showError(message);
                if (action == 1) {
                    recyclerView.finishRefresh();
                } else {
                    recyclerView.setLoadMoreError(true);
                }
                searchListener.onSearchFailed(message);
            }

            public void handleResult(LiveMusicResult result) {
                List<LiveMusicResult.LiveMusicBody> list = result.getBody();
                // An empty refresh clears the list and shows an error, while an empty load-more
                // only stops further loading.
                if (list == null || list.isEmpty()) {
                    if (action == 1) {
                        recyclerView.setState(2);
                        recyclerView.setErrorMsg("当前无数据，请重新输入关键词！");
                        recyclerView.refreshStateView();
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastHelper.showShort("没有更多数据！");
                        recyclerView.setPullLoadEnable(false);
                    }
                } else {
                    if (action == 1) {
                        // Only a refresh clears old rows, so a load-more appends to them.
                        adapter.clear();
                        recyclerView.setPullLoadEnable(true);
                        // Reset the state incase first request failed
                        recyclerView.setState(0);
                    }

                    // A page shorter than 12 items is taken as the last, so a page of 7 disables
                    // load-more.
                    if (list.size() < 12) {
                        recyclerView.setPullLoadEnable(false);
                    }

                    for (LiveMusicResult.LiveMusicBody iter : list) {
                        LiveMusicBean music = LiveMusicManager.fromBody(iter);
                        // Tracks the manager already holds are shown as downloaded.
                        if (localMusicManager.containsMusic(music)) {
                            music.state = 1;
                        }
                        adapter.add(music);
                    }

                    adapter.notifyDataSetChanged();
                }
                if (action == 1) {
                    recyclerView.finishRefresh();
                } else {
                    recyclerView.finishLoadMore();
                }

                // Success is reported even when the result was empty.
                searchListener.onSearchSucceeded();
            }
        }, this);
        client.addRequest(request);
    }

    private void showError(String message) {
        if (adapter.isDataEmpty()) {
            recyclerView.setState(2);
            recyclerView.setErrorMsg(message);
        }
    }

    private void loadLocalMusic() {

        // Rebuilds the list from the manager each time, so page plays no part here.
        adapter.clear();
        java.util.List<LiveMusicBean> musics;
        if (TextUtils.isEmpty(keyword)) {
            musics = localMusicManager.getMusicList();
        } else {
            musics = localMusicManager.searchMusic(keyword);
        }

        if (musics.isEmpty()) {
            recyclerView.setState(2);
            recyclerView.setErrorMsg("本地暂时无音乐，快去下载哦！");
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setState(0);
            adapter.addAll(musics);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still pending for this fragment are cancelled so their callbacks do not run
        // after it is destroyed.
        client.cancelAll(this);

        if (mode == TYPE_SEARCH) {
            localMusicManager.clearAddListener();
        }
    }

    /**
     * Download listener for one track that keeps the row position and the searchTime from when the
     * download began.
     */
    private class DownloadCallback extends DownloadListener {
        private final LiveMusicBean music;
        private final int position;
        private final long requestTime;

        private DownloadCallback(LiveMusicBean music, int position, long requestTime) {
            this.music = music;
            this.position = position;
            this.requestTime = requestTime;
        }

        @Override
        public void onStateChanged(int state) {
            // Redraws the row at the tap-time position, which may no longer hold this track after
            // a new search.
            adapter.notifyItemChanged(position);
        }

        @Override
        public void onProgress(long total, long current) {
            Logger.info(simpleName, music.getSongName() + " = [Total = " + total + "] [current = " + current + "]");
            music.total = total;
            music.current = current;
            adapter.notifyItemChanged(position);
        }

        @Override
        public void onComplete() {
            // Unzips the archive named by the track's zip name inside musicDir into musicDir
            // itself.
            ZipUtils.unzip(new File(LiveMusicManager.musicDir + music.getZipName()), LiveMusicManager.musicDir, new ZipUtils.ZipCallback() {

                @Override
                public void onSuccess() {
                    // UI updates are skipped if the fragment is detached by the time the unzip
                    // ends, but the track is still marked downloaded and handed to the manager.
                    if (isDetached()) {
                        music.state = 1;
                        localMusicManager.addMusic(music);
                        return;
                    }
                    ToastHelper.showShort("《" + music.getSongName() + "》下载完成！");
                    music.state = 1;
                    // Rows here are different bean instances from the one downloading, so the
                    // matching row is found by zip name and marked downloaded itself.
                    if (searchTime != requestTime) {
                        // Fetch result already changed
                        int count = adapter.getItemCount();
                        for (int i = 0; i < count; i++) {
                            LiveMusicBean one = adapter.getItem(i);
                            if (one.getZipName().equals(music.getZipName())) {
                                one.state = 1;
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    } else {
                        adapter.notifyItemChanged(position);
                    }

                    // The manager learns of the track only after unzipping succeeds.
                    localMusicManager.addMusic(music);
                }

                @Override
                public void onError(String message) {
                    // Back to not downloaded, so the retry the toast asks for can start.
                    music.state = 0;
                    adapter.notifyItemChanged(position);
                    ToastHelper.showShort("《" + music.getSongName() + "》解压出错，请重试！");
                }
            });
        }

        @Override
        public void onError(String msg) {
            // A failed download returns the track to not downloaded so tapping it starts a new
            // attempt.
            music.state = 0;
            adapter.notifyItemChanged(position);
            ToastHelper.showShort(msg);
        }
    }
}
