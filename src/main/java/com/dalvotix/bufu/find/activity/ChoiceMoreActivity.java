/*
 * Shows one column's media in a two-column staggered grid with pull-to-refresh and paged loading.
 * The column id and title come from the launching intent, and setup binds the views, starts the
 * first refresh, then wires the clicks. Each load requests 12 items: a refresh starts from the
 * beginning, and a load-more continues after the last id seen. The shared response handler either
 * fills the adapter or shows an empty or error state. Item taps open the video detail screen, and
 * the record button needs a logged-in user.
 */
package com.dalvotix.bufu.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.adapter.ChoiceSortAdapter;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.params.ChoiceMoreRequest;
import com.dalvotix.bufu.bean.http.results.ChoiceMoreResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

public class ChoiceMoreActivity extends BaseActivity implements RefreshRecyclerView.RefreshListener {

    /**
     * Load kinds passed to loadData; REFRESH replaces the list and omits the last id, LOAD_MORE
     * appends after it.
     */
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;

    /**
     * 栏目的id
     */
    private long colId;
    /**
     * Id of the last item of the most recent non-empty page, sent as the cursor for the next
     * load-more request.
     */
    private long lastId;
    private String title;

    @BindView(R.id.refreshRecyclerView)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.attend)
    Button mToRecordView;

    ChoiceSortAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_more);
        initData();
        initViews();
        bindListeners();
    }

    private void initData() {
        // Binding must run before initViews, which uses the bound bar and list views.
        ButterKnife.bind(this);

        // Defaults to 0 when the intent carries no column id.
        colId = getIntent().getLongExtra("col_id", 0);
        title = getIntent().getStringExtra("title");

        adapter = new ChoiceSortAdapter(this);
    }

    private void initViews() {
        mBarView.setTitle(title);

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnRefreshListener(this);
        // Starts the first page load as soon as the list is set up.
        onRefresh();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(ChoiceMoreItemListener.create(this));

        mToRecordView.setOnClickListener(ChoiceMoreClickListener.create(this));
    }

    /**
     * Called from the adapter item listener; out-of-range positions and items that are not
     * HandpickBean are ignored, and a HandpickBean opens VideoDetailActivity with its media id.
     */
    static void handleItemClick(ChoiceMoreActivity activity, ViewGroup group, RecyclerView.ViewHolder holder,
                                View view, int position) {
        ChoiceSortAdapter adapter = activity.adapter;
        if (position >= 0 && position < adapter.getItemCount()) {
            Object item = adapter.getItem(position);
            if (item instanceof HandpickBaseBean) {
                HandpickBaseBean baseBean = (HandpickBaseBean) item;
                if (baseBean instanceof HandpickBean) {
                    HandpickBean bean = (HandpickBean) baseBean;
                    Intent intent = new Intent(activity.activityContext, VideoDetailActivity.class);
                    intent.putExtra("mediaId", bean.getMedia_id());
                    activity.activityContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Record button handler: a user who is not logged in only gets a toast, otherwise recording
     * starts with empty intent data.
     */
    static void handleClick(ChoiceMoreActivity activity, View view) {
        if (!UserUtils.isLogin(activity)) {
            ToastHelper.showShort(activity.activityContext.getResources().getString(R.string.not_long_tip));
        } else {
            ActivityInfoLauncher.startRecordVideo(activity.activityContext, new MediaIntentDataBean());
        }
    }

    @Override
    public void onRefresh() {
        loadData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadData(LOAD_MORE);
    }

    public void loadData(final int loadType) {
        // Page size is 12, and the short-page check below relies on the same number.
        ChoiceMoreRequest request = new ChoiceMoreRequest(12, colId);
        // A refresh sends no last id, so the server returns the first page.
        if (loadType != REFRESH) request.setLastid(lastId);

        ObjectRequest<ChoiceMoreResult> objectRequest = new ObjectRequest<ChoiceMoreResult>(request,
                ChoiceMoreResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handleResult((ChoiceMoreResult) result);
            }

            public void handleResult(ChoiceMoreResult result) {
                List<HandpickBean> medias = result.getBody().getMedias();
                // An empty first page shows the list's error view only when nothing is displayed
                // yet, otherwise a toast keeps the old items; an empty later page means the end,
                // so pull-load is switched off.
                if (medias == null || medias.isEmpty()) {
                    if (loadType == REFRESH) {
                        if (adapter.isEmpty2()) {
                            mRecyclerView.setState(2);
                            mRecyclerView.setErrorMsg("当前无数据，请稍后再试！");
                        } else {
                            ToastHelper.showShort("获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastHelper.showShort("没有更多数据！");
                        mRecyclerView.setPullLoadEnable(false);
                    }
                } else {
                    // A refresh drops the old items and re-enables paging that an earlier short
                    // page may have switched off.
                    if (loadType == REFRESH) {
                        adapter.clear();
                        mRecyclerView.setPullLoadEnable(true);
                        mRecyclerView.setState(0);
                    }

                    // A short page ends paging: 12 items keep load-more on, while 7 items switch
                    // it off and lastId takes the id of the 7th.
                    lastId = medias.get(medias.size() - 1).getId();
                    if (medias.size() < 12) {
                        mRecyclerView.setPullLoadEnable(false);
                    }

                    for (HandpickBean bean : medias) {
                        adapter.add(bean);
                    }

                    // One notify after all adds redraws the grid once per page.
                    adapter.notifyDataSetChanged();
                }

                // Call refresh complete or load complete
                if (loadType == REFRESH) {
                    mRecyclerView.stopRefresh();
                } else {
                    mRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onError(int errorCodes, String errorMsg) {
                ToastHelper.showShort(errorMsg);
                // Errors keep any shown items; showError replaces the list with the message only
                // when the adapter is empty, and a failed load-more is marked on the list instead
                // of ending a refresh.
                showError(errorMsg);
                if (loadType == REFRESH) {
                    mRecyclerView.stopRefresh();
                } else {
                    mRecyclerView.setLoadMoreError(true);
                }

            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void showError(String errorMsg) {
        if (adapter.isEmpty2()) {
            mRecyclerView.setState(2);
            mRecyclerView.setErrorMsg(errorMsg);
        }
    }
}
