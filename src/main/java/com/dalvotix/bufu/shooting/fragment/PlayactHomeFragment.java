/*
 * Lists the playacts of one type. Local playacts held by the PlayactManager come first, followed
 * by pages of 12 fetched from the server. Pull-to-refresh and load-more both go through
 * loadPlayacts, and the page field decides which page is requested. Row downloads are started by a
 * click listener, tracked by DownloadCallback and unzipped off the main thread, while the
 * manager's delete, add and change listeners keep row states in step. At most one row's video is
 * selected; it is stopped when another row is selected, when it scrolls out of view, or when the
 * tab leaves view.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.bean.http.params.PlayactHomeRequest;
import com.dalvotix.bufu.bean.http.results.PlayactHomeResult;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.ValueCallback;
import com.dalvotix.bufu.shooting.activity.PlayactHomeActivity;
import com.dalvotix.bufu.shooting.adapter.PlayactVideoAdapter;
import com.dalvotix.bufu.shooting.audio.PlayactManager;
import com.dalvotix.bufu.shooting.bean.PlayactActorConfigBean;
import com.dalvotix.bufu.shooting.bean.PlayactBean;
import com.dalvotix.bufu.shooting.bean.PlayactFileBean;
import com.dalvotix.bufu.shooting.control.DownloadListener;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.ZipUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayactHomeFragment extends BaseLazyFragment implements RefreshRecyclerView.OnRefreshListener {

    private RefreshRecyclerView listView;
    /**
     * Package-private so the listener classes in this package can read rows and redraw them
     * directly.
     */
    PlayactVideoAdapter adapter;

    /**
     * Holder of the row whose video is selected, paired with selectedPosition where -1 means none;
     * the two are always set and cleared together.
     */
    private PlayactVideoAdapter.PlayactVideoViewHolder selectedHolder;
    private int selectedPosition = -1;
    /**
     * Read by loadPlayacts when it builds each request. It is reset to 1 on refresh, incremented
     * before a load more and taken back when that load fails.
     */
    private int page = 1;
    /**
     * True while the list is dragged or settling; onScrolled checks the selected row's visibility
     * only while it is true.
     */
    private boolean scrolling;

    /**
     * Category sent with every request and matched against local playacts' type ids; a value of 0
     * makes PlayactRecordListener ignore change events.
     */
    long typeId;
    /**
     * Can be null until onInitView takes it from PlayactHomeActivity, and onInitData does nothing
     * while it is still null.
     */
    PlayactManager manager;

    /**
     * Used by the system when it re-creates the tab: onInitView takes typeId back from the
     * arguments and the manager from the screen that holds it.
     */
    public PlayactHomeFragment() {
    }

    /**
     * typeId also goes into the arguments, which the system hands back to the no-arg
     * constructor's fragment when it re-creates this one.
     */
    @SuppressLint("ValidFragment")
    public PlayactHomeFragment(long typeId, PlayactManager manager) {
        this.typeId = typeId;
        this.manager = manager;
        Bundle args = new Bundle();
        args.putLong("typeId", typeId);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playact_home;
    }

    @Override
    protected void onInitView() {
        if (getArguments() != null) {
            // The stored value wins over the field, and the field is only the fallback when the
            // key is absent; for example, a tab built with typeId 7 reads 7 back after it is
            // re-created.
            typeId = getArguments().getLong("typeId", typeId);
        }
        // Fetched only when none was passed in and the host is PlayactHomeActivity; any other host
        // leaves it null, which stops onInitData.
        if (manager == null && getActivity() instanceof PlayactHomeActivity) {
            manager = ((PlayactHomeActivity) getActivity()).getPlayactManager();
        }
        // The adapter is created here, before onInitData, so it exists even when manager is null.
        initialize();
    }

    @Override
    protected void onInitData() {
        // Without a manager, no listeners are wired and no data is requested, so the list stays
        // empty.
        if (manager == null) {
            return;
        }
        // initRecyclerView attaches the adapter and sends the first refresh; the response is
        // delivered asynchronously, after initListeners has registered everything.
        initRecyclerView();
        initListeners();
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    private void initialize() {
        listView = (RefreshRecyclerView) rootView.findViewById(R.id.listView);
        // Built here but attached to the list only in initRecyclerView.
        adapter = new PlayactVideoAdapter(context);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    private void initRecyclerView() {
        // With no item animator, the frequent notifyItemChanged calls from download progress
        // redraw rows in place instead of animating them.
        listView.getRecyclerView().setItemAnimator(null);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // The first load is a refresh of page 1.
        onRefresh();
    }

    private void initListeners() {

        // The adapter reports selection through ValueCallback: onUpdate selects a holder and
        // onSuccess deselects it.
        adapter.setItemListener(new ValueCallback() {
            @Override
            public void onSuccess(Object value) {
                deselect((PlayactVideoAdapter.PlayactVideoViewHolder) value);
            }

            @Override
            public void onUpdate(Object value) {
                select((PlayactVideoAdapter.PlayactVideoViewHolder) value);
            }

            public void select(PlayactVideoAdapter.PlayactVideoViewHolder holder) {
                // Selecting a new row first stops the previous row's video through
                // lazyLoadIfReady, which also clears the old selection before the new one is
                // stored.
                if (selectedHolder != null) {
                    lazyLoadIfReady();
                }
                selectedHolder = holder;
                // The layout position is what onScrolled compares with the visible range.
                selectedPosition = holder.getLayoutPosition();
            }

            public void deselect(PlayactVideoAdapter.PlayactVideoViewHolder holder) {
                // Deselecting only forgets the row; unlike lazyLoadIfReady, it does not reset the
                // video.
                selectedHolder = null;
                selectedPosition = -1;
            }

            @Override
            public void onError(String message) {
                ToastHelper.showShort(message);
            }
        });

        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any non-idle state, whether dragging or settling, counts as scrolling.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Stop the selected item once it is scrolled out of view
                if (scrolling) {
                    if (selectedPosition != -1) {
                        // For example, with rows 3 to 8 visible, a selected row 2 or 9 is stopped,
                        // while a selected row 5 keeps playing.
                        if (selectedPosition < listView.getFirstVisibleItemPosition() ||
                                selectedPosition > listView.getLastVisibleItemPosition()) {
                            lazyLoadIfReady();
                        }
                    }
                }
            }
        });


        // Download-button clicks on rows go to PlayactItemClickListener, which starts downloads
        // through the manager.
        adapter.setDownloadListener(PlayactItemClickListener.create(this));

        // The three manager listeners find rows by folder: a delete resets a row, an add marks it
        // downloaded, and a change opens recording for it.
        manager.addOnDeleteListener(PlayactResetListener.create(this));
        manager.addOnAddListener(PlayactFinishListener.create(this));
        manager.addOnChangeListener(PlayactRecordListener.create(this));
    }

    // Stops the selected item's video and clears the selection
    public void lazyLoadIfReady() {
        // Does nothing when no row is selected, so callers need not check first.
        if (selectedHolder != null) {
            selectedHolder.videoView.reset();
            selectedHolder = null;
            selectedPosition = -1;
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request, because loadPlayacts reads this field, not its argument, for
        // the page number.
        page = 1;
        loadPlayacts(1);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, and onError takes it back; for example, after page 1 a load
        // more asks for page 2, and if that fails page returns to 1 so the next attempt asks for 2
        // again.
        page++;
        loadPlayacts(2);
    }


    // loadType: 1 = refresh, 2 = load more
    public void loadPlayacts(final int loadType) {
        // The page size of 12 must match the check in handleResult that turns load-more off.
        PlayactHomeRequest playactRequest = new PlayactHomeRequest(typeId, 12, page);
        ObjectRequest objectRequest = new ObjectRequest(playactRequest, PlayactHomeResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleResult((PlayactHomeResult) response);
            }

            public void handleResult(PlayactHomeResult result) {
                List<MorePlayactBean> data = result.getBody();

                // The result counts as empty only when the server returned nothing and the manager
                // holds no local playacts either, so local playacts alone still rebuild the list
                // on refresh.
                if ((data == null || data.isEmpty())
                        && (manager.getPlayacts() == null || manager.getPlayacts().isEmpty())) {
                    if (loadType == 1) {
                        // On refresh, an empty adapter switches the list to its error state, while
                        // existing rows are kept and only a toast appears.
                        if (adapter.isEmpty2()) {
                            listView.setState(2);
                            listView.setErrorMsg("当前无数据，请稍后再试！");
                        } else {
                            ToastHelper.showShort("获取数据失败，请稍后再试！");
                        }
                    } else {
                        // On load more, an empty result ends paging.
                        ToastHelper.showShort("没有更多数据！");
                        listView.setPullLoadEnable(false);
                    }
                } else {
                    if (loadType == 1) {
                        // A refresh stops any playing row and clears the adapter before rebuilding
                        // it.
                        lazyLoadIfReady();
                        adapter.clear();
                        // Local playacts of this type come first
                        for (PlayactBean playactBean : manager.getPlayacts()) {
                            // Only local playacts whose type matches this tab's typeId are listed.
                            if (playactBean.getType_id() == typeId) {
                                MorePlayactBean bean = new MorePlayactBean();
                                List actors;
                                try {
                                    // Actors are read from an asset file named after the folder;
                                    // any failure in reading or parsing gives an empty actor list,
                                    // and the row is still added.
                                    PlayactActorConfigBean actorBean = JSON.parseObject(AppFileUtils.readAssetText("playact/" + playactBean.getFolder() + "_actor_config", context), PlayactActorConfigBean.class);
                                    actors = actorBean.getActors();
                                } catch (Exception e) {
                                    actors = new ArrayList<>();
                                }
                                bean.setActors(actors);

                                PlayactFileBean fileBean = new PlayactFileBean();
                                // Actors are also set on the manager's own bean before its fields
                                // are copied into the new file bean.
                                playactBean.setActors(actors);
                                PlayactManager.copyFrom(fileBean, playactBean);
                                bean.setData(fileBean);
                                adapter.add(bean);
                            }
                        }
                        listView.setPullLoadEnable(true);
                        listView.setState(0);
                    }

                    // Each server item's actors are copied onto its data bean before that bean is
                    // passed to markDownloaded.
                    if (data != null) {
                        for (MorePlayactBean bean : data) {
                            PlayactFileBean fileBean = bean.getData();
                            fileBean.setActors(bean.getActors());
                            manager.markDownloaded(fileBean);
                        }
                    }

                    // A short page is treated as the last one: 7 items is under 12 and turns
                    // load-more off, while exactly 12 keeps it on, so one more request may come
                    // back empty.
                    if (data == null || data.size() < 12) {
                        listView.setPullLoadEnable(false);
                    }
                    if (data != null) {
                        adapter.addAll(data);
                    }
                    // The whole list is redrawn once, after every addition.
                    adapter.notifyDataSetChanged();
                }


                // Whichever branch ran, the matching refresh or load-more indicator is stopped.
                if (loadType == 1) {
                    listView.finishRefresh();
                } else {
                    listView.finishLoadMore();
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                // An error shows a toast and, when the list is empty, also the error state through
                // showError.
                ToastHelper.showShort(msg);
                showError(msg);
                if (loadType == 1) {
                    listView.finishRefresh();
                } else {
                    // Takes back the increment made in onLoadMore.
                    page--;
                    listView.setLoadMoreFailed(true);
                }

            }
        }, context);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    private void showError(String msg) {
        // Existing rows stay visible after an error; the error state replaces only an empty list.
        if (adapter.isEmpty2()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }


    @Override
    protected void onLeaveVisible() {
        // Leaving view stops the playing video and clears the selection.
        lazyLoadIfReady();
    }


    /**
     * Download callbacks for one row. The bean and position are fixed when the download starts, so
     * each redraw targets the row at that position.
     */
    class DownloadCallback extends DownloadListener {
        private final int position;
        private final MorePlayactBean bean;

        DownloadCallback(MorePlayactBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onTotal(int totalBytes) {
            // State 2 marks the row as downloading, which PlayactItemClickListener uses to refuse
            // a second start.
            bean.getData().state = 2;
            adapter.notifyItemChanged(position);
        }

        @Override
        public void onProgress(long totalBytes, long downBytes) {
            // Stores the raw byte counts on the row bean, for example 2048 of 8192, and redraws
            // that row.
            bean.total = totalBytes;
            bean.current = downBytes;
            adapter.notifyItemChanged(position);
        }

        @Override
        public void onFinished() {

            // Unzip the downloaded material off the main thread
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... params) {
                    try {
                        // The zip is expected at rootDir plus folder plus ".zip" and is unpacked
                        // into rootDir itself.
                        ZipUtils.unzipFile(new File(PlayactManager.rootDir + bean.getData().getFolder() + ".zip"), PlayactManager.rootDir);
                        return true;
                    } catch (ZipException e) {
                        e.printStackTrace();
                        ToastHelper.showShort("《" + bean.getData().getName() + "》素材解压失败，请重试！");
                        return false;
                    }
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // Only a successful unzip marks the item as 1 and registers the file with the
                    // manager; a failed one sets 0, so a later click starts again. The row is
                    // redrawn either way.
                    if (result) {
                        ToastHelper.showShort("《" + bean.getData().getName() + "》素材下载完成！");
                        bean.getData().state = 1;
                        manager.addFile(bean.getData());
                        adapter.notifyItemChanged(position);
                    } else {
                        bean.getData().state = 0;
                        adapter.notifyItemChanged(position);
                    }
                }
            }.execute();

        }

        @Override
        public void onError(String msg) {
            // A failure returns the row to state 0 so a later click can start the download again.
            ToastHelper.showShort("《" + bean.getData().getName() + "》素材下载失败，错误原因：" + msg);
            bean.getData().state = 0;
            adapter.notifyItemChanged(position);
        }
    }


}
