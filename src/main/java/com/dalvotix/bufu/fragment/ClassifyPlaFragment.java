/*
 * Loads the video grid for one classification id through HomeFragment's loading cycle.
 * HomeFragment calls setupViews from onCreateView; this override restores classifyId from the
 * arguments and reads the reckon config before calling super, because super starts the first
 * loadData call, which sends both values. Responses replace the grid on refresh or append on
 * load-more. A refresh response that carries an ad also has its per-item ads stripped. Video
 * detail updates arrive through EventBus with the "videoDetailMain" tag and are applied only when
 * the position is in range.
 */
package com.dalvotix.bufu.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.bean.VideoDetailDataBean;
import com.dalvotix.bufu.bean.http.params.HomeClassifyRequest;
import com.dalvotix.bufu.bean.http.results.ReckonConfig;
import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.bean.http.results.VideoPlaResultBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.tools.ListUtil;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.Iterator;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ClassifyPlaFragment extends HomeFragment {
    /**
     * Passed to super.setupViews, which stores it in the "tag" extra of every video detail intent
     * started from this grid.
     */
    String tag = "HomeClassifyFragment";
    private long classifyId;
    private ReckonConfig config;

    /**
     * With this constructor classifyId stays 0 unless arguments are present, because setupViews
     * reads it back from them.
     */
    public ClassifyPlaFragment() {
    }

    /**
     * classifyId also goes into the arguments, which the system hands back to the no-arg
     * constructor's fragment when it re-creates this one.
     */
    public ClassifyPlaFragment(long classifyId) {
        this.classifyId = classifyId;
        Bundle args = new Bundle();
        args.putLong("classifyId", classifyId);
        setArguments(args);
    }

    @Override
    protected void setupViews(View rootView, String tag) {
        // The argument value wins over the field; the field is only the fallback when the key is
        // missing from the bundle.
        if (getArguments() != null) {
            classifyId = getArguments().getLong("classifyId", classifyId);
        }
        config = LoginStateUtil.getReckonConfig();
        // Must run after classifyId and config are set, since super.setupViews issues the first
        // request straight away.
        super.setupViews(rootView, this.tag);
        EventBus.getDefault().register(this);
    }

    /**
     * Changes only the field, so it takes effect from the next loadData call; arguments are not
     * touched, so a later setupViews replaces this value with the argument one whenever arguments
     * exist.
     */
    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    @Subscriber(tag = "videoDetailMain")//视频详情回调后更新播放/分享/点赞/评论/关注消息
    private void receiveVideoDetail(VideoDetailDataBean vdetail) {
        // Updates are applied only when the position falls inside the adapter: with 10 items,
        // position 9 is updated and position 10 is ignored.
        if (recyclerAdapter.getItemCount() > vdetail.getPosition()) {
            ListUtil.updateVideoDetail(recyclerAdapter,vdetail,userId);
        }
    }

    @Override
    protected void loadData(int pageSize, int page, final int mode) {
        // Paging here is by page number and size, not by a cursor; config is the one read in
        // setupViews.
        HomeClassifyRequest request = new HomeClassifyRequest(this.userId, page, pageSize, classifyId, config);
        ObjectRequest<VideoPlaResultBean> vplaRequest = new ObjectRequest<>(request, VideoPlaResultBean.class,
                new OnRequestSuccessListener<VideoPlaResultBean>() {
                    @Override
                    public void onRequestSuccess(VideoPlaResultBean vplaResultBean) {
                        hideLoading();
                        recyclerView.stopRefresh();
                        recyclerView.stopLoadMore();
                        // Result code "0" means success. Any other code is parsed with
                        // Integer.parseInt and handed to onLoadFailed, which rolls back a failed
                        // load-more; a non-numeric code would throw NumberFormatException here.
                        if ("0".equals(vplaResultBean.getResultCode())) {
                            if (mode == 1) {
                                // The empty state is used only when there are no videos and no
                                // separate ad; an ad alone still fills the grid.
                                if ((vplaResultBean.getData() == null || vplaResultBean.getData().size() == 0) && vplaResultBean.getAd() == null) {
                                    setListState(RefreshListView.EMPTY);
                                } else {
                                    // When the response carries a separate ad, every video that
                                    // holds its own ad is dropped, so the ad is shown only through
                                    // the second argument of setData. Example: data [v1, a, v2]
                                    // with an ad gives [v1, v2].
                                    if (vplaResultBean.getAd() != null && vplaResultBean.getData() != null) {
                                        Iterator<VideoPlaBean> iterator = vplaResultBean.getData().iterator();
                                        while (iterator.hasNext()) {
                                            if (iterator.next().getAd() != null) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                    setListState(RefreshListView.NORMAL);
                                    recyclerAdapter.setData(vplaResultBean.getData(), vplaResultBean.getAd());
                                }
                            } else if (mode == 2) {
                                // Load-more appends the page as it came, with no ad filtering and
                                // no empty check.
                                recyclerAdapter.addData(vplaResultBean.getData());
                            }
                        } else {
                            onLoadFailed(Integer.parseInt(vplaResultBean.getResultCode()), vplaResultBean.getReason(), mode);
                        }
                    }
                }, this);
        volleyClient.addRequest(vplaRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
