/*
 * Shows a paged list of MV materials and lets the user download one by tapping its row, showing
 * each item's download state and progress. Pages of 12 are requested with the id of the last
 * loaded item as the cursor, and each result either replaces the list (refresh) or is appended to
 * it (load more). A tap either starts a download on the shared MvManager or, when the manager is
 * busy, posts an event. The manager later announces the queued download through the
 * "mvStartDownload" EventBus tag, and this activity answers by attaching a progress callback for
 * the matching row. Each callback writes progress and state into the row's bean and redraws that
 * row, and onDestroy detaches all callbacks.
 */
package com.dalvotix.bufu.shooting.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.MvMoreBean;
import com.dalvotix.bufu.bean.http.params.MoreMvRequest;
import com.dalvotix.bufu.bean.http.results.MoreMvResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.shooting.adapter.MaterialAdapter;
import com.dalvotix.bufu.shooting.audio.MvManager;
import com.dalvotix.bufu.shooting.bean.MvBean;
import com.dalvotix.bufu.shooting.bean.MvDownloadBean;
import com.dalvotix.bufu.shooting.control.DownloadCallback;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MoreMaterialActivity extends BaseActivity implements RefreshRecyclerView.RefreshListener{
    private RefreshRecyclerView listView;
    MaterialAdapter adapter;
    MvManager downloadManager;
    /**
     * Paging cursor sent with each request: 0 asks for the first page, otherwise it holds the id
     * of the last item currently in the adapter.
     */
    private long lastMvId;


    /**
     * Folder ids passed in the intent. Only not-yet-downloaded items whose folder is in this array
     * are checked for an existing download task to reattach to; null skips that check entirely.
     */
    private String[] downloadPIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews creates the adapter and download manager that initList
        // immediately uses, because initList calls onRefresh, whose result handler calls
        // downloadManager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_material);
        initViews();
        initList();
        setupAdapterListener();
    }

    private void initViews() {
        downloadPIds=getIntent().getStringArrayExtra("downloadPIds");
        listView = (RefreshRecyclerView) findViewById(R.id.listView);
        adapter = new MaterialAdapter(this);
        downloadManager=MvManager.getInstance();
    }

    private void initList() {
        EventBus.getDefault().register(this);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // No item animator, so the frequent notifyItemChanged calls from download progress redraw
        // rows in place instead of animating them.
        listView.getRecyclerView().setItemAnimator(null);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Pull-to-refresh is turned off, so the list is filled only by the onRefresh call below
        // and by load-more.
        listView.setPullRefreshEnable(false);
        onRefresh();
    }

    private void setupAdapterListener() {
        adapter.setPlanClickListener(MoreMaterialClickListener.create(this));
    }

    /**
     * state: 0 not downloaded, 1 downloaded, 2 downloading
     */
    void onPlanClick(View view) {
        // The clicked view's tag is expected to be the row's MaterialHolder; its layout position
        // picks the bean shown in that row.
        int layoutPosition = ((MaterialAdapter.MaterialHolder) view.getTag()).getLayoutPosition();
        MvMoreBean bean = (MvMoreBean) adapter.getItem(layoutPosition);
        // State 1 (downloaded) does nothing and state 2 (downloading) only shows a toast, so only
        // state 0 starts a download.
        if (bean.getData().state != 0) {
            if (bean.getData().state == 2) {
                ToastUtils.show("《" + bean.getTitle() + "》正在下载中，请稍候！");
            }
        } else {
            ToastUtils.show("《" + bean.getTitle() + "》MV开始下载！");
            // Marked as downloading and redrawn before the download begins, so a second tap on the
            // same row only gets the "downloading" toast.
            bean.getData().state = 2;
            adapter.notifyItemChanged(layoutPosition);
            // Only one download runs on the manager at a time. While one is running, the bean is
            // posted as an event instead, and receiveMvStartDownload attaches the row's callback
            // when that download actually starts.
            if (downloadManager.isDownloading()) {
                EventBusPoster.postMvDownload(bean);
            } else {
                downloadManager.downloadMv(bean.getData(), new MvDownloadListener(bean, layoutPosition));
            }
        }
    }


    protected boolean isSwipeEnabled() {
        return false;
    }

    @Subscriber(tag = "mvStartDownload")
    private void receiveMvStartDownload(MvDownloadBean mvDownloadBean) {
        // Linear search by MV id for the row of the download that just started. If the item is not
        // in the loaded pages, position stays -1 and no callback is attached.
        int size=adapter.getItemCount();
        int position=-1;
        for(int i=0;i<size;i++){
            MvMoreBean mvBean= (MvMoreBean) adapter.getData().get(i);
            if(mvBean.getId()==mvDownloadBean.getMvBean().getId()){
                position=i;
                break;
            }
        }
        if(position>=0){
            // The callback is keyed by the position carried in the event, while the listener keeps
            // the adapter row found above so progress redraws the right row.
            downloadManager.putCallback(mvDownloadBean.getPosition(),new MvDownloadListener(mvDownloadBean.getMvBean(),position));
        }
        Logger.log("EventBus",logTag + "接收MV开始下载事件=" + mvDownloadBean.toString());
    }
    
    
    @Override
    public void onRefresh() {
        // A refresh always starts again from the first page, whatever was loaded before.
        lastMvId = 0;
        requestMvs(1);
    }

    @Override
    public void onLoadMore() {
        if(adapter.isEmpty()){
            lastMvId=0;
        }else{
            // Load-more continues after the last loaded item; for example, if the last row has id
            // 840, the next request asks for items after 840.
            lastMvId=((MvMoreBean) adapter.getItem(adapter.getItemCount()-1)).getId();
        }
        requestMvs(2);

    }

    /**
     * @param loadType 1,下拉刷新，2.上拉加载更多
     */
    public void requestMvs(final int loadType) {
        // Page size 12, the same number handleResult compares against to decide whether more pages
        // exist.
        MoreMvRequest moreMvRequest = new MoreMvRequest(lastMvId, 12);
        ObjectRequest request = new ObjectRequest<MoreMvResult>(moreMvRequest, MoreMvResult.class, new OnRequestSimpleListener<MoreMvResult>() {
            @Override
            public void onRequestSuccess(MoreMvResult result) {
                handleResult(result);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
                showError(msg);
                // Whichever load failed has its indicator stopped, so the list does not stay stuck
                // in a loading state.
                if (loadType == 1) {
                    listView.stopRefresh();
                } else {
                    listView.finishLoad(true);
                }
            }

            public void handleResult(MoreMvResult result) {
                List<MvMoreBean> datas = result.getBody();
                // An empty page has three outcomes: a refresh on an empty list shows the error
                // state, a refresh on a non-empty list only shows a toast and keeps the old items,
                // and a load-more turns off further loading.
                if (datas == null || datas.isEmpty()) {
                    if (loadType == 1) {
                        if(adapter.isEmpty()){
                            listView.setState(2);
                            listView.setErrorMsg("当前无数据，请稍后再试！");
                            listView.setNoGiftDrawable();
                        }else{
                            ToastUtils.show("获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastUtils.show("没有更多数据！");
                        listView.setPullLoadEnable(false);
                    }
                } else {
                    if (loadType == 1) {
                        // Only a refresh replaces the list; it clears the old items and turns
                        // load-more and the normal state back on.
                        adapter.clear();
                        listView.setPullLoadEnable(true);
                        listView.setState(0);
                    }
                    // A short page means the end of the data; for example, 7 items out of 12 turn
                    // load-more off right away.
                    if (datas.size() < 12) {
                        listView.setPullLoadEnable(false);
                    }

                    for (MvMoreBean mvMoreBean : datas) {
                        // Each bean is checked against the manager before it is shown, so
                        // already-downloaded items can show a downloaded state.
                        downloadManager.markDownloaded(mvMoreBean.getData());
                    }

                    (adapter).addAll(datas);
                    adapter.notifyDataSetChanged();
                    int size = adapter.getItemCount();
                    // Walks only the newly appended rows; for example, with 12 old items and 5 new
                    // ones, size is 17 and i runs from 12 to 16.
                    for (int i = size - datas.size(); i < size; i++) {
                        MvMoreBean data = (MvMoreBean) adapter.getItem(i);
                        if (data.getData().state == 0&&downloadPIds!=null) {
                            boolean canDownload=false;
                            for (String pId : downloadPIds){
                                if (pId.equals(data.getData().getFolder())){
                                    canDownload=true;
                                    break;
                                }
                            }
                            if(canDownload){
                                // A positive task id means this item already has a download in the
                                // manager. The row is then shown as downloading and gets a
                                // callback, so its progress appears here too.
                                int downloadId = downloadManager.findTaskId((MvBean) data.getData());
                                if (downloadId > 0) {
                                    data.getData().state = 2;
                                    downloadManager.putCallback(downloadId, new MvDownloadListener(data, i));
                                }
                            }


                        }
                    }
                }
                if (loadType == 1) {
                    listView.stopRefresh();
                } else {
                    listView.finishLoadMore();
                }

            }
        }, this);
        volleyClient.addRequest(request);
    }

    /**
     * The error view is shown only when there is nothing to display; with items already loaded,
     * the toast from onError is the only feedback.
     */
    private void showError(String msg) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Callbacks refer to this activity's adapter, so they are removed even when a download
        // keeps running. The manager is released only when it is idle, so a running download is
        // not stopped by leaving the screen.
        downloadManager.clearCallbacks();
        if (!downloadManager.isDownloading()) {
            downloadManager.release();
        }
    }

    /**
     * Links one download to one bean and adapter row. The row index is fixed when the listener is
     * created and is used for every redraw.
     */
    private class MvDownloadListener implements DownloadCallback {
        private final MvMoreBean mvBean;
        private final int position;

        private MvDownloadListener(MvMoreBean mvBean, int position) {
            this.mvBean = mvBean;
            this.position = position;
        }

        @Override
        public void onProgress(long total, long current) {
            Logger.log(logTag,mvBean.getTitle()+ " = [Total = " + total + "] [current = " + current + "]");
            // Progress values are stored on the bean so the adapter can show them when the row is
            // redrawn.
            mvBean.getData().total=total;
            mvBean.getData().current=current;
            adapter.notifyItemChanged(position);
        }

        @Override
        public void onState(int state) {
        }

        @Override
        public void onTotal(int total) {
        }

        @Override
        public void onFinished() {
            ToastUtils.show("《"+mvBean.getTitle()+"》MV下载完成！");
            mvBean.getData().state=1;
            adapter.notifyItemChanged(position);
        }

        @Override
        public void onError(String error) {
            ToastUtils.show("《"+mvBean.getTitle()+"》MV下载失败，错误原因："+error);
            // A failed download goes back to state 0, so tapping the row again starts a new
            // download.
            mvBean.getData().state=0;
            adapter.notifyItemChanged(position);
        }
    }
}
