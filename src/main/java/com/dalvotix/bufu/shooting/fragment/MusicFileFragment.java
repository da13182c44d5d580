/*
 * Lists songs and lets the user pick or delete them. In mode 0 the songs come from the server page
 * by page; in any other mode they are read from a local MusicManager store. That store comes from
 * ShootingSession when musicType is 0 and from MusicSession otherwise. onInitView builds the list
 * view and adapter and picks the store; onInitData then attaches the adapter, loads the first page
 * and registers click and store listeners. A tap can download the song and pass it to a
 * MusicSelectListener, add its file to a file MusicManager, or both. Removals and additions
 * reported by the store are mirrored into the list, and onDestroy cancels this fragment's requests
 * and clears the store.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.MoreMusicRequest;
import com.dalvotix.bufu.bean.http.results.LiveMusicResult;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.onlive.helper.LiveMusicManager;
import com.dalvotix.bufu.shooting.adapter.VideoMusicAdapter;
import com.dalvotix.bufu.shooting.audio.MusicManager;
import com.dalvotix.bufu.shooting.audio.MusicSession;
import com.dalvotix.bufu.shooting.audio.ShootingSession;
import com.dalvotix.bufu.shooting.bean.MusicFileBean;
import com.dalvotix.bufu.shooting.control.DownloadListener;
import com.dalvotix.bufu.shooting.control.MusicSelectListener;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.CustomDialog2;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class MusicFileFragment extends BaseLazyFragment implements RefreshRecyclerView.OnRefreshListener {
    RefreshRecyclerView refreshView;

    VideoMusicAdapter adapter;

    /**
     * Page number sent to the server, starting at 1. onRefresh resets it, onLoadMore raises it,
     * and a failed load-more lowers it again.
     */
    private int page;
    private VolleyClient volleyClient = VolleyClient.getInstance();
    private int musicType = 0;
    /**
     * 0 loads from the server and any other value from the store. Only the value 1 turns off
     * pulling and subscribes to items the store adds.
     */
    int mode = 0;

    MusicManager musicSource;

    private String keyword;

    private com.dalvotix.bufu.shooting.component.MusicManager fileMusicManager;
    private Runnable tipCallback;

    /**
     * Leaves listener and fileMusicManager null, so the list still loads but taps do nothing.
     */
    public MusicFileFragment() {
    }

    /**
     * The file tab of the older music screen (MusicActivity): a song tapped here joins that
     * screen's list, and the screen shows its tip.
     */
    @SuppressLint("ValidFragment")
    public MusicFileFragment(com.dalvotix.bufu.shooting.component.MusicManager fileMusicManager) {
        this.fileMusicManager = fileMusicManager;
    }

    /**
     * Run after each song added to fileMusicManager, and only on that path.
     */
    public void setCallback(Runnable tipCallback) {
        this.tipCallback = tipCallback;
    }

    @SuppressLint("ValidFragment")
    public MusicFileFragment(int musicType, int mode, String keyword, MusicSelectListener listener) {
        this.musicType = musicType;
        this.mode = mode;
        this.keyword = keyword;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_music;
    }

    @Override
    protected void onInitView() {
        lazyLoadIfReady();
    }

    @Override
    protected void onInitData() {
        initialize();
        bindDataSource();
    }

    /**
     * This runs from onInitView, before onInitData. initialize() and bindDataSource() rely on
     * refreshView, adapter and musicSource being set here.
     */
    private void lazyLoadIfReady() {
        refreshView = (RefreshRecyclerView) rootView.findViewById(R.id.list);
        adapter = new VideoMusicAdapter(getContext());

        refreshView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With no item animator, inserts, removals and changes are applied without animation.
        refreshView.setItemAnimator(null);
        refreshView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(0xffcacaca)
                .size(2)
                .margin(DensityUtils.dpToPx(context, 12.0F), DensityUtils.dpToPx(context, 12.0F))
                .build());

        if (musicType == 0) {
            musicSource = ShootingSession.getMusicManager();
        } else {
            musicSource = MusicSession.getMusicManager();
        }
    }

    private void initialize() {
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(this);
        // Triggers the first load, which is a server request in mode 0 and a synchronous read from
        // the store otherwise.
        onRefresh();
    }

    private void bindDataSource() {
        adapter.setOnItemClickListener(this::onRecyclerViewItemClick);
        adapter.setOnItemLongClickListener(this::onRecyclerViewItemLongClick);
        // In this mode the rows follow the store instead of pulls, so new items arrive through
        // onReceiveItem.
        if(mode == 1) {
            refreshView.setPullRefreshEnable(false);
            refreshView.setPullLoadEnable(false);
            musicSource.setListener(this::onReceiveItem);
        }
        // Removal events are wanted in every mode; onMusicRemove decides what each one means for
        // this list.
        musicSource.addItemListener(this::onMusicRemove);
    }

    void onRecyclerViewItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        if (position >= 0 && position < adapter.getItemCount()) {
            Object object = adapter.getItem(position);
            if (object instanceof LiveMusicBean) {
                if (listener != null) {
                    // The song is handed on once it is on disk (an earlier download is kept).
                    musicSource.downloadMusic((LiveMusicBean) object, new DownloadListener() {
                        @Override
                        public void onFinished() {
                            listener.onMusicSelected((LiveMusicBean) object);
                        }

                        @Override
                        public void onError(String msg) {
                            ToastHelper.showShort(msg);
                        }
                    });
                }
                // This runs independently of the listener branch, so one tap can both download and
                // add to fileMusicManager. The song file name becomes the path.
                if (fileMusicManager != null) {
                    MusicFileBean music = new MusicFileBean();
                    music.setPath(((LiveMusicBean) object).getSongFileName());
                    fileMusicManager.addFileMusic(music);
                    if (tipCallback != null) {
                        tipCallback.run();
                    }
                }
            }
        }
    }

    boolean onRecyclerViewItemLongClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, final int position) {
        if (position >= 0 && position < adapter.getItemCount()) {
            Object object = adapter.getItem(position);
            if (object instanceof LiveMusicBean) {
                final LiveMusicBean bean = (LiveMusicBean) object;
                // Only songs whose state is 1 offer the delete dialog. The long press is still
                // consumed for any valid position.
                if (bean.state == 1) {
                    new CustomDialog2.Builder(context).setMessage("是否删除" + bean.getSongName() + "？").setPositiveButton("确定", (dialog, which) -> onDeleteConfirmed(this, bean, position, dialog, which)).setNegativeButton("取消", MusicFileFragment::onDeleteCancelled).create().show();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the fragment explicitly because it is static. In mode 0 the row stays but its state
     * drops to 0; otherwise the row is removed. The store is told to delete in both cases.
     */
    static void onDeleteConfirmed(MusicFileFragment fragment, LiveMusicBean bean, int position, DialogInterface dialog, int which) {
        if (fragment.mode == 0) {
            bean.state = 0;
            fragment.adapter.notifyItemChanged(position);
        } else {
            fragment.removeItem(position);
        }
        fragment.musicSource.deleteMusic(fragment.mode, bean);
        dialog.dismiss();
    }

    static void onDeleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Negative positions insert at the top and positions past the end append. For example, with 5
     * rows a position of 9 adds the song as row 5. setState(0) leaves the empty state that
     * removeItem or loadLocalMusic may have set.
     */
    void onReceiveItem(final LiveMusicBean bean, final int position) {
        refreshView.setState(0);
        if (position < 0) {
            adapter.insert(bean, 0);
            adapter.notifyItemInserted(0);
        } else if (position >= adapter.getItemCount()) {
            adapter.add(bean);
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
        } else {
            adapter.insert(bean, position);
            adapter.notifyItemInserted(position);
        }
    }

    /**
     * 有音乐被移除
     *
     * @param mode 音乐的形式，在线还是本地
     * @param bean 被移除的音乐对象
     */
    void onMusicRemove(int mode, LiveMusicBean bean) {
        int itemCount = adapter.getItemCount();
        // Only mismatched pairs act. An event of mode 1 in this mode-0 list resets the first row
        // with the same zip name. An event of mode 0 in this mode-1 list removes the matching row.
        // Other pairs are ignored.
        if (mode == 1 && this.mode == 0) {
            for (int i = 0; i < itemCount; i++) {
                Object item = adapter.getItem(i);
                if (item instanceof LiveMusicBean) {
                    LiveMusicBean music = (LiveMusicBean) item;
                    if (music.getZipName().equals(bean.getZipName())) {
                        music.state = 0;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else if (mode == 0 && this.mode == 1) {
            // Collects the typed songs so LiveMusicManager.indexOfMusic can search them.
            List<LiveMusicBean> list = new ArrayList<>();

            for (Object itemObject : adapter.getItems()) {
                if (itemObject instanceof LiveMusicBean) {
                    list.add((LiveMusicBean) itemObject);
                }
            }
            int index = LiveMusicManager.indexOfMusic(list, bean);
            if (index != -1) {
                removeItem(index);
            }
        }
    }

    private void removeItem(int position) {
        adapter.removeAt(position);
        // Removing the last row switches to the empty message, so the whole list is redrawn
        // instead of one removal being animated.
        if(adapter.isEmpty2()) {
            refreshView.setState(2);
            refreshView.setErrorMsg("本地暂时无音乐，快去下载哦！");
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
        // A refresh always restarts from page 1. In local mode the page number is not used.
        page = 1;
        if (mode == 0) {
            requestMusic(1);
        } else {
            loadLocalMusic();
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        if (mode == 0) {
            requestMusic(2);
        } else {
            loadLocalMusic();
        }
    }

    private void requestMusic(final int type) {
        // Captures page at call time, so the value set just before by onRefresh or onLoadMore is
        // the one requested.
        MoreMusicRequest request = new MoreMusicRequest(null, page, keyword, musicType);
        ObjectRequest<LiveMusicResult> objectRequest = new ObjectRequest<LiveMusicResult>(request, LiveMusicResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((LiveMusicResult) object);
            }

            public void handleResult(LiveMusicResult result) {
                List<LiveMusicResult.LiveMusicBody> list = result.getBody();

                if (list != null && !list.isEmpty()) {
                    // Type 1 is a refresh. Old rows are cleared only once data has arrived, so the
                    // previous list stays visible while the request is in flight.
                    if (type == 1) {
                        adapter.clear();
                        refreshView.setPullLoadEnable(true);
                        refreshView.setState(0);
                    }
                    // A short page is taken as the last one: 7 results turn load-more off, while
                    // 12 leave it on for the next page.
                    if (list.size() < 12) {
                        refreshView.setPullLoadEnable(false);
                    }

                    for (LiveMusicResult.LiveMusicBody body : list) {
                        LiveMusicBean bean = LiveMusicManager.fromBody(body);
                        adapter.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                } else if (type == 1) {
                    refreshView.setState(2);
                    refreshView.setErrorMsg("当前无数据，请重新输入关键词！");
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastHelper.showShort("没有更多数据！");
                    refreshView.setPullLoadEnable(false);
                }
                // Ends whichever indicator matches the request type.
                if (type == 1) {
                    refreshView.finishRefresh();
                } else {
                    refreshView.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastHelper.showShort(msg);
                // Undoes onLoadMore's increment so the next load-more asks for the same page
                // again. For example, if page 3 fails, page goes back to 2 and the retry requests
                // 3.
                if (type == 2) {
                    page--;
                }
                // The error view replaces the list only when there are no rows; otherwise existing
                // rows stay and only the toast appears.
                showError(msg);
                if (type == 1) {
                    refreshView.finishRefresh();
                } else {
                    refreshView.setLoadMoreFailed(true);
                }
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void showError(String errorMsg) {
        if (adapter.isEmpty2()) {
            refreshView.setState(2);
            refreshView.setErrorMsg(errorMsg);
        }
    }

    private void loadLocalMusic() {
        // Rebuilds the whole list from the store each time, so a load-more in local mode simply
        // reloads it. getMusicList must not return null.
        adapter.clear();
        List<LiveMusicBean> list = musicSource.getMusicList();
        if (list.isEmpty()) {
            refreshView.setState(2);
            refreshView.setErrorMsg("本地暂时无音乐，快去下载哦！");
            adapter.notifyDataSetChanged();
        } else {
            refreshView.setState(0);
            for (LiveMusicBean bean : list) {
                adapter.add(bean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops requests tagged in requestMusic so their callbacks do not run against this
        // fragment's views after it is destroyed.
        volleyClient.cancelAll(this);
        if (mode == 1) {
            // The database is closed only in mode 1, but the store is cleared in every mode.
            musicSource.closeDatabase();
        }
        musicSource.clearAll();
    }


    /**
     * Set only by the four-argument constructor. When it is null, a tap does no download.
     */
    private MusicSelectListener listener;
}
